package com.example.sxzd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.sxzd.Active.MainActivity;
import com.example.sxzd.Active.ToutiaoActivity;
import com.example.sxzd.Active.ZixunDetailActivity;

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
}
