/*
 * Version record holding a display name, a numeric version, a link and a remark.
 */
package com.renrolix.bus.params;

import com.renrolix.backbone.network.BaseEntity;

import lombok.Data;

@Data
public class AppVersion extends BaseEntity {

    private String versionName;
    private int version;
    private String url;
    private String remark;
}
