/*
 * Lets a signed-in user edit a refund-only after-sale request: it shows the order item passed in
 * the launching intent, lets the user change the reason, the supplement text and up to seven proof
 * images, and submits the changes. Refund reasons, image uploads and the modify request all go
 * through two lazily created view models, and their results come back on the LiveData observers
 * registered in initView. The proof-image list always tries to end with an empty-string
 * placeholder slot, which the adapter shows as an add button. Several methods add, remove or count
 * around that slot, so they have to agree on it.
 */
package com.soltador.module.shopping.cart.view.activity;

import app.adapter.RefundReasonAdapter;

import adapter.RelatedCertificateListAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.soltador.lib.common.app.App;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.common.view.widget.LMRecyclerView;
import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.common.view.widget.expandablelayout.ExpandableLayout;
import com.soltador.lib.coremodel.data.bean.AfterSaleDetailData;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.UploadImgMultiData;
import com.soltador.lib.coremodel.data.parm.ModifyAfterSaleParm;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.module.shopping.cart.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;

import base.BaseFragment;

import app.viewmodel.ShoppingCartVM;
import app.viewmodel.UploadViewModel;

import callback.ConfirmListener;

import app.dialog.LoadingDialog;
import app.dialog.PermissionTipDialog;

import app.util.ToastUtils;
import app.util.ImageUtils;
import app.util.FileUtils;
import app.util.NetworkMonitor;
import app.util.PriceFormatter;
import app.util.PictureSelectorHelper;
import app.util.DebugLog;

import app.support.JsonUtils;
import app.support.ViewModelFactories;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function0;

import bus.EventBus;

import kotlin.text.StringsKt;

/**
 * 修改退款
 */
