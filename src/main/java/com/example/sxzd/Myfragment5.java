package com.example.sxzd;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.sxzd.Active.HelpcenterActivity;
import com.example.sxzd.Active.KefuActivity;
import com.example.sxzd.Active.ReloginActivity;
import com.example.sxzd.Active.ZhengceActivity;
import com.example.sxzd.Active.userdataActivity;
import com.example.sxzd.Model.RLoginResult;

/**
 * MainActivity's tab 5 (我的): the signed-in user and the entries to its screens.
 */
public class Myfragment5 extends Fragment {

    private RLoginResult loginResult;
    private TextView name;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_five, container, false);
        loginResult = ((SXZDApplication) getActivity().getApplicationContext()).mLoginResult;
        name = view.findViewById(R.id.wode_name);
        // A new user has no real name yet: the phone it signed in with stands for it.
        String realname = loginResult.getRealname();
        name.setText(realname == null || realname.isEmpty() ? loginResult.getUsername() : realname);
        entry(view, R.id.wode_userdata, userdataActivity.class);
        entry(view, R.id.wode_shezhi, ReloginActivity.class);
        entry(view, R.id.wode_help, HelpcenterActivity.class);
        entry(view, R.id.wode_zhengce, ZhengceActivity.class);
        entry(view, R.id.wode_kefu, KefuActivity.class);
        return view;
    }

    /** The labelled view id opens screen. */
    private void entry(View view, int id, final Class<?> screen) {
        view.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity().getApplicationContext(), screen));
            }
        });
    }
}
