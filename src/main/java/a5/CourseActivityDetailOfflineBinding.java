/*
 * Binds the offline course detail layout. The constructor looks up ten views in the root once,
 * keeps them as final fields and tags the root with this binding. The setters only store the click
 * handler and the two view models. The binding-lifecycle overrides do no work, so views never
 * refresh from those values, and callers work with the view fields directly.
 */
package a5;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.tabs.TabLayout;
import com.noober.background.view.BLTextView;
import com.soltador.lib.common.view.widget.MyListenerScrollView;
import com.soltador.module.course.R;

/**
 * Binding of layout/course_activity_detail_offline.xml.
 */
public class CourseActivityDetailOfflineBinding extends ViewDataBinding {

    /**
     * Each view field is set once in the constructor by root.findViewById, so it is null when the
     * inflated layout has no view with that id.
     */
    public final ConvenientBanner banner;
    public final LinearLayout commentSection;
    public final TextView expandText;
    public final RecyclerView listTeacher;
    public final MyListenerScrollView scrollView;
    public final TabLayout tab;
    public final Toolbar toolbar;
    public final BLTextView tvCount;
    public final TextView tvPrice;
    public final WebView webDetail;
    private Object clickHandler;
    private ViewModel commentModel;
    private ViewModel courseDetailModel;

    public CourseActivityDetailOfflineBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 tells ViewDataBinding there are no observable local fields to watch, which is why
        // onFieldChange can return false.
        super(bindingComponent, root, 0);
        this.banner = root.findViewById(R.id.banner);
        this.commentSection = root.findViewById(R.id.commentSection);
        this.expandText = root.findViewById(R.id.expandText);
        this.listTeacher = root.findViewById(R.id.listTeacher);
        this.scrollView = root.findViewById(R.id.scrollView);
        this.tab = root.findViewById(R.id.tab);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.tvCount = root.findViewById(R.id.tvCount);
        this.tvPrice = root.findViewById(R.id.tvPrice);
        this.webDetail = root.findViewById(R.id.webDetail);
        // Tags root with this binding so that DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
    }

    public void setClickHandler(Object clickHandler) {
        this.clickHandler = clickHandler;
    }

    public void setCommentModel(ViewModel commentModel) {
        this.commentModel = commentModel;
    }

    public void setCourseDetailModel(ViewModel courseDetailModel) {
        this.courseDetailModel = courseDetailModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no binding expressions, so there are no BR ids to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is watched, so no change is ever reported.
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
