/*
 * Holds one reported vehicle position: plate and device numbers, longitude and latitude, report
 * time, altitude, direction, and integer alarm and state codes, with Lombok generating accessors,
 * equals and hashCode.
 */
package com.renrolix.bus.line;

import com.renrolix.backbone.network.BaseEntity;

import lombok.Data;

/**
 * 车辆位置
 */
@Data
public class VehicleLocation extends BaseEntity {
    private String id;// id
    private String raw;// raw
    private String vehicleId;// 车id
    private String vehicleNo;// 车牌号
    private double longitude;// 经度
    private double latitude;// 纬度
    private String deviceNo;// 设备号
    private String locationTime;// 上报时间
    private int alarm;
    private int state;
    private int altitude;// 高度
    private int direction;// 方向
    private int vec3;
    private int vec2;
    private int vec1;
}
