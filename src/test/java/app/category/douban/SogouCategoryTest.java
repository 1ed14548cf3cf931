package app.category.douban;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Pair;

import com.galderen.movie.common.model.category.Filter;
import com.galderen.movie.common.model.category.SourceCategory;
import com.galderen.movie.common.util.FilterUtils;
import com.galderen.movie.network.category.CategoryCodeTables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** The category tab's filter rows: a type chosen narrows the genre row and the query sent. */
@RunWith(RobolectricTestRunner.class)
public class SogouCategoryTest {

    private HashMap<String, String> reported;

    @Test
    public void choosingATypeReloadsItsGenresAndReportsTheNarrowedQuery() {
        List<Pair<String, String>> filmGenres = genres("film");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SogouCategory panel = new SogouCategory(activity, null)
                .setCallback((selections, summary) -> reported = selections);
        activity.setContentView(panel.createView());
        idle(300);
        assertEquals("film", reported.get("entity"));

        tap(panel, "query", "电视剧");
        assertEquals("teleplay", reported.get("entity"));
        assertEquals("", reported.get("style"));
        assertEquals(genres("teleplay"), panel.adapters.get("style").getData());

        tap(panel, "style", "剧情");
        assertEquals("剧情", reported.get("style"));
        assertEquals("电视剧 • 剧情 • 最近热播", panel.getSummary());

        // Back to films: the film genres again, not the series ones left in the row.
        tap(panel, "query", "电影");
        assertEquals("film", reported.get("entity"));
        assertEquals(filmGenres, panel.adapters.get("style").getData());
    }

    @Test
    public void aRowWithoutValuesKeepsTheFixedValuesOfTheOtherRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SourceCategory category = new SourceCategory();
        category.setFilters(new ArrayList<>(Arrays.asList(
                new Filter("year", null, CategoryCodeTables.yearCodes, null),
                new Filter("extra", null, null, null))));
        DetailFilterPanel panel = new DetailFilterPanel(activity, category, null);
        panel.fillDefaultSelections();
        assertEquals(CategoryCodeTables.yearCodes, category.getFilters().get(0).getValues());
        assertEquals(FilterPanel.firstValue(CategoryCodeTables.yearCodes), panel.selections.get("year"));
    }

    private static List<Pair<String, String>> genres(String entity) {
        return FilterUtils.toPairList(CategoryCodeTables.genreFiltersByType.get(entity));
    }

    private void tap(SogouCategory panel, String row, String name) {
        List<Pair<String, String>> items = panel.adapters.get(row).getData();
        int position = 0;
        while (!items.get(position).first.equals(name)) {
            position++;
        }
        panel.recyclerViews.get(row).scrollToPosition(position);
        idle(0);
        panel.recyclerViews.get(row).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(300);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
