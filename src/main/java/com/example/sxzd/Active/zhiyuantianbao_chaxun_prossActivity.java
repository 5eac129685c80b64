/*
 * Loads a paged list of rows for a query described by intent extras, shows them through one of
 * three list adapters, and sends a request when a row's delete button is pressed. onCreate reads
 * type and type2 and sends the first request with offset 0. The handler takes the replies: case
 * 278 parses a page and builds the adapter, case 280 appends further pages, and case 282 answers
 * the delete button with a toast. onLoad repeats the query at the current offset whenever the list
 * wants more rows. The handler, the adapters and the delete listeners all share the list field.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.zhiyuantianbao_detail_pro2_Adaper;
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

public class zhiyuantianbao_chaxun_prossActivity extends BaseActivity implements ModelChangeListener, MyListViewUtils.LoadListener {

    private Button fanhui;    //返回按钮
    private RLoginResult loginResult;   //登陆数据
    private String benzhuan;
    private String pici;
    private String cid;
    private String schoolname;
    private String wenli;
    private String tdfwc;
    private String proid;
    private String cityid;
    private String chaofen;
    private String zhuanye;
    private String yuanxiaofen;
    /**
     * type decides which extras are read and which request slots carry values. type2 decides where
     * wenli comes from and which adapter is used, and it is copied onto every row as isxin.
     */
    private String type;    //传过来的
    private String type2;   //传过来的
    private LoginController mlogincontroller;
    private TextView name;
    private String year;
    private MyListViewUtils listView;
    /**
     * Offset of the next page, sent with every request. It rises by 10 after each reply whose code
     * is 200, so requests ask for 0, 10, 20 and so on, even when a page returned fewer than 10
     * rows.
     */
    private int offset = 0;
    /**
     * The single list behind whichever adapter gets built. Later pages are appended to it in
     * place, so notifyDataSetChanged is enough to show them, and the delete listeners index into
     * it by row position.
     */
    private List<zhiyuntianbao_detail_proModel> list=new ArrayList<>();
    private zhiyuantianbao_detail_pro_Adaper adaper;   //列表数据，自定义适配器
    private zhiyuantianbao_zhuanye_chaxun_Adaper adaper2;
    private zhiyuantianbao_detail_pro2_Adaper adaper3;
    /**
     * Created along with the activity on the main thread, so handleMessage runs there and may
     * touch views even if onModelChanged is called from another thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A later page. Its rows are appended, then the adapter chosen by the same type
                // and type2 rule as case 278 is refreshed. loadComplete runs even when the code is
                // not 200, so the list leaves its loading state after a failed page. The null
                // checks cover the case where the first page never built an adapter.
                case 280: //传过来的是专业信息2
                    Result1 infoResult=(Result1) msg.obj;

                    if(infoResult.getCode()==200){
                        //网络请求成功 取出结果
                        String result=infoResult.getData();
                        // The rows sit in the "rows" array inside the data object. Each element is
                        // serialised back to text and parsed into the model class.
                        JSONObject jsonObject = JSON.parseObject(result);
                        JSONArray jsonArray=JSON.parseArray(jsonObject.get("rows").toString());
                        for (int i=0;i<jsonArray.size();i++){
                            zhiyuntianbao_detail_proModel proModel=JSON.parseObject(jsonArray.get(i).toString(),zhiyuntianbao_detail_proModel.class);
                            proModel.setIsxin(type2);
                            list.add(proModel);
                        }
                        offset = offset + 10; //每次加载10条
                    }
                    if (type.equals("6")) {
                        if (adaper2 != null) adaper2.notifyDataSetChanged(); //数据改变刷新适配器
                        listView.loadComplete();    //数据加载完毕
                    } else {
                        if (type2.equals("1")){
                            if (adaper3 != null) adaper3.notifyDataSetChanged(); //数据改变刷新适配器
                            listView.loadComplete();    //数据加载完毕
                        }else {
                            if (adaper != null) adaper.notifyDataSetChanged(); //数据改变刷新适配器
                            listView.loadComplete();    //数据加载完毕
                        }
                    }

                    break;
                // The first page. Its rows are parsed as in case 280, then an adapter is built
                // over the shared list and attached. Type "6" gets
                // zhiyuantianbao_zhuanye_chaxun_Adaper; otherwise type2 "1" gets
                // zhiyuantianbao_detail_pro2_Adaper and any other type2 gets
                // zhiyuantianbao_detail_pro_Adaper. If the code is not 200, no adapter is set and
                // the list stays empty.
                case 278: //传过来的是专业信息
                    Result1 infoResult1=(Result1) msg.obj;

                    if(infoResult1.getCode()==200){
                        //网络请求成功 取出结果
                        String result=infoResult1.getData();
                        JSONObject jsonObject = JSON.parseObject(result);
                        JSONArray jsonArray=JSON.parseArray(jsonObject.get("rows").toString());
                        for (int i=0;i<jsonArray.size();i++){
                            zhiyuntianbao_detail_proModel proModel=JSON.parseObject(jsonArray.get(i).toString(),zhiyuntianbao_detail_proModel.class);
                            // Rows from the first page carry type2 as isxin. Case 280 sets it the
                            // same way.
                            proModel.setIsxin(type2);
                            list.add(proModel);
                        }
                        offset = offset + 10; //每次加载10条

                        if(type.equals("6")){
                            adaper2 = new zhiyuantianbao_zhuanye_chaxun_Adaper(getBaseContext(), (ArrayList) list);
                            // All three delete listeners send request 281 with the clicked row's
                            // id, the user id and the province id. The row itself is not removed
                            // from list here.
                            adaper2.setOnItemDeleteClickListener(new zhiyuantianbao_zhuanye_chaxun_Adaper.onItemDeleteListener() {
                                @Override
                                public void onDeleteClick(int i) {
                                    zhiyuntianbao_detail_proModel proModel=list.get(i);
                                    mlogincontroller.sendAsynMessage(281,proModel.getId(), String.valueOf(loginResult.getId()), String.valueOf(loginResult.getProvinceid()));


                                }
                            });
                            listView.setAdapter(adaper2);   //设置适配器
                        }else {
                            if (type2.equals("1")){

                                adaper3 = new zhiyuantianbao_detail_pro2_Adaper(getBaseContext(), (ArrayList) list);
                                // adaper3 takes the listener interface declared in
                                // zhiyuantianbao_detail_pro_Adaper, not one of its own.
                                adaper3.setOnItemDeleteClickListener(new zhiyuantianbao_detail_pro_Adaper.onItemDeleteListener() {
                                    @Override
                                    public void onDeleteClick(int i) {
                                        zhiyuntianbao_detail_proModel proModel=list.get(i);
                                        mlogincontroller.sendAsynMessage(281,proModel.getId(), String.valueOf(loginResult.getId()), String.valueOf(loginResult.getProvinceid()));

                                    }
                                });
                                listView.setAdapter(adaper3);   //设置适配器
                            }else{
                                adaper = new zhiyuantianbao_detail_pro_Adaper(getBaseContext(), (ArrayList) list);
                                adaper.setOnItemDeleteClickListener(new zhiyuantianbao_detail_pro_Adaper.onItemDeleteListener() {
                                    @Override
                                    public void onDeleteClick(int i) {
                                        zhiyuntianbao_detail_proModel proModel=list.get(i);
                                        mlogincontroller.sendAsynMessage(281,proModel.getId(), String.valueOf(loginResult.getId()), String.valueOf(loginResult.getProvinceid()));
                                    }
                                });
                                listView.setAdapter(adaper);   //设置适配器
                            }
                        }

                    }

                    break;
                // Data "1" shows a toast for a successful save and "2" one for a cancelled save.
                // Any other value, or a code other than 200, shows nothing and leaves the list as
                // it is.
                case 282:
                    Result1 saveResult=(Result1) msg.obj;

                    if(saveResult.getCode()==200){
                        //网络请求成功 取出结果
                        String saveid=saveResult.getData();

                        if(saveid.equals("1")){
                            Toast.makeText(getBaseContext(),"收藏成功",Toast.LENGTH_LONG).show();
                        }else if (saveid.equals("2")){
                            Toast.makeText(getBaseContext(),"取消收藏",Toast.LENGTH_LONG).show();

                        }
                        if (type.equals("6")){
                        }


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
        setContentView(R.layout.activity_zhiyuantianbao_chaxun_pross);
        fanhui=(Button)findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // loginResult must already be set on the application, because its id, province id and
        // subject feed every request.
        loginResult = ((SXZDApplication) getApplication()).mLoginResult;
        Intent intent = getIntent();
        // Both extras are compared with equals, so the caller must supply them. wenli is read from
        // the extras when type2 is "1", taken from the user's subject when it is "0", and stays
        // null for any other value.
        type = intent.getStringExtra("type");
        type2 = intent.getStringExtra("type2");
        if (type2.equals("1")){
            wenli = intent.getStringExtra("wenli");
        }
        if (type2.equals("0")){
            wenli = loginResult.getSubject();
        }
        name=(TextView)findViewById(R.id.weiclass_title);
        listView = (MyListViewUtils) findViewById(R.id.listmodel);
        listView.setInteface(this); //设置监听器
        //注册登陆事件监听器
        mlogincontroller = new LoginController(zhiyuantianbao_chaxun_prossActivity.this);
        // Registered before the first sendAsynMessage below, so replies from the controller reach
        // onModelChanged.
        mlogincontroller.setModelChangeListener(this);

        // Each numbered type branch reads its own extras, sets the title to the school name plus
        // the year, and sends request 277 at offset 0. The branches differ only in which argument
        // slots carry values: type 1 fills yuanxiaofen, 2 tdfwc, 3 chaofen, 4 cityid and proid,
        // and 5 and 7 proid, while the rest stay "0" or empty.
        if (type.equals("1")){
            benzhuan = intent.getStringExtra("benzhuan");
            year = intent.getStringExtra("year");
            pici = intent.getStringExtra("pici");
            yuanxiaofen = intent.getStringExtra("yuanxiaofen");
            cid= intent.getStringExtra("cid");
            schoolname= intent.getStringExtra("schoolname");
            name.setText(schoolname+year+"年录取");
            mlogincontroller.sendAsynMessage(277, String.valueOf(loginResult.getId()), "10", String.valueOf(offset), year, String.valueOf(loginResult.getProvinceid()),wenli, benzhuan, pici, "", "0","0", cid, yuanxiaofen, "", "", "","","9");

        }
        if (type.equals("2")){
            benzhuan = intent.getStringExtra("benzhuan");
            year = intent.getStringExtra("year");
            pici = intent.getStringExtra("pici");
            tdfwc = intent.getStringExtra("tdfwc");
            cid= intent.getStringExtra("cid");
            schoolname= intent.getStringExtra("schoolname");
            name.setText(schoolname+year+"年录取");
            mlogincontroller.sendAsynMessage(277, String.valueOf(loginResult.getId()), "10", String.valueOf(offset), year, String.valueOf(loginResult.getProvinceid()),wenli, benzhuan, pici, "", "0","0", cid, "", tdfwc, "", "","","9");
        }
        if (type.equals("4")){
            benzhuan = intent.getStringExtra("benzhuan");
            year = intent.getStringExtra("year");
            pici = intent.getStringExtra("pici");
            proid = intent.getStringExtra("proid");
            cityid = intent.getStringExtra("cityid");
            cid= intent.getStringExtra("cid");
            schoolname= intent.getStringExtra("schoolname");
            name.setText(schoolname+year+"年录取");
            mlogincontroller.sendAsynMessage(277, String.valueOf(loginResult.getId()), "10", String.valueOf(offset), year, String.valueOf(loginResult.getProvinceid()),wenli, benzhuan, pici, "", cityid,proid, cid, "", "", "", "","","9");
        }

        if (type.equals("5")){
            benzhuan = intent.getStringExtra("benzhuan");
            year = intent.getStringExtra("year");
            pici = intent.getStringExtra("pici");
            proid = intent.getStringExtra("proid");
            cid= intent.getStringExtra("cid");
            schoolname= intent.getStringExtra("schoolname");
            name.setText(schoolname+year+"年录取");
            mlogincontroller.sendAsynMessage(277, String.valueOf(loginResult.getId()), "10", String.valueOf(offset), year, String.valueOf(loginResult.getProvinceid()),wenli, benzhuan, pici, "", "0",proid, cid, "", "", "", "","","9");
        }
        // Type 6 reads the zhunaye and fenshu extras and shows a fixed title. It sends "0" for cid
        // and uses a longer argument list, with zhuanye, "6" and yuanxiaofen in slots that the
        // other types do not send.
        if (type.equals("6")){
            benzhuan = intent.getStringExtra("benzhuan");
            year = intent.getStringExtra("year");
            pici = intent.getStringExtra("pici");
            zhuanye = intent.getStringExtra("zhunaye");
            yuanxiaofen = intent.getStringExtra("fenshu");
            name.setText("查询结果");
            mlogincontroller.sendAsynMessage(277, String.valueOf(loginResult.getId()), "10", String.valueOf(offset), year, String.valueOf(loginResult.getProvinceid()),wenli, benzhuan, pici, "", "0","0", "0", "", "", "", zhuanye,"","6","",yuanxiaofen,"","");
        }
        if (type.equals("7")){
            benzhuan = intent.getStringExtra("benzhuan");
            year = intent.getStringExtra("year");
            pici = intent.getStringExtra("pici");

            proid = intent.getStringExtra("proid");
            cid= intent.getStringExtra("cid");
            schoolname= intent.getStringExtra("schoolname");
            name.setText(schoolname+year+"年录取");
            mlogincontroller.sendAsynMessage(277, String.valueOf(loginResult.getId()), "10", String.valueOf(offset), year, String.valueOf(loginResult.getProvinceid()),wenli, benzhuan, pici, "", "0",proid, cid, "", "", "", "","","9");
        }
        if (type.equals("3")){
            benzhuan = intent.getStringExtra("benzhuan");
            year = intent.getStringExtra("year");
            pici = intent.getStringExtra("pici");
            chaofen = intent.getStringExtra("chaofen");
            cid= intent.getStringExtra("cid");
            schoolname= intent.getStringExtra("schoolname");
            name.setText(schoolname+year+"年录取");
            mlogincontroller.sendAsynMessage(277, String.valueOf(loginResult.getId()), "10", String.valueOf(offset), year, String.valueOf(loginResult.getProvinceid()),wenli, benzhuan, pici, "", "0","0", cid, "", "", chaofen, "","","9");
        }
        // Type 11 passes the user's subject in place of wenli. If type matches none of the
        // branches, no request is sent and the list stays empty.
        if (type.equals("11")){
            benzhuan = intent.getStringExtra("benzhuan");
            year = intent.getStringExtra("year");
            pici = intent.getStringExtra("pici");
            cid= intent.getStringExtra("cid");
            schoolname= intent.getStringExtra("schoolname");
            name.setText(schoolname+year+"年录取");
            mlogincontroller.sendAsynMessage(277, String.valueOf(loginResult.getId()), "10", String.valueOf(offset), year, String.valueOf(loginResult.getProvinceid()),loginResult.getSubject(), benzhuan, pici, "", "0","0", cid, "", "", "", "","","9");
        }

    }

    @Override
    public void onModelChanged(int msgcode, Object... msgbody) {
        // Only the first element of msgbody is forwarded, as the Result1 that each case casts. The
        // message code becomes msg.what, which selects the handler case.
        handler.obtainMessage(msgcode, msgbody[0]).sendToTarget();
    }

    /**
     * Called by MyListViewUtils when more rows are wanted. For the same type it repeats the
     * onCreate request as code 279, using the fields onCreate stored and the current offset. For
     * example, after one successful page it asks from offset 10.
     */
    @Override
    public void onLoad() {
        if (type.equals("1")){
            mlogincontroller.sendAsynMessage(279, String.valueOf(loginResult.getId()), "10", String.valueOf(offset), year, String.valueOf(loginResult.getProvinceid()),wenli, benzhuan, pici, "", "0","0", cid, yuanxiaofen, "", "", "","","9");
        }
        if (type.equals("2")){
            mlogincontroller.sendAsynMessage(279, String.valueOf(loginResult.getId()), "10", String.valueOf(offset), year, String.valueOf(loginResult.getProvinceid()),wenli, benzhuan, pici, "", "0","0", cid, "", tdfwc, "", "","","9");
        }
        if (type.equals("4")){
            mlogincontroller.sendAsynMessage(279, String.valueOf(loginResult.getId()), "10", String.valueOf(offset), year, String.valueOf(loginResult.getProvinceid()),wenli, benzhuan, pici, "", cityid,proid, cid, "", "", "", "","","9");
        }
        if (type.equals("5")){
            mlogincontroller.sendAsynMessage(279, String.valueOf(loginResult.getId()), "10", String.valueOf(offset), year, String.valueOf(loginResult.getProvinceid()),wenli, benzhuan, pici, "", "0",proid, cid, "", "", "", "","","9");
        }
        if (type.equals("6")){
            mlogincontroller.sendAsynMessage(279, String.valueOf(loginResult.getId()), "10", String.valueOf(offset), year, String.valueOf(loginResult.getProvinceid()), wenli, benzhuan, pici, "", "0","0", "0", "", "", "", zhuanye,"","6","",yuanxiaofen,"","");
        }
        if (type.equals("7")){
            mlogincontroller.sendAsynMessage(279, String.valueOf(loginResult.getId()), "10", String.valueOf(offset), year, String.valueOf(loginResult.getProvinceid()), wenli, benzhuan, pici, "", "0",proid, cid, "", "", "", "","","9");
        }
        if (type.equals("3")){
            mlogincontroller.sendAsynMessage(279, String.valueOf(loginResult.getId()), "10", String.valueOf(offset), year, String.valueOf(loginResult.getProvinceid()), wenli, benzhuan, pici, "", "0","0", cid, "", "", chaofen, "","","9");
        }
        if (type.equals("11")){
            mlogincontroller.sendAsynMessage(279, String.valueOf(loginResult.getId()), "10", String.valueOf(offset), year, String.valueOf(loginResult.getProvinceid()),loginResult.getSubject(), benzhuan, pici, "", "0","0", cid, "", "", "", "","","9");
        }
    }
}
