/*
 * Shows Places autocomplete predictions and hands the one the user taps back to the hosting screen
 * in one of two ways, chosen by type. For LOCATION, the tap returns only the prediction's primary
 * text as the PLACE extra and finishes the Activity. For ROUTE, it uses the host's placesClient to
 * fetch the place's ID, name and coordinates, then passes the result to
 * PlacePickerActivity.setResult, or shows a toast if the fetch fails. The context must therefore
 * be an Activity, and for ROUTE it must be a PlacePickerActivity.
 */
package com.norbevel.norbevel.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.api.ApiException
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.norbevel.norbevel.R
import com.norbevel.norbevel.activity.PlacePickerActivity
import java.util.Arrays

class GooglePlacesAdapter(
    var placeList: List<AutocompletePrediction>,
    var context: Context,
    val type: String
) : RecyclerView.Adapter<GooglePlacesAdapter.ImageHolder>() {

    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.item_tv_place_name)
        val tvRegion: TextView = itemView.findViewById(R.id.item_tv_place_region)

        init {

            itemView.setOnClickListener {

                // Row taps do nothing when type is neither LOCATION nor ROUTE.
                if (type.equals("LOCATION")) {
                    // The returned Intent carries only the place name, with no ID or coordinates.
                    val data = Intent()
                    // Passing null to getPrimaryText yields the text without style spans, so only
                    // the plain name is returned.
                    data.putExtra("PLACE", placeList[adapterPosition].getPrimaryText(null).toString())
                    (context as Activity).setResult(Activity.RESULT_OK, data)
                    (context as Activity).finish()
                } else if (type.equals("ROUTE")) {

                    // Specify the fields to return.
                    val placeFields = Arrays.asList(
                        Place.Field.ID,
                        Place.Field.NAME,
                        Place.Field.LAT_LNG
                    )

                    // Construct a request object, passing the place ID and fields array.
                    val request = FetchPlaceRequest.newInstance(
                        placeList[adapterPosition].placeId,
                        placeFields
                    )

                    (context as PlacePickerActivity).placesClient.fetchPlace(request).addOnSuccessListener { response ->
                        val place = response.place
                        (context as PlacePickerActivity).setResult(place)
                    }.addOnFailureListener { exception ->
                        if (exception is ApiException) {
                            val statusCode = (exception as ApiException).statusCode
                            // Only ApiException failures are logged with their message, while
                            // every failure shows the same toast below.
                            Log.e("** GoogleAdapter", "Place not found: " + exception.message)
                        }
                        Toast.makeText(
                            context,
                            "Sorry. Unable to fetch the place from google api",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

            }
        }
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {

        // The primary text is the place name and the secondary text is its region, both read
        // without style spans.
        holder.tvName.text = placeList[position].getPrimaryText(null).toString()
        holder.tvRegion.text = placeList[position].getSecondaryText(null).toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.all_item_place, parent, false)
        return ImageHolder(view)
    }

    override fun getItemCount(): Int {
        return placeList.size
    }
}
