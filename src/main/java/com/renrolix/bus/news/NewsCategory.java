/*
 * News category with id and name; Lombok generates its accessors.
 */
package com.renrolix.bus.news;

import com.renrolix.backbone.network.BaseEntity;

import lombok.Data;

/**
 * 资讯分类
 */
@Data
public class NewsCategory extends BaseEntity {
    private String id;
    private String categoryname;
}
