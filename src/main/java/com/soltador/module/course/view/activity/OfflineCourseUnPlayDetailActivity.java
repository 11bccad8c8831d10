/*
 * Shows the detail page of an offline course item: goods info, poster pager, lecturers, coupons,
 * specs, customer-service chat and sharing. onCreate wires views, adapters and LiveData observers.
 * readIntentExtras then reads the tenant and goods ids and fires the detail, auto-claim and
 * coupon-list requests. Each result returns through a static onXxxResult handler that stops the
 * spinner or loading dialog and either binds data or toasts the error message. goodsInfo is the
 * shared state most handlers read, so bindGoodsInfo replays any binding that needed it before it
 * arrived. Sharing is a chain: a share action sets shareType, fetches share info and checks its
 * URLs, then copies the link or downloads the poster for ShareHelper in onBitmapLoaded.
 */
package com.soltador.module.course.view.activity;

import adapter.PosterPagerAdapter;
import adapter.TeacherAdapter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import assure.GoodsStatusDialog;

import bus.EventBus;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.soltador.lib.common.R;
import com.soltador.lib.common.app.App;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.common.data.QiyuOpenParm;
import com.soltador.lib.common.view.widget.LMRecyclerView;
import com.soltador.lib.common.view.widget.ProgressWebView;
import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.common.view.widget.VpSwipeRefreshLayout;
import com.soltador.lib.coremodel.data.bean.AutoClaimCouponData;
import com.soltador.lib.coremodel.data.bean.CouponInfo;
import com.soltador.lib.coremodel.data.bean.CourseCouponData;
import com.soltador.lib.coremodel.data.bean.CourseTenantInfo;
import com.soltador.lib.coremodel.data.bean.CoverUrlExtendInfo;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.GoodsShareInfo;
import com.soltador.lib.coremodel.data.bean.GoodsSpecData;
import com.soltador.lib.coremodel.data.bean.GoodsSpecInfo;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.LecturerInfo;
import com.soltador.lib.coremodel.data.bean.LoginData;
import com.soltador.lib.coremodel.data.bean.OrderDetailData;
import com.soltador.lib.coremodel.data.bean.QiYuShopData;
import com.soltador.lib.coremodel.data.bean.SubOrderInfo;
import com.soltador.lib.coremodel.data.bean.UserInfo;
import com.soltador.lib.coremodel.data.parm.AutoClaimCouponParm;
import com.soltador.lib.coremodel.data.parm.OfflineDetailParm;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.lib.share.data.ShareImage;
import com.soltador.lib.share.data.ShareInfo;

import coupon.CouponAdapter;

import dialog.CouponSelectDialog;
import app.dialog.LoadingDialog;
import dialog.ShareDialog;
import dialog.SpecSelectDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import listener.CouponSelectListener;
import listener.HostActivityProvider;
import listener.PosterCallback;
import listener.ShareStatusListener;

import poster.ImageUrlHelper;

import app.support.ViewModelFactories;

import app.event.QiYuManager;
import app.event.UmengReporter;

import share.ShareHelper;

import sharecallback.ShareActionListener;

import app.util.BitmapUtil;
import app.util.ClipboardUtils;
import app.util.AppRouter;
import app.util.ResourceUtils;
import app.util.ImageUtils;
import app.util.ViewUtils;
import app.util.PriceFormatter;
import app.util.SpanUtils;
import util.TextFormatter;
import app.util.ToastUtils;

import viewmodel.CourseViewModel;
import viewmodel.OrderViewModel;
import viewmodel.QiyuViewModel;


@Route(path = "/course/module/OfflineCourseUnPlayDetailActivity")
public final class OfflineCourseUnPlayDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AppBarLayout.OnOffsetChangedListener, ViewPager.OnPageChangeListener, ShareStatusListener, SwipeRefreshLayout.OnRefreshListener, PosterCallback, ShareActionListener, HostActivityProvider {

    /**
     * Has no members of its own; its marker constructor only delegates to the no-arg one.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Tenant id read from the intent, or null when the extra is missing or 0. It goes with the
     * detail, auto-claim, share and customer-service requests. Coupon, course-detail,
     * coupon-dialog and order paths take the tenant from goodsInfo instead.
     */
    public Long tenantId;

    /**
     * Goods id from the intent. requestCouponData and requestCourseDetail return early while it is
     * null or empty, and the share request sends an empty string in its place.
     */
    public String goodsId;

    /**
     * Last value passed to bindGoodsInfo. It stays null until the first detail result, so every
     * reader null-checks it, and isSoldOut reports sold out while it is null.
     */
    public GoodsInfo goodsInfo;

    /**
     * Spec data from the last successful goodsSpecLive result. buildOrderData reads prices, goods
     * count and online flag from it, and each of these falls back to 0 while it is null.
     */
    public GoodsSpecData goodsSpec;

    /**
     * Shown before user-triggered requests and dismissed by the matching result handler or by
     * onBitmapLoaded. The detail and coupon-list requests use the swipe-refresh spinner instead.
     */
    public LoadingDialog loadingDialog;

    public CouponAdapter couponAdapter;

    public TeacherAdapter teacherAdapter;
    public PosterPagerAdapter posterAdapter;
    public ShareHelper shareHelper;
    public ShareDialog shareDialog;

    /**
     * Order built by the latest onBuyNow; it is stored even when the user is sent to log in first.
     */
    public OrderDetailData orderData;

    /**
     * Share data from the last successful share-info result. sharePoster and onBitmapLoaded read
     * its poster URL, jump URL, topic and description.
     */
    public GoodsShareInfo goodsShareInfo;

    /**
     * Coupon last picked in the coupon select dialog, written only through setSelectedCoupon.
     */
    public CouponInfo selectedCoupon;

    /**
     * Coupon list that arrived before the goods info; bound once when bindGoodsInfo runs.
     */
    private BaseReq<List<CouponInfo>> pendingCouponList;

    /**
     * Id-to-view cache filled lazily by findCachedView, so repeated lookups of the same id skip
     * findViewById.
     */
    public Map<Integer, View> viewCache;

    /**
     * The CourseViewModel is built on the first getDetailViewModel call. ViewModelLazy resolves it
     * through the activity's ViewModelStore, so the same instance survives configuration changes.
     */
    public final Lazy detailViewModel;

    /**
     * Same lazy scheme for the chat shop lookup used by openCustomerService.
     */
    public final Lazy qiyuViewModel;

    /**
     * Same lazy scheme for the order view model; its goodsSpecLive is the only LiveData observed
     * from it.
     */
    public final Lazy orderViewModel;

    // 2 and 3 share the poster to a platform, 4 copies the share link
    public int shareType;

