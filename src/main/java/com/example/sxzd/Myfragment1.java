/*
 * Builds the study tab: it wires the entry buttons, sets up five sideways lists and a banner
 * strip, then asks a separate controller for six lists of content. Replies come back through
 * onModelChanged, which hands each one to the handler so the views are filled on the handler's
 * thread. The handler parses the reply's rows and either rebuilds the banner or puts a new adapter
 * on the matching list. Every entry button and banner tap goes through open, which refuses a
 * stored level of 0.
 */
package com.example.sxzd;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Active.HanjiaActivity;
import com.example.sxzd.Active.WeiclassDetailActivity;
import com.example.sxzd.Active.XuebaFangfaDetailActivity;
import com.example.sxzd.Active.Xuekejiaocai_detail_Activity;
import com.example.sxzd.Active.shengyajiangtang_detail_Activity;
import com.example.sxzd.Active.XuebaFangfaActivity;
import com.example.sxzd.Active.ZixunActivity;
import com.example.sxzd.Active.tifenxunlianActivity;
import com.example.sxzd.Active.WeiclassActivity;
import com.example.sxzd.Active.WeimingshiActivity;
import com.example.sxzd.Active.Xuekejiaocai_list_Activity;
import com.example.sxzd.Adapter.shengyajiangtangtuijianAdaper;
import com.example.sxzd.Adapter.toutiaotuijianAdaper;
import com.example.sxzd.Adapter.weiclass_tuijian_Adaper;
import com.example.sxzd.Adapter.xuebazhuanyetuijianAdaper;
import com.example.sxzd.Adapter.xuekejiaocai_tuijian_Adaper;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Fragment.FragmentController;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.ZhixunList;
import com.example.sxzd.Model.shengyajiangtang_list_model;
import com.example.sxzd.Model.weiclass_list_model;
import com.example.sxzd.Model.xueba_fangfa_tuijian_model;
import com.example.sxzd.Model.xuekexinjiaocai_list_model;

/**
 * MainActivity's tab 1 (学习): the banner, hot articles and course recommendations from the server,
 * and the entries to its screens, gated on the login level like Myfragment3's.
 */
public class Myfragment1 extends FragmentController implements ModelChangeListener {

