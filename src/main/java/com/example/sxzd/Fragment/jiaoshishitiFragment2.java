/*
 * Shows a paged list of exam papers that can be filtered by subject, province ID and a grade
 * value, with a fixed category of "0". Requests go out through sendAsynMessage with code 469 for a
 * first page and code 471 for a next page. Results come back through onModelChanged and are handed
 * to the handler, where code 470 rebuilds the list and code 472 appends a page. The filter fields
 * and the offset anInt are shared state: each filter tap resets anInt to 0, and each accepted page
 * adds 10. loadKey holds the filters as they were at the last next-page request, so a page that
 * arrives after a filter change is dropped.
 */
package com.example.sxzd.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Active.TianxiexinxiActivity;
import com.example.sxzd.Active.shijuanchakanActivity;
import com.example.sxzd.Adapter.shijuanlistAdaper;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.shijuan_list_model;
import com.example.sxzd.R;

import java.util.ArrayList;
import java.util.List;

public class jiaoshishitiFragment2 extends FragmentController implements ModelChangeListener, MyListViewUtils.LoadListener{
    /**
     * Separate channel for requests; it reports results back to this fragment because it is given
     * this fragment through setModelChangeListener.
     */
    private FragmentController fragmentController;
    private MyListViewUtils listView;
    private TextView shaixuan;
    private shijuanlistAdaper adaper;
    /**
     * These starting filter values match the literal arguments of the first request sent at the
     * end of onCreateView.
     */
    private String subject="chinese";
    private String proceID="";
    private String great="";
    private String cateID="0";
    private PopupWindow popupWindow;
    /**
     * subjectArr and types are parallel: the popup shows subjectArr[i] and sends types[i], so
     * index 1 shows 数学 and sends "math".
     */
    String[] subjectArr=new String[]{"语文","数学","英语","物理","化学","生物","政治","地理","历史"};
    String[] types=new String[]{"chinese","math","english","physics","chemistry","biology","politics","geography","history"};
    /**
     * provinceArr and provinceID are parallel arrays of 32 entries each, looked up by the same
     * index.
     */
    String[] provinceArr=new String[]{"浙江","天津","上海","福建","安徽","北京","河南","江苏","江西","河北","山西","内蒙古"
            ,"山东","湖北","湖南","海南","广东","广西","辽宁","吉林","黑龙江","新疆","陕西","甘肃","青海","宁夏","重庆","四川","贵州","云南","西藏","香港"};
    String[] provinceID=new String[]{"1","2","3","4","5","6","16","154","432","600","803","959",
            "1085","1459","1591","1745","1870","2037","2174","2309","2392","2551","2680","2808","2922","2983","3015","3058","3284","3391","3556","3741"};
    /**
     * Offset of the next page to request; it is sent as a string next to the page size "10".
     */
    private int anInt=0;
    /**
     * Filters and offset of the latest next-page request.
     */
    private String loadKey="";
    /**
     * With subject "math", no province, grade "1", category "0" and offset 20 this gives
     * "math||1|0|20".
     */
    private String requestKey(){
        return subject+"|"+proceID+"|"+great+"|"+cateID+"|"+anInt;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.shijuanbuzhilayout,container,false);
        fragmentController=new FragmentController();
        fragmentController.setModelChangeListener(this);
        listView=view.findViewById(R.id.listmodel);
        // Registers this fragment so the list calls onLoad when it needs another page.
        listView.setInteface(this);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the list field when clicked, so it sees whichever list a 470 result last
                // installed.
                shijuan_list_model model=list.get(i);
                Intent intent=new Intent(getContext(),shijuanchakanActivity.class);
                intent.putExtra("url","https://www.exam-portal.example"+model.getPdfpath());
                startActivity(intent);
            }
        });
        shaixuan=view.findViewById(R.id.textView648);
        shaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is built again on each tap, so it always highlights the current
                // selection.
                LayoutInflater inflater=(LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View pView=inflater.inflate(R.layout.shijuanshaixuanlayout,null,false);
                popupWindow=new PopupWindow(pView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
                popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                TextView all=pView.findViewById(R.id.textView651);
                // An empty grade value means the "all grades" option, which is also the starting
                // state.
                if (great.equals("")){
                    all.setTextColor(0xff1e90ef);
                }
                all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each grade option sets the grade and resets the offset to 0, then asks
                        // for a fresh first page with the other filters kept.
                        great = "";
                        anInt=0;
                        fragmentController.sendAsynMessage(469, subject, proceID, great, cateID, "10", String.valueOf(anInt));
                        popupWindow.dismiss();
                    }
                });
                TextView one=pView.findViewById(R.id.textView652);
                if (great.equals("1")){
                    one.setTextColor(0xff1e90ef);
                }
                one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        great="1";
                        anInt=0;
                        fragmentController.sendAsynMessage(469,subject,proceID,great,cateID,"10",String.valueOf(anInt));
                        popupWindow.dismiss();
                    }
                });
                TextView two=pView.findViewById(R.id.textView653);
                if (great.equals("2")){
                    two.setTextColor(0xff1e90ef);
                }
                two.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        great="2";
                        anInt=0;
                        fragmentController.sendAsynMessage(469,subject,proceID,great,cateID,"10",String.valueOf(anInt));
                        popupWindow.dismiss();
                    }
                });
                TextView three=pView.findViewById(R.id.textView654);
                if (great.equals("3")){
                    three.setTextColor(0xff1e90ef);
                }
                three.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        great="3";
                        anInt=0;
                        fragmentController.sendAsynMessage(469,subject,proceID,great,cateID,"10",String.valueOf(anInt));
                        popupWindow.dismiss();
                    }
                });
                RelativeLayout layout1=pView.findViewById(R.id.layout1);
                for (int i=0;i<subjectArr.length;i++){
                    TextView button=new TextView(getContext());
                    button.setText(subjectArr[i]);
                    button.setTag(String.valueOf(i));
                    // Buttons are laid out in a grid of 5 per row with 170 by 100 spacing; for i=7
                    // the left margin is 170*2+20=360 and the top margin is 100*1+20=120.
                    RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(150,80);
                    params.leftMargin=170*(i%5)+20;
                    params.topMargin=100*(i/5)+20;
                    params.bottomMargin=20;
                    if (subject.equals(types[i])){
                        button.setTextColor(0xff1e90ef);
                    }
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The index comes back from the tag because the loop variable i
                            // changes and cannot be captured by the inner class.
                            int id=Integer.parseInt(button.getTag().toString());
                            // Changing the subject keeps the province and grade and starts again
                            // from offset 0.
                            subject=types[id];
                            anInt=0;
                            fragmentController.sendAsynMessage(469,subject,proceID,great,cateID,"10",String.valueOf(anInt));
                            popupWindow.dismiss();
                        }
                    });
                    layout1.addView(button,params);
                }
                RelativeLayout layout2=pView.findViewById(R.id.layout2);
                for (int i=0;i<provinceArr.length;i++){
                    TextView button=new TextView(getContext());
                    button.setText(provinceArr[i]);
                    button.setTag(String.valueOf(i));
                    RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(150,80);
                    params.leftMargin=170*(i%5)+20;
                    params.topMargin=100*(i/5)+20;
                    params.bottomMargin=20;
                    if (proceID.equals(provinceID[i])){
                        button.setTextColor(0xff1e90ef);
                    }
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int id=Integer.parseInt(button.getTag().toString());
                            // The province ID is looked up by the same index as the label that was
                            // tapped.
                            proceID=provinceID[id];
                            anInt=0;
                            fragmentController.sendAsynMessage(469,subject,proceID,great,cateID,"10",String.valueOf(anInt));
                            popupWindow.dismiss();
                        }
                    });
                    layout2.addView(button,params);
                }
                popupWindow.showAsDropDown(shaixuan);
            }
        });
        // First page for the default filters at offset 0; when it arrives as 470, anInt becomes
        // 10.
        fragmentController.sendAsynMessage(469, "chinese", "", "", "0", "10", "0");
        return view;
    }
    private List<shijuan_list_model> list=new ArrayList<>();
    /**
     * Handler created in a field initializer, so it is bound to the looper of the thread that
     * constructs the fragment.
     */
    private Handler handler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // next page appended to the current list
                case 472:
                    Result1 obj = (Result1) msg.obj;
                    // If a filter or the offset changed since onLoad took its snapshot, the key no
                    // longer matches and the page is dropped instead of being mixed into the new
                    // list.
                    if (obj.getCode() == 200 && requestKey().equals(loadKey)) {
                        // The data string must be a JSON object with a "rows" array, and each row
                        // is mapped to shijuan_list_model.
                        JSONArray array=(JSONArray) JSON.parseObject(obj.getData()).get("rows");
                        for (int i=0;i<array.size();i++){
                            shijuan_list_model model=JSON.parseObject(((JSONObject) array.get(i)).toString(),shijuan_list_model.class);
                            list.add(model);
                        }
                        // The offset grows by the page size, not by the number of rows, so a page
                        // of 3 rows still moves anInt from 10 to 20.
                        anInt+=10;
                    }
                    if (adaper != null) adaper.notifyDataSetChanged();
                    // Runs whether the page was kept or not, so the list always leaves its loading
                    // state.
                    listView.loadComplete();
                    break;
                // fresh list after a filter change
                case 470:
                    Result1 result1=(Result1) msg.obj;
                    // On a failed result the previous rows are cleared, since they belong to the
                    // old filter.
                    if (result1.getCode()==200){
                        // A new list instance is created, so the adapter is rebuilt around it
                        // below.
                        list=new ArrayList<>();
                        JSONArray array=(JSONArray) JSON.parseObject(result1.getData()).get("rows");
                        for (int i=0;i<array.size();i++){
                            shijuan_list_model model=JSON.parseObject(((JSONObject) array.get(i)).toString(),shijuan_list_model.class);
                            list.add(model);
                        }
                        // After a filter tap anInt was 0, so it becomes 10 and the next onLoad
                        // asks for offset 10.
                        anInt+=10;
                        adaper=new shijuanlistAdaper(getContext(), (ArrayList<shijuan_list_model>) list);
                        // This callback opens TianxiexinxiActivity for the tapped paper, passing
                        // mid "21", the current subject and the paper id, with request code 1.
                        adaper.setOnItemDeleteClickListener(new shijuanlistAdaper.onItemDeleteListener() {
                            @Override
                            public void onDeleteClick(int i) {
                                shijuan_list_model model=list.get(i);
                                Intent intent=new Intent(getContext(), TianxiexinxiActivity.class);
                                intent.putExtra("mid","21");
                                intent.putExtra("subject",subject);
                                intent.putExtra("examid",model.getId());
                                startActivityForResult(intent,1);
                            }
                        });
                        listView.setAdapter(adaper);
                    } else {
                        // Clears the list in place so an adapter that still exists shows no rows.
                        list.clear();
                        if (adaper!=null){
                            adaper.notifyDataSetChanged();
                        }
                    }
            }
        }
    };
    @Override
    public void onModelChanged(int what,Object... args) {
        // Only the first argument is passed on as the message object; posting through the handler
        // moves handling onto its looper.
        handler.obtainMessage(what,args[0]).sendToTarget();
    }

    @Override
    public void onLoad() {
        // Snapshot taken before the request is sent, so requestKey() is compared with this value
        // when the page comes back.
        loadKey=requestKey();
        fragmentController.sendAsynMessage(471,subject,proceID,great,cateID,"10",String.valueOf(anInt));
    }

}
