/*
 * Mutable holder of sixteen values: int codes and counts, two double amounts and several String
 * text fields. Each is read and written through a getter and setter that neither checks nor
 * transforms the value. Ints default to 0, doubles to 0.0 and Strings to null until set. Equality
 * falls back to object identity because equals and hashCode are not overridden.
 */
package com.example.administrator.wulianwangka.data;

public class GoukaJiluData {
    /**
     * member, zfstatus, zftype, ckstatus and postway are plain ints with no range check, so any
     * value, negatives included, is accepted, and an unset one reads as 0.
     */
    private int member;
    private String buyername;
    private int zfstatus;
    private String buyerphone;
    /**
     * Holds a single String, so if it carries several entries, the caller has to split or parse
     * it.
     */
    private String buyList;
    private int zftype;
    /**
     * Amounts are binary doubles: 0.1 + 0.2 gives 0.30000000000000004, so sums of paymoney and
     * postage need rounding before display or exact comparison.
     */
    private double paymoney;
    private double postage;
    private String buyremark;
    private int id;
    /**
     * Plain text with no date parsing, so sorting by it gives chronological order only if the text
     * format also sorts lexically.
     */
    private String createtime;
    private int ckstatus;
    private String address;
    private String name;
    private String orderid;
    private int postway;

    public int getMember() {
        return member;
    }

    public void setMember(int member) {
        this.member = member;
    }

    public String getBuyername() {
        return buyername;
    }

    public void setBuyername(String buyername) {
        this.buyername = buyername;
    }

    public int getZfstatus() {
        return zfstatus;
    }

    public void setZfstatus(int zfstatus) {
        this.zfstatus = zfstatus;
    }

    public String getBuyerphone() {
        return buyerphone;
    }

    public void setBuyerphone(String buyerphone) {
        this.buyerphone = buyerphone;
    }

    public String getBuyList() {
        return buyList;
    }

    public void setBuyList(String buyList) {
        this.buyList = buyList;
    }

    public int getZftype() {
        return zftype;
    }

    public void setZftype(int zftype) {
        this.zftype = zftype;
    }

    public double getPaymoney() {
        return paymoney;
    }

    public void setPaymoney(double paymoney) {
        this.paymoney = paymoney;
    }

    public double getPostage() {
        return postage;
    }

    public void setPostage(double postage) {
        this.postage = postage;
    }

    public String getBuyremark() {
        return buyremark;
    }

    public void setBuyremark(String buyremark) {
        this.buyremark = buyremark;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getCkstatus() {
        return ckstatus;
    }

    public void setCkstatus(int ckstatus) {
        this.ckstatus = ckstatus;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public int getPostway() {
        return postway;
    }

    public void setPostway(int postway) {
        this.postway = postway;
    }
}
