/*
 * Drives the app's account screens under Robolectric against the in-process server that AppTest
 * starts. Each test reads and edits that server's store to set up users and to check what the app
 * wrote. The helpers type into fields, click, and then pass the Intent an activity started to
 * follow, which builds the next screen from it, so each test walks from screen to screen as a user
 * would. Replies come back on background threads, so checks on dialogs and fields go through
 * waitFor or settle, which run the main looper until the expected text shows. Some tests change
 * the shared application's mLoginResult between screens to pick per-province behaviour.
 */
package com.example.sxzd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.sxzd.Active.ForgetPassActivity;
import com.example.sxzd.Active.HelpcenterActivity;
import com.example.sxzd.Active.KefuActivity;
import com.example.sxzd.Active.LoginActivity;
import com.example.sxzd.Active.MainActivity;
import com.example.sxzd.Active.MotifyPassActivity;
import com.example.sxzd.Active.MydownLoadActivity;
import com.example.sxzd.Active.MotifyUserActivity;
import com.example.sxzd.Active.Register1Activity;
import com.example.sxzd.Active.ReloginActivity;
import com.example.sxzd.Active.ZhengceActivity;
import com.example.sxzd.Active.help_detailActivity;
import com.example.sxzd.Active.help_two_Activity;
import com.example.sxzd.Active.userdataActivity;
import com.example.sxzd.db.DbDao;
import com.example.sxzd.network.NetworkUtil;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/** The account jobs: registering, resetting the password, the "me" tab and its screens. */
public class AccountTest extends AppTest {

    /**
     * Sets the text directly, with no key events; the id must name an EditText in a's layout or
     * the cast throws.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Works for buttons too, since Button extends TextView; the send-code countdown is read this
     * way.
     */
    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the screen that a started, as the app would. */
    private static <T extends Activity> T follow(Activity a, Class<T> cls) {
        // getNextStartedActivity takes the Intent off the shadow's queue, so each follow on the
        // same activity consumes one start; with none queued, getComponent throws.
        Intent intent = shadowOf(a).getNextStartedActivity();
        // Fails at once if a different screen was started, rather than building the wrong class.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Building from the started Intent carries its extras into the new activity; setup runs it
        // through create, start and resume.
        T next = Robolectric.buildActivity(cls, intent).setup().get();
        // Gives the new screen about a second for any request it sends on start to come back.
        settle();
        return next;
    }

