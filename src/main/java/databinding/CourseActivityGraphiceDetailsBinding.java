/*
 * Binding for a details screen with a web view, a recommendation list and its group, a toolbar and
 * two text views, all found by id in the constructor. The three setters only store their values:
 * with no binding expressions and an empty executeBindings, setting a view model or click handler
 * changes nothing on screen, so these views change only through their public fields.
 */
package databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import com.noober.background.view.BLTextView;
import com.soltador.module.course.R;

/**
 * Binding of layout/course_activity_graphice_details.xml.
 */
public class CourseActivityGraphiceDetailsBinding extends ViewDataBinding {

    /**
     * A constraint Group, so a visibility set on it applies to every view it references.
     */
    public final Group groupRecommend;
    public final RecyclerView listRecommend;
    public final Toolbar toolbar;
    public final BLTextView tvCount;
    public final TextView tvJoinedCart;
    public final WebView webDetail;
    private Object clickHandler;
    private ViewModel commentVM;
    private ViewModel courseDetailVM;

    public CourseActivityGraphiceDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // With zero local observable fields, the stored view models are never observed for
        // changes.
        super(bindingComponent, root, 0);
        this.groupRecommend = root.findViewById(R.id.groupRecommend);
        this.listRecommend = root.findViewById(R.id.listRecommend);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.tvCount = root.findViewById(R.id.tvCount);
        this.tvJoinedCart = root.findViewById(R.id.tvJoinedCart);
        this.webDetail = root.findViewById(R.id.webDetail);
        setRootTag(root);
    }

    public void setClickHandler(Object clickHandler) {
        this.clickHandler = clickHandler;
    }

    public void setCommentVM(ViewModel commentVM) {
        this.commentVM = commentVM;
    }

    public void setCourseDetailVM(ViewModel courseDetailVM) {
        this.courseDetailVM = courseDetailVM;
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

    /**
     * Empty, so executePendingBindings leaves every view as the constructor found it.
     */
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
