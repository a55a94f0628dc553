package com.example.administrator.wulianwangka.data;

/**
 * One card of an SMS top-up order: messages bought (xfsms), prepaid amount (ycsms) and price.
 */
public class ChongZhiJiluXiangQingData {
    /**
     * Held as a long, so a number with leading zeros loses them and must fit in 64 bits.
     */
    private long mobile;
    private int xfsms;
    private int ycsms;
    private double price;

    public long getMobile() {
        return mobile;
    }

    public int getXfsms() {
        return xfsms;
    }

    public int getYcsms() {
        return ycsms;
    }

    public double getPrice() {
        return price;
    }
}
