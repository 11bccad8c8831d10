/*
 * Hosts the detail screen for one course. It reads the goods id, online flag, sub-order id and
 * study-now flag from the launching intent, asks CourseVM for the online or offline detail, and
 * swaps in a fragment chosen by goods type, sale type, login state and purchase state. Results
 * arrive through LiveData observers registered in observeViewModels, so initViews runs first in
 * onCreate to create the loading dialog and observers before the first fetch. Event-bus channels
 * for payment, login, token expiry, reconnection and retry start the fetch again. Sharing runs in
 * this order: share request, poster download, bitmap callback, SharePresenter. A second chain
 * through HomeViewModel loads class-master WeChat data and drives the add-WeChat button and
 * dialog.
 */
package com.soltador.module.course.view.activity;

import app.auth.BaseDataSource;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelLazy;

import base.BaseFragment;

import callback.BitmapCallback;
import callback.ConfirmListener;
import callback.ImageListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltador.lib.common.app.App;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.common.view.widget.StateView;
import com.soltador.lib.coremodel.data.bean.ClassMasterWechatData;
import com.soltador.lib.coremodel.data.bean.ColumnInfo;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.GoodsShareInfo;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.OfflineVideoInfo;
import com.soltador.lib.coremodel.data.parm.AddWechatParm;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.lib.share.data.ShareImage;
import com.soltador.lib.share.data.ShareInfo;
import com.soltador.module.course.R;

import app.dialog.LoadingDialog;
import app.dialog.OutlineSelectDialog;
import app.dialog.ShareDialog;

import bus.EventBus;

import kotlin.ranges.IntRange;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;

import app.share2.SharePresenter;

import app.event.UmengReporter;

import app.share.ShareView;

import app.support.AppUtils;
import app.support.ViewModelFactories;

import app.util.AppRouter;
import app.util.BitmapUtil;
import app.util.ClipboardUtils;
import app.util.DebugLog;
import app.util.ImageUtils;
import app.util.ImmersiveUtils;
import app.util.ToastUtils;
import app.util.ViewUtils;

import course.videodetail.CourseDetailFragment;
import course.videodetail.CourseDetailFragment2;
import course.videodetail.GraphicDetailFragment;
import course.videodetail.OfflineCourseDetailFragment;
import course.videodetail.OfflineVideoPlayFragment;
import course.videodetail.VideoDetailFragment;

import app.viewmodel.CourseVM;
import com.soltador.lib.coremodel.viewmodel.HomeViewModel;

import app.course.dialog.CourseAddWeChatDialog;

import kotlin.jvm.internal.Reflection;

@Route(path = "/course/module/VideoDetailActivity")
public final class VideoDetailActivity extends BaseActivity implements ImageListener, ShareView, BitmapCallback, View.OnClickListener {

    /**
     * Both view models are resolved lazily on the first getValue. The activity's ViewModelStore is
     * only read once the activity is running, and the view models live in that store, so they
     * outlive configuration changes.
     */
    public final Lazy courseViewModel$delegate;
    public final Lazy homeViewModel$delegate;

    public static final Companion Companion = new Companion(null);

public static final class Companion {
    public Companion() {}

    public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    /**
     * 启动Activity函数
     * @param activity  启动Activity的activity
     * @param goodsId   课程ID
     * @param isOnline  是否线上
     * @param studyNow  立即学习标识
     */
    public final void start(AppCompatActivity activity, String goodsId, boolean isOnline, boolean studyNow) {

        Intent intent = new Intent(activity, VideoDetailActivity.class);
        // CLEAR_TOP clears activities above an existing instance of this screen in the task. When
        // that instance is reused, the new extras reach it through onNewIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("INTENT_DATA_KEY", goodsId);
        // The flag is inverted: online is stored as 0 and offline as 1. For example, start(a,
        // "g1", true, false) stores 0, and initData then takes the fetchOnlineDetail path.
        intent.putExtra("ONLINE_FLAG_KEY", isOnline ? 0 : 1);
        intent.putExtra("STUDY_NOW_KEY", studyNow);
        activity.startActivity(intent);
    }
}


    public LoadingDialog loadingDialog;
    public SharePresenter sharePresenter;

    //当前加载显示的fragment
    public BaseFragment currentFragment;

    //商品Id
    public String goodsId;

    //1 线下, 0 线上
    public int onlineFlag;

    //子订单ID
    public long subOrderId;

    public GoodsInfo goodsInfo;

    //立即学习标识
    public boolean studyNow;

