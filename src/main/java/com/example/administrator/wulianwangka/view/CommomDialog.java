/*
 * Keeps the content and title in fields until the views exist and writes them into the views in
 * onCreate, so setTitle works whether it is called before or after the dialog is shown. A touch
 * outside the dialog does not close it; only the two buttons act on it.
 */
package com.example.administrator.wulianwangka.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.wulianwangka.R;

/**
 * Confirm dialog (layout dialog_commom): title, message, 取消 and 确定. Cancel tells the listener
 * confirm=false and closes the dialog; confirm tells it confirm=true and leaves closing to it.
 */
public class CommomDialog extends Dialog implements View.OnClickListener {
    private TextView contentTxt;
    private TextView titleTxt;
    private TextView submitTxt;
    private TextView cancelTxt;

    private String content;
    private OnCloseListener listener;
    private String title;

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    /**
     * Before onCreate, titleTxt is null, so the title is only stored and initView applies it
     * later; after onCreate it is written straight away. The method returns this so calls can be
     * chained.
     */
    public CommomDialog setTitle(String title) {
        this.title = title;
        if (titleTxt != null) {
            titleTxt.setText(title);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        // Touches outside are ignored. The Back key can still cancel the dialog, because
        // cancelable keeps its default value, and cancelling that way does not call the listener.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        contentTxt = findViewById(R.id.commom_content);
        titleTxt = findViewById(R.id.commom_title);
        submitTxt = findViewById(R.id.commom_submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = findViewById(R.id.commom_cancel);
        cancelTxt.setOnClickListener(this);

        contentTxt.setText(content);
        // An empty or unset title leaves the title view with whatever text the layout gives it.
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commom_cancel:
                if (listener != null) {
                    listener.onClick(this, false);
                }
                this.dismiss();
                break;
            // Confirm does not dismiss the dialog. The listener has to call dismiss on the dialog
            // it receives, otherwise the dialog stays open.
            case R.id.commom_submit:
                if (listener != null) {
                    listener.onClick(this, true);
                }
                break;
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
