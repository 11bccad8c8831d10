/*
 * Shows an offline course's details. It reads a course id from the launching intent and loads the
 * goods info, comments and, when needed, purchase specs through four view models, then renders
 * price, lecturers, cover banner and HTML detail. Control runs through LiveData: setting the
 * course id triggers the detail load, a successful result is copied into goodsInfo, and the
 * goodsInfo observer fills the screen. Results for favorites, cart, comment list, likes and specs
 * are each handled by a callback registered in observeViewModels. A ClickHandler bound into the
 * layout routes taps to dialogs, helpers and tab selection, while scrolling keeps the tab bar
 * pinned.
 */
package com.soltador.module.course.view.activity;

import a5.CourseActivityDetailOfflineBinding;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.soltador.lib.common.base.BaseDbActivity;
import com.soltador.lib.common.ext.TabLayoutExtKt;
import com.soltador.lib.coremodel.data.bean.CommentData;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.GoodsSpecData;
import com.soltador.lib.coremodel.data.bean.GoodsSpecInfo;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.LecturerInfo;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.req.BaseHasDataReq;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.lib.coremodel.data.req.CommentReq;
import com.soltador.lib.coremodel.data.req.GoodsSpecReq;
import com.soltador.module.course.R;
import com.noober.background.view.BLTextView;

import c5.WebViewHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import e5.ActionHelper;
import e5.CollectHelper;
import e5.CommentHelper;
import e5.CountHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import g5.LecturerAdapter;

import h5.AllCommentDialog;
import h5.GoodsSpecDialog;
import h5.LearnExplainDialog;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import l3.SpaceItemDecoration;

import app.util.ResourceUtils;
import n3.RecyclerSetup;
import ext.RequestHelper;
import ext.RequestHelper.SpanBuilder;
import ext.RequestHelper.SpannableScope;

import o4.CartViewModel;
import o4.CollectViewModel;
import o4.CourseDetailViewModel;
import o4.EditCommentViewModel;

import app.event.UmengReporter;
import app.util.AppRouter;

import factory.CollectViewModelFactory;
import p4.CourseDetailViewModelFactory;
import p4.EditCommentViewModelFactory;
import factory.OrderViewModelFactory;

import bus.EventBus;

import app.util.ImageUtils;
import app.util.ToastUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import t3.AdapterUtils;

import kotlin.collections.CollectionsKt;

import z3.StatusHelper;
import z3.StatusUtils;
import z3.StatusViewProvider;

/**
 * Registers this activity under the given route path, so it can be opened by path with the course
 * id passed as the INTENT_DATA_KEY string extra.
 */
@Route(path = "/course/module/CourseDetailOffLineActivity")
public final class CourseDetailOffLineActivity extends BaseDbActivity<CourseActivityDetailOfflineBinding> {

