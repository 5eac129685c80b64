package com.example.sxzd;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.example.sxzd.Active.huiyuanActivity;

/**
 * MainActivity's tab 5 (我的): the entries to its screens.
 */
public class Myfragment5 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_five, container, false);
        // Membership: activate a card.
        view.findViewById(R.id.five_huiyuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), huiyuanActivity.class));
            }
        });
        return view;
    }
}
