package com.renrolix.bus.cfg;

import com.renrolix.backbone.network.BaseEntity;

import lombok.Data;

/**
 * 配置项：按 type 查询，typevalue 为值；版本配置时 version 为版本号，key1 为 "0" 可忽略，key2 为下载地址
 */
@Data
public class Cfg extends BaseEntity {
    private int version;
    private String typevalue;
    private String key1;
    private String key2;
    private String remark;
}
