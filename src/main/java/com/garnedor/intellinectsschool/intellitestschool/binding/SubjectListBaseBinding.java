/*
 * Holds the views for a subject list screen: a progress bar, the list RecyclerView, and two
 * TextViews for error and title. The title's RelativeLayout container is passed in but not kept.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SubjectListBaseBinding extends ViewDataBinding {
    // views
    public final ProgressBar progressBar;
    public final RecyclerView subjectList;
    public final TextView errorText;
    public final TextView titleText;

    /**
     * rvMainLMSSubjectList, tvMainLMSSubjectListError and tvMainLMSSubjectListTitle are stored as
     * subjectList, errorText and titleText.
     */
    protected SubjectListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ProgressBar progressBar
            , RelativeLayout rlMainLMSSubjectListTitle
            , RecyclerView rvMainLMSSubjectList
            , TextView tvMainLMSSubjectListError
            , TextView tvMainLMSSubjectListTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.subjectList = rvMainLMSSubjectList;
        this.errorText = tvMainLMSSubjectListError;
        this.titleText = tvMainLMSSubjectListTitle;
    }
}
