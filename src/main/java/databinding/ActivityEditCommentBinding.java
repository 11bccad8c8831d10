/*
 * Hand-wired binding for the comment editor: the constructor looks up the rating bar, toolbar,
 * text field and submit button, and the setters do by hand what the layout's expressions describe.
 * setHandler ties the button to the handler's submit call, and setViewModel copies the view
 * model's comment into the field once, then pushes every later edit back into it. The generic data
 * binding hooks do nothing, so views change only through these setters.
 */
package databinding;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import com.soltador.lib.common.view.widget.RatingBar;
import com.soltador.lib.coremodel.data.bean.CommentBean;
import com.soltador.module.course.R;
import com.soltador.module.course.view.activity.EditCommentActivity;
import callback.SimpleTextWatcher;
import viewmodel.EditCommentViewModel;

/**
 * Binding of layout/course_activity_edit_comment.xml.
 */
public class ActivityEditCommentBinding extends ViewDataBinding {

    public final RatingBar ratingBar;
    public final Toolbar toolbar;
    public final EditText etComment;
    public final View btnSubmit;
    private CommentBean bean;
    private Object handler;
    private ViewModel viewModel;

    public ActivityEditCommentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.ratingBar = root.findViewById(R.id.ratingBar);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.etComment = root.findViewById(R.id.etComment);
        this.btnSubmit = root.findViewById(R.id.btnSubmit);
        setRootTag(root);
    }

    public void setBean(CommentBean bean) {
        this.bean = bean;
    }

    public void setHandler(Object handler) {
        // Any handler that is not a SubmitHandler, null included, clears the button's click
        // listener instead of wiring it.
        this.handler = handler;
        // android:onClick="@{() -> handler.submit()}"
        btnSubmit.setOnClickListener(handler instanceof EditCommentActivity.SubmitHandler
                ? v -> ((EditCommentActivity.SubmitHandler) handler).submit() : null);
    }

    public void setViewModel(ViewModel viewModel) {
        this.viewModel = viewModel;
        // android:text="@={viewModel.comment}"
        if (viewModel instanceof EditCommentViewModel) {
            EditCommentViewModel vm = (EditCommentViewModel) viewModel;
            // The text is set before the watcher is added, so this first fill is not written back
            // into the view model; from then on each edit replaces the comment with the full field
            // text.
            etComment.setText(vm.getComment().get());
            etComment.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    vm.getComment().set(s.toString());
                }
            });
        }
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
