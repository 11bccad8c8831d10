/*
 * Runs the course evaluation screen: the user picks a good, average or bad level, writes at least
 * 10 characters and can attach up to 6 images before submitting. onCreate builds the views and
 * LiveData observers, then loadIntentData reads the CommentBean extra and requests the lecturer
 * names and any saved comment. Submitting first sends a content check and only then adds or edits
 * the comment, depending on whether the saved comment has a level above 0. Picked images go
 * through BitmapSaver and then an upload, and the returned URLs join the adapter list, where an
 * empty string marks the add-image entry kept at the end.
 */
package com.soltador.module.course.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltador.lib.common.app.App;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.CommentBean;
import com.soltador.lib.coremodel.data.bean.CommentDetailData;
import com.soltador.lib.coremodel.data.bean.CourseEvaluateCheckData;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.UploadImgMultiData;
import com.soltador.lib.coremodel.data.bean.UserInfo;
import com.soltador.lib.coremodel.data.parm.CommentParm;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.module.course.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import base.BaseFragment;

import app.viewmodel.CommentViewModel;
import app.viewmodel.UploadViewModel;

import callback.ConfirmListener;
import callback.SimpleTextWatcher;

import compress.BitmapSaver;
import compress.UploadCallback;

import app.util.DebugLog;
import app.util.FileUtils;
import app.util.ImageUtils;
import app.util.NetworkMonitor;
import app.util.PictureSelectorHelper;
import app.util.ToastUtils;

import app.dialog.LoadingDialog;
import app.dialog.PermissionTipDialog;

import app.course.dialog.CourseEvaluateTipDialog;

import app.support.JsonUtils;
import app.support.ViewModelFactories;

import course.adapter.EvaluateImageAdapter;

/**
 * <p>课程评价</p>
 */
@Route(path = "/course/module/CourseEvaluateActivity")
public final class CourseEvaluateActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, UploadCallback {

    public static final Companion Companion = new Companion(null);
    /**
     * One dialog serves every step. It is shown before the check, submit, compression and upload
     * steps, and it is dismissed by each result handler and by onCompressed.
     */
    public LoadingDialog loadingDialog;
    /**
     * Holds the latest picker selection. It is replaced in onActivityResult, read by uploadImages,
     * and cleared only after a successful upload, so a failed upload keeps it until the next pick.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    public BitmapSaver uploader;
    /**
     * Course item from the INTENT_DATA_KEY extra. It supplies the goods id, comment id, order
     * number and phone to the requests; each falls back to null, or to 0 for the detail id, when
     * the bean is missing.
     */
    public CommentBean comment;
    /**
     * Holds image URLs plus an empty string for the add-image entry. The code here keeps that
     * entry last and adds it back only while the list holds fewer than 6 entries.
     */
    public EvaluateImageAdapter imageAdapter;
    /**
     * Saved comment from the detail request. A level above 0 makes submitComment edit instead of
     * add.
     */
    public CommentDetailData commentDetail;

    /**
     * Backing map for getCachedView, keyed by view resource id.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Each view model is built on the first getValue call through the ViewModelLazy objects
     * created in the constructor.
     */
    public final Lazy uploadViewModelLazy;
    public final Lazy evaluateViewModelLazy;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final UploadViewModel getUploadViewModel() {
        return (UploadViewModel) uploadViewModelLazy.getValue();
    }

    public final CommentViewModel getEvaluateViewModel() {
        return (CommentViewModel) evaluateViewModelLazy.getValue();
    }

    /**
     * The result handlers are static and take the activity explicitly; observeViewModels binds
     * each handler to one LiveData. Each handler dismisses the loading dialog first, so the dialog
     * also closes on errors. A result that is neither Success nor Error only closes the dialog.
     */
    public static final void onLecturerListResult(final CourseEvaluateActivity courseEvaluateActivity, final HttpResult httpResult) {
        LoadingDialog dialog = courseEvaluateActivity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (httpResult instanceof HttpResult.Success) {
            courseEvaluateActivity.showTeacherNames((BaseReq) ((HttpResult.Success) httpResult).getValue());
        } else if (httpResult instanceof HttpResult.Error) {
            ToastUtils.Companion.showToast(((HttpResult.Error) httpResult).getMessage());
        }
    }

