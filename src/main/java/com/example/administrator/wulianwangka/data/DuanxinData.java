package com.example.administrator.wulianwangka.data;

/**
 * One message of a card's SMS history; type "2" is shown on the right side.
 */
public class DuanxinData {
    private String message;
    private String createtime;
    /**
     * type and status are Strings, so compare them with equals; "2" is the right-hand side.
     */
    private String type;
    private String status;

    public String getMessage() {
        return message;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }
}
