/*
 * Shows two report fragments in a ViewPager whose tabs come from a TabLayout, labelled by the
 * entries in title. The back button finishes the activity.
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

import com.example.sxzd.Fragment.xueqing1Fragment;
import com.example.sxzd.Fragment.xueqing2Fragment;
import com.example.sxzd.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class XueqingActivity extends AppCompatActivity {
   ViewPager viewPager;
   TabLayout tabLayout;
   private Button fanhui;
   /**
    * Tab titles, indexed in the same order as the fragments added to list.
    */
   String title[]={"班级学情报告","年级学情报告"};
   List<Fragment> list;

   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xueqing);

       fanhui=(Button)findViewById(R.id.weiclass_fanhui);
       fanhui.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               XueqingActivity.this.finish();
           }
       });

        viewPager=(ViewPager) findViewById(R.id.viewpager);
        tabLayout=(TabLayout) findViewById(R.id.tabLayout);

        list =new ArrayList<>();
        list.add(new xueqing1Fragment());
        list.add(new xueqing2Fragment());

        adapter adapter =new adapter(getSupportFragmentManager(), list);

        viewPager.setAdapter(adapter);

        // setupWithViewPager builds one tab per page and labels each tab from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

    }


    /**
     * Serves pages from the given fragment list. getCount follows the list size, so every fragment
     * added to list needs a matching entry in title.
     */
    public class adapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;

        public adapter(FragmentManager fm,List<Fragment> list) {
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
