/*
 * Full-screen share sheet for a promoted goods item. It shows a poster card with an image, the
 * name, the price, the promoter's name and a QR code, plus buttons for several share targets. The
 * goods info, promote status and listener must be set before onCreate, because renderShareContent
 * reads them only there. The image loads asynchronously into this dialog as a BitmapCallback.
 * onBitmapReady stores the image in posterBitmap, which the save button checks before it captures
 * the card.
 */
package dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog.BottomDialog;
import app.util.DebugLog;
import app.util.H5UrlBuilder;
import app.util.ImageUtils;
import app.util.PriceFormatter;
import app.util.QrCodeGenerator;
import app.util.ResourceUtils;
import app.util.ScreenUtil;
import app.util.ToastUtils;
import app.util.ViewScreenshot;
import app.util.ViewUtils;

import callback.BitmapCallback;
import callback.ImageListener;

import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.PromoteStatusData;
import com.soltador.module.me.R;

public final class PromoteShareDialog extends BottomDialog implements View.OnClickListener, BitmapCallback {


    public final String tag;

    /**
     * Null until onBitmapReady runs; save is refused while it is null.
     */
    public Bitmap posterBitmap;

    public ImageListener shareListener;

    /**
     * Supplies the nickname and the promote code for the share URL. It may be null.
     */
    public PromoteStatusData promoteStatus;

    public GoodsInfo goodsInfo;


    public PromoteShareDialog(Context context) {
        super(context);
        tag = "PromoteShareDialog";
    }

    public final void bindClickListeners() {
        ((RelativeLayout) findViewById(R.id.mRlRoot)).setOnClickListener(this);
        ((TextView) findViewById(R.id.mTvShareFriend)).setOnClickListener(this);
        ((TextView) findViewById(R.id.mTvShareFriendCircle)).setOnClickListener(this);
        ((TextView) findViewById(R.id.mTvShareCopeLink)).setOnClickListener(this);
        ((TextView) findViewById(R.id.mTvShareSave)).setOnClickListener(this);
        ((TextView) findViewById(R.id.mTvCancel)).setOnClickListener(this);
    }

    /**
     * Goods types 3 and 4 use the patch URL. Types 0, 1, 2 and 5, any other type and a null type
     * use the cover URL. A null goodsInfo returns null.
     */
    public final String getImageUrl(GoodsInfo goodsInfo) {
        Integer valueOf = goodsInfo == null ? null : goodsInfo.getGoodsType();
        if (null == valueOf || valueOf.intValue() != 0) {
            if (null == valueOf || valueOf.intValue() != 1) {
                if (null == valueOf || valueOf.intValue() != 2) {
                    if (null == valueOf || valueOf.intValue() != 3) {
                        if (null == valueOf || valueOf.intValue() != 4) {
                            if (null == valueOf || valueOf.intValue() != 5) {
                                return goodsInfo != null ? goodsInfo.getCoverUrl() : null;
                            }
                            return goodsInfo != null ? goodsInfo.getCoverUrl() : null;
                        }
                        return goodsInfo != null ? goodsInfo.getPatchUrl() : null;
                    }
                    return goodsInfo != null ? goodsInfo.getPatchUrl() : null;
                }
                return goodsInfo != null ? goodsInfo.getCoverUrl() : null;
            }
            return goodsInfo != null ? goodsInfo.getCoverUrl() : null;
        }
        return goodsInfo != null ? goodsInfo.getCoverUrl() : null;
    }

    /**
     * Starts the image load, then fills the text fields and the QR code right away, without
     * waiting for the image. Missing goods or promote data leave the matching fields null.
     */
    public final void renderShareContent() {
        ImageUtils lazyInstance = ImageUtils.Companion.getLazyInstance();
        Context context = getContext();
        lazyInstance.loadIntoCallback(context, getImageUrl(this.goodsInfo), this);

        ((TextView) findViewById(R.id.mTvContentName)).setText(this.goodsInfo == null ? null : this.goodsInfo.getContentName());

        // The text size comes from the dp_20 dimension and goes to the price formatter for the
        // spannable.
        int textSize = ResourceUtils.INSTANCE.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_20);
        GoodsInfo goodsInfo = this.goodsInfo;
        Integer salePrice;
        int amount;
        // The sale price is in cents and falls back to 0 when goods or price is missing. For
        // example, 1990 becomes 19.9 before formatting and the ¥ prefix.
        if (goodsInfo != null && (salePrice = goodsInfo.getSalePrice()) != null) {
            amount = salePrice;
        } else {
            amount = 0;
        }
        PriceFormatter priceFormatter = PriceFormatter.INSTANCE;
        double price = amount / 100.0d;

        SpannableString amountText = priceFormatter.buildSpannable("¥" + priceFormatter.format(price), textSize);
        ((TextView) findViewById(R.id.mTvAmount)).setText(amountText);

