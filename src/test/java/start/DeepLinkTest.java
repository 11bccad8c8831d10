package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.soltador.lib.common.view.activity.SchemaProxyActivity;
import com.soltador.one.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;

/** A soltador://app/... link opens the route it names. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    private static final String TEACHER = "com.soltador.module.home.view.activity.TeacherDetailActivity";

    @Before
    public void setUp() {
        TestApp.backend();
    }

    private static SchemaProxyActivity follow(String link) {
        // The BROWSABLE category limits matches to intent filters that accept links opened from a
        // browser.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = Launch.app().getPackageManager().resolveActivity(view, 0);
        assertNotNull("the manifest routes the link", handler);
        assertEquals(SchemaProxyActivity.class.getName(), handler.activityInfo.name);
        // Resolving only names the handler; the intent is made explicit before it is started.
        view.setClassName(Launch.app(), handler.activityInfo.name);
        SchemaProxyActivity proxy = Launch.open(view, SchemaProxyActivity.class);
        assertTrue(proxy.isFinishing());
        return proxy;
    }

    /** Each value goes along in the type its screen reads: the lecturer's id a string, the purchases' tab an int. */
    @Test
    public void aLinkOpensItsScreen() {
        follow("soltador://app/home/module/TeacherDetailActivity?INTENT_DATA_KEY=20001");
        Intent teacher = Launch.started(TEACHER);
        assertNotNull(teacher);
        assertEquals("20001", teacher.getStringExtra("INTENT_DATA_KEY"));

        follow("soltador://app/me/module/MyPurchasedActivity?INTENT_DATA_KEY=2");
        // Query values in a URI are all text, so this checks that the proxy hands over an int for
        // the purchases screen.
        assertEquals(2, Launch.started("com.soltador.module.me.view.activity.MyPurchasedActivity").getIntExtra("INTENT_DATA_KEY", 0));
    }

    @Test
    public void withTheAppRunningOnlyTheScreenOpensAndABareLinkOpensTheMainScreen() throws Exception {
        Launch.toMain();
        follow("soltador://app/home/module/TeacherDetailActivity?INTENT_DATA_KEY=20002");
        Intent next = Launch.started(TEACHER);
        assertNotNull(next);

        follow("soltador://app");
        assertNotNull(Launch.started(MainActivity.class));
        // A link with no path should open the main screen and not the teacher screen.
        assertNull(Launch.started(TEACHER));
    }
}
