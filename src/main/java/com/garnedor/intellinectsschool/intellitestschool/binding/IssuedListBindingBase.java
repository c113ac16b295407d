/*
 * Holds the issued-list layout's four views as public final fields. A subclass constructor maps
 * them and passes them in, and callers reach them directly from then on. Each field is assigned
 * once.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class IssuedListBindingBase extends ViewDataBinding {

    public final ProgressBar progressBar;

    public final TextView errorText;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefreshLayout;

    protected IssuedListBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , ProgressBar progressBar
            , RecyclerView rvIssuedList
            , SwipeRefreshLayout srlIssuedList
            , TextView tvIssuedListError
    ) {
        // ViewDataBinding must be constructed first, with the component, root and observed-field
        // count.
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        // The parameter names follow the layout IDs while the fields use short names: rvIssuedList
        // becomes recyclerView and srlIssuedList becomes swipeRefreshLayout.
        this.recyclerView = rvIssuedList;
        this.swipeRefreshLayout = srlIssuedList;
        this.errorText = tvIssuedListError;
    }

}
