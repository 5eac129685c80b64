/*
 * Exercises the volunteer-filling screens under Robolectric against the seeded user row. Helpers
 * put fields on that row, then sign in through a real user/login POST and store the result on
 * SXZDApplication. Each test builds a screen, types into its fields, clicks ids and picks from the
 * latest AlertDialog. It then waits on list counts, toasts, dialogs or rows in server.store.
 * follow builds each next screen from the Intent the previous screen queued. payingUser leads to
 * the old-gaokao screen, while hebeiUser adds province and first subject so the hub entry opens
 * zhiyuantianbao2Activity instead.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Active.KefuActivity;
import com.example.sxzd.Active.MainActivity;
import com.example.sxzd.Active.OnetoOneActivity;
import com.example.sxzd.Active.onetoonedetailActivity;
import com.example.sxzd.Active.zhiyuanzhifuActivity;
import com.example.sxzd.Active.zhiyuantixingActivity;
import com.example.sxzd.Active.Myzhiyuan_shoucangActivity;
import com.example.sxzd.Active.MyzhiyuanshoucangActivity;
import com.example.sxzd.Active.StudycenterActivity;
import com.example.sxzd.Active.equlzhuanyeActivity;
import com.example.sxzd.Active.zhiyuantianbao_chanxun_pro2Activity;
import com.example.sxzd.Active.zhiyuantianbao_chaxun_prossActivity;
import com.example.sxzd.Active.zhiyuantianbao2Activity;
import com.example.sxzd.Active.zhiyuantianbaoActivity;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.zhiyuntianbao_detail_proModel;
import com.example.sxzd.network.NetworkUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** Volunteer filling: access, college queries, majors, favourites, reminders, expert services. */
public class VolunteerTest extends AppTest {

    /** The seeded user's row, changed by the test before signing in. */
    protected JSONObject user() {
        // Looks the row up by id 1 on every call, so each helper edits the same seeded user.
        return server.store.first("user", u -> u.getIntValue("id") == 1);
    }

    /** The seeded user (北京, old gaokao, 理科) paying, with a card that runs until 2099. */
    protected void payingUser() {
        // All three fields are set because volunteerEntryChecksTheCardThenOpensTheProvincesScreen
        // shows two refusals: level 1 without cardtype, and a card whose totime has passed.
        JSONObject u = user();
        u.put("level", 1);
        u.put("cardtype", 1);
        u.put("totime", "2099-12-31");
        // The new login is taken only after the puts, so it reflects them.
        signIn();
    }

    /** A paying new-gaokao user of 河北, stored as userdataActivity stores one: 理科, 首选 物理. */
    protected void hebeiUser() {
        // Province and first subject are set before payingUser adds the card and signs in, so the
        // login carries all of them.
        user().put("provincename", "河北");
        user().put("provinceid", 600);
        user().put("sxkemu", "物理");
        payingUser();
    }

    /** Signs in as the app does (user/login) and keeps the user app-wide. */
    protected RLoginResult signIn() {
        Map<String, String> form = new HashMap<>();
        form.put("username", "13800000001");
        form.put("password", "123456");
        // doPost returns the body, so the login completes on the test thread. The Result1's data
        // is parsed a second time into RLoginResult.
        Result1 r = JSON.parseObject(NetworkUtil.doPost("https://x.example/api.php/user/login", form), Result1.class);
        RLoginResult login = JSON.parseObject(r.getData(), RLoginResult.class);
        ((SXZDApplication) RuntimeEnvironment.getApplication()).setRloginResult(login);
        return login;
    }

    /** The college hub (third tab) of a new main screen. */
    protected MainActivity hub() {
        // Every call builds and resumes a new MainActivity, and earlier ones are left as they are.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView1)).setSelectedItemId(R.id.item3);
        waitFor("college hub", () -> main.findViewById(R.id.imageView4) != null);
        return main;
    }

    /** Starts the activity the app asked for last, with the app's own intent. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Removes the Intent it returns, so a second follow of the same start finds nothing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The double cast lets buildActivity accept the generic class. The unchecked cast back to
        // T holds because the class name was just asserted.
        return (T) Robolectric.buildActivity((Class<Activity>) (Class<?>) expected, intent).setup().get();
    }

    /** Waits for the activity the app starts from a, as the class name it names. */
    protected void waitStarted(Activity a) {
        // peekNextStartedActivity leaves the Intent queued, so follow can still take it. It is
        // used where the start comes after asynchronous work rather than at once on the click.
        waitFor("next screen", () -> shadowOf(a).peekNextStartedActivity() != null);
    }

