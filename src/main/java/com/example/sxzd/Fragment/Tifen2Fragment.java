/*
 * Shows a three-entry day selector above a list of score-raising videos, and opens a detail screen
 * for a chosen video. onCreateView fills the day list with a single "1" marker at the selected
 * index and asks a separate FragmentController for that day's videos. Replies come back through
 * onModelChanged, which forwards the first argument to a Handler. The handler parses the JSON rows
 * into the shared list field and rebinds listView2, whose click listener reads that same field by
 * position.
 */
package com.example.sxzd.Fragment;

import android.content.DialogInterface;
import android.content.Intent;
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

public class Tifen2Fragment extends FragmentController implements ModelChangeListener {
    /**
     * Replaced by a new list on each successful reply; the item click listener indexes into
     * whichever list is current, so it must match the data behind adaper2.
     */
    private List<tifenlistModel> list = new ArrayList<>();
    /**
     * Separate controller instance that sends requests and calls back onModelChanged on this
     * fragment.
     */
    private FragmentController fragmentController;
    private ListView listView1;
    private ListView listView2;
    private tifenListAdaper adaper2;
    private daysAdaper adaper1;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tifen1layout,container,false);
        listView1 = (ListView) v.findViewById(R.id.list1);
        listView2 = (ListView)v.findViewById(R.id.list2);
        // Selection markers for the day list: index 0 gets "1" and the rest get "0", so the first
        // day starts selected, giving ["1","0","0"].
        List<String> aList = new ArrayList<>();
        for(int i=0;i<3;i++){
            if (i==0){
                aList.add("1");
            }else {
                aList.add("0");
            }
        }
        // The cast holds because aList was created as an ArrayList.
        adaper1 = new daysAdaper(getContext(), (ArrayList<String>) aList);
        listView1.setAdapter(adaper1);
        fragmentController = new FragmentController();
        fragmentController.setModelChangeListener(this);
        // Initial request for day 1; the day argument is 1-based, matching the position+1 sent on
        // a click below.
        fragmentController.sendAsynMessage(571,"1","1"); //获取提分视频列表
        // 点击日期列表
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rebuilds the markers so only the tapped index holds "1"; tapping position 2
                // gives ["0","0","1"] and requests day "3".
                List<String> aList1 = new ArrayList<>();
                for(int i=0;i<3;i++){
                    if (i==position){
                        aList1.add("1");
                    }else {
                        aList1.add("0");
                    }
                }
                // A new adapter is bound rather than the old one updated, so the highlight follows
                // the fresh marker list.
                adaper1 = new daysAdaper(getContext(), (ArrayList<String>) aList1);
                listView1.setAdapter(adaper1);
                fragmentController.sendAsynMessage(571,String.valueOf(position+1),"1"); //点击后显示的列表

            }
        });
        // 点击listview
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes straight into list, so this relies on listView2 showing the
                // same list instance that this field holds.
                tifenlistModel model = list.get(position);
                // An empty vid means the video is not available yet; vid is expected to be
                // non-null because equals is called on it.
                if (model.getVid().equals("")){ //如果此视频没有上线
                    showalert("该视频暂未上线");
                }else {
                    Intent intent =new Intent(getContext(),TifendetailActivity.class);
                    // The VID extra carries the model's id, not its vid, and it is sent along with
                    // xuebaid and a fixed mid of "1".
                    intent.putExtra("VID",model.getId());
                    intent.putExtra("xuebaid",model.getXbid());
                    intent.putExtra("mid","1");
                    startActivity(intent);
                }
            }
        });
        return v;
    }
    //弹出框
    private void showalert(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText("温馨提示");
        textView.setPadding(10, 40, 10, 10);
        textView.setTextSize(16);
        textView.setTextColor(0xff000000);
        builder.setCustomTitle(textView);

        TextView textView1 = new TextView(getContext());
        textView1.setText(msg);
        textView1.setPadding(10, 40, 10, 10);
        textView1.setGravity(Gravity.CENTER);
        textView1.setTextSize(16);
        textView1.setTextColor(0xff666666);
        builder.setView(textView1);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();
            }
        });
        builder.show();
    }
    @Override
    public void onModelChanged(int msgWhat, Object... args) {
        handler.obtainMessage(msgWhat, args[0]).sendToTarget();
    }
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates this
     * fragment, so handleMessage runs on that thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 提分视频列表返回
                case 572:
                    Result1 result1 = (Result1) msg.obj;
                    if (result1.getCode() == 200) {
                        JSONObject json = new JSONObject();
                        list = new ArrayList<>();
                        // Each element of the data array is re-serialised and mapped to a model,
                        // and mid is set to "2" on every model.
                        JSONArray array = JSON.parseArray(result1.getData());
                        for (int i=0;i<array.size();i++){
                            json = (JSONObject) array.get(i);
                            tifenlistModel tifenlistModel = JSON.parseObject(json.toString(),tifenlistModel.class);
                            tifenlistModel.setMid("2");
                            list.add(tifenlistModel);
                        }
                        // A fresh adapter is bound on every reply, so the new day's videos replace
                        // the ones shown before.
                        adaper2 = new tifenListAdaper(getActivity(), (ArrayList<tifenlistModel>) list);
                        listView2.setAdapter(adaper2);
                    }
                break;
            }
        }
    };
}
