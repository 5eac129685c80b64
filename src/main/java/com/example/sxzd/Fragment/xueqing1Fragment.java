/*
 * Shows a server-built class overview page in a WebView and lets the user narrow it by time range
 * and by subject or column through a popup. The filter state is kept in three fields: time,
 * subject and mid. Each tap in the popup updates one of these and sends request 473 through a
 * private FragmentController with the user id and all three values. Results come back through
 * onModelChanged, which reposts them to the handler. The handler loads the returned path into the
 * WebView only for id 474 with code 200.
 */
package com.example.sxzd.Fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.R;
import com.example.sxzd.network.NetworkUtil;
import com.example.sxzd.SXZDApplication;

public class xueqing1Fragment extends FragmentController implements ModelChangeListener {

    private WebView webView;
    private TextView textView;
    private FragmentController fragmentController;//控制器
    private RLoginResult loginResult;
    private PopupWindow popupWindow;

    /**
     * Days-back filter taken from timeID; "0" is the initial value and matches the first entry of
     * timeID, so that button starts highlighted.
     */
    private String time="0";
    /**
     * Subject filter: empty means no subject, otherwise a typeID value from indices 1 to 9. The
     * click handler clears it whenever mid is set.
     */
    private String subject="";
    /**
     * Column filter: "0" means none, otherwise a typeID value from indices 10 to 15. It is never
     * non-"0" while subject is non-empty.
     */
    private String mid="0";

