/*
 * Robolectric tests that drive the college screens end to end against a server whose store each
 * test can seed and inspect. Each test signs in, opens a screen by tapping an entry on a
 * MainActivity tab, and then moves screen to screen by taking the Intent the last screen started.
 * open and next check that Intent's target class before building the activity. Lists are read
 * through their adapters and widgets are found by their exact text. Because replies arrive in the
 * background, each check polls with waitFor until the list, the text or the store reaches the
 * expected state.
 */
package com.example.sxzd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Active.Daxuepaihang_detailActivity;
import com.example.sxzd.Active.DaxuepaimingActivity;
import com.example.sxzd.Active.Daxuepaiming_zhuanyeActivity;
import com.example.sxzd.Active.Jianzhang_detailActivity;
import com.example.sxzd.Active.JiuyeActivity;
import com.example.sxzd.Active.MainActivity;
import com.example.sxzd.Active.Schoolmassage_detailActivity;
import com.example.sxzd.Active.VRschoolActivity;
import com.example.sxzd.Active.XuekepaimingActivity;
import com.example.sxzd.Active.xuekepaiming_detailActivity;
import com.example.sxzd.Active.gaoxiaoxuanchuanActivity;
import com.example.sxzd.Active.shengyajiangtang_detail_Activity;
import com.example.sxzd.Active.snadixiaoyuanActivity;
import com.example.sxzd.Active.shijuanchakanActivity;
import com.example.sxzd.Active.SchoolMassageActivity;
import com.example.sxzd.Active.schoolMassage_shoucangActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/** The college area: search and follow, followed colleges, detail, rankings, 3D campuses, promo videos, reports. */
public class CollegeTest extends AppTest {

