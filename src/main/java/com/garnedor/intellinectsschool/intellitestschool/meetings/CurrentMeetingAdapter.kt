/*
 * Lists the current meetings and lets the user join one. onBindViewHolder copies four text fields
 * of each Meeting into its row. Each holder shares the adapter's context and item list, and it
 * listens for taps on its join button. A tap gathers the role, id and token from the app's private
 * preferences and the tapped meeting's fields. joinMeeting then shows a blocking progress dialog
 * and, when online, sends these through insertCallDetails, leaving the dialog for
 * JoinMeetingCallback to dismiss.
 */
package com.garnedor.intellinectsschool.intellitestschool.meetings

import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import app.network.api.ApiClient
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import retrofit2.Call

/**
 * The adapter and every holder keep this one list reference, so a click reads whatever the list
 * holds at the moment of the tap.
 */
class CurrentMeetingAdapter(
    private val context: Context,
    private val items:ArrayList<MeetingListResponse.Meeting>
):RecyclerView.Adapter<CurrentMeetingAdapter.MeetingViewHolder>() {
    /**
     * Holds one row's views. The holder is itself the join button's listener, registered once in
     * init, so recycled rows keep it.
     */
    class MeetingViewHolder(
        itemView:View,
        private val context: Context,
        private val items: ArrayList<MeetingListResponse.Meeting>):RecyclerView.ViewHolder(itemView),View.OnClickListener{
        val textViewGroup: TextView = itemView.findViewById(R.id.tvCurrentMeetingListGroup)
        val textViewClassDivId: TextView = itemView.findViewById(R.id.tvCurrentMeetingListClassDivId)
        val textViewMeetingFor: TextView = itemView.findViewById(R.id.tvCurrentMeetingListMeetingFor)
        val textViewCreatedBy: TextView = itemView.findViewById(R.id.tvCurrentMeetingListCreatedBy)
        private val joinButton: AppCompatButton = itemView.findViewById(R.id.btCurrentMeetingJoin)

        init {
            joinButton.setOnClickListener(this)
        }

        /**
         * The context parameter shadows the holder's field. onClick passes that same field, so
         * both refer to the same object.
         */
        fun joinMeeting(schoolCode: String,
                                garnedorId: String,
                                role: String,
                                token: String,
                                academicYear: String,
                                meetingId: String,
                                mPassword:String,
                                aPassword:String,
                                classDivId: String,
                                group: String,
                                context: Context) {

            val progreesDialog = ProgressDialog(context)
            progreesDialog.show()
            progreesDialog.setMessage(context.resources.getString(R.string.please_wait))
            // Because the dialog cannot be cancelled with back, only the offline branch or the
            // callback closes it.
            progreesDialog.setCancelable(false)

            if (InternetChecker.isOnline(context)) {
                val schoolApi = ApiClient.getSchoolApi()!!
                val meetingCallback: Call<JoinResponse> = schoolApi.insertCallDetails(
                    schoolCode,
                    garnedorId,role,token,academicYear,
                    meetingId,mPassword,aPassword,classDivId,group)
                // From here on, JoinMeetingCallback is responsible for dismissing the dialog in
                // every outcome.
                meetingCallback.enqueue(JoinMeetingCallback(context, progreesDialog))
            }
            else {
                Toast.makeText(context, context.resources.getString(R.string.no_internet), Toast.LENGTH_LONG).show()
                progreesDialog.dismiss()
            }
        }

        override fun onClick(v: View?) {
            // The position is read at click time, so a row that has been rebound to another item
            // joins that item rather than the one it first showed.
            val position = adapterPosition
            val pref: SharedPreferences = context.getSharedPreferences(
                SchoolConfig.appName,Context.MODE_PRIVATE)
            val role: String =pref.getString(AppConstants.roleKey, "").toString()
            val garnedorId: String =pref.getString(AppConstants.garnedorIdKey, "").toString()
            val token: String =pref.getString(AppConstants.tokenKey, "").toString()
            // Each !! throws NullPointerException if that meeting field is null, so no request is
            // sent with a missing value. The numeric id is turned into text for the request.
            val schoolCode:String = items[position].schoolCode!!
            val academicYear:String = items[position].academicYear!!
            val meetingId:String = items[position].id!!.toString()
            val mPassword:String = items[position].mPassword!!
            val aPassword:String = items[position].aPassword!!
            val classDivId:String = items[position].classDivId!!
            val group:String = items[position].groupType!!

            joinMeeting(schoolCode,
                garnedorId,role, token,academicYear,meetingId,mPassword,aPassword,
                classDivId,group,context)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Only four display fields are bound here. The ids and passwords used for joining are read
     * from items at click time and are not kept in the holder.
     */
    override fun onBindViewHolder(holder: MeetingViewHolder, position: Int) {
        holder.textViewGroup.text = items[position].groupType
        holder.textViewClassDivId.text = items[position].classDivId
        holder.textViewMeetingFor.text = items[position].meetingFor
        holder.textViewCreatedBy.text = items[position].createdBy
    }

    /**
     * attachToRoot is false so that the RecyclerView adds the row itself. The holder receives the
     * adapter's context and list.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MeetingViewHolder {
        return MeetingViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.current_meeting_recycler_adapter,
                parent, false),context,items)
    }

}
