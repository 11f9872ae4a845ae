/*
 * Lombok's @Data generates the getter, setter, equals, hashCode and toString for count1.
 */
package com.renrolix.bus.ops;

import com.renrolix.backbone.network.BaseEntity;

import lombok.Data;

@Data
public class OpsCount extends BaseEntity {
    private int count1;
}
