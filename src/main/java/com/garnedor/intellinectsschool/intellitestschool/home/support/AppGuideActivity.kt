/*
 * Shows a guide screen with one link for parents and one for teachers, written into two TextViews
 * in onCreate. Tapping either view starts WebViewActivity with that link under the "result" extra,
 * the same key Other_Support_Menu uses for its FAQ and terms pages. Back navigation, by the system
 * or through BackToPrevious, ends the screen.
 */
package com.garnedor.intellinectsschool.intellitestschool.home.support

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.Parent.support.WebViewActivity

class AppGuideActivity : AppCompatActivity() {

    /**
     * Both views stay null until onCreate binds them, and the later !! calls depend on that
     * binding having run first.
     */
    var parentVideoText: TextView? = null;
    var teacherVideoText: TextView? = null;

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    fun BackToPrevious(view: View) {
        onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_app_guide)

        (findViewById<View>(R.id.header_text) as TextView).text = resources.getString(R.string.appguide)
        parentVideoText = findViewById<View>(R.id.text_parentVideo) as TextView
        teacherVideoText = findViewById<View>(R.id.text_teacherVideo) as TextView

        parentVideoText!!.text = "https://videoguide.example/l/parent-guide"
        teacherVideoText!!.text = "https://videoguide.example/l/teacher-guide"

        parentVideoText!!.setOnClickListener { var intent = Intent(this, WebViewActivity::class.java)
            // The text is read at tap time, so the URL sent is whatever the view shows at that
            // moment.
            intent.putExtra("result", parentVideoText!!.text.toString())
            startActivity(intent)
        }

        teacherVideoText!!.setOnClickListener { var intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("result", teacherVideoText!!.text.toString())
            startActivity(intent)
        }

    }
}
