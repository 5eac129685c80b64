/*
 * Hosts three fragments as swipeable pages under a TabLayout, with a search box above them. A
 * submitted query is posted as a plain String on the default EventBus, so any subscriber receives
 * it and the activity itself does not search. The pager adapter returns the fragments from the
 * list built in onCreate and takes each tab's label from the title array at the same index.
 */
package com.example.sxzd.Active;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.sxzd.Fragment.xueba_fangfa_Fragment1;
import com.example.sxzd.Fragment.xueba_fangfa_Fragment2;
import com.example.sxzd.Fragment.xueba_fangfa_Fragment3;
import com.example.sxzd.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class XuebaFangfaActivity extends AppCompatActivity {

    Button fanhui;
    SearchView searchView;
    ViewPager viewPager;
    TabLayout tabLayout;
    List<Fragment> list;
    /**
     * Titles are matched to pages by index, in the same order as the fragments added in onCreate.
     * A page without a matching title would make getPageTitle throw.
     */
    String[] title = new String[]{"科目训练营","心理疏导室","经验提分团"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xueba_fangfa);

        fanhui=findViewById(R.id.classListvideo_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        searchView = findViewById(R.id.search);
        searchView.setBackgroundColor(0xffd9d9d9);
        searchView.setIconifiedByDefault(false);//默认展开
        // setBackgroundResource replaces the background, so the color set just above is no longer
        // shown.
        searchView.setBackgroundResource(R.drawable.searchview_line);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            //当提交时触发的方法
            @Override
            public boolean onQueryTextSubmit(String query) {
                //通过EventBus把查询内容分发给各页面
                EventBus.getDefault().post(query);
                // Returning false lets the SearchView carry out its default submit handling after
                // the query has been posted.
                return false;
            }

            //文字发生变化时触发的方法
            @Override
            public boolean onQueryTextChange(String newText) {
                // Nothing is posted while typing; only submitted text reaches the pages.
                return false;
            }
        });

        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabLayout);
        list=new ArrayList<>();

        list.add(new xueba_fangfa_Fragment1());
        list.add(new xueba_fangfa_Fragment2());
        list.add(new xueba_fangfa_Fragment3());
        // The three fragment instances are created once here, and the adapter hands back these
        // same objects for every position.
        adapter myadapter=new adapter(getSupportFragmentManager(),list);
        viewPager.setAdapter(myadapter);
        // The tabs are created from the adapter's getCount and getPageTitle, and they stay in step
        // with swipes.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * A non-static inner class, so getPageTitle can read the activity's title array. It keeps the
     * list it was given rather than a copy.
     */
    public class adapter extends FragmentPagerAdapter {

        private List<Fragment> list;

        public adapter(@NonNull FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list=list;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }
}
