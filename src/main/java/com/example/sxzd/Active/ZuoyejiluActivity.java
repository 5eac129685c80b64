/*
 * Shows a paged list of the logged-in user's homework records, filtered by a category id (mid) and
 * a status picked in a popup. Requests go out through LoginController with numeric ids, and
 * onModelChanged forwards each reply to the handler. The handler treats 478 as a fresh first page,
 * 480 as an appended page and 484 as a document to open. onLoad asks for the next page from the
 * current offset. The fields mid, status and offset are filter state shared by every request, and
 * any filter change restarts paging at offset 0.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.zuoyejiluAdaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.MyzuoyeModel;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the controller's reply listener and the list view's load listener, so both kinds
 * of callback land in this one object.
 */
public class ZuoyejiluActivity extends AppCompatActivity implements ModelChangeListener, MyListViewUtils.LoadListener{
    private MyListViewUtils listView;
    private Button fanhui;
    private RLoginResult loginResult;
    private LoginController mlogincontroller;
    /**
     * Category filter sent with every list request; the popup sets it to "0", "20" or "21", and
     * the same values steer what the view action opens.
     */
    private String mid="0";
    private String subject="";
    /**
     * Holds one entry of typeID, and the label for it is the types entry at the same index, e.g.
     * "3" pairs with 未开始.
     */
    private String status="0";
    /**
     * Number of rows already shown, sent as the start of the next page: 10 after a first page,
     * then 20, 30 and so on as pages are appended.
     */
    private int offset=0;
    private List<MyzuoyeModel> list= new ArrayList<>();
    /**
     * Snapshot of list taken when a further page is requested; the 480 branch compares it by
     * identity to tell whether list was replaced since.
     */
    private List<MyzuoyeModel> loadList;
    private zuoyejiluAdaper adaper;
    private TextView textView;
    private TextView textView2;
    private PopupWindow popupWindow;
    private TextView textView3;
    private TextView presenttext;
    private TextView textView4;
    private TextView textView5;
    String[] types={"全部","未开始","进行中","已截止"};
    /**
     * Parallel to types: a status row's tag stores its index, and that index picks the status
     * value from this array.
     */
    String[] typeID={"0","3","4","5"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zuoyejilu);
        fanhui=findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Every request below reads getId from this result, so it must already be set on the
        // application before this screen opens.
        loginResult = ((SXZDApplication) getApplication()).mLoginResult;
        mlogincontroller = new LoginController(ZuoyejiluActivity.this);
        mlogincontroller.setModelChangeListener(this);
        listView = (MyListViewUtils) findViewById(R.id.listmodel);
        // Registers this activity as the list view's load listener, which is how onLoad gets
        // invoked.
        listView.setInteface(this);
        listView.setDividerHeight(0);
        textView=findViewById(R.id.textView662);
        textView2=findViewById(R.id.textView663);
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new popup and new rows, so highlights are recomputed from the
                // current mid and status every time.
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View contentView = inflater.inflate(
                        R.layout.zuoyejilushaixuanlayout, null,false);
                popupWindow = new PopupWindow(contentView,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
                popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                textView3=contentView.findViewById(R.id.textView651);
                // presenttext tracks the highlighted category row so that the next category tap
                // can turn it back to grey before highlighting the new one.
                presenttext=textView3;
                if (mid.equals("0")){
                    textView3.setTextColor(0xFF1E90EF);
                }
                textView3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenttext.setTextColor(0xFF666666);
                        presenttext=textView3;
                        presenttext.setTextColor(0xFF1E90EF);
                        mid="0";
                        // Offset restarts at 0 and the request asks for 10 rows from 0 with the
                        // new mid, keeping subject and status.
                        offset=0;
                        mlogincontroller.sendAsynMessage(477,String.valueOf(loginResult.getId()),mid,subject,status,"10","0");
                        popupWindow.dismiss();
                    }
                });
                textView4=contentView.findViewById(R.id.textView652);
                if (mid.equals("20")){
                    textView4.setTextColor(0xFF1E90EF);
                }
                textView4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenttext.setTextColor(0xFF666666);
                        presenttext=textView4;
                        presenttext.setTextColor(0xFF1E90EF);
                        mid="20";
                        offset=0;
                        mlogincontroller.sendAsynMessage(477,String.valueOf(loginResult.getId()),mid,subject,status,"10","0");
                        popupWindow.dismiss();
                    }
                });
                textView5=contentView.findViewById(R.id.textView653);
                if (mid.equals("21")){
                    textView5.setTextColor(0xFF1E90EF);
                }
                textView5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenttext.setTextColor(0xFF666666);
                        presenttext=textView5;
                        presenttext.setTextColor(0xFF1E90EF);
                        mid="21";
                        offset=0;
                        mlogincontroller.sendAsynMessage(477,String.valueOf(loginResult.getId()),mid,subject,status,"10","0");
                        popupWindow.dismiss();
                    }
                });
                RelativeLayout relativeLayout=contentView.findViewById(R.id.layout1);
                // Lays status rows out in a grid of four columns: i%4 gives the column and i/4 the
                // row, so i=2 sits at left 2*220+40=480, top 50, and all four types fit on the
                // first row.
                for (int i=0;i<types.length; i++) {
                    final TextView textView = new TextView(getBaseContext());
                    textView.setText(types[i]);
                    textView.setTextColor(0xFF666666);
                    textView.setTag(String.valueOf(i));
                    if (status.equals(typeID[i])){
                        textView.setTextColor(0xFF1E90EF);
                    }
                    RelativeLayout.LayoutParams  layoutParams = new RelativeLayout.LayoutParams (200,140);
                    layoutParams.leftMargin = (i%4)*220+40;
                    layoutParams.topMargin = 50+(i/4)*190;  //实现错行排列
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tag turns back into the array index, e.g. tag "2" gives status
                            // typeID[2], which is "4".
                            Integer pos=Integer.parseInt(textView.getTag().toString());
                            status=typeID[pos];
                            offset=0;
                            mlogincontroller.sendAsynMessage(477,String.valueOf(loginResult.getId()),mid,subject,status,"10","0");
                            popupWindow.dismiss();
                        }
                    });
                    relativeLayout.addView(textView, layoutParams);
                }
                popupWindow.showAsDropDown(v);
            }
        });
        // First load uses literal "0" for mid and status, the same values as the field defaults.
        mlogincontroller.sendAsynMessage(477,String.valueOf(loginResult.getId()),"0",subject,"0","10","0");
    }

    @Override
    public void onModelChanged(int requestId, Object... result) {
        // Only the first result element is passed on; posting it to the handler moves the UI work
        // into handleMessage on the handler's thread.
        Message msg = handler.obtainMessage(requestId, result[0]);
        msg.sendToTarget();
    }
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 478:
                    Result1 result11 = (Result1) msg.obj;
                    if (result11.getCode()==200){
                        // A new list object here makes list differ from any older loadList, so a
                        // further-page reply still in flight is dropped in the 480 branch.
                        list=new ArrayList<>();
                        JSONObject jsonObject=JSON.parseObject(result11.getData());
                        // The data string holds a total count, shown as the record count, and a
                        // rows array whose entries each become one MyzuoyeModel.
                        textView.setText("共"+jsonObject.get("total").toString()+"条记录");
                        JSONArray jsonArray=JSON.parseArray(jsonObject.get("rows").toString());
                        for (int i=0;i<jsonArray.size();i++){
                            MyzuoyeModel myzuoyeModel=JSON.parseObject(jsonArray.get(i).toString(),MyzuoyeModel.class);
                            list.add(myzuoyeModel);
                        }
                        // Set to 10 because the first-page requests all ask for 10 rows from
                        // offset 0.
                        offset=10;
                        // The cast holds because list was just created as an ArrayList; a new
                        // adapter is built for each first page.
                        adaper=new zuoyejiluAdaper(getBaseContext(), (ArrayList<MyzuoyeModel>) list);
                        adaper.setOnItemDeleteClickListener(new zuoyejiluAdaper.onItemDeleteListener() {
                            @Override
                            public void onDeleteClick(int i) {
                                // Deletion removes the row locally and sends request 481 with the
                                // record id without waiting for its reply.
                                MyzuoyeModel model=list.get(i);
                                list.remove(model);
                                mlogincontroller.sendAsynMessage(481,String.valueOf(loginResult.getId()),model.getId());
                                adaper.notifyDataSetChanged();
                            }

                            @Override
                            public void onchakanClicked(int i) {
                                MyzuoyeModel model=list.get(i);
                                // Branches on the record's mid: below 20 opens the detail screen
                                // with type "1", exactly 20 with type "2", and 21 sends request
                                // 483 instead; any larger value does nothing, and a non-numeric
                                // mid makes parseInt throw.
                                if (Integer.parseInt(model.getMid())<20){
                                    Intent intent= new Intent(getBaseContext(),zuoyejilushipindetailActivity.class);
                                    intent.putExtra("vid",model.getId());
                                    intent.putExtra("type","1");
                                    startActivity(intent);
                                }
                                if (Integer.parseInt(model.getMid())==20){
                                    Intent intent= new Intent(getBaseContext(),zuoyejilushipindetailActivity.class);
                                    intent.putExtra("vid",model.getId());
                                    intent.putExtra("type","2");
                                    startActivity(intent);
                                }
                                if (Integer.parseInt(model.getMid())==21){
                                    mlogincontroller.sendAsynMessage(483,model.getId(),"10","0");
                                }
                            }
                        });
                        listView.setAdapter(adaper);

                    }
                    break;
                case 480:
                    Result1 result = (Result1) msg.obj;
                    // A reply whose list was replaced by a newer first page is dropped.
                    if (result.getCode()==200&&list==loadList){
                        JSONObject jsonObject=JSON.parseObject(result.getData());
                        JSONArray jsonArray=JSON.parseArray(jsonObject.get("rows").toString());
                        for (int i=0;i<jsonArray.size();i++){
                            MyzuoyeModel myzuoyeModel=JSON.parseObject(jsonArray.get(i).toString(),MyzuoyeModel.class);
                            list.add(myzuoyeModel);
                        }
                        // The offset only advances when rows were actually appended.
                        offset=offset+10;
                    }
                    // loadComplete runs whatever the result code, so the
                    // list view always leaves its loading state.
                    if (adaper != null) adaper.notifyDataSetChanged();
                    listView.loadComplete();
                    break;
                case 484:
                    Result1 result1 = (Result1) msg.obj;
                    if (result1.getCode()==200){
                        JSONObject jsonObject=JSON.parseObject(result1.getData());
                        Intent intent= new Intent(getBaseContext(),shijuanchakanActivity.class);
                        // The pdfpath value from the reply is appended to a fixed base address to
                        // form the URL handed to the viewer.
                        intent.putExtra("url","https://www.homework.example"+jsonObject.get("pdfpath").toString());
                        startActivity(intent);
                    }
                default:break;
            }

        }
    };


    @Override
    public void onLoad() {
        // Remembers which list this page belongs to, so a reply that arrives after a filter change
        // has replaced list is not appended to the new one.
        loadList=list;
        // Asks for 10 more rows starting at offset with the current filters; the reply is handled
        // by the 480 branch.
        mlogincontroller.sendAsynMessage(479,String.valueOf(loginResult.getId()),mid,subject,status,"10",String.valueOf(offset));
    }
}
