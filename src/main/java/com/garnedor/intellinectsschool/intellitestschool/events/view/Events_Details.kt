/*
 * Displays one event's details taken from string extras in the launching intent. onCreate must
 * call bindViews before populateEventDetails, because the latter writes to the lateinit views the
 * former assigns. Extras are read by fixed keys and written straight into the text views, with
 * type and place given a label prefix; when the intent carries no extras the views keep their
 * layout contents.
 */
package com.garnedor.intellinectsschool.intellitestschool.events.view

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garnedor.avmSchool.avmSchool.R

class Events_Details : AppCompatActivity() {

    lateinit var headerText : TextView
    lateinit var titleText : TextView
    lateinit var detailsText : TextView
    lateinit var dateText : TextView
    lateinit var timeText : TextView


    lateinit var descriptionText : TextView
    lateinit var typeText : TextView
    lateinit var placeText  : TextView



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_events_details)

        bindViews()
        populateEventDetails()
    }

    fun BackToPrevious(view: View) {
        onBackPressed()
    }

    /**
     * Looks up every text view and makes the shared header visible with the event-details title;
     * touching any of these lateinit fields before this runs would throw.
     */
    fun bindViews() {
        headerText = findViewById(R.id.header_text)
        headerText.setVisibility(View.VISIBLE)
        headerText.setText(resources.getString(R.string.event_details))
        titleText = findViewById(R.id.tv_event_title)
        dateText = findViewById(R.id.tv_event_all_date)
        timeText = findViewById(R.id.tv_event_time)
        detailsText = findViewById(R.id.tv_event_details)
        descriptionText = findViewById(R.id.tv_event_description)
        typeText = findViewById(R.id.tv_event_typeOfEvent)
        placeText = findViewById(R.id.tv_event_place)
    }

    /**
     * Finishes the activity after the default back handling; BackToPrevious routes through here as
     * well.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    fun populateEventDetails() {
        val intent = intent
        val bundle = intent.extras
        if (bundle != null) {
            // Each extra falls back to null when its key is absent.
            val title = bundle.getString("events_title", null)
            val dateString = bundle.getString("events_date", null)
            val details = bundle.getString("events_details", null)
            val time = bundle.getString("events_time", null)
            val backColor = bundle.getString("back_color", null)
            val typeOfEvent = bundle.getString("typeOfEvent", null)
            val place = bundle.getString("place", null)
            val description = bundle.getString("description", null)

            titleText.setText(title)
            timeText.setText(time)
            detailsText.setText(details)
            dateText.setText(dateString)
            // back_color must be a string Color.parseColor accepts, such as "#5e97f6"; parseColor
            // throws on null or an unparsable value.
            dateText.setBackgroundColor(Color.parseColor(backColor))
            descriptionText.setText(description)
            // Type and place carry a label prefix, and string templating renders a missing value
            // as the text null.
            typeText.setText("Type Of Event: $typeOfEvent")
            placeText.setText("Place: $place")

        }
    }
}
