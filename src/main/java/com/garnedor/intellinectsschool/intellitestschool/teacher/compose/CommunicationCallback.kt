/*
 * Fills the compose screen's message-type autocomplete from a Retrofit answer. On every response
 * or failure it first hides the progress bar that ComposeApi.loadCommunicationData showed. For a
 * 200 whose body reports success, it stores the returned list on the fragment and wires a
 * FilterableItemAdapter over it into the autocomplete view; failures are only printed.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose

import android.content.Context
import android.view.View
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.adapter.FilterableItemAdapter
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.MessageType
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.CommunicationResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class CommunicationCallback(private val fragmentCompose: Fragment_Compose,
                                     private val context: Context) : Callback<CommunicationResponse> {

    override fun onResponse(call: Call<CommunicationResponse>, response: Response<CommunicationResponse>) {
        // Hidden before the status check, so a non-200 or empty body still clears the spinner.
        fragmentCompose.progressBar!!.visibility = View.GONE
        // Only a 200 replaces the list.
        if (response.code() == 200){
            response.body()?.let {
                if (it.success == "true" || it.success!!.equals(true)){
                    fragmentCompose.communicationList = it.communicationData as ArrayList<MessageType>
                    // A threshold of 1 shows suggestions after one typed character.
                    fragmentCompose.autoCompleteView!!.threshold = 1
                    // Built anew on each successful load, replacing any earlier adapter.
                    fragmentCompose.communicationAdapter = FilterableItemAdapter(context, R.layout.spinner_item_rbn, fragmentCompose.communicationList)
                    fragmentCompose.autoCompleteView!!.setAdapter(fragmentCompose.communicationAdapter)
                }

            }
        }
    }

    override fun onFailure(call: Call<CommunicationResponse>, t: Throwable) {
        fragmentCompose.progressBar!!.visibility = View.GONE
        t.printStackTrace()
    }
}
