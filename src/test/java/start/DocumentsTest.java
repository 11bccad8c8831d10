/*
 * Tests that open a file served by the test backend in FileViewerActivity and a local text file in
 * PreviewFileActivity. Each test starts its screen through the companion start from a host
 * activity. It then takes the started intent from Launch and opens that activity to inspect it.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarivel.lib.doc.widget.DocView;
import com.soltador.lib.common.R;
import com.soltador.lib.common.view.activity.FileViewerActivity;
import com.soltador.lib.common.view.activity.PreviewFileActivity;
import com.soltador.lib.coremodel.data.FileInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import testing.TestApp;

/** A course material in the document viewer, a local file in the TBS preview. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

    @Before
    public void setUp() {
        TestApp.backend();
    }

    @Test
    public void aCourseMaterialFromTheBackendOpensInTheViewer() throws Exception {
        String url = TestApp.backend().baseUrl() + "static/files/45001.pdf";
        // Reading the first bytes over HTTP confirms the backend serves a PDF before the viewer is
        // involved; "%PDF" is the PDF file header.
        try (InputStream in = new URL(url).openStream()) {
            byte[] head = new byte[4];
            // read may return fewer bytes than asked for, so this also requires the whole header
            // to arrive in one read.
            assertEquals(4, in.read(head));
            assertEquals("%PDF", new String(head, StandardCharsets.US_ASCII));
        }
        FileInfo file = new FileInfo();
        file.setName("Python setup guide");
        file.setUrl(url);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FileViewerActivity.Companion.start(host, file);

        FileViewerActivity viewer = Launch.open(Launch.started(FileViewerActivity.class), FileViewerActivity.class);
        assertEquals("Python setup guide", ((TextView) viewer.findViewById(R.id.mTvTitle)).getText().toString());
        DocView doc = viewer.findViewById(R.id.mDocView);
        // The DocView must hold exactly the URL handed to start.
        assertEquals(url, doc.getUrl());
        viewer.findViewById(R.id.mIvBack).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aLocalFileOpensInTheTbsReader() throws Exception {
        File file = new File(Launch.app().getCacheDir(), "notes.txt");
        try (OutputStream out = new FileOutputStream(file)) {
            // Only the path and the added reader view are checked later, not how this text is
            // decoded.
            out.write("第1讲 笔记".getBytes(StandardCharsets.UTF_8));
        }
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PreviewFileActivity.Companion.start(host, file.getPath());

        PreviewFileActivity preview = Launch.open(Launch.started(PreviewFileActivity.class), PreviewFileActivity.class);
        assertEquals(file.getPath(), preview.getFilePath());
        FrameLayout root = preview.findViewById(R.id.flRoot);
        // The preview should add exactly one child, its reader view, to the root layout.
        assertEquals(1, root.getChildCount());
        assertNotNull(root.getChildAt(0));
    }
}