public final class ModifyOnlyRefundActivity extends BaseActivity
        implements View.OnClickListener,
                   AdapterView.OnItemClickListener,
                   TextWatcher {
    /**
     * Holds the launch helper, so other screens can start this activity with the key that
     * bindIntentData reads.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Created on first access through getRefundViewModel; it fetches refund reasons and sends the
     * modify request.
     */
    public final Lazy refundViewModelLazy;
    /**
     * Created on first access through getUploadViewModel; it uploads the picked images.
     */
    public final Lazy uploadViewModelLazy;
    public LoadingDialog progressDialog;
    public RefundReasonAdapter refundReasonAdapter;
    public RelatedCertificateListAdapter certificateAdapter;
    /**
     * Comes from the launching intent and is replaced on every bindIntentData call; it may be null
     * when the extra is missing.
     */
    public AfterSaleDetailData afterSaleDetail;
    /**
     * The images from the last picker result, waiting to be uploaded; it is cleared after a
     * successful upload.
     */
    public List<LocalMedia> selectedMedia;
    public UploadImgMultiData uploadResult;
    /**
     * Maps a view id to its view for findViewCached, so each id is looked up at most once after it
     * is found.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Only builds the lazy holders here; no view model exists until a getter first calls getValue.
     */
    public ModifyOnlyRefundActivity() {
        super();
        
        RefundFactoryProvider refundFactory = new RefundFactoryProvider();
        this.refundViewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ShoppingCartVM.class), 
                                                      new ViewModelStoreProvider(this), 
                                                      refundFactory);
        
        UploadFactoryProvider uploadFactory = new UploadFactoryProvider();
        this.uploadViewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(UploadViewModel.class), 
                                                      new ViewModelStoreProvider2(this), 
                                                      uploadFactory);
        // Starts empty so uploadSelectedImages and onActivityResult can use it without a null
        // check.
        this.selectedMedia = new ArrayList<>();
    }

    // 内部类实现
    private final class RefundFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        /**
         * Arity 0 is passed because invoke takes no arguments.
         */
        RefundFactoryProvider() {
            super(0);
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            // Builds the factory with this activity, so ShoppingCartVM gets what it needs from it.
            return ViewModelFactories.INSTANCE.provideShoppingCartVMFactory(ModifyOnlyRefundActivity.this);
        }
        
    }

    private final class UploadFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        UploadFactoryProvider() {
            super(0);
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            // Builds the factory with this activity, so UploadViewModel gets what it needs from
            // it.
            return ViewModelFactories.INSTANCE.provideUploadViewModelFactory(ModifyOnlyRefundActivity.this);
        }
        
    }

    // 成员函数
    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_only_refund;
    }

    @Override
    public void onCreate(Bundle plocal) {
        // The base class must run first, so the content view exists before initView looks up
        // views.
        super.onCreate(plocal);
        initView();
        // Reads the data only after initView, because it fills adapters that initView creates.
        bindIntentData(getIntent());
    }

    @Override
    public void onActivityResult(int requestType, int resultType, Intent resultIntent) {
        super.onActivityResult(requestType, resultType, resultIntent);
        // Acts only on a successful result (RESULT_OK is -1) for request code 188, the code this
        // screen's picker result is matched on.
        if (resultType == -1 && requestType == 188) {
            List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(resultIntent);
            Intrinsics.checkNotNullExpressionValue(mediaList, "list");
            DebugLog.INSTANCE.logInfo(getTag(), "onActivityResult-res = " + JsonUtils.INSTANCE.toJson(mediaList.get(0)));
            this.selectedMedia.clear();
            // selectedMedia keeps its own copy through addAll, so clearing the list from the
            // intent below does not empty it.
            this.selectedMedia.addAll(mediaList);
            // Starts the upload straight away; the adapter changes only when onUploadResult
            // receives the returned URLs.
            uploadSelectedImages();
            PictureSelector.obtainMultipleResult(resultIntent).clear();
        }
    }

    @Override
    public void onNewIntent(Intent pintent) {
        super.onNewIntent(pintent);
        // Rebinds the screen when a new intent reaches the existing instance.
        bindIntentData(pintent);
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, and then no branch below runs.
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        if (viewId != null && viewId.intValue() == R.id.mIvBack) {
            finish();
        } else if (viewId != null && viewId.intValue() == R.id.mTvParentTitle) {
            ((ExpandableLayout)findViewCached(R.id.mElReason)).toggle();
        } else if (viewId != null && viewId.intValue() == R.id.mTvSubmit) {
            submitModify();
        }
    }

    public final void initView() {
        // Observers are registered before the adapters exist, so every callback null-checks the
        // adapters.
        observeViewModels();
        this.progressDialog = new LoadingDialog(this);
        
        // The activity is passed as the item click listener, so row clicks arrive in onItemClick.
        this.refundReasonAdapter = new RefundReasonAdapter(this, this);
        ((LMRecyclerView)findViewCached(R.id.mRvRefundReason)).setAdapter(this.refundReasonAdapter);
        
        this.certificateAdapter = new RelatedCertificateListAdapter(this, this);
        ((LMRecyclerView)findViewCached(R.id.mRvCertificate)).setAdapter(this.certificateAdapter);
        
        ((ImageView)findViewCached(R.id.mIvBack)).setOnClickListener(this);
        ((ConstraintLayout)findViewCached(R.id.mTvParentTitle)).setOnClickListener(this);
        ((TextView)findViewCached(R.id.mTvSubmit)).setOnClickListener(this);
        ((EditText)findViewCached(R.id.mEtSupplement)).addTextChangedListener(this);
    }

    /**
     * Joins the non-empty image URLs with commas and drops the placeholder. For example, ["a",
     * "b", ""] gives "a,b", and a list with no URLs gives an empty string.
     */
    public final String joinVoucherUrls() {
        StringBuffer buffer = new StringBuffer();
        Iterable<String> items = this.certificateAdapter != null ? this.certificateAdapter.getItems() : null;
        if (items != null) {
            Iterator<String> it = items.iterator();
            while (it.hasNext()) {
                String item = it.next();
                if (!TextUtils.isEmpty(item)) {
                    buffer.append(item + ",");
                }
            }
        }
        if (buffer.length() > 0) {
            // Removes the trailing comma that the loop adds after the last URL.
            buffer.deleteCharAt(buffer.length() - 1);
        }
        return buffer.toString();
    }

    public final void bindIntentData(Intent pintent) {
        // Reads the record under the same key that Companion.start writes; a missing extra or a
        // null intent leaves the field null.
        this.afterSaleDetail = (AfterSaleDetailData) (pintent != null ?
            pintent.getSerializableExtra("INTENT_DATA_KEY") : null);
                
        ((TextView)findViewCached(R.id.mTvRefundReason)).setText(
            this.afterSaleDetail != null ? this.afterSaleDetail.getReason() : null);
            
        // Only modes 0 and 1 set the text; any other value leaves the text as it was.
        if (this.afterSaleDetail != null && this.afterSaleDetail.getGoodsMode() == 0) {
            ((TextView)findViewCached(R.id.mTvGoodsMode)).setText("线上");
        } else if (this.afterSaleDetail != null && this.afterSaleDetail.getGoodsMode() == 1) {
            ((TextView)findViewCached(R.id.mTvGoodsMode)).setText("线下");
        }
        
        ((TextView)findViewCached(R.id.mTvStatus)).setText(
            getStatusText(this.afterSaleDetail != null ? this.afterSaleDetail.getStatus() : 0));
            
        // Falls back to the placeholder image when the cover URL is null or fails to load.
        ImageUtils.Companion.getLazyInstance().loadUrlWithError(
            this,
            (ShapedImageView)findViewCached(R.id.mIvPoster),
            this.afterSaleDetail != null ? this.afterSaleDetail.getCoverUrl() : null,
            com.soltador.lib.common.R.mipmap.img_placeholder_horizontal);
            
        ((TextView)findViewCached(R.id.mTvDescribe)).setText(
            this.afterSaleDetail != null ? this.afterSaleDetail.getGoodsName() : null);
            
        // Amounts are integer cents shown as yuan. For example, 1999 becomes 19.99 before
        // formatting, and a null record shows 0.
        int goodsPrices = this.afterSaleDetail != null ? this.afterSaleDetail.getGoodsPrices() : 0;
        int appliedFee = this.afterSaleDetail != null ? this.afterSaleDetail.getAppliedFee() : 0;
        int discountsFee = this.afterSaleDetail != null ? this.afterSaleDetail.getDiscountsFee() : 0;
        
        ((TextView)findViewCached(R.id.mTvAmount)).setText(
            PriceFormatter.INSTANCE.format(goodsPrices / 100.0));
            
        ((TextView)findViewCached(R.id.mTvCount)).setText(
            "x" + (this.afterSaleDetail != null ? this.afterSaleDetail.getGoodsNum() : 0));
            
        ((TextView)findViewCached(R.id.mTvApplyAmount)).setText(
            PriceFormatter.INSTANCE.format(appliedFee / 100.0));
            
        String goodsPriceStr = PriceFormatter.INSTANCE.format(goodsPrices / 100.0);
        String discountsFeeStr = PriceFormatter.INSTANCE.format(discountsFee / 100.0);
        ((TextView)findViewCached(R.id.mTvAmountTip)).setText(
            "商品金额¥" + goodsPriceStr + "，优惠金额" + discountsFeeStr + "元");
            
        ((EditText)findViewCached(R.id.mEtSupplement)).setText(
            this.afterSaleDetail != null ? this.afterSaleDetail.getSupplement() : null);
            
        // The list is cleared first, because onNewIntent can rebind and would otherwise add the
        // URLs a second time.
        String voucherUrls = this.afterSaleDetail != null ? this.afterSaleDetail.getVoucherUrls() : "";
        int imageCount = 0;
        
        if (this.certificateAdapter != null) {
            this.certificateAdapter.clear();
        }
        
        if (!TextUtils.isEmpty(voucherUrls)) {
            // imageCount is set only in the comma branch, so a single URL leaves it at 0, and the
            // placeholder is then still added.
            if (StringsKt.contains(voucherUrls, ",", false)) {
                List<String> splitResult = StringsKt.split(voucherUrls, new String[]{","}, false, 0);
                imageCount = splitResult.size();
                
                if (this.certificateAdapter != null) {
                    this.certificateAdapter.addAll(splitResult);
                }
            } else if (this.certificateAdapter != null) {
                this.certificateAdapter.add(voucherUrls);
            }
        }
        
        // With 7 or more URLs there is no placeholder, so no add slot is shown.
        if (imageCount < 7 && this.certificateAdapter != null) {
            this.certificateAdapter.add("");
        }
        
        if (this.certificateAdapter != null) {
            this.certificateAdapter.notifyDataSetChanged();
        }
        
        // Reasons are loaded after afterSaleDetail is set, because setRefundReasons matches
        // against its reason.
        loadRefundReasons();
    }

    /**
     * Maps status codes 0 to 4 to their labels; any other code gives an empty string.
     */
    public final String getStatusText(int pStatus) {
        switch (pStatus) {
            case 0:
                return "未处理";
            case 1:
                return "退款中";
            case 2:
                return "已退款";
            case 3:
                return "已关闭";
            case 4:
                return "退款异常";
            default:
                return "";
        }
    }

    public final void submitModify() {
        // A guest is sent to login through the event bus, and nothing is submitted.
        if (!App.companion.getInstance().isLoggedIn()) {
            EventBus.post$default(EventBus.INSTANCE, "GO_ONE_KEY_LOGIN", null, 2, null);
            return;
        }
        
        Integer selected = this.refundReasonAdapter != null ? this.refundReasonAdapter.getSelectedPosition() : null;
        // -1 means no reason row is selected. A null adapter gives null, which skips this check
        // and uses position 0 below.
        if (selected != null && selected.intValue() == -1) {
            ToastUtils.instance.showToast("请选择退款原因");
            return;
        }
        
        if (this.progressDialog != null) {
            // The dialog stays up until onModifyResult dismisses it.
            this.progressDialog.show();
        }
        
        ModifyAfterSaleParm parm = new ModifyAfterSaleParm();
        parm.setAfterSaleNo(this.afterSaleDetail != null ? this.afterSaleDetail.getAfterSaleNo() : null);
        // Mode is fixed at 1 for this refund-only screen. The applied fee is sent back unchanged
        // from the loaded record.
        parm.setAfterSaleMode(1);
        parm.setAppliedFee(this.afterSaleDetail != null ? this.afterSaleDetail.getAppliedFee() : 0);
        parm.setSupplement(((EditText)findViewCached(R.id.mEtSupplement)).getText().toString());
        parm.setVoucherUrls(joinVoucherUrls());
        
        int pos = selected != null ? selected.intValue() : 0;
        parm.setReason(this.refundReasonAdapter != null ? 
            (String) this.refundReasonAdapter.getItem(pos) : null);
            
        // The request's result arrives in onModifyResult through the observer set up in
        // observeViewModels.
        getRefundViewModel().modifyAfterSale(parm);
    }

    public final void uploadSelectedImages() {
        // Guards against an empty selection, for example when this is called with no picker
        // result.
        if (this.selectedMedia == null || this.selectedMedia.size() == 0) {
            ToastUtils.instance.showToast("请选择图片");
            return;
        }
        
        if (!NetworkMonitor.INSTANCE.isNetworkAvailable(this)) {
            ToastUtils.instance.showToastById(com.soltador.lib.common.R.string.network_error);
            return;
        }
        
        if (this.progressDialog != null) {
            // The dialog is dismissed in onUploadResult, on both success and error.
            this.progressDialog.show();
        }
        
        ArrayList fileList = new ArrayList();
        Iterator it = this.selectedMedia.iterator();
        
        while (it.hasNext()) {
            LocalMedia media = (LocalMedia) it.next();
            fileList.add(FileUtils.INSTANCE.getMediaFile(media));
        }
        
        // Sends every selected image in one request, as files converted from the picker entries.
        getUploadViewModel().uploadImgMulti(fileList);
    }

    @Override
    public void onPermissionGranted(String[] ppermissionName) {
        Intrinsics.checkNotNullParameter(ppermissionName, "permissionName");
        super.onPermissionGranted(ppermissionName);
        DebugLog.INSTANCE.logInfo(BaseFragment.Companion.getTAG(), "onPermissionGranted()......");
        
        // Opens the picker only if the grant covered storage; other permissions granted here do
        // nothing.
        if (hasStoragePermission()) {
            Integer itemCount = this.certificateAdapter != null ? this.certificateAdapter.getItemCount() : null;
            Intrinsics.checkNotNull(itemCount);
            // The item count includes the placeholder, so 8 minus the count is the room left under
            // seven images. For example, 3 images plus the placeholder is 4 items, so 4 more can
            // be picked.
            int restCount = 8 - itemCount.intValue();
            
            PictureSelectorHelper.INSTANCE.openImagePicker(this,
                false,
                false,
                true,
                false,
                restCount);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pposition, long id) {
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        
        // Only a click on the last proof slot opens the picker; clicks on earlier images are
        // ignored.
        if (viewId != null && viewId.intValue() == com.soltador.lib.common.R.id.mClCertificateRoot) {
            Integer certificateCount = this.certificateAdapter != null ? this.certificateAdapter.getItemCount() : null;
            Intrinsics.checkNotNull(certificateCount);
            if (pposition == certificateCount.intValue() - 1) {
                certificateCount = this.certificateAdapter != null ? this.certificateAdapter.getItemCount() : null;
                Intrinsics.checkNotNull(certificateCount);
                // The picker opens only when the last slot is the empty placeholder. For example,
                // 6 images plus the placeholder is 7 items, so 1 more can be picked. A full list
                // of 7 images has a non-empty last slot, so the limit is 0.
                int maxCount = TextUtils.isEmpty((String) this.certificateAdapter.getItem(pposition)) ?
                    8 - certificateCount.intValue() : 0;
                
                if (maxCount == 0) {
                    ToastUtils.instance.showToast("最多上传7张图片");
                    return;
                }
                
                // Without storage permission, the dialog explains why it is needed. Confirming
                // requests the permission, and onPermissionGranted then opens the picker.
                if (hasStoragePermission()) {
                    PictureSelectorHelper.INSTANCE.openImagePicker(this,
                        false,
                        false,
                        true,
                        false,
                        maxCount);
                } else {
                    PermissionTipDialog permissionDialog = new PermissionTipDialog(this);
                    permissionDialog.setTitle("相册权限授权提示");
                    permissionDialog.setContent("为了上传凭证图片，我们会申请相册权限,您如果拒绝开启将无法使用上述功能。");
                    permissionDialog.setListener(new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            requestStoragePermission();
                        }
                        
                        @Override
                        public void onCancel() {
                        }
                    });
                    permissionDialog.show();
                }
            }
        } else if (viewId != null && viewId.intValue() == com.soltador.lib.common.R.id.mIvRelatedCertificateDel) {
            if (this.certificateAdapter != null) {
                // Removes the clicked image. Positions match the adapter's data order.
                this.certificateAdapter.removeAt(pposition);
            }
            
            int lastIndex = this.certificateAdapter != null ? this.certificateAdapter.getDataSize() - 1 : -1;
            String lastItem = this.certificateAdapter != null ? 
                (String) this.certificateAdapter.getItem(lastIndex) : null;
            
            // A placeholder is added back only when the list now ends with a real image and has
            // fewer than 7 items. For example, deleting one of 7 images leaves 6 and adds a
            // placeholder, while a list that already ends with "" is left alone.
            if (!TextUtils.isEmpty(lastItem) && 
                (this.certificateAdapter != null ? this.certificateAdapter.getDataSize() : 0) < 7) {
                if (this.certificateAdapter != null) {
                    this.certificateAdapter.add("");
                }
            }
            
            if (this.certificateAdapter != null) {
                this.certificateAdapter.notifyDataSetChanged();
            }
        } else if (viewId != null && viewId.intValue() == R.id.mClRefundReason) {
            if (this.refundReasonAdapter != null) {
                // Marks the clicked reason, refreshes the rows and shows the reason text, so
                // submitModify later reads the same position.
                this.refundReasonAdapter.setSelectedPosition(pposition);
            }
            
            if (this.refundReasonAdapter != null) {
                this.refundReasonAdapter.notifyDataSetChanged();
            }
            
            ((TextView)findViewCached(R.id.mTvRefundReason)).setText(
                this.refundReasonAdapter != null ? 
                    (String) this.refundReasonAdapter.getItem(pposition) : null);
        }
    }

    public final void loadRefundReasons() {
        // The reasons arrive in setRefundReasons through the onReasonsLoaded observer.
        getRefundViewModel().fetchRefundReason();
    }

    public final void setRefundReasons(BaseReq<List<String>> pdata) {
        Intrinsics.checkNotNullParameter(pdata, "data");
        // Preselects the reason row whose text equals the saved reason. If the text appears more
        // than once, the last match wins; if none matches, the selection is left as it was.
        List<String> dataList = (List<String>) pdata.getData();
        int size = dataList != null ? dataList.size() : 0;
        
        int i = 0;
        while (true) {
            if (i >= size) break;
            
            List<String> reasonList = (List<String>) pdata.getData();
            String item = reasonList != null ? reasonList.get(i) : null;
            String reason = this.afterSaleDetail != null ? this.afterSaleDetail.getReason() : null;
            
            if (TextUtils.equals(item, reason) && this.refundReasonAdapter != null) {
                this.refundReasonAdapter.setSelectedPosition(i);
            }
            i++;
        }
        
        if (this.refundReasonAdapter != null) {
            // The selection is set before the list is replaced, so the refreshed rows show the
            // saved reason as already chosen.
            this.refundReasonAdapter.replaceAll(pdata.getData());
        }
    }

    public final void observeViewModels() {
        // Observing with this activity as the lifecycle owner means callbacks run only while it is
        // active.
        getRefundViewModel().getRefundReasonsResult().observe(this, 
            result -> onReasonsLoaded(this, result));
        
        getRefundViewModel().getModifyAfterSaleResult().observe(this, 
            result -> onModifyResult(this, result));
        
        getUploadViewModel().getUploadImgMultiResult().observe(this, 
            result -> onUploadResult(this, result));
    }

    public final ShoppingCartVM getRefundViewModel() {
        // The first call creates or retrieves the view model from this activity's ViewModelStore;
        // later calls return the same instance.
        return (ShoppingCartVM) refundViewModelLazy.getValue();
    }

    public final UploadViewModel getUploadViewModel() {
        return (UploadViewModel) uploadViewModelLazy.getValue();
    }

    // 回调处理
    public static final void onReasonsLoaded(ModifyOnlyRefundActivity activity, HttpResult result) {
        if (result instanceof HttpResult.Success) {
            // On success, the response wrapper is passed on, and its data list becomes the reason
            // rows.
            activity.setRefundReasons((BaseReq<List<String>>) ((HttpResult.Success)result).getValue());
        } else if (result instanceof HttpResult.Error) {
            ToastUtils.instance.showToast(((HttpResult.Error)result).getMessage());
        }
    }

    public static final void onModifyResult(ModifyOnlyRefundActivity activity, HttpResult result) {
        // The dialog is dismissed before the result is checked, so it never stays open after a
        // failed request.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        
        if (result instanceof HttpResult.Success) {
            ToastUtils.instance.showToast("退款申请修改成功");
            // Closes the screen only after a successful modify. On error the user stays here to
            // retry.
            activity.finish();
        } else if (result instanceof HttpResult.Error) {
            ToastUtils.instance.showToast(((HttpResult.Error)result).getMessage());
        }
    }

    public static final void onUploadResult(ModifyOnlyRefundActivity activity, HttpResult result) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        
        // The upload result is handled by rebuilding the tail of the proof list, as the steps
        // below show.
        if (result instanceof HttpResult.Success) {
            ToastUtils.instance.showToast("上传成功");
            
            HttpResult.Success success = (HttpResult.Success) result;
            activity.uploadResult = (UploadImgMultiData)((BaseReq)success.getValue()).getData();
            
            if (activity.certificateAdapter != null) {
                int lastIdx = activity.certificateAdapter != null ? activity.certificateAdapter.getItemCount() - 1 : 0;
                // Removes the last slot before appending the returned URLs, so a placeholder can
                // be added again after them.
                activity.certificateAdapter.removeAt(lastIdx);
            }
            
            if (activity.certificateAdapter != null) {
                List<String> urls = (List<String>) null;
                UploadImgMultiData data = (UploadImgMultiData)((BaseReq)success.getValue()).getData();
                if (data != null) {
                    urls = data.getUrls();
                }
                // A response with no data passes null here, so no URLs are added.
                activity.certificateAdapter.addAll(urls);
            }
            
            // As in bindIntentData, the add slot is shown again only while fewer than 7 items are
            // present.
            if ((activity.certificateAdapter != null ? activity.certificateAdapter.getDataSize() : 0) < 7 
                    && activity.certificateAdapter != null) {
                activity.certificateAdapter.add("");
            }
            
            if (activity.certificateAdapter != null) {
                activity.certificateAdapter.notifyDataSetChanged();
            }
            
            // Clears the uploaded selection so a later call does not send the same images again.
            activity.selectedMedia.clear();
        } else if (result instanceof HttpResult.Error) {
            ToastUtils.instance.showToast(((HttpResult.Error)result).getMessage());
        }
    }

    // TextWatcher 接口方法
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int after) {
        // 不需要实现
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int after) {
        // 不需要实现
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Shows the typed length against 200; for example, 35 characters shows "35/200".
        int length = editable != null ? editable.length() : 0;
        ((TextView)findViewCached(R.id.mTvSupplementCount))
            .setText(length + "/200");
    }

    // 内部类实现
    public static final class Companion {
        public Companion() {
        }

        /**
         * Puts the record under the key that bindIntentData reads, then starts this activity from
         * the caller.
         */
        public final void start(AppCompatActivity activity, AfterSaleDetailData data) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intent intent = new Intent(activity, ModifyOnlyRefundActivity.class);
            intent.putExtra("INTENT_DATA_KEY", data);
            activity.startActivity(intent);
        }

        /**
         * Exists only so the outer class can build its static instance with a null marker.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // 缓存视图查找
    public View findViewCached(int resId) {
        Integer key = Integer.valueOf(resId);
        View cachedView = (View) this.viewCache.get(key);
        
        if (cachedView == null) {
            cachedView = this.findViewById(resId);
            if (cachedView != null) {
                this.viewCache.put(key, cachedView);
            } else {
                cachedView = null;
            }
        }
        
        return cachedView;
    }
}
