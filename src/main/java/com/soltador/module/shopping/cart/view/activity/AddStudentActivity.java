/*
 * Collects a new student's details from a form and submits them through a lazily created
 * StudentViewModel, closing the screen once the add succeeds. onCreate calls initViews, which
 * registers two observers and the click listeners. The area dialog's selection arrives on the
 * SELECT_AREA_DATA bus channel and fills areas, which submitForm later reads. submitForm validates
 * the fields, checks login, builds an AddStudentParm and calls addStudent. The outcome comes back
 * through the observed add result.
 */
package com.soltador.module.shopping.cart.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.soltador.lib.common.app.App;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.coremodel.data.bean.AreaCodeInfo;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.parm.AddStudentParm;
import com.soltador.module.shopping.cart.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.dialog.AbsDialogFragment;
import app.dialog.AddressSelectDialog;
import app.dialog.LoadingDialog;
import bus.EventBus;
import app.support.ViewModelFactories;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.util.ToastUtils;
import app.viewmodel.StudentViewModel;

/**
 * <pre>
 *     desc   : 添加学员
 * </pre>
 */
public final class AddStudentActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static entry point, so callers open this screen without building the Intent themselves.
     */
    public static final Launcher launcher = new Launcher();

    /**
     * Created in initViews and dismissed whenever an add result arrives.
     */
    public LoadingDialog loadingDialog;
    /**
     * Latest area selection from the bus; submitForm takes the city code from its last element.
     */
    public ArrayList<AreaCodeInfo> areas;
    /**
     * Holds the StudentViewModel; the factory and store are only used when getValue is first
     * called.
     */
    public final Lazy viewModel;
    /**
     * Keyed by view id so findCachedView calls findViewById once per view.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public final static class Launcher {
        public Launcher() {
        }

        /**
         * 展示界面
         *
         * @param activity 上下文
         */
        public final void start(AppCompatActivity activity) {
            activity.startActivity(new Intent(activity, AddStudentActivity.class));
        }
    }

    /**
     * Wires the lazy ViewModel; neither the factory provider nor the store getter runs here.
     */
    public AddStudentActivity() {
        /**
         * 创建ViewModel工厂，由ViewModelFactories单例提供。
         */
        final class FactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {

            public FactoryProvider() {
                super(0);
            }

            @Override
            public final ViewModelProvider.Factory invoke() {
                return ViewModelFactories.INSTANCE.provideFactoryP(AddStudentActivity.this);
            }
        }
        FactoryProvider factoryProvider = new FactoryProvider();

        /**
         * 延迟初始化的ViewModel实例。
         *
         * 只有在第一次被访问时才会创建StudentViewModel实例。
         */
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(StudentViewModel.class), new ViewModelStoreGetter(this), factoryProvider);
    }

    /**
     * The first call creates the StudentViewModel through ViewModelFactories, and later calls
     * return the same instance.
     */
    public final StudentViewModel getViewModel() {
        return (StudentViewModel) viewModel.getValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_student;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
    }

    /**
     * Both observers are registered before any click can call submitForm, so a result or area
     * event is not missed.
     */
    public final void initViews() {
        loadingDialog = new LoadingDialog(this);

        observeResult();
        observeAreaSelection();

        ((ImageView) findCachedView(R.id.mIvBack)).setOnClickListener(this);
        ((TextView) findCachedView(R.id.mTvArea)).setOnClickListener(this);
        ((TextView) findCachedView(R.id.mTvAddStudent)).setOnClickListener(this);
    }

    /**
     * 表单提交
     */
    public final void submitForm() {
        // 1.姓名
        String name = ((EditText) findCachedView(R.id.mEtName)).getText().toString();
        // Fields are checked in order and the first empty one stops submission with its own toast.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.INSTANCE.showToast("报名人姓名");
            return;
        }
        // 2.电话
        String phone = ((EditText) findCachedView(R.id.mEtPhone)).getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.INSTANCE.showToast("请输入报名人电话");
            return;
        }
        // 4.职务
        String post = ((EditText) findCachedView(R.id.mEtPost)).getText().toString();
        if (TextUtils.isEmpty(post)) {
            ToastUtils.INSTANCE.showToast("请输入报名人职务");
            return;
        }
        // 5.公司
        String company = ((EditText) findCachedView(R.id.mEtCompany)).getText().toString();
        if (TextUtils.isEmpty(company)) {
            ToastUtils.INSTANCE.showToast("请输入报名人职务相对应的一家公司");
            return;
        }
        // 6.详细地址
        String address = ((EditText) findCachedView(R.id.mEtAddress)).getText().toString();
        if (TextUtils.isEmpty(address)) {
            ToastUtils.INSTANCE.showToast("请输入详细地址");
            return;
        }
        // 未登录时跳转一键登录
        if (!App.Companion.getInstance().isLoggedIn()) {
            EventBus.sendEvent(EventBus.INSTANCE, "GO_ONE_KEY_LOGIN", null, 2, null);
            return;
        }
        // 8.性别
        int sex = ((RadioButton) findCachedView(R.id.mRbFemale)).isChecked() ? 2 : 1;

        AddStudentParm tempParm = new AddStudentParm();
        tempParm.setName(name);
        tempParm.setSex(sex);
        tempParm.setPhone(phone);
        tempParm.setPosition(post);
        tempParm.setCompany(company);
        //遍历出最后一个地区ID
        if (areas != null && (areas != null ? areas.size() : 0) > 0) {
            String cityCode = null;
            if (areas != null) {
                AreaCodeInfo areaCodeInfo = areas.get((areas != null ? areas.size() : 0) - 1);
                if (areaCodeInfo != null) {
                    cityCode = areaCodeInfo.getCityCode();
                }
            }
            tempParm.setCityCode(cityCode);
        }
        // Sends the label exactly as displayed, including the tab separators from
        // observeAreaSelection.
        tempParm.setAreaName(((TextView) findCachedView(R.id.mTvArea)).getText().toString());
        tempParm.setAddress(address);

        // The response is delivered to the observer registered in observeResult, not returned
        // here.
        getViewModel().addStudent(tempParm);
    }

    @Override
    public void onClick(View v) {
        // Guards against a null view, so a click without a view does nothing.
        if (v == null) {
            return;
        }
        int vId = v.getId();
        if (vId == R.id.mIvBack) {
            finish();
        } else if (vId == R.id.mTvArea) { // 1.选择地区
            // 调用自定义的 AddressSelectDialog 显示地址选择对话框
            AbsDialogFragment mAddressSelectDialog = new AddressSelectDialog();
            FragmentManager manager = getSupportFragmentManager();
            mAddressSelectDialog.show(manager, "mAddressSelectDialog");
        } else if (vId == R.id.mTvAddStudent) { // 2.添加学员
            submitForm();
        }
    }

    /**
     * 监听选择的地区数据变化
     */
    public final void observeAreaSelection() {
        EventBus.INSTANCE.getChannel("SELECT_AREA_DATA").observe(this, value -> {
            // Values that are not an ArrayList are ignored; the elements are cast to AreaCodeInfo
            // unchecked.
            if (value instanceof ArrayList) {
                areas = (ArrayList) value;
                StringBuffer stringBuffer = new StringBuffer();
                if (areas != null) {
                    Iterator<AreaCodeInfo> iterator = areas.iterator();

                    while (iterator.hasNext()) {
                        AreaCodeInfo areaCodeInfo = iterator.next();
                        // Each name gets a trailing tab, so areas A and B display as "A\tB\t".
                        stringBuffer.append(areaCodeInfo.getName() + "\t");
                    }
                }
                ((TextView) findCachedView(R.id.mTvArea)).setText(stringBuffer.toString());
            }
        });
    }

    /**
     * 监听添加学员的结果
     */
    public final void observeResult() {
        // Every result dismisses the loading dialog. Success toasts and finishes, Error shows its
        // message, and any other result type only dismisses.
        getViewModel().getAddResult().observe(this, result -> {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (result instanceof HttpResult.Success) {
                ToastUtils.INSTANCE.showToast("添加成功");
                finish();
            } else if (result instanceof HttpResult.Error) {
                ToastUtils.INSTANCE.showToast(((HttpResult.Error) result).getMessage());
            }
        });
    }

    /**
     * A missing view is not cached, so a null lookup is retried on the next call.
     */
    public View findCachedView(int id) {
        Integer key = id;
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(key);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(key, view);
                return view;
            }

            view = null;
        }

        return view;
    }

}
