/*
 * Hides the given floating action button when the list scrolls forward (positive dy) and shows it
 * when it scrolls back (negative dy). The visibility checks skip hide or show calls that would
 * repeat the current state, and a null button or a zero dy does nothing.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.visitor.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton

class VisitorsScrollListener(private val fab: FloatingActionButton?) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy > 0) {
            if (fab != null)
                if (fab.visibility == View.VISIBLE) {
                    fab.hide()
                }
        } else if (dy < 0) {
            if (fab != null)
                if (fab.visibility != View.VISIBLE) {
                    fab.show()
                }
        }
    }
}
