/*
 * Binding for the exercise answer editor that finds the submit button, toolbar and answer field,
 * and keeps the answer field and the view model's answer in step by hand. setViewModel fills the
 * field from the answer's current value, then writes every later edit back to it; the data binding
 * hooks themselves are no-ops.
 */
package databinding;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import com.soltador.module.course.R;

import callback.SimpleTextWatcher;
import viewmodel.EditExerciseViewModel;

/**
 * Binding of layout/course_activity_edit_exercise.xml.
 */
public class ActivityEditExerciseBinding extends ViewDataBinding {

    public final Button btnSubmit;
    public final Toolbar toolbar;
    public final EditText etAnswer;
    private ViewModel viewModel;

    public ActivityEditExerciseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.btnSubmit = root.findViewById(R.id.btnSubmit);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.etAnswer = root.findViewById(R.id.etAnswer);
        setRootTag(root);
    }

    public void setViewModel(ViewModel viewModel) {
        this.viewModel = viewModel;
        // android:text="@={viewModel.answer}"
        if (viewModel instanceof EditExerciseViewModel) {
            EditExerciseViewModel vm = (EditExerciseViewModel) viewModel;
            String answer = vm.getAnswer().getValue();
            // A null answer leaves the field's current text untouched instead of replacing it.
            if (answer != null) {
                etAnswer.setText(answer);
            }
            // Added after the initial fill so that fill does not echo back; each change stores the
            // whole field text, so clearing the field sets an empty string, not null.
            etAnswer.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    vm.getAnswer().setValue(s.toString());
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
