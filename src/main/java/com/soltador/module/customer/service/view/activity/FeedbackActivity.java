/*
 * Runs a feedback form screen. The user picks a feedback type from a dialog, fills in name, phone
 * and description, attaches up to six images, and submits. Picked media go from the picker result
 * into selectedMedia and are uploaded through UploadViewModel. The returned URLs go into the
 * certificate adapter, whose list ends with an empty-string placeholder tile while there is room.
 * On submit, the non-empty adapter entries are joined into one comma-separated string and sent
 * with the form through MessageViewModel. Both view models report back through LiveData observers
 * registered during onCreate, which dismiss the shared loading dialog and update the screen.
 */
package com.soltador.module.customer.service.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltador.lib.common.app.App;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.common.view.widget.LMRecyclerView;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.UploadImgMultiData;
import com.soltador.lib.coremodel.data.bean.UserInfo;
import com.soltador.lib.coremodel.data.parm.FeedbackParm;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.module.customer.service.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.support.JsonUtils;
import app.support.ViewModelFactories;

import com.soltador.lib.coremodel.viewmodel.MessageViewModel;
import app.viewmodel.UploadViewModel;

import callback.ConfirmListener;
import listener.OnResultListener;

import app.util.DebugLog;
import app.util.FileUtils;
import app.util.NetworkMonitor;
import app.util.PictureSelectorHelper;
import app.util.ToastUtils;
import app.util.ViewUtils;

import adapter.RelatedCertificateListAdapter;

import app.dialog.LoadingDialog;
import app.dialog.PermissionTipDialog;

import widget.FeedbackTypeDialog;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path.
 */
@Route(
    path = "/customer_service/module/FeedbackActivity"
)
public final class FeedbackActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnResultListener {
   public static final FeedbackActivity.Companion Companion = new FeedbackActivity.Companion();
   /**
    * Shared by upload and submit; it is shown before each request and dismissed by the matching
    * result handler.
    */
   public LoadingDialog loadingDialog;
   /**
    * Holds the FeedbackTypeDialog, which showMediaPicker creates once; the dialog's choice returns
    * through onResult.
    */
   public FeedbackTypeDialog mediaPickerDialog;
   /**
    * Image grid data: the URLs of uploaded images, followed by one empty-string placeholder while
    * there are fewer than six entries. Tapping the placeholder opens the picker.
    */
   public RelatedCertificateListAdapter certificateAdapter;
   /**
    * Last successful upload payload, set in onUploadResult.
    */
   public UploadImgMultiData uploadResult;
   /**
    * Zero means no type has been chosen yet. onResult stores the dialog's zero-based index plus
    * one, so chosen types start at 1.
    */
   public int feedbackType;
   /**
    * Views already looked up by id, filled by findCachedView.
    */
   public Map<Integer, View> viewCache;
   public final Lazy uploadViewModel$delegate;
   public final Lazy feedbackViewModel$delegate;
   /**
    * Media from the latest picker result, waiting for upload; cleared once an upload succeeds.
    */
   public List<LocalMedia> selectedMedia;

