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
            case 287:
                post(NetworkConst.getcity, 288, args, "provinceid");
                break;
            case 301:
                post(NetworkConst.xuankeceping_num, 302, args, "uid");
                break;
            case 303:
                post(NetworkConst.xuankeceping_wenti, 304, args, "type");
                break;
            case 305:
                post(NetworkConst.xuankeceping_wenti_baocun, 306, args, "answer", "uid");
                break;
            case 307:
                post(NetworkConst.xuankeceping_wenti_baocun2, 308, args, "answer", "uid");
                break;
            case 309:
                post(NetworkConst.xuankeceping_paiming, 310, args, "uid", "order", "type");
                break;
            case 311:
                post(NetworkConst.zhuanyeceping_num, 312, args, "uid");
                break;
            case 313:
                post(NetworkConst.zhuanyeceping_jieguo, 314, args, "uid");
                break;
            case 315:
                post(NetworkConst.zhuanyeceping_wenti1, 316, args, "type");
                break;
            case 317:
                post(NetworkConst.zhuanyeceping_baocun1, 318, args, "answer", "uid", "realname", "subject");
                break;
            case 319:
                post(NetworkConst.zhuanyeceping_wenti2, 320, args, "type");
                break;
            case 321:
                post(NetworkConst.zhuanyeceping_baocun2, 322, args, "answer", "uid");
                break;
            case 333:
                post(NetworkConst.yanzhengjihuoma, 334, args, "code");
                break;
            case 335:
                post(NetworkConst.getcityxian, 336, args, "cityid");
                break;
            case 337:
                post(NetworkConst.getxianshcool, 338, args, "provinceid", "cityid", "districtid");
                break;
            case 339:
                post(NetworkConst.chulijihuo, 340, args, "code", "uid", "realname", "provinceid", "cityid", "districtid", "schoolid", "grade", "classname", "subject");
                break;
            case 341:
                post(NetworkConst.chulijihuo, 342, args, "code", "uid", "realname", "provinceid", "cityid", "districtid", "schoolid", "grade", "classname");
                break;
            case 343:
                post(NetworkConst.tuangouyanzheng, 344, args, "code");
                break;
            case 345:
                post(NetworkConst.tuangoubaocun, 346, args, "uid", "username", "id", "realname", "classname");
                break;
            case 371:
                post(NetworkConst.xuankepingcingjieguo, 372, args, "uid");
                break;
            case 433:
                post(NetworkConst.jiaoshigetClass, 434, args, "uid");
                break;
            case 435:
                post(NetworkConst.jaoshiaddClass, 436, args, "uid", "type", "classname", "remark", "schoolid", "schoolname", "realname", "grade", "year");
                break;
            case 437:
                post(NetworkConst.jiaoshixueshengshenqing, 438, args, "uid", "mid", "limit", "offset");
                break;
            case 439:
                post(NetworkConst.jiaoshixueshengshenqing, 440, args, "uid", "mid", "limit", "offset");
                break;
            case 441:
                post(NetworkConst.chulishenqing, 442, args, "id", "mid");
                break;
            case 443:
                post(NetworkConst.tixuesheng, 444, args, "id");
                break;
            case 445:
                post(NetworkConst.jiesanbanji, 446, args, "uid", "id");
                break;
            case 447:
                post(NetworkConst.xueshengliebiao, 448, args, "classid", "limit", "offset");
                break;
            case 449:
                post(NetworkConst.xuekeshipin, 450, args, "cateid", "grade", "subject", "limit", "offset");
                break;
            case 451:
                post(NetworkConst.zuoyelanlist, 452, args, "uid", "mid", "subject", "limit", "offset");
                break;
            case 453:
                post(NetworkConst.shanchuzuoyelan, 454, args, "uid", "id", "mid", "subject");
                break;
            case 455:
                post(NetworkConst.tianjiazuoyelan, 456, args, "uid", "themeid", "cid", "mid", "subject");
                break;
            case 457:
                post(NetworkConst.buzhizuoyetijiao, 458, args, "uid", "title", "classid", "classname", "starttime", "endtime", "mid", "subject", "examid");
                break;
            case 459:
                post(NetworkConst.shengyaketanglist, 460, args, "uid", "mid", "limit", "offset");
                break;
            case 467:
                post(NetworkConst.xitizuoyelan, 468, args, "uid", "limit", "offset");
                break;
            case 477:
                post(NetworkConst.zuoyejilulist, 478, args, "uid", "mid", "subject", "status", "limit", "offset");
                break;
            case 479:
                post(NetworkConst.zuoyejilulist, 480, args, "uid", "mid", "subject", "status", "limit", "offset");
                break;
            case 481:
                post(NetworkConst.shanchuzuoye, 482, args, "uid", "id");
                break;
            case 483:
                post(NetworkConst.zuoyejiludetail, 484, args, "id", "limit", "offset");
                break;
            case 485:
                post(NetworkConst.zuoyejiludetail, 486, args, "id", "limit", "offset");
                break;
            case 487:
                post(NetworkConst.shipinguankandetai, 488, args, "id");
                break;
            case 489:
                post(NetworkConst.zuotixiangqing, 490, args, "id");
                break;
            case 491:
                post(NetworkConst.zhiyuantixing, 492, args, "type");
                break;
            case 495:
                post(NetworkConst.tongyixiadan, 496, args, "orderno");
                break;
            case 497:
                post(NetworkConst.dingdanshengcheng, 498, args, "cardid", "realname", "provinceid", "cityid", "uid", "telphone");
                break;
            case 499:
                post(NetworkConst.kamassage, 500, args);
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
            case 529:
                post(NetworkConst.shifouxinlice, 530, args, "uid");
                break;
            case 531:
                post(NetworkConst.xincewenti, 532, args, "type");
                break;
            case 533:
                post(NetworkConst.xincebaocun, 534, args, "uid", "answer");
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
