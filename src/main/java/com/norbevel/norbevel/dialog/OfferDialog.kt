package com.norbevel.norbevel.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.norbevel.norbevel.R
import com.norbevel.norbevel.util.AppUtil
import kotlinx.android.synthetic.main.dialog_offer.view.*

class OfferDialog : DialogFragment() {

    lateinit var v: View
    internal var title: String? = null
    internal var code: String? = null
    internal var description: String? = null
    internal var url: String? = null
    internal var offer: String? = null
    internal var city: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_offer, container, false)

        val args = arguments

        if (args != null) {
            view.dialog_offer_tv_discount.text = args.getString("DISCOUNT")
            view.dialog_offer_tv_title.text = args.getString("TITLE")
            // DESCRIPTION is always set by newInstance, so the !! holds for dialogs built that
            // way.
            view.dialog_offer_tv_description.text = AppUtil.getFormattedText(args.getString("DESCRIPTION")!!)
            view.dialog_offer_tv_code.text = args.getString("CODE")

            url = args.getString("URL")

            // There is no empty-link check here, unlike the biker club dialog, so the button
            // always tries to open a browser.
            view.dialog_offer_btn_positive.setOnClickListener {
                val browserIntent = Intent(Intent.ACTION_VIEW)
                if (url!!.contains("http"))
                    browserIntent.data = Uri.parse(url)
                else
                    browserIntent.data = Uri.parse("http://$url")
                context!!.startActivity(browserIntent)
                dismiss()
            }

            view.dialog_offer_btn_negative.setOnClickListener {
                dismiss()
            }
        }

        return view
    }

    companion object {
        /**
         * Every parameter is non-null, so each key that onCreateView reads with !! is present.
         */
        fun newInstance(title: String, code: String, discount: String, description: String, url: String): OfferDialog {
            val frag = OfferDialog()
            val args = Bundle()
            args.putString("TITLE", title)
            args.putString("CODE", code)
            args.putString("DESCRIPTION", description)
            args.putString("DISCOUNT", discount)
            args.putString("URL", url)
            frag.arguments = args
            return frag
        }
    }

}