        ((TextView) findViewById(R.id.mTvNickName)).setText(promoteStatus == null ? null : promoteStatus.getName());

        H5UrlBuilder h5UrlBuilder = H5UrlBuilder.INSTANCE;
        GoodsInfo goodsInfo2 = this.goodsInfo;
        String goodsId = goodsInfo2 == null ? null : goodsInfo2.getGoodsId();
        GoodsInfo goodsInfo3 = this.goodsInfo;
        Integer valueOf = goodsInfo3 == null ? null : Integer.valueOf(goodsInfo3.getGoodsType());
        GoodsInfo goodsInfo4 = this.goodsInfo;
        // The share URL carries the goods id, goods type, online flag and promote code. Each one
        // is null when its source object is missing.
        String shareUrl = h5UrlBuilder.buildCourseDetailUrl(goodsId, valueOf, goodsInfo4 == null ? null : Integer.valueOf(goodsInfo4.getOnlineFlag()), promoteStatus != null ? promoteStatus.getPromoteCode() : null);
        // Logo for the QR code, which encodes shareUrl at size 300.
        Bitmap logoBitmap = BitmapFactory.decodeResource(getContext().getResources(), com.soltador.lib.common.R.mipmap.ic_qr_code_logo);
        DebugLog.Companion.logInfo(tag, "shareUrl = " + shareUrl);
        ((ImageView) findViewById(R.id.mIvQrCode)).setImageBitmap(QrCodeGenerator.INSTANCE.createQrCode(shareUrl, 300, logoBitmap));
    }

    /**
     * Stores the GoodsInfo read by getImageUrl and renderShareContent.
     */
    public final void setGoodsType(GoodsInfo goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public final void setShareListener(ImageListener imageListener) {
        this.shareListener = imageListener;
    }

    public final void setPromoteStatus(PromoteStatusData promoteStatusData) {
        this.promoteStatus = promoteStatusData;
    }

    @Override
    public void adjustLayoutParams(WindowManager.LayoutParams layoutParams) {
        super.adjustLayoutParams(layoutParams);
        // The base adjustment runs first and is then overridden to cover the whole screen.
        if (null != layoutParams) {
            layoutParams.width = ScreenUtil.getScreenWidth(getContext());
        }
        if (null != layoutParams) {
            layoutParams.height = ScreenUtil.getScreenHeight(getContext());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_promote_share;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindClickListeners();
        renderShareContent();
    }

    @Override
    public void onClick(View view) {
        // A null view or an unmatched id passes through every branch and does nothing.
        Integer valueOf = view == null ? null : Integer.valueOf(view.getId());
        int rootId = R.id.mRlRoot;
        // Tapping the root layout dismisses without telling the listener.
        if (null != valueOf && valueOf.intValue() == rootId) {
            dismiss();
        } else {
            int shareFriendId = R.id.mTvShareFriend;
            if (null != valueOf && valueOf.intValue() == shareFriendId) {
                if (null != shareListener) {
                    shareListener.onShareWechat();
                }
                dismiss();
            } else {
                int shareFriendCircleId = R.id.mTvShareFriendCircle;
                if (null != valueOf && valueOf.intValue() == shareFriendCircleId) {
                    if (null != shareListener) {
                        shareListener.onShareMoments();
                    }
                    dismiss();
                } else {
                    int copyLinkId = R.id.mTvShareCopeLink;
                    if (null != valueOf && valueOf.intValue() == copyLinkId) {
                        if (null != shareListener) {
                            shareListener.onCopyLink();
                        }
                        dismiss();
                    } else {
                        int shareSaveId = R.id.mTvShareSave;
                        if (null != valueOf && valueOf.intValue() == shareSaveId) {
                            // While the poster is still loading, a toast appears and the dialog
                            // stays open, so the user can tap again later.
                            if (null == posterBitmap) {
                                ToastUtils.INSTANCE.showToast("海报加载中");
                                return;
                            }
                            ViewScreenshot viewScreenshot = ViewScreenshot.INSTANCE;
                            ConstraintLayout mClShareCard = (ConstraintLayout) findViewById(R.id.mClShareCard);
                            // Captures the drawn share card, with its poster, text and QR code, as
                            // the bitmap passed to the listener.
                            Bitmap capture = viewScreenshot.capture(mClShareCard);
                            if (null != shareListener) {
                                shareListener.onImageLoaded(capture);
                            }
                            dismiss();
                        } else {
                            int cancelId = R.id.mTvCancel;
                            if (null != valueOf && valueOf.intValue() == cancelId) {
                                dismiss();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBitmapReady(Bitmap resource) {
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        ProgressBar mPbPosterLoading = (ProgressBar) findViewById(R.id.mPbPosterLoading);
        viewUtils.hide(mPbPosterLoading);
        this.posterBitmap = resource;
        ((ImageView) findViewById(R.id.mIvPoster)).setImageBitmap(resource);
    }
}
