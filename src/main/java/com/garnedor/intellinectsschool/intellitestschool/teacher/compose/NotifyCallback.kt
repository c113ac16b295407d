/*
 * Logs the outcome of the request from ComposeApi.sendNotifications. Only a 200 logs success, and
 * other status codes log nothing. A failure logs a message and prints the throwable.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose

import android.util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotifyCallback(): Callback<Void>{
    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        if (response.code() == 200){
            Log.e("TAGLOG", "notifications send................ ")
        }
    }

    override fun onFailure(call: Call<Void>, t: Throwable) {
        Log.e("TAGLOG", "notifications not send................ ")
        t.printStackTrace()
    }

}
