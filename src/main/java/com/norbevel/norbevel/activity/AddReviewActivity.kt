/*
 * Lets the user rate an outlet's review categories, write a review and submit both, then asks the
 * server to award points for the review. onCreate reads the outlet id and type from the launching
 * intent and loads the categories into a list whose adapter collects the ratings. The submit
 * button runs validate, then addRating, and only a successful rating leads to addDelitePoints,
 * whose dialog closes the screen. Every network call shows the shared progress overlay and hides
 * it when it finishes.
 */
package com.norbevel.norbevel.activity

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.norbevel.norbevel.R
import com.norbevel.norbevel.adapter.ReviewCategoriesAdapter
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.OutletEnum
import com.norbevel.norbevel.util.PreferenceHelper

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_add_review.*

class AddReviewActivity : AppCompatActivity() {
    // Assigned only when fetchReviewCategories gets a successful response, so it can still be
    // uninitialized when submit is tapped.
    lateinit var adapter: ReviewCategoriesAdapter
    var outletId = 0
    var outletType = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_review)
        // If the intent lacks either extra, the value falls back to 0.
        outletId = intent.getIntExtra("OUTLET_ID", 0)
        outletType = intent.getIntExtra("OUTLET_TYPE", 0)
        fetchReviewCategories()
        add_review_btn_submit.setOnClickListener {
            if (validate()) {
                add_review_fl_progressbar.visibility = View.VISIBLE
                val service = ApiService.create()
                // Sends the stored user id (an empty string if none is stored), the outlet id, the
                // adapter's overall rating id, its rating value as text, and the review text. The
                // request runs on the IO scheduler and its result is handled on the main thread.
                service.addRating(
                    PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_USER_ID, "").toString(),
                    outletId,
                    adapter.overAllRAtingId,
                    adapter.overAllRating.toString(),
                    add_review_et_review.text.toString()
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        add_review_fl_progressbar.visibility = View.GONE
                        // The server reports success as the string "true". Any other value, and
                        // any request error, shows the same toast.
                        if (response.success == "true") {
                            // Points are requested only after the server has accepted the rating.
                            addDelitePoints()
                        } else {
                            Toast.makeText(this, "Rating already done for this outlet", Toast.LENGTH_SHORT).show()
                        }
                    }, { t ->
                        add_review_fl_progressbar.visibility = View.GONE
                        Toast.makeText(this, "Rating already done for this outlet", Toast.LENGTH_SHORT).show()
                    })
            }
        }

        add_review_iv_back.setOnClickListener {
            onBackPressed()
        }
    }

    private fun addDelitePoints() {
        add_review_fl_progressbar.visibility = View.VISIBLE
        val service = ApiService.create()
        // The stored user id is a string that is parsed to an Int here, with "0" used when no id
        // is stored.
        service.addDelitePoints(
            PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_USER_ID, "0")!!.toInt(),
            AppConstants.DELITE_FACTOR_REVIEW,
            outletId
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                add_review_fl_progressbar.visibility = View.GONE
                if (response.success == "true") {
                    // The dialog's Close button finishes the activity, so the screen stays open
                    // until the user dismisses it.
                    AlertDialog.Builder(this)
                        .setTitle("Yay!")
                        .setMessage("You have earned delite points. Check your delite points under Profile tab.")
                        .setPositiveButton(
                            "Close"
                        ) { _, _ -> finish() }
                        .setIcon(R.drawable.ic_gift)
                        .show()
                } else {
                    // When the server refuses, its own message is shown and the activity stays
                    // open.
                    Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                }
            }) { t ->
                add_review_fl_progressbar.visibility = View.GONE
                Toast.makeText(
                    this,
                    "You have already added review to this restaurant",
                    Toast.LENGTH_SHORT
                ).show()
            }
    }

    // Both checks always run, so an empty review field and a missing rating are reported together.
    // Returns true only when the text is non-empty and the overall rating is non-zero.
    private fun validate(): Boolean {
        var valid: Boolean = true
        if (add_review_et_review.text.length == 0) {
            add_review_et_review.error = "Please fill this field"
            valid = false
        }
        // Checking isInitialized first means an unloaded category list fails validation instead of
        // throwing when adapter is read.
        if(!::adapter.isInitialized || adapter.overAllRating == 0F){
            valid = false
            Toast.makeText(this, "Please rate all the factors", Toast.LENGTH_SHORT).show()
        }
        return valid
    }

    private fun fetchReviewCategories() {
        add_review_fl_progressbar.visibility = View.VISIBLE
        val service = ApiService.create()
        service.fetchReviewCategories(outletType)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                for (outlet in OutletEnum.values()) {
                    add_review_fl_progressbar.visibility = View.GONE
                    if (response.success == "true") {
                        // The adapter receives the category data, this activity, the progress
                        // overlay and the outlet id.
                        add_review_rv_list.layoutManager = LinearLayoutManager(this)
                        adapter =
                            ReviewCategoriesAdapter(response.data, this, add_review_fl_progressbar, outletId)
                        add_review_rv_list.adapter = adapter
                    } else {
                        Toast.makeText(this, "Unable to fetch review categories", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }, { t ->
                add_review_fl_progressbar.visibility = View.GONE
                Toast.makeText(this, "Error fetching review categories", Toast.LENGTH_SHORT).show()
            })
    }

    // Wrapping the base context with ViewPump lets its inflation interceptors act on this
    // activity's views.
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }
}
