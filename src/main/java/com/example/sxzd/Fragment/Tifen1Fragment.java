/*
 * Shows a 14-day picker next to a list of items for the chosen day, and opens a detail screen for
 * an item. listView1 is driven by 14 flag strings in which "1" marks the selected day. A day click
 * rebuilds those flags and requests that day's items with code 571. The handler acts on code 572
 * by replacing list and listView2's adapter, and clicks on listView2 read list by position. An
 * item with an empty vid shows an alert instead, and confirming that alert finishes the hosting
 * activity.
 */
package com.example.sxzd.Fragment;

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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Active.TifendetailActivity;
import com.example.sxzd.Adapter.daysAdaper;
import com.example.sxzd.Adapter.tifenListAdaper;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.tifenlistModel;
import com.example.sxzd.R;

import java.util.ArrayList;
import java.util.List;

public class Tifen1Fragment extends FragmentController implements ModelChangeListener{
    // 定义两个listview
    private ListView listView1;
    private ListView listView2;

    // 定义adaper
    private daysAdaper adaper1;
    private tifenListAdaper adaper2;

    // 定义数据
    private List<tifenlistModel> list = new ArrayList<>();

    // 定义controller
    private FragmentController fragmentController;



    /**
     * Code 572 expects data to be a JSON array at the top level. Each element becomes a
     * tifenlistModel whose mid is forced to "1". list and adaper2 are replaced, not appended to.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {

            if (msg.what == 572) {

                Result1 result1 = (Result1) msg.obj;

                if (result1.getCode() == 200) {

                    list = new ArrayList<>();
                    // 处理请求结果
                    JSONArray array = JSON.parseArray(result1.getData());




                    for (int i = 0; i < array.size(); i++) {

                        JSONObject jsonObject = (JSONObject) array.get(i);



                        tifenlistModel model = JSON.parseObject(jsonObject.toString(), tifenlistModel.class);
                        model.setMid("1");
                        list.add(model);
                    }
                    adaper2 = new tifenListAdaper(getActivity(), (ArrayList<tifenlistModel>) list);
                    listView2.setAdapter(adaper2);


                }

            }

        }


    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.tifen1layout, container, false);
        // 获取list1
        listView1 = view.findViewById(R.id.list1);
        // 获取list2
        listView2 = view.findViewById(R.id.list2);

        // 初始化list，默认选中第一天
        List<String> days3 = new ArrayList<>();
        // Entry 0 is "1" so the first day shows as selected, matching the day "1" request below.
        for (int i = 0; i < 14; i++) {
            if (i == 0) {
                days3.add("1");
            }else {
                days3.add("0");
            }
        }

        adaper1 = new daysAdaper(getContext(), (ArrayList<String>) days3);

        listView1.setAdapter(adaper1);


        // 获取controller
        fragmentController = new FragmentController();
        fragmentController.setModelChangeListener(this);

        // The first argument is the day number; the click handler sends position+1 in the same
        // slot. The second argument is the same "2" in both calls.
        fragmentController.sendAsynMessage(571,"1","2");


        // 添加点击事件
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<String> days;
                // 初始化list
                days = new ArrayList<>();
                for (int i = 0; i < 14; i++) {
                    if (i == position) {
                        days.add("1");
                    }else {
                        days.add("0");
                    }
                }

                // A fresh adapter is built on every click. The new flags hold "1" only at the
                // clicked position, e.g. position 3 gives "1" at index 3 and "0" at the other
                // thirteen.
                adaper1 = new daysAdaper(getContext(), (ArrayList<String>) days);

                listView1.setAdapter(adaper1);
                // Day numbers are one-based: position 0 requests "1" and position 13 requests
                // "14".
                fragmentController.sendAsynMessage(571,String.valueOf(position+1),"2");


            }
        });


        // list2点击事件
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // listView2 has no header, so position indexes list directly. list is whatever the
                // 572 branch last set.
                tifenlistModel model = list.get(position);

                // An item whose vid is an empty string gets the alert instead of the detail
                // screen.
                if(model.getVid().equals("")){
                    showalert("该视频暂未上线");
                }else {

                    Intent intent = new Intent(getContext(), TifendetailActivity.class);
                    // VID carries the item's id, not its vid. mid is sent as "2" even though the
                    // models were given mid "1".
                    intent.putExtra("VID", model.getId());
                    intent.putExtra("xuebaid", model.getXbid());
                    intent.putExtra("mid", "2");
                    startActivity(intent);
                }

            }
        });




        return view;

    }

    @Override
    public void onModelChanged(int modelType, Object... object) {
        handler.obtainMessage(modelType, object[0]).sendToTarget();
    }

    // 创建一个对话框
    private void showalert(String alert){
        // 显示alert
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        // 创建一个textview
        TextView line = new TextView(getContext());
        line.setGravity(Gravity.CENTER);
        // 设置line文本
        line.setText("温馨提示");
        line.setPadding(10,40,10,10);
        line.setTextSize(16);
        line.setTextColor(Color.BLACK);
        alertDialog.setCustomTitle(line);
        // 设置消息文本
        TextView msg = new TextView(getContext());
        msg.setText(alert);
        msg.setPadding(10,40,10,10);
        msg.setGravity(Gravity.CENTER);
        // 设置消息字体颜色
        msg.setTextSize(16);
        msg.setTextColor(0xff666666);
        alertDialog.setView(msg);
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {


            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Confirming the alert finishes the whole hosting activity, not just the dialog.
                getActivity().finish();
            }
        });
        alertDialog.show();
    }

}
