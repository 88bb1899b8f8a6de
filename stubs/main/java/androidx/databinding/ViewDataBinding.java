package androidx.databinding;

import android.view.View;

/**
 * Stand-in for the data-binding runtime's ViewDataBinding (androidx.databinding runtime AARs are
 * not served): the base of a layout's generated binding. The app reads no member of it.
 */
public abstract class ViewDataBinding {

    protected ViewDataBinding(Object bindingComponent, View root) {
    }
}