    /**
     * Each view model is created on first access in this activity's ViewModelStore, using a
     * factory built with the activity; the getters below cast the lazy value to its concrete type.
     */
    public final Lazy courseDetailModel = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(CourseDetailViewModel.class),
            new Function0<ViewModelStore>() {
                @Override
                public final ViewModelStore invoke() {
                    return CourseDetailOffLineActivity.this.getViewModelStore();
                }
            }, new Function0<ViewModelProvider.Factory>() {
        @Override
        public final ViewModelProvider.Factory invoke() {
            return new CourseDetailViewModelFactory(CourseDetailOffLineActivity.this);
        }
    });

    /**
     * Cart model: it loads specs, reports spec and add-to-cart results, and is passed to the count
     * helper and the spec dialog.
     */
    public final Lazy cartModel = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(CartViewModel.class),
            new Function0<ViewModelStore>() {
                @Override
                public final ViewModelStore invoke() {
                    return CourseDetailOffLineActivity.this.getViewModelStore();
                }
            }, new Function0<ViewModelProvider.Factory>() {
        @Override
        public final ViewModelProvider.Factory invoke() {
            return new OrderViewModelFactory(CourseDetailOffLineActivity.this);
        }
    });

    /**
     * Comment model: it holds the comment list, the first comment and like results, and its page
     * is reset to 1 every time goods info arrives.
     */
    public final Lazy commentModel = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(EditCommentViewModel.class),
            new Function0<ViewModelStore>() {
                @Override
                public final ViewModelStore invoke() {
                    return CourseDetailOffLineActivity.this.getViewModelStore();
                }
            }, new Function0<ViewModelProvider.Factory>() {
        @Override
        public final ViewModelProvider.Factory invoke() {
            return new EditCommentViewModelFactory(CourseDetailOffLineActivity.this);
        }
    });

    /**
     * Favorite model; a successful collect result flips the shared collectionFlag held by the
     * course detail model.
     */
    public final Lazy favoriteModel = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(CollectViewModel.class),
            new Function0<ViewModelStore>() {
                @Override
                public final ViewModelStore invoke() {
                    return CourseDetailOffLineActivity.this.getViewModelStore();
                }
            }, new Function0<ViewModelProvider.Factory>() {
        @Override
        public final ViewModelProvider.Factory invoke() {
            return new CollectViewModelFactory(CourseDetailOffLineActivity.this);
        }
    });

    /**
     * Built without locking on first read, which happens in initIntentData, and wired to the cart
     * model.
     */
    public final Lazy countHelper = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<CountHelper>() {
        @Override
        public final CountHelper invoke() {
            return new CountHelper(CourseDetailOffLineActivity.this.getCartModel());
        }
    });

    /**
     * Built with the activity and the course detail model; only the add-comment click uses it.
     */
    public final Lazy commentHelper = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<CommentHelper>() {
        @Override
        public final CommentHelper invoke() {
            return new CommentHelper(CourseDetailOffLineActivity.this, CourseDetailOffLineActivity.this.getCourseDetailModel());
        }
    });

    /**
     * A tap on a lecturer opens that lecturer's page by lecturer id; the item index is not used.
     */
    public final Lazy lecturerAdapter = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<LecturerAdapter>() {
        @Override
        public final LecturerAdapter invoke() {
            LecturerAdapter adapter = new LecturerAdapter();
            adapter.setOnItemClickListener(new Function2<Integer, LecturerInfo, Unit>() {
                @Override
                public final Unit invoke(Integer index, LecturerInfo entity) {
                    AppRouter.INSTANCE.navigateToLecturer(CourseDetailOffLineActivity.this, entity.getLecturerId());
                    return Unit.INSTANCE;
                }
            });
            return adapter;
        }
    });

    /**
     * Status view for this activity: the goodsInfo observer calls showContent, the detail error
     * handler shows an error with its code, and retry restarts the chain from the course id.
     */
    public final Lazy statusHelper = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<StatusHelper>() {
        @Override
        public final StatusHelper invoke() {
            // Retry: re-post the course id so its observer reloads the details
            return StatusViewProvider.DEFAULT.builder().attach(CourseDetailOffLineActivity.this, new Function1<View, Unit>() {
                @Override
                public final Unit invoke(View it) {
                    getCourseDetailModel().getCourseId().postValue(
                            getCourseDetailModel().getCourseId().getValue());
                    return Unit.INSTANCE;
                }
            });
        }
    });

    /**
     * Tab index handed to the spec dialog. The click handler sets 1, 2 or 3, and 3 is used until
     * one of them is tapped.
     */
    public int selectedTab = 3;
    /**
     * Whether all lecturers are shown. Change it only through setExpandAll so the label text and
     * the adapter stay in step.
     */
    public boolean expandAll;
    /**
     * The tab bar's resting Y, read once on first use. Caching matters because the scroll listener
     * moves the tab with setY, after which getY no longer reports the resting position.
     */
    public final Lazy tabOffsetY = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<Float>() {
        @Override
        public final Float invoke() {
            return getMDatabind().tab.getY();
        }
    });
    /**
     * Spec dialog kept after its first creation so later selectTab calls reuse it instead of
     * reloading specs; it stays null until non-null spec data arrives.
     */
    public GoodsSpecDialog specFragment;

    /**
     * Registers every LiveData observer and request callback with this activity as lifecycle
     * owner, so none outlive it; initViews calls it once.
     */
    public final void observeViewModels() {
        // LiveData notifies on every set or post, even with an equal id, so the retry re-post
        // reloads details.
        getCourseDetailModel().getCourseId().observe(this, new Observer<String>() {
            @Override
            public final void onChanged(String it) {
                getCourseDetailModel().loadGoodsInfo();
            }
        });
        // Renders one goods info. The detail success callback triggers it, and it runs again on
        // each later set.
        getCourseDetailModel().getGoodsInfo().observe(this, new Observer<GoodsInfo>() {
            @Override
            public final void onChanged(GoodsInfo goodsInfo) {
                getStatusHelper().showContent();
                getCommentModel().setPage(1);
                UmengReporter.INSTANCE.track(CourseDetailOffLineActivity.this, "Event_OfflineclassView");
                List<LecturerInfo> lecturers = goodsInfo.getLecturers();
                // Lecturers are shown expanded when there are at most 3: with 2 lecturers
                // expandAll is true, with 5 it is false, and a null list counts as 0, which also
                // expands.
                setExpandAll((lecturers == null ? 0 : lecturers.size()) <= 3);
                // Copies the server's favorite flag so that toggleCollection has a non-null value
                // to negate.
                getCourseDetailModel().getCollectionFlag().setValue(goodsInfo.getCollectionFlag());
                WebView webView = getMDatabind().webDetail;
                String content = goodsInfo.getContent();
                // A null content loads an empty page rather than skipping the load, so old HTML is
                // replaced.
                webView.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "UTF-8", null);
                RecyclerView recyclerView = getMDatabind().listTeacher;
                // Attaches the lecturer adapter and a spacing decoration to the list, then fills
                // the adapter, with an empty list when lecturers are null.
                RecyclerSetup.setup$default(recyclerView, getLecturerAdapter(), null, false, 6, null)
                        .addItemDecoration(new SpaceItemDecoration(0,
                                ResourceUtils.getDimen(com.victor.screen.match.library.R.dimen.dp_20), 0, false, 0, 28, null));
                LecturerAdapter adapter = getLecturerAdapter();
                List<LecturerInfo> lecturerList = goodsInfo.getLecturers();
                AdapterUtils.setData$default(adapter,
                        lecturerList == null ? CollectionsKt.emptyList() : lecturerList, false, 2, null);
                setCoverBanner(goodsInfo.getCoverList());
                // Collects every spec's sale price and sorts them ascending; list stays null when
                // there are no specs.
                List<GoodsSpecInfo> specVos = goodsInfo.getSpecVos();
                List<Integer> list = null;
                if (specVos != null) {
                    Collection<Integer> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(specVos, 10));
                    for (GoodsSpecInfo spec : specVos) {
                        destination.add(spec.getSalePrice());
                    }
                    list = CollectionsKt.sorted(destination);
                }
                TextView textView = getMDatabind().tvPrice;
                final List<Integer> priceList = list;
                // Builds the price label from the sorted prices. For [3000, 1500, 1500] it sorts
                // to [1500, 1500, 3000] and shows "¥15.0~30.0"; for [2000, 2000] the ends match,
                // so only "¥20.0" appears.
                RequestHelper.buildSpannable(textView, new Function1<SpannableScope, Unit>() {
                    @Override
                    public final Unit invoke(SpannableScope scope) {
                        scope.addSpan("¥", new Function1<SpanBuilder, Unit>() {
                            @Override
                            public final Unit invoke(SpanBuilder buildSpan) {
                                buildSpan.setTextSize(ResourceUtils.getDimen(com.victor.screen.match.library.R.dimen.dp_28));
                                return Unit.INSTANCE;
                            }
                        });
                        Double lowPrice = null;
                        Double firstPrice;
                        Integer first;
                        if (priceList != null && (first = CollectionsKt.firstOrNull(priceList)) != null) {
                            // Prices are integers divided by 100.0, so 1500 becomes 15.0 and
                            // prints through String.valueOf as "15.0".
                            firstPrice = first.intValue() / 100.0;
                        } else {
                            firstPrice = null;
                        }
                        // With no specs, nothing follows the currency sign.
                        RequestHelper.appendText(scope, firstPrice == null ? "" : String.valueOf(firstPrice));
                        if (priceList != null) {
                            Integer last = CollectionsKt.lastOrNull(priceList);
                            if (last != null) {
                                lowPrice = last.intValue() / 100.0;
                            }
                        }
                        // Show a range only when there are several prices that differ
                        if ((priceList == null ? 0 : priceList.size()) > 1 && !Intrinsics.areEqual(lowPrice, firstPrice)) {
                            scope.addSpan("~", new Function1<SpanBuilder, Unit>() {
                                @Override
                                public final Unit invoke(SpanBuilder buildSpan) {
                                    buildSpan.setTextSize(ResourceUtils.getDimen(com.victor.screen.match.library.R.dimen.dp_52));
                                    return Unit.INSTANCE;
                                }
                            });
                            RequestHelper.appendText(scope, String.valueOf(lowPrice));
                        }
                        return Unit.INSTANCE;
                    }
                });
            }
        });
        // On a successful favorite request, the local flag is inverted instead of reloading the
        // details; a null flag stays null.
        RequestHelper.observeRequest$default(this, getFavoriteModel().getCollectData(), null, false, null, new Function1<BaseReq, Unit>() {
            @Override
            public final Unit invoke(BaseReq it) {
                MutableLiveData<Boolean> collectionFlag = getCourseDetailModel().getCollectionFlag();
                Boolean value = getCourseDetailModel().getCollectionFlag().getValue();
                collectionFlag.setValue(value == null ? null : Boolean.valueOf(!value.booleanValue()));
                return Unit.INSTANCE;
            }
        }, 14, null);
        // Shows the error status with the response code, which gives the user the retry view.
        Function1<HttpResult.Error, Unit> onError = new Function1<HttpResult.Error, Unit>() {
            @Override
            public final Unit invoke(HttpResult.Error it) {
                StatusUtils.showError(getStatusHelper(), it.getCode());
                return Unit.INSTANCE;
            }
        };
        // A successful response without data closes the activity; otherwise the data becomes
        // goodsInfo and the render observer runs.
        Function1<BaseHasDataReq<GoodsInfo>, Unit> onSuccess = new Function1<BaseHasDataReq<GoodsInfo>, Unit>() {
            @Override
            public final Unit invoke(BaseHasDataReq<GoodsInfo> it) {
                GoodsInfo data = it.getData();
                if (data == null) {
                    finish();
                    return Unit.INSTANCE;
                }
                getCourseDetailModel().getGoodsInfo().setValue(data);
                return Unit.INSTANCE;
            }
        };
        RequestHelper.observeRequest$default(this, getCourseDetailModel().getGoodsDetailData(), onError, false, null, onSuccess, 12, null);
        // Only the first comment of a load is kept, and only while none is held yet, so later
        // pages do not replace it. A response without records posts null, and the next load tries
        // again.
        RequestHelper.observeRequest$default(this, getCommentModel().getCommentList(), null, false, null, new Function1<CommentReq, Unit>() {
            @Override
            public final Unit invoke(CommentReq it) {
                if (getCommentModel().getFirstComment().getValue() == null) {
                    MutableLiveData<CommentData> firstComment = getCommentModel().getFirstComment();
                    ListData<CommentData> data = it.getData();
                    CommentData comment = null;
                    if (data != null) {
                        List<CommentData> records = data.getRecords();
                        if (records != null) {
                            comment = CollectionsKt.firstOrNull(records);
                        }
                    }
                    firstComment.postValue(comment);
                }
                return Unit.INSTANCE;
            }
        }, 14, null);
        // Spec data opens the spec dialog; showSpecDialog ignores null data.
        Function1<GoodsSpecReq, Unit> onSpecSuccess = new Function1<GoodsSpecReq, Unit>() {
            @Override
            public final Unit invoke(GoodsSpecReq it) {
                showSpecDialog(it.getData());
                return Unit.INSTANCE;
            }
        };
        RequestHelper.observeRequest$default(this, getCartModel().getGoodsSpecData(), null, false, null, onSpecSuccess, 14, null);
        // After adding to the cart, an "ADD_TO_CART" event goes out on the bus so other screens
        // can refresh, and a short toast is shown.
        RequestHelper.observeRequest$default(this, getCartModel().getAddToCartData(), null, false, null, new Function1<BaseReq, Unit>() {
            @Override
            public final Unit invoke(BaseReq it) {
                EventBus.post$default(EventBus.INSTANCE, "ADD_TO_CART", null, 2, null);
                ToastUtils.INSTANCE.showShort("添加购物车成功");
                return Unit.INSTANCE;
            }
        }, 14, null);
        // A like succeeded, so the first comment's flag and count are flipped locally. It must
        // still be held, or checkNotNull throws.
        RequestHelper.observeRequest$default(this, getCommentModel().getLikeData(), null, false, null, new Function1<BaseReq, Unit>() {
            @Override
            public final Unit invoke(BaseReq it) {
                CommentData firstComment = getCommentModel().getFirstComment().getValue();
                Intrinsics.checkNotNull(firstComment);
                CommentData comment = firstComment;
                // The count follows the new flag: false with 4 likes becomes true with 5, and true
                // with 5 becomes false with 4.
                comment.setLikeFlag(!comment.getLikeFlag());
                comment.setLikeNum(comment.getLikeFlag() ? comment.getLikeNum() + 1 : comment.getLikeNum() - 1);
                getCommentModel().getFirstComment().setValue(comment);
                return Unit.INSTANCE;
            }
        }, 14, null);
    }

    public final boolean isExpandAll() {
        return this.expandAll;
    }

    /**
     * Keeps the label, the adapter's expanded state and the field in step; the label switches
     * between its collapse and expand strings.
     */
    public final void setExpandAll(boolean expand) {
        this.expandAll = expand;
        getMDatabind().expandText.setText(ResourceUtils.getString(expand ? R.string.course_click_to_close_all : R.string.course_click_to_expend_all));
        getLecturerAdapter().setExpanded(expand);
    }

    /**
     * Records the tab, then shows the cached spec dialog at that tab. Without a dialog it loads
     * specs for the current course id, and showSpecDialog later opens it at the stored
     * selectedTab.
     */
    public final void selectTab(int tab) {
        this.selectedTab = tab;
        Unit result;
        GoodsSpecDialog dialog = this.specFragment;
        if (dialog != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            dialog.show(fragmentManager, tab);
            result = Unit.INSTANCE;
        } else {
            result = null;
        }

        // No dialog yet: load the specs, the dialog opens once they arrive
        if (result == null) {
            getCartModel().loadGoodsSpec(getCourseDetailModel().getCourseId().getValue());
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.course_activity_detail_offline;
    }

    /**
     * Order matters: the status helper is bound first, the course id is set before the observers
     * attach, and the binding gets its models and click handler before content arrives.
     */
    @Override
    public void initViews() {
        StatusUtils.bind(getStatusHelper());
        // The course id is set before its observer exists; LiveData still delivers the latest
        // value once the activity becomes active, so the detail load is not missed.
        this.initIntentData();
        getMDatabind().setCourseDetailModel(getCourseDetailModel());
        getMDatabind().setCommentModel(getCommentModel());
        getMDatabind().setClickHandler(new CourseDetailOffLineActivity.ClickHandler());
        this.observeViewModels();
        WebView webView = getMDatabind().webDetail;
        WebViewHelper.setup(webView);
        TabLayout tabLayout = getMDatabind().tab;
        Lifecycle lifecycle = this.getLifecycle();
        // A tab tap scrolls so that the section's top sits just below the pinned tab. Index 0
        // targets the web detail and any other index the comment section; with web detail Y 800
        // and tab height 120, it scrolls to 680.
        TabLayoutExtKt.bindTabSelectListener$default(tabLayout, lifecycle, false, new Function1<Integer, Unit>() {
            @Override
            public final Unit invoke(Integer it) {
                int targetY = (int) ((it == 0 ? getMDatabind().webDetail.getY() : getMDatabind().commentSection.getY()) - getMDatabind().tab.getHeight());
                getMDatabind().scrollView.smoothScrollTo(0, targetY);
                return Unit.INSTANCE;
            }
        }, 2, null);
        TabLayout tabLayout1 = getMDatabind().tab;
        TabLayoutExtKt.clearTabTooltips(tabLayout1);
        // Keep the tab bar pinned to the top once it would scroll out of view
        getMDatabind().scrollView.addScrollListener(new Function4<Integer, Integer, Integer, Integer, Unit>() {
            @Override
            public final Unit invoke(Integer scrollX, Integer scrollY, Integer oldX, Integer oldY) {
                // With a resting Y of 300, scrolling to 500 moves the tab to 500 so it stays at
                // the visible top. Scrolling back to 100 returns it to 300, and that reset is
                // skipped when it is already there.
                float y = scrollY;
                if (y >= getTabOffsetY()) {
                    getMDatabind().tab.setY(y);
                } else if (getMDatabind().tab.getY() != getTabOffsetY()) {
                    getMDatabind().tab.setY(getTabOffsetY());
                }
                return Unit.INSTANCE;
            }
        });
        // The toolbar's back arrow closes the activity.
        getMDatabind().toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });
    }

    /**
     * Creates a spec dialog from the loaded data and the cart model, caches it for selectTab and
     * shows it at the stored tab; null data leaves the cache empty, so the next selectTab reloads.
     */
    public final void showSpecDialog(GoodsSpecData data) {
        if (data == null) {
            return;
        }
        GoodsSpecDialog dialog = GoodsSpecDialog.companion.newInstance(data, getCartModel());
        this.specFragment = dialog;
        if (dialog != null) {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            dialog.show(fragmentManager, this.selectedTab);
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed after the base teardown and is not used again.
        super.onDestroy();
        WebView webView = getMDatabind().webDetail;
        webView.destroy();
    }

    public final CartViewModel getCartModel() {
        return (CartViewModel) this.cartModel.getValue();
    }

    public final CollectViewModel getFavoriteModel() {
        return (CollectViewModel) this.favoriteModel.getValue();
    }

    public final EditCommentViewModel getCommentModel() {
        return (EditCommentViewModel) this.commentModel.getValue();
    }

    public final CourseDetailViewModel getCourseDetailModel() {
        return (CourseDetailViewModel) this.courseDetailModel.getValue();
    }

    public final float getTabOffsetY() {
        return ((Number) this.tabOffsetY.getValue()).floatValue();
    }

    public final StatusHelper getStatusHelper() {
        return (StatusHelper) this.statusHelper.getValue();
    }

    public final CommentHelper getCommentHelper() {
        return (CommentHelper) this.commentHelper.getValue();
    }

    public final CountHelper getCountHelper() {
        return (CountHelper) this.countHelper.getValue();
    }

    public final LecturerAdapter getLecturerAdapter() {
        return (LecturerAdapter) this.lecturerAdapter.getValue();
    }

    /**
     * Fills the cover banner with one page per image string; each page inflates the cover layout
     * and loads its string into the iv_content view. It runs again on every goods info arrival.
     */
    public final void setCoverBanner(List<String> images) {
        getMDatabind().banner.setPages(new CBViewHolderCreator() {
            @Override
            public int getLayoutId() {
                return R.layout.course_banner_tem_cover;
            }

            @Override
            public Holder<String> createHolder(View view) {
                return new Holder<String>(view) {
                    public ImageView coverImage;

                    @Override
                    public void initView(View itemView) {
                        // A null item view leaves coverImage null, and updateUI then passes null
                        // to the loader.
                        coverImage = itemView == null ? null : (ImageView) itemView.findViewById(R.id.iv_content);
                    }

                    @Override
                    public void updateUI(String data) {
                        ImageUtils.Companion.getInstance().load(CourseDetailOffLineActivity.this, this.coverImage, data);
                    }
                };
            }
        }, images);
    }

    /**
     * Reads the course id from the INTENT_DATA_KEY extra and keeps the default when the intent or
     * extra is missing. Then it starts the comment load and binds the count helper to the count
     * view.
     */
    public final void initIntentData() {
        Intent intent = this.getIntent();
        String courseId = "";
        if (intent != null) {
            String stringExtra = intent.getStringExtra("INTENT_DATA_KEY");
            if (stringExtra != null) {
                courseId = stringExtra;
            }
        }
        // Setting the id here is what later starts the detail load through its observer.
        getCourseDetailModel().getCourseId().setValue(courseId);
        getCommentModel().loadComments(courseId);
        CountHelper countHelper = this.getCountHelper();
        BLTextView countView = getMDatabind().tvCount;
        countHelper.bind(this, countView);
    }

    /**
     * 点击事件处理器
     */
    public final class ClickHandler {
        /**
         * Needs goods info to be loaded; checkNotNull throws before the first successful detail
         * response.
         */
        public final void showLearnExplain() {
            LearnExplainDialog.Companion companion = LearnExplainDialog.companion;
            GoodsInfo goodsInfo = getCourseDetailModel().getGoodsInfo().getValue();
            Intrinsics.checkNotNull(goodsInfo);
            List<String> learnExplainList = goodsInfo.getLearnExplainList();
            FragmentManager fragmentManager = CourseDetailOffLineActivity.this.getSupportFragmentManager();
            companion.show(learnExplainList, fragmentManager);
        }

        /**
         * Asks for the opposite of the current favorite state. The flag must be set, which happens
         * when goods info arrives; the local flip waits for the favorite request's success.
         */
        public final void toggleCollection() {
            CollectHelper collectHelper = CollectHelper.INSTANCE;
            String courseId = getCourseDetailModel().getCourseId().getValue();
            Boolean collected = getCourseDetailModel().getCollectionFlag().getValue();
            Intrinsics.checkNotNull(collected);
            collectHelper.toggle(courseId, !collected, getFavoriteModel());
        }

        public final void openLogin() {
            AppRouter.INSTANCE.navigateToCodeLogin(CourseDetailOffLineActivity.this);
        }

        /**
         * A tap before the details load does nothing.
         */
        public final void openShareDialog() {
            GoodsInfo goodsInfo = getCourseDetailModel().getGoodsInfo().getValue();
            if (null == goodsInfo) {
                return;
            }
            ActionHelper.INSTANCE.share(CourseDetailOffLineActivity.this, goodsInfo);
        }

        public final void toggleExpand() {
            CourseDetailOffLineActivity activity = CourseDetailOffLineActivity.this;
            activity.setExpandAll(!activity.isExpandAll());
        }

        /**
         * Opens the full comment dialog with the shared comment model, the tab height and the
         * loaded goods info, which must be present.
         */
        public final void goAllComment() {
            AllCommentDialog.Companion companion = AllCommentDialog.companion;
            EditCommentViewModel commentViewModel = getCommentModel();
            int tabHeight = getMDatabind().tab.getHeight();
            GoodsInfo goodsInfo = getCourseDetailModel().getGoodsInfo().getValue();
            Intrinsics.checkNotNull(goodsInfo);
            companion.newInstance(commentViewModel, tabHeight, goodsInfo)
                    .show(CourseDetailOffLineActivity.this.getSupportFragmentManager(), "goAllComment");
        }

        /**
         * The count helper, wired to the cart model, handles the tap on the count view.
         */
        public final void onCountClick() {
            getCountHelper().onClick();
        }

        /**
         * Each tab click stores its index and opens the spec dialog at that tab, loading specs
         * first if needed.
         */
        public final void onCommentTabClick() {
            selectTab(2);
        }

        /**
         * Sends the inverse of the current like flag for the first comment. The local count
         * changes only when the like request succeeds, and a tap with no first comment does
         * nothing.
         */
        public final void likeComment() {
            CommentData commentData = getCommentModel().getFirstComment().getValue();
            if (null == commentData) {
                return;
            }
            ActionHelper.INSTANCE.likeComment(commentData.getId(), !commentData.getLikeFlag(), getCommentModel());
        }

        public final void onDetailTabClick() {
            selectTab(1);
        }

        public final void onCatalogTabClick() {
            selectTab(3);
        }

        /**
         * Hands comment adding to the comment helper built with this activity and the course
         * detail model.
         */
        public final void onCommentAdd() {
            getCommentHelper().add();
        }
    }
}
