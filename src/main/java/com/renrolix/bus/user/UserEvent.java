package com.renrolix.bus.user;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 用户信息变化事件（登录、修改资料、注销），注销或刚登录时 user 为 null
 */
@Data
@AllArgsConstructor
public class UserEvent {
    private User user;
}
