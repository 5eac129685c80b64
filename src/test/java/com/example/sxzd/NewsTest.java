package com.example.sxzd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sxzd.Active.MainActivity;
import com.example.sxzd.Active.ToutiaoActivity;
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
        RecyclerView.Adapter a = list.getAdapter();
        RecyclerView.ViewHolder holder = a.createViewHolder(list, a.getItemViewType(i));
        a.bindViewHolder(holder, i);
        holder.itemView.findViewById(id).performClick();
    }

    @Test
    public void headlinesOpenTheirArticles() {
        MainActivity main = signedIn(1, R.id.item3);
        RecyclerView cards = main.findViewById(R.id.toutiao);
        waitFor("headline cards", () -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 2);
        tapCard(cards, 1, R.id.textView364);
        ZixunDetailActivity card = started(ZixunDetailActivity.class);
        waitFor("the card's article", () -> has(card, "如何读懂院校招生章程", "点击: 87"));

        ToutiaoActivity headlines = open(main.findViewById(R.id.textView20), ToutiaoActivity.class);
        ListView list = headlines.findViewById(R.id.listmodel);
        waitFor("headlines", () -> lists(list, "新高考志愿填报的五个要点", "如何读懂院校招生章程"));
        assertFalse(lists(list, "选科组合怎么定"));
        tapRow(list, 0);
        ZixunDetailActivity article = started(ZixunDetailActivity.class);
        waitFor("the article", () -> has(article, "新高考志愿填报的五个要点", "2026-06-01", "点击: 121"));
        assertTrue(html(article.findViewById(R.id.webzixun_detail)).contains("先看位次"));
        assertEquals(121, server.store.first("article", a -> a.getIntValue("id") == 1).getIntValue("hits"));
    }

    /** The list of the shown fragment of class page. */
    private static ListView listOf(FragmentActivity screen, Class<? extends Fragment> page) {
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
        tabs.getTabAt(3).select();
        waitFor("大学报考 news", () -> lists(listOf(news, Zixun_baokaoFragment.class), "新高考志愿填报的五个要点", "如何读懂院校招生章程"));
        tapRow(listOf(news, Zixun_baokaoFragment.class), 1);
        ZixunDetailActivity article = started(ZixunDetailActivity.class);
        waitFor("the article", () -> has(article, "如何读懂院校招生章程", "点击: 87"));
    }
}
