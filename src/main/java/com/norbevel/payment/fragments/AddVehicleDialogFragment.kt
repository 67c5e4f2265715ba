/*
 * Builds the dialog in code from the billers JSON, whose list order matches the spinner positions.
 * Save checks the entered number against the chosen biller's first input parameter, then saves it
 * in a coroutine. Success marks the previous screen for refresh and closes the dialog. Failure
 * leaves the dialog open with a toast.
 */
package com.norbevel.payment.fragments

import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.norbevel.payment.BillerInfo
import com.norbevel.payment.UserSaveReqData
import com.norbevel.payment.extensions.ApiResponse
import com.norbevel.payment.extensions.apiCall
import com.norbevel.payment.extensions.paymentApi
import com.norbevel.payment.extensions.showToast
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import java.util.UUID

/**
 * Saves a vehicle for a biller of the category (createUserSave). On success it sets "refresh" in
 * the previous entry's saved state, so PostpaidRechargeFragment reloads its saved vehicles.
 */
class AddVehicleDialogFragment : DialogFragment() {

    private val args: AddVehicleDialogFragmentArgs by navArgs()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Malformed billers JSON throws here, before any dialog exists.
        val billers = Json.decodeFromString<List<BillerInfo>>(args.billers)
        val spinner = Spinner(requireContext()).apply {
            adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, billers.map { it.name })
        }
        val vehicleNumber = EditText(requireContext()).apply {
            hint = "Vehicle Number"
            filters = arrayOf(InputFilter.AllCaps())
        }
        val content = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // These paddings are raw pixels, not dp.
            setPadding(48, 24, 48, 0)
            addView(spinner)
            addView(vehicleNumber)
        }
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle("Add vehicle")
            .setView(content)
            .setPositiveButton("Save", null)
            .setNegativeButton("Cancel", null)
            .create()
        // The positive button exists only once the dialog is shown, and replacing its listener
        // here stops the automatic dismiss, so an invalid entry keeps the dialog open with its
        // error.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                // With no billers the position is -1, getOrNull yields null and the tap does
                // nothing.
                val biller = billers.getOrNull(spinner.selectedItemPosition) ?: return@setOnClickListener
                // The first input parameter of the biller names the saved value (e.g. "Vehicle Number").
                val param = biller.inputParams.paramInfo.firstOrNull() ?: return@setOnClickListener
                val value = vehicleNumber.text.toString().trim()
                // A null regEx accepts any non-blank value; otherwise the whole value must match,
                // e.g. "[A-Z]{2}\d{4}" takes "KA1234" but rejects "KA12".
                if (value.isBlank() || param.regEx?.let { !Regex(it).matches(value) } == true) {
                    vehicleNumber.error = "invalid ${param.paramName}"
                    return@setOnClickListener
                }
                lifecycleScope.launch {
                    val response = apiCall {
                        paymentApi.createUserSave(data = UserSaveReqData(args.category, biller.id, args.userId, param.paramName, value))
                    }
                    if (response is ApiResponse.Success) {
                        // A fresh UUID makes each save's value differ from the last, and it is set
                        // before dismiss so the previous screen finds it on return.
                        findNavController().previousBackStackEntry?.savedStateHandle?.set("refresh", UUID.randomUUID().toString())
                        dismiss()
                    } else {
                        showToast("Failed to save $value")
                    }
                }
            }
        }
        return dialog
    }
}
