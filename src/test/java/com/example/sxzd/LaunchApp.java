/*
 * Starts the app's launcher screen under Robolectric and prints every visible view of each screen
 * it reaches, together with any dialog still showing. Without the app.walk system property it
 * stops after the first screen. With it, it confirms the opening notice, signs in through the
 * login form, waits for the main screen and switches it to the third tab. show builds each screen
 * from the Intent the previous one started, lets pending work settle and prints the tree through
 * print.
 */
package com.example.sxzd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric with the stand-in server running: the manifest's launcher
 * activity, as a home screen would, printing each screen it shows. With -Dapp.walk=true it goes on
 * as a person would: 同意 on the notice, signs in as the seeded user, opens the third tab.
 *     mvn -q test -Dtest=LaunchApp [-Dapp.walk=true]
 */
public class LaunchApp extends AppTest {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = show(launch);
        // Boolean.getBoolean reads a system property and is false when the property is unset.
        if (!Boolean.getBoolean("app.walk")) return;
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        // The screen started by confirming the notice is taken from the previous screen's shadow
        // and built as the next screen.
        screen = show(shadowOf(screen).getNextStartedActivity());
        ((EditText) screen.findViewById(R.id.phone)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.password)).setText("123456");
        screen.findViewById(R.id.login).performClick();
        Activity login = screen;
        // Sign-in replies asynchronously; peekNextStartedActivity waits without taking the Intent,
        // so getNextStartedActivity below still finds it.
        waitFor("sign-in", () -> shadowOf(login).peekNextStartedActivity() != null);
        screen = show(shadowOf(screen).getNextStartedActivity());
        ((BottomNavigationView) screen.findViewById(R.id.bottomNavigationView1)).setSelectedItemId(R.id.item3);
        settle();
        print(screen);
    }

    private Activity show(Intent intent) throws Exception {
        // The class is looked up by the name in the Intent's component, so any screen an Intent
        // names can be built without being known here.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        print(activity);
        return activity;
    }

    private static void print(Activity activity) {
        System.out.println("[app] ==== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
        Dialog d = ShadowDialog.getLatestDialog();
        // getLatestDialog can return a dialog already dismissed, so only one still showing is
        // printed.
        if (d != null && d.isShowing()) {
            System.out.println("[app] ---- dialog");
            print(d.getWindow().getDecorView(), "");
        }
    }

    private static void print(View v, String indent) {
        // Views that are invisible or gone are skipped with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        try {
            // Ids of 0 or less (View.NO_ID is -1) have no entry; an id set in code has no
            // resource, and the lookup then throws.
            if (v.getId() > 0) id = " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            // a view id that no resource names
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println("[app] " + indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Each level of children is indented two spaces more than its parent.
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
        }
    }
}
