package com.example.sxzd.Active;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.example.sxzd.network.NetworkUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens the document whose address arrives in the "url" extra. It downloads the file into the
 * app's external files directory unless it is already there, hands it to another app for viewing,
 * then closes.
 */
public class shijuanchakanActivity extends AppCompatActivity{
    private String Strname;
    public static final int DOWNLOAD_SUCCESS = 1;
    public static final int DOWNLOAD_ERROR = 2;
    //按钮
    private Button fanhui;
    //加载框
    private ProgressDialog mProgressDialog;
    //web加载页面
    private WebView webView;
    private File file1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * The file name comes from the last 14 characters of the url, cut after the last "/". For
     * example, a url ending "ad/0123456.pdf" gives "0123456.pdf". The url must have at least 14
     * characters or substring throws.
     */
    private void initView() {
        //初始化控件
        Strname = getIntent().getStringExtra("url");
        // 初始化一个 ProgressDialog (加载的时候界面出现一个进度条的框框)
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); // 水平进度条
        mProgressDialog.setCancelable(false); // 禁止手动取消
        mProgressDialog.show(); // 让ProgressDialog显示

        //获取地址后14位
        String substring = Strname.substring(Strname.length() - 14);
        // 文件保存在应用的外部文件目录中
        file1 = new File(this.getExternalFilesDir(null),getFileName(substring));
        new Thread(){
                public void run(){
                File file = new File(file1.getAbsolutePath());
                // A file already at this path is opened without downloading it again, whatever its
                // size or content.
                if (file.exists()) {
                    // 创建一个 Message 对象
                    Message message = Message.obtain();
                    message.obj = file;
                    message.what = DOWNLOAD_SUCCESS;
                    handler.sendMessage(message); // 把消息发送到主线程，在主线程中更新 UI

                    // 下载完成隐藏对话框
                    mProgressDialog.dismiss();
                    return;
                }
                // The download runs on this background thread because Android forbids network I/O
                // on the main thread. The result is passed back to the main thread through the
                // handler.
                File f =downLoad(Strname,file1.getAbsolutePath(),mProgressDialog);
                Message message = Message.obtain();
                if(f != null){
                    message.obj = f;
                    message.what = DOWNLOAD_SUCCESS;
                } else {
                    message.what = DOWNLOAD_ERROR;
                }

                handler.sendMessage(message);


                // 下载完成隐藏对话框
                mProgressDialog.dismiss();

            }
        }.start();
    }


    /**
     * This handler is created on the main thread, so it can start activities. Only
     * DOWNLOAD_SUCCESS leads to any action.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == DOWNLOAD_SUCCESS) {
                File file = (File) msg.obj; // 获取到刚刚下载完成的文件
                /*
                 * 隐式意图 - 打开文件 1 动作 2 Uri 3 data type
                 */

                    // 隐式意图 - 用系统中的程序打开文件
                    Intent intent = new Intent("android.intent.action.VIEW");

                    intent.addCategory("android.intent.category.DEFAULT");
                //在新的任务栈中打开
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri result;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        result = FileProvider.getUriForFile(shijuanchakanActivity.this, "com.example.sxzd.fileprovider", file);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    } else {
                        result = Uri.fromFile(file);
                    }
                // The type is matched against the file name only. The checks run in order and the
                // last match wins, so a name containing both "doc" and "pdf" opens as PDF. With no
                // match, the data is set with a generic type.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    //判断文件类型
                String name = file.getName();
                intent.setDataAndType(result, "*/*");
                if(name.indexOf("doc")!=-1){
                    intent.setDataAndType(result, "application/msword");
                }
                if(name.indexOf("xls")!=-1){
                    intent.setDataAndType(result, "application/vnd.ms-excel");
                }

                if(name.indexOf("pdf")!=-1){
                    intent.setDataAndType(result, "application/pdf");
                }

                    startActivity(Intent.createChooser(intent,"标题"));
                // The activity closes once the viewer is chosen, so it is never shown on its own.
                finish();
            }
        }
    };

       /**
     * 下载文件的方法
     *
     * @param path 下载文件的路径
     * @param target 下载文件后生成地址
     * @param dialog 进度条对话框
     * @return 下载后的文件对象或者 null (下载失败的时候)
     */
    public static File downLoad(String path, String target, ProgressDialog dialog) {
        // Returns null for any response other than 200 and for any exception. The data is written
        // to a side file and moved to target only once the transfer completes.
        try {
            // 建立请求地址
            URL url = new URL(NetworkUtil.target(path));
            // 打开请求
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            try {
            // 设置连接时间
            int timeout = 5000;
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            // 发出一个请求
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                // 请求成功 - 200


                dialog.setMax(conn.getContentLength()); // 设置最大进度数
                // 获取输入流( 公有资源 - 下载页面 )
                InputStream is = conn.getInputStream();
                // 存储本地文件的输出流
                File file = new File(target);
                File part = new File(target + ".part");

                FileOutputStream os = null;
                try {
                os = new FileOutputStream(part);
                // 边下载，边存储 ( 假设下载文件的大小是 1M , 一次性读完的话，内存受不了，所以需要边下载，边存储)
                byte[] buffer = new byte[1024];
                int len = -1;
                int total =0;
                while ((len = is.read(buffer)) != -1) {


                    // 存储数据到 target 目标文件
                    os.write(buffer, 0, len);

                    total+=len;
                    dialog.setProgress(total); // 设置实时进度( 每次存储一份之后，累加对应进度！)

                }
                os.flush();
                } finally {
                    // 关闭流 - 先开后闭
                    try {
                        if (os != null) {
                            os.close();
                        }
                    } finally {
                        is.close();
                    }
                }
                if (!part.renameTo(file)) {
                    return null;
                }




                return file;
            } else {
                // 请求失败
                return null;
            }
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            // 把异常的堆栈信息打印到logcat
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 根据文件路径获取对应的文件名称
     * @param path "http://203.0.113.10:8080/music/hm.mp3"
     * @return 文件名称 比如 hm.mp3
     */
    public static String getFileName(String path) {
        // With no "/" in the path, lastIndexOf returns -1, so the whole string is returned.
        return path.substring(path.lastIndexOf("/") + 1);
    }
}
