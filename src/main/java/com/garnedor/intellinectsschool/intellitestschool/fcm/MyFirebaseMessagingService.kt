/*
 * Receives Firebase Cloud Messaging pushes and token refreshes. A push with a data payload becomes
 * a JSONObject, and handlePushJson routes it either to the library book list or to
 * NotificationActivity. The chosen Intent is filled from the payload's fields and shown as a
 * system notification through NotificationHelper. Parsing errors and missing fields are only
 * logged, and that push then shows nothing.
 */
package com.garnedor.intellinectsschool.intellitestschool.fcm

import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.common.NotificationHelper
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager
import com.garnedor.intellinectsschool.intellitestschool.library.views.New_LibraryBookListActivity
import org.json.JSONException
import org.json.JSONObject

class MyFirebaseMessagingService : FirebaseMessagingService() {
    private var notificationHelper: NotificationHelper? = null
    private val logTag = "TAG"
    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        super.onMessageReceived(remoteMessage)
        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Log.e(logTag, "Data Payload: " + remoteMessage.data.toString())
            Log.e(logTag, "Noti Payload: " + remoteMessage.notification?.body)
            try {
                val json = JSONObject(remoteMessage.data as Map<*, *>)
                handlePushJson(json, remoteMessage.notification?.body)
            } catch (e: Exception) {
                Log.e(logTag, "Exception: " + e.message)
            }
        }

    }

    override fun onNewToken(refreshedToken: String) {
        super.onNewToken(refreshedToken)
        // The token is stored under fcm_token in private preferences named after
        // SchoolConfig.appName. apply writes in the background, and each new token overwrites the
        // last one.
        val shp = applicationContext.getSharedPreferences(
            SchoolConfig.appName,
            Context.MODE_PRIVATE
        )
        val edt = shp.edit()
        edt.putString("fcm_token", refreshedToken)
        edt.apply()
        Log.e("TOKEN", refreshedToken)

    }

    private fun handlePushJson(obj: JSONObject, title: String?) {
        Log.e(logTag, "push json: $obj")
        try {
            // The presence of receiver_library alone picks the library route, and its value is
            // never read. This route needs body, title and click_action, and a missing key throws
            // JSONException before any notification.
            if (obj.has("receiver_library")) {
                val body = obj.getString("body")
                val title = obj.getString("title")
                val activity = Intent(applicationContext, New_LibraryBookListActivity::class.java)
                activity.putExtra("click_action", obj.getString("click_action"))
                activity.putExtra("loginType", SessionManager(applicationContext).loginType) // its tabs are the role's

                if (title != null)
                    showNotification(applicationContext, title, body, activity)
                else
                    showNotification(applicationContext, body, body, activity)
            } else {
                // Any other push must carry all five of attachment, alert, content, date and
                // title. Otherwise getString throws and the push is only logged.
                val attachment = obj.getString("attachment")
                val alertTitle = obj.getString("alert")
                val content = obj.getString("content")
                val date = obj.getString("date")
                val title = obj.getString("title")

                val activity = Intent(applicationContext, NotificationActivity::class.java)
                activity.putExtra("title", title)
                activity.putExtra("content", content)
                activity.putExtra("alert", alertTitle)
                activity.putExtra("date", date)
                activity.putExtra("isfromService", "service_class")
                activity.putExtra("attachment", attachment)

                if (title != null)
                    showNotification(applicationContext, title, content, activity)
                else
                    showNotification(applicationContext, content, content, activity)
            }
        } catch (e: JSONException) {
            Log.e(logTag, "Json Exception: " + e.message)
        } catch (e: Exception) {
            Log.e(logTag, "Exception: " + e.message)
        }

    }

    private fun showNotification(context: Context, title: String, content: String, intent: Intent)
    {
        // A new helper is built for each notification and replaces the one held in the field.
        notificationHelper = NotificationHelper(context)
        // NEW_TASK lets the activity start from this non-activity context. CLEAR_TASK removes the
        // activities already in that task, so the opened screen stands alone.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        notificationHelper!!.showNotification(title, content, intent)
    }

}
