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
            case 125:
                post(NetworkConst.ziliaowanshandu, 126, args, "subject", "sex", "grade", "classname", "provincename", "cityname", "districtname", "schoolname", "householder", "householdertel");
                break;
            case 127:
                post(NetworkConst.uese_data_motify, 128, args, "uid", "subject", "sex", "grade", "classname");
                break;
            case 129:
                post(NetworkConst.motify_pass, 130, args, "uid", "password", "oldpwd", "newpwd", "repwd");
                break;
            case 131:
                post(NetworkConst.help_one_list, 132, args, "pid");
                break;
            case 133:
                post(NetworkConst.help_two_list, 134, args, "cate_id");
                break;
            case 135:
                post(NetworkConst.help_detail, 136, args, "code");
                break;
            case 137:
                post(NetworkConst.zaixiankefu, 138, args, "provincename");
                break;
            case 139:
                post(NetworkConst.duanxinfasong, 140, args, "phone");
                break;
            case 141:
                post(NetworkConst.forgetpass, 142, args, "phone", "code", "yzm", "password", "password2");
                break;
            case 143:
                post(NetworkConst.Register, 144, args, "phone", "password");
                break;
            case 527:
                post(NetworkConst.shifouxingaokao, 528, args, "provincename");
                break;
            case 535:
                post(NetworkConst.zhuxiao, 536, args, "uid");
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
