/*
 * Shows a teacher's expandable list of groups and their child items, loaded through
 * LoginController, and lets the user add a whole group or one child to the 作业栏 and filter by
 * subject, grade and type. onCreate wires the views, reads the logged-in user from the application
 * object and sends the first two requests. Results come back through onModelChanged, which posts
 * them to the handler, so parsing and view updates run on the handler's thread. The fields xueke,
 * niaji and leixing hold the filter state: popup clicks change them, and every later request reads
 * them. Filter changes and returning from ZuoyelanjiukeActivity re-send requests 449 and 451, and
 * a successful 454 or 456 result re-sends 451.
 */
package com.example.sxzd.Active;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.jiukelistAdaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.jiukeModel2;
import com.example.sxzd.Model.jiukelistModel;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ModelChangeListener so the controller created in onCreate can report each result to
 * onModelChanged.
 */
public class JiaoshiJiukeActivity extends BaseActivity implements ModelChangeListener {
    private Button fanhui;
    private LoginController mlogincontroller;
    private RLoginResult loginResult;
    private ExpandableListView listView;
    private jiukelistAdaper demoAdapter;
    private PopupWindow popupWindow;
    private RelativeLayout layout;
    private TextView textView;
    private TextView textView2;
    private TextView textView3, textView4, textView5, textView6, textView7, textView9, textView8;
    /**
     * list1 holds one group per row of the 450 result, and list2 holds that row's children at the
     * same index, so list2.get(p) belongs to list1.get(p); list is only a scratch list that ends
     * up holding the last row's children.
     */
    private List<jiukelistModel> list1 = new ArrayList<>();
    private List<jiukeModel2> list = new ArrayList<>();
    private List<List<jiukeModel2>> list2 = new ArrayList<>();
    private String niaji = "";//筛选中的年级
    private String xueke = "chinese";//筛选中的学科
    private String leixing = "-1";//筛选中的类型
    /**
     * subject and types are index-aligned, so display label i maps to request value types[i]; the
     * popup loop assumes nine entries in each.
     */
    String[] subject = {"语文", "数学", "英语", "物理", "化学", "生物", "政治", "地理", "历史"};
    String[] types = {"chinese", "math", "english", "physics", "chemistry", "biology", "politics", "geography", "history"};


