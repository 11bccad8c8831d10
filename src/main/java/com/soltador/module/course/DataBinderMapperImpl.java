/*
 * Data-binding mapper for a module that has no layouts of its own. Its lookup tables are empty, so
 * it binds nothing and returns null or zero. collectDependencies hands the framework the mappers
 * of the libraries the module depends on, and those are where real bindings are found.
 */
package com.soltador.module.course;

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
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity matches the seven mappers added below.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(7);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.soltador.lib.common.DataBinderMapperImpl());
        arrayList.add(new com.soltador.lib.coremodel.DataBinderMapperImpl());
        arrayList.add(new com.soltador.lib.luban.DataBinderMapperImpl());
        arrayList.add(new com.soltador.lib.opensource.DataBinderMapperImpl());
        arrayList.add(new com.soltador.lib.player.DataBinderMapperImpl());
        arrayList.add(new com.soltador.lib.share.DataBinderMapperImpl());
        return arrayList;
    }

    public static class LayoutIdMap {
        /**
         * This map is empty, so getLayoutId returns 0 for any tag.
         */
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }

    /**
     * This array is empty and get returns 0 for every id, so the tag checks below never throw.
     */
    public static final SparseIntArray tagRequiredLayouts = new SparseIntArray(0);

    public static class BrIdNames {
        public static final SparseArray<String> names = new SparseArray<>(1);

        static {
            // Id 0 is the data-binding entry for all properties; any other id maps to null.
            names.put(0, "_all");
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int id) {
        return BrIdNames.names.get(id);
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int localizedLayoutId) {
        // Only layouts flagged as tag-required demand a tag, and the method returns null either
        // way.
        if (tagRequiredLayouts.get(localizedLayoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int localizedLayoutId) {
        // A null or empty array, or a layout that needs no tag, returns null at once; only the
        // first view's tag is checked.
        if (views == null || views.length == 0 || tagRequiredLayouts.get(localizedLayoutId) <= 0) {
            return null;
        }
        if (views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null or unknown tag yields 0.
        if (tag == null || (tmpVal = LayoutIdMap.layoutIds.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }
}
