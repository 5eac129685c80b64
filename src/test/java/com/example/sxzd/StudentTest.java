package com.example.sxzd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Active.MainActivity;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.network.NetworkUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** Student centre: the class, homework and courses of a student. */
public class StudentTest extends AppTest {

    /** Signs in as the seeded user with the given card (cardtype 1 a student's) and level. */
    private void signIn(int cardtype, int level) {
        JSONObject user = server.store.first("user", u -> u.getIntValue("id") == 1);
        user.put("cardtype", cardtype);
        user.put("level", level);
        Result1 reply = JSON.parseObject(post("user/login", "username", "13800000001", "password", "123456"), Result1.class);
        ((SXZDApplication) RuntimeEnvironment.getApplication()).setRloginResult(JSON.parseObject(reply.getData(), RLoginResult.class));
    }

    private static String post(String path, String... form) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < form.length; i += 2) map.put(form[i], form[i + 1]);
        return NetworkUtil.doPost("https://x.example/api.php/" + path, map);
    }

    /** Opens the screen the activity a has just started. */
    private static <T extends Activity> T follow(Activity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The me tab of a new MainActivity, with its study-centre entry tapped. */
    private static MainActivity tapCentre() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView1)).setSelectedItemId(R.id.item5);
        waitFor("me tab", () -> main.findViewById(R.id.five_xuesheng) != null);
        main.findViewById(R.id.five_xuesheng).performClick();
        return main;
    }

    private static Activity centre() {
        return follow(tapCentre());
    }

    /** Waits for a picker offering item, chooses it and confirms. */
    private static void pick(String item) {
        waitFor("picker with " + item, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && d.isShowing() && text(d.getWindow().getDecorView()).contains(item);
        });
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = d.getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (item.equals(String.valueOf(list.getItemAtPosition(i)))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("choice", () -> !d.isShowing());
    }

    private static boolean shows(Activity a, String what) {
        return screenText(a).replaceAll("\\s+", " ").contains(what);
    }

    /** The student asks to join the seeded class (teacher 王老师); the teacher's approval makes it show with its ranks. */
    @Test
    public void joinsAClass() {
        signIn(1, 1);
        Activity centre = centre();
        waitFor("not in a class", () -> shows(centre, "您还未加入班级"));
        centre.findViewById(R.id.textView369).performClick();
        Activity join = follow(centre);
        join.findViewById(R.id.imageView102).performClick();
        pick("2022年2班");
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.editText19)).setText("王老师");
        popup.findViewById(R.id.textView547).performClick();
        waitFor("request sent", () -> dialogText().contains("班主任审核中"));
        // The teacher (uid 9) sees the request and approves it.
        JSONObject list = JSON.parseObject(JSON.parseObject(post("tchome/stuapply", "uid", "9", "mid", "2", "limit", "10", "offset", "0"), Result1.class).getData());
        JSONObject request = list.getJSONArray("rows").getJSONObject(0);
        assertEquals("1", request.getString("uid"));
        assertEquals(200, JSON.parseObject(post("tchome/stuapplyedit", "id", request.getString("id"), "mid", "1"), Result1.class).getCode());
        Activity again = centre();
        // Seeded classmates have one right answer (赵同学) and none (钱同学): the student shares second place.
        waitFor("class and ranks", () -> shows(again, "2022年2班") && shows(again, "2名"));
    }

    /** The entry is a student's; the join checks the head teacher's name, refuses a second request and a school without classes. */
    @Test
    public void joinRules() {
        signIn(0, 1);
        MainActivity main = tapCentre();
        waitFor("refusal", () -> dialogText().contains("您没有权限"));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertTrue(post("sthome/editclass", "uid", "1", "realname", "张同学", "classid", "1", "teachername", "李老师").contains("班主任姓名不正确"));
        assertTrue(post("sthome/editclass", "uid", "1", "realname", "张同学", "classid", "1", "teachername", "王老师").contains("200"));
        assertTrue(post("sthome/editclass", "uid", "1", "realname", "张同学", "classid", "1", "teachername", "王老师").contains("班主任审核中"));
        assertTrue(post("sthome/editclass", "uid", "11", "realname", "赵同学", "classid", "1", "teachername", "王老师").contains("您已加入班级"));
        // A school with no class: the join screen tells the student to ask the head teacher.
        server.store.first("user", u -> u.getIntValue("id") == 1).put("schoolid", "2");
        signIn(1, 1);
        Activity join = Robolectric.buildActivity(com.example.sxzd.Active.JiarubanjiActivity.class).setup().get();
        join.findViewById(R.id.imageView102).performClick();
        waitFor("no class", () -> dialogText().contains("请联系班主任添加"));
    }
}
