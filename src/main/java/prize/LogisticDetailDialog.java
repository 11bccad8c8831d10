/*
 * Dialog with a prize parcel's addressee, phone, address and tracking number. onCreate reads the
 * detail once, so setLogisticDetail must be called before the dialog is first shown; a later call
 * leaves the texts as they are.
 */
package prize;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.soltador.lib.coremodel.data.bean.LivePrizeLogisticDetailInfo;
import com.soltador.module.me.R;

import app.dialog.BaseDialog;
import app.util.ScreenUtil;

/**
 * The parcel of a physical prize: who it goes to, where, and its tracking number.
 */
public final class LogisticDetailDialog extends BaseDialog {
    private LivePrizeLogisticDetailInfo detail;

    public LogisticDetailDialog(Context context) {
        super(context);
    }

    public final void setLogisticDetail(LivePrizeLogisticDetailInfo detail) {
        this.detail = detail;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_prize_logistic;
    }

    @Override
    public void adjustLayoutParams(WindowManager.LayoutParams params) {
        if (params != null) {
            // Width is 80% of the screen width, cut to an int, e.g. 864 px on a 1080 px screen; a
            // null params is left as it is.
            params.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.8);
        }
    }

    @Override
    public void configureWindow(Window window) {
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once into a local. With no detail all three texts are cleared, and a null addressee
        // or phone is written as "null" in the name line.
        LivePrizeLogisticDetailInfo d = detail;
        ((TextView) findViewById(R.id.mTvName)).setText(d != null ? d.getAddressee() + "  " + d.getAddresseePhone() : null);
        ((TextView) findViewById(R.id.mTvAddress)).setText(d != null ? d.getRecipientAddress() : null);
        ((TextView) findViewById(R.id.mTvCode)).setText(d != null ? d.getTrackingNumber() : null);
        findViewById(R.id.mTvConfirm).setOnClickListener(v -> dismiss());
    }
}
