package com.example.administrator.wulianwangka.data;

/**
 * One ready-made instruction: the title is shown on the wheel, the content is put in the message.
 */
public class ZhilingData {
    private String title;
    /**
     * Only content goes into the message; the title is only the label.
     */
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
