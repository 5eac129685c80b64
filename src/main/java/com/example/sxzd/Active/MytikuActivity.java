/*
 * Shows three fragments as swipeable tabs with a back button that closes the screen. onCreate adds
 * the fragments to a list in a fixed order, wraps the list in the inner adapter, and binds the
 * ViewPager to the TabLayout. The TabLayout takes each tab's label from the title array at the
 * same index.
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

import com.example.sxzd.Fragment.shitikuFragment2;
import com.example.sxzd.Fragment.shitikuFragment4;
import com.example.sxzd.Fragment.shitikufragment3;
import com.example.sxzd.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MytikuActivity extends AppCompatActivity   {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Labels matched to pages by index; it must have at least as many entries as lists, or
     * getPageTitle throws for the extra pages.
     */
    String[] title={"错题本","收藏夹","答题记录"};
    List<Fragment> lists;
    private Button fanhui;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mytiku);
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
        lists.add(new shitikuFragment2());
        lists.add(new shitikufragment3());
        // The order of these adds fixes each page's index: index 0 gets the first title and index
        // 2 the third.
        lists.add(new shitikuFragment4());
        adapter adapter=new adapter(getSupportFragmentManager(),lists);
         viewPager.setAdapter(adapter);
          tabLayout.setupWithViewPager(viewPager);

    }

     /**
      * Returns pages from the list it is given and reports the list's size as the page count.
      * Titles come from the enclosing activity's title array, so the list and the labels must stay
      * in step.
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
