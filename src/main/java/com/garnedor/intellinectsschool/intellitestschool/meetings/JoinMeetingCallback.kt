/*
 * Handles the reply to a join-meeting request. A successful body opens BBBWebviewActivity with the
 * returned join URL and finishes the calling screen. An unsuccessful body, a missing body or a
 * transport failure shows a toast instead. Every path dismisses the progress dialog it was given,
 * which is why callers leave dismissal to this class.
 */
package com.garnedor.intellinectsschool.intellitestschool.meetings

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.BBBWebviewActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

/**
 * context must be an Activity, because a successful join casts it in order to finish the current
 * screen. Any other Context makes that cast throw ClassCastException.
 */
class JoinMeetingCallback(private val context: Context,val dialog:ProgressDialog)
                                    : Callback<JoinResponse> {

    override fun onResponse(call: Call<JoinResponse>, response: Response<JoinResponse>) {
        if (response.body() != null) {
            // The !! makes a body whose success field is null throw NullPointerException instead
            // of taking either branch.
            if (response.body()!!.success!!) {
                val meetingUrl = response.body()!!.joinUrl

                val intent = Intent(context, BBBWebviewActivity::class.java)
                intent.putExtra("meetingUrl", meetingUrl)
                context.startActivity(intent)
                (context as Activity).finish()

                dialog.dismiss()

            } else {
                dialog.dismiss()
                Toast.makeText(context, "No meeting is there", Toast.LENGTH_LONG).show()
                println("joinMeeting.Message:" + response.body()!!.success)
            }
        } else {
            Toast.makeText(context, "Server Error", Toast.LENGTH_LONG).show()
            dialog.dismiss()
            println("joinMeeting.Message():" + response.errorBody().toString())
        }
    }

    /**
     * The throwable's message is printed, then shown upper-cased with the contact-developer string
     * appended, before the dialog is dismissed.
     */
    override fun onFailure(call: Call<JoinResponse>, t: Throwable) {
        println("joinMeeting.t.message:" + t.message)
        Toast.makeText(context, t.message.toString().uppercase(Locale.getDefault()) + ", " + context.getString(R.string.alert_contact_developer), Toast.LENGTH_SHORT).show()
        dialog.dismiss()
    }

}
