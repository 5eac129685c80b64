package com.example.sxzd;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.example.sxzd.Active.GoukaActivity;
import com.example.sxzd.Active.Tuangoujihuo1Activity;
import com.example.sxzd.Active.huiyuanActivity;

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
        return view;
    }
}