    /**
     * setText fires the field's TextWatchers, as typing would.
     */
    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** The text of each row of a list (its adapter's views). */
    protected static String rows(ListView list) {
        // A null adapter gives an empty string.
        ListAdapter adapter = list.getAdapter();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Skips negative view types, such as ListView's ITEM_VIEW_TYPE_HEADER_OR_FOOTER. Each
            // row is bound with no convert view, and rows are separated by lines of ---- so text
            // from two rows cannot join into one match.
            if (adapter.getItemViewType(i) >= 0) sb.append(text(adapter.getView(i, null, list))).append("----\n");
        }
        return sb.toString();
    }

    /** Row i of a list, bound by its adapter. */
    protected static View row(ListView list, int i) {
        // Binds a new view on every call, so clicks reach the listeners the adapter sets, but not
        // the view on screen.
        return list.getAdapter().getView(i, null, list);
    }

    protected static int count(ListView list) {
        // Subtracts footers so a list holding only its footer counts 0. Headers stay counted. A
        // list without an adapter also counts 0, which lets waitFor poll before the first load.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    protected static void pick(int which) {
        // Checks item which through the dialog's list view and presses OK. It then idles the main
        // looper so the OK handler has run before the test goes on.
        android.app.AlertDialog d = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        d.getListView().performItemClick(null, which, which);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        // String.valueOf turns a missing toast into the text null, so equals on the result never
        // throws.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void volunteerEntryChecksTheCardThenOpensTheProvincesScreen() {
        // Walks one user through four states in turn: level 1 with no card, an expired card, a
        // paying card in 北京 and the same card in 河北. Each state signs in again and builds a new
        // hub before tapping the entry.
        JSONObject u = user();
        u.put("level", 1);
        signIn();
        MainActivity main = hub();
        click(main, R.id.imageView4);
        waitFor("no-card refusal", () -> dialogText().contains("您还没有开通志愿填报服务"));
        tapDialog(DialogInterface.BUTTON_POSITIVE);

        u.put("cardtype", 1);
        u.put("totime", "2020-01-01");
        signIn();
        MainActivity expired = hub();
        click(expired, R.id.imageView4);
        waitFor("expiry refusal", () -> dialogText().contains("您的会员卡已过期"));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        // Nothing is queued after the expiry refusal, so no screen opens.
        assertNull(shadowOf(expired).getNextStartedActivity());

        payingUser();
        MainActivity old = hub();
        click(old, R.id.imageView4);
        waitStarted(old);
        // The old-gaokao screen opens for 北京.
        follow(old, zhiyuantianbaoActivity.class);

        hebeiUser();
        MainActivity now = hub();
        click(now, R.id.imageView4);
        waitStarted(now);
        // The new-gaokao screen opens once the province and first subject are 河北 and 物理.
        follow(now, zhiyuantianbao2Activity.class);
    }

    /** The old-gaokao screen (北京, 理科) as the entry opens it, with its years loaded. */
    protected zhiyuantianbaoActivity oldScreen() {
        payingUser();
        // Built directly, not from the hub, with payingUser's 北京 login.
        zhiyuantianbaoActivity screen = Robolectric.buildActivity(zhiyuantianbaoActivity.class).setup().get();
        // Waits for both the year and the batch choices to load before any query is made.
        waitFor("years and batches", () -> screenText(screen).contains("2019") && screenText(screen).contains("不限"));
        return screen;
    }

