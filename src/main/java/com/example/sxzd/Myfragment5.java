package com.example.sxzd;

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

import com.example.sxzd.Active.GoukaActivity;
import com.example.sxzd.Active.JiaoshiActivity;
import com.example.sxzd.Active.Tuangoujihuo1Activity;
import com.example.sxzd.Active.huiyuanActivity;
import com.example.sxzd.Model.RLoginResult;

/**
 * MainActivity's tab 5 (我的): the entries to its screens.
 */
public class Myfragment5 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_five, container, false);
        // Membership: activate a card, buy a card, group-buy code.
        View.OnClickListener membership = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Class<?> screen = v.getId() == R.id.five_huiyuan ? huiyuanActivity.class
                        : v.getId() == R.id.five_gouka ? GoukaActivity.class : Tuangoujihuo1Activity.class;
                startActivity(new Intent(getActivity(), screen));
            }
        };
        view.findViewById(R.id.five_huiyuan).setOnClickListener(membership);
        view.findViewById(R.id.five_gouka).setOnClickListener(membership);
        view.findViewById(R.id.five_tuangou).setOnClickListener(membership);
        // Teacher centre: a teacher's card (cardtype 0, level above 0) opens JiaoshiActivity.
        view.findViewById(R.id.five_jiaoshi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RLoginResult user = ((SXZDApplication) getActivity().getApplicationContext()).mLoginResult;
                if (user.getLevel() != 0 && user.getCardtype() == 0) {
                    startActivity(new Intent(getActivity(), JiaoshiActivity.class));
                    return;
                }
                AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
                TextView tv1 = new TextView(getContext());
                tv1.setGravity(Gravity.CENTER);
                tv1.setText("温馨提示");
                tv1.setPadding(10, 40, 10, 10);
                tv1.setTextSize(16);
                tv1.setTextColor(Color.BLACK);
                alert.setCustomTitle(tv1);
                TextView tv = new TextView(getContext());
                tv.setText("您没有权限");
                tv.setPadding(10, 40, 10, 10);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(16);
                alert.setView(tv);
                alert.setPositiveButton("确定", null);
                alert.show();
            }
        });
        return view;
    }
}
