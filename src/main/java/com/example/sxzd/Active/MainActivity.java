/*
 * Hosts five fragment pages in a CustomScrollViewPager and switches between them from a bottom
 * navigation bar. Each menu item id maps to a fixed page index. The fragments list is handed to an
 * inner FragmentPagerAdapter in that same order, so item1 shows Myfragment1 and item5 shows
 * Myfragment5.
 */
package com.example.sxzd.Active;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.example.sxzd.BottomNavigationViewHelper;
import com.example.sxzd.CustomScrollViewPager;
import com.example.sxzd.Myfragment1;
import com.example.sxzd.Myfragment2;
import com.example.sxzd.Myfragment3;
import com.example.sxzd.Myfragment4;
import com.example.sxzd.Myfragment5;
import com.example.sxzd.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {


    BottomNavigationView bottomNavigationView;
    List<Fragment> fragments;
    CustomScrollViewPager viewPager;
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        viewPager = (CustomScrollViewPager) findViewById(R.id.mainPager);
        toolbar = (Toolbar)findViewById(R.id.toolbar2);
        bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottomNavigationView1);
        BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Ids map one-to-one to indices 0 to 4, which must match the order the fragments
                // are added below; false jumps straight to the page without the scroll animation.
                switch (item.getItemId()) {
                    case R.id.item1:
                        viewPager.setCurrentItem(0,false);
                        break;
                    case R.id.item2:
                        viewPager.setCurrentItem(1,false);
                        break;
                    case R.id.item3:
                        viewPager.setCurrentItem(2,false);
                        break;
                    case R.id.item4:
                        viewPager.setCurrentItem(3,false);
                        break;
                    case R.id.item5:
                        viewPager.setCurrentItem(4,false);
                        break;
                }

                // Returning true lets the bar mark the tapped item as selected, including for ids
                // not listed in the switch.
                return true;
            }
        });


        // The list order defines the page index: position 0 is Myfragment1, up to position 4 for
        // Myfragment5.
        fragments = new ArrayList<Fragment>();
        Myfragment1 myfragment1 = new Myfragment1();
        Myfragment2 myfragment2 = new Myfragment2();
        Myfragment3 myfragment3 = new Myfragment3();
        Myfragment4 myfragment4 = new Myfragment4();
        Myfragment5 myfragment5 = new Myfragment5();
        fragments.add(myfragment1);
        fragments.add(myfragment2);
        fragments.add(myfragment3);
        fragments.add(myfragment4);
        fragments.add(myfragment5);
        adapter Adapter = new adapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(Adapter);

    }


    /**
     * Serves pages straight from the supplied list. FragmentPagerAdapter calls getItem only when
     * its FragmentManager holds no fragment for that position, so fragments it restores are reused
     * instead of the list's instances.
     */
    private class adapter extends FragmentPagerAdapter {
        private List<Fragment> list;
        public adapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int i) {
            return list.get(i);
        }

        @Override
        public int getCount() {
            // Five pages, from the list built in onCreate.
            return list.size();
        }
    }
}
