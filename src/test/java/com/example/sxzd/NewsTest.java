/*
 * Covers the news screens: the headline cards and list on the third tab, news by category from the
 * study tab, and the volunteer lectures. Each test signs in through the inherited helper, opens a
 * screen from a tab, waits for seeded rows, and follows a row to its detail screen through the
 * next started Intent. RecyclerView rows are tapped through tapCard, which binds a row itself, and
 * fragment lists are found through listOf. Server effects such as hit counts, favourites and watch
 * records are checked against the store after the screens act.
 */
package com.example.sxzd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.sxzd.Active.MainActivity;
import com.example.sxzd.Active.ToutiaoActivity;
import com.example.sxzd.Active.Xuekejiaocai_detail_Activity;
import com.example.sxzd.Active.zhiyuanjiangtangActivity;
import com.example.sxzd.Fragment.zhiyuanjiangtangone_fragment;
import com.example.sxzd.Fragment.zhiyuanjiangtangthree_fragment;
import com.example.sxzd.Fragment.zhiyuanjiangtangtwo_fragment;
import com.example.sxzd.Active.ZixunActivity;
import com.example.sxzd.Active.ZixunDetailActivity;
import com.example.sxzd.Fragment.ZixunFragment;
import com.example.sxzd.Fragment.Zixun_baokaoFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;


/** Headlines, news by category and the volunteer lectures. */
public class NewsTest extends HubTest {

