/*
 * Resolves a layout id to its binding class. getDataBinder first checks seven layouts of the app
 * itself, and falls back to the merged module mappers only when none of them matches. The
 * constructor registers every module's mapper with MergedDataBinderMapper, which asks them in
 * order of registration and returns the first binding found.
 */
package androidx.databinding;

import android.view.View;

import a5.CourseActivityDetailOfflineBinding;
import com.soltador.one.R;
import databinding.ActivityCourseListBinding;
import databinding.ActivityEditCommentBinding;
import databinding.ActivityEditExerciseBinding;
import databinding.ActivityMyPurchasedBinding;
import databinding.CourseActivityGraphiceDetailsBinding;
import databinding.CustomerServiceActivityWechatServicesBinding;

/**
 * The app's mapper, the one DataBindingUtil loads: it merges the mappers of every module and also
 * binds the app's own data-binding layouts (those whose bindings live in the app's packages).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    public DataBinderMapperImpl() {
        // The data-binding library's own mapper, registered first.
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper(new com.soltador.one.DataBinderMapperImpl());
        addMapper(new com.cc.cckit.DataBinderMapperImpl());
        addMapper(new com.soltador.lib.common.DataBinderMapperImpl());
        addMapper(new com.soltador.lib.coremodel.DataBinderMapperImpl());
        addMapper(new com.soltador.lib.im.DataBinderMapperImpl());
        addMapper(new com.soltador.lib.livedatabus.DataBinderMapperImpl());
        addMapper(new com.soltador.lib.luban.DataBinderMapperImpl());
        addMapper(new com.soltador.lib.opensource.DataBinderMapperImpl());
        addMapper(new com.soltador.lib.pay.DataBinderMapperImpl());
        addMapper(new com.soltador.lib.player.DataBinderMapperImpl());
        addMapper(new com.soltador.lib.plugin.DataBinderMapperImpl());
        addMapper(new com.soltador.lib.share.DataBinderMapperImpl());
        addMapper(new com.soltador.lib.trtc.DataBinderMapperImpl());
        addMapper(new com.soltador.module.course.DataBinderMapperImpl());
        addMapper(new com.soltador.module.customer.service.DataBinderMapperImpl());
        addMapper(new com.soltador.module.home.DataBinderMapperImpl());
        addMapper(new com.soltador.module.live.DataBinderMapperImpl());
        addMapper(new com.soltador.module.login.DataBinderMapperImpl());
        addMapper(new com.soltador.module.me.DataBinderMapperImpl());
        addMapper(new com.soltador.module.message.DataBinderMapperImpl());
        addMapper(new com.soltador.module.shopping.cart.DataBinderMapperImpl());
        addMapper(new com.soltador.module.study.center.DataBinderMapperImpl());
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The app's layouts are checked first, so these ids are bound here even if a module mapper
        // also knows them.
        ViewDataBinding binding = bindAppLayout(bindingComponent, view, layoutId);
        // Falls back to the registered mappers, which return null when none of them knows the
        // layout.
        return binding != null ? binding : super.getDataBinder(bindingComponent, view, layoutId);
    }

    private static ViewDataBinding bindAppLayout(DataBindingComponent component, View view, int layoutId) {
        // Each branch builds the binding on the given view as its root. The constructors look up
        // their child views in that root, as CourseActivityDetailOfflineBinding does.
        if (layoutId == R.layout.course_activity_graphice_details) {
            return new CourseActivityGraphiceDetailsBinding(component, view);
        } else if (layoutId == R.layout.course_activity_detail_offline) {
            return new CourseActivityDetailOfflineBinding(component, view);
        } else if (layoutId == R.layout.customer_service_activity_wechat_services) {
            return new CustomerServiceActivityWechatServicesBinding(component, view);
        } else if (layoutId == R.layout.activity_my_purchased) {
            return new ActivityMyPurchasedBinding(component, view);
        } else if (layoutId == R.layout.course_activity_edit_exercise) {
            return new ActivityEditExerciseBinding(component, view);
        } else if (layoutId == R.layout.course_activity_edit_comment) {
            return new ActivityEditCommentBinding(component, view);
        } else if (layoutId == R.layout.course_activity_course_list) {
            return new ActivityCourseListBinding(component, view);
        }
        // Null tells getDataBinder that the layout is not one of the app's own.
        return null;
    }
}
