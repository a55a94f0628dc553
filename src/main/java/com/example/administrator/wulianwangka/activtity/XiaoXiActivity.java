/*
 * Shows the activity_xiao_xi layout and nothing more; no views are bound, no data is loaded and no
 * listeners are set.
 */
package com.example.administrator.wulianwangka.activtity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.administrator.wulianwangka.R;

public class XiaoXiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiao_xi);
    }
}
