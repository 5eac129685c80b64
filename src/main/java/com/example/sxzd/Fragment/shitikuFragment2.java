/*
 * Shows a paged list of stored question rows filtered by subject, and lets the user answer
 * multiple-choice questions in popups. Nine subject buttons built in onCreateView set type, reset
 * offset and send request 391 through a separate FragmentController. Its results come back through
 * onModelChanged, which posts them to handler, so all widget work runs on the handler's thread. In
 * the handler, reply 392 replaces the rows and installs a new adapter, reply 396 appends a further
 * page requested by onLoad, reply 388 opens a three-tab answering popup, and reply 390 fills that
 * popup's answer and explanation area. The popup widgets, the per-tab answer state and offset are
 * fields shared by every listener, so whichever popup was inflated last owns the widget fields.
 */
package com.example.sxzd.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.cuotibenAdaper;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.MyWebView;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.cuotibenModel;
import com.example.sxzd.Model.tikudatiModel;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the model listener that receives asynchronous results and as the load listener the list
 * view calls when it wants another page. Requests go through the separate controller held in
 * fragmentController, not through this instance.
 */
public class shitikuFragment2 extends FragmentController implements ModelChangeListener, MyListViewUtils.LoadListener {
    private LinearLayout linearLayout;
    private RelativeLayout layout;
    /**
     * Subject button currently highlighted in blue. A subject press turns it back to black before
     * highlighting the pressed button and storing that one here.
     */
    private Button prenseBtn;
    private TextView textView7;
    private TextView textView8;
    private TextView textView9;
    private WebView webView,webView5;
    /**
     * popupWindow2 is rebuilt on each redo press and popupWindow on each reply 388. The widget
     * fields around them are reassigned by whichever of the two was built last.
     */
    private PopupWindow popupWindow2;
    private PopupWindow popupWindow;
    private MyWebView webView1,webView2,webView3,webView4;
    /**
     * A separate controller instance whose listener is this fragment, so its results arrive in
     * onModelChanged and from there in handler.
     */
    private FragmentController fragmentController;
    private TextView textView5,textView6;
    /**
     * Logged-in user, read once from the application object in onCreateView. Its id is the first
     * argument of requests 391, 389 and 395.
     */
    private RLoginResult loginResult;
    /**
     * Active tab of the answering popup, 1 to 3. The option touch listeners and the submit button
     * use it to pick which answer list, answer string and submitted flag they act on. Reply 388
     * resets it to 1.
     */
    private int anInt=1;
    /**
     * Submitted flags for tabs 1 to 3: "1" once that tab's submit button has been pressed, "0"
     * otherwise. Reply 388 sets all three back to "0".
     */
    private String selet1="0";
    private String selet2="0";
    private String selet3="0";
    /**
     * Submitted answers for tabs 1 to 3, built from the matching daanStr list in the fixed order
     * A, B, C, D when submit is pressed. A tab that is reopened after submission sends its string
     * again.
     */
    private String daan1="";
    private String daan2="";
    private String daan3="";
    /**
     * Options currently marked on tabs 1 to 3, kept in touch order. Each press toggles a letter,
     * so a letter is held at most once per list.
     */
    private List<String> daanStr=new ArrayList<>();
    private List<String> daanStr2=new ArrayList<>();
    private List<String> daanStr3=new ArrayList<>();
    /**
     * chongzuoStr and chongzuodaan play the roles of daanStr and daan1 for the single question of
     * the redo popup. Both are reset each time that popup opens.
     */
    private List<String> chongzuoStr=new ArrayList<>();
    private String chongzuodaan="";
    /**
     * Questions received in the latest reply 388; indices 0 to 2 are its three questions.
     */
    private List<tikudatiModel> list=new ArrayList<>();
    /**
     * Rows shown by the list view. Reply 392 replaces it with a new list and reply 396 appends to
     * it. The delete handlers remove from it by index taken from the adapter.
     */
    private List<cuotibenModel> list2=new ArrayList<>();
    private TextView textView10;
    private RelativeLayout  layout1;
    /**
     * List view that reports when it wants another page through onLoad, and whose loading state
     * ends with loadComplete.
     */
    private MyListViewUtils listView;
    /**
     * Labels of the nine subject buttons in button order. Index i becomes the button with tag i+1.
     */
    private  String [] titleArr=new String[]{"语文","数学","英语","物理","化学","生物","政治","历史","地理"};//应呈现的标题
    /**
     * Subject code sent with requests 391 and 395. The button tags map onto it in a non-sequential
     * order, set in the click listener.
     */
    private int type=1;
    /**
     * Adapter over list2. It stays null until the first successful reply 392, which is why the 396
     * case checks it.
     */
    private cuotibenAdaper adaper;
    /**
     * Count used as the start position of request 395. A subject change sets it to 0, each
     * received page raises it by 10 and each local deletion lowers it by 1.
     */
    private int offset=0;
    /**
     * Incremented on each subject button press. onLoad copies it into loadSubjectSwitches, and the
     * 396 case appends only when the two still match. This keeps a page requested before a subject
     * switch out of the new subject's rows.
     */
    private int subjectSwitches=0;
    private int loadSubjectSwitches=0;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment manager attaches the
        // returned view itself.
        View view=inflater.inflate(R.layout.shitikutwolayout,container,false);
        // The listener is set before any request is sent, so the first reply 392 already has a
        // receiver.
        fragmentController=new FragmentController();
        fragmentController.setModelChangeListener(this);
        loginResult=((SXZDApplication)getActivity().getApplicationContext()).mLoginResult;//获取全局变量
        // Registering this fragment lets the list view call onLoad for another page. The 396 case
        // ends that load with loadComplete.
        listView=(MyListViewUtils)view.findViewById(R.id.listmodel);
        listView.setInteface(this);
        //科目按钮布局
        layout=(RelativeLayout)view.findViewById(R.id.layout1);
        // Button geometry derives from the screen width in pixels, so the nine buttons form two
        // rows of five on any screen width.
        DisplayMetrics displayMetrics=new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        final int width=displayMetrics.widthPixels;
        // The loop stops at 9, matching the length of titleArr. Each button's tag is its 1-based
        // position as a string, and the click listener parses it back.
        for(int i=0;i<9;i++){
            final Button button =new Button(getContext());
            button.setText(titleArr[i]);
            button.setTag(String.valueOf(i+1));
            button.setTextSize(12);
            // Each button is (width-90)/5 wide and half that tall. For a width of 1080 that gives
            // 198 by 99 pixels.
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams((width-90)/5,(width-90)/10);
            int top=0;
            int left=0;
            // Column i%5 and row i/5 place five buttons per row. For a width of 1080 the column
            // step is 980/5+20 = 216, so button i=7 lands in column 2, row 1, at left 216*2+20 =
            // 452 and top 99*1 = 99.
            left=((width-100)/5+20)*(i%5)+20;
            top=((width-90)/10) *(i/5);
            layoutParams.leftMargin=left;
            layoutParams.topMargin=top;
            layout.addView(button,layoutParams);
            // The first subject starts highlighted and stored in prenseBtn. This matches the type
            // 1 request sent at the end of onCreateView.
            if (i==0){
                button.setTextColor(0xff1e90ff);
                prenseBtn=button;
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new subject starts again from the first row, and raising the switch
                    // counter makes any page load still in flight be ignored when its rows arrive.
                    offset=0;
                    subjectSwitches++;
                    // Tags map to subject codes as follows: 1 gives 1, 2 gives 2, 3 gives 5, 4
                    // gives 9, 5 gives 8, 6 gives 4, 7 gives 7, 8 gives 3 and 9 gives 6. For
                    // example, the third button (tag "3") sends type 5. Each test parses the tag
                    // afresh, and exactly one of them matches.
                    if (Integer.parseInt(button.getTag().toString())==1){
                        type=1;
                    }
                    if (Integer.parseInt(button.getTag().toString())==2){
                        type=2;
                    }
                    if (Integer.parseInt(button.getTag().toString())==3){
                        type=5;
                    }
                    if (Integer.parseInt(button.getTag().toString())==4){
                        type=9;
                    }
                    if (Integer.parseInt(button.getTag().toString())==5){
                        type=8;
                    }
                    if (Integer.parseInt(button.getTag().toString())==6){
                        type=4;
                    }
                    if (Integer.parseInt(button.getTag().toString())==7){
                        type=7;
                    }
                    if (Integer.parseInt(button.getTag().toString())==8){
                        type=3;
                    }
                    if (Integer.parseInt(button.getTag().toString())==9){
                        type=6;
                    }
//                   发起网络请求
                    fragmentController.sendAsynMessage(391,String.valueOf(loginResult.getId()),String.valueOf(type),"10","0","0");
                    // The request just sent asks for the first page. Its fourth argument, which
                    // onLoad fills with offset, is "0" here, and its third, "10", equals the step
                    // by which offset advances per page. Only after that does the highlight move
                    // from the previous button to the pressed one.
                    prenseBtn.setTextColor(0xff000000);
                    button.setTextColor(0xff1e90ff);
                    prenseBtn=button;
                }
            });

        }
