/*
 * Walks the search flow from the home screen. Tapping the top search bar starts
 * SearchGameActivity, whose category tabs are fragments that each carry a typeId argument. The
 * test picks a tab's fragment by that argument, then types into the search field and expects the
 * results list to narrow. Finally it opens the matching game's page from its row. Each screen is
 * built by Screens.next from the Intent the previous one started.
 */
package com.g07072.gamebox.game;

import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.activity.FirstActivity;
import com.g07072.gamebox.mvp.activity.GameInfosActivity;
import com.g07072.gamebox.mvp.activity.SearchGameActivity;

import org.junit.Test;

public class GameSearchTest extends GameTest {

    /** Home search → a category tab lists its games → typed text finds a game → its page. */
    @Test
    public void searchFindsGameAndOpensItsPage() {
        FirstActivity first = Screens.main();
        AppStart.click(first.findViewById(R.id.search_top));
        SearchGameActivity search = Screens.next(SearchGameActivity.class);
        Screens.shows(search, "全部", "动作", "星海远征", "剑影江湖");
        ViewPager pager = search.findViewById(R.id.viewpager);
        // The filter below finds the tab for page 2 by its typeId argument, not by its index in
        // the fragment list.
        pager.setCurrentItem(2);
        Fragment action = search.getSupportFragmentManager().getFragments().stream()
                .filter(f -> "2".equals(f.getArguments().getString("typeId"))).findFirst().get();
        Screens.shows(action.getView(), "剑影江湖");
        // The other game's absence shows that the tab filters by category and does not just list
        // everything.
        assertFalse(Screens.texts(action.getView()).contains("星海远征"));

        RecyclerView results = search.findViewById(R.id.recycle_search);
        ((EditText) search.findViewById(R.id.search_edit)).setText("星际");
        // Setting the text is the only input. Screens.shows then waits until the results list
        // holds the match.
        Screens.shows(results, "星海远征");
        assertFalse(Screens.texts(results).contains("剑影江湖"));

        // Screens.row scrolls the list until the game's row is bound, then the tap starts the game
        // page.
        AppStart.click(Screens.row(results, "星海远征"));
        GameInfosActivity page = Screens.next(GameInfosActivity.class);
        Screens.shows(page, "星海远征", "首充双倍", "S3 银河", "新服开启福利", "星海工作室", "攻略", "新手攻略");
    }
}