    /**
     * timeStr and timeID are parallel by index: the label at i is shown and the id at i is sent,
     * so both arrays must keep the same length and order.
     */
    private String[] timeStr={"今天","昨天","最近三天","最近7天","最近15天","最近30天"};
    private String[] timeID={"0","1","3","7","15","30"};
    /**
     * types and typeID are parallel by index. Index 0 clears both filters, 1 to 9 set subject and
     * 10 to 15 set mid; the boundary 10 is written into the click handler, so inserting a subject
     * shifts it.
     */
    String[] types={"全部","语文","数学","英语","物理","化学","生物","政治","地理","历史","学霸讲方法","学霸讲专业","生涯讲堂","大学解读","专业解读","高校宣传片"};
    String[] typeID={"","chinese","math","english","physics","chemistry","biology","politics","geography","history","7","6","2","4","3","5"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.banjixueqinglayout,container,false);
        // The user id from this login result is sent as the first request argument on every call,
        // including the initial one.
        loginResult=((SXZDApplication)getActivity().getApplicationContext()).mLoginResult;
        //控制器
        fragmentController=new FragmentController();
        fragmentController.setModelChangeListener(this);//fragment实现接口
        webView=view.findViewById(R.id.web);
        // Removes these named bridge objects from the WebView, so scripts in the loaded page
        // cannot call them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        WebSettings settings=webView.getSettings();
        settings.setJavaScriptEnabled(true); //设置使用够执行JS脚本
        settings.setSavePassword(false);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);
        // 设置数据库可用
        settings.setDatabaseEnabled(true);
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setUseWideViewPort(true);// 将图片调整到适合webview的大小
        textView=view.findViewById(R.id.textView649);
        // A new popup and new buttons are built on every tap, so highlighting always reflects the
        // current time, subject and mid.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
                View popView = layoutInflater.inflate(R.layout.xueqingshaixuanlayout, null,false );
                popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
                popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

                popupWindow.showAsDropDown(textView);

                // 时间筛选按钮，每行三个
                final RelativeLayout relativeLayout=popView.findViewById(R.id.layout);
                for (int i=0;i<timeStr.length;i++){
                    final TextView button=new TextView(getContext());
                    button.setText(timeStr[i]);
                    // The index is stored in the tag because the loop variable is not effectively
                    // final and cannot be captured by the listener.
                    button.setTag(String.valueOf(i));
                    RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(250,80);
                    // Three buttons per row, each 250 by 80 with a 20 gap. For example, i=4 gives
                    // x=20+270*1=290 and y=20+100*1=120. The 16 types need six rows.
                    int x=20+(270*(i%3));
                    int y=20+(100*(i/3));
                    layoutParams.leftMargin=x;
                    layoutParams.topMargin=y;
                    layoutParams.bottomMargin=20;
                    // Only the button whose id equals the current time is coloured as selected.
                    if (time.equals(timeID[i])){
                        button.setTextColor(Color.parseColor("#1e90ef"));
                    }
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int i=Integer.parseInt(button.getTag().toString());
                            time=timeID[i];
                            // Sends the new time together with the unchanged mid and subject, so
                            // the other filter is kept.
                            fragmentController.sendAsynMessage(473,String.valueOf(loginResult.getId()),mid,subject,time);
                            popupWindow.dismiss();
                        }
                    });
                    relativeLayout.addView(button, layoutParams);
                }

                // 科目/栏目筛选按钮：前10项为科目，其余为栏目
                RelativeLayout relativeLayout1=popView.findViewById(R.id.layout1);
                for (int i=0;i<types.length;i++){
                    final TextView button=new TextView(getContext());
                    button.setText(types[i]);
                    button.setTag(String.valueOf(i));
                    RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(250,80);
                    int x=20+(270*(i%3));
                    int y=20+(100*(i/3));
                    layoutParams.leftMargin=x;
                    layoutParams.topMargin=y;
                    layoutParams.bottomMargin=20;
                    // When neither filter is set, only the first button (index 0) is marked.
                    if (mid.equals("0")&&subject.equals("")){
                        if (i==0){
                            button.setTextColor(Color.parseColor("#1e90ef"));
                        }
                    }else {
                        // The i>0 guard matters because typeID[0] is "". With mid="7" and
                        // subject="", index 0 would otherwise match subject and be marked along
                        // with index 10.
                        if ((i>0&&subject.equals(typeID[i]))||mid.equals(typeID[i])){
                            button.setTextColor(Color.parseColor("#1e90ef"));
                        }
                    }
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int i=Integer.parseInt(button.getTag().toString());
                            // Example: index 3 sets subject to its typeID and mid to "0"; index 10
                            // sets mid to "7" and subject to "". The two filters are therefore
                            // never combined.
                            if (i==0){
                                subject="";
                                mid="0";
                            }else {
                                if (i<10){
                                    subject=typeID[i];
                                    mid="0";
                                }else {
                                    mid=typeID[i];
                                    subject="";
                                }
                            }
                            fragmentController.sendAsynMessage(473,String.valueOf(loginResult.getId()),mid,subject,time);
                            popupWindow.dismiss();
                        }
                    });
                    relativeLayout1.addView(button, layoutParams);
                }
            }
        });
        // The initial request uses the same defaults as the field initializers (mid "0", subject
        // "", time "0"), so the first page matches the popup's initial highlighting.
        fragmentController.sendAsynMessage(473,String.valueOf(loginResult.getId()),"0","","0");
        return view;
    }

    @Override
    public void onModelChanged(int modelId, Object... message) {
        // Only the first argument is forwarded as msg.obj. An empty varargs array would throw
        // ArrayIndexOutOfBoundsException here.
        Message msg=handler.obtainMessage(modelId,message[0]);
        msg.sendToTarget();
    }

    /**
     * The handler is created with the no-argument Handler constructor, so it is bound to the
     * looper of the thread that constructs the fragment. The WebView is touched only on that
     * thread, not in the controller callback.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Only id 474 is handled; any other id is silently dropped. A non-200 code leaves
                // the current page unchanged.
                case 474:
                    Result1 result1=((Result1) msg.obj);
                    if (result1.getCode()==200) {
                        String da1 = result1.getData();
                        // Every backslash is removed from the returned path before it is appended
                        // to the fixed site origin and passed through NetworkUtil.target.
                        String url = NetworkUtil.target("https://www.sxzd360.com" + da1.replace("\\", ""));
                        webView.loadUrl(url);
                        webView.setWebChromeClient(new WebChromeClient());
                    }
                    break;
            }
        }
    };
}
