/*
 * Collects a customer name, an agent name, a 10-character phone number and two drawn signatures,
 * then submits them in two chained requests. On submit, the stored agent id is validated first,
 * and the returned kotak_agent_entity_id is passed to a second request built on
 * AppConstants.KOTAK_BASE_URL. That second request sends a KotakMitcBody, and its response data is
 * handed to PdfProcessor. Signatures are drawn in a full-screen popup and kept in the two bitmap
 * fields, which submitData reads with !!. Both requests share one CompositeDisposable and toggle
 * flProgressbar.
 */
package com.norbevel.norbevel.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.github.gcacace.signaturepad.views.SignaturePad
import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityKokakMitcBinding
import com.norbevel.norbevel.model.KotakMitcBody
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PdfProcessor
import com.norbevel.norbevel.util.PreferenceHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date

class KokakMitcActivity : AppCompatActivity() {

    private lateinit var binding: ActivityKokakMitcBinding
    /**
     * Filled only by the signature popup's submit button and null until then. A null value blocks
     * submission.
     */
    var customerSignBitmap: Bitmap? = null
    var agentSignBitmap: Bitmap? = null
    /**
     * Both network subscriptions are added here.
     */
    var disposable= CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityKokakMitcBinding.inflate(layoutInflater)

        setContentView(binding.root)

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.ivCustomerSignature.setOnClickListener {
            showSignaturePad("CUSTOMER")
        }

        binding.ivAgentSignature.setOnClickListener {
            showSignaturePad("AGENT")
        }

        binding.btnSubmit.setOnClickListener {


            // Submission needs both names non-empty, both signatures captured and the phone field
            // exactly 10 characters long. For example, a 9-character number falls through to the
            // snackbar.
            if(binding.etCustomerName.text.isNotEmpty() && binding.etAgentName.text.isNotEmpty() &&
                customerSignBitmap!=null &&
                agentSignBitmap!=null &&
                binding.etPhoneNumber.text.length==10){

                validateAgentId()

            }else{

                AppUtil.showSnackbar(binding.clParent,"Please fill all the fields")

            }

        }
    }







    /**
     * Validates the agent with the API and passes the fetched kotak agent entity id
     * on to submitData
     * **/

    private fun  validateAgentId(){

        binding.flProgressbar.visibility=View.VISIBLE

        val apiService=ApiService.Factory.create()

        disposable.add(
            apiService.validateAgentId(
               PreferenceHelper.getAgentId(this),"12")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response ->

                        binding.flProgressbar.visibility=View.GONE

                        // Success is a string comparison against "true". Any other value shows the
                        // server's message instead.
                        if(response.success=="true"){

                            val kokakAgentEntityId=response.data.agent_details.kotak_agent_entity_id

                            // The progress bar was just hidden and is shown again by submitData.
                            // The !! requires the returned id to be non-null.
                            submitData(kokakAgentEntityId!!)


                        }else{

                            Toast.makeText(this,response.message,Toast.LENGTH_SHORT).show()
                        }

                    },
                    { error ->

                        Toast.makeText(this,"Error validating Agent ID",Toast.LENGTH_SHORT).show()
                        binding.flProgressbar.visibility=View.GONE
                        error.printStackTrace()
                    }
                )
        )
    }

   private fun submitData(kotakAgentEntityId:String){
        // Produces day-month-year with two-digit day and month and a four-digit year, using the
        // device's default locale and time zone.
        val dateFormat = SimpleDateFormat("dd-MM-yyyy")
        val currentDate = Date()
        val date = dateFormat.format(currentDate)

        binding.flProgressbar.visibility=View.VISIBLE

        // Uses a separate service built on the Kotak base URL, unlike the default factory used in
        // validateAgentId.
        val apiService=ApiService.Factory.createApiService(AppConstants.KOTAK_BASE_URL)
        disposable.add(
            apiService.kotakMitc(

                KotakMitcBody(
                    kotakAgentEntityId,
                    binding.etAgentName.text.toString(),
                    encodeImage(agentSignBitmap!!),
                    binding.etPhoneNumber.text.toString(),
                    binding.etCustomerName.text.toString(),
                    encodeImage(customerSignBitmap!!),
                    date.toString()
                )

            ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response ->

                        binding.flProgressbar.visibility=View.GONE

                       // The PDF shown comes from the response's data field.
                       PdfProcessor(this).showPdf(response.data)
                    },
                    { error ->
                        binding.flProgressbar.visibility=View.GONE
                        // Error messages are produced by AppUtil.errorParser rather than a fixed
                        // toast.
                        AppUtil.errorParser(error,this)
                    }
                )
        )
    }

    /**
     * Returns the bitmap as lossless PNG bytes in Base64. NO_WRAP gives a single string without
     * line breaks, which is embedded in the request body.
     */
    fun encodeImage(bm: Bitmap): String {
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val b = baos.toByteArray()
        val baos1 = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos1)
        val bytes: ByteArray = baos1.toByteArray()
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    /**
     * The argument picks which field and preview receive the drawing. Any value other than
     * "CUSTOMER" or "AGENT" just closes the popup.
     */
    private fun showSignaturePad(string: String) {

        val view = getPopupView(R.layout.pop_signature_pad)
        val popUpWindow = getPopupWindow(view)

        val signaturePad = view.findViewById<SignaturePad>(R.id.signature_pad)

        view.findViewById<Button>(R.id.btn_submit).setOnClickListener {

            popUpWindow.dismiss()

            if (string == "CUSTOMER") {
                // Pressing the popup's submit stores whatever is on the pad, so a blank pad still
                // yields a non-null bitmap that passes the submit check.
                customerSignBitmap = signaturePad.signatureBitmap
                binding.ivCustomerSignature.setImageBitmap(signaturePad.signatureBitmap)
            } else if (string == "AGENT") {
                agentSignBitmap = signaturePad.signatureBitmap
                binding.ivAgentSignature.setImageBitmap(signaturePad.signatureBitmap)
            }
        }

        // Posting defers showing the popup until clParent has been attached, because a popup needs
        // its parent's window.
        binding.clParent.post {
            popUpWindow.showAtLocation(binding.clParent, Gravity.CENTER,10 ,10)

        }

    }

    fun getPopupView(layout: Int): View {

        val inflater =
            getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Inflated with a null root, so the PopupWindow alone decides the view's size.
        return inflater.inflate(layout, null)
    }

    fun getPopupWindow(view:View):PopupWindow{

        // Fills the screen and is focusable, so it takes keyboard and back-key input while open.
        val popUpWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        popUpWindow.animationStyle=R.style.popup_window_animation
        return popUpWindow
    }

}
