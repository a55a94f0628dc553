package com.example.administrator.wulianwangka.data;

import java.io.Serializable;

/**
 * One delivery address; Serializable because it is passed to the edit screen as an extra. mr is
 * 1 for the default address.
 */
public class DizhiData implements Serializable {
    private int id;
    /**
     * 1 marks the default address.
     */
    private int mr;
    private String uname;
    private String uphone;
    private String address;
    private String province;
    private String city;
    private String region;

    public int getId() {
        return id;
    }

    public int getMr() {
        return mr;
    }

    /**
     * The only setter, so mr is the one field that changes after parsing; every other field stays
     * as received.
     */
    public void setMr(int mr) {
        this.mr = mr;
    }

    public String getUname() {
        return uname;
    }

    public String getUphone() {
        return uphone;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }
}