    public GoodsShareInfo goodsShareInfo;

    public ClassMasterWechatData classMasterWechatData;
    public CourseAddWeChatDialog addWeChatDialog;
    public ShareDialog shareDialog;
    public OutlineSelectDialog playListDialog;

    /**
     * Caches views found by findCachedView, keyed by view id.
     */
    public Map<Integer, View> viewCache;

    //分享类型
    public int shareType;

    public VideoDetailActivity() {
        super();
        viewCache = new LinkedHashMap<>();

        // The store provider hands ViewModelLazy the activity's store. The lambda builds the
        // factory only when the view model is first created.
        courseViewModel$delegate = new ViewModelLazy<>(
                Reflection.getOrCreateKotlinClass(CourseVM.class),
                new CourseViewModelStoreProvider(this),
                () -> ViewModelFactories.INSTANCE.provideCourseVMFactory(VideoDetailActivity.this)
        );

        homeViewModel$delegate = new ViewModelLazy<>(
                Reflection.getOrCreateKotlinClass(HomeViewModel.class),
                new WechatViewModelStoreProvider(this),
                () -> ViewModelFactories.INSTANCE.provideHomeVMFactory(VideoDetailActivity.this)
        );

        // Defaults to 2, the value onShareWechat also sets, so a share started before any dialog
        // choice uses that type.
        shareType = 2;
    }

    public final HomeViewModel getHomeViewModel() {
        return (HomeViewModel) homeViewModel$delegate.getValue();
    }

    public final ClassMasterWechatData getClassMasterWechatData() {
        return classMasterWechatData;
    }