    /**
     * FileProvider keeps the file roots of the first test that used it (a static cache), while each
     * test has its own files directory: forget them so the report screens share files anew.
     */
    @Before
    public void forgetFileRoots() throws Exception {
        // The field is private and static, so it is reached by reflection and read with get(null);
        // clearing the map makes the next FileProvider lookup build its roots from the current
        // test's directories.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Taps an entry of a tab (item) and returns the Intent it starts (null when none). */
    private static Intent tapEntry(int item, int entry) {
        // setup() runs the full create, start and resume sequence, so the bottom navigation exists
        // before a tab is selected.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView1)).setSelectedItemId(item);
        // The tab's content appears only after the selection takes effect, so the entry view is
        // polled for rather than looked up at once.
        waitFor("the tab", () -> main.findViewById(entry) != null);
        main.findViewById(entry).performClick();
        // The next started Intent is taken off the queue; when an entry refuses to open, nothing
        // was queued and null comes back, which the paying-level test relies on.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Requires an explicit Intent whose component names exactly the expected class; a mismatch
     * fails the test before any activity is built.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Consumes the Intent that from started most recently, so two calls in a row open two
     * different screens.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        return open(screen, shadowOf(from).getNextStartedActivity());
    }

    /** The text of each row of a list (headers and footers left out). */
    private static String rows(ListView list) {
        ListAdapter a = list.getAdapter();
        StringBuilder sb = new StringBuilder();
        if (a == null) return "";
        // Only positions between the headers and the footers are read, e.g. 1 header, 8 items and
        // 0 footers gives positions 1 to 7. Each row is inflated fresh with a null convertView,
        // and every row ends with '|', so contains() checks can match text from a single row.
        for (int i = list.getHeaderViewsCount(); i < a.getCount() - list.getFooterViewsCount(); i++) {
            sb.append(text(a.getView(i, null, list))).append('|');
        }
        return sb.toString();
    }

    private static int rowCount(ListView list) {
        // Returns -1 while no adapter is set, which keeps "not loaded yet" apart from "loaded but
        // empty" (0), a difference the category test depends on.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Clicks the view showing exactly this text inside root. */
    private static void tapText(View root, String label) {
        // find searches depth first, so when several views show the label, the first one in child
        // order is clicked.
        View v = find(root, label);
        if (v == null) throw new AssertionError("no view shows " + label);
        v.performClick();
    }

    private static View find(View v, String label) {
        // contentEquals compares the characters exactly, so a label that only contains the text,
        // such as "985高校" for "985", does not match.
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), label);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static View popup() {
        // The popup is the one most recently shown anywhere in the application, so it must be read
        // right after the click that opened it and before another popup appears.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private int follows() {
        // Counts every stored follow, whichever user owns it, so a follow seeded for another user
        // adds to this number.
        return server.store.table("college_follow").size();
    }

    @Test
    public void findCollegesFilterSearchAndFollow() {
        // A level of 1 is high enough for these entries; the refusal test uses 0.
        signIn(1);
        SchoolMassageActivity a = open(SchoolMassageActivity.class, tapEntry(R.id.item3, R.id.imageView5));
        ListView list = a.findViewById(R.id.listmodel);
        TextView count = a.findViewById(R.id.textView68);
        waitFor("all colleges", () -> rowCount(list) == 6);
        assertEquals("已关注0所 >", count.getText().toString());

        // textView67 opens the filter popup. Choosing 985 narrows the six colleges to three, and
        // the keyword submitted next further narrows them, so the filter and the search combine (3
        // down to 1).
        a.findViewById(R.id.textView67).performClick();
        tapText(popup(), "985");
        waitFor("985 colleges", () -> rowCount(list) == 3);
        ((SearchView) a.findViewById(R.id.search)).setQuery("北京", true);
        waitFor("985 colleges named 北京", () -> rowCount(list) == 1);
        assertTrue(rows(list).contains("北京大学"));

        // The keyword 北京 stays in force while the category changes, so 九大美术学院 plus 北京 matches
        // nothing until the keyword becomes 美术.
        a.findViewById(R.id.textView67).performClick();
        tapText(popup(), "艺术类");
        tapText(popup(), "九大美术学院");
        waitFor("art colleges named 北京", () -> rowCount(list) == 0);
        ((SearchView) a.findViewById(R.id.search)).setQuery("美术", true);
        waitFor("九大美术学院", () -> rowCount(list) == 1 && rows(list).contains("中央美术学院"));

        // The follow icon is tapped on a freshly inflated row, which shows that the row's listener
        // works without the list having laid it out.
        list.getAdapter().getView(0, null, list).findViewById(R.id.imageView37).performClick();
        // The counter changes at once in the screen, but the server write happens later, so the
        // store is waited for separately.
        assertEquals("已关注1所 >", count.getText().toString());
        waitFor("the follow stored", () -> follows() == 1);

        // A new screen instance has no local state, so its count of 1 can only come from the
        // server.
        SchoolMassageActivity again = open(SchoolMassageActivity.class, tapEntry(R.id.item3, R.id.imageView5));
        waitFor("followed count from the server", () -> ((TextView) again.findViewById(R.id.textView68)).getText().toString().equals("已关注1所 >"));
    }

    @Test
    public void followedCollegesListAndUnfollow() {
        signIn(1);
        SchoolMassageActivity a = open(SchoolMassageActivity.class, tapEntry(R.id.item3, R.id.imageView5));
        ListView list = a.findViewById(R.id.listmodel);
        waitFor("all colleges", () -> rowCount(list) == 6);
        // Rows 0 and 1 are followed; the next assertion shows them to be 北京大学 and 清华大学.
        list.getAdapter().getView(0, null, list).findViewById(R.id.imageView37).performClick();
        list.getAdapter().getView(1, null, list).findViewById(R.id.imageView37).performClick();
        waitFor("two follows stored", () -> follows() == 2);

        // textView68, the followed counter, opens the list of followed colleges.
        a.findViewById(R.id.textView68).performClick();
        schoolMassage_shoucangActivity mine = next(a, schoolMassage_shoucangActivity.class);
        ListView followed = mine.findViewById(R.id.listmodel);
        waitFor("two followed colleges", () -> rowCount(followed) == 2);
        assertTrue(rows(followed).contains("北京大学") && rows(followed).contains("清华大学"));

        // The order of the followed list is not fixed here, so the name shown first is worked out
        // from the joined row text before row 0 is unfollowed.
        String first = rows(followed).indexOf("北京大学") < rows(followed).indexOf("清华大学") ? "北京大学" : "清华大学";
        followed.getAdapter().getView(0, null, followed).findViewById(R.id.imageView37).performClick();
        // The row leaves the followed list at once, before the server delete is confirmed on the
        // next line.
        assertEquals(1, rowCount(followed));
        waitFor("the follow removed", () -> follows() == 1);
        // A fresh instance reloads from the server, which proves the removal was stored and not
        // only hidden.
        schoolMassage_shoucangActivity reopened = open(schoolMassage_shoucangActivity.class, new Intent(mine, schoolMassage_shoucangActivity.class));
        waitFor("one followed college", () -> rowCount(reopened.findViewById(R.id.listmodel)) == 1);
        assertFalse(rows(reopened.findViewById(R.id.listmodel)).contains(first));
        waitForRowThreadsToEnd();
        // Back on the search the unfollowed college's row still shows it followed. A tap there
        // follows it again, and the row then shows it followed.
        int r = text(list.getAdapter().getView(0, null, list)).contains(first) ? 0 : 1;
        // r selects whichever search row holds the unfollowed college, 0 or 1.
        list.getAdapter().getView(r, null, list).findViewById(R.id.imageView37).performClick();
        waitFor("followed again", () -> follows() == 2);
        // The icon is checked by the resource its drawable was created from; shoucangyes is the
        // followed state.
        waitFor("shown followed", () -> shadowOf(((android.widget.ImageView) list.getAdapter().getView(r, null, list)
                .findViewById(R.id.imageView37)).getDrawable()).getCreatedFromResId() == R.mipmap.shoucangyes);
    }

    private static String page(WebView w) {
        // Gives "" until loadDataWithBaseURL has been called, so the contains() polls never meet
        // null.
        return shadowOf(w).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(w).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void collegeDetailTabsBrochureVrReportSiteAndPromo() throws Exception {
        signIn(1);
        SchoolMassageActivity search = open(SchoolMassageActivity.class, tapEntry(R.id.item3, R.id.imageView5));
        ListView list = search.findViewById(R.id.listmodel);
        waitFor("colleges", () -> rowCount(list) == 6);
        // A null view with position 0 is enough for the list's item click listener to open the
        // first college.
        list.performItemClick(null, 0, 0);
        Schoolmassage_detailActivity a = next(search, Schoolmassage_detailActivity.class);
        // Both the name and the founding year must appear, so the check waits for the full reply
        // and not just the header.
        waitFor("college info", () -> screenText(a).contains("北京大学") && screenText(a).contains("1898年"));
        // textView82, 83 and 84 each load HTML into their own WebView (web3, web4, web5); tapping
        // 北京大学医学部 in frame3 or frame4 reloads that tab for the medical school.
        a.findViewById(R.id.textView82).performClick();
        waitFor("score lines", () -> page(a.findViewById(R.id.web3)).contains("680"));
        tapText(a.findViewById(R.id.frame3), "北京大学医学部");
        waitFor("score lines of the medical school", () -> page(a.findViewById(R.id.web3)).contains("671"));
        a.findViewById(R.id.textView83).performClick();
        waitFor("plan", () -> page(a.findViewById(R.id.web4)).contains("数学类"));
        assertTrue(screenText(a).contains("北京大学2026年招生计划"));
        tapText(a.findViewById(R.id.frame4), "北京大学医学部");
        waitFor("plan of the medical school", () -> page(a.findViewById(R.id.web4)).contains("临床医学"));
        a.findViewById(R.id.textView84).performClick();
        waitFor("similar colleges", () -> page(a.findViewById(R.id.web5)).contains("浙江大学"));

        // textView81 shows the brochure list; its first row opens the brochure text in a separate
        // screen.
        a.findViewById(R.id.textView81).performClick();
        ListView brochures = a.findViewById(R.id.listView);
        waitFor("brochures", () -> rowCount(brochures) == 2);
        brochures.performItemClick(null, 0, 0);
        Jianzhang_detailActivity brochure = next(a, Jianzhang_detailActivity.class);
        waitFor("brochure", () -> page(brochure.findViewById(R.id.web)).contains("第一条"));

        a.findViewById(R.id.imageView39).performClick();
        // The official site address travels to the next screen as the string extra "ID".
        assertEquals("https://www.pku.example/", shadowOf(a).getNextStartedActivity().getStringExtra("ID"));

        a.findViewById(R.id.imageView41).performClick();
        VRschoolActivity vr = next(a, VRschoolActivity.class);
        // The VR screen stays open and loads the college's VR address directly.
        assertFalse(vr.isFinishing());
        assertEquals("https://vr.example/pku", shadowOf((WebView) vr.findViewById(R.id.web)).getLastLoadedUrl());

        a.findViewById(R.id.imageView42).performClick();
        // The report screen is started only after a background step, so the check polls with peek,
        // which leaves the Intent in the queue for next.
        waitFor("the report screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        shijuanchakanActivity report = next(a, shijuanchakanActivity.class);
        waitFor("the report opened", () -> shadowOf(report).peekNextStartedActivity() != null);
        // The report screen starts a chooser, and the PDF viewing Intent sits inside it under
        // EXTRA_INTENT.
        Intent view = shadowOf(report).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        // The report is expected to have been downloaded into the report screen's external files
        // directory; this per-test directory is why forgetFileRoots clears the cached FileProvider
        // roots.
        File file = new File(report.getExternalFilesDir(null), "pku2025.pdf");
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("北京大学2025届毕业生就业质量报告"));

        // imageView40 opens the promo screen, which lists the videos and plays the first one's
        // address in weiclassVideoweb.
        a.findViewById(R.id.imageView40).performClick();
        shengyajiangtang_detail_Activity promo = next(a, shengyajiangtang_detail_Activity.class);
        waitFor("promo videos", () -> rows(promo.findViewById(R.id.listView)).contains("走进北大实验室"));
        assertEquals("https://www.learning-site.example/api.php/xueba/vo/pku-v1",
                shadowOf((WebView) promo.findViewById(R.id.weiclassVideoweb)).getLastLoadedUrl());
    }

    @Test
    public void anUnknownCollegeOpensNoOfficialSite() {
        signIn(1);
        // ID 99 names no college, so the detail screen has no site address to open.
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), Schoolmassage_detailActivity.class).putExtra("ID", "99");
        Schoolmassage_detailActivity a = open(Schoolmassage_detailActivity.class, unknown);
        // settle lets the detail load finish, so the tap below meets the screen's final state.
        settle();
        a.findViewById(R.id.imageView39).performClick();
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void disciplineRankingByDisciplineAndBySchool() {
        signIn(1);
        XuekepaimingActivity a = open(XuekepaimingActivity.class, tapEntry(R.id.item3, R.id.imageView6));
        ListView cats = a.findViewById(R.id.listview1);
        ListView subjects = a.findViewById(R.id.listview2);
        // Categories fill listview1, and the disciplines of the first category fill listview2.
        waitFor("categories", () -> rowCount(cats) == 2 && rows(subjects).contains("计算机科学与技术"));
        // Choosing the second category swaps the discipline list in place, with no wait, leaving
        // only 数学.
        cats.performItemClick(null, 1, 1);
        assertTrue(rowCount(subjects) == 1 && rows(subjects).contains("数学"));
        subjects.performItemClick(null, 0, 0);
        xuekepaiming_detailActivity detail = next(a, xuekepaiming_detailActivity.class);
        ListView schools = detail.findViewById(R.id.listView);
        waitFor("colleges evaluated in 数学", () -> rowCount(schools) == 2);
        assertTrue(rows(schools).contains("浙江大学") && rows(schools).contains("A-"));
        // The first row shows the discipline code and name separated by four spaces.
        assertTrue(text(schools.getAdapter().getView(0, null, schools)).contains("0701    数学"));

        // textView100 switches to the by-school view, which starts on 北京大学's three disciplines.
        a.findViewById(R.id.textView100).performClick();
        ListView bySchool = a.findViewById(R.id.listview3);
        waitFor("北京大学's disciplines", () -> rowCount(bySchool) == 3);
        // The view at position 0 carries the search box, button9 and the school name
        // (textView111).
        View head = bySchool.getAdapter().getView(0, null, bySchool);
        ((SearchView) head.findViewById(R.id.search)).setQuery("浙江大学", true);
        waitFor("浙江大学's disciplines", () -> rowCount(bySchool) == 2 && rows(bySchool).contains("浙江大学"));
        assertFalse(rows(bySchool).contains("北京大学"));
    }

    @Test
    public void aCategoryWithoutDisciplinesAndASearchWithNothingTypedKeepTheSchoolList() {
        // Every discipline is moved to category "0", so the category list ends up empty.
        server.store.table("pinggu_xueke").forEach(x -> x.put("cateid", "0"));
        signIn(1);
        XuekepaimingActivity a = open(XuekepaimingActivity.class, tapEntry(R.id.item3, R.id.imageView6));
        ListView cats = a.findViewById(R.id.listview1);
        // The test waits for an adapter rather than a row count, since an empty reply would leave
        // rowCount at 0 from the very start of the wait.
        waitFor("the category's reply", () -> cats.getAdapter() != null);
        assertEquals(0, rowCount(cats));

        a.findViewById(R.id.textView100).performClick();
        ListView bySchool = a.findViewById(R.id.listview3);
        waitFor("北京大学's disciplines", () -> rowCount(bySchool) == 3);
        View head = bySchool.getAdapter().getView(0, null, bySchool);
        // button9 is tapped with nothing typed; the school list and the shown name must stay as
        // they were.
        head.findViewById(R.id.button9).performClick();
        settle();
        assertEquals(3, rowCount(bySchool));
        assertEquals("北京大学", ((TextView) head.findViewById(R.id.textView111)).getText().toString());
    }

    @Test
    public void universityAndMajorSalaryRankingsWithFilters() {
        signIn(1);
        DaxuepaimingActivity menu = open(DaxuepaimingActivity.class, tapEntry(R.id.item3, R.id.imageView9));
        // layout2 opens the 武书连 ranking and layout1 the salary ranking, both in the same detail
        // screen class.
        menu.findViewById(R.id.layout2).performClick();
        Daxuepaihang_detailActivity a = next(menu, Daxuepaihang_detailActivity.class);
        ListView list = a.findViewById(R.id.listmodel);
        waitFor("武书连 ranking", () -> rowCount(list) == 3);
        assertTrue(screenText(a).contains("武书连排行榜") && rows(list).contains("98.5"));
        // textView156 opens a popup whose frame2 holds the college types and frame1 the provinces.
        a.findViewById(R.id.textView156).performClick();
        tapText(popup().findViewById(R.id.frame2), "理工");
        waitFor("理工 colleges", () -> rowCount(list) == 1 && rows(list).contains("清华大学"));
        a.findViewById(R.id.textView156).performClick();
        // 不限 clears the type before the province is chosen, otherwise 理工 plus 浙江 would leave no
        // rows.
        tapText(popup().findViewById(R.id.frame2), "不限");
        a.findViewById(R.id.textView156).performClick();
        tapText(popup().findViewById(R.id.frame1), "浙江");
        waitFor("colleges in 浙江", () -> rowCount(list) == 1 && rows(list).contains("浙江大学"));

        menu.findViewById(R.id.layout1).performClick();
        Daxuepaihang_detailActivity pay = next(menu, Daxuepaihang_detailActivity.class);
        waitFor("salary ranking", () -> rows(pay.findViewById(R.id.listmodel)).contains("¥15000"));
        assertTrue(screenText(pay).contains("毕业后五年月薪"));

        // layout6 opens the major salary ranking, which has its own filter popup and keyword
        // search.
        menu.findViewById(R.id.layout6).performClick();
        Daxuepaiming_zhuanyeActivity majors = next(menu, Daxuepaiming_zhuanyeActivity.class);
        ListView mlist = majors.findViewById(R.id.listmodel);
        waitFor("major salaries", () -> rowCount(mlist) == 3);
        majors.findViewById(R.id.textView156).performClick();
        tapText(popup(), "工学");
        waitFor("工学 majors", () -> rowCount(mlist) == 2);
        ((SearchView) majors.findViewById(R.id.search)).setQuery("计算机", true);
        waitFor("计算机类", () -> rowCount(mlist) == 1 && rows(mlist).contains("¥11000"));
    }

    @Test
    public void campusesIn3dFilterSearchAndOpen() {
        signIn(1);
        snadixiaoyuanActivity a = open(snadixiaoyuanActivity.class, tapEntry(R.id.item3, R.id.imageView12));
        TextView total = a.findViewById(R.id.textView187);
        // The total label, not a list, reports how many campuses match, e.g. 3, then 2 for 985,
        // then 1 for 清华.
        waitFor("all campuses", () -> total.getText().toString().equals("共3所院校"));
        a.findViewById(R.id.textView156).performClick();
        tapText(popup().findViewById(R.id.frame2), "985");
        waitFor("985 campuses", () -> total.getText().toString().equals("共2所院校"));
        ((SearchView) a.findViewById(R.id.search)).setQuery("清华", true);
        waitFor("清华大学", () -> total.getText().toString().equals("共1所院校"));

        // The pull-to-load view wraps a RecyclerView as its first child; row 0 is created and
        // bound by hand so it can be read and clicked without a layout pass.
        RecyclerView grid = (RecyclerView) ((ViewGroup) a.findViewById(R.id.pullLoadMoreRecyclerView)).getChildAt(0);
        RecyclerView.ViewHolder row = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(row, 0);
        assertTrue(text(row.itemView).contains("清华大学"));
        row.itemView.findViewById(R.id.imageView55).performClick();
        // The campus link is started through the application as an ACTION_VIEW Intent carrying the
        // VR address as data.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://vr.example/thu", open.getDataString());
    }

    @Test
    public void collegePromoVideosFromThePlanningTab() {
        signIn(1);
        gaoxiaoxuanchuanActivity a = open(gaoxiaoxuanchuanActivity.class, tapEntry(R.id.item2, R.id.gaoxiaoxuanchuan));
        ListView list = a.findViewById(R.id.listmodel);
        waitFor("promo videos", () -> rowCount(list) == 2);
        ((SearchView) a.findViewById(R.id.search)).setQuery("浙江", true);
        waitFor("浙江大学宣传片", () -> rowCount(list) == 1 && rows(list).contains("浙江大学宣传片"));
        list.performItemClick(null, 0, 0);
        shengyajiangtang_detail_Activity video = next(a, shengyajiangtang_detail_Activity.class);
        waitFor("its videos", () -> rows(video.findViewById(R.id.listView)).contains("紫金港校区"));
        assertEquals("https://www.learning-site.example/api.php/xueba/vo/zju-v1",
                shadowOf((WebView) video.findViewById(R.id.weiclassVideoweb)).getLastLoadedUrl());
    }

    @Test
    public void aKeywordTypedButNotSubmittedLeavesTheNextPageOfTheShownList() {
        // Ten extra promo videos join the two already stored, twelve in all, so the first page of
        // ten leaves a second page.
        for (int i = 1; i <= 10; i++) {
            JSONObject cast = new JSONObject();
            cast.put("school", "学院" + i);
            cast.put("title", "学院" + i + "宣传片");
            cast.put("content", "");
            cast.put("themeid", "5");
            cast.put("hittimes", "0");
            cast.put("picture", "/uploads/cast/1.jpg");
            server.store.insert("collegecast", cast);
        }
        signIn(1);
        gaoxiaoxuanchuanActivity a = open(gaoxiaoxuanchuanActivity.class, tapEntry(R.id.item2, R.id.gaoxiaoxuanchuan));
        ListView list = a.findViewById(R.id.listmodel);
        waitFor("the first page", () -> rowCount(list) == 10);
        ((SearchView) a.findViewById(R.id.search)).setQuery("浙江", false);
        // Loading the next page must ignore the unsubmitted keyword, so the list grows to all 12
        // and is not filtered to 浙江.
        a.onLoad();
        waitFor("the rest of the promo videos", () -> rowCount(list) == 12);
        // The joined rows are the failure message, so a failed run shows what the list held.
        assertTrue(rows(list), rows(list).contains("学院10宣传片"));
    }

    @Test
    public void employmentReportsByYearAndProvinceOpenTheFile() throws Exception {
        signIn(1);
        JiuyeActivity a = open(JiuyeActivity.class, tapEntry(R.id.item2, R.id.jiuye));
        ListView list = a.findViewById(R.id.listmodel);
        waitFor("all reports", () -> rowCount(list) == 4);
        // textView721 opens the year choices in scolayout2 and textView719 the provinces in
        // scolayout; the two filters combine, 4 to 2 to 1.
        a.findViewById(R.id.textView721).performClick();
        tapText(a.findViewById(R.id.scolayout2), "2019");
        waitFor("2019 reports", () -> rowCount(list) == 2);
        a.findViewById(R.id.textView719).performClick();
        tapText(a.findViewById(R.id.scolayout), "浙江");
        waitFor("2019 reports in 浙江", () -> rowCount(list) == 1 && rows(list).contains("浙江大学2019届"));

        // textView725 in a row opens that row's report file.
        list.getAdapter().getView(0, null, list).findViewById(R.id.textView725).performClick();
        shijuanchakanActivity report = next(a, shijuanchakanActivity.class);
        waitFor("the report opened", () -> shadowOf(report).peekNextStartedActivity() != null);
        Intent view = shadowOf(report).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        assertTrue(new String(Files.readAllBytes(new File(report.getExternalFilesDir(null), "zju2019.pdf").toPath()),
                StandardCharsets.UTF_8).contains("浙江大学2019届毕业生就业质量报告"));
    }

    @Test
    public void collegeEntriesAreRefusedBelowThePayingLevel() {
        signIn(0);
        // Each pair is a tab and an entry on it; every one must start nothing and show the
        // permission dialog.
        int[][] entries = {{R.id.item3, R.id.imageView5}, {R.id.item3, R.id.imageView9}, {R.id.item2, R.id.gaoxiaoxuanchuan}, {R.id.item2, R.id.jiuye}};
        for (int[] e : entries) {
            assertEquals(null, tapEntry(e[0], e[1]));
            assertTrue(dialogText().contains("您没有权限"));
        }
    }

    @Test
    public void followsArePerUserAndToggleAndACollegeWithoutVrOpensNothing() {
        signIn(1);
        JSONObject other = new JSONObject();
        // A follow owned by user 2 is seeded, so the table holds a row that the signed-in user
        // must not see.
        other.put("uid", "2");
        other.put("sid", "2");
        server.store.insert("college_follow", other);
        SchoolMassageActivity a = open(SchoolMassageActivity.class, tapEntry(R.id.item3, R.id.imageView5));
        ListView list = a.findViewById(R.id.listmodel);
        TextView count = a.findViewById(R.id.textView68);
        waitFor("colleges", () -> rowCount(list) == 6);
        // Only this user's follows are counted on screen, so the seeded row keeps it at 0, while
        // follows() counts both.
        assertEquals("已关注0所 >", count.getText().toString());
        list.getAdapter().getView(0, null, list).findViewById(R.id.imageView37).performClick();
        waitFor("followed", () -> follows() == 2);
        // A second tap on the same icon toggles the follow off, bringing the table back to the
        // seeded row.
        list.getAdapter().getView(0, null, list).findViewById(R.id.imageView37).performClick();
        waitFor("unfollowed", () -> follows() == 1);
        assertEquals("已关注0所 >", count.getText().toString());

        // College 4 is 中央美术学院, which has no VR address.
        Intent artSchool = new Intent(a, Schoolmassage_detailActivity.class).putExtra("ID", "4");
        Schoolmassage_detailActivity noVr = open(Schoolmassage_detailActivity.class, artSchool);
        waitFor("college info", () -> screenText(noVr).contains("中央美术学院"));
        // imageView41 is given its click listener only after the college info loads, so the test
        // waits for it before tapping.
        waitFor("the report button in the VR slot", () -> noVr.findViewById(R.id.imageView41).hasOnClickListeners());
        noVr.findViewById(R.id.imageView41).performClick();
        // After settle, nothing has been started from the detail screen.
        settle();
        assertEquals(null, shadowOf(noVr).getNextStartedActivity());
    }
}
