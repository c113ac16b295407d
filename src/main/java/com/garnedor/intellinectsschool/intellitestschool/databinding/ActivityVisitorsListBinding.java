/*
 * Binding for the visitors list screen that adds nothing of its own. It passes the no-data image,
 * the empty-state and list layouts, the message text, the progress bar and the recycler straight
 * to ClassListItemBaseBinding, so code using this binding reaches those views through that base
 * class.
 */
package com.garnedor.intellinectsschool.intellitestschool.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.garnedor.intellinectsschool.intellitestschool.binding.ClassListItemBaseBinding;

public abstract class ActivityVisitorsListBinding extends ClassListItemBaseBinding {

  protected ActivityVisitorsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView noDataImg,
      LinearLayout noVisitorLayout,
      TextView tvNotAvailabe,
      LinearLayout visitorsListAvailable,
      ProgressBar visitorsProgressBar,
      RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount, noDataImg, noVisitorLayout, tvNotAvailabe, visitorsListAvailable, visitorsProgressBar, recycler);
  }
}
