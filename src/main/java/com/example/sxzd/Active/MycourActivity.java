/*
 * Shows two fragments as swipeable tabs with a back button that closes the screen. onCreate puts
 * the fragments in a list, wraps the list in the inner adapter, and binds the ViewPager to the
 * TabLayout. The TabLayout then reads each tab's label from the title array by page position.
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

import com.example.sxzd.Fragment.Mycour1Fragment;
import com.example.sxzd.Fragment.Mycour2Fragment;
import com.example.sxzd.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MycourActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Tab labels by page index; it needs at least as many entries as lists, since getPageTitle
     * uses the same position to index both.
     */
    String[] title={"看课记录","课程收藏"};
    List<Fragment> lists;
    private Button fanhui;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycour);
        fanhui=findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tabLayout=findViewById(R.id.zixun_tabLayout);
        viewPager=findViewById(R.id.zixun_viewpager);
        lists=new ArrayList<>();
        lists.add(new Mycour1Fragment());
        lists.add(new Mycour2Fragment());
        adapter adapter=new adapter(getSupportFragmentManager(),lists);
        viewPager.setAdapter(adapter);
        // Links the tabs to the pager, so the TabLayout builds its tabs from the adapter's page
        // count and titles.
        tabLayout.setupWithViewPager(viewPager);

    }
    /**
     * Serves pages from the list it is given, in the order the fragments were added to it. Count
     * comes from the list's size and titles come from the outer title array.
     */
    public class adapter extends FragmentPagerAdapter{
        private List<Fragment> fragmentList;
        public adapter(@NonNull FragmentManager fm,List<Fragment> lists) {
            super(fm);
            this.fragmentList = lists;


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
            return title[position];
        }
    }
}