    public static final void onEvaluateCheckResult(final CourseEvaluateActivity courseEvaluateActivity, final HttpResult httpResult) {
        LoadingDialog dialog = courseEvaluateActivity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (httpResult instanceof HttpResult.Success) {
            courseEvaluateActivity.handleCheckData((BaseReq) ((HttpResult.Success) httpResult).getValue());
        } else if (httpResult instanceof HttpResult.Error) {
            ToastUtils.Companion.showToast(((HttpResult.Error) httpResult).getMessage());
        }
    }

    /**
     * On success the screen closes; on error it stays open and shows the server message.
     */
    public static final void onAddResult(final CourseEvaluateActivity courseEvaluateActivity, final HttpResult httpResult) {
        LoadingDialog dialog = courseEvaluateActivity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (httpResult instanceof HttpResult.Success) {
            ToastUtils.Companion.showToast("评价成功");
            courseEvaluateActivity.finish();
        } else if (httpResult instanceof HttpResult.Error) {
            ToastUtils.Companion.showToast(((HttpResult.Error) httpResult).getMessage());
        }
    }

    public static final void onEditResult(final CourseEvaluateActivity courseEvaluateActivity, final HttpResult httpResult) {
        LoadingDialog dialog = courseEvaluateActivity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (httpResult instanceof HttpResult.Success) {
            ToastUtils.Companion.showToast("评价修改成功");
            courseEvaluateActivity.finish();
        } else if (httpResult instanceof HttpResult.Error) {
            ToastUtils.Companion.showToast(((HttpResult.Error) httpResult).getMessage());
        }
    }

    public static final void onDetailResult(final CourseEvaluateActivity courseEvaluateActivity, final HttpResult httpResult) {
        LoadingDialog dialog = courseEvaluateActivity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (httpResult instanceof HttpResult.Success) {
            courseEvaluateActivity.showCommentDetail((BaseReq) ((HttpResult.Success) httpResult).getValue());
        } else if (httpResult instanceof HttpResult.Error) {
            ToastUtils.Companion.showToast(((HttpResult.Error) httpResult).getMessage());
        }
    }

    /**
     * Handles the multi-image upload. A success inserts the returned URLs ahead of the add entry,
     * and an error only shows the message.
     */
    public static final void onUploadResult(final CourseEvaluateActivity courseEvaluateActivity, final HttpResult httpResult) {
        LoadingDialog dialog = courseEvaluateActivity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (httpResult instanceof HttpResult.Success) {
            ToastUtils.Companion.showToast("上传成功");
            // Drops the add entry first, so the new URLs land before it rather than after it.
            courseEvaluateActivity.removeLastItem();
            EvaluateImageAdapter evaluateImageAdapter = courseEvaluateActivity.imageAdapter;
            if (evaluateImageAdapter != null) {
                UploadImgMultiData data = (UploadImgMultiData) ((BaseReq) ((HttpResult.Success) httpResult).getValue()).getData();
                evaluateImageAdapter.addAll(data != null ? data.getUrls() : null);
            }
            EvaluateImageAdapter evaluateImageAdapter2 = courseEvaluateActivity.imageAdapter;
            // Trace: 2 URLs plus the add entry (3 entries) and 3 URLs returned. removeLastItem
            // leaves 2, addAll gives 5, and 5 < 6 brings the add entry back. With 6 images the
            // entry stays off.
            if ((evaluateImageAdapter2 != null ? evaluateImageAdapter2.getDataSize() : 0) < 6) {
                EvaluateImageAdapter evaluateImageAdapter3 = courseEvaluateActivity.imageAdapter;
                if (evaluateImageAdapter3 != null) {
                    evaluateImageAdapter3.add("");
                }
            }
            RecyclerView.Adapter recyclerViewAdapter = courseEvaluateActivity.imageAdapter;
            if (recyclerViewAdapter != null) {
                recyclerViewAdapter.notifyDataSetChanged();
            }
            courseEvaluateActivity.selectedMedia.clear();
        } else if (httpResult instanceof HttpResult.Error) {
            ToastUtils.Companion.showToast(((HttpResult.Error) httpResult).getMessage());
        }
    }

