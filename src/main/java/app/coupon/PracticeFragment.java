/*
 * Shows a list of practice items fetched for one position, with pull-to-refresh, retry, and empty
 * and error states, and starts an exercise when an item's practice button is tapped. onViewCreated
 * wires the view models, event-bus listeners, adapter and click listeners, then requests the list.
 * UserViewModel's practices LiveData feeds onUserResult, which fills the adapter or switches to an
 * error view. startExercise shows a loading dialog and asks ExerciseViewModel for data, and
 * onExerciseResult dismisses it and navigates on success. Views are looked up through viewCache,
 * which is emptied when the view is destroyed.
 */
package app.coupon;

import app.auth.BaseDataSource;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltador.lib.common.view.widget.HokSwipeRefreshLayout;
import com.soltador.lib.common.view.widget.LMRecyclerView;
import com.soltador.lib.coremodel.data.bean.ExerciseInfo;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.PracticeInfo;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.module.me.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import base.BaseFragment;

import app.viewmodel.ExerciseViewModel;
import app.viewmodel.UserViewModel;

import factory.ExerciseViewModelFactory;
import factory.UserDataViewModelFactory;

import app.event.UmengReporter;

import app.me.adapter.PracticeAdapter;

import app.util.TextViewDrawableUtils;
import app.util.ToastUtils;
import app.util.ViewUtils;
import app.util.DebugLog;
import app.util.AppRouter;

import app.dialog.LoadingDialog;

import bus.EventBus;

