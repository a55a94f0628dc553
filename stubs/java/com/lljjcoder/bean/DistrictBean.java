// Stands in for com.lljjcoder.bean.DistrictBean (citypickerview, not served by any registry):
// a district of the region data.
package com.lljjcoder.bean;

public class DistrictBean {

    private final String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
