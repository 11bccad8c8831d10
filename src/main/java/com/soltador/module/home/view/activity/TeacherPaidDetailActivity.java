/*
 * Shows a lecturer's detail page and lets the user share it. Each intent supplies a lecturer id,
 * and the TeacherViewModel is asked for details. The results come back through
 * handleRefreshResult, which stops the spinner and fills the header and web content. A share
 * choice records shareType and requests share info. handleShareInfoResult stores that info in
 * shareInfoData, then startShare either copies the jump link or loads the poster bitmap.
 * onBitmapReady then hands text and a compressed image to SharePresenter.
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
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.soltador.lib.common.app.App;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.common.view.widget.HokSwipeRefreshLayout;
import com.soltador.lib.common.view.widget.ProgressWebView;
import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.TeacherDetailData;
import com.soltador.lib.coremodel.data.bean.TeacherShareInfoData;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.lib.share.data.ShareImage;
import com.soltador.lib.share.data.ShareInfo;
import com.soltador.module.home.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import app.viewmodel.TeacherViewModel;
import callback.BitmapCallback;
import callback.ImageListener;
import app.util.BitmapUtil;
import app.util.ClipboardUtils;
import app.util.DebugLog;
import app.util.ImageUtils;
import app.util.ToastUtils;
import app.util.ViewUtils;
import app.share.ShareView;
import app.share2.SharePresenter;
import app.dialog.ShareDialog;
import app.dialog.LoadingDialog;
import app.support.ViewModelFactories;
import bus.EventBus;

@Route(path = "/home/module/TeacherPaidDetailActivity")
public final class TeacherPaidDetailActivity extends BaseActivity
  implements View.OnClickListener, ImageListener, ShareView, BitmapCallback, SwipeRefreshLayout.OnRefreshListener, AppBarLayout.OnOffsetChangedListener {
  public static final Companion Companion = new Companion();

  public SharePresenter sharePresenter;
  public LoadingDialog loadingDialog;
  public ShareDialog shareDialog;
  public TeacherShareInfoData shareInfoData;
  public String lecturerId;
  /**
   * Share mode read by startShare and SharePresenter.share. Each share callback sets it before the
   * info request; the default of 2 is the value onShareWechat sets.
   */
  public int shareType = 2;

  /**
   * Resolved on first getValue from this activity's ViewModelStore, using the factory producer
   * below. The constructor only wires the producers and does not build the view model.
   */
  public final Lazy viewModelLazy;

  public final TeacherViewModel getTeacherViewModel() {
    return (TeacherViewModel) viewModelLazy.getValue();
  }

  public TeacherPaidDetailActivity() {
    final class FactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
      @Override
      public final ViewModelProvider.Factory invoke() {
        // Runs only when the lazy value is first resolved, handing this activity to the factory
        // source.
        return ViewModelFactories.INSTANCE.provideFactoryQ(TeacherPaidDetailActivity.this);
      }

      FactoryProducer() {
        super(0);
      }
    }

    viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(TeacherViewModel.class), new ViewModelStoreProvider(this), new FactoryProducer());
  }

  /**
   * Static so the observer lambda can route LiveData results here. The spinner is stopped for
   * every result, and results that are neither Success nor Error are otherwise ignored.
   */
  public static final void handleRefreshResult(TeacherPaidDetailActivity activity, HttpResult httpResult) {
    ((HokSwipeRefreshLayout) activity.findViewByIdCached(R.id.mSrlRefresh)).setRefreshing(false);
    if (httpResult instanceof HttpResult.Success) {
      // Success carries the whole BaseReq wrapper; bindTeacherDetail unwraps getData itself.
      activity.bindTeacherDetail(((HttpResult.Success<BaseReq<TeacherDetailData>>) httpResult).getValue());
    } else if (httpResult instanceof HttpResult.Error) {
      ToastUtils.INSTANCE.showToast(((HttpResult.Error) httpResult).getMessage());
    }
  }

  /**
   * Closes the dialog that requestShareInfo opened, whatever the outcome. On success the data is
   * kept in shareInfoData for startShare and onBitmapReady.
   */
  public static final void handleShareInfoResult(TeacherPaidDetailActivity activity, HttpResult result) {
    if (activity.loadingDialog != null) {
      activity.loadingDialog.dismiss();
    }

    if (result instanceof HttpResult.Success) {
      activity.shareInfoData = (TeacherShareInfoData) ((BaseReq) ((HttpResult.Success) result).getValue()).getData();
      activity.startShare();
    } else if (result instanceof HttpResult.Error) {
      ToastUtils.INSTANCE.showToast(((HttpResult.Error) result).getMessage());
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_teacher_paid_detail;
  }

  @Override
  public void onCreate(Bundle bundle) {
    setFitsSystemWindow(false);
    super.onCreate(bundle);
    // initView attaches the observers and listeners before handleIntent starts the first detail
    // fetch.
    initView();
    handleIntent(getIntent());
  }

  public final void initView() {
    observeViewModel();
    loadingDialog = new LoadingDialog(this);
    sharePresenter = new SharePresenter();
    sharePresenter.initView(this);
    ((ImageView) this.findViewByIdCached(R.id.mIvBack)).setOnClickListener(this);
    ((ImageView) this.findViewByIdCached(R.id.mIvShare)).setOnClickListener(this);
    ((AppBarLayout) this.findViewByIdCached(R.id.appbar)).addOnOffsetChangedListener(this);
    ((HokSwipeRefreshLayout) this.findViewByIdCached(R.id.mSrlRefresh)).setOnRefreshListener(this);
  }

  @Override
  public void onClick(View view) {
    // Boxed so that a null view maps to null and neither branch runs.
    Integer viewId = view != null ? view.getId() : null;
    Dialog dialog;
    if (viewId != null && viewId == R.id.mIvBack) {
      finish();
    } else if (viewId != null && viewId == R.id.mIvShare) {
      dialog = this.getShareDialog();
      if (dialog != null) {
        dialog.show();
      }
    }
  }

  @Override
  public void onShareWechat() {
    // The mode is recorded first because the reply arrives asynchronously and startShare reads
    // shareType only then.
    shareType = 2;
    requestShareInfo();
  }

  @Override
  public void onCopyLink() {
    // Mode 4 makes startShare copy the jump link instead of loading the poster.
    shareType = 4;
    requestShareInfo();
  }

  @Override
  public void onShareMoments() {
    shareType = 3;
    requestShareInfo();
  }

  @Override
  public void onImageLoaded(Bitmap resource) {
  }

  @Override
  public void showSuccess(int type) {
  }

  @Override
  public void showCancel(int type, String msg) {
    ToastUtils.INSTANCE.showToast(msg);
  }

  @Override
  public void showFailure(int type, String msg) {
    ToastUtils.INSTANCE.showToast(msg);
  }

  @Override
  public void onRefresh() {
    loadTeacherDetail();
  }

  /**
   * Pull-to-refresh is allowed only when the app bar is fully expanded at offset 0. Once the bar
   * scrolls up the offset turns negative, e.g. -120, and the gesture is disabled.
   */
  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
    ((HokSwipeRefreshLayout) findViewByIdCached(R.id.mSrlRefresh)).setEnabled(i >= 0);
  }

  /**
   * Built on the first share tap and reused afterwards, with this activity registered as its
   * listener.
   */
  public final ShareDialog getShareDialog() {
    if (shareDialog == null) {
      shareDialog = new ShareDialog(this);
      shareDialog.setListener(this);
    }
    return shareDialog;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Skipped once onDestroy has cleared the presenter.
    if (sharePresenter != null) {
      sharePresenter.handleActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onDestroy() {
    // The presenter is released and nulled, so later bitmap or share callbacks, which all
    // null-check it, do nothing.
    super.onDestroy();
    if (sharePresenter != null) {
      sharePresenter.release();
    }
    sharePresenter = null;
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    handleIntent(intent);
  }

  public final void handleIntent(Intent intent) {
    // A missing intent or extra leaves lecturerId null, and the fetch is still made with it.
    lecturerId = intent != null ? intent.getStringExtra("INTENT_DATA_KEY") : null;
    DebugLog.INSTANCE.logInfo(getTAG(), "initData-lecturerId = " + lecturerId);
    loadTeacherDetail();
  }

  public final void observeViewModel() {
    getTeacherViewModel().getTeacherDetail().observe(this, (result) -> handleRefreshResult(this, result));
    getTeacherViewModel().getTeacherShareInfo().observe(this, result -> handleShareInfoResult(this, result));
  }

  public final void requestShareInfo() {
    // Logged-out users get a login event instead of a request, and the chosen shareType stays set.
    if (!App.Companion.getInstance().isLoggedIn()) {
      EventBus.post$default(EventBus.INSTANCE, "GO_ONE_KEY_LOGIN", null, 2, null);
    } else {
      if (loadingDialog != null) {
        loadingDialog.show();
      }
      getTeacherViewModel().fetchTeacherShareInfo(lecturerId);
    }
  }

  public final void loadTeacherDetail() {
    ((HokSwipeRefreshLayout) findViewByIdCached(R.id.mSrlRefresh)).setRefreshing(true);
    getTeacherViewModel().fetchTeacherDetail(lecturerId);
  }

  public final void startShare() {
    // Both URLs are required for every mode. If shareInfoData is null, both checks see null and
    // the first toast shows.
    if (TextUtils.isEmpty(shareInfoData != null ? shareInfoData.getPosterUrl() : null)) {
      ToastUtils.INSTANCE.showToast("分享海报图片地址错误");
    } else if (TextUtils.isEmpty(shareInfoData != null ? shareInfoData.getJumpUrl() : null)) {
      ToastUtils.INSTANCE.showToast("分享跳转地址错误");
    } else if (shareType == 4) {
      ClipboardUtils.INSTANCE.copyText(this, "COPY_LINK_KEY", shareInfoData != null ? shareInfoData.getJumpUrl() : null);
      ToastUtils.INSTANCE.showToast("已复制到剪贴板");
    } else {
      // Shown again because handleShareInfoResult already dismissed it; onBitmapReady closes it.
      if (this.loadingDialog != null) {
        this.loadingDialog.show();
      }
      // Passes this activity as the BitmapCallback, so the result arrives in onBitmapReady.
      ImageUtils.Companion.getLazyInstance().loadIntoCallback(this, shareInfoData != null ? shareInfoData.getPosterUrl() : null, this);
    }
  }

  @Override
  public void onBitmapReady(Bitmap resource) {
    if (this.loadingDialog != null) {
      this.loadingDialog.dismiss();
    }

    if (resource == null) {
      ToastUtils.INSTANCE.showToast("分享海报下载失败");
    } else {
      // The poster is shrunk with limit 32 for the image payload, while the cover field still
      // carries the poster URL.
      Bitmap compressToSize = BitmapUtil.INSTANCE.compressToSize(resource, 32);
      ShareInfo shareInfo = new ShareInfo();
      shareInfo.setCover(shareInfoData != null ? shareInfoData.getPosterUrl() : null);
      shareInfo.setTitle(shareInfoData != null ? shareInfoData.getTopic() : null);
      shareInfo.setSummary(shareInfoData != null ? shareInfoData.getDes() : null);
      shareInfo.setUrl(shareInfoData != null ? shareInfoData.getJumpUrl() : null);
      if (sharePresenter != null) {
        sharePresenter.setShareInfo(shareInfo);
      }

      ShareImage shareImage = new ShareImage();
      shareImage.setImage(compressToSize);
      if (sharePresenter != null) {
        sharePresenter.setShareImage(shareImage);
      }

      if (sharePresenter != null) {
        // Info and image must be set on the presenter before share runs with the mode chosen
        // earlier.
        sharePresenter.share(this, shareType);
      }
    }
  }

  @Override
  public AppCompatActivity getActivity() {
    return this;
  }

  /**
   * A null payload is tolerated: each field then passes null to its view.
   */
  public final void bindTeacherDetail(BaseReq<TeacherDetailData> data) {
    ((TextView) this.findViewByIdCached(R.id.mTvTeacherName)).setText(data.getData() != null ? data.getData().getLecturerName() : null);
    ((TextView) this.findViewByIdCached(R.id.mTvLabel)).setText(data.getData() != null ? data.getData().getLecturerLabel() : null);
    ((TextView) this.findViewByIdCached(R.id.mTvDescribe)).setText(data.getData() != null ? data.getData().getBriefIntroduction() : null);
    ImageUtils.Companion.getLazyInstance().loadUrl(this, (ShapedImageView) this.findViewByIdCached(R.id.mIvPoster), data.getData() != null ? data.getData().getHeadUrl() : null);
    String content = data.getData() != null ? data.getData().getContent() : null;
    // Normalised to empty so that one isEmpty check chooses between the web view and the no-data
    // text.
    if (content == null) {
      content = "";
    }
    if (TextUtils.isEmpty(content)) {
      ViewUtils.INSTANCE.hide((ProgressWebView) this.findViewByIdCached(R.id.mWbDescribe));
      ViewUtils.INSTANCE.show((TextView) this.findViewByIdCached(R.id.mTvNoData));
    } else {
      ViewUtils.INSTANCE.show((ProgressWebView) this.findViewByIdCached(R.id.mWbDescribe));
      ViewUtils.INSTANCE.hide((TextView) this.findViewByIdCached(R.id.mTvNoData));

      ((ProgressWebView) this.findViewByIdCached(R.id.mWbDescribe)).loadContent(content, true);
    }

  }

  public static final class Companion {
    public Companion() {
    }
  }

  /**
   * Memo of findViewById results keyed by id. Only found views are stored, so a missing id is
   * looked up again each time.
   */
  public Map<Integer, View> viewCache = new LinkedHashMap<>();

  public View findViewByIdCached(int id) {
    Map<Integer, View> cache = this.viewCache;
    View view = cache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      if (view != null) {
        cache.put(id, view);
      } else {
        view = null;
      }
    }

    return view;
  }
}
