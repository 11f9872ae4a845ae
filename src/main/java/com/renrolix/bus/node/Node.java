/*
 * A service-point entity holding location, region, status and the banks or institutions it belongs
 * to, with accessors supplied by Lombok @Data. getBankName derives a display name from the
 * comma-separated nodeNames.
 */
package com.renrolix.bus.node;

import com.blankj.utilcode.util.StringUtils;
import com.renrolix.backbone.network.BaseEntity;

import lombok.Data;

@Data
public class Node extends BaseEntity {
    /**
     * 唯一ID
     */
    private String id;

    /**
     * 支持的业务
     */
    private String supportBusiness;
    /**
     * 地址
     */
    private String address;
    /**
     * 纬度
     */
    private double lat;
    /**
     * 经度
     */
    private double lng;
    /**
     * 名称
     */
    private String name;
    /**
     * 银行或机构id
     */
    private String nodeIds;
    /**
     * 银行或机构名称，逗号分隔
     */
    private String nodeNames;
    /**
     * 地区代码
     */
    private String regionCd;
    /**
     * 地区名称
     */
    private String regionName;
    /**
     * 网点状态
     */
    private Integer status;
    /**
     * H5链接
     */
    private String h5Link;

    /**
     * 获取第一个银行名称
     */
    public String getBankName() {
        // For example, nodeNames "A,B" yields "A", while a null or empty value yields the empty
        // string.
        if (!StringUtils.isEmpty(nodeNames)) {
            String[] names = nodeNames.split(",");
            if (names.length > 0) {
                return names[0];
            }
        }
        return "";
    }
}
