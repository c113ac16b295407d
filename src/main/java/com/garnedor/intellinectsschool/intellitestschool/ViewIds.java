package com.garnedor.intellinectsschool.intellitestschool;

import com.garnedor.avmSchool.avmSchool.R;

/**
 * The view ids the screens look up by name, as the layouts declare them.
 */
public final class ViewIds {
    public static final int emptyLayout = R.id.emptyView;
    public static final int emptyView = R.id.emptyView;
    public static final int emptyText = R.id.emptyText;
    public static final int noDataLayout = R.id.emptyView;
    public static final int noDataText = R.id.emptyText;

    private ViewIds() {
    }
}
