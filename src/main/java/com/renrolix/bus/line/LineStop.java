/*
 * Holds one stop of a bus line as a Lombok data object, with generated getters, setters and
 * toString; equals and hashCode compare only the fields declared here, because callSuper is false.
 */
package com.renrolix.bus.line;

import com.renrolix.backbone.network.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 线路站点
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class LineStop extends BaseEntity {
    private String id;
    private String creator;
    private String createDate;
    private String updater;
    private String updateDate;
    private String deptId;
    private int sort;
    private int status;
    private String name;
    private double price;
    private String time;
    private String lineName;
    /**
     * lineName and lineId link the stop to its line, while LineStopAdapter reads only name for
     * display.
     */
    private String lineId;
    private double lng;
    private double lat;
    private String regionCd;
    private String regionNm;
    private String address;
    private String remark;
}
