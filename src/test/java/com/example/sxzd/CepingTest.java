/*
 * Takes the three assessments and the 我的测评 list through the app against the in-process server.
 * Each test signs the seeded user in at a given level, reaches an entry screen by tapping the
 * planning tab of a fresh MainActivity, and moves on by opening the Intent each screen started.
 * Answers are entered by tapping radio buttons and the next, back and submit texts, idling the
 * main looper after each tap. Results are checked in the report page's WebView: either its loaded
 * URL is fetched again with NetworkUtil, or the HTML it was given is read. Some tests post answers
 * straight to the server's ceping endpoints to store results without the questionnaires.
 */
package com.example.sxzd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.sxzd.Active.MainActivity;
import com.example.sxzd.Active.MycepingActivity;
import com.example.sxzd.Active.cepingjieguoActivity;
import com.example.sxzd.Active.gaozhongxuankecepingActivity;
import com.example.sxzd.Active.xinliceActivity;
import com.example.sxzd.Active.xinliceresultActivity;
import com.example.sxzd.Active.xinlicetiActivity;
import com.example.sxzd.Active.xuankeceping_detailActivity;
import com.example.sxzd.Active.zhuanyecepingActivity;
import com.example.sxzd.Active.zhuanyeceping_wentiActivity;
import com.example.sxzd.network.NetworkConst;
import com.example.sxzd.network.NetworkUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

/** The assessments: subject choice, major orientation, mental health, and the user's results. */
public class CepingTest extends AppTest {