    /**
     * Taps login without waiting: callers then wait either for a started screen (success) or for a
     * dialog (refusal). This overloads AppTest's signIn(int), which signs in without the login
     * screen.
     */
    private LoginActivity signIn(String phone, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        type(login, R.id.phone, phone);
        type(login, R.id.password, pwd);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    private static SXZDApplication app() {
        return (SXZDApplication) RuntimeEnvironment.getApplication();
    }

    /** Signs in as the app does and opens the me tab. */
    private MainActivity meTab(String phone, String pwd) {
        LoginActivity login = signIn(phone, pwd);
        // peek leaves the Intent queued so that follow can take it next.
        waitFor("signed in", () -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = follow(login, MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView1)).setSelectedItemId(R.id.item5);
        // The me tab's views exist only once item5's content is in the view tree, so the profile
        // row's presence marks it as loaded.
        waitFor("me tab", () -> main.findViewById(R.id.wode_userdata) != null);
        return main;
    }

    /**
     * Returns the store's live record for id 1, so put on it changes what the server replies from
     * then on; it is null after that account has been deleted.
     */
    private JSONObject seededUser() {
        return server.store.first("user", u -> u.getIntValue("id") == 1);
    }

    /** Taps row of the list and opens the screen it starts. */
    private static <T extends Activity> T tapRow(Activity a, int row, Class<T> cls) {
        ListView list = a.findViewById(R.id.listView);
        // The list is filled from a server reply, so this waits until the adapter holds more than
        // row items.
        waitFor("list", () -> list.getAdapter() != null && list.getAdapter().getCount() > row);
        // getView builds a row view to pass as the clicked view; position and id are both given as
        // row.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return follow(a, cls);
    }

    /** The HTML the screen's WebView was given. */
    private static String html(Activity a) {
        // Reads the data last passed to loadDataWithBaseURL; if nothing was loaded yet the shadow
        // returns null and .data throws, so callers wait for it first.
        return shadowOf((WebView) a.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data;
    }

    /** Asks for an SMS code on a register or reset screen and returns the code the server made. */
    private String requestCode(Activity a, String phone) {
        // The phone goes in editText5 on both the register and the reset screens.
        type(a, R.id.editText5, phone);
        a.findViewById(R.id.button6).performClick();
        // The button leaves its idle label when the countdown starts, which shows the request was
        // accepted.
        waitFor("countdown", () -> !shown(a, R.id.button6).equals("发送验证码"));
        // The code is taken from the server's sms records for that phone, not from the screen.
        return server.store.first("sms", r -> phone.equals(r.getString("phone"))).getString("code");
    }

    /**
     * Fills code, password and confirmation, then taps the given button; the phone field is left
     * as it is, so register (button8) and reset (button7) share this.
     */
    private static void submit(Activity a, int button, String code, String pass, String pass2) {
        type(a, R.id.editText7, code);
        type(a, R.id.editText6, pass);
        type(a, R.id.editText8, pass2);
        a.findViewById(button).performClick();
    }

    @Test
    public void registerWithSmsCodeThenSignInButNotTwice() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.textView65).performClick();
        Register1Activity reg = follow(login, Register1Activity.class);
        reg.findViewById(R.id.button6).performClick();
        // Tapping send with no phone typed gives a notice instead of a request.
        waitFor("phone notice", () -> dialogText().contains("请输入手机号"));

        String code = requestCode(reg, "13700000002");
        // An empty confirmation draws the fill-in-everything notice.
        submit(reg, R.id.button8, code, "abc123", "");
        waitFor("empty-field notice", () -> dialogText().contains("请填写完整"));
        submit(reg, R.id.button8, code, "abc123", "abc124");
        waitFor("mismatch notice", () -> dialogText().contains("密码不一致"));
        // Sends a six-digit code that is sure to differ from the real one: if the server made
        // 000000, 111111 is sent; otherwise 000000 is sent.
        submit(reg, R.id.button8, code.equals("000000") ? "111111" : "000000", "abc123", "abc123");
        waitFor("wrong-code notice", () -> dialogText().contains("验证码错误"));
        submit(reg, R.id.button8, code, "abc123", "abc123");
        waitFor("registered", () -> dialogText().contains("注册成功"));
        // The new account is found in the store by its telphone field.
        assertNotNull(server.store.first("user", u -> "13700000002".equals(u.getString("telphone"))));

        LoginActivity again = signIn("13700000002", "abc123");
        waitFor("signed in", () -> shadowOf(again).peekNextStartedActivity() != null);
        // A started MainActivity means the new password was accepted.
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        Register1Activity twice = Robolectric.buildActivity(Register1Activity.class).setup().get();
        // The fresh screen asks for a new code and submits it with a matching pair, so only the
        // duplicate phone can cause the refusal.
        submit(twice, R.id.button8, requestCode(twice, "13700000002"), "x1", "x1");
        waitFor("refusal", () -> dialogText().contains("该手机号已注册"));
        // A single row for the phone shows the refused attempt stored nothing.
        assertEquals(1, server.store.where("user", u -> "13700000002".equals(u.getString("telphone"))).size());
    }

