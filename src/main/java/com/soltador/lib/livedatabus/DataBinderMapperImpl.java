/*
 * Supplies the data binding runtime with layout and binding-id lookups for this module, and lists
 * the base adapters mapper as its one dependency. Both getDataBinder overloads only check the tag
 * requirement and then return null, and the lookup tables hold one binding id and no layouts.
 */
package com.soltador.lib.livedatabus;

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
   * Per-layout flag read by both getDataBinder overloads; a layout id with no entry reads as 0, so
   * the tag check is skipped for it.
   */
  public static final SparseIntArray layoutTagFlags = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    int flag = layoutTagFlags.get(layoutId);
    if(flag > 0 && view.getTag() == null){
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int flag = layoutTagFlags.get(layoutId);
    if(flag > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String key) {
    if(key == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(key);
    // A missing key yields null, which is mapped to 0 instead of being unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

  }
}
