/*
 * Holds one booked line-ride order as a Lombok data bean, so getters and setters are generated.
 * LineOrderAdapter reads these fields to fill one list row.
 */
package com.renrolix.bus.lineorder;

import com.renrolix.backbone.network.BaseEntity;

import java.util.Date;

import lombok.Data;

/**
 * 线路订单 实体
 */
@Data
public class LineOrder extends BaseEntity {
    private String id;// 主键
    private String creator;// 创建人
    private Date createDate;// 创建时间
    private String updater;// 更新人
    private Date updateDate;// 更新时间
    private String deptId;// 部门Id
    private String deptName;// 部门名称
    private String code;// 预约码
    /**
     * Shown by LineOrderAdapter as currency with two decimals.
     */
    private double price;// 价格
    private String userId;
    private String userName;
    private String startNm;
    private double startLng;
    private double startLat;
    private String endNm;
    private double endLng;
    private double endLat;
    /**
     * Kept as ready-made text and shown unchanged in the list row, the same as startTime.
     */
    private String endTime;
    private String remark;
    private String stopNm;
    private String stopBackNm;
    private String lineId;
    private String lineName;
    private String seatNo;
    private String lineTypeNm;
    private String vehicleNo;
    private String vehicleId;// 车ID
    private int status;
    private int lineType;
    private Date consumeDate;// 消费日期
    private String driverId;// 司机
    private String driverName;// 司机名称
    /**
     * Only the day part, as yyyy-MM-dd, is shown in the list row.
     */
    private Date bookDate;// 预约日期

    private String startTime;
    private String qr;
    /**
     * The adapter picks the QR icon from this value: -100 gives the cancelled icon, 1 or 2 the ok
     * icon, and any other value the normal icon.
     */
    private int qrStatus;
    /**
     * Boxed type, passed straight to the row's visibility call for the cancel button.
     */
    private Boolean cancellable;
}
