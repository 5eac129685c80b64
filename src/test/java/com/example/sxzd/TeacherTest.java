/*
 * Robolectric tests of the teacher centre, run against the server's in-memory store through
 * NetworkUtil. Helpers prepare state in a fixed order: signIn first sets the card fields and
 * stores the login result on the application, then makeClass, apply, assign and result add rows.
 * Only after that are screens opened from the me tab, each one reached by following the intent the
 * previous click started. Assertions read screen text, dialogs, popup WebViews and the store rows
 * left behind. homeworkDone builds one shared data set, with three homeworks of different kinds
 * and two students' results, that both the records test and the reports test read.
 */
package com.example.sxzd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Active.JiaoshishitiActivity;
import com.example.sxzd.Active.JiaoshituibanActivity;
import com.example.sxzd.Active.JiaoshixueshengshenqingActivity;
import com.example.sxzd.Active.MainActivity;
import com.example.sxzd.Active.TianxiexinxiActivity;
import com.example.sxzd.Active.XueqingActivity;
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
import java.util.List;
import java.util.Map;

/** Teacher centre: the class, join and leave requests, homework, records and reports. */
public class TeacherTest extends AppTest {

    /** Signs in as the seeded user, made a teacher (a teacher's card: cardtype 0, level 1) or not. */
    private void signIn(boolean teacher) {
        // User 1 gets this real name, so the created class records 李老师 as its teacher.
        server.store.first("user", u -> u.getIntValue("id") == 1).put("realname", "李老师");
        signIn("13800000001", teacher);
    }

    /** Signs in with a seeded account, made a teacher or not. */
    private void signIn(String phone, boolean teacher) {
        // Card type 0 with level 1 is the teacher case used throughout; level 0 is the non-teacher
        // case that the centre refuses.
        JSONObject user = server.store.first("user", u -> u.getString("username").equals(phone));
        user.put("cardtype", 0);
        user.put("level", teacher ? 1 : 0);
        Map<String, String> form = new HashMap<>();
        form.put("username", phone);
        form.put("password", "123456");
        // Logs in over HTTP and saves the parsed RLoginResult on SXZDApplication, so activities
        // built later see this user as signed in.
        Result1 reply = JSON.parseObject(NetworkUtil.doPost("https://x.example/api.php/user/login", form), Result1.class);
        ((SXZDApplication) RuntimeEnvironment.getApplication()).setRloginResult(JSON.parseObject(reply.getData(), RLoginResult.class));
    }

    /** The me tab of a new MainActivity. */
    private static MainActivity meTab() {
        // setup() drives the activity to resumed; selecting item5 switches to the me tab, whose
        // teacher entry may appear only after loading, hence the wait.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView1)).setSelectedItemId(R.id.item5);
        waitFor("me tab", () -> main.findViewById(R.id.five_jiaoshi) != null);
        return main;
    }

    /** The teacher centre, opened from the me tab. */
    private static Activity centre() {
        MainActivity main = meTab();
        main.findViewById(R.id.five_jiaoshi).performClick();
        // The click starts the centre, and follow hands back that started screen for the test to
        // drive.
        return follow(main);
    }

    /** The teacher's class (made as the add-class screen does) with students already in it. */
    private String makeClass(String... students) {
        Map<String, String> form = new HashMap<>();
        form.put("uid", "1");
        // Class name 1 with year 2022 shows on screens as 2022年1班.
        form.put("classname", "1");
        form.put("year", "2022");
        form.put("grade", "高二");
        form.put("schoolid", "1");
        NetworkUtil.doPost("https://x.example/api.php/tchome/addclass", form);
        // Reads the id the server assigned, taking the first class of teacher 1.
        String classid = server.store.first("tchome_class", c -> c.getString("uid").equals("1")).getString("id");
        for (int i = 0; i < students.length; i++) {
            // Student i gets uid 20+i and class number 0(i+1); for example, ("周同学", "吴同学") gives
            // 20/01 and 21/02, which is why later checks expect uids 20 and 21.
            server.store.insert("tchome_student", JSON.parseObject("{\"classid\":\"" + classid + "\",\"uid\":\"" + (20 + i)
                    + "\",\"stname\":\"" + students[i] + "\",\"classno\":\"0" + (i + 1) + "\"}"));
        }
        return classid;
    }

    /** A student's request to the class, as the student side stores it (kind join or leave). */
    private void apply(String classid, String uid, String name, String kind) {
        // mid is 2 for a join request and 4 for a leave request; the tests later count a join as
        // decided once its mid is no longer 2, and expect a rejected leave to hold 3.
        server.store.insert("tchome_apply", JSON.parseObject("{\"classid\":\"" + classid + "\",\"uid\":\"" + uid + "\",\"stname\":\""
                + name + "\",\"classno\":\"09\",\"yzinfo\":\"" + name + "\",\"addtime\":\"1767225600\",\"kind\":\"" + kind
                + "\",\"mid\":\"" + (kind.equals("join") ? "2" : "4") + "\"}"));
    }

