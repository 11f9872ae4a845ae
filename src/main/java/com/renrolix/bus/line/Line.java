/*
 * Holds one bus line record: its type, schedule, stops, price, vehicle, driver and owning
 * department. Lombok's @Data supplies the getters and setters that LineAdapter reads, and the stop
 * lists hold LineStop entries.
 */
package com.renrolix.bus.line;

import com.renrolix.backbone.network.BaseEntity;

import java.util.List;

import lombok.Data;

/**
 * <p>
 * 线路
 * </p>
 */
@Data
public class Line extends BaseEntity {

    private String id;

    private int type;

    private String creator;

    private String createDate;

    private String typeNm;

    private String updater;

    private String updateDate;

    private String deptId;

    private String name;


    /**
     * Raw price as a double; LineAdapter formats it as ¥ with two decimals.
     */
    private double price;


    private int priceType;


    private String startNm;


    private String endNm;

    private String startTime;


    private String endTime;

    private String vehicleNo;

    private String vehicleId;

    private String driverName;

    private String driverId;

    private String remark;

    private int runType;

    private int status;

    private int stopNum;

    private String runDay;

    private String deptName;

    /**
     * Two separate LineStop lists; stopNum is stored on its own and is not computed from either
     * list.
     */
    private List<LineStop> stops;
    private List<LineStop> stopsBack;
}