    /**
     * This is a snapshot taken in onCreateView, and open reads it on every tap, so the application
     * must hold a login result before this tab is built.
     */
    private RLoginResult loginResult;
    /**
     * A new controller instance, not this fragment itself, sends the requests, and this fragment
     * is its listener.
     */
    private FragmentController fragmentController;
    /**
     * Filled with one TextView per banner row when reply 8 arrives.
     */
    private LinearLayout banner;
    private RecyclerView remen;
    private RecyclerView weike;
    private RecyclerView xueke;
    private RecyclerView xueba;
    private RecyclerView shengya;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here; the fragment manager adds the returned view to container.
        View view = inflater.inflate(R.layout.layout_one, container, false);
        loginResult = ((SXZDApplication) getActivity().getApplicationContext()).mLoginResult;
        view.findViewById(R.id.zixun).setOnClickListener(v -> open(new Intent(getActivity(), ZixunActivity.class)));
        // 视频课程 (paid): 微课 per subject (TYPE = the subject's index in WeiclassActivity), 微名师, 学科新教材
        int[] weiclass = {R.id.weiclass0, R.id.weiclass1, R.id.weiclass2, R.id.weiclass3, R.id.weiclass4,
                R.id.weiclass5, R.id.weiclass6, R.id.weiclass7, R.id.weiclass8};
        for (int i = 0; i < weiclass.length; i++) {
            String type = String.valueOf(i);
            // type is a fresh final string on each pass, so each lambda keeps its own index: the
            // button weiclass3 opens WeiclassActivity with TYPE "3".
            view.findViewById(weiclass[i]).setOnClickListener(v -> open(new Intent(getActivity(), WeiclassActivity.class).putExtra("TYPE", type)));
        }
        view.findViewById(R.id.weimingshi).setOnClickListener(v -> open(new Intent(getActivity(), WeimingshiActivity.class)));
        view.findViewById(R.id.xuekejiaocai).setOnClickListener(v -> open(new Intent(getActivity(), Xuekejiaocai_list_Activity.class)));
        // 学霸方法, 寒假训练营, 提分训练营
        view.findViewById(R.id.xueba_fangfa).setOnClickListener(v -> open(new Intent(getActivity(), XuebaFangfaActivity.class)));
        view.findViewById(R.id.xueba_hanjia).setOnClickListener(v -> open(new Intent(getActivity(), HanjiaActivity.class)));
        view.findViewById(R.id.xueba_tifen).setOnClickListener(v -> open(new Intent(getActivity(), tifenxunlianActivity.class)));
        banner = view.findViewById(R.id.banner);
        remen = row(view, R.id.remen);
        weike = row(view, R.id.weiclass_tuijian);
        xueke = row(view, R.id.xueke_tuijian);
        xueba = row(view, R.id.xueba_tuijian);
        shengya = row(view, R.id.shengya_tuijian);
        fragmentController = new FragmentController();
        // The listener is set before the requests below are sent, so replies to them have a
        // listener to reach.
        fragmentController.setModelChangeListener(this);
        // banner 8, hot articles 10, micro-classes 85, new-textbook courses 67, top students'
        // majors (mid 1) 114, career lectures 120
        fragmentController.sendAsynMessage(7);
        // The handler's cases 8, 10, 85, 67, 114 and 120 match these six requests, each case one
        // above its request key; the string arguments are passed through as given.
        fragmentController.sendAsynMessage(9, "5");
        fragmentController.sendAsynMessage(84);
        fragmentController.sendAsynMessage(66, "4");
        fragmentController.sendAsynMessage(113, "1", "4");
        fragmentController.sendAsynMessage(119, "4", "0");
        return view;
    }

    /** A list that scrolls sideways. */
    private RecyclerView row(View view, int id) {
        RecyclerView list = view.findViewById(id);
        // The list is horizontal and not reversed, so the first row of a reply sits at the left.
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        return list;
    }

    @Override
    public void onModelChanged(int key, Object... params) {
        // Only params[0], the Result1 the handler casts, is forwarded; posting it through the
        // handler moves the view work onto the handler's thread, whichever thread the controller
        // calls back on.
        handler.obtainMessage(key, params[0]).sendToTarget();
    }

    /**
     * Created without a looper argument, so it runs on the looper of the thread that constructs
     * the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every key this fragment requests is assumed to deliver a Result1; any other type
            // here would fail the cast.
            Result1 result = (Result1) msg.obj;
            // A reply that comes after the tab's view is gone, or that failed, shows nothing.
            if (getContext() == null || result.getCode() != 200) return;
            // data must parse as a JSON object with a rows array; each case turns those rows into
            // the item type its adapter takes.
            JSONArray rows = JSON.parseObject(result.getData()).getJSONArray("rows");
            switch (msg.what) {
                case 8:
                    // The strip is cleared first, so a second banner reply replaces it instead of
                    // adding to it.
                    banner.removeAllViews();
                    for (int i = 0; i < rows.size(); i++) banner.addView(bannerItem(rows.getJSONObject(i)));
                    break;
                case 10:
                    // Each reply builds a new adapter, replacing whatever the list showed before.
                    remen.setAdapter(new toutiaotuijianAdaper(getContext(), rows.toJavaList(ZhixunList.class)));
                    break;
                case 85:
                    weike.setAdapter(new weiclass_tuijian_Adaper(getContext(), rows.toJavaList(weiclass_list_model.class)));
                    break;
                case 67:
                    xueke.setAdapter(new xuekejiaocai_tuijian_Adaper(getContext(), rows.toJavaList(xuekexinjiaocai_list_model.class)));
                    break;
                case 114:
                    xueba.setAdapter(new xuebazhuanyetuijianAdaper(getContext(), rows.toJavaList(xueba_fangfa_tuijian_model.class)));
                    break;
                case 120:
                    shengya.setAdapter(new shengyajiangtangtuijianAdaper(getContext(), rows.toJavaList(shengyajiangtang_list_model.class)));
                    break;
            }
        }
    };

    /** A banner entry: its title; a tap opens its course with the extras its screen reads. */
    private TextView bannerItem(JSONObject item) {
        TextView tv = new TextView(getContext());
        tv.setText(item.getString("title"));
        // setPadding and setMargins take pixels, so these gaps look smaller on denser screens;
        // setTextSize(16) is in scaled pixels.
        tv.setPadding(16, 24, 16, 24);
        tv.setTextSize(16);
        tv.setTextColor(Color.WHITE);
        tv.setBackgroundColor(Color.parseColor("#1E90FF"));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 16, 0);
        tv.setLayoutParams(params);
        tv.setOnClickListener(v -> {
            // kind and id are read from the row at tap time; each kind picks a detail screen and
            // the extra keys that screen reads, ID for some and VID for others.
            String kind = item.getString("kind");
            String id = item.getString("id");
            Intent intent;
            // For example, kind "weiclass" with id "12" opens WeiclassDetailActivity with ID "12"
            // and type "weiclass".
            if (kind.equals("weiclass")) {
                intent = new Intent(getActivity(), WeiclassDetailActivity.class).putExtra("ID", id).putExtra("type", "weiclass");
            } else if (kind.equals("xueke")) {
                intent = new Intent(getActivity(), Xuekejiaocai_detail_Activity.class).putExtra("VID", id).putExtra("type", "xueke");
            } else if (kind.equals("zhuanye")) {
                intent = new Intent(getActivity(), XuebaFangfaDetailActivity.class).putExtra("VID", id).putExtra("type", "zhuanye");
            } else {
                intent = new Intent(getActivity(), shengyajiangtang_detail_Activity.class).putExtra("ID", id).putExtra("name", item.getString("title"))
                        .putExtra("content", item.getString("content")).putExtra("type", "1");
            }
            // Banner taps pass the same level gate as the buttons.
            open(intent);
        });
        return tv;
    }

    /** Opens a paid screen; a level of 0 gets "您没有权限" instead, as in Myfragment3. */
    private void open(Intent intent) {
        // Only level 0 is refused; any other value, negative included, opens the screen.
        if (loginResult.getLevel() == 0) {
            showalert("您没有权限");
        } else {
            startActivity(intent);
        }
    }

    /**
     * Builds the notice with a custom centred title and a centred body; the 确定 button's listener
     * is empty, so tapping it just closes the dialog as AlertDialog does by default.
     */
    private void showalert(String string) {
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
        TextView tv1 = new TextView(getContext());
        tv1.setGravity(Gravity.CENTER);
        tv1.setText("温馨提示");
        tv1.setPadding(10, 40, 10, 10);
        tv1.setTextSize(16);
        tv1.setTextColor(Color.BLACK);
        alert.setCustomTitle(tv1);
        TextView tv = new TextView(getContext());
        tv.setText(string);
        tv.setPadding(10, 40, 10, 10);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        alert.setView(tv);
        alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });
        alert.show();
    }
}
