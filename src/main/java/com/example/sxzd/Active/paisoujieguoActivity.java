/*
 * Shows the result of a photo question search as an image plus tabbed pages. onCreate shows a
 * progress dialog and detaches layout1. It then picks a request from the "type" extra: "2" sends
 * 521 with the ID, and "1" sends 523 with the ID and the user id. Replies arrive through
 * onModelChanged and are posted to the Handler. A successful 524 reply sends its data on as a new
 * 521 request. A successful 522 reply loads the image with Glide and builds one to five fragment
 * pages. A failure in either case puts layout1 back and shows an alert that closes the screen.
 */
package com.example.sxzd.Active;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Fragment.paisouti1Fragment;
import com.example.sxzd.Fragment.paisouti2Fragment;
import com.example.sxzd.Fragment.paisouti3Fragment;
import com.example.sxzd.Fragment.paisouti4Fragment;
import com.example.sxzd.Fragment.paisouti5Fragment;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.R;
import com.example.sxzd.network.NetworkUtil;
import com.example.sxzd.SXZDApplication;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class paisoujieguoActivity extends BaseActivity implements ModelChangeListener {
    private Button fanhui;
    private ImageView imageView;
    private String type;
    private LoginController mlogincontroller;
    private RLoginResult loginResult;
    private ConstraintLayout layout;
    private ConstraintLayout layout1;
    private String ID;
    private LinearLayout line;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    List<Fragment> lists ;
    /**
     * This inner adapter gets its page titles from the title array by position. It therefore must
     * not hold more than five fragments, and the Handler's cap of five keeps it within that.
     */
    public class adapter extends FragmentPagerAdapter{
        private List<Fragment> fragmentList;
        public adapter(@NonNull FragmentManager fm,List<Fragment> list) {
            super(fm);
            this.fragmentList = list;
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
    /**
     * The five tab labels match the maximum of five pages built in the Handler.
     */
    String[] title = new String[] { "1", "2", "3", "4", "5"};
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 522://拍照搜题查询
                    // The progress dialog opened in onCreate is closed on both the success and the
                    // failure path of this reply.
                    SXZDApplication.ShowProgressDialog.wait.dismiss();
                    Result1 result1 = (Result1) msg.obj;
                    if (result1.getCode() == 200) {
                        // layout1 was already detached in onCreate; it is attached again only on
                        // the failure paths.
                        layout.removeView(layout1);
                        JSONObject jsonObject = JSON.parseObject(result1.getData());
                        JSONArray parseArray = JSON.parseArray(jsonObject.get("info").toString());
                        // The img value is a relative path. It is joined to the site root and
                        // passed through NetworkUtil.target before Glide loads it into the image
                        // view.
                        Glide.with(getBaseContext()).load(NetworkUtil.target("https://www.sxzd360.com/"+jsonObject.get("img").toString())).into(imageView);
                        viewPager =findViewById(R.id.zixun_viewpager);
                        lists = new ArrayList<>();
                        paisouti1Fragment fragment1 = new paisouti1Fragment();
                        Bundle bundle = new Bundle();
                        // Every fragment gets the same bundle holding the whole info array, not
                        // one entry each.
                        bundle.putString("DATA",jsonObject.get("info").toString());
                        fragment1.setArguments(bundle);
                        lists.add(fragment1);
                        // The number of pages follows the length of info, capped at five. For
                        // example, 3 entries give pages 1 to 3, and 7 entries still give only 5.
                        if(parseArray.size()>1) {
                            paisouti2Fragment fragment2 = new paisouti2Fragment();
                            fragment2.setArguments(bundle);
                            lists.add(fragment2);
                        }
                        if(parseArray.size()>2) {
                            paisouti3Fragment fragment3 = new paisouti3Fragment();
                            fragment3.setArguments(bundle);
                            lists.add(fragment3);
                        }
                        if(parseArray.size()>3) {
                            paisouti4Fragment fragment4 = new paisouti4Fragment();
                            fragment4.setArguments(bundle);
                            lists.add(fragment4);
                        }
                        if(parseArray.size()>4) {
                            paisouti5Fragment fragment5 = new paisouti5Fragment();
                            fragment5.setArguments(bundle);
                            lists.add(fragment5);
                        }
                        adapter adapter = new adapter(getSupportFragmentManager(),lists);
                        viewPager.setAdapter(adapter);
                        // The tabs are rebuilt from the adapter's page titles.
                        tabLayout.setupWithViewPager(viewPager);
                    }else{
                        SXZDApplication.ShowProgressDialog.wait.dismiss();
                        // layout1 is attached again before the alert appears, and closing the
                        // alert finishes the activity.
                        layout.addView(layout1);
                        showalert(result1.getMsg());
                    }
                    break;
                case 524:
                    Result1 result2 = (Result1) msg.obj;
                    if (result2.getCode() == 200) {
                        // This is the second step of the type "1" path. The returned data becomes
                        // the argument of the same 521 request that type "2" sends directly, so
                        // the progress dialog stays open here.
                        mlogincontroller.sendAsynMessage(521, result2.getData());
                    } else {
                        SXZDApplication.ShowProgressDialog.wait.dismiss();
                        layout.addView(layout1);
                        showalert(result2.getMsg());
                    }
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paisoujieguo);
        fanhui = (Button) findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loginResult  = ((SXZDApplication)getApplication()).mLoginResult;
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        imageView =(ImageView)findViewById(R.id.imageView181);
        tabLayout = findViewById(R.id.zixun_tabLayout);
        layout = findViewById(R.id.layout);
        layout1 = findViewById(R.id.layout1);
        line = findViewById(R.id.linearLayout);
        // layout1 starts out detached and is attached only when a request fails.
        layout.removeView(layout1);
        /*获取拍搜的数据*/
        Intent intent = getIntent();
        type =intent.getStringExtra("type");
        ID =intent.getStringExtra("ID");
        // The dialog is closed only inside the Handler. Only the type values "1" and "2" send a
        // request.
        SXZDApplication.ShowProgressDialog.show(this, "加载中", null);
        if(type.equals("2")){
            mlogincontroller.sendAsynMessage(521,  ID);
        }
        if(type.equals("1")){
            mlogincontroller.sendAsynMessage(523,  ID, String.valueOf(loginResult.getId()));
        }
    }
    /**
     * Builds an alert with a centered custom title and message made from plain TextViews. Its only
     * button finishes the activity, so once the user confirms a failure the screen closes.
     */
    private void showalert(String msg){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        /*标题*/
        TextView tv = new TextView(getBaseContext());
        tv.setGravity(Gravity.CENTER);
        tv.setText("温馨提示");
        tv.setPadding(10,40,10,10);
        tv.setTextSize(16);
        tv.setTextColor(Color.BLACK);
        builder.setCustomTitle(tv);
        /*message*/
        TextView tv1= new TextView(getBaseContext());
        tv1.setText(msg);
        tv1.setPadding(10,40,10,10);
        tv1.setGravity(Gravity.CENTER);
        tv1.setTextSize(16);
        tv1.setTextColor(Color.parseColor("#666666"));
        builder.setView(tv1);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
    }
    @Override
    public void onModelChanged(int modelChangId, Object... object) {
        // Only the first callback argument is posted, with the callback id as the message what.
        handler.obtainMessage(modelChangId, object[0]).sendToTarget();
    }

}
