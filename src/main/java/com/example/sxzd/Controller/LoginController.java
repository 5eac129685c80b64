package com.example.sxzd.Controller;

import android.content.Context;
import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.db.DbDao;
import com.example.sxzd.network.NetworkConst;
import com.example.sxzd.network.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The Activities' twin of FragmentController: each request id posts its arguments, in order and
 * under the names given, to one endpoint and reports the parsed Result1 under the reply id
 * (request id + 1). Ids 3 and 5 stay on the device: they save and read the signed-in user.
 */
public class LoginController extends BaseController {

    public LoginController(Context context) {
        super(context);
    }

    @Override
    protected void handleMessage(int what, Object... args) {
        switch (what) {
            case 1:
                post(NetworkConst.LOGIN_URL, 2, args, "username", "password");
                break;
            case 3:
                boolean saved = new DbDao(context).saveUser((String) args[0], (String) args[1]);
                modelChangeListener.onModelChanged(4, saved);
                break;
            case 5:
                modelChangeListener.onModelChanged(6, (Object) new DbDao(context).getUser());
                break;
            case 11:
                post(NetworkConst.article_detail, 12, args, "id");
                break;
            case 106:
                post(NetworkConst.zhiyuanjiangtangdetail, 107, args, "id");
                break;
            case 110:
                post(NetworkConst.article_list, 111, args, "cateid", "limit", "offset");
                break;
            case 111:
                post(NetworkConst.article_list, 112, args, "cateid", "limit", "offset");
                break;
            case 179:
                post(NetworkConst.zhuanyexinxi_one, 180, args, "type");
                break;
            case 181:
                post(NetworkConst.zhuanyexinxi_twoandthree, 182, args, "id");
                break;
            case 183:
                post(NetworkConst.zhuanyexinxi_detail, 184, args, "id", "type");
                break;
            case 185:
                post(NetworkConst.zhuanyexinxi_detail, 186, args, "id", "type");
                break;
            case 187:
                post(NetworkConst.zhuanyexinxi_detail, 188, args, "id", "type");
                break;
            case 189:
                post(NetworkConst.zhuanyexinxi_detail_youshi, 190, args, "id", "offset", "limit");
                break;
            case 191:
                post(NetworkConst.zhuanyexinxi_detail_youshi, 192, args, "id", "offset", "limit");
                break;
            case 193:
                post(NetworkConst.zhuanyexinxi_detail, 194, args, "id", "type");
                break;
            case 195:
                post(NetworkConst.zhuanyexinxi_detail, 196, args, "id", "type");
                break;
            case 199:
                post(NetworkConst.zhiyexinxi_video_list, 200, args, "mid", "cate_name", "limit", "offset");
                break;
            case 201:
                post(NetworkConst.zhiyexinxi_video_list, 202, args, "mid", "cate_name", "limit", "offset");
                break;
            case 203:
                post(NetworkConst.zhiyexinxi_video_detail, 204, args, "id");
                break;
            case 205:
                post(NetworkConst.zhiyexinxi_tuijian, 206, args, "id", "cate_name", "limit");
                break;
            case 207:
                post(NetworkConst.zhiyexinxi_baoku_one_list, 208, args, "pid");
                break;
            case 209:
                post(NetworkConst.zhiyexinxi_baoku_two_list, 210, args, "cate_id");
                break;
            case 211:
                post(NetworkConst.zhiyexinxi_baoku_detail, 212, args, "id");
                break;
            case 221:
                post(NetworkConst.gaokaobaike_one, 222, args, "pid");
                break;
            case 223:
                post(NetworkConst.gaokaobaike_two, 224, args, "cateid");
                break;
            case 225:
                post(NetworkConst.gaokaobaike_detail, 226, args, "id");
                break;
            case 227:
                post(NetworkConst.yifenyiduanbiao_list, 228, args, "province", "year");
                break;
            case 229:
                post(NetworkConst.linianpici, 230, args, "province");
                break;
            case 231:
                post(NetworkConst.yifenyiduan_detail, 232, args, "id");
                break;
            case 233:
                post(NetworkConst.wencichaxun, 234, args, "province", "wenli", "fenshu");
                break;
            case 347:
                post(NetworkConst.shipintongji, 348, args, "subject", "type", "themeid", "vid", "time", "uid", "realname");
                break;
            case 355:
                post(NetworkConst.panduanshoucang, 356, args, "uid", "type", "vid");
                break;
            case 357:
                post(NetworkConst.shipinshoucang, 358, args, "uid", "type", "vid");
                break;
            case 431:
                post(NetworkConst.zhuanjiabaokaodetail, 432, args, "id");
                break;
        }
    }

    /**
     * Posts args under names (an argument that a caller leaves out is not sent) and reports the
     * reply as FragmentController does: a body of 10 chars or less counts as failed and is sent
     * again, up to 50 times, 500 ms apart; after that nothing is reported.
     */
    private void post(String url, int reply, Object[] args, String... names) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < names.length && i < args.length; i++) {
            map.put(names[i], args[i] == null ? "" : String.valueOf(args[i]));
        }
        String resultJson = NetworkUtil.doPost(url, map);
        for (int i = 0; i < 50; i++) {
            if (resultJson.length() > 10) {
                Result1 result = JSON.parseObject(resultJson, Result1.class);
                modelChangeListener.onModelChanged(reply, result);
                return;
            }
            SystemClock.sleep(500);
            resultJson = NetworkUtil.doPost(url, map);
        }
    }
}
