/*
 * Drives the study tab's video screens under Robolectric, from the tab to the player. Each test
 * signs in at a level and taps an entry on a built MainActivity. It then follows each started
 * Intent into the next screen with open, waits for lists that load asynchronously, and taps rows,
 * filters and buttons. Along the way it checks screen text, the URL the WebView loaded last,
 * toasts and the rows written to server.store. Every screen built through track is recorded in
 * opened, so closeScreens can take each one down after the test, newest first.
 */
package com.example.sxzd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Active.MainActivity;
import com.example.sxzd.Active.WeiclassActivity;
import com.example.sxzd.Active.WeiclassDetailActivity;
import com.example.sxzd.Active.Weiclass_videoActivity;
import com.example.sxzd.Active.WeimingshiActivity;
import com.example.sxzd.Active.Xuekejiaocai_detail_Activity;
import com.example.sxzd.Active.Xuekejiaocai_list_Activity;
import com.example.sxzd.Active.xueyijingpinke_Activity;
import com.example.sxzd.Fragment.weiclass_yuwen_Fragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Video courses from the study tab: micro-classes, famous teachers, new-textbook and premium courses. */
public class VideoCourseTest extends AppTest {

    /**
     * Holds the controllers of every screen built through track, in build order. closeScreens
     * walks the list backwards, so a screen is destroyed before the screen that opened it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Closes the screens a test opened, as going back does (their pages leave the EventBus). */
    @After
    public void closeScreens() {
        // Runs pause, stop and destroy, in lifecycle order, for each controller. This is valid
        // because track's setup left every screen resumed.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
    }

    /** Taps an entry of the study tab and returns the screen it opens. */
    private <T extends Activity> T openFromStudyTab(int entry, Class<T> screen) {
        // The main screen goes through track too, so it is torn down with the screens it starts.
        MainActivity main = track(Robolectric.buildActivity(MainActivity.class));
        main.findViewById(entry).performClick();
        return open(main, screen);
    }

    /** Builds the screen that `from` started last, with the Intent it was started with. */
    private <T extends Activity> T open(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the Intent it returns, so the same start cannot be opened
        // twice.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checking the class name first makes a wrong screen fail here, before anything is built.
        // Building from the app's own Intent keeps its extras, such as the ID string that
        // aRowTappedRightAfterTheGradeFilterOpensWhatItShows reads.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return track(Robolectric.buildActivity(screen, intent));
    }

    /**
     * The controller is registered before setup runs. setup takes the activity through create,
     * start and resume before get returns it.
     */
    private <T extends Activity> T track(ActivityController<T> screen) {
        opened.add(screen);
        return screen.setup().get();
    }

    /** Taps the list row that shows text. */
    private static void tapRow(Activity a, String text) {
        // find returns the last match in the tree, so for a list this is the row rather than a
        // header showing the same text.
        View v = find(a.getWindow().getDecorView(), text);
        ViewParent p = v.getParent();
        // Climbs from the matched TextView until its parent is the AdapterView, which leaves v as
        // the row itself. getPositionForView and performItemClick expect the row, not a view
        // nested inside it. The text must therefore lie inside some AdapterView.
        while (!(p instanceof AdapterView)) {
            v = (View) p;
            p = p.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) p;
        // Passes the row's adapter position with an id of 0, so listeners that read the id see 0,
        // not the adapter's id.
        list.performItemClick(v, list.getPositionForView(v), 0);
    }

