package pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import com.alipay.sdk.app.PayTask;
import com.soltador.lib.coremodel.data.bean.PayInfo;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import app.listener.ItemChangeListener;
import bus.EventBus;

/**
 * Hands the pay info of a pre-ordered order to WeChat Pay or Alipay. The outcome goes to the
 * listener's notifyRemove(message, paid); the order's real state is then asked of the server.
 * WeChat Pay answers through wxapi.WXPayEntryActivity, which posts the answer on WX_PAY_RESULT.
 */
public final class PayHelper {
    public static final Companion Companion = new Companion();

    /** Pay types, as sent to the server at pre-order (pay way index + 1). */
    public static final int TYPE_WECHAT = 1;
    public static final int TYPE_ALIPAY = 2;

    private final Activity activity;
    private final ItemChangeListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final class Companion {
        /** WeChat Pay, paid with the whole PayInfo. */
        public final int getDefaultType() {
            return TYPE_WECHAT;
        }

        /** Alipay, paid with the order-info string. */
        public final int getOrderInfoType() {
            return TYPE_ALIPAY;
        }
    }

    public PayHelper(Activity activity, ItemChangeListener listener) {
        this.activity = activity;
        this.listener = listener;
        if (activity instanceof LifecycleOwner) {
            EventBus.with("WX_PAY_RESULT", activity.getClass().getSimpleName())
                    .observe((LifecycleOwner) activity, resp -> onWechatAnswer(((BaseResp) resp).errCode));
        }
    }

    private void onWechatAnswer(int errCode) {
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            listener.notifyRemove("支付成功", true);
        } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            listener.notifyRemove("支付已取消", false);
        } else {
            listener.notifyRemove("支付失败", false);
        }
    }

    public final void pay(int payType, Object payData) {
        if (payType == TYPE_ALIPAY) {
            payByAlipay(payData instanceof String ? (String) payData : "");
        } else {
            payByWechat((PayInfo) payData);
        }
    }

    private void payByWechat(PayInfo info) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, info.getAppId(), true);
        if (!api.isWXAppInstalled()) {
            listener.notifyRemove("请先安装微信", false);
            return;
        }
        api.registerApp(info.getAppId());
        PayReq req = new PayReq();
        req.appId = info.getAppId();
        req.partnerId = info.getPartnerId();
        req.prepayId = info.getPrepayId();
        req.nonceStr = info.getNonceStr();
        req.timeStamp = info.getTimeStamp();
        req.packageValue = info.getPackageStr();
        req.sign = info.getSign();
        if (!api.sendReq(req)) {
            listener.notifyRemove("微信支付调起失败", false);
        }
    }

    private void payByAlipay(final String orderInfo) {
        // The Alipay call blocks until the cashier closes, so it runs off the main thread.
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            String status = result == null ? null : result.get("resultStatus");
            mainHandler.post(() -> {
                if ("9000".equals(status)) {
                    listener.notifyRemove("支付成功", true);
                } else if ("6001".equals(status)) {
                    listener.notifyRemove("支付已取消", false);
                } else {
                    listener.notifyRemove("支付失败", false);
                }
            });
        }, "alipay").start();
    }
}
