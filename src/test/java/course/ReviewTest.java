/*
 * Buys course 10005 through the order API, marks the order paid, and opens the review screen
 * through AppRouter with a CommentBean carrying the goods id, sub-order id, title and order
 * number. An empty submit must be refused with a toast. The picture picker is not run: the test
 * grants the screen's permissions, taps the add tile, checks only that the picker's intent was
 * started, and feeds back a small PNG through onActivityResult. After the upload fills
 * getImagePaths, the review text and rating are submitted, and the public review list must have
 * grown by one with an entry holding both the text and the uploaded path.
 */
package course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.soltador.lib.coremodel.data.bean.CommentBean;
import com.soltador.lib.coremodel.data.bean.LoginData;
import com.soltador.module.course.R;
import com.soltador.module.course.view.activity.CourseEvaluateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import app.util.AppRouter;
import testing.TestApp;

/** Rate and review a bought course with a picture; an empty review is refused. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    /**
     * TestApp.backend() is called here for its effect; its value is not kept.
     */
    @Before
    public void setUp() {
        TestApp.backend();
    }

    /**
     * Fetches page 1 with up to 50 reviews and no token, so the before/after count compares
     * correctly only while the course has fewer than 50 reviews.
     */
    private static JsonArray reviews() {
        return TestApp.call("POST", "cloud/user/evaluate/get", "{\"goodsId\":\"10005\",\"current\":1,\"size\":50}", null)
                .getAsJsonObject("data").getAsJsonArray("records");
    }

    @Test
    public void reviewWithRatingAndPictureIsStoredAndListed() throws Exception {
        LoginData login = TestApp.login("13800000006");
        JsonObject order = TestApp.call("POST", "cloud/user/goods/order/submit",
                "{\"goodsOrders\":[{\"goodsId\":\"10005\"}]}", login.getToken()).getAsJsonObject("data");
        String orderNo = order.get("orderNo").getAsString();
        // The sub-order id comes from the first entry of subOrderVos, which the CommentBean below
        // needs.
        long subOrderId = order.getAsJsonArray("subOrderVos").get(0).getAsJsonObject().get("id").getAsLong();
        TestApp.backend().setOrderPaid(orderNo);

        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppRouter.navigateToCourseEvaluate(from, new CommentBean("10005", subOrderId, "财务报表分析", null, orderNo, null));
        CourseEvaluateActivity page = Robolectric.buildActivity(CourseEvaluateActivity.class, Pages.next(from)).setup().get();
        // The count is taken before submitting so the new review shows as exactly one more.
        int before = reviews().size();

        // Submitting with no text must be refused; the toast asks for at least 10 characters.
        page.findViewById(R.id.mTvSubmit).performClick();
        assertEquals("请填写您看课的感受或收获，至少10个字以上",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.soltador.lib.common.R.id.tv_message)).getText().toString());

        // The add tile of the picture list opens the picker; what it hands back is this picture.
        shadowOf(page.getApplication()).grantPermissions(page.getPermissions());
        // Position 0 of the picture list is the add tile while no picture has been chosen.
        Bought.rows(page.getWindow().getDecorView(), R.id.mRvEvaluate, 1).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.mViewImageAdd).performClick();
        // Only the started intent's class name is checked, against the picker library's package
        // prefix.
        assertTrue(Pages.next(page).getComponent().getClassName().startsWith("com.luck.picture.lib."));
        File picture = new File(page.getCacheDir(), "review.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40 by 30 bitmap is written as a PNG so the upload gets a real image file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getAbsolutePath());
        media.setRealPath(picture.getAbsolutePath());
        // PictureSelector.putIntentResult builds the result intent in the picker's own format,
        // passed in with request code 188 and RESULT_OK.
        page.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The upload runs asynchronously; getImagePaths gains the uploaded path only when it
        // finishes.
        TestApp.waitUntil("picture uploaded", () -> page.getImagePaths().size() == 1);

        ((EditText) page.findViewById(R.id.mEtEvaluation)).setText("讲得很清楚，案例也很实用，收获很多");
        ((RadioButton) page.findViewById(R.id.mRbAverage)).setChecked(true);
        // A successful submit finishes the screen, which the next line waits for.
        page.findViewById(R.id.mTvSubmit).performClick();
        TestApp.waitUntil("review stored", page::isFinishing);

        JsonArray after = reviews();
        assertEquals(before + 1, after.size());
        boolean found = false;
        for (int i = 0; i < after.size(); i++) {
            JsonObject r = after.get(i).getAsJsonObject();
            // Each record's whole JSON text is searched, and |= keeps the flag set once any record
            // holds both the review text and the uploaded path.
            found |= r.toString().contains("讲得很清楚") && r.toString().contains(page.getImagePaths().get(0));
        }
        assertTrue(found);
    }
}
