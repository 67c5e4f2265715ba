/*
 * A city search screen: every edit to the search field sends an autocomplete query to the Places
 * client, and each successful response replaces the list of predictions shown. Tapping the
 * current-location text instead returns RESULT_OK to the caller with the marker "CURRENT_LOCATION"
 * under "PLACE". Places must be initialized before the client is created, and every query shares
 * the single session token held by the activity.
 */
package com.norbevel.norbevel.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.api.ApiException
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.norbevel.norbevel.R
import com.norbevel.norbevel.adapter.GooglePlacesAdapter
import io.github.inflationx.viewpump.ViewPumpContextWrapper

class ChooseLocationActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate only after Places.initialize, so it must not be read before onCreate
     * runs.
     */
    lateinit var placesClient: PlacesClient
    /**
     * Created once per activity instance and attached to every request, so all queries typed on
     * this screen belong to one autocomplete session.
     */
    var token = AutocompleteSessionToken.newInstance()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.choose_location_activity)
        val API_KEY: String = resources.getString(R.string.google_api_key)
        Places.initialize(applicationContext, API_KEY)
        placesClient = Places.createClient(this)
        // The layout manager is set once here, while the adapter is swapped on each successful
        // response.
        findViewById<RecyclerView>(R.id.choose_loc_rv_places).layoutManager = LinearLayoutManager(this)
        findViewById<EditText>(R.id.choose_loc_et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs after every change, deletions included, so each keystroke sends a fresh
            // request; clearing the field sends an empty query.
            override fun afterTextChanged(s: Editable?) {
                // Place the results list below the search card
                var relParam: RelativeLayout.LayoutParams =
                    findViewById<RecyclerView>(R.id.choose_loc_rv_places).layoutParams as RelativeLayout.LayoutParams
                // Adding the same BELOW rule again replaces the earlier anchor, so repeating this
                // on every keystroke leaves the layout unchanged.
                relParam.addRule(RelativeLayout.BELOW, R.id.choose_loc_cv_search)
                findViewById<RecyclerView>(R.id.choose_loc_rv_places).layoutParams = relParam
                // For example, typing "Pun" sends the query "Pun", limited to country IN and to
                // city results.
                val request =
                    FindAutocompletePredictionsRequest.builder()
                        .setCountry("IN")
                        .setTypeFilter(TypeFilter.CITIES)
                        .setSessionToken(token)
                        .setQuery(s.toString())
                        .build()
                // The request is asynchronous, so whichever success callback runs last decides
                // which predictions are on screen.
                val predictionTask = placesClient.findAutocompletePredictions(request)
                predictionTask.addOnSuccessListener { response ->
                    val predictions: MutableList<AutocompletePrediction> =
                        response.autocompletePredictions
                    // A new adapter is built from each response and given this activity and the
                    // mode string "LOCATION".
                    val adapter = GooglePlacesAdapter(predictions, this@ChooseLocationActivity, "LOCATION")
                    findViewById<RecyclerView>(R.id.choose_loc_rv_places).adapter = adapter
                    // The list is shown only on success, and a failure leaves its visibility
                    // unchanged.
                    findViewById<RecyclerView>(R.id.choose_loc_rv_places).visibility = View.VISIBLE
                }
                    .addOnFailureListener { exception: Exception ->
                        if (exception is ApiException) {
                            // Only ApiException failures are logged, with their status code; other
                            // exceptions are ignored.
                            Log.e("*****places", "Place not found: " + exception.statusCode)
                        }
                    }
            }

        })
        // The result holds only the marker string, with no coordinates.
        findViewById<TextView>(R.id.choose_loc_tv_current_loc).setOnClickListener {
            val resultIntent = Intent()
            resultIntent.putExtra("PLACE", "CURRENT_LOCATION")
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
        findViewById<AppCompatImageView>(R.id.choose_loc_iv_back).setOnClickListener {
            // No result is set on this path, so the caller receives the default RESULT_CANCELED.
            onBackPressed()
        }

    }

    /**
     * attachBaseContext runs before onCreate, so every view this activity inflates passes through
     * the ViewPump wrapper.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }
}
