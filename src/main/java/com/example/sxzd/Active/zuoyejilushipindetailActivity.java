/*
 * Shows one assignment record: a header with the title, start and end times, status, participant
 * counts and assigner, followed by a paged list. The type extra selects the list content: "1"
 * reads video rows from the "vo" key, and "2" reads question rows from the "ti" key. onCreate
 * requests the first page; the tag 484 reply fills the header and creates the adapter. Scrolling
 * calls onLoad, whose tag 486 reply appends rows. Tapping a row opens a popup whose WebView is
 * filled by reply 488 or 490. All replies reach the Handler through onModelChanged, and offset is
 * shared by the first page and every later page.
 */
package com.example.sxzd.Active;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.zuoyejiludetailshipinAdaper;
import com.example.sxzd.Adapter.zuoyexitidetailAdaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.shitikumodel1;
import com.example.sxzd.Model.zuoyejilushipinModel;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class zuoyejilushipindetailActivity extends AppCompatActivity implements
        ModelChangeListener, MyListViewUtils.LoadListener {
    private String Vid;// 任务id
    private String type;//作业类型或者题库
    /**
     * classnum is set from the first reply and copied into each video row through setNum. Rows
     * appended later rely on it already being set.
     */
    private String classnum;//班级人数


    private MyListViewUtils listView;

    //头部相应的按钮
    private TextView textView;//作业名称
    private TextView textView2;//开始时间
    private TextView textView3;//总人数
    private TextView textView4;//状态
    private TextView textView5;//截止时间
    private TextView textView6;//已参与人数
    private TextView textView7;//未参与人数
    private TextView textView8;//布置人姓名


    private RLoginResult loginResult;

    private Button fanhui;
    private LoginController mlogincontroller;


    /**
     * Only one of list and list2 is used, depending on type. Later pages are appended to the same
     * list that was handed to the adapter, then notifyDataSetChanged redraws it.
     */
    private List<zuoyejilushipinModel> list = new ArrayList<zuoyejilushipinModel>();
    private zuoyejiludetailshipinAdaper adaper;


    private List<shitikumodel1> list2 = new ArrayList<>();
    private zuoyexitidetailAdaper adaper2;

    /**
     * popupWindow and webView always refer to the most recently opened popup. Replies 488 and 490
     * write into webView, so a reply lands in whichever popup was created last.
     */
    private PopupWindow popupWindow;
    private WebView webView;

    /**
     * The offset for the next page request grows by 10 after every page, whatever number of rows
     * came back. For example, after the first page it is 10, so the first onLoad asks for offset
     * 10 and the next for 20.
     */
    private int offset = 0;

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Result1 result;


            // 返回作业头部相应的信息
            if (msg.what == 484) {
                result = (Result1) msg.obj;
                // The reply holds "info" with the counts, "homework" with the title and times, and
                // "vo" or "ti" with the rows.
                JSONObject Json = JSON.parseObject(result.getData());
                JSONObject Json2 = JSON.parseObject(Json.get("info").toString());
                classnum = Json2.get("classnum").toString();//总人数
                JSONObject Json3 = JSON.parseObject(Json.get("homework").toString());
                textView.setText(Json3.get("title").toString());
                textView2.setText("开始时间: " + YearMon(Json3.get("starttime").toString()));


                String s = null;
                s = "总人数  <font color=\"#1E90FF\">" + Json2.get("classnum").toString() + "</font>  人";
                textView3.setText(Html.fromHtml(s));


                // Current time is taken in seconds to match starttime and endtime, which YearMon
                // also treats as seconds. Example: start 1000, end 2000, now 1500 gives in
                // progress. A now of exactly 2000 still counts as in progress, because the test is
                // a strict greater-than.
                Long times = System.currentTimeMillis() / 1000;
                if (Long.parseLong(Json3.get("starttime").toString()) > times) {
                    textView4.setText(Html.fromHtml("状态:  <font color=\"#FFC125\">未开始</font>"));
                } else if (times > Long.parseLong(Json3.get("endtime").toString())) {
                    textView4.setText(Html.fromHtml("状态:  <font color=\"#FF3030\">已截止</font>"));

                } else {
                    textView4.setText(Html.fromHtml("状态:  <font color=\"#1e90ef\">进行中</font>"));
                }
                textView5.setText("截止时间: " + YearMon(Json3.get("endtime").toString()));

                s = "已参与  <font color=\"#FFB90F\">" + Json2.get("cystu").toString() + "</font>  人";
                textView6.setText(Html.fromHtml(s));

                s = "未参与  <font color=\"#FF34B3\">" + Json2.get("wcystu").toString() + "</font>  人";
                textView7.setText(Html.fromHtml(s));

                // The assigner name comes from the logged-in user stored in the application, not
                // from this reply.
                textView8.setText("布置人: " + loginResult.getRealname());

                if (type.equals("1")) {
                    JSONObject Json4 = JSON.parseObject(Json.get("vo").toString());
                    JSONArray jsonArray1 = JSON.parseArray(Json4.get("rows").toString());
                    for (int i = 0; i < jsonArray1.size(); i++) {
                        zuoyejilushipinModel book1 = JSON.parseObject(jsonArray1.get(i).toString(), zuoyejilushipinModel.class);
                        book1.setNum(classnum);
                        list.add(book1);
                    }
                    // Advancing offset here means the first onLoad requests the second page at
                    // offset 10.
                    offset = offset + 10;
                    // The adapter is created only on this first reply; the load-more branch reuses
                    // it.
                    adaper = new zuoyejiludetailshipinAdaper(getBaseContext(), (ArrayList<zuoyejilushipinModel>) list);
                    adaper.setOnItemDeleteClickListener(new zuoyejiludetailshipinAdaper.onItemDeleteListener() {
                        @Override
                        public void onDeleteClick(int i) {


                            zuoyejilushipinModel book = list.get(i);
                            // Only rows whose mid parses below 20 open the popup; for other rows
                            // the tap does nothing.
                            if (Integer.parseInt(book.getMid()) < 20) {

                                LayoutInflater inflater2 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View view2 = inflater2.inflate(R.layout.zuoyeshipinpaiminglayout, null, false);
                                // Focusable is passed as true so the popup takes touches. The two
                                // setters then widen it from wrap-content height to full screen.
                                popupWindow = new PopupWindow(view2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                                popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                                webView = (WebView) view2.findViewById(R.id.web);
                                TextView textView = (TextView) view2.findViewById(R.id.textView677);
                                textView.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        popupWindow.dismiss();
                                    }
                                });
                                //获取作业排名内容
                                mlogincontroller.sendAsynMessage(487
                                        , book.getId());


                                // listView serves only as the anchor that supplies a window; the
                                // popup is centered with no offset.
                                popupWindow.showAtLocation(listView, Gravity.CENTER, 0, 0);
                            }


                        }
                    });
                    listView.setAdapter(adaper);

                }


                //题库的
                if (type.equals("2")) {


                    JSONObject Json4 = JSON.parseObject(Json.get("ti").toString());
                    JSONArray jsonArray1 = JSON.parseArray(Json4.get("rows").toString());
                    for (int i = 0; i < jsonArray1.size(); i++) {
                        shitikumodel1 book1 = JSON.parseObject(jsonArray1.get(i).toString(), shitikumodel1.class);
                        // "0" marks the row as collapsed; chakanClicked toggles it between "0" and
                        // "1".
                        book1.setIsexpend("0");
                        list2.add(book1);
                    }
                    offset = offset + 10;
                    adaper2 = new zuoyexitidetailAdaper(getBaseContext(), (ArrayList<shitikumodel1>) list2);
                    adaper2.setOnItemDeleteClickListener(new zuoyexitidetailAdaper.onItemDeleteListener() {
                        @Override
                        public void onDeleteClick(int i) {
                            shitikumodel1 book = list2.get(i);

                            LayoutInflater inflater2 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View view2 = inflater2.inflate(R.layout.zuoyeshipinpaiminglayout, null, false);
                            popupWindow = new PopupWindow(view2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                            webView = (WebView) view2.findViewById(R.id.web);
                            TextView textView = (TextView) view2.findViewById(R.id.textView677);
                            textView.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    popupWindow.dismiss();
                                }
                            });

                            // The shared popup layout is reused, so its title is relabeled for the
                            // question case.
                            TextView textView3 = (TextView) view2.findViewById(R.id.textView676);
                            textView3.setText("答题情况");
                            //获取答题情况内容
                            mlogincontroller.sendAsynMessage(489
                                    , book.getId());


                            popupWindow.showAtLocation(listView, Gravity.CENTER, 0, 0);

                        }

                        @Override
                        public void chakanClicked(int i) {
                            shitikumodel1 book = list2.get(i);
                            // The row flips between "0" and "1", then notifyDataSetChanged redraws
                            // the list so the adapter can show the new state.
                            if (book.getIsexpend().equals("0")) {
                                book.setIsexpend("1");
                            } else {
                                book.setIsexpend("0");
                            }
                            adaper2.notifyDataSetChanged();

                        }
                    });
                    listView.setAdapter(adaper2);
                }

            }


            //加载更多的返回信息
            if (msg.what == 486) {
                // This branch appends to the adapter created by the 484 reply, so a first page
                // must have arrived before it runs.
                result = (Result1) msg.obj;
                JSONObject Json = JSON.parseObject(result.getData());
                if (type.equals("1")) {
                    JSONObject Json4 = JSON.parseObject(Json.get("vo").toString());
                    JSONArray jsonArray1 = JSON.parseArray(Json4.get("rows").toString());
                    for (int i = 0; i < jsonArray1.size(); i++) {
                        zuoyejilushipinModel book1 = JSON.parseObject(jsonArray1.get(i).toString(), zuoyejilushipinModel.class);
                        book1.setNum(classnum);
                        list.add(book1);
                    }
                    offset = offset + 10;
                    adaper.notifyDataSetChanged();
                    // Reports the finished page back to MyListViewUtils.
                    listView.loadComplete();
                }
                if (type.equals("2")) {
                    JSONObject Json4 = JSON.parseObject(Json.get("ti").toString());
                    JSONArray jsonArray1 = JSON.parseArray(Json4.get("rows").toString());
                    for (int i = 0; i < jsonArray1.size(); i++) {
                        shitikumodel1 book1 = JSON.parseObject(jsonArray1.get(i).toString(), shitikumodel1.class);
                        book1.setIsexpend("0");
                        list2.add(book1);
                    }
                    offset = offset + 10;
                    adaper2.notifyDataSetChanged();
                    listView.loadComplete();
                }
            }


            //人员完成情况
            if (msg.what == 488) {
                result = (Result1) msg.obj;
                // Only code 200 loads the HTML; otherwise the popup's WebView stays empty.
                if (result.getCode() == 200) {
                    webView.loadDataWithBaseURL(null, result.getData(), "text/html", "UTF-8", null);
                }

            }


            //题库的返回信息
            if (msg.what == 490) {
                result = (Result1) msg.obj;
                if (result.getCode() == 200) {
                    webView.loadDataWithBaseURL(null, result.getData(), "text/html", "UTF-8", null);
                }

            }


        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zuoyejilushipindetail);
        //返回键，关闭界面
        fanhui = (Button) findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The login result is read once here and later supplies the assigner name.
        loginResult = ((SXZDApplication) getApplication()).mLoginResult;


        //获取传递过来的信息
        Intent intent = getIntent();
        Vid = intent.getStringExtra("vid");
        type = intent.getStringExtra("type");


        listView = (MyListViewUtils) findViewById(R.id.listmodel); //加载下方的主体listView
        // The list calls onLoad on this activity through the LoadListener interface.
        listView.setInteface(this);


        LayoutInflater inflater = LayoutInflater.from(getBaseContext());
        // The header is inflated without a parent and added to the list before handler 484 sets an
        // adapter.
        View view = inflater.inflate(R.layout.zuoyejiludetailshipinheadlayout, null);
        //按钮
        textView = (TextView) view.findViewById(R.id.textView666);
        textView2 = (TextView) view.findViewById(R.id.textView667);
        textView3 = (TextView) view.findViewById(R.id.textView668);
        textView4 = (TextView) view.findViewById(R.id.textView669);
        textView5 = (TextView) view.findViewById(R.id.textView670);
        textView6 = (TextView) view.findViewById(R.id.textView671);
        textView7 = (TextView) view.findViewById(R.id.textView672);
        textView8 = (TextView) view.findViewById(R.id.textView673);

        listView.addHeaderView(view);

        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        // Tag 483 sends the task id, a page size of "10" and an offset of "0".
        mlogincontroller.sendAsynMessage(483//根据任务id获取作业信息
                , Vid, "10", "0");


    }


    @Override
    public void onModelChanged(int requestTag, Object... args) {
        // Only args[0] is forwarded; each branch casts it to Result1.
        handler.obtainMessage(requestTag, args[0]).sendToTarget();
    }


    @Override
    public void onLoad() {
        // Tag 485 requests the next 10 rows from the current offset, and the tag 486 reply appends
        // them.
        mlogincontroller.sendAsynMessage(485//根据任务id获取作业信息
                , Vid, "10", String.valueOf(offset));

    }


    //时间戳转时间
    public static String YearMon(String inputTime) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        Long date = Long.valueOf(inputTime).longValue();
        int cc = Integer.parseInt(inputTime);
        // 1000L makes the multiplication long, so the milliseconds value does not overflow int.
        String res1 = sf.format(new Date(cc * 1000L));
        return res1;

    }


}
