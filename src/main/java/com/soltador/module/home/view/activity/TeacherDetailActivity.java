/*
 * Shows a teacher's details in a three-tab pager and shares the teacher through a SharePresenter.
 * The teacher id travels in the launching intent, and onCreate reads it after the views are built.
 * The share button opens a ShareDialog with this activity as its listener. onShareWechat,
 * onShareMoments and onCopyLink set shareType and ask the view model for share info. The LiveData
 * observer accepts only a result this instance requested, stores it and calls sharePoster, which
 * either copies the jump link or loads the poster bitmap; onBitmapReady then hands the text fields
 * and the compressed image to the presenter.
 */
package com.soltador.module.home.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.soltador.lib.common.app.App;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.TeacherDetailData;
import com.soltador.lib.coremodel.data.bean.TeacherShareInfoData;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.lib.share.data.ShareImage;
import com.soltador.lib.share.data.ShareInfo;
import com.soltador.module.home.R;

import app.offline.ui.CourseTabHolder;
import app.offline.ui.IntroTabHolder;
import app.offline.ui.TeacherOfflineFragment;

import app.viewmodel.TeacherViewModel;

import callback.BitmapCallback;
import callback.ImageListener;

import app.util.BitmapUtil;
import app.util.ClipboardUtils;
import app.util.ImageUtils;
import app.util.ResourceUtils;
import app.util.ToastUtils;

import app.share.ShareView;

import adapter.FragmentTabPagerAdapter;

import app.share2.SharePresenter;

import app.dialog.LoadingDialog;
import app.dialog.ShareDialog;

import bus.EventBus;

import app.support.ViewModelFactories;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 描述：讲师详情页面
 */
