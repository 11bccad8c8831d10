/*
 * Shows one goods item with HTML content in a WebView, plus a recommend list, the first comment
 * and buttons for collect, cart, like, lecturer and ordering. The goods id in the detail view
 * model's goodsId LiveData drives everything: its observer points comments at the id and fetches
 * detail and recommendations, so the intent, a new intent, login, pay success, the retry tap and
 * same-type recommend taps all reload by setting or re-posting that id. Request results from five
 * view models come back through RequestHelper.observeResult handlers registered once in
 * initObservers. View models and helpers are built lazily on first getter call, and data-bound
 * clicks land in GoodsActionHandler.
 */
package com.soltador.module.course.view.activity;

import databinding.CourseActivityGraphiceDetailsBinding;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import web.WebViewUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltador.lib.common.app.App;
import com.soltador.lib.common.base.BaseDbActivity;
import com.soltador.lib.coremodel.data.bean.AddGoodOrderInfo;
import com.soltador.lib.coremodel.data.bean.ColumnInfo;
import com.soltador.lib.coremodel.data.bean.CommentData;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.LecturerInfo;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.parm.AddGoodOrderParm;
import com.soltador.lib.coremodel.data.parm.SetCartParm;
import com.soltador.lib.coremodel.data.req.BaseHasDataReq;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.lib.coremodel.data.req.CommentReq;
import com.soltador.lib.coremodel.data.req.OrderDetailReq;
import com.soltador.module.course.R;
import com.noober.background.view.BLTextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import helper.CollectionHelper;
import helper.GoodsActionUtil;
import helper.JoinCartHelper;
import helper.PayHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import adapter.RecommendAdapter;

import dialog.CommentListDialog;

import java.util.List;

import decoration.SpaceItemDecoration;

import app.util.ResourceUtils;
import ext.RecyclerViewUtil;
import ext.RequestHelper;

import viewmodel.CartViewModel;
import viewmodel.CollectionViewModel;
import viewmodel.CourseDetailViewModel;
import viewmodel.EditCommentViewModel;
import viewmodel.OrderViewModel;

import com.soltador.module.course.view.activity.CartViewModelFactory;
import com.soltador.module.course.view.activity.CollectionViewModelFactory;
import com.soltador.module.course.view.activity.CourseDetailViewModelFactory;
import factory.EditCommentViewModelFactory;
import com.soltador.module.course.view.activity.OrderViewModelFactory;

import service.ServiceHelper;

import bus.EventBus;

import app.util.AppRouter;
import app.util.ToastUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import recycler.RecyclerAdapterUtil;

import kotlin.collections.CollectionsKt;

import loading.LoadErrorUtil;
import loading.LoadingHelper;
import loading.LoadingManager;

/**
 * 课程-图文课程详情
 */
