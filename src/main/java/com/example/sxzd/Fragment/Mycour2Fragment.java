/*
 * Shows the signed-in user's course list under a header of nine tabs and pages it ten rows at a
 * time. Each tab click sets type, resets offset and bumps tabSeq, then asks fragmentController for
 * the first page. onLoad asks for the next page using the current type and offset. onModelChanged
 * is the listener registered on fragmentController, and it posts whatever it receives to handler,
 * so list, adaper and offset change only inside handleMessage. The handler rebuilds the list for
 * code 368 and appends to it for code 370. Item clicks read list to open a detail screen chosen by
 * the row's mid.
 */
package com.example.sxzd.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Active.Weiclass_videoActivity;
import com.example.sxzd.Active.XuebaFangfaDetailActivity;
import com.example.sxzd.Active.Xuekejiaocai_detail_Activity;
import com.example.sxzd.Active.shengyajiangtang_detail_Activity;
import com.example.sxzd.Adapter.mycourAdaper2;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.mycourModel2;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.util.ArrayList;
import java.util.List;

public class Mycour2Fragment extends FragmentController implements ModelChangeListener, MyListViewUtils.LoadListener{


    // 定义textview
    private TextView textView1,textView2,textView3,textView4,textView5,textView6,textView7,textView8,textView9, presenttext;

    // 定义fragmentcontroller
    private FragmentController fragmentController;

    // 定义model数组
    private List<mycourModel2> list;

    // 定义login
    private RLoginResult loginResult;

    // 定义listview
    private MyListViewUtils listView;

    // 定义adaper
    private mycourAdaper2 adaper;

    // 定义offset
    private int offset = 0;

    // 标签切换计数与加载更多发出时的计数
    private int tabSeq = 0;
    /**
     * tabSeq grows on every tab click, and onLoad copies it into loadSeq, so a next page is
     * appended only if no tab was clicked while it was pending. Example: onLoad runs with tabSeq 3
     * and sets loadSeq to 3; a click then makes tabSeq 4, so the late 370 result fails the check
     * and is dropped.
     */
    private int loadSeq = 0;

    // 定义type
    private String type = "0";





