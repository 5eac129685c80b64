/*
 * Base activity whose screens ask for no window title bar when created; it also offers tip(),
 * which shows a string as a short toast.
 */
package com.example.sxzd.Active;

import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
    }
    public void tip(String str){
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }
}