public final class PracticeFragment extends BaseFragment implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    public static final Companion Companion = new Companion();
    public PracticeAdapter practiceAdapter;
    /**
     * Read from the POSITION_KEY argument in initViews, then used as the fetchPractice argument
     * and as the suffix of both event-bus keys.
     */
    public int position;
    public LoadingDialog loadingDialog;
    public UserViewModel userViewModel;
    public ExerciseViewModel exerciseViewModel;
    /**
     * Last successful list result, kept only so startExercise can report it when an item has no
     * goods id.
     */
    public BaseReq<List<PracticeInfo>> lastData;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_practice;
    }

    @Override
    public boolean shouldLoadLazily() {
        return false;
    }

    @Override
    public void onVisible() {

    }

    /**
     * Must run after the view exists, because both observers and both event listeners bind to
     * getViewLifecycleOwner, which throws before the fragment has a view.
     */
    public final void initViews() {
        // Defaults to 0 when the fragment was created without arguments rather than through
        // newInstance.
        position = getArguments() != null ? getArguments().getInt("POSITION_KEY", 0) : 0;
        loadingDialog = new LoadingDialog(requireContext());
        userViewModel = new ViewModelProvider(this, new UserDataViewModelFactory(this)).get(UserViewModel.class);
        exerciseViewModel = new ViewModelProvider(this, new ExerciseViewModelFactory(this)).get(ExerciseViewModel.class);
        observeViewModels();
        registerEvents();
        practiceAdapter = new PracticeAdapter(requireContext(), this);
        ((LMRecyclerView) getCachedView(R.id.mRvPractice)).setAdapter(practiceAdapter);
        ((TextView) getCachedView(R.id.mTvRetry)).setOnClickListener(this);
        ((HokSwipeRefreshLayout) getCachedView(R.id.mSrlRefresh)).setOnRefreshListener(this);
    }

    @Override
    public void onClick(View view) {
        // The view can be null here, so the id is boxed and null-checked before it is compared.
        Integer id = view != null ? view.getId() : null;
        if (id != null && id == R.id.mTvRetry) {
            loadPractices();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are attached before reload, so the practices LiveData already has an observer
        // when fetchPractice runs.
        initViews();
        reload();
    }

    public final void loadPractices() {
        ((HokSwipeRefreshLayout) getCachedView(R.id.mSrlRefresh)).setRefreshing(true);
        // The refresh spinner started here is stopped in onUserResult for both success and error.
        userViewModel.fetchPractice(position);
    }

    /**
     * Success fills the list. Error hides the RecyclerView, then shows the error view with retry
     * text for the network or server code, or the empty-state view plus a toast of the error
     * message for any other code.
     */
    private void onUserResult(HttpResult<BaseReq<List<PracticeInfo>>> result) {
        ((HokSwipeRefreshLayout) getCachedView(R.id.mSrlRefresh)).setRefreshing(false);
        if (result instanceof HttpResult.Success) {
            BaseReq<List<PracticeInfo>> data = ((HttpResult.Success<BaseReq<List<PracticeInfo>>>) result).getValue();
            showPractices(data);
        } else if (result instanceof HttpResult.Error) {
            HttpResult.Error error = ((HttpResult.Error) result);
            ViewUtils.INSTANCE.makeInvisible(((LMRecyclerView) getCachedView(R.id.mRvPractice)));
            switch (error.getCode()) {
                // 4337666: network unavailable, 4337668: server error
                case BaseDataSource.CODE_NETWORK_ERROR:
                // Both codes fall through to showNetworkError, which picks the image and texts per
                // code.
                case BaseDataSource.CODE_SERVER_ERROR:
                    showNetworkError(error.getCode());
                    break;
                default:
                    TextViewDrawableUtils.INSTANCE.setTopDrawable(getContext(), ((TextView) getCachedView(R.id.mTvNoData)), com.soltador.lib.common.R.mipmap.img_no_practice);
                    ((TextView) getCachedView(R.id.mTvNoData)).setText("暂无练习");
                    ViewUtils.INSTANCE.show(((TextView) getCachedView(R.id.mTvNoData)));
                    ViewUtils.INSTANCE.hide(((TextView) getCachedView(R.id.mTvRetry)));
                    ToastUtils.INSTANCE.showToast(error.getMessage());
                    break;
            }
        }
    }

    private void onExerciseResult(HttpResult<BaseReq<ExerciseInfo>> result) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (result instanceof HttpResult.Success) {
            HttpResult.Success<BaseReq<ExerciseInfo>> success = ((HttpResult.Success<BaseReq<ExerciseInfo>>) result);
            // getValue().getData() is the ExerciseInfo payload handed to the course exercise
            // screen.
            AppRouter.INSTANCE.navigateToCourseExercise(requireActivity(), success.getValue().getData());
        } else if (result instanceof HttpResult.Error) {
            HttpResult.Error error = ((HttpResult.Error) result);
            ToastUtils.INSTANCE.showToast(error.getMessage());
        }
    }

    /**
     * Only the two listed codes change the view, and any other code leaves it untouched. Both
     * cases show the retry view, whose click reruns loadPractices through onClick.
     */
    public final void showNetworkError(int code) {
        switch (code) {
            case BaseDataSource.CODE_NETWORK_ERROR:
                TextViewDrawableUtils.INSTANCE.setTopDrawable(getContext(), ((TextView) getCachedView(R.id.mTvNoData)), com.soltador.lib.common.R.mipmap.img_network_error);
                ViewUtils.INSTANCE.show(((TextView) getCachedView(R.id.mTvNoData)));
                ((TextView) getCachedView(R.id.mTvNoData)).setText("哎呀，网络不给力");
                ViewUtils.INSTANCE.show(((TextView) getCachedView(R.id.mTvRetry)));
                ((TextView) getCachedView(R.id.mTvRetry)).setText("点击重试");
                break;
            case BaseDataSource.CODE_SERVER_ERROR:
                TextViewDrawableUtils.INSTANCE.setTopDrawable(getContext(), ((TextView) getCachedView(R.id.mTvNoData)), com.soltador.lib.common.R.mipmap.img_network_error);
                ViewUtils.INSTANCE.show(((TextView) getCachedView(R.id.mTvNoData)));
                ((TextView) getCachedView(R.id.mTvNoData)).setText("服务器开小差了，请重试！");
                ViewUtils.INSTANCE.show(((TextView) getCachedView(R.id.mTvRetry)));
                ((TextView) getCachedView(R.id.mTvRetry)).setText("刷新重试");
                break;

        }
    }

    /**
     * Resets the no-data view to the empty-practice image and text and hides retry, so a previous
     * network or server error state does not remain after a successful load.
     */
    public final void showPractices(BaseReq<List<PracticeInfo>> data) {
        this.lastData = data;
        TextViewDrawableUtils.INSTANCE.setTopDrawable(getContext(), ((TextView) getCachedView(R.id.mTvNoData)), com.soltador.lib.common.R.mipmap.img_no_practice);
        ((TextView) getCachedView(R.id.mTvNoData)).setText("暂无练习");
        ViewUtils.INSTANCE.show(((TextView) getCachedView(R.id.mTvNoData)));
        ViewUtils.INSTANCE.hide(((TextView) getCachedView(R.id.mTvRetry)));
        // The no-data view is passed to refreshFiltered together with the list data and the
        // RecyclerView.
        List<View> views = new ArrayList<>();
        views.add(((TextView) getCachedView(R.id.mTvNoData)));
        if (practiceAdapter != null) {
            practiceAdapter.refreshFiltered(data.getData(), views, ((LMRecyclerView) getCachedView(R.id.mRvPractice)));
        }
    }

    public final void registerEvents() {
        EventBus eventBus = EventBus.INSTANCE;
        // Keys are the class simple name plus position, for example position 2 gives
        // PracticeFragment2, so a post on CONNECTED or RETRY reloads only the fragment with that
        // position. Observers stop with the view lifecycle.
        eventBus.with("CONNECTED", PracticeFragment.class.getSimpleName() + position).observe(getViewLifecycleOwner(), obj -> reload());
        eventBus.with("RETRY", PracticeFragment.class.getSimpleName() + position).observe(getViewLifecycleOwner(), obj -> reload());
    }

    public final void reload() {
        loadPractices();
    }

    public final void observeViewModels() {
        userViewModel.getPractices().observe(getViewLifecycleOwner(), this::onUserResult);
        exerciseViewModel.getExerciseInfoResult().observe(getViewLifecycleOwner(), this::onExerciseResult);
    }

    /**
     * 开始练习
     */
    public final void startExercise(String goodsId) {
        // A null or empty id skips the request: it logs, reports the failure together with
        // lastData, and never shows the dialog.
        if (TextUtils.isEmpty(goodsId)) {
            DebugLog.INSTANCE.log(BaseFragment.Companion.getTAG(), "goodsId is empty");
            UmengReporter.INSTANCE.reportPracticeError(getContext(), lastData);
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        exerciseViewModel.fetchExerciseData(goodsId);
    }

    public static PracticeFragment newInstance(int position) {
        return Companion.newInstance(position);
    }

    public static final class Companion {
        /**
         * The bundle key must match the one initViews reads, otherwise position falls back to 0.
         */
        public final PracticeFragment newInstance(int position) {
            PracticeFragment fragment = new PracticeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("POSITION_KEY", position);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Starts at -1 so that a null view matches neither id.
        Integer viewId = -1;
        if (view != null) {
            viewId = view.getId();
        }
        // The position parameter here is the adapter item index and shadows the position field.
        if (viewId == R.id.mClPractice) {
            PracticeInfo item = practiceAdapter == null ? null : practiceAdapter.getItem(position);
            String goodsId = item == null ? null : item.getGoodsId();
            // A missing item or adapter sends a null goodsId and an online flag of 0 to the video
            // detail route.
            PracticeInfo practiceInfo = practiceAdapter == null ? null : practiceAdapter.getItem(position);
            FragmentActivity activity = getActivity();
            if (activity != null) {
                AppRouter.INSTANCE.navigateToVideoDetail(activity, goodsId, practiceInfo == null ? 0 : practiceInfo.getOnlineFlag(), true);
            }
        } else if (viewId == R.id.mTvDoPractice) {
            PracticeInfo item = practiceAdapter == null ? null : practiceAdapter.getItem(position);
            String goodsId = item == null ? null : item.getGoodsId();
            startExercise(goodsId);
        }
    }

    @Override
    public void onRefresh() {
        loadPractices();
    }

    /**
     * Lazily filled cache of findViewById results keyed by view id.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public View getCachedView(int id) {
        // computeIfAbsent stores nothing when the lambda returns null, so a lookup made before the
        // view exists, or for an id not in the layout, is retried on the next call instead of
        // caching null.
        return viewCache.computeIfAbsent(id, viewId -> {
            View view = getView();
            if (view == null) {
                return null;
            }
            return view.findViewById(viewId);
        });
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping cached views here makes the next onViewCreated look them up again in the new
        // view instead of reusing references to the destroyed one.
        clearViewCache();
    }
}
