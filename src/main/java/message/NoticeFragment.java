/*
 * Shows notice categories as four tabbed pages and marks tabs with badges from a sign-status
 * request. onViewCreated first runs initViews, which builds a MessageViewModel scoped to this
 * fragment, starts observing its sign-status result, and sets up the pager and tabs. Then
 * refreshData fetches the statuses. Each success runs updateSignStatus, which maps every message
 * type to its tab and adds or removes that tab's badge, while an error shows its message as a
 * toast. Child pages call requestData on pull-to-refresh so the badges refresh with their lists.
 */
package message;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.SignStatusInfo;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.module.message.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import adapter.FragmentTabPagerAdapter;
import base.BaseFragment;
import factory.MessageViewModelFactory;
import app.util.ResourceUtils;
import app.util.ToastUtils;
import com.soltador.lib.coremodel.viewmodel.MessageViewModel;

public final class NoticeFragment extends BaseFragment {
   public ArrayList<Fragment> fragments = new ArrayList<>();
   public FragmentTabPagerAdapter pagerAdapter;
   public String[] titles;
   public MessageViewModel viewModel;
   public Map<Integer, View> viewCache = new LinkedHashMap<>();
   public static final NoticeFragment.Companion Companion = new NoticeFragment.Companion();

   public final void refreshData() {
      this.requestData();
   }

   public final void initViews() {
      MessageViewModelFactory factory = new MessageViewModelFactory(this);
      // The view model must be assigned before observeViewModel runs, since that method reads the
      // field straight away.
      this.viewModel = new ViewModelProvider(this, factory).get(MessageViewModel.class);
      this.observeViewModel();
      ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
      this.titles = resourceUtils.getStringArray(R.array.message_notice_tab_titles);
      this.fragments.clear();
      // This order sets the tab positions: tab 0 holds type 0, tab 1 type 2, tab 2 type 3 and tab
      // 3 type 1. updateSignStatus relies on this mapping.
      this.fragments.add(NotificationFragment.Companion.newInstance(0));
      this.fragments.add(NotificationFragment.Companion.newInstance(2));
      this.fragments.add(NotificationFragment.Companion.newInstance(3));
      this.fragments.add(NotificationFragment.Companion.newInstance(1));
      FragmentManager manager = this.getChildFragmentManager();
      this.pagerAdapter = new FragmentTabPagerAdapter(manager);
      this.pagerAdapter.setTitles(this.titles);
      this.pagerAdapter.setFragments(this.fragments);
      ((ViewPager)this.findViewCached(R.id.mVpNotice)).setAdapter(this.pagerAdapter);
      ViewPager pager = (ViewPager)this.findViewCached(R.id.mVpNotice);
      ArrayList<Fragment> pages = this.fragments;
      // With the page count, four, as the limit, every page stays alive while switching tabs, so
      // each keeps its loaded list.
      pager.setOffscreenPageLimit(pages != null ? pages.size() : null);
      ((TabLayout)this.findViewCached(R.id.mTabNotice)).setupWithViewPager((ViewPager)this.findViewCached(R.id.mVpNotice));
   }

   /**
    * Needs initViews to have run first, because the view model field is set there.
    */
   public final void requestData() {
      MessageViewModel vms = this.viewModel;
      vms.fetchSignStatus();
   }

   /**
    * Does nothing when tabPosition has no tab. When hasCustomNumber is true the badge is removed;
    * otherwise the tab gets a badge, created if absent, with its position and colours set.
    */
   public final void updateBadge(int tabPosition, boolean hasCustomNumber) {
      TabLayout.Tab tab = ((TabLayout) this.findViewCached(R.id.mTabNotice)).getTabAt(tabPosition);
      if (tab != null) {
         if (hasCustomNumber) {
            tab.removeBadge();
         } else {
            BadgeDrawable badge = tab.getOrCreateBadge();
            badge.setBadgeGravity(8388661);
            ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
            badge.setBackgroundColor(resourceUtils.getColor(com.soltador.lib.common.R.color.color_EB4F3A));
            badge.setBadgeTextColor(resourceUtils.getColor(com.soltador.lib.common.R.color.white));
         }

      }
   }

   public final void updateSignStatus(BaseReq<List<SignStatusInfo>> data) {
      List<SignStatusInfo> signStatuses = data.getData();
      if(signStatuses != null) {
         // Worked case: an entry with msgType 3 and signStatus 2 removes the badge from tab 2, the
         // type-3 page, while signStatus 1 gives that tab a badge instead. A null or unlisted type
         // falls to tab 0.
         for(SignStatusInfo status : signStatuses) {
            Integer msgType = status.getMsgType();
            Integer signStatus = status.getSignStatus();
            // a sign status of 2 clears the badge of the tab showing this message type
            boolean alert = signStatus != null && signStatus.intValue() == 2;
            if(msgType != null && msgType.intValue() == 1) {
               this.updateBadge(3, alert);
            } else if(msgType != null && msgType.intValue() == 3) {
               this.updateBadge(2, alert);
            } else if(msgType != null && msgType.intValue() == 2) {
               this.updateBadge(1, alert);
            } else {
               this.updateBadge(0, alert);
            }
         }
      }

   }

   public final void observeViewModel() {
      MessageViewModel vms = this.viewModel;
      // Observes with the view lifecycle owner, so this must run after the view exists, and
      // callbacks stop when the view is destroyed.
      vms.getSignStatusesResult().observe(getViewLifecycleOwner(),
              new Observer<HttpResult>() {
               @Override
               public void onChanged(HttpResult result) {
                  if(result instanceof HttpResult.Success) {
                     NoticeFragment.this.updateSignStatus((BaseReq)((HttpResult.Success)result).getValue());
                  } else if(result instanceof HttpResult.Error) {
                     ToastUtils.instance.showToast(((HttpResult.Error)result).getMessage());
                  }

               }
            });
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.initViews();
      this.refreshData();
   }

   @Override
   public int getLayoutId() {
      return R.layout.fragment_notice;
   }

   /**
    * Cached lookup under the root view. Returns null without caching when there is no view yet or
    * the id is absent.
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
               return view;
            }
         }
         view = null;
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
      // Cached views belong to the destroyed hierarchy, so they are dropped here.
      this.clearViewCache();
   }

   @Override
   public void releaseResources() {
   }

   @Override
   public boolean isCacheEnabled() {
      return false;
   }

   public NoticeFragment() {
   }

   public static final class Companion {
      public final NoticeFragment create(int position) {
         NoticeFragment fragment = new NoticeFragment();
         Bundle bundle = new Bundle();
         // Stores the position under the base class key; createDefault uses 0.
         bundle.putInt(BaseFragment.Companion.getPositionKey(), position);
         fragment.setArguments(bundle);
         return fragment;
      }

      public final NoticeFragment createDefault() {
         return this.create(0);
      }

      public Companion() {
      }
   }
}
