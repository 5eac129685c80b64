/*
 * Lets a signed-in user activate a card by filling in a form, with the teacher or student variant
 * chosen by the intent extra "type": "0" keeps the subject field and "1" removes the block that
 * holds it. Province names and IDs are local arrays, while the city, county and school lists are
 * fetched one after another through LoginController. A field click sends a request with the parent
 * IDs, the controller reports back through onModelChanged, and the handler fills parallel name/ID
 * arrays and opens a picker. Pickers write only names into the fields, so on submit each name is
 * mapped back to its ID by matching it against the same array, and the activation reply either
 * leads to LoginActivity or shows the server message.
 */
package com.example.sxzd.Active;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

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

import java.util.ArrayList;

public class huiyuanjihuo2Activity extends BaseActivity implements ModelChangeListener {
    private int width;

    private EditText editText,editText2,editText3,editText4,editText5,editText6,editText7,editText8;
    private Button returnbtn, fanhui;
    private ConstraintLayout layout1,layout2;
    private LoginController mlogincontroller;
    private TextView textView;

    /**
     * Taken from the application object; its getId() is sent as the user ID on submit, so a login
     * result must already be stored before this screen opens.
     */
    private RLoginResult loginResult;
    /**
     * Compared only with "0" and "1"; any other value leaves the card label unset and makes the
     * submit button send nothing.
     */
    private String type;
    /**
     * Passed unchanged as the first argument of both activation requests.
     */
    private String code;

    /**
     * School names and IDs are parallel, so index i of one matches index i of the other; both stay
     * null until the first 338 reply with code 200.
     */
    private String[] schoolArr,schoolIDArr;
    /**
     * County names and IDs, parallel and filled by the 336 reply; null until a county list has
     * loaded.
     */
    private String[] xianArr,xianIDArr;
    /**
     * City names and IDs, parallel and filled by the 288 reply; null until a city list has loaded.
     */
    private String[] cityArr,cityIDArr;

    /**
     * Parallel with provinceID: both hold 32 entries, so an index found by name here is valid
     * there, e.g. 浙江 at index 0 resolves to "1".
     */
    String[] provinceArr=new String[]
            {"浙江","天津","上海","福建","安徽","北京","河南","江苏","江西","河北","山西","内蒙古","山东",
                    "湖北","湖南","海南","广东","广西","辽宁","吉林","黑龙江","新疆","陕西","甘肃","青海","宁夏","重庆","四川","贵州","云南","西藏","香港"
            };
    String[] provinceID=new String[]{"1","2","3","4","5","6","16","154","432","600","803","959","1085","1459","1591","1745","1870","2037","2174","2309","2392","2551","2680","2808","2922","2983","3015","3058","3284","3391","3556","3741"};
    /**
     * Parallel with subjectIDArr (nine entries each); the matching ID, not the label, is sent as
     * the last argument of the type-0 activation.
     */
    String[] subjectArr= new String[]{"语文","数学","英语","物理","化学","生物","政治","历史","地理"};
    String[] subjectIDArr=new String[]{"chinese","math","english","physics","chemistry","biology","politics","history","geography"};

    /**
     * Grade labels have no ID array; the chosen label text itself is sent on submit.
     */
    private String[] greateArr = new String[]{"高一","高二","高三"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huiyuanjihuo2);
        fanhui = findViewById(R.id.weiclass_fanhui);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        width = metric.widthPixels; // 屏幕宽度（像素）
        fanhui.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        SXZDApplication application = (SXZDApplication) getApplication();
        loginResult = application.mLoginResult;

        textView = findViewById(R.id.textView331);
        Intent intent =getIntent();
        type= intent.getStringExtra("type");
        code = intent.getStringExtra("code");

        // getStringExtra returns null for a missing extra, so the starting intent must carry
        // "type" or these equals calls throw.
        if(type.equals("0")){
            textView.setText("卡类型:启航卡(教师)");
        }
        if(type.equals("1")){
            textView.setText("卡类型:启航卡(学生)");
        }

        mlogincontroller=new LoginController(this);
        mlogincontroller.setModelChangeListener(this);

        editText  = findViewById(R.id.editText11);
        editText2 = findViewById(R.id.editText12);
        editText3 = findViewById(R.id.editText13);
        editText4 = findViewById(R.id.editText14);
        editText5 = findViewById(R.id.editText15);
        editText6 = findViewById(R.id.editText16);
        editText7 = findViewById(R.id.editText17);

        returnbtn = findViewById(R.id.button22);
        layout1=findViewById(R.id.layout1);
        layout2=findViewById(R.id.layout2);
        // For type "1" the subject block is removed and editText8 is never looked up, so it stays
        // null; the type-1 submit path never reads it.
        if(type.equals("1"))
            layout1.removeView(layout2);

