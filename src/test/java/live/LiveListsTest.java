/*
 * Robolectric tests for three live list screens. Each test first fetches the expected data
 * straight from the backend through TestApp, then opens the screen directly by its class. It then
 * waits until the RecyclerView holds at least that many rows and lays it out so view holders
 * exist. Finally it compares the row text and the Intent a row tap starts. Clicks are checked by
 * taking the next started Intent from the application shadow right after each performClick.
 */
package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.soltador.lib.common.view.activity.VideoWebActivity;
import com.soltador.module.home.R;
import com.soltador.module.home.view.activity.HotLiveMoreActivity;
import com.soltador.module.home.view.activity.LiveMoreActivity;
import com.soltador.module.home.view.activity.LivePlanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import base.BaseFragment;
import fragment.LiveFragment;
import testing.TestApp;

/** The hot lives, the live schedule and the current lives, each opened by its class. */
@RunWith(RobolectricTestRunner.class)
public class LiveListsTest {

    @Before
    public void setUp() {
        // The backend must be running before any screen loads data or any direct TestApp.call is
        // made.
        TestApp.backend();
    }

    private static Intent nextStarted() {
        // Robolectric records startActivity calls instead of launching them; this takes the next
        // recorded Intent from that queue and gives null if nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the screen by its class: nothing in this version links to it. */
    private static <T extends Activity> T open(Class<T> type, Intent extras) {
        // setup() drives the activity through create, start and resume, so its views exist and its
        // loading has begun; the extras are merged into an explicit Intent for the given class.
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtras(extras)).setup().get();
    }

    /** Waits for n rows and lays the list out so its rows exist as views. */
    private static RecyclerView rows(View root, int listId, int n) {
        RecyclerView list = root.findViewById(listId);
        // Polls until an adapter is set and has at least n items; a footer row can make the count
        // larger than n, so the check is >= and not ==.
        TestApp.waitUntil(n + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= n);
        // Without a measure and layout pass the RecyclerView has no child views, and
        // findViewHolderForAdapterPosition returns null; a width of exactly 1080 and a height of
        // up to 20000 leave room for the early rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    private static JsonObject data(String method, String path, String body) {
        // Responses wrap their payload under "data"; a null token makes the call as a logged-out
        // user.
        return TestApp.call(method, path, body, null).getAsJsonObject("data");
    }

    @Test
    public void hotLivesListTheLiveCoursesAndOpenOne() {
        // Reads the first page of 20 hot goods, which is the page the screen is expected to show.
        JsonArray hot = data("GET", "cloud/live/hot/goods/page?current=1&size=20", null).getAsJsonArray("records");
        HotLiveMoreActivity screen = open(HotLiveMoreActivity.class, new Intent());
        // The wait uses hot.size(), so the check follows whatever the backend returns rather than
        // a fixed count.
        RecyclerView list = rows(screen.getWindow().getDecorView(), R.id.mRvCourse, hot.size());
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mTvContentName);
        assertEquals(hot.get(0).getAsJsonObject().get("contentName").getAsString(), name.getText().toString());

        // Tapping row 0 must start the detail screen with that row's goodsId as INTENT_DATA_KEY.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = nextStarted();
        assertEquals(hot.get(0).getAsJsonObject().get("goodsId").getAsString(), detail.getStringExtra("INTENT_DATA_KEY"));
    }

    @Test
    public void scheduleShowsThreeSessionsADayExpandsAndOpensTheSessionPage() {
        // The plan list is a POST with a JSON body; its data is an array of days, each carrying a
        // liveRooms array.
        JsonArray days = TestApp.call("POST", "cloud/live/plan/list", "{\"pageIndex\":1}", null).getAsJsonArray("data");
        LivePlanActivity screen = open(LivePlanActivity.class, new Intent());
        RecyclerView list = rows(screen.getWindow().getDecorView(), R.id.mRvLivePlan, days.size());
        // Index 1 is chosen because that day has more sessions than the three a collapsed day
        // shows.
        int busy = 1; // the day with four sessions
        JsonArray sessions = days.get(busy).getAsJsonObject().getAsJsonArray("liveRooms");
        ViewGroup rooms = list.findViewHolderForAdapterPosition(busy).itemView.findViewById(R.id.mLlLivePlanRooms);
        // Collapsed, the day shows 3 room views even though it has four sessions.
        assertEquals(3, rooms.getChildCount());

        // Tapping the day's more control expands it; rows() is called again so the list is
        // measured and laid out after the height change, and holders are looked up afresh.
        list.findViewHolderForAdapterPosition(busy).itemView.findViewById(R.id.mTvLivePlanMore).performClick();
        list = rows(screen.getWindow().getDecorView(), R.id.mRvLivePlan, days.size());
        rooms = list.findViewHolderForAdapterPosition(busy).itemView.findViewById(R.id.mLlLivePlanRooms);
        // Once expanded, every session gets a view; with four sessions the count is 4.
        assertEquals(sessions.size(), rooms.getChildCount());

        // With four sessions, the last child sits at index 3.
        View last = rooms.getChildAt(sessions.size() - 1); // a session not started yet
        assertEquals(R.id.mClLivePlanNotStartedCell, last.getId());
        last.performClick();
        Intent page = nextStarted();
        JsonObject session = sessions.get(sessions.size() - 1).getAsJsonObject();
        // The not-started cell opens the web video page, passing the session's inviteUrl and name
        // under the page's own keys.
        assertEquals(VideoWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(session.get("inviteUrl").getAsString(), page.getStringExtra(VideoWebActivity.URL_KEY));
        assertEquals(session.get("name").getAsString(), page.getStringExtra(VideoWebActivity.TITLE_KEY));
    }

    @Test
    public void currentLivesOpenOnTheAskedTabAndATapOpensTheLiveRoom() {
        // The type=1 page is the list the screen is asked to show through the extra value 1.
        JsonArray coming = data("GET", "cloud/live/room/page?type=1&current=1&size=20", null).getAsJsonArray("records");
        LiveMoreActivity screen = open(LiveMoreActivity.class,
                new Intent().putExtra("INTENT_DATA_KEY", 1));
        // The pager attaches its tab fragments asynchronously, so this waits until a resumed
        // LiveFragment exists.
        TestApp.waitUntil("tab shown", () -> shownTab(screen) != null);
        View tab = shownTab(screen).requireView();
        // The fragment's position argument is 1, which confirms that the INTENT_DATA_KEY extra
        // selected that tab.
        assertEquals(1, shownTab(screen).requireArguments().getInt(BaseFragment.POSITION_KEY));
        RecyclerView list = rows(tab, R.id.mRvLive, coming.size());
        // For example, 5 records give an item count of 6.
        assertEquals(coming.size(), list.getAdapter().getItemCount() - 1); // the rows and the list's end footer

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent room = nextStarted();
        // The room screen receives the live's id as INTENT_DATA_KEY.
        assertEquals(coming.get(0).getAsJsonObject().get("id").getAsString(), room.getStringExtra("INTENT_DATA_KEY"));
        assertTrue(room.getComponent().getClassName().endsWith("LiveDetailActivity"));
    }

    /** The tab fragment the pager shows (the only resumed one). */
    private static LiveFragment shownTab(LiveMoreActivity screen) {
        // Returns null until some LiveFragment is resumed, which the wait at the start of the last
        // test relies on.
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f instanceof LiveFragment && f.isResumed()) return (LiveFragment) f;
        return null;
    }
}
