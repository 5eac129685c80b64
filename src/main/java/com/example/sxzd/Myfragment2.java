/*
 * Builds the planning tab: each of its entry buttons opens one screen through entry, which shows a
 * notice instead to users whose level is 0. The login result is read fresh from the application on
 * every tap, so a level change takes effect at the next tap without rebuilding the view.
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

import com.example.sxzd.Active.gaozhongxuankecepingActivity;
import com.example.sxzd.Active.xinliceActivity;
import com.example.sxzd.Active.zhuanyecepingActivity;
import com.example.sxzd.Active.JiuyeActivity;
import com.example.sxzd.Active.XingaoxuankeActivity;
import com.example.sxzd.Active.Xueba_zhuanye_Activity;
import com.example.sxzd.Active.shengyajiangtangActivity;
import com.example.sxzd.Active.gaoxiaoxuanchuanActivity;
import com.example.sxzd.Model.RLoginResult;

/**
 * MainActivity's tab 2 (规划): the entries to its screens. Paid content is gated on the login's
 * level as Myfragment3 gates it.
 */
public class Myfragment2 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here; the fragment manager adds the returned view to container.
        View view = inflater.inflate(R.layout.layout_two, container, false);
        // Paid content: refused to level 0 as Myfragment3 does.
        entry(view, R.id.ceping_xuanke, gaozhongxuankecepingActivity.class);
        entry(view, R.id.ceping_zhuanye, zhuanyecepingActivity.class);
        entry(view, R.id.ceping_xinli, xinliceActivity.class);
        entry(view, R.id.gaoxiaoxuanchuan, gaoxiaoxuanchuanActivity.class);
        entry(view, R.id.jiuye, JiuyeActivity.class);
        entry(view, R.id.xueba_zhuanye, Xueba_zhuanye_Activity.class);
        entry(view, R.id.xueba_shengya, shengyajiangtangActivity.class);
        entry(view, R.id.xingaokao_xuanke, XingaoxuankeActivity.class);
        return view;
    }

    /**
     * screen is captured by the listener, and there is one call per button, so each button keeps
     * its own target.
     */
    private void entry(View view, int id, final Class<?> screen) {
        view.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time rather than at view creation; the application must already hold
                // a login result, since getLevel is called on it next.
                RLoginResult loginResult = ((SXZDApplication) getActivity().getApplicationContext()).mLoginResult;
                // Only level 0 is refused; every other level opens the screen.
                if (loginResult.getLevel() == 0) {
                    showalert("您没有权限");
                } else {
                    startActivity(new Intent(getActivity().getApplicationContext(), screen));
                }
            }
        });
    }

    /**
     * This is the same notice as the other tabs use: the centred title 温馨提示, a centred message,
     * and a 确定 button whose empty listener leaves the default close.
     */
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
