/*
 * Binding that only attaches itself to the root view; every data binding hook is a no-op that
 * reports nothing handled and nothing pending.
 */
package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.soltador.module.course.R;

/**
 * Binding of layout/course_activity_course_list.xml.
 */
public class ActivityCourseListBinding extends ViewDataBinding {


    public ActivityCourseListBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local observable fields are registered, so no field change ever reaches
        // onFieldChange.
        super(bindingComponent, root, 0);
        // Tags the root so a binding lookup on that view returns this object.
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
