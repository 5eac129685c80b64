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
            case 145:
            case 147:
                post(NetworkConst.Schoolmassage_list, what + 1, args, "uid", "limit", "offset", "keyword", "mo", "style", "bzke", "bxtype", "yxtype", "lishu", "provinceid", "provincename");
                break;
            case 149:
            case 151:
                post(NetworkConst.Schoolmassage_guanzhu_list, what + 1, args, "uid", "limit", "offset");
                break;
            case 153:
                post(NetworkConst.school_detail, 154, args, "uid", "id");
                break;
            case 155:
                post(NetworkConst.school_detail_jianzhang_list, 156, args, "school");
                break;
            case 157:
            case 159:
                post(NetworkConst.schoolmassage_fenshu, what + 1, args, "id", "index", "provincename", "subject");
                break;
            case 161:
            case 163:
                post(NetworkConst.schoolmassage_jihua, what + 1, args, "id", "index", "provincename");
                break;
            case 165:
                post(NetworkConst.schoolmassage_tuijian, 166, args, "school");
                break;
            case 167:
                post(NetworkConst.schoolmassage_jianzhang_detail, 168, args, "id");
                break;
            case 169:
                post(NetworkConst.schoolmassage_VR, 170, args, "school");
                break;
            case 171:
                post(NetworkConst.xuekepaiming_one_two, 172, args, "cateid");
                break;
            case 173:
            case 175:
                post(NetworkConst.xuekepaiming_gaoxiao, what + 1, args, "school");
                break;
            case 177:
                post(NetworkConst.xuekepaiming_xueke_detail, 178, args, "id");
                break;
            case 213:
            case 215:
                post(NetworkConst.daxuepaiming, what + 1, args, "kw", "id", "yxtype", "provinceid", "limit", "offset");
                break;
            case 217:
            case 219:
                post(NetworkConst.daxuepaiming, what + 1, args, "kw", "id", "yxtype", "provinceid", "onetype", "limit", "offset");
                break;
            case 235:
                post(NetworkConst.sandxiaoyuan_list, 236, args, "kw", "stype", "provinceid", "limit", "offset");
                break;
            case 323:
            case 325:
                post(NetworkConst.gaoxiaoxuanchuan_list, what + 1, args, "limit", "offset", "kw");
                break;
            case 329:
                post(NetworkConst.gaoxiaoxuanchuan_detail, 330, args, "id", "offset");
                break;
            case 351:
                post(NetworkConst.gaoxiaoxuanchuan2, 352, args, "name");
                break;
            case 507:
            case 509:
                post(NetworkConst.jiuyeLIst, what + 1, args, "kw", "year", "proid", "limit", "offset");
                break;
            case 511:
                post(NetworkConst.Schooljiuye, 512, args, "sid");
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
