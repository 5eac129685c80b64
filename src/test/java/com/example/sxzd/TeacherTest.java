package com.example.sxzd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Active.JiaoshituibanActivity;
import com.example.sxzd.Active.JiaoshixueshengshenqingActivity;
import com.example.sxzd.Active.MainActivity;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.network.NetworkUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Teacher centre: the class, join and leave requests, homework, records and reports. */
public class TeacherTest extends AppTest {

    /** Signs in as the seeded user, made a teacher (a teacher's card: cardtype 0, level 1) or not. */
    private void signIn(boolean teacher) {
        JSONObject user = server.store.first("user", u -> u.getIntValue("id") == 1);
        user.put("realname", "李老师");
        user.put("cardtype", 0);
        user.put("level", teacher ? 1 : 0);
        Map<String, String> form = new HashMap<>();
        form.put("username", "13800000001");
        form.put("password", "123456");
        Result1 reply = JSON.parseObject(NetworkUtil.doPost("https://x.example/api.php/user/login", form), Result1.class);
        ((SXZDApplication) RuntimeEnvironment.getApplication()).setRloginResult(JSON.parseObject(reply.getData(), RLoginResult.class));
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

    /** The me tab of a new MainActivity. */
    private static MainActivity meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView1)).setSelectedItemId(R.id.item5);
        waitFor("me tab", () -> main.findViewById(R.id.five_jiaoshi) != null);
        return main;
    }

    /** The teacher centre, opened from the me tab. */
    private static Activity centre() {
        MainActivity main = meTab();
        main.findViewById(R.id.five_jiaoshi).performClick();
        return follow(main);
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

    /** The teacher's class (made as the add-class screen does) with students already in it. */
    private String makeClass(String... students) {
        Map<String, String> form = new HashMap<>();
        form.put("uid", "1");
        form.put("classname", "1");
        form.put("year", "2022");
        form.put("grade", "高二");
        form.put("schoolid", "1");
        NetworkUtil.doPost("https://x.example/api.php/tchome/addclass", form);
        String classid = server.store.first("tchome_class", c -> c.getString("uid").equals("1")).getString("id");
        for (int i = 0; i < students.length; i++) {
            server.store.insert("tchome_student", JSON.parseObject("{\"classid\":\"" + classid + "\",\"uid\":\"" + (20 + i)
                    + "\",\"stname\":\"" + students[i] + "\",\"classno\":\"0" + (i + 1) + "\"}"));
        }
        return classid;
    }

    private static String text(Activity a, int id) {
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    @Test
    public void teacherCreatesAClassFromTheMeTab() {
        signIn(true);
        Activity centre = centre();
        waitFor("no class yet", () -> text(centre, R.id.textView369).contains("您还未建立班级"));
        centre.findViewById(R.id.textView369).performClick();
        Activity add = follow(centre);
        assertTrue(screenText(add).contains("所属院校:北京第一中学"));
        add.findViewById(R.id.textView572).performClick();
        waitFor("empty-name notice", () -> dialogText().contains("请输入班级"));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        ((EditText) add.findViewById(R.id.editText20)).setText("1");
        add.findViewById(R.id.textView733).performClick();
        pick("2022年");
        add.findViewById(R.id.textView572).performClick();
        waitFor("created", () -> dialogText().contains("建立成功"));
        JSONObject c = server.store.first("tchome_class", x -> x.getString("uid").equals("1"));
        assertEquals("1 2022 2022年 北京第一中学 李老师", c.getString("classname") + " " + c.getString("year") + " "
                + c.getString("grade") + " " + c.getString("schoolname") + " " + c.getString("realname"));

        Activity again = centre();
        waitFor("the class", () -> text(again, R.id.textView369).equals("2022年1班"));
    }

    @Test
    public void onlyATeachersCardOpensTheCentreAndAClassIsMadeOnce() {
        signIn(false);
        MainActivity main = meTab();
        main.findViewById(R.id.five_jiaoshi).performClick();
        waitFor("no-permission notice", () -> dialogText().contains("您没有权限"));
        assertNull(shadowOf(main).getNextStartedActivity());

        signIn(true);
        Map<String, String> form = new HashMap<>();
        form.put("uid", "1");
        form.put("classname", "3");
        form.put("year", "2021");
        assertTrue(NetworkUtil.doPost("https://x.example/api.php/tchome/addclass", form).contains("\"code\":200"));
        assertTrue(NetworkUtil.doPost("https://x.example/api.php/tchome/addclass", form).contains("您已建立班级"));
        form.put("uid", "99");
        assertTrue(NetworkUtil.doPost("https://x.example/api.php/tchome/addclass", form).contains("用户不存在"));
    }

    @Test
    public void myClassShowsItsStudentsOpensTheRequestsAndIsDissolved() {
        signIn(true);
        String classid = makeClass("周同学", "吴同学");
        Activity centre = centre();
        centre.findViewById(R.id.layout1).performClick();
        Activity myclass = follow(centre);
        waitFor("students", () -> screenText(myclass).contains("吴同学"));
        assertTrue(screenText(myclass).contains("2022年1班") && screenText(myclass).contains("共2名学生"));
        myclass.findViewById(R.id.myclass_shenqing).performClick();
        assertEquals(JiaoshixueshengshenqingActivity.class.getName(), shadowOf(myclass).getNextStartedActivity().getComponent().getClassName());
        myclass.findViewById(R.id.myclass_tuiban).performClick();
        assertEquals(JiaoshituibanActivity.class.getName(), shadowOf(myclass).getNextStartedActivity().getComponent().getClassName());

        myclass.findViewById(R.id.myclass_jiesan).performClick();
        waitFor("confirmation", () -> dialogText().contains("您确定要解散班级吗"));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor("dissolved", () -> dialogText().contains("班级已解散"));
        assertNull(server.store.first("tchome_class", c -> c.getString("id").equals(classid)));
        assertTrue(server.store.where("tchome_student", m -> m.getString("classid").equals(classid)).isEmpty());
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(myclass.isFinishing());
    }
}
