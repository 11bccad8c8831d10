/*
 * Rating-and-comment form: the CommentBean from the launching intent and an EditCommentViewModel
 * are bound to the layout, the rating bar feeds the view model's rating, and SubmitHandler builds
 * a CommentParm and passes it to the view model's submit. The bean and the view model are both
 * created lazily on first use, so the constructor touches neither the intent nor the store. When
 * RequestHelper invokes CompleteCallback for the view model's result LiveData, the screen shows a
 * success toast, posts COMPLETE_COMMENT on the EventBus and finishes.
 */
package com.soltador.module.course.view.activity;

import android.content.Intent;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import app.event.UmengReporter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltador.lib.common.base.BaseDbActivity;
import com.soltador.lib.coremodel.data.bean.CommentBean;
import com.soltador.lib.coremodel.data.parm.CommentParm;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.module.course.R;

import databinding.ActivityEditCommentBinding;

import bus.EventBus;

import factory.EditCommentViewModelFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import ext.RequestHelper;

import app.util.ToastUtils;

import viewmodel.EditCommentViewModel;

@Route(path = "/course/module/EditCommentActivity")
public final class EditCommentActivity extends BaseDbActivity<ActivityEditCommentBinding> {
    /**
     * Set up in the constructor but resolved on the first getViewModel call, using the activity's
     * store and an EditCommentViewModelFactory.
     */
    public final Lazy viewModel$delegate;
    /**
     * Reads the intent's CommentBean once, on the first getComment call; later calls return the
     * same bean.
     */
    public final Lazy comment$delegate;

    public EditCommentActivity() {
        final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            @Override
            public final ViewModelProvider.Factory invoke() {
                return new EditCommentViewModelFactory(EditCommentActivity.this);
            }

            ViewModelFactoryProvider() {
                super(0);
            }
        }

        ViewModelFactoryProvider viewModelFactoryProvider = new ViewModelFactoryProvider();
        // ViewModelLazy calls the store and factory providers only when its value is first read,
        // which happens in initViews after the activity is attached.
        viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(EditCommentViewModel.class), new EditCommentActivity$ViewModelStoreProvider(this), viewModelFactoryProvider);

        final class CommentProvider extends Lambda<CommentBean> implements Function0<CommentBean> {
            @Override
            public final CommentBean invoke() {
                // The intent is read here, at first access, because it is not yet set on the
                // activity while the constructor runs.
                Intent intent = getIntent();

                CommentBean bean = intent != null ? (CommentBean) intent.getSerializableExtra("INTENT_DATA_KEY") : null;
                // Launching without the INTENT_DATA_KEY extra makes this throw on the first
                // getComment call in initViews.
                Intrinsics.checkNotNull(bean);
                Intrinsics.checkNotNullExpressionValue(bean, "intent?.getParcelableExt\u2026nstant.INTENT_DATA_KEY)!!");
                return bean;
            }

            CommentProvider() {
                super(0);
            }
        }

        // NONE mode does no locking, so the bean must be read from one thread; it is read from
        // initViews and from the submit handler.
        comment$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new CommentProvider());
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_activity_edit_comment;
    }

    @Override
    public void initViews() {
        getDataBinding().setBean(getComment());
        getDataBinding().setViewModel(getViewModel());
        // The layout reaches submit through this handler instance.
        getDataBinding().setHandler(new SubmitHandler());

        final class RatingListener extends Lambda implements Function2 {
            @Override
            public Object invoke(Object o, Object o1) {
                // Unboxes the two generic arguments and delegates to the typed invoke.
                invoke(((Number) o).floatValue(), ((Number) o1).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(float f, int i) {
                // The cast truncates: 3.5 stars is stored as 3 and 0.5 as 0, which submit then
                // treats as no rating; the int argument is not used.
                getViewModel().getRating().set((int) f);
            }

            RatingListener() {
                super(2);
            }
        }

        getDataBinding().ratingBar.setOnRatingChangeListener(new RatingListener());

        final class CompleteCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((BaseReq) o);
                return Unit.INSTANCE;
            }

            public final void invoke(BaseReq baseReq) {
                Intrinsics.checkNotNullParameter(baseReq, "it");
                ToastUtils.INSTANCE.show("评价成功");
                // Posts COMPLETE_COMMENT without a payload, then closes this screen.
                EventBus.post$default(EventBus.INSTANCE, "COMPLETE_COMMENT", null, 2, null);
                finish();
            }

            CompleteCallback() {
                super(1);
            }
        }

        // Registers CompleteCallback for the view model's result LiveData, with this activity as
        // the first argument.
        RequestHelper.observe$default(this, getViewModel().getResult(), null, false, null, new CompleteCallback(), 14, null);
        // Toolbar navigation closes the screen without submitting.
        getDataBinding().toolbar.setNavigationOnClickListener(view -> finish());
    }

    /**
     * Supplies the bean bound to the layout and the goodsId and orderNo copied into the submitted
     * CommentParm.
     */
    public final CommentBean getComment() {
        return (CommentBean) comment$delegate.getValue();
    }

    public final EditCommentViewModel getViewModel() {
        return (EditCommentViewModel) viewModel$delegate.getValue();
    }

    /** Handles the submit action bound in the layout. */
    public final class SubmitHandler {

        public SubmitHandler() {
            Intrinsics.checkNotNullParameter(EditCommentActivity.this, "this$0");
        }

        /**
         * Guards against an unset rating, then copies the typed text and rating from the view
         * model and the goodsId and orderNo from the intent bean into a new CommentParm.
         */
        public final void submit() {
            // A rating of 0, whether nothing was chosen or a value below 1 was truncated, shows a
            // please-rate-first toast and sends nothing.
            if (getViewModel().getRating().get() == 0) {
                ToastUtils.INSTANCE.show("请先评分");
                return;
            }
            CommentParm commentParm = new CommentParm();
            EditCommentActivity editCommentActivity = EditCommentActivity.this;
            commentParm.setContent((String) editCommentActivity.getViewModel().getComment().get());
            commentParm.setGoodsId(editCommentActivity.getComment().getGoodsId());
            commentParm.setOrderNo(editCommentActivity.getComment().getOrderNo());
            commentParm.setRating(editCommentActivity.getViewModel().getRating().get());
            editCommentActivity.getViewModel().submit(commentParm);
            // The click is tracked only after the rating check passed and submit was handed the
            // parameters.
            UmengReporter.INSTANCE.trackEvent(editCommentActivity, "Event_EvaluateClick");
        }
    }
}
