/*
 * Holds the views of an event card item: the card root, its outer LinearLayout, and five TextViews
 * for date, month, title, place and time. The constructor also takes two inner LinearLayouts
 * without storing them.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class EventItemBaseBinding extends ViewDataBinding {
    // views
    public final TextView eventDate1;
    public final CardView eventCard;
    public final LinearLayout eventLinearLayout;
    public final TextView eventMonthName1;
    public final TextView eventPlace;
    public final TextView eventTimeNew;
    public final TextView eventTitle;

    /**
     * Three parameters are stored under different field names: eventDate becomes eventDate1,
     * eventMonthName becomes eventMonthName1, and eventTime becomes eventTimeNew.
     */
    protected EventItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView eventDate
            , CardView eventCard
            , LinearLayout eventLinearLayout
            , TextView eventMonthName
            , TextView eventPlace
            , TextView eventTime
            , TextView eventTitle
            , LinearLayout linearLayout2
            , LinearLayout linearLayout3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eventDate1 = eventDate;
        this.eventCard = eventCard;
        this.eventLinearLayout = eventLinearLayout;
        this.eventMonthName1 = eventMonthName;
        this.eventPlace = eventPlace;
        this.eventTimeNew = eventTime;
        this.eventTitle = eventTitle;
    }
}
