package com.example.sxzd;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.example.sxzd.Active.HanjiaActivity;
import com.example.sxzd.Active.XuebaFangfaActivity;
import com.example.sxzd.Active.ZixunActivity;
import com.example.sxzd.Active.tifenxunlianActivity;
import com.example.sxzd.Active.WeiclassActivity;
import com.example.sxzd.Active.WeimingshiActivity;
import com.example.sxzd.Active.Xuekejiaocai_list_Activity;
import com.example.sxzd.Model.RLoginResult;

/**
 * MainActivity's tab 1 (学习): the entries to its screens, gated on the login level like
 * Myfragment3's.
 */
public class Myfragment1 extends Fragment {

    private RLoginResult loginResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_one, container, false);
        loginResult = ((SXZDApplication) getActivity().getApplicationContext()).mLoginResult;
        view.findViewById(R.id.zixun).setOnClickListener(v -> open(new Intent(getActivity(), ZixunActivity.class)));
        // 视频课程 (paid): 微课 per subject (TYPE = the subject's index in WeiclassActivity), 微名师, 学科新教材
        int[] weiclass = {R.id.weiclass0, R.id.weiclass1, R.id.weiclass2, R.id.weiclass3, R.id.weiclass4,
                R.id.weiclass5, R.id.weiclass6, R.id.weiclass7, R.id.weiclass8};
        for (int i = 0; i < weiclass.length; i++) {
            String type = String.valueOf(i);
            view.findViewById(weiclass[i]).setOnClickListener(v -> open(new Intent(getActivity(), WeiclassActivity.class).putExtra("TYPE", type)));
        }
        view.findViewById(R.id.weimingshi).setOnClickListener(v -> open(new Intent(getActivity(), WeimingshiActivity.class)));
        view.findViewById(R.id.xuekejiaocai).setOnClickListener(v -> open(new Intent(getActivity(), Xuekejiaocai_list_Activity.class)));
        // 学霸方法, 寒假训练营, 提分训练营
        view.findViewById(R.id.xueba_fangfa).setOnClickListener(v -> open(new Intent(getActivity(), XuebaFangfaActivity.class)));
        view.findViewById(R.id.xueba_hanjia).setOnClickListener(v -> open(new Intent(getActivity(), HanjiaActivity.class)));
        view.findViewById(R.id.xueba_tifen).setOnClickListener(v -> open(new Intent(getActivity(), tifenxunlianActivity.class)));
        return view;
    }

    /** Opens a paid screen; a level of 0 gets "您没有权限" instead, as in Myfragment3. */
    private void open(Intent intent) {
        if (loginResult.getLevel() == 0) {
            showalert("您没有权限");
        } else {
            startActivity(intent);
        }
    }

    private void showalert(String string) {
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
        TextView tv1 = new TextView(getContext());
        tv1.setGravity(Gravity.CENTER);
        tv1.setText("温馨提示");
        tv1.setPadding(10, 40, 10, 10);
        tv1.setTextSize(16);
        tv1.setTextColor(Color.BLACK);
        alert.setCustomTitle(tv1);
        TextView tv = new TextView(getContext());
        tv.setText(string);
        tv.setPadding(10, 40, 10, 10);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        alert.setView(tv);
        alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });
        alert.show();
    }
}
