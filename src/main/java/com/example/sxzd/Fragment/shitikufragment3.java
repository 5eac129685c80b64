/*
 * Shows a paged list for the logged-in user, one subject at a time, keeping only rows whose typeid
 * is "0" and letting rows be deleted through tikushoucangAdaper. Code 397 fetches the first page,
 * and a 398 reply with code 200 rebuilds the list and attaches a fresh adapter with its callbacks.
 * onLoad sends 399 with the current offset, and a 400 reply appends rows. The click handler,
 * onLoad, the delete callback and the handler share offset, type and two switch counters. offset
 * counts server rows, so deletes lower it while filtering does not.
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
import com.example.sxzd.Adapter.tikushoucangAdaper;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.tikudatiModel;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.util.ArrayList;
import java.util.List;

public class shitikufragment3 extends FragmentController implements ModelChangeListener, MyListViewUtils.LoadListener {
    private RelativeLayout layout;
    private RelativeLayout layout1;
    private FragmentController fragmentController;
    private Button prenseBtn;
    private String[] titleArr={"语文", "数学", "英语", "物理", "化学", "生物", "政治","历史","地理"};
    private RLoginResult loginResult;//登录用户信息
    private MyListViewUtils listView;
    /**
     * Subject number used in every request; onLoad reuses it to fetch more of the current subject.
     */
    private int type=1;
    /**
     * Server-side position of the next page: plus 10 per successful page, minus 1 per deleted row,
     * and 0 after a subject switch.
     */
    private int offset=0;
    /**
     * Incremented on every subject click; compared with loadSubjectSwitches so that a page
     * requested before the switch is dropped.
     */
    private int subjectSwitches=0;
    private int loadSubjectSwitches=0;
    private tikushoucangAdaper adaper;
    private List<tikudatiModel> list=new ArrayList<tikudatiModel>();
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
                    // The offset is reset before the new first page is requested, so paging
                    // restarts for the new subject.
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
                    fragmentController.sendAsynMessage(397, String.valueOf(loginResult.getId()),String.valueOf(type),"10","0");
                    prenseBtn.setTextColor(0xff000000);
                    button.setTextColor(0xff1e90ff);
                    prenseBtn=button;
                }
            });
        }

        // Fields survive if this instance builds its view again, so paging state is reset to the
        // first subject before the initial request.
        offset=0;
        type=1;
        fragmentController.sendAsynMessage(397, String.valueOf(loginResult.getId()),"1","10","0");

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
            if (msg.what==398){
            Result1 result= (Result1) msg.obj;
            // Any other code leaves the previous list and adapter in place.
            if (result.getCode()==200){
                list=new ArrayList<tikudatiModel>();
                JSONObject object=JSON.parseObject(result.getData());
                JSONArray array=JSON.parseArray(object.get("list").toString());
                for (int i=0;i<array.size();i++){
                    tikudatiModel m=JSON.parseObject(array.get(i).toString(),tikudatiModel.class);
                    // Only rows with typeid "0" are shown. For example, if a page of 10 has 3 rows
                    // with another typeid, the list gains 7 rows but offset still rises by 10,
                    // because it tracks server rows.
                    if (m.getTypeid().equals("0")){
                        // Every kept row starts with isexpend "0" before the adapter sees it.
                        m.setIsexpend("0");
                        list.add(m);
                    }
                }
                offset+=10;
                // A new adapter is built for each first page, and the delete listener below is
                // attached to it.
                adaper=new tikushoucangAdaper(getContext(), (ArrayList<tikudatiModel>) list);
                adaper.setOnItemDeleteClickListener(new tikushoucangAdaper.onItemDeleteListener() {
                    @Override
                    public void chakanClicked(int position) {

                    }
                    @Override
                    public void onDeleteClick(int i){
                        // This removes by element rather than index, taking the first element
                        // equal to the one at i. No request is sent here; the adapter's own
                        // request removes the row on the server, so the next page starts one
                        // row earlier.
                        list.remove(list.get(i));
                        // Example: after two pages offset is 20; one delete makes it 19, and the
                        // next onLoad asks from 19.
                        offset=offset-1;
                        adaper.notifyDataSetChanged();
                    }
                });
                listView.setAdapter(adaper);
            }
            }
            if (msg.what==400){
                Result1 result= (Result1) msg.obj;
                // Example: onLoad fires with both counters at 1, then a subject tap raises
                // subjectSwitches to 2 before the 400 arrives. Since 1≠2, that page is not
                // appended.
                if (result.getCode()==200 && loadSubjectSwitches==subjectSwitches){
                    JSONObject object=JSON.parseObject(result.getData());
                    JSONArray array=JSON.parseArray(object.get("list").toString());
                    for (int i=0;i<array.size();i++){
                        tikudatiModel m=JSON.parseObject(array.get(i).toString(),tikudatiModel.class);
                        if (m.getTypeid().equals("0")){
                            m.setIsexpend("0");
                            list.add(m);
                        }
                    }
                    // Advances by the page size, not by the number of rows kept after filtering.
                    offset+=10;
                    adaper.notifyDataSetChanged();
                }
                // Called for every 400 reply, appended or not, so the list view always ends its
                // loading state.
                listView.loadComplete();
            }
        }
    };

    @Override
    public void onLoad() {
        loadSubjectSwitches=subjectSwitches;
        // Sends the current subject and offset; the switch counter is snapshotted first so that
        // the reply can be matched to this subject.
        fragmentController.sendAsynMessage(399,String.valueOf(loginResult.getId()),String.valueOf(type),"10",String.valueOf(offset));
    }
}
