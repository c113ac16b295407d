/*
 * Hides a floating action button while the RecyclerView scrolls toward later items (dy above 0)
 * and shows it again on scrolling back (dy below 0). A null button is ignored, and a zero dy
 * changes nothing.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.visitor.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton

class PreRegisterScrollListener(private val fab: FloatingActionButton?) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        if (dy > 0 && fab != null && fab.visibility == View.VISIBLE) {
            fab.hide()
        } else if (dy < 0 && fab != null && fab.visibility != View.VISIBLE) {
            fab.show()
        }
    }
}