    @Test
    public void collegesByScoreRankAndRegionAndScoreRankConversion() {
        zhiyuantianbaoActivity screen = oldScreen();
        ListView list = screen.findViewById(R.id.zhiyuan_list);
        // Score 650 lists the two colleges checked next and leaves out the two colleges expected
        // only at higher scores.
        type(screen, R.id.zhiyuan_fenshu, "650");
        click(screen, R.id.zhiyuan_anfenshu);
        waitFor("colleges by score", () -> count(list) > 0);
        String found = rows(list);
        assertTrue(found, found.contains("北京工业大学") && found.contains("天津科技大学"));
        assertFalse(found, found.contains("北京大学") || found.contains("浙江大学"));

        type(screen, R.id.zhiyuan_weici, "500");
        click(screen, R.id.zhiyuan_anweici);
        // By rank 500, 浙江大学 is added but 北京大学 is still left out.
        waitFor("colleges by rank", () -> rows(list).contains("浙江大学"));
        assertFalse(rows(list).contains("北京大学"));

        click(screen, R.id.zhiyuan_diqu);
        // Choice 0, once queried, leaves only 浙江 colleges, since 北京工业大学 disappears and 浙江大学 stays.
        pick(0);
        click(screen, R.id.zhiyuan_andiqu);
        waitFor("colleges in 浙江", () -> !rows(list).contains("北京工业大学"));
        assertTrue(rows(list).contains("浙江大学"));
        // Another region picked but not queried: a college row still opens its majors for 浙江.
        click(screen, R.id.zhiyuan_diqu);
        pick(1);
        row(list, 0).findViewById(R.id.textView243).performClick();
        // The row passes proid 1, the region that was queried, not the pick made since. The Intent
        // is consumed here without building the screen.
        assertEquals("1", shadowOf(screen).getNextStartedActivity().getStringExtra("proid"));

        // A score of 600 converts to rank 9000 for 2019, as the conversion below shows, and the
        // recommendation for that rank drops 浙江大学.
        type(screen, R.id.zhiyuan_fenshu, "600");
        click(screen, R.id.zhiyuan_tuijian);
        waitFor("recommended for rank 9000", () -> !rows(list).contains("浙江大学"));
        assertTrue(rows(list).contains("北京工业大学") && rows(list).contains("天津科技大学"));
        click(screen, R.id.zhiyuan_fenzhuanwei);
        // The conversion prints a line for each year: 600 gives rank 9000 in 2019, and for 2018
        // the line shown is 604 at rank 9600.
        waitFor("score to rank", () -> screenText(screen).contains("2018年  分数: 604  位次: 9600"));
        assertTrue(screenText(screen).contains("2019年  分数: 600  位次: 9000"));
        type(screen, R.id.zhiyuan_weici, "1500");
        click(screen, R.id.zhiyuan_weizhuanfen);
        // Rank 1500 converts back to score 650 for 2019.
        waitFor("rank to score", () -> screenText(screen).contains("2019年  分数: 650  位次: 1500"));

        hebeiUser();
        zhiyuantianbao2Activity now = Robolectric.buildActivity(zhiyuantianbao2Activity.class).setup().get();
        waitFor("years", () -> screenText(now).contains("2019"));
        ListView list2 = now.findViewById(R.id.zhiyuan_list);
        type(now, R.id.zhiyuan_fenshu, "600");
        click(now, R.id.zhiyuan_anfenshu);
        waitFor("new-gaokao colleges", () -> count(list2) > 0);
        assertTrue(rows(list2).contains("北京工业大学"));
        // New-gaokao rows show the first-choice subject, 物理 here.
        assertTrue(rows(list2).contains("物理"));
        type(now, R.id.zhiyuan_fenshu, "700");
        click(now, R.id.zhiyuan_tuijian);
        // A score of 700 is recommended as 物理 rank 100, which reaches 浙江大学.
        waitFor("recommended for 物理 rank 100", () -> rows(list2).contains("浙江大学"));
    }

    /** Finds colleges for a score on the old screen and opens the first one's majors. */
    protected zhiyuantianbao_chaxun_prossActivity firstCollegesMajors(zhiyuantianbaoActivity screen, String score) {
        ListView list = screen.findViewById(R.id.zhiyuan_list);
        type(screen, R.id.zhiyuan_fenshu, score);
        click(screen, R.id.zhiyuan_anfenshu);
        waitFor("colleges", () -> count(list) > 0);
        // textView243 on the freshly bound first row starts the majors screen. follow builds it,
        // and the wait is for its list to fill.
        row(list, 0).findViewById(R.id.textView243).performClick();
        zhiyuantianbao_chaxun_prossActivity majors = follow(screen, zhiyuantianbao_chaxun_prossActivity.class);
        waitFor("majors", () -> count(majors.findViewById(R.id.listmodel)) > 0);
        return majors;
    }

