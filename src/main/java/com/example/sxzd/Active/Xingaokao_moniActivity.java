/*
 * Shows one simulated combination result for the logged-in user. onCreate first binds the views
 * and two buttons that close the screen, then asks LoginController for data with code 247 and the
 * user id. The controller's callback, onModelChanged, hands the first parameter to the handler.
 * When a message with what 248 carries code 200, the handler parses its JSON and fills a name, an
 * image, a ratio, features and an analysis. The views are assigned before the request is sent, so
 * they exist when the handler uses them.
 */
package com.example.sxzd.Active;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

public class Xingaokao_moniActivity extends BaseActivity implements ModelChangeListener{
    private LoginController mlogincontroller;
    private TextView textView1,textView2,textView3,textView4,textView5;
    private ImageView imageView;
    private Button fanhui;
    /**
     * A no-argument Handler is bound to the thread that creates the activity, so the views below
     * are updated on that thread. Messages whose what is not 248, or whose Result1 code is not
     * 200, change nothing on screen.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if(msg.what==248){
                Result1 rr=(Result1)msg.obj;
                if(rr.getCode()==200){
                    Object ob=rr.getData();
                    JSONObject jsonObject=JSON.parseObject(rr.getData());
                    // Only the first element of the zuhe array is used; an empty array makes
                    // get(0) throw.
                    JSONArray jsonArray=JSON.parseArray(jsonObject.get("zuhe").toString());
                    JSONObject j1=(JSONObject)jsonArray.get(0);
                    // mymoni is turned back into text and parsed again as its own object; only its
                    // name field is shown.
                    JSONObject j2=JSON.parseObject(jsonObject.get("mymoni").toString());
                    textView1.setText(j2.get("name").toString());
                    // Glide loads the image asynchronously; the file name is the img value of the
                    // first zuhe entry with .png appended.
                    Glide.with(getBaseContext()).load("https://www.study-portal.example/application/views/web/third/img/"+j1.get("img")+".png").into(imageView);
                    textView2.setText("可报专业比例:"+j1.get("bili").toString());
                    textView3.setText("方案特点:  "+j1.get("tedian").toString());
                    textView4.setText("方案解析:  "+j1.get("fenxi").toString());
                }
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xingaokao_moni);
        fanhui=findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        SXZDApplication sxzdapplication = (SXZDApplication)getApplication();
        // The login result is read from the application object, and its id is the only request
        // parameter.
        RLoginResult rLoginResult = sxzdapplication.mLoginResult;
        textView1=(TextView)findViewById(R.id.textView211);
        imageView=(ImageView)findViewById(R.id.imageView62);
        textView2=findViewById(R.id.textView215);
        textView3=findViewById(R.id.textView216);
        textView4=findViewById(R.id.textView217);
        textView5=findViewById(R.id.textView212);
        textView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mlogincontroller = new LoginController(this);
        // The listener is registered before the request is sent, so the reply is passed to
        // onModelChanged.
        mlogincontroller.setModelChangeListener(this);
        mlogincontroller.sendAsynMessage(247, String.valueOf(rLoginResult.getId()));
    }

    @Override
    public void onModelChanged(int type, Object... params) {
        // The reply goes through the handler so that handleMessage does the parsing and the view
        // updates; only params[0] is passed on, and the handler casts it to Result1.
        handler.obtainMessage(type, params[0]).sendToTarget();
    }
}
