/*
 * A single shared click listener that ignores taps; VisitorDetailListAdapter sets it on every row.
 */
package com.garnedor.intellinectsschool.intellitestschool.visitor.adapter

import android.view.View

internal object EmptyDetailClickListener : View.OnClickListener

{
    override fun onClick(view: View?) {
        // No-op
    }
}
