/*
 * Presents a bottom sheet listing coupons for one course, where each row can be claimed or, if
 * usable, chosen and handed back to the caller. The caller fills couponList (directly or through
 * setSelectedCoupon) and courseId before the view exists. onViewCreated then builds the loading
 * dialog, the CourseVM, its result observers and the login-event observer, and shows couponList.
 * claimCoupon either defers to a login flow by storing pendingParm or asks courseVM to claim. A
 * successful claim reloads the list through loadCoupons, and handleCouponData rebuilds it from
 * claimable rows, a blank placeholder row and expired rows. Views are found through a per-id cache
 * that is cleared when the view is destroyed.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.soltador.lib.common.R;
import com.soltador.lib.common.app.App;
import com.soltador.lib.common.view.widget.MaxHeightRecyclerView;
import com.soltador.lib.coremodel.data.bean.CouponInfo;
import com.soltador.lib.coremodel.data.bean.CourseCouponData;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.parm.ClaimCouponParm;
import com.soltador.lib.coremodel.data.req.BaseReq;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.support.ViewModelFactories;
import app.util.ScreenUtil;
import app.util.ToastUtils;

import adapter.CouponListAdapter;

import callback.CouponListener;

import factory.CourseViewModelFactory;

import bus.EventBus;

import app.viewmodel.CourseVM;

/**
 * 优惠券选择弹窗
 * 作用：
 * - 展示课程优惠券列表，支持领取/使用操作
 *
 * 核心功能与执行流程：
 * 1. 初始化弹窗与 ViewModel，绑定列表与关闭按钮。
 * 2. 领取优惠券：发起领券请求，成功后刷新列表。
 * 3. 加载优惠券列表：请求 `CourseVM` 获取课程优惠券，合并可领取与已过期项。
 * 4. ViewModel 结果回调：处理领取结果与课程优惠券结果。
 * 5. 登录成功后自动领取：若存在挂起的领券参数则自动执行领取。
 */