    /** Taps the n-th row (from 0) of a list screen whose list has a header. */
    private static void tapRow(Activity a, int n) {
        ListView list = a.findViewById(R.id.listmodel);
        // Position n+1 skips the header, which sits at position 0.
        list.performItemClick(null, n + 1, n + 1);
    }

    private static boolean shows(Activity a, int id, String what) {
        TextView v = a.findViewById(id);
        // Collapses whitespace runs to single spaces so text broken across lines still matches; a
        // missing view gives false, so a waitFor keeps polling.
        return v != null && String.valueOf(v.getText()).replaceAll("\\s+", " ").contains(what);
    }

    /** Picks a day in the date picker a date field opens. */
    private static void pickDate(Activity a, int field, LocalDate day) {
        a.findViewById(field).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so LocalDate's month 1-12 is shifted down by one.
        d.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From a basket screen: 布置, then the form. */
    private static void publish(Activity basket, String title, String students) {
        // This button opens the assignment form for what is in the basket.
        basket.findViewById(R.id.textView619).performClick();
        fill(follow(basket), title, students);
    }

    /** The assignment form filled in for this week and published. */
    private static void fill(Activity form, String title, String students) {
        // The form is ready once it shows the class's student count; a title is set, then a start
        // date today and an end date one week later, and the publish button is pressed.
        waitFor("the class and its students", () -> shows(form, R.id.textView625, "布置人数: " + students + "人"));
        ((EditText) form.findViewById(R.id.editText23)).setText(title);
        pickDate(form, R.id.editText24, LocalDate.now());
        pickDate(form, R.id.editText25, LocalDate.now().plusDays(7));
        form.findViewById(R.id.textView631).performClick();
        waitFor("published", () -> dialogText().contains("布置成功"));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        // Confirming the success dialog closes the form.
        assertTrue(form.isFinishing());
    }

    /** The one homework stored under title, checked to have reached each student of the class. */
    private JSONObject homework(String title, String... studentUids) {
        JSONObject hw = server.store.first("tchome_homework", h -> h.getString("title").equals(title));
        List<JSONObject> got = server.store.where("tchome_hwstudent", x -> x.getString("hwid").equals(hw.getString("id")));
        // Exactly one tchome_hwstudent row per expected uid; with two students the homework must
        // have reached both and no others.
        assertEquals(studentUids.length, got.size());
        for (String uid : studentUids) assertTrue(got.stream().anyMatch(x -> x.getString("uid").equals(uid)));
        return hw;
    }

    /** Clicks a view of row 0 of an expandable list (a group row, or its child n when n >= 0). */
    private static void tapInList(Activity a, int child, int viewId) {
        ExpandableListView list = a.findViewById(R.id.listView);
        // Gets the row straight from the adapter with no convert view, since the list may not have
        // laid out its children yet.
        View row = child < 0 ? list.getExpandableListAdapter().getGroupView(0, false, null, list)
                : list.getExpandableListAdapter().getChildView(0, child, false, null, list);
        row.findViewById(viewId).performClick();
    }

    /** Posts to the stand-in server as the app does: post("tchome/x", "k1", "v1", ...). */
    private static String post(String action, String... kv) {
        Map<String, String> form = new HashMap<>();
        // kv is read in key/value pairs; an odd length would throw ArrayIndexOutOfBoundsException
        // on the last key.
        for (int i = 0; i < kv.length; i += 2) form.put(kv[i], kv[i + 1]);
        return NetworkUtil.doPost("https://x.example/api.php/" + action, form);
    }

    /** The basket's items (themeid/cid pairs) assigned to the class as mid, for this week. */
    private void assign(String classid, String title, String mid, String subject, String examid, String... items) {
        for (int i = 0; i < items.length; i += 2) {
            // Each themeid/cid pair is added to teacher 1's basket before one assignhomework call
            // publishes the whole basket for today through seven days on.
            post("tchome/addhomework", "uid", "1", "themeid", items[i], "cid", items[i + 1], "mid", mid, "subject", subject);
        }
        post("tchome/assignhomework", "uid", "1", "title", title, "classid", classid, "classname", "1", "starttime",
                LocalDate.now().toString(), "endtime", LocalDate.now().plusDays(7).toString(), "mid", mid, "subject", subject, "examid", examid);
    }

    /** What a student did, stored as the student side stores it: watched (no answer) or answered. */
    private void result(String title, int item, String uid, String answer) {
        String hwid = server.store.first("tchome_homework", h -> h.getString("title").equals(title)).getString("id");
        // item indexes the homework's tchome_hwitem rows in store order.
        String itemid = server.store.where("tchome_hwitem", x -> x.getString("hwid").equals(hwid)).get(item).getString("id");
        JSONObject row = JSON.parseObject("{\"hwid\":\"" + hwid + "\",\"itemid\":\"" + itemid + "\",\"uid\":\"" + uid + "\"}");
        if (answer != null) {
            row.put("answer", answer);
            // Only answer A counts as right; any other answer is stored with right 0.
            row.put("right", answer.equals("A") ? 1 : 0);
        }
        // A null answer records a watch in tchome_look; any other records an answer in
        // tchome_answer.
        server.store.insert(answer == null ? "tchome_look" : "tchome_answer", row);
    }

    /** Questions, videos and a paper assigned to two students; one answered right and watched, one answered wrong. */
    private void homeworkDone() {
        signIn(true);
        String classid = makeClass("周同学", "吴同学");
        // Questions (mid 20, theme 1, cid 1) for the Chinese subject given as 1.
        assign(classid, "字形练习", "20", "1", "", "1", "1");
        // Videos (mid 1) and a paper (mid 21, exam 1); the paper call adds no basket items.
        assign(classid, "诗词预习", "1", "chinese", "", "1", "0");
        assign(classid, "语文模拟", "21", "chinese", "1");
        // Student 20 answers right and student 21 answers wrong; only student 20 watches the
        // videos.
        result("字形练习", 0, "20", "A");
        result("字形练习", 0, "21", "C");
        result("诗词预习", 0, "20", null);
    }

    /** Clicks viewId in row n (from 0) of a list screen's list (no header). */
    private static void tapIn(Activity a, int n, int viewId) {
        ListView list = a.findViewById(R.id.listmodel);
        // This list has no header, so n is used directly as the adapter position.
        list.getAdapter().getView(n, null, list).findViewById(viewId).performClick();
    }

    /** The HTML the latest popup's WebView shows. */
    private static String popupPage() {
        WebView web = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.web);
        // Waits until loadDataWithBaseURL has run, so the page HTML can be read.
        waitFor("popup page", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    private static String lastUrl(View page) {
        return shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl();
    }

    /** The report page a report tab's WebView is sent to after the one it showed before, read from the server. */
    private static String report(View page, String before) {
        WebView web = page.findViewById(R.id.web);
        // A null before accepts the first load; otherwise the wait lasts until the WebView moves
        // to a new URL, which is then fetched with doGet to read the report HTML.
        waitFor("report page", () -> shadowOf(web).getLastLoadedUrl() != null && !shadowOf(web).getLastLoadedUrl().equals(before));
        return NetworkUtil.doGet(shadowOf(web).getLastLoadedUrl());
    }

    private static String text(Activity a, int id) {
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    @Test
    public void teacherCreatesAClassFromTheMeTab() {
        signIn(true);
        Activity centre = centre();
        // A teacher with no class sees the notice on the same view that opens the add-class
        // screen.
        waitFor("no class yet", () -> text(centre, R.id.textView369).contains("您还未建立班级"));
        centre.findViewById(R.id.textView369).performClick();
        Activity add = follow(centre);
        // The school name comes from the signed-in user's record.
        assertTrue(screenText(add).contains("所属院校:北京第一中学"));
        // Creating with an empty name only shows a notice and stores nothing.
        add.findViewById(R.id.textView572).performClick();
        waitFor("empty-name notice", () -> dialogText().contains("请输入班级"));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        ((EditText) add.findViewById(R.id.editText20)).setText("1");
        add.findViewById(R.id.textView733).performClick();
        pick("2022年");
        add.findViewById(R.id.textView572).performClick();
        waitFor("created", () -> dialogText().contains("建立成功"));
        JSONObject c = server.store.first("tchome_class", x -> x.getString("uid").equals("1"));
        // The stored row keeps the name and the year, the grade field holds the chosen year text,
        // and the school and teacher name are copied from the user.
        assertEquals("1 2022 2022年 北京第一中学 李老师", c.getString("classname") + " " + c.getString("year") + " "
                + c.getString("grade") + " " + c.getString("schoolname") + " " + c.getString("realname"));
        // A teacher keeps one class: the screen's second tap makes none.
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        // With a class already created, a second tap gives no dialog and the store still holds one
        // class for teacher 1.
        add.findViewById(R.id.textView572).performClick();
        settle();
        assertEquals("", dialogText());
        assertEquals(1, server.store.where("tchome_class", x -> x.getString("uid").equals("1")).size());

        Activity again = centre();
        // The centre now shows the class by year plus name plus 班.
        waitFor("the class", () -> text(again, R.id.textView369).equals("2022年1班"));
    }

    @Test
    public void onlyATeachersCardOpensTheCentre() {
        signIn(false);
        MainActivity main = meTab();
        main.findViewById(R.id.five_jiaoshi).performClick();
        waitFor("no-permission notice", () -> dialogText().contains("您没有权限"));
        // A non-teacher gets the notice and no screen starts.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void myClassShowsItsStudentsOpensTheRequestsAndIsDissolved() {
        signIn(true);
        String classid = makeClass("周同学", "吴同学");
        Activity centre = centre();
        centre.findViewById(R.id.layout1).performClick();
        Activity myclass = follow(centre);
        waitFor("students", () -> screenText(myclass).contains("吴同学"));
        assertTrue(screenText(myclass).contains("2022年1班") && screenText(myclass).contains("共2名学生"));
        myclass.findViewById(R.id.myclass_shenqing).performClick();
        // The requests and leave buttons each start their own screen; the intents are taken here
        // and not followed.
        assertEquals(JiaoshixueshengshenqingActivity.class.getName(), shadowOf(myclass).getNextStartedActivity().getComponent().getClassName());
        myclass.findViewById(R.id.myclass_tuiban).performClick();
        assertEquals(JiaoshituibanActivity.class.getName(), shadowOf(myclass).getNextStartedActivity().getComponent().getClassName());

        myclass.findViewById(R.id.myclass_jiesan).performClick();
        waitFor("confirmation", () -> dialogText().contains("您确定要解散班级吗"));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor("dissolved", () -> dialogText().contains("班级已解散"));
        // Dissolving deletes both the class row and every membership row of the class.
        assertNull(server.store.first("tchome_class", c -> c.getString("id").equals(classid)));
        assertTrue(server.store.where("tchome_student", m -> m.getString("classid").equals(classid)).isEmpty());
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(myclass.isFinishing());
    }

    @Test
    public void joinAndLeaveRequestsAreApprovedOrRejected() {
        // 王老师's seeded class 2022年2班 (赵同学, 钱同学; 孙同学 asks to join, 钱同学 to leave).
        signIn("13800000009", true);
        // Adds a join from uid 31 and a leave from 赵同学 (uid 11), so each list has two requests.
        apply("1", "31", "刘同学", "join");
        apply("1", "11", "赵同学", "leave");
        Activity centre = centre();
        centre.findViewById(R.id.layout1).performClick();
        Activity myclass = follow(centre);
        waitFor("王老师's class", () -> screenText(myclass).contains("2022年2班"));
        myclass.findViewById(R.id.myclass_shenqing).performClick();
        Activity requests = follow(myclass);
        waitFor("join requests", () -> shows(requests, R.id.textView575, "共申请2个"));
        requests.findViewById(R.id.imageView161).performClick();
        pick("待审核");
        // The 待审核 filter still counts both join requests, since neither has been decided yet.
        waitFor("waiting ones", () -> shows(requests, R.id.editText22, "待审核") && shows(requests, R.id.textView575, "共申请2个"));
        tapRow(requests, 1); // newest first: 刘同学, then 孙同学
        // textView581 approves the selection; the store checks below show the approved student
        // (uid 13) added to the class.
        requests.findViewById(R.id.textView581).performClick();
        tapRow(requests, 0);
        tapRow(requests, 1);
        // textView582 rejects the selection, so 刘同学 (uid 31) never becomes a member.
        requests.findViewById(R.id.textView582).performClick();
        // Both joins count as decided once their mid has moved off 2.
        waitFor("decisions stored", () -> server.store.where("tchome_apply", x -> !"2".equals(x.getString("mid")) && x.getString("kind").equals("join")).size() == 2);
        assertTrue(server.store.first("tchome_student", m -> m.getString("uid").equals("13")) != null);
        assertNull(server.store.first("tchome_student", m -> m.getString("uid").equals("31")));
        requests.findViewById(R.id.imageView161).performClick();
        pick("已通过");
        // Only the approved join is left under 已通过.
        waitFor("approved ones", () -> shows(requests, R.id.textView575, "共申请1个"));

        // Leave requests, newest first: 赵同学's rejected (he stays), the seeded one of 钱同学 approved (she leaves).
        myclass.findViewById(R.id.myclass_tuiban).performClick();
        Activity leaving = follow(myclass);
        waitFor("leave requests", () -> shows(leaving, R.id.textView575, "共申请2个"));
        tapRow(leaving, 0);
        leaving.findViewById(R.id.textView582).performClick();
        // Rejecting 赵同学's leave sets his request's mid to 3 and keeps him in the class.
        waitFor("rejected", () -> "3".equals(server.store.first("tchome_apply", x -> x.getString("uid").equals("11")).getString("mid")));
        tapRow(leaving, 0);
        tapRow(leaving, 1);
        leaving.findViewById(R.id.textView581).performClick();
        // Approving 钱同学's leave deletes her membership row (uid 12).
        waitFor("left the class", () -> server.store.first("tchome_student", m -> m.getString("uid").equals("12")) == null);
        centre.findViewById(R.id.layout1).performClick();
        Activity after = follow(centre);
        // Two students remain: 赵同学, who stayed, and the approved uid 13; 钱同学 is gone.
        waitFor("the class after", () -> screenText(after).contains("共2名学生") && screenText(after).contains("赵同学"));
        assertTrue(!screenText(after).contains("钱同学"));
    }

    @Test
    public void microClassHomeworkGoesFromTheBasketToEveryStudent() {
        signIn(true);
        makeClass("周同学", "吴同学");
        Activity basket = basketWithAMicroClass();
        // The basket's first row shows the micro-class put in it.
        assertEquals("古诗词鉴赏", ((TextView) ((ListView) basket.findViewById(R.id.listView)).getAdapter()
                .getView(0, null, null).findViewById(R.id.textView615)).getText().toString());
        publish(basket, "诗词鉴赏预习", "2");
        JSONObject hw = homework("诗词鉴赏预习", "20", "21");
        // Micro-class homework is stored with mid 1 for the chinese subject, and its single item
        // points at video 1.
        assertEquals("1 chinese", hw.getString("mid") + " " + hw.getString("subject"));
        assertEquals("1", server.store.first("tchome_hwitem", x -> x.getString("hwid").equals(hw.getString("id"))).getString("vid"));
        // Publishing clears the basket table.
        assertTrue(server.store.table("tchome_basket").isEmpty());
    }

    /** 布置 → micro-classes: the first Chinese micro-class put in the basket, and the basket opened. */
    /** The teacher centre's homework screen behind icon (163 micro-classes, 164 lectures, 165 questions). */
    private static <T extends Activity> T assignScreen(int icon) {
        // layout2 opens the assignment hub, and icon chooses which kind of screen follows; the
        // cast to T is unchecked, so the caller must ask for the type that icon really opens.
        Activity centre = centre();
        centre.findViewById(R.id.layout2).performClick();
        Activity buzhi = follow(centre);
        buzhi.findViewById(icon).performClick();
        return follow(buzhi);
    }

    private Activity basketWithAMicroClass() {
        Activity jiuke = assignScreen(R.id.imageView163);
        // The screen is ready only when the basket counter reads 0 and the grouped list has an
        // adapter.
        waitFor("chinese micro-classes and an empty basket", () -> shows(jiuke, R.id.textView592, "作业栏：0")
                && ((ExpandableListView) jiuke.findViewById(R.id.listView)).getExpandableListAdapter() != null);
        // Child -1 means the group row itself; its add button puts the whole micro-class in the
        // basket.
        tapInList(jiuke, -1, R.id.textView611);
        waitFor("basket count", () -> shows(jiuke, R.id.textView592, "作业栏：1"));
        jiuke.findViewById(R.id.textView592).performClick();
        Activity basket = follow(jiuke);
        waitFor("the basket", () -> shows(basket, R.id.textView614, "共1个视频"));
        return basket;
    }

    @Test
    public void clearingTheBasketEmptiesTheShownListAtOnce() {
        signIn(true);
        makeClass("周同学");
        Activity basket = basketWithAMicroClass();
        // Clearing is confirmed in a dialog, and the shown list must be empty right away, without
        // a reload.
        basket.findViewById(R.id.textView621).performClick();
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, ((ListView) basket.findViewById(R.id.listView)).getAdapter().getCount());
    }

    @Test
    public void microClassGradeFilterIsKeptAfterTheBasketScreen() {
        signIn(true);
        makeClass("周同学");
        Activity jiuke = assignScreen(R.id.imageView163);
        ExpandableListView groups = jiuke.findViewById(R.id.listView);
        waitFor("chinese micro-classes", () -> groups.getExpandableListAdapter() != null && groups.getExpandableListAdapter().getGroupCount() == 1);
        jiuke.findViewById(R.id.textView591).performClick();
        // textView528 in the grade popup filters to a grade with no Chinese micro-classes, so no
        // groups remain.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.textView528).performClick();
        waitFor("none of 高二", () -> groups.getExpandableListAdapter().getGroupCount() == 0);
        Object filtered = groups.getExpandableListAdapter();
        jiuke.findViewById(R.id.textView592).performClick();
        Intent toBasket = shadowOf(jiuke).peekNextStartedActivity();
        follow(jiuke);
        // Hands the basket's intent back as a RESULT_OK result, as if the basket screen had
        // closed.
        shadowOf(jiuke).receiveResult(toBasket, Activity.RESULT_OK, null);
        // The returned result installs a new adapter, so the wait compares identity with the
        // filtered one.
        waitFor("reloaded", () -> groups.getExpandableListAdapter() != filtered);
        // The reload keeps the grade filter, so the list is still empty.
        assertEquals(0, groups.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void lectureVideoHomeworkOfTheChosenKind() {
        signIn(true);
        makeClass("周同学");
        Activity shengya = assignScreen(R.id.imageView164);
        waitFor("career lectures and an empty basket", () -> shows(shengya, R.id.textView592, "作业栏：0")
                && ((ExpandableListView) shengya.findViewById(R.id.listView)).getExpandableListAdapter() != null);
        // Adds child 0 of group 0, one lecture video.
        tapInList(shengya, 0, R.id.textView611);
        waitFor("basket count", () -> shows(shengya, R.id.textView592, "作业栏：1"));
        shengya.findViewById(R.id.textView591).performClick();
        // Choosing another kind (textView527) empties the basket and switches to a flat list
        // holding one video.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.textView527).performClick();
        waitFor("study-method videos, the basket emptied", () -> shows(shengya, R.id.textView592, "作业栏：0")
                && shengya.findViewById(R.id.listmodel) != null && ((ListView) shengya.findViewById(R.id.listmodel)).getAdapter().getCount() == 1);
        ListView methods = shengya.findViewById(R.id.listmodel);
        methods.getAdapter().getView(0, null, methods).findViewById(R.id.textView611).performClick();
        waitFor("basket of this kind", () -> shows(shengya, R.id.textView592, "作业栏：1"));
        shengya.findViewById(R.id.textView592).performClick();
        Activity basket = follow(shengya);
        waitFor("the basket", () -> shows(basket, R.id.textView614, "共1个视频"));
        publish(basket, "学习方法", "1");
        JSONObject hw = homework("学习方法", "20");
        JSONObject item = server.store.first("tchome_hwitem", x -> x.getString("hwid").equals(hw.getString("id")));
        // Study-method videos are assigned with mid 7, and the chosen video is vid 8.
        assertEquals("7 8", hw.getString("mid") + " " + item.getString("vid"));
        assertTrue(server.store.table("tchome_basket").isEmpty());
    }

    @Test
    public void exercisesAndAPaperAreAssigned() {
        signIn(true);
        makeClass("周同学", "吴同学");
        JiaoshishitiActivity shiti = assignScreen(R.id.imageView165);
        // Fragment 0 is the question pager page; its counters read the record total and the basket
        // size.
        View questions = shiti.getSupportFragmentManager().getFragments().get(0).getView();
        waitFor("chinese questions of the first type", () -> String.valueOf(((TextView) questions.findViewById(R.id.textView641)).getText()).equals("共2条记录")
                && String.valueOf(((TextView) questions.findViewById(R.id.textView640)).getText()).equals("作业蓝0"));
        ListView list = questions.findViewById(R.id.listmodel);
        // Adds the second question of the list to the basket.
        list.getAdapter().getView(1, null, list).findViewById(R.id.textView638).performClick();
        waitFor("basket count", () -> String.valueOf(((TextView) questions.findViewById(R.id.textView640)).getText()).equals("作业蓝1"));
        questions.findViewById(R.id.textView640).performClick();
        Activity basket = follow(shiti);
        waitFor("the basket", () -> shows(basket, R.id.textView646, "共1条记录"));
        publish(basket, "字形练习", "2");
        JSONObject hw = homework("字形练习", "20", "21");
        // Exercise homework has mid 20 and item vid 1, taken from the question's theme.
        assertEquals("20 1", hw.getString("mid") + " " + server.store.first("tchome_hwitem", x -> x.getString("hwid").equals(hw.getString("id"))).getString("vid"));

        ((ViewPager) shiti.findViewById(R.id.viewpager)).setCurrentItem(1);
        View papers = shiti.getSupportFragmentManager().getFragments().get(1).getView();
        ListView paperList = papers.findViewById(R.id.listmodel);
        // The adapter count includes the footer row, so 3 means two papers.
        waitFor("chinese papers", () -> paperList.getAdapter() != null && paperList.getAdapter().getCount() == 3); // two papers and the list's footer
        // A paper goes straight to the assignment form without the basket, and is stored with mid
        // 21 and its exam id.
        paperList.getAdapter().getView(0, null, paperList).findViewById(R.id.textView647).performClick();
        fill(follow(shiti), "语文模拟", "2");
        JSONObject paper = homework("语文模拟", "20", "21");
        assertEquals("21 1", paper.getString("mid") + " " + paper.getString("examid"));
    }

    @Test
    public void questionDifficultyIsKeptAcrossASubjectSwitch() {
        signIn(true);
        makeClass("周同学");
        JiaoshishitiActivity shiti = assignScreen(R.id.imageView165);
        View questions = shiti.getSupportFragmentManager().getFragments().get(0).getView();
        TextView total = questions.findViewById(R.id.textView641);
        ListView list = questions.findViewById(R.id.listmodel);
        waitFor("chinese questions", () -> String.valueOf(total.getText()).equals("共2条记录"));
        // Picks 难, which leaves one of the two Chinese questions.
        questions.findViewById(R.id.textView644).performClick(); // 难
        waitFor("hard ones", () -> String.valueOf(total.getText()).equals("共1条记录"));
        ViewGroup subjects = questions.findViewById(R.id.layout);
        // Switches to 数学 and back to 语文; each switch is complete once the list has a new adapter
        // instance.
        for (int i : new int[]{1, 0}) { // 数学, then back to 语文
            Object before = list.getAdapter();
            subjects.getChildAt(i).performClick();
            waitFor("questions of " + ((TextView) subjects.getChildAt(i)).getText(), () -> list.getAdapter() != before);
        }
        // The hard filter survived both switches, so one record is still shown.
        assertEquals("共1条记录", String.valueOf(total.getText()));
    }

    @Test
    public void recordsShowWhoWatchedAndHowTheyAnswered() {
        homeworkDone();
        Activity centre = centre();
        centre.findViewById(R.id.layout3).performClick();
        Activity records = follow(centre);
        // homeworkDone left three homeworks: questions, videos and a paper.
        waitFor("all records", () -> shows(records, R.id.textView662, "共3条记录"));
        records.findViewById(R.id.textView663).performClick();
        // textView652 in the kind popup keeps only exercises.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.textView652).performClick();
        waitFor("exercises only", () -> shows(records, R.id.textView662, "共1条记录"));
        tapIn(records, 0, R.id.textView664);
        Activity exercises = follow(records);
        waitFor("who took part", () -> shows(exercises, R.id.textView671, "已参与 2 人") && shows(exercises, R.id.textView668, "总人数 2 人"));
        // One right answer out of two participants gives 50%.
        assertTrue(screenText(exercises).contains("正确率50%"));
        tapIn(exercises, 1, R.id.textView680); // row 0 is the header
        String answers = popupPage();
        // The popup page lists each student's answer with 正确 for A and 错误 for C, as stored by
        // result().
        assertTrue(answers, answers.contains("周同学 答案A 正确") && answers.contains("吴同学 答案C 错误"));

        records.findViewById(R.id.textView663).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.textView651).performClick();
        waitFor("all records again", () -> shows(records, R.id.textView662, "共3条记录"));
        tapIn(records, 1, R.id.textView664); // newest first: the paper, the videos, the exercises
        Activity videos = follow(records);
        waitFor("viewers", () -> screenText(videos).contains("1个学生观看"));
        tapIn(videos, 1, R.id.textView618);
        String viewers = popupPage();
        // Only student 20 has a look row, so 吴同学 shows as not watched.
        assertTrue(viewers, viewers.contains("周同学 已观看") && viewers.contains("吴同学 未观看"));

        // Tapping the paper row starts a screen whose url extra is the exam file's address.
        tapIn(records, 0, R.id.textView664);
        waitFor("the paper's file", () -> {
            Intent next = shadowOf(records).peekNextStartedActivity();
            return next != null && "https://www.homework.example/uploads/exam/chinese-2026.pdf".equals(next.getStringExtra("url"));
        });
        // textView665 deletes the paper's homework row.
        tapIn(records, 0, R.id.textView665);
        waitFor("paper deleted", () -> server.store.first("tchome_homework", h -> h.getString("title").equals("语文模拟")) == null);
    }

    @Test
    public void classAndGradeReportsComeFromTheStudentsResults() {
        homeworkDone();
        Activity centre = centre();
        centre.findViewById(R.id.layout4).performClick();
        XueqingActivity xueqing = follow(centre);
        View classPage = xueqing.getSupportFragmentManager().getFragments().get(0).getView();
        String report = report(classPage, null);
        // The class report URL is built from the sxzd.server system property.
        assertTrue(lastUrl(classPage).startsWith(System.getProperty("sxzd.server") + "/api.php/tchome/classreport?"));
        assertTrue(report, report.contains("2022年1班") && report.contains("作业 3 次"));
        // Columns per student: homeworks 3, done, answered or watched counts, then accuracy;
        // student 20 has 1 right of 1 (100%), student 21 has 0 of 1 (0%).
        assertTrue(report, report.contains("<td>周同学</td><td>3</td><td>2</td><td>1</td><td>100%</td>"));
        assertTrue(report, report.contains("<td>吴同学</td><td>3</td><td>1</td><td>1</td><td>0%</td>"));
        String before = lastUrl(classPage);
        classPage.findViewById(R.id.textView649).performClick();
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup kinds = filter.findViewById(R.id.layout1);
        // Clicks the kind whose label is 学霸讲方法; no homework of that kind exists, so the report
        // shows 0 homeworks.
        for (int i = 0; i < kinds.getChildCount(); i++) {
            if (((TextView) kinds.getChildAt(i)).getText().toString().equals("学霸讲方法")) kinds.getChildAt(i).performClick();
        }
        String none = report(classPage, before);
        assertTrue(none, none.contains("作业 0 次"));

        ((ViewPager) xueqing.findViewById(R.id.viewpager)).setCurrentItem(1);
        View gradePage = xueqing.getSupportFragmentManager().getFragments().get(1).getView();
        String grade = report(gradePage, null);
        assertTrue(lastUrl(gradePage).startsWith(System.getProperty("sxzd.server") + "/api.php/tchome/gradereport?"));
        // Grade rows give class, students, homeworks and two percentages; class 2022年2班 comes from
        // seeded data.
        assertTrue(grade, grade.contains("<td>2022年1班</td><td>2</td><td>3</td><td>50%</td><td>50%</td>")
                && grade.contains("<td>2022年2班</td><td>2</td><td>1</td><td>100%</td><td>50%</td>"));
        before = lastUrl(gradePage);
        gradePage.findViewById(R.id.textView661).performClick();
        // textView661 switches to 高三, where no class rows appear.
        String senior = report(gradePage, before);
        assertTrue(senior, senior.contains("高三") && !senior.contains("班</td>"));
    }

    @Test
    public void assigningRefusesIncompleteOrEmptyHomeworkAndRecordsFollowTheDates() {
        signIn(true);
        makeClass("周同学");
        // Only mid and subject are given, so nothing is in the basket.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TianxiexinxiActivity.class).putExtra("mid", "1").putExtra("subject", "chinese");
        Activity form = Robolectric.buildActivity(TianxiexinxiActivity.class, intent).setup().get();
        waitFor("the class", () -> shows(form, R.id.textView625, "布置人数: 1人"));
        ((EditText) form.findViewById(R.id.editText23)).setText("没有日期");
        form.findViewById(R.id.textView631).performClick();
        settle();
        // Without dates the form publishes nothing and shows no dialog.
        assertEquals("", dialogText());
        // The dates given, the empty basket is refused.
        pickDate(form, R.id.editText24, LocalDate.now());
        pickDate(form, R.id.editText25, LocalDate.now());
        form.findViewById(R.id.textView631).performClick();
        settle();
        assertEquals("", dialogText());
        assertNull(server.store.first("tchome_homework", h -> h.getString("title").equals("没有日期")));
        // A paper from next week: an end before the start is refused; then it is published and the records list it as not started.
        Activity paper = Robolectric.buildActivity(TianxiexinxiActivity.class, intent.putExtra("mid", "21").putExtra("examid", "1")).setup().get();
        waitFor("the class", () -> shows(paper, R.id.textView625, "布置人数: 1人"));
        ((EditText) paper.findViewById(R.id.editText23)).setText("语文模拟");
        pickDate(paper, R.id.editText24, LocalDate.now().plusDays(7));
        pickDate(paper, R.id.editText25, LocalDate.now());
        paper.findViewById(R.id.textView631).performClick();
        settle();
        // An end date a week before the start is refused silently.
        assertEquals("", dialogText());
        pickDate(paper, R.id.editText25, LocalDate.now().plusDays(14));
        paper.findViewById(R.id.textView631).performClick();
        waitFor("published", () -> dialogText().contains("布置成功"));
        Activity centre = centre();
        centre.findViewById(R.id.layout3).performClick();
        Activity records = follow(centre);
        waitFor("all records", () -> shows(records, R.id.textView662, "共1条记录"));
        // The paper starts a week from now, so the in-progress filter finds 0 and the not-started
        // filter finds 1; each popup option is found by its tag.
        for (String status : new String[]{"2", "1"}) { // 进行中, then 未开始
            records.findViewById(R.id.textView663).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewWithTag(status).performClick();
            waitFor("records of status " + status, () -> shows(records, R.id.textView662, status.equals("2") ? "共0条记录" : "共1条记录"));
        }
    }
}
