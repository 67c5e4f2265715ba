/*
 * Shows routes in a grid that can be searched. filteredList holds the rows on screen and starts
 * out as the full routeList. The filter keeps the routes whose from or to name contains the query,
 * ignoring case; an empty query brings back the whole list. publishResults swaps in the new list
 * and redraws. Tapping a row starts MapRouteActivity with the coordinates and names of the route
 * at that position in filteredList. The theme line is shown only when type is "STATE".
 */
package com.norbevel.norbevel.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.model.LatLng
import com.norbevel.norbevel.R
import com.norbevel.norbevel.activity.MapRouteActivity
import com.norbevel.norbevel.model.RouteModel
import com.squareup.picasso.Picasso

import java.util.Locale

class RouteListAdapter(var routeList: ArrayList<RouteModel>,
                       var context: Context,
                       var type:String):
    RecyclerView.Adapter<RouteListAdapter.ImageHolder>(), Filterable {




    /**
     * At first this is the same object as routeList; filtering later sets it to routeList again or
     * to a new list.
     */
    var filteredList:List<RouteModel> = routeList
    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.home_tv_name)
        val ivImage: ImageView =itemView.findViewById(R.id.home_iv_route)
        val tvTheme:TextView=itemView.findViewById(R.id.home_tv_theme)
        init {
            // Set once for each holder; adapterPosition is read at tap time, so the tap uses the
            // route bound to the row now, even after filtering.
            itemView.setOnClickListener {
                val intent=Intent( context, MapRouteActivity::class.java)
                intent.putExtra("FROM_LATLNG",
                    LatLng(filteredList[adapterPosition].fromlat,filteredList[adapterPosition].fromlng ))
                intent.putExtra("TO_LATLNG",
                    LatLng(filteredList[adapterPosition].tolat,filteredList[adapterPosition].tolng ))
                intent.putExtra("FROM_NAME", filteredList[adapterPosition].from)
                intent.putExtra("TO_NAME", filteredList[adapterPosition].to)
                // Needed because context may not be an Activity; starting an activity from any
                // other context without this flag throws.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        }

    }


    override fun onBindViewHolder(holder: ImageHolder, position: Int) {

        // The first photo is used only if the list is not empty and its path is not null;
        // otherwise the app icon is shown.
        if(filteredList[position].photos.size >0 && filteredList[position].photos[0].path != null) {

            Picasso.with(context).load(filteredList[position].photos[0].path).into(holder.ivImage)
        } else {
            Picasso.with(context).load(R.drawable.ic_app_icon).into(holder.ivImage)
        }
        // For example, from "X" and to "Y" show as "X-Y".
        holder.tvName.text = filteredList[position].from+"-"+filteredList[position].to
        if(type=="STATE"){
            // For other types, the theme view keeps the visibility the layout gives it.
            holder.tvTheme.text=filteredList[position].theme
            holder.tvTheme.visibility=View.VISIBLE
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val view:View = LayoutInflater.from(parent.context).inflate(R.layout.home_item_route_grid, parent, false)
        return ImageHolder(view)
    }


    override fun getItemCount(): Int {
        return filteredList.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString: String = charSequence.toString()
                // An empty query returns routeList itself, so every route shows again.
                val result: List<RouteModel> = if (charString.length == 0) {
                    routeList
                } else {
                    val filteredList1: ArrayList<RouteModel> = ArrayList<RouteModel>()
                    for (row in routeList) {

                        // For example, the query "MAN" becomes "man" and keeps a route whose to is
                        // "Manali", whatever its from is.
                        if (row.from.toLowerCase(Locale.getDefault()).contains(charString.toLowerCase(Locale.getDefault())) || row.to.toLowerCase(
                                Locale.getDefault()
                            ).contains(charString.toLowerCase(Locale.getDefault()))) {
                            filteredList1.add(row)
                        }
                    }
                    filteredList1
                }
                val filterResults: FilterResults = FilterResults()
                // Filter runs performFiltering on a worker thread. The list is assigned in
                // publishResults on the main thread.
                filterResults.values = result
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // The cast holds because both branches give an ArrayList: routeList is declared as
                // one and filteredList1 is built as one.
                filteredList = filterResults.values as ArrayList<RouteModel>
                // Every row is redrawn, since no change ranges are worked out.
                notifyDataSetChanged()
            }
        }
    }

}
