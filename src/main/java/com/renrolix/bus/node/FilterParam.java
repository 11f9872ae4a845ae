/*
 * A key–value pair entity, where Lombok @Data provides the getters, setters, equals, hashCode and
 * toString.
 */
package com.renrolix.bus.node;

import com.renrolix.backbone.network.BaseEntity;

import lombok.Data;

@Data
public class FilterParam extends BaseEntity {

    private String key;

    private String value;

}
