/*
 * Robolectric tests that seed video watch rows in the server store, sign in to MainActivity and
 * wait until the study tab's banner and five recommendation lists reach fixed sizes. They then tap
 * rows and check which detail screen starts, with which extras, and what that screen loads. Taps
 * bind a fresh view holder and drain the main looper, so the started intent can be read straight
 * after the click. The second test records a play through the statistics endpoint and checks two
 * things: the banner reorders, and signing in with 0 instead of 1 gets a permission dialog and no
 * new screen.
 */
package com.example.sxzd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Active.MainActivity;
import com.example.sxzd.Active.WeiclassDetailActivity;
import com.example.sxzd.Active.XuebaFangfaDetailActivity;
import com.example.sxzd.Active.Xuekejiaocai_detail_Activity;
import com.example.sxzd.Active.ZixunDetailActivity;
import com.example.sxzd.Active.shengyajiangtang_detail_Activity;
import com.example.sxzd.network.NetworkUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** The study tab: banner, hot articles and the course recommendations. */
public class StudyTabTest extends HubTest {

    /** Taps the view id of row i of a RecyclerView, bound as the list binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void tapCard(RecyclerView list, int i, int id) {
        RecyclerView.Adapter a = list.getAdapter();
        // Creating the holder with the row's own view type lets adapters with several layouts
        // inflate the right one, and binding fills it the way the list would, so rows that were
        // never laid out can still be clicked.
        RecyclerView.ViewHolder holder = a.createViewHolder(list, a.getItemViewType(i));
        a.bindViewHolder(holder, i);
        holder.itemView.findViewById(id).performClick();
        // Runs the work posted by the click, so the started activity is recorded before extra() or
        // started() reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int count(RecyclerView list) {
        // Returns -1 while no adapter is set, so the count checks in waitFor stay false rather
        // than throwing.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * Inserts times identical videowatch rows, each keyed by field (themeid or vid); for example,
     * times 2 for theme 3 gives that theme two plays.
     */
    private void watched(String type, String field, String id, int times) {
        for (int i = 0; i < times; i++) {
            JSONObject w = new JSONObject();
            w.put("type", type);
            w.put(field, id);
            server.store.insert("videowatch", w);
        }
    }

    private static String extra(String key) {
        // Peeking leaves the intent queued, unlike getNextStartedActivity, so the same intent can
        // still be taken afterwards.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getStringExtra(key);
    }

    @Test
    public void studyTabRowsComeFromTheServerAndOpenTheirScreens() {
        // Two plays put theme 3 ahead of the single-play items seeded next.
        watched("1", "themeid", "3", 2);   // 函数与导数专题
        watched("9", "vid", "2", 1);       // 人教A版高中数学必修第一册
        watched("6", "vid", "7", 1);       // 计算机科学与技术专业讲解
        MainActivity main = signedIn(1, R.id.item1);
        assertEquals(0, ((ViewPager) main.findViewById(R.id.mainPager)).getCurrentItem());
        ViewGroup banner = main.findViewById(R.id.banner);
        RecyclerView remen = main.findViewById(R.id.remen), weiclass = main.findViewById(R.id.weiclass_tuijian),
                xueke = main.findViewById(R.id.xueke_tuijian), xueba = main.findViewById(R.id.xueba_tuijian),
                shengya = main.findViewById(R.id.shengya_tuijian);
        // All six views must be filled before anything is tapped: 4 banner children, then list
        // counts 5, 4, 2, 3 and 2.
        waitFor("every row", () -> banner.getChildCount() == 4 && count(remen) == 5 && count(weiclass) == 4
                && count(xueke) == 2 && count(xueba) == 3 && count(shengya) == 2);
        String shown = text(banner);
        // Expects the titles in play order: theme 3 (2 plays), the two single-play items, then an
        // item with no plays, each followed by a newline.
        assertTrue(shown, shown.matches("函数与导数专题\n人教A版高中数学必修第一册\n计算机科学与技术专业讲解\n认识自己：兴趣与能力\n"));

        // The fourth banner child opens the lecture screen with ID 4.
        banner.getChildAt(3).performClick();
        assertEquals("4", extra("ID"));
        shengyajiangtang_detail_Activity lecture = started(shengyajiangtang_detail_Activity.class);
        waitFor("the lecture's videos", () -> has(lecture, "兴趣从哪里来", "认识自己：兴趣与能力"));

        tapCard(remen, 0, R.id.textView364);
        ZixunDetailActivity article = started(ZixunDetailActivity.class);
        waitFor("the hottest article", () -> has(article, "新高考志愿填报的五个要点"));

        tapCard(weiclass, 0, R.id.icon);
        // The most watched micro-class is theme 3, passed as the ID extra.
        assertEquals("3", extra("ID"));
        WeiclassDetailActivity course = started(WeiclassDetailActivity.class);
        waitFor("the most watched course", () -> has(course, "导数的几何意义"));

        tapCard(xueke, 0, R.id.imageView3);
        // Textbook and major rows open their screens with a type extra instead of an ID.
        assertEquals("xueke", extra("type"));
        Xuekejiaocai_detail_Activity book = started(Xuekejiaocai_detail_Activity.class);
        waitFor("the most watched textbook course", () -> has(book, "集合的概念"));

        tapCard(xueba, 0, R.id.textView364);
        assertEquals("zhuanye", extra("type"));
        XuebaFangfaDetailActivity major = started(XuebaFangfaDetailActivity.class);
        waitFor("the most watched major talk", () -> has(major, "李同学"));

        tapCard(shengya, 0, R.id.textView364);
        assertEquals("5", extra("ID"));
        shengyajiangtang_detail_Activity newest = started(shengyajiangtang_detail_Activity.class);
        waitFor("the newest lecture", () -> has(newest, "专业目录怎么读", "从专业到职业"));
    }

    @Test
    public void recommendationsFollowWhatIsWatchedAndTheBannerIsGated() {
        // A play recorded by the app (statistics/video) moves a course to the front of the banner.
        Map<String, String> play = new HashMap<>();
        play.put("uid", "1");
        play.put("type", "1");
        play.put("themeid", "5");
        // Posts the play the same way the app does, so the server ranks theme 5 first without any
        // direct store writes.
        NetworkUtil.doPost("https://x.example/api.php/statistics/video", play);

        // Signs in with 0 rather than 1; the banner click below is then refused.
        MainActivity main = signedIn(0, R.id.item1);
        ViewGroup banner = main.findViewById(R.id.banner);
        waitFor("the banner", () -> banner.getChildCount() == 4);
        // The posted play moved theme 5's title to the front.
        assertEquals("化学反应与能量", ((TextView) banner.getChildAt(0)).getText().toString());
        banner.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogText().contains("您没有权限"));
        // getNextStartedActivity returns null because the refused click started nothing.
        Intent none = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNull(none);
    }
}
