/*
 * Plain data holder for an employee record; Lombok's @Data generates getters, setters, equals,
 * hashCode and toString for its twelve fields.
 */
package com.renrolix.bus.user;

import com.renrolix.backbone.network.BaseEntity;

import lombok.Data;

/**
 * 实体对象类
 */
@Data
public class Employee extends BaseEntity {
    private String cover;
    private String email;
    private String id;
    private String imgs;
    private String name;
    private String pemployee;
    private String positionid;
    private String postionname;
    private String remark;
    private int sex;
    private int status;
    private String tel;
}
