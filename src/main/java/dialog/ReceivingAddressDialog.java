/*
 * Collects a prize winner's name, phone and delivery address and submits them through
 * LivePrizeViewModel.saveAddress. The caller sets the prize and the callback before showing.
 * onViewCreated builds the view model and observes addressResult, and a confirm tap checks the
 * three fields and sends the request. Only a successful result closes the dialog, after onConfirm;
 * an error shows its message and leaves the form open for another try.
 */
package dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.LivePrizeData;
import com.soltador.lib.coremodel.data.parm.LivePrizeAddressParm;
import com.soltador.module.me.R;

import app.support.ViewModelFactories;
import app.util.ToastUtils;
import app.viewmodel.LivePrizeViewModel;
import callback.ConfirmListener;

/**
 * Asks where a physical prize is to be sent and saves it; the callback hears onConfirm once the
 * address is stored, onCancel when the user gives up.
 */
public final class ReceivingAddressDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Source of winnerLogsId and tenantId for the request; when it is never set, both are sent as
     * null.
     */
    private LivePrizeData prizeData;
    private ConfirmListener callback;
    private LivePrizeViewModel viewModel;

    public final void setPrizeData(LivePrizeData data) {
        this.prizeData = data;
    }

    public final void setActionCallback(ConfirmListener callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dlg_receiving_address, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this, ViewModelFactories.provideLivePrizeVMFactory(this)).get(LivePrizeViewModel.class);
        // Observed with the view's lifecycle, so results that arrive after the view is destroyed
        // are not delivered here.
        viewModel.addressResult().observe(getViewLifecycleOwner(), result -> {
            if (result instanceof HttpResult.Success) {
                if (callback != null) callback.onConfirm();
                dismiss();
            } else if (result instanceof HttpResult.Error) {
                ToastUtils.INSTANCE.showToast(((HttpResult.Error) result).getMessage());
            }
        });
        view.findViewById(R.id.mTvConfirm).setOnClickListener(this);
        view.findViewById(R.id.mTvCancel).setOnClickListener(this);
    }

    /**
     * Returns the trimmed text of the EditText with this id; it needs the view to exist, since
     * requireView throws otherwise.
     */
    private String field(int id) {
        return ((EditText) requireView().findViewById(id)).getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        // Every click other than cancel is taken as confirm; only the two buttons get this
        // listener.
        if (v.getId() == R.id.mTvCancel) {
            if (callback != null) callback.onCancel();
            dismiss();
            return;
        }
        String name = field(R.id.mEtName), phone = field(R.id.mEtPhone), address = field(R.id.mEtAddress);
        // Trimming first means a field of only spaces counts as empty: "  " becomes "" and stops
        // the request here.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address)) {
            ToastUtils.INSTANCE.showToast("请填写完整的收货信息");
            return;
        }
        LivePrizeAddressParm parm = new LivePrizeAddressParm();
        parm.setWinnerLogsId(prizeData != null ? prizeData.getWinnerLogsId() : null);
        parm.setAddressee(name);
        parm.setAddresseePhone(phone);
        parm.setRecipientAddress(address);
        viewModel.saveAddress(prizeData != null ? prizeData.getTenantId() : null, parm);
    }
}
