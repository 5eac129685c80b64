/*
 * Shows two fragment pages in a ViewPager, linked to a TabLayout, with a back button that closes
 * the activity. The pages come from the lists field and their tab labels from the title array.
 * Both are read by the same position, so they must be kept the same length, two here.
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

import com.example.sxzd.Fragment.Tifen1Fragment;
import com.example.sxzd.Fragment.Tifen2Fragment;
import com.example.sxzd.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class tifenxunlianActivity extends AppCompatActivity {

    private Button fanhui;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    List<Fragment> lists;

    String[] title = new String[2];
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tifenxunlian);

        fanhui = (Button) findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tabLayout = (TabLayout) findViewById(R.id.zixun_tabLayout);
        viewPager = (ViewPager) findViewById(R.id.zixun_viewpager);
        title[0]="初升高衔接课";
        title[1]="高考冲刺营";

        // The order of this list sets the tab order and must match the order of the titles set
        // above.
        lists = new ArrayList<>();
        lists.add(new Tifen1Fragment());
        lists.add(new Tifen2Fragment());
        // 创建viewpager的adapter
        adapter viewPageAdapter = new adapter(getSupportFragmentManager(),lists);
        // ViewPager的适配器
        viewPager.setAdapter(viewPageAdapter);
        //tablayout和viewpager关联
        tabLayout.setupWithViewPager(viewPager);





    }


    /**
     * A non-static inner class, so getPageTitle can read the activity's title array. That array is
     * not passed in like the fragment list.
     */
    public class adapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;

        public adapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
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
            // There is no bounds check, so a position beyond the two titles would throw. getCount
            // uses the fragment list size, so that list must not be longer than the title array.
            return title[position];
        }
    }

}
