// Stand-in for CalendarView's day model (com.haibin.calendarview.Calendar): a date with its marks; toString is yyyyMMdd.
package com.haibin.calendarview;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Calendar implements Serializable {
    private int year, month, day;
    private String scheme;
    private int schemeColor;
    private List<Scheme> schemes;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public void addScheme(Scheme scheme) {
        if (schemes == null) schemes = new ArrayList<>();
        schemes.add(scheme);
    }

    public void addScheme(int schemeColor, String scheme) {
        // This stub ignores both arguments. The library's Calendar keeps the color and text in the
        // new Scheme.
        addScheme(new Scheme());
    }

    public boolean hasScheme() {
        return (schemes != null && !schemes.isEmpty()) || !TextUtils.isEmpty(scheme);
    }

    @Override
    public String toString() {
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }

    /** Only whether a day has marks counts here, so a mark keeps nothing. */
    public static class Scheme implements Serializable {
    }
}
