package start;

import static org.junit.Assert.assertNotNull;

import com.soltador.lib.common.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appStartsAndLogsIn() {
        assertNotNull(App.getInstance());
        assertNotNull(TestApp.login("13900000001").getToken());
    }
}
