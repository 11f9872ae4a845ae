/*
 * Loading-screen payload: a version, one image reference and a link, with Lombok-generated
 * accessors.
 */
package com.renrolix.bus.params;

import com.renrolix.backbone.network.BaseEntity;

import lombok.Data;

@Data
public class AppLoading extends BaseEntity {

    private int version;
    private String img_750x1334;
    private String url;
}
