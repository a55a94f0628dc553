/*
 * Mutable holder for twenty values, half of them typed Object, with getters and setters that store
 * and return exactly what is passed. An Object field accepts any type, so each reader must check
 * with instanceof or cast. A wrong cast throws ClassCastException where the value is read, not
 * where it was set. No field is derived from another.
 */
package com.example.administrator.wulianwangka.data;

public class XufeiJiluData {
    private int id;
    private String orderid;
    /**
     * createtime (Object) and createtimeStr (String) are set independently, so nothing keeps them
     * in step; updating one leaves the other unchanged.
     */
    private Object createtime;
    /**
     * count and xufeitime are ints with no range check, and both read 0 until set.
     */
    private int count;
    private int xufeitime;
    private double xufeiprice;
    /**
     * xufeistatus and xfStatus are separate Object fields with no link between them; setting one
     * does not change the other.
     */
    private Object xufeistatus;
    private Object reviewuid;
    private Object adminuid;
    private Object remark;
    private Object simUser;
    /**
     * zhifutype and zhifustatus are typed String rather than Object, so they can be compared with
     * equals directly, as long as callers allow for null.
     */
    private String zhifutype;
    private String zhifustatus;
    private Object xfStatus;
    private Object xfUserName;
    private Object zfaccount;
    /**
     * discount and coupon are doubles that start at 0.0. Nothing here combines them with
     * xufeiprice, so callers compute any total, and it carries double rounding error.
     */
    private double discount;
    private double coupon;
    private Object couponId;
    private String createtimeStr;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public Object getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Object createtime) {
        this.createtime = createtime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getXufeitime() {
        return xufeitime;
    }

    public void setXufeitime(int xufeitime) {
        this.xufeitime = xufeitime;
    }

    public double getXufeiprice() {
        return xufeiprice;
    }

    public void setXufeiprice(double xufeiprice) {
        this.xufeiprice = xufeiprice;
    }

    public Object getXufeistatus() {
        return xufeistatus;
    }

    public void setXufeistatus(Object xufeistatus) {
        this.xufeistatus = xufeistatus;
    }

    public Object getReviewuid() {
        return reviewuid;
    }

    public void setReviewuid(Object reviewuid) {
        this.reviewuid = reviewuid;
    }

    public Object getAdminuid() {
        return adminuid;
    }

    public void setAdminuid(Object adminuid) {
        this.adminuid = adminuid;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public Object getSimUser() {
        return simUser;
    }

    public void setSimUser(Object simUser) {
        this.simUser = simUser;
    }

    public String getZhifutype() {
        return zhifutype;
    }

    public void setZhifutype(String zhifutype) {
        this.zhifutype = zhifutype;
    }

    public String getZhifustatus() {
        return zhifustatus;
    }

    public void setZhifustatus(String zhifustatus) {
        this.zhifustatus = zhifustatus;
    }

    public Object getXfStatus() {
        return xfStatus;
    }

    public void setXfStatus(Object xfStatus) {
        this.xfStatus = xfStatus;
    }

    public Object getXfUserName() {
        return xfUserName;
    }

    public void setXfUserName(Object xfUserName) {
        this.xfUserName = xfUserName;
    }

    public Object getZfaccount() {
        return zfaccount;
    }

    public void setZfaccount(Object zfaccount) {
        this.zfaccount = zfaccount;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getCoupon() {
        return coupon;
    }

    public void setCoupon(double coupon) {
        this.coupon = coupon;
    }

    public Object getCouponId() {
        return couponId;
    }

    public void setCouponId(Object couponId) {
        this.couponId = couponId;
    }

    public String getCreatetimeStr() {
        return createtimeStr;
    }

    public void setCreatetimeStr(String createtimeStr) {
        this.createtimeStr = createtimeStr;
    }
}