    /**
     * The dialog is built on first request and reused afterwards. The activity itself is its
     * listener.
     */
    public final ShareDialog getShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
            shareDialog.setListener(this);
        }
        return shareDialog;
    }

    /**
     * 初始化获取参数
     */
    public final void initData(Intent intent) {

        // A null intent leaves goodsId null and every flag at its default, including onlineFlag 0,
        // which selects the online fetch. subOrderId is never set by Companion.start, so launches
        // through it fetch with 0.
        this.goodsId = intent != null ? intent.getStringExtra("INTENT_DATA_KEY") : null;
        this.onlineFlag = intent != null ? intent.getIntExtra("ONLINE_FLAG_KEY", 0) : 0;
        this.subOrderId = intent != null ? intent.getLongExtra("SUB_ORDER_ID_KEY", 0L) : 0L;
        this.studyNow = intent != null ? intent.getBooleanExtra("STUDY_NOW_KEY", false) : false;

        DebugLog.INSTANCE.logInfo(getTAG(), "initData()......goodsId = " + goodsId);
        DebugLog.INSTANCE.logInfo(getTAG(), "initData()......onlineFlag = " + onlineFlag);

        // Every call fetches again. Because onNewIntent, CONNECTED and RETRY all come through
        // here, each of them reloads the whole detail.
        fetchCourseDetail();
    }

    public final void initViews() {

        // Must exist before initData runs, because fetchCourseDetail only shows the dialog when it
        // is non-null.
        loadingDialog = new LoadingDialog(this);

        sharePresenter = new SharePresenter();
        sharePresenter.attachView(this);

        // Observers are bound to this activity's lifecycle, so they deliver results only while it
        // is at least started.
        observeViewModels();

        registerPayEvents();

        registerConnectionEvents();

        ((ImageView) findCachedView(R.id.mIvAddWeChat)).setOnClickListener(this);
    }

    /**
     * 添加老师微信
     */
    public final void addWeChat(String cId) {

        // Does nothing, with no login prompt, when logged out. The loading dialog is dismissed by
        // the getWechatResult observer.
        if (!App.Companion.getInstance().isLoggedIn()) return;

        if (loadingDialog != null) {
            loadingDialog.show();
        }

        AddWechatParm parm = new AddWechatParm();
        parm.setClueId(cId);

        getHomeViewModel().fetchAddWechat(parm);

    }

    /**
     * 获取微信，好友助教接口和是否展示微信图标，已登陆调用
     */
    public final void fetchClassMasterWechat() {

        // Sale type 0 marks a free course. A null sale type counts as paid here and in every other
        // check in this class.
        Integer saleType = null;
        String orderNo = "";
        if (goodsInfo != null) saleType = goodsInfo.getSaleType();
        if (goodsInfo != null) orderNo = goodsInfo.getOrderNo();

        // Requests the data only when logged in, the course is paid, and the detail carries an
        // order number. The same conditions gate the button in updateAddWeChatVisibility. For
        // example, saleType 1 with orderNo "A1" fetches; saleType 0 or an empty orderNo does
        // nothing.
        if (App.Companion.getInstance().isLoggedIn() && (saleType == null || saleType != 0)
                && !TextUtils.isEmpty(orderNo)) {

            HomeViewModel homeVM = getHomeViewModel();

            String goodsId = null;
            if (goodsInfo != null) goodsId = goodsInfo.getGoodsId();

            // Re-read so the request passes the raw value, null when there is no goodsInfo, rather
            // than the empty-string default.
            orderNo = null;
            if (goodsInfo != null) orderNo = goodsInfo.getOrderNo();

            Long subOrderId = null;
            if (goodsInfo != null) subOrderId = goodsInfo.getSubOrderId();

            homeVM.fetchClassMasterWechat(goodsId, orderNo, subOrderId);
        }
    }

    /**
     * 加载课程详情数据
     */
    public final void fetchCourseDetail() {

        if (loadingDialog != null) {
            loadingDialog.show();
        }

        // Results land in two separate LiveData streams, and only the online observer goes on to
        // fetchClassMasterWechat.
        if (onlineFlag == 0) {
            getCourseViewModel().fetchOnlineDetail(goodsId);
        } else {
            getCourseViewModel().fetchOfflineDetail(goodsId, subOrderId);
        }
    }

    /**
     * 分享课程
     */
    public final void requestCourseShare() {

        // Logged-out users are sent to one-key login, and the share request is dropped rather than
        // queued.
        if (!App.Companion.getInstance().isLoggedIn()) {
            EventBus.post(EventBus.INSTANCE, "GO_ONE_KEY_LOGIN", null, 2, null);
            return;
        }

        if (loadingDialog != null) {
            loadingDialog.show();
        }

        // Sends an empty id when no detail has loaded yet. The reply comes back through the
        // getGoodsShare observer, which stores goodsShareInfo and calls shareGoodsPoster.
        getCourseViewModel().courseShare((goodsInfo != null && goodsInfo.getGoodsId() != null) ? goodsInfo.getGoodsId() : "");
    }

    public final void setStudyNow(boolean studyNow) {
        this.studyNow = studyNow;
    }

    /** A detail page hands over to the player or the bought view once the course is owned. */
    public final void openVideo(BaseFragment fragment) {
        showFragment(fragment);
    }

    /**
     * The course outline as a play list for the player's list button; picking a chapter switches
     * the player to it. Built once, refreshed from the current goods on every call.
     */
    public final Dialog getPlayListDialog() {
        if (playListDialog == null) {
            playListDialog = new OutlineSelectDialog(this);
            // A pick only takes effect while the player fragment is showing. The index is the
            // chapter's position in the current goods' column list; a chapter that is not found
            // gives indexOf -1, which Math.max turns into 0.
            playListDialog.setListener(column -> {
                if (currentFragment instanceof VideoDetailFragment) {
                    List<ColumnInfo> columns = goodsInfo != null ? goodsInfo.getColumnParentVos() : null;
                    ((VideoDetailFragment) currentFragment).switchColumn(column, columns != null ? Math.max(0, columns.indexOf(column)) : 0);
                }
            });
        }
        // Columns are read from goodsInfo at call time, so a reload after payment shows the new
        // list the next time the dialog is opened.
        playListDialog.setColumns(goodsInfo != null ? goodsInfo.getColumnParentVos() : null);
        playListDialog.setPlayable(true);
        return playListDialog;
    }

    /** After a payment the next detail load is treated as study-now. */
    public final void setPurchased(boolean purchased) {
        // Only sets the flag, which showCourseDetailData reads on the next detail result.
        setStudyNow(purchased);
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {

        // Closes the dialog that shareGoodsPoster opened before the poster download.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        // A null bitmap means the poster download failed, so the share stops here with a toast.
        if (bitmap == null) {
            ToastUtils.instance.showToast("分享海报下载失败");
            return;
        }

        // The downloaded poster is compressed to the size 32 taken by compressToSize before it is
        // attached as the share image.
        Bitmap shareBitmap = BitmapUtil.instance.compressToSize(bitmap, 32);

        // Text fields come from the last share response; the cover URL is the same poster URL that
        // was downloaded.
        ShareInfo info = new ShareInfo();
        info.setCover(goodsShareInfo != null ? goodsShareInfo.getPosterUrl() : null);
        info.setTitle(goodsShareInfo != null ? goodsShareInfo.getTopic() : null);
        info.setSummary(goodsShareInfo != null ? goodsShareInfo.getDes() : null);
        info.setUrl(goodsShareInfo != null ? goodsShareInfo.getJumpUrl() : null);
        if (sharePresenter != null) {
            sharePresenter.setShareInfo(info);
        }

        ShareImage image = new ShareImage();
        image.setImage(shareBitmap);

        if (sharePresenter != null){
            sharePresenter.setShareImage(image);
        }
        if (sharePresenter != null) {
            // The chosen shareType (2, 3 or 4, set by the share callbacks) selects the share
            // target. Results return through showSuccess, showFailure and showCancel.
            sharePresenter.share(this, shareType);
        }
    }

    /**
     * 选择课程分享图形
     */
    public final void shareGoodsPoster() {

        // Both URLs are checked before any branch, so a missing jump URL blocks copy-link as well
        // as poster sharing.
        if (TextUtils.isEmpty(goodsShareInfo != null ? goodsShareInfo.getPosterUrl() : null)) {
            ToastUtils.instance.showToast("分享海报图片地址错误");
            return;
        }

        if (TextUtils.isEmpty(goodsShareInfo != null ? goodsShareInfo.getJumpUrl() : null)) {
            ToastUtils.instance.showToast("分享跳转地址错误");
            return;
        }

        // Copy-link (type 4) needs no poster: it copies the jump URL and finishes without showing
        // the loading dialog.
        if (shareType == 4) {
            ClipboardUtils.instance.copyText(this, "COPY_LINK_KEY", goodsShareInfo != null ? goodsShareInfo.getJumpUrl() : null);
            ToastUtils.instance.showToast("已复制到剪贴板");
            return;
        } else {

            if (loadingDialog != null) {
                loadingDialog.show();
            }

            // The activity is the BitmapCallback, so the downloaded poster arrives in
            // onBitmapReady.
            ImageUtils.Companion.getLazyInstance().loadIntoCallback(this,
                    goodsShareInfo != null ? goodsShareInfo.getPosterUrl() : null, this);
        }
    }


    /**
     * 更新微信按钮显示
     */
    public final void updateAddWeChatVisibility(boolean data) {

        Integer saleType = null;
        String orderNo = "";

        if (goodsInfo != null) saleType = goodsInfo.getSaleType();
        if (goodsInfo != null) orderNo = goodsInfo.getOrderNo();

        // A false flag or a logged-out user hides the button whatever the order state. Otherwise
        // it is shown only for a paid course with an order number.
        if (data && App.Companion.getInstance().isLoggedIn()) {
            if ((saleType == null || saleType != 0)
                    && !TextUtils.isEmpty(orderNo)) {
                ViewUtils.INSTANCE.show((ImageView) findCachedView(R.id.mIvAddWeChat));
            } else {
                ViewUtils.INSTANCE.hide((ImageView) findCachedView(R.id.mIvAddWeChat));
            }
        } else {
            ViewUtils.INSTANCE.hide((ImageView) findCachedView(R.id.mIvAddWeChat));
        }
    }

    /**
     * 跳转到微信
     */
    public final void handleWeChatResult(BaseReq<String> data) {

        // A null id is handled like an empty one: toast and stop, with no attempt to open WeChat.
        String wechatId = data.getData();
        if (wechatId == null) wechatId = "";
        if (TextUtils.isEmpty(wechatId)) {
            ToastUtils.instance.showToast("数据错误，无法添加企业微信");
            return;
        }

        AppUtils.INSTANCE.openWeChatProfile(this, wechatId);
    }

    @Override
    public void onShareWechat() {
        // Each share callback sets shareType before starting the request, because shareGoodsPoster
        // and onBitmapReady read the field later, once the response arrives.
        shareType = 2;
        requestCourseShare();
    }

    /**
     * 处理添加微信的情况
     */
    public final void handleClassMasterWechat(BaseReq<ClassMasterWechatData> data) {

        // Stored even when null, so the dialog's confirm later finds no clue id and shows the
        // error toast.
        classMasterWechatData = data.getData();

        boolean isShow = data.getData() != null ? data.getData().getShow() : false;

        updateAddWeChatVisibility(isShow);

        // A show flag opens the dialog at once as well as revealing the button. The button's
        // onClick reopens the same dialog.
        if (isShow) showAddWeChatDialog();
    }

    /**
     * 展示添加微信弹窗
     */
    public final void showAddWeChatDialog() {
        // Built once and reused, so the confirm listener reads classMasterWechatData at click time
        // and sees the latest result.
        if (addWeChatDialog == null) {
            addWeChatDialog = new CourseAddWeChatDialog(this);
            addWeChatDialog.setListener(new ConfirmListener() {
                @Override
                public void onCancel() {}

                @Override
                public void onConfirm() {
                    // An empty or missing clue id stops here, so addWeChat is never called without
                    // one.
                    String clueId = classMasterWechatData != null ?
                            classMasterWechatData.getClueId() : null;

                    if (clueId == null) clueId = "";
                    if (TextUtils.isEmpty(clueId)) {
                        ToastUtils.instance.showToast("数据错误，无法添加企业微信");
                        return;
                    }

                    addWeChat(clueId);
                }
            });
        }
        if (addWeChatDialog != null) addWeChatDialog.show();
    }

    /**
     * 展示数据
     */
    public final void showCourseDetailData(BaseReq<GoodsInfo> data) {

        //商品类型
        Integer goodsType = null;
        //销售方式类型
        Integer saleType = null;
        //订单号
        String subOrderNo = "";
        //立即学习且已有订单
        boolean studyNowFlag = false;

        DebugLog.INSTANCE.logInfo(getTAG(), "showCourseDetailData()......");

        // Replaces the cached detail before routing. The play-list dialog, share request and
        // WeChat checks all read this field afterwards.
        goodsInfo = data.getData();

        if (data.getData() != null) saleType = data.getData().getSaleType();
        if (data.getData() != null) subOrderNo = data.getData().getOrderNo();
        // Study-now counts only when an order number exists. For example, studyNow true with
        // orderNo "" leaves studyNowFlag false, so a paid course still opens its detail page
        // rather than the player.
        if (studyNow && !TextUtils.isEmpty(subOrderNo)) studyNowFlag = true;
        else studyNowFlag = false;

        //商品ID为空时交由路由处理
        if (TextUtils.isEmpty(data.getData() != null ? data.getData().getGoodsId() : null)) {
            // Reporting does not return here; fragment selection below still runs with the same
            // data.
            UmengReporter.INSTANCE.reportGoodsDetailError(this, onlineFlag, goodsId, subOrderId, data);
        }

        // A null detail leaves goodsType null and falls through to the unknown-type branch.
        if (data.getData() != null) goodsType = data.getData().getGoodsType();

        // Type 0 always opens the graphic page, whatever the login, sale or purchase state.
        if (goodsType != null && goodsType == 0) {

            DebugLog.INSTANCE.logInfo(getTAG(), "showCourseDetailData()......图片");

            setTitleBarVisible(true);

            showFragment(GraphicDetailFragment.Companion.newInstance(data.getData()));

        } else if (goodsType != null && new IntRange(1, 4).contains(goodsType)) { //1,音频;2,视频;3,专栏;4,大专栏

            DebugLog.INSTANCE.logInfo(getTAG(), "showCourseDetailData()......1,音频;2,视频;3,专栏;4,大专栏");

            // 如果用户是登录狀態
            if (App.Companion.getInstance().isLoggedIn()) {
                // Logged in: the player opens for a free course or a study-now order; any other
                // case goes to the online or offline detail page, chosen by onlineFlag.
                DebugLog.INSTANCE.logInfo(getTAG(), "showCourseDetailData()......已登录");

                // 非免费且未立即学习的情况
                if ((saleType == null || saleType != 0) && !studyNowFlag) {

                    DebugLog.INSTANCE.logInfo(getTAG(), "showCourseDetailData()......未购买");

                    if (onlineFlag == 0) {
                        DebugLog.INSTANCE.logInfo(getTAG(), "showCourseDetailData()......OnlineCourseDetailFragment");

                        // 跳转到课程详情页
                        setTitleBarVisible(true);
                        showFragment(CourseDetailFragment2.Companion.newInstance(data.getData(), goodsId));
                    } else {
                        DebugLog.INSTANCE.logInfo(getTAG(), "showCourseDetailData()......OfflineCourseDetailFragment");
                        setTitleBarVisible(true);
                        showFragment(OfflineCourseDetailFragment.Companion.newInstance(data.getData()));
                    }
                } else {

                    DebugLog.INSTANCE.logInfo(getTAG(), "showCourseDetailData()......VideoPlayDetailFragment");

                    // The player fragment runs without the activity title bar, which every detail
                    // page shows.
                    setTitleBarVisible(false);
                    showFragment(VideoDetailFragment.Companion.newInstance(data.getData(), goodsId));
                }
            } else { // 用户是未登录狀態
                DebugLog.INSTANCE.logInfo(getTAG(), "showCourseDetailData()......未登录");
                // Logged out, studyNowFlag is ignored: a paid course opens its detail page and
                // only a free one opens the player. For example, goodsType 2, saleType 1, logged
                // out gives CourseDetailFragment2 for onlineFlag 0.
                if (saleType == null || saleType != 0) {
                    DebugLog.INSTANCE.logInfo(getTAG(), "showCourseDetailData()......付费");
                    if (onlineFlag == 0) {
                        DebugLog.INSTANCE.logInfo(getTAG(), "showCourseDetailData()......OnlineCourseDetailFragment");

                        // 跳转到课程详情页
                        setTitleBarVisible(true);
                        showFragment(CourseDetailFragment2.Companion.newInstance(data.getData(), goodsId));
                    } else {
                        DebugLog.INSTANCE.logInfo(getTAG(), "showCourseDetailData()......OfflineCourseDetailFragment");
                        setTitleBarVisible(true);
                        showFragment(OfflineCourseDetailFragment.Companion.newInstance(data.getData()));
                    }
                } else {

                    DebugLog.INSTANCE.logInfo(getTAG(), "showCourseDetailData()......VideoPlayDetailFragment");

                    setTitleBarVisible(false);
                    showFragment(VideoDetailFragment.Companion.newInstance(data.getData(), goodsId));
                }
            }
        } else if (goodsType != null && goodsType == 5) { // 线下课程

            DebugLog.INSTANCE.logInfo(getTAG(), "showCourseDetailData()......线下课程");

            setTitleBarVisible(true);

            // Type 5 ignores login state and onlineFlag. Paid and not study-now opens the offline
            // detail page; free or study-now is routed by the video list below.
            if ((saleType == null || saleType != 0) && !studyNowFlag) { // 未购买,跳转到课程详情页
                DebugLog.INSTANCE.logInfo(getTAG(), "showCourseDetailData()......OfflineCourseDetailFragment");

                showFragment(OfflineCourseDetailFragment.Companion.newInstance(data.getData()));
            } else { // 免费或已购买

                DebugLog.INSTANCE.logInfo(getTAG(), "showCourseDetailData()......免费或已购");

                //判断课程中是否有视频
                List<OfflineVideoInfo> videoVos = null;
                // A missing video list counts as zero videos and opens the non-playing page.
                int count = 0;
                if (goodsInfo != null) videoVos = goodsInfo.getVideoVos();
                if (videoVos != null)
                    count = videoVos.size();

                if (count > 0) {

                    DebugLog.INSTANCE.logInfo(getTAG(), "showCourseDetailData()......OfflineVideoPlayDetailFragment");

                    //有视频显示视频播放视图
                    showFragment(OfflineVideoPlayFragment.Companion.newInstance(data.getData()));
                } else {

                    DebugLog.INSTANCE.logInfo(getTAG(), "showCourseDetailData()......OfflineCourseUnPlayDetailFragment");

                    showFragment(CourseDetailFragment.Companion.newInstance(data.getData()));
                }
            }
        } else { // 类型未知

            // No fragment is swapped in, so the previous fragment, if any, stays visible with the
            // title bar hidden.
            DebugLog.INSTANCE.logInfo(getTAG(), "showCourseDetailData()......goodsType unknown");
            // 隐藏标题栏
            setTitleBarVisible(false);
        }

        // 启动沉浸式
        ImmersiveUtils.INSTANCE.setTransparentStatusBar(this, true, isStatusBarLight(), false);

        DebugLog.INSTANCE.logInfo(getTAG(), "showCourseDetailData()......completed");
    }

    /**
     * 注册支付及登录相关事件
     */
    public final void registerPayEvents() {

        // Channels are keyed by this class's simple name and observed with the activity's
        // lifecycle. A payment or login result reloads the detail, which re-routes to the
        // purchased or logged-in fragment.
        EventBus.INSTANCE.channel("PAY_SUCCESS", VideoDetailActivity.class.getSimpleName())
                .observe(this, event -> fetchCourseDetail());

        // On an expired token the activity re-navigates to this course's detail with its current
        // goods id and online flag.
        EventBus.INSTANCE.channel("TOKEN_INVALID", VideoDetailActivity.class.getSimpleName())
                .observe(this, event ->
                        AppRouter.navigateToCourseDetail(AppRouter.INSTANCE, this, goodsId, onlineFlag, false, 8, null));

        EventBus.INSTANCE.channel("LOGIN_SUCCESS", VideoDetailActivity.class.getSimpleName())
                .observe(this, event -> fetchCourseDetail());
    }

    /**
     * 注册网络连接事件
     */
    public final void registerConnectionEvents() {

        // Reconnecting reloads only when no detail has loaded yet; RETRY below reloads in every
        // case. Both hide the error state view.
        EventBus.INSTANCE.channel("CONNECTED", VideoDetailActivity.class.getSimpleName())
                .observe(this, event -> {
                    if (goodsInfo == null) {
                        initData(getIntent());
                    }
                    ViewUtils.INSTANCE.hide((StateView) findCachedView(R.id.mStateView));
                });

        EventBus.INSTANCE.channel("RETRY", VideoDetailActivity.class.getSimpleName())
                .observe(this, event -> {
                    initData(getIntent());
                    ViewUtils.INSTANCE.hide((StateView) findCachedView(R.id.mStateView));
                });
    }

    /**
     * 绑定数据
     */
    public final void observeViewModels() {

        // Every result dismisses the loading dialog first. On success the error view is hidden,
        // the fragment is routed, and the class-master WeChat data is requested.
        getCourseViewModel().getGoodsDetail().observe(this, data -> {
            if (loadingDialog != null) loadingDialog.dismiss();
            if (data instanceof HttpResult.Success) {
                ViewUtils.INSTANCE.hide((StateView) findCachedView(R.id.mStateView));
                showCourseDetailData((BaseReq<GoodsInfo>) ((HttpResult.Success)data).getValue());
                fetchClassMasterWechat();
            } else if (data instanceof HttpResult.Error) {
                // The codes 4337665 and 508 open error page 1, 505 opens error page 2, and each of
                // these closes this screen. Any other code stays here and is shown in the state
                // view.
                if (((HttpResult.Error) data).getCode() == 4337665) {
                    AppRouter.INSTANCE.navigateToError(this, 1);
                    finish();
                } else if (((HttpResult.Error) data).getCode() == 508) {
                    AppRouter.INSTANCE.navigateToError(this, 1);
                    finish();
                } else if (((HttpResult.Error) data).getCode() == 505) {
                    AppRouter.INSTANCE.navigateToError(this, 2);
                    finish();
                } else {
                    ((StateView) findCachedView(R.id.mStateView)).showState(((HttpResult.Error) data).getCode());
                }
            }
        });

        // Handles errors the same way as the online observer, but success does not request
        // class-master WeChat data.
        getCourseViewModel().getGoodsDetailOffline().observe(this, data -> {
            if (loadingDialog != null) loadingDialog.dismiss();
            if (data instanceof HttpResult.Success) {
                ViewUtils.INSTANCE.hide((StateView) findCachedView(R.id.mStateView));
                showCourseDetailData((BaseReq<GoodsInfo>) ((HttpResult.Success)data).getValue());
            } else if (data instanceof HttpResult.Error) {
                if (((HttpResult.Error) data).getCode() == 4337665) {
                    AppRouter.INSTANCE.navigateToError(this, 1);
                    finish();
                } else if (((HttpResult.Error) data).getCode() == 508) {
                    AppRouter.INSTANCE.navigateToError(this, 1);
                    finish();
                } else if (((HttpResult.Error) data).getCode() == 505) {
                    AppRouter.INSTANCE.navigateToError(this, 2);
                    finish();
                } else {
                    ((StateView) findCachedView(R.id.mStateView)).showState(((HttpResult.Error) data).getCode());
                }
            }
        });

        // Network and server errors use the full-screen state view; other share errors appear only
        // as a toast, leaving the page as it is.
        getCourseViewModel().getGoodsShare().observe(this, data -> {
            if (loadingDialog != null) loadingDialog.dismiss();
            if (data instanceof HttpResult.Success) {
                ViewUtils.INSTANCE.hide((StateView) findCachedView(R.id.mStateView));
                goodsShareInfo = ((BaseReq<GoodsShareInfo>) ((HttpResult.Success)data).getValue()).getData();
                shareGoodsPoster();
            } else if (data instanceof HttpResult.Error) {
                if (((HttpResult.Error) data).getCode() == BaseDataSource.CODE_NETWORK_ERROR ||
                        ((HttpResult.Error) data).getCode() == BaseDataSource.CODE_SERVER_ERROR) {
                    ((StateView) findCachedView(R.id.mStateView)).showState(((HttpResult.Error) data).getCode());
                } else {
                    ToastUtils.instance.showToast(((HttpResult.Error) data).getMessage());
                }
            }
        });

        // This reply has no loading dialog to close, because fetchClassMasterWechat does not show
        // one.
        getHomeViewModel().getClassMasterWechatResult().observe(this, data -> {
            if (data instanceof HttpResult.Success) {
                handleClassMasterWechat((BaseReq<ClassMasterWechatData>) ((HttpResult.Success)data).getValue());
            } else if (data instanceof HttpResult.Error) {
                ToastUtils.instance.showToast(((HttpResult.Error) data).getMessage());
            }
        });

        // Closes the dialog that addWeChat opened, then opens the WeChat profile or shows the
        // error toast.
        getHomeViewModel().getWechatResult().observe(this, data -> {
            if (loadingDialog != null) loadingDialog.dismiss();
            if (data instanceof HttpResult.Success) {
                handleWeChatResult((BaseReq<String>) ((HttpResult.Success)data).getValue());
            } else if (data instanceof HttpResult.Error) {
                ToastUtils.instance.showToast(((HttpResult.Error) data).getMessage());
            }
        });
    }

    @Override
    public void showSuccess(int shareType) {
    }

    @Override
    public void showFailure(int shareType, String error) {
        ToastUtils.instance.showToast(error);
    }

    @Override
    public void showCancel(int shareType, String error) {
        ToastUtils.instance.showToast(error);
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {}

    // 复制链接
    @Override
    public void onCopyLink() {
        // Type 4 makes shareGoodsPoster copy the link instead of downloading the poster.
        shareType = 4;
        requestCourseShare();
    }

    @Override
    public void onShareMoments() {
        shareType = 3;
        requestCourseShare();
    }

    public final CourseVM getCourseViewModel() {
        return (CourseVM) courseViewModel$delegate.getValue();
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    //切换fragment的方法
    public final void showFragment(BaseFragment toFragment) {

        switchFragment(currentFragment, toFragment);
    }

    public final void switchFragment(BaseFragment fromFragment, BaseFragment toFragment) {

        // Each transaction shows or adds one fragment and hides the previous one; earlier
        // fragments stay added while hidden.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.setCustomAnimations(com.soltador.lib.common.R.anim.anim_popwindow_alpha_in, com.soltador.lib.common.R.anim.anim_popwindow_alpha_out);

        // A fragment that is already added is shown again instead of being added twice, which
        // would throw.
        if (toFragment.isAdded()) {
            transaction.show(toFragment);
        } else {
            transaction.add(R.id.fl_video_detail_container, toFragment);
        }

        if (fromFragment != null) {
            transaction.hide(fromFragment);
        }
        // Unlike commit, this does not throw when the state has already been saved, for example
        // when a result arrives while the activity is stopped; the change may then be lost on
        // restore.
        transaction.commitAllowingStateLoss();
        // Set right after scheduling the commit, so back handling and the play-list listener see
        // the new fragment even before the transaction executes.
        currentFragment = toFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Share results come back here and are passed to the presenter; a null presenter means
        // onDestroy has already run.
        super.onActivityResult(requestCode, resultCode, data);

        // 分享结果处理
        if (sharePresenter != null) sharePresenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {

        // A null view yields a null id and no action.
        Integer vId = view != null ? view.getId() : null;

        if (vId != null && vId == R.id.mIvAddWeChat) {
            showAddWeChatDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before initData so the loading dialog, observers and event channels exist before
        // the first fetch.
        initViews();
        initData(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The presenter is released and cleared together, so late callbacks hit the null checks
        // and skip sharing.
        if (sharePresenter != null) sharePresenter.release();

        sharePresenter = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the current fragment first; a true return consumes the key and the activity
        // stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && currentFragment != null &&
                currentFragment.onBackPressed()) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls, from CONNECTED and RETRY, read the
        // new extras.
        setIntent(intent);

        // 重新获取数据
        initData(intent);
    }

    /**
     * Looks a view up once and reuses it. Callers cast the result and use it directly, so the id
     * must exist in R.layout.activity_video_detail.
     */
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            // A view that is not found is not cached, so the next call searches the hierarchy
            // again.
            if (view != null) {
                cache.put(id, view);
            } else {
                view = null;
            }
        }

        return view;
    }

}
