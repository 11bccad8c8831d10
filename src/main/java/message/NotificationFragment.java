/*
 * Shows one paged, pull-to-refresh list of notifications for a single message type, marks each
 * loaded page as read, and opens a refund or order screen from an item's detail view. The type
 * comes from the arguments under "INTENT_DATA_KEY", and the view model is created lazily on first
 * use and scoped to this fragment. onViewCreated runs setupViews, which reads the type, observes
 * the notification result, subscribes to bus events and wires the list; then resetPage loads page
 * 1. Refresh, load-more and the bus events all set the page and call loadData. Results come back
 * through the observer, which shows the page and sends the read request.
 */
package message;

import app.auth.BaseDataSource;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltador.lib.common.view.widget.HokSwipeRefreshLayout;
import com.soltador.lib.common.view.widget.LMRecyclerView;
import com.soltador.lib.common.view.widget.StateView;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.bean.NotificationExtraInfo;
import com.soltador.lib.coremodel.data.bean.NotificationInfo;
import com.soltador.lib.coremodel.data.parm.NotificationParm;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.module.message.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import base.BaseFragment;
import bus.EventBus;
import factory.MessageViewModelFactory;
import app.support.JsonUtils;
import app.message.NotificationAdapter;
import app.util.AppRouter;
import app.util.ToastUtils;
import app.util.ViewUtils;
import com.soltador.lib.coremodel.viewmodel.MessageViewModel;

public final class NotificationFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LMRecyclerView.LoadMoreListener, AdapterView.OnItemClickListener {
   /**
    * A 1-based page number, sent with each request and passed to the adapter along with the
    * results.
    */
   public int page;
   public int msgType;
   public NotificationAdapter adapter;
   public final Lazy viewModel$delegate;
   public Map<Integer, View> viewCache = new LinkedHashMap<>();
   public static final NotificationFragment.Companion Companion = new NotificationFragment.Companion();

   /**
    * The first call creates or fetches the view model through viewModel$delegate; later calls
    * return the same instance.
    */
   public final MessageViewModel getViewModel() {
      Lazy lazy = this.viewModel$delegate;
      MessageViewModel viewModel = (MessageViewModel)lazy.getValue();
      return viewModel;
   }

   public final void resetPage() {
      this.page = 1;
      this.loadData();
   }

   public final void setupViews() {
      Bundle arguments = this.getArguments();
      // Read before registerEvents, which builds its event keys from msgType. A missing bundle or
      // key gives type 0.
      this.msgType = arguments != null ? arguments.getInt("INTENT_DATA_KEY", 0) : 0;

      this.observeViewModel();
      this.registerEvents();
      Context context = this.requireContext();
      this.adapter = new NotificationAdapter(context, this);
      ((LMRecyclerView) this.findViewCached(R.id.mRvNews)).setAdapter(adapter);
      ((HokSwipeRefreshLayout) this.findViewCached(R.id.mSrlRefresh)).setOnRefreshListener(this);
      ((LMRecyclerView)this.findViewCached(R.id.mRvNews)).setLoadMoreListener(this);
   }

   public final void loadData() {
      // The refresh spinner is shown only for page 1, so load-more requests leave it off. The
      // observer hides it again on any result.
      if(this.page == 1) {
         ((HokSwipeRefreshLayout)this.findViewCached(R.id.mSrlRefresh)).setRefreshing(true);
      }

      NotificationParm parm = new NotificationParm();
      parm.setCurrent(this.page);
      parm.setMsgType(this.msgType);
      this.getViewModel().fetchNotifications(parm);
   }

   /**
    * Sends the ids of every record on the page just shown to be marked read; a null list or null
    * records sends an empty list. Example: records with ids 5 and 9 send [5, 9].
    */
   public final void markAsRead(ListData<NotificationInfo> listData) {
      ArrayList<Long> ids = new ArrayList<>();
      if(listData != null) {
         Iterable<NotificationInfo> records = listData.getRecords();
         if(records != null) {
            for(NotificationInfo info : records) {
               ids.add(Long.valueOf(info.getId()));
            }
         }
      }

      this.getViewModel().readNotifications(ids);
   }

