/*
 * Robolectric tests that drive the new-gaokao subject-selection screens end to end against the
 * in-process test server inherited from AppTest, checking both what each list shows and what lands
 * in the server's store. Each test signs in first, updating user 1's row in the store and keeping
 * the login reply on the application. It then reaches the selection screen through the planning
 * tab of MainActivity and follows each started Intent into the next screen. After every click the
 * shared main looper is idled, so posted UI work runs before the next assertion or tap.
 */
package com.example.sxzd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Active.MainActivity;
import com.example.sxzd.Active.Xingaokao_moniActivity;
import com.example.sxzd.Active.XingaoxuankeActivity;
import com.example.sxzd.Active.xingaogao_shoucangActivity;
import com.example.sxzd.Active.xingaokao_gaoxiaocahxunActivity;
import com.example.sxzd.Active.xingaokao_kemuxuanzhuanye_Activity;
import com.example.sxzd.Active.xingaokao_tixingActivity;
import com.example.sxzd.Active.xingaokao_zhinengjiansuoActivity;
import com.example.sxzd.Active.xingaokao_zhuanyemingcheng_Activity;
import com.example.sxzd.Active.xingaokao_zhuanyexuankemuActivity;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.network.NetworkConst;
import com.example.sxzd.network.NetworkUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** New-gaokao subject selection, from the planning tab's entry. */
public class XingaokaoTest extends AppTest {

    /** Signs the seeded user in as the app does, as a paying user (level 1) of the given province. */
    private void signIn(String province) {
        // User 1's row is changed before the login request is sent, so the reply already carries
        // the level and province; fluentPut returns the row, which lets put chain onto it.
        server.store.first("user", u -> u.getIntValue("id") == 1).fluentPut("level", 1).put("provincename", province);
        Map<String, String> form = new HashMap<>();
        form.put("username", "13800000001");
        form.put("password", "123456");
        // The reply's data field is itself JSON, so it is parsed a second time into RLoginResult
        // and kept on the application, where the screens under test can read the session.
        Result1 reply = JSON.parseObject(NetworkUtil.doPost(NetworkConst.LOGIN_URL, form), Result1.class);
        ((SXZDApplication) RuntimeEnvironment.getApplication()).setRloginResult(JSON.parseObject(reply.getData(), RLoginResult.class));
    }

    /** The subject-selection screen, opened from its entry in the planning tab. */
    private XingaoxuankeActivity entry() {
        // setup() takes the activity through create, start and resume, so the bottom navigation
        // exists before the tab is switched.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView1)).setSelectedItemId(R.id.item2);
        // The tab's entry view is polled for rather than assumed, since selecting the tab may not
        // build its content at once.
        waitFor("planning tab", () -> main.findViewById(R.id.xingaokao_xuanke) != null);
        tap(main, R.id.xingaokao_xuanke);
        return open(XingaoxuankeActivity.class, main);
    }