    @Test
    public void collegeMajorsAreStarredAndEqualMajorsAndMajorsByName() {
        zhiyuantianbaoActivity screen = oldScreen();
        zhiyuantianbao_chaxun_prossActivity majors = firstCollegesMajors(screen, "700");
        ListView list = majors.findViewById(R.id.listmodel);
        assertTrue(screenText(majors).contains("北京大学2019年录取"));
        assertTrue(rows(list).contains("计算机科学与技术") && rows(list).contains("数学与应用数学"));
        // Old-gaokao majors have no first-subject line.
        assertFalse(rows(list).contains("首选科目"));
        // The first tap stores one zhiyuancollect row for uid 1 and pid 1. The tap on a newly
        // bound row then removes it and empties the table.
        row(list, 0).findViewById(R.id.imageView77).performClick();
        waitFor("starred", () -> toast().equals("收藏成功"));
        assertEquals(1, server.store.where("zhiyuancollect", r -> r.getString("uid").equals("1") && r.getString("pid").equals("1")).size());
        row(list, 0).findViewById(R.id.imageView77).performClick();
        waitFor("unstarred", () -> toast().equals("取消收藏"));
        assertTrue(server.store.table("zhiyuancollect").isEmpty());

        click(screen, R.id.zhiyuan_school);
        // A school pick plus a major name is what zhiyuan_linian needs;
        // screenChecksAndServerRefusals shows each piece refused when missing.
        pick(0);
        type(screen, R.id.zhiyuan_zhuanye, "计算机");
        click(screen, R.id.zhiyuan_linian);
        waitStarted(screen);
        equlzhuanyeActivity equal = follow(screen, equlzhuanyeActivity.class);
        ListView years = equal.findViewById(R.id.listView);
        // Two rows, one per year, for the same major at the chosen school.
        waitFor("the major over the years", () -> count(years) == 2);
        assertTrue(rows(years).contains("2019年录取详情") && rows(years).contains("2018年录取详情"));
        row(years, 1).findViewById(R.id.imageView80).performClick();
        waitFor("starred from equal majors", () -> server.store.table("zhiyuancollect").size() == 1);
        // Row 1's star stores pid 3, a different major id from the first star's pid 1.
        assertEquals("3", server.store.table("zhiyuancollect").get(0).getString("pid"));

        hebeiUser();
        zhiyuantianbao2Activity now = Robolectric.buildActivity(zhiyuantianbao2Activity.class).setup().get();
        waitFor("years", () -> screenText(now).contains("2019"));
        type(now, R.id.zhiyuan_zhuanye, "计算机");
        type(now, R.id.zhiyuan_fenshu, "690");
        click(now, R.id.zhiyuan_anzhuanye);
        zhiyuantianbao_chanxun_pro2Activity byName = follow(now, zhiyuantianbao_chanxun_pro2Activity.class);
        ListView found = byName.findViewById(R.id.listmodel);
        waitFor("majors by name", () -> count(found) > 0);
        assertTrue(rows(found), rows(found).contains("浙江大学") && rows(found).contains("首选科目:物理    再选科目:化学"));
        click(byName, R.id.button40);
        // button40 opens a popup, and the latest one is read after each click. Clicking
        // textView197 and then textView737 filters by 生物 and leaves no rows.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.textView197).performClick();
        popup.findViewById(R.id.textView737).performClick();
        waitFor("filtered by 生物", () -> count(found) == 0);
        click(byName, R.id.button40);
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Adding textView196 in a second round, 生物 with 化学, leaves exactly one row.
        popup.findViewById(R.id.textView196).performClick();
        popup.findViewById(R.id.textView737).performClick();
        waitFor("filtered by 生物 and 化学", () -> count(found) == 1);
    }

