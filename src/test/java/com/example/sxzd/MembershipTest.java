/*
 * Exercises the membership screens: activating a card, buying one and using a group-buy code.
 * Before each test the seeded user is signed in by posting the login form and storing the reply in
 * the application, so screens opened afterwards see that user. The code screens are expected to
 * refuse every code; the purchase paths are checked by the order row they leave in the server's
 * store and by a change of the application's static MSGAPI field. The group-buy detail screen is
 * built directly with the extras an accepted code would pass.
 */
package com.example.sxzd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Active.MainActivity;
import com.example.sxzd.Active.TuangouDetailActivity;
import com.example.sxzd.Active.huiyuanjihuo2Activity;
import com.example.sxzd.Active.zhifuActivity;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.network.NetworkUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** Membership: activating a card, buying one, group-buy codes (codes refused, orders unpaid). */
public class MembershipTest extends AppTest {

    @Before
    public void signIn() {
        Map<String, String> form = new HashMap<>();
        form.put("username", "13800000001");
        form.put("password", "123456");
        // The reply's data field is itself JSON, so it is parsed a second time into the login
        // result.
        Result1 reply = JSON.parseObject(NetworkUtil.doPost("https://x.example/api.php/user/login", form), Result1.class);
        ((SXZDApplication) RuntimeEnvironment.getApplication()).setRloginResult(JSON.parseObject(reply.getData(), RLoginResult.class));
    }

    /** Clicks an entry of the me tab and opens the screen it starts. */
    private static <T extends Activity> T fromMeTab(int entry) {
        // A fresh main screen is built per call and switched to the fifth tab, whose entries exist
        // only after its fragment is shown.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView1)).setSelectedItemId(R.id.item5);
        waitFor("me tab", () -> main.findViewById(entry) != null);
        main.findViewById(entry).performClick();
        // The entry's click starts the next screen; follow builds that screen from the started
        // Intent.
        return follow(main);
    }

    private void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private JSONObject user() {
        return server.store.first("user", u -> u.getIntValue("id") == 1);
    }

    @Test
    public void activationCodeFromTheMeTabIsRefused() {
        Activity huiyuan = fromMeTab(R.id.five_huiyuan);
        huiyuan.findViewById(R.id.layout1).performClick();
        Activity jihuo = follow(huiyuan);
        jihuo.findViewById(R.id.button21).performClick();
        // Submitting with the code field empty shows a notice before anything is sent.
        waitFor("empty-code notice", () -> dialogText().contains("请输入激活码"));
        type(jihuo, R.id.editText10, "QH2026-0001");
        jihuo.findViewById(R.id.button21).performClick();
        waitFor("server's refusal", () -> dialogText().contains("激活码无效或已被使用"));
        // A refused code starts no screen.
        assertNull(shadowOf(jihuo).getNextStartedActivity());
    }