    /**
     * The cast in the generic build is unchecked because the screen class is only known at run
     * time.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Class<T> screen, Activity from) {
        // The code peeks first so that waiting does not consume the Intent; getNextStartedActivity
        // then takes it off the queue, and a second call would see the next one.
        waitFor("next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The screen is checked by class name before it is built, so a wrong Intent fails here
        // rather than deeper in the test.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The activity is built from the captured Intent, so any extras the previous screen set
        // reach the new one.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Ids are clicked in the given order, which matters where a sequence of subject picks is being
     * tested.
     */
    private static void tap(Activity a, int... ids) {
        for (int id : ids) {
            a.findViewById(id).performClick();
            // The main looper is idled after each click, so a later tap sees the state the earlier
            // one left behind.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The text of each row of a list, one row a line. */
    private static String rows(ListView list) {
        // A null adapter yields an empty string, because the loop condition checks it on every
        // pass.
        ListAdapter adapter = list.getAdapter();
        StringBuilder sb = new StringBuilder();
        // Footer views are left out of the count, so a list with 11 adapter entries and 1 footer
        // gives 10 rows.
        for (int i = 0; adapter != null && i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            // Newlines inside a row become spaces, so each row stays on a single line and
            // contains() checks can span its fields.
            sb.append(text(adapter.getView(i, null, list)).replace('\n', ' ')).append('\n');
        }
        return sb.toString();
    }

    /**
     * Counts rows by the same rule as rows(), so a list with no adapter counts 0.
     */
    private static int count(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    @Test
    public void majorsOpenToAThreeSubjectCombinationAreListedAndStarred() {
        signIn("北京");
        XingaoxuankeActivity screen = entry();
        // 化学, 生物, then 地理: a third elective without 物理 or 历史 is refused.
        tap(screen, R.id.textView196, R.id.textView197, R.id.textView199);
        // With three electives that leave out both 物理 and 历史, the confirm button stays disabled.
        assertFalse(screen.findViewById(R.id.button12).isEnabled());
        tap(screen, R.id.textView193);
        // Adding 物理 completes the combination and enables confirm.
        assertTrue(screen.findViewById(R.id.button12).isEnabled());
        tap(screen, R.id.button12);
        xingaokao_kemuxuanzhuanye_Activity majors = open(xingaokao_kemuxuanzhuanye_Activity.class, screen);
        ListView list = majors.findViewById(R.id.listmodel);
        waitFor("majors", () -> count(list) > 0);
        assertTrue(screenText(majors).contains("物理/化学/生物(2021年)"));
        // 11 of the 14 majors of 2021 are open to 物理+化学+生物 (not 历史学类, 汉语言文学, 哲学类); a page is 10.
        String shown = rows(list);
        assertEquals(shown, 10, count(list));
        assertTrue(shown, shown.contains("清华大学 (北京市) 计算机类 本科        物理和化学"));
        assertFalse(shown, shown.contains("历史学类"));
        // Calling onLoad fetches page two. With 11 matches and pages of 10, it adds exactly 1 row.
        majors.onLoad();
        waitFor("next page", () -> count(list) == 11);

        // The star on the fourth row (index 3) is clicked; the row's major id is expected to be
        // stored as mid 5.
        list.getAdapter().getView(3, null, list).findViewById(R.id.imageView63).performClick();
        waitFor("starred", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5", server.store.first("xk_fav", f -> f.getString("uid").equals("1")).getString("mid"));
        // The college-province filter: 浙江 leaves 临床医学 and 地理科学类.
        tap(majors, R.id.textView219);
        // Child 1 of the province popup's frame is 浙江, per the comment above.
        android.widget.RelativeLayout provinces = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.frame2);
        provinces.getChildAt(1).performClick();
        waitFor("filtered", () -> count(list) == 2);
        assertTrue(rows(list), rows(list).contains("浙江大学 (杭州市) 地理科学类 本科        物理，地理或化学"));
        // With the server out of reach a star tap shows nothing, and the app keeps running.
        tapWithTheServerDown(list.getAdapter().getView(0, null, list).findViewById(R.id.imageView63));
    }

    /** The content of the latest popup window. */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void pickRow(ListView list, int position) {
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCollegesMajorIsLookedUpAndKeptWithItsRequirement() {
        signIn("北京");
        XingaoxuankeActivity screen = entry();
        tap(screen, R.id.imageView57, R.id.textView205);
        ListView schools = popup().findViewById(R.id.listView2);
        // The first province (浙江) is asked for at once; then 北京.
        waitFor("浙江's colleges", () -> count(schools) == 1);
        // Row 5 of the province list is 北京. Its colleges replace 浙江's single entry, giving 3 rows.
        pickRow(popup().findViewById(R.id.listView1), 5);
        waitFor("北京's colleges", () -> count(schools) == 3);
        // Runs of spaces are collapsed into one, so only the college names and their order are
        // compared.
        assertEquals("北京大学 清华大学 北京电子科技职业学院 ", rows(schools).replace('\n', ' ').replaceAll(" +", " "));
        pickRow(schools, 1);
        assertEquals("清华大学", ((android.widget.TextView) screen.findViewById(R.id.textView205)).getText().toString());
        // The confirm button stays off until a major is chosen as well as a college.
        assertFalse(screen.findViewById(R.id.button14).isEnabled());
        tap(screen, R.id.textView207);
        ListView majors = popup().findViewById(R.id.listView3);
        waitFor("清华大学's majors", () -> count(majors) == 3);
        pickRow(majors, 0);
        tap(screen, R.id.button14);
        xingaokao_zhuanyexuankemuActivity kept = open(xingaokao_zhuanyexuankemuActivity.class, screen);
        ListView list = kept.findViewById(R.id.listView);
        waitFor("looked-up majors", () -> count(list) == 1);
        assertTrue(rows(list), rows(list).contains("清华大学 (北京市) 计算机类 本科        物理和化学"));
    }

    /** Picks option i of the latest option picker. */
    private static void pickOption(int i) {
        android.app.AlertDialog d = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        d.getListView().performItemClick(null, i, i);
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void majorsAreFoundByName() {
        signIn("北京");
        XingaoxuankeActivity screen = entry();
        tap(screen, R.id.imageView58);
        ((android.widget.EditText) screen.findViewById(R.id.editText)).setText("学类");
        // Typed text alone does not enable the search; the option below must also be picked.
        assertFalse(screen.findViewById(R.id.button15).isEnabled());
        tap(screen, R.id.textView354);
        pickOption(0);
        tap(screen, R.id.button15);
        xingaokao_zhuanyemingcheng_Activity found = open(xingaokao_zhuanyemingcheng_Activity.class, screen);
        ListView list = found.findViewById(R.id.listmodel);
        waitFor("majors named 学类", () -> count(list) > 0);
        // The 本科 majors of 2021 whose name holds 学类: 3 at 北京大学, 1 each at 清华 and 浙大, 2 at 南京大学.
        assertEquals(rows(list), 7, count(list));
        assertTrue(rows(list), rows(list).contains("北京大学 (北京市) 历史学类 本科        历史"));
        tap(found, R.id.textView226);
        ((android.widget.RelativeLayout) popup().findViewById(R.id.frame2)).getChildAt(8).performClick();
        waitFor("in 江苏", () -> count(list) == 2);
        assertTrue(rows(list), rows(list).contains("南京大学 (南京市) 新闻传播学类 本科        不限"));
    }

    @Test
    public void aCollegesMajorsAreListed() {
        signIn("北京");
        XingaoxuankeActivity screen = entry();
        tap(screen, R.id.imageView59, R.id.textView406);
        settle();
        // With no province chosen yet, the college picker is expected to show no text.
        assertEquals("", dialogText());
        tap(screen, R.id.textView404);
        // Option 5 is 北京, matching its place in the province list used in the other tests.
        pickOption(5);
        tap(screen, R.id.textView406);
        waitFor("北京's colleges", () -> dialogText().contains("清华大学"));
        pickOption(1);
        tap(screen, R.id.button16);
        xingaokao_gaoxiaocahxunActivity college = open(xingaokao_gaoxiaocahxunActivity.class, screen);
        ListView list = college.findViewById(R.id.listmodel);
        waitFor("清华大学's majors", () -> count(list) == 3);
        assertTrue(screenText(college).contains("清华大学"));
        assertTrue(rows(list), rows(list).contains("清华大学 (北京市) 建筑类 本科        物理"));
    }

    @Test
    public void smartSearchFindsMajorsByCollegeCode() {
        signIn("北京");
        XingaoxuankeActivity screen = entry();
        tap(screen, R.id.imageView60);
        ((android.widget.EditText) screen.findViewById(R.id.textView506)).setText("10284");
        assertFalse(screen.findViewById(R.id.button17).isEnabled());
        tap(screen, R.id.textView504);
        pickOption(1);
        // Picking option 1 replaces the label with 高校代码, so the code 10284 is searched as a
        // college code.
        assertEquals("高校代码", ((android.widget.TextView) screen.findViewById(R.id.textView504)).getText().toString());
        tap(screen, R.id.button17);
        xingaokao_zhinengjiansuoActivity found = open(xingaokao_zhinengjiansuoActivity.class, screen);
        ListView list = found.findViewById(R.id.listmodel);
        waitFor("南京大学's majors", () -> count(list) == 2);
        assertTrue(rows(list), rows(list).contains("南京大学 (南京市) 哲学类 本科        历史，思想政治"));
    }

    @Test
    public void aSimulatedChoiceShowsTheShareOfMajorsItOpens() {
        signIn("北京");
        XingaoxuankeActivity screen = entry();
        tap(screen, R.id.imageView61);
        settle();
        // On a first visit, the simulation entry stays on this screen rather than starting
        // another.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        // 化学, 生物, then 地理: refused; 物理 completes the combination.
        tap(screen, R.id.textView604, R.id.textView6, R.id.textView8);
        assertFalse(screen.findViewById(R.id.button18).isEnabled());
        tap(screen, R.id.textView602, R.id.button18);
        Xingaokao_moniActivity result = open(Xingaokao_moniActivity.class, screen);
        waitFor("the result", () -> screenText(result).contains("可报专业比例"));
        String shown = screenText(result);
        // The 78.6% is 11 of 14 majors: 11 / 14 = 0.7857, shown to one decimal place.
        assertTrue(shown, shown.contains("物理+化学+生物") && shown.contains("可报专业比例:78.6%") && shown.contains("首选物理，再选化学、生物"));
        assertTrue(shown, shown.contains("2021年的14个专业中可报11个（本科9个，专科2个）；不可报：历史学类（历史）、汉语言文学（历史）、哲学类（历史，思想政治）"));
        // The chosen combination is stored per user under xk_moni, and this is what the second
        // entry reads.
        assertEquals("物理+化学+生物", server.store.first("xk_moni", m -> m.getString("uid").equals("1")).getString("subject"));

        // The tab now opens the stored result at once.
        XingaoxuankeActivity again = entry();
        tap(again, R.id.imageView61);
        // On this second visit, the same tap now starts the result screen directly.
        open(Xingaokao_moniActivity.class, again);
    }

    @Test
    public void starredMajorsAreUnderFavouritesAndDeleted() {
        signIn("北京");
        XingaoxuankeActivity screen = entry();
        tap(screen, R.id.imageView60, R.id.textView504);
        // Option 0 searches by name, so "南京" matches 南京大学's 2 majors.
        pickOption(0);
        ((android.widget.EditText) screen.findViewById(R.id.textView506)).setText("南京");
        tap(screen, R.id.button17);
        xingaokao_zhinengjiansuoActivity found = open(xingaokao_zhinengjiansuoActivity.class, screen);
        ListView list = found.findViewById(R.id.listmodel);
        waitFor("南京大学's majors", () -> count(list) == 2);
        list.getAdapter().getView(0, null, list).findViewById(R.id.imageView63).performClick();
        // Stars are clicked one at a time and counted in the store, so the second click happens
        // only after the first is stored.
        waitFor("first starred", () -> server.store.table("xk_fav").size() == 1);
        list.getAdapter().getView(1, null, list).findViewById(R.id.imageView63).performClick();
        waitFor("second starred", () -> server.store.table("xk_fav").size() == 2);

        tap(found, R.id.textView230);
        xingaogao_shoucangActivity mine = open(xingaogao_shoucangActivity.class, found);
        ListView favs = mine.findViewById(R.id.listmodel);
        waitFor("favourites", () -> count(favs) == 2);
        // startsWith pins 新闻传播学类 as the first favourite, and that is the one deleted next.
        assertTrue(rows(favs), rows(favs).startsWith("南京大学 (南京市) 新闻传播学类 本科        不限"));
        favs.getAdapter().getView(0, null, favs).findViewById(R.id.imageView63).performClick();
        waitFor("deleted on the server", () -> server.store.table("xk_fav").size() == 1);
        // The deleted row leaves the favourites list immediately, as well as being removed on the
        // server.
        assertEquals(1, count(favs));
        assertTrue(rows(favs), rows(favs).contains("哲学类"));
        waitForRowThreadsToEnd();
        // Back on the results the deleted major's row still shows its star. A tap there stores it
        // again, and the row then shows it stored.
        int r = text(list.getAdapter().getView(0, null, list)).contains("新闻传播学类") ? 0 : 1;
        list.getAdapter().getView(r, null, list).findViewById(R.id.imageView63).performClick();
        waitFor("stored again", () -> server.store.table("xk_fav").size() == 2);
        // The star's drawable resource is compared with shoucangyes, so the row is judged by its
        // image and not by a toast.
        waitFor("shown starred", () -> shadowOf(((android.widget.ImageView) list.getAdapter().getView(r, null, list)
                .findViewById(R.id.imageView63)).getDrawable()).getCreatedFromResId() == R.mipmap.shoucangyes);
    }

    @Test
    public void aFavouriteDeletedOnTheFirstPageKeepsTheNextPageWhole() {
        signIn("北京");
        // Eleven favourites with mids "1" to "11" for uid "1" make one full page of 10 plus one
        // row left over.
        for (int mid = 1; mid <= 11; mid++) server.store.insert("xk_fav", new JSONObject().fluentPut("uid", "1").fluentPut("mid", String.valueOf(mid)));
        xingaogao_shoucangActivity mine = Robolectric.buildActivity(xingaogao_shoucangActivity.class).setup().get();
        ListView favs = mine.findViewById(R.id.listmodel);
        waitFor("the first page", () -> count(favs) == 10);
        favs.getAdapter().getView(0, null, favs).findViewById(R.id.imageView63).performClick();
        // Deleting the first row leaves 10 favourites on the server and 9 on screen.
        waitFor("deleted on the server", () -> server.store.table("xk_fav").size() == 10);
        mine.onLoad();
        // The next page must bring in the single remaining favourite, giving 9 + 1 = 10. A count
        // other than 10 means a row was skipped or repeated.
        waitFor("the one left", () -> count(favs) == 10);
    }

    @Test
    public void theNoticeTellsOfTheReform() {
        signIn("北京");
        XingaoxuankeActivity screen = entry();
        tap(screen, R.id.imageView52);
        xingaokao_tixingActivity notice = open(xingaokao_tixingActivity.class, screen);
        assertTrue(screenText(notice).contains("2014年，新高考改革在上海和浙江两地开始试点"));
    }

    @Test
    public void inShandongAnyThreeSubjectsOpenThe2020Requirements() {
        signIn("山东");
        XingaoxuankeActivity screen = entry();
        // For 山东 the layout11 section is not in the view tree at all.
        assertEquals(null, screen.findViewById(R.id.layout11));
        tap(screen, R.id.textView309, R.id.textView306, R.id.textView307, R.id.textView308);
        // A fourth subject is refused; three electives are allowed here.
        tap(screen, R.id.button13);
        xingaokao_kemuxuanzhuanye_Activity majors = open(xingaokao_kemuxuanzhuanye_Activity.class, screen);
        ListView list = majors.findViewById(R.id.listmodel);
        waitFor("majors", () -> count(list) > 0);
        // The requirements shown are those of 2020, not 2021, for this province.
        assertTrue(screenText(majors).contains("化学/生物/地理(2020年)"));
        // 2020: 临床医学 (化学和生物), 汉语言文学 (不限), 化学类 (化学), 地理科学类 (地理或物理).
        assertEquals(rows(list), 4, count(list));
    }

    @Test
    public void theEntryIsPaid() {
        // This calls the inherited int overload of signIn, not the String one defined here.
        signIn(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView1)).setSelectedItemId(R.id.item2);
        waitFor("planning tab", () -> main.findViewById(R.id.xingaokao_xuanke) != null);
        tap(main, R.id.xingaokao_xuanke);
        // The permission dialog appears instead, and no screen is started.
        assertTrue(dialogText().contains("您没有权限"));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
