/*
 * Versioned list of filter items, on BaseEntity with Lombok-generated accessors and equality.
 */
package com.renrolix.bus.params;

import com.renrolix.backbone.network.BaseEntity;

import java.util.List;

import lombok.Data;

@Data
public class AppFilter extends BaseEntity {
    private int version;
    private List<AppFilterItem> list;
}