    @Test
    public void aSecondTapOnTheSameStarUnstarsTheMajor() {
        // Taps the same ImageView twice rather than a newly bound row. Both the drawable and the
        // adapter's model must return to not kept.
        zhiyuantianbao_chaxun_prossActivity majors = firstCollegesMajors(oldScreen(), "700");
        ListView list = majors.findViewById(R.id.listmodel);
        ImageView star = row(list, 0).findViewById(R.id.imageView77);
        star.performClick();
        waitFor("starred", () -> toast().equals("收藏成功"));
        star.performClick();
        waitFor("unstarred", () -> toast().equals("取消收藏"));
        // getCreatedFromResId names the resource the drawable came from, here shoucangno.
        assertEquals(R.mipmap.shoucangno, shadowOf(star.getDrawable()).getCreatedFromResId());
        // hasfav is held on the model as the string 0.
        assertEquals("0", ((zhiyuntianbao_detail_proModel) list.getAdapter().getItem(0)).getHasfav());
    }

    @Test
    public void fromTheStartAStarredMajorIsUnderMyVolunteersAndIsDeleted() {
        payingUser();
        MainActivity main = hub();
        click(main, R.id.imageView4);
        waitStarted(main);
        // Goes through the hub like the app does, keeping main so its imageView13 can be tapped
        // afterwards.
        zhiyuantianbaoActivity screen = follow(main, zhiyuantianbaoActivity.class);
        waitFor("years", () -> screenText(screen).contains("2019"));
        zhiyuantianbao_chaxun_prossActivity majors = firstCollegesMajors(screen, "700");
        // Stars row 1, which is 数学与应用数学, the major the list below is checked for.
        row(majors.findViewById(R.id.listmodel), 1).findViewById(R.id.imageView77).performClick();
        waitFor("starred", () -> toast().equals("收藏成功"));

        click(main, R.id.imageView13);
        Myzhiyuan_shoucangActivity mine = follow(main, Myzhiyuan_shoucangActivity.class);
        ListView list = mine.findViewById(R.id.listmodel);
        waitFor("my volunteers", () -> count(list) == 1);
        String shown = rows(list);
        assertTrue(shown, shown.contains("北京大学") && shown.contains("数学与应用数学") && shown.contains("理科/本科第一批"));
        // Each row shows college, major, 科类/批次 and the 投档 score with its rank.
        assertTrue(shown, shown.contains("投档分: 690    投档分位次: 150"));
        row(list, 0).findViewById(R.id.imageView78).performClick();
        // imageView78 deletes the row; the local list is checked empty once the server row is
        // gone.
        waitFor("deleted on the server", () -> server.store.table("zhiyuancollect").isEmpty());
        assertEquals(0, count(list));
        waitForRowThreadsToEnd();
    }

    @Test
    public void theStudyCentreListsStarredMajorsAndDeletesOne() {
        payingUser();
        // Seeds a stored favourite for pid 2 directly, so no major screen is needed.
        server.store.insert("zhiyuancollect", JSON.parseObject("{\"uid\":\"1\",\"pid\":\"2\",\"provinceid\":\"6\"}"));
        StudycenterActivity centre = Robolectric.buildActivity(StudycenterActivity.class).setup().get();
        click(centre, R.id.layout5);
        MyzhiyuanshoucangActivity mine = follow(centre, MyzhiyuanshoucangActivity.class);
        ListView list = mine.findViewById(R.id.listmodel);
        waitFor("my starred majors", () -> count(list) == 1);
        assertTrue(rows(list), rows(list).contains("数学与应用数学"));
        row(list, 0).findViewById(R.id.imageView148).performClick();
        // The count is 0 before the server delete is seen, so this list drops the row locally
        // first.
        assertEquals(0, count(list));
        waitFor("deleted on the server", () -> server.store.table("zhiyuancollect").isEmpty());
        waitForRowThreadsToEnd();
    }

    @Test
    public void remindersShowTheStoredNoticesOneALine() {
        zhiyuantianbaoActivity screen = oldScreen();
        click(screen, R.id.zhiyuan_tixing);
        zhiyuantixingActivity reminders = follow(screen, zhiyuantixingActivity.class);
        waitFor("reminders", () -> screenText(reminders).contains("服从专业调剂"));
        // The notices appear one to a line, each followed by a newline.
        assertTrue(screenText(reminders).contains("填报前先用一分一段表把分数换成位次。\n同一批次的志愿按冲、稳、保拉开梯度。\n"));
    }

