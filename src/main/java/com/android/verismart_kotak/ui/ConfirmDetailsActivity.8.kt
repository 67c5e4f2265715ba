package com.android.verismart_kotak.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.android.verismart_kotak.R
import com.android.verismart_kotak.models.ExtractedDataModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.syrazo.ApiObserver
import com.syrazo.AppConstants2
import com.syrazo.AppUtils2
import com.syrazo.ConfirmDetailsBinding
import com.syrazo.GenericAlertDialogBinding
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.text.SimpleDateFormat
import java.util.Calendar

class ConfirmDetailsActivity : AppCompatActivity(), ApiObserver {



    private lateinit var binding: ConfirmDetailsBinding
    private var extractedData: ExtractedDataModel? = null




    var dlResponseJson =""

    var cardHolderName = ""
    private var crnFromStatusCheck =""
    var crnFromKycCheck =""
    var documentType = ""
    var documentNumber = ""
    var responseMessage = ""
    var isFirstLoad = true
    var selectedIndex = -1

    private var frontImagePath = ""
    private var backImagePath = ""

    var sessionToken = ""
    var crn = ""
    var fullName = ""
    var dateOfBirth = ""
    var gender = ""
    var issueDate = ""
    var expiryDate = ""
    var address = ""
    var fatherName = ""






    /**
     * Fills up to eight label/value rows. An empty label hides its row. The text of label2 picks
     * the document-specific handling (Aadhar, PAN, DL), and label7 picks the Passport handling.
     */
    private fun populateFields(
        label1: String,
        label1Edit: String,
        label2: String,
        label2Edit: String,
        label3: String,
        label3Edit: String,
        label4: String,
        label4Edit: String,
        label5: String,
        label5Edit: String,
        label6: String,
        label6Edit: String,
        label7: String,
        label7Edit: String,
        label8: String,
        label8Edit: String
    ){



        if (label1.equals("", ignoreCase = true)) {
            binding.label1Layout.visibility = View.GONE
        } else {
            binding.label1Layout.visibility = View.GONE

            binding.label1TV.text = label1
            binding.label1ET.setText(label1Edit)
        }


        if (label2.equals("", ignoreCase = true)) {
            binding.label2Layout.visibility = View.GONE
        } else {
            binding.label2TV.text = label2
            if (label2.contains("Aadhar")) {
                // Only a value of exactly 12 characters is masked. Other lengths leave both the
                // text and the tag as they were.
                if (label2Edit.isNotEmpty() && label2Edit.length == 12) {
                    // Show only the last four digits; the full number is kept in the tag
                    binding.label2ET.setText(
                        "******** " + label2Edit.substring(
                            8,
                            label2Edit.length
                        )
                    )
                    binding.label2ET.tag = label2Edit
                    AppUtils2.log("idnumber aadhar tag", label2Edit)
                }
                // The watcher is added after the masked setText above, so the initial mask does
                // not overwrite the full number held in the tag. Any later edit replaces the tag
                // with the visible text. Clearing the field leaves the last tag in place.
                binding.label2ET.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        if (s.toString().isNotEmpty()) {
                            binding.label2ET.tag = s.toString()
                        }
                    }

                })

                binding.birthDateET.hint = AppConstants2.DOB

                // With touch focus off, a tap does not raise the keyboard. The touch listener
                // supplies the value instead.
                binding.birthDateET.isFocusableInTouchMode = false

