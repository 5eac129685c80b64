/*
 * Turns numeric request ids into form POSTs. handleMessage picks the endpoint, the reply id and
 * the parameter names for each id. post builds a name-to-string map, sends it with
 * NetworkUtil.doPost, parses the JSON body into Result1 and hands it to the inherited
 * modelChangeListener. post's retry loop sleeps on whichever thread calls handleMessage, so a
 * single request can block that thread for about 25 seconds.
 */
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
        // An id with no case falls through the switch: nothing is posted and no reply is ever
        // reported. For every case, the caller's arguments must be in the same order as the names
        // listed, because post pairs them by position only.
        switch (what) {
            case 1:
                // The first argument is sent as username and the second as password. The parsed
                // answer arrives under id 2.
                post(NetworkConst.LOGIN_URL, 2, args, "username", "password");
                break;
            case 3:
                // Runs without the network. Fewer than two arguments throws
                // ArrayIndexOutOfBoundsException, and a non-String argument throws
                // ClassCastException before anything is saved. The boolean from saveUser is
                // reported under 4 before handleMessage returns.
                boolean saved = new DbDao(context).saveUser((String) args[0], (String) args[1]);
                modelChangeListener.onModelChanged(4, saved);
                break;
            case 5:
                // The stored user from DbDao is reported under 6 as is, with no parsing and no
                // request.
                modelChangeListener.onModelChanged(6, (Object) new DbDao(context).getUser());
                break;
            case 11:
                post(NetworkConst.article_detail, 12, args, "id");
                break;
            case 46:
                post(NetworkConst.weiclass_detail, 47, args, "id");
                break;
            case 48:
                // This endpoint takes its key as vid, not id, so the caller's single argument is
                // sent under that name.
                post(NetworkConst.weiclass_video, 49, args, "vid");
                break;
            case 52:
                post(NetworkConst.xueba_fangfa_video, 53, args, "id");
                break;
            case 68:
                post(NetworkConst.xuekejiaocai_video, 69, args, "id");
                break;
            case 70:
                // Same endpoint as case 68, but the first argument goes out as lessonid instead of
                // id, and the answer arrives under 71 rather than 69.
                post(NetworkConst.xuekejiaocai_video, 71, args, "lessonid");
                break;
            case 72:
                post(NetworkConst.xuekejiaocai_list, 73, args, "kw", "type", "limit", "offset");
                break;
            case 74:
                // Identical to case 72 apart from the reply id, so the listener can tell which of
                // the two requests an answer belongs to. For example, arguments ("", 1, 10, 20)
                // send kw "", type "1", limit "10" and offset "20".
                post(NetworkConst.xuekejiaocai_list, 75, args, "kw", "type", "limit", "offset");
                break;
            case 76:
                post(NetworkConst.xueyijingpinke_list, 77, args, "kw", "type", "limit", "offset");
                break;
            case 78:
                post(NetworkConst.xueyijingpinke_list, 79, args, "kw", "type", "limit", "offset");
                break;
            case 80:
                post(NetworkConst.xueyijingpin_detail, 81, args, "id");
                break;
            case 82:
                // Mirrors case 80 on the same endpoint, keyed by lessonid instead of id.
                post(NetworkConst.xueyijingpin_detail, 83, args, "lessonid");
                break;
            case 86:
                post(NetworkConst.weimingshi_list, 87, args, "subject", "limit", "offset");
                break;
            case 88:
                post(NetworkConst.weimingshi_list, 89, args, "subject", "limit", "offset");
                break;
            case 90:
                post(NetworkConst.weimingshi_detail, 91, args, "id");
                break;
            case 92:
            case 94:
                // Two ids share one request. The reply is what + 1, so 92 is answered under 93 and
                // 94 under 95.
                post(NetworkConst.shijuan_list, what + 1, args, "subject", "grade", "cateid", "provinceid", "limit", "offset");
                break;
            case 106:
                post(NetworkConst.zhiyuanjiangtangdetail, 107, args, "id");
                break;
            case 110:
                post(NetworkConst.article_list, 111, args, "cateid", "limit", "offset");
                break;
            case 111:
                // Same request as case 110, but the answer arrives under 112 instead of 111.
                post(NetworkConst.article_list, 112, args, "cateid", "limit", "offset");
                break;
            case 115:
                post(NetworkConst.xueba_list, 116, args, "kw", "mid", "types", "limit", "offset");
                break;
            case 117:
                post(NetworkConst.xueba_list, 118, args, "kw", "mid", "types", "limit", "offset");
                break;
            case 121:
                post(NetworkConst.shengyajiangtang_list, 122, args, "limit", "offset");
                break;
            case 123:
                post(NetworkConst.shengyajiangtang_list, 124, args, "limit", "offset");
                break;
            case 125:
                // Ten fields are named. A caller passing only three arguments sends subject, sex
                // and grade, and the rest are omitted from the form, not sent empty.
                post(NetworkConst.ziliaowanshandu, 126, args, "subject", "sex", "grade", "classname", "provincename", "cityname", "districtname", "schoolname", "householder", "householdertel");
                break;
            case 127:
                post(NetworkConst.uese_data_motify, 128, args, "uid", "subject", "sex", "grade", "classname");
                break;
            case 129:
                // uid and four password fields go out as given. No comparison of newpwd and repwd
                // happens here.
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
                // Sends only the phone number. The outcome comes back as a Result1 under 140.
                post(NetworkConst.duanxinfasong, 140, args, "phone");
                break;
            case 141:
                post(NetworkConst.forgetpass, 142, args, "phone", "code", "yzm", "password", "password2");
                break;
            case 143:
                post(NetworkConst.Register, 144, args, "phone", "password");
                break;
            case 145:
            case 147:
                // Twelve names in fixed order. Ids 145 and 147 reply under 146 and 148. A caller
                // that wants provincename must also fill every earlier slot, using null for
                // unwanted ones, which post sends as an empty string.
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
                // Ids 157 and 159 send the same four fields and reply under 158 and 160.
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
                // Ids 173 and 175 share this request, answered under 174 and 176.
                post(NetworkConst.xuekepaiming_gaoxiao, what + 1, args, "school");
                break;
            case 177:
                post(NetworkConst.xuekepaiming_xueke_detail, 178, args, "id");
                break;
            case 179:
                post(NetworkConst.zhuanyexinxi_one, 180, args, "type");
                break;
            case 181:
                post(NetworkConst.zhuanyexinxi_twoandthree, 182, args, "id");
                break;
            case 183:
                // Ids 183, 185, 187, 193 and 195 all send id and type to the same detail endpoint.
                // They differ only in reply id: 184, 186, 188, 194 and 196.
                post(NetworkConst.zhuanyexinxi_detail, 184, args, "id", "type");
                break;
            case 185:
                post(NetworkConst.zhuanyexinxi_detail, 186, args, "id", "type");
                break;
            case 187:
                post(NetworkConst.zhuanyexinxi_detail, 188, args, "id", "type");
                break;
            case 189:
                // Here offset comes before limit, unlike most list requests in this class. A
                // caller must pass offset second and limit third, or the two values are swapped on
                // the wire.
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
            case 213:
            case 215:
                // Ids 213 and 215 send six fields with limit in the fifth position.
                post(NetworkConst.daxuepaiming, what + 1, args, "kw", "id", "yxtype", "provinceid", "limit", "offset");
                break;
            case 217:
            case 219:
                // Ids 217 and 219 add onetype before limit. On the same endpoint, limit therefore
                // moves to the sixth argument and offset to the seventh.
                post(NetworkConst.daxuepaiming, what + 1, args, "kw", "id", "yxtype", "provinceid", "onetype", "limit", "offset");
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
            case 235:
                // Seeds the arguments with kw, stype, provinceid, then limit and offset for
                // paging. The answer comes back under 236.
                post(NetworkConst.sandxiaoyuan_list, 236, args, "kw", "stype", "provinceid", "limit", "offset");
                break;
            case 237:
                post(NetworkConst.xingaokao_getSchool, 238, args, "province", "year", "provinceid");
                break;
            case 239:
                post(NetworkConst.xingaokao_getzhuanye, 240, args, "schoolname", "year", "provinceid");
                break;
            case 241:
                // Saves a school and major choice for a uid. The year, schoolname, professionname
                // and provinceid come first.
                post(NetworkConst.xingaokao_baocun_zhuanyexuankemu, 242, args, "year", "schoolname", "professionname", "provinceid", "uid");
                break;
            case 243:
                post(NetworkConst.xingaokao_getSchool, 244, args, "province", "year", "provinceid");
                break;
            case 245:
                // Submits a simulation for uid. The remaining five fields follow in the order
                // listed.
                post(NetworkConst.xingaokaomoni_tijiao, 246, args, "uid", "schoolid", "schoolname", "levelname", "totime", "subject");
                break;
            case 247:
                post(NetworkConst.xingaokao_moni_jieguo, 248, args, "uid");
                break;
            case 249:
                post(NetworkConst.xingaokao_shifou_moni, 250, args, "uid");
                break;
            case 251:
                // In this request limit and offset come first, before uid. The remaining seven
                // fields follow in the listed order.
                post(NetworkConst.congkemoxianzhuanye, 252, args, "limit", "offset", "uid", "year", "provinceid", "subject", "province", "provincename", "benzhuan");
                break;
            case 253:
                post(NetworkConst.congkemoxianzhuanye, 254, args, "limit", "offset", "uid", "year", "provinceid", "subject", "province", "provincename", "benzhuan");
                break;
            case 255:
                post(NetworkConst.xingaokao_shoucang_list, 256, args, "uid", "limit", "offset");
                break;
            case 257:
                post(NetworkConst.xingaokao_shoucang_list, 258, args, "uid", "limit", "offset");
                break;
            case 259:
                // Ten names. Cases 259 and 261 are identical apart from the reply id.
                post(NetworkConst.xingaokao_zhunyemingcheng, 260, args, "uid", "limit", "offset", "year", "provinceid", "benzhuan", "zhuanye", "province", "type", "provincename");
                break;
            case 261:
                post(NetworkConst.xingaokao_zhunyemingcheng, 262, args, "uid", "limit", "offset", "year", "provinceid", "benzhuan", "zhuanye", "province", "type", "provincename");
                break;
            case 263:
                post(NetworkConst.xingaokao_geshenggaoxiao, 264, args, "uid", "limit", "offset", "year", "provinceid", "schoolname", "provincename");
                break;
            case 265:
                post(NetworkConst.xingaokao_geshenggaoxiao, 266, args, "uid", "limit", "offset", "year", "provinceid", "schoolname", "provincename");
                break;
            case 267:
                // Cases 267 and 269 send the same eight fields and differ only in reply id.
                post(NetworkConst.xingaokao_zhinengjiansuo, 268, args, "uid", "limit", "offset", "year", "provinceid", "searchtype", "keyword", "provincename");
                break;
            case 269:
                post(NetworkConst.xingaokao_zhinengjiansuo, 270, args, "uid", "limit", "offset", "year", "provinceid", "searchtype", "keyword", "provincename");
                break;
            case 271:
                post(NetworkConst.xingaokao_zhuanyexuankemu, 272, args, "uid", "year");
                break;
            case 277:
                // Twenty-two positional fields. Each skipped field still needs a placeholder
                // argument, null for example, so that later ones keep their names. Cases 277 and
                // 279 differ only in reply id.
                post(NetworkConst.zhiyuantianbao_getpross, 278, args, "uid", "limit", "offset", "year", "provinceid", "wenli", "benzhuan", "pici", "keyword", "cityid", "proid", "cid", "yuanxiaofen", "tdfwc", "chaofen", "zhuanye", "yearids", "type", "remark", "fenshu", "sxkm", "zxkm");
                break;
            case 279:
                post(NetworkConst.zhiyuantianbao_getpross, 280, args, "uid", "limit", "offset", "year", "provinceid", "wenli", "benzhuan", "pici", "keyword", "cityid", "proid", "cid", "yuanxiaofen", "tdfwc", "chaofen", "zhuanye", "yearids", "type", "remark", "fenshu", "sxkm", "zxkm");
                break;
            case 281:
                // Adds an entry for uid. The id to add is the first argument.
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
                // answer is sent as its String.valueOf form, so a non-String object goes out as
                // its toString text.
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
                // answer comes first and uid second. The same order holds for cases 305, 307 and
                // 321.
                post(NetworkConst.zhuanyeceping_baocun1, 318, args, "answer", "uid", "realname", "subject");
                break;
            case 319:
                post(NetworkConst.zhuanyeceping_wenti2, 320, args, "type");
                break;
            case 321:
                post(NetworkConst.zhuanyeceping_baocun2, 322, args, "answer", "uid");
                break;
            case 323:
            case 325:
                // Ids 323 and 325 share this request, with kw last after the paging values. They
                // reply under 324 and 326.
                post(NetworkConst.gaoxiaoxuanchuan_list, what + 1, args, "limit", "offset", "kw");
                break;
            case 327:
                post(NetworkConst.shengyajiangtang_detail, 328, args, "id", "offset");
                break;
            case 329:
                post(NetworkConst.gaoxiaoxuanchuan_detail, 330, args, "id", "offset");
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
                // Sends ten fields, ending with subject.
                post(NetworkConst.chulijihuo, 340, args, "code", "uid", "realname", "provinceid", "cityid", "districtid", "schoolid", "grade", "classname", "subject");
                break;
            case 341:
                // Same endpoint as case 339 but names only nine fields. If ten arguments are
                // passed here, the tenth is dropped because the loop in post stops at
                // names.length.
                post(NetworkConst.chulijihuo, 342, args, "code", "uid", "realname", "provinceid", "cityid", "districtid", "schoolid", "grade", "classname");
                break;
            case 343:
                post(NetworkConst.tuangouyanzheng, 344, args, "code");
                break;
            case 345:
                post(NetworkConst.tuangoubaocun, 346, args, "uid", "username", "id", "realname", "classname");
                break;
            case 347:
                // Reports a watch record. The fields include vid and time alongside uid and
                // realname.
                post(NetworkConst.shipintongji, 348, args, "subject", "type", "themeid", "vid", "time", "uid", "realname");
                break;
            case 351:
                post(NetworkConst.gaoxiaoxuanchuan2, 352, args, "name");
                break;
            case 353:
                post(NetworkConst.wodebaoji, 354, args, "uid", "mid");
                break;
            case 355:
                post(NetworkConst.panduanshoucang, 356, args, "uid", "type", "vid");
                break;
            case 357:
                post(NetworkConst.shipinshoucang, 358, args, "uid", "type", "vid");
                break;
            case 371:
                post(NetworkConst.xuankepingcingjieguo, 372, args, "uid");
                break;
            case 375:
                post(NetworkConst.tikufenlei3, 376, args, "id");
                break;
            case 377:
                post(NetworkConst.tikudati, 378, args, "uid", "id", "level", "ny");
                break;
            case 379:
                // Seven fields in order, with the given answer in myanswer and the elapsed time in
                // times.
                post(NetworkConst.daanchuli5, 380, args, "uid", "id", "ny", "tid", "myanswer", "tpids", "times");
                break;
            case 381:
                post(NetworkConst.datijieguo, 382, args, "id");
                break;
            case 383:
                post(NetworkConst.datijieguoditail, 384, args, "id", "uid", "type");
                break;
            case 385:
                post(NetworkConst.tikudatishoucang, 386, args, "uid", "tid", "xkid");
                break;
            case 387:
                post(NetworkConst.datijiyifansan, 388, args, "tyid", "typeleve");
                break;
            case 389:
                // Sends a single answer for a question id under tid.
                post(NetworkConst.dangedati, 390, args, "uid", "tid", "myanswer");
                break;
            case 405:
                post(NetworkConst.wodezuoyelist, 406, args, "uid", "mid", "subject", "status");
                break;
            case 407:
                post(NetworkConst.wodezuoyeshipin, 408, args, "uid", "id", "limit", "offset");
                break;
            case 409:
                post(NetworkConst.wodezuoyedati, 410, args, "uid", "id");
                break;
            case 411:
                // Submits one answer with the time taken, using the same field layout as case 379
                // minus ny and tpids.
                post(NetworkConst.wodezuoyedatitijiao, 412, args, "uid", "id", "tid", "myanswer", "times");
                break;
            case 413:
                post(NetworkConst.wodezuoyedatishouye, 414, args, "uid", "id");
                break;
            case 415:
                post(NetworkConst.wodezuoyedatixiangqing, 416, args, "id", "uid");
                break;
            case 417:
                post(NetworkConst.wodezuoyeshijuan, 418, args, "id");
                break;
            case 419:
                post(NetworkConst.xuexiaobanji, 420, args, "schoolid");
                break;
            case 421:
                post(NetworkConst.yanzhenglaoshi, 422, args, "uid", "realname", "classid", "teachername");
                break;
            case 423:
                post(NetworkConst.jilushujuanxiazai, 424, args, "id", "uid");
                break;
            case 425:
                post(NetworkConst.banjipaiming, 426, args, "uid", "classid", "schoolid");
                break;
            case 431:
                post(NetworkConst.zhuanjiabaokaodetail, 432, args, "id");
                break;
            case 433:
                post(NetworkConst.jiaoshigetClass, 434, args, "uid");
                break;
            case 435:
                // Nine class fields in the listed order, reported under 436.
                post(NetworkConst.jaoshiaddClass, 436, args, "uid", "type", "classname", "remark", "schoolid", "schoolname", "realname", "grade", "year");
                break;
            case 437:
                post(NetworkConst.jiaoshixueshengshenqing, 438, args, "uid", "mid", "limit", "offset");
                break;
            case 439:
                // Same as case 437, answered under 440.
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
                // Assigns work to a class. Dates and ids are sent as strings via String.valueOf.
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
                // Identical to case 477 apart from the reply id 480.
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
                // Six fields, with the phone number last under telphone.
                post(NetworkConst.dingdanshengcheng, 498, args, "cardid", "realname", "provinceid", "cityid", "uid", "telphone");
                break;
            case 499:
                // No names are given, so the loop in post never runs. Any arguments are ignored,
                // and the request is posted with an empty form.
                post(NetworkConst.kamassage, 500, args);
                break;
            case 501:
                post(NetworkConst.zhiyuandingdan, 502, args, "uid", "title", "price", "realname", "provincename", "cityname", "schoolname", "telphone");
                break;
            case 503:
                post(NetworkConst.zhiyuanxiadan, 504, args, "orderno");
                break;
            case 507:
            case 509:
                // Ids 507 and 509 share this request and reply under 508 and 510.
                post(NetworkConst.jiuyeLIst, what + 1, args, "kw", "year", "proid", "limit", "offset");
                break;
            case 511:
                post(NetworkConst.Schooljiuye, 512, args, "sid");
                break;
            case 513:
                post(NetworkConst.huoqudianji, 514, args, "id");
                break;
            case 515:
                post(NetworkConst.adddianji, 516, args, "id");
                break;
            case 517:
            case 519:
                // Ids 517 and 519 share this request and reply under 518 and 520.
                post(NetworkConst.soupaijilu, what + 1, args, "uid", "xkid", "limit", "offset");
                break;
            case 521:
                post(NetworkConst.soupaijiluDetail, 522, args, "id");
                break;
            case 523:
                // The first argument is img and the second uid. Case 577 below uses the reverse
                // order, so callers must not swap them.
                post(NetworkConst.soupaifanhui, 524, args, "img", "uid");
                break;
            case 525:
                post(NetworkConst.shanchuapsou, 526, args, "id");
                break;
            case 527:
                post(NetworkConst.shifouxingaokao, 528, args, "provincename");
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
            case 535:
                // Sends only uid. The result comes back under 536.
                post(NetworkConst.zhuxiao, 536, args, "uid");
                break;
            case 537:
                post(NetworkConst.hanjiakeList, 538, args, "subject");
                break;
            case 539:
                post(NetworkConst.hanjiashipindetail, 540, args, "id");
                break;
            case 541:
                post(NetworkConst.xuebalist, 542, args, "subject");
                break;
            case 543:
                post(NetworkConst.xuebakecheng, 544, args, "id");
                break;
            case 545:
                post(NetworkConst.hanjiaxuebadetail, 546, args, "id");
                break;
            case 547:
                post(NetworkConst.ziyuankubanben, 548, args, "subject_id");
                break;
            case 549:
                post(NetworkConst.ziyuankumokuai, 550, args, "version_id");
                break;
            case 551:
                post(NetworkConst.ziyuankumulu, 552, args, "book_id");
                break;
            case 553:
                post(NetworkConst.ziyuankuliebiao, 554, args, "uid", "node_id", "document_type_id", "limit", "offset");
                break;
            case 555:
                // Same five fields as case 553. The answer comes back under 556.
                post(NetworkConst.ziyuankuliebiao, 556, args, "uid", "node_id", "document_type_id", "limit", "offset");
                break;
            case 557:
                post(NetworkConst.baocunxiazai, 558, args, "uid", "document_id", "subject_id", "document_type_id");
                break;
            case 559:
                post(NetworkConst.gengxinshoucang, 560, args, "uid", "document_id", "subject_id", "document_type_id");
                break;
            case 573:
                post(NetworkConst.tifenvoinfo, 574, args, "id");
                break;
            case 575:
                post(NetworkConst.tifenxuebainfo, 576, args, "id", "mid");
                break;
            case 577:
                // Here uid comes first and img second, the opposite of case 523.
                post(NetworkConst.soupaishangchuan, 578, args, "uid", "img");
                break;
            case 611:
                post(NetworkConst.zhiyuantianbao_getYear, 612, args, "provinceid");
                break;
            case 613:
                post(NetworkConst.zhiyuantianbao_pici, 614, args, "provinceid", "year", "benzhuan");
                break;
            case 615:
                // Twelve fields, ending with weici and proid after fenshu.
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
                // Unlike most cases, this request has no uid or paging fields. Its four arguments
                // go out in the order provinceid, cid, zhuanye, wenli.
                post(NetworkConst.chazhao_nianfen, 624, args, "provinceid", "cid", "zhuanye", "wenli");
                break;
        }
    }

    /**
     * Posts args under names (an argument that a caller leaves out is not sent) and reports the
     * reply as FragmentController does: a body of 10 chars or less counts as failed and is sent
     * again, up to 50 times, 500 ms apart; if the last reply is short too, nothing is reported.
     */
    private void post(String url, int reply, Object[] args, String... names) {
        // Built fresh on every call. The same map is resent on each retry below.
        Map<String, String> map = new HashMap<>();
        // Stops at whichever runs out first. With three names and two args, only the first two
        // names are sent. With extra args, the surplus is ignored.
        for (int i = 0; i < names.length && i < args.length; i++) {
            // A null argument is sent as an empty string rather than skipped, so its name still
            // appears in the form.
            map.put(names[i], args[i] == null ? "" : String.valueOf(args[i]));
        }
        // The first attempt is made before the loop, so the loop performs up to 50 further
        // attempts.
        String resultJson = NetworkUtil.doPost(url, map);
        for (int i = 0; i < 50; i++) {
            // The length check is the only success test. A body like {} (2 chars) is retried, and
            // any longer body is parsed, whatever its content.
            if (resultJson.length() > 10) {
                Result1 result = JSON.parseObject(resultJson, Result1.class);
                // Reporting and returning at once ends the retries, so at most one reply is sent
                // per request.
                modelChangeListener.onModelChanged(reply, result);
                return;
            }
            // Blocks the calling thread. Fifty pauses of 500 ms add up to 25 seconds before the
            // final check.
            SystemClock.sleep(500);
            resultJson = NetworkUtil.doPost(url, map);
        }
        // Checks the 51st response, which the loop fetched but never tested. If it is still 10
        // chars or shorter, post returns without notifying the listener.
        if (resultJson.length() > 10) {
            modelChangeListener.onModelChanged(reply, JSON.parseObject(resultJson, Result1.class));
        }
    }
}