@Route(path = "/home/module/TeacherDetailActivity")
public final class TeacherDetailActivity extends BaseActivity implements View.OnClickListener,
        ImageListener, ShareView, BitmapCallback {

    public static final Companion Companion = new Companion();

    /** For Kotlin callers, which cannot reach the Companion field past the nested class of that name. */
    public static void start(AppCompatActivity activity, String teacherId) {
        Companion.start(activity, teacherId);
    }

    public static final class Companion {
        public final void start(AppCompatActivity activity, String teacherId) {
            Intent intent = new Intent(activity, TeacherDetailActivity.class);
            // The key must match the one parseIntent reads; a null teacherId is stored as a null
            // extra and read back as null.
            intent.putExtra("INTENT_DATA_KEY", teacherId);
            activity.startActivity(intent);
        }
    }

    /**
     * Set only by parseIntent, so it is still null while initView runs in onCreate, and it changes
     * when a new intent arrives; requestShareInfo passes it on unchecked.
     */
    public String teacherId;
    public FragmentTabPagerAdapter pagerAdapter;
    public SharePresenter sharePresenter;
    public String[] tabTitles;
    public LoadingDialog loadingDialog;
    public ShareDialog shareDialog;

    /**
     * Keyed by view id in insertion order; only views that were found are stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // 方法用于通过ID查找并缓存视图
    public View findViewCached(int id) {
        // 检查缓存中是否已有该视图
        View view = viewCache.get(id);
        if (view == null) {
            // 若缓存中没有，则从布局中查找该视图
            view = findViewById(id);
            // A null lookup is not cached, so an id missing from the layout is searched again on
            // every call.
            if (view != null) {
                // 若找到该视图，则将其添加到缓存中
                viewCache.put(id, view);
            }
        }
        return view; // 返回找到或缓存的视图
    }

    /**
     * The view model is created on the first getValue from this activity's ViewModelStore and the
     * factory below, so the same instance comes back across configuration changes, and its
     * LiveData may already hold a value when observed.
     */
    public final Lazy<TeacherViewModel> viewModel$delegate = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(
                    TeacherViewModel.class
            ),
            new ActivityViewModelStoreProvider(this),
            new Function0<ViewModelProvider.Factory>() {
                @Override
                public final ViewModelProvider.Factory invoke() {
                    return ViewModelFactories.INSTANCE.provideFactoryQ(TeacherDetailActivity.this);
                }
            }
    );

    public final TeacherViewModel getViewModel() {
        return (TeacherViewModel) this.viewModel$delegate.getValue();
    }

    public ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * Selects the share path: onShareWechat sets 2, onShareMoments 3 and onCopyLink 4. sharePoster
     * copies the link for 4 and otherwise downloads the poster, and onBitmapReady passes the value
     * to SharePresenter.share; it stays 2 until a choice is made.
     */
    public int shareType = 2;

    /**
     * Holds the last successful share-info result and is null until then, so every read checks for
     * null.
     */
    public TeacherShareInfoData shareInfo;

    /**
     * True while this activity waits for a share-info result that it requested.
     */
    private boolean awaitingShareInfo;

    public final String getTeacherId() {
        return this.teacherId;
    }

    /**
     * 初始化视图和数据
     */
    public final void initView() {
        // The observer reads loadingDialog when a value is delivered, not when it registers, so
        // creating the dialog on the next line still works.
        this.observeViewModel();
        this.loadingDialog = new LoadingDialog(this);
        this.sharePresenter = new SharePresenter();
        // Attaches this activity as the presenter's ShareView before any share is started.
        this.sharePresenter.attachView(this);
        this.tabTitles = ResourceUtils.INSTANCE.getStringArray(R.array.home_teacher_detail_tab_titles);

        // Clearing keeps exactly three pages if initView runs again on the same instance; the
        // pages are added in the order intro, course, offline.
        this.fragments.clear();
        this.fragments.add(IntroTabHolder.Companion.newInstance());
        this.fragments.add(CourseTabHolder.Companion.newInstance());
        this.fragments.add(TeacherOfflineFragment.Companion.newInstance());

        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        this.pagerAdapter = new FragmentTabPagerAdapter(supportFragmentManager);

        this.pagerAdapter.setTitles(this.tabTitles);
        // The adapter gets its titles and pages before it is attached to the pager, and the
        // TabLayout is linked only after the pager has that adapter, so the tabs can be built from
        // it.
        this.pagerAdapter.setFragments(this.fragments);
        ((ViewPager) this.findViewCached(R.id.mVpDetail)).setAdapter(this.pagerAdapter);
        ((TabLayout) this.findViewCached(R.id.mTabDetail)).setupWithViewPager((ViewPager) this.findViewCached(R.id.mVpDetail));
        ((ImageView) this.findViewCached(R.id.mIvBack)).setOnClickListener(this);
        ((ImageView) this.findViewCached(R.id.mIvShare)).setOnClickListener(this);
    }

    /**
     * 解析传递过来的Intent数据
     */
    public final void parseIntent(Intent intent) {
        // A null intent and a missing extra both leave teacherId null.
        this.teacherId = intent != null ? intent.getStringExtra("INTENT_DATA_KEY") : null;
    }

    /**
     * 观察ViewModel中LiveData的变化
     */
    public final void observeViewModel() {

        // LiveData redelivers its latest value to an observer that becomes active, for example
        // after recreation; the awaitingShareInfo check drops such values and any result this
        // instance did not request.
        getViewModel().getTeacherShareInfo().observe(this, new Observer<HttpResult>() {
            @Override
            public final void onChanged(final HttpResult httpResult) {
                // The dialog is dismissed before the flag check, so the spinner closes even when
                // the result is then ignored.
                Dialog loadingDialog = TeacherDetailActivity.this.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (!TeacherDetailActivity.this.awaitingShareInfo) {
                    return;
                }
                // The flag is cleared before the result is handled, so one request leads to at
                // most one share, and a repeated emission is ignored.
                TeacherDetailActivity.this.awaitingShareInfo = false;
                if (httpResult instanceof HttpResult.Success) {
                    // The Success value is expected to be a BaseReq whose data is
                    // TeacherShareInfoData.
                    TeacherDetailActivity.this.shareInfo = ((TeacherShareInfoData) ((BaseReq) ((HttpResult.Success) httpResult).getValue()).getData());
                    TeacherDetailActivity.this.sharePoster();
                } else if (httpResult instanceof HttpResult.Error) {
                    // A result that is neither Success nor Error only clears the flag.
                    ToastUtils.INSTANCE.showToast(((HttpResult.Error) httpResult).getMessage());
                }
            }
        });
    }

    @Override
    public void showSuccess(final int type) {

    }

    /**
     * 请求分享信息
     */
    public final void requestShareInfo() {

        // When logged out, a login event is posted and nothing is fetched, so neither the spinner
        // nor the flag is set; the user has to pick a share option again after logging in.
        boolean loggedIn = App.Companion.getInstance().isLoggedIn();
        if (!loggedIn) {
            EventBus.post$default(EventBus.INSTANCE, "GO_ONE_KEY_LOGIN", null, 2, null);
        } else {
            Dialog loadingDialog = this.loadingDialog;
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            // The flag is set just before fetching, so the observer accepts the next result as the
            // answer to this request.
            this.awaitingShareInfo = true;
            getViewModel().fetchTeacherShareInfo(this.teacherId);
        }
    }

    @Override
    public void showFailure(final int type, final String message) {
        ToastUtils.INSTANCE.showToast(message);
    }

    @Override
    public void showCancel(final int type, final String message) {
        ToastUtils.INSTANCE.showToast(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results arriving after onDestroy find the presenter null and are not forwarded.
        SharePresenter presenter = sharePresenter;
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {

    }

    /**
     * 海报图片就绪后压缩并交给分享组件
     */
    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // This closes the spinner that sharePoster opened, whether or not the download worked.
        Dialog loadingDialog = this.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (bitmap == null) {
            ToastUtils.INSTANCE.showToast("分享海报下载失败");
        } else {
            // Only the copy returned by compressToSize with 32 goes into ShareImage; the original
            // bitmap is not handed on.
            Bitmap compressed = BitmapUtil.INSTANCE.compressToSize(bitmap, 32);
            ShareInfo info = new ShareInfo();
            // The text fields come from the stored share info, and the poster URL is also set as
            // the cover alongside the image.
            TeacherShareInfoData teacherShareInfoData2 = this.shareInfo;
            info.setCover(teacherShareInfoData2 != null ? teacherShareInfoData2.getPosterUrl() : null);
            TeacherShareInfoData teacherShareInfoData3 = this.shareInfo;
            info.setTitle(teacherShareInfoData3 != null ? teacherShareInfoData3.getTopic() : null);
            TeacherShareInfoData teacherShareInfoData4 = this.shareInfo;
            info.setSummary(teacherShareInfoData4 != null ? teacherShareInfoData4.getDes() : null);
            TeacherShareInfoData teacherShareInfoData5 = this.shareInfo;
            info.setUrl(teacherShareInfoData5 != null ? teacherShareInfoData5.getJumpUrl() : null);
            SharePresenter sharePresenter = this.sharePresenter;
            if (sharePresenter != null) {
                sharePresenter.setShareInfo(info);
            }
            ShareImage shareImage = new ShareImage();
            shareImage.setImage(compressed);
            SharePresenter sharePresenter2 = this.sharePresenter;
            if (sharePresenter2 != null) {
                sharePresenter2.setShareImage(shareImage);
            }
            // The presenter is null after onDestroy, so a bitmap that arrives late is dropped
            // without sharing.
            SharePresenter sharePresenter3 = this.sharePresenter;
            if (sharePresenter3 != null) {
                sharePresenter3.share(this, this.shareType);
            }
        }
    }

    /**
     * 校验分享信息后复制链接或加载海报图片
     */
    public final void sharePoster() {
        // Both URLs must be non-empty for every share type, including copy link, which uses only
        // the jump URL.
        TeacherShareInfoData teacherShareInfoData = this.shareInfo;
        if (TextUtils.isEmpty(teacherShareInfoData != null ? teacherShareInfoData.getPosterUrl() : null)) {
            ToastUtils.INSTANCE.showToast("分享海报图片地址错误");
            return;
        }
        TeacherShareInfoData teacherShareInfoData2 = this.shareInfo;
        if (TextUtils.isEmpty(teacherShareInfoData2 != null ? teacherShareInfoData2.getJumpUrl() : null)) {
            ToastUtils.INSTANCE.showToast("分享跳转地址错误");
            return;
        }
        // Example: onCopyLink sets 4, and when the success result reaches this line the jump URL
        // is copied with no poster download and no spinner.
        if (this.shareType == 4) {
            ClipboardUtils clipboardHelper = ClipboardUtils.INSTANCE;
            TeacherShareInfoData teacherShareInfoData3 = this.shareInfo;
            clipboardHelper.copyText(this, "COPY_LINK_KEY", teacherShareInfoData3 != null ? teacherShareInfoData3.getJumpUrl() : null);
            ToastUtils.INSTANCE.showToast("已复制到剪贴板");
            return;
        }
        // Types 2 and 3 download the poster, and this spinner is closed in onBitmapReady.
        Dialog loadingDialog = this.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        ImageUtils lazyInstance = ImageUtils.Companion.getLazyInstance();
        TeacherShareInfoData teacherShareInfoData4 = this.shareInfo;
        // This activity is passed as the BitmapCallback, so the loaded poster, or null on failure,
        // comes back through onBitmapReady.
        lazyInstance.loadIntoCallback(this, teacherShareInfoData4 != null ? teacherShareInfoData4.getPosterUrl() : null, this);
    }

    /**
     * 显示讲师详情
     */
    public final void showTeacherDetail(BaseReq<TeacherDetailData> data) {
        // Each field is read null-safely, so a BaseReq with null data sets every text and the
        // image URL to null; data itself must not be null.
        TextView nameView = (TextView) this.findViewCached(R.id.mTvTeacherName);
        TeacherDetailData detailData1 = data.getData();
        nameView.setText(detailData1 != null ? detailData1.getLecturerName() : null);
        TextView labelView = (TextView) this.findViewCached(R.id.mTvLabel);
        TeacherDetailData detailData2 = data.getData();
        labelView.setText(detailData2 != null ? detailData2.getLecturerLabel() : null);
        TextView describeView = (TextView) this.findViewCached(R.id.mTvDescribe);
        TeacherDetailData detailData3 = data.getData();
        describeView.setText(detailData3 != null ? detailData3.getBriefIntroduction() : null);
        ImageUtils lazyInstance = ImageUtils.Companion.getLazyInstance();
        ShapedImageView posterView = (ShapedImageView) this.findViewCached(R.id.mIvPoster);
        TeacherDetailData detailData4 = data.getData();
        lazyInstance.loadUrl(this, posterView, detailData4 != null ? detailData4.getHeadUrl() : null);
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id that matches neither button, so the click is ignored.
        Integer id = v != null ? v.getId() : null;
        int i = R.id.mIvBack;
        if (id != null && id == i) {
            finish();
        } else {
            int i2 = R.id.mIvShare;
            if (id != null && id == i2) {
                // The dialog is built on the first tap and reused on later taps.
                Dialog shareDialog = this.getShareDialog();
                if (shareDialog != null) {
                    shareDialog.show();
                }
            }
        }
    }

    @Override
    public void onShareWechat() {
        this.shareType = 2;
        this.requestShareInfo();
    }

    @Override
    public void onShareMoments() {
        this.shareType = 3;
        this.requestShareInfo();
    }

    //复制链接
    @Override
    public void onCopyLink() {
        this.shareType = 4;
        this.requestShareInfo();
    }

    public final ShareDialog getShareDialog() {
        // The dialog is created once, with this activity registered as its listener, and later
        // calls return the same instance.
        if (this.shareDialog == null) {
            this.shareDialog = new ShareDialog(this);
            ShareDialog shareDialog = this.shareDialog;
            if (shareDialog != null) {
                shareDialog.setListener(this);
            }
        }
        return this.shareDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_detail;
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setFitsSystemWindows(false);
        super.onCreate(savedInstanceState);
        // initView runs before parseIntent, so teacherId is still null while the views, fragments
        // and observer are set up.
        initView();
        parseIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only teacherId is updated; the tabs, views and observer built in onCreate stay as they
        // are.
        parseIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the presenter and nulling it and the dialog make late callbacks, such as
        // onBitmapReady, the observer or onActivityResult, skip them through their null checks.
        if (sharePresenter != null) {
            sharePresenter.release();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        sharePresenter = null;
    }
}
