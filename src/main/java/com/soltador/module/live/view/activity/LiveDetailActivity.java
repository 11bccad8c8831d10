/*
 * Loads one live room's details from an invite url or a room id, then shows the page that fits the
 * room in a single container. onCreate registers observers for three view-model results and a
 * logout event, and handleIntent then requests the details. The details reply sets up the IM
 * client and, if the app is logged in, asks for the room's status. For status 9 the status reply
 * asks for playback settings; otherwise it picks a page directly. liveDetailData and isPermitted
 * carry state from one reply to the next, and an error in the status or playback reply falls back
 * to the factory's page.
 */
package com.soltador.module.live.view.activity;

import app.dialog.LoadingDialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltador.lib.common.R;
import com.soltador.lib.common.app.App;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.LiveDetailData;
import com.soltador.lib.coremodel.data.bean.LiveImAccountInfo;
import com.soltador.lib.coremodel.data.bean.LivePlayBackSetData;
import com.soltador.lib.coremodel.data.req.BaseReq;

import aa.TencentIMManager;

import db.LiveFragment;
import db.LiveFragmentFactory;
import db.LiveReplayFragment;
import db.LiveRoomFragment;
import db.PlaybackFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import db.LiveBaseFragment;

import bus.EventBus;

import app.support.JsonUtils;
import app.support.ViewModelFactories;

import v9.LiveDetailViewModel;

import app.util.DateUtils;
import app.util.DebugLog;
import app.util.ToastUtils;
import x8.UrlUtils;

import kotlin.Lazy;

@Route(
  path = "/live/module/LiveDetailActivity"
)
public final class LiveDetailActivity extends BaseActivity {
  public static final LiveDetailActivity.Companion Companion = new LiveDetailActivity.Companion(null);
  public Map<Integer, View> views = new LinkedHashMap<>();
  /**
   * Builds the view model on the first getViewModel call, using this activity's ViewModelStore and
   * the live-detail factory, so it survives configuration changes.
   */
  public final Lazy viewModel$delegate = new ViewModelLazy<>(
    Reflection.getOrCreateKotlinClass(LiveDetailViewModel.class),
    new ViewModelStoreProvider(this),
    new Function0<ViewModelProvider.Factory>() {
      @Override
      public final ViewModelProvider.Factory invoke() {
        return ViewModelFactories.provideLiveDetailVMFactory(LiveDetailActivity.this);
      }
    });
  /**
   * Created in initialize; every request shows it and every result handler dismisses it.
   */
  public LoadingDialog loadingDialog;
  /**
   * The page now in the container; switchFragment compares against its class and replaces it.
   */
  public LiveBaseFragment currentFragment;
  /**
   * Raw string from the intent extra or the saved state; rId, tId and shopId are all read from it
   * as url parameters.
   */
  public String inviteUrl;
  public LiveDetailData liveDetailData;
  /**
   * Set from the status reply and read later by checkPlaybackPermission, so the status must arrive
   * before the playback settings, which holds because the replay request is only sent from
   * showLiveStatus.
   */
  public boolean isPermitted;

  public static final void onLogoutSuccess(LiveDetailActivity activity, Object data) {
    activity.finish();
  }

  public final void initialize() {
    // Observers and the dialog must exist before handleIntent runs, because requestLiveDetail
    // shows the dialog only if it is non-null.
    this.initObservers();
    this.registerLogoutObserver();
    loadingDialog = new LoadingDialog(this);
  }

  public final void registerLogoutObserver() {
    EventBus messageBus = EventBus.instance;
    String simpleName = LiveDetailActivity.class.getSimpleName();
    LiveDetailActivity activity = this;
    // The subscription is keyed by this class's simple name and tied to this activity's lifecycle;
    // any logout event closes the screen.
    messageBus.get("LOGOUT_SUCCESS", simpleName).observe(this, (e) -> {
      onLogoutSuccess(activity, e);
    });
  }

  public final void initObservers() {
    LiveDetailActivity activity = this;
    // Each of the three streams feeds one step of the chain: details, then status, then playback
    // settings.
    getViewModel().detailResult().observe(this, (result) -> {
      onDetailResult(activity, result);
    });
    getViewModel().statusResult().observe(this, (result) -> {
      onStatusResult(activity, result);
    });
    getViewModel().playbackResult().observe(this, (result) -> {
      onPlaybackResult(activity, result);
    });
  }

