/*
 * Abstract base for the social-feed binding. Its constructor receives the progress bar, feed list
 * and error text from the subclass and passes the component, root view and observed-field count to
 * ViewDataBinding.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SocialFeedBindingBase extends ViewDataBinding {

    protected SocialFeedBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , ProgressBar progressBar
            , RecyclerView rvSocialFeed
            , TextView tvSocialFeedError
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
