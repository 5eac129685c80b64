/*
 * Shows one of nine subject pages at a time, with a horizontal strip of subject names kept in step
 * with a ViewPager of subject fragments, plus a filter popup. The TYPE intent extra gives the
 * starting index as a numeric string. onCreate parses it to pick the page and the title, and the
 * field type then follows the selected page so the strip knows which item to highlight. Tapping a
 * strip item moves the pager, and swiping the pager scrolls and rebinds the strip. Filter choices
 * live in cate and grate, and both are posted together through EventBus on every filter tap.
 */
package com.example.sxzd.Active;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.sxzd.Fragment.weiclass_dili_Fragment;
import com.example.sxzd.Fragment.weiclass_huaxue_Fragment;
import com.example.sxzd.Fragment.weiclass_lishi_Fragment;
import com.example.sxzd.Fragment.weiclass_shengwu_Fragment;
import com.example.sxzd.Fragment.weiclass_shuxue_Fragment;
import com.example.sxzd.Fragment.weiclass_wuli_Fragment;
import com.example.sxzd.Fragment.weiclass_yingyu_Fragment;
import com.example.sxzd.Fragment.weiclass_yuwen_Fragment;
import com.example.sxzd.Fragment.weiclass_zhengzhi_Fragment;
import com.example.sxzd.R;
import com.example.sxzd.db.DBweiclassBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WeiclassActivity extends AppCompatActivity {

    Button back;
    private RecyclerView weiclassrecycleView;
    private LayoutInflater minflater;
    private Context mcontext;
    /**
     * Index of the selected subject as a decimal string, 0 to 8; it is parsed in onCreate and in
     * onBindViewHolder, so a missing or non-numeric TYPE throws NumberFormatException, and a value
     * past 8 makes the title lookup in subject throw ArrayIndexOutOfBoundsException.
     */
    private String type;//标题类型
    private ViewPager viewPager;// viewpager
    List<Fragment> lists;//fragment列表
    /**
     * Text view of the currently highlighted strip item; it is set when the item matching type is
     * bound and on each strip tap, so the previous highlight can be turned back to black.
     */
    TextView presentBtn;//当前选择按钮
    private Button saixuan;//筛选按钮
    private PopupWindow popupWindow;//筛选弹窗
    private List<Boolean> isClicks;

    public sanxuanresult result;//筛选结果
    /**
     * Grade filter: 0 is the all button, and 1 to 3 match the three grade buttons in the popup.
     */
    public String grate="0";//年级筛选
    /**
     * Category filter: 0 is the all button, 71 belongs to the zhuanti button and 70 to the tongbu
     * button.
     */
    public String cate="0";//类型筛选


    /**
     * The order must match the order of the fragments added in onCreate, because one index selects
     * both the strip label and the pager page.
     */
    String[] subject = new String[]{"语文", "数学", "英语", "物理", "化学", "生物", "历史", "政治", "地理"};
    TextView title;//标题
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weiclass);
        type = getIntent().getStringExtra("TYPE");

        back = findViewById(R.id.weiclass_fanhui);
        weiclassrecycleView = findViewById(R.id.weiclass_LIST_recyclerview);
        // Horizontal layout so the subject names form a single scrolling row above the pager.
        weiclassrecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        viewPager = findViewById(R.id.weiclass_viewpager);
        lists = new ArrayList<>();
        lists.add(new weiclass_yuwen_Fragment());
        lists.add(new weiclass_shuxue_Fragment());
        lists.add(new weiclass_yingyu_Fragment());
        lists.add(new weiclass_wuli_Fragment());
        lists.add(new weiclass_huaxue_Fragment());
        lists.add(new weiclass_shengwu_Fragment());
        lists.add(new weiclass_lishi_Fragment());
        lists.add(new weiclass_zhengzhi_Fragment());
        lists.add(new weiclass_dili_Fragment());
        // All nine fragments are handed to the adapter up front; index i of lists pairs with
        // subject[i].
        fragmentAdapter adapter = new fragmentAdapter(getSupportFragmentManager(), lists);
        viewPager.setAdapter(adapter);
        // For example, TYPE "3" opens the fourth page, weiclass_wuli_Fragment, and the title below
        // becomes subject[3].
        viewPager.setCurrentItem(Integer.parseInt(type));

        // The constructor also assigns the activity's mcontext, subject and minflater, which the
        // adapter then uses for inflating and binding.
        HomeAdapter homeAdapter = new HomeAdapter(WeiclassActivity.this, subject);
        weiclassrecycleView.setItemAnimator(new DefaultItemAnimator());
        weiclassrecycleView.setAdapter(homeAdapter);
        title = findViewById(R.id.weiclass_title);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the strip in step with a swipe: scroll to the item, blacken the old
                // highlight, record the new index in type, then rebind every item so
                // onBindViewHolder colours the new one and repoints presentBtn.
                weiclassrecycleView.smoothScrollToPosition(i);
                presentBtn.setTextColor(Color.parseColor("#000000"));
                type=String.valueOf(i);
                homeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        saixuan = findViewById(R.id.shaixuanbtn);
        // setCompoundDrawables draws the drawable with exactly the bounds it has, so the arrow is
        // given 40 by 40 pixel bounds first; with empty bounds nothing would show.
        Drawable drawable = getResources().getDrawable(R.mipmap.down);
        drawable.setBounds(0,0,40,40);
        saixuan.setCompoundDrawables(null,null,drawable,null);
        saixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNoneEffect();

            }
        });
        // The title is set once from the starting index.
        title.setText(subject[Integer.parseInt(type)]);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeiclassActivity.this.finish();
            }
        });


    }

    /**
     * 筛选布局弹出
     */
    private void showNoneEffect() {

        // Builds a fresh popup on every call, colours blue the buttons matching the current cate
        // and grate, and shows it under the filter button. Each button sets one filter, posts a
        // DBweiclassBean carrying both current values, then closes the popup. For example, with
        // grate already 2, tapping zhuanti posts cate 71 with grate 2.
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView=layoutInflater.inflate(R.layout.weiclass_shaixuan_layout, null, false);
        // Focusable, so the popup takes focus while it is open.
        popupWindow=new PopupWindow(popupView,WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT,true);
        Button quanbu,zhuanti,tongbu,gaoyi,gaoer,gaosan;
        quanbu=popupView.findViewById(R.id.quanbu);
        if(cate.equals("0")){
            quanbu.setTextColor(Color.parseColor("#1E90FF"));
        }
        zhuanti=popupView.findViewById(R.id.zhuanti);
        if(cate.equals("71")){
            zhuanti.setTextColor(Color.parseColor("#1E90FF"));
        }
        tongbu=popupView.findViewById(R.id.tongbu);
        if(cate.equals("70")){
            tongbu.setTextColor(Color.parseColor("#1E90FF"));
        }
        Button quanbu2=popupView.findViewById(R.id.quanbu2);
        if(grate.equals("0")){
            quanbu2.setTextColor(Color.parseColor("#1E90FF"));
        }
        gaoyi=popupView.findViewById(R.id.gaoyi);
        if(grate.equals("1")){
            gaoyi.setTextColor(Color.parseColor("#1E90FF"));
        }
        gaoer=popupView.findViewById(R.id.gaoer);
        if(grate.equals("2")){
            gaoer.setTextColor(Color.parseColor("#1E90FF"));
        }
        gaosan=popupView.findViewById(R.id.gaosan);
        if(grate.equals("3")){
            gaosan.setTextColor(Color.parseColor("#1E90FF"));
        }
        LayoutInflater inflater = LayoutInflater.from(WeiclassActivity.this);
        @SuppressLint("InflateParams") final View myView = inflater.inflate(R.layout.weiclass_shaixuan_layout, null);
        popupWindow.showAsDropDown(saixuan);
        quanbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cate="0";
                DBweiclassBean dBweiclassBean = new DBweiclassBean();
                dBweiclassBean.setCate(cate);
                dBweiclassBean.setGrate(grate);
                // Subscribers always receive both filters, so changing one keeps the other at its
                // last chosen value.
                EventBus.getDefault().post(dBweiclassBean);
                popupWindow.dismiss();
            }
        });
        zhuanti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cate="71";
                DBweiclassBean dBweiclassBean = new DBweiclassBean();
                dBweiclassBean.setCate(cate);
                dBweiclassBean.setGrate(grate);
                EventBus.getDefault().post(dBweiclassBean);
                popupWindow.dismiss();
            }
        });
        tongbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cate="70";
                DBweiclassBean dBweiclassBean = new DBweiclassBean();
                dBweiclassBean.setCate(cate);
                dBweiclassBean.setGrate(grate);
                EventBus.getDefault().post(dBweiclassBean);
                popupWindow.dismiss();
            }
        });
        quanbu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets only the grade; the category chosen earlier is sent along unchanged.
                grate="0";
                DBweiclassBean dBweiclassBean = new DBweiclassBean();
                dBweiclassBean.setCate(cate);
                dBweiclassBean.setGrate(grate);
                EventBus.getDefault().post(dBweiclassBean);
                popupWindow.dismiss();
            }
        });
        gaoyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grate="1";
                DBweiclassBean dBweiclassBean = new DBweiclassBean();
                dBweiclassBean.setCate(cate);
                dBweiclassBean.setGrate(grate);
                EventBus.getDefault().post(dBweiclassBean);
                popupWindow.dismiss();
            }
        });
        gaoer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grate="2";
                DBweiclassBean dBweiclassBean = new DBweiclassBean();
                dBweiclassBean.setCate(cate);
                dBweiclassBean.setGrate(grate);
                EventBus.getDefault().post(dBweiclassBean);
                popupWindow.dismiss();
            }
        });
        gaosan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grate="3";
                DBweiclassBean dBweiclassBean = new DBweiclassBean();
                dBweiclassBean.setCate(cate);
                dBweiclassBean.setGrate(grate);
                EventBus.getDefault().post(dBweiclassBean);
                popupWindow.dismiss();
            }
        });
    }


    //传动的值
    public class sanxuanresult{
        public String cate;
        public String grate;
        public sanxuanresult(String cate,String grate){
            this.cate=cate;
            this.grate=grate;

        }
    }
    /**
     * Binds one strip item per entry of subject; the item count follows subject.length.
     */
    class HomeAdapter extends RecyclerView.Adapter<MyviewHolder> {

        /**
         * Writes into the enclosing activity's fields rather than its own, so the inflater used in
         * onCreateViewHolder and the subject array are shared with the activity.
         */
        public HomeAdapter(Context context, String[] subject) {
            mcontext = context;
            WeiclassActivity.this.subject = subject;
            minflater = LayoutInflater.from(context);
        }


        @Override
        public MyviewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = minflater.inflate(R.layout.weiclass_titlelayout, viewGroup, false);
            MyviewHolder holder = new MyviewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyviewHolder viewHolder, final int i) {
            viewHolder.tv.setText(subject[i]);
            // The item whose index equals type turns blue and becomes presentBtn. Every other
            // bound item is set to black, which also clears a stale blue from a recycled holder.
            if(i==Integer.parseInt(type)){
                viewHolder.tv.setTextColor(Color.parseColor("#1E90FF"));
                presentBtn=viewHolder.tv;
            } else {
                viewHolder.tv.setTextColor(Color.BLACK);
            }
            // Captured at bind time for the tap handler below. setCurrentItem with it fires
            // onPageSelected when the page actually changes, and that updates type and rebinds the
            // strip.
            final int position = viewHolder.getLayoutPosition();
            viewHolder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Swaps the highlight right away, before the pager moves.
                    presentBtn.setTextColor(Color.BLACK);
                    viewHolder.tv.setTextColor(Color.parseColor("#1E90FF"));
                    presentBtn=viewHolder.tv;
                    viewPager.setCurrentItem(position);
                }
            });

        }

        @Override
        public int getItemCount() {
            return subject.length;
        }
    }

    /**
     * Holds the single title view of a strip item, which starts out black.
     */
    class MyviewHolder extends RecyclerView.ViewHolder {

        TextView tv;
        public MyviewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.titleView);
            tv.setTextColor(Color.BLACK);

        }
    }

    /**
     * Serves pages from the list it is given. FragmentPagerAdapter keeps created fragments in the
     * fragment manager, so getItem is only called for a page the manager does not already hold.
     */
    public class fragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;

        public fragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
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
    }




}