   public final void showNotifications(BaseReq<ListData<NotificationInfo>> data) {
      ((StateView)this.findViewCached(R.id.mStateView)).showState(4337669);
      ArrayList<StateView> stateViews = new ArrayList<> ();
      stateViews.add((StateView)this.findViewCached(R.id.mStateView));
      // The adapter stays null until setupViews runs. The read request below is sent either way.
      if(this.adapter != null){
         NotificationAdapter adp = this.adapter;
         adp.refreshWithDataAndViewList(data.getData(), stateViews, (LMRecyclerView)this.findViewCached(R.id.mRvNews), this.page, false);
      }
      markAsRead(data.getData());
   }

   public final void observeViewModel() {
      LiveData notificationsResult = this.getViewModel().getNotificationsResult();
      LifecycleOwner owner = this.getViewLifecycleOwner();
      Observer<HttpResult> observer = new Observer<HttpResult>() {
         @Override
         public void onChanged(HttpResult result) {
            ((HokSwipeRefreshLayout)NotificationFragment.this.findViewCached(R.id.mSrlRefresh)).setRefreshing(false);
            if(result instanceof HttpResult.Success) {
               NotificationFragment.this.showNotifications((BaseReq)((HttpResult.Success)result).getValue());
            } else if(result instanceof HttpResult.Error) {
               HttpResult.Error error = (HttpResult.Error)result;
               // these two codes are shown in the state view, any other error as a toast
               if(error.getCode() != BaseDataSource.CODE_NETWORK_ERROR && error.getCode() != BaseDataSource.CODE_SERVER_ERROR) {
                  ToastUtils.instance.showToast(error.getMessage());
               } else {
                  ((StateView)NotificationFragment.this.findViewCached(R.id.mStateView)).showState(error.getCode());
                  // The list is hidden so that the state view's error state is what remains
                  // visible.
                  ViewUtils.INSTANCE.makeInvisible((LMRecyclerView)NotificationFragment.this.findViewCached(R.id.mRvNews));
               }
            }

         }
      };
      notificationsResult.observe(owner, observer);
   }

   /**
    * Keys are the class name plus the type, e.g. "NotificationFragment2", so each tab reacts only
    * to its own events. Both observers follow the view lifecycle, not the fragment's.
    */
   public final void registerEvents() {
      // A bus value resets the list to page 1 and hides the state view, undoing the error display
      // set by the observer.
      EventBus.INSTANCE.get("CONNECTED", NotificationFragment.class.getSimpleName() + this.msgType).observe(this.getViewLifecycleOwner(), value -> {
         this.resetPage();
         ViewUtils.INSTANCE.hide((StateView)this.findViewCached(R.id.mStateView));
      });
      EventBus.INSTANCE.get("RETRY", NotificationFragment.class.getSimpleName() + this.msgType).observe(this.getViewLifecycleOwner(), value -> {
         this.resetPage();
         ViewUtils.INSTANCE.hide((StateView)this.findViewCached(R.id.mStateView));
      });
   }

   @Override
   public void onLoadMore() {
      ++this.page;
      this.loadData();
   }

