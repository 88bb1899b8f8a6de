/*
 * Picks the data-binding class for an inflated layout. The static table maps the login layout
 * resource to an internal id, and getDataBinder checks that id and the root view's tag before
 * building LoginBindingImpl. The base adapters mapper is reported as a dependency, so its bindings
 * are consulted as well.
 */
package com.seltania.hdvideodownloader;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoginBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        // This is the only mapped layout, and 1 is the id that getDataBinder accepts.
        layoutIds.put(R.layout.activity_login, 1);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get yields 0 for an absent key, so any layout not in the table fails this
        // check and gets null.
        int mappedId = layoutIds.get(layoutId);
        if (mappedId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        } else if (mappedId != 1) {
            return null;
        } else {
            if ("layout/activity_login_0".equals(tag)) {
                return new LoginBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here has multiple roots, so this always returns null; it only throws when a
        // known layout's first root has no tag.
        if (!(views == null || views.length == 0) && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