        if(type.equals("0")){
            editText8 = findViewById(R.id.editText18);
            editText8.setFocusable(false);
            editText8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popsubject();
                }
            });
        }
        // Non-focusable fields never bring up the keyboard, so a tap goes to the click listener
        // and the text can only come from a picker.
        editText2.setFocusable(false);
        editText3.setFocusable(false);
        editText4.setFocusable(false);
        editText5.setFocusable(false);
        editText6.setFocusable(false);

        editText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popprovince();
            }
        });

        editText3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The province name is mapped to its ID by scanning the array without a break, so
                // with duplicate names the last match wins and with no match an empty ID is sent.
                if(editText2.getText().toString().equals("")){
                    showalert("请选择省份");
                }else{
                    String s="";
                    for(int i=0;i<provinceArr.length;i++){
                        if(editText2.getText().toString().equals(provinceArr[i]))
                            s=provinceID[i];
                    }
                    // This click does not open the city picker itself; the list arrives later
                    // through onModelChanged and the 288 case opens it.
                    mlogincontroller.sendAsynMessage(287,s);
                }

            }
        });

        editText4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // editText3 is filled only by popcity, which reads cityArr, so whenever this field
                // has text cityArr has already been loaded.
                if(editText3.getText().toString().equals("")){
                    showalert("请选择城市");
                }else{
                    String s="";
                    for(int i=0;i<cityArr.length;i++){
                        if(editText3.getText().toString().equals(cityArr[i]))
                            s=cityIDArr[i];
                    }
                    // The reply is handled under 336, which fills the county arrays and opens the
                    // county picker.
                    mlogincontroller.sendAsynMessage(335,s);

                }
            }
        });

        editText5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(editText4.getText().toString().equals("")){
                    showalert("请选择区(县)");
                }else{
                    // The school query needs all three IDs, each resolved by name against the
                    // current arrays; the reply is handled under 338.
                    String s1="",s2="",s3="";
                    for(int i=0;i<provinceArr.length;i++){
                        if(editText2.getText().toString().equals(provinceArr[i]))
                            s1=provinceID[i];
                    }
                    for(int i=0;i<cityArr.length;i++){
                        if(editText3.getText().toString().equals(cityArr[i]))
                            s2=cityIDArr[i];
                    }
                    for(int i=0;i<xianArr.length;i++){
                        if(editText4.getText().toString().equals(xianArr[i]))
                            s3=xianIDArr[i];
                    }

                    mlogincontroller.sendAsynMessage(337,s1,s2,s3);
                }
            }
        });

        editText6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popgreate();
            }
        });


        returnbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each ID defaults to "" and stays empty when its field is blank or matches
                // nothing, so unselected levels are sent as empty strings.
                String num6 = "", num7 = "", num8 = "";
                for (int i = 0; i < provinceArr.length; i++) {
                    if (editText2.getText().toString().equals(provinceArr[i]))
                        num6 = provinceID[i];
                }
                // Null guards are needed here and below because the city, county and school arrays
                // stay null until their lists load, while the province array is fixed.
                for (int i = 0; cityArr != null && i < cityArr.length; i++) {
                    if (editText3.getText().toString().equals(cityArr[i]))
                        num7 = cityIDArr[i];
                }
                for (int i = 0; xianArr != null && i < xianArr.length; i++) {
                    if (editText4.getText().toString().equals(xianArr[i]))
                        num8 = xianIDArr[i];
                }

                String num9="";
                for(int i=0;schoolArr != null && i<schoolArr.length;i++){
                    if(editText5.getText().toString().equals(schoolArr[i]))
                        num9=schoolIDArr[i];
                }
                // Type "0" requires editText, editText7, the subject, the grade and the school;
                // province, city and county are not checked on their own.
                if (type.equals("0")) {
                    if (editText.getText().toString().equals("") || editText7.getText().toString().equals("") || editText8.getText().toString().equals("") || editText6.getText().toString().equals("") || editText5.getText().toString().equals("")) {
                        showalert("请填写完整");
                    } else {
                        String num = "";
                        for(int i=0;i<subjectArr.length;i++){
                            if(editText8.getText().toString().equals(subjectArr[i]))
                                num=subjectIDArr[i];
                        }

                        // Argument order: card code, user ID, editText text, province, city,
                        // county and school IDs, grade label, editText7 text, subject ID.
                        mlogincontroller.sendAsynMessage(339,code,String.valueOf(loginResult.getId()),
                                editText.getText().toString(),num6,num7,num8,num9,editText6.getText().toString(),editText7.getText().toString(),num);
                    }
                }
                // Type "1" checks the same fields minus the subject, and its request (341) has no
                // subject argument.
                if (type.equals("1")) {
                    if (editText.getText().toString().equals("") || editText7.getText().toString().equals("") || editText6.getText().toString().equals("") || editText5.getText().toString().equals("")) {
                        showalert("请填写完整");
                    }else
                    {
                        mlogincontroller.sendAsynMessage(341,code,String.valueOf(loginResult.getId()),
                                editText.getText().toString(),num6,num7,num8,num9,editText6.getText().toString(),editText7.getText().toString());
                    }
                }

            }
        });

    }

    /**
     * The list is captured as final so the listener can map the selected index options1 back to a
     * name; only the name is written, and its ID is looked up again on later clicks.
     */
    private void popprovince() {
        OptionsPickerView optionsPickerView = new OptionsPickerView(this);
        final ArrayList<String> list = new ArrayList();
        for(int i=0;i<provinceArr.length;i++){
            list.add(provinceArr[i]);
        }
        optionsPickerView.setPicker(list);
        optionsPickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                editText2.setText(list.get(options1));
            }
        });
        optionsPickerView.show();
    }


    /**
     * Builds a dialog with a centered custom title and body; the OK listener is empty, so the
     * button only closes the dialog through AlertDialog's default button behaviour.
     */
    private void showalert(String message)
    {
        AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
        TextView textview = new TextView(getBaseContext());
        textview.setGravity(Gravity.CENTER);
        textview.setText("温馨提示");
        textview.setPadding(10, 40, 10, 10);
        textview.setTextSize(16);
        textview.setTextColor(Color.BLACK);
        builder3.setCustomTitle(textview);
        TextView textView = new TextView(getBaseContext());
        textView.setText(message);
        textView.setPadding(10, 40, 10, 10);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(16);
        textView.setTextColor(Color.rgb(102, 102, 102));
        builder3.setView(textView);
        builder3.setPositiveButton(
                "确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder3.show();
    }



    /**
     * Reads cityArr at call time; the only caller, the 288 case, checks that it is non-null first.
     */
    private void popcity() {
        OptionsPickerView optionsPickerView = new OptionsPickerView(this);
        final ArrayList<String> list = new ArrayList();
        for(int i=0;i<cityArr.length;i++){
            list.add(cityArr[i]);
        }
        optionsPickerView.setPicker(list);
        optionsPickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                editText3.setText(list.get(options1));
            }
        });
        optionsPickerView.show();
    }

    /**
     * Called only from the 336 case after a null check; writes the chosen county name into
     * editText4.
     */
    private void popxian() {
        OptionsPickerView optionsPickerView = new OptionsPickerView(this);
        final ArrayList<String> list = new ArrayList();
        for(int i=0;i<xianArr.length;i++){
            list.add(xianArr[i]);
        }
        optionsPickerView.setPicker(list);
        optionsPickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                editText4.setText(list.get(options1));
            }
        });
        optionsPickerView.show();
    }

    /**
     * Called only from the 338 case after a null check; writes the chosen school name into
     * editText5.
     */
    private void popschool() {
        OptionsPickerView optionsPickerView = new OptionsPickerView(this);
        final ArrayList<String> list = new ArrayList();
        for(int i=0;i<schoolArr.length;i++){
            list.add(schoolArr[i]);
        }
        optionsPickerView.setPicker(list);
        optionsPickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                editText5.setText(list.get(options1));
            }
        });
        optionsPickerView.show();
    }

    /**
     * Uses the fixed grade array, so unlike the location pickers it needs no server round trip.
     */
    private void popgreate() {
        OptionsPickerView optionsPickerView = new OptionsPickerView(this);
        final ArrayList<String> list = new ArrayList();
        for(int i=0;i<greateArr.length;i++){
            list.add(greateArr[i]);
        }
        optionsPickerView.setPicker(list);
        optionsPickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                editText6.setText(list.get(options1));
            }
        });
        optionsPickerView.show();
    }

    /**
     * Writes into editText8, which exists only for type "0"; this picker is reached only from that
     * variant's listener.
     */
    private void popsubject() {
        OptionsPickerView optionsPickerView = new OptionsPickerView(this);
        final ArrayList<String> list = new ArrayList();
        for(int i=0;i<subjectArr.length;i++){
            list.add(subjectArr[i]);
        }
        optionsPickerView.setPicker(list);
        optionsPickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                editText8.setText(list.get(options1));
            }
        });
        optionsPickerView.show();
    }
    /**
     * Created by a field initializer on the thread that builds the activity, so messages posted
     * from onModelChanged are handled on that thread's looper, where the view and dialog work here
     * runs.
     */
    private Handler handler = new Handler() {

        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // The county reply has the same shape as the city reply: a JSON array whose
                // elements carry "name" and "id".
                case 336:
                    Result1 result336=(Result1) msg.obj;
                    // The county arrays are replaced only on code 200. popxian runs either way once a
                    // list has loaded, so on any other code the picker shows whatever xianArr held before.
                    if (result336.getCode() == 200) {
                        //content转对象
                        JSONArray jsonArray = JSON.parseArray(result336.getData());
                        xianArr = new String[jsonArray.size()];
                        xianIDArr=new String[jsonArray.size()];
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject jsonObject = JSON.parseObject(jsonArray.get(i).toString());
                            xianArr[i] = jsonObject.get("name").toString();
                            xianIDArr[i]=jsonObject.get("id").toString();
                        }
                    }
                    if (xianArr != null)
                        popxian();
                    break;

                // The reply data is a JSON array of objects, and each element must carry both
                // "name" and "id" because toString() is called on both values.
                case 288:
                    Result1 result =(Result1) msg.obj;
                    if (result.getCode() == 200) {
                        //content转对象
                        JSONArray jsonArray = JSON.parseArray(result.getData());
                        cityArr = new String[jsonArray.size()];
                        cityIDArr=new String[jsonArray.size()];
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject jsonObject = JSON.parseObject(jsonArray.get(i).toString());
                            cityArr[i] = jsonObject.get("name").toString();
                            cityIDArr[i]=jsonObject.get("id").toString();
                        }
                    }
                    // A code-200 reply with an empty array leaves cityArr at length 0, so the
                    // picker still opens but with no entries.
                    if (cityArr != null)
                        popcity();
                    break;

                case 338:
                    Result1 result338 =(Result1) msg.obj;
                    if(result338.getCode()==200){
                        // Unlike the city and county replies, the school data is a JSON object
                        // whose "rows" field holds the array.
                        JSONArray jsonArray=JSON.parseArray(JSON.parseObject(result338.getData()).get("rows").toString());
                        schoolArr=new String[jsonArray.size()];
                        schoolIDArr=new String[jsonArray.size()];
                        for(int j=0;j<jsonArray.size();j++){
                            JSONObject jsonObject=JSON.parseObject(jsonArray.get(j).toString());
                            schoolArr[j]=jsonObject.get("name").toString();
                            schoolIDArr[j]=jsonObject.get("id").toString();
                        }
                    }
                    if (schoolArr != null)
                        popschool();
                    break;

                case 340:
                    Result1 result340 =(Result1) msg.obj;
                    // On success the OK button starts LoginActivity without calling finish, so
                    // this activity stays below it on the back stack; on failure the server
                    // message is shown instead.
                    if(result340.getCode()==200){
                        AlertDialog.Builder builder = new AlertDialog.Builder(huiyuanjihuo2Activity.this);
                        TextView textView = new TextView(getBaseContext());
                        textView.setGravity(Gravity.CENTER);
                        textView.setText("温馨提示");
                        textView.setPadding(10, 40, 10, 10);
                        textView.setTextSize(16);
                        textView.setTextColor(Color.BLACK);
                        builder.setCustomTitle(textView);
                        TextView textView1 = new TextView(getBaseContext());
                        textView1.setText("激活成功，请重新登录");
                        textView1.setTextColor(Color.rgb(102, 102, 102));
                        textView1.setPadding(10, 40, 10, 10);
                        textView1.setGravity(Gravity.CENTER);
                        textView1.setTextSize(16);
                        builder.setView(textView1);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent3=new Intent(getBaseContext(),LoginActivity.class);
                                startActivity(intent3);
                            }
                        });
                        builder.show();
                    }else{
                        showalert(result340.getMsg());
                    }
                    break;

                // Mirrors the 340 handling for the type-1 activation request.
                case 342:
                    Result1 result342 =(Result1) msg.obj;
                    if(result342.getCode()==200){
                        AlertDialog.Builder builder = new AlertDialog.Builder(huiyuanjihuo2Activity.this);
                        TextView textView = new TextView(getBaseContext());
                        textView.setGravity(Gravity.CENTER);
                        textView.setText("温馨提示");
                        textView.setPadding(10, 40, 10, 10);
                        textView.setTextSize(16);
                        textView.setTextColor(Color.BLACK);
                        builder.setCustomTitle(textView);
                        TextView textView1 = new TextView(getBaseContext());
                        textView1.setText("激活成功，请重新登录");
                        textView1.setTextColor(Color.rgb(102, 102, 102));
                        textView1.setPadding(10, 40, 10, 10);
                        textView1.setGravity(Gravity.CENTER);
                        textView1.setTextSize(16);
                        builder.setView(textView1);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent3=new Intent(getBaseContext(),LoginActivity.class);
                                startActivity(intent3);
                            }
                        });
                        builder.show();
                    }else{
                        showalert(result342.getMsg());
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void onModelChanged(int modelChangeType,Object... args) {
        // Only args[0] is forwarded, as msg.obj with what set to the change type, so every call
        // must pass at least one argument; the handled cases cast it to Result1.
        handler.obtainMessage(modelChangeType,args[0]).sendToTarget();
    }
}
