/*
 * Shows two fragments under tabs in a ViewPager, using an anonymous FragmentPagerAdapter over a
 * local list. TabLayout takes each tab's label from getPageTitle, which reads title at the same
 * position as the fragment.
 */
package com.example.sxzd.Active;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.sxzd.Fragment.myziyuanshoucang;
import com.example.sxzd.Fragment.myziyuanxiazai;
import com.example.sxzd.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的资源 (opened from ZiyuankuActivity): the user's collected and downloaded resources in two
 * tabs, as ShitikuActivity hosts its tabs.
 */
public class MyziyuanActivity extends AppCompatActivity {

    /**
     * Tab labels by position: entry 0 goes with the first fragment added to lists and entry 1 with
     * the second.
     */
    String[] title = new String[]{"我的收藏", "我的下载"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myziyuan);
        ((Button) findViewById(R.id.weiclass_fanhui)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Built anew on each onCreate; the anonymous adapter captures this effectively final
        // local.
        List<Fragment> lists = new ArrayList<>();
        lists.add(new myziyuanshoucang());
        lists.add(new myziyuanxiazai());
        ViewPager viewPager = findViewById(R.id.zixun_viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 0 is 我的收藏 and position 1 is 我的下载, matching title.
                return lists.get(position);
            }

            @Override
            public int getCount() {
                return lists.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return title[position];
            }
        });
        ((TabLayout) findViewById(R.id.zixun_tabLayout)).setupWithViewPager(viewPager);
    }
}
