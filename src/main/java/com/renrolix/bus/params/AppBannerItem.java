/*
 * One banner entry holding image, link and remark. toString yields only the image value.
 */
package com.renrolix.bus.params;

import com.renrolix.backbone.network.BaseEntity;

import lombok.Data;

@Data
public class AppBannerItem extends BaseEntity {
    private String img, url, remark;

    @Override
    public String toString() {
        return img;
    }
}
