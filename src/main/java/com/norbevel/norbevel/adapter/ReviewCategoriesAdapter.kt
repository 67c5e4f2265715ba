/*
 * Shows one row per review category, each with its name and a rating bar, and keeps every chosen
 * rating in a map keyed by category id so that recycled rows show the right value. Changing the
 * rating of any category other than "Overall" posts it at once through ApiService.addRating with
 * the stored user id and outletId, showing progressBar until the reply comes. If the reply's
 * success is not "true", that category is set back to 0 with a toast. The "Overall" rating is only
 * kept in overAllRating and overAllRAtingId for other code to read.
 */
package com.norbevel.norbevel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.ReviewCategory
import com.norbevel.norbevel.util.OutletEnum
import com.norbevel.norbevel.util.PreferenceHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import me.zhanghai.android.materialratingbar.MaterialRatingBar

class ReviewCategoriesAdapter(var reviewCats: List<ReviewCategory>,
                              var context: Context, val progressBar:FrameLayout ,val outletId:Int): RecyclerView.Adapter<ReviewCategoriesAdapter.ImageHolder>() {

    /**
     * Stays 0f until the "Overall" category's bar is changed.
     */
    var overAllRating:Float=0f
    var overAllRAtingId:String=""
    /**
     * Keyed by category id as a string; a category with no entry is shown as 0.
     */
    private val chosenRatings = HashMap<String, Float>()

    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.item_review_cat_tv_name)
        val rbRatingBar: MaterialRatingBar =itemView.findViewById(R.id.item_review_cat_rating)
    }


    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val category: ReviewCategory =reviewCats[position]
        holder.tvName.text = reviewCats[position].factor_name
        // Setting rating from code fires the listener, so the old listener is removed first;
        // otherwise a recycled holder would record, and might post, this value under the category
        // it showed before.
        holder.rbRatingBar.onRatingBarChangeListener = null
        // For example, if category 7 was rated 4.0 earlier, the bar shows 4.0 again after
        // scrolling back; a category never rated shows 0.
        holder.rbRatingBar.rating = chosenRatings[category.id.toString()] ?: 0f
        holder.rbRatingBar.onRatingBarChangeListener= RatingBar.OnRatingBarChangeListener { ratingBar, fl, fl2 ->
            // The value already kept for this category, as the reset below sets it, is not posted again.
            if(fl == chosenRatings[category.id.toString()]) return@OnRatingBarChangeListener
            // Stored before the request, so rebinding while the call is still running shows the
            // new value.
            chosenRatings[category.id.toString()]=ratingBar.rating
            if(category.factor_name!="Overall"){
            progressBar.visibility= View.VISIBLE
            ApiService.create().addRating(
                PreferenceHelper.getUserSP(context).getString(PreferenceHelper.KEY_USER_ID,"").toString(),
                outletId,category.id.toString(),ratingBar.rating.toString(),"")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    for(outlet in OutletEnum.values()){
                        progressBar.visibility=View.GONE
                        if(response.success=="true"){
                        }
                        else{
                            chosenRatings[category.id.toString()]=0f
                            ratingBar.rating=0f
                            Toast.makeText(context,"Rating already done", Toast.LENGTH_SHORT).show()

                        }
                    }
                }, { error: Throwable? ->
                    progressBar.visibility=View.GONE
                    // The map entry is not reset here, so the bar keeps showing the value that was
                    // not saved.
                    Toast.makeText(context,"Unable to update rating", Toast.LENGTH_SHORT).show()
                } )
        }else{
                // The overall rating is only kept here, not sent right away
                overAllRating=ratingBar.rating
                // Holds the id of the "Overall" category as a string, to be sent later together
                // with overAllRating.
                overAllRAtingId=category.id.toString()
            }}


    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_review_category, parent, false)
        return ImageHolder(view)
    }


    override fun getItemCount(): Int {
        return reviewCats.size
    }




}
