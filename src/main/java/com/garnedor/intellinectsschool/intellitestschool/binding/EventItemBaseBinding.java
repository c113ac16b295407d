package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for EventItemBinding. Fields are final and assigned once here, so a subclass must pass
 * every view in this parameter order.
 */
public abstract class EventItemBaseBinding extends ViewDataBinding {
    // views
    public final TextView eventDate;
    /**
     * Holds the layout's root CardView, which EventItemBinding passes from slot 0.
     */
    public final CardView eventCard;
    public final LinearLayout eventLinearLayout;
    public final TextView eventMonthName;
    public final TextView eventPlace;
    public final TextView eventTime;
    public final TextView eventTitle;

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
        this.eventDate = eventDate;
        this.eventCard = eventCard;
        this.eventLinearLayout = eventLinearLayout;
        this.eventMonthName = eventMonthName;
        this.eventPlace = eventPlace;
        this.eventTime = eventTime;
        this.eventTitle = eventTitle;
    }
}
