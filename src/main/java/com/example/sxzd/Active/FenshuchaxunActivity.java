/*
 * Two-tab query screen: the first tab takes a year and a province and opens
 * Fenshuxian_detailActivity, and the second takes a province, a 理科/文科 choice and a typed score and
 * opens fenshuxian_weici_detailActivity. Tabs are switched by swapping which panel is a child of
 * layout, with presentselet remembering the highlighted tab label so it can be greyed when the
 * other is picked. Each arrow image opens a one-column OptionsPickerView whose pick is written
 * both to a String field and to the label beside it. The query buttons check those labels for the
 * 选择 placeholder and show an alert instead of starting the next screen while a required pick is
 * missing.
 */
package com.example.sxzd.Active;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.example.sxzd.R;

import java.util.ArrayList;

public class FenshuchaxunActivity extends AppCompatActivity {
    private Button fanhui;
    private ConstraintLayout layout;
    private ConstraintLayout layout1;
    private ConstraintLayout layout2;
    private TextView selet1;
    private TextView selet2;
    private TextView presentselet;
    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;
    private ImageView imageView4;
    private TextView textView1;
    private TextView textView2;
    private TextView textView3;
    private TextView textView4;
    private EditText fenshu;
    private Button chaxun1;
    private Button chaxun2;
    private int width;
    /**
     * Picker choices; yearStr and wenlike start at the first entry of yearArr and wenliArr.
     */
    String[] yearArr = {"2020", "2019", "2018", "2017", "2016"};
    String[] provinceArr = {"浙江", "天津", "上海", "福建", "安徽", "北京", "河南", "江苏", "江西", "河北", "山西", "内蒙古",
            "山东", "湖北", "湖南", "海南", "广东", "广西", "辽宁", "吉林", "黑龙江", "新疆", "陕西", "甘肃", "青海", "宁夏",
            "重庆", "四川", "贵州", "云南", "西藏", "香港"};
    String[] wenliArr = {"理科", "文科"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fenshuchaxun);
        fanhui = findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        selet1 = findViewById(R.id.textView168);
        // The first tab starts highlighted, matching the panel left inside layout at the end of
        // onCreate.
        presentselet = selet1;
        selet1.setTextColor(0XFF1E90FF);
        selet1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Grey out whichever label was active, then highlight this one.
                presentselet.setTextColor(0XFF383838);
                selet1.setTextColor(0XFF1E90FF);
                presentselet = selet1;
                // Both panels are removed before the chosen one is added: removing a view that is
                // not a child does nothing, while adding one that already has a parent would
                // throw, so tapping the already active tab also works.
                layout.removeView(layout1);
                layout.removeView(layout2);
                layout.addView(layout1);
            }
        });
        selet2 = findViewById(R.id.textView169);
        selet2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presentselet.setTextColor(0XFF383838);
                selet2.setTextColor(0XFF1E90FF);
                presentselet = selet2;
                layout.removeView(layout1);
                layout.removeView(layout2);
                layout.addView(layout2);
            }
        });
        imageView1 = findViewById(R.id.imageView50);
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showyear();
            }
        });
        textView1 = findViewById(R.id.textView171);
        imageView2 = findViewById(R.id.imageView51);
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProvince();
            }
        });
        textView2 = findViewById(R.id.textView173);
        imageView3 = findViewById(R.id.imageView53);
        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProvince2();
            }
        });
        textView3 = findViewById(R.id.textView175);
        imageView4 = findViewById(R.id.imageView54);
        imageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showwenli();
            }
        });
        textView4 = findViewById(R.id.textView177);
        fenshu = findViewById(R.id.editText4);
        chaxun1 = findViewById(R.id.button10);
        chaxun1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is only changed together with provinceStr, so while it still reads 选择
                // no province has been picked here and the alert is shown instead of sending a
                // null province.
                if(textView2.getText().toString().equals("选择")){
                    AlertDialog.Builder builder=new AlertDialog.Builder(FenshuchaxunActivity.this);
                    TextView titletext = new TextView(getBaseContext());
                    titletext.setGravity(Gravity.CENTER);
                    titletext.setText("温馨提示");
                    titletext.setPadding(10,40,10,10);
                    titletext.setTextSize(16);
                    titletext.setTextColor(0xff666666);
                    builder.setCustomTitle(titletext);
                    TextView text=new TextView(getBaseContext());
                    text.setText("请选择省份");
                    text.setPadding(10,40,10,10);
                    text.setGravity(Gravity.CENTER);
                    text.setTextSize(16);
                    text.setTextColor(0xff666666);
                    builder.setView(text);
                    // The empty listener only supplies the button; clicking an AlertDialog button
                    // closes the dialog by itself.
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();
                }else{
                    // No year check is needed because yearStr is initialised and only ever
                    // replaced by a picked entry.
                    Intent intent=new Intent(getBaseContext(),Fenshuxian_detailActivity.class);
                    intent.putExtra("year",yearStr);
                    intent.putExtra("VID",provinceStr);
                    startActivity(intent);
                }
            }
        });
        chaxun2 = findViewById(R.id.button11);
        chaxun2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Province is checked before the score, so with both missing only the province
                // alert appears.
                if(textView3.getText().toString().equals("选择")){
                    AlertDialog.Builder builder=new AlertDialog.Builder(FenshuchaxunActivity.this);
                    TextView titletext = new TextView(getBaseContext());
                    titletext.setGravity(Gravity.CENTER);
                    titletext.setText("温馨提示");
                    titletext.setPadding(10,40,10,10);
                    titletext.setTextSize(16);
                    titletext.setTextColor(0xff000000);
                    builder.setCustomTitle(titletext);
                    TextView text=new TextView(getBaseContext());
                    text.setText("请选择省份");
                    text.setPadding(10,40,10,10);
                    text.setGravity(Gravity.CENTER);
                    text.setTextSize(16);
                    builder.setView(text);
                    text.setTextColor(0xff666666);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                }else
                if(fenshu.getText().toString().equals("")){
                    AlertDialog.Builder builder=new AlertDialog.Builder(FenshuchaxunActivity.this);
                    TextView titletext = new TextView(getBaseContext());
                    titletext.setGravity(Gravity.CENTER);
                    titletext.setText("温馨提示");
                    titletext.setPadding(10,40,10,10);
                    titletext.setTextSize(16);
                    titletext.setTextColor(0xff000000);
                    builder.setCustomTitle(titletext);
                    TextView text=new TextView(getBaseContext());
                    text.setText("请输入分数");
                    text.setPadding(10,40,10,10);
                    text.setGravity(Gravity.CENTER);
                    text.setTextSize(16);
                    builder.setView(text);
                    text.setTextColor(0xff666666);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                }else{
                    Intent intent=new Intent(getBaseContext(),fenshuxian_weici_detailActivity.class);
                    // wenlike is 理科 unless the picker chose otherwise.
                    intent.putExtra("wenli",wenlike);
                    intent.putExtra("VID",provinceStr2);
                    intent.putExtra("fenshu",fenshu.getText().toString());
                    startActivity(intent);
                }
            }
        });
        // Panels are looked up last; the tab listeners above only read them when tapped, after
        // onCreate has finished.
        layout = findViewById(R.id.layout);
        layout1 = findViewById(R.id.layout1);
        layout2 = findViewById(R.id.layout2);
        // the second tab's panel is only shown once that tab is selected
        layout.removeView(layout2);
    }
    /**
     * Default equals yearArr[0], so tab one can query without using the year picker.
     */
    private String  yearStr="2020";
    private  void showyear(){
        // Each call builds a fresh picker and list; the listener captures that list, so option1
        // indexes the same order as yearArr.
        OptionsPickerView pickerView = new OptionsPickerView<String>(this);
        final ArrayList<String> list= new ArrayList<>();
        for(int i=0;i<yearArr.length;i++){
            list.add(yearArr[i]);
        }
        pickerView.setPicker(list);
        pickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                // Only option1 matters in a one-column picker; option2 and option3 are ignored.
                yearStr=list.get(option1);
                textView1.setText(yearStr);
            }
        });
        pickerView.show();
    }
    /**
     * Null until a province is picked; chaxun1 guards on textView2 rather than on this field.
     */
    private String   provinceStr;
    private  void showProvince(){
        OptionsPickerView pickerView = new OptionsPickerView<String>(this);
        final ArrayList<String> list= new ArrayList<>();
        for(int i=0;i<provinceArr.length;i++){
            list.add(provinceArr[i]);
        }
        pickerView.setPicker(list);
        pickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                // The field and textView2 are set together, which is what lets the 选择 check on the
                // label stand for this field being unset.
                provinceStr=list.get(option1);
                textView2.setText(provinceStr);
            }
        });
        pickerView.show();
    }
    /**
     * Second tab's province, kept apart from provinceStr so each tab keeps its own choice.
     */
    private String   provinceStr2;
    private  void showProvince2(){
        OptionsPickerView pickerView = new OptionsPickerView<String>(this);
        final ArrayList<String> list= new ArrayList<>();
        for(int i=0;i<provinceArr.length;i++){
            list.add(provinceArr[i]);
        }
        pickerView.setPicker(list);
        pickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                // Sets both the field sent as VID and the label chaxun2 checks.
                provinceStr2=list.get(option1);
                textView3.setText(provinceStr2);
            }
        });
        pickerView.show();
    }
    /**
     * Defaults to the first entry of wenliArr.
     */
    private String   wenlike="理科";
    private  void showwenli(){
        OptionsPickerView pickerView = new OptionsPickerView<String>(this);
        final ArrayList<String> list= new ArrayList<>();
        for(int i=0;i<wenliArr.length;i++){
            list.add(wenliArr[i]);
        }
        pickerView.setPicker(list);
        pickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                // option1 indexes list, which was built in wenliArr order.
                wenlike=list.get(option1);
                textView4.setText(wenlike);
            }
        });
        pickerView.show();
    }
}
