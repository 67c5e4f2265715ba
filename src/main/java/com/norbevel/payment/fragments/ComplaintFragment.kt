/*
 * Drives a screen that either registers a complaint against a transaction or tracks an existing
 * complaint, with a radio group switching between the two panels. Text watchers and spinner
 * listeners copy user input into ComplaintFragmentViewModel. The proceed and view buttons check
 * those fields and then call submitComplaint or trackComplaint. Two LiveData observers turn the
 * ApiResponse states into a progress bar, toasts, dialogs and result labels. The mobile number
 * comes from the navigation arguments and is locked, and the view model holds the tracking flag,
 * so the chosen panel outlives a recreated view.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.norbevel.payment.R
import com.norbevel.payment.TransactionComplainResHeader
import com.norbevel.payment.TxnComplaintTrackResHeader
import com.norbevel.payment.activities.MainActivity
import com.norbevel.payment.databinding.FragmentComplaintBinding
import com.norbevel.payment.extensions.ApiResponse
import com.norbevel.payment.extensions.beGone
import com.norbevel.payment.extensions.beGoneIf
import com.norbevel.payment.extensions.beVisibleIf
import com.norbevel.payment.extensions.hideKeyboard
import com.norbevel.payment.extensions.hideProgressBar
import com.norbevel.payment.extensions.makeParamMandatory
import com.norbevel.payment.extensions.showProgressBar
import com.norbevel.payment.extensions.showToast
import com.norbevel.payment.viewmodels.ComplaintFragmentViewModel

class ComplaintFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding is held only while the view
     * exists.
     */
    private var _binding: FragmentComplaintBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so every use must sit inside the
     * view lifecycle.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment, so the entered fields and the tracking flag outlive a recreated
     * view.
     */
    private val viewModel: ComplaintFragmentViewModel by viewModels()

    private val args: ComplaintFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment never receives onCreateOptionsMenu, and the
        // track-transaction menu item would not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentComplaintBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before any listener is attached, so the visible panel and toolbar title match the
        // view model's flag, including a flag kept from an earlier view.
        updateComplaintState()
        // Each label is rebuilt from its inflated text through makeParamMandatory every time the
        // view is created.
        binding.txtComplaintType.text =
            binding.txtComplaintType.text.toString().makeParamMandatory()
        binding.txtComplaintID.text = binding.txtComplaintID.text.toString().makeParamMandatory()
        binding.txtTxnRefId.text = binding.txtTxnRefId.text.toString().makeParamMandatory()
        binding.txtDescription.text = binding.txtDescription.text.toString().makeParamMandatory()
        binding.txtComplainReason.text =
            binding.txtComplainReason.text.toString().makeParamMandatory()

        binding.etComplaintReason.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The typed reason, trimmed, is what the proceed button checks for blankness; a
                // null Editable is stored as an empty string.
                viewModel.complaintDesc = s?.toString()?.trim() ?: ""
            }
        })

        binding.customMobileDetailLayout.etMobileNumber.apply {
            // The number comes from the navigation arguments, and the field and the OTP button are
            // then disabled, so the user cannot change either here.
            setText(args.mobile)
            isEnabled = false
        }
        binding.customMobileDetailLayout.btnGenerateOtp.isEnabled = false

        // Seeded directly because setText on the next lines runs before the watcher below is
        // attached, so that watcher never sees this first value.
        viewModel.mobile = args.mobile

        binding.customMobileDetailLayout.etMobileNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.mobile = s?.toString()?.trim() ?: ""
            }
        })

        binding.etComplaintId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.complaintId = s?.toString()?.trim() ?: ""
            }
        })

        binding.etTxnRefId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.txnRefId = s?.toString()?.trim() ?: ""
            }

        })

        binding.customMobileDetailLayout.btnGenerateOtp.setOnClickListener {
            // Disabled at once so a double tap cannot open two dialogs; each exit path turns it
            // back on.
            it.isEnabled = false
            // Only the length is checked: a 9- or 11-character value shows the error dialog, and
            // the button comes back only when Ok is pressed.
            if (viewModel.mobile.length != 10) {
                val builder = AlertDialog.Builder(requireContext())
                builder.setMessage("Please enter valid mobile number")
                builder.setPositiveButton("Ok") { _, _ ->
                    it.isEnabled = true
                }
                builder.setCancelable(false)
                builder.create().show()
                return@setOnClickListener
            }

            hideKeyboard()
            it.isEnabled = false

            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(
                "OTP has been sent to your mobile" + " " + viewModel.mobile
            )
            builder.setPositiveButton("Ok", null)

            builder.setCancelable(false)
            builder.create().show()

            // Re-enabled straight after show(), because the dialog does not block, so the button
            // is usable again while the dialog is still open.
            it.isEnabled = true

        }

        binding.rgComplaint.setOnCheckedChangeListener { _, checkedId ->
            viewModel.isInComplaintTrackingState = (checkedId == binding.radioTracking.id)
            updateComplaintState()
        }

        // A single complaint type is offered, so the type spinner always shows that one entry.
        val complaintTypes = listOf("Transaction Based")
        val complaintAdapter: ComplaintTypeAdapter =
            ComplaintTypeAdapter(complaintTypes, requireContext())

        complaintAdapter.setDropDownViewResource(R.layout.spinner_dropdown_radio)
        binding.spinnerSp.adapter = complaintAdapter

        val complaintDescriptions = listOf<String>(
            "Select Complaint Descriptions",
            "Transaction Successful, account not updated",
            "Amount deducted, biller account credited but transaction ID not received",
            "Amount deducted, biller account not credited & transaction ID not received",
            "Amount deducted multiple times",
            "Double payment updated",
            "Erroneously paid in wrong account",
            "Others, provide details in description"
        )

        val complaintDescAdapter =
            ComplaintDescriptionAdapter(complaintDescriptions, requireContext())
        complaintDescAdapter.setDropDownViewResource(R.layout.spinner_dialog_dropdown)

        binding.spinnerDescription.adapter = complaintDescAdapter
        binding.spinnerDescription.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                // Position 0 is the placeholder and maps to an empty disposition; for example,
                // position 4 stores "Amount deducted multiple times".
                viewModel.complaintDisposition = complaintDescriptions[position].takeIf {
                    it != "Select Complaint Descriptions"
                } ?: ""
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        }

        binding.btnProceed.setOnClickListener {
            // Moving focus to the parent first clears focus from any field that still has it.
            binding.clComplaintRegParent.requestFocus() //to clear any previous focus if present
            it.isEnabled = false
            // Each failed check re-enables the button before returning; on success it stays
            // disabled until the submit observer handles a result.
            if (viewModel.txnRefId.isBlank()) {
                it.isEnabled = true
                createAlertDialog("Enter a valid Txn Ref ID").show()
                return@setOnClickListener
            }

            // complaintDesc is filled from the reason text field's watcher, not from the
            // description spinner.
            if (viewModel.complaintDesc.isBlank()) {
                it.isEnabled = true
                createAlertDialog("Please select a complaint description").show()
                return@setOnClickListener
            }

            hideKeyboard()

            // The user id comes from the navigation arguments, not from any field on this screen.
            viewModel.submitComplaint(args.userId)
        }


        // Observed with viewLifecycleOwner, so results stop arriving once the view is destroyed
        // and never reach a cleared binding.
        viewModel.complaintSubmitStatus.observe(viewLifecycleOwner) {
            when(it) {
                is ApiResponse.Failure.Exception -> {
                    showToast("Something went wrong! Please try again later")
                    binding.btnProceed.isEnabled = true
                    hideProgressBar()
                }
                is ApiResponse.Failure.HTTPException -> {
                    showToast("failed to submit complaint" )
                    binding.btnProceed.isEnabled = true
                    hideProgressBar()
                }
                // Loading shows only the progress bar; the proceed button stays disabled from the
                // click until a success or failure arrives.
                ApiResponse.Loading -> {
                    showProgressBar()
                }
                is ApiResponse.Success -> {

                    //successfully complaint registered
                    //display complaint id
                    val alertBuilder = AlertDialog.Builder(requireContext())
                    // Reads txnRefId from the view model when the result arrives, so it shows
                    // whatever the field holds at that moment.
                    alertBuilder.setMessage("Your Complaint has been registered successfully for Txn Ref ID ${viewModel.txnRefId}. Your Complaint ID is ${it.data.complaintId}. You can track status of your complaint using your complaint ID")
                    alertBuilder.setPositiveButton("Ok", null)
                    alertBuilder.setCancelable(false)

                    alertBuilder.create().show()

                    binding.btnProceed.isEnabled = true
                    hideProgressBar()
                }
            }
        }

        binding.btnView.setOnClickListener {
            binding.clComplaintTrackParent.requestFocus()
            // The assigned rows are hidden before each lookup so an earlier result does not stay
            // visible while the new one loads.
            binding.txtComplaintAssignedValue.beGone()
            binding.txtComplaintAssignedKey.beGone()

            // A blank id shows a dialog and skips the request; this button is never disabled in
            // this handler.
            if(viewModel.complaintId.isBlank()) {
                createAlertDialog("Enter a valid complaint ID").show()
                return@setOnClickListener
            }
            hideKeyboard()

            // Passes the stored id explicitly, even though the view model holds the same value.
            viewModel.trackComplaint(viewModel.complaintId)
        }

        viewModel.complaintTrackLiveData.observe(viewLifecycleOwner) {
            when(it) {
                is ApiResponse.Failure.Exception -> {
                    showToast("Something went wrong! Please try again later")
                    binding.btnView.isEnabled = true
                    hideProgressBar()
                }
                is ApiResponse.Failure.HTTPException -> {
                    // Shows the first error message parsed from the HTTP failure, or a generic
                    // message when parsing yields nothing.
                    showToast(it.format()?.errors?.firstOrNull() ?: "failed to fetch complaint details")
                    binding.btnView.isEnabled = true
                    hideProgressBar()
                }
                ApiResponse.Loading -> {
                    showProgressBar()
                }
                is ApiResponse.Success -> {
                    binding.btnView.isEnabled = true
                    // Null fields become empty text, and the beGoneIf calls below hide both the
                    // key and the value for any blank field; for example, a null remark hides both
                    // remark views.
                    binding.txtComplaintAssignedValue.text = it.data.complaintAssigned.orEmpty()
                    binding.txtComplaintStatusValue.text = it.data.status.orEmpty()
                    binding.txtComplaintRemarkValue.text = it.data.remark.orEmpty()

                    binding.txtComplaintAssignedKey.beGoneIf(it.data.complaintAssigned.isNullOrBlank())
                    binding.txtComplaintStatusKey.beGoneIf(it.data.status.isNullOrBlank())
                    binding.txtComplaintRemarkKey.beGoneIf(it.data.remark.isNullOrBlank())

                    binding.txtComplaintAssignedValue.beGoneIf(it.data.complaintAssigned.isNullOrBlank())
                    binding.txtComplaintStatusValue.beGoneIf(it.data.status.isNullOrBlank())
                    binding.txtComplaintRemarkValue.beGoneIf(it.data.remark.isNullOrBlank())

                    hideProgressBar()
                }
            }
        }
    }

    private fun updateComplaintState() {
        // Exactly one panel is shown: tracking when the flag is true, registration otherwise.
        binding.clComplaintTrackParent.beVisibleIf(viewModel.isInComplaintTrackingState)
        binding.clComplaintRegParent.beGoneIf(viewModel.isInComplaintTrackingState)

        (requireActivity() as MainActivity).updateToolBarTitle(if (viewModel.isInComplaintTrackingState) "Complaint Tracking" else "Complaint Registration")
    }

    /**
     * Builds a non-cancelable dialog with a single Ok button that only dismisses it; the caller
     * must call show().
     */
    private fun createAlertDialog(message: String) = AlertDialog.Builder(requireContext()).run {
        setMessage(message)
        setPositiveButton("Ok", null)

        setCancelable(false)

        create()
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.complaint_frag_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the track-transaction item is handled here, and it carries the same mobile number
        // forward; every other item goes to the default handling.
        return if (item.itemId == R.id.menu_complaint_track_txn) {
            findNavController().navigate(
                ComplaintFragmentDirections.actionComplaintFragmentToTransactionTrackFragment(
                    args.mobile
                )
            )
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here releases the view hierarchy, which the fragment itself can
        // outlive.
        _binding = null
    }
}

const val COMPLAINT_DEFAULT_TYPE_MSG: String = "Select Complaint Type"
/**
 * Same text as the placeholder entry in the description list, which the spinner listener maps to
 * an empty disposition.
 */
const val COMPLAINT_DEFAULT_DISPOSITION_MSG: String = "Select Complaint Descriptions"
