/*
 * Shows the selected child's bus route. It sends the school code and student id from the session
 * to the bus-tracking endpoint, then lists each returned entry as text, or shows an alert when the
 * request fails. The title is the child's name from the session.
 */
package com.garnedor.intellinectsschool.intellitestschool.Parent.bus_tracking

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.network.api.ApiClient
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.common.DialogUtils
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager
import com.garnedor.intellinectsschool.intellitestschool.common.network.HttpErrorHandlers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The selected child's bus route from the bus-tracking service, one row per entry it sends. */
class RouteLitsingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_route_listing)
        val session = SessionManager(this)
        findViewById<TextView>(R.id.headerTitle).text = session.studentName
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        val routeList = findViewById<ListView>(R.id.route_list)
        progressBar.visibility = View.VISIBLE
        // The path and its query are passed as one string and resolved against the school server
        // root set in ApiClient.
        ApiClient.getApiService()
            .getBusTracking("busTracking?schoolCode=" + session.schoolCode + "&studentId=" + session.intellinectId)
            .enqueue(object : Callback<BusTrackingResponse> {
                override fun onResponse(call: Call<BusTrackingResponse>, response: Response<BusTrackingResponse>) {
                    progressBar.visibility = View.GONE
                    // A non-2xx status goes to the shared HTTP error handling with its code, and
                    // the list stays unfilled.
                    if (!response.isSuccessful) {
                        HttpErrorHandlers.handleHttpError(this@RouteLitsingActivity, response.code())
                        return
                    }
                    // Each entry is untyped (a JSON object): shown as its fields, one per line.
                    val rows = response.body()?.result?.busTracking.orEmpty().map { entry ->
                        if (entry is Map<*, *>) entry.entries.joinToString("\n") { it.key.toString() + ": " + it.value } else entry.toString()
                    }
                    // Rows are plain strings, so a map entry becomes one text row with a line per
                    // field.
                    routeList.adapter = ArrayAdapter(this@RouteLitsingActivity, android.R.layout.simple_list_item_1, rows)
                    // With no rows, the no-data layout shows in place of the list.
                    routeList.emptyView = findViewById(R.id.nda_layout)
                }

                // Network or conversion failures show the generic server-error alert.
                override fun onFailure(call: Call<BusTrackingResponse>, t: Throwable) {
                    progressBar.visibility = View.GONE
                    DialogUtils.showAlert(this@RouteLitsingActivity, this@RouteLitsingActivity, getString(R.string.server_error))
                }
            })
    }

    fun BackToPrevious(view: View) {
        onBackPressed()
    }
}
