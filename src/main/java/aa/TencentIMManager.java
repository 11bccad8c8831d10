package aa;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMManager;

import x9.IMAccount;

/**
 * Holds the Tencent IM settings of this process: the SDK app id a live room hands over (init) and
 * the IM account of the user, read by the IM provider (/service/common/TencentIMService).
 */
public final class TencentIMManager {

    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;

    private static final TencentIMManager INSTANCE = new TencentIMManager();

    private Context appContext;
    private Integer sdkAppId;
    private IMAccount account;

    private TencentIMManager() {
    }

    public static final class Companion {
        private Companion() {
        }

        public TencentIMManager getInstance() {
            return INSTANCE;
        }

        public TencentIMManager get() {
            return INSTANCE;
        }
    }

    /** Starts the IM the live room uses (its SDK app id) and remembers it. */
    public void init(Context context, Integer sdkAppId) {
        this.appContext = context != null ? context.getApplicationContext() : null;
        this.sdkAppId = sdkAppId;
        V2TIMManager.getInstance().initSDK(appContext, sdkAppId != null ? sdkAppId : 0, null);
    }

    public Integer getSdkAppId() {
        return sdkAppId;
    }

    public IMAccount getAccount() {
        return account;
    }

    public void setAccount(IMAccount account) {
        this.account = account;
    }
}
