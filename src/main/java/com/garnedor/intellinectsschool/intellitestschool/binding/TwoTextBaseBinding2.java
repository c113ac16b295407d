/*
 * Base binding whose constructor takes two TextViews but forwards only the component, root and
 * local field count to ViewDataBinding. It declares no view fields.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBaseBinding2 extends ViewDataBinding {

    protected TwoTextBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , TextView one
            , TextView two
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
