/*
 * Gets an image from the camera or a picker, uploads it and hands the server's answer on to the
 * result screen. The camera writes into the photo file through a FileProvider URI, while the
 * picker returns a content URI. onActivityResult reads either one into bytes, turns them by their
 * EXIF orientation, and sends them Base64-encoded with the user's id as 577 behind a progress
 * dialog. The reply reaches the handler through onModelChanged, and the 578 case closes the
 * dialog, then either opens the result screen and finishes or shows the server's message.
 */
package com.example.sxzd.Active;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.example.sxzd.Adapter.Exif;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

/**
 * 拍搜: takes a photo of a question with the camera app (or picks one), turns it upright, uploads
 * it (577 → 578, the stored image's path) and opens paisoujieguoActivity type "1" with that path
 * as ID, where the search itself runs.
 */
public class PhoneActivity extends BaseActivity implements ModelChangeListener {
    /**
     * Request codes that tell the two image sources apart in onActivityResult.
     */
    private static final int PAIZHAO = 1;
    private static final int XIANGCE = 2;
    private Button fanhui;
    private LoginController mlogincontroller;
    private RLoginResult loginResult;
    /** Where the camera app writes the photo. */
    private File photo;

    /**
     * Handler() with no Looper binds to the main thread that builds the activity, so this case can
     * open dialogs and screens.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 578://上传图片
                    // Closed before the code is checked, so the progress dialog goes away on
                    // failure too.
                    SXZDApplication.ShowProgressDialog.wait.dismiss();
                    Result1 result = (Result1) msg.obj;
                    if (result.getCode() == 200) {
                        Intent intent = new Intent(getBaseContext(), paisoujieguoActivity.class);
                        intent.putExtra("type", "1");
                        intent.putExtra("ID", result.getData());
                        startActivity(intent);
                        // Because this screen finishes, going back from the result screen skips
                        // it.
                        finish();
                    } else {
                        showalert(result.getMsg());
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);
        fanhui = (Button) findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loginResult = ((SXZDApplication) getApplication()).mLoginResult;
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        // A fixed name, so each photo overwrites the last; the app's own external files directory
        // needs no storage permission.
        photo = new File(getExternalFilesDir(null), "paisou.jpg");
        findViewById(R.id.phone_paizhao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing the old file first means a camera that returns RESULT_OK without
                // writing leads to the 没有取到图片 alert instead of re-sending the previous photo.
                photo.delete();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The authority must match a provider declared for the app, or getUriForFile
                // throws.
                Uri uri = FileProvider.getUriForFile(PhoneActivity.this, "com.example.sxzd.fileprovider", photo);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Lets the camera app write to this app's file through the URI.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, PAIZHAO);
            }
        });
        findViewById(R.id.phone_xiangce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, XIANGCE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or pick sends nothing and shows nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        Uri uri = null;
        if (requestCode == PAIZHAO) {
            // The camera is given no data Intent to fill here, so the photo is read back from the
            // file it was told to write.
            uri = Uri.fromFile(photo);
        } else if (requestCode == XIANGCE && data != null) {
            uri = data.getData();
        }
        // read yields null on any failure, such as a missing file, and an empty file gives length
        // 0; both end in the alert.
        byte[] image = uri == null ? null : read(uri);
        if (image == null || image.length == 0) {
            showalert("没有取到图片，请重新拍照");
            return;
        }
        image = upright(image);
        SXZDApplication.ShowProgressDialog.show(this, "上传中", null);
        // NO_WRAP keeps the Base64 text on one line with no newline characters.
        mlogincontroller.sendAsynMessage(577, String.valueOf(loginResult.getId()), Base64.encodeToString(image, Base64.NO_WRAP));
    }

    private byte[] read(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // in.read returns -1 at the end of the stream, which ends the loop; a null stream from
            // the resolver fails inside the try and also yields null.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    /** A photo the camera took turned (EXIF orientation) comes back upright; others are kept as they are. */
    private static byte[] upright(byte[] image) {
        // With 0 degrees, the original bytes go back untouched, with no re-encoding.
        int degrees = Exif.getOrientation(image);
        if (degrees == 0) {
            return image;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        // Bytes that do not decode are sent as they are.
        if (bitmap == null) {
            return image;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // A turn of 90 or 270 swaps width and height, so a 4000×3000 photo at 90 degrees becomes
        // 3000×4000.
        Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Re-encoded as JPEG at quality 90; Bitmap.compress writes no EXIF, so the upload carries
        // upright pixels with no orientation tag left to apply.
        turned.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private void showalert(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TextView tv = new TextView(getBaseContext());
        tv.setGravity(Gravity.CENTER);
        tv.setText("温馨提示");
        tv.setPadding(10, 40, 10, 10);
        tv.setTextSize(16);
        tv.setTextColor(Color.BLACK);
        builder.setCustomTitle(tv);
        TextView tv1 = new TextView(getBaseContext());
        tv1.setText(msg);
        tv1.setPadding(10, 40, 10, 10);
        tv1.setGravity(Gravity.CENTER);
        tv1.setTextSize(16);
        tv1.setTextColor(Color.parseColor("#666666"));
        builder.setView(tv1);
        // The button only dismisses the dialog, so the user stays here to try again.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    @Override
    public void onModelChanged(int modelChangId, Object... object) {
        // Forwards only the first argument, as msg.obj, for the handler to cast.
        handler.obtainMessage(modelChangId, object[0]).sendToTarget();
    }
}
