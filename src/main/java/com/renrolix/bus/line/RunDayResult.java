/*
 * Carries a line's bookable date range plus lists of day strings, grouped by run status and by
 * booking.
 */
package com.renrolix.bus.line;

import com.renrolix.backbone.network.BaseEntity;

import java.util.List;

import lombok.Data;

/**
 * 线路运行日期
 */
@Data
public class RunDayResult extends BaseEntity {
    private String minBookDay;
    private String maxBookDay;
    private List<String> status0Days;
    private List<String> nuRunDays;
    private List<String> status1Days;
    private List<String> bookedDays;
}