    @Test
    public void activationFormChecksItsFieldsAndTheServerRefusesTheCode() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), huiyuanjihuo2Activity.class);
        // Builds the form directly with the type and code extras it would get from an accepted
        // code.
        intent.putExtra("type", "0");
        intent.putExtra("code", "QH2026-0001");
        Activity form = Robolectric.buildActivity(huiyuanjihuo2Activity.class, intent).setup().get();
        // Submitting with every field empty is refused locally.
        form.findViewById(R.id.button22).performClick();
        waitFor("incomplete-form notice", () -> dialogText().contains("请填写完整"));

        type(form, R.id.editText11, "李老师");
        // Each picker field opens a chooser dialog when tapped; pick chooses the option and
        // confirms it before the next field is tapped.
        form.findViewById(R.id.editText12).performClick();
        pick("浙江");
        form.findViewById(R.id.editText13).performClick();
        pick("杭州市");
        form.findViewById(R.id.editText14).performClick();
        pick("西湖区");
        form.findViewById(R.id.editText15).performClick();
        pick("杭州学军中学");
        form.findViewById(R.id.editText16).performClick();
        pick("高三");
        type(form, R.id.editText17, "3班");
        form.findViewById(R.id.editText18).performClick();
        pick("政治");
        form.findViewById(R.id.button22).performClick();
        // All fields pass the local check, so the request reaches the server, which refuses the
        // code.
        waitFor("unknown code refused", () -> dialogText().contains("激活码无效或已被使用"));
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void buyingACardFromTheMeTabStoresAnUnpaidOrder() {
        Activity gouka = fromMeTab(R.id.five_gouka);
        gouka.findViewById(R.id.textView338).performClick();
        Activity buy = follow(gouka);
        waitFor("card details", () -> screenText(buy).contains("启航卡(学生)"));
        // Tapping the city field before a province is chosen only shows a notice.
        buy.findViewById(R.id.editText12).performClick();
        waitFor("province first", () -> dialogText().contains("请选择省份"));
        // The submit label checks the fields in order: city first, then name.
        buy.findViewById(R.id.textView375).performClick();
        waitFor("city needed", () -> dialogText().contains("请选择城市"));
        buy.findViewById(R.id.editText11).performClick();
        pick("浙江");
        buy.findViewById(R.id.editText12).performClick();
        pick("宁波市");
        buy.findViewById(R.id.textView375).performClick();
        waitFor("name needed", () -> dialogText().contains("请输入姓名"));
        type(buy, R.id.editText10, "张同学");
        // The current MSGAPI value is kept so a later change shows that the submit went through to
        // the payment step.
        Object before = SXZDApplication.MSGAPI;
        buy.findViewById(R.id.textView375).performClick();

        waitFor("WeChat pay started", () -> SXZDApplication.MSGAPI != before);
        // The store starts each test with no orders here, so the first row is the one just made.
        JSONObject order = server.store.first("orders", o -> true);
        // Fields are joined with spaces so one assertion checks them all: user 1, the card's name
        // and price 398.00, the typed name, province 1, city 102, the user's phone and status 0.
        assertEquals("1 启航卡(学生) 398.00 张同学 1 102 13800000001 0", order.getString("uid") + " " + order.getString("name") + " "
                + order.getString("price") + " " + order.getString("realname") + " " + order.getString("provinceid") + " "
                + order.getString("cityid") + " " + order.getString("telphone") + " " + order.getString("status"));
    }

    @Test
    public void groupBuyCodeIsRefusedAndBehindTheCheckTheOrderIsStoredUnpaid() {
        Activity code = fromMeTab(R.id.five_tuangou);
        code.findViewById(R.id.button21).performClick();
        waitFor("empty-code notice", () -> dialogText().contains("请输入团购码"));
        type(code, R.id.editText10, "TG2026-0001");
        code.findViewById(R.id.button21).performClick();
        // As with activation codes, the server refuses the group-buy code and no screen is
        // started.
        waitFor("server's refusal", () -> dialogText().contains("团购码无效或已过期"));
        assertNull(shadowOf(code).getNextStartedActivity());

        // Behind the licence check: the details the accepted code would bring, set up here.
        JSONObject offer = server.store.first("tuangou", t -> true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TuangouDetailActivity.class);
        // Each pair names an Intent extra and the offer column copied into it; for example "ID:id"
        // puts the offer's id column into the extra ID.
        for (String k : new String[]{"province:provincename", "city:cityname", "school:schoolname", "grade:grade",
                "levelname:levelname", "totime:totime", "price:price", "ID:id"}) {
            intent.putExtra(k.split(":")[0], offer.getString(k.split(":")[1]));
        }
        Activity detail = Robolectric.buildActivity(TuangouDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.button2).performClick();
        waitFor("incomplete-form notice", () -> dialogText().contains("请填写完整"));
        type(detail, R.id.textView345, "张同学");
        // The second field takes the class; its value 3 comes back as the order's classname.
        type(detail, R.id.textView346, "3");
        Object before = SXZDApplication.MSGAPI;
        detail.findViewById(R.id.button2).performClick();

        waitFor("WeChat pay started", () -> SXZDApplication.MSGAPI != before);
        JSONObject order = server.store.first("orders", o -> true);
        // The order carries the offer's id as tuangouid, 1, and its price, 198.00, rather than the
        // card's full price.
        assertEquals("1 1 启航卡(学生) 198.00 张同学 3 0", order.getString("uid") + " " + order.getString("tuangouid") + " "
                + order.getString("name") + " " + order.getString("price") + " " + order.getString("realname") + " "
                + order.getString("classname") + " " + order.getString("status"));
    }

    @Test
    public void paymentScreenGoesBack() {
        // Built with no Intent; the screen still shows its title and its back control finishes it.
        Activity zhifu = Robolectric.buildActivity(zhifuActivity.class).setup().get();
        assertTrue(screenText(zhifu).contains("支付"));
        zhifu.findViewById(R.id.weiclass_fanhui).performClick();
        assertTrue(zhifu.isFinishing());
    }
}
