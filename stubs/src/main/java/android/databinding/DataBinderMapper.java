// Stand-in for the Android data binding runtime's DataBinderMapper (not served here): the table, generated per
// module, from layout ids and root tags to binding classes.
package android.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    /** Creates the binding of a layout whose root is {@code view}; null when this mapper does not know the layout. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** Creates the binding of a merge-rooted layout whose top-level views are {@code views}; null when unknown. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** Returns the layout id for a root tag such as {@code "layout/name_0"}, or 0 when unknown. */
    public abstract int getLayoutId(String tag);

    /** Returns the BR name of a variable id, or null when unknown. */
    public abstract String convertBrIdToString(int id);
}
