/*
 * Lists questions from a server, filtered by a subject, a type picked from a fetched type tree and
 * one of three levels, with paging and a basket counter label. Requests go out through a private
 * FragmentController as numeric codes. Each reply comes back through onModelChanged to a Handler,
 * which dispatches on the code. A type-tree reply picks a default type and requests page one. A
 * first-page reply rebuilds the list and its adapter, a next-page reply appends rows, and basket
 * replies update the counter. The filter fields and page are shared by every click handler and the
 * handler; each filter change resets page to 0 before requesting.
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
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Active.XitizuoyelanActivity;
import com.example.sxzd.Adapter.jiaoshishitiAdaper;
import com.example.sxzd.Adapter.xitishaixuanAdaper1;
import com.example.sxzd.Adapter.xitishaixuanAdaper2;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.shitikumodel1;
import com.example.sxzd.Model.tikudatiModel;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the result listener of its own controller and as the load listener of the paging list
 * view, so both replies and scroll-triggered loads arrive here.
 */
public class jiaoshishitiFragment1 extends FragmentController implements ModelChangeListener, MyListViewUtils.LoadListener {
    private RLoginResult loginResult;
    private FragmentController fragmentController;
    private MyListViewUtils listView;
    /**
     * Filters sent with every question request: type1id is the subject code, tyid and tlev are the
     * chosen type's id and level, and level is set by the three header buttons to "0", "1" or "2".
     * subject is the code sent with basket actions and to the basket screen.
     */
    private String type1id="1",tyid,tlev, level = "0",subject="1";
    /**
     * presenttext1 and Presenttext2 hold the currently highlighted subject and level labels, so
     * the next click can grey the old one before highlighting the new one.
     */
    private TextView textView, textView2,presenttext1,textView3,textView4,textView5,Presenttext2,textView6;
    private View view1;
    private ExpandableListView expandableListView;
    private ListView listView2;
    private jiaoshishitiAdaper adaper;
    private xitishaixuanAdaper1 adaper1;
    private xitishaixuanAdaper2 adaper2;
    private PopupWindow popupWindow;
    private ConstraintLayout layout1;
    private RelativeLayout layout;
    /**
     * list2 holds the question rows shown in the main list, list holds the top-level types, and
     * list3 holds one child list per entry of list for the grouped popup.
     */
    private List<tikudatiModel> list2 = new ArrayList<>();
    private List<shitikumodel1>list=new ArrayList<>();
    private List<List<shitikumodel1>>list3=new ArrayList<>();
    /**
     * Offset of the next page. Filter changes reset it to 0, and each accepted page adds 10,
     * matching the "10" sent with each request, so after page one it is 10.
     */
    private int page=0;
    /**
     * Filters and offset of the latest next-page request.
     */
    private String loadKey="";
    /**
     * A subject label at index i selects types[i] and types2[i]; both arrays hold the same codes,
     * so type1id and subject stay equal after a subject click.
     */
    private String[] titleArr = {"语文", "数学", "英语", "物理", "化学", "生物", "政治", "地理", "历史"};
    String[]types2={"1","2","5","9","8","4","7","6","3"};
    String[] types={"1","2","5","9","8","4","7","6","3"};
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.listlayout, container, false);
        // The login result comes from the application object; its id is the first argument of most
        // requests.
        loginResult = ((SXZDApplication) getActivity().getApplicationContext()).mLoginResult;
        // A separate controller carries the requests, and registering this fragment on it routes
        // every reply back through onModelChanged.
        fragmentController = new FragmentController();
        fragmentController.setModelChangeListener(this);
        listView = (MyListViewUtils) view.findViewById(R.id.listmodel);
        listView.setInteface(this);
        listView.setDividerHeight(0);
        // The header is inflated without a parent and holds the counter, the filter labels and the
        // subject grid; it is attached to the list further down.
        view1 = LayoutInflater.from(getContext()).inflate(R.layout.jiaoshishitihead1layout, null);
        textView = view1.findViewById(R.id.textView641);
        textView2 = view1.findViewById(R.id.textView640);
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(),XitizuoyelanActivity.class);
                intent.putExtra("subject",subject);
                // Request code 1 is what onActivityResult checks to reload the types and the
                // basket count on return.
                startActivityForResult(intent,1);
            }
        });
        textView3 = view1.findViewById(R.id.textView642);
        textView6= view1.findViewById(R.id.textView639);
        textView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.isEmpty()) return;
                View parent = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.xitishaixuanlayout, null, false);
                popupWindow = new PopupWindow(parent, RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT, true);
                layout1=parent.findViewById(R.id.layout);
                listView2= parent.findViewById(R.id.listView);
                expandableListView=parent.findViewById(R.id.exlistView);
                popupWindow.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
                popupWindow.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
                // The popup's content follows the shape of the type data: a flat list when the
                // first type has stu "1", grouped otherwise. Both views are removed first, so only
                // the matching one is left. An empty list opens no popup.
                if (list.get(0).getStu().equals("1")){
                    layout1.removeView(listView2);
                    layout1.removeView(expandableListView);
                    layout1.addView(listView2);
                adaper1=new xitishaixuanAdaper1(getContext(),(ArrayList<shitikumodel1>) list);
                listView2.setAdapter(adaper1);
                    listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Page is set to 0 so the first-page reply's page+=10 leaves it at 10,
                            // the offset the next scroll load will ask for.
                            tyid=list.get(position).getId();
                            tlev=list.get(position).getLevel();
                            page=0;
                            fragmentController.sendAsynMessage(463, String.valueOf(loginResult.getId()), type1id,tyid,tlev,level,"10",String.valueOf(page));
                            popupWindow.dismiss();
                        }
                    });}else {
                    layout1.removeView(listView2);
                    layout1.removeView(expandableListView);
                    layout1.addView(expandableListView);
                    adaper2=new xitishaixuanAdaper2(list,list3);
                    expandableListView.setAdapter(adaper2);
                    expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                        @Override
                        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                            // list3 has one child list per group, so groupPosition picks the group
                            // and childPosition the type within it.
                            shitikumodel1 shitikumodel1=list3.get(groupPosition).get(childPosition);
                            tyid=shitikumodel1.getId();
                            tlev=shitikumodel1.getLevel();
                            page=0;
                            fragmentController.sendAsynMessage(463, String.valueOf(loginResult.getId()), type1id,tyid,tlev,level,"10",String.valueOf(page));
                            popupWindow.dismiss();
                            return true;
                        }
                    });
                }
            popupWindow.showAsDropDown(textView6);
            }
        });
        // Level "0" starts as the selected level label, so the first level click greys it.
        Presenttext2=textView3;
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previous level label is greyed and this one highlighted, then page one is
                // requested at level "0"; the subject and type filters are kept.
                Presenttext2.setTextColor(0xFF8C8C8C);
                Presenttext2=textView3;
                textView3.setTextColor(0xFF1E90EF);
                level="0";
                page=0;
                fragmentController.sendAsynMessage(463, String.valueOf(loginResult.getId()), type1id,tyid,tlev,level,"10",String.valueOf(page));
            }
        });
        textView4= view1.findViewById(R.id.textView643);
        textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the level "0" label but with level "1".
                Presenttext2.setTextColor(0xFF8C8C8C);
                Presenttext2=textView4;
                textView4.setTextColor(0xFF1E90EF);
                level="1";
                page=0;
                fragmentController.sendAsynMessage(463, String.valueOf(loginResult.getId()), type1id,tyid,tlev,level,"10",String.valueOf(page));
            }
        });
        textView5= view1.findViewById(R.id.textView644);
        textView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the other level labels but with level "2".
                Presenttext2.setTextColor(0xFF8C8C8C);
                Presenttext2=textView5;
                textView5.setTextColor(0xFF1E90EF);
                level="2";
                page=0;
                fragmentController.sendAsynMessage(463, String.valueOf(loginResult.getId()), type1id,tyid,tlev,level,"10",String.valueOf(page));
            }
        });
        layout= view1.findViewById(R.id.layout);
        // Subject labels form a three-column grid; for i=4 the left margin is 1*220+40=260 and the
        // top margin is 1*90=90.
        for (int i = 0; i < titleArr.length; i++) {
            TextView sete = new TextView(getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(200, 80);
            params.leftMargin = (i % 3) * 220 + 40;
            params.topMargin = (i / 3) * 90;
            sete.setText(titleArr[i]);
            if (i==0){
                sete.setTextColor(0xFF1E90EF);
                // The first subject starts highlighted, matching type1id "1".
                presenttext1=sete;
            }
            sete.setTag(Integer.valueOf(i));
            sete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the label's index i, which selects the codes in types and
                    // types2.
                    int laevl=Integer.parseInt(sete.getTag().toString());
                    presenttext1.setTextColor(0xFF8C8C8C);
                    sete.setTextColor(0xFF1E90EF);
                    presenttext1=sete;
                    type1id=types[laevl];
                    page=0;
                    // Sends 453 with the user id, then fetches the type tree for the new subject
                    // with 461. The 462 case below picks a default type and loads page one.
                    fragmentController.sendAsynMessage(453, String.valueOf(loginResult.getId()), "0", "20", "0");
                    subject=types2[laevl];
                    fragmentController.sendAsynMessage(461,type1id);
                }
            });
            layout.addView(sete, params);
        }
        // The header is added before any adapter is set, so it scrolls with the question rows.
        listView.addHeaderView(view1);
        // Initial load: the type tree for subject "1" and the basket count from offset "0".
        fragmentController.sendAsynMessage(461, "1");
        fragmentController.sendAsynMessage(467, String.valueOf(loginResult.getId()), "10","0");
        return view;
    }

    /**
     * Results arrive here on the thread that created the fragment. List cases return directly,
     * while 454 and 456 break out of the switch to reach the basket refresh at the end.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 468:
                    Result1 result1 = (Result1) msg.obj;
                    if (result1.getCode() == 200) {
                        JSONObject data = JSON.parseObject(result1.getData());
                        // The label shows a fixed prefix followed by the total field of the reply.
                        textView2.setText("作业蓝"+data.get("total").toString());
                    }
                    return;
                case 466:
                     result1 = (Result1) msg.obj;
                    // A next page is accepted only if the filters and offset still match the load
                    // that asked for it. For example, a load at page 10 records "1|a|b|0|10"; if
                    // level is then switched to "1", page becomes 0, the key no longer matches,
                    // and the reply is dropped.
                    if (result1.getCode() == 200 && loadKey.equals(type1id+"|"+tyid+"|"+tlev+"|"+level+"|"+page)) {
                        JSONArray object = JSON.parseArray(JSON.parseObject(result1.getData()).get("rows").toString());
                        for (int i = 0; i < object.size(); i++) {
                            tikudatiModel taskModel1 = JSON.parseObject(object.get(i).toString(), tikudatiModel.class);
                            taskModel1.setIsexpend("0");
                            taskModel1.setIscollect("0");
                            list2.add(taskModel1);
                        }
                        page+=10;
                    }
                    // loadComplete runs even when the reply is dropped or failed, so the list's
                    // loading state always ends.
                    if (adaper != null) adaper.notifyDataSetChanged();
                    listView.loadComplete();
                    return;
                    case 464:
                        result1 = (Result1) msg.obj;
                        if (result1.getCode() == 200) {
                            // Each first page starts a new row list and a new adapter around it,
                            // so earlier rows are discarded.
                            list2 = new ArrayList<>();
                            final JSONObject data = JSON.parseObject(result1.getData());
                            textView.setText("共" + data.get("total") + "条记录");
                            final JSONArray object = JSON.parseArray(data.get("rows").toString());
                            for (int i = 0; i < object.size(); i++) {
                                tikudatiModel taskModel1 = JSON.parseObject(object.get(i).toString(), tikudatiModel.class);
                                taskModel1.setIsexpend("0");
                                taskModel1.setIscollect("0");
                                list2.add(taskModel1);
                            }
                            // Every path that requests a first page sets page to 0 beforehand, so
                            // page becomes 10 here.
                            page+=10;
                            adaper = new jiaoshishitiAdaper(getContext(),(ArrayList<tikudatiModel>) list2);

                            adaper.setOnItemDeleteClickListener(new jiaoshishitiAdaper.onItemDeleteListener() {
                                @Override
                                public void onJiexiClick(int i) {
                                    // Toggles the row's isexpend flag between "0" and "1", then
                                    // redraws the list.
                                    tikudatiModel taskModel=list2.get(i);
                                    if (taskModel.getIsexpend().equals("0")){
                                        taskModel.setIsexpend("1");
                                    }else{
                                        taskModel.setIsexpend("0");
                                    }
                                    adaper.notifyDataSetChanged();
                                }
                                @Override
                                public void onjiaru1Clicked(int i) {
                                    tikudatiModel taskModel= list2.get(i);
                                    // The row is marked collected locally before 455 is sent with
                                    // the user id, subject, question id and "20". The 456 reply
                                    // then triggers a basket refresh.
                                    taskModel.setIscollect("1");
                                    fragmentController.sendAsynMessage(455, String.valueOf(loginResult.getId()), subject, taskModel.getId(), "20",subject);
                                    adaper.notifyDataSetChanged();
                                }
                            });
                            listView.setAdapter(adaper);
                        }

                        return;
                    case 462:
                        result1 = (Result1) msg.obj;
                        if (result1.getCode() == 200) {
                            // The type list is replaced, so the popup uses the latest subject's
                            // types.
                            list =new ArrayList<>();
                            JSONArray array=JSON.parseArray(result1.getData());
                            for (int i=0;i<array.size();i++){
                                shitikumodel1 shitikumodel1=JSON.parseObject(array.get(i).toString(),shitikumodel1.class);
                                list.add(shitikumodel1);
                            }
                            // In the flat shape, the first type becomes the current filter and the
                            // first page is requested at the current level and offset "0".
                            if (list.get(0).getStu().equals("1")){
                                tyid=list.get(0).getId();
                                tlev=list.get(0).getLevel();
                                fragmentController.sendAsynMessage(463, String.valueOf(loginResult.getId()), type1id,tyid,list.get(0).getLevel(),level,"10","0");
                            }else{
                                // Grouped shape: each top-level entry's info JSON is parsed into
                                // its child list.
                                list3 =new ArrayList<>();
                                for (int j=0;j<list.size();j++){
                                    // This local list2 shadows the question list field; only the
                                    // group's child list is built here.
                                    List<shitikumodel1>list2=new ArrayList<>();
                                    JSONArray array1=JSON.parseArray(list.get(j).getInfo());
                                    for (int k=0;k<array1.size();k++){
                                       shitikumodel1 shitikumodel2= JSON.parseObject(array1.get(k).toString(),shitikumodel1.class);
                                        list2.add(shitikumodel2);
                                       // A nested group is replaced by its children
                                       if (shitikumodel2.getStu().equals("0")){
                                           // The child was just appended, so removing it and
                                           // appending its own children keeps the original order.
                                           list2.remove(shitikumodel2);
                                           List<shitikumodel1>list1=new ArrayList<>();
                                           JSONArray array2=JSON.parseArray(shitikumodel2.getInfo());
                                           for (int l=0;l<array2.size();l++){
                                               shitikumodel1 shitikumodel3=JSON.parseObject(array2.get(l).toString(),shitikumodel1.class);
                                               list2.add(shitikumodel3);
                                           }

                                       }
                                    }
                                    list3.add(list2);
                                }
                                // If the first entry of the first group still has stu "0", the
                                // second entry becomes the default type; otherwise the first one
                                // does.
                                if (list3.get(0).get(0).getStu().equals("0")){
                                    tyid=list3.get(0).get(1).getId();
                                    tlev=list3.get(0).get(1).getLevel();
                                    fragmentController.sendAsynMessage(463, String.valueOf(loginResult.getId()), type1id,tyid,list3.get(0).get(1).getLevel(),level,"10","0");
                                }else{
                                    tyid=list3.get(0).get(0).getId();
                                    tlev=list3.get(0).get(0).getLevel();
                                    fragmentController.sendAsynMessage(463, String.valueOf(loginResult.getId()), type1id,tyid,list3.get(0).get(0).getLevel(),level,"10","0");
                                }
                            }
                        }
                        return;
                    case 456:
                        // 456 has no handling of its own and falls through to the basket refresh.
                        break;
                    case 454:
                        if (((Result1) msg.obj).getCode() == 200) {
                            // On success the counter shows zero before the refresh below reloads
                            // the real count.
                            textView2.setText("作业蓝0");
                        }
                        break;
                    default:
                        return;
                }
                // Refresh the homework basket count after 454/456
                if (((Result1) msg.obj).getCode() == 200) {
                    fragmentController.sendAsynMessage(467, String.valueOf(loginResult.getId()), "10","0");
                }
            }
    };

    @Override
    public void onModelChanged(int type, Object... obj) {
        // Only the first payload is forwarded. Posting it moves the work onto the handler's
        // thread, where the views are updated.
        handler.obtainMessage(type, obj[0]).sendToTarget();
    }

    @Override
    public void onLoad() {
        // The key is recorded before the request, so the 466 case can tell whether the filters
        // changed while the request was in flight.
        loadKey=type1id+"|"+tyid+"|"+tlev+"|"+level+"|"+page;
        fragmentController.sendAsynMessage(465, String.valueOf(loginResult.getId()), type1id,tyid,tlev,level,"10", String.valueOf(page));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==1){
            page=0;
            // subject equals type1id, so this reloads the same type tree a subject click would.
            fragmentController.sendAsynMessage(461,subject);
            fragmentController.sendAsynMessage(467, String.valueOf(loginResult.getId()), "10","0");
        }
    }
}