    /**
     * Handles the results that onModelChanged posts, keyed by msg.what, and expects msg.obj to be
     * a Result1 for every handled code; any other code is ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Result1 datas;
            switch (msg.what) {
                case 452:
                    datas = (Result1) msg.obj;
                    if (datas.getCode() == 200) {
                        // The data string must be a JSON object with a total field; if total is
                        // absent, get returns null and toString throws.
                        JSONObject jsonObject = JSON.parseObject(datas.getData());
                        textView.setText("作业栏：" + jsonObject.get("total").toString());
                    }
                    break;
                case 450:
                    datas = (Result1) msg.obj;
                    if (datas.getCode() == 200) {
                        // All three lists are replaced rather than cleared; the adapter listeners
                        // read the fields at click time, so they always index into the latest
                        // load.
                        list = new ArrayList<>();
                        list1 = new ArrayList<>();
                        list2 = new ArrayList<>();
                        JSONObject result = JSON.parseObject(datas.getData());
                        JSONArray jsonArray = (JSONArray) result.get("rows");
                        for (int i = 0; i < jsonArray.size(); i++) {
                            String joString = ((JSONObject) jsonArray.get(i)).toString();
                            jiukelistModel jiaoshijiukeModel = JSON.parseObject(joString, jiukelistModel.class);
                            // Every parsed group and child starts with isjiaru "0", so added marks
                            // come only from clicks since the last load and are not kept across
                            // reloads.
                            jiaoshijiukeModel.setIsjiaru("0");
                            list1.add(jiaoshijiukeModel);
                            // Each row carries its children as a JSON array string in info, parsed
                            // separately; for example, a row whose info holds two objects yields a
                            // list2 entry of size 2 at that row's index.
                            JSONArray jsonArray1 = JSON.parseArray(jiaoshijiukeModel.getInfo());
                            // A fresh list per row is needed; reusing one would put every row's
                            // children into a single shared list.
                            list = new ArrayList<>();
                            for (int j = 0; j < jsonArray1.size(); j++) {
                                jiukeModel2 jiaoshijiukeModel2 = JSON.parseObject(jsonArray1.get(j).toString(), jiukeModel2.class);
                                jiaoshijiukeModel2.setIsjiaru("0");
                                list.add(jiaoshijiukeModel2);
                            }
                            list2.add(list);
                        }
                        // A new adapter is built on each load and set on the list view, replacing
                        // the previous one.
                        demoAdapter = new jiukelistAdaper(list1, list2);
                        demoAdapter.setOnItemDeleteClickListener(new jiukelistAdaper.onItemDeleteListener() {
                            @Override
                            public void onjiaru1Clicked(int position) {
                                //加入作业栏
                                jiukelistModel l1 = list1.get(position);
                                // Adds a whole group: request 455 carries the group id with "0" in
                                // the child slot, and the group and all its children are marked
                                // "1" locally before any reply arrives.
                                mlogincontroller.sendAsynMessage(455, String.valueOf(loginResult.getId()), l1.getId(), "0", "1", xueke);
                                l1.setIsjiaru("1");
                                for (int j = 0; j < list2.get(position).size(); j++) {
                                    list2.get(position).get(j).setIsjiaru("1");
                                }
                                demoAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onJiaru2Clicked(int position, int i) {
                                jiukeModel2 jiukeModel2 = list2.get(position).get(i);
                                // Adds one child: the group slot is "0" and only this child's id
                                // is sent, so the parent group's own mark stays as it was.
                                mlogincontroller.sendAsynMessage(455, String.valueOf(loginResult.getId()), "0", jiukeModel2.getId(), "1", xueke);
                                jiukeModel2.setIsjiaru("1");
                                demoAdapter.notifyDataSetChanged();

                            }

                            @Override
                            public void onTianzhuanClick(int position) {
                                // Opens the detail screen for the group at this position, passing
                                // its id under the key ID.
                                Intent intent = new Intent(getBaseContext(), WeiclassDetailActivity.class);
                                intent.putExtra("type", "weiclass");
                                intent.putExtra("ID", list1.get(position).getId());
                                startActivity(intent);
                            }
                        });
                        listView.setAdapter(demoAdapter);
                    }
                    break;
                case 456:
                    datas = (Result1) msg.obj;
                    if (datas.getCode() == 200) {
                        // On success, re-sends request 451 for the current subject, the same call
                        // made after each grade or type change.
                        mlogincontroller.sendAsynMessage(451, String.valueOf(loginResult.getId()), "1", xueke, "50", "0");
                    }
                    break;
                case 454:
                    datas = (Result1) msg.obj;
                    if (datas.getCode() == 200) {
                        // Same follow-up as for 456: only the subject filter is sent with 451,
                        // never grade or type.
                        mlogincontroller.sendAsynMessage(451, String.valueOf(loginResult.getId()), "1", xueke, "50", "0");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //接收登录成功的返回值
        setContentView(R.layout.activity_jiaoshi_jiuke);
        // The application must already hold a login result, since getId is called on it here and
        // in many click handlers.
        loginResult = ((SXZDApplication) getApplication()).mLoginResult;
        fanhui = findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = findViewById(R.id.listView);
        listView.setDividerHeight(0);
        textView = findViewById(R.id.textView592);
        textView2 = findViewById(R.id.textView591);
        textView.setOnClickListener(new View.OnClickListener() {//作业栏跳转页面
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getBaseContext(), ZuoyelanjiukeActivity.class);
                intent.putExtra("mid", "1");
                intent.putExtra("subject", xueke);
                // Request code 1 is matched in onActivityResult to reload the data when this
                // screen returns.
                startActivityForResult(intent, 1);
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {//筛选
            @Override
            public void onClick(View view) {
                // Screen width is read each time the popup opens and drives the subject button
                // layout below.
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                int w = displayMetrics.widthPixels;
                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                @SuppressLint("InflateParams")
                View view1 = layoutInflater.inflate(R.layout.jiukeshaixuanlayout, null, false);
                // A new popup is inflated on every click and made focusable, then resized to fill
                // the screen in both directions.
                popupWindow = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                layout = view1.findViewById(R.id.layout1);
                // Builds the nine subject buttons, four per row; the tag keeps the index so the
                // click handler can look up types.
                for (int i = 0; i < 9; i++) {
                    TextView textView3 = new TextView(getBaseContext());
                    textView3.setText(subject[i]);
                    textView3.setTag(String.valueOf(i));
                    // With w = 1080, w * 0.6 gives 648, so each button is (648 - 200) / 4 = 112
                    // wide, while the column step uses width = (648 - 100) / 4 = 137.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(((int) (w * 0.6) - 200) / 4, 80);
                    int width = ((int) (w * 0.6) - 100) / 4;//被均分成4条的情况下，每条之间的间隔40，去掉间隔，除以4
                    // Column c = i % 4 starts at 40 * (c + 1) + 137 * c for w = 1080, giving 40,
                    // 217, 394 and 571; row r = i / 4 gets topMargin 50 + 100 * r, so the ninth
                    // subject sits alone at 40, 250.
                    lp.leftMargin = 40 * (i % 4 + 1) + width * (i % 4);
                    lp.topMargin = 50 + (i / 4) * 100;
                    textView3.setTextColor(0xFF666666);
                    // Only the button whose type equals the current xueke is highlighted; all
                    // others stay grey.
                    if (types[i].equals(xueke)) {
                        textView3.setTextColor(0xFF1E90EF);
                    }
                    textView3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // This textView3 is the loop's local variable, so each listener reads
                            // its own button's tag.
                            String t = textView3.getTag().toString();
                            xueke = types[Integer.parseInt(t)];
                            // A subject change sends requests 453 and 449 with the new subject but
                            // not 451.
                            mlogincontroller.sendAsynMessage(453, String.valueOf(loginResult.getId()), "0", "1", xueke);
                            mlogincontroller.sendAsynMessage(449, leixing, niaji, xueke, "50", "0");
                            popupWindow.dismiss();
                        }
                    });
                    layout.addView(textView3, lp);
                }

                // From here textView3 is the field again, not the loop's local, and holds the "all
                // grades" option.
                textView3 = view1.findViewById(R.id.textView526);
                // An empty niaji means no grade filter, and it is also the starting value.
                if (niaji.equals("")) {
                    textView3.setTextColor(0xFF1E90EF);
                }
                textView3.setOnClickListener(new View.OnClickListener() {//全部年级
                    @Override
                    public void onClick(View view) {
                        niaji = "";
                        // Each grade or type option sends 449 with all three filters, then 451,
                        // which carries only the subject.
                        mlogincontroller.sendAsynMessage(449, leixing, niaji, xueke, "50", "0");
                        mlogincontroller.sendAsynMessage(451, String.valueOf(loginResult.getId()), "1", xueke, "50", "0");
                        popupWindow.dismiss();
                    }
                });
                // Grade values "1", "2" and "3" are sent unchanged as the niaji argument of
                // request 449.
                textView4 = view1.findViewById(R.id.textView527);
                if (niaji.equals("1")) {
                    textView4.setTextColor(0xFF1E90EF);
                }
                textView4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        niaji = "1";
                        mlogincontroller.sendAsynMessage(449, leixing, niaji, xueke, "50", "0");
                        mlogincontroller.sendAsynMessage(451, String.valueOf(loginResult.getId()), "1", xueke, "50", "0");
                        popupWindow.dismiss();
                    }
                });
                textView5 = view1.findViewById(R.id.textView528);
                if (niaji.equals("2")) {
                    textView5.setTextColor(0xFF1E90EF);
                }
                textView5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        niaji = "2";
                        mlogincontroller.sendAsynMessage(449, leixing, niaji, xueke, "50", "0");
                        mlogincontroller.sendAsynMessage(451, String.valueOf(loginResult.getId()), "1", xueke, "50", "0");
                        popupWindow.dismiss();
                    }
                });
                textView6 = view1.findViewById(R.id.textView534);
                if (niaji.equals("3")) {
                    textView6.setTextColor(0xFF1E90EF);
                }
                textView6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        niaji = "3";
                        mlogincontroller.sendAsynMessage(449, leixing, niaji, xueke, "50", "0");
                        mlogincontroller.sendAsynMessage(451, String.valueOf(loginResult.getId()), "1", xueke, "50", "0");
                        popupWindow.dismiss();
                    }
                });
                textView7 = view1.findViewById(R.id.textView530);
                // leixing "-1" means no type filter and matches the default used in onCreate.
                if (leixing.equals("-1")) {
                    textView7.setTextColor(0xFF1E90EF);
                }
                textView7.setOnClickListener(new View.OnClickListener() {//全部
                    @Override
                    public void onClick(View view) {
                        leixing = "-1";
                        mlogincontroller.sendAsynMessage(449, leixing, niaji, xueke, "50", "0");
                        mlogincontroller.sendAsynMessage(451, String.valueOf(loginResult.getId()), "1", xueke, "50", "0");
                        popupWindow.dismiss();
                    }
                });
                textView8 = view1.findViewById(R.id.textView531);
                // "71" and "70" are passed as the type argument of 449 exactly as written.
                if (leixing.equals("71")) {
                    textView8.setTextColor(0xFF1E90EF);
                }
                textView8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        leixing = "71";
                        mlogincontroller.sendAsynMessage(449, leixing, niaji, xueke, "50", "0");
                        mlogincontroller.sendAsynMessage(451, String.valueOf(loginResult.getId()), "1", xueke, "50", "0");
                        popupWindow.dismiss();
                    }
                });
                textView9 = view1.findViewById(R.id.textView532);
                if (leixing.equals("70")) {
                    textView9.setTextColor(0xFF1E90EF);
                }
                textView9.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        leixing = "70";
                        mlogincontroller.sendAsynMessage(449, leixing, niaji, xueke, "50", "0");
                        mlogincontroller.sendAsynMessage(451, String.valueOf(loginResult.getId()), "1", xueke, "50", "0");
                        popupWindow.dismiss();
                    }
                });
                // Anchors the popup below the filter text that was tapped.
                popupWindow.showAsDropDown(view);
            }
        });


        //登陆机制
        mlogincontroller = new LoginController(this);
        // The listener is registered before the first requests so that their results reach
        // onModelChanged.
        mlogincontroller.setModelChangeListener(this);
        // The first 453 request uses an empty subject, while 449 uses the defaults "-1", "" and
        // "chinese", which match the initial field values.
        mlogincontroller.sendAsynMessage(453, String.valueOf(loginResult.getId()), "0", "1", "");
        mlogincontroller.sendAsynMessage(449, "-1", "", "chinese", "50", "0");
    }

    @Override
    public void onModelChanged(int state_CODE, Object... state_DATA) {
        // Only the first data element is forwarded as msg.obj; an empty data array would throw
        // here.
        handler.obtainMessage(state_CODE, state_DATA[0]).sendToTarget();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Runs whenever that screen returns, whatever the result code, and reloads both
                // requests with the current subject, grade and type.
                mlogincontroller.sendAsynMessage(449, leixing, niaji, xueke, "50", "0");
                mlogincontroller.sendAsynMessage(451, String.valueOf(loginResult.getId()), "1", xueke, "50", "0");
                break;
            // Other request codes are ignored.
            default:
        }
    }
}
