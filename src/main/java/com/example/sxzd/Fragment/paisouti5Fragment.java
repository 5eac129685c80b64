/*
 * Shows the fifth question (index 4) of a JSON question list as an HTML page in a WebView, and
 * only when the list has more than four elements. onCreateView parses the "DATA" argument and
 * picks one of three layouts: a choice group with sub-questions, a question with no options, or a
 * question with options. Each layout builds an HTML fragment, wraps it with getHTMLText and loads
 * it into the WebView.
 */
package com.example.sxzd.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.R;

public class paisouti5Fragment extends FragmentController {
    private WebView web;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.paisoutilayout, container, false);
        web = view.findViewById(R.id.web);
        // JavaScript must be on for the jQuery and MathJax scripts that getHTMLText puts in the
        // page head, or those scripts do not run.
        web.getSettings().setJavaScriptEnabled(true);
        Bundle bundle=this.getArguments();
        // The arguments must hold a "DATA" string with a JSON array of question objects.
        JSONArray jsonArray= JSON.parseArray(bundle.getString("DATA"));
        // This size check guards the read of index 4. With four or fewer elements nothing is
        // loaded and the empty WebView is returned.
        if(jsonArray.size()>4) {
            JSONObject jsonObject= JSON.parseObject(jsonArray.get(4).toString());
            // The "option" field is read before the type check, so every question needs it, even a
            // group. A missing key makes toString throw a NullPointerException.
            JSONArray jsonArrayoption=JSON.parseArray(jsonObject.get("option").toString());
            if(jsonObject.get("quesTypeName").toString().equals("选择题组")){
                JSONArray jsonArrayquestions=JSON.parseArray(jsonObject.get("subQuestions").toString());
                String op="";
                for(int j=0;j<jsonArrayquestions.size();j++){
                    JSONObject jsonObject1i=JSON.parseObject(jsonArrayquestions.get(j).toString());
                    // Each sub-question starts a new block, e.g. number 3 with content "x+1=?"
                    // gives "<br><br>3.x+1=?<br>", and its options follow on their own lines.
                    op+="<br><br>"+jsonObject1i.get("number")+"."+jsonObject1i.get("content").toString()+"<br>";
                    JSONArray jsonArrayoptionj=JSON.parseArray(jsonObject1i.get("option").toString());
                    for(int k=0;k<jsonArrayoptionj.size();k++) {
                        JSONObject jsonObject2l = JSON.parseObject(jsonArrayoptionj.get(k).toString());
                        op+=jsonObject2l.get("optionName").toString()+"."+jsonObject2l.get("optionValue").toString()+"<br>";//处理选项
                    }
                    // answer and analysis are joined as Objects, so a missing key shows the text
                    // null rather than throwing.
                    op+="<br><br>答案解析:<br>答案:"+jsonObject1i.get("answer")+"<br>解析:"+jsonObject1i.get("analysis");//处理答案与解析
                }
                // The group stem goes in front only after the loop has built every sub-question.
                op=jsonObject.get("content").toString()+"<br>"+op;
                String htmlstyle = getHTMLText(op);
                web.loadDataWithBaseURL(null, htmlstyle, "text/html", "UTF-8", null);
            }else {
                // An empty option array means no option lines, so only the stem, answer and
                // analysis are shown.
                if (jsonArrayoption.size()==0) {
                    Object answer=jsonObject.get("answer"), analysis=jsonObject.get("analysis");
                    String op=jsonObject.get("content").toString()+"<br><br>答案解析<br>答案:"+answer+"<br>解析:"+analysis;
                    String htmlstyle = getHTMLText(op);
                    web.loadDataWithBaseURL(null, htmlstyle, "text/html", "UTF-8", null);
                } else {
                    String op = "";
                    // Each option becomes one line, e.g. optionName "B" and optionValue "4" give
                    // "B.4<br>". The stem is then put before the options and the answer block
                    // after them.
                    for (int j = 0; j < jsonArrayoption.size(); j++) {
                        JSONObject jsonObject1j = JSON.parseObject(jsonArrayoption.get(j).toString());
                        op += jsonObject1j.get("optionName").toString() + "." + jsonObject1j.get("optionValue").toString() + "<br>";
                    }
                    op=jsonObject.get("content").toString()+"<br>"+op;
                    op+="<br><br>答案解析:<br>答案:"+jsonObject.get("answer")+"<br>解析:"+jsonObject.get("analysis");
                    String htmlstyle = getHTMLText(op);
                    web.loadDataWithBaseURL(null, htmlstyle, "text/html", "UTF-8", null);
                }
            }
        }
        return view;
    }
    /**
     * Wraps a body fragment in a full UTF-8 page that loads jQuery from the app assets and MathJax
     * from a remote script. The fragment goes in unescaped, so HTML in the question fields renders
     * as markup.
     */
    private static String getHTMLText(String htmlcontext){
        // In the config, the Java literal \\\\( becomes the JavaScript string \(, so inline math
        // is delimited by $...$ or \(...\). Output is SVG at scale 30 with automatic line breaks.
        String htmlstyle =
                "<html>" +
                        "<head><meta charset=\"UTF-8\">" +

                        "<style type='text/css'> u{color: darkblue} p { margin: 0;padding: 0;}</style>"+

                        // 导入JQuery
                        "<script src='file:///android_asset/jquery-1.4.3.min.js'></script>" +

                        "<script type=\"text/javascript\" src=\"https://lib.baomitu.com/mathjax/2.4.0/MathJax.js?config=TeX-AMS-MML_HTMLorMML\">" +
                        " </script>" +

                        "<script type=\"text/x-mathjax-config\">" +
                        "MathJax.Hub.Config({" +
                        "tex2jax: { inlineMath: [['$','$'],['\\\\(','\\\\)']]}," +
                        "jax:[\"input/MathML\",\"output/SVG\"]," +
                        "extensions:[\"mml2jax.js\",\"MathEvents.js\"]," +
                        "SVG:{scale:30}," +
                        "\"HTML-CSS\":{ linebreaks: { automatic: true } }," +
                        "SVG: { linebreaks: { automatic: true } } " +
                        "});" +
                        "</script> " +

                        // 修复图片大于手机屏幕宽度
                        "<style>img{max-width:100% !important;}</style>" +
                        "</head>" +
                        "<body style=\"word-wrap:break-word; background:#ffffff;margin:0;padding:0\"><div  style=\"line-height:200%;\"> " + htmlcontext + ""+
                        "</div></body></html>";
        return  htmlstyle;
    }
}
