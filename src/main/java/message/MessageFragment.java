/*
 * Hosts a two-page tabbed pager, with chat first and notices second, built once the view exists.
 * onViewCreated calls setupPages, which loads the tab titles from a string array and refills the
 * page list. It then wraps titles and pages in a pager adapter driven by the child fragment
 * manager and links the tab strip to the pager. Views are looked up through a per-view cache that
 * onDestroyView empties.
 */
package message;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.soltador.module.message.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import adapter.FragmentTabPagerAdapter;
import base.BaseFragment;
import app.util.ResourceUtils;

@Route(
   path = "/message/module/MessageFragment"
)
public final class MessageFragment extends BaseFragment {
   public ArrayList<Fragment> fragments = new ArrayList<>();
   public FragmentTabPagerAdapter pagerAdapter;
   public String[] titles;
   public Map<Integer, View> viewCache = new LinkedHashMap<>();
   public static final MessageFragment.Companion Companion = new MessageFragment.Companion();

   public final void prepareData() {
   }

   public final void setupPages() {
      this.prepareData();
      ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
      this.titles = resourceUtils.getStringArray(R.array.message_tab_titles);
      ArrayList ns = this.fragments;
      if(ns != null){
         // Cleared first so that a second call, such as after the view is recreated, does not
         // append duplicate pages to the list this fragment keeps.
         ns.clear();
         if(ns != null){
            ChatFragment chatFragment = ChatFragment.Companion.createDefault();
            ns.add((Fragment)chatFragment);
            if(ns != null){
               NoticeFragment noticeFragment = NoticeFragment.Companion.createDefault();
               ns.add((Fragment)noticeFragment);
            }
         }
      }

      // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
      // activity.
      FragmentManager manager = this.getChildFragmentManager();
      this.pagerAdapter = new FragmentTabPagerAdapter(manager);
      this.pagerAdapter.setTitles(this.titles);

      if(this.pagerAdapter != null){
         this.pagerAdapter.setFragments(this.fragments);
      }

      ((ViewPager)this.findViewCached(R.id.mVpMessage)).setAdapter(this.pagerAdapter);
      ((TabLayout)this.findViewCached(R.id.mTabMessage)).setupWithViewPager((ViewPager)this.findViewCached(R.id.mVpMessage));
   }

   @Override
   public boolean isCacheEnabled() {
      return false;
   }

   @Override
   public int getLayoutId() {
      return R.layout.fragment_message;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.setupPages();
   }

   /**
    * Returns the view with this id from the cache, or finds it under the root view and caches it.
    * Returns null, without caching the miss, when there is no root view yet or no such child.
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
   public void releaseResources() {
   }

   @Override
   public void clearViewCache() {
      this.viewCache.clear();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Cached references belong to the destroyed hierarchy, so they are dropped here and the next
      // lookup finds the new views.
      this.clearViewCache();
   }

   public MessageFragment() {
   }

   public static final class Companion {
      public final MessageFragment create(int position) {
         MessageFragment fragment = new MessageFragment();
         Bundle bundle = new Bundle();
         // The position is stored under the base class's key; createDefault passes 0.
         bundle.putInt(BaseFragment.Companion.getPositionKey(), position);
         fragment.setArguments(bundle);
         return fragment;
      }

      public final MessageFragment createDefault() {
         return this.create(0);
      }

      public Companion() {
      }
   }
}
