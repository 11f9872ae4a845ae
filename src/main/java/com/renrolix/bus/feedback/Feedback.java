package com.renrolix.bus.feedback;

import com.renrolix.backbone.network.BaseEntity;

/**
 * 意见反馈
 */
public class Feedback extends BaseEntity {
}
