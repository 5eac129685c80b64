package com.example.sxzd.Active;

import android.os.Bundle;

import com.example.sxzd.R;

/**
 * Volunteer filling (opened by Myfragment3 after the access check).
 */
public class zhiyuantianbao2Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhiyuantianbao2);
    }
}
