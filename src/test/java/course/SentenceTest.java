/*
 * Opens the golden sentence screen with a GoodsInfo extra under INTENT_DATA_KEY, either parsed
 * from the online detail endpoint for course 10012 or left empty. The first test checks that the
 * adapter holds one FlagHolder row per sentence and that tapping a row flags only that row. The
 * second checks that an empty GoodsInfo shows the no-data view with an empty adapter. The last
 * test routes to a catalogue's course list with ARouter, taps the first course, and checks that
 * the detail intent carries its goods id.
 */
package course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.module.course.R;
import com.soltador.module.course.view.activity.CourseListActivity;
import com.soltador.module.course.view.activity.GoldenSentenceActivity;
import com.soltador.module.course.view.activity.VideoDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import course.adapter.GoodsAdapter;
import model.FlagHolder;
import testing.TestApp;

/** A course's golden sentences, one row each, a tap marks one; the course list of a catalogue opens a course. */
@RunWith(RobolectricTestRunner.class)
public class SentenceTest {

    /**
     * TestApp.backend() is called here for its effect; its value is not kept.
     */
    @Before
    public void setUp() {
        TestApp.backend();
    }

    private static GoldenSentenceActivity sentences(GoodsInfo goods) {
        // The goods object is passed whole as the extra, so the screen needs no request of its own
        // to list the sentences.
        Intent intent = new Intent().putExtra("INTENT_DATA_KEY", goods);
        return Robolectric.buildActivity(GoldenSentenceActivity.class, intent).setup().get();
    }

    @Test
    public void sentencesListedAndTapMarksOne() {
        // Gson maps the response's data object onto GoodsInfo; no token is sent.
        GoodsInfo goods = new Gson().fromJson(TestApp.call("GET", "cloud/user/home/v3/goods/online/detail?goodsId=10012", null, null)
                .get("data"), GoodsInfo.class);
        GoldenSentenceActivity page = sentences(goods);
        RecyclerView rows = Bought.rows(page.getWindow().getDecorView(), R.id.mRvGoldenSentence, 2);
        assertEquals(2, page.sentenceAdapter.getDataSize());
        // Row 1 holds the second sentence, which is the row tapped below.
        assertEquals("一页只讲一件事", ((FlagHolder) page.sentenceAdapter.getItem(1)).getLabel());
        assertEquals(View.GONE, page.findViewById(R.id.mTvNoData).getVisibility());

        // Tapping row 1 must set its flag and leave row 0 unflagged.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(((FlagHolder) page.sentenceAdapter.getItem(1)).isFlag());
        assertFalse(((FlagHolder) page.sentenceAdapter.getItem(0)).isFlag());
    }

    @Test
    public void courseWithoutSentencesShowsNoData() {
        // A GoodsInfo with no fields set has no sentences, so the list stays empty.
        GoldenSentenceActivity page = sentences(new GoodsInfo());
        assertEquals(View.VISIBLE, page.findViewById(R.id.mTvNoData).getVisibility());
        assertEquals(0, page.sentenceAdapter.getDataSize());
    }

    @Test
    public void courseListOfCatalogueOpensACourse() {
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The catalogue id travels as the ID_KEY string extra.
        ARouter.getInstance().build("/course/module/CourseListActivity").withString("ID_KEY", "30012").navigation(from);
        CourseListActivity page = Robolectric.buildActivity(CourseListActivity.class, Pages.next(from)).setup().get();
        RecyclerView rows = Bought.rows(page.getWindow().getDecorView(), R.id.mRvCourseList, 2);
        GoodsAdapter adapter = (GoodsAdapter) rows.getAdapter();
        assertEquals(2, adapter.getDataSize());
        String goodsId = adapter.getItem(0).getGoodsId();
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Pages.next reads the intent started by the row tap; the detail receives the goods id as
        // a string under INTENT_DATA_KEY.
        Intent detail = Pages.next(page);
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(goodsId, detail.getStringExtra("INTENT_DATA_KEY"));
    }
}
