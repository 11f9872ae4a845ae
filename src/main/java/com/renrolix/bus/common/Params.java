/*
 * Data holder for a named parameter record with audit fields. Lombok's @Data generates its
 * getters, setters, equals, hashCode and toString.
 */
package com.renrolix.bus.common;

import com.renrolix.backbone.network.BaseEntity;

import lombok.Data;

@Data
public class Params extends BaseEntity {
    private Long id;
    private String creator;
    private String createDate;
    private String updater;
    private String updateDate;
    private String paramCode;
    private String paramValue;
    private String remark;
}
