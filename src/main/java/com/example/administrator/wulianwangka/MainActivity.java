/*
 * Hosts three tab fragments under a bottom navigation bar and switches between them by hiding and
 * showing, so each fragment keeps its views while it is off screen. onCreate builds or recovers
 * the fragments in initFragment and then wires the listener. The listener calls switchfragment
 * with the old and new indexes and records the new one in lastfragment. That field must match the
 * visible fragment, because the next switch hides whichever fragment it names.
 */
package com.example.administrator.wulianwangka;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.example.administrator.wulianwangka.fragment.DuanXinFragment;
import com.example.administrator.wulianwangka.fragment.ShouYeFragment;
import com.example.administrator.wulianwangka.fragment.WoFragment;

import java.util.List;

public class MainActivity extends AppCompatActivity {
    private ShouYeFragment shouYeFragment;
    private DuanXinFragment duanXinFragment;
    private WoFragment woFragment;
    /**
     * Index order 0, 1, 2 must match the tab cases in the listener.
     */
    private Fragment[] fragments;//创建一个fragment数组
    private int lastfragment;//记录上个fragment
    private LinearLayout mainview;//主view
    /**
     * Each menu id maps to a fixed index, and selecting the current tab again does nothing.
     * Returning true marks the item as selected; an unknown id returns false, so the bar leaves
     * its selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.id_shouye:
                    if (lastfragment != 0) {
                        switchfragment(lastfragment, 0);
                        lastfragment = 0;
                    }
                    return true;
                case R.id.id_duanxin:
                    if (lastfragment != 1) {
                        switchfragment(lastfragment, 1);
                        lastfragment = 1;
                    }
                    return true;
                case R.id.id_wo:
                    if (lastfragment != 2) {
                        switchfragment(lastfragment, 2);
                        lastfragment = 2;
                    }
                    return true;
            }
            return false;
        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_main);
        initFragment();
        mainview = findViewById(R.id.message);
        BottomNavigationView navigation = findViewById(R.id.navigation);

        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        navigation.setItemIconTintList(null);//显示图标原色
        adjustNavigationIcoSize(navigation);

    }
    /**
     * Creates fresh instances, then, after a recreation such as rotation, swaps in the restored
     * fragments by matching class and takes the unhidden one as lastfragment. For example, if the
     * second tab was visible, the restored DuanXinFragment replaces fragments[1] and lastfragment
     * becomes 1.
     */
    private void initFragment() {
        shouYeFragment = new ShouYeFragment();
        duanXinFragment = new DuanXinFragment();
        woFragment = new WoFragment();
        fragments = new Fragment[]{shouYeFragment, duanXinFragment, woFragment};
        lastfragment = 0;
        //重建时沿用恢复的fragment，不再添加新的
        List<Fragment> restored = getSupportFragmentManager().getFragments();
        for (Fragment fragment : restored) {
            for (int i = 0; i < fragments.length; i++) {
                if (fragments[i].getClass() == fragment.getClass()) {
                    fragments[i] = fragment;
                    if (!fragment.isHidden()) lastfragment = i;
                }
            }
        }
        // Only a first start adds the home fragment; restored fragments are already attached and
        // would be duplicated.
        if (restored.isEmpty())
            getSupportFragmentManager().beginTransaction().add(R.id.mainview, shouYeFragment).show(shouYeFragment).commit();
    }
    /**
     * The parameter shadows the field of the same name; the caller updates the field after this
     * returns.
     */
    private void switchfragment(int lastfragment, int index) {
        //动态管理管理fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.hide(fragments[lastfragment]);
        // A fragment is added on its first visit and only hidden or shown afterwards; adding an
        // already-added fragment throws IllegalStateException.
        if (!fragments[index].isAdded()) {
            transaction.add(R.id.mainview, fragments[index]);
        }
        // Does not throw if called after the activity state is saved, but such a transaction may
        // be lost on recreation.
        transaction.show(fragments[index]).commitAllowingStateLoss();

    }
    private void adjustNavigationIcoSize(BottomNavigationView navigation) {


        // Relies on the menu view being the bar's first child; the cast fails otherwise.
        BottomNavigationMenuView navigationMenuView = ((BottomNavigationMenuView) navigation.getChildAt(0));
        for (int i = 0; i < navigationMenuView.getChildCount(); i++) {
            final View iconView = navigationMenuView.getChildAt(i).findViewById(android.support.design.R.id.icon);
            final ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
            final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // Converts 20dp to pixels; at density 3.0 this gives 60 pixels.
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20F, displayMetrics);
            layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20F, displayMetrics);
            iconView.setLayoutParams(layoutParams);
        }
    }
}
