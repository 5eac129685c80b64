/*
 * Lets a signed-in user buy a card: it fetches card details, lets the user pick a province and
 * then a city, submits an order, and finally hands the returned payment parameters to the WeChat
 * SDK. Requests go out through LoginController.sendAsynMessage with a numeric id, and replies come
 * back through onModelChanged to be handled by id in handler. The steps depend on order: the card
 * reply enables the submit button, the chosen province sets proid for the city request, and the
 * city reply opens the picker that sets cityID.
 */
package com.example.sxzd.Active;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

public class GoukaMassageActivity extends BaseActivity implements ModelChangeListener {
    private Button fanhui;
    private TextView textView,textView1,textView2,tijiao;
    private LoginController mlogincontroller;
    private EditText editText,editText2,editText3;
    private RLoginResult loginResult;
    /**
     * kaid comes from the card reply, proid from the chosen province name and cityID from the city
     * picker; all three go into the order request.
     */
    private String kaid,cityID,proid;
    /**
     * provinceArr and provinceID are parallel arrays: the name at index i maps to the id at the
     * same index, e.g. "河南" at index 6 gives "16".
     */
    String [] provinceArr={"浙江", "天津", "上海", "福建", "安徽","北京", "河南", "江苏", "江西",
            "河北", "山西", "内蒙古", "山东", "湖北", "湖南",
            "海南", "广东", "广西", "辽宁", "吉林", "黑龙江", "新疆", "陕西",
            "甘肃", "青海", "宁夏", "重庆", "四川", "贵州", "云南", "西藏", "香港"};
    String [] provinceID={ "1", "2", "3", "4", "5", "6", "16", "154", "432", "600", "803",
            "959", "1085", "1459", "1591", "1745", "1870", "2037", "2174", "2309",
            "2392", "2551", "2680", "2808", "2922", "2983", "3015", "3058", "3284",
            "3391", "3556", "3741"};
    /**
     * Filled by the 288 reply; cityIDArr[i] is the id for cityArr[i], and popcity relies on that
     * pairing.
     */
    private String cityArr[];
    private String cityIDArr[];
    /**
     * Created on the UI thread, so handleMessage runs there and may update views; each case reads
     * msg.obj as a Result1 and acts on its data only when the code is 200.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 500:
                    Result1 result1=(Result1)msg.obj;
                    if(result1.getCode()==200){
                        // Card data arrives as a JSON array, and only its first element is used.
                        JSONArray jb=JSON.parseArray(result1.getData());
                        JSONObject jo=JSON.parseObject(jb.get(0).toString());
                        kaid=jo.get("id").toString();
                        textView.setText(jo.get("name").toString());
                        textView1.setText(jo.get("totime").toString());
                        textView2.setText(jo.get("price").toString());
                        // The submit listener is attached only here, so tapping submit before the
                        // card details arrive does nothing.
                        tijiao.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A city can only be picked after a province, so checking the city
                                // field first also catches a missing province.
                                if(editText3.getText().toString().equals("")){
                                    showalert("请选择城市");
                                }else if(editText.getText().toString().equals("")){
                                    showalert("请输入姓名");
                                }else{
                                    // Sends the order with the card id, the entered name, the
                                    // province and city ids, and the logged-in user's id and phone
                                    // number.
                                    mlogincontroller.sendAsynMessage(
                                            497,kaid,editText.getText().toString(),
                                            proid,cityID, String.valueOf(loginResult.getId()),loginResult.getTelphone());
                                }
                            }
                        });
                    }
                    break;
                case 288:
                    Result1 result=(Result1)msg.obj;
                    if(result.getCode()==200){
                        JSONArray js=JSON.parseArray(result.getData());
                        // Both arrays are rebuilt on each reply, so choosing another province
                        // replaces the previous city list.
                        cityArr=new String[js.size()];
                        cityIDArr=new String[js.size()];
                        for (int i = 0; i <js.size() ; i++) {
                            JSONObject jom=JSON.parseObject(js.get(i).toString());
                            cityArr[i]=jom.get("name").toString();
                            cityIDArr[i]=jom.get("id").toString();
                        }
                    }
                    // The city picker opens as soon as the reply is stored, so one tap on the city
                    // field leads straight to the list.
                    popcity();
                    break;
                case 498:
                    Result1 result11=(Result1)msg.obj;
                    if(result11.getCode()==200){
                        // The order reply holds an order number, which is sent on as a 495 request
                        // to get payment parameters.
                        JSONObject jf=JSON.parseObject(result11.getData());
                        mlogincontroller.sendAsynMessage(495,jf.get("orderno").toString());
                    }
                    break;
                case 496:
                    Result1 result13=(Result1)msg.obj;
                    if(result13.getCode()==200){
                        // Creates and registers the WeChat API object in the application-wide
                        // field before the payment request is sent through it.
                        SXZDApplication.MSGAPI = WXAPIFactory.createWXAPI(getBaseContext(), null);
                        SXZDApplication.MSGAPI.registerApp("YOUR_WECHAT_APP_ID");
                        JSONObject jopay=JSON.parseObject(result13.getData());
                        // Every PayReq field except packageValue is copied from the server's
                        // payment reply; packageValue is the fixed "Sign=WXPay" value that WeChat
                        // app payment expects.
                        PayReq request = new PayReq();
                        request.appId = jopay.get("appid").toString();
                        request.partnerId = jopay.get("partnerid").toString();
                        request.prepayId =jopay. get("prepayid").toString();
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = jopay.get("noncestr").toString();
                        request.timeStamp = jopay.get("timestamp").toString();
                        request.sign =jopay.get("sign").toString();
                        SXZDApplication.MSGAPI.sendReq(request);
                    }
                break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gouka_massage);
        fanhui=findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The logged-in user is read once here; its id and phone are sent later with the order.
        loginResult = ((SXZDApplication) getApplication()).mLoginResult;
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        // Requests the card details as soon as the screen opens.
        mlogincontroller.sendAsynMessage(499,"");
        textView=findViewById(R.id.textView372);
        textView1=findViewById(R.id.textView373);
        textView2=findViewById(R.id.textView374);
        editText=findViewById(R.id.editText10);
        editText2=findViewById(R.id.editText11);
        editText3=findViewById(R.id.editText12);
        // Both picker fields are made non-focusable so a tap runs the click listener and opens a
        // picker instead of the keyboard.
        editText2.setFocusable(false);
        editText3.setFocusable(false);
        editText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popprovince();
            }
        });
        editText3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(editText2.getText().toString().equals("")){
                    showalert("请选择省份");
                }else{
                    // Finds the id for the chosen province name by its index in provinceArr; the
                    // province picker only offers names from that array.
                    for (int i = 0; i <provinceArr.length ; i++) {
                        if(editText2.getText().toString().equals(provinceArr[i])){
                            proid=provinceID[i];
                        }
                    }
                    // Requests the cities of that province; the city list is handled in the 288
                    // case.
                    mlogincontroller.sendAsynMessage(
                            287,proid);
                }
            }
        });
        tijiao=findViewById(R.id.textView375);
    }
    /**
     * Builds the province picker from provinceArr and writes only the chosen name into the
     * province field; the id is looked up from that name when the city field is tapped.
     */
    private void popprovince(){
        final OptionsPickerView pickerView=new OptionsPickerView(this);
        final ArrayList<String> list=new ArrayList<>();
        for (int i = 0; i <provinceArr.length ; i++) {
            list.add(provinceArr[i]);
        }
        pickerView.setPicker(list);
        pickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
               editText2.setText(list.get(options1));
            }
        });
        pickerView.show();
    }
    /**
     * Shows a message in a dialog with a centred custom title and body; the OK button only closes
     * it.
     */
    private void showalert(String text){
        AlertDialog.Builder alertDialog=new AlertDialog.Builder(this);
        final TextView titleTV = new TextView(getBaseContext());
        //对标题进行设置，因为是自定义，所以这些属性要自己去配置
        titleTV.setGravity(Gravity.CENTER);
        titleTV.setText("温馨提示");
        titleTV.setPadding(10, 40, 10, 10);
        titleTV.setTextSize(16f);
        titleTV.setTextColor(Color.BLACK);
        alertDialog.setCustomTitle(titleTV);
        //修改提示信息内容样式
        TextView textmsgTV = new TextView(getBaseContext());
        textmsgTV.setText(text);
        textmsgTV.setPadding(10, 40, 10, 10);
        textmsgTV.setGravity(Gravity.CENTER);
        textmsgTV.setTextSize(16f);
        textmsgTV.setTextColor(0xFF666666);
        alertDialog.setView(textmsgTV);
        //添加按钮
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.show();}
    /**
     * Builds the city picker from cityArr and, on selection, writes the name and takes cityID from
     * the same index of cityIDArr, e.g. picking the third city uses cityIDArr[2].
     */
    private void popcity(){
        final OptionsPickerView pickerView=new OptionsPickerView(this);
        final ArrayList<String> list=new ArrayList<>();
        for (int i = 0; i <cityArr.length ; i++) {
            list.add(cityArr[i]);
        }
        pickerView.setPicker(list);
        pickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                editText3.setText(list.get(options1));
                cityID=cityIDArr[options1];
            }
        });
        pickerView.show();
    }
    @Override
    public void onModelChanged(int messageid, Object... obj) {
        // Forwards each controller reply to handler with messageid as what and only the first
        // argument as obj, so the reply is handled on the UI thread.
        handler.obtainMessage(messageid, obj[0]).sendToTarget();
    }
}
