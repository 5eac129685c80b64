/*
 * Drives the study and planning tabs' top-student screens end to end under Robolectric. Each test
 * signs in, opens a screen from the main screen or from a built intent, waits for replies, and
 * asserts on bound list rows, WebView URLs and the rows the server's store records. tapEntry picks
 * a bottom-navigation tab and clicks an entry. follow takes the intent the previous screen started
 * and builds that activity from it, so screens are chained in the order the app opens them. The
 * helpers rows, count, page and player read adapters, fragments and WebViews, and stored reads a
 * user's favourite and watch rows.
 */
package com.example.sxzd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Active.HanjiaActivity;
import com.example.sxzd.Active.MainActivity;
import com.example.sxzd.Active.TifendetailActivity;
import com.example.sxzd.Active.tifenxunlianActivity;
import com.example.sxzd.Active.hanjiadetailActivity;
import com.example.sxzd.Active.XuebaFangfaActivity;
import com.example.sxzd.Active.XuebaFangfaDetailActivity;
import com.example.sxzd.Active.shengyajiangtangActivity;
import com.example.sxzd.Active.shengyajiangtang_detail_Activity;
import com.example.sxzd.Active.Xueba_zhuanye_Activity;
import com.example.sxzd.Active.xuebazhuanyesearchActivity;
import com.example.sxzd.network.NetworkUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Top-student methods and majors, career lectures, the winter camp and the score-boost camps. */
public class XuebaTest extends AppTest {