@Route(path = "/course/module/CourseGraphicDetailsActivity")
public final class CourseGraphicDetailsActivity extends
        BaseDbActivity<CourseActivityGraphiceDetailsBinding> {

    /***********************************viewmodel***********************************/
    public final Lazy courseDetailViewModel$delegate =
            new ViewModelLazy(Reflection.getOrCreateKotlinClass(CourseDetailViewModel.class),
                    new CourseDetailStoreProvider(this),
                    new Function0<ViewModelProvider.Factory>() {
                        // ViewModelLazy calls this producer only when the view model is first
                        // fetched; later reads return the cached instance.
                        public final ViewModelProvider.Factory invoke() {
                            return new CourseDetailViewModelFactory(CourseGraphicDetailsActivity.this);
                        }
                    });

    /**
     * Each view model delegate pairs a store provider bound to this activity with a factory
     * producer, so all five live in this activity's ViewModelStore.
     */
    public final Lazy orderViewModel$delegate =
            new ViewModelLazy(Reflection.getOrCreateKotlinClass(OrderViewModel.class),
                    new OrderStoreProvider(this),
                    new Function0<ViewModelProvider.Factory>() {
                        public final ViewModelProvider.Factory invoke() {
                            return new OrderViewModelFactory(CourseGraphicDetailsActivity.this);
                        }
                    });

    public final Lazy cartViewModel$delegate =
            new ViewModelLazy(Reflection.getOrCreateKotlinClass(CartViewModel.class),
                    new CartStoreProvider(this),
                    new Function0<ViewModelProvider.Factory>() {
                        public final ViewModelProvider.Factory invoke() {
                            return new CartViewModelFactory(CourseGraphicDetailsActivity.this);
                        }
                    });

    public final Lazy commentViewModel$delegate =
            new ViewModelLazy(Reflection.getOrCreateKotlinClass(EditCommentViewModel.class),
                    new CommentStoreProvider(this),
                    new Function0<ViewModelProvider.Factory>() {
                        public final ViewModelProvider.Factory invoke() {
                            return new EditCommentViewModelFactory(CourseGraphicDetailsActivity.this);
                        }
                    });

    public final Lazy collectionViewModel$delegate =
            new ViewModelLazy(Reflection.getOrCreateKotlinClass(CollectionViewModel.class),
                    new CollectionStoreProvider(this),
                    new Function0<ViewModelProvider.Factory>() {
                        public final ViewModelProvider.Factory invoke() {
                            return new CollectionViewModelFactory(CourseGraphicDetailsActivity.this);
                        }
                    });

    /***********************************属性handler***********************************/

    public final Lazy joinCartHelper$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE,
            new Function0<JoinCartHelper>() {
                // Building the helper reads getCartViewModel, so the first getJoinCartHelper call
                // also creates the cart view model.
                public final JoinCartHelper invoke() {
                    return new JoinCartHelper(getCartViewModel());
                }
            });

    /**
     * NONE mode does no locking, so these lazies must only be read from one thread.
     */
    public final Lazy payHelper$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE,
            new Function0<PayHelper>() {
                public final PayHelper invoke() {
                    return new PayHelper(CourseGraphicDetailsActivity.this, getCourseDetailViewModel());
                }
            });

    public final Lazy loadingHelper$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE,
            new Function0<LoadingHelper>() {
                public final LoadingHelper invoke() {
                    // Registration hands the helper a RefreshClickListener, whose tap re-posts the
                    // current goods id to retry loading.
                    return LoadingManager.Companion.getDefault()
                            .register(CourseGraphicDetailsActivity.this, new RefreshClickListener(CourseGraphicDetailsActivity.this));
                }
            });

    public final Lazy recommendAdapter$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE,
            new Function0<RecommendAdapter>() {
                public final RecommendAdapter invoke() {
                    RecommendAdapter recommendAdapter = new RecommendAdapter();
                    // Item taps go to GoodsItemClickListener, which either swaps the goods shown
                    // here or opens another detail page.
                    recommendAdapter.setOnItemClick(new GoodsItemClickListener(CourseGraphicDetailsActivity.this));
                    return recommendAdapter;
                }
            });

    /***********************************属性初始化***********************************/

    public final JoinCartHelper getJoinCartHelper() {
        // Each getter below casts the delegate's value; the first call runs the initializer and
        // later calls return the same object.
        return (JoinCartHelper) this.joinCartHelper$delegate.getValue();
    }

    public final CartViewModel getCartViewModel() {
        return (CartViewModel) this.cartViewModel$delegate.getValue();
    }

    public final CollectionViewModel getCollectionViewModel() {
        return (CollectionViewModel) this.collectionViewModel$delegate.getValue();
    }

    public final EditCommentViewModel getCommentViewModel() {
        return (EditCommentViewModel) this.commentViewModel$delegate.getValue();
    }

    public final CourseDetailViewModel getCourseDetailViewModel() {
        return (CourseDetailViewModel) this.courseDetailViewModel$delegate.getValue();
    }

    public final LoadingHelper getLoadingHelper() {
        return (LoadingHelper) this.loadingHelper$delegate.getValue();
    }

    public final OrderViewModel getOrderViewModel() {
        return (OrderViewModel) this.orderViewModel$delegate.getValue();
    }

    public final RecommendAdapter getRecommendAdapter() {
        return (RecommendAdapter) this.recommendAdapter$delegate.getValue();
    }

    public final PayHelper getPayHelper() {
        return (PayHelper) this.payHelper$delegate.getValue();
    }

    /***********************************初始化入口***********************************/

    @Override
    public int getLayoutId() {
        return R.layout.course_activity_graphice_details;
    }

    @Override
    public void initViews() {
        // getLoadingHelper here is the first read, so registering the loading helper happens
        // before bindings and observers are set up.
        getLoadingHelper().showContent();
        // The layout's binding expressions read these view models and the click handler, so they
        // are set before any data arrives.
        getDataBinding().setCourseDetailVM(getCourseDetailViewModel());
        getDataBinding().setCommentVM(getCommentViewModel());
        getDataBinding().setClickHandler(new GoodsActionHandler());
        // initObservers seeds goodsId from the intent before attaching its observer, and that
        // observer starts the first load once the activity is started.
        initObservers();
        initView();
        observeEvents();
        ((CourseActivityGraphiceDetailsBinding) getDataBinding()).toolbar.setNavigationOnClickListener(view -> finish());
    }

    public final void initView() {
        WebViewUtil.init(((CourseActivityGraphiceDetailsBinding) getDataBinding()).webDetail);
        RecyclerViewUtil.init(((CourseActivityGraphiceDetailsBinding) getDataBinding()).listRecommend,
                getRecommendAdapter(), null, false, 2, null)
                .addItemDecoration(new SpaceItemDecoration(0,
                        ResourceUtils.getDimen(com.victor.screen.match.library.R.dimen.dp_40), 0, false, 0, 28, null));
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed explicitly so it is released together with the activity.
        super.onDestroy();
        ((CourseActivityGraphiceDetailsBinding) getDataBinding()).webDetail.destroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing intent or extra becomes an empty id; setting it fires the goodsId observer, so
        // the same screen reloads for the new goods.
        String goodsId = intent == null ? null : intent.getStringExtra("INTENT_DATA_KEY");
        getCourseDetailViewModel().getGoodsId().setValue(goodsId == null ? "" : goodsId);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Page 1 of comments is fetched on every start, so comments refresh each time the screen
        // becomes visible again.
        getCommentViewModel().fetchComments(1);
    }

    /***********************************事件处理***********************************/

    public final void observeEvents() {
        //1.登录成功后重新加载商品
        App.Companion.get().getLoginData().observe(this, loginData -> {
            // A null login value carries no login, so nothing reloads.
            if (loginData == null) {
                return;
            }
            getCourseDetailViewModel().setLoginState("");
            // LiveData notifies observers even when the posted value equals the current one, so
            // re-posting the same id reloads detail and recommendations; the pay success observer
            // below reloads the same way.
            getCourseDetailViewModel().getGoodsId().postValue(getCourseDetailViewModel().getGoodsId().getValue());
        });
        //2.支付成功事件处理
        EventBus.INSTANCE.with("PAY_SUCCESS", CourseGraphicDetailsActivity.class.getSimpleName())
                .observe(this, o -> getCourseDetailViewModel().getGoodsId().postValue(getCourseDetailViewModel().getGoodsId().getValue()));
    }

    public final void initObservers() {
        //1.首次加载
        String goodsId = getIntent() == null ? null : getIntent().getStringExtra("INTENT_DATA_KEY");
        // Set before observe is attached; LiveData then delivers this value to the new observer
        // when it becomes active, which triggers the first fetch.
        getCourseDetailViewModel().getGoodsId().setValue(goodsId == null ? "" : goodsId);
        JoinCartHelper joinCartHelper = getJoinCartHelper();
        BLTextView blTextView = ((CourseActivityGraphiceDetailsBinding) getDataBinding()).tvCount;
        // The cart count badge follows this activity's lifecycle.
        joinCartHelper.bindCartCount(this, blTextView);
        //2.商品变更处理
        getCourseDetailViewModel().getGoodsId().observe(this,
                s -> {
                    // The comment view model gets the id first, so the page-1 comment fetch made
                    // after detail arrives is for the new goods; neither fetch below takes the id
                    // as an argument.
                    getCommentViewModel().setGoodsId(s);
                    getCourseDetailViewModel().fetchGoodsDetail();
                    getCourseDetailViewModel().fetchRecommendGoods();
                });
        //3.商品加载
        final class LoadGoodsErrorHandler extends Lambda implements Function1 {
            LoadGoodsErrorHandler() {
                super(1);
            }

            /**
             * Function1's generic invoke casts the argument and returns Unit, delegating to the
             * typed overload below.
             */
            public Object invoke(Object o) {
                invoke((HttpResult.Error) o);
                return Unit.INSTANCE;
            }

            public final void invoke(HttpResult.Error it) {
                // The error code picks the loading helper's error view, whose retry tap goes
                // through RefreshClickListener.
                LoadErrorUtil.showError(getLoadingHelper(), it.getCode());
            }
        }
        final class GoodsDetailLoadHandler extends Lambda implements Function1 {
            GoodsDetailLoadHandler() {
                super(1);
            }

            public Object invoke(Object o) {
                invoke((BaseHasDataReq) o);
                return Unit.INSTANCE;
            }

            public final void invoke(BaseHasDataReq<GoodsInfo> it) {
                // Content is shown before the null check; a success with no goods data closes the
                // screen.
                getLoadingHelper().showContent();
                GoodsInfo goodsInfo = it.getData();
                if (goodsInfo == null) {
                    finish();
                    return;
                }
                getCourseDetailViewModel().getGoodsInfo().setValue(goodsInfo);
                // Setting the collect status is what lets onCollectClick act, since taps are
                // ignored while it is null.
                getCourseDetailViewModel().getCollectStatus().setValue(goodsInfo.getCollectionFlag());
                // Comments are fetched again after each goods load, so they follow the goods now
                // shown.
                getCommentViewModel().fetchComments(1);
                // 已购买显示完整内容，否则显示第一个专栏的试看内容
                String content = null;
                // For example, a bought goods shows getContent; an unbought one shows the first
                // column's trial content, and a null or empty column list or null trial content
                // yields an empty page.
                if (goodsInfo.isBought()) {
                    content = goodsInfo.getContent();
                } else {
                    List<ColumnInfo> columnParentVos = goodsInfo.getColumnParentVos();
                    if (columnParentVos != null) {
                        ColumnInfo columnInfo = CollectionsKt.firstOrNull(columnParentVos);
                        if (columnInfo != null) {
                            content = columnInfo.getTrialContent();
                        }
                    }
                }
                String html = content == null ? "" : content;
                ((CourseActivityGraphiceDetailsBinding) getDataBinding()).webDetail
                        .loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            }
        }
        // Only this request passes an error handler; the others below pass null there and only
        // react to success.
        RequestHelper.observeResult(this, getCourseDetailViewModel().getGoodsDetailData(),
                new LoadGoodsErrorHandler(), false, null,
                new GoodsDetailLoadHandler(), 12, null);
        //4.收藏处理
        RequestHelper.observeResult(this, getCollectionViewModel().getCollectionData(),
                null, false, null, new Function1() {
                    public Object invoke(Object o) {
                        invoke((BaseReq) o);
                        return Unit.INSTANCE;
                    }

                    // Success flips the stored flag, so true becomes false and false becomes true;
                    // a null status stays null.
                    public final void invoke(BaseReq baseReq) {
                        MutableLiveData data = getCourseDetailViewModel().getCollectStatus();
                        Object value = getCourseDetailViewModel().getCollectStatus().getValue();
                        data.setValue(value == null ? null : !((Boolean) value).booleanValue());
                    }
                }, 14, null);
        //5.评论列表
        final class CommentLoadHandler extends Lambda implements Function1 {
            CommentLoadHandler() {
                super(1);
            }

            public Object invoke(Object o) {
                invoke((CommentReq) o);
                return Unit.INSTANCE;
            }

            public final void invoke(CommentReq it) {
                // The first comment is filled only while empty, so later page loads never replace
                // it; a result with no records posts null, leaving it open for the next fetch.
                if (getCommentViewModel().getFirstComment().getValue() == null) {
                    MutableLiveData<CommentData> firstComment = getCommentViewModel().getFirstComment();
                    ListData<CommentData> listData = it.getData();
                    CommentData commentData = null;
                    if (listData != null) {
                        List<CommentData> records = listData.getRecords();
                        if (records != null) {
                            commentData = CollectionsKt.firstOrNull(records);
                        }
                    }
                    firstComment.postValue(commentData);
                }
            }
        }
        RequestHelper.observeResult(this, getCommentViewModel().getCommentData(),
                null, false, null,
                new CommentLoadHandler(), 14, null);
        //6.推荐列表加载
        final class RecommendLoadHandler extends Lambda implements Function1 {
            RecommendLoadHandler() {
                super(1);
            }

            public Object invoke(Object o) {
                invoke((BaseHasDataReq) o);
                return Unit.INSTANCE;
            }

            public final void invoke(BaseHasDataReq<? extends List<GoodsInfo>> it) {
                // Null data is treated as an empty list, which hides the recommend group and
                // clears the adapter.
                List<GoodsInfo> data = it.getData();
                if (data == null) {
                    data = CollectionsKt.emptyList();
                }
                View groupRecommend = ((CourseActivityGraphiceDetailsBinding) getDataBinding()).groupRecommend;
                groupRecommend.setVisibility(!data.isEmpty() ? View.VISIBLE : View.GONE);
                RecyclerAdapterUtil.setData(getRecommendAdapter(), data, false, 2, null);
            }
        }
        RequestHelper.observeResult(this, getCourseDetailViewModel().getRecommendGoodsData(),
                null, false, null, new RecommendLoadHandler(), 14, null);
        //7.购物车处理
        final class AddToCartHandler extends Lambda implements Function1 {
            AddToCartHandler() {
                super(1);
            }

            public Object invoke(Object o) {
                invoke((BaseReq) o);
                return Unit.INSTANCE;
            }

            public final void invoke(BaseReq it) {
                // The toast and ADD_TO_CART event happen even when no goods info is loaded; only
                // the quantity update and joined marker need it.
                ToastUtils.INSTANCE.show("\u6dfb\u52a0\u8d2d\u7269\u8f66\u6210\u529f");
                EventBus.post(EventBus.INSTANCE, "ADD_TO_CART", null, 2, null);
                GoodsInfo goodsInfo = getCourseDetailViewModel().getGoodsInfo().getValue();
                if (goodsInfo == null) {
                    return;
                }
                // Quantity 1 marks the goods as in the cart on the locally held GoodsInfo.
                goodsInfo.setQuantity(1);
                View tvJoinedCart = ((CourseActivityGraphiceDetailsBinding) getDataBinding()).tvJoinedCart;
                tvJoinedCart.setVisibility(View.VISIBLE);
            }
        }
        RequestHelper.observeResult(this, getCartViewModel().getSetCartData(),
                null, false, null, new AddToCartHandler(), 14, null);
        //8.点赞处理
        final class CommentLikeHandler extends Lambda implements Function1 {
            CommentLikeHandler() {
                super(1);
            }

            public Object invoke(Object o) {
                invoke((BaseReq) o);
                return Unit.INSTANCE;
            }

            public final void invoke(BaseReq it) {
                // checkNotNull throws if no first comment is held; the like tap only sends a
                // request when one exists.
                CommentData commentData = getCommentViewModel().getFirstComment().getValue();
                Intrinsics.checkNotNull(commentData);
                commentData.setLikeFlag(!commentData.getLikeFlag());
                // The count follows the new flag: not liked with 10 likes becomes liked with 11,
                // and liked with 11 becomes not liked with 10.
                commentData.setLikeNum(commentData.getLikeFlag()
                        ? commentData.getLikeNum() + 1 : commentData.getLikeNum() - 1);
                // Setting the same object again is what notifies observers of the changed fields.
                getCommentViewModel().getFirstComment().setValue(commentData);
            }
        }
        RequestHelper.observeResult(this, getCommentViewModel().getLikeData(),
                null, false, null, new CommentLikeHandler(), 14, null);
        //9.订单处理
        final class OrderDetailHandler extends Lambda implements Function1 {
            OrderDetailHandler() {
                super(1);
            }

            public Object invoke(Object o) {
                invoke((OrderDetailReq) o);
                return Unit.INSTANCE;
            }

            public final void invoke(OrderDetailReq it) {
                // The created order's data is handed to the pay screen.
                AppRouter.INSTANCE.goOrderPay(CourseGraphicDetailsActivity.this, it.getData());
            }
        }
        RequestHelper.observeResult(this, getOrderViewModel().getCreateOrderData(),
                null, false, null, new OrderDetailHandler(), 14, null);
    }

    /***********************************点击事件***********************************/

    public final class GoodsActionHandler {
        public final void onCollectClick() {
            // Requests the opposite of the current collect status. Taps are ignored until a goods
            // load has set the status.
            Boolean collectStatus = getCourseDetailViewModel().getCollectStatus().getValue();
            if (collectStatus == null) {
                return;
            }
            // The result returns through the collectionData observer, which flips the stored
            // status on success.
            CollectionHelper.INSTANCE.collect(getCourseDetailViewModel().getGoodsId().getValue(),
                    !collectStatus, getCollectionViewModel());
        }

        public final void onShareClick() {
            ServiceHelper.INSTANCE.open(CourseGraphicDetailsActivity.this);
        }

        public final void onServiceClick() {
            GoodsInfo goodsInfo =
                    getCourseDetailViewModel().getGoodsInfo().getValue();
            // Service contact needs the loaded goods, so taps before a successful load do nothing.
            if (goodsInfo == null) {
                return;
            }
            GoodsActionUtil.INSTANCE.contactService(CourseGraphicDetailsActivity.this, goodsInfo);
        }

        public final void onCommentListClick() {
            CommentListDialog.Companion companion = CommentListDialog.Companion;
            EditCommentViewModel editCommentViewModel = getCommentViewModel();
            // For example, a 150 px toolbar with a 50 px dp_34 dimension gives 100; it is read at
            // tap time, after layout.
            int permanentTitleHeight =
                    ((CourseActivityGraphiceDetailsBinding) getDataBinding()).toolbar.getHeight()
                            - ResourceUtils.getDimen(com.victor.screen.match.library.R.dimen.dp_34);
            GoodsInfo goodsInfo =
                    getCourseDetailViewModel().getGoodsInfo().getValue();
            // Ignores the tap if the goods detail has not loaded yet.
            if (goodsInfo == null) {
                return;
            }
            // The dialog is given this screen's own EditCommentViewModel instance and the loaded
            // goods.
            companion.newInstance(editCommentViewModel, permanentTitleHeight, goodsInfo).show(getSupportFragmentManager(), "goAllComment");
        }

        public final void onCartClick() {
            // Cart opening goes through the same helper that binds the count badge.
            getJoinCartHelper().openCart();
        }

        public final void onLecturerClick() {
            AppRouter navigationUtil = AppRouter.INSTANCE;
            CourseGraphicDetailsActivity thisActivity = CourseGraphicDetailsActivity.this;
            GoodsInfo goodsInfo =
                    getCourseDetailViewModel().getGoodsInfo().getValue();
            String str = null;
            if (goodsInfo != null) {
                LecturerInfo lecturerInfo =
                        goodsInfo.getFirstLecturer();
                if (lecturerInfo != null) {
                    str = lecturerInfo.getLecturerId();
                }
            }

            // The lecturer id stays null when goods or its first lecturer is missing, and
            // navigation is still called with that null.
            navigationUtil.goLecturerDetail(thisActivity, str);
        }

        public final void onAddToCartClick() {
            // Without login a toast is shown and a one-key login is requested; a later login fires
            // the loginData observer, which reloads the goods.
            if (!App.Companion.get().isLogin()) {
                ToastUtils.INSTANCE.showRes(com.soltador.lib.common.R.string.please_login_first);
                EventBus.send(EventBus.INSTANCE, "GO_ONE_KEY_LOGIN", null, 2, null);
                return;
            }
            CartViewModel cartViewModel = getCartViewModel();
            SetCartParm setCartParm = new SetCartParm();
            setCartParm.setQuantity(1);
            // The result arrives at the setCartData observer, which shows the joined marker.
            setCartParm.setGoodsId(getCourseDetailViewModel().getGoodsId().getValue());
            Unit unit = Unit.INSTANCE;
            cartViewModel.setCart(setCartParm);
        }

        public final void onJoinedCartTipClick() {
            // The joined-cart tip is just a toast of a string resource.
            ToastUtils.INSTANCE.show(getString(com.soltador.module.course.R.string.course_joined_cart_tip));
        }

        public final void onLikeCommentClick() {
            CommentData commentData =
                    getCommentViewModel().getFirstComment().getValue();
            if (commentData == null) {
                return;
            }
            // The request carries the toggled flag; local flag and count change only when the
            // likeData observer sees success.
            GoodsActionUtil.INSTANCE.likeComment(commentData.getId(), !commentData.getLikeFlag(), getCommentViewModel());
        }

        public final void onPayClick() {
            // Paying is delegated to PayHelper, built with this activity and the detail view
            // model.
            getPayHelper().pay();
        }

        public final void onCreateOrderClick() {
            // Same login guard as adding to cart: nothing is ordered until the user is logged in.
            if (!App.Companion.get().isLogin()) {
                ToastUtils.INSTANCE.showRes(com.soltador.lib.common.R.string.please_login_first);
                EventBus.send(EventBus.INSTANCE, "GO_ONE_KEY_LOGIN", null, 2, null);
                return;
            }
            AddGoodOrderParm addGoodOrderParm = new AddGoodOrderParm();
            AddGoodOrderInfo info = new AddGoodOrderInfo();
            info.setGoodsId((String)
                    getCourseDetailViewModel().getGoodsId().getValue());
            info.setGoodsNum(1);
            Unit unit = Unit.INSTANCE;
            addGoodOrderParm.setGoodsOrders(CollectionsKt.listOf(info));
            // The order holds one line of one unit of the current goods; on success the
            // createOrderData observer opens the pay screen.
            getOrderViewModel().createGoodsOrder(addGoodOrderParm);
        }
    }
}
