/*
 * Holds eight String values behind plain getters and setters, with no validation, copying or
 * derived state. Each field starts as null and keeps whatever a setter last passed, null included.
 * Because equals and hashCode are not overridden, two instances holding the same values compare
 * unequal.
 */
package com.example.administrator.wulianwangka.data;

public class CardInfo {
    /**
     * Each value is kept as text, so any conversion to a number is left to callers, and the
     * conversion fails there on non-numeric text.
     */
    private String pkid;
    private String taocan;
    private String shuliangaccount;
    private String danjia;
    /**
     * The getter and setter keep the zengsongaccout spelling, so the bean property name is
     * zengsongaccout; respelling it in only one of the three places would split the property.
     */
    private String zengsongaccout;
    private String iccid;
    private String type;
    private String shichnag;

    public String getPkid() {
        return pkid;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public String getTaocan() {
        return taocan;
    }

    public void setTaocan(String taocan) {
        this.taocan = taocan;
    }

    public String getShuliangaccount() {
        return shuliangaccount;
    }

    public void setShuliangaccount(String shuliangaccount) {
        this.shuliangaccount = shuliangaccount;
    }

    public String getDanjia() {
        return danjia;
    }

    public void setDanjia(String danjia) {
        this.danjia = danjia;
    }

    public String getZengsongaccout() {
        return zengsongaccout;
    }

    public void setZengsongaccout(String zengsongaccout) {
        this.zengsongaccout = zengsongaccout;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShichnag() {
        return shichnag;
    }

    public void setShichnag(String shichnag) {
        this.shichnag = shichnag;
    }
}
