/*
 * Read-only record of one top-up order. Its six private fields are exposed only through getters,
 * with no setters and no constructor arguments, so code using the class can read the values but
 * never change them.
 */
package com.example.administrator.wulianwangka.data;

/**
 * One SMS top-up order; zftype is a String shown as is.
 */
public class ChongzhijiluData {
    private int id;
    private String orderid;
    private String createtimeStr;
    private int count;
    private double price;
    private String zftype;

    public int getId() {
        return id;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getCreatetimeStr() {
        return createtimeStr;
    }

    public int getCount() {
        return count;
    }

    public double getPrice() {
        return price;
    }

    public String getZftype() {
        return zftype;
    }
}
