package com.example.sxzd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Active.MainActivity;
import com.example.sxzd.Fragment.Mycour1Fragment;
import com.example.sxzd.Fragment.Mycour2Fragment;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.network.NetworkUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

/** Student centre: the class, homework and courses of a student. */
public class StudentTest extends AppTest {

    /** Signs in as the seeded user with the given card (cardtype 1 a student's) and level. */
    private void signIn(int cardtype, int level) {
        JSONObject user = server.store.first("user", u -> u.getIntValue("id") == 1);
        user.put("cardtype", cardtype);
        user.put("level", level);
        Result1 reply = JSON.parseObject(post("user/login", "username", "13800000001", "password", "123456"), Result1.class);
        ((SXZDApplication) RuntimeEnvironment.getApplication()).setRloginResult(JSON.parseObject(reply.getData(), RLoginResult.class));
    }

    private static String post(String path, String... form) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < form.length; i += 2) map.put(form[i], form[i + 1]);
        return NetworkUtil.doPost("https://x.example/api.php/" + path, map);
    }

    /** The me tab of a new MainActivity, with its study-centre entry tapped. */
    private static MainActivity tapCentre() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView1)).setSelectedItemId(R.id.item5);
        waitFor("me tab", () -> main.findViewById(R.id.five_xuesheng) != null);
        main.findViewById(R.id.five_xuesheng).performClick();
        return main;
    }

    private static Activity centre() {
        return follow(tapCentre());
    }

    private static boolean shows(Activity a, String what) {
        return screenText(a).replaceAll("\\s+", " ").contains(what);
    }

    /** On the join screen, asks to join the seeded class 2022年2班 under the head teacher's name given. */
    private static void ask(Activity join, String teacher) {
        join.findViewById(R.id.imageView102).performClick();
        pick("2022年2班");
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.editText19)).setText(teacher);
        popup.findViewById(R.id.textView547).performClick();
    }

    /** The student asks to join the seeded class (teacher 王老师) and waits; the teacher's approval makes it show with its ranks. */
    @Test
    public void joinsAClass() {
        signIn(1, 1);
        Activity centre = centre();
        waitFor("not in a class", () -> shows(centre, "您还未加入班级"));
        centre.findViewById(R.id.textView369).performClick();
        ask(follow(centre), "王老师");
        waitFor("request sent", () -> dialogText().contains("班主任审核中"));
        Activity waiting = centre();
        // While the request waits, the class shows without the join link and without ranks.
        waitFor("waiting state", () -> shows(waiting, "2022年2班"));
        settle();
        assertTrue(!shows(waiting, "点击加入") && !shows(waiting, "名"));
        // The teacher (uid 9) approves the request.
        post("tchome/stuapplyedit", "id", server.store.first("tchome_apply", a -> a.getString("uid").equals("1")).getString("id"), "mid", "1");
        Activity again = centre();
        // Seeded classmates have one right answer (赵同学) and none (钱同学): the student shares second place.
        waitFor("class and ranks", () -> shows(again, "2022年2班") && shows(again, "2名"));
    }

    /** The student (uid 1) in the seeded class of 王老师 (uid 9), who assigns homework: questions 1 and 2, paper 1, course 1. */
    private void assignHomework() {
        server.store.insert("tchome_student", JSON.parseObject("{\"classid\":\"1\",\"uid\":\"1\",\"stname\":\"张同学\",\"classno\":\"03\"}"));
        String today = LocalDate.now().toString(), later = LocalDate.now().plusDays(3).toString();
        post("tchome/addhomework", "uid", "9", "mid", "20", "cid", "1", "themeid", "0", "subject", "1");
        post("tchome/addhomework", "uid", "9", "mid", "20", "cid", "2", "themeid", "0", "subject", "1");
        post("tchome/assignhomework", "uid", "9", "classid", "1", "mid", "20", "subject", "1", "title", "词语练习", "starttime", today, "endtime", later);
        post("tchome/assignhomework", "uid", "9", "classid", "1", "mid", "21", "subject", "chinese", "examid", "1", "title", "语文模拟卷", "starttime", today, "endtime", later);
        post("tchome/addhomework", "uid", "9", "mid", "1", "cid", "2", "themeid", "1", "subject", "chinese");
        post("tchome/assignhomework", "uid", "9", "classid", "1", "mid", "1", "subject", "chinese", "title", "诗词视频", "starttime", today, "endtime", later);
    }

    /** The homework list, opened from the study centre's 我的作业 tile. */
    private static Activity homework() {
        Activity centre = centre();
        centre.findViewById(R.id.layout1).performClick();
        Activity list = follow(centre);
        waitFor("homework", () -> ((ListView) list.findViewById(R.id.listView)).getAdapter() != null);
        return list;
    }

    /** Taps the action of the homework row titled title; returns the screen it opens. */
    private static <T extends Activity> T doHomework(Activity list, String title) {
        ListView rows = list.findViewById(R.id.listView);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (text(row).contains(title)) row.findViewById(R.id.textView522).performClick();
        }
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Ticks the first choice of each of the two questions of a quiz, lets its clock run and hands it in. */
    private static void handIn(Activity quiz) {
        ListView questions = quiz.findViewById(R.id.lisview);
        waitFor("questions", () -> questions.getAdapter() != null && questions.getAdapter().getCount() == 2);
        for (int i = 0; i < 2; i++) ((CheckBox) questions.getAdapter().getView(i, null, questions).findViewById(R.id.id_checkbox_1)).setChecked(true);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        quiz.findViewById(R.id.textView466).performClick();
    }

    /** Question homework the teacher assigned is answered, scored and explained; the paper and the videos open. */
    @Test
    public void doesHomework() {
        assignHomework();
        signIn(1, 1);
        Activity list = homework();
        assertEquals(3, ((ListView) list.findViewById(R.id.listView)).getAdapter().getCount());
        Activity quiz = doHomework(list, "词语练习");
        handIn(quiz);
        waitFor("result screen", () -> shadowOf(quiz).peekNextStartedActivity() != null);
        Activity result = follow(quiz);
        waitFor("score", () -> shows(result, "正确率:50%"));
        result.getWindow().getDecorView().findViewWithTag("1").performClick();
        Activity detail = follow(result);
        waitFor("the second question", () -> shows(detail, "正确答案:B") && shows(detail, "我的答案:A"));
        // The paper and the videos of the other homework.
        Activity paper = doHomework(list, "语文模拟卷");
        waitFor("paper", () -> shows(paper, "语文模拟卷"));
        paper.findViewById(R.id.textView537).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url").endsWith("/uploads/exam/chinese-2026.pdf"));
        waitFor("paper taken", () -> server.store.where("tchome_hwstudent", x -> x.getString("uid").equals("1") && x.getString("isda").equals("1")).size() == 2);
        Activity videos = doHomework(list, "诗词视频");
        ListView lessons = videos.findViewById(R.id.listmodel);
        waitFor("videos", () -> lessons.getAdapter() != null && text(lessons.getAdapter().getView(0, null, lessons)).contains("古诗词鉴赏"));
        lessons.performItemClick(null, 0, 0);
        Intent player = shadowOf(videos).getNextStartedActivity();
        assertEquals("1", player.getStringExtra("themeid"));
        assertEquals("2", player.getStringExtra("tongjiID"));
    }

    /** Chooses an entry (kind or status) of the homework list's filter. */
    private static void filter(Activity list, int entry, int rows) {
        list.findViewById(R.id.textView523).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        waitFor(rows + " rows", () -> ((ListView) list.findViewById(R.id.listView)).getAdapter().getCount() == rows);
    }

    /** The list's kind and status filters; from a list opened before, answers are refused after the end and a second time. */
    @Test
    public void homeworkRules() {
        assignHomework();
        signIn(1, 1);
        Activity list = homework();
        filter(list, R.id.textView527, 1); // questions
        filter(list, R.id.textView533, 0); // ended
        filter(list, R.id.textView532, 1); // running
        Activity first = doHomework(list, "词语练习"), second = doHomework(list, "词语练习");
        JSONObject hw = server.store.first("tchome_homework", h -> h.getString("title").equals("词语练习"));
        String end = hw.getString("endtime");
        hw.put("endtime", "1000");
        handIn(first);
        settle();
        assertEquals(null, shadowOf(first).peekNextStartedActivity());
        hw.put("endtime", end);
        first.findViewById(R.id.textView466).performClick();
        waitFor("result screen", () -> shadowOf(first).getNextStartedActivity() != null);
        handIn(second);
        settle();
        assertEquals(null, shadowOf(second).peekNextStartedActivity());
        assertEquals(2, server.store.where("tchome_answer", a -> a.getString("uid").equals("1")).size());
    }

    /** The fragment of the given type on the screen a. */
    private static <F extends Fragment> F fragment(FragmentActivity a, Class<F> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getSimpleName());
    }

    /** The rows of a list with a header or footer (0 before it has any). */
    private static int count(ListView list) {
        return list.getAdapter() == null ? 0 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** What a list's rows show, joined. */
    private static String shown(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) sb.append(text(list.getAdapter().getView(i, null, list)));
        return sb.toString();
    }

    /** What a list's rows carry in "info", joined. */
    private static String infos(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) sb.append(list.getAdapter().getItem(i) == null ? "" : JSON.toJSONString(list.getAdapter().getItem(i)));
        return sb.toString();
    }

    /** My courses: what the student watched (the players' reports), the total time and ranks; the favourites by kind. */
    @Test
    public void myCourses() {
        server.store.insert("tchome_student", JSON.parseObject("{\"classid\":\"1\",\"uid\":\"1\",\"stname\":\"张同学\",\"classno\":\"03\"}"));
        signIn(1, 1);
        // A 生涯讲堂 video (认识自己) and a new-textbook lesson (集合的概念), as their players report and star them.
        post("statistics/video", "subject", "", "type", "2", "themeid", "1", "vid", "2", "time", "5", "uid", "1", "realname", "张同学");
        post("statistics/video", "subject", "", "type", "9", "themeid", "2", "vid", "201", "time", "5", "uid", "1", "realname", "张同学");
        post("sthome/video_collect_edit", "uid", "1", "type", "2", "vid", "2");
        post("sthome/video_collect_edit", "uid", "1", "type", "9", "vid", "102");
        post("statistics/video", "subject", "chinese", "type", "1", "themeid", "1", "vid", "1", "time", "130", "uid", "1", "realname", "张同学");
        post("statistics/video", "subject", "", "type", "7", "themeid", "", "vid", "1", "time", "20", "uid", "1", "realname", "张同学");
        post("sthome/video_collect_edit", "uid", "1", "type", "1", "vid", "1");
        post("sthome/video_collect_edit", "uid", "1", "type", "7", "vid", "1");
        Activity centre = centre();
        centre.findViewById(R.id.layout2).performClick();
        FragmentActivity courses = follow(centre);
        Mycour1Fragment record = fragment(courses, Mycour1Fragment.class);
        ListView watched = record.getView().findViewById(R.id.listmodel);
        waitFor("watch record", () -> infos(watched).contains("高一语文同步精讲") && infos(watched).contains("数学压轴题的三步拆解")
                && text(watched).contains("3分钟") && text(watched).contains("2名") && shown(watched).contains("认识自己：兴趣与能力")
                && shown(watched).contains("人教A版高中数学必修第一册"));
        watched.performItemClick(null, 2, 2);
        Intent player = shadowOf(courses).getNextStartedActivity();
        assertEquals("com.example.sxzd.Active.Weiclass_videoActivity", player.getComponent().getClassName());
        assertEquals("v101", player.getStringExtra("VID"));
        assertEquals("1", player.getStringExtra("tongjiID"));
        watched.performItemClick(null, 4, 4);
        Intent lecture = shadowOf(courses).getNextStartedActivity();
        assertEquals("4 认识自己：兴趣与能力", lecture.getStringExtra("ID") + " " + lecture.getStringExtra("name"));
        ((ViewPager) courses.findViewById(R.id.zixun_viewpager)).setCurrentItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Mycour2Fragment favourites = fragment(courses, Mycour2Fragment.class);
        ListView kept = favourites.getView().findViewById(R.id.listmodel);
        waitFor("favourites", () -> infos(kept).contains("高一语文同步精讲") && infos(kept).contains("数学压轴题的三步拆解")
                && shown(kept).contains("认识自己：兴趣与能力") && shown(kept).contains("人教版高中语文必修上册"));
        kept.performItemClick(null, 3, 3);
        assertEquals("1", shadowOf(courses).getNextStartedActivity().getStringExtra("VID"));
        favourites.getView().findViewById(R.id.textView417).performClick();
        waitFor("学霸讲方法 only", () -> !infos(kept).contains("高一语文同步精讲") && infos(kept).contains("数学压轴题的三步拆解"));
    }

    /** The tiles 我的题库, 我的测评 and 我的志愿 open the student's own wrong answers, assessments and favourite volunteers. */
    @Test
    public void ownRecordsTiles() {
        signIn(1, 1);
        post("tiku/make_answer", "uid", "1", "id", "1011", "tid", "1|3", "myanswer", "A|A", "ny", "1", "times", "00:01:00");
        post("ceping/hldupdate", "answer", "1/1/1/0/0/0/0/0/0/0/0/0/0", "uid", "1");
        post("ceping/mbtiupdate", "answer", "E/E/E/S/S/S/T/T/T/J/J/J", "uid", "1");
        post("score/collectadd", "id", "1", "uid", "1", "provinceid", "1");
        Activity centre = centre();
        centre.findViewById(R.id.layout3).performClick();
        FragmentActivity tiku = follow(centre);
        ListView wrong = tiku.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.listmodel);
        waitFor("wrong-answer book", () -> count(wrong) == 1);
        centre.findViewById(R.id.layout4).performClick();
        Activity ceping = follow(centre);
        waitFor("assessment", () -> shows(ceping, "专业取向测评"));
        centre.findViewById(R.id.layout5).performClick();
        Activity volunteers = follow(centre);
        ListView kept = volunteers.findViewById(R.id.listmodel);
        waitFor("favourite volunteers", () -> count(kept) == 1);
    }

    /** The entry is a student's; the join checks the head teacher's name, refuses a second request and a school without classes. */
    @Test
    public void joinRules() {
        signIn(0, 1);
        MainActivity main = tapCentre();
        waitFor("refusal", () -> dialogText().contains("您没有权限"));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        // A wrong head teacher's name sends no request; once one is sent, the same screen sends no second.
        signIn(1, 1);
        Activity join = Robolectric.buildActivity(com.example.sxzd.Active.JiarubanjiActivity.class).setup().get();
        ask(join, "李老师");
        settle();
        assertEquals("", dialogText());
        assertEquals(null, server.store.first("tchome_apply", a -> a.getString("uid").equals("1")));
        ask(join, "王老师");
        waitFor("request sent", () -> dialogText().contains("班主任审核中"));
        ShadowDialog.getLatestDialog().dismiss();
        ask(join, "王老师");
        settle();
        assertEquals("", dialogText());
        assertEquals(1, server.store.where("tchome_apply", a -> a.getString("uid").equals("1")).size());
        // A school with no class: the join screen tells the student to ask the head teacher.
        server.store.first("user", u -> u.getIntValue("id") == 1).put("schoolid", "2");
        signIn(1, 1);
        Activity other = Robolectric.buildActivity(com.example.sxzd.Active.JiarubanjiActivity.class).setup().get();
        other.findViewById(R.id.imageView102).performClick();
        waitFor("no class", () -> dialogText().contains("请联系班主任添加"));
    }
}
