/*
 * Drives the information screens reached from the third tab of the main screen. Each test signs in
 * through the inherited helper, then walks from a tab entry to a list screen and on to detail
 * screens. Every step that needs a server reply is wrapped in waitFor, which polls until the
 * screen or list shows the seeded text; checks that need no reply are asserted at once. started
 * takes the oldest unread started Intent, so each click that starts a screen is matched by one
 * started call, in order. The last two tests cover a level-zero user being refused and records the
 * server does not have.
 */
package com.example.sxzd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.sxzd.Active.FenshuchaxunActivity;
import com.example.sxzd.Active.Fenshuxian_detailActivity;
import com.example.sxzd.Active.GaokaobaikeActivity;
import com.example.sxzd.Active.Gaokaobaike_detailActivity;
import com.example.sxzd.Active.MainActivity;
import com.example.sxzd.Active.ZhuanyexinxiActivity;
import com.example.sxzd.Active.fenshuxian_weici_detailActivity;
import com.example.sxzd.Active.yifenyiduan_detailActivity;
import com.example.sxzd.Active.zhiye_baoku_detailActivity;
import com.example.sxzd.Active.zhiye_video_detailActivity;
import com.example.sxzd.Active.zhiyexinxiActivity;
import com.example.sxzd.Active.zhuanye_benke_detail_Activity;
import com.example.sxzd.Active.zhuanyexinxi_zhuanke_Activity;
import com.example.sxzd.network.NetworkUtil;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The college hub's information screens: majors, careers, the encyclopedia, score lookup. */
public class InfoTest extends HubTest {

    @Test
    public void majorCatalogueLeadsToBenkeAndZhuankeMajors() {
        // Level 1 passes the screens' permission check; R.id.item3 is the tab that holds every
        // entry used in this class.
        MainActivity main = signedIn(1, R.id.item3);
        ZhuanyexinxiActivity catalogue = open(main.findViewById(R.id.imageView7), ZhuanyexinxiActivity.class);
        ExpandableListView majors = catalogue.findViewById(R.id.expandablelistview);
        waitFor("本科 categories and majors", () -> has(catalogue, "工学", "医学", "计算机类", "计算机科学与技术", "软件工程"));
        // Clicks flat position 1 with no row view, which is enough for the list's click listener;
        // the detail screen it starts is checked below through its code 080901.
        majors.performItemClick(null, 1, 0);
        zhuanye_benke_detail_Activity major = started(zhuanye_benke_detail_Activity.class);
        waitFor("major's sections", () -> has(major, "专业代码:080901", "授予学士:工学学士")
                && html(major.findViewById(R.id.web1)).contains("计算机系统"));
        // Each section label loads its own WebView, so each section waits on its own view: web2
        // for employment, web4 for reviews.
        major.findViewById(R.id.textView132).performClick();
        WebView jobs = major.findViewById(R.id.web2);
        waitFor("employment page", () -> shadowOf(jobs).getLastLoadedUrl() != null);
        // The employment section loads a URL, not inline HTML, so the shadow records the address;
        // it is built from the sxzd.server system property and ends in the major's id, 101.
        assertEquals(System.getProperty("sxzd.server") + "/mobile.php/professions/jiuye/101", shadowOf(jobs).getLastLoadedUrl());
        // The shadow WebView renders nothing, so the same URL is fetched directly to check the
        // page the server serves there.
        String page = NetworkUtil.doGet(shadowOf(jobs).getLastLoadedUrl());
        assertTrue(page, page.contains("计算机科学与技术就业前景") && page.contains("互联网、软件、通信"));
        major.findViewById(R.id.textView133).performClick();
        waitFor("colleges strong in it", () -> has(major, "清华大学", "浙江大学"));
        major.findViewById(R.id.textView134).performClick();
        waitFor("its reviews", () -> html(major.findViewById(R.id.web4)).contains("编程实践"));

        catalogue.findViewById(R.id.textView127).performClick();
        // Checked right after the tab click, with no wait, so the old 本科 rows are already gone
        // before position 1 is clicked again below.
        assertFalse("a 本科 major is left to open the 专科 screen with", has(catalogue, "计算机科学与技术"));
        waitFor("专科 majors", () -> has(catalogue, "电子与信息大类", "计算机应用技术"));
        // The same flat position 1 now falls on the 专科 list, so this opens a 专科 major rather than
        // the 本科 one.
        majors.performItemClick(null, 1, 0);
        zhuanyexinxi_zhuanke_Activity zhuanke = started(zhuanyexinxi_zhuanke_Activity.class);
        waitFor("专科 sections", () -> has(zhuanke, "年限:三年"));
        assertTrue(html(zhuanke.findViewById(R.id.web1)).contains("软件测试"));
        assertEquals("计算机应用技术", ((TextView) zhuanke.findViewById(R.id.weiclass_title)).getText().toString());
    }

