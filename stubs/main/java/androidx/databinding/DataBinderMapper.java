package androidx.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.List;

/**
 * Stand-in for the data-binding runtime's DataBinderMapper (androidx.databinding runtime AARs are
 * not served): maps a layout id and its tagged root view to the layout's binding class.
 */
public abstract class DataBinderMapper {
    public abstract List<DataBinderMapper> collectDependencies();

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);
}