    @Test
    public void resetPasswordWithSmsCodeThenOnlyTheNewOneSignsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.textView64).performClick();
        ForgetPassActivity reset = follow(login, ForgetPassActivity.class);
        // Save with every field empty.
        reset.findViewById(R.id.button7).performClick();
        waitFor("empty-field notice", () -> dialogText().contains("请填写完整"));
        type(reset, R.id.editText5, "13700000003");
        // An unregistered phone with a made-up code is refused on the phone.
        submit(reset, R.id.button7, "123456", "n1", "n1");
        waitFor("unknown phone", () -> dialogText().contains("该手机号未注册"));

        // The seeded account's phone gets a real code.
        String code = requestCode(reset, "13800000001");
        submit(reset, R.id.button7, code.equals("000000") ? "111111" : "000000", "n1", "n1");
        waitFor("wrong code", () -> dialogText().contains("验证码错误"));
        submit(reset, R.id.button7, code, "n1", "n2");
        waitFor("mismatch", () -> dialogText().contains("两次密码不一致"));
        submit(reset, R.id.button7, code, "n1", "n1");
        waitFor("saved", () -> dialogText().contains("保存成功"));
        // A second reset screen submits the code already used; it is refused as wrong, so a code
        // serves only once.
        ForgetPassActivity again = Robolectric.buildActivity(ForgetPassActivity.class).setup().get();
        type(again, R.id.editText5, "13800000001");
        submit(again, R.id.button7, code, "n2", "n2");
        waitFor("used code", () -> dialogText().contains("验证码错误"));

        // The seeded password no longer works after the reset; the new one starts the main screen.
        signIn("13800000001", "123456");
        waitFor("old password refused", () -> dialogText().contains("账号或密码错误"));
        LoginActivity now = signIn("13800000001", "n1");
        waitFor("signed in", () -> shadowOf(now).peekNextStartedActivity() != null);
    }

    @Test
    public void sendCodeTappedTwiceStillOffersANewCodeAfterTheCountdown() {
        ForgetPassActivity reset = Robolectric.buildActivity(ForgetPassActivity.class).setup().get();
        type(reset, R.id.editText5, "13800000001");
        // Two taps in a row, before any reply has come back.
        reset.findViewById(R.id.button6).performClick();
        reset.findViewById(R.id.button6).performClick();
        waitFor("countdown", () -> !shown(reset, R.id.button6).equals("发送验证码"));
        // Advances the main looper's clock 61 seconds, past the countdown, without waiting in real
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // After the countdown the button reads its idle label again and offers a new code.
        assertEquals("发送验证码", shown(reset, R.id.button6));
    }

    @Test
    public void profileShowsTheUserHowCompleteAndSubjectsByProvince() {
        // These edits to the stored user are what the server returns on the next sign-in; with
        // householdertel empty the screen is expected to show 90% complete.
        seededUser().put("householdertel", "");
        seededUser().put("sxkemu", "物理");
        seededUser().put("zxkemu", "化学 生物");
        MainActivity main = meTab("13800000001", "123456");
        assertTrue(screenText(main).contains("张同学"));
        // The province on the shared login result decides the subject layout; for 河北 the screen
        // shows a first-choice subject and two other subjects.
        app().mLoginResult.setProvincename("河北");
        main.findViewById(R.id.wode_userdata).performClick();
        userdataActivity data = follow(main, userdataActivity.class);
        waitFor("completeness", () -> shown(data, R.id.textView38).equals("90%"));
        waitFor("new-gaokao subjects", () -> shown(data, R.id.textView44).equals("首选科目:"));
        assertEquals("物理", shown(data, R.id.textView45));
        assertEquals("化学 生物", shown(data, R.id.textView145));
        assertEquals("男", shown(data, R.id.textView47));

        // For 北京 the screen shows arts or science, and its layout has no textView145 at all.
        app().mLoginResult.setProvincename("北京");
        main.findViewById(R.id.wode_userdata).performClick();
        userdataActivity old = follow(main, userdataActivity.class);
        waitFor("arts/science", () -> shown(old, R.id.textView44).equals("文理科:"));
        assertEquals("理科", shown(old, R.id.textView45));
        assertNull(old.findViewById(R.id.textView145));
    }

    /** The profile screen from the me tab, once its completeness has arrived. */
    private userdataActivity profile(MainActivity main) {
        main.findViewById(R.id.wode_userdata).performClick();
        userdataActivity data = follow(main, userdataActivity.class);
        // Waits for any percentage, so it works whatever the profile fields hold.
        waitFor("completeness", () -> shown(data, R.id.textView38).endsWith("%"));
        return data;
    }

    @Test
    public void editedProfileIsStoredAndShownAfterTheNextSignIn() {
        // Edits sex, subject, grade and class, saves, and checks the store and the profile shown
        // after signing in again.
        userdataActivity data = profile(meTab("13800000001", "123456"));
        data.findViewById(R.id.textView34).performClick();
        MotifyUserActivity edit = follow(data, MotifyUserActivity.class);
        // The edit screen shows 100% complete for the seeded user as it stands.
        assertEquals("100%", shown(edit, R.id.textView38));
        // These two choices are expected to be stored as subject 文科 and shown as sex 女.
        edit.findViewById(R.id.radioButton6).performClick();
        edit.findViewById(R.id.radioButton8).performClick();
        edit.findViewById(R.id.textView53).performClick();
        // The grade picker is a framework AlertDialog, not the androidx one that tapDialog casts
        // to, so its buttons are reached directly.
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView grades = picker.getListView();
        // Picks the third item, position 2, which the label should then read as 高三.
        grades.performItemClick(grades.getAdapter().getView(2, null, grades), 2, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("高三", shown(edit, R.id.textView53));
        type(edit, R.id.banji, "5班");
        edit.findViewById(R.id.button).performClick();
        waitFor("saved", () -> dialogText().contains("保存成功，请重新登录"));
        // Confirming the saved notice starts the login screen.
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        // Saving signs the user out: the local database holds no user.
        assertNull(new DbDao(app()).getUser());
        assertEquals("文科", seededUser().getString("subject"));

        // With an empty province the screen is expected to fall back to arts or science.
        seededUser().put("provincename", "");
        userdataActivity again = profile(meTab("13800000001", "123456"));
        // School, grade and class are joined by three spaces.
        assertEquals("北京第一中学   高三   5班", shown(again, R.id.textView51));
        assertEquals("女", shown(again, R.id.textView47));
        waitFor("arts/science of a province not listed", () -> shown(again, R.id.textView45).equals("文科"));
    }

    @Test
    public void profileEditOfSexOnlyKeepsTheStoredClass() {
        userdataActivity data = profile(meTab("13800000001", "123456"));
        data.findViewById(R.id.textView34).performClick();
        MotifyUserActivity edit = follow(data, MotifyUserActivity.class);
        edit.findViewById(R.id.radioButton8).performClick();
        edit.findViewById(R.id.button).performClick();
        waitFor("saved", () -> dialogText().contains("保存成功，请重新登录"));
        // The class was not retyped, so the stored value must come through unchanged.
        assertEquals("3班", seededUser().getString("classname"));
    }

    @Test
    public void changedPasswordNeedsTheOldOneAndReplacesIt() {
        userdataActivity data = profile(meTab("13800000001", "123456"));
        data.findViewById(R.id.textView43).performClick();
        MotifyPassActivity change = follow(data, MotifyPassActivity.class);
        change.findViewById(R.id.button5).performClick();
        waitFor("empty-field notice", () -> dialogText().contains("请填写完整"));
        // A wrong old password with a matching new pair.
        type(change, R.id.editText, "654321");
        type(change, R.id.editText2, "p2");
        type(change, R.id.editText3, "p2");
        change.findViewById(R.id.button5).performClick();
        waitFor("wrong old password", () -> dialogText().contains("原密码错误"));
        type(change, R.id.editText, "123456");
        // The right old password with a mismatched confirmation.
        type(change, R.id.editText3, "p3");
        change.findViewById(R.id.button5).performClick();
        waitFor("mismatch", () -> dialogText().contains("两次密码不一致"));
        type(change, R.id.editText3, "p2");
        change.findViewById(R.id.button5).performClick();
        waitFor("saved", () -> dialogText().contains("保存成功，请重新登录"));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());

        // The old password is refused now.
        signIn("13800000001", "123456");
        waitFor("old password refused", () -> dialogText().contains("账号或密码错误"));
        // meTab returns only if this sign-in starts MainActivity, so it checks the new password.
        meTab("13800000001", "p2");
    }

    @Test
    public void settingsClearTheCacheSignOutAndDeleteTheAccount() throws IOException {
        // Writes 3000 bytes into a cache subfolder: 3000 / 1024 = 2.93 KB to two places, the size
        // the settings screen should show.
        File dir = new File(app().getCacheDir(), "img");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.bin"))) {
            out.write(new byte[3000]);
        }
        MainActivity main = meTab("13800000001", "123456");
        main.findViewById(R.id.wode_shezhi).performClick();
        ReloginActivity settings = follow(main, ReloginActivity.class);
        assertEquals("2.93KB", shown(settings, R.id.textView31));
        // Clearing removes the subfolder but keeps the cache directory itself.
        settings.findViewById(R.id.huancunlayout).performClick();
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0K", shown(settings, R.id.textView31));
        assertTrue(app().getCacheDir().isDirectory() && !dir.exists());

        // Signing out starts the login screen and empties the local user store.
        settings.findViewById(R.id.relogin).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertNull(new DbDao(app()).getUser());

        // Deleting the account asks first; confirming removes the server's record, after which the
        // same credentials are refused.
        settings.findViewById(R.id.zhuxiao).performClick();
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor("deleted", () -> dialogText().contains("注销成功，退出APP"));
        assertNull(seededUser());
        signIn("13800000001", "123456");
        waitFor("deleted user refused", () -> dialogText().contains("账号或密码错误"));
    }

    @Test
    public void helpCentreListsCategoriesThenPagesThenShowsOne() {
        MainActivity main = meTab("13800000001", "123456");
        main.findViewById(R.id.wode_help).performClick();
        HelpcenterActivity help = follow(main, HelpcenterActivity.class);
        // The first category row starts the page list with VID 1.
        help_two_Activity pages = tapRow(help, 0, help_two_Activity.class);
        assertEquals("1", pages.getIntent().getStringExtra("VID"));
        assertTrue(screenText(help).contains("会员服务"));
        // The second page row opens that page's detail screen.
        help_detailActivity page = tapRow(pages, 1, help_detailActivity.class);
        assertTrue(screenText(pages).contains("如何注册账号"));
        // The page's HTML arrives from the server, so wait until the WebView has been given data.
        waitFor("page", () -> shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadDataWithBaseURL() != null);
        assertTrue(html(page).contains("用短信验证码设置新密码"));
    }

    @Test
    public void agreementAndPrivacyPolicyOpenFromTheMeTab() {
        MainActivity main = meTab("13800000001", "123456");
        main.findViewById(R.id.wode_zhengce).performClick();
        ZhengceActivity zhengce = follow(main, ZhengceActivity.class);
        zhengce.findViewById(R.id.textView327).performClick();
        help_detailActivity agreement = follow(zhengce, help_detailActivity.class);
        assertEquals("用户协议", shown(agreement, R.id.weiclass_title));
        waitFor("agreement", () -> shadowOf((WebView) agreement.findViewById(R.id.web)).getLastLoadDataWithBaseURL() != null);
        assertTrue(html(agreement).contains("升学指导网用户注册协议"));

        zhengce.findViewById(R.id.textView328).performClick();
        MydownLoadActivity privacy = follow(zhengce, MydownLoadActivity.class);
        assertEquals("隐私政策", shown(privacy, R.id.weiclass_title));
        String url = shadowOf((WebView) privacy.findViewById(R.id.web)).getLastLoadedUrl();
        // The privacy page's URL is built from the server address the app was pointed at.
        assertEquals(System.getProperty("sxzd.server") + "/mobile.php/home/yszc", url);
        assertTrue(NetworkUtil.doGet(url).contains("升学指导网隐私政策"));
    }

    @Test
    public void customerServiceOfTheUsersProvinceElseTheGeneralOne() {
        MainActivity main = meTab("13800000001", "123456");
        main.findViewById(R.id.wode_kefu).performClick();
        KefuActivity kefu = follow(main, KefuActivity.class);
        WebView web = kefu.findViewById(R.id.web);
        waitFor("page", () -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(System.getProperty("sxzd.server") + "/kefu/beijing.html", shadowOf(web).getLastLoadedUrl());
        // Fetching the loaded URL again confirms the server's page names the region.
        assertTrue(NetworkUtil.doGet(shadowOf(web).getLastLoadedUrl()).contains("服务地区：北京"));

        app().mLoginResult.setProvincename("河南");
        main.findViewById(R.id.wode_kefu).performClick();
        WebView other = follow(main, KefuActivity.class).findViewById(R.id.web);
        waitFor("page", () -> shadowOf(other).getLastLoadedUrl() != null);
        assertEquals(System.getProperty("sxzd.server") + "/kefu/index.html", shadowOf(other).getLastLoadedUrl());
        assertTrue(NetworkUtil.doGet(shadowOf(other).getLastLoadedUrl()).contains("服务地区：全国"));
    }

    @Test
    public void versionCheckComparesTheNewestReleaseWithTheApp() {
        MainActivity main = meTab("13800000001", "123456");
        main.findViewById(R.id.wode_banben).performClick();
        waitFor("up to date", () -> dialogText().contains("已是最新版本"));
        JSONObject release = new JSONObject();
        release.put("versioncode", 2);
        release.put("version", "1.1");
        server.store.table("edition").add(release);
        main.findViewById(R.id.wode_banben).performClick();
        waitFor("newer release", () -> dialogText().contains("发现新版本1.1"));
    }

    @Test
    public void aVersionAnswerArrivingAfterTheAppIsLeftShowsNothing() {
        // Sets the shared login result directly, without the login screen.
        signIn(0);
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) app.get().findViewById(R.id.bottomNavigationView1)).setSelectedItemId(R.id.item5);
        waitFor("me tab", () -> app.get().findViewById(R.id.wode_banben) != null);
        // The stand-in answers nothing while its store is held: the app is left first.
        synchronized (server.store) {
            app.get().findViewById(R.id.wode_banben).performClick();
            app.pause().stop().destroy();
        }
        // Once the lock is released the server can answer; settle lets the late reply be
        // delivered.
        settle();
        // No dialog shows, since the screen was gone before the reply arrived.
        assertEquals("", dialogText());
    }
}
