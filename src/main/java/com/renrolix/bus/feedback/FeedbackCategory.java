/*
 * Feedback category with id and name; Lombok generates its accessors.
 */
package com.renrolix.bus.feedback;

import com.renrolix.backbone.network.BaseEntity;

import lombok.Data;

/**
 * 反馈分类
 */
@Data
public class FeedbackCategory extends BaseEntity {
    private String id;
    private String categoryname;
}
