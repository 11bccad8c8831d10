/*
 * Looks up the IM service by its ARouter path and checks that its getters return what the shared
 * TencentIMManager holds. Clearing the account first makes the null signature show that the value
 * comes from the manager and not from state an earlier test left behind. init and setAccount then
 * supply the app id, user id and signature that the getters must return.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soltador.lib.common.provider.TencentIMService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import aa.TencentIMManager;
import x9.IMAccount;

/** The IM credentials provider reached by its route. */
@RunWith(RobolectricTestRunner.class)
public class ImProviderTest {

    @Test
    public void theProviderHandsOutWhatTheImManagerHolds() {
        Object found = ARouter.getInstance().build("/service/common/TencentIMService").navigation();
        assertTrue(found instanceof TencentIMService);
        TencentIMService im = (TencentIMService) found;
        TencentIMManager manager = TencentIMManager.companion.get();
        manager.setAccount(null);
        assertNull(im.getUserSig());

        // The SDK app id comes back boxed as an Integer, so the comparison below wraps the
        // expected value with valueOf.
        manager.init(Launch.app(), 1400123456);
        manager.setAccount(new IMAccount("u1001", "sig-1001"));
        assertEquals(Integer.valueOf(1400123456), im.getSdkAppId());
        assertEquals("u1001", im.getUserId());
        assertEquals("sig-1001", im.getUserSig());
    }
}
