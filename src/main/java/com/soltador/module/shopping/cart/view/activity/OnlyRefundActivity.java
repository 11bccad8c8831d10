/*
 * Runs a refund-only after-sale screen for one sub-order. It shows the order passed in the intent,
 * loads refund reasons the user can pick from, lets the user attach voucher images and then
 * submits an AfterSaleParm. Two lazily created view models do the network work: ShoppingCartVM
 * fetches reasons and takes the submission, and UploadViewModel uploads images. Their LiveData
 * results come back through the static handlers that observeViewModels registers. The certificate
 * list uses an empty string as a trailing "add" tile, and the picker, upload and delete code all
 * rely on that. onCreate must call initViews before bindIntent, because binding fills the views
 * and adapters that initViews creates.
 */
package com.soltador.module.shopping.cart.view.activity;

import app.adapter.RefundReasonAdapter;

import adapter.RelatedCertificateListAdapter;

import android.app.Dialog;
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

import com.soltador.lib.common.app.App;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.common.view.widget.LMRecyclerView;
import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.common.view.widget.expandablelayout.ExpandableLayout;
import com.soltador.lib.coremodel.data.bean.CoverUrlExtendInfo;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.SubOrderInfo;
import com.soltador.lib.coremodel.data.bean.UploadImgMultiData;
import com.soltador.lib.coremodel.data.parm.AfterSaleParm;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.module.shopping.cart.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import base.BaseFragment;

import app.viewmodel.ShoppingCartVM;
import app.viewmodel.UploadViewModel;

import callback.ConfirmListener;

import app.util.DebugLog;
import app.util.FileUtils;
import app.util.ImageUtils;
import app.util.NetworkMonitor;
import app.util.PictureSelectorHelper;
import app.util.PriceFormatter;
import app.util.ToastUtils;

import app.dialog.LoadingDialog;
import app.dialog.PermissionTipDialog;

import app.support.JsonUtils;

import bus.EventBus;

public final class OnlyRefundActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, TextWatcher {
    /**
     * Launcher holder: start builds the intent extras that bindIntent reads back.
     */
    public static final Companion Companion = new Companion();
    /**
     * Holds the reason strings and the selected position; submitRefund treats a selection of -1 as
     * nothing chosen.
     */
    public RefundReasonAdapter refundReasonAdapter;
    /**
     * Holds uploaded voucher URLs plus an empty string acting as the trailing add tile.
     */
    public RelatedCertificateListAdapter certificateAdapter;
    /**
     * Shown before an upload or a submission and dismissed in the matching result handler.
     */
    public LoadingDialog loadingDialog;
    
    /**
     * Read from the intent extras; it may be null, and every read falls back to 0 or null when it
     * is.
     */
    public SubOrderInfo subOrder;
    public String orderNo;
    /**
     * Holds only the data of the most recent successful upload; each new upload overwrites it.
     */
    public UploadImgMultiData uploadedData;
    /**
     * Keeps the last parameters passed to afterSale.
     */
    public AfterSaleParm afterSaleParm;

    /**
     * Maps view ids to found views for findCachedViewById; only hits are stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Creates ShoppingCartVM on the first getValue, in this activity's ViewModelStore, using the
     * factory that ViewModelFactories provides.
     */
    public final Lazy refundViewModelLazy = new ViewModelLazy(
        Reflection.getOrCreateKotlinClass(ShoppingCartVM.class),
        new RefundViewModelStoreSupplier(this),
        new RefundFactoryProvider(this)
    );

    /**
     * Same lazy pattern for the upload view model; both share this activity's store.
     */
    public final Lazy uploadViewModelLazy = new ViewModelLazy(
        Reflection.getOrCreateKotlinClass(UploadViewModel.class),
        new UploadViewModelStoreSupplier(this),
        new UploadFactoryProvider(this)
    );

    public final ShoppingCartVM getRefundViewModel() {
        return (ShoppingCartVM) refundViewModelLazy.getValue();
    }

    public final UploadViewModel getUploadViewModel() {
        return (UploadViewModel) uploadViewModelLazy.getValue();
    }