    @Test
    public void expertServicesCountClicksAndAnOrderIsStoredUnpaid() {
        zhiyuantianbaoActivity screen = oldScreen();
        click(screen, R.id.zhiyuan_zhuanjia);
        OnetoOneActivity experts = follow(screen, OnetoOneActivity.class);
        // Each expert shows a click count. Opening the first expert raises its hits from 12 to 13.
        waitFor("click counts", () -> screenText(experts).contains("点击量:12") && screenText(experts).contains("点击量:7"));
        click(experts, R.id.constraintLayout40);
        onetoonedetailActivity detail = follow(experts, onetoonedetailActivity.class);
        // The detail shows the title and the price on two lines.
        assertTrue(screenText(detail).contains("专家评判服务\n1680元"));
        waitFor("click counted", () -> server.store.first("expert", r -> r.getIntValue("id") == 1).getIntValue("hits") == 13);
        click(experts, R.id.imageView170);
        assertEquals(KefuActivity.class.getName(), shadowOf(experts).getNextStartedActivity().getComponent().getClassName());

        click(screen, R.id.zhiyuan_dingdan2);
        zhiyuanzhifuActivity order = follow(screen, zhiyuanzhifuActivity.class);
        assertTrue(screenText(order).contains("专家一对一\n4580元"));
        // The order screen fills the name field in advance. Clearing it must be refused before
        // anything is stored.
        assertEquals("张同学", ((EditText) order.findViewById(R.id.editText14)).getText().toString());
        type(order, R.id.editText14, "");
        click(order, R.id.textView717);
        waitFor("refusal", () -> dialogText().contains("请填写姓名和电话"));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(server.store.table("expertorder").isEmpty());

        type(order, R.id.editText14, "张同学");
        click(order, R.id.textView717);
        // The order row is stored first and gains a prepayid later, so both are awaited. ispay
        // stays 0 because no payment completes.
        waitFor("prepay for WeChat", () -> !server.store.table("expertorder").isEmpty()
                && server.store.table("expertorder").get(0).containsKey("prepayid"));
        settle();
        JSONObject stored = server.store.table("expertorder").get(0);
        assertEquals("专家一对一", stored.getString("title"));
        assertEquals("4580", stored.getString("price"));
        assertEquals("0", stored.getString("ispay"));
    }

    @Test
    public void screenChecksAndServerRefusals() {
        // Without the level that payingUser puts, the entry refuses with the permission dialog.
        signIn();
        MainActivity main = hub();
        click(main, R.id.imageView4);
        waitFor("level gate", () -> dialogText().contains("您没有权限"));
        tapDialog(DialogInterface.BUTTON_POSITIVE);

        zhiyuantianbaoActivity screen = oldScreen();
        // These three checks run on an empty screen in this order: score, then major name, then
        // school.
        click(screen, R.id.zhiyuan_anfenshu);
        assertTrue(dialogText().contains("请输入分数"));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        click(screen, R.id.zhiyuan_anzhuanye);
        assertTrue(dialogText().contains("请输入专业名称"));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        click(screen, R.id.zhiyuan_linian);
        assertTrue(dialogText().contains("请选择院校"));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        click(screen, R.id.zhiyuan_school);
        // Choice 1 is a school with no 机械 data, so the server's answer produces the no-data
        // dialog.
        pick(1);
        type(screen, R.id.zhiyuan_zhuanye, "机械");
        click(screen, R.id.zhiyuan_linian);
        waitFor("no such major there", () -> dialogText().contains("该院校没有该专业的录取数据"));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        // A score of 300 matches no college, and the screen reports that none qualify.
        type(screen, R.id.zhiyuan_fenshu, "300");
        click(screen, R.id.zhiyuan_anfenshu);
        waitFor("nothing that low", () -> dialogText().contains("没有符合条件的院校"));
        tapDialog(DialogInterface.BUTTON_POSITIVE);

        hebeiUser();
        zhiyuantianbao2Activity now = Robolectric.buildActivity(zhiyuantianbao2Activity.class).setup().get();
        // zhiyuan_kelei2 switches away from 物理. The score conversion then finds no score table for
        // that subject.
        click(now, R.id.zhiyuan_kelei2);
        type(now, R.id.zhiyuan_fenshu, "600");
        click(now, R.id.zhiyuan_fenzhuanwei);
        waitFor("no 历史 table", () -> dialogText().contains("暂无一分一段数据"));
    }
}
