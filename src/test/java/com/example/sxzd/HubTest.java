package com.example.sxzd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.example.sxzd.Active.MainActivity;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.network.NetworkConst;
import com.example.sxzd.network.NetworkUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Tests that start from a tab of the main screen, signed in as the seeded user. */
public abstract class HubTest extends AppTest {

    /** Signs the seeded user in with the given level (1: a paying user) and shows tab item. */
    protected MainActivity signedIn(int level, int item) {
        server.store.first("user", u -> u.getIntValue("id") == 1).put("level", level);
        Map<String, String> form = new HashMap<>();
        form.put("username", "13800000001");
        form.put("password", "123456");
        Result1 reply = JSON.parseObject(NetworkUtil.doPost(NetworkConst.LOGIN_URL, form), Result1.class);
        ((SXZDApplication) RuntimeEnvironment.getApplication())
                .setRloginResult(JSON.parseObject(reply.getData(), RLoginResult.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView1)).setSelectedItemId(item);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps an entry and opens the screen it starts, with the Intent it starts it with. */
    protected static <T extends Activity> T open(View entry, Class<T> screen) {
        entry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return started(screen);
    }

    protected static <T extends Activity> T started(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps row i of a list (its header rows count). */
    protected static void tapRow(ListView list, int i) {
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses option in the picker that is showing and confirms it. */
    protected static void pick(String option) {
        android.app.AlertDialog d = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView options = d.getListView();
        for (int i = 0; i < options.getCount(); i++) {
            if (option.equals(options.getItemAtPosition(i))) {
                options.performItemClick(options.getAdapter().getView(i, null, options), i, i);
            }
        }
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The HTML a WebView was last given, or "" if none. */
    protected static String html(WebView web) {
        ShadowWebView.LoadDataWithBaseURL last = shadowOf(web).getLastLoadDataWithBaseURL();
        return last == null ? "" : last.data;
    }

    protected static boolean has(Activity a, String... texts) {
        String shown = screenText(a);
        return Arrays.stream(texts).allMatch(shown::contains);
    }

    /** Whether the rows of a list (all of them, shown on screen or not) hold the texts. */
    protected static boolean lists(ListView list, String... texts) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            rows.append(text(list.getAdapter().getView(i, null, list)));
        }
        return Arrays.stream(texts).allMatch(t -> rows.toString().contains(t));
    }
}
