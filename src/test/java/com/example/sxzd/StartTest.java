/*
 * Checks the start flow against the test server: Lunch's privacy notice, sign-in with empty, wrong
 * and right fields, then auto sign-in from the saved user. The signIn helper builds a new
 * LoginActivity each time, types both fields and taps login; next() takes the next started intent.
 * A saved password the server refuses sends Lunch to the sign-in screen. A second sign-in posted
 * directly through NetworkUtil makes a later MainActivity show the other-device notice and return
 * to sign-in.
 */
package com.example.sxzd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;


import com.example.sxzd.Active.LoginActivity;
import com.example.sxzd.Active.Lunch;
import com.example.sxzd.Active.MainActivity;
import com.example.sxzd.db.DbDao;
import com.example.sxzd.network.NetworkUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** The start: Lunch, the privacy notice, signing in, auto sign-in and the single-sign-on check. */
public class StartTest extends AppTest {

    /**
     * settle() lets the screen's start-up work end before the fields are filled, so it can't
     * overwrite them.
     */
    private LoginActivity signIn(String phone, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText(pwd);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    private static Intent next(android.app.Activity a) {
        // Removes the intent it returns, and returns null when nothing was started.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsNoticeThenSignsInAndLunchSignsInNextTime() {
        Lunch lunch = Robolectric.buildActivity(Lunch.class).setup().get();
        waitFor("privacy notice", () -> dialogText().contains("升学指导网:声明"));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), next(lunch).getComponent().getClassName());

        // With both fields empty the notice appears and no request result is needed.
        LoginActivity login = signIn("", "");
        waitFor("empty-field notice", () -> dialogText().contains("请输入账号和密码"));

        login = signIn("13800000001", "wrong");
        waitFor("server's refusal", () -> dialogText().contains("账号或密码错误"));
        // A refused sign-in starts no screen.
        assertNull(next(login));

        login = signIn("13800000001", "123456");
        LoginActivity signedIn = login;
        waitFor("main screen", () -> shadowOf(signedIn).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        Application app = RuntimeEnvironment.getApplication();
        // A successful sign-in keeps the server's user in the application and saves the phone
        // number in DbDao.
        assertEquals("张同学", ((SXZDApplication) app).mLoginResult.getRealname());
        assertEquals("13800000001", new DbDao(app).getUser().name);

        ((SXZDApplication) app).setRloginResult(null);
        Lunch again = Robolectric.buildActivity(Lunch.class).setup().get();
        waitFor("auto sign-in", () -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
        assertNotNull(((SXZDApplication) app).mLoginResult);
    }

    @Test
    public void savedSignInRefusedAtStartGoesToSignIn() {
        // The server signs this phone in with 123456, so this saved password is refused at start.
        new DbDao(RuntimeEnvironment.getApplication()).saveUser("13800000001", "654321");
        Lunch lunch = Robolectric.buildActivity(Lunch.class).setup().get();
        waitFor("sign-in screen", () -> shadowOf(lunch).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), next(lunch).getComponent().getClassName());
    }

    @Test
    public void signingInElsewhereSendsThisSessionBackToSignIn() {
        LoginActivity login = signIn("13800000001", "123456");
        waitFor("signed in", () -> shadowOf(login).peekNextStartedActivity() != null);
        next(login);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.bottomNavigationView1);
        // item3 shows the college hub, whose loading runs the session check; no dialog appears
        // while this session is the latest.
        nav.setSelectedItemId(R.id.item3);
        waitFor("college hub", () -> main.findViewById(R.id.imageView5) != null);
        settle();
        assertTrue(dialogText().isEmpty());

        Map<String, String> other = new HashMap<>();
        other.put("username", "13800000001");
        other.put("password", "123456");
        // Signing in again straight through NetworkUtil acts as another device and replaces this
        // session.
        NetworkUtil.doPost("https://x.example/api.php/user/login", other);

        // A fresh MainActivity runs the same check and now gets the other-device notice, whose
        // positive button leads to sign-in.
        MainActivity stale = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) stale.findViewById(R.id.bottomNavigationView1)).setSelectedItemId(R.id.item3);
        waitFor("kick-out notice", () -> dialogText().contains("您的账号在其他设备登录"));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), next(stale).getComponent().getClassName());
    }
}
