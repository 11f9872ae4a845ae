/*
 * Generic parameter record: id, code, remark, raw content string, and contentJson typed as T.
 */
package com.renrolix.bus.params;

import com.renrolix.backbone.network.BaseEntity;

import lombok.Data;

@Data
public class Params<T> extends BaseEntity {

    private String id;
    private String code;
    private String remark;
    private String content;
    private T contentJson;
}
