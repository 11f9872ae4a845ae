/*
 * Plain data model for one news article, holding its text, image, location, region, validity and
 * category fields. Lombok @Data generates the getters, setters, equals, hashCode and toString, and
 * NewsAdapter reads the name, author, publish date and images through those getters.
 */
package com.renrolix.bus.news;

import com.renrolix.backbone.network.BaseEntity;

import java.util.Date;

import lombok.Data;

@Data
public class News extends BaseEntity {
    private String id;
    private String creator;
    private Date createDate;
    private String updater;
    private java.util.Date updateDate;
    private String code;
    private int sort;
    private int status;
    private String type;
    private String remark;
    private String author;
    /**
     * NewsAdapter passes this string unchanged to loadImage as the cover source.
     */
    private String imgs;
    private String name;
    private String score;
    private String content;
    private double lat;
    private double lng;
    private String address;
    private String regionCd;
    private String regionNm;
    private Date pubDate;
    private Date validFromDate;
    private Date validToDate;
    private String articleCategoryId;
    private String articleCategoryName;
    private int readNum;
    private String h5Link;
}
