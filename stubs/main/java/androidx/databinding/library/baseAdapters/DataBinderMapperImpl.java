package androidx.databinding.library.baseAdapters;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.BinderMapper;
import unnamed.BindingComponent;

/**
 * Stand-in for the mapper of the data-binding base-adapters library (not served): that library
 * has no layouts, so it binds nothing.
 */
public class DataBinderMapperImpl extends BinderMapper {
    @Override
    public List<BinderMapper> collectDependencies() {
        return new ArrayList<>();
    }

    @Override
    public ViewDataBinding getDataBinder(BindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinderForViews(BindingComponent component, View[] views, int layoutId) {
        return null;
    }
}
