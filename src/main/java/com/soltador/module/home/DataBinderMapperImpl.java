/*
 * Acts as a data binding mapper that binds no layouts itself. Its lookup tables are empty apart
 * from one id name, so getDataBinder returns null or throws, and getLayoutId returns 0.
 * collectDependencies hands back five other mappers, newly created on each call.
 */
package com.soltador.module.home;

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
   * Empty, so get() yields SparseIntArray's default 0 for any layout id, and the tag checks below
   * never throw.
   */
  public static final SparseIntArray tagRequiredIds;

  static {
    tagRequiredIds = new SparseIntArray( 0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 fits the five mappers added; callers get a new list and new mapper objects each
    // time.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.soltador.lib.common.DataBinderMapperImpl());
    result.add(new com.soltador.lib.coremodel.DataBinderMapperImpl());
    result.add(new com.soltador.lib.opensource.DataBinderMapperImpl());
    result.add(new com.soltador.lib.share.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int tag_required_id = tagRequiredIds.get(layoutId);
    if (tag_required_id > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns before views[0] is read, which would throw on an empty array.
    if (views == null || views.length == 0) {
      return null;
    }
    int tag_required_id = tagRequiredIds.get(layoutId);
    if (tag_required_id > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.idsByName.get(tag);
    // An unknown tag yields 0, and while idsByName is empty that is every tag.
    return tmpVal == null ? 0 : tmpVal.intValue();
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Null for any id but 0, which gives "_all".
    String tmpVal = BrIds.namesById.get(localId);
    return tmpVal;
  }

  public static class BrIds {
    public static final SparseArray<String> namesById;

    static {
      namesById = new SparseArray<>( 1);
      namesById.put(0, "_all");
    }
  }

  public static class LayoutIds {
    public static final HashMap<String, Integer> idsByName;

    static {
      idsByName = new HashMap<>( 0);
    }
  }
}
