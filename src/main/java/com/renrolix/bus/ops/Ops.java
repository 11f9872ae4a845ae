/*
 * Holds one ticket record as received over the network; Lombok's @Data generates the getters,
 * setters, equals, hashCode and toString used elsewhere.
 */
package com.renrolix.bus.ops;

import com.renrolix.backbone.network.BaseEntity;

import java.util.Date;

import lombok.Data;

@Data
public class Ops extends BaseEntity {
    private String id;
    private String devicecode;
    private String devicename;
    private String errorcode;
    private String errordesc;
    /**
     * OpsAdapter reads this code: 1 colours the status red, and values above 2 hide one row and
     * show the closing time.
     */
    private int ticketstatus;
    private String ticketstatusmsg;
    private String memberrealname;
    private String memberid;
    private String opsmemberid;
    private String opsmembername;
    private String imgs;
    private String opslogdesc;
    private String opsimgs;
    private String opserrordesc;
    private Date publishdate;
    private Date updatedate;
    private Date submitdate;
}
