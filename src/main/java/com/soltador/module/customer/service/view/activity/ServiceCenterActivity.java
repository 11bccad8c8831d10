/*
 * Runs the customer service center screen. On create it observes the service info LiveData of
 * UserViewModel and asks it to fetch that info. On success it keeps the info and shows its remark
 * text. The call button dials the stored phone number; when CALL_PHONE is missing it requests the
 * permission first and dials later in onPermissionGranted. The consult button opens the service
 * screen through QiYuManager.
 */
package com.soltador.module.customer.service.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.ServiceInfo;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.module.customer.service.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.support.ViewModelFactories;

import app.viewmodel.UserViewModel;

import app.event.QiYuManager;

import app.util.DebugLog;
import app.util.PhoneMasker;

/**
 * Opened through this ARouter path.
 */
@Route(
    path = "/customer_service/module/ServiceCenterActivity"
)
public final class ServiceCenterActivity extends BaseActivity implements View.OnClickListener {
   public static final ServiceCenterActivity.Companion Companion = new ServiceCenterActivity.Companion();
   /**
    * Null until the first successful fetch; read when placing a call.
    */
   public ServiceInfo serviceInfo;
   public Map<Integer, View> viewCache;
   public final Lazy serviceViewModel$delegate;

   /**
    * Sets up a lazy UserViewModel from this activity's store and factory. It is created when
    * observeViewModel first reads it during onCreate.
    */
   public ServiceCenterActivity() {
      super();
      this.viewCache = new LinkedHashMap<>();
      final class ServiceCenterFactory extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
         ServiceCenterFactory() {
            super(0);
         }

         @Override
         public final ViewModelProvider.Factory invoke() {
            return ViewModelFactories.INSTANCE.provideUserViewModelFactory(ServiceCenterActivity.this);
         }
      }
      ServiceCenterFactory factory = new ServiceCenterFactory();
      this.serviceViewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(UserViewModel.class), new ServiceCenterViewModelStoreOwner(this), factory);
   }

   /**
    * LiveData callback: a success binds the returned payload into the screen.
    */
   public static final void onServiceInfoResult(ServiceCenterActivity activity, HttpResult result) {
      if (result instanceof HttpResult.Success) {
         activity.bindServiceInfo((BaseReq) ((HttpResult.Success) result).getValue());
      } else if (result instanceof HttpResult.Error) {
         // Errors are not shown on this screen.
      }
   }

   @Override
   public void onPermissionGranted(String[] permissionName) {
      super.onPermissionGranted(permissionName);
      DebugLog.INSTANCE.logInfo(this.getTAG(), "onPermissionGranted()......");
      if (this.hasPermission("android.permission.CALL_PHONE")) {
         PhoneMasker.INSTANCE.callPhone(this, this.serviceInfo != null ? this.serviceInfo.getPhone() : null);
      }
   }

   @Override
   public int getLayoutResId() {
      return R.layout.activity_service_center;
   }

   @Override
   public void onPermissionDeclined(String[] permissionName) {
      super.onPermissionDeclined(permissionName);
      DebugLog.INSTANCE.logInfo(this.getTAG(), "onPermissionDeclined()......");
   }

   @Override
   public void onPermissionNeedExplanation(String permissionName) {
      super.onPermissionNeedExplanation(permissionName);
      DebugLog.INSTANCE.logInfo(this.getTAG(), "onPermissionNeedExplanation()......");
   }

   @Override
   public void onClick(View view) {
      Integer viewId = view != null ? view.getId() : null;
      if (viewId != null && viewId.intValue() == R.id.mIvBack) {
         this.finish();
      } else if (viewId != null && viewId.intValue() == R.id.mTvConsultNow) {
         QiYuManager.INSTANCE.openService(this);
      } else if (viewId != null && viewId.intValue() == R.id.mClCall) {
         if (!this.hasPermission("android.permission.CALL_PHONE")) {
            this.requestPermission("android.permission.CALL_PHONE");
            return;
         }

         PhoneMasker.INSTANCE.callPhone(this, this.serviceInfo != null ? this.serviceInfo.getPhone() : null);
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.initView();
      this.loadData();
   }

   public final UserViewModel getServiceViewModel() {
      return (UserViewModel) this.serviceViewModel$delegate.getValue();
   }

   public final void loadData() {
      this.fetchServiceInfo();
   }

   @Override
   public void onPermissionReallyDeclined(String permissionName) {
      super.onPermissionReallyDeclined(permissionName);
      DebugLog.INSTANCE.logInfo(this.getTAG(), "onPermissionReallyDeclined()......");
   }

   public final void initView() {
      this.observeViewModel();
      ((ImageView) this.findCachedView(R.id.mIvBack)).setOnClickListener(this);
      ((TextView) this.findCachedView(R.id.mTvConsultNow)).setOnClickListener(this);
      ((ConstraintLayout) this.findCachedView(R.id.mClCall)).setOnClickListener(this);
   }

   public final void fetchServiceInfo() {
      this.getServiceViewModel().fetchServiceInfo();
   }

   /**
    * Stores the payload for later calls and shows its remark. A null payload clears both the
    * stored info and the text.
    */
   public final void bindServiceInfo(BaseReq<ServiceInfo> data) {
      this.serviceInfo = data.getData();
      TextView customerServiceView = (TextView) this.findCachedView(R.id.mTvCustomerService);
      ServiceInfo info = data.getData();
      customerServiceView.setText(info != null ? info.getRemark() : null);
   }

   public final void observeViewModel() {
      this.getServiceViewModel().getServiceInfo().observe(this, result -> onServiceInfoResult(this, result));
   }

   /**
    * Returns a view by id and caches non-null hits. A missing id returns null and is looked up
    * again on the next call.
    */
   public View findCachedView(int id) {
      Map<Integer, View> cache = this.viewCache;
      View view = cache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         if (view != null) {
            cache.put(id, view);
         }
      }

      return view;
   }

   public static final class Companion {
      public Companion() {
      }
   }
}
