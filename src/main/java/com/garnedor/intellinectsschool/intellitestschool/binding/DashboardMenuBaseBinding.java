/*
 * Base for a menu binding whose constructor takes six TextViews but forwards only the component,
 * root and local field count to ViewDataBinding. It declares no view fields.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DashboardMenuBaseBinding extends ViewDataBinding {

    protected DashboardMenuBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView lblListHeader
            , TextView tvCircular
            , TextView tvHomework
            , TextView tvMessage
            , TextView tvSMS
            , TextView tvStudents
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
