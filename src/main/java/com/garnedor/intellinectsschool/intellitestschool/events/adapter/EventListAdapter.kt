/*
 * Fills a RecyclerView list of events: each row shows the title, place, a time label, the day and
 * short month name taken from the start date, and a background in the event's own colour. A caller
 * hands over the list and a Context through updateEvents, which redraws every row; until then the
 * list counts as empty. Tapping a row opens Events_Details with the row's values as string extras.
 */
package com.garnedor.intellinectsschool.intellitestschool.events.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.binding.EventItemBaseBinding
import com.garnedor.intellinectsschool.intellitestschool.events.EventListResponse.EventItem
import com.garnedor.intellinectsschool.intellitestschool.events.view.Events_Details
import java.text.SimpleDateFormat
import java.util.ArrayList

class EventListAdapter(): RecyclerView.Adapter<EventListAdapter.EventViewHolder>() {
    private var items : ArrayList<EventItem>? = null
    /**
     * Used only to start the details screen; it stays null until updateEvents runs, and before
     * then a tap does nothing because of the safe call.
     */
    private var context : Context? = null
    inner class EventViewHolder(val binding: EventItemBaseBinding): RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return items?.size?:0
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        try {
            val item = items!![position];
            var allDay = ""
            var month= "" ;
            var day= ""
            var year= ""

            try {

                // Reads startDate as year-month-day. If it is null or in another shape, the
                // exception is only printed and month, day and year stay empty. The date views are
                // then blank, and the events_date extra is just two spaces.
                val inputFormatter = SimpleDateFormat("yyyy-MM-dd")
                val date = inputFormatter.parse(item.startDate);
                month = DateFormat.format("MMM", date) as String
                day = DateFormat.format("dd", date) as String
                year = DateFormat.format("yyyy", date) as String
                Log.d("COOSS",item.eventColor.toString())

            }catch (e:Exception){
                println("Excep" + e)
            }
            // An allDay of "1" overrides any times, and "-" appears only when both times are null.
            // Otherwise a start of "09:00" and an end of "10:30" give "09:00 To 10:30".
            if(item.allDay.equals("1")){
                allDay = "All Day"
            }
            else if (item.startTime.equals(null) && item.endTime.equals(null)){
                allDay = "-"
            }
            else
            {
                allDay = item.startTime +" To "+ item.endTime
            }


            holder.binding.eventTimeNew.setText(allDay)
            holder.binding.eventTitle.setText(item.eventName)
            holder.binding.eventPlace.setText(item.place)

            holder.binding.eventDate1.setText(day)
            holder.binding.eventMonthName1.setText(month)
            // parseColor throws on a missing or malformed colour. The outer catch then prints it
            // and skips the rest of the bind, so this row gets no new click listener.
            holder.binding.eventLinearLayout.setBackgroundColor(Color.parseColor(item.eventColor));

            // The listener captures this row's item and the strings built above, so the details
            // screen gets what the row shows plus description and reply deadlines.
            holder.itemView.setOnClickListener{

                val i = Intent(context, Events_Details::class.java)
                i.putExtra("events_title",item.eventName)
                i.putExtra("events_date",day+" "+month+" "+year)
                i.putExtra("events_details","")
                i.putExtra("back_color",item.eventColor.toString())
                i.putExtra("events_time",allDay)
                i.putExtra("typeOfEvent",item.typeOfEvent)
                i.putExtra("place",item.place)
                i.putExtra("description",item.description)
                i.putExtra("lastDateToRespond",item.lastDateToRespond)
                i.putExtra("lastTimeToRespond",item.lastTimeToRespond)
                context?.startActivity(i)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
       val binding = DataBindingUtil.inflate<EventItemBaseBinding>(LayoutInflater.from(parent.context),R.layout.event_list_item,parent,false)
        return EventViewHolder(binding)
    }
    /**
     * Replaces the list and context together, then notifyDataSetChanged rebinds every row, since
     * no per-item change is worked out.
     */
    fun updateEvents(context :Context , events : ArrayList<EventItem>){
        this.items = events
        this.context = context
        notifyDataSetChanged()
    }
}
