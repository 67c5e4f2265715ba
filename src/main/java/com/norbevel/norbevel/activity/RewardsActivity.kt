/*
 * Shows the signed-in user's coupons in a grid and opens a full-screen popup with a coupon's
 * details when a valid one is tapped. getRewards fetches the list for the user id stored in
 * preferences, binds a RewardAdapter and installs a click listener that checks the coupon's
 * validity window before calling showCoupon. showCoupon fills the popup from CouponData and wires
 * copy-to-clipboard and a redemption link. openUrl launches that link in a Custom Tab, preferring
 * Chrome when it can handle the link. Subscriptions are collected in one CompositeDisposable.
 */
package com.norbevel.norbevel.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import com.norbevel.norbevel.R
import com.norbevel.norbevel.adapter.RewardAdapter
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityRewardsBinding
import com.norbevel.norbevel.model.CouponData
import com.norbevel.norbevel.model.GetAllRewardsResponse
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper
import com.squareup.picasso.Picasso
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class RewardsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityRewardsBinding
    /**
     * Holds the rewards subscription that getRewards adds.
     */
    val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRewardsBinding.inflate(layoutInflater)
        setContentView(binding.root)


        getRewards()

    }

    private fun getRewards() {

        binding.flProgressbar.visibility = View.VISIBLE

        val apiService = ApiService.create()

        // The user id comes from the user preferences, the request runs on the io scheduler, and
        // its callbacks run on the main thread.
        disposable.add(apiService.getAllCoupons(PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_USER_ID, "")!!)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { t: GetAllRewardsResponse ->

                            binding.flProgressbar.visibility = View.GONE
                            if (t.success.equals("true")) {
                                val adapter = RewardAdapter(t.data, this)
                                binding.gvCoupons.adapter = adapter
                                // position indexes straight into t.data, the same list given to
                                // the adapter, so grid positions and list order must match.
                                binding.gvCoupons.setOnItemClickListener { parent, view, position, id ->
                                    if (AppUtil.checkIfCouponIsValid(t.data[position].valid_from, t.data[position].valid_till)) {
                                        // The popup opens only when AppUtil.checkIfCouponIsValid
                                        // accepts the coupon's valid_from and valid_till, and
                                        // otherwise the tap does nothing.
                                        showCoupon(t.data[position])
                                    }
                                }
                            } else {
                                // When success is anything other than "true", the server's own
                                // message is shown.
                                Toast.makeText(applicationContext, t.message, Toast.LENGTH_SHORT).show()
                            }

                        },
                        {
                            binding.flProgressbar.visibility = View.GONE
                            Toast.makeText(applicationContext, "Unable to fetch coupons", Toast.LENGTH_SHORT).show()

                        }))
    }


    private fun showCoupon(data: CouponData?) {


        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.pop_reward, null)

        // The last argument makes the popup focusable so it receives input, and MATCH_PARENT on
        // both axes makes it fill the window.
        val popupWindow = PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true)

        popupWindow.animationStyle = R.style.popup_window_animation


        // Details are filled only for a non-null coupon with at least one code, and only the first
        // code, coupon_codes[0], is shown. Otherwise the code view is hidden and a consolation
        // title is set instead.
        if (data != null && !data.coupon_codes.isEmpty()) {

            //image
            Picasso.with(this)
                    .load(data.coupon_details.brand.logo)
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.banner_hpcl)
                    .into(view.findViewById(R.id.pop_reward_logo) as ImageView)


            //title
            view.findViewById<TextView>(R.id.pop_reward_title).text = data.coupon_details.offer.title


            //description
            view.findViewById<TextView>(R.id.pop_reward_description).text = data.coupon_details.offer.description

            //Coupon code
            view.findViewById<TextView>(R.id.pop_reward_code).text = data.coupon_codes[0].code

            //Company
            view.findViewById<TextView>(R.id.pop_reward_company).text = data.coupon_details.brand.name

            //copy code
            view.findViewById<TextView>(R.id.pop_reward_code).setOnClickListener {

                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // This copies the text currently in the code view, which is coupon_codes[0].code
                // as set above.
                val clip = ClipData.newPlainText("label", view.findViewById<TextView>(R.id.pop_reward_code).text)
                clipboard.setPrimaryClip(clip)

                Toast.makeText(this, "Code copied to clipboard!", Toast.LENGTH_SHORT).show()
            }


            //Validity
            view.findViewById<TextView>(R.id.pop_reward_validity).text = "Valid from " + AppUtil.getFormattedCouponDate(data.valid_from) + " to " + AppUtil.getFormattedCouponDate(data.valid_till)

            //steps
            var steps = ""
            data.coupon_details.offer.redemption_steps.steps.forEach {
                // Each step is prefixed with a newline, so steps ["A", "B"] build "\nA\nB".
                steps = steps + "\n" + it.toString()
            }

            // With that example the text reads "Redemption steps", then a blank line, then " Visit
            // " plus the link, then a line holding only a space, and then A and B on their own
            // lines.
            view.findViewById<TextView>(R.id.pop_steps).text = "Redemption steps\n" + "\n Visit ${data.coupon_details.offer.redemption_link}" +
                    "\n ${steps}"

            view.findViewById<TextView>(R.id.pop_steps).setOnClickListener {
                openUrl(data.coupon_details.offer.redemption_link)

            }


        } else {
            view.findViewById<TextView>(R.id.pop_reward_code).visibility = View.GONE
            view.findViewById<TextView>(R.id.pop_reward_title).text = "Better luck next time"


        }


        //close
        view.findViewById<Button>(R.id.pop_reward_close)
                .setOnClickListener {
                    popupWindow.dismiss()
                }

        // Posting defers showAtLocation until the parent view has run its queued work, since
        // showing a popup needs the anchor's window to be attached. The 10, 10 values are offsets
        // from the centre.
        binding.clParent.post(Runnable {
            popupWindow.showAtLocation(binding.clParent, Gravity.CENTER, 10, 10)

        })

    }

    private fun checkIfCouponIsValid() {

    }


    private fun openUrl(navLink: String){

        val builder = CustomTabsIntent.Builder()
                builder.setToolbarColor(Color.parseColor("#000000"))
        builder.addDefaultShareMenuItem()
        builder.setShowTitle(true)
        val customTabsIntent = builder.build()



        // NEW_TASK starts the browser activity in a new task.
        customTabsIntent.intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
        customTabsIntent.intent.data=Uri.parse(navLink)

        // This lists every activity that can open the URL, so the package is pinned to Chrome only
        // when Chrome is among them. Otherwise the system picks the handler.
        val resolveInfos = packageManager.queryIntentActivities(customTabsIntent.intent, PackageManager.MATCH_DEFAULT_ONLY)

        // Open the link in Chrome when Chrome can handle it
        resolveInfos.forEach {
            if (TextUtils.equals(it.activityInfo.packageName,"com.android.chrome")) {
                customTabsIntent.intent.setPackage("com.android.chrome")
            }
        }

        // The data set above is read back, and the tab is launched only when it is non-null.
        val uri = customTabsIntent.intent.getData()
        if (uri != null) {
            customTabsIntent.launchUrl(this, uri);
        }
    }


}