    /**
     * Each ViewModelLazy pairs the view model class with a store supplier (StoreG or StoreF, both
     * returning this activity's ViewModelStore) and a factory supplier from ViewModelFactories.
     * Nothing is created until first use.
     */
    public CourseEvaluateActivity() {
        Function0<ViewModelProvider.Factory> uploadFactoryProducer = new Function0<ViewModelProvider.Factory>() {
            @Override
            public final ViewModelProvider.Factory invoke() {
                return ViewModelFactories.INSTANCE.provideUploadViewModelFactory(CourseEvaluateActivity.this);
            }
        };
        this.uploadViewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(UploadViewModel.class), new CourseEvaluateActivity$StoreG(this), uploadFactoryProducer);
        Function0<ViewModelProvider.Factory> commentFactoryProducer = new Function0<ViewModelProvider.Factory>() {
            @Override
            public final ViewModelProvider.Factory invoke() {
                return ViewModelFactories.INSTANCE.provideFactoryD(CourseEvaluateActivity.this);
            }
        };
        this.evaluateViewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CommentViewModel.class), new CourseEvaluateActivity$StoreF(this), commentFactoryProducer);
    }

    /**
     * Runs on create and on every new intent, so it resets the screen. It fills the header from
     * the comment, sets the image list back to the single add entry, then sends the lecturer and
     * detail requests. The add entry must be in place before the detail arrives, because
     * showCommentDetail removes the last item before adding saved images.
     */
    public final void loadIntentData(Intent intent) {
        comment = (CommentBean) (intent != null ? intent.getSerializableExtra("INTENT_DATA_KEY") : null);
        ImageUtils imageUtils = ImageUtils.Companion.getInstance();
        ShapedImageView shapedImageView = (ShapedImageView) getCachedView(R.id.mIvPoster);
        CommentBean commentBean = comment;
        imageUtils.loadUrlWithError(this, shapedImageView, commentBean != null ? commentBean.getCover() : null, com.soltador.lib.common.R.mipmap.img_placeholder_horizontal);
        TextView textView = (TextView) getCachedView(R.id.mTvContentName);
        CommentBean commentBean2 = comment;
        textView.setText(commentBean2 != null ? commentBean2.getTitle() : null);
        EvaluateImageAdapter evaluateImageAdapter = imageAdapter;
        if (evaluateImageAdapter != null) {
            evaluateImageAdapter.clear();
        }
        EvaluateImageAdapter evaluateImageAdapter2 = imageAdapter;
        if (evaluateImageAdapter2 != null) {
            evaluateImageAdapter2.add("");
        }
        RecyclerView.Adapter recyclerViewAdapter = imageAdapter;
        if (recyclerViewAdapter != null) {
            recyclerViewAdapter.notifyDataSetChanged();
        }
        requestTeacherList();
        requestCommentDetail();
        // Sets the submit button from the current text length; the text watcher only updates it
        // when the text changes.
        updateSubmitState();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // initViews must run before loadIntentData, which needs imageAdapter; with a null adapter
        // the null checks would skip adding the add entry.
        super.onCreate(bundle);
        initViews();
        loadIntentData(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadIntentData(intent);
    }

    /**
     * The names come back through getLecturerListResult to showTeacherNames. A null goods id is
     * passed on as it is.
     */
    public final void requestTeacherList() {
        CommentViewModel evaluateViewModel = getEvaluateViewModel();
        CommentBean commentBean = comment;
        evaluateViewModel.fetchEvaluateLecturer(commentBean != null ? commentBean.getGoodsId() : null);
    }

    /**
     * Joins the names with 、 and then drops the trailing one: [A, B] becomes A、B、 and then A、B. No
     * data leaves only the label.
     */
    public final void showTeacherNames(BaseReq<List<String>> baseReq) {
        StringBuffer stringBuffer = new StringBuffer();
        List<String> names = baseReq.getData();
        if (names != null) {
            for (String name : names) {
                stringBuffer.append(name + "、");
            }
        }
        if (stringBuffer.length() > 0) {
            stringBuffer.deleteCharAt(StringsKt.getLastIndex(stringBuffer));
        }
        ((TextView) getCachedView(R.id.mTvTeacher)).setText("讲师：" + stringBuffer);
    }

    /**
     * The comment id defaults to 0 when the comment or its id is missing, and that 0 is still
     * sent.
     */
    public final void requestCommentDetail() {
        CommentViewModel evaluateViewModel = getEvaluateViewModel();
        CommentBean commentBean = comment;
        long commentId = 0;
        if (commentBean != null) {
            Long id = commentBean.getId();
            if (id != null) {
                commentId = id.longValue();
            }
        }
        evaluateViewModel.fetchCommentDetail(commentId);
    }

    public final void showCommentDetail(BaseReq<CommentDetailData> baseReq) {
        commentDetail = baseReq.getData();
        CommentDetailData data = baseReq.getData();
        boolean isBad = false;
        // Level 1, 2 or 3 checks good, average or bad, and 0 or a missing detail checks good. Any
        // other positive level unchecks all three, and submitComment then sends level 1.
        int level = data != null ? data.getLevel() : 0;
        if (level > 0) {
            ((RadioButton) getCachedView(R.id.mRbGood)).setChecked(level == 1);
            ((RadioButton) getCachedView(R.id.mRbAverage)).setChecked(level == 2);
            RadioButton radioButton = (RadioButton) getCachedView(R.id.mRbBad);
            if (level == 3) {
                isBad = true;
            }
            radioButton.setChecked(isBad);
        } else {
            ((RadioButton) getCachedView(R.id.mRbGood)).setChecked(true);
        }
        TextView textView = (EditText) getCachedView(R.id.mEtEvaluation);
        CommentDetailData data2 = baseReq.getData();
        String str = "";
        if (data2 != null) {
            String content = data2.getContent();
            if (content != null) {
                str = content;
            }
        }
        textView.setText(str);
        // Removes the add entry left by loadIntentData so the saved images go first, then restores
        // it only while fewer than 6 entries exist.
        removeLastItem();
        EvaluateImageAdapter evaluateImageAdapter = imageAdapter;
        if (evaluateImageAdapter != null) {
            CommentDetailData data3 = baseReq.getData();
            evaluateImageAdapter.addAll(data3 != null ? data3.getImgList() : null);
        }
        EvaluateImageAdapter evaluateImageAdapter2 = imageAdapter;
        if ((evaluateImageAdapter2 != null ? evaluateImageAdapter2.getDataSize() : 0) < 6) {
            EvaluateImageAdapter evaluateImageAdapter3 = imageAdapter;
            if (evaluateImageAdapter3 != null) {
                evaluateImageAdapter3.add("");
            }
        }
        RecyclerView.Adapter recyclerViewAdapter = imageAdapter;
        if (recyclerViewAdapter != null) {
            recyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The button turns clickable at 10 or more characters. For example, 9 characters leave it
     * unclickable at half alpha. The submit methods check the length again on their own.
     */
    public final void updateSubmitState() {
        boolean enabled = false;
        if (((EditText) getCachedView(R.id.mEtEvaluation)).getText().toString().length() >= 10) {
            enabled = true;
        }
        ((TextView) getCachedView(R.id.mTvSubmit)).setClickable(enabled);
        if (enabled) {
            ((TextView) getCachedView(R.id.mTvSubmit)).setAlpha(1.0f);
        } else {
            ((TextView) getCachedView(R.id.mTvSubmit)).setAlpha(0.5f);
        }
    }

    /**
     * Each LiveData feeds one static handler, tied to this activity's lifecycle. Registration
     * happens in initViews, before loadIntentData sends the first requests.
     */
    public final void observeViewModels() {
        final CourseEvaluateActivity courseEvaluateActivity = this;
        getEvaluateViewModel().getLecturerListResult().observe(courseEvaluateActivity,
                result -> onLecturerListResult(courseEvaluateActivity, result));
        getEvaluateViewModel().getEvaluateCheckResult().observe(courseEvaluateActivity,
                result -> onEvaluateCheckResult(courseEvaluateActivity, result));
        getEvaluateViewModel().getAddResult().observe(courseEvaluateActivity,
                result -> onAddResult(courseEvaluateActivity, result));
        getEvaluateViewModel().getEditResult().observe(courseEvaluateActivity,
                result -> onEditResult(courseEvaluateActivity, result));
        getEvaluateViewModel().getDetailResult().observe(courseEvaluateActivity,
                result -> onDetailResult(courseEvaluateActivity, result));
        getUploadViewModel().getUploadImgMultiResult().observe(courseEvaluateActivity,
                result -> onUploadResult(courseEvaluateActivity, result));
    }

    /**
     * Creates the dialog and uploader, then the observers, then the adapter and listeners. The
     * activity is passed to BitmapSaver and EvaluateImageAdapter; it implements UploadCallback and
     * OnItemClickListener.
     */
    public final void initViews() {
        loadingDialog = new LoadingDialog(this);
        uploader = new BitmapSaver(null, this);
        observeViewModels();
        imageAdapter = new EvaluateImageAdapter(this, this);
        ((RecyclerView) getCachedView(R.id.mRvEvaluate)).setAdapter(imageAdapter);
        ((ImageView) getCachedView(R.id.mIvBack)).setOnClickListener(this);
        ((TextView) getCachedView(R.id.mTvSubmit)).setOnClickListener(this);
        ((EditText) getCachedView(R.id.mEtEvaluation)).addTextChangedListener(new SimpleTextWatcher() {
            // Shows the current length over 300, such as 12/300 (a null editable counts as 0),
            // then re-evaluates the submit button.
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                ((TextView) CourseEvaluateActivity.this.getCachedView(R.id.mTvEvaluateCount)).setText(new StringBuilder().append(editable != null ? editable.length() : 0).append("/300").toString());
                CourseEvaluateActivity.this.updateSubmitState();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_course_evaluate;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only handles RESULT_OK (-1) with request code 188; anything else goes only to the base
        // class.
        if (resultCode == -1 && requestCode == 188) {
            List<LocalMedia> obtainMultipleResult = PictureSelector.obtainMultipleResult(intent);
            String tag = getTAG();
            StringBuilder sb = new StringBuilder();
            sb.append("onActivityResult-res = ");
            sb.append(JsonUtils.Companion.toJson(obtainMultipleResult.get(0)));
            DebugLog.Companion.logInfo(tag, sb.toString());
            selectedMedia.clear();
            List<LocalMedia> list = selectedMedia;
            // The new selection replaces any earlier one. The dialog stays up while BitmapSaver
            // works on it, and onCompressed dismisses it.
            list.addAll(obtainMultipleResult);
            LoadingDialog dialog = loadingDialog;
            if (dialog != null) {
                dialog.show();
            }
            BitmapSaver bitmapSaver = uploader;
            if (bitmapSaver != null) {
                bitmapSaver.startUpload(selectedMedia);
            }
            // The picker result list is fetched again and cleared; selectedMedia keeps its own
            // copy from addAll.
            PictureSelector.obtainMultipleResult(intent).clear();
        }
    }

    /**
     * Called once compression is done. The list only decides between the failure toast and the
     * upload, since uploadImages reads selectedMedia rather than this list.
     */
    @Override
    public void onCompressed(List<? extends LocalMedia> list, String str) {
        LoadingDialog dialog = loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (list == null) {
            ToastUtils.Companion.showShortToast("图片压缩失败");
        } else if (list.size() == 0) {
            ToastUtils.Companion.showShortToast("图片压缩失败");
        } else {
            uploadImages();
        }
    }

    @Override
    public void onClick(View view) {
        // A null view, or an id other than back or submit, does nothing.
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        int backId = R.id.mIvBack;
        if (viewId == null || viewId.intValue() != backId) {
            int submitId = R.id.mTvSubmit;
            if (viewId != null && viewId.intValue() == submitId) {
                submitQuickEvaluation();
            }
            return;
        }
        finish();
    }

    /**
     * First step of submitting: it validates the length and asks the server to check the text, and
     * the answer reaches handleCheckData through onEvaluateCheckResult. Without the EditText,
     * String.valueOf gives the 4-character text null, which fails the length check.
     */
    public final void submitQuickEvaluation() {
        EditText editText = (EditText) getCachedView(R.id.mEtEvaluation);
        String val = String.valueOf(editText != null ? editText.getText() : null);
        if (TextUtils.isEmpty(val)) {
            ToastUtils.Companion.showToast("请填写您看课的感受或收获，至少10个字以上");
        } else if (val.length() < 10) {
            ToastUtils.Companion.showToast("请填写您看课的感受或收获，至少10个字以上");
        } else {
            LoadingDialog dialog = loadingDialog;
            if (dialog != null) {
                dialog.show();
            }
            getEvaluateViewModel().evaluateCheck(val);
        }
    }

    /**
     * Final step, reached from handleCheckData or from the tip dialog's confirm. It repeats the
     * length check, then builds a CommentParm from the form, the intent comment and the stored
     * user id.
     */
    public final void submitComment() {
        EditText editText = (EditText) getCachedView(R.id.mEtEvaluation);
        String val = String.valueOf(editText != null ? editText.getText() : null);
        if (TextUtils.isEmpty(val)) {
            ToastUtils.Companion.showToast("请填写您看课的感受或收获，至少10个字以上");
        } else if (val.length() < 10) {
            ToastUtils.Companion.showToast("请填写您看课的感受或收获，至少10个字以上");
        } else {
            LoadingDialog dialog = loadingDialog;
            if (dialog != null) {
                dialog.show();
            }
            CommentParm commentParm = new CommentParm();
            commentParm.setContent(val);
            CommentBean commentBean = comment;
            String phone = null;
            commentParm.setGoodsId(commentBean != null ? commentBean.getGoodsId() : null);
            CommentBean commentBean2 = comment;
            commentParm.setId(commentBean2 != null ? commentBean2.getId() : null);
            UserInfo userInfo = App.Companion.getInstance().loadUserInfo();
            commentParm.setUserId(userInfo != null ? userInfo.getUid() : null);
            CommentBean commentBean3 = comment;
            commentParm.setOrderNo(commentBean3 != null ? commentBean3.getOrderNo() : null);
            CommentBean commentBean4 = comment;
            if (commentBean4 != null) {
                phone = commentBean4.getUserPhone();
            }
            commentParm.setPhone(phone);
            // Files come from getImagePaths, so the add entry is never sent.
            commentParm.setFiles(getImagePaths());
            // Level defaults to 1 when no radio button is checked; otherwise it is 2 for average
            // and 3 for bad.
            int level = 1;
            if (!((RadioButton) getCachedView(R.id.mRbGood)).isChecked()) {
                if (((RadioButton) getCachedView(R.id.mRbAverage)).isChecked()) {
                    level = 2;
                } else if (((RadioButton) getCachedView(R.id.mRbBad)).isChecked()) {
                    level = 3;
                }
            }
            commentParm.setLevel(level);
            CommentDetailData commentDetailData = commentDetail;
            // A saved comment with a level above 0 is edited under the same id; otherwise a new
            // comment is added.
            if ((commentDetailData != null ? commentDetailData.getLevel() : 0) > 0) {
                getEvaluateViewModel().editComment(commentParm);
            } else {
                getEvaluateViewModel().addComment(commentParm);
            }
        }
    }

    /**
     * Checks permissions again before opening the picker. The count is 7 minus the entries: 4
     * images plus the add entry give 2, which brings the total to 6 images.
     */
    @Override
    public void onPermissionGranted(String[] permissionName) {
        super.onPermissionGranted(permissionName);
        String tag = BaseFragment.Companion.getTAG();
        DebugLog.Companion.logInfo(tag, "onPermissionGranted()......");
        if (hasPermissions()) {
            EvaluateImageAdapter evaluateImageAdapter = imageAdapter;
            int count = 7 - (evaluateImageAdapter != null ? evaluateImageAdapter.getDataSize() : 0);
            PictureSelectorHelper.INSTANCE.openImagePicker(this, false, false, false, false, count);
        }
    }

    /**
     * Removes the last entry, which is the add entry when the list ends with one. An empty list or
     * a null adapter is left alone.
     */
    public final void removeLastItem() {
        EvaluateImageAdapter evaluateImageAdapter = imageAdapter;
        int size = evaluateImageAdapter != null ? evaluateImageAdapter.getDataSize() : 0;
        if (size > 0) {
            EvaluateImageAdapter evaluateImageAdapter2 = imageAdapter;
            if (evaluateImageAdapter2 != null) {
                evaluateImageAdapter2.removeAt(size - 1);
            }
        }
    }

    // True when the list already holds an empty entry, i.e. the add-image item.
    public final boolean isImageListEmpty() {
        EvaluateImageAdapter evaluateImageAdapter = imageAdapter;
        if (evaluateImageAdapter != null) {
            Iterable<String> items = evaluateImageAdapter.getItems();
            if (items != null) {
                for (String text : items) {
                    if (TextUtils.isEmpty(text)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Collects the image URLs and skips empty strings, so the add entry is not submitted.
     */
    public final List<String> getImagePaths() {
        ArrayList<String> list = new ArrayList<>();
        EvaluateImageAdapter evaluateImageAdapter = imageAdapter;
        if (evaluateImageAdapter != null) {
            Iterable<String> items = evaluateImageAdapter.getItems();
            if (items != null) {
                for (String text : items) {
                    if (!TextUtils.isEmpty(text)) {
                        list.add(text);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Turns each selected LocalMedia into a file with FileUtils and uploads them all in one call;
     * the result goes to onUploadResult. An empty selection or no network shows a toast instead.
     */
    public final void uploadImages() {
        if (selectedMedia != null) {
            if (!selectedMedia.isEmpty()) {
                if (NetworkMonitor.INSTANCE.isNetworkAvailable(this)) {
                    LoadingDialog dialog = loadingDialog;
                    if (dialog != null) {
                        dialog.show();
                    }
                    ArrayList arrayList = new ArrayList();
                    for (LocalMedia mediaFile : selectedMedia) {
                        arrayList.add(FileUtils.INSTANCE.getMediaFile(mediaFile));
                    }
                    getUploadViewModel().uploadImgMulti(arrayList);
                    return;
                }
                ToastUtils.Companion.showToastById(com.soltador.lib.common.R.string.network_error);
                return;
            }
        }
        ToastUtils.Companion.showToast("请选择图片");
    }

    /**
     * Releases BitmapSaver and nulls it, so later uses behind the null checks do nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BitmapSaver bitmapSaver = uploader;
        if (bitmapSaver != null) {
            bitmapSaver.release();
        }
        uploader = null;
    }

    /**
     * Dispatches on the clicked view id: the add entry opens the picker, and the image item
     * removes the image at that position.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        int addId = R.id.mViewImageAdd;
        int size = 0;
        if (viewId == null || viewId.intValue() != addId) {
            int imageId = R.id.mClEvaluateImage;
            if (viewId != null && viewId.intValue() == imageId) {
                EvaluateImageAdapter evaluateImageAdapter = imageAdapter;
                if (evaluateImageAdapter != null) {
                    // Removes the image and refreshes the row that is now last after the shift.
                    evaluateImageAdapter.removeAt(position);
                }
                RecyclerView.Adapter recyclerViewAdapter = imageAdapter;
                if (recyclerViewAdapter != null) {
                    recyclerViewAdapter.notifyItemRemoved(position);
                }
                EvaluateImageAdapter evaluateImageAdapter2 = imageAdapter;
                if (evaluateImageAdapter2 != null) {
                    size = evaluateImageAdapter2.getDataSize();
                }
                if (size > 0) {
                    RecyclerView.Adapter recyclerViewAdapter2 = imageAdapter;
                    if (recyclerViewAdapter2 != null) {
                        recyclerViewAdapter2.notifyItemChanged(size - 1);
                    }
                }
                // Brings the add entry back only when none is left. For example, 6 images without
                // it, minus one, leave 5 and get the entry back with a full refresh.
                if (!isImageListEmpty()) {
                    EvaluateImageAdapter evaluateImageAdapter3 = imageAdapter;
                    if (evaluateImageAdapter3 != null) {
                        evaluateImageAdapter3.add("");
                    }
                    RecyclerView.Adapter recyclerViewAdapter3 = imageAdapter;
                    if (recyclerViewAdapter3 != null) {
                        recyclerViewAdapter3.notifyDataSetChanged();
                    }
                }
            }
            return;
        }
        // The list holds at most 6 images plus the add entry.
        EvaluateImageAdapter evaluateImageAdapter4 = imageAdapter;
        // The entries include the add entry, so 2 images plus it give 3 entries and 4 more picks,
        // reaching 6. size is still 0 on this path, so a missing adapter gives 7.
        int remaining = 7 - (evaluateImageAdapter4 != null ? evaluateImageAdapter4.getDataSize() : size);
        if (remaining == 0) {
            ToastUtils.Companion.showToast("图片最多上传6个");
        } else if (hasPermissions()) {
            PictureSelectorHelper.INSTANCE.openImagePicker(this, false, false, false, false, remaining);
        } else {
            // Without permission, a tip dialog explains the gallery request. Confirming asks for
            // getPermissions(), and cancelling does nothing.
            PermissionTipDialog tipDialog = new PermissionTipDialog(this);
            tipDialog.setTitle("相册权限授权提示");
            tipDialog.setContent("为了上传评价图片，我们会申请相册权限,您如果拒绝开启将无法使用上述功能。");
            tipDialog.setListener(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    BaseActivity activity = CourseEvaluateActivity.this;
                    activity.requestAppPermissions(activity.getPermissions());
                }

                @Override
                public void onCancel() {
                }
            });
            tipDialog.show();
        }
    }

    /**
     * Checks the cache first, then calls findViewById. Only non-null views are stored, so a
     * missing id is searched again on every call and returns null.
     */
    public View getCachedView(int viewId) {
        Map<Integer, View> map = viewCache;
        View cachedView = map.get(Integer.valueOf(viewId));
        if (cachedView == null && (cachedView = findViewById(viewId)) != null) {
            map.put(Integer.valueOf(viewId), cachedView);
        }
        return cachedView;
    }

    /**
     * has equal to TRUE shows the tip dialog and waits for confirm. Null data, or has being false
     * or null, submits at once.
     */
    public final void handleCheckData(BaseReq<CourseEvaluateCheckData> baseReq) {
        CourseEvaluateCheckData data = baseReq.getData();
        if (data != null ? Boolean.TRUE.equals(data.getHas()) : false) {
            showCheckDialog(baseReq.getData());
            return;
        }
        submitComment();
    }

    /**
     * Confirm submits through submitComment; cancel leaves the form as it is.
     */
    public final void showCheckDialog(CourseEvaluateCheckData courseEvaluateCheckData) {
        CourseEvaluateTipDialog tipDialog = new CourseEvaluateTipDialog(this);
        tipDialog.setCheckData(courseEvaluateCheckData);
        tipDialog.setListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                CourseEvaluateActivity.this.submitComment();
            }

            @Override
            public void onCancel() {
            }
        });
        tipDialog.show();
    }
}
