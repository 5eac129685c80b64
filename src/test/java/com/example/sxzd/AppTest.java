package com.example.sxzd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.network.NetworkConst;
import com.example.sxzd.network.NetworkUtil;

import com.example.sxzd.stub.ApiServer;
import com.example.sxzd.stub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: starts the stand-in server in-process for each test and points the
 * app at it (sxzd.server), then offers the waits and looks a person would use.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer(Store.seeded());
        System.setProperty("sxzd.server", server.start(0));
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("sxzd.server");
    }

    /**
     * Signs the seeded user in as the app does after user/login, with the level a test sets on
     * the stored user (1 and above: a paying user).
     */
    protected RLoginResult signIn(int level) {
        server.store.first("user", u -> u.getIntValue("id") == 1).put("level", level);
        Map<String, String> form = new HashMap<>();
        form.put("username", "13800000001");
        form.put("password", "123456");
        Result1 reply = JSON.parseObject(NetworkUtil.doPost(NetworkConst.LOGIN_URL, form), Result1.class);
        RLoginResult user = JSON.parseObject(reply.getData(), RLoginResult.class);
        ((SXZDApplication) RuntimeEnvironment.getApplication()).setRloginResult(user);
        return user;
    }

    /** Opens the screen the activity a has just started. */
    protected static <T extends Activity> T follow(Activity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for a picker (the option picker's dialog) offering item, chooses it and confirms. */
    protected static void pick(String item) {
        waitFor("picker with " + item, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof android.app.AlertDialog && d.isShowing() && text(d.getWindow().getDecorView()).contains(item);
        });
        android.app.AlertDialog d = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = d.getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (item.equals(String.valueOf(list.getItemAtPosition(i)))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("choice", () -> !d.isShowing());
    }

    /** Runs the main looper until the condition holds (the background reply has arrived). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until every thread a list row started (to send a tap and toast its reply) has ended. */
    protected static void waitForRowThreadsToEnd() {
        waitFor("the rows' threads to end", () -> Thread.getAllStackTraces().values().stream()
                .noneMatch(s -> Arrays.stream(s).anyMatch(f -> f.getClassName().startsWith("com.example.sxzd.Adapter."))));
    }

    /** Taps v while the server can't be reached, and fails if a thread the tap started dies of it. */
    protected static void tapWithTheServerDown(View v) {
        String server = System.getProperty("sxzd.server");
        List<Throwable> died = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> died.add(e));
        System.setProperty("sxzd.server", "http://127.0.0.1:1");
        try {
            v.performClick();
            waitForRowThreadsToEnd();
        } finally {
            System.setProperty("sxzd.server", server);
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        if (!died.isEmpty()) throw new AssertionError("the tap's thread died", died.get(0));
    }

    /** Lets replies that show nothing arrive (about a second). */
    protected static void settle() {
        long end = System.currentTimeMillis() + 1000;
        waitFor("a second", () -> System.currentTimeMillis() > end);
    }

    /** Taps a button (DialogInterface.BUTTON_POSITIVE...) of the latest dialog. */
    protected static void tapDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** All the text the latest dialog shows, or "" when none is showing. */
    protected static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : text(d.getWindow().getDecorView());
    }

    protected static String screenText(Activity a) {
        return text(a.getWindow().getDecorView());
    }

    protected static String text(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) sb.append(text(g.getChildAt(i)));
        }
        return sb.toString();
    }
}