   @Override
   public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
      String redirectPage = null;
      Integer viewId;
      if(view != null){
         viewId = view.getId();
      } else {
         viewId = null;
      }
      // Only clicks on the detail view navigate; a click elsewhere in the row, or a null view,
      // does nothing.
      if(viewId != null && viewId.intValue() == R.id.mTvDetail){
         NotificationAdapter adp = this.adapter;
         if(adp != null){
            List items = adp.getItems();
            if(items != null) {
               // getOrNull gives null for a position outside the list, so an out-of-range position
               // is ignored.
               NotificationInfo nInfo = (NotificationInfo) CollectionsKt.getOrNull(items, position);
               if(nInfo != null) {
                  JsonUtils jsonUtils = JsonUtils.INSTANCE;
                  String extraParams = nInfo.getExtraParams();
                  // A null extraParams is passed to the parser as an empty string. When no object
                  // is produced, redirectPage stays null and neither branch below runs, which is
                  // why extraInfo is non-null inside them.
                  NotificationExtraInfo extraInfo = jsonUtils.fromJson(extraParams == null ? "" : extraParams, NotificationExtraInfo.class);
                  if(extraInfo != null) {
                     redirectPage = extraInfo.getRedirectPage();
                  }
                  // Redirect "3" opens the refund screen for the sub-order, and "6" opens the
                  // order detail by order number. Any other value does nothing.
                  if("3".equals(redirectPage)) {
                     AppRouter navigator = AppRouter.INSTANCE;
                     FragmentActivity activity = this.requireActivity();
                     String subOrderId = extraInfo.getSubOrderId();
                     if (subOrderId == null) {
                        return;
                     }
                     // The sub-order id must be a decimal string, since Long.parseLong throws
                     // NumberFormatException otherwise.
                     navigator.navigateToRefund(activity, Long.parseLong(subOrderId));
                  } else if("6".equals(redirectPage)) {
                     AppRouter navigator = AppRouter.INSTANCE;
                     FragmentActivity activity = this.requireActivity();
                     navigator.navigateToOrderDetail(activity, extraInfo.getOrderNo(), "");
                  }
               }
            }
         }
      }
   }

   @Override
   public void onRefresh() {
      // When this fragment is nested in NoticeFragment, the parent refetches its sign statuses so
      // the tab badges update together with this list.
      Object parentFragment = this.getParentFragment();
      if(parentFragment instanceof NoticeFragment) {
         ((NoticeFragment)parentFragment).requestData();
      }
      this.page = 1;
      loadData();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.setupViews();
      // setupViews must come first, because resetPage sends the request with the msgType that
      // setupViews reads.
      this.resetPage();
   }

   @Override
   public int getLayoutId() {
      return R.layout.fragment_news;
   }

   /**
    * Returns null when there is no root view or the id is absent. Misses are not cached, so they
    * are looked up again.
    */
   public View findViewCached(int id) {
      Map<Integer, View> cache = this.viewCache;
      View view = cache.get(id);
      if(view == null) {
         View root = this.getView();
         if(root != null) {
            view = root.findViewById(id);
            if(view != null) {
               cache.put(id, view);
            }
         }
      }
      return view;
   }

   @Override
   public void clearViewCache() {
      this.viewCache.clear();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Drops references to the destroyed view hierarchy so the next lookup finds the new views.
      this.clearViewCache();
   }

   @Override
   public boolean isCacheEnabled() {
      return false;
   }

   @Override
   public void releaseResources() {
   }

   public NotificationFragment() {
      // Builds the factory only when the view model is first requested, passing this fragment to
      // it.
      Function0<ViewModelProvider.Factory> factoryProducer = new Function0<ViewModelProvider.Factory>() {
         @Override
         public final ViewModelProvider.Factory invoke() {
            return new MessageViewModelFactory(NotificationFragment.this);
         }
      };
      FragmentProvider ownerProducer = new FragmentProvider(this);
      // The store comes from this fragment through FragmentProvider, so each page holds its own
      // MessageViewModel, separate from the parent's.
      this.viewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(MessageViewModel.class),
                  new ViewModelStoreProvider(ownerProducer), factoryProducer);
      this.page = 1;
   }

   public static final class Companion {
      public final NotificationFragment newInstance(int type) {
         return this.newInstanceWithArgs(type, 0);
      }

      /**
       * The page goes under the base class position key and the type under "INTENT_DATA_KEY" for
       * setupViews; newInstance passes page 0.
       */
      public final NotificationFragment newInstanceWithArgs(int type, int page) {
         NotificationFragment fragment = new NotificationFragment();
         Bundle bundle = new Bundle();
         bundle.putInt(BaseFragment.Companion.getPositionKey(), page);
         bundle.putInt("INTENT_DATA_KEY", type);
         fragment.setArguments(bundle);
         return fragment;
      }

      public Companion() {
      }
   }
}
