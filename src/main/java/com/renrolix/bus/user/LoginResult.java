/*
 * Login response payload: token, its expire value and the logged-in user.
 */
package com.renrolix.bus.user;

import com.renrolix.backbone.network.BaseEntity;

import lombok.Data;

@Data
public class LoginResult extends BaseEntity {
    private Long expire;
    private String token;
    private User user;
}
