/*
 * Mutable holder of twelve values for one entry. It pairs an old and a new expiry text with
 * amounts, a count and identifiers. Every value passes through a getter and setter that store
 * exactly what they are given.
 */
package com.example.administrator.wulianwangka.data;

public class XuFeiJiLuXiangQingData {
    private int id;
    /**
     * Stored as a long, so leading zeros cannot be kept and a missing value reads as 0. iccid and
     * imsi are Strings and keep their text exactly as given.
     */
    private long mobile;
    private int xufeitime;
    /**
     * Both amounts are doubles, so arithmetic on them carries binary rounding error and needs
     * rounding before display.
     */
    private double renewprice;
    private double xufeiprice;
    /**
     * Expiry values arrive as ready-made text; nothing here parses them or checks that
     * newexpiretimeStr falls after oldexpiretimeStr.
     */
    private String oldexpiretimeStr;
    private String newexpiretimeStr;
    private String remark;
    /**
     * Typed String here, while XufeiJiluData types its xufeistatus as Object, so moving values
     * between the two classes needs a conversion.
     */
    private String xufeistatus;
    private String packageName;
    private String iccid;
    private String imsi;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getMobile() {
        return mobile;
    }

    public void setMobile(long mobile) {
        this.mobile = mobile;
    }

    public int getXufeitime() {
        return xufeitime;
    }

    public void setXufeitime(int xufeitime) {
        this.xufeitime = xufeitime;
    }

    public double getRenewprice() {
        return renewprice;
    }

    public void setRenewprice(double renewprice) {
        this.renewprice = renewprice;
    }

    public double getXufeiprice() {
        return xufeiprice;
    }

    public void setXufeiprice(double xufeiprice) {
        this.xufeiprice = xufeiprice;
    }

    public String getOldexpiretimeStr() {
        return oldexpiretimeStr;
    }

    public void setOldexpiretimeStr(String oldexpiretimeStr) {
        this.oldexpiretimeStr = oldexpiretimeStr;
    }

    public String getNewexpiretimeStr() {
        return newexpiretimeStr;
    }

    public void setNewexpiretimeStr(String newexpiretimeStr) {
        this.newexpiretimeStr = newexpiretimeStr;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getXufeistatus() {
        return xufeistatus;
    }

    public void setXufeistatus(String xufeistatus) {
        this.xufeistatus = xufeistatus;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }
}