    /**
     * Only prepares lazy holders and the view cache. Each ViewModelLazy pairs the activity's store
     * provider, a local factory producer that asks ViewModelFactories for the matching factory,
     * and an extras provider given a null producer, so default creation extras are used. No view
     * model exists until its getter first runs.
     */
    public OfflineCourseUnPlayDetailActivity() {
        super();
        viewCache = new LinkedHashMap<>();
        final class DetailFactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            @Override
            public final ViewModelProvider.Factory invoke() {
                return ViewModelFactories.INSTANCE.getCourseViewModelFactory(OfflineCourseUnPlayDetailActivity.this);
            }

            public DetailFactoryProducer() {
                super(0);
            }
        }
        detailViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(CourseViewModel.class), new DetailViewModelStoreProvider(this), new DetailFactoryProducer(), new DetailCreationExtrasProvider(null, this));
        final class QiyuFactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            @Override
            public final ViewModelProvider.Factory invoke() {
                return ViewModelFactories.INSTANCE.getQiyuViewModelFactory(OfflineCourseUnPlayDetailActivity.this);
            }

            public QiyuFactoryProducer() {
                super(0);
            }
        }
        qiyuViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(QiyuViewModel.class), new QiyuViewModelStoreProvider(this), new QiyuFactoryProducer(), new QiyuCreationExtrasProvider(null, this));
        final class OrderFactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            @Override
            public final ViewModelProvider.Factory invoke() {
                return ViewModelFactories.INSTANCE.getOrderViewModelFactory(OfflineCourseUnPlayDetailActivity.this);
            }

            public OrderFactoryProducer() {
                super(0);
            }
        }
        orderViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(OrderViewModel.class), new OrderViewModelStoreProvider(this), new OrderFactoryProducer(), new OrderCreationExtrasProvider(null, this));
        // Starts at 2 so shareType already holds one of the handled share choices before any share
        // action sets it.
        shareType = 2;
    }

    /**
     * The first call creates the view model through the lazy holder; later calls return the same
     * cached instance.
     */
    public final CourseViewModel getDetailViewModel() {
        return (CourseViewModel) this.detailViewModel.getValue();
    }

    public final QiyuViewModel getQiyuViewModel() {
        return (QiyuViewModel) this.qiyuViewModel.getValue();
    }

    public final OrderViewModel getOrderViewModel() {
        return (OrderViewModel) this.orderViewModel.getValue();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_offline_un_play_course_detail;
    }

    /**
     * initViews runs before readIntentExtras, so adapters, listeners and LiveData observers are in
     * place before the first requests are sent.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initViews();
        readIntentExtras();
    }

    /**
     * getLongExtra returns 0 for a missing extra, so 0 is mapped to null: no TENANT_ID gives null,
     * while 42 stays 42. The detail, auto-claim and coupon-list requests then run in that order.
     * On first entry goodsInfo is still null, so the coupon list request carries a null tenant.
     */
    public final void readIntentExtras() {
        boolean z = false;
        this.tenantId = Long.valueOf(getIntent() != null ? getIntent().getLongExtra("TENANT_ID", 0L) : 0L);
        Long l = this.tenantId;
        if (l != null && l.longValue() == 0) {
            z = true;
        }
        if (z) {
            this.tenantId = null;
        }
        this.goodsId = getIntent() != null ? getIntent().getStringExtra("INTENT_DATA_KEY") : null;
        loadOfflineDetail();
        autoClaimCoupon();
        requestCouponData();
    }

    /**
     * Registers this activity as the listener for ShareHelper, every clickable view, the poster
     * pager, the app bar and the swipe refresh. User events therefore all arrive in onClick,
     * onPageSelected, onOffsetChanged and onRefresh.
     */
    public final void initViews() {
        this.shareHelper = new ShareHelper();
        ShareHelper shareHelper = this.shareHelper;
        if (shareHelper != null) {
            shareHelper.setShareListener(this);
        }
        this.loadingDialog = new LoadingDialog(this);
        observeViewModels();
        observeLoginSuccess();
        this.couponAdapter = new CouponAdapter(this, this);
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.mRvCoupon);
        recyclerView.setAdapter(couponAdapter);
        this.teacherAdapter = new TeacherAdapter(this, this);
        ((LMRecyclerView) findCachedView(R.id.mRvTeacher)).setAdapter(teacherAdapter);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        this.posterAdapter = new PosterPagerAdapter(supportFragmentManager);
        ViewPager viewPager = (ViewPager) findCachedView(R.id.mVpPoster);
        viewPager.setAdapter(posterAdapter);
        viewPager.addOnPageChangeListener(this);
        ((ImageView) findCachedView(R.id.mIvBack)).setOnClickListener(this);
        ((ImageView) findCachedView(R.id.mIvShare)).setOnClickListener(this);
        ((TextView) findCachedView(R.id.mTvBuy)).setOnClickListener(this);
        ((ConstraintLayout) findCachedView(R.id.mClSelectSpec)).setOnClickListener(this);
        ((TextView) findCachedView(R.id.mTvCustomerService)).setOnClickListener(this);
        ((ConstraintLayout) findCachedView(R.id.mClTeacher)).setOnClickListener(this);
        ((TextView) findCachedView(R.id.mTvAssure)).setOnClickListener(this);
        // onClick sends mTvCoupon and mClCouponTip to the course coupon request, and mIvCouponTip
        // to closing the tip.
        findCachedView(R.id.mTvCoupon).setOnClickListener(this);
        findCachedView(R.id.mClCouponTip).setOnClickListener(this);
        findCachedView(R.id.mIvCouponTip).setOnClickListener(this);
        ((AppBarLayout) findCachedView(R.id.appbar_layout)).addOnOffsetChangedListener(this);
        ((VpSwipeRefreshLayout) findCachedView(R.id.mSrlRefresh)).setOnRefreshListener(this);
    }

    /**
     * Each observer is bound to this activity's lifecycle, so results are delivered only while it
     * is active and stop after it is destroyed. The handlers are static and receive the activity
     * explicitly.
     */
    public final void observeViewModels() {
        OfflineCourseUnPlayDetailActivity activity = this;
        getDetailViewModel().goodsInfoLive().observe(this, result -> onGoodsInfoResult(activity, result));
        getOrderViewModel().goodsSpecLive().observe(this, result -> onGoodsSpecResult(activity, result));
        getDetailViewModel().couponListLive().observe(this, result -> onCouponListResult(activity, result));
        getDetailViewModel().autoClaimLive().observe(this, result -> onAutoClaimResult(activity, result));
        getDetailViewModel().courseCouponLive().observe(this, result -> onCourseCouponResult(activity, result));
        getQiyuViewModel().qiyuShopLive().observe(this, result -> onQiyuShopResult(activity, result));
        getDetailViewModel().shareInfoLive().observe(this, result -> onShareInfoResult(activity, result));
    }

    /**
     * Stops the refresh spinner started by loadOfflineDetail for either outcome. A success hands
     * the payload's data, which may be null, to bindGoodsInfo; an error toasts its message. Any
     * other HttpResult kind is ignored, and the spinner is still stopped.
     */
    public static final void onGoodsInfoResult(OfflineCourseUnPlayDetailActivity activity, HttpResult httpResult) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((VpSwipeRefreshLayout) activity.findCachedView(R.id.mSrlRefresh)).setRefreshing(false);
        if (httpResult instanceof HttpResult.Success) {
            activity.bindGoodsInfo(((GoodsInfo) ((BaseReq) ((HttpResult.Success) httpResult).getValue()).getData()));
        } else if (httpResult instanceof HttpResult.Error) {
            ToastUtils.INSTANCE.show(((HttpResult.Error) httpResult).getMessage());
        }
    }

    /**
     * Answers requestCourseDetail. It dismisses that request's loading dialog and, on success,
     * opens the coupon dialog through showCourseCoupons.
     */
    public static final void onCourseCouponResult(OfflineCourseUnPlayDetailActivity activity, HttpResult httpResult) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Dialog dialog = activity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (httpResult instanceof HttpResult.Success) {
            activity.showCourseCoupons((BaseReq) ((HttpResult.Success) httpResult).getValue());
        } else if (httpResult instanceof HttpResult.Error) {
            ToastUtils.INSTANCE.show(((HttpResult.Error) httpResult).getMessage());
        }
    }

    /**
     * Answers openCustomerService and dismisses its loading dialog. A success opens the shop chat
     * with the returned shop data; an error opens the default chat instead of showing a toast.
     */
    public static final void onQiyuShopResult(OfflineCourseUnPlayDetailActivity activity, HttpResult httpResult) {
        String str;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Dialog dialog = activity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (!(httpResult instanceof HttpResult.Success)) {
            if (httpResult instanceof HttpResult.Error) {
                QiYuManager.INSTANCE.openDefaultChat(activity);
                return;
            }
            return;
        }
        // Chat parameters: the tenant comes from the loaded goods info, the user id and phone come
        // from the app's user and login data, and the goods id is wrapped in a one-item list. That
        // item is an empty string when no goods info is loaded.
        QiyuOpenParm qiyuOpenParm = new QiyuOpenParm();
        GoodsInfo goodsInfo = activity.goodsInfo;
        CourseTenantInfo tenantVO = goodsInfo != null ? goodsInfo.getTenantVO() : null;
        qiyuOpenParm.setTenantId(tenantVO != null ? tenantVO.getTenantId() : null);
        App.Companion app = App.Companion;
        UserInfo userInfo = app.get().getUserInfo();
        qiyuOpenParm.setId(userInfo != null ? userInfo.getId() : null);
        LoginData loginData = app.get().getLoginData();
        qiyuOpenParm.setPhone(loginData != null ? loginData.getPhone() : null);
        GoodsInfo goodsInfo2 = activity.goodsInfo;
        if (goodsInfo2 == null || (str = goodsInfo2.getGoodsId()) == null) {
            str = "";
        }
        qiyuOpenParm.setGoodsId(CollectionsKt.listOf(str));
        QiYuManager qiyuHelper = QiYuManager.INSTANCE;
        qiyuHelper.openChat(activity, (QiYuShopData) ((BaseReq) ((HttpResult.Success) httpResult).getValue()).getData(), qiyuOpenParm);
    }

    /**
     * Stops the shared refresh spinner, then binds the coupon list or toasts the error.
     */
    public static final void onCouponListResult(OfflineCourseUnPlayDetailActivity activity, HttpResult httpResult) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((VpSwipeRefreshLayout) activity.findCachedView(R.id.mSrlRefresh)).setRefreshing(false);
        if (httpResult instanceof HttpResult.Success) {
            activity.bindCouponList((BaseReq) ((HttpResult.Success) httpResult).getValue());
        } else if (httpResult instanceof HttpResult.Error) {
            ToastUtils.INSTANCE.show(((HttpResult.Error) httpResult).getMessage());
        }
    }

    /**
     * No spinner or dialog is tied to the auto-claim request, so nothing is dismissed here. A
     * success goes to showAutoClaimTip.
     */
    public static final void onAutoClaimResult(OfflineCourseUnPlayDetailActivity activity, HttpResult httpResult) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (httpResult instanceof HttpResult.Success) {
            activity.showAutoClaimTip((BaseReq) ((HttpResult.Success) httpResult).getValue());
        } else if (httpResult instanceof HttpResult.Error) {
            ToastUtils.INSTANCE.show(((HttpResult.Error) httpResult).getMessage());
        }
    }

    /**
     * Dismisses the dialog shown by requestShareInfo. On success the share info is stored before
     * sharePoster runs, because sharePoster reads it from the field and goes on with the shareType
     * chosen earlier.
     */
    public static final void onShareInfoResult(OfflineCourseUnPlayDetailActivity activity, HttpResult httpResult) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Dialog dialog = activity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (httpResult instanceof HttpResult.Success) {
            activity.goodsShareInfo = (GoodsShareInfo) ((BaseReq) ((HttpResult.Success) httpResult).getValue()).getData();
            activity.sharePoster();
        } else if (httpResult instanceof HttpResult.Error) {
            ToastUtils.INSTANCE.show(((HttpResult.Error) httpResult).getMessage());
        }
    }

    /**
     * The spec data is stored first so buildOrderData can price the spec picked later; the same
     * data then opens the spec dialog.
     */
    public static final void onGoodsSpecResult(OfflineCourseUnPlayDetailActivity activity, HttpResult httpResult) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Dialog dialog = activity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (httpResult instanceof HttpResult.Success) {
            activity.goodsSpec = (GoodsSpecData) ((BaseReq) ((HttpResult.Success) httpResult).getValue()).getData();
            activity.showSpecDialog((GoodsSpecData) ((BaseReq) ((HttpResult.Success) httpResult).getValue()).getData());
        } else if (httpResult instanceof HttpResult.Error) {
            ToastUtils.INSTANCE.show(((HttpResult.Error) httpResult).getMessage());
        }
    }

    /**
     * Subscribes to the LOGIN_SUCCESS channel, using this class's simple name as the second key,
     * and reloads the detail on each event for as long as the activity's lifecycle allows.
     */
    public final void observeLoginSuccess() {
        String simpleName = OfflineCourseUnPlayDetailActivity.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "javaClass.simpleName");
        OfflineCourseUnPlayDetailActivity activity = this;
        EventBus.INSTANCE.channel("LOGIN_SUCCESS", simpleName).observe(this, obj -> onLoginSuccess(activity, obj));
    }

    public static final void onLoginSuccess(OfflineCourseUnPlayDetailActivity activity, Object obj) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.loadOfflineDetail();
    }

    /**
     * Starts the spinner that onGoodsInfoResult stops. It runs at startup, on pull-to-refresh and
     * after login, and sends tenantId, possibly null, with the goods id in the parameter object.
     */
    public final void loadOfflineDetail() {
        ((VpSwipeRefreshLayout) findCachedView(R.id.mSrlRefresh)).setRefreshing(true);
        OfflineDetailParm offlineDetailParm = new OfflineDetailParm();
        offlineDetailParm.setGoodsId(this.goodsId);
        getDetailViewModel().fetchOfflineDetail(this.tenantId, offlineDetailParm);
    }

    /**
     * Returns without a request for logged-out users. Otherwise the tenant and goods ids go both
     * in the parameter object and as the tenant argument, and the result drives showAutoClaimTip.
     */
    public final void autoClaimCoupon() {
        if (!App.Companion.get().isLogin()) {
            return;
        }
        AutoClaimCouponParm autoClaimCouponParm = new AutoClaimCouponParm();
        autoClaimCouponParm.setTenantId(this.tenantId);
        autoClaimCouponParm.setGoodsId(this.goodsId);
        getDetailViewModel().claimCoupon(this.tenantId, autoClaimCouponParm);
    }

    /**
     * The tenant comes from goodsInfo, so it is null until the detail has loaded. The result is
     * handled by onCouponListResult.
     */
    public final void requestCouponData() {
        if (TextUtils.isEmpty(this.goodsId)) {
            return;
        }
        CourseViewModel detailViewModel = getDetailViewModel();
        GoodsInfo goodsInfo = this.goodsInfo;
        CourseTenantInfo tenantVO = goodsInfo != null ? goodsInfo.getTenantVO() : null;
        String str = this.goodsId;
        if (str == null) {
            str = "";
        }
        detailViewModel.fetchCouponList(tenantVO != null ? tenantVO.getTenantId() : null, str);
    }

    /**
     * Fetches the claimable and expired coupon sets for the coupon dialog. The loading dialog
     * stays up until onCourseCouponResult.
     */
    public final void requestCourseDetail() {
        if (TextUtils.isEmpty(this.goodsId)) {
            return;
        }
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.show();
        }
        CourseViewModel detailViewModel = getDetailViewModel();
        GoodsInfo goodsInfo = this.goodsInfo;
        CourseTenantInfo tenantVO = goodsInfo != null ? goodsInfo.getTenantVO() : null;
        String str = this.goodsId;
        if (str == null) {
            str = "";
        }
        detailViewModel.fetchCourseDetail(tenantVO != null ? tenantVO.getTenantId() : null, str);
    }

    /**
     * Stores the goods info first, because updateTeacherView, bindPosterBanner and the reads below
     * all go through the field rather than the parameter. The spec line counts specs, e.g. 3 gives
     * "共3种规格可选", and a missing list counts as 0. A null content falls back to an empty HTML string
     * for the web view.
     */
    public final void bindGoodsInfo(GoodsInfo goodsInfo) {
        String str;
        this.goodsInfo = goodsInfo;
        updateTeacherView();
        bindPosterBanner();
        ((TextView) findCachedView(R.id.mTvAmount)).setText(TextFormatter.INSTANCE.formatPrice(this.goodsInfo));
        ArrayList arrayList = new ArrayList();
        arrayList.add(ViewUtils.INSTANCE.inflate(this, R.layout.detail_offlice_course_label_cell));
        TextView textView = (TextView) findCachedView(R.id.mTvContentName);
        SpanUtils spanTextHelper = SpanUtils.INSTANCE;
        GoodsInfo goodsInfo2 = this.goodsInfo;
        textView.setText(spanTextHelper.buildLabelText(arrayList, goodsInfo2 != null ? goodsInfo2.getContentName() : null));
        ProgressWebView progressWebView = (ProgressWebView) findCachedView(R.id.mWbCourseDetail);
        GoodsInfo goodsInfo3 = this.goodsInfo;
        if (goodsInfo3 == null || (str = goodsInfo3.getContent()) == null) {
            str = "";
        }
        progressWebView.loadHtml(str);
        GoodsInfo goodsInfo4 = this.goodsInfo;
        List<GoodsSpecInfo> specVos = goodsInfo4 != null ? goodsInfo4.getSpecVos() : null;
        int size = specVos != null ? specVos.size() : 0;
        ((TextView) findCachedView(R.id.mTvSpecCount)).setText("共" + size + "种规格可选");
        // Replays a coupon list that arrived too early. The field is cleared before the call; with
        // goods info now set, bindCouponList does not park the list again.
        if (this.pendingCouponList != null) {
            BaseReq<List<CouponInfo>> pending = this.pendingCouponList;
            this.pendingCouponList = null;
            bindCouponList(pending);
        }
    }

    /**
     * Exactly one lecturer uses the single card and hides the list. Zero or several lecturers hide
     * the card and show the list, so an empty lecturer list shows an empty list. The adapter is
     * cleared first and refreshed at the end in both branches.
     */
    public final void updateTeacherView() {
        GoodsInfo goodsInfo = this.goodsInfo;
        List<LecturerInfo> lecturers = goodsInfo != null ? goodsInfo.getLecturers() : null;
        int size = lecturers != null ? lecturers.size() : 0;
        TeacherAdapter teacherAdapter = this.teacherAdapter;
        if (teacherAdapter != null) {
            teacherAdapter.clear();
        }
        if (size == 1) {
            ViewUtils liveViewHelper = ViewUtils.INSTANCE;
            ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.mClTeacher);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "mClTeacher");
            liveViewHelper.visible(constraintLayout);
            LMRecyclerView lMRecyclerView = (LMRecyclerView) findCachedView(R.id.mRvTeacher);
            Intrinsics.checkNotNullExpressionValue(lMRecyclerView, "mRvTeacher");
            liveViewHelper.gone(lMRecyclerView);
            GoodsInfo goodsInfo2 = this.goodsInfo;
            List<LecturerInfo> lecturers2 = goodsInfo2 != null ? goodsInfo2.getLecturers() : null;
            LecturerInfo lecturerInfo = lecturers2 != null ? CollectionsKt.firstOrNull(lecturers2) : null;
            ImageUtils.Companion.getInstance().loadImage(this, (ShapedImageView) findCachedView(R.id.mCivTeacherAvatar), lecturerInfo != null ? lecturerInfo.getHeadUrl() : null, R.mipmap.ic_avatar_place_holder);
            ((TextView) findCachedView(R.id.mTvTeacherName)).setText(lecturerInfo != null ? lecturerInfo.getLecturerName() : null);
            // For example, "Senior;Coach" shows "Senior", and a null label shows empty text.
            String lecturerLabel = lecturerInfo != null ? lecturerInfo.getLecturerLabel() : null;
            String str = lecturerLabel == null ? "" : lecturerLabel;
            // only the first of several ";"-separated labels is shown
            if (StringsKt.contains(str, ";", false)) {
                ((TextView) findCachedView(R.id.mTvTeacherLabel)).setText((CharSequence) CollectionsKt.firstOrNull(StringsKt.split(str, new String[]{";"}, false, 0)));
            } else {
                ((TextView) findCachedView(R.id.mTvTeacherLabel)).setText(str);
            }
        } else {
            ViewUtils liveViewHelper2 = ViewUtils.INSTANCE;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) findCachedView(R.id.mClTeacher);
            Intrinsics.checkNotNullExpressionValue(constraintLayout2, "mClTeacher");
            liveViewHelper2.gone(constraintLayout2);
            LMRecyclerView lMRecyclerView2 = (LMRecyclerView) findCachedView(R.id.mRvTeacher);
            Intrinsics.checkNotNullExpressionValue(lMRecyclerView2, "mRvTeacher");
            liveViewHelper2.visible(lMRecyclerView2);
            TeacherAdapter teacherAdapter2 = this.teacherAdapter;
            if (teacherAdapter2 != null) {
                GoodsInfo goodsInfo3 = this.goodsInfo;
                teacherAdapter2.setItems(goodsInfo3 != null ? goodsInfo3.getLecturers() : null);
            }
        }
        RecyclerView.Adapter adapter = this.teacherAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds one image URL per cover from its big variant, resolved by ImageUrlHelper, and
     * refreshes the pager. The page label appears only when there are more than one image: 3
     * covers show "1/3", while 0 or 1 covers mark it gone. onPageSelected keeps the label current
     * afterwards.
     */
    public final void bindPosterBanner() {
        List<CoverUrlExtendInfo> coverUrlExtendVos;
        ArrayList arrayList = new ArrayList();
        GoodsInfo goodsInfo = this.goodsInfo;
        if (goodsInfo != null && (coverUrlExtendVos = goodsInfo.getCoverUrlExtendVos()) != null) {
            for (CoverUrlExtendInfo coverUrlExtendInfo : coverUrlExtendVos) {
                arrayList.add(ImageUrlHelper.Companion.resolve(coverUrlExtendInfo.getBig()));
            }
        }
        PosterPagerAdapter posterPagerAdapter = this.posterAdapter;
        if (posterPagerAdapter != null) {
            posterPagerAdapter.setImages(arrayList);
        }
        PosterPagerAdapter posterPagerAdapter2 = this.posterAdapter;
        if (posterPagerAdapter2 != null) {
            posterPagerAdapter2.notifyDataSetChanged();
        }
        int size = arrayList.size();
        if (size > 1) {
            ViewUtils liveViewHelper = ViewUtils.INSTANCE;
            TextView textView = (TextView) findCachedView(R.id.mTvPosterPage);
            Intrinsics.checkNotNullExpressionValue(textView, "mTvPosterPage");
            liveViewHelper.visible(textView);
            ((TextView) findCachedView(R.id.mTvPosterPage)).setText("1/" + size);
            return;
        }
        ViewUtils liveViewHelper2 = ViewUtils.INSTANCE;
        TextView textView2 = (TextView) findCachedView(R.id.mTvPosterPage);
        Intrinsics.checkNotNullExpressionValue(textView2, "mTvPosterPage");
        liveViewHelper2.gone(textView2);
    }

    /**
     * A new dialog is built for each spec result, with this activity as its select listener.
     */
    public final void showSpecDialog(GoodsSpecData goodsSpecData) {
        SpecSelectDialog specSelectDialog = new SpecSelectDialog(this);
        specSelectDialog.setOnSpecSelectListener(this);
        specSelectDialog.setSpecData(goodsSpecData);
        specSelectDialog.show();
    }

    /**
     * Passes the goods' online flag, post-sale type and goods type; each is null while goods info
     * is not loaded.
     */
    public final void showAssureDialog() {
        GoodsStatusDialog goodsStatusDialog = new GoodsStatusDialog(this);
        GoodsInfo goodsInfo = this.goodsInfo;
        goodsStatusDialog.setOnlineFlag(goodsInfo != null ? Integer.valueOf(goodsInfo.getOnlineFlag()) : null);
        GoodsInfo goodsInfo2 = this.goodsInfo;
        goodsStatusDialog.setPostSaleType(goodsInfo2 != null ? Integer.valueOf(goodsInfo2.getPostSaleType()) : null);
        GoodsInfo goodsInfo3 = this.goodsInfo;
        goodsStatusDialog.setGoodsType(goodsInfo3 != null ? Integer.valueOf(goodsInfo3.getGoodsType()) : null);
        goodsStatusDialog.show();
    }

    /**
     * A null data or tip becomes an empty string, so the tip is shown only for non-empty text.
     * bindCouponList later writes to or hides the same tip views.
     */
    public final void showAutoClaimTip(BaseReq<AutoClaimCouponData> baseReq) {
        Intrinsics.checkNotNullParameter(baseReq, "data");
        AutoClaimCouponData data = baseReq.getData();
        String showTip = data != null ? data.getShowTip() : null;
        if (showTip == null) {
            showTip = "";
        }
        if (TextUtils.isEmpty(showTip)) {
            ViewUtils liveViewHelper = ViewUtils.INSTANCE;
            ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.mClCouponTip);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "mClCouponTip");
            liveViewHelper.gone(constraintLayout);
        } else {
            ViewUtils liveViewHelper2 = ViewUtils.INSTANCE;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) findCachedView(R.id.mClCouponTip);
            Intrinsics.checkNotNullExpressionValue(constraintLayout2, "mClCouponTip");
            liveViewHelper2.visible(constraintLayout2);
            ((TextView) findCachedView(R.id.mTvCouponTip)).setText(showTip);
        }
    }

    // true when no spec of the goods has any stock left
    public final boolean isSoldOut() {
        // Also true when goods info or its spec list is null or empty. For example, stocks 0, 0, 2
        // give false, and stocks 0, 0 give true.
        GoodsInfo goodsInfo = this.goodsInfo;
        boolean soldOut = true;
        if (goodsInfo != null) {
            List<GoodsSpecInfo> specVos = goodsInfo.getSpecVos();
            if (specVos != null) {
                for (GoodsSpecInfo goodsSpecInfo : specVos) {
                    if (goodsSpecInfo.getAvailableNum() > 0) {
                        soldOut = false;
                    }
                }
            }
        }
        return soldOut;
    }

    /**
     * With at least one coupon it shows the list, header and divider. The tip is shown only when
     * some spec has stock, and its text comes from the first coupon. With no coupons every coupon
     * view, the tip included, is marked gone. The adapter gets the data last in both cases.
     */
    public final void bindCouponList(BaseReq<List<CouponInfo>> baseReq) {
        Intrinsics.checkNotNullParameter(baseReq, "data");
        // Before goods info exists the sold-out check sees no specs, so the response is parked for
        // bindGoodsInfo to replay. Binding still goes on now, with isSoldOut reporting sold out.
        if (this.goodsInfo == null) {
            this.pendingCouponList = baseReq;
        }
        List<CouponInfo> data = baseReq.getData();
        if ((data != null ? data.size() : 0) > 0) {
            ViewUtils liveViewHelper = ViewUtils.INSTANCE;
            RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.mRvCoupon);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "mRvCoupon");
            liveViewHelper.visible(recyclerView);
            TextView textView = (TextView) findCachedView(R.id.mTvCoupon);
            Intrinsics.checkNotNullExpressionValue(textView, "mTvCoupon");
            liveViewHelper.visible(textView);
            View centerLine = findCachedView(R.id.mCouponCenterLine);
            Intrinsics.checkNotNullExpressionValue(centerLine, "mCouponCenterLine");
            liveViewHelper.visible(centerLine);
            if (isSoldOut()) {
                ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.mClCouponTip);
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "mClCouponTip");
                liveViewHelper.gone(constraintLayout);
            } else {
                ConstraintLayout constraintLayout2 = (ConstraintLayout) findCachedView(R.id.mClCouponTip);
                Intrinsics.checkNotNullExpressionValue(constraintLayout2, "mClCouponTip");
                liveViewHelper.visible(constraintLayout2);
                List<CouponInfo> data2 = baseReq.getData();
                CouponInfo topCoupon = data2 != null ? CollectionsKt.firstOrNull(data2) : null;
                ResourceUtils dimenUtils = ResourceUtils.INSTANCE;
                // Size and color applied by SpanUtils.highlight to the highlighted words in each
                // tip variant below.
                int textSize = dimenUtils.getDimension(com.victor.screen.match.library.R.dimen.dp_24);
                int textColor = dimenUtils.getColor(R.color.color_FF1F00);
                Integer discountMethod = topCoupon != null ? topCoupon.getDiscountMethod() : null;
                // Method 1 is a threshold discount, with amounts stored in hundredths: fullAmount
                // 10000 and fullDiscountAmount 2000 become 100.0 and 20.0, formatted with two
                // decimals. "点击领券" and the discount text are highlighted. Any method other than 1,
                // 2 or 3 leaves the previous tip text in place.
                if (discountMethod != null && discountMethod.intValue() == 1) {
                    PriceFormatter priceFormatter = PriceFormatter.INSTANCE;
                    String fullAmount = priceFormatter.formatDecimal(topCoupon.getFullAmount() / 100.0d, 2);
                    String discountAmount = priceFormatter.formatDecimal(topCoupon.getFullDiscountAmount() / 100.0d, 2) + "元";
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add("点击领券");
                    arrayList.add(discountAmount);
                    String content = "优惠提醒：商品限时优惠，点击领券满" + fullAmount + "元减" + discountAmount;
                    SpannableString spannable = SpanUtils.INSTANCE.highlight(content, arrayList, textSize, textColor);
                    ((TextView) findCachedView(R.id.mTvCouponTip)).setText(spannable);
                } else if (discountMethod != null && discountMethod.intValue() == 2) {
                    // Method 2 is a flat saving: directDiscountAmount 500 becomes 5.0, is
                    // formatted with two decimals and gets "元" appended.
                    String discountAmount = PriceFormatter.INSTANCE.formatDecimal(topCoupon.getDirectDiscountAmount() / 100.0d, 2) + "元";
                    ArrayList<String> arrayList2 = new ArrayList<>();
                    arrayList2.add("点击领券");
                    arrayList2.add(discountAmount);
                    String content = "优惠提醒：商品限时优惠，点击领券立省" + discountAmount;
                    SpannableString spannable = SpanUtils.INSTANCE.highlight(content, arrayList2, textSize, textColor);
                    ((TextView) findCachedView(R.id.mTvCouponTip)).setText(spannable);
                } else if (discountMethod != null && discountMethod.intValue() == 3) {
                    // Method 3 appends "折" to the coupon's discount text as given, e.g. "8.5"
                    // becomes "8.5折"; null content gives just "折".
                    String discountContent = topCoupon.getDiscountContent();
                    if (discountContent == null) {
                        discountContent = "";
                    }
                    String discount = discountContent + "折";
                    ArrayList<String> arrayList3 = new ArrayList<>();
                    arrayList3.add("点击领券");
                    arrayList3.add(discount);
                    String content = "优惠提醒：商品限时优惠，点击领券立享" + discount;
                    SpannableString spannable = SpanUtils.INSTANCE.highlight(content, arrayList3, textSize, textColor);
                    ((TextView) findCachedView(R.id.mTvCouponTip)).setText(spannable);
                }
            }
        } else {
            ViewUtils liveViewHelper2 = ViewUtils.INSTANCE;
            RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.mRvCoupon);
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "mRvCoupon");
            liveViewHelper2.gone(recyclerView2);
            TextView textView5 = (TextView) findCachedView(R.id.mTvCoupon);
            Intrinsics.checkNotNullExpressionValue(textView5, "mTvCoupon");
            liveViewHelper2.gone(textView5);
            View centerLine2 = findCachedView(R.id.mCouponCenterLine);
            Intrinsics.checkNotNullExpressionValue(centerLine2, "mCouponCenterLine");
            liveViewHelper2.gone(centerLine2);
            ConstraintLayout constraintLayout3 = (ConstraintLayout) findCachedView(R.id.mClCouponTip);
            Intrinsics.checkNotNullExpressionValue(constraintLayout3, "mClCouponTip");
            liveViewHelper2.gone(constraintLayout3);
        }
        // Receives the raw data list, which may be null or empty.
        CouponAdapter couponAdapter = this.couponAdapter;
        if (couponAdapter != null) {
            couponAdapter.refreshItems(baseReq.getData());
        }
    }

    /**
     * Orders the dialog list as unclaimed coupons, then one blank CouponInfo, then expired ones.
     * For example, 2 unclaimed and 1 expired give 4 entries; with no expired coupons no blank
     * entry is added.
     */
    public final void showCourseCoupons(BaseReq<CourseCouponData> baseReq) {
        Intrinsics.checkNotNullParameter(baseReq, "data");
        ArrayList<CouponInfo> arrayList = new ArrayList<>();
        CourseCouponData data = baseReq.getData();
        if (data != null) {
            List<CouponInfo> notClaimNotUseList = data.getNotClaimNotUseList();
            if (notClaimNotUseList != null) {
                arrayList.addAll(notClaimNotUseList);
            }
        }
        CourseCouponData data2 = baseReq.getData();
        List<CouponInfo> clamiedExpireList = data2 != null ? data2.getClamiedExpireList() : null;
        int size = clamiedExpireList != null ? clamiedExpireList.size() : 0;
        // an empty entry separates the claimable coupons from the expired ones
        if (size > 0) {
            arrayList.add(new CouponInfo());
        }
        CourseCouponData data3 = baseReq.getData();
        if (data3 != null) {
            List<CouponInfo> expiredList = data3.getClamiedExpireList();
            if (expiredList != null) {
                for (CouponInfo couponInfo : expiredList) {
                    // Overwrites whatever claim status each expired coupon arrived with.
                    couponInfo.setClaimStatus(3);
                    arrayList.add(couponInfo);
                }
            }
        }
        showCouponSelectDialog(arrayList);
    }

    /**
     * Tenant and goods id come from the loaded goods info and are null before it loads. A pick in
     * the dialog is stored through setSelectedCoupon. The dialog is shown under the tag
     * "mCourseCouponSelectDlg".
     */
    public final void showCouponSelectDialog(List<CouponInfo> couponList) {
        Intrinsics.checkNotNullParameter(couponList, "couponList");
        CouponSelectDialog couponSelectDialog = new CouponSelectDialog();
        couponSelectDialog.setCouponList(couponList);
        GoodsInfo goodsInfo = this.goodsInfo;
        CourseTenantInfo tenantVO = goodsInfo != null ? goodsInfo.getTenantVO() : null;
        couponSelectDialog.setTenantId(tenantVO != null ? tenantVO.getTenantId() : null);
        GoodsInfo goodsInfo2 = this.goodsInfo;
        couponSelectDialog.setGoodsId(goodsInfo2 != null ? goodsInfo2.getGoodsId() : null);
        couponSelectDialog.setOnCouponSelectListener(new CouponSelectListener() {
            @Override
            public void onCouponSelected(CouponInfo couponInfo) {
                OfflineCourseUnPlayDetailActivity.this.setSelectedCoupon(couponInfo);
            }
        });
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        couponSelectDialog.show(supportFragmentManager, "mCourseCouponSelectDlg");
    }

    /**
     * Returns without a request for an empty or null goods id, which is what the buy button passes
     * before goods info loads. The loading dialog is dismissed by onGoodsSpecResult, the only
     * observer on the order view model.
     */
    public final void submitOrder(Long l, String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.show();
        }
        getOrderViewModel().createOrder(l, str);
    }

    /**
     * Both URLs are checked before the share type is looked at, so copying the link also needs a
     * poster URL. Type 4 copies the jump URL and stops. Any other type shows the loading dialog
     * and downloads the poster with this activity as the callback, continuing in onBitmapLoaded.
     */
    public final void sharePoster() {
        GoodsShareInfo goodsShareInfo = this.goodsShareInfo;
        String str = null;
        if (TextUtils.isEmpty(goodsShareInfo != null ? goodsShareInfo.getPosterUrl() : null)) {
            ToastUtils.INSTANCE.show("分享海报图片地址错误");
            return;
        }
        GoodsShareInfo goodsShareInfo2 = this.goodsShareInfo;
        if (TextUtils.isEmpty(goodsShareInfo2 != null ? goodsShareInfo2.getJumpUrl() : null)) {
            ToastUtils.INSTANCE.show("分享跳转地址错误");
            return;
        }
        if (this.shareType == 4) {
            ClipboardUtils clipboardHelper = ClipboardUtils.INSTANCE;
            GoodsShareInfo goodsShareInfo3 = this.goodsShareInfo;
            clipboardHelper.copy(this, "COPY_LINK_KEY", goodsShareInfo3 != null ? goodsShareInfo3.getJumpUrl() : null);
            ToastUtils.INSTANCE.show("已复制到剪贴板");
            return;
        }
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.show();
        }
        ImageUtils imageLoader = ImageUtils.Companion.getInstance();
        GoodsShareInfo goodsShareInfo4 = this.goodsShareInfo;
        if (goodsShareInfo4 != null) {
            str = goodsShareInfo4.getPosterUrl();
        }
        imageLoader.downloadBitmap(this, str, this);
    }

    /**
     * Sends the intent tenant id; the chat itself is opened by onQiyuShopResult.
     */
    public final void openCustomerService() {
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.show();
        }
        getQiyuViewModel().fetchQiyuShop(this.tenantId);
    }

    /**
     * Logged-out users get a GO_ONE_KEY_LOGIN event and no request. Otherwise the result arrives
     * in onShareInfoResult, which continues the share with the current shareType.
     */
    public final void requestShareInfo() {
        if (!App.Companion.get().isLogin()) {
            EventBus.post$default(EventBus.INSTANCE, "GO_ONE_KEY_LOGIN", null, 2, null);
            return;
        }
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.show();
        }
        CourseViewModel detailViewModel = getDetailViewModel();
        Long l = this.tenantId;
        String str = this.goodsId;
        if (str == null) {
            str = "";
        }
        detailViewModel.fetchShareInfo(l, str);
    }

    /**
     * Built once and reused. It reports share choices back to this activity, which sets shareType
     * and requests share info.
     */
    public final ShareDialog getShareDialog() {
        if (this.shareDialog == null) {
            this.shareDialog = new ShareDialog(this);
            this.shareDialog.setShareListener(this);
        }
        return this.shareDialog;
    }

    /**
     * Starts from the spec data's own sale price and replaces it with the price of a spec whose id
     * matches; if several match, the last one wins. No spec data gives 0. For example, default
     * 1000 with a matching spec at 800 returns 800.
     */
    public final int getSpecSalePrice(String str) {
        int salePrice;
        GoodsSpecData goodsSpecData = this.goodsSpec;
        if (goodsSpecData != null) {
            salePrice = goodsSpecData.getSalePrice();
        } else {
            salePrice = 0;
        }
        GoodsSpecData goodsSpecData2 = this.goodsSpec;
        if (goodsSpecData2 != null) {
            List<GoodsSpecInfo> specList = goodsSpecData2.getSpecList();
            if (specList != null) {
                for (GoodsSpecInfo goodsSpecInfo : specList) {
                    if (TextUtils.equals(str, goodsSpecInfo.getSpecId())) {
                        salePrice = goodsSpecInfo.getSalePrice();
                    }
                }
            }
        }
        return salePrice;
    }

    /**
     * Builds a one-sub-order order for the confirm screen from the loaded goods info, the spec
     * data and the chosen spec and quantity.
     */
    public final OrderDetailData buildOrderData(String goodsId, String specName, String specId, int num) {
        String contentUrl;
        Long l = null;
        GoodsInfo goodsInfo = this.goodsInfo;
        if (goodsInfo == null || (contentUrl = goodsInfo.getContentUrl()) == null) {
            contentUrl = "";
        }
        // only the first of several comma-separated cover urls is used
        String coverUrl = StringsKt.contains(contentUrl, ",", false) ? (String) StringsKt.split(contentUrl, new String[]{","}, false, 0).get(0) : contentUrl;
        CoverUrlExtendInfo coverUrlExtendInfo = new CoverUrlExtendInfo();
        coverUrlExtendInfo.setCentre(coverUrl);
        OrderDetailData orderDetailData = new OrderDetailData();
        int specSalePrice = getSpecSalePrice(specId);
        // The unit price times the quantity, e.g. 1990 × 3 = 5970, is used for both the goods
        // total and the payer total; the coupon discount below is fixed at 0.
        int totalFee = specSalePrice * num;
        orderDetailData.setGoodsTotalFee(totalFee);
        orderDetailData.setPayerTotal(totalFee);
        GoodsSpecData goodsSpecData = this.goodsSpec;
        // The order-level goods count comes from the spec data, while the sub-order count uses the
        // chosen num.
        orderDetailData.setGoodsNum(goodsSpecData != null ? goodsSpecData.getGoodsNum() : 0);
        ArrayList arrayList = new ArrayList();
        SubOrderInfo subOrderInfo = new SubOrderInfo();
        subOrderInfo.setCouponDiscountsFee(0);
        subOrderInfo.setCoverUrlExtendVo(coverUrlExtendInfo);
        GoodsInfo goodsInfo2 = this.goodsInfo;
        subOrderInfo.setGoodsName(goodsInfo2 != null ? goodsInfo2.getContentName() : null);
        subOrderInfo.setGoodsId(goodsId);
        subOrderInfo.setGoodsPrices(specSalePrice);
        subOrderInfo.setGoodsNum(num);
        GoodsSpecData goodsSpecData2 = this.goodsSpec;
        subOrderInfo.setGoodsMode(goodsSpecData2 != null ? goodsSpecData2.getOnlineFlag() : 0);
        subOrderInfo.setSpecName(specName);
        subOrderInfo.setSpecId(specId);
        GoodsInfo goodsInfo3 = this.goodsInfo;
        if (goodsInfo3 != null) {
            CourseTenantInfo tenantVO = goodsInfo3.getTenantVO();
            if (tenantVO != null) {
                l = tenantVO.getTenantId();
            }
        }
        subOrderInfo.setTenantId(l);
        arrayList.add(subOrderInfo);
        orderDetailData.setSubOrderVos(arrayList);
        return orderDetailData;
    }

    public final void setSelectedCoupon(CouponInfo couponInfo) {
        this.selectedCoupon = couponInfo;
    }

    @Override
    public void onClick(View view) {
        // A null view is ignored. Each id maps to one action, and unknown ids do nothing.
        if (view == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.mIvBack) {
            finish();
        } else if (id == R.id.mIvShare) {
            ShareDialog shareDialog = getShareDialog();
            if (shareDialog != null) {
                shareDialog.show();
            }
        } else if (id == R.id.mTvCustomerService) {
            UmengReporter.INSTANCE.onEvent(this, "Event_InfoCustomerServiceClick");
            openCustomerService();
        } else if (id == R.id.mTvAssure) {
            showAssureDialog();
        } else if (id == R.id.mTvCoupon || id == R.id.mClCouponTip) {
            // Coupon header and coupon tip both open the coupon dialog by fetching the course
            // coupon sets first.
            requestCourseDetail();
        } else if (id == R.id.mIvCouponTip) {
            ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.mClCouponTip);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "mClCouponTip");
            ViewUtils.INSTANCE.gone(constraintLayout);
        } else if (id == R.id.mTvBuy || id == R.id.mClSelectSpec) {
            // Buy and select-spec share one path; the tenant and goods id come from the loaded
            // goods info.
            GoodsInfo goodsInfo = this.goodsInfo;
            CourseTenantInfo tenantVO = goodsInfo != null ? goodsInfo.getTenantVO() : null;
            Long tenant = tenantVO != null ? tenantVO.getTenantId() : null;
            GoodsInfo goodsInfo2 = this.goodsInfo;
            submitOrder(tenant, goodsInfo2 != null ? goodsInfo2.getGoodsId() : null);
        } else if (id == R.id.mClTeacher) {
            // The single-lecturer card opens the first lecturer's detail page.
            GoodsInfo goodsInfo = this.goodsInfo;
            List<LecturerInfo> lecturers = goodsInfo != null ? goodsInfo.getLecturers() : null;
            LecturerInfo lecturerInfo = lecturers != null ? CollectionsKt.firstOrNull(lecturers) : null;
            String lecturerId = lecturerInfo != null ? lecturerInfo.getLecturerId() : null;
            GoodsInfo goodsInfo2 = this.goodsInfo;
            CourseTenantInfo tenantVO = goodsInfo2 != null ? goodsInfo2.getTenantVO() : null;
            AppRouter.INSTANCE.openLecturerDetail(this, lecturerId, tenantVO != null ? tenantVO.getTenantId() : null);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only views whose id is mClTeacher are handled. The route depends on sale type and order
        // number: sale type 0, or any non-empty order number, opens the lecturer home; otherwise,
        // for example sale type 1 with no order number, it opens the lecturer detail.
        if (view == null || view.getId() != com.soltador.lib.common.R.id.mClTeacher) {
            return;
        }
        GoodsInfo goodsInfo = this.goodsInfo;
        Integer saleType = goodsInfo != null ? goodsInfo.getSaleType() : null;
        GoodsInfo goodsInfo2 = this.goodsInfo;
        String orderNo = goodsInfo2 != null ? goodsInfo2.getOrderNo() : null;
        TeacherAdapter teacherAdapter = this.teacherAdapter;
        LecturerInfo item = teacherAdapter != null ? (LecturerInfo) teacherAdapter.getItem(position) : null;
        String lecturerId = item != null ? item.getLecturerId() : null;
        GoodsInfo goodsInfo3 = this.goodsInfo;
        CourseTenantInfo tenantVO = goodsInfo3 != null ? goodsInfo3.getTenantVO() : null;
        Long tenant = tenantVO != null ? tenantVO.getTenantId() : null;
        if ((saleType == null || saleType.intValue() != 0) && TextUtils.isEmpty(orderNo)) {
            AppRouter.INSTANCE.openLecturerDetail(this, lecturerId, tenant);
        } else {
            AppRouter.INSTANCE.openLecturerHome(this, lecturerId, tenant);
        }
    }

    @Override
    public void onPageSelected(int position) {
        PosterPagerAdapter posterPagerAdapter = this.posterAdapter;
        // The label shows the 1-based position over the page count, e.g. position 0 of 3 shows
        // "1/3"; it is marked gone with one page or none.
        if ((posterPagerAdapter != null ? posterPagerAdapter.getCount() : 0) > 1) {
            ViewUtils liveViewHelper = ViewUtils.INSTANCE;
            TextView textView = (TextView) findCachedView(R.id.mTvPosterPage);
            Intrinsics.checkNotNullExpressionValue(textView, "mTvPosterPage");
            liveViewHelper.visible(textView);
            PosterPagerAdapter posterPagerAdapter2 = this.posterAdapter;
            ((TextView) findCachedView(R.id.mTvPosterPage)).setText(new StringBuilder().append(position + 1).append('/').append(posterPagerAdapter2 != null ? Integer.valueOf(posterPagerAdapter2.getCount()) : null).toString());
        } else {
            ViewUtils liveViewHelper2 = ViewUtils.INSTANCE;
            TextView textView2 = (TextView) findCachedView(R.id.mTvPosterPage);
            Intrinsics.checkNotNullExpressionValue(textView2, "mTvPosterPage");
            liveViewHelper2.gone(textView2);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Pull-to-refresh only reloads the detail; the coupon list and auto-claim are not requested
     * again.
     */
    @Override
    public void onRefresh() {
        loadOfflineDetail();
    }

    @Override
    public void onResume() {
        // Forwards the lifecycle to the course web view so it resumes with the page; onPause and
        // onDestroy do the same for pause and teardown.
        super.onResume();
        ((ProgressWebView) findCachedView(R.id.mWbCourseDetail)).onWebResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((ProgressWebView) findCachedView(R.id.mWbCourseDetail)).onWebPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((ProgressWebView) findCachedView(R.id.mWbCourseDetail)).onWebDestroy();
        // The helper is released and cleared, so later onActivityResult or onBitmapLoaded calls
        // skip it through their null checks.
        ShareHelper shareHelper = this.shareHelper;
        if (shareHelper != null) {
            shareHelper.release();
        }
        this.shareHelper = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Hands activity results to ShareHelper while it still exists.
        super.onActivityResult(requestCode, resultCode, intent);
        ShareHelper shareHelper = this.shareHelper;
        if (shareHelper != null) {
            shareHelper.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // Ends the share chain. The loading dialog from sharePoster is dismissed first, and a null
        // bitmap is reported as a failed poster download.
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (bitmap == null) {
            ToastUtils.INSTANCE.show("分享海报下载失败");
            return;
        }
        Bitmap compressed = BitmapUtil.INSTANCE.compress(bitmap, 32);
        // The share card takes its cover, title, summary and link from the stored share info. The
        // compressed poster goes to ShareHelper as the image, and the share runs with the type
        // chosen earlier.
        ShareInfo shareInfo = new ShareInfo();
        GoodsShareInfo goodsShareInfo = this.goodsShareInfo;
        shareInfo.setCover(goodsShareInfo != null ? goodsShareInfo.getPosterUrl() : null);
        GoodsShareInfo goodsShareInfo2 = this.goodsShareInfo;
        shareInfo.setTitle(goodsShareInfo2 != null ? goodsShareInfo2.getTopic() : null);
        GoodsShareInfo goodsShareInfo3 = this.goodsShareInfo;
        shareInfo.setSummary(goodsShareInfo3 != null ? goodsShareInfo3.getDes() : null);
        GoodsShareInfo goodsShareInfo4 = this.goodsShareInfo;
        shareInfo.setUrl(goodsShareInfo4 != null ? goodsShareInfo4.getJumpUrl() : null);
        ShareHelper shareHelper = this.shareHelper;
        if (shareHelper != null) {
            shareHelper.setShareInfo(shareInfo);
        }
        ShareImage shareImage = new ShareImage();
        shareImage.setImage(compressed);
        ShareHelper shareHelper2 = this.shareHelper;
        if (shareHelper2 != null) {
            shareHelper2.setShareImage(shareImage);
        }
        ShareHelper shareHelper3 = this.shareHelper;
        if (shareHelper3 != null) {
            shareHelper3.share(this, this.shareType);
        }
    }

    @Override
    public void onBitmapPreview(Bitmap bitmap) {
    }

    @Override
    public void onShareFriends() {
        // Each share choice stores its type before the share info request, because sharePoster and
        // onBitmapLoaded read shareType only after the result returns.
        this.shareType = 2;
        requestShareInfo();
    }

    @Override
    public void onShareMoments() {
        this.shareType = 3;
        requestShareInfo();
    }

    @Override
    public void onCopyLink() {
        this.shareType = 4;
        requestShareInfo();
    }

    @Override
    public void onShareSuccess(int platform) {
    }

    @Override
    public void onShareFailed(int code, String msg) {
        // Share failures and load errors are both shown as a toast of the given message.
        ToastUtils.INSTANCE.show(msg);
    }

    @Override
    public void onLoadError(int code, String msg) {
        ToastUtils.INSTANCE.show(msg);
    }

    /**
     * A miss calls findViewById and caches only a non-null view, so an absent id is looked up
     * again on every call and returns null.
     */
    public View findCachedView(int i) {
        View findViewById;
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null && (findViewById = findViewById(i)) != null) {
            map.put(Integer.valueOf(i), findViewById);
            view = findViewById;
        }
        return view;
    }

    @Override
    public AppCompatActivity getHostActivity() {
        // Lets listeners and dialogs handed this activity reach it as an AppCompatActivity.
        return this;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Pull-to-refresh is enabled only at offset 0, where the app bar is fully expanded. Any
        // partial or full collapse disables it, so the pull gesture is not taken while the content
        // is scrolled.
        int totalScrollRange = appBarLayout != null ? appBarLayout.getTotalScrollRange() : 0;
        if (i == 0) {
            ((VpSwipeRefreshLayout) findCachedView(R.id.mSrlRefresh)).setEnabled(true);
        } else if (Math.abs(i) >= totalScrollRange) {
            ((VpSwipeRefreshLayout) findCachedView(R.id.mSrlRefresh)).setEnabled(false);
        } else {
            ((VpSwipeRefreshLayout) findCachedView(R.id.mSrlRefresh)).setEnabled(false);
        }
    }

    @Override
    public void onBuyNow(String goodsId, String specName, String specId, int num) {
        // The order is built and stored before the login check. Logged-out users get a
        // GO_ONE_KEY_LOGIN event; logged-in users get a freshly built copy passed to the confirm
        // order screen.
        this.orderData = buildOrderData(goodsId, specName, specId, num);
        if (!App.Companion.get().isLogin()) {
            EventBus.post$default(EventBus.INSTANCE, "GO_ONE_KEY_LOGIN", null, 2, null);
        } else {
            AppRouter.INSTANCE.toConfirmOrder(this, buildOrderData(goodsId, specName, specId, num));
        }
    }

    /**
     * Plain holder behind the static Companion field.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