  public static final void onDetailResult(LiveDetailActivity activity, HttpResult it) {
    Dialog dialog = activity.loadingDialog;
    if (dialog != null) {
      dialog.dismiss();
    }

    // A successful value is cast without checking to BaseReq, so the view model must post that
    // type.
    if (it instanceof HttpResult.Success) {
      activity.showLiveDetailData2((BaseReq) ((HttpResult.Success) it).getValue());
    } else if (it instanceof HttpResult.Error) {
      ToastUtils toastUtils = ToastUtils.instance;
      toastUtils.show(((HttpResult.Error) it).getMessage());
      // Without details there is nothing to show, so an error closes the activity rather than
      // falling back to a page.
      activity.finish();
    }

  }

  public static final void onStatusResult(LiveDetailActivity activity, HttpResult it) {
    Dialog dialog = activity.loadingDialog;
    if (dialog != null) {
      dialog.dismiss();
    }

    if (it instanceof HttpResult.Success) {
      activity.showLiveStatus((BaseReq) ((HttpResult.Success) it).getValue());
    } else if (it instanceof HttpResult.Error) {
      ToastUtils toastUtils = ToastUtils.instance;
      toastUtils.show(((HttpResult.Error) it).getMessage());
      // Unlike a details error, a status error keeps the screen open and shows the page the
      // factory picks for the loaded details.
      activity.showFragment(LiveFragmentFactory.Companion.create(activity.liveDetailData));
    }

  }

  public static final void onPlaybackResult(LiveDetailActivity activity, HttpResult it) {
    Dialog dialog = activity.loadingDialog;
    if (dialog != null) {
      dialog.dismiss();
    }

    if (it instanceof HttpResult.Success) {
      activity.showPlaybackSet((BaseReq) ((HttpResult.Success) it).getValue());
    } else if (it instanceof HttpResult.Error) {
      ToastUtils toastUtils = ToastUtils.instance;
      toastUtils.show(((HttpResult.Error) it).getMessage());
      activity.showFragment(LiveFragmentFactory.Companion.create(activity.liveDetailData));
    }

  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_live_detail;
  }

  public final String getInviteUrl() {
    return this.inviteUrl;
  }

  public final LiveDetailViewModel getViewModel() {
    return (LiveDetailViewModel) this.viewModel$delegate.getValue();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.initialize();
    this.handleIntent(this.getIntent(), savedInstanceState);
  }

