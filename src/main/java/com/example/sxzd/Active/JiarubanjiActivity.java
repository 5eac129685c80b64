/*
 * Lets the logged-in user choose a class at their own school and send a join request that names
 * the head teacher. The screen shows the province, city and school from the application's login
 * result. Tapping the image sends request 419 with the school id, and the handler's 420 case
 * rebuilds the class list and opens a picker. Picking a class opens a popup where confirming sends
 * 421 with the user id, real name, class id and typed name, and a 422 code of 200 closes it.
 * Controller callbacks reach the UI only through onModelChanged, which posts them to the
 * main-thread handler.
 */
package com.example.sxzd.Active;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.banjiModel;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.util.ArrayList;
import java.util.List;

public class JiarubanjiActivity extends BaseActivity implements ModelChangeListener {
    private Button fanhui;
    private RLoginResult loginResult;
    private TextView textView,textView2,textView3,textView4;
    private EditText editText,editText2;
    private ImageView imageView;
    /**
     * Filled only by the 420 branch, in server order; the picker labels are built in the same
     * order, so a picker index is also an index into this list.
     */
    private List<banjiModel> list=new ArrayList<>();
    /**
     * Replaced with a new window on every pick, so the 422 branch dismisses only the most recently
     * opened popup.
     */
    private PopupWindow popupWindow;
    private LoginController mlogincontroller;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiarubanji);
        fanhui = findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        SXZDApplication sxzdApplication = (SXZDApplication) getApplication();
        // Every getter below is called on this result without a null check, so a login result must
        // already be stored in the application before this screen opens.
        loginResult = sxzdApplication.mLoginResult;

        textView = findViewById(R.id.textView540);
        textView.setText(loginResult.getProvincename()+"-"+loginResult.getCityname());
        textView2 = findViewById(R.id.textView541);
        textView2.setText(loginResult.getSchoolname());
        editText = findViewById(R.id.editText12);
        // Not focusable, so the keyboard can't edit this field; only a picker selection writes its
        // text.
        editText.setFocusable(false);
        imageView = findViewById(R.id.imageView102);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads mlogincontroller when tapped, not when created, so assigning
                // it a few lines later still works: taps can only arrive after onCreate returns.
                mlogincontroller.sendAsynMessage(419, loginResult.getSchoolid());
            }
        });
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
    }

    /**
     * 选择班级的弹窗
     *
     */
    private void popbanji(){
        final ArrayList<String> banjiArr=new ArrayList<>();

        final OptionsPickerView optionsPickerView=new OptionsPickerView(this);

        for (int i = 0; i <list.size(); i++) {
            banjiModel model = list.get(i);
            // Each label is grade text followed by class name and the "班" suffix, e.g. grade "2"
            // and class "3" give "23班".
            banjiArr.add(model.getGrade()+model.getClassname()+"班");
        }
        optionsPickerView.setPicker(banjiArr);
        optionsPickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                // option1 indexes both banjiArr and list, so the class id sent on confirm matches
                // the label shown here.
                editText.setText(banjiArr.get(option1));
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.laoshimingzilayout, null, false);
                // The last argument makes the popup focusable, so its EditText can take keyboard
                // input.
                popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
                textView3 = contentView.findViewById(R.id.textView546);
                textView4 = contentView.findViewById(R.id.textView547);
                editText2 = contentView.findViewById(R.id.editText19);
                textView3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                textView4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only an exactly empty name is rejected; a name of spaces passes and is
                        // sent as typed.
                        if (editText2.getText().toString().equals("")){
                            showalert("请输入班主任姓名");
                        }else {
                            // option1 is captured from the picker callback, so the class id comes
                            // from the class picked when this popup opened.
                            mlogincontroller.sendAsynMessage(421, String.valueOf(loginResult.getId()), loginResult.getRealname(), list.get(option1).getId(),
                                    editText2.getText().toString());
                        }
                    }
                });
                // Anchored under the back button and shifted 400 pixels down.
                popupWindow.showAsDropDown(fanhui, 0, 400);
            }
        });
        optionsPickerView.show();
    }

    /**
     * Builds a dialog with centered TextViews for the title and message; the OK listener is empty,
     * so the button only closes the dialog.
     */
    private void showalert(String string){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TextView textView = new TextView(getBaseContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText("温馨提示");
        textView.setPadding(10, 40, 10, 10);
        textView.setTextSize(16);
        textView.setTextColor(Color.BLACK);
        builder.setCustomTitle(textView);

        TextView textView2=new TextView(getBaseContext());
        textView2.setText(string);
        textView2.setPadding(10, 40, 10, 10);
        textView2.setGravity(Gravity.CENTER);
        textView2.setTextSize(16);
        textView2.setTextColor(0xFF666666);
        builder.setView(textView2);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull android.os.Message msg) {
            switch (msg.what){
                case 422:
                    Result1 result = (Result1) msg.obj;
                    // A non-200 code in this branch shows nothing, and the popup stays open.
                    if (result.getCode()==200){
                        popupWindow.dismiss();
                        showalert("班主任审核中");
                    }
                    break;
                case 420:
                    Result1 result1 = (Result1) msg.obj;
                    if (result1.getCode()==200){
                        String data = result1.getData();
                        JSONArray parseArray = JSON.parseArray(data);
                        // reload the class list so repeated queries don't duplicate entries
                        list.clear();
                        for (int j = 0; j < parseArray.size(); j++) {
                            String s = parseArray.get(j).toString();
                            banjiModel banjiModel = JSON.parseObject(s, banjiModel.class);
                            list.add(banjiModel);
                        }
                        // The picker opens only after the list is fully rebuilt, so its labels and
                        // the list stay in step.
                        popbanji();
                    }else {
                        showalert("请联系班主任添加");
                    }
                    break;
            }
        }
    };
    @Override
    public void onModelChanged(int flag, Object... object) {
        // Only the first payload is forwarded; the handler casts it to Result1, so every flag the
        // controller reports must carry a Result1 first.
        handler.obtainMessage(flag, object[0]).sendToTarget();
    }
}
