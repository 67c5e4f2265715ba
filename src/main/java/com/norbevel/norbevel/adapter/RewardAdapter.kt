/*
 * Feeds a list of coupons to an adapter view, showing each coupon's brand logo, brand name and
 * offer title. A coupon that AppUtil.checkIfCouponIsValid rejects for its valid_from and
 * valid_till gets a gray background. Other coupons get back the row's original background, which
 * is saved in a view tag when the row is first inflated. The inflater is fetched from context on
 * the first getView call and reused after that.
 */
package com.norbevel.norbevel.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.norbevel.norbevel.R
import com.norbevel.norbevel.model.CouponData
import com.norbevel.norbevel.util.AppUtil
import com.squareup.picasso.Picasso

class RewardAdapter(private val couponList: List<CouponData>,
                    private val context: Context): BaseAdapter(){

    private var layoutInflater: LayoutInflater?=null
    private lateinit var couponIV:ImageView
    private lateinit var couponTV:TextView
    private lateinit var companyTV:TextView
    private lateinit var couponContainer:LinearLayout

    override fun getCount(): Int {
        return couponList.size
    }

    override fun getItem(position: Int): Any? {
      return null
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView: View?=convertView
        // Fetched once and then reused for every row.
        if(layoutInflater==null){
            layoutInflater=context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }
        if(convertView==null){
            convertView=layoutInflater!!.inflate(R.layout.item_reward, null)
            val container=convertView!!.findViewById<View>(R.id.item_reward_container)
            // Saves the layout's own background under the container's id as tag key, so a reused
            // row that was grayed for an invalid coupon can get it back at the else branch below.
            container.setTag(R.id.item_reward_container, container.background)
        }
        // These fields are overwritten on each call and always point at the views of the row being
        // bound now.
        couponIV=convertView!!.findViewById(R.id.item_reward_logo);
        couponTV=convertView.findViewById(R.id.item_reward_title)
        companyTV=convertView.findViewById(R.id.item_reward_company)
        couponContainer=convertView.findViewById(R.id.item_reward_container)

        val creator=Picasso.with(context).load(couponList[position].coupon_details.brand.logo)

        // fit() waits until the ImageView is measured and resizes the image to its bounds, which
        // centerCrop needs; the placeholder shows while the logo loads.
        creator.fit().centerCrop().placeholder(R.drawable.banner_hpcl)
        creator.into(couponIV)
        companyTV.text=couponList[position].coupon_details.brand.name
        couponTV.text=couponList[position].coupon_details.offer.title

        if(!AppUtil.checkIfCouponIsValid(couponList[position].valid_from,couponList[position].valid_till)){
            couponContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.smoke_gray))
        } else {
            // Cast to a nullable Drawable because the saved tag is null if the layout had no
            // background.
            couponContainer.background=couponContainer.getTag(R.id.item_reward_container) as Drawable?
        }

        return convertView
    }

}
