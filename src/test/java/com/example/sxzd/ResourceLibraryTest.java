/*
 * Drives the resource library screens against the test server and checks what they show and what
 * they store. library() signs in and walks from the main screen's question-bank tab through the
 * hub into the library, waiting until the first chapter's two resources are listed. The small
 * helpers read that list: rows() unwraps the header adapter, names() joins the row names, tab()
 * finds a view by tag and row() builds one row view to click. opened() follows a download into the
 * viewer and returns the MIME type and saved file text. Every test starts from library(), and
 * FileProvider's cached roots are cleared around each test.
 */
package com.example.sxzd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.example.sxzd.Active.MainActivity;
import com.example.sxzd.Active.ZiyuankuActivity;
import com.example.sxzd.Active.shijuanchakanActivity;
import com.example.sxzd.Active.ziyuankufirstActivity;
import com.example.sxzd.Model.ziyuankuliebiaoModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/** The resource library: textbook resources by subject, volume and chapter; downloads, favourites, 我的资源. */
public class ResourceLibraryTest extends AppTest {

    /**
     * FileProvider keeps the file roots of the first test that used it: forget them (as CollegeTest
     * does), and again afterwards so that later tests don't find this test's files folder.
     */
    @Before
    @After
    public void forgetFileRoots() throws Exception {
        // FileProvider keeps its roots in a private static map, so it is reached by reflection;
        // clearing it makes the next getUriForFile build roots from the current test's files
        // folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Waits until from has started a screen, takes that intent, checks it names screen, then
     * builds screen with that same intent so its extras reach it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        waitFor(screen.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent, so a second open() from the same activity
        // waits for the next one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the screen's first requests are already under
        // way on return.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Question-bank tab → 题库 → 精品课程, its first chapter's resources listed. */
    private ZiyuankuActivity library() {
        signIn(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView1)).setSelectedItemId(R.id.item4);
        waitFor("question-bank tab", () -> main.findViewById(R.id.tiku) != null);
        main.findViewById(R.id.tiku).performClick();
        ziyuankufirstActivity hub = open(main, ziyuankufirstActivity.class);
        hub.findViewById(R.id.imageView190).performClick();
        ZiyuankuActivity lib = open(hub, ZiyuankuActivity.class);
        // Matches both names in server order, so a partly loaded or reordered list keeps waiting.
        waitFor("the first chapter's resources", () -> names(list(lib)).equals("沁园春·长沙 课件.pdf|沁园春·长沙 教案.doc|"));
        // The header's layout listener runs once more when the list first shows (547 again): let
        // that second round of requests end.
        settle();
        return lib;
    }

    private static ListView list(Activity a) {
        return a.findViewById(R.id.listmodel);
    }

    private static BaseAdapter rows(ListView list) {
        // The list has a header, so its adapter is a HeaderViewListAdapter; the row adapter is the
        // wrapped one, and null means nothing has loaded yet.
        return list.getAdapter() == null ? null : (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static String names(ListView list) {
        StringBuilder sb = new StringBuilder();
        // rows() is read again on each pass, so an adapter that is missing or swapped mid-loop
        // yields no rows rather than failing.
        for (int i = 0; rows(list) != null && i < rows(list).getCount(); i++) {
            sb.append(((ziyuankuliebiaoModel) rows(list).getItem(i)).getName()).append('|');
        }
        // Each name is followed by a bar, so rows A and B give "A|B|" and an empty list gives "".
        return sb.toString();
    }

    private static View tab(Activity a, Object tag) {
        // findViewWithTag compares with equals, so the string tag "1" and the Integer tag 31 are
        // different tags, and callers pass the kind each tab uses.
        waitFor("tab " + tag, () -> a.getWindow().getDecorView().findViewWithTag(tag) != null);
        return a.getWindow().getDecorView().findViewWithTag(tag);
    }

    private static View row(ListView list, int i, int id) {
        // Builds a fresh view for position i, with no view to reuse, so its click listeners are
        // the adapter's ones for that row.
        return rows(list).getView(i, null, list).findViewById(id);
    }

    /** The viewer opened with url: the served file it saved as name. */
    private static String opened(String url, String name) throws Exception {
        // The row click starts the viewer from the application, so its intent is read from the
        // application's shadow.
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(url, shown.getStringExtra("url"));
        shijuanchakanActivity viewer = Robolectric.buildActivity(shijuanchakanActivity.class, shown).setup().get();
        waitFor("the viewer", () -> shadowOf(viewer).peekNextStartedActivity() != null);
        // The viewer hands off a wrapper intent whose EXTRA_INTENT is the real view intent
        // carrying the MIME type.
        Intent view = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The file is looked for under the viewer's external files folder, where it is saved under
        // name.
        return view.getType() + " " + new String(Files.readAllBytes(new File(viewer.getExternalFilesDir(null), name).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void browseFiltersByKindAndAnotherVolumeShowsItsChapters() {
        ZiyuankuActivity lib = library();
        // Tag "22" keeps only the 教案 row, and "20" brings back both kinds.
        tab(lib, "22").performClick();
        waitFor("教案 only", () -> names(list(lib)).equals("沁园春·长沙 教案.doc|"));
        tab(lib, "20").performClick();
        waitFor("all kinds", () -> rows(list(lib)).getCount() == 2);

        // Integer tag 31 selects the second volume, whose first chapter then loads.
        tab(lib, 31).performClick();
        waitFor("the second volume's first chapter", () -> names(list(lib)).equals("侍坐 课件.pdf|"));
        // textView773 opens a popup whose expandable list holds units as groups and chapters as
        // children.
        lib.findViewById(R.id.textView773).performClick();
        ExpandableListView tree = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.expandablelistview);
        assertEquals("第一单元 中华文明之光", tree.getExpandableListAdapter().getGroup(0));
        assertEquals("第五单元 整本书阅读", tree.getExpandableListAdapter().getGroup(1));
        tree.expandGroup(1);
        assertEquals("第一章 乡土本色", tree.getExpandableListAdapter().getChild(1, 0));
        tree.performItemClick(null, 3, 0);
        waitFor("that chapter's resources", () -> names(list(lib)).equals("乡土本色 阅读测试.pdf|"));

        // String tag "1" is the 数学 subject; the Integer-tagged view 10 then shows that subject's
        // textbook edition.
        tab(lib, "1").performClick();
        waitFor("数学", () -> names(list(lib)).equals("集合的概念 教案.doc|"));
        assertEquals("人教A版", ((android.widget.TextView) tab(lib, 10)).getText().toString());
    }

    @Test
    public void theSubjectTabsAreBuiltOnceAtTheHeadersSize() {
        ZiyuankuActivity lib = library();
        // frame1 holds the subject tabs, and a positive width shows they were sized after the
        // header had been measured.
        assertEquals(9, ((android.view.ViewGroup) lib.findViewById(R.id.frame1)).getChildCount());
        assertTrue("the 数学 tab has a width", tab(lib, "1").getLayoutParams().width > 0);
    }

    @Test
    public void downloadIsStoredForTheUserAndOpensTheServedFile() throws Exception {
        ZiyuankuActivity lib = library();
        // textView781 in a row is its download action, and it leads to the viewer.
        row(list(lib), 0, R.id.textView781).performClick();
        assertEquals("application/pdf %PDF-1.4\n% 沁园春·长沙 课件.pdf\n%%EOF\n",
                opened("https://www.resources.example/uploads/ziyuan/qyc-kj.pdf", "qyc-kj.pdf"));
        waitFor("the download stored", () -> server.store.table("docdown").size() == 1);
        assertEquals("1", server.store.table("docdown").get(0).getString("document_id"));
        // The stored row points at document 1, and the document's dlhits reads 13 once the
        // download is recorded.
        assertEquals("13", server.store.first("document", d -> d.getIntValue("id") == 1).getString("dlhits"));
    }

    @Test
    public void favouriteIsAddedAndRemoved() {
        ZiyuankuActivity lib = library();
        // imageView189 toggles the favourite: the first tap stores it and the second removes it.
        row(list(lib), 1, R.id.imageView189).performClick();
        waitFor("favourite stored", () -> server.store.table("doccollect").size() == 1);
        // Selecting the tab again reloads the list, so row 1's iscollect comes from the server.
        tab(lib, "20").performClick();
        waitFor("marked in the list", () -> "1".equals(((ziyuankuliebiaoModel) rows(list(lib)).getItem(1)).getIscollect()));
        row(list(lib), 1, R.id.imageView189).performClick();
        waitFor("favourite removed", () -> server.store.table("doccollect").isEmpty());
    }

    @Test
    public void myResourcesListFavouritesAndDownloads() throws Exception {
        ZiyuankuActivity lib = library();
        row(list(lib), 1, R.id.imageView189).performClick();
        row(list(lib), 0, R.id.textView781).performClick();
        // Discards the viewer intent this download started, so the later opened() reads the one
        // started from 我的收藏.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        waitFor("both stored", () -> server.store.table("doccollect").size() == 1 && server.store.table("docdown").size() == 1);

        // textView780 opens 我的资源, whose two fragments list favourites and downloads.
        lib.findViewById(R.id.textView780).performClick();
        Activity mine = open(lib, com.example.sxzd.Active.MyziyuanActivity.class);
        assertTrue(screenText(mine).contains("我的收藏"));
        ListView favourites = fragment(mine, com.example.sxzd.Fragment.myziyuanshoucang.class);
        ListView downloads = fragment(mine, com.example.sxzd.Fragment.myziyuanxiazai.class);
        waitFor("favourites", () -> names(favourites).equals("沁园春·长沙 教案.doc|"));
        waitFor("downloads", () -> names(downloads).equals("沁园春·长沙 课件.pdf|"));
        assertTrue(text(rows(favourites).getView(0, null, favourites)).contains("下载量：5次\n大小: 64KB"));

        row(favourites, 0, R.id.textView781).performClick();
        assertEquals("application/msword 沁园春·长沙 教案.doc\n",
                opened("https://www.resource-site.example/uploads/ziyuan/qyc-ja.doc", "qyc-ja.doc"));
        waitFor("downloaded from favourites", () -> server.store.table("docdown").size() == 2);
        row(favourites, 0, R.id.textView782).performClick();
        // The favourite row leaves the list at once, before the server has dropped it.
        assertEquals("", names(favourites));
        waitFor("favourite removed", () -> server.store.table("doccollect").isEmpty());
        row(downloads, 0, R.id.textView782).performClick();
        waitFor("download deleted", () -> server.store.table("docdown").size() == 1);
        // Document 2, which was downloaded from favourites, remains, so the deletion removed the
        // first download.
        assertEquals("2", server.store.table("docdown").get(0).getString("document_id"));
    }

    @Test
    public void aSubjectWithoutResourcesLeavesTheListAsItWas() {
        ZiyuankuActivity lib = library();
        // Tag "2" selects a subject for which no new rows appear, and settle() lets its requests
        // end before checking.
        tab(lib, "2").performClick();
        settle();
        assertEquals("沁园春·长沙 课件.pdf|沁园春·长沙 教案.doc|", names(list(lib)));
    }

    private static ListView fragment(Activity a, Class<? extends Fragment> type) {
        // Waits until a fragment of type has a view, because getView() is null until it is
        // created, then returns that view's listmodel.
        waitFor(type.getSimpleName(), () -> {
            for (Fragment f : ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) return true;
            }
            return false;
        });
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView().findViewById(R.id.listmodel);
        }
        return null;
    }
}
