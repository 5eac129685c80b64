/*
 * Shows a paged list of admission records for one query chosen by the "type" extra, and lets the
 * user narrow a major-name query by subjects. onCreate reads the extras for that type and sends
 * the first-page request through LoginController. Replies come back through onModelChanged into
 * the handler, which builds the list and adapter (278), appends further pages (280) or reports a
 * favorite toggle (282). onLoad, called by the list when it wants more rows, repeats the type's
 * request at the offset in anInt, and the sent and shown subject fields keep later pages on the
 * subjects of the page on screen.
 */
package com.example.sxzd.Active;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.example.sxzd.Adapter.zhiyuantianbao_detail_pro_Adaper;
import com.example.sxzd.Adapter.zhiyuantianbao_zhuanye_chaxun_Adaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.zhiyuntianbao_detail_proModel;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ModelChangeListener so the controller created in onCreate reports its results here,
 * and LoadListener so the custom list view can ask for more rows through onLoad.
 */
public class zhiyuantianbao_chanxun_pro2Activity extends BaseActivity implements ModelChangeListener, MyListViewUtils.LoadListener {
    private Button fanhui;
    private RLoginResult loginResult;
    private MyListViewUtils listView;
    private LoginController mlogincontroller;
    /**
     * Query values copied from the Intent in onCreate; each type reads only some of them and the
     * rest stay null. They are fields because onLoad sends them again for every later page.
     */
    private String type,year,benzhuan,pici,cid,wenli,type2,yuanxiaofen,schoolname,proid,cityid,zhuanye,tdfwc,chaofen;
    private TextView name,xuanke;
    private Toolbar toolbar;
    private PopupWindow popupWindow;
    /**
     * Views of the subject popup, looked up again each time it is inflated: textView is the
     * clear-all option, textView2 and textView3 choose between 物理 and 历史, textView4 to textView7
     * are the four further subjects, textView8 cancels and textView9 confirms.
     */
    private TextView textView,textView2,textView3,textView4,textView5,textView6,textView7,textView8,textView9;
    /**
     * Current popup choices: sxkm holds at most one of 物理 or 历史, and zxkm is built from zxArr only
     * when 确定 is pressed. An empty string means nothing is chosen, and the click handlers compare
     * against it with equals.
     */
    private String sxkm="",zxkm="";
    /**
     * Subjects sent with the last 确定 request, and those of the first page now on display.
     */
    private String sentSxkm="",sentZxkm="",shownSxkm="",shownZxkm="";
    /**
     * Further subjects in the order they were picked, kept to at most two by the click handlers;
     * that order decides the order inside zxkm.
     */
    private List<String> zxArr = new ArrayList<>();
    /**
     * Offset of the next page: 0 for the first request, set to 10 when a first page arrives and
     * raised by 10 for each appended page.
     */
    private int anInt = 0;
    /**
     * 1 while the clear-all option is highlighted, else 0; any subject tap drops it back to 0.
     */
    private int isexpend = 0;
    /**
     * Adapter for every type except "6"; a new one is created with each first page.
     */
    private zhiyuantianbao_detail_pro_Adaper adaper;
    /**
     * Rows on display; replaced by a new list on each first page and appended to on later pages.
     */
    private List<zhiyuntianbao_detail_proModel> list = new ArrayList<>();
    /**
     * Adapter used only when type is "6".
     */
    private zhiyuantianbao_zhuanye_chaxun_Adaper adaper2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhiyuantianbao_chanxun_pro2);
        fanhui = (Button) findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Login data kept in the application object; its id, province id and subject go into every
        // request, so this screen needs a logged-in user.
        loginResult = ((SXZDApplication) this.getApplication()).mLoginResult;
        Intent intent = this.getIntent();
        type = intent.getStringExtra("type");
        type2 = intent.getStringExtra("type2");
        // type2 decides where wenli comes from: "1" takes it from the Intent and "0" from the
        // logged-in subject; any other value leaves wenli null.
        if (type2.equals("1")){
            wenli = intent.getStringExtra("wenli");
        }
        if (type2.equals("0")){
            wenli = loginResult.getSubject();
        }

        name = (TextView) findViewById(R.id.weiclass_title);
        listView = (MyListViewUtils) findViewById(R.id.listmodel);
        // Both listeners point at this activity: the list calls onLoad when it needs more rows,
        // and the controller calls onModelChanged with each result.
        listView.setInteface(this);
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        toolbar = (Toolbar) findViewById(R.id.zixun);
        xuanke = (TextView) findViewById(R.id.button40);
        // Each tap inflates a new popup with new views, but sxkm, zxArr and isexpend are fields,
        // so earlier choices stay in effect while the new views start from the colors in the
        // layout.
        xuanke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater manager = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = manager.inflate(R.layout.xuankelayout,null,false);
                // The last argument makes the popup focusable, so it takes input until it is
                // dismissed.
                popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
                textView = (TextView) view.findViewById(R.id.textView735);
                textView2 = (TextView) view.findViewById(R.id.textView193);
                textView3 = (TextView) view.findViewById(R.id.textView194);
                textView4 = (TextView) view.findViewById(R.id.textView196);
                textView5 = (TextView) view.findViewById(R.id.textView197);
                textView6 = (TextView) view.findViewById(R.id.textView198);
                textView7 = (TextView) view.findViewById(R.id.textView199);
                textView8 = (TextView) view.findViewById(R.id.textView736);
                textView9 = (TextView) view.findViewById(R.id.textView737);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // First tap selects clear-all: it empties both subject fields, starts a
                        // fresh zxArr and greys all six subject views. A second tap only
                        // unhighlights it; the cleared choices are not restored.
                        if (isexpend == 0){
                            textView.setTextColor(0xFF1E90EF);
                            sxkm ="";
                            zxkm ="";
                            zxArr = new ArrayList<>();
                            textView2.setTextColor(0xFF666666);
                            textView3.setTextColor(0xFF666666);
                            textView4.setTextColor(0xFF666666);
                            textView5.setTextColor(0xFF666666);
                            textView6.setTextColor(0xFF666666);
                            textView7.setTextColor(0xFF666666);
                            isexpend =1;
                        }else {
                            textView.setTextColor(0xFF666666);
                            isexpend =0;
                        }
                    }
                });
                //物理
                textView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // sxkm holds one subject: a tap with nothing chosen selects 物理, a tap on
                        // 物理 clears it, and a tap while 历史 is chosen switches to 物理 and greys the
                        // 历史 view.
                        if (sxkm.equals("")){
                            sxkm="物理";
                            textView2.setTextColor(0xFF1E90EF);
                        }else if (sxkm.equals("物理")){
                            sxkm="";
                            textView2.setTextColor(0xFF666666);
                        }else {
                            sxkm="物理";
                            textView2.setTextColor(0xFF1E90EF);
                            textView3.setTextColor(0xFF666666);
                        }
                        // Any subject tap ends the clear-all state, so clear-all and a subject are
                        // never highlighted together.
                        if (isexpend==1){
                            textView.setTextColor(0xFF666666);
                            isexpend =0;
                        }

                    }
                });
                //历史
                textView3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same three cases as the 物理 handler, with the roles of the two views
                        // swapped.
                        if (sxkm.equals("")){
                            sxkm="历史";
                            textView3.setTextColor(0xFF1E90EF);
                        }else if (sxkm.equals("历史")){
                            sxkm="";
                            textView3.setTextColor(0xFF666666);

                        }else {
                            sxkm="历史";
                            textView3.setTextColor(0xFF1E90EF);
                            textView2.setTextColor(0xFF666666);
                        }
                        if (isexpend==1){
                            textView.setTextColor(0xFF666666);
                            isexpend =0;
                        }
                    }
                });
                //化学
                textView4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // At most two further subjects: below two, a tap toggles 化学 in or out; at
                        // two, a tap can only remove it. Example: with 生物 and 政治 picked, tapping
                        // 化学 does nothing until one of them is removed.
                        if (zxArr.size()<2){
                            if (!zxArr.contains("化学")){
                                textView4.setTextColor(0xFF1E90EF);
                                zxArr.add("化学");
                            }else if (zxArr.contains("化学")){
                                textView4.setTextColor(0xFF666666);
                                zxArr.remove("化学");
                            }
                        }else {
                            if (zxArr.contains("化学")){
                                textView4.setTextColor(0xFF666666);
                                zxArr.remove("化学");
                            }
                        }
                        if (isexpend==1){
                            textView.setTextColor(0xFF666666);
                            isexpend =0;
                        }
                    }
                });
                //生物
                textView5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same two-item rule as for 化学, applied to 生物; the 政治 and 地理 handlers
                        // below follow it too.
                        if (zxArr.size()<2){
                            if (!zxArr.contains("生物")){
                                textView5.setTextColor(0xFF1E90EF);
                                zxArr.add("生物");
                            }else if (zxArr.contains("生物")){
                                textView5.setTextColor(0xFF666666);
                                zxArr.remove("生物");
                            }
                        }else {
                            if (zxArr.contains("生物")){
                                textView5.setTextColor(0xFF666666);
                                zxArr.remove("生物");
                            }
                        }
                        if (isexpend==1){
                            textView.setTextColor(0xFF666666);
                            isexpend =0;
                        }
                    }
                });
                //政治
                textView6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (zxArr.size()<2){
                            if (!zxArr.contains("政治")){
                                textView6.setTextColor(0xFF1E90EF);
                                zxArr.add("政治");
                            }else if (zxArr.contains("政治")){
                                textView6.setTextColor(0xFF666666);
                                zxArr.remove("政治");
                            }
                        }else {
                            if (zxArr.contains("政治")){
                                textView6.setTextColor(0xFF666666);
                                zxArr.remove("政治");
                            }
                        }
                        if (isexpend==1){
                            textView.setTextColor(0xFF666666);
                            isexpend =0;
                        }
                    }
                });
                //地理
                textView7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (zxArr.size()<2){
                            if (!zxArr.contains("地理")){
                                textView7.setTextColor(0xFF1E90EF);
                                zxArr.add("地理");
                            }else if (zxArr.contains("地理")){
                                textView7.setTextColor(0xFF666666);
                                zxArr.remove("地理");
                            }
                        }else {
                            if (zxArr.contains("地理")){
                                textView7.setTextColor(0xFF666666);
                                zxArr.remove("地理");
                            }
                        }
                        if (isexpend==1){
                            textView.setTextColor(0xFF666666);
                            isexpend =0;
                        }
                    }
                });
                //取消
                textView8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only closes the popup; choices made in it stay in sxkm and zxArr
                        // and are used by the next 确定.
                        popupWindow.dismiss();
                    }
                });
                //确定
                textView9.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // zxkm is rebuilt from zxArr in pick order, joined by ";": picking 地理 then
                        // 化学 gives "地理;化学", one pick gives that name alone, and none gives an
                        // empty string.
                        if (zxArr.size() ==0){
                            zxkm = "";
                        }
                        if (zxArr.size() ==1){
                            zxkm = zxArr.get(0);
                        }
                        if (zxArr.size() ==2){
                            zxkm = zxArr.get(0)+";"+zxArr.get(1);
                        }
                        // Recorded now but copied to the shown fields only when a first page
                        // succeeds, so onLoad keeps asking for the subjects of the list on screen.
                        sentSxkm = sxkm;
                        sentZxkm = zxkm;
                        // Requests a new first page at offset "0" with the argument layout of the
                        // type "6" request in onCreate, whatever type this screen was opened with.
                        mlogincontroller.sendAsynMessage(277, loginResult.getId()+"",
                                "10",
                                "0",year,
                                loginResult.getProvinceid()+"",
                                wenli,
                                benzhuan,
                                pici,"","0","0","0","","","",zhuanye,"","6","",yuanxiaofen,sxkm,zxkm);
                        popupWindow.dismiss();
                    }
                });
                // Anchored under the toolbar and stretched to full width by the MATCH_PARENT width
                // given above.
                popupWindow.showAsDropDown(toolbar);
            }
        });


        // Each type branch reads its own extras and sends message 277 with offset anInt, still 0
        // here. The same argument list is repeated in onLoad with message 279, so a change to one
        // branch must be made in both places.
        if (type.equals("1")){
            benzhuan = intent.getStringExtra("benzhuan");
            year = intent.getStringExtra("year");
            pici = intent.getStringExtra("pici");
            yuanxiaofen = intent.getStringExtra("yuanxiaofen");
            cid = intent.getStringExtra("cid");
            schoolname = intent.getStringExtra("schoolname");
            name.setText(schoolname+year+"年录取");
            mlogincontroller.sendAsynMessage(277, loginResult.getId()+"",
                    "10",
                    anInt+"",year, String.valueOf(loginResult.getProvinceid()),
                    wenli,
                    benzhuan,
                    pici,"","0","0",cid,yuanxiaofen,"","","","","9");
        }
        // Like type "1", but tdfwc goes in the slot after the one where type "1" puts yuanxiaofen.
        if (type.equals("2")){
            benzhuan = intent.getStringExtra("benzhuan");
            year = intent.getStringExtra("year");
            pici = intent.getStringExtra("pici");
            tdfwc = intent.getStringExtra("tdfwc");
            cid = intent.getStringExtra("cid");
            schoolname = intent.getStringExtra("schoolname");
            name.setText(schoolname+year+"年录取");
            mlogincontroller.sendAsynMessage(277, loginResult.getId()+"",
                    "10",
                    anInt+"",year, String.valueOf(loginResult.getProvinceid()),
                    wenli,
                    benzhuan,
                    pici,"","0","0",cid,"",tdfwc,"","","","9");
        }
        // Type "4" is the only one that sends cityid: cityid and proid fill the two slots after
        // the empty string, where types "5" and "7" send "0" and proid.
        if (type.equals("4")){
            benzhuan = intent.getStringExtra("benzhuan");
            year = intent.getStringExtra("year");
            pici = intent.getStringExtra("pici");
            proid = intent.getStringExtra("proid");
            cityid = intent.getStringExtra("cityid");
            cid = intent.getStringExtra("cid");
            schoolname = intent.getStringExtra("schoolname");
            name.setText(schoolname+year+"年录取");
            mlogincontroller.sendAsynMessage(277, loginResult.getId()+"",
                    "10",
                    anInt+"",year, String.valueOf(loginResult.getProvinceid()),
                    wenli,
                    benzhuan,
                    pici,"",cityid,proid,cid,"","","","","","9");
        }
        // Types "5" and "7" read the same extras and send identical requests, here and in onLoad.
        if (type.equals("5")){
            benzhuan = intent.getStringExtra("benzhuan");
            year = intent.getStringExtra("year");
            pici = intent.getStringExtra("pici");
            proid = intent.getStringExtra("proid");
            cid = intent.getStringExtra("cid");
            schoolname = intent.getStringExtra("schoolname");
            name.setText(schoolname+year+"年录取");
            mlogincontroller.sendAsynMessage(277, loginResult.getId()+"",
                    "10",
                    anInt+"",year, String.valueOf(loginResult.getProvinceid()),
                    wenli,
                    benzhuan,
                    pici,"","0",proid,cid,"","","","","","9");
        }
        // Type "6" is the major-name query: it reads the "zhunaye" and "fenshu" extras and uses a
        // fixed title. It is the only branch that sends the subject filter, here the empty initial
        // sxkm and zxkm, which match the empty sent and shown fields.
        if (type.equals("6")){
            benzhuan = intent.getStringExtra("benzhuan");
            year = intent.getStringExtra("year");
            pici = intent.getStringExtra("pici");
            zhuanye = intent.getStringExtra("zhunaye");
            yuanxiaofen = intent.getStringExtra("fenshu");
            name.setText("按专业名称查询");
            mlogincontroller.sendAsynMessage(277, loginResult.getId()+"",
                    "10",
                    anInt+"",year, String.valueOf(loginResult.getProvinceid()),
                    wenli,
                    benzhuan,
                    pici,"","0","0","0","","","",zhuanye,"","6","",yuanxiaofen,sxkm,zxkm);
        }
        if (type.equals("7")){
            benzhuan = intent.getStringExtra("benzhuan");
            year = intent.getStringExtra("year");
            pici = intent.getStringExtra("pici");
            proid = intent.getStringExtra("proid");
            cid = intent.getStringExtra("cid");
            schoolname = intent.getStringExtra("schoolname");
            name.setText(schoolname+year+"年录取");
            mlogincontroller.sendAsynMessage(277, loginResult.getId()+"",
                    "10",
                    anInt+"",year, String.valueOf(loginResult.getProvinceid()),
                    wenli,
                    benzhuan,
                    pici,"","0",proid,cid,"","","","","","9");
        }
        // Types "1", "2" and "3" put yuanxiaofen, tdfwc and chaofen in the first, second and third
        // slot after cid.
        if (type.equals("3")){
            benzhuan = intent.getStringExtra("benzhuan");
            year = intent.getStringExtra("year");
            pici = intent.getStringExtra("pici");
            chaofen = intent.getStringExtra("chaofen");
            cid = intent.getStringExtra("cid");
            schoolname = intent.getStringExtra("schoolname");
            name.setText(schoolname+year+"年录取");
            mlogincontroller.sendAsynMessage(277, loginResult.getId()+"",
                    "10",
                    anInt+"",year, String.valueOf(loginResult.getProvinceid()),
                    wenli,
                    benzhuan,
                    pici,"","0","0",cid,"","",chaofen,"","","9");
        }
        // Type "11" sends the logged-in subject in place of wenli, both here and in onLoad.
        if (type.equals("11")){
            benzhuan = intent.getStringExtra("benzhuan");
            year = intent.getStringExtra("year");
            pici = intent.getStringExtra("pici");
            cid = intent.getStringExtra("cid");
            schoolname = intent.getStringExtra("schoolname");
            name.setText(schoolname+year+"年录取");
            mlogincontroller.sendAsynMessage(277, loginResult.getId()+"",
                    "10",
                    anInt+"",year, String.valueOf(loginResult.getProvinceid()),
                    loginResult.getSubject(),
                    benzhuan,
                    pici,"","0","0",cid,"","","","","","9");
        }
    }
    /**
     * The handler takes the looper of the thread that builds the activity, the main thread, so
     * handleMessage can update views whichever thread onModelChanged runs on.
     */
    private  Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 278:
                    Result1 resultstr = (Result1) msg.obj;
                    // Only code 200 is handled; any other reply leaves the old list, adapter and
                    // offset in place.
                    if (resultstr.getCode() == 200) {
                        list = new ArrayList<>();
                        // data is a JSON object string whose "rows" field holds the records; each
                        // row is mapped to a model and marked with setIsxin("1") before display.
                        JSONArray array = JSON.parseArray(JSON.parseObject(resultstr.getData()).get("rows").toString());
                        for (int x=0;x<array.size();x++){
                            zhiyuntianbao_detail_proModel model = JSON.parseObject(array.get(x).toString(),zhiyuntianbao_detail_proModel.class);
                            model.setIsxin("1");
                            list.add(model);
                        }
                        // The offset is set to 10 however many rows arrived, so after a first page
                        // of 7 rows the next request still starts at 10.
                        anInt = 10;
                        // Copied only here, after a successful first page, so a failed 确定 request
                        // leaves onLoad on the subjects already on screen.
                        shownSxkm = sentSxkm;
                        shownZxkm = sentZxkm;
                        // Type "6" gets its own adapter class; both adapters receive the new list
                        // and the same favorite callback.
                        if (type.equals("6")){
                            adaper2 = new zhiyuantianbao_zhuanye_chaxun_Adaper(getBaseContext(),(ArrayList) list);
                            // onDeleteClick sends message 281 with the row's id, the user id and
                            // the province id; the 282 case reports whether a favorite was added
                            // or removed.
                            adaper2.setOnItemDeleteClickListener(new zhiyuantianbao_zhuanye_chaxun_Adaper.onItemDeleteListener() {
                                @Override
                                public void onDeleteClick(int i) {
                                    // Index i is looked up in the list field at click time, which
                                    // stays the list this adapter was built with until the next
                                    // first page replaces both.
                                    zhiyuntianbao_detail_proModel model = list.get(i);
                                    mlogincontroller.sendAsynMessage(281,model.getId(), loginResult.getId()+"",loginResult.getProvinceid()+"");

                                }
                            });
                            listView.setAdapter(adaper2);
                        }else {
                            adaper = new zhiyuantianbao_detail_pro_Adaper(getBaseContext(),(ArrayList) list);
                            adaper.setOnItemDeleteClickListener(new zhiyuantianbao_detail_pro_Adaper.onItemDeleteListener() {
                                @Override
                                public void onDeleteClick(int i) {
                                    zhiyuntianbao_detail_proModel model = list.get(i);
                                    mlogincontroller.sendAsynMessage(281,model.getId(), loginResult.getId()+"",loginResult.getProvinceid()+"");

                                }
                            });
                            listView.setAdapter(adaper);
                        }

                    }
                    break;
                // Rows are appended to the list object handed to the current adapter; reassigning
                // list here would leave that adapter holding the old object.
                case 280:
                    Result1 resultstr2 = (Result1) msg.obj;
                    if (resultstr2.getCode() == 200) {
                        JSONArray array = JSON.parseArray(JSON.parseObject(resultstr2.getData()).get("rows").toString());
                        for (int x=0;x<array.size();x++){
                            zhiyuntianbao_detail_proModel model = JSON.parseObject(array.get(x).toString(),zhiyuntianbao_detail_proModel.class);
                            model.setIsxin("1");
                            list.add(model);
                        }
                        // The offset rises by 10 per successful page, for example 10 after the
                        // first page and 20 after one appended page. A failed page keeps the
                        // offset, so the next onLoad asks for the same rows again.
                        anInt = anInt+10;
                    }
                    // Runs even when the code is not 200, so the list's loading state is always
                    // closed. The null checks cover a page that arrives before any first page has
                    // built an adapter.
                    if (type.equals("6")){
                        if (adaper2 != null) adaper2.notifyDataSetChanged();
                        listView.loadComplete();
                    }else {
                        if (adaper != null) adaper.notifyDataSetChanged();
                        listView.loadComplete();
                    }
                    break;
                case 282:
                    Result1 resultstr3 = (Result1) msg.obj;
                    // data is "1" when a favorite was added and "2" when it was removed; any other
                    // value shows no message but still refreshes the adapter.
                    if (resultstr3.getCode() == 200) {
                        String isxin = resultstr3.getData();
                        if (isxin.equals("1")){
                            Toast.makeText(getBaseContext(),"收藏成功",Toast.LENGTH_LONG).show();
                        }else if (isxin.equals("2")){
                            Toast.makeText(getBaseContext(),"取消收藏",Toast.LENGTH_LONG).show();
                        }
                        if (type.equals("6")){
                            adaper2.notifyDataSetChanged();
                        }else {
                            adaper.notifyDataSetChanged();
                        }
                    }
                    break;

            }
        }
    };
    /**
     * Forwards every controller result to the handler with args[0] as msg.obj, so it needs at
     * least one argument. The handler casts it to Result1 for the ids it handles and ignores all
     * other ids.
     */
    @Override
    public void onModelChanged(int messageid, Object... args) {
        handler.obtainMessage(messageid, args[0]).sendToTarget();
    }
    /**
     * Called by the list view when it wants more rows. Each branch repeats its onCreate request
     * with message 279 and the current anInt offset. A type without a branch sends nothing.
     */
    @Override
    public void onLoad() {
        //刷新加载数据需要执行的任务，一般是网络请求等操作
        if (type.equals("1")){
            mlogincontroller.sendAsynMessage(279, loginResult.getId()+"",
                    "10",
                    anInt+"",year, String.valueOf(loginResult.getProvinceid()),
                    wenli,
                    benzhuan,
                    pici,"","0","0",cid,yuanxiaofen,"","","","","9");
        }
        if (type.equals("2")){
            mlogincontroller.sendAsynMessage(279, loginResult.getId()+"",
                    "10",
                    anInt+"",year, String.valueOf(loginResult.getProvinceid()),
                    wenli,
                    benzhuan,
                    pici,"","0","0",cid,"",tdfwc,"","","","9");
        }
        if (type.equals("4")){
            mlogincontroller.sendAsynMessage(279, loginResult.getId()+"",
                    "10",
                    anInt+"",year, String.valueOf(loginResult.getProvinceid()),
                    wenli,
                    benzhuan,
                    pici,"",cityid,proid,cid,"","","","","","9");
        }
        if (type.equals("5")){
            mlogincontroller.sendAsynMessage(279, loginResult.getId()+"",
                    "10",
                    anInt+"",year, String.valueOf(loginResult.getProvinceid()),
                    wenli,
                    benzhuan,
                    pici,"","0",proid,cid,"","","","","","9");
        }
        // This also sends the subjects of the first page on display, so later pages follow the
        // same query.
        if (type.equals("6")){
            mlogincontroller.sendAsynMessage(279, loginResult.getId()+"",
                    "10",
                    anInt+"",year, String.valueOf(loginResult.getProvinceid()),
                    wenli,
                    benzhuan,
                    pici,"","0","0","0","","","",zhuanye,"","6","",yuanxiaofen,shownSxkm,shownZxkm);
        }
        if (type.equals("7")){
            mlogincontroller.sendAsynMessage(279, loginResult.getId()+"",
                    "10",
                    anInt+"",year, String.valueOf(loginResult.getProvinceid()),
                    wenli,
                    benzhuan,
                    pici,"","0",proid,cid,"","","","","","9");
        }
        if (type.equals("3")){
            mlogincontroller.sendAsynMessage(279, loginResult.getId()+"",
                    "10",
                    anInt+"",year, String.valueOf(loginResult.getProvinceid()),
                    wenli,
                    benzhuan,
                    pici,"","0","0",cid,"","",chaofen,"","","9");
        }
        if (type.equals("11")){
            mlogincontroller.sendAsynMessage(279, loginResult.getId()+"",
                    "10",
                    anInt+"",year, String.valueOf(loginResult.getProvinceid()),
                    loginResult.getSubject(),
                    benzhuan,
                    pici,"","0","0",cid,"","","","","","9");
        }
    }
}
