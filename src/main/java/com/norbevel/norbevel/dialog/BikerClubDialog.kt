package com.norbevel.norbevel.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.norbevel.norbevel.R
import kotlinx.android.synthetic.main.dialog_biker_club.view.*

class BikerClubDialog : DialogFragment() {

    lateinit var v: View
    internal var title: String? = null
    internal var code: String? = null
    internal var description: String? = null
    // Set in onCreateView and read again when the positive button is clicked.
    internal var url: String? = null
    internal var offer: String? = null
    internal var city: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_biker_club, container, false)

        val args = arguments

        if (args != null) {
            view.biker_dialog_tv_header.text = args.getString("NAME")
            view.biker_dialog_tv_title.text = args.getString("TITLE")
            view.biker_dialog_tv_code.text = args.getString("CODE")
            view.biker_dialog_tv_description.text = args.getString("DESCRIPTION")
            url = args.getString("URL")
            offer = args.getString("OFFER")
            city = args.getString("CITY")

            // Without a usable link the positive button only closes the dialog
            if (url == null || url.equals("null", ignoreCase = true) || url!!.isEmpty()) {
                // Reached for null, empty, or the text "null" in any letter case, such as "NULL".
                // Relabelling the button makes it read as a plain close.
                view.biker_dialog_btn_positive.text = "ok"
                view.biker_dialog_btn_positive.setOnClickListener {
                    dismiss()
                }
            } else {
                view.biker_dialog_btn_positive.setOnClickListener {
                    val map = HashMap<String, String>()
                    map["PAGE OF"] = args.getString("NAME")!!

                    val browserIntent = Intent(Intent.ACTION_VIEW)
                    if (url!!.contains("http"))
                        browserIntent.data = Uri.parse(url)
                    else
                        browserIntent.data = Uri.parse("http://${url!!}")
                    // context!! throws if the fragment is no longer attached when the click
                    // arrives.
                    context!!.startActivity(browserIntent)
                    dismiss()
                }
            }

            view.biker_dialog_btn_negative.setOnClickListener {
                dismiss()
            }

            // If the check fails, the row keeps the visibility the layout gives it.
            if (city != null && !city.equals("null", ignoreCase = true) && city!!.isNotEmpty()) {
                view.biker_dialog_tv_city.visibility = View.VISIBLE
                view.biker_dialog_tv_city.text = city
            }

            // Same filter as city: null, empty or "null" leaves the offer row as the layout sets
            // it.
            if (offer != null && !offer.equals("null", ignoreCase = true) && offer!!.isNotEmpty()) {
                view.biker_dialog_tv_offer.visibility = View.VISIBLE
                view.biker_dialog_tv_offer.text = offer
            }

        }

        return view
    }

    companion object {
        /**
         * Each key written here is read back in onCreateView. Offer and city may be null, and the
         * visibility checks there then skip their rows. Arguments are kept by the fragment
         * framework, so the dialog can rebuild its contents after recreation.
         */
        fun newInstance(action: String, title: String, code: String, name: String, description: String, url: String, offer: String?, city: String?): BikerClubDialog {
            val frag = BikerClubDialog()
            val args = Bundle()
            args.putString("TITLE", title)
            args.putString("ACTION", action)
            args.putString("NAME", name)
            args.putString("CODE", code)
            args.putString("DESCRIPTION", description)
            args.putString("URL", url)
            args.putString("OFFER", offer)
            args.putString("CITY", city)
            frag.arguments = args
            return frag
        }
    }
}