    /** Taps an entry of the planning tab and returns the Intent it starts (null when none). */
    private Intent tapPlanningEntry(int entry) {
        // A new MainActivity is built on every call; item2 is the planning tab, whose entries
        // appear only once its content is laid out.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView1)).setSelectedItemId(R.id.item2);
        waitFor("planning tab", () -> main.findViewById(entry) != null);
        main.findViewById(entry).performClick();
        // Runs the click's posted work so that a started activity or a refusal dialog is in place
        // before returning.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // null when the tap started nothing, as for an unpaid user.
        return shadowOf(main).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Checks the class before building, so a wrong screen fails here with both names.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent started(Activity a) {
        // Screens may start the next one only after a reply, so this waits for the start before
        // taking its Intent.
        waitFor("next screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static void tap(Activity a, int... ids) {
        for (int id : ids) {
            a.findViewById(id).performClick();
            // Idling after each tap lets the next id act on the updated question.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void subjectChoiceTestRanksTheSubjectsFromTheAnswers() {
        signIn(1);
        gaozhongxuankecepingActivity entry = open(gaozhongxuankecepingActivity.class, tapPlanningEntry(R.id.ceping_xuanke));
        tap(entry, R.id.textView289);
        // Asking for a result before any test gives a notice.
        waitFor("no-result notice", () -> dialogText().contains("您还没有进行过测评"));
        tap(entry, R.id.textView288);
        xuankeceping_detailActivity test = open(xuankeceping_detailActivity.class, started(entry));

        // A choice and the next text open the leanings questionnaire.
        tap(test, R.id.radioButton3, R.id.textView291);
        waitFor("leanings questionnaire", () -> test.findViewById(R.id.textView490) != null);
        assertEquals("我将来想从事工程或技术类工作", shown(test, R.id.textView490));
        // 物理 化学 生物: 否; 政治 历史 地理: 是
        tap(test, R.id.radioButton11, R.id.radioButton11, R.id.radioButton11, R.id.radioButton10, R.id.radioButton10, R.id.radioButton10);
        // After the sixth answer the next text reads 提交.
        assertEquals("提交", shown(test, R.id.textView298));
        tap(test, R.id.textView298);
        waitFor("self-rating questionnaire", () -> test.findViewById(R.id.textView391) != null);
        // The self-rating part starts at the first of six questions.
        assertEquals("1/6", shown(test, R.id.textView390));
        // 上一题 on the first, unanswered question has nothing to undo.
        tap(test, R.id.textView292);
        assertEquals("1/6", shown(test, R.id.textView390));
        // 物理 1, 化学 2, 生物 3, 政治 4, 历史 5, 地理 5
        tap(test, R.id.radioButton8, R.id.radioButton7, R.id.radioButton6, R.id.radioButton5, R.id.radioButton4, R.id.radioButton4);
        // Back, tapped after the sixth rating, leads to the ranking step, as the wait below
        // expects.
        tap(test, R.id.textView292);
        waitFor("subject ranking", () -> test.findViewById(R.id.textView790) != null);
        // 历史 moves from fifth to first place.
        tap(test, R.id.imageView87, R.id.imageView83, R.id.imageView82, R.id.imageView81);
        // textView3 shows the first-placed subject after the moves.
        assertEquals("历史", shown(test, R.id.textView3));
        tap(test, R.id.textView790);

        Intent result = started(test);
        // The report screen is told type 1 for subject choice.
        assertEquals("1", result.getStringExtra("type"));
        cepingjieguoActivity page = open(cepingjieguoActivity.class, result);
        String url = shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl();
        assertEquals(System.getProperty("sxzd.server") + "/sxzdapi.php/ceping/xuankeresinfo/1", url);
        String html = NetworkUtil.doGet(url);
        // 历史 100, 地理 70, 政治 66, 生物 32, 化学 28, 物理 24; 3+1+2: 历史 (over 物理), then the top two others.
        assertTrue(html, html.contains("<td>历史</td><td>100</td></tr><tr><td>地理</td><td>70</td>"));
        assertTrue(html, html.contains("推荐选科组合：历史、地理、政治"));

        // The entry's result text now opens the stored report, again with type 1.
        tap(entry, R.id.textView289);
        assertEquals("1", started(entry).getStringExtra("type"));
    }

    @Test
    public void majorOrientationTestGivesTheHollandCodeAndMbtiTypeOfTheAnswers() {
        signIn(1);
        zhuanyecepingActivity entry = open(zhuanyecepingActivity.class, tapPlanningEntry(R.id.ceping_zhuanye));
        tap(entry, R.id.textView312);
        waitFor("no-result notice", () -> dialogText().contains("您还没有进行过测评"));
        tap(entry, R.id.textView311);
        zhuanyeceping_wentiActivity test = open(zhuanyeceping_wentiActivity.class, started(entry));

        // The Holland questions arrive from the server, so wait for the counter.
        waitFor("Holland questions", () -> shown(test, R.id.textView314).equals("1/12"));
        // R R I I A A S S E E C C: yes to both I, one A and one S.
        int yes = R.id.radioButton, no = R.id.radioButton12;
        tap(test, no, no, yes, yes, yes, no, yes, no, no, no, no, no, R.id.textView316);
        waitFor("MBTI questions", () -> shown(test, R.id.textView315).equals("周末你更愿意"));
        assertEquals("1/12", shown(test, R.id.textView314));
        // The no button carries the first MBTI question's second choice.
        assertEquals("在家安静地看书", ((TextView) test.findViewById(no)).getText().toString());
        // I I E, N N N, T T F, P P J (the first pick answers the first question, not the second)
        tap(test, no);
        // A single pick advances to 2/12 without the next text.
        assertEquals("2/12", shown(test, R.id.textView314));
        // With the pick above, the twelve answers give I 2 to E 1, N 3 to S 0, T 2 to F 1 and P 2
        // to J 1, hence INTP.
        tap(test, no, yes, no, no, no, yes, yes, no, no, no, yes, R.id.textView316);

        Intent result = started(test);
        assertEquals("2", result.getStringExtra("type"));
        cepingjieguoActivity page = open(cepingjieguoActivity.class, result);
        // This report arrives as HTML data, not as a URL.
        waitFor("report", () -> shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("霍兰德职业兴趣代码：IAS"));
        assertTrue(html, html.contains("MBTI性格类型：INTP"));
        assertEquals("专业取向测评", shown(page, R.id.weiclass_title));
    }

    @Test
    public void mentalHealthTestScoresEachScaleFromTheAnswers() {
        signIn(1);
        xinliceActivity entry = open(xinliceActivity.class, tapPlanningEntry(R.id.ceping_xinli));
        tap(entry, R.id.textView746);
        waitFor("no-result notice", () -> dialogText().contains("您还没有进行过测试"));
        tap(entry, R.id.textView745);
        xinlicetiActivity test = open(xinlicetiActivity.class, started(entry));
        waitFor("questions", () -> shown(test, R.id.textView747).equals("1/100   考试前我常常担心考不好"));

        // Back on the first question keeps the screen on 1/100.
        tap(test, R.id.radioButton16, R.id.textView748);
        assertEquals("1/100   考试前我常常担心考不好", shown(test, R.id.textView747));
        // Yes to 学习焦虑 (1-15) and 身体症状 (56-70), no to the rest.
        for (int q = 1; q <= 100; q++) {
            // The submit text appears only after the last answer.
            assertNull(test.findViewById(R.id.textView749));
            tap(test, q <= 15 || (q >= 56 && q <= 70) ? R.id.radioButton14 : R.id.radioButton16);
        }
        // Back from submit undoes answer 100 on title 100.
        tap(test, R.id.textView748);
        // Back from submit returns to question 100 for a new answer.
        assertEquals("100/100   我总是遵守每一条规定", shown(test, R.id.textView747));
        tap(test, R.id.radioButton16);
        // Answer 100 is given again before submitting.
        tap(test, R.id.textView749);

        Intent shown = started(test);
        String url = shown.getStringExtra("url");
        // The result is passed on as a full URL under mhtinfo.
        assertTrue(url, url.startsWith(System.getProperty("sxzd.server") + "/api.php/ceping/mhtinfo/"));
        xinliceresultActivity result = open(xinliceresultActivity.class, shown);
        assertEquals(url, shadowOf((WebView) result.findViewById(R.id.web)).getLastLoadedUrl());
        String html = NetworkUtil.doGet(url);
        // Fifteen yes answers on each scale give 15/15, marked 偏高, on both, and 30 in all of 90.
        assertTrue(html, html.contains("<tr><td>学习焦虑</td><td>15/15</td><td>偏高</td></tr><tr><td>对人焦虑</td><td>0/10</td><td>正常</td></tr>"));
        assertTrue(html, html.contains("<tr><td>身体症状</td><td>15/15</td><td>偏高</td></tr>"));
        assertTrue(html, html.contains("总分：30/90，总体心理状态良好。"));

        tap(entry, R.id.textView746);
        // The entry's result text later opens the same URL.
        assertEquals(url, started(entry).getStringExtra("url"));
    }

    /**
     * Reads form as key, value pairs in order; an odd count throws ArrayIndexOutOfBoundsException
     * on the last key.
     */
    private static void post(String action, String... form) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < form.length; i += 2) map.put(form[i], form[i + 1]);
        NetworkUtil.doPost(NetworkConst.URL + "ceping/" + action, map);
    }

    /** Opens 我的测评 as StudycenterActivity does and waits for both replies. */
    private MycepingActivity myResults() {
        // An empty Intent, with no extras.
        MycepingActivity mine = Robolectric.buildActivity(MycepingActivity.class, new Intent()).setup().get();
        // The screen gives no sign when its replies land, so it gets a fixed second instead of a
        // condition to wait for.
        settle();
        return mine;
    }

    @Test
    public void myAssessmentsListTheCompletedTestsWithTheirReports() {
        signIn(1);
        // With no results yet, the first row's report link is absent.
        assertNull(myResults().findViewById(R.id.textView441));

        post("hldupdate", "answer", "1/1/1/0/0/0/0/0/0/0/0/0/0", "uid", "1");
        post("mbtiupdate", "answer", "E/E/E/S/S/S/T/T/T/J/J/J", "uid", "1");
        // The listed date is expected to be today's date in yyyy-MM-dd form.
        String today = java.time.LocalDate.now().toString();
        MycepingActivity mine = myResults();
        assertEquals("专业取向测评", shown(mine, R.id.textView435));
        assertEquals(today, shown(mine, R.id.textView440));
        // With one result there is no second row.
        assertNull(mine.findViewById(R.id.textView448));
        tap(mine, R.id.textView441);
        // The first row's link opens the major orientation report, type 2.
        assertEquals("2", started(mine).getStringExtra("type"));

        post("xuankeoxqupdate", "answer", "1/5/4/3/2/1/5", "uid", "1");
        MycepingActivity both = myResults();
        // The newer subject choice result now takes the first row; the major orientation result
        // moves to the second.
        assertEquals("高中选科测评", shown(both, R.id.textView435));
        assertEquals(today, shown(both, R.id.textView447));
        tap(both, R.id.textView441);
        assertEquals("1", started(both).getStringExtra("type"));
        tap(both, R.id.textView448);
        // The second row's link opens the report of the major orientation answers posted earlier.
        cepingjieguoActivity report = open(cepingjieguoActivity.class, started(both));
        waitFor("report", () -> shadowOf((WebView) report.findViewById(R.id.web)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((WebView) report.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data.contains("霍兰德职业兴趣代码：RIA"));
    }

    @Test
    public void assessmentEntriesAreRefusedToUnpaidUsers() {
        signIn(0);
        for (int entry : new int[]{R.id.ceping_xuanke, R.id.ceping_zhuanye, R.id.ceping_xinli}) {
            assertNull(tapPlanningEntry(entry));
            assertTrue(dialogText().contains("您没有权限"));
        }
    }

    @Test
    public void eachTestIsTakenTwiceAtMost() {
        signIn(1);
        // Two quick subject-choice tests use up the chances.
        post("xuankeoxqupdate", "answer", "1/5/4/3/2/1/5", "uid", "1");
        post("xuankeoxqupdate", "answer", "1/1/1/1/1/1/5", "uid", "1");
        gaozhongxuankecepingActivity xuanke = open(gaozhongxuankecepingActivity.class, tapPlanningEntry(R.id.ceping_xuanke));
        tap(xuanke, R.id.textView288);
        // After two stored results, starting a third test is refused.
        waitFor("used-up notice", () -> dialogText().contains("您的测评机会已用完"));

        // Major orientation: two tests use up the chances.
        for (int i = 0; i < 2; i++) {
            post("hldupdate", "answer", "1/1/1/0/0/0/0/0/0/0/0/0/0", "uid", "1");
            post("mbtiupdate", "answer", "E/E/E/S/S/S/T/T/T/J/J/J", "uid", "1");
        }
        // Each loop pass posts both halves of one major orientation test, so two passes use up its
        // chances.
        zhuanyecepingActivity zhuanye = open(zhuanyecepingActivity.class, tapPlanningEntry(R.id.ceping_zhuanye));
        tap(zhuanye, R.id.textView311);
        waitFor("used-up notice", () -> dialogText().contains("您的测评机会已用完"));
    }
}
