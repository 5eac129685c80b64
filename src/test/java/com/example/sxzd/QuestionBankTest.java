/*
 * Drives the question bank tab end to end under Robolectric: the hub from the main tab, chapter
 * and knowledge-point pickers, a five-question quiz and its score, explanations, the wrong-answer
 * book, favourites, answer history, exam papers and the refusals. answerASet walks the whole chain
 * and leaves the question bank screen in a field, which tab() and page() then use, so those need
 * answerASet or an explicit build of the bank first. Popups are reached through the application's
 * shadow, and only the latest one shown can be read. Outcomes are checked against the server's
 * store tables, which some tests seed by direct inserts or real posts.
 */
package com.example.sxzd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.webkit.WebView;

import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Active.MainActivity;
import com.example.sxzd.Active.MytikuActivity;
import com.example.sxzd.Active.ShitiActivity;
import com.example.sxzd.Active.ShitikuActivity;
import com.example.sxzd.Active.ShitiyuwenActivity;
import com.example.sxzd.Active.dationedetailActivity;
import com.example.sxzd.Active.shijuanchakanActivity;
import com.example.sxzd.Active.tikudatiActivity;
import com.example.sxzd.Active.tikudatijieguoActivity;
import com.example.sxzd.Active.ziyuankufirstActivity;
import com.example.sxzd.Fragment.shitikuFragment1;
import com.example.sxzd.Fragment.shitikuFragment2;
import com.example.sxzd.Fragment.shitikuFragment4;
import com.example.sxzd.Fragment.shitikufragment3;
import com.example.sxzd.Model.cuotibenModel;
import com.example.sxzd.Model.shijuan_list_model;
import com.example.sxzd.Model.tikudatiModel;
import com.example.sxzd.network.NetworkUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** The question bank tab: practice by knowledge point, the wrong-answer book, favourites, history. */
public class QuestionBankTest extends AppTest {

    /** The question bank (ShitikuActivity) that answerASet went through. */
    private ShitikuActivity bank;

    /** The screen the activity started last, built from the Intent it sent. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        // Polls with peek because the start can follow a background request; the get then consumes
        // the Intent, and the class check fails the test if a different screen was started.
        waitFor(screen.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static View popup(int id) {
        // Only the most recently shown PopupWindow is visible here, so a popup opened later hides
        // an earlier one from these lookups.
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return w.getContentView().findViewById(id);
    }

    /** Ticks the letters of answers[i] on row i of the quiz. */
    private static void answer(ListView list, String... answers) {
        // Letter position in "ABCD" picks the box. For example, "AB" ticks boxes 1 and 2 and "C"
        // ticks box 3; answers beyond the list's rows would make getView fail.
        int[] boxes = {R.id.id_checkbox_1, R.id.id_checkbox_2, R.id.id_checkbox_3, R.id.id_checkbox_4};
        for (int i = 0; i < answers.length; i++) {
            // A fresh view of row i, built without a convertView.
            View row = list.getAdapter().getView(i, null, list);
            for (int b = 0; b < 4; b++) {
                if (answers[i].indexOf("ABCD".charAt(b)) >= 0) ((CheckBox) row.findViewById(boxes[b])).setChecked(true);
            }
        }
    }

