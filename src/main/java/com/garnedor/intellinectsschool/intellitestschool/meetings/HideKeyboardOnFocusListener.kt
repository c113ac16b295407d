/*
 * Focus listener that hides the soft keyboard for the view's window on every focus change, whether
 * gained or lost. The context must be non-null when this fires.
 */
package com.garnedor.intellinectsschool.intellitestschool.meetings

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

internal class HideKeyboardOnFocusListener(private val context: Context?) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val inputManager: InputMethodManager =
            context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(v.windowToken, 0)
    }
}
