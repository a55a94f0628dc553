// Stands in for com.lljjcoder.citywheel.CityConfig (citypickerview, not served by any registry):
// the settings of CityPickerView, made through its Builder.
package com.lljjcoder.citywheel;

public class CityConfig {

    /** Which wheels show: province, city and district. */
    public enum WheelType {
        PRO_CITY_DIS
    }

    private final Builder b;

    private CityConfig(Builder builder) {
        this.b = builder;
    }

    public String getTitle() {
        return b.title;
    }

    public String getDefaultProvinceName() {
        return b.province;
    }

    public String getDefaultCityName() {
        return b.city;
    }

    public String getDefaultDistrict() {
        return b.district;
    }

    public boolean isProvinceCyclic() {
        return b.provinceCyclic;
    }

    public boolean isCityCyclic() {
        return b.cityCyclic;
    }

    public boolean isDistrictCyclic() {
        return b.districtCyclic;
    }

    public String getCancelTextColorStr() {
        return b.cancelTextColor;
    }

    public String getConfirmTextColorStr() {
        return b.confirmTextColor;
    }

    public String getTitleBackgroundColorStr() {
        return b.titleBackgroundColor;
    }

    public String getTitleTextColorStr() {
        return b.titleTextColor;
    }

    public static class Builder {
        private String title;
        private String province;
        private String city;
        private String district;
        private boolean provinceCyclic;
        private boolean cityCyclic;
        private boolean districtCyclic;
        private String cancelTextColor;
        private String confirmTextColor;
        private String titleBackgroundColor;
        private String titleTextColor;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /** NumberPicker always shows three rows. */
        public Builder visibleItemsCount(int visibleItems) {
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder provinceCyclic(boolean provinceCyclic) {
            this.provinceCyclic = provinceCyclic;
            return this;
        }

        public Builder cityCyclic(boolean cityCyclic) {
            this.cityCyclic = cityCyclic;
            return this;
        }

        public Builder districtCyclic(boolean districtCyclic) {
            this.districtCyclic = districtCyclic;
            return this;
        }

        /** The picker always shows province, city and district. */
        public Builder setCityWheelType(WheelType wheelType) {
            return this;
        }

        /** Every entry of the data is offered. */
        public Builder setShowGAT(boolean showGAT) {
            return this;
        }

        public Builder cancelTextColor(String cancelTextColor) {
            this.cancelTextColor = cancelTextColor;
            return this;
        }

        public Builder confirTextColor(String confirmTextColor) {
            this.confirmTextColor = confirmTextColor;
            return this;
        }

        public Builder titleBackgroundColor(String titleBackgroundColor) {
            this.titleBackgroundColor = titleBackgroundColor;
            return this;
        }

        public Builder titleTextColor(String titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
