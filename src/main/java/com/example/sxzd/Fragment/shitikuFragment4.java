/*
 * Shows a paged list of rows for the logged-in user, one subject at a time, chosen from nine
 * subject buttons. The first page is requested with code 401, passing the user id, subject, page
 * size "10" and offset "0"; a 402 reply replaces the list and the adapter. When MyListViewUtils
 * calls onLoad, code 403 asks for the next page at the current offset, and a 404 reply appends
 * rows. The click handler, onLoad and the handler all share offset, type and two switch counters.
 * Together these keep a late page for an old subject out of the new subject's list.
 */
package com.example.sxzd.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.datijiluAdaper;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.tikudatijiluModel;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.util.ArrayList;
import java.util.List;

public class shitikuFragment4 extends FragmentController implements ModelChangeListener, MyListViewUtils.LoadListener {
    private RelativeLayout layout;
    private RelativeLayout layout1;
    private FragmentController fragmentController;
    private Button prenseBtn;
    private String[] titleArr={"语文", "数学", "英语", "物理", "化学", "生物", "政治","历史","地理"};
    /**
     * Read from the application in onCreateView. It must already be set when the view is created,
     * since every request calls getId on it.
     */
    private RLoginResult loginResult;//登录用户信息
    private MyListViewUtils listView;
    /**
     * Subject number sent with every request; onLoad reads it to fetch more of the current
     * subject.
     */
    private int type=1;
    /**
     * Position of the next page. It is reset to 0 on a subject switch and raised by 10 after every
     * successful page, whatever number of rows came back.
     */
    private int offset=0;
    /**
     * Counts subject clicks. loadSubjectSwitches snapshots it when onLoad fires, and a 404 page is
     * applied only if the two still match.
     */
    private int subjectSwitches=0;
    private int loadSubjectSwitches=0;
    private datijiluAdaper adaper;
    private List<tikudatijiluModel> list=new ArrayList<tikudatijiluModel>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view= inflater.inflate(R.layout.shitikutwolayout,container,false);

        fragmentController=new FragmentController();
        fragmentController.setModelChangeListener(this);
        SXZDApplication application= (SXZDApplication) getActivity().getApplicationContext();
        loginResult=application.mLoginResult;

        listView=view.findViewById(R.id.listmodel);
        listView.setInteface(this);

        layout=view.findViewById(R.id.layout1);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        for (int i=0;i<9;i++){
            Button button;
            button=new Button(getContext());
            button.setText(titleArr[i]);
            button.setTag(String.valueOf(i+1));
            button.setTextSize(12);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(((width-90)/5), (width-90)/10);
            lp.leftMargin=20+((width-100)/5+20)*(i%5);
            lp.topMargin=(width-90)/10*(i/5);
            layout.addView(button, lp);
            if (i==0){
                button.setTextColor(0xff1e90ff);
                prenseBtn=button;
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The offset is reset before the request, so the first onLoad after the new
                    // first page asks from offset 10.
                    offset=0;
                    subjectSwitches++;
                    int t= Integer.parseInt(button.getTag().toString());
                    if (t==1)
                        type=1;
                    if (t==2)
                        type=2;
                    if (t==3)
                        type=5;
                    if (t==4)
                        type=9;
                    if (t==5)
                        type=8;
                    if (t==6)
                        type=4;
                    if (t==7)
                        type=7;
                    if (t==8)
                        type=3;
                    if (t==9)
                        type=6;

                    // Arguments in order: user id, subject, page size, offset.
                    fragmentController.sendAsynMessage(401,String.valueOf(loginResult.getId()),String.valueOf(type),"10","0");
                    prenseBtn.setTextColor(0xff000000);
                    button.setTextColor(0xff1e90ff);
                    prenseBtn=button;
                }
            });
        }

        // Fields keep their values if this instance builds its view again, so paging state is
        // reset to the first subject here.
        offset=0;
        type=1;
        fragmentController.sendAsynMessage(401,String.valueOf(loginResult.getId()),"1","10","0");

        return view;
    }

    @Override
    public void onModelChanged(int what, Object... object) {
        handler.obtainMessage(what,object[0]).sendToTarget();
    }

    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (getActivity()==null)
                return;
            if (msg.what==402){
                Result1 result= (Result1) msg.obj;
                // The list is replaced even when the code is not 200, so a failed first page shows
                // an empty list.
                list=new ArrayList<tikudatijiluModel>();
                if (result.getCode()==200){
                    JSONObject object1=JSON.parseObject(result.getData());
                    // The data is an object whose "list" field holds the row array.
                    JSONArray array=JSON.parseArray(object1.get("list").toString());
                    for (int i=0;i<array.size();i++){
                        tikudatijiluModel model=JSON.parseObject(array.get(i).toString(),tikudatijiluModel.class);
                        list.add(model);
                    }
                    // For example, after the first page offset becomes 10, so the next onLoad
                    // requests rows from 10.
                    offset+=10;
                }
                adaper=new datijiluAdaper(getContext(), (ArrayList<tikudatijiluModel>) list);
                listView.setAdapter(adaper);
            }
            if (msg.what==404){
                Result1 result= (Result1) msg.obj;
                // Example: onLoad fires with both counters at 2, then the user taps a subject
                // (subjectSwitches becomes 3) before the 404 arrives. Since 2≠3, the old subject's
                // page is discarded.
                if (result.getCode()==200 && loadSubjectSwitches==subjectSwitches){
                    JSONObject object1=JSON.parseObject(result.getData());
                    JSONArray array=JSON.parseArray(object1.get("list").toString());
                    for (int i=0;i<array.size();i++){
                        tikudatijiluModel m=JSON.parseObject(array.get(i).toString(),tikudatijiluModel.class);
                        list.add(m);
                    }
                    offset+=10;
                    adaper.notifyDataSetChanged();
                }
                // Called on every 404, including failed or discarded pages, so the list view
                // always leaves its loading state.
                listView.loadComplete();
            }
        }
    };

    @Override
    public void onLoad() {
        loadSubjectSwitches=subjectSwitches;
        // Uses the current subject and offset, so the next page follows the rows already shown.
        fragmentController.sendAsynMessage(403,String.valueOf(loginResult.getId()),String.valueOf(type),"10",String.valueOf(offset));
    }
}
