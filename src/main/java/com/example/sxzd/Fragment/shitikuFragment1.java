/*
 * Shows a grid of nine subject buttons and, under it, a grid of tappable tiles for the selected
 * subject; tapping a tile opens ShitiyuwenActivity with that tile's id. onCreateView builds the
 * buttons and registers this fragment as listener on a separate FragmentController instance. It
 * then requests code 373 with "1", for the first subject. Each button click maps the button to a
 * subject number, sends 373 again and moves the highlight. Replies come back through
 * onModelChanged, which posts them to the handler; a 374 message with code 200 rebuilds the tile
 * grid.
 */
package com.example.sxzd.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.example.sxzd.Active.ShitiyuwenActivity;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.shitikumodel1;
import com.example.sxzd.R;

import java.util.ArrayList;
import java.util.List;

public class shitikuFragment1 extends FragmentController implements ModelChangeListener {

    private RelativeLayout layout;
    private RelativeLayout layout1;
    private FragmentController fragmentController;
    private Button prenseBtn;
    /**
     * Array order sets button order. Each button's tag is its index plus one, and onClick maps
     * that tag to the number actually sent.
     */
    private String[] titleArr={"语文", "数学", "英语", "物理", "化学", "生物", "政治","历史","地理"};
    private List<shitikumodel1> list=new ArrayList<shitikumodel1>();
    /**
     * Starts at 1 to match the initial 373 request and the first button, which starts highlighted.
     */
    private int selectedType=1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.shitiku1layout,container,false);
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
            // With a 1080-pixel-wide screen each button is 198 by 99. Its left margin is
            // 20+216*column and its top margin is 99*row. Five buttons fit per row, so i=5..8 form
            // the second row; for example, i=5 sits at left 20, top 99.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(((width-90)/5), (width-90)/10);
            lp.leftMargin=20+((width-100)/5+20)*(i%5);
            lp.topMargin=(width-90)/10*(i/5);
            layout.addView(button, lp);
            // The first button starts highlighted and is recorded as the pressed button, so the
            // first click has a button to reset.
            if (i==0){
                button.setTextColor(0xff1e90ff);
                prenseBtn=button;
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tags 1..9 map to subjects 1,2,5,9,8,4,7,3,6; for example, the third button
                    // (tag "3") sends "5". Exactly one branch matches each tag.
                    int type= Integer.parseInt(button.getTag().toString());
                    if (type==1)
                        selectedType=1;
                    if (type==2)
                        selectedType=2;
                    if (type==3)
                        selectedType=5;
                    if (type==4)
                        selectedType=9;
                    if (type==5)
                        selectedType=8;
                    if (type==6)
                        selectedType=4;
                    if (type==7)
                        selectedType=7;
                    if (type==8)
                        selectedType=3;
                    if (type==9)
                        selectedType=6;
                    // fragmentController is only assigned further down in onCreateView, but clicks
                    // can only arrive after the view is returned, so it is set by then.
                    fragmentController.sendAsynMessage(373, String.valueOf(selectedType));
                    // The old button is reset before the new one is colored. Clicking the already
                    // selected button resets it and then re-highlights it, so it stays blue.
                    prenseBtn.setTextColor(0xff000000);
                    button.setTextColor(0xff1e90ff);
                    prenseBtn=button;
                }
            });
        }
        layout1=view.findViewById(R.id.layout2);

        // The listener must be registered before the first send so that the reply is routed back
        // to this fragment.
        fragmentController=new FragmentController();
        fragmentController.setModelChangeListener(this);
        fragmentController.sendAsynMessage(373,"1");
        return view;
    }

    @Override
    public void onModelChanged(int what, Object... object) {
        // Only the first payload object is forwarded. Posting through the handler moves the work
        // onto the thread whose Looper the handler was bound to when the fragment was constructed.
        handler.obtainMessage(what,object[0]).sendToTarget();
    }

    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Once the fragment is detached, getActivity() returns null, and both the screen
            // metrics and the context below depend on it, so the message is dropped.
            if (getActivity()==null)
                return;
            if (msg.what==374){
                Result1 result= (Result1) msg.obj;
                // Any other code leaves the existing tiles untouched.
                if (result.getCode()==200){
                    // The list and the tile container are cleared before the rebuild so new tiles
                    // do not pile on old ones. The data string is parsed as a JSON array, and each
                    // element is mapped to a model.
                    list=new ArrayList<shitikumodel1>();
                    layout1.removeAllViews();
                    JSONArray array=JSON.parseArray(result.getData());
                    for (int i=0;i<array.size();i++){
                        shitikumodel1 model=JSON.parseObject(array.get(i).toString(),shitikumodel1.class);
                        list.add(model);
                    }
                    DisplayMetrics dm = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                    int width = dm.widthPixels;
                    for (int i=0;i<list.size();i++){
                       final TextView textView=new TextView(getContext());
                       textView.setText(list.get(i).getName());
                       textView.setTag(list.get(i).getId());
                       // With a width of 1080 each tile is 330 by 99. The left margin is
                       // 30+350*column and the top margin is 114*row; for example, i=4 lands at
                       // column 1, row 1, which gives left 380, top 114.
                       RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(((width-90)/3), (width-90)/10);
                        lp.leftMargin=30+((width-90)/3+20)*(i%3);//设置面板位置
                        lp.topMargin=15*(i/3)+(width-90)/10*(i/3);
                        // 17 is Gravity.CENTER, which centers the text both ways.
                        textView.setGravity(17);
                        layout1.addView(textView, lp);
                        textView.setTextColor(0xff6495ed);
                        textView.setBackgroundColor(0xfff0ffff);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(getContext(),ShitiyuwenActivity.class);
                                // The tag holds the model's id and is passed as the string extra
                                // "ID". textView is final so that the listener can read its own
                                // tile's tag.
                                intent.putExtra("ID",textView.getTag().toString());
                                startActivity(intent);
                            }
                        });
                    }

                }
            }
        }
    };

}