   /**
    * Sets up the view-model delegates without creating the view models. Each ViewModelLazy creates
    * or reuses its view model from this activity's ViewModelStore, using its factory, on the first
    * getValue. That happens when observeViewModels runs during onCreate.
    */
   public FeedbackActivity() {
      super();
      this.viewCache = new LinkedHashMap<>();
      final class FeedbackMainFactory extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
         FeedbackMainFactory() {
            super(0);
         }

         @Override
         public final ViewModelProvider.Factory invoke() {
            return ViewModelFactories.INSTANCE.provideUploadViewModelFactory(FeedbackActivity.this);
         }
      }
      FeedbackMainFactory mainFactory = new FeedbackMainFactory();
      this.uploadViewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(UploadViewModel.class), new FeedbackViewModelStoreOwner(this), mainFactory);
      final class FeedbackSecondaryFactory extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
         FeedbackSecondaryFactory() {
            super(0);
         }

         @Override
         public final ViewModelProvider.Factory invoke() {
            return ViewModelFactories.INSTANCE.provideFactoryI(FeedbackActivity.this);
         }
      }
      FeedbackSecondaryFactory secondaryFactory = new FeedbackSecondaryFactory();
      this.feedbackViewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(MessageViewModel.class), new FeedbackSecondaryStoreOwner(this), secondaryFactory);
      this.selectedMedia = new ArrayList<>();
   }

   /**
    * Handles the upload result by swapping the placeholder for the returned URLs. Example: two
    * images plus the placeholder, and three new URLs. The placeholder is removed, five URLs
    * remain, and since five is below six a new placeholder is appended. selectedMedia is then
    * cleared. On error the message is shown in a toast and the grid stays unchanged.
    */
   public static final void onUploadResult(FeedbackActivity activity, HttpResult result) {
      // Dismissed before checking the result, so the dialog closes on both success and error.
      LoadingDialog loadingDialog = activity.loadingDialog;
      if (loadingDialog != null) {
         loadingDialog.dismiss();
      }

      if (result instanceof HttpResult.Success) {
         ToastUtils.INSTANCE.showToast("上传成功");
         HttpResult.Success success = (HttpResult.Success) result;
         activity.uploadResult = (UploadImgMultiData) ((BaseReq) success.getValue()).getData();
         if (activity.certificateAdapter != null) {
            // The last item is the "add image" placeholder.
            String removed = (String) activity.certificateAdapter.removeAt(activity.certificateAdapter.getItemCount() - 1);
         }

         if (activity.certificateAdapter != null) {
            UploadImgMultiData data = (UploadImgMultiData) ((BaseReq) success.getValue()).getData();
            activity.certificateAdapter.addAll(data != null ? data.getUrls() : null);
         }

         // A sixth image fills the grid, so no placeholder is added and the grid no longer offers
         // a way to open the picker.
         if ((activity.certificateAdapter != null ? activity.certificateAdapter.getDataSize() : 0) < 6) {
            if (activity.certificateAdapter != null) {
               activity.certificateAdapter.add("");
            }
         }

         if (activity.certificateAdapter != null) {
            activity.certificateAdapter.notifyDataSetChanged();
         }

         activity.selectedMedia.clear();
      } else if (result instanceof HttpResult.Error) {
         ToastUtils.INSTANCE.showToast(((HttpResult.Error) result).getMessage());
      }
   }

   /**
    * Handles the submit result. Success replaces the form and the submit button with the success
    * layout, so the form cannot be sent again from this screen. An error keeps the form and shows
    * the message in a toast.
    */
   public static final void onFeedbackResult(FeedbackActivity activity, HttpResult result) {
      LoadingDialog loadingDialog = activity.loadingDialog;
      if (loadingDialog != null) {
         loadingDialog.dismiss();
      }

      if (result instanceof HttpResult.Success) {
         ViewUtils viewUtils = ViewUtils.INSTANCE;
         ConstraintLayout successLayout = (ConstraintLayout) activity.findCachedView(R.id.mClSubmitSuccess);
         viewUtils.show(successLayout);
         LinearLayout contentLayout = (LinearLayout) activity.findCachedView(R.id.mLlContent);
         viewUtils.hide(contentLayout);
         TextView submitView = (TextView) activity.findCachedView(R.id.mTvSubmit);
         viewUtils.hide(submitView);
      } else if (result instanceof HttpResult.Error) {
         ToastUtils.INSTANCE.showToast(((HttpResult.Error) result).getMessage());
      }
   }

   @Override
   public void onPermissionGranted(String[] permissionName) {
      super.onPermissionGranted(permissionName);
      if (this.hasStoragePermission()) {
         Integer itemCount = this.certificateAdapter != null ? this.certificateAdapter.getItemCount() : null;
         // Number of images that may still be picked.
         int remaining = 7 - itemCount.intValue();
         // The item count includes the placeholder. With three images plus the placeholder (four
         // items), the picker allows 7 - 4 = 3 more, keeping the total at six.
         PictureSelectorHelper.INSTANCE.openImagePicker(this, false, false, true, false, remaining);
      }
   }

   @Override
   public void onResult(int index, String value) {
      this.feedbackType = index + 1;
      ((TextView) this.findCachedView(R.id.mTvFeedbackType)).setText(value);
   }

   @Override
   public int getLayoutResId() {
      return R.layout.activity_feedback;
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (resultCode == -1 && requestCode == 188) {
         List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
         DebugLog.INSTANCE.logInfo(this.getTAG(), "onActivityResult-res = " + JsonUtils.INSTANCE.toJson(list.get(0)));
         this.selectedMedia.clear();
         this.selectedMedia.addAll(list);
         this.uploadSelectedImages();
         PictureSelector.obtainMultipleResult(data).clear();
      }
   }

   @Override
   public void onClick(View view) {
      Integer viewId = view != null ? view.getId() : null;
      if (viewId != null && viewId.intValue() == R.id.mIvBack) {
         this.finish();
      } else if (viewId != null && viewId.intValue() == R.id.mClFeedbackType) {
         this.showMediaPicker();
      } else if (viewId != null && viewId.intValue() == R.id.mTvSubmit) {
         this.submitFeedback();
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.initView();
      this.initData();
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      Integer viewId = view != null ? view.getId() : null;
      if (viewId != null && viewId.intValue() == com.soltador.lib.common.R.id.mClCertificateRoot) {
         Integer itemCount = this.certificateAdapter != null ? this.certificateAdapter.getItemCount() : null;
         // Only the trailing placeholder item opens the picker.
         if (position == itemCount.intValue() - 1 && TextUtils.isEmpty((String) this.certificateAdapter.getItem(position))) {
            Integer currentCount = this.certificateAdapter != null ? this.certificateAdapter.getItemCount() : null;
            int remaining = 7 - currentCount.intValue();
            // Seven items leave no room for more images, so a toast is shown instead of opening
            // the picker.
            if (remaining == 0) {
               ToastUtils.INSTANCE.showToast("最多上传6张图片");
               return;
            }

            if (this.hasStoragePermission()) {
               PictureSelectorHelper.INSTANCE.openImagePicker(this, false, false, true, false, remaining);
            } else {
               // Without storage permission, a tip dialog explains the request first. Confirming
               // asks for the permission, and onPermissionGranted then opens the picker;
               // cancelling does nothing.
               PermissionTipDialog tipDialog = new PermissionTipDialog(this);
               tipDialog.setTitle("相册权限授权提示");
               tipDialog.setContent("为了上传凭证，我们会申请相册权限,您如果拒绝开启将无法使用上述功能。");
               tipDialog.setListener(new ConfirmListener() {
                  @Override
                  public void onConfirm() {
                     FeedbackActivity.this.requestStoragePermission();
                  }

                  @Override
                  public void onCancel() {
                  }
               });
               tipDialog.show();
            }
         }
      } else if (viewId != null && viewId.intValue() == com.soltador.lib.common.R.id.mIvRelatedCertificateDel) {
         if (this.certificateAdapter != null) {
            String removed = (String) this.certificateAdapter.removeAt(position);
         }

         // Example: six images and no placeholder. Deleting one leaves five images; the last entry
         // is a URL and five is below six, so a placeholder is added. If the placeholder was
         // already last, nothing is added.
         int lastIndex = (this.certificateAdapter != null ? this.certificateAdapter.getDataSize() : 0) - 1;
         // Restore the placeholder when the last item is an image and there is room left.
         if (!TextUtils.isEmpty(this.certificateAdapter != null ? (String) this.certificateAdapter.getItem(lastIndex) : null)) {
            Integer dataSize = this.certificateAdapter != null ? this.certificateAdapter.getDataSize() : null;
            if (dataSize.intValue() < 6) {
               if (this.certificateAdapter != null) {
                  this.certificateAdapter.add("");
               }
            }
         }

         if (this.certificateAdapter != null) {
            this.certificateAdapter.notifyDataSetChanged();
         }
      }
   }

   /**
    * Joins the non-empty adapter entries with commas and skips the placeholder. ["a","b",""] gives
    * "a,b", and a grid holding only the placeholder gives an empty string.
    */
   public final String joinImageUrls() {
      StringBuffer imgStrb = new StringBuffer();
      if (this.certificateAdapter != null) {
         Iterable<String> items = this.certificateAdapter.getItems();
         if (items != null) {
            for (String itemUrl : items) {
               if (!TextUtils.isEmpty(itemUrl)) {
                  imgStrb.append(itemUrl + ",");
               }
            }
         }
      }

      // Drops the trailing comma left by the loop; skipped when nothing was appended.
      if (imgStrb.length() > 0) {
         imgStrb.deleteCharAt(imgStrb.length() - 1);
      }

      return imgStrb.toString();
   }

   /**
    * The first call creates the view model through the delegate; later calls return the same
    * instance.
    */
   public final MessageViewModel getFeedbackViewModel() {
      return (MessageViewModel) this.feedbackViewModel$delegate.getValue();
   }

   public final UploadViewModel getUploadViewModel() {
      return (UploadViewModel) this.uploadViewModel$delegate.getValue();
   }

   /**
    * Seeds the grid with a single placeholder, so an empty form shows an add tile.
    */
   public final void initData() {
      if (this.certificateAdapter != null) {
         this.certificateAdapter.add("");
      }

      if (this.certificateAdapter != null) {
         this.certificateAdapter.notifyDataSetChanged();
      }
   }

   /**
    * Registers the observers first. It then creates the loading dialog and the adapter, binds the
    * adapter to the grid, and wires the click listeners.
    */
   public final void initView() {
      this.observeViewModels();
      this.loadingDialog = new LoadingDialog(this);
      this.certificateAdapter = new RelatedCertificateListAdapter(this, this);
      ((LMRecyclerView) this.findCachedView(R.id.mRvCertificate)).setAdapter(this.certificateAdapter);
      ((ImageView) this.findCachedView(R.id.mIvBack)).setOnClickListener(this);
      ((ConstraintLayout) this.findCachedView(R.id.mClFeedbackType)).setOnClickListener(this);
      ((TextView) this.findCachedView(R.id.mTvSubmit)).setOnClickListener(this);
   }

   /**
    * Checks type, name, phone and description in that order and stops at the first missing one
    * with a toast. Only after all four pass does it show the loading dialog and send the form.
    * Images are optional; with none, the image string is empty. The user id is null when no user
    * info is stored.
    */
   public final void submitFeedback() {
      if (this.feedbackType == 0) {
         ToastUtils.INSTANCE.showToast("请选择反馈类型");
         return;
      }

      String name = ((EditText) this.findCachedView(R.id.mEtName)).getText().toString();
      if (TextUtils.isEmpty(name)) {
         ToastUtils.INSTANCE.showToast("请输入姓名");
         return;
      }

      String phone = ((EditText) this.findCachedView(R.id.mEtPhone)).getText().toString();
      if (TextUtils.isEmpty(phone)) {
         ToastUtils.INSTANCE.showToast("请输入手机号");
         return;
      }

      String description = ((EditText) this.findCachedView(R.id.mEtDes)).getText().toString();
      if (TextUtils.isEmpty(description)) {
         ToastUtils.INSTANCE.showToast("请输入问题描述");
         return;
      }

      if (this.loadingDialog != null) {
         this.loadingDialog.show();
      }

      FeedbackParm parm = new FeedbackParm();
      parm.setMessageContent(description);
      parm.setMessageImages(this.joinImageUrls());
      parm.setPhone(phone);
      parm.setType(this.feedbackType);
      UserInfo userInfo = App.Companion.getInstance().loadUserInfo();
      parm.setUserId(userInfo != null ? userInfo.getUid() : null);
      parm.setUsername(name);
      this.getFeedbackViewModel().submitFeedback(parm);
   }

   /**
    * Sends every entry of selectedMedia, as files, in one multi-image request; the result arrives
    * in onUploadResult. An empty selection only shows a toast. With no network it shows a toast
    * and returns before the loading dialog is shown.
    */
   public final void uploadSelectedImages() {
      List<LocalMedia> media = this.selectedMedia;
      if (media != null && media.size() != 0) {
         if (!NetworkMonitor.INSTANCE.isNetworkAvailable(this)) {
            ToastUtils.INSTANCE.showToastById(com.soltador.lib.common.R.string.network_error);
            return;
         }

         if (this.loadingDialog != null) {
            this.loadingDialog.show();
         }

         ArrayList files = new ArrayList<>();
         for (LocalMedia element : this.selectedMedia) {
            files.add(FileUtils.INSTANCE.getMediaFile(element));
         }

         this.getUploadViewModel().uploadImgMulti(files);
         return;
      }

      ToastUtils.INSTANCE.showToast("请选择图片");
   }

   /**
    * Creates the type dialog once, with this activity as its result listener, then shows it on
    * every call.
    */
   public final void showMediaPicker() {
      if (this.mediaPickerDialog == null) {
         this.mediaPickerDialog = new FeedbackTypeDialog(this);
         this.mediaPickerDialog.setOnResultListener(this);
      }

      if (this.mediaPickerDialog != null) {
         this.mediaPickerDialog.show();
      }
   }

   /**
    * Both observers are bound to this activity's lifecycle, so results are delivered only while it
    * is active.
    */
   public final void observeViewModels() {
      this.getUploadViewModel().getUploadImgMultiResult().observe(this, result -> onUploadResult(this, result));
      this.getFeedbackViewModel().getFeedbackResult().observe(this, result -> onFeedbackResult(this, result));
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
