/*
 * Shows a fixed detail page for one of two paid services, chosen by the "type" extra. A value of
 * "1" selects one set of icon, title, price and image; any other value selects the second set. The
 * large image is decoded from a raw resource stream with subsampling, and the stream is closed
 * afterwards. ModelChangeListener is implemented with an empty body.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.R;

import java.io.IOException;
import java.io.InputStream;

public class onetoonedetailActivity  extends BaseActivity  implements ModelChangeListener {
    private Button fanhui;
    private String type;
    private TextView textView;
    private TextView textView2;
    private ImageView imageView;
    private ImageView imageView2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onetoonedetail);
        fanhui = (Button) findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        imageView = (ImageView) findViewById(R.id.imageView169);
        textView  = (TextView)findViewById(R.id.textView689);
        textView2  = (TextView)findViewById(R.id.textView695);
        imageView2 = (ImageView) findViewById(R.id.imageView173);
        type =intent.getStringExtra("type");
        // The "type" extra must be present, because equals is called on it directly.
        if(type.equals("1")){
            imageView.setImageResource(R.mipmap.zhiyuanicon5);
            textView.setText("专家评判服务");
            textView2.setText("1680元");
            InputStream inputStream = getResources().openRawResource(R.mipmap.zhiyuanicon7);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            // With a sample size of 2, an image of 1000×800 decodes to 500×400, which is a quarter
            // of the pixels.
            options.inSampleSize = 2;   //宽高缩小为原来的二分之一
            Bitmap bmp = BitmapFactory.decodeStream(inputStream,null,options);
            // The bitmap is fully decoded by this point, so an error while closing the stream is
            // ignored.
            try { inputStream.close(); } catch (IOException ignored) { }
            imageView2.setImageBitmap(bmp);
        }else{
            imageView.setImageResource(R.mipmap.zhiyuanicon8);
            textView.setText("专家一对一");
            textView2.setText("4580元");
            InputStream inputStream = getResources().openRawResource(R.mipmap.zhiyuanicon9);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inSampleSize = 3;   //宽高缩小为原来的三分之一
            Bitmap bmp = BitmapFactory.decodeStream(inputStream,null,options);
            try { inputStream.close(); } catch (IOException ignored) { }
            imageView2.setImageBitmap(bmp);
        }
    }
    /**
     * No controller is created on this screen, so nothing here registers this listener.
     */
    @Override
    public void onModelChanged(int modelChangId, Object... object) {

    }
}
