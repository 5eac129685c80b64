/*
 * Shows two one-to-one service entries, each with a click count. onCreate sends message 513 for id
 * "1" and for id "2". Each 514 reply is routed by its "id" field to the matching count label, so
 * the two replies can arrive in either order. Tapping an entry sends message 515 with that id and
 * opens onetoonedetailActivity with the same value as the "type" extra. Of the two images, one
 * opens KefuActivity and the other opens the phone dialer.
 */
package com.example.sxzd.Active;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.one_to_one_Adaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.one_to_onemodel;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.util.ArrayList;
import java.util.List;

public class OnetoOneActivity extends BaseActivity implements ModelChangeListener {

    private Button fanhui;
    private ListView listView;
    private ConstraintLayout layout,layout1;
    private List<one_to_onemodel> list=new ArrayList<>();
    private LoginController mlogincontroller;
    private one_to_one_Adaper adaper;
    private TextView textView;
    private TextView textView2;
    private ImageView imageView,imageView2;

    /**
     * Every 514 reply carries a single entry, and this handler updates just the label for that
     * entry.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 514:
                    Result1 result=(Result1)msg.obj;
                    if(result.getCode()==200){
                        JSONObject jsonObject=JSON.parseObject(result.getData());
                        // The id is compared as text. A reply with an id other than "1" or "2"
                        // changes nothing on screen.
                        if(jsonObject.get("id").toString().equals("1")){
                            // Shows the "hits" value after a fixed prefix. A reply without "hits"
                            // would fail here at toString.
                            textView.setText("点击量:"+jsonObject.get("hits").toString());
                        }
                        if(jsonObject.get("id").toString().equals("2")){
                            textView2.setText("点击量:"+jsonObject.get("hits").toString());
                        }

                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oneto_one);
        fanhui=(Button)findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        textView=findViewById(R.id.textView686);
        textView2=findViewById(R.id.textView692);

        RLoginResult vipresult=((SXZDApplication)getApplication()).mLoginResult;
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        layout=findViewById(R.id.constraintLayout40);
        layout1=findViewById(R.id.layout1);
        imageView=findViewById(R.id.imageView170);
        imageView2=findViewById(R.id.imageView175);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request goes out before the detail screen opens. The count on this screen
                // changes only when a 514 reply comes in.
                mlogincontroller.sendAsynMessage(515,"1");
                Intent intent=new Intent(getBaseContext(),onetoonedetailActivity.class);
                intent.putExtra("type","1");
                startActivity(intent);
            }
        });
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mlogincontroller.sendAsynMessage(515,"2");
                Intent intent=new Intent(getBaseContext(),onetoonedetailActivity.class);
                intent.putExtra("type","2");
                startActivity(intent);
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(getBaseContext(),KefuActivity.class);
                startActivity(intent);
            }
        });
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dialer with a fixed service number.
                callPhone("4001234567");
            }
        });
        mlogincontroller.sendAsynMessage(513,"1");
        mlogincontroller.sendAsynMessage(513,"2");
    }
    /**
     * ACTION_DIAL only fills the number into the dialer and does not place the call, so no call
     * permission is needed.
     */
    public void callPhone(String phoneNumber) {
        Intent x = new Intent(Intent.ACTION_DIAL);
        Uri number = Uri.parse("tel:" + phoneNumber);
        x.setData(number);
        startActivity(x);
    }

    private void showalert(String str){
        AlertDialog.Builder builder=new AlertDialog.Builder(OnetoOneActivity.this);
        TextView title=new TextView(getBaseContext());
        title.setGravity(Gravity.CENTER);
        title.setText("温馨提示");
        title.setPadding(10,40,10,10);
        title.setTextSize(16);
        title.setTextColor(Color.BLACK);
        builder.setCustomTitle(title);
        TextView textView=new TextView(getBaseContext());
        textView.setText(str);
        textView.setPadding(10,40,10,10);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(16);
        textView.setTextColor(0xFF666666);
        builder.setView(textView);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();

    }

    @Override
    public void onModelChanged(int modelFlag, Object... params) {
        // Only params[0] is passed on, as msg.obj, and the handler casts it to Result1.
        handler.obtainMessage(modelFlag,params[0]).sendToTarget();
    }
}