    /** Taps the view id of row i of a RecyclerView, bound as the list binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void tapCard(RecyclerView list, int i, int id) {
        // The row is created and bound through the adapter directly, so it can be tapped whether
        // or not the RecyclerView has laid out any children.
        RecyclerView.Adapter a = list.getAdapter();
        RecyclerView.ViewHolder holder = a.createViewHolder(list, a.getItemViewType(i));
        a.bindViewHolder(holder, i);
        // The click goes to the given child view of the bound row, where the adapter set its
        // listener.
        holder.itemView.findViewById(id).performClick();
    }

    @Test
    public void headlinesOpenTheirArticles() {
        MainActivity main = signedIn(1, R.id.item3);
        RecyclerView cards = main.findViewById(R.id.toutiao);
        // Two headline cards are seeded; the second, index 1, is tapped.
        waitFor("headline cards", () -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 2);
        tapCard(cards, 1, R.id.textView364);
        ZixunDetailActivity card = started(ZixunDetailActivity.class);
        waitFor("the card's article", () -> has(card, "如何读懂院校招生章程", "点击: 87"));

        ToutiaoActivity headlines = open(main.findViewById(R.id.textView20), ToutiaoActivity.class);
        ListView list = headlines.findViewById(R.id.listmodel);
        waitFor("headlines", () -> lists(list, "新高考志愿填报的五个要点", "如何读懂院校招生章程"));
        // The headline list leaves out articles of other categories.
        assertFalse(lists(list, "选科组合怎么定"));
        tapRow(list, 0);
        ZixunDetailActivity article = started(ZixunDetailActivity.class);
        waitFor("the article", () -> has(article, "新高考志愿填报的五个要点", "2026-06-01", "点击: 121"));
        assertTrue(html(article.findViewById(R.id.webzixun_detail)).contains("先看位次"));
        // The article screen's view raised the stored hit count, and the count it shows, 121,
        // matches the store.
        assertEquals(121, server.store.first("article", a -> a.getIntValue("id") == 1).getIntValue("hits"));
    }

    /** The list of the shown fragment of class page. */
    private static ListView listOf(FragmentActivity screen, Class<? extends Fragment> page) {
        // The first fragment of the given class among those the screen's fragment manager holds is
        // used.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView().findViewById(R.id.listmodel);
        }
        throw new AssertionError(page.getSimpleName() + " not shown");
    }

    @Test
    public void newsByCategoryFromTheStudyTab() {
        MainActivity main = signedIn(1, R.id.item1);
        ZixunActivity news = open(main.findViewById(R.id.zixun), ZixunActivity.class);
        TabLayout tabs = news.findViewById(R.id.zixun_tabLayout);
        assertEquals("新高考", tabs.getTabAt(0).getText().toString());
        waitFor("新高考 news", () -> lists(listOf(news, ZixunFragment.class), "选科组合怎么定"));
        assertFalse(lists(listOf(news, ZixunFragment.class), "如何读懂院校招生章程"));
        // Tab index 3 is shown by a different fragment class, so its list is looked up by that
        // class.
        tabs.getTabAt(3).select();
        waitFor("大学报考 news", () -> lists(listOf(news, Zixun_baokaoFragment.class), "新高考志愿填报的五个要点", "如何读懂院校招生章程"));
        tapRow(listOf(news, Zixun_baokaoFragment.class), 1);
        ZixunDetailActivity article = started(ZixunDetailActivity.class);
        waitFor("the article", () -> has(article, "如何读懂院校招生章程", "点击: 87"));
    }

    private static int icon(ImageView v) {
        // Tells which drawable resource the star was last set from, so the favourite state can be
        // checked by icon.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void volunteerLecturesPlayAndFavourite() {
        MainActivity main = signedIn(1, R.id.item3);
        RecyclerView picks = main.findViewById(R.id.zhiyuanlayout);
        waitFor("lecture recommendations", () -> picks.getAdapter() != null && picks.getAdapter().getItemCount() == 2);
        tapCard(picks, 0, R.id.textView364);
        Xuekejiaocai_detail_Activity lecture = started(Xuekejiaocai_detail_Activity.class);
        // Taken as soon as the lecture screen starts, to time the watching that is counted later.
        long opened = System.currentTimeMillis();
        waitFor("the lecture", () -> has(lecture, "李老师", "高校招办顾问", "专业介绍"));
        assertTrue(shadowOf((WebView) lecture.findViewById(R.id.video)).getLastLoadedUrl().endsWith("/Uploads/coursewill/videos/1.mp4"));
        ImageView star = lecture.findViewById(R.id.imageView103);
        // Without this wait, the screen's initial reply could arrive after the click and reset the
        // star.
        settle(); // the screen's own "is it a favourite?" reply first
        star.performClick();
        waitFor("a favourite", () -> icon(star) == R.mipmap.shoucangyes);
        // A favourite row records the lecture id 1 and type 3.
        assertEquals(1, server.store.where("videocollect", f -> f.getString("vid").equals("1") && f.getString("type").equals("3")).size());
        star.performClick();
        waitFor("no longer a favourite", () -> icon(star) == R.mipmap.shoucangno);
        // The removal is sent after the icon changes, so the store is polled until the table is
        // empty.
        waitFor("the favourite removed", () -> server.store.table("videocollect").isEmpty());

        zhiyuanjiangtangActivity lectures = open(main.findViewById(R.id.textView3), zhiyuanjiangtangActivity.class);
        // The first two pages' lists are both expected to load before any tab is touched.
        waitFor("专家讲专业", () -> lists(listOf(lectures, zhiyuanjiangtangone_fragment.class), "计算机类专业解读", "医学类专业解读")
                && lists(listOf(lectures, zhiyuanjiangtangtwo_fragment.class), "走进北京大学"));
        ((com.google.android.material.tabs.TabLayout) lectures.findViewById(R.id.tabLayout3)).getTabAt(2).select();
        waitFor("专家讲报考", () -> lists(listOf(lectures, zhiyuanjiangtangthree_fragment.class), "平行志愿的投档规则", "主讲人: 刘老师"));
        tapRow(listOf(lectures, zhiyuanjiangtangthree_fragment.class), 0);
        Xuekejiaocai_detail_Activity baokao = started(Xuekejiaocai_detail_Activity.class);
        waitFor("the 报考 lecture", () -> has(baokao, "陈老师", "讲解投档"));
        assertTrue(shadowOf((WebView) baokao.findViewById(R.id.video)).getLastLoadedUrl().endsWith("/Uploads/baokao/1.mp4"));

        // leaving the first lecture after watching it for more than 10 s (real time) counts a play
        waitFor("eleven seconds of watching", () -> System.currentTimeMillis() - opened > 11000);
        lecture.findViewById(R.id.classListvideo_fanhui).performClick();
        // Leaving the screen sends the play, raising the lecture's hittimes to 301.
        waitFor("the play counted", () -> server.store.first("coursewill", c -> c.getIntValue("id") == 1).getIntValue("hittimes") == 301);
        // The watch record names theme 5 for the first lecture.
        assertEquals("5", server.store.table("videowatch").get(0).getString("themeid"));
    }

    @Test
    public void lectureTabsShowEachRowOnceAfterComingBack() {
        MainActivity main = signedIn(1, R.id.item3);
        zhiyuanjiangtangActivity lectures = open(main.findViewById(R.id.textView3), zhiyuanjiangtangActivity.class);
        waitFor("专家讲专业", () -> lists(listOf(lectures, zhiyuanjiangtangone_fragment.class), "计算机类专业解读"));
        ViewPager pages = lectures.findViewById(R.id.viewpager);
        // Moving two pages away and back without animation can rebuild the first page's list,
        // which is the case this test checks.
        pages.setCurrentItem(2, false);
        waitFor("专家讲报考", () -> lists(listOf(lectures, zhiyuanjiangtangthree_fragment.class), "平行志愿的投档规则"));
        pages.setCurrentItem(0, false);
        // Three rows are expected: the two seeded 专业 lectures and the footer; if the reload added
        // to the old rows, the count would be 5.
        waitFor("专家讲专业 again", () -> lists(listOf(lectures, zhiyuanjiangtangone_fragment.class), "计算机类专业解读"));
        // the two seeded 专业 lectures and the list's footer
        assertEquals(3, listOf(lectures, zhiyuanjiangtangone_fragment.class).getAdapter().getCount());
    }
}