    @Test
    public void careerVideosFilterAndLibrary() {
        MainActivity main = signedIn(1, R.id.item3);
        zhiyexinxiActivity careers = open(main.findViewById(R.id.imageView8), zhiyexinxiActivity.class);
        ListView videos = careers.findViewById(R.id.listmodel);
        // The first load is unfiltered but leaves out the safety video that appears only once its
        // filter is chosen.
        waitFor("career videos", () -> lists(videos, "程序员的一天", "测试工程师做什么", "急诊科医生"));
        assertFalse(lists(videos, "家庭火灾逃生"));
        tapRow(careers.findViewById(R.id.listmodel), 0);
        zhiye_video_detailActivity video = started(zhiye_video_detailActivity.class);
        waitFor("the video and others of its kind", () -> has(video, "程序员的一天", "测试工程师做什么")
                && shadowOf((WebView) video.findViewById(R.id.web)).getLastLoadedUrl() != null);
        assertTrue(shadowOf((WebView) video.findViewById(R.id.web)).getLastLoadedUrl().endsWith("/xueba/vo/1001"));
        // Opening the detail screen makes the server raise the video's stored hit count; the
        // seeded row is expected to read 31 afterwards.
        assertEquals(31, server.store.first("cvideo", v -> v.getString("id").equals("1")).getIntValue("hits"));

        careers.findViewById(R.id.textView145).performClick();
        // The filter opens as a popup window, not a dialog, so its options are found among the
        // touchable views of the latest popup's content.
        android.view.View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (android.view.View v : filter.getTouchables()) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals("消防安全")) v.performClick();
        }
        // Both conditions together show the list was replaced by the filter, not added to.
        waitFor("safety videos", () -> lists(videos, "家庭火灾逃生") && !lists(videos, "程序员的一天"));

        careers.findViewById(R.id.textView144).performClick();
        waitFor("career library", () -> has(careers, "计算机与互联网", "医疗卫生", "软件工程师", "网络管理员"));
        // Row 1 of the category list selects the second category; the careers list (listview3)
        // then changes to show that category only.
        tapRow(careers.findViewById(R.id.listview2), 1);
        waitFor("medical careers", () -> has(careers, "护士") && !has(careers, "软件工程师"));
        tapRow(careers.findViewById(R.id.listview3), 0);
        zhiye_baoku_detailActivity career = started(zhiye_baoku_detailActivity.class);
        WebView page = career.findViewById(R.id.web1);
        waitFor("the career's overview", () -> html(page).contains("照护病人"));
        // The next-section label reuses the same WebView, so the wait looks for new HTML in it.
        career.findViewById(R.id.textView150).performClick();
        waitFor("its next section", () -> html(page).contains("护理与观察"));
    }

    @Test
    public void encyclopediaByCategory() {
        MainActivity main = signedIn(1, R.id.item3);
        GaokaobaikeActivity baike = open(main.findViewById(R.id.imageView10), GaokaobaikeActivity.class);
        ListView categories = baike.findViewById(R.id.listView1);
        ListView articles = baike.findViewById(R.id.listView2);
        // The first category's articles load without a tap, together with the categories.
        waitFor("categories and the first one's articles", () -> lists(categories, "高考政策", "志愿填报")
                && lists(articles, "什么是新高考", "加分政策有哪些"));
        tapRow(categories, 1);
        waitFor("the second category's articles", () -> lists(articles, "平行志愿怎么填") && !lists(articles, "什么是新高考"));
        tapRow(articles, 0);
        Gaokaobaike_detailActivity article = started(Gaokaobaike_detailActivity.class);
        waitFor("the article", () -> html(article.findViewById(R.id.web)).contains("分数优先"));
        assertTrue(has(article, "平行志愿怎么填"));
    }

    @Test
    public void scoreTablesAndTheRankOfAScore() {
        MainActivity main = signedIn(1, R.id.item3);
        FenshuchaxunActivity lookup = open(main.findViewById(R.id.imageView11), FenshuchaxunActivity.class);
        lookup.findViewById(R.id.button10).performClick();
        // With no province chosen, the query button only shows a notice and starts nothing.
        assertTrue(dialogText().contains("请选择省份"));
        lookup.findViewById(R.id.imageView51).performClick();
        pick("北京");
        lookup.findViewById(R.id.button10).performClick();
        Fenshuxian_detailActivity tables = started(Fenshuxian_detailActivity.class);
        ListView list = tables.findViewById(R.id.listView);
        // Only the chosen year's tables are listed, so no row may mention 2019.
        waitFor("the year's tables", () -> lists(list, "2020年北京理科一分一段表", "2020年北京文科一分一段表")
                && !lists(list, "2019年"));
        // The batch lines sit in a WebView inside the adapter's last row; getView is called once
        // and the wait keeps polling that same view instance, since the HTML is recorded on it.
        WebView lines = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.web);
        waitFor("batch lines", () -> html(lines).contains("特殊类型招生控制线"));
        tapRow(list, 0);
        yifenyiduan_detailActivity table = started(yifenyiduan_detailActivity.class);
        // The row with 650 must have 1062 in its last cell, the same figure the rank lookup
        // returns for 650 in the 2020 row below.
        waitFor("the table", () -> html(table.findViewById(R.id.web)).contains("<td>650</td><td>900</td><td>1062</td>"));
        assertTrue(has(table, "2020年北京理科一分一段表"));

        // Switches to the rank form, which has its own province picker (imageView53) and query
        // button (button11).
        lookup.findViewById(R.id.textView169).performClick();
        lookup.findViewById(R.id.button11).performClick();
        assertTrue(dialogText().contains("请选择省份"));
        lookup.findViewById(R.id.imageView53).performClick();
        pick("北京");
        lookup.findViewById(R.id.button11).performClick();
        // The form checks the province first and only then the score, so this second notice shows
        // only once a province is set.
        assertTrue(dialogText().contains("请输入分数"));
        ((EditText) lookup.findViewById(R.id.editText4)).setText("650");
        lookup.findViewById(R.id.button11).performClick();
        fenshuxian_weici_detailActivity ranks = started(fenshuxian_weici_detailActivity.class);
        ListView years = ranks.findViewById(R.id.listView);
        // One row per year: 2020 and 2019.
        waitFor("ranks by year", () -> years.getAdapter() != null && years.getAdapter().getCount() == 2);
        // (?s) lets \s match line breaks, so the row's text must read year, province, type, score
        // and rank in that order, each followed by whitespace.
        assertTrue(text(years.getAdapter().getView(0, null, years)).matches("(?s)2020\\s+北京\\s+理科\\s+650\\s+1062\\s+"));
        assertTrue(lists(years, "2019", "1200"));

        // imageView54 is the subject picker; choosing 文科 gives a different rank for the same
        // score, 308.
        lookup.findViewById(R.id.imageView54).performClick();
        pick("文科");
        lookup.findViewById(R.id.button11).performClick();
        fenshuxian_weici_detailActivity wenke = started(fenshuxian_weici_detailActivity.class);
        waitFor("文科 rank", () -> lists(wenke.findViewById(R.id.listView), "文科", "308"));
    }

    @Test
    public void aLevelZeroUserIsRefusedEveryEntry() {
        MainActivity main = signedIn(0, R.id.item3);
        // Six entries of the third tab are tried in turn; each must show the refusal and start
        // nothing.
        for (int entry : new int[]{R.id.imageView7, R.id.imageView8, R.id.imageView10, R.id.imageView11, R.id.textView3, R.id.textView20}) {
            main.findViewById(entry).performClick();
            assertTrue(dialogText().contains("您没有权限"));
            // Closes the refusal so the next entry's dialog is the latest one read by dialogText.
            tapDialog(android.content.DialogInterface.BUTTON_POSITIVE);
            // getNextStartedActivity also takes the Intent it returns, so a null here means this
            // click started no screen.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
        ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.bottomNavigationView1))
                .setSelectedItemId(R.id.item1);
        // The study tab's views exist only once its fragment is shown, so the test waits for the
        // entry to be found.
        waitFor("the study tab", () -> main.findViewById(R.id.zixun) != null);
        main.findViewById(R.id.zixun).performClick();
        assertTrue(dialogText().contains("您没有权限"));
        // This refusal is not dismissed, as no entry is tried after it.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void missingDataShowsNothing() {
        signedIn(1, R.id.item3);
        // a major without graduates' reviews: the reviews section has fewer than the 7 fields the screen wants
        Intent major = new Intent().putExtra("VID", "102").putExtra("name", "软件工程");
        zhuanye_benke_detail_Activity ruanjian = Robolectric.buildActivity(zhuanye_benke_detail_Activity.class, major).setup().get();
        waitFor("the major", () -> has(ruanjian, "专业代码:080902"));
        // Lets every pending reply arrive before the reviews label is clicked, so an empty WebView
        // means no reply was applied, not a late one.
        settle();
        ruanjian.findViewById(R.id.textView134).performClick();
        // html returns "" when nothing was ever loaded with loadDataWithBaseURL.
        assertEquals("", html(ruanjian.findViewById(R.id.web4)));

        // a province with no stored table, and a score no paper has: the server refuses, no ranks show
        for (String[] query : new String[][]{{"上海", "650"}, {"北京", "800"}}) {
            Intent rank = new Intent().putExtra("VID", query[0]).putExtra("wenli", "理科").putExtra("fenshu", query[1]);
            fenshuxian_weici_detailActivity ranks = Robolectric.buildActivity(fenshuxian_weici_detailActivity.class, rank).setup().get();
            settle();
            // The adapter stays null because the screen sets one only from an accepted reply.
            assertNull(((ListView) ranks.findViewById(R.id.listView)).getAdapter());
        }
    }
}
