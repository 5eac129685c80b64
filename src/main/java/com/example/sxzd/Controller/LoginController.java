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
            case 277:
                post(NetworkConst.zhiyuantianbao_getpross, 278, args, "uid", "limit", "offset", "year", "provinceid", "wenli", "benzhuan", "pici", "keyword", "cityid", "proid", "cid", "yuanxiaofen", "tdfwc", "chaofen", "zhuanye", "yearids", "type", "remark", "fenshu", "sxkm", "zxkm");
                break;
            case 279:
                post(NetworkConst.zhiyuantianbao_getpross, 280, args, "uid", "limit", "offset", "year", "provinceid", "wenli", "benzhuan", "pici", "keyword", "cityid", "proid", "cid", "yuanxiaofen", "tdfwc", "chaofen", "zhuanye", "yearids", "type", "remark", "fenshu", "sxkm", "zxkm");
                break;
            case 281:
                post(NetworkConst.zhiyuantianbao_addshoucang, 282, args, "id", "uid", "provinceid");
                break;
            case 283:
                post(NetworkConst.wodezhiyuanshoucang, 284, args, "uid", "limit", "offset");
                break;
            case 285:
                post(NetworkConst.wodezhiyuanshoucang, 286, args, "uid", "limit", "offset");
                break;
            case 491:
                post(NetworkConst.zhiyuantixing, 492, args, "type");
                break;
            case 501:
                post(NetworkConst.zhiyuandingdan, 502, args, "uid", "title", "price", "realname", "provincename", "cityname", "schoolname", "telphone");
                break;
            case 503:
                post(NetworkConst.zhiyuanxiadan, 504, args, "orderno");
                break;
            case 513:
                post(NetworkConst.huoqudianji, 514, args, "id");
                break;
            case 515:
                post(NetworkConst.adddianji, 516, args, "id");
                break;
            case 611:
                post(NetworkConst.zhiyuantianbao_getYear, 612, args, "provinceid");
                break;
            case 613:
                post(NetworkConst.zhiyuantianbao_pici, 614, args, "provinceid", "year", "benzhuan");
                break;
            case 615:
                post(NetworkConst.zhiyuantianbao_chaxun, 616, args, "uid", "limit", "offset", "year", "provinceid", "wenli", "benzhuan", "pici", "type", "fenshu", "weici", "proid");
                break;
            case 617:
                post(NetworkConst.zhiyuantianbao_tuijianzhiyuan, 618, args, "uid", "limit", "offset", "year", "provinceid", "wenli", "benzhuan", "pici", "fenshu");
                break;
            case 619:
                post(NetworkConst.zhiyuantianbao_fenmingzhuanhuan, 620, args, "provinceid", "wenli", "fenshu", "weici");
                break;
            case 621:
                post(NetworkConst.zhiyuantianbao_get_school, 622, args, "provinceid");
                break;
            case 623:
                post(NetworkConst.chazhao_nianfen, 624, args, "provinceid", "cid", "zhuanye", "wenli");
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
