/*
 * Mutable holder of ten int, long and String values, each exposed through an unchecked getter and
 * setter with no logic between them.
 */
package com.example.administrator.wulianwangka.data;

public class ChaoliuliangData {
    /**
     * Primitive int, so an unset value reads as 0 and cannot be told apart from a real 0; sms
     * behaves the same way.
     */
    private int gprs;
    private String expireTime;
    private String name;
    private String mobile_operator;
    private String package_name;
    private String iccid;
    private String activeTime;
    private int sms;
    /**
     * Kept as String although gprs is an int, so comparing the two needs a parse, which throws
     * NumberFormatException on non-numeric text.
     */
    private String default_gprs_count;
    /**
     * A long keeps only the numeric value, so leading zeros and separators are lost, and an unset
     * value reads as 0.
     */
    private long mobile;

    public int getGprs() {
        return gprs;
    }

    public void setGprs(int gprs) {
        this.gprs = gprs;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile_operator() {
        return mobile_operator;
    }

    public void setMobile_operator(String mobile_operator) {
        this.mobile_operator = mobile_operator;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public int getSms() {
        return sms;
    }

    public void setSms(int sms) {
        this.sms = sms;
    }

    public String getDefault_gprs_count() {
        return default_gprs_count;
    }

    public void setDefault_gprs_count(String default_gprs_count) {
        this.default_gprs_count = default_gprs_count;
    }

    public long getMobile() {
        return mobile;
    }

    public void setMobile(long mobile) {
        this.mobile = mobile;
    }
}