    /** Taps an entry of a tab (item1 study, item2 planning) and returns the main screen. */
    private MainActivity tapEntry(int tab, int entry) {
        // setup() runs create, start and resume, so the main screen is laid out before its tab is
        // switched.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView1)).setSelectedItemId(tab);
        // The entry view only exists once the chosen tab's content is shown; clicking before then
        // would call performClick on null.
        waitFor("tab", () -> main.findViewById(entry) != null);
        main.findViewById(entry).performClick();
        // Idling runs the work the click posted, such as starting an activity or showing a dialog,
        // before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Opens the screen the app started last from a, with the app's intent. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // peek leaves the intent queued; the get below consumes it, so a later call sees only
        // screens started afterwards.
        waitFor("next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails on the class name before the unchecked cast, so a wrong screen gives a clear
        // assertion rather than a ClassCastException.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building with the app's own intent keeps its extras, such as the tapped item's id; the
        // cast through Class<?> only satisfies the generic signature.
        return (T) Robolectric.buildActivity((Class<Activity>) (Class<?>) expected, intent).setup().get();
    }

    /** The text of each row of a list, as its adapter binds it. */
    private static String rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        StringBuilder sb = new StringBuilder();
        // A missing adapter (no reply yet) gives an empty string instead of throwing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Header and footer positions of a wrapped adapter report a negative view type and are
            // skipped; each data row's text is followed by "----\n", so two rows give
            // "A\n----\nB\n----\n".
            if (adapter.getItemViewType(i) >= 0) sb.append(text(adapter.getView(i, null, list))).append("----\n");
        }
        return sb.toString();
    }

    private static int count(ListView list) {
        // A ListView with headers or footers wraps its adapter and counts them too, so they are
        // taken off: one header plus two videos counts 2.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount();
    }

    private static void tapRow(ListView list, int i) {
        // A freshly bound row view is passed, so the click works whether or not the list has laid
        // out that child; position and id are both i.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of the i-th page (fragment) of a tabbed screen. */
    private static ListView page(FragmentActivity a, int i, int list) {
        // Depends on the fragment list order matching the tab order and on the fragment having
        // made its view; a page not yet added throws IndexOutOfBoundsException.
        return a.getSupportFragmentManager().getFragments().get(i).getView().findViewById(list);
    }

    /** The page a player's WebView was sent to, fetched from the stand-in server. */
    private static String player(Activity a, int web) {
        // The last URL the screen asked the WebView to load is fetched again with the app's
        // NetworkUtil, so tests can search the page for the video title; a WebView never loaded
        // gives "".
        String url = shadowOf((WebView) a.findViewById(web)).getLastLoadedUrl();
        return url == null ? "" : NetworkUtil.doGet(url);
    }

    /** Video can't play under Robolectric: moves the screen's start time back, as if watched that long. */
    private static void watched(Activity a, int seconds) throws Exception {
        // getDeclaredField only finds a field declared on the activity's own class, not on a
        // superclass, and fails with NoSuchFieldException otherwise.
        java.lang.reflect.Field start = a.getClass().getDeclaredField("starttine");
        start.setAccessible(true);
        // The field holds seconds since the epoch; setting it to now minus seconds lets the test
        // expect a reported watch time of at least that many seconds.
        start.set(a, System.currentTimeMillis() / 1000 - seconds);
    }

    /** Taps the view of a container that shows the text. */
    private static void tapText(View in, String label) {
        ArrayList<View> found = new ArrayList<>();
        // Matches are case-insensitive substrings of visible views' text; the first match is
        // tapped, and no match throws IndexOutOfBoundsException.
        in.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private List<JSONObject> stored(String table, String uid) {
        // Keeps only rows whose uid equals the given id; a row without uid would throw
        // NullPointerException here.
        return server.store.where(table, r -> r.getString("uid").equals(uid));
    }

    @Test
    public void topStudentMethodsListSearchPlayAndStoreFavouriteAndWatchTime() throws Exception {
        signIn(1);
        // The methods entry sits on the study tab (item1); follow also asserts the started screen
        // is the methods list.
        XuebaFangfaActivity methods = follow(tapEntry(R.id.item1, R.id.xueba_fangfa), XuebaFangfaActivity.class);
        // Waiting on the count, not reading at once, lets the list reply arrive before the rows
        // are read.
        waitFor("科目训练营 list", () -> count(page(methods, 0, R.id.listmodel)) == 2);
        String listed = rows(page(methods, 0, R.id.listmodel));
        // The row binds the student and the school with six spaces between them.
        assertTrue(listed, listed.contains("数学压轴题的三步拆解") && listed.contains("陈同学      清华大学"));
        waitFor("心理疏导室 list", () -> rows(page(methods, 1, R.id.listmodel)).contains("考前焦虑怎么办"));

        ((SearchView) methods.findViewById(R.id.search)).setQuery("英语", true);
        waitFor("search result", () -> count(page(methods, 0, R.id.listmodel)) == 1);
        assertTrue(rows(page(methods, 0, R.id.listmodel)).contains("英语作文的高分句型"));
        // The query filters every page, not only the visible one: the second page has no match and
        // drops to zero rows.
        waitFor("other tab filtered too", () -> count(page(methods, 1, R.id.listmodel)) == 0);

        tapRow(page(methods, 0, R.id.listmodel), 0);
        XuebaFangfaDetailActivity detail = follow(methods, XuebaFangfaDetailActivity.class);
        waitFor("detail", () -> screenText(detail).contains("林同学"));
        // The opened video is the searched one, not the unfiltered first row, so the tap used the
        // filtered position.
        assertTrue(player(detail, R.id.video).contains("英语作文的高分句型"));

        detail.findViewById(R.id.imageView103).performClick();
        waitFor("favourite stored", () -> stored("videocollect", "1").size() == 1);
        JSONObject fav = stored("videocollect", "1").get(0);
        // The watch row below is written with the same type and vid as this favourite.
        assertEquals("7", fav.getString("type"));
        assertEquals("2", fav.getString("vid"));

        // Without backdating, the visit would be too short to be reported at all.
        watched(detail, 40);
        // Leaving with the back button is what reports the watch time.
        detail.findViewById(R.id.classListvideo_fanhui).performClick();
        waitFor("watch time stored", () -> stored("videowatch", "1").size() == 1);
        JSONObject w = stored("videowatch", "1").get(0);
        assertEquals("7", w.getString("type"));
        assertEquals("2", w.getString("vid"));
        assertEquals("2", w.getString("themeid"));
        // The message shows the stored time if it falls short; the row keeps it as a string.
        assertTrue(w.getString("time"), Integer.parseInt(w.getString("time")) >= 40);
        // realname is taken from the signed-in user's row.
        assertEquals("张同学", w.getString("realname"));
    }

    @Test
    public void leavingTheTopStudentMethodsBeforeTheirListsArriveDoesNotCrash() {
        signIn(1);
        // The stand-in answers nothing while its store is held: the screen is left first.
        synchronized (server.store) {
            // The screen is created and destroyed while the lock is held, so the list replies can
            // only arrive after it is gone.
            Robolectric.buildActivity(XuebaFangfaActivity.class).setup().pause().stop().destroy();
        }
        // The replies reach the destroyed screen here; with no assertion, passing means no
        // exception escaped.
        settle();
    }

    @Test
    public void topStudentsOnMajorsFilterByDisciplineAndSearch() {
        signIn(1);
        // The majors entry is on the planning tab (item2).
        Xueba_zhuanye_Activity majors = follow(tapEntry(R.id.item2, R.id.xueba_zhuanye), Xueba_zhuanye_Activity.class);
        ListView list = majors.findViewById(R.id.listmodel);
        waitFor("majors list", () -> count(list) == 3);
        assertTrue(rows(list).contains("临床医学八年制的一天"));

        majors.findViewById(R.id.textView558).performClick();
        // The discipline filter opens as a PopupWindow, found as the latest one the application
        // shadow saw.
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ArrayList<View> medicine = new ArrayList<>();
        filter.getContentView().findViewsWithText(medicine, "医学", View.FIND_VIEWS_WITH_TEXT);
        medicine.get(0).performClick();
        waitFor("医学 only", () -> count(list) == 1);
        assertTrue(rows(list).contains("王同学      北京大学"));

        // Search here opens a separate screen instead of filtering in place.
        majors.findViewById(R.id.imageView160).performClick();
        xuebazhuanyesearchActivity search = follow(majors, xuebazhuanyesearchActivity.class);
        ((SearchView) search.findViewById(R.id.search)).setQuery("计算机", true);
        ListView found = search.findViewById(R.id.listView);
        waitFor("search result", () -> count(found) == 1);
        assertTrue(rows(found).contains("计算机科学与技术专业讲解"));
        tapRow(found, 0);
        // A search hit opens the same detail screen the methods list uses.
        XuebaFangfaDetailActivity detail = follow(search, XuebaFangfaDetailActivity.class);
        waitFor("detail", () -> screenText(detail).contains("李同学"));
        assertTrue(player(detail, R.id.video).contains("计算机科学与技术专业讲解"));
    }

    @Test
    public void careerLecturesListPlayAVideoAndStoreFavouriteAndWatchTime() throws Exception {
        signIn(1);
        shengyajiangtangActivity lectures = follow(tapEntry(R.id.item2, R.id.xueba_shengya), shengyajiangtangActivity.class);
        ListView list = lectures.findViewById(R.id.listmodel);
        waitFor("lectures", () -> count(list) == 2);
        // startsWith checks order as well as content: the first row's date, title and content
        // lines come first.
        assertTrue(rows(list), rows(list).startsWith("2026-04-10\n从专业到职业\n"));
        tapRow(list, 1);
        shengyajiangtang_detail_Activity lecture = follow(lectures, shengyajiangtang_detail_Activity.class);
        ListView videos = lecture.findViewById(R.id.listView);
        waitFor("the lecture's videos", () -> count(videos) == 2);
        assertTrue(rows(videos), rows(videos).contains("兴趣从哪里来") && rows(videos).contains("用霍兰德代码认识自己"));
        // Position 0 is the list's header, not counted by count, which is why the two videos sit
        // at positions 1 and 2.
        assertTrue(text(videos.getAdapter().getView(0, null, videos)).contains("从兴趣和能力出发规划高中三年"));
        // The first video is already in the player before any row is tapped.
        assertTrue(player(lecture, R.id.weiclassVideoweb).contains("兴趣从哪里来"));

        // Position 2 is the second video, because the header takes position 0.
        tapRow(videos, 2);
        assertTrue(player(lecture, R.id.weiclassVideoweb).contains("用霍兰德代码认识自己"));
        lecture.findViewById(R.id.imageView103).performClick();
        waitFor("favourite stored", () -> stored("videocollect", "1").size() == 1);
        // Lectures record type 2 where top-student methods record 7.
        assertEquals("2", stored("videocollect", "1").get(0).getString("type"));
        assertEquals("2", stored("videocollect", "1").get(0).getString("vid"));

        watched(lecture, 30);
        lecture.findViewById(R.id.weiclass_fanhui).performClick();
        waitFor("watch time stored", () -> stored("videowatch", "1").size() == 1);
        JSONObject w = stored("videowatch", "1").get(0);
        assertEquals("2", w.getString("type"));
        assertEquals("1", w.getString("themeid"));
        assertEquals("2", w.getString("vid"));
    }

    @Test
    public void winterCampCoursesByDayAndTopStudentsBySubject() {
        signIn(1);
        HanjiaActivity camp = follow(tapEntry(R.id.item1, R.id.xueba_hanjia), HanjiaActivity.class);
        ListView days = camp.findViewById(R.id.list1);
        waitFor("day one", () -> count(days) == 2);
        assertTrue(rows(days), rows(days).contains("函数的单调性"));
        // Asserted without waiting, so switching days must use courses already fetched rather than
        // a new request.
        camp.findViewById(R.id.textView753).performClick();
        assertEquals("导数压轴题\n----\n受力分析\n----\n", rows(days));
        tapRow(days, 0);
        hanjiadetailActivity course = follow(camp, hanjiadetailActivity.class);
        waitFor("the top student's profile", () -> shown(course, R.id.textView764).equals("陈同学"));
        assertEquals("高考数学148分", shown(course, R.id.textView766));
        String url = shadowOf((WebView) course.findViewById(R.id.web)).getLastLoadedUrl();
        // Opening row 0 of the second day plays that course's video.
        assertTrue(url, url.endsWith("/uploads/camp/hj3.mp4"));
        View courses = course.findViewById(R.id.frame1);
        waitFor("the student's courses", () -> text(courses).contains("函数的单调性"));
        // A course chip swaps the video on the same screen rather than starting another.
        tapText(courses, "函数的单调性");
        waitFor("the other course", () -> shadowOf((WebView) course.findViewById(R.id.web)).getLastLoadedUrl().endsWith("/hj1.mp4"));

        // This tab shows the students list (list2) in place of the day list.
        camp.findViewById(R.id.textView751).performClick();
        ListView students = camp.findViewById(R.id.list2);
        waitFor("all top students", () -> count(students) == 3);
        // The subject chips are in the camp screen's own frame1, not the detail screen's.
        tapText(camp.findViewById(R.id.frame1), "数学");
        waitFor("数学 only", () -> count(students) == 1);
        assertTrue(rows(students).contains("陈同学\n清华大学 2025级"));
        tapRow(students, 0);
        // Tapping a student fills the profile panel on the same screen; nothing is started.
        assertEquals("陈同学", shown(camp, R.id.textView758));
        // nr is the JSON array the detail screens read: its first entry, then the rest a line each.
        assertEquals("高考数学148分", shown(camp, R.id.textView760));
        assertEquals("擅长函数与导数\n带过三届寒假营\n", shown(camp, R.id.textView761));
        View chips = camp.findViewById(R.id.frame2);
        waitFor("the student's courses", () -> text(chips).contains("导数压轴题"));
        tapText(chips, "导数压轴题");
        // The chip starts the detail screen; the intent is checked without building it, and its
        // VID extra carries the course id.
        Intent open = shadowOf(camp).getNextStartedActivity();
        assertEquals(hanjiadetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("3", open.getStringExtra("VID"));
    }

    @Test
    public void winterCampDayTabTappedBeforeTheCoursesArriveWaitsForThem() {
        signIn(1);
        // create() runs no queued message, so the course reply cannot have arrived yet.
        HanjiaActivity camp = Robolectric.buildActivity(HanjiaActivity.class).create().get();
        // A tap before any courses exist must not throw, and day one still fills in once the reply
        // arrives.
        camp.findViewById(R.id.textView753).performClick();
        ListView days = camp.findViewById(R.id.list1);
        waitFor("day one", () -> count(days) == 2);
        // A second tap after arrival switches days normally, so the early tap left nothing broken.
        camp.findViewById(R.id.textView753).performClick();
        assertEquals("导数压轴题\n----\n受力分析\n----\n", rows(days));
    }

    @Test
    public void aCareerLectureWithoutVideosShowsAnEmptyList() {
        signIn(1);
        // Lecture 1 (计算机类专业解读) is stored with no videos; the extras are the lecture list's.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), shengyajiangtang_detail_Activity.class)
                .putExtra("ID", "1").putExtra("name", "计算机类专业解读").putExtra("content", "")
                .putExtra("type", "1").putExtra("themeid", "5");
        // Built directly with the lecture list's extras, skipping the list screen.
        shengyajiangtang_detail_Activity lecture = Robolectric.buildActivity(shengyajiangtang_detail_Activity.class, intent).setup().get();
        settle();
        assertEquals(0, count(lecture.findViewById(R.id.listView)));
        // A lecture with no videos never loads the player, so player returns "".
        assertEquals("", player(lecture, R.id.weiclassVideoweb));
    }

    @Test
    public void scoreBoostCampsListADaysCoursesAndPlayWithTheTopStudent() {
        signIn(1);
        tifenxunlianActivity camps = follow(tapEntry(R.id.item1, R.id.xueba_tifen), tifenxunlianActivity.class);
        ListView bridging = page(camps, 0, R.id.list2);
        waitFor("初升高衔接课 day 1", () -> count(bridging) == 2);
        // Page 0 lists 14 days; tapping day row 1 reloads the course list with day two.
        assertEquals(14, count(page(camps, 0, R.id.list1)));
        tapRow(page(camps, 0, R.id.list1), 1);
        waitFor("day 2", () -> rows(page(camps, 0, R.id.list2)).equals("初高中英语衔接：时态\n----\n"));
        // Page 1 is a second camp with its own day list of three days and its own courses.
        waitFor("高考冲刺营 day 1", () -> rows(page(camps, 1, R.id.list2)).equals("冲刺：导数大题\n----\n"));
        assertEquals(3, count(page(camps, 1, R.id.list1)));

        tapRow(page(camps, 0, R.id.list2), 0);
        TifendetailActivity course = follow(camps, TifendetailActivity.class);
        waitFor("the top student", () -> shown(course, R.id.textView764).equals("林同学"));
        assertEquals("高考英语145分", shown(course, R.id.textView766));
        assertTrue(shadowOf((WebView) course.findViewById(R.id.web)).getLastLoadedUrl().endsWith("/uploads/campnew/tf3.mp4"));
        View ke = course.findViewById(R.id.frame1);
        // The detail lists every course of the day as a chip, each text followed by a newline.
        assertEquals("初高中英语衔接：时态\n初高中英语衔接：从句\n", text(ke));
        // A partial label is enough, since matching is by substring.
        tapText(ke, "从句");
        waitFor("the other course", () -> shadowOf((WebView) course.findViewById(R.id.web)).getLastLoadedUrl().endsWith("/tf4.mp4"));
    }

    @Test
    public void aScoreBoostTopStudentWithNoNrEntriesShowsAnEmptyLine() {
        // The seed row is changed before sign-in, so every screen that asks afterwards gets an
        // empty nr.
        server.store.first("camp_xueba", x -> x.getIntValue("id") == 1).put("nr", new JSONArray());
        signIn(1);
        tifenxunlianActivity camps = follow(tapEntry(R.id.item1, R.id.xueba_tifen), tifenxunlianActivity.class);
        waitFor("day 1", () -> count(page(camps, 0, R.id.list2)) == 2);
        tapRow(page(camps, 0, R.id.list2), 0);
        TifendetailActivity course = follow(camps, TifendetailActivity.class);
        View ke = course.findViewById(R.id.frame1);
        waitFor("the top student's courses", () -> text(ke).length() > 0);
        assertEquals("陈同学", shown(course, R.id.textView764));
        // With no nr entries the first line is empty rather than missing or failing.
        assertEquals("", shown(course, R.id.textView766));
        assertEquals("初高中数学衔接：集合\n", text(ke));
    }

    @Test
    public void theEntriesAreRefusedToUnpaidUsers() {
        signIn(0);
        // All five top-student entries, three on the study tab and two on the planning tab.
        int[][] entries = {{R.id.item1, R.id.xueba_fangfa}, {R.id.item1, R.id.xueba_hanjia}, {R.id.item1, R.id.xueba_tifen},
                {R.id.item2, R.id.xueba_zhuanye}, {R.id.item2, R.id.xueba_shengya}};
        for (int[] entry : entries) {
            // A fresh main screen per entry keeps one entry's dialog or started intent from
            // leaking into the next.
            MainActivity main = tapEntry(entry[0], entry[1]);
            assertTrue(dialogText().contains("您没有权限"));
            assertNull(shadowOf(main).getNextStartedActivity());
            // Dismissing the dialog leaves the next iteration to check only its own refusal.
            tapDialog(DialogInterface.BUTTON_POSITIVE);
        }
    }

    @Test
    public void favouritesToggleShortVisitsAreNotCountedAndUnreleasedCampCoursesDontOpen() {
        signIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XuebaFangfaDetailActivity.class);
        intent.putExtra("VID", "5");
        // The type extra "zhuanye" opens a majors video by its VID directly.
        intent.putExtra("type", "zhuanye");
        XuebaFangfaDetailActivity detail = Robolectric.buildActivity(XuebaFangfaDetailActivity.class, intent).setup().get();
        waitFor("detail", () -> screenText(detail).contains("郑同学"));
        ImageView star = detail.findViewById(R.id.imageView103);
        star.performClick();
        waitFor("favourite", () -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
        // A second screen with the same intent checks that the favourite is shown as set when the
        // video is reopened.
        XuebaFangfaDetailActivity again = Robolectric.buildActivity(XuebaFangfaDetailActivity.class, intent).setup().get();
        ImageView shown = again.findViewById(R.id.imageView103);
        // The star's drawable is compared by the resource it was made from.
        waitFor("favourite shown", () -> shadowOf(shown.getDrawable()).getCreatedFromResId() == R.mipmap.shoucangyes);
        shown.performClick();
        waitFor("removed", () -> "已取消".equals(ShadowToast.getTextOfLatestToast()));
        // Tapping again deletes the stored favourite row instead of adding a second one.
        assertTrue(stored("videocollect", "1").isEmpty());
        // Ten seconds or less is not reported.
        again.findViewById(R.id.classListvideo_fanhui).performClick();
        settle();
        assertTrue(stored("videowatch", "1").isEmpty());

        tifenxunlianActivity camps = follow(tapEntry(R.id.item1, R.id.xueba_tifen), tifenxunlianActivity.class);
        waitFor("day 1", () -> count(page(camps, 0, R.id.list2)) == 2);
        // Row 1 of day one is an unreleased course: a dialog appears instead of a detail screen.
        tapRow(page(camps, 0, R.id.list2), 1);
        assertTrue(dialogText().contains("该视频暂未上线"));
        assertNull(shadowOf(camps).getNextStartedActivity());
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        // Confirming that dialog also finishes the camps screen.
        assertTrue(camps.isFinishing());
    }
}