    /** Taps the tab's entry to the hub (精品课程, 精品题库, 公共题库). */
    private static ziyuankufirstActivity hub() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView1)).setSelectedItemId(R.id.item4);
        // The tiku entry only exists once the question-bank fragment's view is attached.
        waitFor("question-bank tab", () -> main.findViewById(R.id.tiku) != null);
        main.findViewById(R.id.tiku).performClick();
        return open(main, ziyuankufirstActivity.class);
    }

    /** From the tab to a scored set: answers the five 论述类文本阅读 questions at 易, the second wrong. */
    private tikudatijieguoActivity answerASet() {
        // Subject tag "1" (语文), chapter tag "101" and the 易 button; only the second answer, B, is
        // wrong, so four of five score 80%.
        return answerASet("1", "101", "论述类文本阅读", R.id.textView460, "A", "B", "AB", "A", "C");
    }

    /** From the tab to a scored set: subject button, chapter tile, its first point at 易 or 难 (difficulty), answered. */
    private tikudatijieguoActivity answerASet(String subject, String chapter, String point, int difficulty, String... answers) {
        ziyuankufirstActivity hub = hub();
        // imageView191 on the hub opens the question bank.
        hub.findViewById(R.id.imageView191).performClick();
        bank = open(hub, ShitikuActivity.class);
        waitFor("chapters of 语文", () -> screenText(bank).contains("现代文阅读"));
        for (Fragment f : bank.getSupportFragmentManager().getFragments()) {
            // The subject buttons live in shitikuFragment1 and are found by their tag.
            if (f instanceof shitikuFragment1) f.getView().findViewWithTag(subject).performClick();
        }
        // Chapter tiles are found by tag anywhere in the window, since they appear only after the
        // subject's chapters load.
        waitFor("chapter " + chapter, () -> bank.getWindow().getDecorView().findViewWithTag(chapter) != null);
        bank.getWindow().getDecorView().findViewWithTag(chapter).performClick();
        ShitiyuwenActivity points = open(bank, ShitiyuwenActivity.class);
        ListView pointList = points.findViewById(R.id.listview);
        waitFor("knowledge points", () -> pointList.getAdapter() != null);
        // Fails early if the first knowledge point is not the one the answers were written for.
        assertEquals(point, ((com.example.sxzd.Model.shitikumodel1) pointList.getAdapter().getItem(0)).getName());
        // Clicking the point shows a popup whose buttons pick the difficulty; the difficulty id is
        // one of those buttons.
        pointList.performItemClick(null, 0, 0);
        popup(difficulty).performClick();
        tikudatiActivity quiz = open(points, tikudatiActivity.class);
        ListView questions = quiz.findViewById(R.id.lisview);
        waitFor("the set", () -> questions.getAdapter() != null && questions.getAdapter().getCount() == 5);
        answer(questions, answers);
        // Moves the main looper's clock three seconds on, so work the quiz delayed by up to that
        // long runs before the set is submitted.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        quiz.findViewById(R.id.textView466).performClick();
        return open(quiz, tikudatijieguoActivity.class);
    }

    /** A tab of the question bank, its subject reloaded (语文) as a person taps it. */
    private ListView tab(int page, Class<? extends Fragment> type) {
        Fragment f = page(page, type);
        // Tag "1" is the 语文 subject button; tapping it reloads the page's list.
        f.getView().findViewWithTag("1").performClick();
        return f.getView().findViewById(R.id.listmodel);
    }

    /** The question bank's page, shown. */
    private <T extends Fragment> T page(int page, Class<T> type) {
        ((ViewPager) bank.findViewById(R.id.zixun_viewpager)).setCurrentItem(page);
        // Idling lets the pager create and attach the selected page's fragment.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        T f = null;
        // The last fragment of the given type wins; null comes back if none is attached.
        for (Fragment each : bank.getSupportFragmentManager().getFragments()) if (type.isInstance(each)) f = type.cast(each);
        return f;
    }

    private static BaseAdapter rows(ListView list) {
        // Unwraps the header adapter to the page's own BaseAdapter; null until the page sets one,
        // so waits can poll it.
        return list.getAdapter() == null ? null : (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void practiseByKnowledgePointScoresTheSetAndExplainsAQuestion() {
        signIn(1);
        tikudatijieguoActivity result = answerASet();
        waitFor("score", () -> ((TextView) result.findViewById(R.id.textView467)).getText().length() > 0);
        // Four of five right gives 80%.
        assertEquals("正确率:80%", ((TextView) result.findViewById(R.id.textView467)).getText().toString());
        assertEquals("论述类文本阅读", ((TextView) result.findViewById(R.id.textView465)).getText().toString());
        // The two answer-card cells get different colours, and textView471 is the one whose detail
        // shows the wrong answer B.
        assertEquals(0xffcd4f39, ((ColorDrawable) result.findViewById(R.id.textView471).getBackground()).getColor());
        assertEquals(0xff76eec6, ((ColorDrawable) result.findViewById(R.id.textView470).getBackground()).getColor());

        result.findViewById(R.id.textView471).performClick();
        dationedetailActivity detail = open(result, dationedetailActivity.class);
        TextView answers = detail.findViewById(R.id.textView476);
        waitFor("answers", () -> answers.getText().length() > 0);
        assertTrue(answers.getText().toString().replace(" ", "").contains("正确答案:A我的答案:B"));
        detail.findViewById(R.id.imageView154).performClick();
        // The star on the detail stores question 2 in tikucollect.
        waitFor("starred", () -> server.store.first("tikucollect", c -> c.getString("tid").equals("2")) != null);

        detail.findViewById(R.id.textView477).performClick();
        waitFor("similar questions", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && popup(R.id.textView483) != null);
        StringBuilder similar = new StringBuilder();
        // Each of the popup's three tabs reloads the web view; the loaded HTML is concatenated, so
        // the check covers all three.
        for (int tab : new int[]{R.id.textView479, R.id.textView480, R.id.textView478}) {
            popup(tab).performClick();
            similar.append(shadowOf((WebView) popup(R.id.web)).getLastLoadDataWithBaseURL().data);
        }
        assertTrue(similar.toString(), similar.toString().contains("以偏概全") && !similar.toString().contains("举例论证"));
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP, a tap at the origin of web2 before the
        // answer is checked.
        popup(R.id.web2).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 0, 0, 0));
        popup(R.id.web2).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 1, 0, 0, 0));
        popup(R.id.textView483).performClick();
        TextView checked = (TextView) popup(R.id.textView484);
        waitFor("checked answer", () -> checked.getText().length() > 0);
        assertTrue(checked.getText().toString().replace(" ", "").contains("正确答案:A我的答案:B"));
        JSONObject record = server.store.first("tikurecord", r -> r.getString("uid").equals("1"));
        // One flag per question in set order, with 0 for the wrong second question.
        assertEquals("1,0,1,1,1", record.getString("res"));

        // Subject "2", chapter 201, the 难 button; three of the five answers are right, so 60%, and
        // the level line reads 难.
        tikudatijieguoActivity hard = answerASet("2", "201", "函数的单调性", R.id.textView461, "C", "A", "A", "B", "A");
        waitFor("score of 难", () -> ((TextView) hard.findViewById(R.id.textView467)).getText().length() > 0);
        assertEquals("正确率:60%", ((TextView) hard.findViewById(R.id.textView467)).getText().toString());
        assertEquals("函数的单调性", ((TextView) hard.findViewById(R.id.textView465)).getText().toString());
        assertTrue(((TextView) hard.findViewById(R.id.textView468)).getText().toString().contains("难易:难"));
    }

    @Test
    public void wrongAnswerBookHoldsTheWrongAnswerToRedoPractiseAndDelete() {
        signIn(1);
        answerASet();
        ListView book = tab(1, shitikuFragment2.class);
        waitFor("the wrong answer", () -> rows(book) != null && rows(book).getCount() == 1);
        // The book holds only question 2, the one answered wrong in the set.
        assertEquals("2", ((cuotibenModel) rows(book).getItem(0)).getTid());
        View row = rows(book).getView(0, null, book);

        row.findViewById(R.id.textView486).performClick();
        // A touch down on web1 before checking; the redo then shows 我的答案:A, and the server marks
        // the error with stu "1".
        popup(R.id.web1).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 0, 0, 0));
        popup(R.id.textView483).performClick();
        TextView checked = (TextView) popup(R.id.textView484);
        waitFor("redo checked", () -> checked.getText().length() > 0);
        assertTrue(checked.getText().toString().replace(" ", "").contains("正确答案:A我的答案:A"));
        assertEquals("1", server.store.first("tikuerror", e -> e.getString("tid").equals("2")).getString("stu"));

        row.findViewById(R.id.textView487).performClick();
        // Waits until a new popup has replaced the checked one, judged by its textView484 no
        // longer being the earlier view.
        waitFor("similar questions", () -> popup(R.id.textView479) != null && popup(R.id.textView484) != checked);
        row.findViewById(R.id.textView488).performClick();
        // The row leaves the list at once, while the server delete follows later, hence the wait.
        assertEquals(0, rows(book).getCount());
        waitFor("deleted", () -> server.store.table("tikuerror").isEmpty());
    }

    @Test
    public void starredQuestionsAreListedInFavouritesAndCanBeRemoved() {
        signIn(1);
        // Set 1011 at level 3 is opened directly, skipping the hub and pickers.
        Intent set = new Intent(RuntimeEnvironment.getApplication(), tikudatiActivity.class)
                .putExtra("ID", "1011").putExtra("level", "3").putExtra("ny", "1");
        tikudatiActivity quiz = Robolectric.buildActivity(tikudatiActivity.class, set).setup().get();
        ListView questions = quiz.findViewById(R.id.lisview);
        waitFor("the set", () -> questions.getAdapter() != null);
        // Stars the third question, id "3".
        questions.getAdapter().getView(2, null, questions).findViewById(R.id.imageView149).performClick();
        waitFor("starred", () -> server.store.table("tikucollect").size() == 1);

        bank = Robolectric.buildActivity(ShitikuActivity.class).setup().get();
        ListView favourites = tab(2, shitikufragment3.class);
        waitFor("favourites", () -> rows(favourites) != null && rows(favourites).getCount() == 1);
        // The favourite listed is the question starred above.
        assertEquals("3", ((tikudatiModel) rows(favourites).getItem(0)).getId());
        // Removing drops the row at once; tikucollect empties once the request completes.
        rows(favourites).getView(0, null, favourites).findViewById(R.id.textView491).performClick();
        assertEquals(0, rows(favourites).getCount());
        waitFor("unstarred", () -> server.store.table("tikucollect").isEmpty());
        waitForRowThreadsToEnd();
        // Back in the set the question's row still shows its star. A tap there stores it again,
        // and the row then shows it stored.
        questions.getAdapter().getView(2, null, questions).findViewById(R.id.imageView149).performClick();
        waitFor("stored again", () -> server.store.table("tikucollect").size() == 1);
        waitFor("shown starred", () -> shadowOf(((android.widget.ImageView) questions.getAdapter().getView(2, null, questions)
                .findViewById(R.id.imageView149)).getDrawable()).getCreatedFromResId() == R.mipmap.shoucangyes);
    }

    @Test
    public void aFavouriteRemovedOnTheFirstPageKeepsTheNextPageWhole() {
        signIn(1);
        // Eleven favourites of 语文 questions with typeid "0"; subList(0, 11) needs at least eleven
        // such questions in the store.
        for (JSONObject q : server.store.where("tikuti", t -> t.getString("tpid_1").equals("1") && t.getString("typeid").equals("0")).subList(0, 11)) {
            server.store.insert("tikucollect", new JSONObject().fluentPut("uid", "1").fluentPut("tid", q.getString("id")).fluentPut("xkid", "1"));
        }
        bank = Robolectric.buildActivity(ShitikuActivity.class).setup().get();
        // The page's own first load: tapping its subject too would load a second first page.
        shitikufragment3 page = page(2, shitikufragment3.class);
        ListView favourites = page.getView().findViewById(R.id.listmodel);
        waitFor("the first page", () -> rows(favourites) != null && rows(favourites).getCount() == 10);
        rows(favourites).getView(0, null, favourites).findViewById(R.id.textView491).performClick();
        // Ten favourites are left in the store, but the first page now shows nine.
        waitFor("unstarred", () -> server.store.table("tikucollect").size() == 10);
        page.onLoad();
        // The next page must bring the one favourite that moved up after the removal, giving 9 + 1
        // = 10 rows, rather than skip past it.
        waitFor("the one left", () -> rows(favourites).getCount() == 10);
    }

    @Test
    public void answerHistoryListsTheSetAndReopensItsResult() {
        signIn(1);
        answerASet();
        ListView history = tab(3, shitikuFragment4.class);
        waitFor("history", () -> rows(history) != null && rows(history).getCount() == 1);
        View row = rows(history).getView(0, null, history);
        // The history row shows the point's name and the set's 80%.
        assertTrue(text(row).contains("论述类文本阅读"));
        assertTrue(text(row).contains("80%"));
        row.findViewById(R.id.textView518).performClick();
        // The row opens the result through the bank screen, not the fragment.
        tikudatijieguoActivity result = open(bank, tikudatijieguoActivity.class);
        waitFor("score", () -> ((TextView) result.findViewById(R.id.textView467)).getText().toString().equals("正确率:80%"));
    }

    @Test
    public void examPapersFilterAndOpenTheDownloadedPaper() throws Exception {
        signIn(1);
        ziyuankufirstActivity hub = hub();
        hub.findViewById(R.id.imageView192).performClick();
        ShitiActivity papers = open(hub, ShitiActivity.class);
        ListView list = papers.findViewById(R.id.listmodel);
        // All three papers show before any filter.
        waitFor("all papers", () -> rows(list) != null && rows(list).getCount() == 3);
        papers.findViewById(R.id.textView15).performClick();
        // Filter popups are found by tag; tag "2" under textView15 leaves the one 数学 paper.
        popupTag("2").performClick();
        waitFor("数学 papers", () -> rows(list).getCount() == 1);
        papers.findViewById(R.id.textView14).performClick();
        popupTag("0").performClick();
        papers.findViewById(R.id.textView16).performClick();
        popupTag("0").performClick();
        // The other two filters set to tag "0" still leave that single paper.
        settle();
        assertEquals(1, rows(list).getCount());
        assertEquals("2021年北京市高二数学期中模拟", ((shijuan_list_model) rows(list).getItem(0)).getTitle());

        rows(list).getView(0, null, list).findViewById(R.id.imageView129).performClick();
        // The viewer is started through the application context, so its Intent is queued on the
        // application's shadow.
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(shijuanchakanActivity.class.getName(), shown.getComponent().getClassName());
        shijuanchakanActivity viewer = Robolectric.buildActivity(shijuanchakanActivity.class, shown).setup().get();
        waitFor("the viewer", () -> shadowOf(viewer).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        // The viewer starts a chooser that wraps a PDF view Intent.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        java.io.File file = new java.io.File(viewer.getExternalFilesDir(null), "2021bjsx.pdf");
        // The downloaded file is written under the external files directory, and its bytes must
        // match the served content exactly.
        assertEquals("%PDF-1.4 2021年北京市高二数学期中模拟", new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    @Test
    public void myQuestionBankShowsTheSameThreeLists() {
        signIn(1);
        // Answers A and A to questions 1 and 3 of set 1011, with only question 3 wrong, and stars
        // question 4.
        post("tiku/make_answer", "uid", "1", "id", "1011", "tid", "1|3", "myanswer", "A|A", "ny", "1", "times", "00:01:00");
        post("tiku/edit_collect", "uid", "1", "tid", "4", "xkid", "1");
        MytikuActivity mine = Robolectric.buildActivity(MytikuActivity.class).setup().get();
        // The first fragment is the wrong-answer book, which loads without any page change.
        ListView wrong = mine.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.listmodel);
        waitFor("wrong-answer book", () -> rows(wrong) != null && rows(wrong).getCount() == 1);
        assertEquals("3", ((cuotibenModel) rows(wrong).getItem(0)).getTid());
        ((ViewPager) mine.findViewById(R.id.zixun_viewpager)).setCurrentItem(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            ListView list = f.getView().findViewById(R.id.listmodel);
            waitFor(f.getClass().getSimpleName(), () -> rows(list) != null && rows(list).getCount() == 1);
        }
        assertTrue(screenText(mine).contains("错题本"));
    }

    @Test
    public void levelZeroIsRefusedAndAnUnansweredSetIsNotSent() {
        signIn(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView1)).setSelectedItemId(R.id.item4);
        waitFor("question-bank tab", () -> main.findViewById(R.id.tiku) != null);
        main.findViewById(R.id.tiku).performClick();
        assertTrue(dialogText().contains("您没有权限"));
        // At level 0 the tab shows a permission dialog and starts no screen.
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        Intent set = new Intent(RuntimeEnvironment.getApplication(), tikudatiActivity.class)
                .putExtra("ID", "1011").putExtra("level", "3").putExtra("ny", "1");
        tikudatiActivity quiz = Robolectric.buildActivity(tikudatiActivity.class, set).setup().get();
        ListView questions = quiz.findViewById(R.id.lisview);
        waitFor("the set", () -> questions.getAdapter() != null);
        // Only four of the five questions get an answer.
        answer(questions, "A", "A", "AB", "A");
        quiz.findViewById(R.id.textView466).performClick();
        // Submitting asks about unanswered questions, starts no result screen and stores no
        // record.
        assertTrue(dialogText().contains("您有题目未作答"));
        settle();
        assertEquals(null, shadowOf(quiz).getNextStartedActivity());
        assertTrue(server.store.table("tikurecord").isEmpty());
    }

    @Test
    public void submittingAPointWithTooFewQuestionsSaysThereAreNone() {
        signIn(1);
        // A new point under 现代文阅读 without questions yet: tiku/examti answers "暂无试题".
        JSONObject point = new JSONObject();
        // The store gives the inserted point its id, read back below as the set's ID.
        point.put("pid", 101);
        point.put("xkid", 1);
        point.put("level", 3);
        point.put("name", "新闻阅读");
        server.store.insert("tikutype", point);
        Intent set = new Intent(RuntimeEnvironment.getApplication(), tikudatiActivity.class)
                .putExtra("ID", point.getString("id")).putExtra("level", "3").putExtra("ny", "1");
        tikudatiActivity quiz = Robolectric.buildActivity(tikudatiActivity.class, set).setup().get();
        settle();
        quiz.findViewById(R.id.textView466).performClick();
        // A point with no questions gets a 暂无题目 dialog on submit.
        assertTrue(dialogText().contains("暂无题目"));
    }

    @Test
    public void leavingTheQuestionBankBeforeItsListsArriveDoesNotCrash() {
        signIn(1);
        // The stand-in answers nothing while its store is held: the screen is left first.
        synchronized (server.store) {
            Robolectric.buildActivity(ShitikuActivity.class).setup().pause().stop().destroy();
        }
        // The held responses come in after release, and the test passes if delivering them to the
        // destroyed screen throws nothing.
        settle();
    }

    private static String post(String action, String... kv) {
        Map<String, String> p = new HashMap<>();
        // Arguments alternate name and value, so an odd count would index past the end.
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        // A real post through the app's own network helper, used to seed server state.
        return NetworkUtil.doPost("https://x.example/api.php/" + action, p);
    }

    private static View popupTag(String tag) {
        // Finds a view by tag in the latest popup's content.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewWithTag(tag);
    }
}
