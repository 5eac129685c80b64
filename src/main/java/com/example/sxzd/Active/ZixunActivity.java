/*
 * Hosts five news fragments in a ViewPager with a TabLayout strip, plus a back button that
 * finishes the activity. The fragments are built once in onCreate and handed to the inner adapter.
 * The adapter takes each page title from the title array at the page's position, so the array and
 * the fragment list must keep the same order and length.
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

import com.example.sxzd.Fragment.ZixunFragment;
import com.example.sxzd.Fragment.Zixun_baokaoFragment;
import com.example.sxzd.Fragment.Zixun_dongtaiFragment;
import com.example.sxzd.Fragment.Zixun_lizhiFragment;
import com.example.sxzd.Fragment.Zixun_tifenFragment;
import com.example.sxzd.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ZixunActivity extends AppCompatActivity {
    List<Fragment> lists;
    private Button fanhui;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Tab labels, read by getPageTitle at the same index as lists; adding a sixth fragment without
     * a sixth title would throw ArrayIndexOutOfBoundsException.
     */
    String[] title = new String[]{
            "新高考",
            "学习提分",
            "高考励志",
            "大学报考",
            "招考动态"
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zixun);
        fanhui=(Button)findViewById(R.id.zixun_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZixunActivity.this.finish();
            }
        });
        tabLayout = (TabLayout)findViewById(R.id.zixun_tabLayout);
        viewPager = (ViewPager)findViewById(R.id.zixun_viewpager);
        lists = new ArrayList<>();
        lists.add(new ZixunFragment());
        lists.add(new Zixun_tifenFragment());
        lists.add(new Zixun_lizhiFragment());
        lists.add(new Zixun_baokaoFragment());
        lists.add(new Zixun_dongtaiFragment());
        adapter adapter = new adapter(getSupportFragmentManager(),lists);
        viewPager.setAdapter(adapter);

        // Runs after setAdapter, so the tabs are built from the adapter's count and page titles,
        // and swiping or tapping keeps pager and tabs in step.
        tabLayout.setupWithViewPager(viewPager);


    }
    /**
     * Hands out the fragments created in onCreate by position instead of building new ones.
     * getCount follows the list size, and titles come from the outer title array.
     */
    public class adapter extends FragmentPagerAdapter{
        private List<Fragment> fragmentList;
        public adapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList= fragmentList;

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
