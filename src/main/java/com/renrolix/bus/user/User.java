/*
 * Logged-in user data; with Lombok's @Data the boolean ops field gets an isOps getter.
 */
package com.renrolix.bus.user;

import com.renrolix.backbone.network.BaseEntity;

import lombok.Data;

/**
 * 登录用户
 */
@Data
public class User extends BaseEntity {
    private String id;
    private String nickName;
    private String phone;
    private String headUrl;
    /**
     * 是否运维人员，Ops 路由只放行 true
     */
    private boolean ops;
}