    /**
     * Media picked in the last picker session; onActivityResult replaces it, and a successful
     * upload clears it.
     */
    public List<LocalMedia> selectedMedia = new ArrayList();
    
    /**
     * Static handler that takes the activity explicitly. Success hands the reason list to
     * showRefundReasons, Error shows its message, and any other result is ignored.
     */
    public static final void onReasonListResult(OnlyRefundActivity onlyRefundActivity, HttpResult httpResult) {
        if (httpResult instanceof HttpResult.Success) {
            onlyRefundActivity.showRefundReasons((BaseReq<List<String>>) ((HttpResult.Success<Object>) httpResult).getValue());
        } else if (httpResult instanceof HttpResult.Error) {
            ToastUtils.instance.showToast(((HttpResult.Error) httpResult).getMessage());
        }
    }

    /**
     * Handles the afterSale result, which arrives through getCartListResult; the loading dialog is
     * dismissed before anything else so it never stays up.
     */
    public static final void onRefundSubmitResult(OnlyRefundActivity onlyRefundActivity, HttpResult httpResult) {
        Dialog loadingDialog = onlyRefundActivity.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Results that are neither Success nor Error return without any feedback.
        if (!(httpResult instanceof HttpResult.Success)) {
            if (httpResult instanceof HttpResult.Error) {
                ToastUtils.instance.showToast(((HttpResult.Error) httpResult).getMessage());
                return;
            }
            return;
        }
        ToastUtils.instance.showToast("退款申请提交成功");
        
        RefundActivity.Companion companion = RefundActivity.Companion;
        SubOrderInfo subOrder = onlyRefundActivity.subOrder;
        // Moves on to RefundActivity with the sub-order id, or 0 when no sub-order was bound, and
        // closes this screen.
        companion.start(onlyRefundActivity, subOrder != null ? subOrder.getId() : 0L);
        onlyRefundActivity.finish();
    }
    
    /**
     * Rebuilds the voucher list after an upload: remove the last entry, append the returned URLs,
     * then re-add the add tile if there is room.
     */
    public static final void onUploadResult(OnlyRefundActivity onlyRefundActivity, HttpResult httpResult) {
        Dialog loadingDialog = onlyRefundActivity.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (httpResult instanceof HttpResult.Success) {
            ToastUtils.instance.showToast("上传成功");
            onlyRefundActivity.uploadedData = (UploadImgMultiData) ((HttpResult.Success<BaseReq<UploadImgMultiData>>) httpResult).getValue().getData();
            
            // 移除"添加按钮"并插入新上传的图片
            if (onlyRefundActivity.certificateAdapter != null) {
                Integer valueOf = null;
                if (onlyRefundActivity.certificateAdapter != null) {
                    valueOf = Integer.valueOf(onlyRefundActivity.certificateAdapter.getItemCount());
                }
                // The last entry is taken to be the add tile, so it is removed before the new URLs
                // are appended after the existing ones.
                onlyRefundActivity.certificateAdapter.removeAt(valueOf.intValue() - 1);
            }
            
            if (onlyRefundActivity.certificateAdapter != null) {
                List<String> urls = null;
                UploadImgMultiData multiData = ((HttpResult.Success<BaseReq<UploadImgMultiData>>) httpResult).getValue().getData();
                if (multiData != null) {
                    urls = multiData.getUrls();
                }
                onlyRefundActivity.certificateAdapter.addAll(urls);
            }
            
            // 添加"添加按钮"（如果未达到最大数）
            int itemCount = 0;
            if (onlyRefundActivity.certificateAdapter != null) {
                itemCount = onlyRefundActivity.certificateAdapter.getDataSize();
            }
            // Example: 2 images plus the tile, then 3 uploaded: the tile is removed, 5 images
            // remain, and since 5 < 7 a new tile is appended, giving 6 items.
            if (itemCount < 7) {
                if (onlyRefundActivity.certificateAdapter != null) {
                    onlyRefundActivity.certificateAdapter.add("");
                }
            }
            
            if (onlyRefundActivity.certificateAdapter != null) {
                onlyRefundActivity.certificateAdapter.notifyDataSetChanged();
            }
            // Clears the picks so a later upload cannot resend them.
            onlyRefundActivity.selectedMedia.clear();
            
            return;
        } 
        
        if (httpResult instanceof HttpResult.Error) {
            ToastUtils.instance.showToast(((HttpResult.Error) httpResult).getMessage());
        }
    }
    