public final class CouponSelectDialog extends BottomDialogFragment 
        implements View.OnClickListener, AdapterView.OnItemClickListener {
    // ========== UI组件 ==========
    public CouponListAdapter adapter;        // 课程优惠券列表适配器
    /**
     * Row index of the last item click, 0 until then; claimCoupon reads it, also when it re-runs
     * after login.
     */
    public int selectedPosition;             // 选中的优惠券位置
    public LoadingDialog loadingDialog;      // 调用接口时展示的加载弹窗


    // ========== 数据管理 ==========
    public List<CouponInfo> couponList;  // 优惠券列表
    public String courseId;               // 课程ID

    // ========== ViewModel ==========
    public CourseVM courseVM;             // 课程处理ViewModel
    /**
     * Set only when claimCoupon runs while logged out and cleared after a successful claim;
     * claimCoupon does not read it back but rebuilds the parameter from selectedPosition.
     */
    public ClaimCouponParm pendingParm;   // 登录成功后待执行的领券参数

    // ========== 回调接口 ==========
    public CouponListener callback;      // 优惠券选择回调

    /**
     * 登录成功后回调
     *
     * 功能：处理登录成功事件，执行之前的待处理操作
     * 执行流程：
     * 1. 接收登录成功事件
     * 2. 检查是否有待处理参数
     * 3. 执行领券操作
     */
    public void registerLoginObserver() {
        // Observed with this fragment as lifecycle owner, while the ViewModel results use the
        // view's lifecycle; a LOGIN_SUCCESS event re-runs claimCoupon only when a claim was
        // deferred.
        EventBus.INSTANCE.with("LOGIN_SUCCESS",
                CouponSelectDialog.class.getSimpleName())
                .observe(this, it -> {
                    // 用户登录成功后自动执行待处理操作
                    if (pendingParm != null) {
                        claimCoupon(); // 自动执行领券操作
                    }
                });
    }

    /**
     * Must run after initViews assigns courseVM, since both observers are registered on it;
     * results are routed to onClaimResult and onCouponListResult.
     */
    public void observeViewModel() {
        // 观察领取优惠券返回结果
        courseVM.getClaimCouponResult().observe(getViewLifecycleOwner(), result -> onClaimResult(result));
        // 观察拉取课程优惠券返回结果
        courseVM.getCourseCoupon().observe(getViewLifecycleOwner(), result -> onCouponListResult(result));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_course_coupon_select;
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id and is ignored; only the close icon acts here.
        Integer id = v != null ? v.getId() : null;
        if (id != null && id == com.soltador.lib.common.R.id.mIvClose) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
        // The position is stored before the tapped child is checked, so claimCoupon, immediate or
        // deferred, uses this row.
        selectedPosition = position;
        Integer vid = view != null ? view.getId() : null;
        // The child's id picks the action: the claim button claims the row, and the use button
        // passes the row (or null without an adapter) to the callback and closes; any other id
        // only updates selectedPosition.
        if (vid != null && vid == com.soltador.lib.common.R.id.mClClaimCouponNow) {
            claimCoupon();
        } else if (vid != null && vid == com.soltador.lib.common.R.id.mClUseCouponNow) {
            if (callback != null) {
                callback.onCouponSelected(adapter != null ? (CouponInfo) adapter.getItem(position) : null);
            }
            dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // refreshCoupons shows couponList as the caller set it; no request is made here, because
        // loadCoupons runs only after a successful claim.
        initViews();
        refreshCoupons();
    }

    /**
     * 初始化视图与组件
     *
     * 功能：
     * 1. 初始化加载框与课程 ViewModel
     * 2. 观察 ViewModel 与注册登录事件
     * 3. 构建适配器并绑定列表与点击事件
     *
     * 执行流程：
     * 1. 构造加载框并获取课程 ViewModel
     * 2. 观察 ViewModel 数据与结果
     * 3. 注册登录事件监听
     * 4. 绑定列表适配器并设置最大高度
     * 5. 为关闭图标设置点击事件
     */
    public void initViews() {
        loadingDialog = new LoadingDialog(requireContext());
        // The ViewModel is obtained with this fragment as owner through a CourseViewModelFactory.
        courseVM = ViewModelFactories.INSTANCE.getViewModel(
                this,
                new CourseViewModelFactory(this),
                CourseVM.class
        );
        observeViewModel();
        registerLoginObserver();
        // This dialog is passed to the adapter as its item-click listener, which is how
        // onItemClick receives row taps.
        adapter = new CouponListAdapter(getContext(), this);
        ((MaxHeightRecyclerView) findCachedView(R.id.mRvCoupon)).setAdapter(adapter);
        ((MaxHeightRecyclerView) findCachedView(R.id.mRvCoupon)).setMaxHeight(ScreenUtil.getScreenHeight(getContext()) * 7 / 10);
        ((ImageView) findCachedView(R.id.mIvClose)).setOnClickListener(this);
    }

    /**
     * 领取优惠券
     *
     * 功能：对选中的优惠券发起领券请求
     *
     * 执行流程：
     * 1. 根据选中位置构造领券参数
     * 2. 未登录：保存参数并跳转登录，登录成功后执行领券
     * 3. 已登录：展示加载并请求领券
     */
    public void claimCoupon() {
        ClaimCouponParm parm = new ClaimCouponParm();
        // With no adapter, or no item at selectedPosition, the coupon number is null and the
        // request is still built with it.
        parm.setCouponNo(adapter != null && adapter.getItem(selectedPosition) != null
                ? ((CouponInfo) adapter.getItem(selectedPosition)).getCouponNo() : null);
        // A logged-out user is sent to login through the GO_ONE_KEY_LOGIN event, and the claim
        // waits for LOGIN_SUCCESS; no loading dialog is shown in that case.
        if (!App.Companion.getInstance().isLoggedIn()) {
            pendingParm = parm;
            EventBus.INSTANCE.send("GO_ONE_KEY_LOGIN", null);
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        courseVM.claimCoupon(parm);
    }

    /**
     * 加载优惠券数据
     *
     * 功能：请求课程优惠券列表
     *
     * 执行流程：
     * 1. 展示加载并发起 `fetchCourseCoupon` 请求
     * 2. 等待 ViewModel 回调并处理结果
     */
    public void loadCoupons() {
        // Without a courseId nothing is shown or requested, so the list keeps its current rows.
        if (loadingDialog != null && courseId != null) {
            loadingDialog.show();
        }
        if (courseId != null) {
            courseVM.fetchCourseCoupon(courseId);
        }
    }

    /**
     * 处理 ViewModel：领取优惠券返回结果
     *
     * 功能：成功后刷新列表并通知领券成功，失败提示错误信息
     */
    private void onClaimResult(HttpResult<?> result) {
        // The loading dialog is hidden for any result, including one that is neither Success nor
        // Error.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (result instanceof HttpResult.Success) {
            // On success the list is fetched again, other listeners get CLAIM_COUPON_SUCCESS, and
            // the deferred parameter is dropped so a later login does not claim again.
            loadCoupons();
            ToastUtils.INSTANCE.showToast("恭喜您，领券成功！");
            EventBus.INSTANCE.post("CLAIM_COUPON_SUCCESS", null);
            pendingParm = null;
        } else if (result instanceof HttpResult.Error) {
            ToastUtils.INSTANCE.showToast(((HttpResult.Error) result).getMessage());
        }
    }

    /**
     * 处理 ViewModel：拉取列表的返回结果
     *
     * 功能：处理获取优惠券的操作
     *
     * 执行流程：
     * 1. 隐藏加载
     * 2. 成功：整理并展示数据
     * 3. 失败：提示错误信息
     */
    private void onCouponListResult(HttpResult<?> result) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (result instanceof HttpResult.Success) {
            // The value is cast unchecked to BaseReq<CourseCouponData>, and handleCouponData calls
            // getData() on it, so the value must be non-null.
            handleCouponData((BaseReq<CourseCouponData>) ((HttpResult.Success) result).getValue());
        } else if (result instanceof HttpResult.Error) {
            ToastUtils.INSTANCE.showToast(((HttpResult.Error) result).getMessage());
        }
    }

    /**
     * 刷新优惠券数据
     *
     * 功能：刷新优惠券数据显示
     *
     * 执行流程：
     * - 将 `couponList` 重新替换到适配器并更新列表
     */
    public void refreshCoupons() {
        if (adapter != null) {
            // Passes couponList as it is, which is null when the caller set none.
            adapter.replaceAll(couponList);
        }
    }

    public void setCouponList(List<CouponInfo> list) {
        couponList = list;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCallback(CouponListener callback) {
        this.callback = callback;
    }

    /** The pay page's recommendation: its usable coupons are the list shown. */
    public void setSelectedCoupon(com.soltador.lib.coremodel.data.bean.RecommendCouponData recommend) {
        setCouponList(recommend != null ? recommend.getUserCouponPageVos() : null);
    }

    /**
     * 处理课程优惠券数据
     *
     * 功能：根据课程优惠券数据设置优惠券列表
     *
     * 执行流程：
     * 1. 合并可领取与已过期项并标注状态
     * 2. 应用至适配器供展示
     */
    public void handleCouponData(BaseReq<CourseCouponData> response) {
        // Rows are built in this order: claimable coupons, then one blank CouponInfo if any
        // expired coupons exist, then each expired coupon. For example, 2 claimable and 3 expired
        // coupons give 6 rows, with the blank row at index 2.
        List<CouponInfo> data = new ArrayList<>();
        if (response.getData() != null && response.getData().getNotClaimNotUseList() != null) {
            data.addAll(response.getData().getNotClaimNotUseList());
        }
        int expiredCount = response.getData() != null && response.getData().getClamiedExpireList() != null
                ? response.getData().getClamiedExpireList().size() : 0;
        if (expiredCount > 0) {
            data.add(new CouponInfo());
        }
        if (response.getData() != null && response.getData().getClamiedExpireList() != null) {
            for (CouponInfo info : response.getData().getClamiedExpireList()) {
                // Status 3 is written onto the received objects themselves before they are added.
                info.setClaimStatus(3);
                data.add(info);
            }
        }
        // couponList and the adapter get the same list, so a later refreshCoupons shows these
        // rows.
        setCouponList(data);
        if (adapter != null) {
            adapter.replaceAll(data);
        }
    }

    /**
     * 配置布局参数
     *
     * 功能：调整弹窗的宽度
     *
     * 执行流程：
     * - 将宽度设置为屏幕宽度
     */
    @Override
    public void setupLayoutParams(@Nullable WindowManager.LayoutParams layoutParams) {
        super.setupLayoutParams(layoutParams);
        if (layoutParams != null) {
            // The base class adjusts the params first, then the width is set to the full screen
            // width.
            layoutParams.width = (int) (ScreenUtil.getScreenWidth(getContext()));
        }
    }

    // ========== ViewBinding相关 ==========

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * 清理视图缓存
     */
    @Override
    public void clearViews() {
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    /**
     * Returns a cached view, or else searches the fragment's root view and caches a hit; with no
     * root or no match it returns null and caches nothing, so a later call searches again.
     */
    public View findCachedView(int id) {
        View cached = viewCache.get(id);
        if (cached != null) return cached;
        View root = getView();
        View v = root != null ? root.findViewById(id) : null;
        if (v != null) {
            viewCache.put(id, v);
            return v;
        }
        return null;
    }
}
