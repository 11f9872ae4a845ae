package com.renrolix.bus.order;

import com.renrolix.backbone.network.BaseEntity;

import java.util.Date;

import lombok.Data;

/**
 * 包车订单
 */
@Data
public class Order extends BaseEntity {
    /**
     * 主键
     */
    private String id;
    /**
     * 创建人ID
     */
    private String creator;
    /**
     * 创建时间
     */
    private Date createDate;
    /**
     * 修改人
     */
    private String updater;
    /**
     * 修改时间
     */
    private Date updateDate;
    /**
     * 部门
     */
    private String deptId;
    /**
     * 客户
     */
    private String userId;
    /**
     * 客户名
     */
    private String userName;
    /**
     * 类型
     */
    private int type;
    /**
     * 返程日期
     */
    private Date backDate;
    /**
     * 编码
     */
    private String code;
    /**
     * 状态名称
     */
    private String statusNm;
    /**
     * 起点名称
     */
    private String startNm;
    /**
     * 终点名称
     */
    private String endNm;
    /**
     * 发车时间
     */
    private Date leaveDate;
    /**
     * 用车事由
     */
    private String content;
    /**
     * 乘车人数
     */
    private int num;
    /**
     * 返程回途，1 表示往返
     */
    private int back;
    /**
     * 备注
     */
    private String remark;
    /**
     * 途径点
     */
    private String node;
    /**
     * 索要发票
     */
    private int invoice;
    /**
     * 发票ID
     */
    private String invoiceId;
    /**
     * 状态
     */
    private int status;
    /**
     * 状态备注
     */
    private String statusRemark;
    /**
     * 金额
     */
    private Object price;
    /**
     * 派车
     */
    private String vehicleId;
    /**
     * 车牌号
     */
    private String vehicleNo;
    /**
     * 司机ID
     */
    private String driverId;
    /**
     * 司机
     */
    private String driverName;
    /**
     * 司机电话
     */
    private String driverMobile;
    /**
     * 发票详情
     */
    private String invoiceDetail;
    /**
     * 包含附加费
     */
    private int incloudExtPrice;
    /**
     * 部门名称
     */
    private String deptName;


    /**
     * h5订单地址
     */
    private String h5Link;


}
