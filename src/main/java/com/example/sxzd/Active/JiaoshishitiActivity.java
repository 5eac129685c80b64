/*
 * Hosts two fragments in a ViewPager with tabs. The list of fragments feeds the pager adapter, and
 * once setupWithViewPager links the tabs to the pager, the adapter's page titles become the tab
 * labels, taken from title by position.
 */
package com.example.sxzd.Active;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.sxzd.Fragment.jiaoshishitiFragment1;
import com.example.sxzd.Fragment.jiaoshishitiFragment2;
import com.example.sxzd.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Assigning exercises (JiaoshiBuzhiActivity → 习题试卷): two tabs, questions from the bank
 * (jiaoshishitiFragment1, with its basket) and whole papers (jiaoshishitiFragment2).
 */
public class JiaoshishitiActivity extends AppCompatActivity {
    ViewPager viewPager;
    TabLayout tabLayout;
    private Button fanhui;
    /**
     * Indexed by page position, so it must have at least as many entries as list, in the same
     * order.
     */
    String title[] = {"习题", "试卷"};
    List<Fragment> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaoshishiti);
        fanhui = (Button) findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JiaoshishitiActivity.this.finish();
            }
        });
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        list = new ArrayList<>();
        // The order here is the tab order: position 0 is 习题 and position 1 is 试卷.
        list.add(new jiaoshishitiFragment1());
        list.add(new jiaoshishitiFragment2());
        viewPager.setAdapter(new adapter(getSupportFragmentManager(), list));
        // Called after setAdapter, so the tabs are built from the adapter's count and titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Returns the pre-built fragments by position; FragmentPagerAdapter keeps each one in the
     * FragmentManager once it has been added.
     */
    public class adapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;

        public adapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            fragmentList = list;
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }
}
