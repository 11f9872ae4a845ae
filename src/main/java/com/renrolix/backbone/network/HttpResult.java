/*
 * Response envelope with a code, a message and typed data; Lombok generates the accessors, and
 * equality ignores superclass state.
 */
package com.renrolix.backbone.network;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 接口返回结果，code 为 0 表示成功
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class HttpResult<T> extends BaseEntity {
    public static final int SUCCESS = 0;

    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
