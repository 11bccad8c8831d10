/*
 * Holds typed references to the two views of the file preview layout, looked up once in the
 * constructor; with no variables or observed fields, every binding hook does nothing.
 */
package com.soltador.lib.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.soltador.lib.common.R;

/**
 * Binding of layout/activity_preview_file.xml.
 */
public class ActivityPreviewFileBinding extends ViewDataBinding {

    public final FrameLayout flRoot;
    public final Toolbar toolbar;

    public ActivityPreviewFileBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observed local fields, which is why onFieldChange never has anything to handle.
        super(bindingComponent, root, 0);
        this.flRoot = root.findViewById(R.id.flRoot);
        this.toolbar = root.findViewById(R.id.toolbar);
        // Tags the root with this binding so the data binding library can find it again from the
        // view.
        setRootTag(root);
    }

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
