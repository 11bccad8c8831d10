/*
 * Shows a paged order list with pull-to-refresh and load-more. onCreate wires the views and the
 * observer, then requests page 1. The view model's LiveData delivers each HttpResult to
 * handleResult, which stops the spinner and then either passes the data to the adapter or shows an
 * error or empty state. The error code from the last result is kept in errorCode, and onClick
 * reads it to decide whether the bottom button retries or goes home. Item clicks open the study or
 * comment screen using the order's first sub-order.
 */
package com.soltador.module.me.view.activity;

import app.auth.BaseDataSource;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltador.lib.common.R;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.common.view.widget.LMRecyclerView;
import com.soltador.lib.coremodel.data.bean.CommentBean;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.bean.OrderInfo;
import com.soltador.lib.coremodel.data.bean.SubOrderInfo;
import com.soltador.lib.coremodel.data.req.BaseReq;

import adapter.CytaLiaAdapter;

import kotlin.Lazy;

import kotlin.collections.CollectionsKt;

import app.support.ViewModelFactories;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

import bus.EventBus;

import app.util.AppRouter;
import app.util.ToastUtils;
import app.util.ViewUtils;

import app.util.TextViewDrawableUtils;
import app.viewmodel.OrderViewModel;

public final class CytaLiaActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, LMRecyclerView.LoadMoreListener {

