/*
 * Lets the user look up transactions either by a reference id or by a mobile number plus a date
 * range, lists the results, and opens a detail screen for a tapped row. Text watchers, the radio
 * group and a date-range picker write the query fields into the view model. The Done button checks
 * those fields for the active mode and calls fetchTransactions. Results come back through
 * transactionLiveData, whose observer drives the progress bar, re-enables Done and fills the
 * adapter. The binding exists only between onCreateView and onDestroyView, so every binding access
 * must happen inside that window.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.norbevel.payment.R
import com.norbevel.payment.activities.MainActivity
import com.norbevel.payment.adapters.BBPSTransactionAdapter
import com.norbevel.payment.data.VerticalItemDecorator
import com.norbevel.payment.databinding.FragmentTransactionTrackBinding
import com.norbevel.payment.extensions.ApiResponse
import com.norbevel.payment.extensions.beGoneIf
import com.norbevel.payment.extensions.beVisibleIf
import com.norbevel.payment.extensions.hideKeyboard
import com.norbevel.payment.extensions.hideProgressBar
import com.norbevel.payment.extensions.makeParamMandatory
import com.norbevel.payment.extensions.showProgressBar
import com.norbevel.payment.extensions.showToast
import com.norbevel.payment.extensions.toDP
import com.norbevel.payment.viewmodels.TransactionTrackViewModel
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

class TransactionTrackFragment : Fragment() {

    private var _binding: FragmentTransactionTrackBinding? = null
    /**
     * Throws a NullPointerException if read after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!
    private val viewModel: TransactionTrackViewModel by viewModels()
    private val args: TransactionTrackFragmentArgs by navArgs()
    /**
     * Both date fields share this listener, so tapping either one opens the same range picker.
     * DateValidatorPointBackward.now() disables days after today, and the initial selection is
     * today to today.
     */
    private val onClickDateSelection = View.OnClickListener {
        val constraintsBuilder =
            CalendarConstraints.Builder().setValidator(DateValidatorPointBackward.now())

        val builder = MaterialDatePicker.Builder.dateRangePicker()
        val picker = builder
            .setTheme(R.style.Widget_AppTheme_MaterialDatePicker)
            .setCalendarConstraints(constraintsBuilder.build())
            .setSelection(
                Pair(
                    MaterialDatePicker.todayInUtcMilliseconds(),
                    MaterialDatePicker.todayInUtcMilliseconds()
                )
            )
            .setTitleText("Select date range")
            .build()
        picker.run {
            // The selection is a Pair of millisecond timestamps at UTC midnight. Formatting them
            // in UTC keeps the chosen day, whereas a zone west of UTC would show the previous day.
            addOnPositiveButtonClickListener { selection ->
                val startDate = selection.first
                val endDate = selection.second
                //	The returned timestamp also corresponds to midnight UTC
                val startDateUTC = DateTime(startDate, DateTimeZone.UTC)
                val endDateUTC = DateTime(endDate, DateTimeZone.UTC)
                // The same day is written twice: as dd/MM/yyyy in the visible fields and as
                // yyyy-MM-dd in the view model, which is what fetchTransactions receives.
                binding.etStartDate.setText(startDateUTC.toString(DateTimeFormat.forPattern("dd/MM/yyyy")))
                binding.etEndDate.setText(endDateUTC.toString(DateTimeFormat.forPattern("dd/MM/yyyy")))
                viewModel.startDate = startDateUTC.toString(DateTimeFormat.forPattern("yyyy-MM-dd"))
                viewModel.endDate = endDateUTC.toString(DateTimeFormat.forPattern("yyyy-MM-dd"))
            }
            // The tag names this picker within parentFragmentManager.
            show(this@TransactionTrackFragment.parentFragmentManager, "date-range-picker")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the inflated view to the container to the fragment
        // system.
        _binding = FragmentTransactionTrackBinding.inflate(inflater, container, false)
        (requireActivity() as MainActivity).updateToolBarTitle("Track Transaction")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called before any listener is set, so the container visibility matches whatever mode the
        // fragment-scoped view model already holds, for example after the view is recreated.
        updateQueryState()
        // A tapped item is serialized with Json.encodeToString and passed as a navigation
        // argument, so the item's type must be serializable by kotlinx.serialization.
        val adapter = BBPSTransactionAdapter {
            findNavController().navigate(
                TransactionFragmentDirections.actionTransactionFragmentToTransactionInfoFragment(
                    Json.encodeToString(it)
                )
            )
        }
        binding.recyclerView.apply {
            setHasFixedSize(true)
            this.adapter = adapter
            itemAnimator = null
            addItemDecoration(VerticalItemDecorator(4.toDP(), requireContext()))
        }
        binding.apply {
            etStartDate.setOnClickListener(onClickDateSelection)
            etEndDate.setOnClickListener(onClickDateSelection)

            // The label text is run through makeParamMandatory again each time the view is
            // created.
            txtTxnRefId.text = txtTxnRefId.text.toString().makeParamMandatory()
            txtMobileNo.text = txtMobileNo.text.toString().makeParamMandatory()
            txtStartDate.text = txtStartDate.text.toString().makeParamMandatory()
            txtEndDate.text = txtEndDate.text.toString().makeParamMandatory()

            etTxnRefId.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // The value is trimmed before it is stored, and a null Editable is stored as
                    // an empty string.
                    viewModel.txnRefId = s?.toString()?.trim() ?: ""
                }

            })
            // setText runs before the watcher below is attached, so the watcher never sees this
            // value. That is why it is also copied into viewModel.mobileNo by hand.
            etMobileNumber.apply {
                setText(args.mobile)
                isEnabled = false
            }
            viewModel.mobileNo = args.mobile
            etMobileNumber.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel.mobileNo = s?.toString()?.trim() ?: ""
                }

            })
            // Clearing the list keeps results from the previous mode from staying on screen after
            // the user switches modes.
            rgQueryType.setOnCheckedChangeListener { _, checkedId ->
                viewModel.isInTxnRefIdQueryState = checkedId == radioTxnId.id
                adapter.submitList(emptyList())
                updateQueryState()
            }
            btnDone.setOnClickListener {
                // Done is disabled at once to block repeat taps. It is enabled again only by a
                // validation dialog's Ok button (it refers to this button) or by a Failure or
                // Success result in the observer.
                btnDone.isEnabled = false
                hideKeyboard()
                cardParent.requestFocus()
                if (viewModel.isInTxnRefIdQueryState) {
                    if (viewModel.txnRefId.isBlank()) {
                        buildDialog("Please enter valid txn Ref ID") { _, _ ->
                            it.isEnabled = true
                        }.show()
                        return@setOnClickListener
                    }
                    // In reference-id mode the mobile number and both dates are sent as empty
                    // strings.
                    viewModel.fetchTransactions(viewModel.txnRefId, "", "", "")

                } else {
                    // The number must be exactly 10 characters long. For example, "98765" fails
                    // this check and shows the dialog.
                    if (viewModel.mobileNo.isBlank() || viewModel.mobileNo.length != 10) {
                        buildDialog("Please enter valid mobile number") { _, _ ->
                            it.isEnabled = true
                        }.show()
                        return@setOnClickListener

                    }
                    // Only the start date is checked, because the picker sets the start and end
                    // dates together.
                    if (viewModel.startDate.isBlank()) {
                        buildDialog("Please select a date range") { _, _ -> it.isEnabled = true }.show()
                        return@setOnClickListener
                    }
                    // In mobile mode the reference id is sent as null, not as an empty string.
                    viewModel.fetchTransactions(
                        null,
                        viewModel.mobileNo,
                        viewModel.startDate,
                        viewModel.endDate
                    )
                }
            }
        }
        // The observer is tied to viewLifecycleOwner, so it stops before _binding is cleared.
        // During Loading only the progress bar changes, and Done stays disabled.
        viewModel.transactionLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is ApiResponse.Loading -> showProgressBar()
                is ApiResponse.Failure.Exception -> {
                    showToast("Something went wrong! Please try again later")
                    binding.btnDone.isEnabled = true
                    hideProgressBar()
                }
                is ApiResponse.Failure.HTTPException -> {
                    // The server message has TRANS_REF_ID replaced with readable text. If format()
                    // or its message is null, a fixed fallback text is used instead.
                    val errorMsg =
                        it.format()?.message?.replace("TRANS_REF_ID", "Transaction Ref Id")
                            ?: "Invalid Transaction Ref Id"
                    showToast(errorMsg)
                    binding.btnDone.isEnabled = true
                    hideProgressBar()
                }
                is ApiResponse.Success -> {
                    hideProgressBar()
                    binding.btnDone.isEnabled = true
                    adapter.submitList(it.data)
                }
            }
        }
    }

    /**
     * Both containers are driven by the same mode flag, one through beVisibleIf and the other
     * through beGoneIf.
     */
    private fun updateQueryState() {
        binding.apply {
            clTxnParent.beVisibleIf(viewModel.isInTxnRefIdQueryState)
            clDateRangeParent.beGoneIf(viewModel.isInTxnRefIdQueryState)
        }
    }

    /**
     * Because the dialog is not cancelable, Ok is the only way to close it, so onClick always runs
     * and re-enables Done.
     */
    private fun buildDialog(message: String, onClick: DialogInterface.OnClickListener): AlertDialog =
        MaterialAlertDialogBuilder(requireContext()).apply {
            setMessage(message)
            setPositiveButton("Ok", onClick)
            setCancelable(false)
        }.create()

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing _binding releases the view hierarchy, since this fragment can outlive its view.
        _binding = null
    }
}
