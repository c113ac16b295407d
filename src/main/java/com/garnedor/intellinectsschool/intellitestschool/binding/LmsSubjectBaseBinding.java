/*
 * Holds the views for a subject screen built from cards for the class and subject name, topics,
 * subjects and a question bank. Three of the cards contain a RecyclerView, and the screen also has
 * a progress bar and an error TextView. The constructor receives eleven views and keeps eight as
 * fields. The class-name card, topic card and question bank title are passed in but not kept.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LmsSubjectBaseBinding extends ViewDataBinding {
    // views
    public final CardView questionBankCard;
    public final CardView subjectCard;
    public final ProgressBar progressBar;
    public final RecyclerView questionBankList;
    public final RecyclerView subjectList;
    public final RecyclerView topicList;
    public final AppCompatTextView classNameSubjectName;
    public final TextView subjectError;

    /**
     * The parameter order must match the casts in LmsSubjectBinding. With four CardView parameters
     * in a row, a swap would still compile but bind the wrong card.
     */
    protected LmsSubjectBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CardView classNameSubjectCard
            , CardView questionBankCard
            , CardView subjectCard
            , CardView topicCard
            , ProgressBar progressBar
            , RecyclerView questionBankList
            , RecyclerView subjectList
            , RecyclerView topicList
            , AppCompatTextView classNameSubjectName
            , AppCompatTextView questionBankTitle
            , TextView subjectError
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.questionBankCard = questionBankCard;
        this.subjectCard = subjectCard;
        this.progressBar = progressBar;
        this.questionBankList = questionBankList;
        this.subjectList = subjectList;
        this.topicList = topicList;
        this.classNameSubjectName = classNameSubjectName;
        this.subjectError = subjectError;
    }
}