    // 处理首次加载(368)与加载更多(370)的请求结果
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 368) {

                Result1 result = (Result1) msg.obj;
                if (result.getCode() == 200) {
                    // Code 368 starts over. list and adaper are both created anew, and offset
                    // moves from 0 to 10 no matter how many rows came back, so the next onLoad
                    // asks for rows from 10.
                    list = new ArrayList<>();

                    // 控制返回数据
                    JSONObject jsonObject = new JSONObject();
                    jsonObject = JSON.parseObject(result.getData());

                    // data must be a JSON object whose "rows" field is an array. fastjson maps
                    // each element onto mycourModel2 by field name.
                    JSONArray array =(JSONArray)jsonObject.get("rows");
                    for (int i = 0; i < array.size(); i++) {
                        jsonObject = (JSONObject) array.get(i);
                        mycourModel2 model = JSON.parseObject(jsonObject.toString(), mycourModel2.class);
                        list.add(model);
                    }
                    // 控制偏移量
                    offset = offset + 10;


                    // 更新可用数据
                    adaper = new mycourAdaper2(getActivity(),(ArrayList<mycourModel2>) list);

                    // Installing the new adapter makes the view show only this page, with the
                    // header view still at position 0.
                    listView.setAdapter(adaper);
                }

            }

            if (msg.what == 370) {

                Result1 result = (Result1) msg.obj;
                // Rows are appended only on code 200 and only while loadSeq still equals tabSeq.
                // Otherwise the page belongs to a tab the user has left and is skipped, though
                // loadComplete below still runs.
                if (result.getCode() == 200 && loadSeq == tabSeq) {
                    // 控制返回数据
                    JSONObject jsonObject = JSON.parseObject(result.getData());

                    JSONArray array =(JSONArray)jsonObject.get("rows");
                    for (int i = 0; i < array.size(); i++) {
                        jsonObject = (JSONObject) array.get(i);
                        mycourModel2 model = JSON.parseObject(jsonObject.toString(), mycourModel2.class);
                        // offset also grows by 10 per page here; the second page moves it from 10
                        // to 20.
                        list.add(model);
                    }
                    // 控制偏移量
                    offset = offset + 10;

                    // 更新可用数据
                    adaper.notifyDataSetChanged();
                }
                // loadComplete runs for every next-page result.
                listView.loadComplete();

            }
        }

    };





    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.listlayout,container,false);

        // 获取全局变量login
        loginResult = ((SXZDApplication)getActivity().getApplicationContext()).mLoginResult;

        // 控制器
        fragmentController = new FragmentController();
        // This listener must be registered before any sendAsynMessage call below, or its results
        // have nowhere to go.
        fragmentController.setModelChangeListener(this);

        // 定义头部view
        View hview = LayoutInflater.from(getContext()).inflate(R.layout.mycourhead2layout,null);

        // 定义listview
        listView = view.findViewById(R.id.listmodel);
        // setInteface registers this fragment, and with it onLoad, as the load-more callback of
        // MyListViewUtils.
        listView.setInteface(this);
        listView.setDividerHeight(0);

        // 头部控制
        listView.addHeaderView(hview);



        //  定义点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position!=0) {
                    // 头部占第0项，数据从第1项开始
                    mycourModel2 model = list.get(position - 1);
                    // info is parsed for every row, but only mid 1, 2 and 5 read fields from it:
                    // themeid, videoid, title and content.
                    JSONObject jsonObject = JSON.parseObject(model.getInfo());
                    // Each branch is a separate if on mid. A mid outside 1 to 7 and 9 starts no
                    // activity.
                    if (model.getMid().equals("1")) {
                        // themeid from info is sent both as ID and as themeid, and the row's own
                        // cid is sent as tongjiID.
                        Intent intent1 = new Intent(getContext(), Weiclass_videoActivity.class);
                        String cid = model.getCid();
                        String id1 = jsonObject.get("themeid").toString();
                        intent1.putExtra("VID", jsonObject.get("videoid").toString());
                        intent1.putExtra("type", "weiclass");
                        intent1.putExtra("ID", id1);
                        intent1.putExtra("tongjiID", cid);
                        intent1.putExtra("themeid", id1);
                        startActivity(intent1);
                    }
                    // Mid 2 and mid 5 open the same detail screen and differ only in the type
                    // extra: "1" here, "2" there.
                    if(model.getMid().equals("2")){
                        Intent intent1 = new Intent(getContext(), shengyajiangtang_detail_Activity.class);
                        intent1.putExtra("ID",jsonObject.get("themeid").toString());
                        intent1.putExtra("name", jsonObject.get("title").toString());
                        intent1.putExtra("content", jsonObject.get("content").toString());
                        intent1.putExtra("type", "1");
                        intent1.putExtra("themeid", "");
                        startActivity(intent1);
                    }
                    // Mid 3 and mid 4 both send the row's cid as VID and differ only in the type
                    // extra.
                    if(model.getMid().equals("3")){
                        Intent intent = new Intent(getActivity().getBaseContext(), Xuekejiaocai_detail_Activity.class);
                        intent.putExtra("VID",model.getCid());
                        intent.putExtra("type","zhiyuanjiangtang1");
                        intent.putExtra("themeid", "");
                        startActivity(intent);
                    }
                    if(model.getMid().equals("4")){
                        Intent intent2 = new Intent(getActivity().getBaseContext(), Xuekejiaocai_detail_Activity.class);
                        intent2.putExtra("VID",model.getCid());
                        intent2.putExtra("type","zhiyuanjiangtang2");
                        intent2.putExtra("themeid", "");
                        startActivity(intent2);
                    }
                    if (model.getMid().equals("5")) {
                        Intent intent3 = new Intent(getContext(), shengyajiangtang_detail_Activity.class);
                        intent3.putExtra("ID", jsonObject.get("themeid").toString());
                        intent3.putExtra("name", jsonObject.get("title").toString());
                        intent3.putExtra("content", jsonObject.get("content").toString());
                        intent3.putExtra("type", "2");
                        intent3.putExtra("themeid", "");
                        startActivity(intent3);
                    }
                    // Mid 6 and mid 7 open XuebaFangfaDetailActivity with cid as VID and differ
                    // only in type, "zhuanye" or "fangfa".
                    if(model.getMid().equals("6")){
                        Intent intent = new Intent(getContext(), XuebaFangfaDetailActivity.class);
                        intent.putExtra("VID", model.getCid());
                        intent.putExtra("type", "zhuanye");
                        startActivity(intent);
                    }
                    if(model.getMid().equals("7")){
                        Intent intent = new Intent(getContext(), XuebaFangfaDetailActivity.class);
                        intent.putExtra("VID", model.getCid());
                        intent.putExtra("type", "fangfa");
                        startActivity(intent);
                    }
                    if(model.getMid().equals("9")){
                        Intent intent = new Intent(getContext(), Xuekejiaocai_detail_Activity.class);
                        intent.putExtra("VID", model.getCid());
                        intent.putExtra("type", "xueke");
                        intent.putExtra("themeid", "");
                        startActivity(intent);
                    }
                }
            }
        });




        //  定义点击事件
        textView1 = hview.findViewById(R.id.textView399);
        // presenttext remembers the highlighted tab. The first tab starts highlighted because the
        // request at the end of this method loads type 0.
        presenttext = textView1;
        textView1.setTextColor(0xff1e90ef);
        textView2 = hview.findViewById(R.id.textView411);
        textView3 = hview.findViewById(R.id.textView412);
        textView4 = hview.findViewById(R.id.textView413);
        textView5 = hview.findViewById(R.id.textView414);
        textView6 = hview.findViewById(R.id.textView415);
        textView7 = hview.findViewById(R.id.textView416);
        textView8 = hview.findViewById(R.id.textView417);
        textView9 = hview.findViewById(R.id.textView418);
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every tab handler follows the same order: grey the previous tab, highlight
                // itself, set type, reset offset to 0, bump tabSeq, then request the first 10
                // rows. The other eight handlers repeat this with their own type value.
                presenttext.setTextColor(0xff383838);
                presenttext = textView1;
                textView1.setTextColor(0xff1e90ef);
                type = "0";
                offset = 0;
                tabSeq++;
                // The arguments are user id, type, page size "10" and offset "0". Tabs one and two
                // pass their type as a literal, while the rest pass the field, which gives the
                // same value.
                fragmentController.sendAsynMessage(367, String.valueOf(loginResult.getId()),"0","10","0");

            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenttext.setTextColor(0xff383838);
                presenttext = textView2;
                textView2.setTextColor(0xff1e90ef);
                type = "1";
                offset = 0;
                tabSeq++;
                fragmentController.sendAsynMessage(367, String.valueOf(loginResult.getId()),"1","10","0");

            }
        });
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenttext.setTextColor(0xff383838);
                presenttext = textView3;
                textView3.setTextColor(0xff1e90ef);
                type = "2";
                offset = 0;
                tabSeq++;
                fragmentController.sendAsynMessage(367, String.valueOf(loginResult.getId()),type,"10","0");

            }
        });
        textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenttext.setTextColor(0xff383838);
                presenttext = textView4;
                textView4.setTextColor(0xff1e90ef);
                type = "3";
                offset = 0;
                tabSeq++;
                fragmentController.sendAsynMessage(367, String.valueOf(loginResult.getId()),type,"10","0");

            }
        });
        textView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenttext.setTextColor(0xff383838);
                presenttext = textView5;
                textView5.setTextColor(0xff1e90ef);
                type = "4";
                offset = 0;
                tabSeq++;
                fragmentController.sendAsynMessage(367, String.valueOf(loginResult.getId()),type,"10","0");

            }
        });
        textView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenttext.setTextColor(0xff383838);
                presenttext = textView6;
                textView6.setTextColor(0xff1e90ef);
                type = "5";
                offset = 0;
                tabSeq++;
                fragmentController.sendAsynMessage(367, String.valueOf(loginResult.getId()),type,"10","0");

            }
        });
        textView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenttext.setTextColor(0xff383838);
                presenttext = textView7;
                textView7.setTextColor(0xff1e90ef);
                type = "6";
                offset = 0;
                tabSeq++;
                fragmentController.sendAsynMessage(367, String.valueOf(loginResult.getId()),type,"10","0");

            }
        });
        textView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenttext.setTextColor(0xff383838);
                presenttext = textView8;
                textView8.setTextColor(0xff1e90ef);
                type = "7";
                offset = 0;
                tabSeq++;
                fragmentController.sendAsynMessage(367, String.valueOf(loginResult.getId()),type,"10","0");

            }
        });
        textView9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenttext.setTextColor(0xff383838);
                presenttext = textView9;
                textView9.setTextColor(0xff1e90ef);
                // The ninth tab sends type "9", the same value as the mid that opens the "xueke"
                // screen.
                type = "9";
                offset = 0;
                tabSeq++;
                fragmentController.sendAsynMessage(367, String.valueOf(loginResult.getId()),type,"10","0");

            }
        });

        // This first request, for type 0 at offset 0, matches the highlighted first tab and the
        // starting field values.
        fragmentController.sendAsynMessage(367, String.valueOf(loginResult.getId()),"0","10","0");




        return view;
    }

    @Override
    public void onModelChanged(int modelType, Object... object) {
        // Posting moves the result onto the thread whose looper handler was built with, the thread
        // that created this fragment. modelType becomes msg.what, and only the first argument is
        // passed on.
        handler.obtainMessage(modelType, object[0]).sendToTarget();
    }

    @Override
    public void onLoad() {



        // loadSeq is stamped before sending so that the 370 branch can tell whether a tab was
        // clicked while this page was in flight.
        loadSeq = tabSeq;
        // The next page uses the current type and offset, e.g. offset "10" after the first page
        // and "20" after the second.
        fragmentController.sendAsynMessage(369, String.valueOf(loginResult.getId()),type,"10", String.valueOf(offset));


    }
}
