package com.renrolix.backbone;

/**
 * 请求号统一定义接口，应用在子接口中定义自己的请求号
 */
public interface RequestCode {
}
