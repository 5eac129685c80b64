/*
 * Decides, with no input form of its own, whether to continue with a stored user or to show a
 * consent dialog. onCreate sends code 5 to a LoginController. A code-6 reply with a DbDao.UserInfo
 * is kept in user and pass and sent on under code 1; a null reply shows a declaration whose Agree
 * opens LoginActivity and whose Refuse exits the process. A code-2 Result1 with code 200 stores
 * the parsed RLoginResult in the application and sends code 3, and a code-4 true opens
 * MainActivity. Any other code-2 result shows a toast and falls back to LoginActivity.
 */
package com.example.sxzd.Active;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;
import com.example.sxzd.db.DbDao;

import java.util.LinkedList;
import java.util.List;

public class Lunch extends BaseActivity implements ModelChangeListener {
    /**
     * user and pass are kept from the code-6 reply because this screen has no fields to reread,
     * and the code-2 success branch needs the same credentials again for code 3.
     */
    private String user ;
    private String pass ;
    private LoginController mlogincontroller;
    /**
     * Bound to the main-thread Looper at construction, so the dialog, toast and activity switches
     * below run on the UI thread whichever thread calls onModelChanged.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(@NonNull Message msg) {
            int what = msg.what;
            switch (what){
                case 2:
                    Result1 result1 = (Result1)msg.obj;
                    if(result1.getCode()==200){
                        mlogincontroller.sendAsynMessage(3,user,pass);
                        RLoginResult rLoginResult = JSON.parseObject(result1.getData(),RLoginResult.class);
                        SXZDApplication snake = (SXZDApplication)getApplication();
                        snake.setRloginResult(rLoginResult);
                    }else{
                        // A failed automatic login falls back to the manual form; finishing here
                        // keeps this screen off the back stack.
                        Toast.makeText(getBaseContext(), "登录失败，请重新登录", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getBaseContext(), LoginActivity.class));
                        finish();
                    }
                    break;
                case 4:
                    handleSaveUser2Db((Boolean)msg.obj);
                    break;
                case 6:
                    handGetUser(msg.obj);
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lunch);
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        mlogincontroller.sendAsynMessage(5,0);
    }
    /**
     * Only a true payload continues to MainActivity; false leaves this layout showing, with
     * nothing further sent by this class.
     */
    private void handleSaveUser2Db(boolean isSuccess) {
        if (isSuccess) {
            startActivity(new Intent(getBaseContext(), MainActivity.class));
            finish();
        }

    }
    private void handGetUser(Object obj) {
        if(obj !=null){
            user = ((DbDao.UserInfo) obj).name;
            pass = ((DbDao.UserInfo) obj).pwd;
            // Sends the stored name and password unchanged, the same values just copied into user
            // and pass.
            mlogincontroller.sendAsynMessage(1,((DbDao.UserInfo) obj).name,((DbDao.UserInfo) obj).pwd);
        }else{
            // Without a stored user, a declaration dialog is shown before anything else.
            final AlertDialog.Builder normalDialog = new AlertDialog.Builder(
                    this);
            TextView titleTextView = new TextView(getBaseContext());
            titleTextView.setGravity(Gravity.CENTER);
            titleTextView.setText("升学指导网:声明");
            titleTextView.setTextColor(Color.BLACK);
            titleTextView.setPadding(10, 40, 10, 10);
            titleTextView.setTextSize(16);
            titleTextView.setTextColor(Color.BLACK);
            normalDialog.setCustomTitle(titleTextView);
            TextView textView = new TextView(getBaseContext());
            textView.setTextColor(0xff666666);
// 声明SpannableStringBuilder
            SpannableStringBuilder ssb = new SpannableStringBuilder();
// 通过append拼接之前的字符串
            ssb.append("升学指导网是高中生网络服务平台，旨在为高中生提供科学的在线教育服务、志愿填报辅导、生涯规划、升学资讯等解决方案。为了实现上述目的，我们在向您提供服务时需要收集使用您的相关信息及使用以下权限：访问网络权限，获取手机识别码权限，电话权限，使用存储空间，发送彩信。我们承诺您的个人信息仅会用于我们所声明的目的.详情查看用户协议和隐私政策的声明。\n\n\n\n点击同意，即表示您同意上述内容.");
            // The span offsets are character indices into the text appended above, with the end
            // excluded, so editing that text moves what each link covers. The first link opens
            // help_detailActivity with VID zc11.
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(getBaseContext(), help_detailActivity.class);
                    intent.putExtra("VID","zc11");
                    startActivity(intent);
                }
            }, 156, 160, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//关键，这里实现点击事件
            // The second link opens MydownLoadActivity with type "2"; SPAN_EXCLUSIVE_EXCLUSIVE
            // keeps text inserted at either edge out of the span.
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(getBaseContext(), MydownLoadActivity.class);
                    intent.putExtra("type","2");
                    startActivity(intent);
                }
            }, 161, 165, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//关键，这里实现点击事件
            // Without LinkMovementMethod the TextView ignores taps on ClickableSpans, so both
            // links would do nothing.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(ssb);
            textView.setPadding(30, 40, 30, 10);
            textView.setGravity(Gravity.LEFT);
            textView.setTextSize(15);
            normalDialog.setView(textView);
            normalDialog.setNeutralButton("拒绝",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Refusing ends the whole process, not just this activity.
                            System.exit(0);
                        }
                    });
            normalDialog.setPositiveButton("同意",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Agreeing leads to the manual login form and finishes this screen.
                            Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
            // 显示
            normalDialog.show();
        }

    }

    public static List<Activity> activityList = new LinkedList<Activity>();
    @Override
    public void onModelChanged(int handleMessageWhat, Object... values) {
        // Forwards only the first value to the handler; an empty values array would throw
        // ArrayIndexOutOfBoundsException.
        Message msg = handler.obtainMessage(handleMessageWhat,values[0]);
        msg.sendToTarget();
    }
}
