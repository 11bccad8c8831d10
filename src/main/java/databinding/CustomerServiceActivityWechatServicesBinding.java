/*
 * Binding for a customer-service contact screen: it finds a QR code image, a toolbar and three
 * text views by id. setIsCustomerService records a flag, and since executeBindings is empty, no
 * view is redrawn from it.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.soltador.module.customer.service.R;

/**
 * Binding of layout/customer_service_activity_wechat_services.xml.
 */
public class CustomerServiceActivityWechatServicesBinding extends ViewDataBinding {

    public final ImageView ivQrCode;
    public final Toolbar toolbar;
    public final TextView tvCopy;
    public final TextView tvSave;
    public final TextView tvWechatAccount;
    /**
     * False until the setter runs.
     */
    private boolean isCustomerService;

    public CustomerServiceActivityWechatServicesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.ivQrCode = root.findViewById(R.id.ivQrCode);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.tvCopy = root.findViewById(R.id.tvCopy);
        this.tvSave = root.findViewById(R.id.tvSave);
        this.tvWechatAccount = root.findViewById(R.id.tvWechatAccount);
        // Tags the root so the binding can be retrieved from the root view.
        setRootTag(root);
    }

    public void setIsCustomerService(boolean isCustomerService) {
        this.isCustomerService = isCustomerService;
    }

    /**
     * Returns false for every id, so a flag set through a generic variable call is reported as
     * unhandled; the typed setter is the way in.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no binding expressions, so there are no BR ids to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
