/*
 * One filter option pairing a key with its display text, on BaseEntity.
 */
package com.renrolix.bus.params;

import com.renrolix.backbone.network.BaseEntity;

import lombok.Data;

@Data
public class AppFilterItem extends BaseEntity {
    private String key;
    private String text;
}
