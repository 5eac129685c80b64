/*
 * Builds the 我的 tab: it shows the user's real name, or the username when there is none, and wires
 * entry buttons that open their screens directly. The membership buttons share one listener that
 * picks a screen by view id. The teacher and study centres require a non-zero level and a matching
 * card type. The version button sends a request whose reply reaches handleMessage through
 * onModelChanged and the handler; there the server's versioncode is compared with the installed
 * one, and a notice shows the outcome.
 */
package com.example.sxzd;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Active.GoukaActivity;
import com.example.sxzd.Active.HelpcenterActivity;
import com.example.sxzd.Active.JiaoshiActivity;
import com.example.sxzd.Active.KefuActivity;
import com.example.sxzd.Active.ReloginActivity;
import com.example.sxzd.Active.StudycenterActivity;
import com.example.sxzd.Active.Tuangoujihuo1Activity;
import com.example.sxzd.Active.ZhengceActivity;
import com.example.sxzd.Active.huiyuanActivity;
import com.example.sxzd.Active.userdataActivity;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Fragment.FragmentController;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;

/**
 * MainActivity's tab 5 (我的): the signed-in user, the entries to its screens and the version check.
 */
public class Myfragment5 extends Fragment implements ModelChangeListener {

    /**
     * Read once in onCreateView for the displayed name; the two centre buttons read the
     * application's current value again at tap time.
     */
    private RLoginResult loginResult;
    private TextView name;
    private FragmentController fragmentController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_five, container, false);
        loginResult = ((SXZDApplication) getActivity().getApplicationContext()).mLoginResult;
        name = view.findViewById(R.id.wode_name);
        // A new user has no real name yet: the phone it signed in with stands for it.
        String realname = loginResult.getRealname();
        // For example, a realname of null or "" shows the username; any other realname, even
        // whitespace, is shown as it is.
        name.setText(realname == null || realname.isEmpty() ? loginResult.getUsername() : realname);
        // These five entries have no level check, unlike the centre buttons below.
        entry(view, R.id.wode_userdata, userdataActivity.class);
        entry(view, R.id.wode_shezhi, ReloginActivity.class);
        entry(view, R.id.wode_help, HelpcenterActivity.class);
        entry(view, R.id.wode_zhengce, ZhengceActivity.class);
        entry(view, R.id.wode_kefu, KefuActivity.class);
        fragmentController = new FragmentController();
        // The listener is set before the button below can send any version request.
        fragmentController.setModelChangeListener(this);
        // Each tap sends a new request, and each successful or failed reply shows its own notice.
        view.findViewById(R.id.wode_banben).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the latest Android version, answered as 494
                fragmentController.sendAsynMessage(493);
            }
        });
        // Membership: activate a card, buy a card, group-buy code.
        View.OnClickListener membership = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any id other than five_huiyuan and five_gouka falls to Tuangoujihuo1Activity,
                // which among the three wired buttons means five_tuangou.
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
                // Both conditions are needed: level 2 with cardtype 1 is refused here but accepted
                // by the study centre.
                if (user.getLevel() != 0 && user.getCardtype() == 0) {
                    startActivity(new Intent(getActivity(), JiaoshiActivity.class));
                } else {
                    showalert("您没有权限");
                }
            }
        });
        // Study centre: a student's card (cardtype 1, level above 0) opens StudycenterActivity.
        view.findViewById(R.id.five_xuesheng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RLoginResult user = ((SXZDApplication) getActivity().getApplicationContext()).mLoginResult;
                // This mirrors the teacher check with cardtype 1; a level of 0 is refused whatever
                // the card.
                if (user.getLevel() != 0 && user.getCardtype() == 1) {
                    startActivity(new Intent(getActivity(), StudycenterActivity.class));
                } else {
                    showalert("您没有权限");
                }
            }
        });
        return view;
    }

    /** The labelled view id opens screen. */
    private void entry(View view, int id, final Class<?> screen) {
        view.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no level check here; the intent uses the application context and is
                // started through the fragment.
                startActivity(new Intent(getActivity().getApplicationContext(), screen));
            }
        });
    }

    @Override
    public void onModelChanged(int key, Object... params) {
        // Only the first param, the Result1 the handler reads, is forwarded, so handleMessage runs
        // on the handler's looper.
        handler.obtainMessage(key, params[0]).sendToTarget();
    }

    /**
     * Created with the looper of the thread that constructs the fragment; keys other than 494 are
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 494:
                    // The answer can arrive after the user has left the screen.
                    if (!isAdded()) break;
                    Result1 result = (Result1) msg.obj;
                    // A failed reply shows the server's own msg as the notice text.
                    if (result.getCode() != 200) {
                        showalert(result.getMsg());
                        break;
                    }
                    // data: {"versioncode":n,"version":"x.y"}, the newest release
                    JSONObject latest = JSON.parseObject(result.getData());
                    // getIntValue gives 0 for a missing versioncode, so such a reply reads as up
                    // to date; with server 12 and installed 10 the new version is announced, and
                    // with 10 and 10 it is not.
                    if (latest.getIntValue("versioncode") > versionCode()) {
                        showalert("发现新版本" + latest.getString("version") + "，请到应用商店更新");
                    } else {
                        showalert("已是最新版本");
                    }
                    break;
            }
        }
    };

    @SuppressWarnings("deprecation")
    private int versionCode() {
        try {
            // versionCode is the deprecated int field, hence the suppression; it is read from this
            // app's own package.
            return getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Falling back to 0 makes any positive server versioncode count as newer.
            return 0;
        }
    }

    /**
     * Shows a centred message under a fixed title. The positive button only closes the dialog.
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
