/*
 * Shows a paged list of the logged-in user's resources, filtered by a row of subject tags and a
 * row of type tags that are built in code once the header has been laid out. onCreateView sends
 * the first request. Replies come back through onModelChanged, which posts them to the handler.
 * The handler's 562 branch replaces the list and its adapter, and its 564 branch appends a page
 * that onLoad asked for. subid and type hold the current filter, anInt holds the offset, and
 * filterGen and loadGen let a page reply that belongs to an older filter be dropped.
 */
package com.example.sxzd.Fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Active.shijuanchakanActivity;
import com.example.sxzd.Adapter.ziyuankuliebiaoAdaper;
import com.example.sxzd.Adapter.ziyuansoucangAdaper;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.ziyuankuliebiaoModel;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.util.ArrayList;
import java.util.List;

// 收藏
public class myziyuanshoucang extends FragmentController implements ModelChangeListener, MyListViewUtils.LoadListener {
    private MyListViewUtils listView;
    private FragmentController fragmentController;
    private RLoginResult loginResult;
    private RelativeLayout frame1;
    private RelativeLayout frame4;
    private TextView presetext;
    private TextView typepretext;
    int height;
    int width;
    /**
     * Offset sent with the next page request: it grows by 10 for each page received, drops by 1
     * for each item removed and goes back to 0 when a filter tag is clicked.
     */
    private int anInt=0;
    /**
     * Raised on every filter click. onLoad copies it into loadGen, and the 564 branch drops a page
     * whose loadGen no longer equals it.
     */
    private int filterGen=0;
    private int loadGen=0;
    private ziyuansoucangAdaper adaper;
    /**
     * Rows shown by adaper. The 562 branch swaps in a new list, so the adapter is rebuilt with it,
     * while the 564 branch and shoucangClicked change this list in place.
     */
    private List<ziyuankuliebiaoModel> liebiaoArr=new ArrayList<>();
    private TextView textView;
    /**
     * Start values match the first tag in each row, subIDArr[0] and typeIDArr[0], which are
     * highlighted when the tags are built.
     */
    private String subid="1";
    private String type="0";
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.myziyuanshoucanglayout,container,false);
        // The user id from this login result goes into every request this fragment sends.
        loginResult = ((SXZDApplication) getActivity().getApplicationContext()).mLoginResult;
        fragmentController = new FragmentController();
        fragmentController.setModelChangeListener(this);
        // Arguments are user id, subject id, type id, page size and offset, here the first page of
        // subject "1" and type "0".
        fragmentController.sendAsynMessage(561,String.valueOf(loginResult.getId()),"1","0","10","0");
        listView = (MyListViewUtils) view.findViewById(R.id.listmodel);
        // Registers this fragment as the list's LoadListener, so the list calls onLoad when it
        // wants the next page.
        listView.setInteface(this);
        listView.setDividerHeight(0);
        textView=(TextView)view.findViewById(R.id.textView783);
        // Inflated without a parent because addHeaderView attaches it to the list.
        View headview= LayoutInflater.from(getContext()).inflate(R.layout.myzuoyouschoucangheadlayout,null);
        //设置顶部头
        frame1= (RelativeLayout) headview.findViewById(R.id.frame1);
        frame4=(RelativeLayout)headview.findViewById(R.id.frame4);
        listView.addHeaderView(headview);
        //布局完成后按头部尺寸排布标签
        ViewTreeObserver vto = textView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed once frame1 has been laid out so the tags are added only
                // once, even though global layout fires again and again.
                if (frame1.getWidth()==0){
                    return;
                }
                removeOnGlobalLayoutListener(textView,this);
                // Tag sizes come from frame1's measured size, so they can only be worked out after
                // layout.
                width=frame1.getWidth();
                height=frame1.getHeight();
                for (int i=0;i<subArr.length;i++){
                    TextView textView=new TextView(getContext());
                    // Five subject tags per row. For example, with width 500 and height 80 each
                    // tag is 100 by 40, and i=7 sits at left 100*(7%5)=200 and top 40*(7/5)=40.
                    RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(width/5,height/2);
                    layoutParams.leftMargin=(width/5)*(i%5);
                    layoutParams.topMargin=(height/2)*(i/5);
                    textView.setText(subArr[i]);
                    textView.setTextColor(0xff666666);
                    textView.setTextSize(11);
                    if (i==0){
                        textView.setTextColor(0xff1e90ef);
                        presetext=textView;
                    }
                    // The index is stored as the tag so the click can find the matching id in
                    // subIDArr.
                    textView.setTag(String.valueOf(i));
                    // The listener uses the loop's local textView, which hides the field of the
                    // same name.
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int tag=Integer.valueOf(textView.getTag().toString());
                            // Greys out only the tag selected before, then makes the clicked tag
                            // the blue selection.
                            presetext.setTextColor(0xff666666);
                            textView.setTextColor(0xff1e90ef);
                            presetext=textView;
                            subid=subIDArr[tag];
                            // Bumping filterGen makes any page still on its way from onLoad get
                            // dropped. The offset restarts at 0 for the new filter.
                            filterGen++;
                            anInt=0;
                            fragmentController.sendAsynMessage(561,String.valueOf(loginResult.getId()),subid,type,"10","0");
                        }
                    });
                    frame1.addView(textView,layoutParams);
                }
                //类别标签
                for (int i=0;i<typeArr.length;i++){
                    TextView textView=new TextView(getContext());
                    // Four type tags per row, each (width-20)/4 wide but spaced width/4 apart.
                    // With width 500 each tag is 120 wide, and i=5 sits at left 125 and top 40.
                    RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams((width-20)/4,height/2);
                    layoutParams.leftMargin=(width/4)*(i%4);
                    layoutParams.topMargin=(height/2)*(i/4);
                    textView.setText(typeArr[i]);
                    textView.setTextColor(0xff666666);
                    if (i==0){
                        textView.setTextColor(0xff1e90ef);
                        typepretext=textView;
                    }
                    textView.setTextSize(11);
                    // Adding 20 keeps these tags apart from the subject tags' 0 to 8. The click
                    // subtracts 20 to get the index back.
                    textView.setTag(String.valueOf(i+20));
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int tag=Integer.valueOf(textView.getTag().toString())-20;
                            typepretext.setTextColor(0xff666666);
                            textView.setTextColor(0xff1e90ef);
                            typepretext=textView;
                            type=typeIDArr[tag];
                            filterGen++;
                            anInt=0;
                            fragmentController.sendAsynMessage(561,String.valueOf(loginResult.getId()),subid,type,"10","0");
                        }
                    });
                    frame4.addView(textView,layoutParams);
                }
            }
        });
        return view;
    }
    /**
     * These are instance initialisers, so they are filled in when the fragment is built, before
     * the layout listener reads them. Each name pairs with the id at the same index in subIDArr.
     * The ids are not in index order, so edit both arrays together.
     */
    String[] subArr={"语文","数学","英语","物理","化学","生物","地理","政治","历史"};
    String[] subIDArr={"1","2","3","4","5","6","9","7","8"};
    String[] typeArr={"全部","课件","教案","学案/导学案","习题/作业","试卷"};
    /**
     * Type names and ids pair by index in the same way.
     */
    String[] typeIDArr={"0","1","2","4","3","6"};
    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that creates the fragment, and every list change below runs there.
     */
    private Handler handler=new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch (msg.what){
                case 562:{
                    Result1 sResult= (Result1) msg.obj;
                    if(sResult.getCode()==200){
                        // A new list replaces the old rows, so after a filter change only the new
                        // results are shown.
                        liebiaoArr=new ArrayList<>();
                        JSONObject object=JSON.parseObject(sResult.getData());
                        // Expects data to be a JSON object whose "rows" array holds objects, each
                        // with an "info" object. Each info object is mapped to one model.
                        JSONArray array=JSON.parseArray(object.get("rows").toString());
                        for (int i=0;i<array.size();i++){
                            JSONObject object1= (JSONObject) array.get(i);
                            ziyuankuliebiaoModel model=JSON.parseObject(object1.get("info").toString(),ziyuankuliebiaoModel.class);
                            liebiaoArr.add(model);
                        }
                        // For a first page after a reset, anInt goes from 0 to 10, so the next
                        // onLoad asks from offset 10.
                        anInt=anInt+10;
                        // Needs a new adapter because the old one still holds the replaced list.
                        adaper=new ziyuansoucangAdaper(getActivity(),(ArrayList<ziyuankuliebiaoModel>) liebiaoArr);
                        adaper.setOnItemDeleteClickListener(new ziyuankuliebiaoAdaper.onItemDeleteListener() {
                            @Override
                            public void xiazaiClicked(int i) {
                                ziyuankuliebiaoModel model=liebiaoArr.get(i);
                                // Sends request 557 with the item's id, the current subject and
                                // the item's type, then opens the viewer on the site address
                                // joined with the item's path.
                                fragmentController.sendAsynMessage(557,String.valueOf(loginResult.getId()),model.getId(),subid,model.getDocument_type_id());
                                Intent intent = new Intent(getContext(), shijuanchakanActivity.class);
                                intent.putExtra("url", "https://www.resource-site.example"+model.getDpath());
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }

                            @Override
                            public void shoucangClicked(int i) {
                                ziyuankuliebiaoModel model=liebiaoArr.get(i);
                                fragmentController.sendAsynMessage(559,String.valueOf(loginResult.getId()),model.getId(),subid,model.getDocument_type_id());
                                // Removes the item locally instead of reloading. anInt drops by
                                // one so the next offset fits the shorter list: after two pages
                                // anInt is 20, and one removal makes it 19.
                                liebiaoArr.remove(model);
                                anInt=anInt-1;
                                adaper.notifyDataSetChanged();
                                listView.loadComplete();
                            }
                        });
                        listView.setAdapter(adaper);
                    }
                }
                    break;
                case 564:{
                    Result1 sResult= (Result1) msg.obj;
                    // A page asked for under an older filter is dropped, but loadComplete still
                    // runs so the list can ask again.
                    if(loadGen!=filterGen){
                        listView.loadComplete();
                        break;
                    }
                    if(sResult.getCode()==200){
                        JSONObject object=JSON.parseObject(sResult.getData());
                        JSONArray array=JSON.parseArray(object.get("rows").toString());
                        for (int i=0;i<array.size();i++){
                            JSONObject object1= (JSONObject) array.get(i);
                            ziyuankuliebiaoModel model=JSON.parseObject(object1.get("info").toString(),ziyuankuliebiaoModel.class);
                            liebiaoArr.add(model);
                        }
                        anInt=anInt+10;
                        // The adapter holds this same list object, so notifying it is enough and
                        // no new adapter is needed.
                        adaper.notifyDataSetChanged();
                        listView.loadComplete();
                    }else{
                        listView.loadComplete();
                    }
                }
                    break;
            }
        }
    };
    @Override
    public void onModelChanged(int what, Object... args) {
        // Passes only args[0] as the message object and uses what as the code the handler switches
        // on. Posting through the handler moves list changes onto the handler's looper.
        handler.obtainMessage(what,args[0]).sendToTarget();
    }
    public void onLoad() {
        // Records which filter this page belongs to, for the check in the 564 branch.
        loadGen=filterGen;
        // Uses anInt as the offset so the new page continues after the rows already shown.
        fragmentController.sendAsynMessage(563,String.valueOf(loginResult.getId()),subid,type,"10",String.valueOf(anInt));
    }
    public static void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener){
        // removeOnGlobalLayoutListener exists only from API 16 on, so older versions call the
        // earlier name.
        if (Build.VERSION.SDK_INT < 16) {
            v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }
}
