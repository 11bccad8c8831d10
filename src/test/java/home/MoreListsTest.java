package home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltador.module.home.R;
import com.soltador.module.home.view.activity.HomeCourseMoreActivity;
import com.soltador.module.home.view.activity.SpikeZoneMoreActivity;
import com.soltador.module.home.view.activity.YouMayLikeMoreActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adapter.BaseListAdapter;
import app.offline.ui.HomeFragment2;
import backend.BackendServer;
import testing.TestApp;

/** Each "more" list opens from its home header and pages 20 at a time. */
@RunWith(RobolectricTestRunner.class)
public class MoreListsTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestApp.backend();
        synchronized (backend.store()) {
            backend.store().addCopies("10001", 25); // more than a page of courses on the shelf
        }
    }

    @After
    public void tearDown() {
        synchronized (backend.store()) {
            backend.store().removeCopies("10001");
        }
    }

    private static int rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.mRvCourse);
        return ((BaseListAdapter<?, ?>) list.getAdapter()).getDataSize();
    }

    /** Opens the list from the header with the given id and checks the first page and the next one. */
    private static void pages(int headerId, Class<? extends Activity> screenClass, int total) {
        HomeFragment2 home = new HomeFragment2();
        AppCompatActivity host = Screens.host(home);
        home.requireView().findViewById(headerId).performClick();
        Intent intent = Screens.next(host);
        assertEquals(screenClass.getName(), Screens.target(intent));

        Activity screen = Robolectric.buildActivity(screenClass, intent).setup().get();
        TestApp.waitUntil("first page", () -> rows(screen) == 20);
        RecyclerView list = screen.findViewById(R.id.mRvCourse);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY)); // shorter than a page of rows
        list.layout(0, 0, 1080, 600);
        list.scrollBy(0, 1_000_000); // the user scrolls to the end
        TestApp.waitUntil("second page", () -> rows(screen) == total);
    }

    @Test
    public void recommendedMorePages() {
        pages(R.id.mClRecommend, HomeCourseMoreActivity.class, total("cloud/user/home/goods/v1/popularity", null));
    }

    @Test
    public void youMayLikeMorePages() {
        String token = TestApp.login("13900000021").getToken();
        pages(R.id.mClYouMayLike, YouMayLikeMoreActivity.class, total("cloud/user/home/goods/v1/freshness", token));
    }

    @Test
    public void spikeZoneMorePages() {
        pages(R.id.mClSpikeZone, SpikeZoneMoreActivity.class, total("cloud/user/home/goods/hotsele/list", null));
    }

    /** How many rows the stand-in holds for the list (more than 20, so it runs to a second page). */
    private static int total(String path, String token) {
        return TestApp.call("GET", path + "?current=1&size=100", null, token).getAsJsonObject("data").getAsJsonArray("records").size();
    }
}
