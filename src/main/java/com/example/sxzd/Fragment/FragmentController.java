/*
 * Turns numbered request ids into calls on the api.php endpoints of one host, and reports each
 * parsed answer back under a second id. handleMessage picks a case by id and copies the positional
 * String arguments into a form map under fixed keys. It sends the map with NetworkUtil.doPost, or
 * calls doGet for the cases that take no parameters, and resends after 500 ms while the body is 10
 * characters or less. The first longer body is parsed by fastjson into Result1 and handed to the
 * modelChangeListener inherited from BaseFragment. No state outlives a call, because each case
 * builds its own map and result.
 */
package com.example.sxzd.Fragment;

import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.network.NetworkUtil;

import java.util.HashMap;

/**
 * Adds no fields of its own and overrides only handleMessage. Results leave the class only through
 * the inherited modelChangeListener, so a caller sees nothing unless that listener has been set on
 * the BaseFragment side before a request id is dispatched.
 */
public class FragmentController extends BaseFragment {

    /**
     * Every case blocks the calling thread until it ends. If the check keeps failing, a case sends
     * 50 requests and sleeps 49 × 500 ms = 24.5 s, then ends without any listener call, so the
     * caller gets no reply at all. An id with no matching case does nothing. Each element of args
     * is cast to String while the map is built, before anything is sent. A non-String argument
     * therefore throws ClassCastException, and too few arguments throw
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    protected void handleMessage(int id, Object... args){
        // Most cases answer under their own id plus one, for example 7 to 8 and 571 to 572. Cases
        // 13, 19, 26 and 36 instead pick one of several reply ids from an argument value. There is
        // no default branch, and every case ends in its own break, so removing one would let
        // control fall into the next case and fire a second, unrelated request.
        switch (id){

            // Takes cateid, limit and offset as args[0..2]. The reply id is chosen from cateid
            // after a good response: 379 gives 14, 24 gives 15, 378 gives 16, 345 gives 17 and 377
            // gives 18. The five tests are separate ifs rather than else-ifs, but one string can
            // equal only one of them, so at most one callback fires.
            case 13:{
                // A new HashMap per call means nothing leaks between requests. HashMap keeps no
                // insertion order, so the key order NetworkUtil sees need not match the order of
                // these put calls.
                HashMap<String, String> map = new HashMap<>();
                // A null element passes the cast, because null converts to any reference type, and
                // it is stored as a null value. Here it would later throw NullPointerException at
                // the first equals check below, after the request has already succeeded.
                map.put("cateid", (String) args[0]);
                map.put("limit", (String) args[1]);
                map.put("offset", (String) args[2]);
                // The first request is sent before the loop. Each of the 50 iterations checks one
                // response and, if that response is too short and not the last, sends one more.
                // For example, three short responses followed by a good one means four requests
                // and 1.5 s of sleeping.
                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/article/lists", map);

                // a response of 10 chars or less counts as failed; resend up to 49 times
                for(int i = 0;i<50;i++){
                    // This length test is the only check on the body. Any response longer than 10
                    // characters, whatever it contains, goes straight to fastjson, so a long body
                    // that is not valid JSON ends the case with fastjson's parse exception instead
                    // of a resend.
                    if(resultJson.length()>10){
                        // Parsing happens inside the loop, so only the body that passed the length
                        // test is ever parsed. Earlier short bodies are simply overwritten by the
                        // next resend.
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        // Compares against string literals, so a cateid of "0379" or " 379"
                        // matches nothing. In that case the response is parsed, no callback fires,
                        // and the case still ends normally through the break below.
                        if(((String) args[0]).equals("379")){
                            modelChangeListener.onModelChanged(14,result);
                        }
                        if(((String) args[0]).equals("24")){
                            modelChangeListener.onModelChanged(15,result);
                        }
                        if(((String) args[0]).equals("378")){
                            modelChangeListener.onModelChanged(16,result);
                        }
                        if(((String) args[0]).equals("345")){
                            modelChangeListener.onModelChanged(17,result);
                        }
                        if(((String) args[0]).equals("377")){
                            modelChangeListener.onModelChanged(18,result);
                        }
                        // This break leaves only the for loop. The break at the end of the case is
                        // what leaves the switch, so both are needed.
                        break;
                    }else {
                        // Each pause is 500 ms; if all 50 checks fail, the pauses alone add up to
                        // 24.5 s.
                        if(i==49)break;
                        SystemClock.sleep(500);
                        // Prints one line to standard output before every resend. The number of
                        // printed lines therefore equals the number of extra requests, from 0 up
                        // to 49.
                        System.out.println("继续发送");
                        // Reuses the same map object, so every resend carries exactly the
                        // parameters built before the loop. Nothing in the loop changes the map
                        // between attempts.
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/article/lists",map);
                    }

                }
                // Without this break, control would fall through into case 7 and also fetch the
                // banner, calling the listener a second time with id 8.
                break;
            }
            // Uses a plain GET with no parameters, so args is never read. Any number of arguments,
            // including none, is accepted without an exception. The reply id is always 8.
            case 7:{
                // The address is written out again in the resend below. Changing the endpoint
                // means editing both string literals, or the first attempt and the retries will go
                // to different places.
                String resultJson = NetworkUtil.doGet("https://www.study-platform.example/api.php/common/banner");
                // Follows the same loop shape as case 13: check the current body, and either parse
                // and stop, or sleep and fetch again, with the last check at i == 49 sending
                // nothing more.
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(8,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doGet("https://www.study-platform.example/api.php/common/banner");
                    }

                }
                break;
            }

            // Needs a single argument, num, in args[0]. It posts to article/hot and always answers
            // under id 10 when a long enough body arrives.
            case 9:{
                HashMap<String, String> map = new HashMap<>();
                map.put("num", (String) args[0]);
                // The map holds only the num entry. Extra elements in args are ignored, since only
                // index 0 is read.
                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/article/hot", map);

                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(10,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/article/hot",map);
                    }

                }
                break;
            }
            // Sends the same article/lists request as case 13, with cateid, limit and offset in
            // args[0..2], but reports under a different id set: 379 gives 20, 24 gives 22, 378
            // gives 23, 345 gives 24 and 377 gives 25. Id 21 is never produced by this mapping.
            case 19:{
                HashMap<String, String> map = new HashMap<>();
                map.put("cateid", (String) args[0]);
                map.put("limit", (String) args[1]);
                map.put("offset", (String) args[2]);
                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/article/lists", map);

                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        // As in case 13, an unmatched or null cateid means no callback, and a null
                        // one throws on this equals call only after a good response.
                        if(((String) args[0]).equals("379")){
                            modelChangeListener.onModelChanged(20,result);
                        }
                        if(((String) args[0]).equals("24")){
                            modelChangeListener.onModelChanged(22,result);
                        }
                        if(((String) args[0]).equals("378")){
                            modelChangeListener.onModelChanged(23,result);
                        }
                        if(((String) args[0]).equals("345")){
                            modelChangeListener.onModelChanged(24,result);
                        }
                        if(((String) args[0]).equals("377")){
                            modelChangeListener.onModelChanged(25,result);
                        }
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/article/lists",map);
                    }

                }
                break;
            }
            // Needs five arguments: grade, gz_subjects, limit, offset and cateid. It posts to
            // course/lists and picks the reply id from gz_subjects in args[1], so the subject
            // string decides which listener branch gets the list. A call with four arguments fails
            // on args[4] before any request is sent.
            case 26:{
                HashMap<String, String> map = new HashMap<>();
                map.put("grade", (String) args[0]);
                map.put("gz_subjects", (String) args[1]);
                map.put("limit", (String) args[2]);
                map.put("offset", (String) args[3]);
                // cateid is the last element here, while in the article/lists cases it is the
                // first. Callers must follow each case's own argument order.
                map.put("cateid",(String) args[4]);

                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/course/lists", map);

                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        // Subject names map to ids 27 through 35. For example, math gives 28 and
                        // biology gives 32, while politics gives 35 and geography gives 34, so the
                        // mapping does not simply follow the order of these tests.
                        if(((String) args[1]).equals("chinese")){
                            modelChangeListener.onModelChanged(27,result);
                        }
                        if(((String) args[1]).equals("math")){
                            modelChangeListener.onModelChanged(28,result);
                        }
                        if(((String) args[1]).equals("english")){
                            modelChangeListener.onModelChanged(29,result);
                        }
                        if(((String) args[1]).equals("physics")){
                            modelChangeListener.onModelChanged(30,result);
                        }
                        if(((String) args[1]).equals("chemistry")){
                            modelChangeListener.onModelChanged(31,result);
                        }
                        if(((String) args[1]).equals("biology")){
                            modelChangeListener.onModelChanged(32,result);
                        }
                        if(((String) args[1]).equals("history")){
                            modelChangeListener.onModelChanged(33,result);
                        }
                        if(((String) args[1]).equals("politics")){
                            // Politics reports under 35 even though it is tested before geography,
                            // which reports under 34. Any listener that keys on these ids must use
                            // this exact pairing.
                            modelChangeListener.onModelChanged(35,result);
                        }
                        if(((String) args[1]).equals("geography")){
                            modelChangeListener.onModelChanged(34,result);
                        }
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/course/lists",map);
                    }

                }
                break;
            }
            // Builds the same five-argument course/lists request as case 26, but answers under 37
            // through 45 instead. Each subject id is exactly ten above its case 26 counterpart,
            // for example math gives 38 and geography gives 44.
            case 36:{
                HashMap<String, String> map = new HashMap<>();
                map.put("grade", (String) args[0]);
                map.put("gz_subjects", (String) args[1]);
                map.put("limit", (String) args[2]);
                map.put("offset", (String) args[3]);
                map.put("cateid",(String) args[4]);

                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/course/lists", map);

                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        // Any gz_subjects value outside the nine names tested here, including a
                        // different letter case such as Math, leaves the parsed result unreported.
                        if(((String) args[1]).equals("chinese")){
                            modelChangeListener.onModelChanged(37,result);
                        }
                        if(((String) args[1]).equals("math")){
                            modelChangeListener.onModelChanged(38,result);
                        }
                        if(((String) args[1]).equals("english")){
                            modelChangeListener.onModelChanged(39,result);
                        }
                        if(((String) args[1]).equals("physics")){
                            modelChangeListener.onModelChanged(40,result);
                        }
                        if(((String) args[1]).equals("chemistry")){
                            modelChangeListener.onModelChanged(41,result);
                        }
                        if(((String) args[1]).equals("biology")){
                            modelChangeListener.onModelChanged(42,result);
                        }
                        if(((String) args[1]).equals("history")){
                            modelChangeListener.onModelChanged(43,result);
                        }
                        if(((String) args[1]).equals("politics")){
                            modelChangeListener.onModelChanged(45,result);
                        }
                        if(((String) args[1]).equals("geography")){
                            modelChangeListener.onModelChanged(44,result);
                        }
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/course/lists",map);
                    }

                }
                break;
            }
            // Needs mid and limit in args[0..1]. It posts to xueba/tuijian and always answers
            // under 51. Case 113 sends the identical request and differs only by answering under
            // 114.
            case 50:{
                HashMap<String, String> map = new HashMap<>();
                map.put("mid", (String) args[0]);
                map.put("limit", (String) args[1]);
                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/xueba/tuijian", map);

                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(51,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/xueba/tuijian",map);
                    }

                }
                break;
            }
            // Needs five arguments: kw, mid, types, limit and offset. It posts to xueba/lists and
            // always answers under 55. Cases 56, 58, 60, 62 and 64 build byte-for-byte the same
            // map and endpoint and differ only in the reply id, so the request id alone decides
            // which listener branch receives the list.
            case 54:{
                HashMap<String, String> map = new HashMap<>();
                map.put("kw",(String) args[0]);
                map.put("mid", (String) args[1]);
                map.put("types", (String) args[2]);
                map.put("limit", (String) args[3]);
                map.put("offset", (String) args[4]);

                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/xueba/lists", map);

                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(55,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/xueba/lists",map);
                    }

                }
                break;
            }
            // Identical request to case 54 (kw, mid, types, limit, offset to xueba/lists),
            // answered under 57.
            case 56:{
                HashMap<String, String> map = new HashMap<>();
                map.put("kw",(String) args[0]);
                map.put("mid", (String) args[1]);
                map.put("types", (String) args[2]);
                map.put("limit", (String) args[3]);
                map.put("offset", (String) args[4]);

                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/xueba/lists", map);

                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(57,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/xueba/lists",map);
                    }

                }
                break;
            }
            // Identical request to case 54, answered under 59. As in every case, a request with
            // fewer than five arguments fails on the first missing index before anything is sent.
            case 58:{
                HashMap<String, String> map = new HashMap<>();
                map.put("kw",(String) args[0]);
                map.put("mid", (String) args[1]);
                map.put("types", (String) args[2]);
                map.put("limit", (String) args[3]);
                map.put("offset", (String) args[4]);

                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/xueba/lists", map);

                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(59,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/xueba/lists",map);
                    }

                }
                break;
            }
            // Identical request to case 54, answered under 61.
            case 60:{
                HashMap<String, String> map = new HashMap<>();
                map.put("kw",(String) args[0]);
                map.put("mid", (String) args[1]);
                map.put("types", (String) args[2]);
                map.put("limit", (String) args[3]);
                map.put("offset", (String) args[4]);

                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/xueba/lists", map);

                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(61,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/xueba/lists",map);
                    }

                }
                break;
            }
            // Identical request to case 54, answered under 63.
            case 62:{
                HashMap<String, String> map = new HashMap<>();
                map.put("kw",(String) args[0]);
                map.put("mid", (String) args[1]);
                map.put("types", (String) args[2]);
                map.put("limit", (String) args[3]);
                map.put("offset", (String) args[4]);

                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/xueba/lists", map);

                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(63,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/xueba/lists",map);
                    }

                }
                break;
            }
            // Identical request to case 54, answered under 65. This is the last of the six
            // xueba/lists variants.
            case 64:{
                HashMap<String, String> map = new HashMap<>();
                map.put("kw",(String) args[0]);
                map.put("mid", (String) args[1]);
                map.put("types", (String) args[2]);
                map.put("limit", (String) args[3]);
                map.put("offset", (String) args[4]);

                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/xueba/lists", map);

                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(65,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/xueba/lists",map);
                    }

                }
                break;
            }
            // Needs only limit in args[0]. It posts to xuekenew/tuijian and answers under 67.
            case 66:{
                HashMap<String, String> map = new HashMap<>();
                map.put("limit", (String) args[0]);
                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/xuekenew/tuijian", map);

                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(67,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/xuekenew/tuijian",map);
                    }

                }
                break;
            }
            // A second parameterless GET, to course/tuijian. It ignores args entirely and answers
            // under 85.
            case 84:{
                String resultJson = NetworkUtil.doGet("https://www.study-platform.example/api.php/course/tuijian");
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(85,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doGet("https://www.study-platform.example/api.php/course/tuijian");
                    }

                }
                break;
            }
            // Needs limit, offset and themeid in args[0..2]. It posts to coursewill/zhiyuan and
            // answers under 97. Cases 98, 100, 102 and 104 send the same request and answer under
            // 99, 101, 103 and 105, so the reply id is always the request id plus one.
            case 96:{
                HashMap<String, String> map = new HashMap<>();
                map.put("limit", (String) args[0]);
                map.put("offset", (String) args[1]);
                map.put("themeid",(String) args[2]);
                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/coursewill/zhiyuan", map);

                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(97,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/coursewill/zhiyuan",map);
                    }

                }
                break;
            }
            // Same coursewill/zhiyuan request as case 96, answered under 99.
            case 98:{
                HashMap<String, String> map = new HashMap<>();
                map.put("limit", (String) args[0]);
                map.put("offset", (String) args[1]);
                map.put("themeid",(String) args[2]);
                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/coursewill/zhiyuan", map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(99,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/coursewill/zhiyuan",map);
                    }

                }
                break;
            }
            // Same coursewill/zhiyuan request as case 96, answered under 101.
            case 100:{
                HashMap<String, String> map = new HashMap<>();
                map.put("limit", (String) args[0]);
                map.put("offset", (String) args[1]);
                map.put("themeid",(String) args[2]);
                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/coursewill/zhiyuan", map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(101,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/coursewill/zhiyuan",map);
                    }

                }
                break;
            }
            // Same coursewill/zhiyuan request as case 96, answered under 103.
            case 102:{
                HashMap<String, String> map = new HashMap<>();
                map.put("limit", (String) args[0]);
                map.put("offset", (String) args[1]);
                map.put("themeid",(String) args[2]);
                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/coursewill/zhiyuan", map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(103,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/coursewill/zhiyuan",map);
                    }

                }
                break;
            }
            // Same coursewill/zhiyuan request as case 96, answered under 105. This is the last of
            // the five variants.
            case 104:{
                HashMap<String, String> map = new HashMap<>();
                map.put("limit", (String) args[0]);
                map.put("offset", (String) args[1]);
                map.put("themeid",(String) args[2]);
                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/coursewill/zhiyuan", map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(105,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/coursewill/zhiyuan",map);
                    }

                }
                break;
            }
            // Sends the same cateid, limit and offset request to article/lists as cases 13 and 19.
            // Unlike those cases, it reports under 109 whatever the cateid is, so no cateid value
            // can leave the result undelivered here.
            case 108:{
                HashMap<String, String> map = new HashMap<>();
                map.put("cateid", (String) args[0]);
                map.put("limit", (String) args[1]);
                map.put("offset", (String) args[2]);
                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/article/lists", map);

                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                            modelChangeListener.onModelChanged(109,result);

                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/article/lists",map);
                    }

                }
                break;
            }

            // Same mid and limit request to xueba/tuijian as case 50, answered under 114 instead
            // of 51.
            case 113:{
                HashMap<String, String> map = new HashMap<>();
                map.put("mid", (String) args[0]);
                map.put("limit", (String) args[1]);
                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/xueba/tuijian", map);

                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                       Result1 result = JSON.parseObject(resultJson,Result1.class);
                       modelChangeListener.onModelChanged(114,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/xueba/tuijian",map);
                    }

                }
                break;
            }
            // Needs limit and offset in args[0..1]. It posts to coursewill/lists, with no themeid,
            // and answers under 120.
            case 119:{
                HashMap<String, String> map = new HashMap<>();
                map.put("limit", (String) args[0]);
                map.put("offset", (String) args[1]);

                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/coursewill/lists",map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(120,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/coursewill/lists",map);
                    }

                }

                break;
            }

            // Needs uid in args[0]. It posts to user/check_user_ssocode and answers under 350.
            // Like every POST case, a short body makes it resend the same uid every 500 ms until a
            // longer body arrives or 50 checks have passed.
            case 349:{
                HashMap<String, String> map = new HashMap<>();
                map.put("uid", (String) args[0]);

                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/user/check_user_ssocode",map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(350,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/user/check_user_ssocode",map);
                    }

                }
                break;

            }
            // Needs uid and mid in args[0..1]. It posts to sthome/myclass and answers under 354.
            case 353:{
                HashMap<String, String> map = new HashMap<>();
                map.put("uid", (String) args[0]);
                map.put("mid",(String) args[1]);

                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/sthome/myclass",map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(354,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/sthome/myclass",map);
                    }

                }
                break;

            }
            // Needs uid, limit and offset. It posts to sthome/lookrecord and answers under 360.
            // Case 361 sends the same request and answers under 362.
            case 359:{
                HashMap<String, String> map = new HashMap<>();
                map.put("uid", (String) args[0]);
                map.put("limit", (String) args[1]);
                map.put("offset", (String) args[2]);

                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/sthome/lookrecord",map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(360,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/sthome/lookrecord",map);
                    }

                }
                break;

            }
            // Same sthome/lookrecord request as case 359, answered under 362.
            case 361:{
                HashMap<String, String> map = new HashMap<>();
                map.put("uid", (String) args[0]);
                map.put("limit", (String) args[1]);
                map.put("offset", (String) args[2]);

                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/sthome/lookrecord",map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(362,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/sthome/lookrecord",map);
                    }

                }
                break;

            }
            // Needs uid only. It posts to sthome/totletimes and answers under 364.
            case 363:{
                HashMap<String, String> map = new HashMap<>();
                map.put("uid", (String) args[0]);

                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/sthome/totletimes",map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(364,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/sthome/totletimes",map);
                    }

                }
                break;

            }
            // Needs uid, mid, limit and offset in that order. It posts to sthome/vocollect and
            // answers under 368. Case 369 differs only by answering under 370.
            case 367:{
                HashMap<String, String> map = new HashMap<>();
                map.put("uid", (String) args[0]);
                map.put("mid",(String) args[1]);
                map.put("limit", (String) args[2]);
                map.put("offset", (String) args[3]);

                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/sthome/vocollect", map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(368,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/sthome/vocollect",map);
                    }

                }
                break;
            }
            // Same sthome/vocollect request as case 367, answered under 370.
            case 369:{
                HashMap<String, String> map = new HashMap<>();
                map.put("uid", (String) args[0]);
                map.put("mid",(String) args[1]);
                map.put("limit", (String) args[2]);
                map.put("offset", (String) args[3]);

                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/sthome/vocollect", map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(370,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/sthome/vocollect",map);
                    }

                }
                break;

            }
            // Needs one argument, stored under the key id. It posts to tiku/type2 and answers
            // under 374.
            case 373:{
                HashMap<String, String> map = new HashMap<>();
                map.put("id", (String) args[0]);

                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tiku/type2", map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(374,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tiku/type2",map);
                    }

                }
                break;

            }
            // Needs tyid and typeleve in args[0..1]. It posts to tiku/similarti and answers under
            // 388.
            case 387:{
                HashMap<String, String> map = new HashMap<>();
                map.put("tyid",(String) args[0]);           //题型id
                map.put("typeleve",(String) args[1]);  //题型级别

                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tiku/similarti", map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(388,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tiku/similarti",map);
                    }

                }
                break;

            }
            // Needs uid, tid and myanswer. It posts to tiku/make_ti and answers under 390. Each
            // resend posts the same three values again, so if an earlier attempt reached the
            // server but came back with 10 characters or less, the same answer is sent more than
            // once.
            case 389:{
                HashMap<String, String> map = new HashMap<>();
                map.put("uid",(String) args[0]);  //用户id
                map.put("tid", (String) args[1]);
                map.put("myanswer",(String) args[2]);

                // myanswer is passed through exactly as given. Nothing here checks or changes its
                // content before posting.
                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tiku/make_ti", map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(390,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tiku/make_ti",map);
                    }

                }
                break;

            }
            // Needs five arguments: uid, xkid, limit, offset and stu. It posts to tiku/errorbook
            // and answers under 392. Case 395 sends the same request and answers under 396.
            case 391:{
                HashMap<String, String> map = new HashMap<>();
                map.put("uid", (String) args[0]);
                map.put("xkid",(String) args[1]);
                map.put("limit", (String) args[2]);
                map.put("offset", (String) args[3]);
                map.put("stu", (String) args[4]);

                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tiku/errorbook", map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(392,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tiku/errorbook",map);
                    }

                }
                break;

            }
            // Needs one argument, stored under the key id. It posts to tiku/del_error_ti and
            // answers under 394. A resend repeats the same id.
            case 393:{
                HashMap<String, String> map = new HashMap<>();
                map.put("id", (String) args[0]);

                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tiku/del_error_ti", map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(394,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tiku/del_error_ti",map);
                    }

                }
                break;

            }
            // Same five-argument tiku/errorbook request as case 391, answered under 396.
            case 395:{
                HashMap<String, String> map = new HashMap<>();
                map.put("uid", (String) args[0]);
                map.put("xkid",(String) args[1]);
                map.put("limit", (String) args[2]);
                map.put("offset", (String) args[3]);
                map.put("stu", (String) args[4]);

                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tiku/errorbook", map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(396,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tiku/errorbook",map);
                    }

                }
                break;

            }
            // Needs uid, xkid, limit and offset. It posts to tiku/collects and answers under 398.
            // Case 399 differs only by answering under 400.
            case 397:{
                HashMap<String, String> map = new HashMap<>();
                map.put("uid", (String) args[0]);
                map.put("xkid",(String) args[1]);
                map.put("limit", (String) args[2]);
                map.put("offset", (String) args[3]);

                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tiku/collects", map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(398,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tiku/collects",map);
                    }

                }
                break;

            }
            // Same tiku/collects request as case 397, answered under 400.
            case 399:{
                HashMap<String, String> map = new HashMap<>();
                map.put("uid", (String) args[0]);
                map.put("xkid",(String) args[1]);
                map.put("limit", (String) args[2]);
                map.put("offset", (String) args[3]);

                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tiku/collects", map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(400,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tiku/collects",map);
                    }

                }
                break;

            }
            // Needs uid, xkid, limit and offset. It posts to tiku/records and answers under 402.
            // Case 403 differs only by answering under 404.
            case 401:{
                HashMap<String, String> map = new HashMap<>();
                map.put("uid", (String) args[0]);
                map.put("xkid",(String) args[1]);
                map.put("limit", (String) args[2]);
                map.put("offset", (String) args[3]);

                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tiku/records", map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(402,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tiku/records",map);
                    }

                }
                break;

            }
            // Same tiku/records request as case 401, answered under 404.
            case 403:{
                HashMap<String, String> map = new HashMap<>();
                map.put("uid", (String) args[0]);
                map.put("xkid",(String) args[1]);
                map.put("limit", (String) args[2]);
                map.put("offset", (String) args[3]);

                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tiku/records", map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(404,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tiku/records",map);
                    }

                }
                break;

            }

            // Needs uid, classid and schoolid in args[0..2]. It posts to sthome/studyrank and
            // answers under 426.
            case 425:{
                HashMap<String, String> map = new HashMap<>();
                map.put("uid", (String) args[0]);
                map.put("classid",(String) args[1]);
                map.put("schoolid",(String) args[2]);

                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/sthome/studyrank", map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(426,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/sthome/studyrank",map);
                    }

                }
                break;
            }
            // Needs limit, offset and kw, with kw last, unlike the xueba/lists cases where it
            // comes first. It posts to baokao/lists and answers under 428. Case 429 sends the same
            // request and answers under 430.
            case 427:{
                HashMap<String, String> map = new HashMap<>();
                map.put("limit", (String) args[0]);
                map.put("offset", (String) args[1]);
                map.put("kw", (String) args[2]);
                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/baokao/lists", map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(428,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/baokao/lists",map);
                    }

                }
                break;
            }
            // Same baokao/lists request as case 427, answered under 430.
            case 429:{
                HashMap<String, String> map = new HashMap<>();
                map.put("limit", (String) args[0]);
                map.put("offset", (String) args[1]);
                map.put("kw", (String) args[2]);
                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/baokao/lists", map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(430,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/baokao/lists",map);
                    }

                }
                break;
            }
            // Needs uid, id, mid and subject in args[0..3]. It posts to tchome/delhomework and
            // answers under 454. Each resend repeats the same four values.
            case 453:{
                HashMap<String, String> map = new HashMap<>();
                map.put("uid", (String) args[0]);
                map.put("id", (String) args[1]);
                map.put("mid", (String) args[2]);
                map.put("subject", (String) args[3]);
                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tchome/delhomework", map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(454,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tchome/delhomework",map);
                    }

                }
                break;
            }
            // Needs five arguments: uid, themeid, cid, mid and subject. It posts to
            // tchome/addhomework and answers under 456. A resend after a short reply posts the
            // same five values again.
            case 455:{
                HashMap<String, String> map = new HashMap<>();
                map.put("uid", (String) args[0]);
                map.put("themeid", (String) args[1]);
                map.put("cid", (String) args[2]);
                map.put("mid", (String) args[3]);
                map.put("subject", (String) args[4]);
                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tchome/addhomework", map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged( 456,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tchome/addhomework",map);
                    }

                }
                break;
            }
            // Needs tpid_1 in args[0]. It posts to tchome/alltikutype and answers under 462.
            case 461:{
                HashMap<String, String> map = new HashMap<>();
                map.put("tpid_1", (String) args[0]);
                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tchome/alltikutype", map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson, Result1.class);
                        modelChangeListener.onModelChanged(462, result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tchome/alltikutype",map);
                    }

                }
                break;
            }
            // Takes the most arguments of any case, seven: uid, tpid_1, tyid, tlev, level, limit
            // and offset. With six or fewer, the cast of args[6] throws before any request is
            // sent. It posts to tchome/tiku and answers under 464. Case 465 differs only by
            // answering under 466.
            case 463:{
                HashMap<String, String> map = new HashMap<>();
                map.put("uid", (String) args[0]);
                map.put("tpid_1", (String) args[1]);
                map.put("tyid", (String) args[2]);
                map.put("tlev", (String) args[3]);
                map.put("level", (String) args[4]);
                map.put("limit", (String) args[5]);
                // offset is the seventh element, index 6. Adding or reordering a parameter shifts
                // every later index that callers must supply.
                map.put("offset", (String) args[6]);
                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tchome/tiku", map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(464,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tchome/tiku",map);
                    }

                }
                break;
            }
            // Same seven-argument tchome/tiku request as case 463, answered under 466.
            case 465:{
                HashMap<String, String> map = new HashMap<>();
                map.put("uid", (String) args[0]);
                map.put("tpid_1", (String) args[1]);
                map.put("tyid", (String) args[2]);
                map.put("tlev", (String) args[3]);
                map.put("level", (String) args[4]);
                map.put("limit", (String) args[5]);
                map.put("offset", (String) args[6]);
                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tchome/tiku", map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(466,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tchome/tiku",map);
                    }

                }
                break;
            }
            // Needs uid, limit and offset. It posts to tchome/tkhomework and answers under 468.
            case 467:{
                HashMap<String, String> map = new HashMap<>();
                map.put("uid", (String) args[0]);
                map.put("limit", (String) args[1]);
                map.put("offset", (String) args[2]);
                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tchome/tkhomework", map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(468,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tchome/tkhomework",map);
                    }

                }
                break;
            }
            // Needs six arguments: subject, provinceid, grade, cateid, limit and offset. It posts
            // to tchome/exam and answers under 470. Case 471 differs only by answering under 472.
            case 469:{
                HashMap<String, String> map = new HashMap<>();
                map.put("subject", (String) args[0]);
                map.put("provinceid", (String) args[1]);
                map.put("grade", (String) args[2]);
                map.put("cateid", (String) args[3]);
                map.put("limit", (String) args[4]);
                map.put("offset", (String) args[5]);
                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tchome/exam", map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(470,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tchome/exam",map);
                    }

                }
                break;
            }
            // Same six-argument tchome/exam request as case 469, answered under 472.
            case 471:{
                HashMap<String, String> map = new HashMap<>();
                map.put("subject", (String) args[0]);
                map.put("provinceid", (String) args[1]);
                map.put("grade", (String) args[2]);
                map.put("cateid", (String) args[3]);
                map.put("limit", (String) args[4]);
                map.put("offset", (String) args[5]);
                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tchome/exam", map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(472,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tchome/exam",map);
                    }

                }
                break;
            }
            // Needs uid, mid, subject and state in args[0..3]. It posts to tchome/getclassrecord
            // and answers under 474.
            case 473:{
                HashMap<String, String> map = new HashMap<>();
                map.put("uid", (String) args[0]);
                map.put("mid", (String) args[1]);
                map.put("subject", (String) args[2]);
                map.put("state", (String) args[3]);
                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tchome/getclassrecord", map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(474,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tchome/getclassrecord",map);
                    }

                }
                break;
            }
            // Needs mid and schoolid. It posts to tchome/getgraderecord and answers under 476.
            case 475:{
                HashMap<String, String> map = new HashMap<>();
                map.put("mid", (String) args[0]);
                map.put("schoolid", (String) args[1]);

                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tchome/getgraderecord", map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(476,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/tchome/getgraderecord",map);
                    }

                }
                break;
            }
            // The third parameterless GET, to common/androidedition. It ignores args and answers
            // under 494, with the same 50-check, 500 ms resend loop as the POST cases.
            case 493:{

                String resultJson = NetworkUtil.doGet("https://www.study-platform.example/api.php/common/androidedition");
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(494,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doGet("https://www.study-platform.example/api.php/common/androidedition");
                    }

                }
                break;
            }
            // Needs totime and cardtype in args[0..1]. It posts to score/restrict and answers
            // under 506.
            case 505:{
                HashMap<String, String> map = new HashMap<>();
                map.put("totime", (String) args[0]);
                map.put("cardtype", (String) args[1]);
                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/score/restrict",map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(506,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/score/restrict",map);
                    }

                }
                break;
            }

            // Needs provincename in args[0]. It posts to score/is_newgaokao and answers under 528.
            case 527:{
                HashMap<String, String> map = new HashMap<>();
                map.put("provincename", (String) args[0]);
                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/score/is_newgaokao",map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(528,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/score/is_newgaokao",map);
                    }

                }
                break;
            }
            // Needs uid, document_id, subject_id and document_type_id. It posts to
            // document/adddown and answers under 558. A resend posts the same four values again.
            case 557:{
                HashMap<String, String> map = new HashMap<>();
                map.put("uid", (String) args[0]);
                map.put("document_id", (String) args[1]);
                map.put("subject_id", (String) args[2]);
                map.put("document_type_id", (String) args[3]);
                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/document/adddown",map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(558,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/document/adddown",map);
                    }

                }
                break;
            }
            // Takes the same four arguments as case 557, but posts them to document/update_collect
            // and answers under 560.
            case 559:{
                HashMap<String, String> map = new HashMap<>();
                map.put("uid", (String) args[0]);
                map.put("document_id", (String) args[1]);
                map.put("subject_id", (String) args[2]);
                map.put("document_type_id", (String) args[3]);
                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/document/update_collect", map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(560,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/document/update_collect",map);
                    }

                }
                break;
            }
            // Needs five arguments: uid, subject_id, document_type_id, limit and offset. It posts
            // to document/collectlists and answers under 562. Case 563 differs only by answering
            // under 564.
            case 561:{
                HashMap<String, String> map = new HashMap<>();
                map.put("uid", (String) args[0]);
                map.put("subject_id", (String) args[1]);
                map.put("document_type_id", (String) args[2]);
                map.put("limit", (String) args[3]);
                map.put("offset", (String) args[4]);
                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/document/collectlists", map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(562,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/document/collectlists",map);
                    }

                }
                break;
            }
            // Same document/collectlists request as case 561, answered under 564.
            case 563:{
                HashMap<String, String> map = new HashMap<>();
                map.put("uid", (String) args[0]);
                map.put("subject_id", (String) args[1]);
                map.put("document_type_id", (String) args[2]);
                map.put("limit", (String) args[3]);
                map.put("offset", (String) args[4]);
                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/document/collectlists", map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(564,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/document/collectlists",map);
                    }

                }
                break;
            }
            // Takes the same five-argument shape as case 561, but posts to document/downlists and
            // answers under 566. Case 567 differs only by answering under 568.
            case 565:{
                HashMap<String, String> map = new HashMap<>();
                map.put("uid", (String) args[0]);
                map.put("subject_id", (String) args[1]);
                map.put("document_type_id", (String) args[2]);
                map.put("limit", (String) args[3]);
                map.put("offset", (String) args[4]);
                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/document/downlists", map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(566,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/document/downlists",map);
                    }

                }
                break;
            }
            // Same document/downlists request as case 565, answered under 568.
            case 567:{
                HashMap<String, String> map = new HashMap<>();
                map.put("uid", (String) args[0]);
                map.put("subject_id", (String) args[1]);
                map.put("document_type_id", (String) args[2]);
                map.put("limit", (String) args[3]);
                map.put("offset", (String) args[4]);
                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/document/downlists", map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(568,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/document/downlists",map);
                    }

                }
                break;
            }
            // Needs uid, document_id, subject_id and document_type_id. It posts to
            // document/deldown and answers under 570.
            case 569:{
                HashMap<String, String> map = new HashMap<>();
                map.put("uid", (String) args[0]);
                map.put("document_id", (String) args[1]);
                map.put("subject_id", (String) args[2]);
                map.put("document_type_id", (String) args[3]);
                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/document/deldown", map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(570,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/document/deldown",map);
                    }

                }
                break;
            }
            // Needs days and mid in args[0..1]. It posts to campnew/lists and answers under 572.
            // As the last case, its closing break simply ends the switch, and an id matching none
            // of the cases leaves handleMessage without any request or callback.
            case 571:{
                HashMap<String, String> map = new HashMap<>();
                map.put("days", (String) args[0]);
                map.put("mid", (String) args[1]);
                String resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/campnew/lists", map);
                for(int i = 0;i<50;i++){
                    if(resultJson.length()>10){
                        Result1 result = JSON.parseObject(resultJson,Result1.class);
                        modelChangeListener.onModelChanged(572,result);
                        break;
                    }else {
                        if(i==49)break;
                        SystemClock.sleep(500);
                        System.out.println("继续发送");
                        resultJson = NetworkUtil.doPost("https://www.study-platform.example/api.php/campnew/lists",map);
                    }

                }
                // Once the retry loop has ended, either by a callback or by 50 failed checks, this
                // break returns from handleMessage. No further work is done after the switch.
                break;
            }



        }
    }


}
