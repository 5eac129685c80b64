/*
 * Shows a two-tab screen: one tab lists courses for three days, the other lists students filtered
 * by subject, with a detail view for a chosen student and their courses. onCreate builds the
 * views, lays out the subject filters in code and sends requests 537 and 541 through
 * LoginController. Results come back through onModelChanged, which forwards each key and first
 * value to the handler, and the handler fills the lists. Tabs and sub-views are switched by
 * removing child views from their parent layouts and adding them back, not by changing visibility.
 * datalist1 and page are shared between the day tabs and the course item click, and xuebalist and
 * xuebakelist are replaced on each response and read by their click listeners.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.sxzd.Adapter.hanjiakeAdaper;
import com.example.sxzd.Adapter.hanjiaxuebalistAdaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.hanjiakeModel;
import com.example.sxzd.Model.hanjiaxuebaModel;
import com.example.sxzd.Model.xuebakechengModel;
import com.example.sxzd.R;

import java.util.ArrayList;
import java.util.List;

public class HanjiaActivity extends BaseActivity implements ModelChangeListener {
    private ListView list1;
    private  ListView list2;

    private TextView oneday;
    private TextView twoday;
    private TextView threeday;
    private TextView presetext;

    private TextView textView1;
    private TextView textView2;

    private ConstraintLayout layout;
    private ConstraintLayout layout1;
    private ConstraintLayout layout2;


    private Button fanhui;

    private LoginController mlogincontroller;

    private hanjiakeAdaper adaper1;
    private hanjiaxuebalistAdaper adaper2;

    /**
     * Holds one course list per day at indexes 0 to 2. It stays empty until a successful 538
     * response, which is why each day tap checks its size.
     */
    private  List<List<hanjiakeModel>> datalist1=new ArrayList<>();
    /**
     * Index of the selected day. The course item listener uses it to pick the list that a tapped
     * position belongs to, so it must always match the adapter on list1.
     */
    private  int page=0;

    private ScrollView scrollView;
    private RelativeLayout framelay;

    private List<hanjiaxuebaModel> xuebalist=new ArrayList<>();
    private List<xuebakechengModel> xuebakelist=new ArrayList<>();

    private RelativeLayout frame2;

    private TextView name;
    private TextView info1;
    private TextView info2;
    private TextView info3;
    private ImageView icon;

    /**
     * Labels for the subject filters. Index i is sent to the server as subArr1[i], so index 0 goes
     * out as "all", the same value the first 541 request uses.
     */
    String[] subArr={"全部","语文","数学","英语","物理","化学","生物","地理","政治","历史"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hanjia);

        fanhui=findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        list1=findViewById(R.id.list1);
        list2=findViewById(R.id.list2);

        layout=findViewById(R.id.layout);
        layout1=findViewById(R.id.layout1);
        layout2=findViewById(R.id.layout2);
        
        scrollView=findViewById(R.id.scolayout);

        name=findViewById(R.id.textView758);
        info1=findViewById(R.id.textView759);
        info2=findViewById(R.id.textView760);
        info3=findViewById(R.id.textView761);

        icon=findViewById(R.id.imageView188);
        frame2=findViewById(R.id.frame2);

        mlogincontroller=new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        // 537 loads the three course days (answered as 538), 541 the student list (answered as 542)
        mlogincontroller.sendAsynMessage(537,"");
        mlogincontroller.sendAsynMessage(541,"all");

        oneday=findViewById(R.id.textView752);
        // Day one starts highlighted to match the initial page of 0 and the list shown first when
        // 538 arrives.
        oneday.setTextColor(0xff1e90ef);
        oneday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (datalist1.size()<3) return;
                // page is set before the adapter is swapped, so a later item tap indexes the same
                // day list that is now shown.
                page=0;
                oneday.setTextColor(0xff1e90ef);
                twoday.setTextColor(Color.BLACK);
                threeday.setTextColor(Color.BLACK);
                // The check above skips the tap until the 538 response has filled the three day lists.
                List<hanjiakeModel> list=datalist1.get(0);
                // Each day tap builds a new adapter over that day's list instead of changing the
                // data inside the existing adapter.
                adaper1=new hanjiakeAdaper(getBaseContext(),list);
                list1.setAdapter(adaper1);
            }
        });

        twoday=findViewById(R.id.textView753);
        twoday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (datalist1.size()<3) return;
                page=1;
                twoday.setTextColor(0xff1e90ef);
                oneday.setTextColor(Color.BLACK);
                threeday.setTextColor(Color.BLACK);
                List<hanjiakeModel> list=datalist1.get(1);
                adaper1=new hanjiakeAdaper(getBaseContext(),list);
                list1.setAdapter(adaper1);
            }
        });

        threeday=findViewById(R.id.textView754);
        threeday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (datalist1.size()<3) return;
                page=2;
                threeday.setTextColor(0xff1e90ef);
                oneday.setTextColor(Color.BLACK);
                twoday.setTextColor(Color.BLACK);
                List<hanjiakeModel> list=datalist1.get(2);
                adaper1=new hanjiakeAdaper(getBaseContext(),list);
                list1.setAdapter(adaper1);
            }
        });

        textView1=findViewById(R.id.textView750);
        textView1.setTextColor(0xff1e90ef);
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView1.setTextColor(0xff1e90ef);
                textView2.setTextColor(Color.BLACK);
                // Both tab bodies are removed before one is added back. Removing a view that is
                // not a child does nothing, and calling addView on a view that already has a
                // parent throws IllegalStateException, so this order keeps a repeated tap safe.
                layout.removeView(layout1);
                layout.removeView(layout2);
                layout.addView(layout1);
            }
        });

        textView2=findViewById(R.id.textView751);
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView2.setTextColor(0xff1e90ef);
                textView1.setTextColor(Color.BLACK);
                layout.removeView(layout1);
                layout.removeView(layout2);
                layout.addView(layout2);
            }
        });

        framelay= findViewById(R.id.frame1);
        // The "学霸学科" header label is placed at fixed pixel margins inside frame1, to the left of
        // the filter grid.
        TextView textView=new TextView(getBaseContext());
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(200,80);
        params.leftMargin=40;
        params.topMargin=40;
        textView.setText("学霸学科");
        textView.setTextColor(0xff666666);
        framelay.addView(textView,params);

        // subject filters laid out in rows of five
        for (int i=0;i<subArr.length;i++){
            TextView sete=new TextView(getBaseContext());
            RelativeLayout.LayoutParams params1=new RelativeLayout.LayoutParams(140,80);;
            // Worked example for i=7: the column is 7%5=2, so leftMargin is 280+2*160=600; the row
            // is 7/5=1, so topMargin is 40+100=140.
            params1.leftMargin=280+i%5*160;
            params1.topMargin=40+i/5*100;
            sete.setText(subArr[i]);
            sete.setTextColor(0xff666666);
            // The first filter starts highlighted and is stored as presetext, so presetext is
            // never null when a filter is clicked.
            if (i==0){
                sete.setTextColor(0xff1e90ef);
                presetext=sete;
            }
            // The index is kept as a string tag and read back on click to choose the query value.
            sete.setTag(i+"");
            sete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The highlight moves from the previous filter to this one, and presetext then
                    // points at the new selection.
                    presetext.setTextColor(0xff666666);
                    sete.setTextColor(0xff1e90ef);
                    presetext=sete; String[] subArr1={"all","语文","数学","英语","物理","化学","生物","地理","政治","历史"};
                    // A filter tap also leaves a student's detail view. The scroll view is removed
                    // and list2 is removed and added back, so list2 ends up shown exactly once
                    // whichever view was showing before.
                    layout2.removeView(scrollView);
                    layout2.removeView(list2);
                    layout2.addView(list2);

                    Integer integer=Integer.valueOf(sete.getTag().toString());
                    // The answer comes back as 542 and replaces the student list.
                    mlogincontroller.sendAsynMessage(541,subArr1[integer]);
                }
            });

            framelay.addView(sete,params1);
        }

        // Starting state: layout2 shows only list2, and layout2 itself is detached, so only the
        // course tab is visible.
        layout2.removeView(scrollView);
        layout.removeView(layout2);
    }

    @Override
    public void onModelChanged(int key, Object... values) {
        // Only the first value is passed on. Posting it to the handler moves view updates onto the
        // handler's looper.
        handler.obtainMessage(key,values[0]).sendToTarget();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so every case below can touch views.
     */
    private  Handler handler=new Handler(){
      @Override
      public void handleMessage(Message msg) {

          switch (msg.what){
              case 538:
                  Result1 result=(Result1)msg.obj;
                  if (result.getCode()==200){
                      // The list is replaced rather than added to, so a repeated response still
                      // gives exactly three day lists.
                      datalist1=new ArrayList<>();
                      JSONObject object=JSON.parseObject(result.getData());
                      // days are keyed "1", "2" and "3"
                      for (int i=0;i<3;i++){
                          // Each of the keys "1" to "3" must be present in the data object. The
                          // value is turned back into text and parsed as an array of course
                          // objects.
                          JSONArray array=JSON.parseArray(object.get(String.valueOf(i+1)).toString());
                          List<hanjiakeModel> list=new ArrayList<>();
                          for (int j=0;j<array.size();j++){
                              hanjiakeModel model=JSON.parseObject(array.get(j).toString(),hanjiakeModel.class);
                              list.add(model);
                          }
                          datalist1.add(list);
                      }
                      // The first day is shown when data arrives. This matches page, which stays 0
                      // because day taps are ignored until now.
                      List<hanjiakeModel> firstlist=datalist1.get(0);
                      adaper1=new hanjiakeAdaper(getBaseContext(),firstlist);
                      list1.setAdapter(adaper1);
                      list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                          @Override
                          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                              // position indexes the day list chosen by page, which is the list
                              // the current adapter was built from.
                              hanjiakeModel model=(datalist1.get(page).get(position));
                              Intent intent=new Intent(getBaseContext(),hanjiadetailActivity.class);
                              // The course id is passed to the detail screen under the extra key
                              // "VID".
                              intent.putExtra("VID",(model).getId());
                              startActivity(intent);

                          }
                      });
                  }

                  break;

              case 542:
                  Result1 result1=(Result1)msg.obj;
                  if (result1.getCode()==200){
                      JSONArray array=JSON.parseArray(result1.getData());
                      // A new list is built for each response, so changing the filter replaces the
                      // students instead of adding to them.
                      xuebalist=new ArrayList<>();

                      for (int i=0;i<array.size();i++){
                          hanjiaxuebaModel model=JSON.parseObject(array.get(i).toString(),hanjiaxuebaModel.class);
                          xuebalist.add(model);
                      }
                      adaper2=new hanjiaxuebalistAdaper(getBaseContext(),xuebalist);
                      list2.setAdapter(adaper2);
                      adaper2.notifyDataSetChanged();

                      // The listener reads the field xuebalist at click time, so taps always map
                      // onto the latest response's list.
                      list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                          @Override
                          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                              hanjiaxuebaModel model=xuebalist.get(position);
                              // 543 loads this student's courses (answered as 544)
                              mlogincontroller.sendAsynMessage(543,model.getId());
                              // The student list is swapped out for the scroll view that holds the
                              // detail fields. A filter tap reverses this swap.
                              layout2.removeView(list2);
                              layout2.addView(scrollView);
                              // The avatar path from getTx is added to the end of a fixed base
                              // address and loaded into icon with Glide.
                              Glide.with(getBaseContext()).load("https://www.school-portal.example/"+model.getTx()).into(icon);
                              name.setText(model.getName());
                              info1.setText(model.getInfo());
                              // nr is a JSON array, as hanjiadetailActivity reads it: the first
                              // entry goes to info2, the rest one a line to info3.
                              String[] s=JSON.parseArray(model.getNr(), String.class).toArray(new String[0]);
                              // An empty array leaves info2 blank instead of indexing past the
                              // end.
                              info2.setText(s.length == 0 ? "" : s[0]);

                              // Worked example: nr of ["a","b","c"] gives info2 "a" and info3
                              // "b\nc\n", with each remaining entry followed by a newline.
                              String st="";
                              for (int i=1;i<s.length;i++){
                                  st+=s[i]+"\n";
                              }
                              info3.setText(st);
                          }
                      });
                  }
                  break;

              case 544:
                  Result1 result2=(Result1)msg.obj;
                  if (result2.getCode()==200){
                      JSONArray array=JSON.parseArray(result2.getData());
                      xuebakelist=new ArrayList<>();
                      for (int i=0;i<array.size();i++){
                          xuebakechengModel model=JSON.parseObject(array.get(i).toString(),xuebakechengModel.class);
                          xuebakelist.add(model);
                      }
                      // The previous student's course labels are cleared before the new ones are
                      // laid out.
                      frame2.removeAllViews();
                      for (int i=0;i<xuebakelist.size();i++){
                          TextView sete=new TextView(getBaseContext());
                          RelativeLayout.LayoutParams params1=new RelativeLayout.LayoutParams(1000,80);
                          params1.leftMargin=40;
                          // Labels are stacked 120 pixels apart, so course i=2 sits at topMargin
                          // 40+240=280.
                          params1.topMargin=40+i*120;
                          sete.setText(xuebakelist.get(i).getTitle());
                          sete.setTextColor(0xff666666);
                          sete.setTextColor(0xff1e90ef);
                          // The tag holds the index into xuebakelist. The old labels are removed
                          // whenever the list is replaced, so every tag on screen stays in range.
                          sete.setTag(i+"");
                          sete.setOnClickListener(new View.OnClickListener() {
                              @Override
                              public void onClick(View v) {
                                  xuebakechengModel model=xuebakelist.get(Integer.valueOf(sete.getTag().toString()));
                                  Intent intent=new Intent(getBaseContext(),hanjiadetailActivity.class);
                                  // A course tapped here opens the same detail screen as the day
                                  // lists, again under "VID".
                                  intent.putExtra("VID",model.getId());
                                  startActivity(intent);
                              }
                          });

                          frame2.addView(sete,params1);
                      }
                  }
                  break;

              default:
                  // Keys without a case go to the default Handler behaviour.
                  super.handleMessage(msg);
          }

      }
    };
}
