/*
 * Checks the search flow: hot words, results, kept history, empty input, the "more lecturers"
 * list, typed suggestions and clearing the history. Each test builds SearchActivity directly with
 * an optional hint extra. openSearch and submit drive the search box as a keyboard would. The
 * intent that a search starts is read from Robolectric's queue and used to build the next screen,
 * while backend answers are awaited by polling.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;


import com.soltador.lib.common.view.widget.FlowLayout;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.LecturerInfo;
import com.soltador.lib.coremodel.data.bean.TeacherInfo;
import com.soltador.module.home.R;
import com.soltador.module.home.view.activity.SearchActivity;
import com.soltador.module.home.view.activity.SearchResultActivity;
import com.soltador.module.home.view.activity.SearchTutorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import adapter.BaseListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import testing.TestApp;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        TestApp.backend();
    }

    /**
     * The hint goes in the INTENT_DATA_KEY extra; a null hint means the screen has nothing to fall
     * back on.
     */
    private static SearchActivity openSearch(String hint) {
        Intent intent = new Intent().putExtra("INTENT_DATA_KEY", hint);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /**
     * The text is set and the keyboard's search action is fired. The result is the next started
     * intent, or null when the screen started nothing.
     */
    private static Intent submit(SearchActivity search, String text) {
        EditText box = search.findViewById(R.id.mEtSearch);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return Screens.next(search);
    }

    /** The top hot word (from a seeded course title) finds its course, the word is kept in the history. */
    @Test
    public void searchListsTheCourseAndKeepsTheWord() {
        SearchActivity search = openSearch(null);
        // The hot-word list is laid out first, so that row 0 has a view to tap.
        Screens.tapRow(Screens.waitForRows(search.getWindow().getDecorView(), R.id.mRvHotSearch, 1), 0); // the top hot word
        Intent result = Screens.next(search);
        assertEquals(SearchResultActivity.class.getName(), Screens.target(result));
        assertEquals("Python", result.getStringExtra("INTENT_DATA_KEY"));

        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, result).setup().get();
        RecyclerView courses = Screens.waitForRows(results.getWindow().getDecorView(), R.id.mRvCourse, 1);
        GoodsInfo first = (GoodsInfo) ((BaseListAdapter<?, ?>) courses.getAdapter()).getItem(0);
        assertTrue(first.getContentName(), first.getContentName().contains("Python"));

        // A fresh search screen must show the word from the earlier search, so the history
        // outlives the activity that recorded it.
        SearchActivity again = openSearch(null);
        FlowLayout history = again.findViewById(R.id.mFlHistory);
        TestApp.waitUntil("history", () -> history.getChildCount() > 0);
        assertEquals("Python", ((TextView) history.getChildAt(0)).getText().toString());
    }

    /** An empty box is refused with the code's message; the home page's hot word stands in for it. */
    @Test
    public void emptySearchIsCaughtUnlessAHotWordWasHandedOver() {
        SearchActivity search = openSearch(null);
        // With no hint, an empty box must start no screen, so submit returns null.
        assertNull(submit(search, ""));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message); // ToastUtils' own view
        // The toast's text is read from its own view, since that is where the message appears.
        assertEquals("请输入搜索关键字", toast.getText().toString());

        SearchActivity fromHint = openSearch("Excel");
        // With the hint "Excel" handed over, the same empty submit starts a search for the hint.
        assertEquals("Excel", submit(fromHint, "").getStringExtra("INTENT_DATA_KEY"));
    }

    /** "More lecturers" after a search lists the lecturers the results showed (a word of the label finds both). */
    @Test
    public void moreLecturersListTheLecturersTheResultsShowed() {
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, submit(openSearch(null), "Python")).setup().get();
        // The results screen's lecturer rows are LecturerInfo items, and the test waits until at
        // least one has loaded before tapping "more".
        BaseListAdapter<?, ?> shown = (BaseListAdapter<?, ?>) ((RecyclerView) results.findViewById(R.id.mRvTutor)).getAdapter();
        TestApp.waitUntil("the lecturers found", () -> shown.getDataSize() > 0);
        results.findViewById(R.id.mTvTutorMore).performClick();
        Intent more = Screens.next(results);
        assertEquals(SearchTutorActivity.class.getName(), Screens.target(more));

        SearchTutorActivity tutors = Robolectric.buildActivity(SearchTutorActivity.class, more).setup().get();
        BaseListAdapter<?, ?> all = (BaseListAdapter<?, ?>) ((RecyclerView) tutors.findViewById(R.id.mRvTutor)).getAdapter();
        TestApp.waitUntil("more lecturers", () -> all.getDataSize() > 0);
        // The two lists hold different bean types, so the first lecturer of each is matched by
        // name only.
        assertEquals(((LecturerInfo) shown.getItem(0)).getLecturerName(), ((TeacherInfo) all.getItem(0)).getLecturerName());
    }

    /** Typing asks for suggestions in place of the history, a suggestion searches; clearing the history empties it. */
    @Test
    public void typingSuggestsAndHistoryClears() {
        SearchActivity search = openSearch(null);
        // answers may come back in any order: type once the hot words are in, so the only answer pending is the suggestions'
        Screens.waitForRows(search.getWindow().getDecorView(), R.id.mRvHotSearch, 1);
        ((EditText) search.findViewById(R.id.mEtSearch)).setText("考研");
        // Setting the text alone, without a search action, asks for suggestions. The first
        // suggestion row is tapped once it has loaded.
        Screens.tapRow(Screens.waitForRows(search.getWindow().getDecorView(), R.id.mRvSearchKey, 1), 0);
        // While suggestions show, the content block holding the history and hot words is hidden.
        assertEquals(android.view.View.GONE, search.findViewById(R.id.mLlContent).getVisibility());
        // The search started from the suggestion must carry a word containing the typed text.
        assertTrue(Screens.next(search).getStringExtra("INTENT_DATA_KEY").contains("考研"));

        FlowLayout history = search.findViewById(R.id.mFlHistory);
        TestApp.waitUntil("history", () -> history.getChildCount() > 0);
        // The delete icon clears the history, which must leave the history layout with no child
        // views.
        search.findViewById(R.id.mIvDetete).performClick();
        TestApp.waitUntil("history cleared", () -> history.getChildCount() == 0);
    }
}
