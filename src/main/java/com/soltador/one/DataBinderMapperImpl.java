/*
 * A data-binding mapper whose own tables are empty, so every binding, layout and BR-name lookup is
 * left to the twelve mappers collectDependencies returns. These are the base adapters, three
 * library mappers, and eight feature-package mappers, including the study center one.
 */
package com.soltador.one;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * This table has no entries, so get returns 0 for every layout id and neither getDataBinder
   * overload can throw.
   */
  public static final SparseIntArray tagRequiredIds;
  static {
    tagRequiredIds = new SparseIntArray(0);
  }

  public DataBinderMapperImpl() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 12 equals the count added. The base-adapter mapper and the three library
    // mappers also appear in the study center mapper's own list, so the same mapper classes are
    // reached by two paths.
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.soltador.lib.common.DataBinderMapperImpl());
    result.add(new com.soltador.lib.coremodel.DataBinderMapperImpl());
    result.add(new com.soltador.lib.opensource.DataBinderMapperImpl());
    result.add(new com.soltador.module.course.DataBinderMapperImpl());
    result.add(new com.soltador.module.customer.service.DataBinderMapperImpl());
    result.add(new com.soltador.module.home.DataBinderMapperImpl());
    result.add(new com.soltador.module.login.DataBinderMapperImpl());
    result.add(new com.soltador.module.me.DataBinderMapperImpl());
    result.add(new com.soltador.module.message.DataBinderMapperImpl());
    result.add(new com.soltador.module.shopping.cart.DataBinderMapperImpl());
    result.add(new com.soltador.module.study.center.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Only id 0 is named: 0 gives "_all", and any other id gives null.
    return BrIds.brIdNames.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    if (tagRequiredIds.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0; since the map is empty, every tag does.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIdsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // This guard protects views[0] below: a null or empty array returns null instead of throwing.
    if (views == null || views.length == 0) {
      return null;
    }
    if (tagRequiredIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  public static class BrIds {
    public static final SparseArray<String> brIdNames;
    static {
      brIdNames = new SparseArray<String>(1);
      brIdNames.put(0, "_all");
    }
  }

  public static class LayoutIds {
    public static final HashMap<String, Integer> layoutIdsByName;
    static {
      layoutIdsByName = new HashMap<String, Integer>(0);
    }
  }
}
