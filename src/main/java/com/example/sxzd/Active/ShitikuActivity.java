/*
 * Hosts four fragment pages in a ViewPager linked to a TabLayout, with a back button that finishes
 * the activity. The inner adapter serves fragments from a list built in onCreate and takes each
 * tab label from the title array at the same position.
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

import com.example.sxzd.Fragment.shitikuFragment1;
import com.example.sxzd.Fragment.shitikuFragment2;
import com.example.sxzd.Fragment.shitikuFragment4;
import com.example.sxzd.Fragment.shitikufragment3;
import com.example.sxzd.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ShitikuActivity extends AppCompatActivity {
    private Button fanhui;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    List<Fragment> lists;
    /**
     * Tab labels by page position; they must stay in the same order as the fragments added to
     * lists.
     */
    String[] title = new String[]{"试题库", "错题本", "收藏夹", "答题记录"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shitiku);
        fanhui=(Button)findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tabLayout=(TabLayout)findViewById(R.id.zixun_tabLayout);
        viewPager=(ViewPager)findViewById(R.id.zixun_viewpager);
        // The order of these additions fixes the page order, and each index is also used to look
        // up its title.
        lists=new ArrayList<>();
        lists.add(new shitikuFragment1());
        lists.add(new shitikuFragment2());
        lists.add(new shitikufragment3());
        lists.add(new shitikuFragment4());
        adapter adapter=new adapter(getSupportFragmentManager(),lists);
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's count and getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Pager adapter over a fixed fragment list: both the page count and the pages come from that
     * list, and the titles come from the outer title array.
     */
    public class adapter extends FragmentPagerAdapter{

        private List<Fragment> fragmentList;

        public adapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragmentList=fragments;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Position indexes title directly, so the list must never hold more fragments than
            // title has entries.
            return title[position];
        }
    }
}
