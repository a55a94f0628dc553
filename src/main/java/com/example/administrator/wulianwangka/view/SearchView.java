package com.example.administrator.wulianwangka.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.example.administrator.wulianwangka.GlobalData;

/**
 * Card search box: holds its own EditText, which becomes GlobalData.editText when the box is
 * created, shown again, and whenever the user types in it. Typed text goes to onSearchViewListener; a change
 * made while GlobalData.istexttianru is set is a pick written in by the screen, so it only clears
 * the flag and sends no query.
 */
public class SearchView extends LinearLayout {
    private EditText etInput;
    private onSearchViewListener mListener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        etInput = new EditText(context);
        etInput.setSingleLine(true);
        etInput.setHint("请输入卡号");
        etInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(etInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // Claimed at creation, so the screen can write into this box before the user types
        // anything.
        GlobalData.editText = etInput;
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 搜索列表选中后填入编辑框：不再发起搜索
                if (GlobalData.istexttianru) {
                    // Cleared before returning, so only the one written-in change is skipped and
                    // the next keystroke searches again.
                    GlobalData.istexttianru = false;
                    return;
                }
                // Claimed again on every keystroke, so with several boxes the one typed in last is
                // the target.
                GlobalData.editText = etInput;
                if (mListener != null) {
                    // Sent on every change, including clearing the box, which sends an empty
                    // string.
                    mListener.onQueryTextChange(s.toString());
                }
            }
        });
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // 再次显示时，屏幕上的这个编辑框才是GlobalData.editText
        if (isShown()) {
            // isShown also checks the ancestors, so a box inside a hidden parent does not claim
            // the field.
            GlobalData.editText = etInput;
        }
    }

    public void setSearchViewListener(onSearchViewListener listener) {
        mListener = listener;
    }

    public interface onSearchViewListener {
        boolean onQueryTextChange(String text);
    }
}
