/*
 * Builds the two-tab records screen. Two JiLuFragment pages, made with indexes 0 and 1 and the
 * titles 未支付 and 已支付, go into a ViewPager, and the pager adapter serves them from fragmentList and
 * titles. setupWithViewPager then builds the tabs from the adapter's page titles.
 */
package com.example.administrator.wulianwangka.activtity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.androidkun.xtablayout.XTabLayout;
import com.example.administrator.wulianwangka.R;
import com.example.administrator.wulianwangka.fragment.otherfragment.JiLuFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Records screen: two JiLuFragment pages, one per payment state, under the tabLayout that the
 * fragments read the selected tab from.
 */
public class JiLuActivity extends AppCompatActivity {
    private XTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Page order equals insertion order here and must stay aligned with titles, which supplies
     * each page's tab label.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private String[] titles = {"未支付", "已支付"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4到5.0
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_ji_lu);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        // The index passed to each fragment matches its title's position in titles.
        fragmentList.add(JiLuFragment.newInstance(titles[0], 0));
        fragmentList.add(JiLuFragment.newInstance(titles[1], 1));
        viewPager.setAdapter(new JiLuPagerAdapter(getSupportFragmentManager()));
        // Must follow setAdapter, because the tabs are built from the adapter's count and page
        // titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * As an inner class it reads the activity's fragmentList and titles directly; getCount comes
     * from fragmentList, so titles needs at least as many entries.
     */
    class JiLuPagerAdapter extends FragmentPagerAdapter {

        public JiLuPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