    /**
     * Uploads the picked media. It requires a non-empty selection and a working network, and the
     * result arrives in onUploadResult.
     */
    public final void uploadImages() {
        if (selectedMedia == null || selectedMedia.size() == 0) {
            ToastUtils.instance.showToast("请选择图片");
            return;
        }

        if (!NetworkMonitor.INSTANCE.isNetworkAvailable(this)) {
            ToastUtils.instance.showToastById(com.soltador.lib.common.R.string.network_error);
            return;
        }
        
        if (loadingDialog != null) {
            loadingDialog.show();
        }

        // Each LocalMedia is turned into a file through FileUtils, in selection order.
        List fileParts = new ArrayList<>();
        for (LocalMedia media : selectedMedia) {
            fileParts.add(FileUtils.INSTANCE.getMediaFile(media));
        }
        getUploadViewModel().uploadImgMulti(fileParts);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_only_refund;
    }

    @Override
    public void afterTextChanged(Editable s) {
        int length;
        if (s != null) {
            length = s.length();
        } else {
            length = 0;
        }
        ((TextView) findCachedViewById(R.id.mTvSupplementCount)).setText(length + "/200");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result (RESULT_OK is -1) with request code 188 is treated as picked
        // media; anything else just passes to the superclass.
        if (resultCode == -1 && requestCode == 188) {
            List list = PictureSelector.obtainMultipleResult(data);
            DebugLog debugLog = DebugLog.INSTANCE;
            String TAG = getTAG();
            debugLog.logInfo(TAG, "onActivityResult-res = " + JsonUtils.INSTANCE.toJson(list.get(0)));
            // Replaces rather than appends, so only this pick is uploaded.
            selectedMedia.clear();
            selectedMedia.addAll(list);
            uploadImages();
            PictureSelector.obtainMultipleResult(data).clear();
        }
    }

    @Override
    public void onPermissionGranted(String[] permissionName) {
        super.onPermissionGranted(permissionName);
        DebugLog debugLog = DebugLog.INSTANCE;
        String TAG = BaseFragment.ArgKeys.getTag();
        debugLog.logInfo(TAG, "onPermissionGranted()......");
        if (hasPermission()) {
            // 列表末尾是"添加按钮"，最多 7 张图片
            int size = 8 - certificateAdapter.getItemCount();
            PictureSelectorHelper.INSTANCE.openImagePicker(this, false, false, true, false, size);
        }
    }

