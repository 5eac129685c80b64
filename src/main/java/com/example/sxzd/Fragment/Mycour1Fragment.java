/*
 * Shows a user's course list under a header of study statistics. onCreateView builds the list and
 * fires three asynchronous requests through a separate FragmentController whose listener is this
 * fragment. Each result arrives in onModelChanged, which posts it to a Handler, where a switch on
 * the result code updates the views. Paging keeps an offset in anInt: each successful page adds
 * 10, and scrolling to the end sends the current offset. Tapping a row opens a detail screen
 * chosen by the row's mid value.
 */
package com.example.sxzd.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Active.Weiclass_videoActivity;
import com.example.sxzd.Active.XuebaFangfaDetailActivity;
import com.example.sxzd.Active.Xuekejiaocai_detail_Activity;
import com.example.sxzd.Active.shengyajiangtang_detail_Activity;
import com.example.sxzd.Adapter.Mycour1Adaper;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.Mycour1Model;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class Mycour1Fragment extends FragmentController implements ModelChangeListener, MyListViewUtils.LoadListener{

    private MyListViewUtils listView;
    private List<Mycour1Model> list;
    private FragmentController fragmentController;
    private RLoginResult loginResult;
    /**
     * Offset for the next page: it is 0 before the first list arrives and rises by 10 after each
     * page, so loads follow 0, 10, 20.
     */
    private int anInt=0;
    private  View view1;
    private Mycour1Adaper adaper;


    private TextView textView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view2=inflater.inflate(R.layout.listlayout,container,false);
       // The login result is read from the application object and must be set before this view is
       // built, since its id is sent with every request.
       loginResult=((SXZDApplication)getActivity().getApplicationContext()).mLoginResult;

       fragmentController=new FragmentController();
       fragmentController.setModelChangeListener(this);

        // Header holding the statistics text views; it is kept in view1 so the handler can find
        // those views later.
        view1= LayoutInflater.from(getContext()).inflate(R.layout.mycourhead1layout,null);
        textView=view1.findViewById(R.id.textView395);


        listView=view2.findViewById(R.id.listmodel);

        listView.setInteface(this);
        listView.setDividerHeight(0);

        // Adding the header shifts every row down by one position, which is why click positions
        // are offset below.
        listView.addHeaderView(view1);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header and does nothing; any other position maps to list index
                // position-1, so tapping position 3 opens list.get(2).
                if(position==0);
                else {
                    Mycour1Model model=list.get(position-1);
                    JSONObject jsonObject = JSON.parseObject(model.getInfo());

                    // The mid value picks the target screen through separate ifs, and only 1 to 7
                    // and 9 match, so any other value opens nothing. Values 1, 2 and 5 also read
                    // fields from the row's info JSON, while the others use only the model's cid
                    // and themeid.
                    if (model.getMid().equals("1")) {

                        Intent intent = new Intent(getContext(), Weiclass_videoActivity.class);
                        String msid = model.getCid();
                        // For videos, the themeid from info is passed under both ID and themeid,
                        // and the model's cid goes under tongjiID.
                        String themeid = jsonObject.get("themeid").toString();
                        intent.putExtra("VID", jsonObject.get("videoid").toString());
                        intent.putExtra("type", "weiclass");
                        intent.putExtra("ID", themeid);
                        intent.putExtra("tongjiID", msid);
                        intent.putExtra("themeid", themeid);

                        startActivity(intent);
                    }


                    // Values 2 and 5 open the same screen with the title and content from info and
                    // are told apart only by the type extra, "1" or "2".
                    if (model.getMid().equals("2")) {
                        Intent intent = new Intent(getContext(), shengyajiangtang_detail_Activity.class);
                        intent.putExtra("ID", jsonObject.get("themeid").toString());
                        intent.putExtra("name", jsonObject.get("title").toString());
                        intent.putExtra("content", jsonObject.get("content").toString());
                        intent.putExtra("type", "1");
                        intent.putExtra("themeid", "");

                        startActivity(intent);
                    }


                    if (model.getMid().equals("3")) {
                        Intent intent = new Intent(getActivity().getBaseContext(), Xuekejiaocai_detail_Activity.class);
                        intent.putExtra("VID", model.getCid());
                        intent.putExtra("type", "zhiyuanjiangtang1");
                        intent.putExtra("themeid", model.getThemeid());
                        startActivity(intent);

                    }
                    if (model.getMid().equals("4")) {
                        Intent intent = new Intent(getActivity().getBaseContext(), Xuekejiaocai_detail_Activity.class);
                        intent.putExtra("VID", model.getCid());
                        intent.putExtra("type", "zhiyuanjiangtang2");
                        intent.putExtra("themeid", model.getThemeid());
                        startActivity(intent);

                    }
                    if (model.getMid().equals("5")) {
                        Intent intent = new Intent(getContext(), shengyajiangtang_detail_Activity.class);
                        intent.putExtra("ID", jsonObject.get("themeid").toString());
                        intent.putExtra("name", jsonObject.get("title").toString());
                        intent.putExtra("content", jsonObject.get("content").toString());
                        intent.putExtra("type", "2");
                        intent.putExtra("themeid", "");

                        startActivity(intent);
                    }
                    if (model.getMid().equals("6")) {
                        Intent intent = new Intent(getContext(), XuebaFangfaDetailActivity.class);
                        intent.putExtra("VID", model.getCid());
                        intent.putExtra("type", "zhuanye");
                        startActivity(intent);

                    }
                    if (model.getMid().equals("7")) {
                        Intent intent = new Intent(getContext(), XuebaFangfaDetailActivity.class);
                        intent.putExtra("VID", model.getCid());
                        intent.putExtra("type", "fangfa");
                        startActivity(intent);

                    }

                    if (model.getMid().equals("9")) {
                        Intent intent = new Intent(getContext(), Xuekejiaocai_detail_Activity.class);
                        intent.putExtra("VID", model.getCid());
                        intent.putExtra("type", "xueke");
                        intent.putExtra("themeid", model.getThemeid());
                        startActivity(intent);

                    }

                }
            }
        });


        // Resetting the offset means a recreated view starts paging from the first page again.
        anInt=0;
        // The three requests run on separate threads, so their results can arrive in any order.
        // This one sends "10" and offset "0", in the same form onLoad later uses with the current
        // offset.
        fragmentController.sendAsynMessage(359, String.valueOf(loginResult.getId()),"10","0");
        fragmentController.sendAsynMessage(363, String.valueOf(loginResult.getId()));
        fragmentController.sendAsynMessage(353, String.valueOf(loginResult.getId()),"1");



        return  view2;
    }
    @Override
    public void onModelChanged(int what, Object... obj) {
        // Only the first payload value is forwarded, as msg.obj; obtainMessage and sendToTarget
        // move it from the calling thread onto the handler's queue.
        handler.obtainMessage(what, obj[0]).sendToTarget();
    }

    public void onLoad() {

       // Sends the current offset, so 10 after the first page and then 20. The list footer stays
       // visible and further loads are blocked until loadComplete runs in case 362.
       fragmentController.sendAsynMessage(361, String.valueOf(loginResult.getId()),"10",String.valueOf(anInt));

    }

    /**
     * Created with the no-argument constructor, so it handles messages on the looper of the thread
     * that constructs the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // 两项人数，数据以分号分隔
                case 426:
                    Result1 result46=(Result1)msg.obj;

                    if(result46.getCode()==200){

                        // The first part fills textView397 and the second fills textView549, each
                        // with 名 appended.
                        String[] s1=result46.getData().split(";");

                        TextView textView1 =view1.findViewById(R.id.textView397);
                        TextView textView2=view1.findViewById(R.id.textView549);

                        textView1.setText(s1[0]+"名");
                        textView2.setText(s1[1]+"名");


                    }
                    break;

                // 学习时长，秒换算成分钟
                case 364:

                    Result1 result11=(Result1)msg.obj;

                    if(result11.getCode()==200){
                        // Integer division drops the remainder and one is then added, so 125
                        // seconds gives 2 + 1 = 3 minutes and 0 seconds still shows 1 minute.
                        int price=Integer.parseInt(result11.getData())/60;

                        // Html.fromHtml renders the number in black, followed by the plain word
                        // 分钟.
                        String s = "<font  color=\"#000000\">" + String.valueOf(price+1) + "</font>分钟";

                        textView.setText(Html.fromHtml(s));

                    }



                    break;

                // 首页列表
                case 360:
                    Result1 result=(Result1)msg.obj;
                    if(result.getCode()==200){
                        // A fresh list and adapter replace any earlier ones, so this case always
                        // restarts the list from the first page.
                        list=new ArrayList<>();
                        JSONArray jsonArray=(JSONArray) JSON.parseObject(result.getData()).get("rows");
                        for (int i=0;i<jsonArray.size();i++){
                            JSONObject jsonObject12=(JSONObject) jsonArray.get(i);
                            Mycour1Model model=JSON.parseObject(jsonObject12.toString(),Mycour1Model.class);

                            try {

                                // Each row is parsed again with org.json only to check its info
                                // field. Rows with no info, or whose info text has 10 characters
                                // or fewer, are dropped, and a row that fails to parse is skipped
                                // after its stack trace is printed.
                                org.json.JSONObject jsonObject1=new org.json.JSONObject(jsonArray.get(i).toString());

                                if(jsonObject1.has("info")&&jsonObject1.get("info").toString().length()>10){
                                    list.add(model);
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // The offset advances by the fixed step however many rows were kept, so
                        // three dropped rows still move it from 0 to 10.
                        anInt=anInt+10;

                        adaper=new Mycour1Adaper(getActivity(), (ArrayList<Mycour1Model>) list);
                        listView.setAdapter(adaper);

                    }
                    break;

                // 加载更多
                case 362:
                    Result1 result1=(Result1)msg.obj;

                    if(result1.getCode()==200){

                        JSONArray jsonArray1 = (JSONArray) JSON.parseObject(result1.getData()).get("rows");

                        for (int i=0;i<jsonArray1.size();i++){
                            JSONObject jsonObject14=(JSONObject)jsonArray1.get(i);
                            Mycour1Model model=JSON.parseObject(jsonObject14.toString(),Mycour1Model.class);

                            try {

                                org.json.JSONObject jsonObject1=new org.json.JSONObject(jsonArray1.get(i).toString());

                                // Same filter as the first page: only rows whose info is longer
                                // than 10 characters are appended.
                                if(jsonObject1.has("info")&&jsonObject1.get("info").toString().length()>10){
                                    list.add(model);
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        anInt=anInt+10;
                        // loadComplete clears the loading flag and hides the footer, which allows
                        // the next onLoad.
                        adaper.notifyDataSetChanged();
                        listView.loadComplete();

                    } else {
                        // Called on a failed response too, so an error does not leave the list
                        // stuck loading, and scrolling to the end again retries the page.
                        listView.loadComplete();
                    }

                    break;

                    // 取第一条记录，mid为1时再请求人数
                    case 354:
                        Result1 result6=(Result1)msg.obj;

                        if(result6.getCode()==200){

                            JSONArray jsonArray = JSON.parseArray(result6.getData());
                            // data must be a JSON array. Only its first element is read, if any.
                            if(jsonArray.isEmpty()){
                                break;
                            }
                            JSONObject jsonObject=JSON.parseObject(jsonArray.get(0).toString());

                            if(jsonObject.get("mid").toString().equals("1")){
                                // Only when the first record's mid is "1" is a follow-up request
                                // sent, carrying the user id, the record's classid and the school
                                // id.
                                fragmentController.sendAsynMessage(425, String.valueOf(loginResult.getId()),jsonObject.get("classid").toString(),loginResult.getSchoolid());
                            }
                        }
                        break;
            }
        }
    };
}
