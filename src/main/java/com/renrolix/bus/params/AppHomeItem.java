/*
 * One home entry with two images, a link, text and a remark. toString returns just img.
 */
package com.renrolix.bus.params;

import com.renrolix.backbone.network.BaseEntity;

import lombok.Data;

@Data
public class AppHomeItem extends BaseEntity {
    private String img, img2, url, text, remark;

    @Override
    public String toString() {
        return img;
    }
}
