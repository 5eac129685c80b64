/*
 * Collects the HTTP endpoint addresses the app calls, as string constants. URL2 holds the scheme
 * and host, and URL appends the api.php entry script. Every other field joins URL with a
 * controller/action path, so all of them target one server and one script. The class has no
 * methods and no mutable state, and callers read the fields directly. Each value is made only of
 * literals and other constants, so it is a compile-time constant, and javac copies its text into
 * every class that reads it.
 */
package com.example.sxzd.network;

/**
 * Nothing here needs an instance. The class declares no constructor, so Java supplies a public
 * no-argument one, but every member is static and is reached as NetworkConst.NAME.
 */
public class NetworkConst {
   /**
    * Scheme plus host with no trailing slash, because URL supplies the slash before api.php; a
    * trailing slash here would produce a double slash (example//api.php). Callers hold a copy of
    * the text made at compile time, so a change to this value reaches only the classes compiled
    * after the change.
    */
   public static final String URL2="https://www.app-service.example";
    public static final String URL=URL2+"/api.php/";
    /**
     * The first of many user/ paths. Others, such as kefu, forgetpwd, page_one, delete_user and
     * logo, appear much further down, so entries are not grouped by controller. Searching for the
     * path string is the reliable way to find an endpoint, because the constant names follow no
     * single pattern.
     */
    public static final String Register=URL+"user/zhuce";
    public static final String LOGIN_URL=URL+"user/login";
    public static final String motify_pass=URL+"user/modipwd";
    public static final String uese_data_motify=URL+"user/edituserinfo";
    public static final String ziliaowanshandu=URL+"user/wzdu";
    public static final String banben=URL+"common/androidedition";
    /**
     * article/ paths are spread over this block and the gkbaike ones below. None of the constants
     * carries a query string, so each value is only the path.
     */
    public static final String article_list=URL+"article/lists";
    public static final String banner_url=URL+"common/banner";
    public static final String zhixun_tuijian=URL+"article/hot";
    public static final String article_detail=URL+"article/detail";
    public static final String zaixiankefu=URL+"user/kefu";
    public static final String forgetpass=URL+"user/forgetpwd";
    /**
     * The only path under the sms segment.
     */
    public static final String duanxinfasong=URL+"sms/send";
    /**
     * Both common/ lookups here end in "list". common/getschoollist is defined much later as
     * getxianshcool, under a name that does not resemble these.
     */
    public static final String getcity=URL+"common/getcitylist";
    public static final String getcityxian=URL+"common/getdistrictlist";
    public static final String zhiyexinxi_tuijian =URL+"careers/recommend";
    public static final String zhiyexinxi_baoku_detail=URL+"careers/lists";
    public static final String zhiyexinxi_baoku_one_list=URL+"careers/cate1";
    public static final String zhiyexinxi_baoku_two_list=URL+"careers/cate2";
    public static final String gaokaobaike_one= URL+"article/gkbaikeone";
    public static final String gaokaobaike_two= URL+"article/gkbaiketwo";
    public static final String zhiyexinxi_video_list=URL+"careers/volist";
    public static final String zhiyexinxi_video_detail=URL+"careers/voinfo";
    public static final String zhuanyexinxi_one = URL+"professions/onetype";
    public static final String zhuanyexinxi_twoandthree = URL+"professions/othertype";
    /**
     * apay/ paths are scattered: cardsinfo here, unifiedorder, scodeinfo and saveschoolorder a few
     * lines down, and ordersave near the end.
     */
    public static final String kamassage = URL+"apay/cardsinfo";
    public static final String gaokaobaike_detail =URL+"article/gkbaikedetail";
    public static final String zhuanyexinxi_detail_youshi =URL+"professions/college";
    public static final String zhuanyexinxi_detail =URL+"professions/zhuanyeinfo";
    public static final String shengyajiangtang_list = URL+"coursewill/lists";
    public static final String shengyajiangtang_detail = URL+"coursewill/detail";
    public static final String weiclass_list = URL+"course/lists";
    public static final String weiclass_tuijian = URL+"course/tuijian";
    public static final String weiclass_video = URL+"course/video";
    public static final String weiclass_detail = URL+"course/packlist";
    /**
     * apay/unifiedorder. expert/unifiedorder three lines below has the same action name under
     * another controller, so the two constants build different URLs and cannot stand in for each
     * other.
     */
    public static final String tongyixiadan = URL+"apay/unifiedorder";
    public static final String tuangouyanzheng = URL+"apay/scodeinfo";
    public static final String tuangoubaocun = URL+"apay/saveschoolorder";
    public static final String zhiyuanxiadan = URL+"expert/unifiedorder";
    public static final String zhiyuandingdan = URL+"expert/saveorder";
    public static final String weimingshi_list = URL+"teacher/lists";
    public static final String zhuanjiabaokao = URL+"baokao/lists";
    public static final String zhuanjiabaokaodetail = URL+"baokao/voinfo";
    public static final String xuekejiaocai_list = URL+"xuekenew/lists";
    public static final String xuekejiaocai_video = URL+"xuekenew/voinfo";
    /**
     * expert/ actions appear in three places: unifiedorder and saveorder above, lists here, and
     * addcount and getcount further down.
     */
    public static final String zhuanjiayiduiyi = URL+"expert/lists";
    public static final String yanzhengjihuoma=URL+"user/actives";
    /**
     * The college/ block runs from here through collectdelete. It also covers a college/ path that
     * sits under the collegecast/ pair, and college/xcvideo, ranking and sfenshu much later.
     */
    public static final String school_detail = URL+"college/info";
    public static final String weimingshi_detail = URL+"course/teacher";
    public static final String schoolmassage_VR = URL+"college/map";
    public static final String sandxiaoyuan_list = URL+"college/maplists";
    public static final String schoolmassage_tuijian = URL+"college/recommend";
    public static final String schoolmassage_jihua = URL+"college/zsjihua";
    public static final String school_detail_jianzhang_list = URL+"college/detail";
    public static final String schoolmassage_jianzhang_detail = URL+"college/zcdetail";
    public static final String Schoolmassage_list = URL+"college/lists";
    public static final String Schoolmassage_guanzhu_list = URL+"college/collectlists";
    public static final String gaoxiaoxuanchuan_list =  URL+"collegecast/vlist";
    public static final String gaoxiaoxuanchuan_detail =  URL+"collegecast/detail";
    public static final String adddianji =  URL+"expert/addcount";
    public static final String huoqudianji =  URL+"expert/getcount";
    public static final String schoolmassage_shoucang = URL+"college/collectadd";
    public static final String wodeguanzhu_delete =  URL+"college/collectdelete";
    /**
     * Holds score/restrict. fangwenxianzhi further down is assigned the same string, so a path
     * change must be made in both fields for them to stay equal.
     */
    public static final String zhiyuanfangwen = URL+"score/restrict";
    public static final String wodezhiyuanshoucang =  URL+"score/collectlists";
    public static final String wodezhiyuanshoucang_delete =  URL+"score/collectdelete";
    public static final String help_one_list =  URL+"user/page_one";
    public static final String help_two_list =  URL+"user/page_two";
    public static final String help_detail =  URL+"user/pagedetail";
    public static final String yifenyiduan_detail =  URL+"score/yfyddetail";
    /**
     * ceping/ endpoints come in a query, question and update sequence of paths. The hld and mbti
     * variants each have their own question and save path, and the mht variants appear later in
     * the file.
     */
    public static final String zhuanyeceping_num = URL+"ceping/hld_is_cp";
    public static final String yifenyiduanbiao_list = URL+"score/yfydlist";
    public static final String zhuanyeceping_wenti1= URL+"ceping/hld";
    public static final String zhuanyeceping_wenti2= URL+"ceping/mbti";
    public static final String zhuanyeceping_baocun1= URL+"ceping/hldupdate";
    public static final String zhuanyeceping_baocun2= URL+"ceping/mbtiupdate";
    public static final String zhuanyeceping_jieguo= URL+"ceping/hldresult";
    public static final String xuankeceping_num= URL+"ceping/xuanke_num";
    public static final String xuankeceping_paiming= URL+"ceping/xuankescore";
    public static final String xuankeceping_wenti= URL+"ceping/xuankequestion";
    public static final String xuankeceping_wenti_baocun= URL+"ceping/xuankeoxqupdate";
    public static final String xuankeceping_wenti_baocun2= URL+"ceping/xuankezyqxupdate";
    public static final String xuankepingcingjieguo= URL+"ceping/xuankeres";
    /**
     * innovation_new/ paths fill this block up to innovationmonisub. One more, searchbysubject, is
     * defined much further down as congkemoxianzhuanye.
     */
    public static final String xingaokao_shifou_moni= URL+"innovation_new/isinnomoni";
    public static final String xingaokao_moni_jieguo= URL+"innovation_new/innousermoni";
    public static final String xingaokao_shoucang= URL+"innovation_new/collectadd";
    public static final String xingaokao_shoucang_list= URL+"innovation_new/collectlists";
    public static final String xingaokao_shouchang_shanchu= URL+"innovation_new/collectdelete";
    public static final String xingaokao_getzhuanye= URL+"innovation_new/getprofession";
    public static final String xingaokao_getSchool= URL+"innovation_new/getschooll";
    public static final String xingaokao_geshenggaoxiao= URL+"innovation_new/searchbyschoolname";
    public static final String xingaokao_zhuanyexuankemu= URL+"innovation_new/sublists";
    public static final String xingaokao_baocun_zhuanyexuankemu= URL+"innovation_new/subadd";
    public static final String xingaokao_zhunyemingcheng= URL+"innovation_new/searchbyprofessionname";
    public static final String xingaokao_zhinengjiansuo= URL+"innovation_new/searchbyintelligent";
    public static final String xingaokaomoni_tijiao = URL+"innovation_new/innovationmonisub";
    /**
     * sthome/ paths are scattered through the rest of the file, from here down to studyrank near
     * the end. The final segment, rather than the constant name, identifies the action.
     */
    public static final String shipinshoucang = URL+"sthome/video_collect_edit";
    public static final String wodezuoyeshipin = URL+"sthome/hwrecorddetail";
    public static final String wodezuoyelist = URL+"sthome/hwrecord";
    public static final String shoucangliebiao = URL+"sthome/vocollect";
    /**
     * phonegraphsearch/ has delete, imgdetail, lists and upload here. Its detail path is defined
     * separately further down as soupaijiluDetail.
     */
    public static final String shanchuapsou = URL+"phonegraphsearch/delete";
    public static final String soupaifanhui= URL+"phonegraphsearch/imgdetail";
    public static final String soupaijilu= URL+"phonegraphsearch/lists";
    public static final String soupaishangchuan= URL+"phonegraphsearch/upload";
    public static final String zhuxiao = URL+"user/delete_user";
    /**
     * The three mht ceping/ paths: mhtquestion, mht and mhtupdate.
     */
    public static final String xincewenti = URL+"ceping/mhtquestion";
    public static final String shifouxinlice= URL+"ceping/mht";
    public static final String xincebaocun= URL+"ceping/mhtupdate";
    public static final String wodebaoji= URL+"sthome/myclass";
    public static final String xuexiaobanji= URL+"sthome/schoolclass";
    public static final String yanzhenglaoshi= URL+"sthome/editclass";
    public static final String wodezuoyeshijuan= URL+"sthome/examdetail";
    public static final String wodezuoyedati= URL+"sthome/tikuexam";
    public static final String wodezuoyedatishouye= URL+"sthome/tikuexamres";
    public static final String wodezuoyedatitijiao= URL+"sthome/tikumakeanswer";
    public static final String wodezuoyedatixiangqing= URL+"sthome/tikutires";
    /**
     * tiku/ paths start here and continue in scattered groups down to examresdetail. The
     * tiku/type2 and type3 paths are distinct from tchome/alltikutype on the next line, which
     * belongs to another controller.
     */
    public static final String tikusoucangjia= URL+"tiku/collects";
    public static final String getfenlei= URL+"tchome/alltikutype";
    public static final String tikufenlei2= URL+"tiku/type2";
    public static final String tikufenlei3= URL+"tiku/type3";
    public static final String cuotiben= URL+"tiku/errorbook";
    public static final String shanchucuoti= URL+"tiku/del_error_ti";
    /**
     * tchome/ paths are the most numerous and are interleaved with tiku/, sthome/ and score/
     * entries, so a new tchome/ action can be added anywhere without changing behaviour.
     */
    public static final String shanchuzuoyelan= URL+"tchome/delhomework";
    public static final String shanchuzuoye= URL+"tchome/delhw";
    public static final String xitizuoyelan= URL+"tchome/tkhomework";
    public static final String xuekeshipin= URL+"tchome/coursevideo";
    public static final String xuebalist= URL+"camp/xblists";
    public static final String xueshengliebiao= URL+"tchome/studentlist";
    public static final String jiaoshigetClass= URL+"tchome/getclass";
    public static final String jaoshiaddClass= URL+"tchome/addclass";
    public static final String jiesanbanji= URL+"tchome/delclass";
    public static final String tixuesheng= URL+"tchome/delstudent";
    public static final String jiaoshixueshengshenqing= URL+"tchome/stuapply";
    public static final String shitiliebiao= URL+"tchome/tiku";
    public static final String tianjiazuoyelan= URL+"tchome/addhomework";
    /**
     * pinggu/ has xueke and pinggulist here, plus schoolpinggulist a few lines below. These are
     * the only paths under that segment.
     */
    public static final String xuekepaiming_one_two= URL+"pinggu/xueke";
    public static final String xuekepaiming_xueke_detail= URL+"pinggu/pinggulist";
    public static final String tikudatishoucang= URL+"tiku/edit_collect";
    public static final String tikudatijilu= URL+"tiku/records";
    public static final String tikudati= URL+"tiku/examti";
    /**
     * Goes under document/ even though it sits among tiku/ and tchome/ entries. The rest of the
     * document/ paths follow from ziyuankuliebiao onward.
     */
    public static final String gengxinshoucang= URL+"document/update_collect";
    public static final String buzhizuoyetijiao= URL+"tchome/assignhomework";
    public static final String xuekepaiming_gaoxiao= URL+"pinggu/schoolpinggulist";
    public static final String xueyijingpinke_list= URL+"xueyi/lists";
    public static final String xueyijingpin_detail= URL+"xueyi/voinfo";
    public static final String xuebakecheng= URL+"camp/xbtoke";
    /**
     * document/ block from lists to version. Together with update_collect above, these are all the
     * document/ paths in the class.
     */
    public static final String ziyuankuliebiao= URL+"document/lists";
    public static final String ziyuankumokuai= URL+"document/textbook";
    public static final String ziyuankumulu= URL+"document/book_node_all";
    public static final String ziyuanshoucanglist= URL+"document/collectlists";
    public static final String ziyuankuxiazaiList= URL+"document/downlists";
    public static final String ziyuankushanxiazai= URL+"document/deldown";
    public static final String baocunxiazai= URL+"document/adddown";
    public static final String ziyuankubanben= URL+"document/version";
    /**
     * The only path under statistics/.
     */
    public static final String shipintongji= URL+"statistics/video";
    public static final String leijishichang= URL+"sthome/totletimes";
    public static final String panduanshoucang= URL+"sthome/is_video_collect";
    /**
     * Same string as zhiyuanfangwen (score/restrict), so both fields build an identical URL.
     */
    public static final String fangwenxianzhi= URL+"score/restrict";
    public static final String dangedati= URL+"tiku/make_ti";
    public static final String daanchuli5= URL+"tiku/make_answer";
    public static final String datijieguo= URL+"tiku/examres";
    public static final String datijiyifansan= URL+"tiku/similarti";
    public static final String datijieguoditail= URL+"tiku/examresdetail";
    public static final String congkemoxianzhuanye= URL+"innovation_new/searchbysubject";
    public static final String getxianshcool= URL+"common/getschoollist";
    public static final String kankejilu= URL+"sthome/lookrecord";
    public static final String shipinguankandetai= URL+"tchome/ajax_get_student_look";
    /**
     * score/ actions begin to cluster here (sfsx, find_jihua, notice, is_newgaokao). A second
     * score/ cluster closes the file.
     */
    public static final String linianpici= URL+"score/sfsx";
    public static final String chazhao_nianfen= URL+"score/find_jihua";
    public static final String zhiyuantixing= URL+"score/notice";
    public static final String shifouxingaokao= URL+"score/is_newgaokao";
    public static final String nianjibaogao= URL+"tchome/getgraderecord";
    public static final String banjibanbao= URL+"tchome/getclassrecord";
    public static final String jilushujuanxiazai= URL+"sthome/examdown";
    /**
     * The two jobsreport/ paths: lists and detailbysid.
     */
    public static final String jiuyeLIst= URL+"jobsreport/lists";
    public static final String Schooljiuye= URL+"jobsreport/detailbysid";
    /**
     * user/check_user_ssocode, a user/ path placed away from the other user/ entries.
     */
    public static final String checkuser= URL+"user/check_user_ssocode";
    public static final String shijuanliebiao= URL+"tchome/exam";
    public static final String zhiyuanjiangtangdetail= URL+"coursewill/zydetail";
    public static final String shengyaketanglist= URL+"tchome/coursewillvideo";
    /**
     * Both this field and the next hold sthome/studyrank. They are equal strings and send a
     * request to the same endpoint unless a caller adds different parameters.
     */
    public static final String banjipaiming= URL+"sthome/studyrank";
    public static final String xuexiaopaiming= URL+"sthome/studyrank";
    public static final String zuoyelanlist= URL+"tchome/homework";
    public static final String zuoyejilulist= URL+"tchome/assignhwlist";
    public static final String zuoyejiludetail= URL+"tchome/assignhwdetail";
    public static final String zuotixiangqing= URL+"tchome/ajax_get_student_ti_info";
    public static final String gaoxiaoxuanchuan2= URL+"college/xcvideo";
    public static final String touxiang= URL+"user/logo";
    /**
     * The only path under the exam/ segment.
     */
    public static final String shijuan_list= URL+"exam/lists";
    public static final String daxuepaiming= URL+"college/ranking";
    public static final String dingdanshengcheng= URL+"apay/ordersave";
    public static final String chulishenqing= URL+"tchome/stuapplyedit";
    public static final String chulijihuo= URL+"user/activesinfo";
    public static final String wencichaxun= URL+"score/yfydwc";
    public static final String soupaijiluDetail= URL+"phonegraphsearch/detail";
    public static final String schoolmassage_fenshu= URL+"college/sfenshu";
    /**
     * xueba/ has lists, tuijian and voinfo. These are separate from the camp/ paths xblists and
     * xbtoke, which use a different controller segment.
     */
    public static final String xueba_list= URL+"xueba/lists";
    public static final String xueba_fangfa_tuijian= URL+"xueba/tuijian";
    public static final String xuekexinjiaocai_tuijian = URL+"xuekenew/tuijian";
    public static final String xueba_fangfa_video = URL+"xueba/voinfo";
    /**
     * camp/ and campnew/ on the following lines are distinct segments, so their lists and voinfo
     * constants build different URLs.
     */
    public static final String hanjiakeList = URL+"camp/lists";
    public static final String hanjiashipindetail = URL+"camp/voinfo";
    public static final String hanjiaxuebadetail = URL+"camp/xbdetail";
    public static final String tifenlists = URL+"campnew/lists";
    public static final String tifenvoinfo = URL+"campnew/voinfo";
    public static final String tifenxuebainfo = URL+"campnew/xbinfo";
    public static final String zhiyuanjiangtang_list = URL+"coursewill/zhiyuan";
    /**
     * The last score/ cluster runs through getprofessionlist. Together with the earlier score/
     * entries, it completes every score/ path in the class.
     */
    public static final String zhiyuantianbao_chaxun = URL+"score/searchbyscore";
    public static final String zhiyuantianbao_fenmingzhuanhuan = URL+"score/scorechange";
    public static final String zhiyuantianbao_tuijianzhiyuan = URL+"score/searchbyrecommend";
    public static final String zhiyuantianbao_getYear = URL+"score/find_year";
    public static final String zhiyuantianbao_pici = URL+"score/find_pici";
    public static final String zhiyuantianbao_addshoucang = URL+"score/collectadd";
    /**
     * The doubled spaces between modifiers have no effect. These two fields are compile-time
     * constants like all the others.
     */
    public  static  final String zhiyuantianbao_get_school = URL+"score/getschoollist";
    public  static  final String zhiyuantianbao_getpross = URL+"score/getprofessionlist";
}
