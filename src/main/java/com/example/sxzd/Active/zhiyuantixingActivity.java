/*
 * Shows a block of text fetched through the controller, with a back button that closes the screen.
 * onCreate registers the activity as the controller's listener and sends request 491.
 * onModelChanged passes the reply to a handler on the main thread, and case 492 shows it in the
 * text view.
 */
package com.example.sxzd.Active;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.R;

public class zhiyuantixingActivity extends BaseActivity implements ModelChangeListener {

    private Button fanhui;
    private LoginController mlogincontroller;
    private TextView textView;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
           switch (msg.what){
               case 492:
                   Result1 result1=(Result1)msg.obj;
                   if(result1.getCode()==200){
                       String content = result1.getData();
                       // The data marks line breaks with "||", and each one becomes a newline, so
                       // "a||b" shows as two lines. A code other than 200 leaves the text view as
                       // laid out.
                       content = content.replace("||", "\n");
                       textView.setText(content);

                   }

                   break;
               default:break;
           }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhiyuantixing);
        fanhui=(Button)findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textView=(TextView)findViewById(R.id.textView681);
        mlogincontroller=new LoginController(zhiyuantixingActivity.this);
        mlogincontroller.setModelChangeListener(zhiyuantixingActivity.this);
        mlogincontroller.sendAsynMessage(491,"");

    }

    @Override
    public void onModelChanged(int msgcode, Object... msgbody) {
        // Only msgbody[0] is forwarded, as the Result1 that case 492 casts.
        handler.obtainMessage(msgcode, msgbody[0]).sendToTarget();
    }
}
