/*
 * Holds the views for a searchable, swipe-to-refresh list. The search EditText, progress bar,
 * RecyclerView, SwipeRefreshLayout and an empty-state TextView are kept as fields. The search card
 * and its two LinearLayouts are passed to the constructor but not kept.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Stores recylerView as rvBookRequest and textViewError as emptyText. The remaining fields keep
 * their parameter names.
 */
public abstract class RefreshListBaseBinding extends ViewDataBinding {
    // views
    public final EditText searchEditText;
    public final ProgressBar progressBar;
    public final RecyclerView rvBookRequest;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView emptyText;

    /**
     * A subclass must pass the eight views in this order. searchLayout and searchOuter are both
     * LinearLayouts, so swapping them would still compile.
     */
    protected RefreshListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CardView searchCard
            , EditText searchEditText
            , LinearLayout searchLayout
            , LinearLayout searchOuter
            , ProgressBar progressBar
            , RecyclerView recylerView
            , SwipeRefreshLayout swipeRefresh
            , TextView textViewError
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchEditText = searchEditText;
        this.progressBar = progressBar;
        this.rvBookRequest = recylerView;
        this.swipeRefresh = swipeRefresh;
        this.emptyText = textViewError;
    }
}