    /** The last view that shows text (a list's rows come after its header). */
    private static View find(View v, String text) {
        // Only an exact match on the whole text counts, so a TextView that shows more than the
        // sought text is not found.
        View found = v instanceof TextView && ((TextView) v).getText().toString().equals(text) ? v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View in = find(((ViewGroup) v).getChildAt(i), text);
                // Each later match overwrites found, including one deeper inside a child. The
                // result is the last match in depth-first order, and a group's own match is
                // replaced by any match inside it.
                if (in != null) found = in;
            }
        }
        return found;
    }

    /** The list of the subject page of class page while its view is shown. */
    private static ListView listOf(FragmentActivity screen, Class<? extends Fragment> page) {
        // A page whose view is null is skipped, because a ViewPager can keep a fragment while that
        // fragment's view is gone.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // R.id.listmodel is looked up inside this page's view, so the same id in another
            // subject page is not picked up.
            if (page.isInstance(f) && f.getView() != null) return f.getView().findViewById(R.id.listmodel);
        }
        throw new AssertionError(page.getSimpleName() + " not shown");
    }

    private static PopupWindow popup() {
        // Reads Robolectric's latest popup window for the application. Each caller fetches it
        // right after the click that opens it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void microClassesFilterByGradeAndALessonPlaysAndIsKept() {
        // Level 1 is enough for the study entries; studyTabVideoEntriesNeedAPaidLevel shows level
        // 0 refused.
        signIn(1);
        WeiclassActivity subjects = openFromStudyTab(R.id.weiclass0, WeiclassActivity.class);
        waitFor("Chinese micro-classes", () -> screenText(subjects).contains("高一语文同步精讲"));
        assertTrue(screenText(subjects).contains("古诗文阅读专题"));

        subjects.findViewById(R.id.shaixuanbtn).performClick();
        // The grade is picked on the popup's content view, not on the screen.
        popup().getContentView().findViewById(R.id.gaoer).performClick();
        // the list is emptied at the pick; wait for the grade-2 page itself
        waitFor("grade 2 only", () -> !screenText(subjects).contains("高一语文同步精讲")
                && screenText(subjects).contains("古诗文阅读专题"));
        assertTrue(screenText(subjects).contains("古诗文阅读专题"));

        tapRow(subjects, "古诗文阅读专题");
        // Opening from subjects consumes the detail Intent that the row tap queued.
        WeiclassDetailActivity course = open(subjects, WeiclassDetailActivity.class);
        waitFor("the course's lessons", () -> screenText(course).contains("蜀道难"));
        assertTrue(screenText(course).contains("主讲老师:   王老师"));

        tapRow(course, "蜀道难");
        Weiclass_videoActivity player = open(course, Weiclass_videoActivity.class);
        WebView video = player.findViewById(R.id.weiclassVideoweb);
        // The loaded URL is compared in full and depends on the lesson row tapped; here the lesson
        // gives v201.
        waitFor("the lesson's video", () -> "https://www.lesson-server.example/video/v201.mp4".equals(shadowOf(video).getLastLoadedUrl()));
        waitFor("the lesson list", () -> screenText(player).contains("蜀道难"));

        // The tap is checked twice: by its toast, and by a single videocollect row for uid 1. That
        // row holds type 1 for a micro-class and vid 4.
        player.findViewById(R.id.imageView103).performClick();
        waitFor("favourite kept", () -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
        List<JSONObject> kept = server.store.where("videocollect", c -> c.getString("uid").equals("1"));
        assertEquals(1, kept.size());
        assertEquals("1", kept.get(0).getString("type"));
        assertEquals("4", kept.get(0).getString("vid"));

        // Waits on the wall clock for 11.5 s, not the 11 s asserted. This leaves room for counting
        // to start a little after the player opened and still reach 11 whole seconds.
        long end = System.currentTimeMillis() + 11500;
        waitFor("eleven seconds of watching", () -> System.currentTimeMillis() > end);
        // The back button both stores the watch time and finishes the player, as the last
        // assertion checks.
        player.findViewById(R.id.classListvideo_fanhui).performClick();
        waitFor("watch time stored", () -> !server.store.table("videowatch").isEmpty());
        JSONObject watched = server.store.table("videowatch").get(0);
        assertEquals("1", watched.getString("type"));
        assertEquals("4", watched.getString("vid"));
        // At least 11, not exactly 11, because the real-time wait can overrun.
        assertTrue(watched.getIntValue("time") >= 11);
        assertTrue(player.isFinishing());
    }

    @Test
    public void famousTeachersFilterBySubjectAndATeachersLessonPlays() {
        signIn(1);
        WeimingshiActivity teachers = openFromStudyTab(R.id.weimingshi, WeimingshiActivity.class);
        waitFor("the teachers", () -> screenText(teachers).contains("王老师"));
        assertTrue(screenText(teachers).contains("刘老师"));

        teachers.findViewById(R.id.shaixuan).performClick();
        // Picks the subject by its text in the popup, so no view id is needed.
        find(popup().getContentView(), "数学").performClick();
        // The absence of a non-maths teacher shows the filter has applied; the next line then
        // checks a maths teacher remains.
        waitFor("maths teachers only", () -> !screenText(teachers).contains("王老师"));
        assertTrue(screenText(teachers).contains("数学高级教师"));

        tapRow(teachers, "刘老师");
        WeiclassDetailActivity lessons = open(teachers, WeiclassDetailActivity.class);
        waitFor("the teacher's lessons", () -> screenText(lessons).contains("导数的几何意义"));
        // The detail screen is the one micro-classes use; here it lists the tapped teacher's
        // lessons and names that teacher.
        assertTrue(screenText(lessons).contains("主讲老师:   刘老师"));
        assertTrue(screenText(lessons).contains("函数与导数专题"));

        tapRow(lessons, "导数的几何意义");
        Weiclass_videoActivity player = open(lessons, Weiclass_videoActivity.class);
        WebView video = player.findViewById(R.id.weiclassVideoweb);
        waitFor("the lesson's video", () -> "https://www.lesson-server.example/video/v301.mp4".equals(shadowOf(video).getLastLoadedUrl()));
    }

    @Test
    public void newTextbookCoursesFilterAndSearchAndAChosenLessonPlays() {
        signIn(1);
        Xuekejiaocai_list_Activity books = openFromStudyTab(R.id.xuekejiaocai, Xuekejiaocai_list_Activity.class);
        waitFor("the courses", () -> screenText(books).contains("人教版高中语文必修上册"));
        assertTrue(screenText(books).contains("人教A版高中数学必修第一册"));
        assertFalse(screenText(books).contains("物理力学精品课"));

        // Searches only inside R.id.layout, the subject tabs, so a list row with the same text is
        // never clicked.
        find(books.findViewById(R.id.layout), "数学").performClick();
        waitFor("maths only", () -> !screenText(books).contains("人教版高中语文必修上册"));
        find(books.findViewById(R.id.layout), "全部").performClick();
        waitFor("all again", () -> screenText(books).contains("人教版高中语文必修上册"));
        ((SearchView) books.findViewById(R.id.search)).setQuery("语文", true);
        // Both conditions are awaited, because the list may be empty or stale while the search
        // result loads.
        waitFor("the search", () -> !screenText(books).contains("人教A版高中数学必修第一册")
                && screenText(books).contains("人教版高中语文必修上册"));

        tapRow(books, "人教版高中语文必修上册");
        Xuekejiaocai_detail_Activity course = open(books, Xuekejiaocai_detail_Activity.class);
        WebView video = course.findViewById(R.id.video);
        // The course plays its first lesson on arrival; tapping another lesson row then swaps the
        // same WebView's URL.
        waitFor("the first lesson", () -> "https://www.learnhub.example/api.php/xueba/vo/x101".equals(shadowOf(video).getLastLoadedUrl()));
        waitFor("the lesson list", () -> screenText(course).contains("第二课 立在地球边上放号"));
        assertTrue(screenText(course).contains("按新教材单元顺序精讲课文。"));

        tapRow(course, "第二课 立在地球边上放号");
        waitFor("the chosen lesson", () -> "https://www.learnhub.example/api.php/xueba/vo/x102".equals(shadowOf(video).getLastLoadedUrl()));
        settle();
        course.findViewById(R.id.imageView103).performClick();
        waitFor("favourite kept", () -> !server.store.table("videocollect").isEmpty());
        // New-textbook favourites store type 9 and the lesson's own id, 102 for the second lesson.
        // Micro-classes store type 1 instead.
        assertEquals("9", server.store.table("videocollect").get(0).getString("type"));
        assertEquals("102", server.store.table("videocollect").get(0).getString("vid"));
    }

    @Test
    public void premiumCoursesFilterBySubjectAndAChosenLessonPlays() {
        signIn(1);
        Xuekejiaocai_list_Activity books = openFromStudyTab(R.id.xuekejiaocai, Xuekejiaocai_list_Activity.class);
        // The premium screen is reached from a tab on the new-textbook list, not from the study
        // tab.
        find(books.findViewById(R.id.layout), "学易精品课").performClick();
        xueyijingpinke_Activity premium = open(books, xueyijingpinke_Activity.class);
        waitFor("the premium courses", () -> screenText(premium).contains("物理力学精品课"));
        assertTrue(screenText(premium).contains("作文提分精品课"));
        // A new-textbook course must not appear, so the two lists hold different courses.
        assertFalse(screenText(premium).contains("人教版高中语文必修上册"));

        find(premium.findViewById(R.id.layout), "物理").performClick();
        waitFor("physics only", () -> !screenText(premium).contains("作文提分精品课"));

        tapRow(premium, "物理力学精品课");
        Xuekejiaocai_detail_Activity course = open(premium, Xuekejiaocai_detail_Activity.class);
        WebView video = course.findViewById(R.id.video);
        // Premium courses share Xuekejiaocai_detail_Activity and its video WebView with
        // new-textbook courses.
        waitFor("the first lesson", () -> "https://www.learnhub.example/api.php/xueba/vo/y301".equals(shadowOf(video).getLastLoadedUrl()));
        waitFor("the lesson list", () -> screenText(course).contains("牛顿第二定律"));
        assertTrue(screenText(course).contains("力与运动的系统讲解。"));
        tapRow(course, "牛顿第二定律");
        waitFor("the chosen lesson", () -> "https://www.learnhub.example/api.php/xueba/vo/y302".equals(shadowOf(video).getLastLoadedUrl()));
    }

    @Test
    public void studyTabVideoEntriesNeedAPaidLevel() {
        // Level 0 lacks the video entries: each entry must show the permission dialog and start
        // nothing.
        signIn(0);
        MainActivity main = track(Robolectric.buildActivity(MainActivity.class));
        for (int entry : new int[]{R.id.weiclass3, R.id.weimingshi, R.id.xuekejiaocai}) {
            main.findViewById(entry).performClick();
            assertTrue(dialogText().contains("您没有权限"));
            // The positive button only closes the dialog. assertNull then confirms no screen was
            // queued before the next entry is tried.
            tapDialog(DialogInterface.BUTTON_POSITIVE);
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void everySubjectPageFollowsTheGradeFilter() {
        signIn(1);
        WeiclassActivity chemistry = openFromStudyTab(R.id.weiclass4, WeiclassActivity.class);
        waitFor("chemistry micro-classes", () -> screenText(chemistry).contains("化学反应与能量"));
        chemistry.findViewById(R.id.shaixuanbtn).performClick();
        popup().getContentView().findViewById(R.id.gaoer).performClick();
        // Grade 2 has no chemistry course, so the chemistry page empties.
        waitFor("no grade-2 chemistry", () -> !screenText(chemistry).contains("化学反应与能量"));
        chemistry.findViewById(R.id.shaixuanbtn).performClick();
        // Picking grade 1 again restores the course, showing that the filter can be switched back.
        popup().getContentView().findViewById(R.id.gaoyi).performClick();
        waitFor("grade-1 chemistry", () -> screenText(chemistry).contains("化学反应与能量"));
        // a swipe from the page the entry opened to another subject
        ((ViewPager) chemistry.findViewById(R.id.weiclass_viewpager)).setCurrentItem(0, false);
        waitFor("grade-1 Chinese", () -> screenText(chemistry).contains("高一语文同步精讲"));
    }

    @Test
    public void aRowTappedRightAfterTheGradeFilterOpensWhatItShows() {
        signIn(1);
        WeiclassActivity subjects = openFromStudyTab(R.id.weiclass0, WeiclassActivity.class);
        waitFor("Chinese micro-classes", () -> screenText(subjects).contains("高一语文同步精讲"));
        subjects.findViewById(R.id.shaixuanbtn).performClick();
        popup().getContentView().findViewById(R.id.gaoer).performClick();
        // before the grade-2 page arrives: every row still shown (not the list's footer) can be tapped
        ListView list = listOf(subjects, weiclass_yuwen_Fragment.class);
        // getCount() minus 1 leaves out the footer, the last adapter position. Each remaining row
        // is bound fresh and clicked, and the test fails if any click throws.
        for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        }
        waitFor("grade 2 only", () -> screenText(subjects).contains("古诗文阅读专题")
                && !screenText(subjects).contains("高一语文同步精讲"));
        tapRow(subjects, "古诗文阅读专题");
        WeiclassDetailActivity course = open(subjects, WeiclassDetailActivity.class);
        // The detail Intent carries the course id as a string extra, 2 for the grade-2 course
        // tapped.
        assertEquals("2", course.getIntent().getStringExtra("ID"));
    }

    @Test
    public void aSubjectPageShowsEachCourseOnceAfterComingBack() {
        signIn(1);
        WeiclassActivity subjects = openFromStudyTab(R.id.weiclass0, WeiclassActivity.class);
        waitFor("Chinese micro-classes", () -> screenText(subjects).contains("高一语文同步精讲"));
        ViewPager pages = subjects.findViewById(R.id.weiclass_viewpager);
        // Jumping two pages away lets the pager take down page 0's view. The next wait confirms
        // its text is gone, so returning to page 0 rebuilds the list.
        pages.setCurrentItem(2, false);
        waitFor("the Chinese page put away", () -> !screenText(subjects).contains("高一语文同步精讲"));
        pages.setCurrentItem(0, false);
        waitFor("Chinese again", () -> screenText(subjects).contains("高一语文同步精讲"));
        // the two seeded Chinese courses and the list's footer
        assertEquals(3, listOf(subjects, weiclass_yuwen_Fragment.class).getAdapter().getCount());
    }

    @Test
    public void aSecondTapUnfavouritesAndAShortWatchIsNotCounted() {
        signIn(1);
        // Seeds a favourite for uid 1, type 1 and vid 7, so the player starts with this lesson
        // already kept. The tongjiID extra carries the same 7.
        JSONObject kept = new JSONObject();
        kept.put("uid", "1");
        kept.put("type", "1");
        kept.put("vid", "7");
        server.store.insert("videocollect", kept);
        // Builds the player directly with the extras an opening screen would pass, skipping the
        // study tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Weiclass_videoActivity.class);
        intent.putExtra("VID", "v501");
        intent.putExtra("type", "weiclass");
        intent.putExtra("ID", "5");
        intent.putExtra("tongjiID", "7");
        intent.putExtra("themeid", "5");
        Weiclass_videoActivity player = track(Robolectric.buildActivity(Weiclass_videoActivity.class, intent));
        waitFor("the lesson list", () -> screenText(player).contains("反应热与焓变"));
        settle();

        // Because the row already exists, this tap removes it instead of adding a second one.
        player.findViewById(R.id.imageView103).performClick();
        waitFor("favourite removed", () -> "已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store.table("videocollect").isEmpty());

        // Pressing back right away watches for far less time than the first test's 11 seconds, and
        // videowatch stays empty.
        player.findViewById(R.id.classListvideo_fanhui).performClick();
        settle();
        assertTrue(player.isFinishing());
        assertTrue(server.store.table("videowatch").isEmpty());
    }
}
