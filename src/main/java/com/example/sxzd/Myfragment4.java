/*
 * Builds the 题库 tab with two entry buttons, tiku and soupai, each opening its screen unless the
 * stored level is 0, in which case showalert explains the refusal. The login result is read once
 * in onCreateView, and both listeners share that snapshot.
 */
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

import com.example.sxzd.Active.SoupaiActivity;
import com.example.sxzd.Active.ziyuankufirstActivity;
import com.example.sxzd.Model.RLoginResult;

/**
 * MainActivity's tab 4 (题库): the entries to its screens. Paid content is gated on the login
 * level as in Myfragment3 (level 0: "您没有权限").
 */
public class Myfragment4 extends Fragment {

    /**
     * Set in onCreateView and read by both listeners, so a level change after the view is built is
     * not seen until it is built again.
     */
    private RLoginResult loginResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_four, container, false);
        // The application must hold a login result by now, because the listeners call getLevel on
        // it without a null check.
        loginResult = ((SXZDApplication) getActivity().getApplicationContext()).mLoginResult;
        // 题库: the hub of 精品课程, 精品题库 and 公共题库
        view.findViewById(R.id.tiku).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only level 0 is refused; any other level opens ziyuankufirstActivity.
                if (loginResult.getLevel() == 0) {
                    showalert("您没有权限");
                } else {
                    startActivity(new Intent(getActivity(), ziyuankufirstActivity.class));
                }
            }
        });
        // 拍照搜题: photo search and its history
        view.findViewById(R.id.soupai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same gate as tiku, on the same snapshot.
                if (loginResult.getLevel() == 0) {
                    showalert("您没有权限");
                } else {
                    startActivity(new Intent(getActivity(), SoupaiActivity.class));
                }
            }
        });
        return view;
    }

    /** The notice with its centred title, as in Myfragment3. */
    private void showalert(String string) {
        // The builder uses getContext, so this works only while the fragment is attached, as it is
        // during a click.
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
