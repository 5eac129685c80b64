/*
 * Shows a grade-level class overview page in a WebView, with three tabs that reload it for
 * different values. The initial request and each tab tap send id 475 with a grade value and the
 * school id through a private FragmentController. Results come back through onModelChanged into
 * the handler, which loads the returned path for id 476 with code 200. presenttext tracks the
 * highlighted tab, so only one tab is coloured at a time.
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
import android.widget.TextView;

import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.R;
import com.example.sxzd.network.NetworkUtil;
import com.example.sxzd.SXZDApplication;

public class xueqing2Fragment extends  FragmentController implements ModelChangeListener {

    private WebView webView;
    private FragmentController fragmentController;//控制器
    private RLoginResult loginResult;
    /**
     * presenttext always refers to one of the three tabs and is the one whose colour is reset on
     * the next tap.
     */
    private TextView textView,textView2,textView3,presenttext;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.nianjixueqinglayout,container,false);
        loginResult=((SXZDApplication)getActivity().getApplicationContext()).mLoginResult;
        //控制器
        fragmentController=new FragmentController();
        fragmentController.setModelChangeListener(this);//fragment实现接口
        webView=view.findViewById(R.id.web);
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
        textView=view.findViewById(R.id.textView659);
        // The first tab starts highlighted, although the initial request sends an empty grade
        // value rather than "1".
        presenttext=textView;
        presenttext.setTextColor(Color.parseColor("#1e90ef"));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The previous tab is reset first, so tapping the already-selected tab resets it
                // and then marks it again, ending highlighted.
                presenttext.setTextColor(-10066330);

                // The first argument is the grade value ("1", "2" or "3" for the three tabs); the
                // school id comes from the login result held by the application.
                fragmentController.sendAsynMessage(475,("1"),loginResult.getSchoolid());
                presenttext=textView;
                presenttext.setTextColor(Color.parseColor("#1e90ef"));
            }
        });
        textView2=view.findViewById(R.id.textView660);
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenttext.setTextColor(-10066330);
                fragmentController.sendAsynMessage(475,"2",loginResult.getSchoolid());
                presenttext=textView2;
                presenttext.setTextColor(Color.parseColor("#1e90ef"));
            }
        });
        textView3=view.findViewById(R.id.textView661);
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenttext.setTextColor(-10066330);

                fragmentController.sendAsynMessage(475,("3"),loginResult.getSchoolid());
                presenttext=textView3;
                presenttext.setTextColor(Color.parseColor("#1e90ef"));
            }
        });
        // The initial request sends "" as the grade value, unlike any tab.
        fragmentController.sendAsynMessage(475,"",loginResult.getSchoolid());
        return view;
    }

    @Override
    public void onModelChanged(int modelId, Object... message) {
        // Only message[0] is forwarded; an empty varargs array would throw
        // ArrayIndexOutOfBoundsException.
        Message msg=handler.obtainMessage(modelId,message[0]);
        msg.sendToTarget();
    }

    /**
     * This handler is bound to the looper of the thread that creates the fragment. Results are
     * reposted here before the WebView is used.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Only id 476 is acted on, and only with code 200. Backslashes are removed from
                // the returned path before it is joined to the fixed origin and passed through
                // NetworkUtil.target.
                case 476:
                    Result1 result1=((Result1) msg.obj);
                    if (result1.getCode()==200) {
                        String da1 = result1.getData();
                        String url = NetworkUtil.target("https://www.sxzd360.com" + da1.replace("\\", ""));
                        webView.loadUrl(url);
                        webView.setWebChromeClient(new WebChromeClient());
                    }
                    break;
            }
        }
    };
}
