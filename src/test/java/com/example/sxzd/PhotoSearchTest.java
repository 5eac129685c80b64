/*
 * Drives photo search and its history end to end under Robolectric, reading and seeding the test
 * server's store. The main screen's question-bank tab opens the search screen, which opens the
 * phone screen. The phone screen's camera Intent is answered by writing a bundled image to the uri
 * it names. The result screen's pages are then read from their web views. Each started Intent
 * becomes a built activity, so every screen must be opened from the one that started it, in order.
 * search() keeps the search screen in a field that later steps use to reach the history.
 */
package com.example.sxzd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ListView;
import android.widget.HeaderViewListAdapter;
import android.widget.CheckBox;
import android.widget.Button;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Active.MainActivity;
import com.example.sxzd.Active.PhoneActivity;
import com.example.sxzd.Active.SoupaiActivity;
import com.example.sxzd.Active.SoupaijiluActivity;
import com.example.sxzd.Active.paisoujieguoActivity;
import com.bumptech.glide.request.SingleRequest;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.nio.file.Files;
import java.util.Map;

/** Photo search (拍照搜题) from the question-bank tab, and the search history. */
public class PhotoSearchTest extends AppTest {

    /** The photo-search screen the tab's entry opened. */
    private SoupaiActivity soupai;

    /**
     * FileProvider keeps each authority's roots in a static map across tests, while each test has
     * its own external files directory: forget them around these tests, which use the camera.
     */
    @Before
    @After
    public void forgetFileProviderRoots() throws Exception {
        // The private static cache is reached by reflection and cleared both before and after each
        // test, so roots resolved against an earlier test's external files directory are never
        // reused.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The screen the activity started last, built from the Intent it sent. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        // The start can follow a background request, so this polls with peek, which leaves the
        // Intent queued for the get below to consume.
        waitFor(screen.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails the test if a different screen was started than the one expected.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views exist before
        // the test touches them.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps 拍照搜题 on the question-bank tab. */
    private static MainActivity tab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView1)).setSelectedItemId(R.id.item4);
        waitFor("question-bank tab", () -> main.findViewById(R.id.soupai) != null);
        main.findViewById(R.id.soupai).performClick();
        return main;
    }

    /** From the tab: 拍搜, the camera app takes test picture name; the screen the search opens. */
    private paisoujieguoActivity search(String name) throws Exception {
        // Kept in the field so a test can go on from the search screen to its history after the
        // search.
        soupai = open(tab(), SoupaiActivity.class);
        soupai.findViewById(R.id.button24).performClick();
        PhoneActivity phone = open(soupai, PhoneActivity.class);
        phone.findViewById(R.id.phone_paizhao).performClick();
        Intent camera = shadowOf(phone).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The app's own FileProvider uri that the camera is expected to fill.
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera app writes the picture where the uri points (file_paths: "files" = the app's external files).
        assertEquals("files", out.getPathSegments().get(0));
        // The name must exist under /paisou on the test classpath; the bytes are written under the
        // app's external files directory with the uri's last segment as file name, where the
        // provider resolves the uri.
        try (InputStream in = getClass().getResourceAsStream("/paisou/" + name)) {
            Files.write(new File(phone.getExternalFilesDir(null), out.getLastPathSegment()).toPath(), in.readAllBytes());
        }
        // RESULT_OK with no data Intent, as when a camera has written to EXTRA_OUTPUT; the phone
        // screen then uploads and starts the result screen.
        shadowOf(phone).receiveResult(camera, Activity.RESULT_OK, null);
        return open(phone, paisoujieguoActivity.class);
    }

    /** The page the result tab at index shows. */
    private static String tabPage(paisoujieguoActivity result, int index) {
        ViewPager pager = result.findViewById(R.id.zixun_viewpager);
        // Selecting the page and idling the main looper lets the pager create that page's fragment
        // and load its web view before it is read.
        pager.setCurrentItem(index);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        WebView web = ((paisoujieguoActivity.adapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.web);
        // The HTML most recently given to loadDataWithBaseURL, so only the latest load of that web
        // view is seen.
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void aPhotoOfAStoredQuestionFindsItWithItsAnswer() throws Exception {
        signIn(1);
        paisoujieguoActivity result = search("question.png");
        ViewPager pager = result.findViewById(R.id.zixun_viewpager);
        // Waiting for either outcome makes a refusal end the wait at once instead of timing out.
        waitFor("matched questions", () -> pager.getAdapter() != null || dialogText().contains("温馨提示"));
        // Passes only when no 温馨提示 dialog shows; otherwise the dialog's text becomes the
        // mismatched value in the failure message.
        assertEquals("", dialogText().contains("温馨提示") ? dialogText() : "");
        String first = tabPage(result, 0);
        assertTrue(first, first.contains("阅读论述类文本，首先要找准") && first.contains("A.中心论点"));
        assertTrue(first, first.contains("答案:A") && first.contains("先找中心论点"));
        // The stored search belongs to user 1 and its image path starts with uploads/paisou/1.
        JSONObject kept = server.store.first("paisou", r -> r.getIntValue("uid") == 1 && r.getString("img").startsWith("uploads/paisou/1."));
        assertEquals("6", kept.getString("tids"));
        // One pager page per matched question id: "6" splits to one id, so one page.
        assertEquals(kept.getString("tids").split(",").length, pager.getAdapter().getCount());
        assertEquals("1", kept.getString("xkid"));
        // The photo is loaded from the stand-in, which keeps the upload at its path.
        ImageView photo = result.findViewById(R.id.imageView181);
        waitFor("the photo", () -> photo.getDrawable() != null);
        // Glide's SingleRequest keeps the loaded model in a private field; reading it checks the
        // exact URL, the server base from the sxzd.server property plus the stored image path.
        Field model = SingleRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        assertEquals(System.getProperty("sxzd.server") + "/" + kept.getString("img"), model.get(new DrawableImageViewTarget(photo).getRequest()));
    }

    private static BaseAdapter rows(ListView list) {
        // The list carries a header or footer, so its adapter is a HeaderViewListAdapter wrapping
        // the screen's own BaseAdapter. It returns null until an adapter is set, which lets waits
        // poll it.
        return list.getAdapter() == null ? null : (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static String row(ListView list, int i, int id) {
        // Builds a fresh row view without a convertView and reads one text view from it.
        return ((TextView) rows(list).getView(i, null, list).findViewById(id)).getText().toString();
    }

    /** Taps the subject button named name above the history. */
    private static void subject(SoupaijiluActivity history, String name) {
        ViewGroup buttons = history.findViewById(R.id.layout);
        // Every child of the layout is cast to Button, and each whose label matches is clicked.
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (((Button) buttons.getChildAt(i)).getText().toString().equals(name)) buttons.getChildAt(i).performClick();
        }
    }

    @Test
    public void theSearchIsInTheHistoryByItsSubjectAndCanBeDeleted() throws Exception {
        signIn(1);
        ViewPager found = search("question.png").findViewById(R.id.zixun_viewpager);
        waitFor("the search", () -> found.getAdapter() != null);
        // The id of the search just made, the one whose tids are "6".
        String searched = server.store.first("paisou", r -> r.getString("tids").equals("6")).getString("id");
        soupai.findViewById(R.id.button25).performClick();
        SoupaijiluActivity history = open(soupai, SoupaijiluActivity.class);
        ListView list = history.findViewById(R.id.listmodel);
        // Three rows: the new search plus two searches already stored for user 1.
        waitFor("the history", () -> rows(list) != null && rows(list).getCount() == 3);
        assertEquals("高中语文", row(list, 0, R.id.textView728));
        // Dates are shown as ISO yyyy-MM-dd, and the new search is today's.
        assertEquals(LocalDate.now().toString(), row(list, 0, R.id.textView727));
        subject(history, "数学");
        waitFor("数学's searches", () -> rows(list).getCount() == 1);
        assertEquals("高中数学", row(list, 0, R.id.textView728));
        subject(history, "全部");
        waitFor("all searches", () -> rows(list).getCount() == 3);
        ((CheckBox) rows(list).getView(0, null, list).findViewById(R.id.radioButton15)).performClick();
        history.findViewById(R.id.textView731).performClick();
        waitFor("the search deleted", () -> rows(list).getCount() == 2);
        assertNull(server.store.first("paisou", r -> r.getString("id").equals(searched)));
        // Opening a remaining row passes type "2", which makes the result screen load the stored
        // search rather than search a photo.
        rows(list).getView(0, null, list).findViewById(R.id.imageView178).performClick();
        paisoujieguoActivity result = open(history, paisoujieguoActivity.class);
        assertEquals("2", result.getIntent().getStringExtra("type"));
        ViewPager pager = result.findViewById(R.id.zixun_viewpager);
        waitFor("the stored search", () -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(tabPage(result, 0).contains("对比论证"));
        assertTrue(tabPage(result, 1).contains("论点是作者对所论述问题的见解"));
    }

    @Test
    public void onlyPayingUsersSearchAndAPhotoOfNoStoredQuestionIsRefused() throws Exception {
        signIn(0);
        MainActivity main = tab();
        // At level 0 the tab answers with a permission dialog and starts nothing.
        assertTrue(dialogText().contains("您没有权限"));
        assertNull(shadowOf(main).peekNextStartedActivity());
        signIn(1);
        // A biology stem, stored nowhere, sharing only common words (下列, 正确的) with stored stems.
        paisoujieguoActivity result = search("other.png");
        waitFor("the refusal", () -> dialogText().contains("未找到相关试题"));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        // Confirming the refusal closes the result screen.
        assertTrue(result.isFinishing());
        // Still only the two stored searches: a search that matches nothing is not kept.
        assertEquals(2, server.store.table("paisou").size());
        // The camera app closed without a picture: nothing is uploaded.
        soupai.findViewById(R.id.button24).performClick();
        PhoneActivity phone = open(soupai, PhoneActivity.class);
        phone.findViewById(R.id.phone_paizhao).performClick();
        // A cancelled camera result; settle() lets any pending work finish before the counts
        // below.
        shadowOf(phone).receiveResult(shadowOf(phone).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        settle();
        // The image table stays at one row, so the cancel uploaded nothing and no result screen
        // was started.
        assertEquals(1, server.store.table("paisouimg").size());
        assertNull(shadowOf(phone).peekNextStartedActivity());
    }

    @Test
    public void theHistoryPagesByTenAndDeletesOnlyWhatIsSelected() {
        signIn(1);
        // Eleven searches for user 1 and one for user 2 are added to the two stored ones, 14 rows
        // in all, 13 of them user 1's.
        for (int i = 0; i < 11; i++) {
            JSONObject r = JSON.parseObject("{\"uid\":1,\"img\":\"uploads/paisou/x.png\",\"xkid\":\"2\",\"addtime\":\"2026-12-01 08:00:00\",\"tids\":\"7\"}");
            server.store.insert("paisou", r);
        }
        server.store.insert("paisou", JSON.parseObject("{\"uid\":2,\"img\":\"uploads/paisou/y.png\",\"xkid\":\"2\",\"addtime\":\"2026-12-01 08:00:00\",\"tids\":\"7\"}"));
        SoupaijiluActivity history = Robolectric.buildActivity(SoupaijiluActivity.class).setup().get();
        ListView list = history.findViewById(R.id.listmodel);
        // The first load shows ten rows; onLoad() fetches the next page, bringing 10 + 3 = 13.
        waitFor("the first page", () -> rows(list) != null && rows(list).getCount() == 10);
        history.onLoad();
        waitFor("the next page", () -> rows(list).getCount() == 13);
        assertTrue(!((CheckBox) rows(list).getView(12, null, list).findViewById(R.id.radioButton15)).isChecked());
        // Delete with nothing selected removes nothing from the store.
        history.findViewById(R.id.textView731).performClick();
        settle();
        assertEquals(14, server.store.table("paisou").size());
        // textView730 selects every row, so the delete that follows removes all 13 of user 1's
        // rows and leaves only user 2's.
        history.findViewById(R.id.textView730).performClick();
        history.findViewById(R.id.textView731).performClick();
        waitFor("all deleted", () -> rows(list).getCount() == 0);
        assertEquals(1, server.store.table("paisou").size());
        // ID "1" names a search that no longer exists, so opening it gives the 记录不存在 dialog, and
        // confirming closes the screen.
        Intent gone = new Intent(history, paisoujieguoActivity.class).putExtra("type", "2").putExtra("ID", "1");
        paisoujieguoActivity result = Robolectric.buildActivity(paisoujieguoActivity.class, gone).setup().get();
        waitFor("the refusal", () -> dialogText().contains("记录不存在"));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(result.isFinishing());
    }
}
