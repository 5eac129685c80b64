/*
 * Shows three fragments in a swipeable ViewPager under a TabLayout strip, with a back button that
 * closes the screen. onCreate builds the fragment list, links the tabs to the pager, then installs
 * the inner adapter. The adapter serves each fragment by its position in the list and takes each
 * tab's label from the title array at the same index.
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

import com.example.sxzd.Fragment.zhiyuanjiangtangone_fragment;
import com.example.sxzd.Fragment.zhiyuanjiangtangthree_fragment;
import com.example.sxzd.Fragment.zhiyuanjiangtangtwo_fragment;
import com.example.sxzd.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class zhiyuanjiangtangActivity extends AppCompatActivity {
    private Button fanhui;
    List<Fragment> lists;
    private ViewPager pager;
    private TabLayout tabLayout3;
    /**
     * Tab labels, matched by index to the order in which fragments are added in onCreate. The
     * array must hold at least as many entries as lists, or getPageTitle fails with an index
     * error.
     */
    String[] title={"专家讲专业","专家讲大学","专家讲报考"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhiyuanjiangtang);
        fanhui=(Button)findViewById(R.id.classListvideo_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        pager=(ViewPager) findViewById(R.id.viewpager);
        lists= new ArrayList<>();
        zhiyuanjiangtangone_fragment oneFrag=new zhiyuanjiangtangone_fragment();

        lists.add(oneFrag);
        lists.add(new zhiyuanjiangtangtwo_fragment());
        lists.add(new zhiyuanjiangtangthree_fragment());


        tabLayout3=(TabLayout)findViewById(R.id.tabLayout3);
        // The tabs are linked before the pager has an adapter. TabLayout watches the pager for an
        // adapter change and builds its tabs once setAdapter below runs.
        tabLayout3.setupWithViewPager(pager);
        adapter pagerAdapter=new adapter(getSupportFragmentManager(),lists);
        pager.setAdapter(pagerAdapter);
    }



    /**
     * Inner and non-static so getPageTitle can read the enclosing activity's title array. It keeps
     * the list it is given rather than copying it.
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

            return title[position];
        }


    }
}