                binding.birthDateET.setOnTouchListener { v, event ->

                    onBirthDateTouch2(this, v, event)

                }
            } else {
                binding.label2ET.setText(label2Edit)
            }
        }
        // Assigning filters replaces any filters already set on label2ET, so AllCaps is the only
        // one left.
        if (label2.contains("PAN")) {
            val capsInput: InputFilter = InputFilter.AllCaps()

            // Set the filter to the EditText
            binding.label2ET.filters = arrayOf(capsInput)
        }

        if (label2.contains("DL")){

            binding.birthDateET.hint = AppConstants2.DOB
            binding.label4ET.hint = AppConstants2.DOB
            binding.label5ET.hint = AppConstants2.DOB

            binding.birthDateET.isFocusableInTouchMode = false
            binding.birthDateET.setOnTouchListener(View.OnTouchListener { v, event ->


                onBirthDateFieldTouch(this, v, event)



            })
            binding.label4ET.isFocusableInTouchMode = false
            binding.label4ET.setOnTouchListener(View.OnTouchListener { v, event ->
                onGenderTouch(this, v, event)
            })


            binding.label5ET.isFocusableInTouchMode = false
            binding.label5ET.setOnTouchListener(View.OnTouchListener { v, event ->
                onSexTouch(this, v, event)
            })

        }

        if (label3.equals("", ignoreCase = true)) {
            binding.label3Layout.visibility = View.GONE
        } else {
            binding.label3Layout.visibility = View.VISIBLE
            binding.label3TV.text = label3
            // For PAN, the label3 value is written into birthDateET rather than a label3 edit
            // field, using the same DOB pattern as the hint and the picker.
            if (label2.contains("PAN")) {
                binding.birthDateET.setText(
                    AppUtils2.reformatDate(
                        "yyyy-MM-dd",
                        AppConstants2.DOB,
                        label3Edit
                    )
                )
            }
        }
        // setOnTouchListener keeps only the last listener. For a "Date Of Birth" label3 this one
        // replaces the birthDateET listeners set in the Aadhar and DL branches above.
        if (label3.equals("Date Of Birth")) {
             binding.birthDateET.isFocusableInTouchMode = false
            binding.birthDateET.setOnTouchListener { v, event ->
               onBirthDateTouch(this,v,event)
            }
        }

        if (label4.equals("", ignoreCase = true)) {
            binding.label4Layout.visibility = View.GONE
        } else {
            if (label2.contains("DL")) {
                binding.label4Layout.visibility = View.VISIBLE
                binding.label4TV.text = label4
                binding.label4ET.setText(
                    AppUtils2.reformatDate(
                        "yyyy-MM-dd",
                        AppConstants2.DOB,
                        label4Edit
                    )
                )
            } else {
                binding.label4Layout.visibility = View.VISIBLE
                binding.label4TV.text = label4
                binding.label4ET.setText(label4Edit)
            }
        }

        if (label5.equals("", ignoreCase = true)) {
            binding.label5Layout.visibility = View.GONE
        } else if (label2.contains("DL")) {
            binding.label5Layout.visibility = View.VISIBLE
            binding.label5TV.text = label5
            binding.label5ET.setText(
                AppUtils2.reformatDate(
                    "yyyy-MM-dd",
                    AppConstants2.DOB,
                    label5Edit
                )
            )
        } else {
            binding.label5Layout.visibility = View.VISIBLE
            binding.label5TV.text = label5
            binding.label5ET.setText(label5Edit)
        }
        if (label6.equals("", ignoreCase = true)) {
            binding.label6Layout.visibility = View.GONE
        } else {
            binding.label6Layout.visibility = View.VISIBLE
            binding.label6TV.text = label6
            binding.label6ET.setText(label6Edit)
        }
        if (label7.equals("", ignoreCase = true)) {
            binding.label7Layout.visibility = View.GONE
        } else {
            binding.label7Layout.visibility = View.VISIBLE
            binding.label7TV.text = label7
            binding.label7ET.setText(label7Edit)
        }
        if (label8.equals("", ignoreCase = true)) {
            binding.label8Layout.visibility = View.GONE
        } else {
            binding.label8Layout.visibility = View.VISIBLE
            binding.label8TV.text = label8
            binding.label8ET.setText(label8Edit)
        }
        // This runs after the DL branch, so when both match, label5ET ends up with the Passport
        // touch handler.
        if (label7.contains("Passport")) {
            binding.label5ET.hint = AppConstants2.ISSUEDATE
            binding.label6ET.hint = AppConstants2.ISSUEDATE
            binding.label8ET.hint = "Male,Female or Others"
            binding.label5ET.isFocusableInTouchMode = false
            binding.label5ET.setOnTouchListener { v, event ->
                onSexFieldTouch(this@ConfirmDetailsActivity, v, event)
            }
            binding.label6ET.isFocusableInTouchMode = false
            binding.label6ET.setOnTouchListener { v, event -> onExpiryTouch(this, v, event) }
        }
    }

    private fun onBirthDateTouch(activity: ConfirmDetailsActivity, v: View, event: MotionEvent): Boolean {
        // The picker opens only on ACTION_UP, so one tap shows one dialog. Returning true consumes
        // every touch event on the field.
        if (MotionEvent.ACTION_UP == event.action) {
            val format = AppConstants2.DOB
            showDatePicker(format,activity.binding.birthDateET)
        }
        return true
    }


    private fun showDatePicker(format: String, editText: EditText){
        // The picker opens on today's date.
        val c = Calendar.getInstance()

        val datePickerDialog = DatePickerDialog.newInstance(
            { view, year, monthOfYear, dayOfMonth ->
                onDateSet(format,editText,view, year, monthOfYear, dayOfMonth)
            },
            c[Calendar.YEAR],
            c[Calendar.MONTH],
            c[Calendar.DAY_OF_MONTH]
        )
        datePickerDialog.setOkText(this.resources.getString(R.string.ok))
        datePickerDialog.setCancelText(this.resources.getString(R.string.cancel))

        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2)

        datePickerDialog.show(supportFragmentManager, "DatePickerDialog")

    }
    /**
     * monthOfYear is zero-based, the same as Calendar.MONTH, so it is stored unchanged. For
     * example, with a pattern such as dd-MM-yyyy, year 1990, month 0 and day 5 give "05-01-1990".
     * SimpleDateFormat uses the device's default locale.
     */
    private fun onDateSet(format: String, editText: EditText, view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val c = Calendar.getInstance()
        c[Calendar.YEAR] = year
        c[Calendar.MONTH] = monthOfYear
        c[Calendar.DAY_OF_MONTH] = dayOfMonth
        val simpleDateFormat = SimpleDateFormat(format)
        val date = simpleDateFormat.format(c.time)
        editText.setText(date)
    }

    private fun showCustomDialog(
        title: String?, description: String?, positiveButtonText: String?,
        negativeButtonText: String?, isCancellable: Boolean
    ) {
        val genericAlertDialogBinding = GenericAlertDialogBinding.inflate(
            layoutInflater
        )
        // The dialog is created before the button listeners are set, so those listeners can
        // capture it and dismiss it.
        val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(this).setView(
            genericAlertDialogBinding.root
        )
        val dialog = builder.create()

        //set icon
        genericAlertDialogBinding.imageView.setImageDrawable(getDrawable(R.drawable.ic_profile))

        //Check if title is to be shown or not
        if (title == null) {
            // A null argument hides its element. An empty string still shows it.
            genericAlertDialogBinding.tvTitle.visibility = View.GONE
        } else {
            genericAlertDialogBinding.tvTitle.text = title
            genericAlertDialogBinding.tvTitle.visibility = View.VISIBLE
        }

        //Check if description is to be shown or not
        if (description == null) {
            genericAlertDialogBinding.tvDescription.visibility = View.GONE
        } else {
            genericAlertDialogBinding.tvDescription.text = description
            genericAlertDialogBinding.tvDescription.visibility = View.VISIBLE
        }

        //Check if positive button is to be shown or not
        if (positiveButtonText == null) {
            genericAlertDialogBinding.btnPositive.visibility = View.GONE
        } else {
            genericAlertDialogBinding.btnPositive.text = positiveButtonText
            genericAlertDialogBinding.btnPositive.visibility = View.VISIBLE
            genericAlertDialogBinding.btnPositive.setOnClickListener { view ->
                dismissDialog(
                    dialog,
                    view
                )
            }
        }

        //Check if negative button is to be shown or not
        if (negativeButtonText == null) {
            genericAlertDialogBinding.btnNegative.visibility = View.GONE
        } else {
            genericAlertDialogBinding.btnNegative.text = negativeButtonText
            genericAlertDialogBinding.btnNegative.visibility = View.VISIBLE
            genericAlertDialogBinding.btnNegative.setOnClickListener { view ->
                dismissNegativeOnClick(
                    dialog,
                    view
                )
            }
        }

        //Set background transparent
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // isCancellable controls only the back button. A touch outside never dismisses the dialog.
        dialog.setCancelable(isCancellable)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    private fun dismissDialog(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }





}