//        默认加载第一个科目
        offset=0;
        // type must match the first button, which starts highlighted. The request carries the same
        // arguments a press on that button would send.
        type=1;
        fragmentController.sendAsynMessage(391,String.valueOf(loginResult.getId()),"1","10","0","0");
        return view;
    }
    /**
     * The handler is created as a field, so it is bound to the looper of the thread that
     * constructs the fragment, where all widgets here are touched. Every case reads msg.obj as a
     * Result1. Each case changes the rows or popups only on code 200, and only the 396 case also
     * does work on other codes.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Replies can arrive after the fragment has left its activity. getActivity() is then
            // null, and the cases below, which need it for inflaters, metrics and system services,
            // are skipped.
            if (getActivity()==null)
                return;
            // A message code with no case below is ignored.
            switch (msg.what){
                case 388:
                    Result1 result=(Result1) msg.obj;
                    if (result.getCode()== 200){
                        // The data is a JSON array of questions. list is cleared first so it holds
                        // only this reply's questions.
                        JSONArray jsonArray=JSON.parseArray(result.getData());
                        list.clear();
                        for(int i=0;i<jsonArray.size();i++){
                            // Each element is turned back into a JSON string and parsed into a
                            // tikudatiModel. Any number of questions is accepted, but the tabs
                            // read only the first three.
                            tikudatiModel tikudatiModel=JSON.parseObject(jsonArray.get(i).toString(),tikudatiModel.class);
                            list.add(tikudatiModel);
                        }
                        //初始化答题弹出布局
                        LayoutInflater layoutInflater=(LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // A fresh popup layout is inflated for every reply, and the widget fields
                        // below are pointed at it, replacing those of any earlier popup.
                        View juyiView=layoutInflater.inflate(R.layout.juyifansanlayout,null,false);
                        //创建
                        popupWindow=new PopupWindow(juyiView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
                        // The popup is created focusable (the last constructor argument is true),
                        // so it takes input until dismissed. Clearing every per-tab list, answer
                        // string and flag, and setting the active tab back to 1, means no marks
                        // from an earlier popup carry over to the new questions.
                        daanStr=new ArrayList<>();
                        daanStr2=new ArrayList<>();
                        daanStr3=new ArrayList<>();
                        daan1="";
                        daan2="";
                        daan3="";
                        anInt=1;
                        selet1="0";
                        selet2="0";
                        selet3="0";
                        DisplayMetrics displayMetrics =new DisplayMetrics();
                        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        int width= displayMetrics.widthPixels;
                        int height=displayMetrics.heightPixels;
                        //获取控件
                        webView=(WebView)juyiView.findViewById(R.id.web);
                        webView1=(MyWebView)juyiView.findViewById(R.id.web1);
                        webView2=(MyWebView)juyiView.findViewById(R.id.web2);
                        webView3=(MyWebView) juyiView.findViewById(R.id.web3);
                        webView4=(MyWebView)juyiView.findViewById(R.id.web4);
                        webView5=(WebView)juyiView.findViewById(R.id.web5);
                        textView7=(TextView) juyiView.findViewById(R.id.textView478);
                        textView8=(TextView)juyiView.findViewById(R.id.textView479);
                        textView9=(TextView)juyiView.findViewById(R.id.textView480);
                        textView10=(TextView) juyiView.findViewById(R.id.textView485);
                        // Closing only dismisses the popup and keeps the answer state; the next
                        // reply 388 resets that state.
                        textView10.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popupWindow.dismiss();
                            }
                        });
                        // Requires at least one question in list; tabs 2 and 3 do nothing without
                        // list.get(1) / list.get(2).
                        tikudatiModel   tikudatiModell=list.get(0);
                        // Each HTML string has its backslashes removed, and any protocol-relative
                        // reference to the site host is rewritten to an absolute https address.
                        // The (?<!:) look-behind skips references already preceded by a scheme
                        // colon, so an existing https address is not doubled. With a null base
                        // URL, the page has no scheme against which to resolve a bare "//" link.
                        String title= tikudatiModell.getTitle().replace("\\","").replaceAll("(?<!:)//www\\.sxzd360\\.com","https://www.sxzd360.com");
                        webView.loadDataWithBaseURL(null, title, "text/html", "UTF-8", null);
                        String web11=tikudatiModell.getQuession_A().replace("\\","").replaceAll("(?<!:)//www\\.sxzd360\\.com","https://www.sxzd360.com");
                        webView1.loadDataWithBaseURL(null, web11, "text/html", "UTF-8", null);
                        String web12=tikudatiModell.getQuession_B().replace("\\","").replaceAll("(?<!:)//www\\.sxzd360\\.com","https://www.sxzd360.com");
                        webView2.loadDataWithBaseURL(null, web12, "text/html", "UTF-8", null);
                        String web13=tikudatiModell.getQuession_C().replace("\\","").replaceAll("(?<!:)//www\\.sxzd360\\.com","https://www.sxzd360.com");
                        webView3.loadDataWithBaseURL(null, web13, "text/html", "UTF-8", null);
                        String web14=tikudatiModell.getQuession_D().replace("\\","").replaceAll("(?<!:)//www\\.sxzd360\\.com","https://www.sxzd360.com");
                        webView4.loadDataWithBaseURL(null, web14, "text/html", "UTF-8", null);
                        //监听选项点击事件
                        webView1.setOnTouchListener(new View.OnTouchListener() {
                            @SuppressLint("ClickableViewAccessibility")
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                // Only ACTION_DOWN counts, so one tap toggles once even though
                                // move and up events follow.
                                if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
                                    return false;
                                }
                                // A press (ACTION_DOWN) toggles the option in the list of the active tab only,
                                // and the background colour mirrors the result: marked means
                                // 0xffffa07a, unmarked means white.
                                if (anInt==1){
                                    if (daanStr.contains("A")){
                                        daanStr.remove("A");
                                        webView1.setBackgroundColor(Color.WHITE);
                                    }else {
                                        daanStr.add("A");
                                        webView1.setBackgroundColor(0xffffa07a);
                                    }
                                }
                                if (anInt==2){
                                    if (daanStr2.contains("A")){
                                        daanStr2.remove("A");
                                        webView1.setBackgroundColor(Color.WHITE);
                                    }else {
                                        daanStr2.add("A");
                                        webView1.setBackgroundColor(0xffffa07a);
                                    }
                                }
                                if (anInt==3){
                                    if (daanStr3.contains("A")){
                                        daanStr3.remove("A");
                                        webView1.setBackgroundColor(Color.WHITE);
                                    }else {
                                        daanStr3.add("A");
                                        webView1.setBackgroundColor(0xffffa07a);
                                    }
                                }
                                return false;
                            }
                        });
                        // Options B, C and D repeat the option A logic with their own letter and
                        // web view.
                        webView2.setOnTouchListener(new View.OnTouchListener() {
                            @SuppressLint("ClickableViewAccessibility")
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
                                    return false;
                                }
                                if (anInt==1){
                                    if (daanStr.contains("B")){
                                        daanStr.remove("B");
                                        webView2.setBackgroundColor(Color.WHITE);
                                    }else {
                                        daanStr.add("B");
                                        webView2.setBackgroundColor(0xffffa07a);
                                    }
                                }
                                if (anInt==2){
                                    if (daanStr2.contains("B")){
                                        daanStr2.remove("B");
                                        webView2.setBackgroundColor(Color.WHITE);
                                    }else {
                                        daanStr2.add("B");
                                        webView2.setBackgroundColor(0xffffa07a);
                                    }
                                }
                                if (anInt==3){
                                    if (daanStr3.contains("B")){
                                        daanStr3.remove("B");
                                        webView2.setBackgroundColor(Color.WHITE);
                                    }else {
                                        daanStr3.add("B");
                                        webView2.setBackgroundColor(0xffffa07a);
                                    }
                                }
                                return false;
                            }
                        });
                        webView3.setOnTouchListener(new View.OnTouchListener() {
                            @SuppressLint("ClickableViewAccessibility")
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
                                    return false;
                                }
                                if (anInt==1){
                                    if (daanStr.contains("C")){
                                        daanStr.remove("C");
                                        webView3.setBackgroundColor(Color.WHITE);
                                    }else {
                                        daanStr.add("C");
                                        webView3.setBackgroundColor(0xffffa07a);
                                    }
                                }
                                if (anInt==2){
                                    if (daanStr2.contains("C")){
                                        daanStr2.remove("C");
                                        webView3.setBackgroundColor(Color.WHITE);
                                    }else {
                                        daanStr2.add("C");
                                        webView3.setBackgroundColor(0xffffa07a);
                                    }
                                }
                                if (anInt==3){
                                    if (daanStr3.contains("C")){
                                        daanStr3.remove("C");
                                        webView3.setBackgroundColor(Color.WHITE);
                                    }else {
                                        daanStr3.add("C");
                                        webView3.setBackgroundColor(0xffffa07a);
                                    }
                                }
                                return false;
                            }
                        });
                        webView4.setOnTouchListener(new View.OnTouchListener() {
                            @SuppressLint("ClickableViewAccessibility")
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
                                    return false;
                                }
                                if (anInt==1){
                                    if (daanStr.contains("D")){
                                        daanStr.remove("D");
                                        webView4.setBackgroundColor(Color.WHITE);
                                    }else {
                                        daanStr.add("D");
                                        webView4.setBackgroundColor(0xffffa07a);
                                    }
                                }
                                if (anInt==2){
                                    if (daanStr2.contains("D")){
                                        daanStr2.remove("D");
                                        webView4.setBackgroundColor(Color.WHITE);
                                    }else {
                                        daanStr2.add("D");
                                        webView4.setBackgroundColor(0xffffa07a);
                                    }
                                }
                                if (anInt==3){
                                    if (daanStr3.contains("D")){
                                        daanStr3.remove("D");
                                        webView4.setBackgroundColor(Color.WHITE);
                                    }else {
                                        daanStr3.add("D");
                                        webView4.setBackgroundColor(0xffffa07a);
                                    }
                                }
                                return false;
                            }
                        });
                        // The submit and tab handlers below add and remove textView5, textView6
                        // and webView5 in linearLayout to choose which of them is shown.
                        linearLayout=(LinearLayout)juyiView.findViewById(R.id.linelayout);
                        textView5=(TextView)juyiView.findViewById(R.id.textView483);
                        textView6=(TextView) juyiView.findViewById(R.id.textView484);
                        //提交选项监听事件
                        textView5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Removing before adding puts textView6 and webView5 at the end of
                                // linearLayout exactly once, whether or not they were already
                                // children. removeView on a view that is not a child does nothing.
                                linearLayout.removeView(textView6);
                                linearLayout.removeView(webView5);
                                linearLayout.addView(textView6);
                                linearLayout.addView(webView5);
                                // For the active tab, submitting marks the tab submitted, hides
                                // the submit button and builds the answer in A-to-D order whatever
                                // the touch order, so marking D and then A gives "AD". The answer
                                // goes out as request 389 with the user id and the question id
                                // from list.
                                if (anInt==1){
                                    selet1="1";
                                    linearLayout.removeView(textView5);
                                    if (daanStr.indexOf("A")!=-1){
                                        daan1=daan1+"A";
                                    }
                                    if (daanStr.indexOf("B")!=-1){
                                        daan1=daan1+"B";
                                    }
                                    if (daanStr.indexOf("C")!=-1){
                                        daan1=daan1+"C";
                                    }
                                    if (daanStr.indexOf("D")!=-1){
                                        daan1=daan1+"D";
                                    }
                                    //发起网络请求
                                    fragmentController.sendAsynMessage(389,String.valueOf(loginResult.getId()),list.get(0).getId(),daan1);
                                }
                                // Tab 2 can only be active after textView8 has checked that list
                                // holds two questions, so list.get(1) exists here.
                                if (anInt==2){
                                    selet2="1";
                                    linearLayout.removeView(textView5);
                                    if (daanStr2.indexOf("A")!=-1){
                                        daan2=daan2+"A";
                                    }
                                    if (daanStr2.indexOf("B")!=-1){
                                        daan2=daan2+"B";
                                    }
                                    if (daanStr2.indexOf("C")!=-1){
                                        daan2=daan2+"C";
                                    }
                                    if (daanStr2.indexOf("D")!=-1){
                                        daan2=daan2+"D";
                                    }
                                    //发起网络请求
                                    fragmentController.sendAsynMessage(389,String.valueOf(loginResult.getId()),list.get(1).getId(),daan2);
                                }
                                // Likewise, tab 3 is reached only through textView9's check that
                                // list holds three questions.
                                if (anInt==3){
                                    selet3="1";
                                    linearLayout.removeView(textView5);
                                    if (daanStr3.indexOf("A")!=-1){
                                        daan3=daan3+"A";
                                    }
                                    if (daanStr3.indexOf("B")!=-1){
                                        daan3=daan3+"B";
                                    }
                                    if (daanStr3.indexOf("C")!=-1){
                                        daan3=daan3+"C";
                                    }
                                    if (daanStr3.indexOf("D")!=-1){
                                        daan3=daan3+"D";
                                    }
                                    //发起网络请求
                                    fragmentController.sendAsynMessage(389,String.valueOf(loginResult.getId()),list.get(2).getId(),daan3);
                                }
                            }
                        });
                        //顶部按钮监听事件
                        textView7.setOnClickListener(new View.OnClickListener() {
                            // Tab 1 needs no size check, because building the popup already read
                            // list.get(0).
                            @Override
                            public void onClick(View view) {
                                // Switching tabs tints the options from the tab's stored marks.
                                anInt=1;
                                // The tints are restored from the tab's own list before its
                                // question is loaded, so the colours shown always match what a
                                // later submit would send.
                                webView1.setBackgroundColor(daanStr.contains("A") ? 0xffffa07a : Color.WHITE);
                                webView2.setBackgroundColor(daanStr.contains("B") ? 0xffffa07a : Color.WHITE);
                                webView3.setBackgroundColor(daanStr.contains("C") ? 0xffffa07a : Color.WHITE);
                                webView4.setBackgroundColor(daanStr.contains("D") ? 0xffffa07a : Color.WHITE);
                                tikudatiModel tikudatiModel=list.get(0);
                                // Switching to a tab reloads that tab's question HTML even when it
                                // is already on screen, using the same rewrite as the first load.
                                String title= tikudatiModel.getTitle().replace("\\","").replaceAll("(?<!:)//www\\.sxzd360\\.com","https://www.sxzd360.com");
                                webView.loadDataWithBaseURL(null, title, "text/html", "UTF-8", null);
                                String web11=tikudatiModel.getQuession_A().replace("\\","").replaceAll("(?<!:)//www\\.sxzd360\\.com","https://www.sxzd360.com");
                                webView1.loadDataWithBaseURL(null, web11, "text/html", "UTF-8", null);
                                String web12=tikudatiModel.getQuession_B().replace("\\","").replaceAll("(?<!:)//www\\.sxzd360\\.com","https://www.sxzd360.com");
                                webView2.loadDataWithBaseURL(null, web12, "text/html", "UTF-8", null);
                                String web13=tikudatiModel.getQuession_C().replace("\\","").replaceAll("(?<!:)//www\\.sxzd360\\.com","https://www.sxzd360.com");
                                webView3.loadDataWithBaseURL(null, web13, "text/html", "UTF-8", null);
                                String web14=tikudatiModel.getQuession_D().replace("\\","").replaceAll("(?<!:)//www\\.sxzd360\\.com","https://www.sxzd360.com");
                                webView4.loadDataWithBaseURL(null, web14, "text/html", "UTF-8", null);
                                // A submitted tab shows the answer area in place of the submit
                                // button and sends request 389 again with its stored answer. An
                                // unsubmitted tab shows only the submit button. Both branches
                                // first remove all three views so none is added twice.
                                if (selet1.equals("1")){
                                    linearLayout.removeView(textView5);
                                    linearLayout.removeView(webView5);
                                    linearLayout.removeView(textView6);
                                    linearLayout.addView(textView6);
                                    linearLayout.addView(webView5);
                                    //发起网络请求
                                    fragmentController.sendAsynMessage(389,String.valueOf(loginResult.getId()),list.get(0).getId(),daan1);
                                }else {
                                    linearLayout.removeView(textView5);
                                    linearLayout.removeView(webView5);
                                    linearLayout.removeView(textView6);
                                    linearLayout.addView(textView5);
                                }
                            }
                        });
                        textView8.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // With fewer than two questions, tab 2 has no question, so the
                                // press changes nothing, not even the active tab.
                                if (list.size() < 2) {
                                    return;
                                }
                                // The active tab changes before anything else, so the next option
                                // press toggles daanStr2.
                                anInt=2;
                                webView1.setBackgroundColor(daanStr2.contains("A") ? 0xffffa07a : Color.WHITE);
                                webView2.setBackgroundColor(daanStr2.contains("B") ? 0xffffa07a : Color.WHITE);
                                webView3.setBackgroundColor(daanStr2.contains("C") ? 0xffffa07a : Color.WHITE);
                                webView4.setBackgroundColor(daanStr2.contains("D") ? 0xffffa07a : Color.WHITE);
                                tikudatiModel tikudatiModel=list.get(1);
                                String title= tikudatiModel.getTitle().replace("\\","").replaceAll("(?<!:)//www\\.sxzd360\\.com","https://www.sxzd360.com");
                                webView.loadDataWithBaseURL(null, title, "text/html", "UTF-8", null);
                                String web11=tikudatiModel.getQuession_A().replace("\\","").replaceAll("(?<!:)//www\\.sxzd360\\.com","https://www.sxzd360.com");
                                webView1.loadDataWithBaseURL(null, web11, "text/html", "UTF-8", null);
                                String web12=tikudatiModel.getQuession_B().replace("\\","").replaceAll("(?<!:)//www\\.sxzd360\\.com","https://www.sxzd360.com");
                                webView2.loadDataWithBaseURL(null, web12, "text/html", "UTF-8", null);
                                String web13=tikudatiModel.getQuession_C().replace("\\","").replaceAll("(?<!:)//www\\.sxzd360\\.com","https://www.sxzd360.com");
                                webView3.loadDataWithBaseURL(null, web13, "text/html", "UTF-8", null);
                                String web14=tikudatiModel.getQuession_D().replace("\\","").replaceAll("(?<!:)//www\\.sxzd360\\.com","https://www.sxzd360.com");
                                webView4.loadDataWithBaseURL(null, web14, "text/html", "UTF-8", null);
                                // Same display choice as tab 1, using selet2 and daan2 for the
                                // second question.
                                if (selet2.equals("1")){
                                    linearLayout.removeView(textView5);
                                    linearLayout.removeView(webView5);
                                    linearLayout.removeView(textView6);
                                    linearLayout.addView(textView6);
                                    linearLayout.addView(webView5);
                                    //发起网络请求
                                    fragmentController.sendAsynMessage(389,String.valueOf(loginResult.getId()),list.get(1).getId(),daan2);
                                }else {
                                    linearLayout.removeView(textView5);
                                    linearLayout.removeView(webView5);
                                    linearLayout.removeView(textView6);
                                    linearLayout.addView(textView5);
                                }
                            }
                        });
                        textView9.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // With fewer than three questions, the press on tab 3 is ignored.
                                if (list.size() < 3) {
                                    return;
                                }
                                anInt=3;
                                webView1.setBackgroundColor(daanStr3.contains("A") ? 0xffffa07a : Color.WHITE);
                                webView2.setBackgroundColor(daanStr3.contains("B") ? 0xffffa07a : Color.WHITE);
                                webView3.setBackgroundColor(daanStr3.contains("C") ? 0xffffa07a : Color.WHITE);
                                webView4.setBackgroundColor(daanStr3.contains("D") ? 0xffffa07a : Color.WHITE);
                                tikudatiModel tikudatiModel=list.get(2);
                                String title= tikudatiModel.getTitle().replace("\\","").replaceAll("(?<!:)//www\\.sxzd360\\.com","https://www.sxzd360.com");
                                webView.loadDataWithBaseURL(null, title, "text/html", "UTF-8", null);
                                String web11=tikudatiModel.getQuession_A().replace("\\","").replaceAll("(?<!:)//www\\.sxzd360\\.com","https://www.sxzd360.com");
                                webView1.loadDataWithBaseURL(null, web11, "text/html", "UTF-8", null);
                                String web12=tikudatiModel.getQuession_B().replace("\\","").replaceAll("(?<!:)//www\\.sxzd360\\.com","https://www.sxzd360.com");
                                webView2.loadDataWithBaseURL(null, web12, "text/html", "UTF-8", null);
                                String web13=tikudatiModel.getQuession_C().replace("\\","").replaceAll("(?<!:)//www\\.sxzd360\\.com","https://www.sxzd360.com");
                                webView3.loadDataWithBaseURL(null, web13, "text/html", "UTF-8", null);
                                String web14=tikudatiModel.getQuession_D().replace("\\","").replaceAll("(?<!:)//www\\.sxzd360\\.com","https://www.sxzd360.com");
                                webView4.loadDataWithBaseURL(null, web14, "text/html", "UTF-8", null);
                                // Same display choice as tab 1, using selet3 and daan3 for the
                                // third question.
                                if (selet3.equals("1")){
                                    linearLayout.removeView(textView5);
                                    linearLayout.removeView(webView5);
                                    linearLayout.removeView(textView6);
                                    linearLayout.addView(textView6);
                                    linearLayout.addView(webView5);
                                    //发起网络请求
                                    fragmentController.sendAsynMessage(389,String.valueOf(loginResult.getId()),list.get(2).getId(),daan3);
                                }else {
                                    linearLayout.removeView(textView5);
                                    linearLayout.removeView(webView5);
                                    linearLayout.removeView(textView6);
                                    linearLayout.addView(textView5);
                                }
                            }
                        });
                        // The popup is centred over the list with no offset.
                        popupWindow.showAtLocation(listView,Gravity.CENTER,0,0);
                    }
                    break;
                case 390:
                    // Fills the answer area of the most recently built popup. The "ti" object
                    // supplies the correct answer and the explanation HTML under "asinfo", and the
                    // top level supplies "myanswer". The label reads correct answer followed by my
                    // answer. Because the redo popup reassigns textView6 and webView5, a reply
                    // arriving after it opens is shown there.
                    Result1 result1=(Result1)msg.obj;
                    if (result1.getCode()== 200){
                        JSONObject jsonObject=JSON.parseObject(result1.getData());

                        JSONObject jsonObject1=JSON.parseObject(jsonObject.get("ti").toString());
                        textView6.setText("正确答案:"+jsonObject1.get("answer")+"        我的答案:"+jsonObject.get("myanswer"));
                        // The explanation gets the same backslash removal and address rewrite as
                        // the question HTML before it is loaded.
                        String html= jsonObject1.get("asinfo").toString().replace("\\","").replaceAll("(?<!:)//www\\.sxzd360\\.com","https://www.sxzd360.com");
                        webView5.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                    }
                    break;
                case 392:
                    Result1 result2=(Result1)msg.obj;
                    // The old rows are kept when the code is not 200. In that case no
                    // new adapter is set, so the list view keeps the previous adapter.
                    if (result2.getCode()==200){
                        // A new list object replaces the old rows instead of clearing them in
                        // place, and the new adapter below is built over it.
                        list2=new ArrayList<>();
                        JSONObject jsonObject=JSON.parseObject(result2.getData());
                        // The rows sit under the "list" key of the data object. Each one is parsed
                        // separately and marked collapsed before it is added.
                        JSONArray jsonArray=JSON.parseArray(jsonObject.get("list").toString());
                        for(int i=0;i<jsonArray.size();i++){
                            cuotibenModel cuotibenModel=JSON.parseObject(jsonArray.get(i).toString(),cuotibenModel.class);
                            cuotibenModel.setIsexpend("0");//默认是收缩
                            list2.add(cuotibenModel);
                        }
                        // offset grows by the page size of 10 whatever the number of rows
                        // received. After a subject switch sets it to 0, the first page leaves it
                        // at 10, so the next onLoad asks from 10.
                        offset=offset+10;
                        // A new adapter is built for every reply 392. Its callbacks below read
                        // list2, offset and the shared popup fields at the time they run, not when
                        // the adapter was built.
                        adaper=new cuotibenAdaper(getContext(), (ArrayList<cuotibenModel>) list2);
                        adaper.setOnItemDeleteClickListener(new cuotibenAdaper.onItemDeleteListener() {
                            @Override
                            public void onDeleteClick(int i) {
                                // Sends request 387 for the deepest filled tpid level. A level
                                // matches when its id is not "0" and the next one is "0", and
                                // tpid_5 matches whenever it is not "0". For tpid_1 "12", tpid_2
                                // "34" and the rest "0", only the second test holds, so the
                                // request carries "34" and level "2". When all five are "0",
                                // nothing is sent.
                                cuotibenModel cuotibenModel1=list2.get(i);
                                if (!cuotibenModel1.getTpid_1().equals("0")&&cuotibenModel1.getTpid_2().equals("0")){
                                    fragmentController.sendAsynMessage(387,cuotibenModel1.getTpid_1(),"1");
                                }
                                if (!cuotibenModel1.getTpid_2().equals("0")&&cuotibenModel1.getTpid_3().equals("0")){
                                    fragmentController.sendAsynMessage(387,cuotibenModel1.getTpid_2(),"2");
                                }
                                if (!cuotibenModel1.getTpid_3().equals("0")&&cuotibenModel1.getTpid_4().equals("0")){
                                    fragmentController.sendAsynMessage(387,cuotibenModel1.getTpid_3(),"3");
                                }
                                if (!cuotibenModel1.getTpid_4().equals("0")&&cuotibenModel1.getTpid_5().equals("0")){
                                    fragmentController.sendAsynMessage(387,cuotibenModel1.getTpid_4(),"4");
                                }
                                if (!cuotibenModel1.getTpid_5().equals("0")){
                                    fragmentController.sendAsynMessage(387,cuotibenModel1.getTpid_5(),"5");
                                }
                            }

                            // Opens a one-question redo popup for row i from the same layout as
                            // the answering popup. It reassigns the shared widget fields,
                            // textView5, textView6, textView10 and linearLayout to the new popup.
                            @Override
                            public void onChongzuoClicked(int i) {
                                //点击重做
                                //弹出重做页面
                                chongzuodaan="";
                            // The redo answer starts empty every time the popup opens.
                            chongzuoStr=new ArrayList<>();
                                LayoutInflater layoutInflater=(LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View juyiView=layoutInflater.inflate(R.layout.juyifansanlayout,null,false);
                                //创建
                                popupWindow2=new PopupWindow(juyiView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
                                DisplayMetrics displayMetrics =new DisplayMetrics();
                                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                                int width= displayMetrics.widthPixels;
                                int height=displayMetrics.heightPixels;
                                //获取控件
                                webView=(WebView)juyiView.findViewById(R.id.web);
                                webView1=(MyWebView)juyiView.findViewById(R.id.web1);
                                webView2=(MyWebView)juyiView.findViewById(R.id.web2);
                                webView3=(MyWebView) juyiView.findViewById(R.id.web3);
                                webView4=(MyWebView)juyiView.findViewById(R.id.web4);
                                webView5=(WebView)juyiView.findViewById(R.id.web5);
                                textView7=(TextView) juyiView.findViewById(R.id.textView478);
                                textView8=(TextView)juyiView.findViewById(R.id.textView479);
                                textView9=(TextView)juyiView.findViewById(R.id.textView480);
                                //清空其他三个按钮的文字
                                textView7.setText("");
                                textView8.setText("");
                                textView9.setText("");
                                TextView textView=(TextView)juyiView.findViewById(R.id.textView482);
                                // The popup heading reads "redo this question" instead of the
                                // answering popup's text.
                                textView.setText("重做此题");
                                textView10=(TextView) juyiView.findViewById(R.id.textView485);
                                linearLayout=(LinearLayout)juyiView.findViewById(R.id.linelayout);
                                textView5=(TextView)juyiView.findViewById(R.id.textView483);
                                textView6=(TextView)juyiView.findViewById(R.id.textView484);
                                textView5.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Submitting hides the submit button, builds chongzuodaan
                                        // in A-to-D order from chongzuoStr, and sends request 389
                                        // with the user id and the "id" key of row i's info JSON.
                                        linearLayout.removeView(textView5);
                                        //点击提交
                                        if (chongzuoStr.indexOf("A")!=-1){
                                            chongzuodaan=chongzuodaan+"A";
                                        }
                                        if (chongzuoStr.indexOf("B")!=-1){
                                            chongzuodaan=chongzuodaan+"B";
                                        }
                                        if (chongzuoStr.indexOf("C")!=-1){
                                            chongzuodaan=chongzuodaan+"C";
                                        }
                                        if (chongzuoStr.indexOf("D")!=-1){
                                            chongzuodaan=chongzuodaan+"D";
                                        }
                                        JSONObject jsonObject1=JSON.parseObject(list2.get(i).getInfo());
                                        fragmentController.sendAsynMessage(389,String.valueOf(loginResult.getId()),jsonObject1.getString("id"),chongzuodaan);
                                    }
                                });
                                //关闭页面
                                textView10.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        popupWindow2.dismiss();
                                    }
                                });
                                // Row i's info field is a JSON string that holds the question
                                // under the keys title and quession_A to quession_D. These get the
                                // same HTML rewrite as the answering popup.
                                JSONObject jsonObject1=JSON.parseObject(list2.get(i).getInfo());
                                String title= jsonObject1.get("title").toString().replace("\\","").replaceAll("(?<!:)//www\\.sxzd360\\.com","https://www.sxzd360.com");
                                webView.loadDataWithBaseURL(null, title, "text/html", "UTF-8", null);
                                String web11=jsonObject1.get("quession_A").toString().replace("\\","").replaceAll("(?<!:)//www\\.sxzd360\\.com","https://www.sxzd360.com");
                                webView1.loadDataWithBaseURL(null, web11, "text/html", "UTF-8", null);
                                // Each option here toggles its letter in chongzuoStr on press and
                                // mirrors the result in its background colour. There is no active
                                // tab to consult.
                                webView1.setOnTouchListener(new View.OnTouchListener() {
                                    @SuppressLint("ClickableViewAccessibility")
                                    @Override
                                    public boolean onTouch(View view, MotionEvent motionEvent) {
                                        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
                                            return false;
                                        }

                                        if (chongzuoStr.contains("A")){
                                            chongzuoStr.remove("A");
                                            webView1.setBackgroundColor(Color.WHITE);
                                        }else {
                                            chongzuoStr.add("A");
                                            webView1.setBackgroundColor(0xffffa07a);
                                        }
                                        return false;
                                    }
                                });
                                String web12=jsonObject1.get("quession_B").toString().replace("\\","").replaceAll("(?<!:)//www\\.sxzd360\\.com","https://www.sxzd360.com");
                                webView2.loadDataWithBaseURL(null, web12, "text/html", "UTF-8", null);
                                webView2.setOnTouchListener(new View.OnTouchListener() {
                                    @SuppressLint("ClickableViewAccessibility")
                                    @Override
                                    public boolean onTouch(View view, MotionEvent motionEvent) {
                                        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
                                            return false;
                                        }
                                        if (chongzuoStr.contains("B")){
                                            chongzuoStr.remove("B");
                                            webView2.setBackgroundColor(Color.WHITE);
                                        }else {
                                            chongzuoStr.add("B");
                                            webView2.setBackgroundColor(0xffffa07a);
                                        }
                                        return false;
                                    }
                                });
                                String web13=jsonObject1.get("quession_C").toString().replace("\\","").replaceAll("(?<!:)//www\\.sxzd360\\.com","https://www.sxzd360.com");
                                webView3.loadDataWithBaseURL(null, web13, "text/html", "UTF-8", null);
                                webView3.setOnTouchListener(new View.OnTouchListener() {
                                    @SuppressLint("ClickableViewAccessibility")
                                    @Override
                                    public boolean onTouch(View view, MotionEvent motionEvent) {
                                        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
                                            return false;
                                        }
                                        if (chongzuoStr.contains("C")){
                                            chongzuoStr.remove("C");
                                            webView3.setBackgroundColor(Color.WHITE);
                                        }else {
                                            chongzuoStr.add("C");
                                            webView3.setBackgroundColor(0xffffa07a);
                                        }
                                        return false;
                                    }
                                });
                                String web14=jsonObject1.get("quession_D").toString().replace("\\","").replaceAll("(?<!:)//www\\.sxzd360\\.com","https://www.sxzd360.com");
                                webView4.loadDataWithBaseURL(null, web14, "text/html", "UTF-8", null);
                                webView4.setOnTouchListener(new View.OnTouchListener() {
                                    @SuppressLint("ClickableViewAccessibility")
                                    @Override
                                    public boolean onTouch(View view, MotionEvent motionEvent) {
                                        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
                                            return false;
                                        }
                                        if (chongzuoStr.contains("D")){
                                            chongzuoStr.remove("D");
                                            webView4.setBackgroundColor(Color.WHITE);
                                        }else {
                                            chongzuoStr.add("D");
                                            webView4.setBackgroundColor(0xffffa07a);
                                        }
                                        return false;
                                    }
                                });
                                // Shown centred over the list with no offset, like the answering
                                // popup.
                                popupWindow2.showAtLocation(listView,Gravity.CENTER,0,0);
                            }

                            @Override
                            public void onShanchuClicked(int i) {
                                cuotibenModel cuotibenModel=list2.get(i);
                                JSONObject jsonObject=JSON.parseObject(cuotibenModel.getInfo());
                                //发起网络请求删除
                                fragmentController.sendAsynMessage(393,list2.get(i).getId());
                                // The element fetched at index i is passed to remove, so the list
                                // drops the first row equal to it.
                                list2.remove(list2.get(i));
                                offset=offset-1;
                                adaper.notifyDataSetChanged();
                            }
                        });
                        // Setting a new adapter swaps in the whole new list, so rows from a
                        // previous subject disappear at this point.
                        listView.setAdapter(adaper);
                    }
                    break;
                case 396:
                    Result1 result4=(Result1)msg.obj;
                    // Appends only on success and only when no subject switch has happened since
                    // onLoad. For example, if onLoad runs while subjectSwitches is 3 and a subject
                    // press raises it to 4, the late page is dropped and offset stays unchanged.
                    if (result4.getCode()==200 && loadSubjectSwitches==subjectSwitches){
                        JSONObject jsonObject=JSON.parseObject(result4.getData());
                        JSONArray jsonArray=JSON.parseArray(jsonObject.get("list").toString());
                        for (int i=0;i<jsonArray.size();i++){
                            cuotibenModel cuotibenModel=JSON.parseObject(jsonArray.get(i).toString(),cuotibenModel.class);
                            cuotibenModel.setIsexpend("0");//默认是收缩
                            list2.add(cuotibenModel);
                        }
                        offset=offset+10;
                    }
                    // Runs whatever the code, so the loading footer always finishes. The adapter
                    // exists only once reply 392 has created it.
                    if (adaper != null) adaper.notifyDataSetChanged();
                    listView.loadComplete();
                    break;
                case 394:
                    // Reply to a deletion only shows a success toast, because list2 was already
                    // changed when the delete was requested.
                    Result1 result5=(Result1) msg.obj;
                    if (result5.getCode()==200){
                        Toast.makeText(getContext(),"已删除",Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    };
    @Override
    public void onModelChanged(int i, Object... objects) {
        //子线程无权访问UI，所以用handler
        handler.obtainMessage(i,objects[0]).sendToTarget();
    }

    @Override
    public void onLoad() {
        loadSubjectSwitches=subjectSwitches;
        fragmentController.sendAsynMessage(395,String.valueOf(loginResult.getId()),String.valueOf(type),"10",String.valueOf(offset),"0");
    }
}
