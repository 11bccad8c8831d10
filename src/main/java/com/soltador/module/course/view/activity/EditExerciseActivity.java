/*
 * Exercise answer screen: the ExerciseInfo from the launching intent is put into
 * EditExerciseViewModel's exerciseInfo LiveData, the layout binds to that view model, and the
 * submit button calls the view model's submit once an answer has been typed. A view-tracking event
 * is sent each time initViews runs. When RequestHelper invokes CompleteCallback for the view
 * model's result LiveData, COMPLETE_EXERCISE is posted on the EventBus and the screen finishes,
 * with no toast.
 */
package com.soltador.module.course.view.activity;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import app.event.UmengReporter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltador.lib.common.base.BaseDbActivity;
import com.soltador.lib.coremodel.data.bean.ExerciseInfo;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.module.course.R;

import databinding.ActivityEditExerciseBinding;

import bus.EventBus;

import factory.EditExerciseViewModelFactory;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import ext.RequestHelper;

import app.util.ToastUtils;

import viewmodel.EditExerciseViewModel;

@Route(path = "/course/module/EditExerciseActivity")
public final class EditExerciseActivity extends BaseDbActivity<ActivityEditExerciseBinding> {
    /**
     * Set up in the constructor but resolved on the first getViewModel call, using the activity's
     * store and an EditExerciseViewModelFactory.
     */
    public final Lazy viewModel$delegate;

    public EditExerciseActivity() {
        final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            @Override
            public final ViewModelProvider.Factory invoke() {
                return new EditExerciseViewModelFactory(EditExerciseActivity.this);
            }

            ViewModelFactoryProvider() {
                super(0);
            }
        }

        ViewModelFactoryProvider viewModelFactoryProvider = new ViewModelFactoryProvider();
        viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(EditExerciseViewModel.class), new EditExerciseActivity$ViewModelStoreProvider(this), viewModelFactoryProvider);
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_activity_edit_exercise;
    }

    @Override
    public void initViews() {
        UmengReporter.INSTANCE.trackEvent(this, "Event_PracticeView");
        getDataBinding().setViewModel(getViewModel());
        loadExercise();
        getDataBinding().btnSubmit.setOnClickListener(view -> {
            // Null and empty answers are rejected with a toast; whitespace-only text passes, since
            // only the length is checked.
            CharSequence answer = (CharSequence) getViewModel().getAnswer().getValue();
            if (answer == null || answer.length() == 0) {
                ToastUtils.INSTANCE.show("答案不能为空！");
                return;
            }
            getViewModel().submit();
        });

        final class CompleteCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((BaseReq) o);
                return Unit.INSTANCE;
            }

            public final void invoke(BaseReq baseReq) {
                Intrinsics.checkNotNullParameter(baseReq, "it");
                // Only posts the event and finishes; the returned BaseReq is not read beyond the
                // null check.
                EventBus.post$default(EventBus.INSTANCE, "COMPLETE_EXERCISE", null, 2, null);
                finish();
            }

            CompleteCallback() {
                super(1);
            }
        }

        // Registers CompleteCallback for the view model's result LiveData, with this activity as
        // the first argument.
        RequestHelper.observe$default(this, getViewModel().getResult(), null, false, null, new CompleteCallback(), 14, null);
        getDataBinding().toolbar.setNavigationOnClickListener(view -> finish());
    }

    public final EditExerciseViewModel getViewModel() {
        return (EditExerciseViewModel) viewModel$delegate.getValue();
    }

    public final void loadExercise() {
        MutableLiveData<ExerciseInfo> exerciseInfo = getViewModel().getExerciseInfo();
        Intent intent = getIntent();

        // A missing intent or extra leaves exerciseInfo null; setValue must be called on the main
        // thread.
        exerciseInfo.setValue(intent == null ? null : (ExerciseInfo) intent.getSerializableExtra("INTENT_DATA_KEY"));
    }
}
