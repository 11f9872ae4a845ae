/*
 * Base for serializable data classes, adding toJson through the shared Gson helper.
 */
package com.renrolix.backbone.network;

import com.renrolix.backbone.utils.GsonUtils;

import java.io.Serializable;

/**
 * 实体基类：可序列化（路由参数、缓存），可转为 json
 */
public class BaseEntity implements Serializable {

    public String toJson() {
        return GsonUtils.toJson(this);
    }
}