	/**
	 * Built lazily on the first getValue call and scoped to this activity's ViewModelStore through
	 * ViewModelStoreSupplier; the factory comes from ViewModelFactories.
	 */
	public final Lazy viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(OrderViewModel.class),
			new ViewModelStoreSupplier(this), new Function0<ViewModelProvider.Factory>() {

		CytaLiaActivity activity = CytaLiaActivity.this;

		@Override
		public final ViewModelProvider.Factory invoke() {
			return ViewModelFactories.INSTANCE.provideOrderVMFactory(activity);
		}
	});

	public CytaLiaAdapter adapter;
	/**
	 * Page numbers start at 1. onRefresh resets this and onLoadMore advances it, and the value is
	 * sent with each fetch and passed to adapter.update.
	 */
	public int page = 1;
	/**
	 * 0 after a success; otherwise the code of the last HttpResult.Error.
	 */
	public int errorCode;

	@Override
	public void onRefresh() {
		page = 1;
		loadData();
	}

	@Override
	public void onLoadMore() {
		// The counter advances before the request, so loadData asks for the next page, e.g. 1
		// becomes 2.
		page++;
		loadData();
	}

	public final OrderViewModel getViewModel() {
		return (OrderViewModel) viewModel.getValue();
	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_study_center;
	}

	/**
	 * onCreate calls this before initData, so the observer and the adapter both exist before the
	 * first fetch.
	 */
	public final void initView() {
		observeViewModel();
		((SwipeRefreshLayout) findViewById(R.id.mSrlRefresh)).setColorSchemeResources(R.color.colorAccent);
		((SwipeRefreshLayout) findViewById(R.id.mSrlRefresh)).setOnRefreshListener(this);
		adapter = new CytaLiaAdapter(this, this);
		((LMRecyclerView) findViewById(R.id.mRvCytaLia)).setAdapter(adapter);
		((LMRecyclerView) findViewById(R.id.mRvCytaLia)).setLoadMoreListener(this);
		((ImageView) findViewById(R.id.mIvBack)).setOnClickListener(this);
		((TextView) findViewById(R.id.mTvGoShopping)).setOnClickListener(this);
	}


	public final void initData() {
		loadData();
	}

	public final void observeViewModel() {
		// Every emitted result goes to the static handleResult along with this activity.
		getViewModel().getOrderList().observe(this, result -> handleResult(this, result));
	}

	public final void loadData() {
		// Only a first-page load turns the spinner on; handleResult turns it off for every result.
		if (page == 1) {
			((SwipeRefreshLayout) findViewById(R.id.mSrlRefresh)).setRefreshing(true);
		}
		// Only page changes between calls; the other two arguments are always the same.
		getViewModel().fetchOrderList(2, page, 20);
	}

	public final void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	@Override
	public void onClick(View v) {
		// A null view gives a null id, so neither branch runs.
		Integer id = (v == null) ? null : v.getId();
		if ((id != null) && id == R.id.mIvBack) {
			finish();
		} else if ((id != null) && id == R.id.mTvGoShopping) {
			int errorCode = this.errorCode;
			// After a network or server error this button retries; otherwise it sends the home-tab
			// request (VIEW_HOME) and closes the screen.
			if (errorCode == BaseDataSource.CODE_NETWORK_ERROR || errorCode == BaseDataSource.CODE_SERVER_ERROR) {
				loadData();
			} else {
				// mask 2: the second argument takes its default value
				EventBus.post$default(EventBus.INSTANCE, "VIEW_HOME", null, 2, null);
				finish();
			}
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is null when the adapter is not built yet; the cast expects adapter items to be
		// OrderInfo.
		OrderInfo item = adapter == null ? null : (OrderInfo) adapter.getItem(position);
		Integer viewid = (view == null) ? null : view.getId();
		// mTvToStudy takes the else branch, mTvToEvaluate builds a CommentBean, and any other view
		// id does nothing.
		if ((viewid == null) || (viewid != R.id.mTvToStudy)) {
			if ((viewid != null) && viewid == R.id.mTvToEvaluate) {
				List<SubOrderInfo> subOrderVos = (item == null) ? null : item.getSubOrderVos();
				// Only the first sub-order is used. A null or empty list leaves the three
				// sub-order fields of the CommentBean null.
				SubOrderInfo subOrder = subOrderVos == null ? null : (SubOrderInfo) CollectionsKt.firstOrNull(subOrderVos);
				AppRouter.INSTANCE.toComment(this,
						new CommentBean(subOrder == null ? null : subOrder.getGoodsId(),
								subOrder == null ? null : subOrder.getId(),
								subOrder == null ? null : subOrder.getGoodsName(),
								subOrder == null ? null : subOrder.getCoverUrl(),
								item == null ? null : item.getOrderNo(),
								item == null ? null : item.getUserPhone()));
			}
		} else {
			List<SubOrderInfo> subOrderVos = (item == null) ? null : item.getSubOrderVos();
			SubOrderInfo it = subOrderVos == null ? null : (SubOrderInfo) CollectionsKt.firstOrNull(subOrderVos);
			// With no sub-order this passes a null goods id and 0 for both mode and type.
			AppRouter.INSTANCE.toStudy(this,
					it == null ? null : it.getGoodsId(),
					it == null ? 0 : it.getGoodsMode(),
					it == null ? 0 : it.getGoodsType());
		}
	}

	// 4337666 is the network error, 4337668 the server error; both offer a retry
	public final void showErrorState(int code) {
		// Any code other than the two error codes returns without touching the views. The two
		// branches set the same drawable and differ only in their text.
		if (code != BaseDataSource.CODE_NETWORK_ERROR) {
			if (code != BaseDataSource.CODE_SERVER_ERROR) {
				return;
			}
			TextViewDrawableUtils.INSTANCE.setTopDrawable(this, (TextView) findViewById(R.id.mTvNoData), R.mipmap.img_network_error);
			((TextView) findViewById(R.id.mTvNoData)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.mTvNoData)).setText("服务器开小差了，请重试！");
			((TextView) findViewById(R.id.mTvGoShopping)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.mTvGoShopping)).setText("刷新重试");
		} else {
			TextViewDrawableUtils.INSTANCE.setTopDrawable(this, (TextView) findViewById(R.id.mTvNoData), R.mipmap.img_network_error);
			((TextView) findViewById(R.id.mTvNoData)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.mTvNoData)).setText("哎呀，网络不给力");
			((TextView) findViewById(R.id.mTvGoShopping)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.mTvGoShopping)).setText("点击重试");
		}
	}

	public final void showData(BaseReq<ListData<OrderInfo>> data) {
		// Puts back the no-data drawable and texts that an earlier error may have replaced, so the
		// adapter gets views in their default wording.
		TextViewDrawableUtils.INSTANCE.setTopDrawable(this, (TextView) findViewById(R.id.mTvNoData), R.mipmap.img_no_data);
		((TextView) findViewById(R.id.mTvNoData)).setText("暂无数据");
		((TextView) findViewById(R.id.mTvGoShopping)).setText("去逛逛");
		ViewUtils.INSTANCE.hide((TextView) findViewById(R.id.mTvNoData));
		// The message and button views are handed to adapter.update together with the data and the
		// current page.
		List views = new ArrayList();
		views.add((TextView) findViewById(R.id.mTvNoData));
		views.add((TextView) findViewById(R.id.mTvGoShopping));
		// adapter is null only before initView has run.
		if (adapter != null) {
			adapter.update(data.getData(), views, (LMRecyclerView) findViewById(R.id.mRvCytaLia), page);
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}

	/**
	 * start opens this screen from the given activity without any extras.
	 */
	public static final class Launcher {
		public Launcher() {
		}

		public final void start(AppCompatActivity activity) {
			Intent intent = new Intent(activity, CytaLiaActivity.class);
			activity.startActivity(intent);
		}

		/**
		 * The marker argument is ignored; Companion passes null here.
		 */
		public Launcher(DefaultConstructorMarker marker) {
			this();
		}

	}

	public static final Launcher Companion = new Launcher(null);

	/**
	 * Runs on every LiveData emission. A Success clears errorCode and shows the data. An Error
	 * stores its code first, so a later click on the button acts on it; e.g. CODE_SERVER_ERROR
	 * shows the retry text, and the next click calls loadData. Any other result type only stops
	 * the spinner.
	 */
	public static final void handleResult(CytaLiaActivity activity, HttpResult result) {
		((SwipeRefreshLayout) activity.findViewById(R.id.mSrlRefresh)).setRefreshing(false);
		if (result instanceof HttpResult.Success) {
			activity.setErrorCode(0);
			// The cast assumes a Success value is a BaseReq of order list data.
			activity.showData((BaseReq) ((HttpResult.Success) result).getValue());
		} else {
			if (result instanceof HttpResult.Error) {
				HttpResult.Error error = (HttpResult.Error) result;
				activity.setErrorCode(error.getCode());
				if (error.getCode() == BaseDataSource.CODE_NETWORK_ERROR || error.getCode() == BaseDataSource.CODE_SERVER_ERROR) {
					activity.showErrorState(error.getCode());
				} else {
					TextViewDrawableUtils.INSTANCE.setTopDrawable(activity, (TextView) activity.findViewById(R.id.mTvNoData), R.mipmap.img_no_practice);
					((TextView) activity.findViewById(R.id.mTvNoData)).setText("暂无数据");
					((TextView) activity.findViewById(R.id.mTvNoData)).setVisibility(View.VISIBLE);
					// For other error codes the button is hidden, so neither the retry nor the
					// home action can be reached; the server message appears as a toast.
					ViewUtils.INSTANCE.hide((TextView) activity.findViewById(R.id.mTvGoShopping));
					ToastUtils.INSTANCE.show(error.getMessage());
				}
			}
		}
	}
}