  // A restored state only brings back the invite url; a new intent also loads the details.
  public final void handleIntent(Intent intent, Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      // Uses the same key that onSaveInstanceState writes, so a recreated activity keeps the url.
      this.inviteUrl = savedInstanceState.getString("INTENT_DATA_KEY");
    } else {
      String url;
      if (intent != null) {
        url = intent.getStringExtra("INTENT_DATA_KEY");
      } else {
        url = null;
      }

      this.inviteUrl = url;
      this.requestLiveDetail();
    }

  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // A new room replaces the old room's page, which the class-name test would keep.
    if (this.currentFragment != null) {
      this.getSupportFragmentManager().beginTransaction().remove(this.currentFragment).commitAllowingStateLoss();
      this.currentFragment = null;
    }
    this.handleIntent(intent, (Bundle) null);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("INTENT_DATA_KEY", this.inviteUrl);
  }

  public final void requestLiveDetail() {
    LoadingDialog dialog = this.loadingDialog;
    if (dialog != null) {
      dialog.show();
    }

    // The lists hand the room's id itself rather than an invite link.
    String rId = UrlUtils.instance.getParam(this.inviteUrl, "rId");
    // For example, a url carrying rId=42 sends "42"; a string without rId is sent whole.
    this.getViewModel().fetchDetail(rId != null ? rId : this.inviteUrl);
  }

  public final void requestLiveRoomStatus() {
    LoadingDialog dialog = this.loadingDialog;
    if (dialog != null) {
      dialog.show();
    }

    LiveDetailViewModel viewModel = this.getViewModel();
    LiveDetailData detailData = this.liveDetailData;
    Long shopId;
    if (detailData != null) {
      shopId = detailData.getShopId();
    } else {
      shopId = null;
    }

    detailData = this.liveDetailData;
    // Both ids come from the loaded details, and either may be null if the details are absent.
    viewModel.requestStatus(shopId, detailData != null ? detailData.getLiveRoomId() : null);
  }

  public final void requestLiveRoomReplay() {
    LoadingDialog dialog = this.loadingDialog;
    if (dialog != null) {
      dialog.show();
    }

    LiveDetailViewModel viewModel = this.getViewModel();
    LiveDetailData detailData = this.liveDetailData;
    Long shopId;
    if (detailData != null) {
      shopId = detailData.getShopId();
    } else {
      shopId = null;
    }

    detailData = this.liveDetailData;
    viewModel.requestReplay(shopId, detailData != null ? detailData.getLiveRoomId() : null);
  }

  public final void showLiveDetailData2(BaseReq<LiveDetailData> data) {
    DebugLog logger = DebugLog.instance;
    String tag = this.getTAG();
    logger.log(tag, "showLiveDetailData()......inviteUrl = " + this.inviteUrl);
    // Stored before anything else, because every later request and page builder reads this field.
    this.liveDetailData = data.getData();
    LiveDetailData detailData = this.liveDetailData;
    if (detailData != null) {
      // The tId parameter of the invite url is copied onto the details, or null if the url has
      // none.
      detailData.setTId(UrlUtils.instance.getParam(this.inviteUrl, "tId"));
    }

    JsonUtils jsonUtils = JsonUtils.instance;
    LiveDetailData accountData = data.getData();
    // Round-trips the account info through JSON to convert it to LiveImAccountInfo; a null account
    // gives a null sdkAppId passed to init.
    String accountJson = jsonUtils.toJson(accountData != null ? accountData.getAccountInfo() : null);
    LiveImAccountInfo liveImAccountInfo = JsonUtils.instance.parse(accountJson, LiveImAccountInfo.class);
    TencentIMManager imManager = TencentIMManager.companion.get();
    App.Companion tencentIMCompanion = App.Companion;
    Integer sdkAppId;
    if (liveImAccountInfo != null) {
      sdkAppId = liveImAccountInfo.getSdkAppId();
    } else {
      sdkAppId = null;
    }

    imManager.init(tencentIMCompanion.getInstance(), sdkAppId);
    String shopIdParam = UrlUtils.instance.getParam(this.inviteUrl, "shopId");
    // The url's shopId overrides the server value before requestLiveRoomStatus reads it; a
    // non-numeric value makes Long.parseLong throw NumberFormatException.
    if (!TextUtils.isEmpty(shopIdParam)) {
      long shopId = Long.parseLong(shopIdParam);
      LiveDetailData shopData = data.getData();
      if (shopData != null) {
        shopData.setShopId(shopId);
      }
    }

    // Status is only requested when logged in; otherwise the factory's page is shown directly.
    if (tencentIMCompanion.getInstance().isLoggedIn()) {
      this.requestLiveRoomStatus();
    } else {
      this.showFragment(LiveFragmentFactory.Companion.create(this.liveDetailData));
    }

  }

  public final void showLiveStatus(BaseReq<Boolean> data) {
    boolean defaultFlag = false;
    if (data.getData() != null) {
      // The Boolean is unboxed here; a null result counts as not permitted.
      isPermitted = data.getData();
    } else {
      this.isPermitted = false;
    }

    LiveDetailData detailData = this.liveDetailData;
    Integer status;
    if (detailData != null) {
      status = detailData.getStatus();
    } else {
      status = null;
    }

    boolean isShow;
    // Statuses 0 to 3 fall into one group (isShow true), 9 is handled apart, and any other value
    // or null falls to the final branch; defaultFlag is always false.
    if ((status == null || status != 0) && (status == null || status != 1)) {
      isShow = false;
    } else {
      isShow = true;
    }

    if (isShow) {
      isShow = true;
    } else {
      isShow = defaultFlag;
      if (status != null) {
        isShow = defaultFlag;
        if (status == 2) {
          isShow = true;
        }
      }
    }

    if (isShow) {
      isShow = true;
    } else {
      isShow = defaultFlag;
      if (status != null) {
        isShow = defaultFlag;
        if (status == 3) {
          isShow = true;
        }
      }
    }

    if (isShow) {
      detailData = this.liveDetailData;
      isShow = defaultFlag;
      if (detailData != null) {
        isShow = defaultFlag;
        // When applyPageFlag is 1, access depends on the server's flag: true shows the live page,
        // false or null shows the factory's page. For example, status 1 with flag 1 and a false
        // result shows the factory's page.
        if (detailData.getApplyPageFlag() == 1) {
          isShow = true;
        }
      }

      if (isShow) {
        if (Intrinsics.areEqual(data.getData(), true)) {
          this.showLiveFragment();
        } else {
          this.showFragment(LiveFragmentFactory.Companion.create(this.liveDetailData));
        }
      } else {
        // Without the apply flag, the live page opens whatever the server answered.
        this.showLiveFragment();
      }
    } else if (status != null && status == 9) {
      detailData = this.liveDetailData;
      isShow = defaultFlag;
      if (detailData != null) {
        isShow = defaultFlag;
        if (detailData.getApplyPageFlag() == 1) {
          isShow = true;
        }
      }

      if (isShow) {
        if (Intrinsics.areEqual(data.getData(), true)) {
          // Status 9 with access continues to the playback settings instead of opening a page now.
          this.requestLiveRoomReplay();
        } else {
          this.showFragment(LiveFragmentFactory.Companion.create(this.liveDetailData));
        }
      } else {
        this.showLiveFragment();
      }
    } else {
      detailData = this.liveDetailData;
      isShow = defaultFlag;
      if (detailData != null) {
        isShow = defaultFlag;
        if (detailData.getApplyPageFlag() == 1) {
          isShow = true;
        }
      }

      if (isShow) {
        if (Intrinsics.areEqual(data.getData(), true)) {
          this.showLiveFragment();
        } else {
          this.showFragment(LiveFragmentFactory.Companion.create(this.liveDetailData));
        }
      } else {
        this.showLiveFragment();
      }
    }

  }

  public final void showPlaybackSet(BaseReq<LivePlayBackSetData> data) {
    LivePlayBackSetData setData = data.getData();
    Integer authorizedPersonnel;
    if (setData != null) {
      authorizedPersonnel = setData.getAuthorizedPersonnel();
    } else {
      authorizedPersonnel = null;
    }

    // Mode 2 opens playback without calling checkPlaybackPermission, so neither the switch nor the
    // expiry date is checked; modes 1, 3 and any other value must pass the check.
    if (authorizedPersonnel != null && authorizedPersonnel == 1) {
      if (this.checkPlaybackPermission(data.getData())) {
        this.showPlaybackFragment();
      } else {
        this.showFragment(LiveFragmentFactory.Companion.create(this.liveDetailData));
      }
    } else if (authorizedPersonnel != null && authorizedPersonnel == 2) {
      this.showPlaybackFragment();
    } else if (authorizedPersonnel != null && authorizedPersonnel == 3) {
      if (this.checkPlaybackPermission(data.getData())) {
        this.showPlaybackFragment();
      } else {
        this.showFragment(LiveFragmentFactory.Companion.create(this.liveDetailData));
      }
    } else if (this.checkPlaybackPermission(data.getData())) {
      this.showPlaybackFragment();
    } else {
      this.showFragment(LiveFragmentFactory.Companion.create(this.liveDetailData));
    }

  }

  public final boolean checkPlaybackPermission(LivePlayBackSetData data) {
    DateUtils dateFormatter = DateUtils.instance;
    // The expiry date is parsed and compared in yyyy-MM-dd format.
    boolean isExpire = dateFormatter.isExpired(
      dateFormatter.parse(data != null ? data.getExpirationDate() : null, "yyyy-MM-dd"), "yyyy-MM-dd");
    boolean playbackClosed;
    // A null data object is not treated as closed; it falls through to the expiry check and then
    // to the isPermitted rule.
    if (data != null && !data.getPlaybackSwitch()) {
      playbackClosed = true;
    } else {
      playbackClosed = false;
    }

    // Checks run in order: closed switch, then expiry, then the authorised-personnel mode.
    if (playbackClosed) {
      return false;
    } else if (isExpire) {
      return false;
    } else {
      Integer authorizedPersonnel;
      if (data != null) {
        authorizedPersonnel = data.getAuthorizedPersonnel();
      } else {
        authorizedPersonnel = null;
      }

      if (authorizedPersonnel != null && authorizedPersonnel == 1) {
        return this.isPermitted;
      } else if (authorizedPersonnel != null && authorizedPersonnel == 2) {
        return true;
      } else if (authorizedPersonnel != null && authorizedPersonnel == 3) {
        // Mode 3 needs both the status permission and the settings' isWatchPlayback flag; for
        // example, permitted but with isWatchPlayback false gives false.
        return this.isPermitted && data != null && data.isWatchPlayback();
      } else {
        return this.isPermitted;
      }
    }
  }

  public final void showFragment(LiveBaseFragment fragment) {
    // currentFragment is passed as the old page, so it is the one that gets hidden.
    this.switchFragment(this.currentFragment, fragment);
  }

  public final void switchFragment(LiveBaseFragment oldFragment, LiveBaseFragment newFragment) {
    LiveBaseFragment current = this.currentFragment;
    String newName = null;
    String currentName;
    if (current != null) {
      currentName = current.getClass().getName();
    } else {
      currentName = null;
    }

    if (newFragment != null) {
      newName = newFragment.getClass().getName();
    }

    // Pages are compared by class name, so a new instance of the same class is dropped and the
    // current page stays, even if it was built from older details.
    if (!Intrinsics.areEqual(currentName, newName)) {
      this.currentFragment = newFragment;
      FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
      transaction.setCustomAnimations(R.anim.anim_popwindow_alpha_in, R.anim.anim_popwindow_alpha_out);
      boolean notAdded;
      // A page already in the manager is only shown again; a new one is added to the container.
      if (newFragment != null && newFragment.isAdded()) {
        notAdded = false;
      } else {
        notAdded = true;
      }

      if (!notAdded) {
        transaction.show(newFragment);
      } else if (newFragment != null) {
        transaction.add(R.id.fl_live_detail_container, newFragment);
      }

      if (oldFragment != null) {
        // The old page is hidden rather than removed, so it stays in the fragment manager.
        transaction.hide(oldFragment);
      }

      // Allows committing after the state has been saved, for example when a network reply arrives
      // while the activity is in the background, without throwing.
      transaction.commitAllowingStateLoss();
    }

  }

  public final void showPlaybackFragment() {
    LiveDetailData detailData = this.liveDetailData;
    Integer displayMode;
    if (detailData != null) {
      displayMode = detailData.getDisplayMode();
    } else {
      displayMode = null;
    }

    boolean isReplay;
    // Only displayMode 2 chooses the replay page; missing details or a null mode give
    // PlaybackFragment.
    if (displayMode != null && displayMode == 2) {
      isReplay = true;
    } else {
      isReplay = false;
    }

    if (isReplay) {
      this.showFragment(LiveReplayFragment.Companion.create(this.liveDetailData));
    } else {
      this.showFragment(PlaybackFragment.Companion.create(this.liveDetailData));
    }

  }

  public final void showLiveFragment() {
    LiveDetailData detailData = this.liveDetailData;
    Integer displayMode;
    if (detailData != null) {
      displayMode = detailData.getDisplayMode();
    } else {
      displayMode = null;
    }

    boolean isReplay;
    // As in showPlaybackFragment, only displayMode 2 switches pages, here to LiveRoomFragment
    // instead of LiveFragment.
    if (displayMode != null && displayMode == 2) {
      isReplay = true;
    } else {
      isReplay = false;
    }

    if (isReplay) {
      this.showFragment(LiveRoomFragment.Companion.create(this.liveDetailData));
    } else {
      this.showFragment(LiveFragment.Companion.create(this.liveDetailData));
    }

  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // 4 is Android's back key code; the current page may consume it before the default handling
    // closes the activity.
    if (keyCode == 4) {
      LiveBaseFragment fragment = this.currentFragment;
      boolean handled;
      if (fragment != null && fragment.handleBackPressed()) {
        handled = true;
      } else {
        handled = false;
      }

      if (handled) {
        return true;
      }
    }

    return super.onKeyDown(keyCode, event);
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
