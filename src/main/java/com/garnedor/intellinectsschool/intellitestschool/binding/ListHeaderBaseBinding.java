/*
 * Exposes the single header TextView of a list header layout as a final field that the subclass
 * constructor sets once.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ListHeaderBaseBinding extends ViewDataBinding {

    public final TextView lblListHeader;

    protected ListHeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView lblListHeader
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lblListHeader = lblListHeader;
    }
}
