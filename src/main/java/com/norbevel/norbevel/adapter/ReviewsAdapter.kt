/*
 * Shows a fixed list of reviews in read-only rows, each with the user's name, the review text and
 * a rating bar; nothing in a row reacts to taps.
 */
package com.norbevel.norbevel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norbevel.norbevel.R
import com.norbevel.norbevel.model.ReviewModel

class ReviewsAdapter(var reviews: List<ReviewModel>,
                              var context: Context): RecyclerView.Adapter<ReviewsAdapter.ImageHolder>() {

    /**
     * Looks up the three views once for each inflated row, so binding only sets their values.
     */
    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.item_review_tv_name)
        val tvReview: TextView =itemView.findViewById(R.id.item_review_tv_review)
        val rbRating:RatingBar=itemView.findViewById(R.id.item_review_rb_rating_bar)
    }


    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        holder.tvName.text = reviews[position].user_name
        holder.tvReview.text = reviews[position].review
        // Converted with toFloat because RatingBar.rating takes a Float.
        holder.rbRating.rating=reviews[position].rating.toFloat()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_review, parent, false)
        return ImageHolder(view)
    }


    /**
     * Follows reviews; if the list is replaced, notify must be called before the new rows are
     * drawn.
     */
    override fun getItemCount(): Int {
        return reviews.size
    }

}
