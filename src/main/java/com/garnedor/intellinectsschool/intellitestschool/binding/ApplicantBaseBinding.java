/*
 * Declares the views a list screen binding exposes: a progress bar, a RecyclerView and an error
 * TextView. Each is a final field that the subclass constructor sets once.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ApplicantBaseBinding extends ViewDataBinding {
    // views
    public final ProgressBar progressBar;
    public final RecyclerView applicantList;
    public final TextView errorText;

    /**
     * The RecyclerView and TextView arguments are stored as applicantList and errorText. The
     * argument order must match the casts in ApplicantBinding.
     */
    protected ApplicantBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ProgressBar progressBar
            , RecyclerView rvApllicant
            , TextView tvApllicantError
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.applicantList = rvApllicant;
        this.errorText = tvApllicantError;
    }
}