    @Override
    public void onClick(View view) {
        int id;
        if (view != null) {
            id = view.getId();
        } else {
            id = 0;
        }
        // A null view maps to id 0 and matches none of the branches.
        if (Integer.valueOf(id).equals(Integer.valueOf(R.id.mIvBack))) {
            finish();
        } else if (Integer.valueOf(id).equals(Integer.valueOf(R.id.mTvParentTitle))) {
            ((ExpandableLayout) findCachedViewById(R.id.mElReason)).toggle();
        } else if (Integer.valueOf(id).equals(Integer.valueOf(R.id.mTvSubmit))) {
            submitRefund();
        }
    }

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Views, adapters and observers must exist before bindIntent fills them and starts the
        // reason fetch.
        this.initViews();
        this.bindIntent(this.getIntent());
    }
    
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A re-delivered intent rebinds the new sub-order and resets the voucher list.
        this.bindIntent(intent);
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Integer viewId;
        if (view != null) {
            viewId = view.getId();
        } else {
            viewId = null;
        }
        
        // Tapping a voucher tile opens the picker only for the last item, and only when that item
        // is the empty add tile; taps on image tiles do nothing.
        if (viewId != null && viewId == com.soltador.lib.common.R.id.mClCertificateRoot) {
            int itemCount = certificateAdapter.getItemCount();
            if (position == itemCount - 1 && TextUtils.isEmpty((String) certificateAdapter.getItem(position))) {
                int size = 8 - certificateAdapter.getItemCount();
                
                // size reaches 0 only at 8 items, and then a limit toast is shown instead of the
                // picker.
                if (size == 0) {
                    ToastUtils.instance.showToast("最多上传7张图片");
                    return;
                }
                
                if (hasPermission()) {
                    PictureSelectorHelper.INSTANCE.openImagePicker(this, false, false, true, false, size);
                } else {
                    // Without permission, a dialog explains the request first; confirming calls
                    // requestPermission, and onPermissionGranted then opens the picker.
                    PermissionTipDialog permissionTipDialog = new PermissionTipDialog(this);
                    permissionTipDialog.setTitle("相册权限授权提示");
                    permissionTipDialog.setContent("为了上传凭证图片，我们会申请相册权限,您如果拒绝开启将无法使用上述功能。");
                    permissionTipDialog.setListener(new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            requestPermission();
                        }
                        @Override
                        public void onCancel() {
                        }
                    });
                    permissionTipDialog.show();
                }
            }
            return;
        }
        
        // Delete icon: removes the tapped image, then restores the add tile if the new last item
        // is a real URL.
        if (viewId != null && viewId == com.soltador.lib.common.R.id.mIvRelatedCertificateDel) {
            if (certificateAdapter != null) {
                certificateAdapter.removeAt(position);
            }
            int lastIndex = 0;
            int itemCount = 0;
            if (certificateAdapter != null) {
                itemCount = certificateAdapter.getDataSize();
            }
            lastIndex = itemCount - 1;
            String adapterItem = null;
            
            if (certificateAdapter != null) {
                // 获取最后一个元素
                adapterItem = (String) certificateAdapter.getItem(lastIndex);
            }
            
            // A non-empty last item means no tile is present, for example after deleting from a
            // full list of 7.
            if (!TextUtils.isEmpty(adapterItem)) {
                int itemCount2 = 0;
                if (certificateAdapter != null) {
                    itemCount2 = certificateAdapter.getDataSize();
                }
                // Example: 7 images with no tile, delete one: 6 remain, the last is a URL, and 6 <
                // 7, so the tile is added back.
                if (itemCount2 < 7) {
                    if (certificateAdapter != null) {
                        certificateAdapter.add("");
                    }
                }
            }
            
            if (certificateAdapter != null) {
                certificateAdapter.notifyDataSetChanged();
            }
            return;
        }
        
        // Reason row: marks the tapped position as selected and copies its text into the reason
        // header.
        if (viewId != null && viewId == R.id.mClRefundReason) {
            if (refundReasonAdapter != null) {
                refundReasonAdapter.setSelectedPosition(position);
            }
            if (refundReasonAdapter != null) {
                refundReasonAdapter.notifyDataSetChanged();
            }
            TextView textView = ((TextView) findCachedViewById(R.id.mTvRefundReason));
            String item = null;
            if (refundReasonAdapter != null) {
                item = (String) refundReasonAdapter.getItem(position);
            }
            textView.setText(item);
        }
    }


    public final void bindIntent(Intent intent) {
        // Both extras use the keys that Companion.start writes.
        subOrder = (SubOrderInfo) (intent != null ? intent.getSerializableExtra("INTENT_DATA_KEY") : null);
        orderNo = intent != null ? intent.getStringExtra("ORDER_NO_KEY") : null;
        
        // Goods mode 0 and 1 get labels; any other value leaves the view's existing text.
        if (subOrder != null && subOrder.getGoodsMode() == 0) {
            ((TextView) findCachedViewById(R.id.mTvGoodsMode)).setText("线上");
        } else if (subOrder != null && subOrder.getGoodsMode() == 1) {
            ((TextView) findCachedViewById(R.id.mTvGoodsMode)).setText("线下");
        }
        
        ((TextView) findCachedViewById(R.id.mTvStatus)).setText(getOrderStatusText(subOrder != null ? subOrder.getOrderStatus() : 0));
        
        // Loads the centre cover image; a null sub-order or cover info passes a null URL.
        ImageUtils imageUtils = ImageUtils.Companion.getLazyInstance();
        ShapedImageView mIvPoster = (ShapedImageView) findCachedViewById(R.id.mIvPoster);
        String centre = null;
        if (subOrder != null) {
            CoverUrlExtendInfo coverUrlExtendVo = subOrder.getCoverUrlExtendVo();
            if (coverUrlExtendVo != null) {
                centre = coverUrlExtendVo.getCentre();
            }
        }
        imageUtils.loadUrl(this, mIvPoster, centre);
        
        ((TextView) findCachedViewById(R.id.mTvDescribe)).setText(subOrder != null ? subOrder.getGoodsName() : null);
        
        // Prices are integer hundredths, so each one is divided by 100.0 before formatting; for
        // example, 1999 becomes 19.99.
        int goodsPrices = subOrder != null ? subOrder.getGoodsPrices() : 0;
        int finalPayment = subOrder != null ? subOrder.getPayerTotal() : 0;
        int discountsFee = subOrder != null ? subOrder.getDiscountsFee() : 0;
        
        String formattedPrice = PriceFormatter.instance.format(goodsPrices / 100.0);
        ((TextView) findCachedViewById(R.id.mTvAmount)).setText(formattedPrice);
        
        ((TextView) findCachedViewById(R.id.mTvCount)).setText("x" + (subOrder != null ? Integer.valueOf(subOrder.getGoodsNum()) : null));
        
        CharSequence finalPrice = PriceFormatter.instance.format(Double.valueOf(finalPayment / 100.0));
        ((TextView) findCachedViewById(R.id.mTvApplyAmount)).setText(finalPrice);
        
        String discountPrice = PriceFormatter.instance.format(discountsFee / 100.0);
        ((TextView) findCachedViewById(R.id.mTvAmountTip)).setText("商品金额¥" + formattedPrice + "，优惠金额" + discountPrice + "元");
        
        // Starts the reason fetch; the list arrives through onReasonListResult.
        loadRefundDetail();
        
        // 添加凭证上传的"添加按钮"
        if (certificateAdapter != null) {
            // Resets the voucher list to the single add tile, dropping any earlier images.
            certificateAdapter.clear();
            certificateAdapter.add("");
        }
        if (certificateAdapter != null) {
            certificateAdapter.notifyDataSetChanged();
        }
    }
    
    public final void initViews() {
        // Observers are registered before bindIntent requests data, so the results reach their
        // handlers.
        this.observeViewModels();
        
        this.loadingDialog = new LoadingDialog(this);
        
        // Both adapters receive this activity as their item click listener, which routes taps to
        // onItemClick.
        refundReasonAdapter = new RefundReasonAdapter(this, this);
        ((LMRecyclerView) findCachedViewById(R.id.mRvRefundReason)).setAdapter(refundReasonAdapter);
        
        certificateAdapter = new RelatedCertificateListAdapter(this, this);
        ((LMRecyclerView) findCachedViewById(R.id.mRvCertificate)).setAdapter(certificateAdapter);
        
        // 添加点击事件监听器
        ((ImageView) findCachedViewById(R.id.mIvBack)).setOnClickListener(this);
        ((ConstraintLayout) findCachedViewById(R.id.mTvParentTitle)).setOnClickListener(this);
        ((TextView) findCachedViewById(R.id.mTvSubmit)).setOnClickListener(this);
        
        ((EditText) findCachedViewById(R.id.mEtSupplement)).addTextChangedListener(this);
    }
    
    public final void observeViewModels() {
        // Each observer forwards to a static handler, passing this activity in.
        getRefundViewModel().getRefundReasonsResult().observe(this, result -> onReasonListResult(this, result));
        getRefundViewModel().getCartListResult().observe(this, result -> onRefundSubmitResult(this, result));
        getUploadViewModel().getUploadImgMultiResult().observe(this, result -> onUploadResult(this, result));
    }
    
    public final void loadRefundDetail() {
        getRefundViewModel().fetchRefundReason();
    }
    
    /**
     * Replaces the whole reason list with the response data.
     */
    public final void showRefundReasons(BaseReq<List<String>> reasons) {
        if (refundReasonAdapter != null) {
            refundReasonAdapter.replaceAll(reasons.getData());
        }
    }
    
    /**
     * Joins the non-empty adapter items with commas and skips the add tile; for example, ["a",
     * "b", ""] gives "a,b", and no images gives "".
     */
    public final String getVoucherUrls() {
        StringBuffer buffer = new StringBuffer();
        if (certificateAdapter != null) {
            List<String> items = certificateAdapter.getItems();
            if (items != null) {
                for (String url : items) {
                    if (!TextUtils.isEmpty(url)) {
                        buffer.append(url + ",");
                    }
                }
            }
        }
        // Drops the trailing comma left by the loop.
        if (buffer.length() > 0) {
            buffer.deleteCharAt(buffer.length() - 1);
        }
        return buffer.toString();
    }
    
    /**
     * Builds and sends the refund request. The result is handled by onRefundSubmitResult.
     */
    public final void submitRefund() {
        // A user who is not logged in triggers the login flow through the event bus, and nothing
        // is submitted.
        if (!App.companion.getInstance().isLoggedIn()) {
            EventBus.post$default(EventBus.instance, "GO_ONE_KEY_LOGIN", null, 2, null);
            return;
        }
        
        Integer selectedPosition = null;
        if (refundReasonAdapter != null) {
            selectedPosition = refundReasonAdapter.getSelectedPosition();
        }
        
        // -1 means no reason has been chosen. A null position (no adapter) is not blocked and
        // falls back to index 0 below.
        if (selectedPosition != null && selectedPosition == -1) {
            ToastUtils.instance.showToast("请选择退款原因");
            return;
        }
        
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        
        AfterSaleParm afterSaleParm = new AfterSaleParm();
        afterSaleParm.setAfterSaleMode(1);
        afterSaleParm.setSubOrderId(subOrder != null ? subOrder.getId() : 0L);
        // The applied fee is the sub-order's full payer total, in the same hundredths units as the
        // displayed prices.
        afterSaleParm.setAppliedFee(subOrder != null ? subOrder.getPayerTotal() : 0);
        afterSaleParm.setSupplement(((EditText) findCachedViewById(R.id.mEtSupplement)).getText().toString());
        afterSaleParm.setVoucherUrls(getVoucherUrls());
        afterSaleParm.setReason(refundReasonAdapter != null ? (String) refundReasonAdapter.getItem(selectedPosition != null ? selectedPosition : 0) : null);
        
        getRefundViewModel().afterSale(afterSaleParm);
        // The parameters are stored only after the request has been handed to the view model.
        this.afterSaleParm = afterSaleParm;
    }

    // 按 id 缓存查找到的视图
    public View findCachedViewById(int id) {
        Map<Integer, View> cache = viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = findViewById(id);
            // Misses are not cached, so a later call for the same id tries findViewById again.
            if (view != null) {
                cache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }
    
    /**
     * Maps order status codes 1 to 7 to display labels; any other code, including the 0 fallback,
     * gives an empty string.
     */
    public final String getOrderStatusText(int orderStatus) {
        switch (orderStatus) {
            case 1:
                return "未支付";
            case 2:
                return "已完成";
            case 3:
                return "超时已关闭";
            case 4:
                return "用户已取消";
            case 5:
                return "退款中";
            case 6:
                return "已退款";
            case 7:
                return "退款异常";
            default:
                return "";
        }
    }
    
    public static final class Companion {
        public Companion() {
        }

        /**
         * Serializes the sub-order and order number into the extras that bindIntent reads.
         */
        public final void start(AppCompatActivity activity, SubOrderInfo data, String orderNo) {
            Intent intent = new Intent(activity, OnlyRefundActivity.class);
            intent.putExtra("INTENT_DATA_KEY", data);
            intent.putExtra("ORDER_NO_KEY", orderNo);
            activity.startActivity(intent);
        }
    }
}
