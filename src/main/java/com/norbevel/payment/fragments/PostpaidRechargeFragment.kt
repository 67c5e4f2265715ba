/*
 * Drives a postpaid bill-payment screen. It loads a biller list into a spinner, builds one input
 * field per parameter of the chosen biller, and validates the entries. It then fetches the bill,
 * validates it or goes straight to payment, depending on the biller's flags. LiveData from the
 * view model (billers, selected biller, bill fetch result, saved vehicles) feeds observers set up
 * in onViewCreated, and user actions go back as calls such as setSelectedBillerId, fetchBill and
 * validateBill. The view model holds what must outlive the view: last spinner position, last
 * entered values (selectedBillDetails), a tapped saved vehicle and the fwdValueSet flag. Fields
 * are written and read back through view tags, so generateCustomFieldsUpdated and
 * validateAndFetchBill must agree on them.
 */
package com.norbevel.payment.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.norbevel.payment.BillFetchInputParamData
import com.norbevel.payment.BillFetchResData
import com.norbevel.payment.BillerInfo
import com.norbevel.payment.DeviceInfoData
import com.norbevel.payment.HDVehicleResHeader
import com.norbevel.payment.InputParamReqData
import com.norbevel.payment.R
import com.norbevel.payment.UserSaveData
import com.norbevel.payment.adapters.FastagVehicleNumberAdapter
import com.norbevel.payment.data.CustomVerticalItemDecorator
import com.norbevel.payment.databinding.FragmentPostpaidRechargeBinding
import com.norbevel.payment.extensions.ApiResponse
import com.norbevel.payment.extensions.BaseViewModelFactory
import com.norbevel.payment.extensions.beGone
import com.norbevel.payment.extensions.beVisible
import com.norbevel.payment.extensions.cleanUp
import com.norbevel.payment.extensions.createAlertDialog
import com.norbevel.payment.extensions.hideKeyboard
import com.norbevel.payment.extensions.hideProgressBar
import com.norbevel.payment.extensions.ifNullOrBlank
import com.norbevel.payment.extensions.isNotNullOrBlank
import com.norbevel.payment.extensions.makeParamMandatory
import com.norbevel.payment.extensions.paise2Rupee
import com.norbevel.payment.extensions.showProgressBar
import com.norbevel.payment.extensions.showToast
import com.norbevel.payment.extensions.toDP
import com.norbevel.payment.viewmodels.MainActivityViewModel
import com.norbevel.payment.viewmodels.PostpaidFragmentViewModel
import com.norbevel.payment.viewmodels.SelectedBillerInfo
import java.util.Locale
import kotlin.text.Regex
import kotlin.text.RegexOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber

private const val AMOUNT_TAG_KEY = "AMOUNT_TAG_KEY"

class PostpaidRechargeFragment : Fragment() {

    //region Private vars
    private var _binding: FragmentPostpaidRechargeBinding? = null
    /**
     * Internal rather than private so the proceedToPayAfterValidation extension in its own file
     * can read and write it; it is assigned in onCreate, so nothing may use it before then.
     */
    internal lateinit var viewModel: PostpaidFragmentViewModel
    private lateinit var activityViewModel: MainActivityViewModel
    /**
     * Also internal for that extension, which reads mobile, deviceInfo and userId when building
     * navigation actions.
     */
    internal val args: PostpaidRechargeFragmentArgs by navArgs()
    //endregion

    //region Boilerplate code
    internal val binding: FragmentPostpaidRechargeBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory lambda runs only when no PostpaidFragmentViewModel exists yet for this
        // fragment, so the nav arguments seed it once and a recreated view keeps the same instance
        // and its stored positions and values.
        viewModel = ViewModelProvider(this, BaseViewModelFactory {
            // deviceInfo arrives as a JSON string; decodeFromString throws if it is not valid
            // DeviceInfoData, which makes fragment creation fail.
            PostpaidFragmentViewModel(
                args.category,
                args.mobile,
                args.userId,
                Json.decodeFromString<DeviceInfoData>(args.deviceInfo),
                args.fwdVehicleNumber,
                args.fwdBillerId
            )
        }).get(PostpaidFragmentViewModel::class.java)
        // Obtained with requireActivity() as owner, so it is shared across the host activity
        // rather than owned by this fragment.
        activityViewModel =
            ViewModelProvider(requireActivity()).get(MainActivityViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPostpaidRechargeBinding.inflate(inflater, container, false)
        return binding.root
    }
    //endregion

    //region Live callback functions

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navController = findNavController()
        // Another destination can put a "refresh" string into this entry's saved state. Each value
        // not equal to lastRefreshKey reloads the saved vehicles once, and the key is then
        // removed; a value that was already handled is skipped, and a null emission does nothing.
        navController.currentBackStackEntry?.savedStateHandle?.getLiveData<String>("refresh")
            ?.observe(viewLifecycleOwner) { refreshKey ->
                refreshKey?.let {
                    if (refreshKey != viewModel.lastRefreshKey) {
                        viewModel.lastRefreshKey = refreshKey
                        viewModel.refreshCustomerSaves()
                        navController.currentBackStackEntry?.savedStateHandle?.remove<String>(
                            "refresh"
                        )
                    }
                }
            }

        // Holds biller ids parallel to the spinner entries, with "" at position 0 for the
        // placeholder. It stays null until the biller list loads, so the saved-vehicle callbacks
        // below do nothing before then.
        var billerIds: MutableList<String>? = null
        //region proceed button
        binding.btnProceed.setOnClickListener {
            binding.llParent.requestFocus()
            hideKeyboard()
            validateAndFetchBill()
        }

        //endregion
        viewModel.billerInfoLiveData.observe(viewLifecycleOwner) { response ->
            when (response) {
                is ApiResponse.Failure.Exception -> {
                    hideProgressBar()
                    showToast("Something went wrong!\nPlease try again later.", Toast.LENGTH_LONG)
                }
                is ApiResponse.Failure.HTTPException -> {
                    // The status code is shown to the user; for example, a 503 reads "Error 503"
                    // followed by the retry line.
                    val msg =
                        "Error ${response.code}\nPlease try again later."
                    showToast(msg, Toast.LENGTH_LONG)
                    hideProgressBar()
                }
                ApiResponse.Loading -> {
                    showProgressBar()
                }
                is ApiResponse.Success -> {
                    // The success payload is taken as the full biller list. An empty list leaves
                    // the spinner as it was but still hides the progress bar and wires the
                    // add-vehicle button.
                    val data = response.data as List<BillerInfo>
                    if (data.isNotEmpty()) {
                        // A placeholder is inserted at position 0, so spinner position n maps to
                        // biller n-1; for billers [A, B] the entries are placeholder, A, B.
                        val spinnerData = data.map { cleanUp(it.name) }.toMutableList().apply {
                            add(0, "Select service provider")
                        }
                        // Kept parallel to spinnerData: the same example gives ids "", A.id, B.id,
                        // so position 2 selects B and the placeholder yields an empty id.
                        billerIds = data.map { it.id }.toMutableList().apply {
                            add(0, "")
                        }
                        val adapter = object :
                            ArrayAdapter<String>(
                                requireContext(),
                                android.R.layout.simple_spinner_item,
                                spinnerData
                            ) {
                            // Only the closed spinner view loses its left padding, keeping top,
                            // right and bottom; the dropdown rows use the radio layout set just
                            // below.
                            override fun getView(
                                position: Int,
                                convertView: View?,
                                parent: ViewGroup
                            ): View {
                                val view = super.getView(position, convertView, parent)
                                view.setPadding(
                                    0,
                                    view.paddingTop,
                                    view.paddingRight,
                                    view.paddingBottom
                                )
                                return view
                            }
                        }
                        adapter.setDropDownViewResource(R.layout.spinner_dropdown_radio)
                        binding.spinnerSp.setAdapter(adapter)

                        // When the view model holds both a forwarded biller id and vehicle number,
                        // the spinner jumps to the forwarded biller if it is in the list.
                        // Otherwise it restores the position last stored in the view model.
                        if (viewModel.forwardedBillerId != null && viewModel.forwardedVehicleNumber != null) {
                            val index = billerIds?.indexOf(args.fwdBillerId)
                            if (index != null && index != -1)
                                binding.spinnerSp.setSelection(index)
                        } else {
                            binding.spinnerSp.setSelection(viewModel.lastSelectedBillerPosition)
                        }
                        // Updates the selected biller when a service provider is picked
                        binding.spinnerSp.onItemSelectedListener =
                            object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(
                                    parent: AdapterView<*>?,
                                    selectedView: View?,
                                    position: Int,
                                    id: Long
                                ) {
                                    // The position is stored so a recreated view can restore the
                                    // same choice; a position with no id falls back to the empty
                                    // id.
                                    viewModel.lastSelectedBillerPosition = position
                                    viewModel.setSelectedBillerId(billerIds?.getOrNull(position) ?: "")
                                }

                                override fun onNothingSelected(parent: AdapterView<*>?) {
                                }
                            }
                    }
                    hideProgressBar()
                    // Wired only after a successful load, because it passes the loaded list
                    // (without the placeholder) as JSON to the add-vehicle dialog, together with
                    // the user id and the fixed category text "Fastag".
                    binding.addNewVehicleButton.setOnClickListener {
                        findNavController().navigate(
                            PostpaidRechargeFragmentDirections.actionPostpaidRechargeFragmentToAddVehicleDialogFragment(
                                args.userId,
                                "Fastag",
                                Json.encodeToString(data)
                            )
                        )
                    }
                }
            }
        }
        // A null biller clears every generated field and hides Proceed.
        viewModel.selectedBillerInfo.observe(viewLifecycleOwner) { validatedBiller ->
            if (validatedBiller == null) {
                binding.llParent.removeAllViews() // remove generated fields
                binding.btnProceed.beGone()
            } else {
                // Earlier values are refilled only when they belong to this same biller; switching
                // to another biller discards them, so old values never land in the new biller's
                // fields.
                if (validatedBiller.id == viewModel.selectedBillDetails?.billerId) {
                    generateCustomFieldsUpdated(validatedBiller, viewModel.selectedBillDetails)
                } else {
                    viewModel.selectedBillDetails = null
                    generateCustomFieldsUpdated(validatedBiller, null)
                }
            }
        }

        //region bill fetch
        viewModel.billFetchLiveData.observe(viewLifecycleOwner) { response ->
            when (response) {
                ApiResponse.Loading -> {
                    showProgressBar()
                }
                is ApiResponse.Success -> {
                    // Every terminal outcome (success, HTTP error, exception) calls clearBilLFetch
                    // before handling it; Loading does not.
                    viewModel.clearBilLFetch()
                    val data = response.data as BillFetchResData
                    // The biller is read again here; if none is selected by now, the fetched bill
                    // is not acted on.
                    val biller = viewModel.selectedBillerInfo.value
                    if (biller != null) {
                        // Deferred until the fragment is resumed, so the dialog and navigation
                        // only run while it is resumed. The nested navigate hands the fetched data
                        // and the biller to fetchBillAndNavigate in a new coroutine.
                        lifecycleScope.launchWhenResumed {
                            fun navigate() {
                                // The fetched bill carries its request id, inputs and amount on.
                                lifecycleScope.launch { fetchBillAndNavigate(data, biller) }
                            }
                            // A bill that offers amount options first lists them in a dialog, and
                            // only its Proceed button continues. A bill without options continues
                            // straight away.
                            if (data.billerResponse.amountOptions?.option?.isNotEmpty() == true) {
                                multipleAmountFetchDialog(requireContext(), data) {
                                    // Before continuing, the current field values are saved as
                                    // selectedBillDetails, reading each field by child index. This
                                    // relies on generateCustomFieldsUpdated adding exactly one
                                    // child per input parameter, in the same order.
                                    viewModel.selectedBillDetails = SelectedBillerInfo(
                                        biller.id,
                                        binding.llParent.let { parent ->
                                            biller.inputParams.paramInfo.mapIndexed { index, inputParam ->
                                                val llContainer = parent.getChildAt(index)
                                                val editText = llContainer.findViewWithTag<EditText>("value")
                                                val value = editText.text.toString().trim()
                                                InputParamReqData(
                                                    paramName = inputParam.paramName,
                                                    paramValue = value
                                                )
                                            }
                                        }
                                    )
                                    navigate()
                                }
                            } else
                                navigate()
                        }
                    }
                }
                else -> {
                    when (response) {
                        is ApiResponse.Failure.HTTPException -> {
                            viewModel.clearBilLFetch()
                            // A 422 shows the server's own message when it has one and falls back
                            // to the generic text otherwise. A 400 gets a fixed fetch-failed text,
                            // and any other code gets the generic one.
                            val errorMessage = when (response.code) {
                                422 -> ifNullOrBlank(response.format()?.message) {
                                    "Something went wrong!\nPlease try again later!"
                                }
                                400 -> "Failed to fetch your bill\nPlease try again later!"
                                else -> "Something went wrong!\nPlease try again later!"
                            }
                            showToast(errorMessage, Toast.LENGTH_LONG)
                            hideProgressBar()
                        }
                        is ApiResponse.Failure.Exception -> {
                            viewModel.clearBilLFetch()
                            // Exceptions for which isIOEx is true get the connectivity hint; all
                            // others get the generic message.
                            if (response.isIOEx())
                                showToast("Please check your internet connection and try again!", Toast.LENGTH_LONG)
                            else
                                showToast("Something went wrong!\nPlease try again later!", Toast.LENGTH_LONG)
                            hideProgressBar()
                        }
                        else -> {
                        }
                    }
                }
            }
        }
        //endregion

        val onVehicleSelected: (UserSaveData) -> Unit = { userSave ->
            viewModel.currentlySelectedVehicleData = userSave
            val index = billerIds?.indexOf(userSave.billerId)
            if (index != null && index != -1) {
                // Tapping a saved vehicle stores it in the view model first.
                // generateCustomFieldsUpdated later fills it into the field named by its
                // inputParamKey, clears it and clicks Proceed. If the spinner already shows that
                // biller, setting the same position would not change the selection, so the fields
                // are rebuilt directly; otherwise the spinner moves and its selection listener
                // takes over.
                val selectedBiller = viewModel.selectedBillerInfo.value
                if (index == binding.spinnerSp.selectedItemPosition && selectedBiller?.id == userSave.billerId)
                    generateCustomFieldsUpdated(selectedBiller, null)
                else
                    binding.spinnerSp.setSelection(index)
            }
        }
        // The delete runs only after the user confirms with Remove, in a coroutine bound to the
        // fragment's lifecycle. The dialog has no negative button, so dismissing it removes
        // nothing.
        val onVehicleRemove: (UserSaveData) -> Unit = { userSave ->
            //show dialog to check if the user wants to remove
            val builder = MaterialAlertDialogBuilder(requireContext())
            builder.setTitle("Remove ${userSave.inputParamValue}?")
            builder.setPositiveButton("Remove") { _, _ ->
                lifecycleScope.launch {
                    deleteSavedUser(userSave)
                }
            }
            builder.create().show()
        }

        // This one adapter instance receives every later list from userSaveLiveData.
        val vehicleAdapter = FastagVehicleNumberAdapter(onVehicleSelected, onVehicleRemove)
        binding.vehicleNumberRecyclerView.apply {
            adapter = vehicleAdapter
            addItemDecoration(
                CustomVerticalItemDecorator(8.toDP(), 0.toDP(), 0.toDP(), 0.toDP(), requireContext())
            )
        }
        // Either failure hides both the saved-vehicle list and the add-vehicle button. Loading
        // changes nothing, and success shows both and submits the new list.
        viewModel.userSaveLiveData.observe(viewLifecycleOwner) { response ->
            when (response) {
                is ApiResponse.Failure.Exception -> {
                    binding.vehicleNumberRecyclerView.beGone()
                    binding.addNewVehicleButton.beGone()
                }
                is ApiResponse.Failure.HTTPException -> {
                    binding.vehicleNumberRecyclerView.beGone()
                    binding.addNewVehicleButton.beGone()
                }
                ApiResponse.Loading -> {
                }
                is ApiResponse.Success -> {
                    binding.vehicleNumberRecyclerView.beVisible()
                    binding.addNewVehicleButton.beVisible()
                    vehicleAdapter.submitList(response.data)
                }
            }
        }
    }
    //endregion

    //region Helper functions

    internal suspend fun verifyAndLaunchFastagRechargeActivity(
        billerId: String,
        vehicleNumber: String,
    ): Boolean {
        // Returns true only when the external recharge activity was actually started. Only one
        // hard-coded biller id, compared ignoring case, is eligible: any other biller returns
        // false at once, and so does a vehicle for which isHDIssuedFastag yields null.
        if (!billerId.equals("IDFC00000NATXM", true))
            return false

        val issuedHDFastagData = viewModel.isHDIssuedFastag(vehicleNumber)
        return if (issuedHDFastagData != null) {
            launchHDFastagRechargeActivity(issuedHDFastagData)
        } else
            false
    }

    private fun launchHDFastagRechargeActivity(
        hdFastagData: HDVehicleResHeader,
    ): Boolean {
        // The target activity and its model class are looked up by name at run time. If either is
        // absent, the ClassNotFoundException is logged and false is returned, so the caller
        // carries on with the in-app flow.
        try {
            val intent = Intent(requireContext(),
                Class.forName("com.norbevel.norbevel.activity.FastagRechargeActivity")
            )
            intent.apply {
                putExtra("TAG_ID", hdFastagData.tagId)
                putExtra("PHONE_NUMBER", hdFastagData.mobileNumber)
                putExtra("TYPE", 1)
                putExtra("BANK", hdFastagData.fastag_bank)
                // Only three bank names map to a BANK_ID extra; any other fastag_bank value leaves
                // BANK_ID unset.
                when (hdFastagData.fastag_bank) {
                    "IDFC Bank" -> {
                        putExtra("BANK_ID", "9")
                    }
                    "IndusInd Bank" -> {
                        putExtra("BANK_ID", "10")
                    }
                    "Kotak Bank" -> {
                        putExtra("BANK_ID", "12")
                    }
                }
                putExtra("BARCODE", hdFastagData.fastag_barcode_no)
                putExtra("FASTAGRECORDID", hdFastagData.id.toString())
                // TYPE 1 reads the tag's phone_no, fastag_bank and bank_id from the FASTAG record
                putExtra("FASTAG", Gson().fromJson(Gson().toJsonTree(hdFastagData).asJsonObject.apply { addProperty("bank_id", getStringExtra("BANK_ID")) }, Class.forName("com.norbevel.norbevel.model.FastagOrderModel")) as java.io.Serializable)
            }

            // A non-empty vehicle number wins and is sent with the vehicle handle as VPA. Without
            // one, a non-empty chassis handle is sent with the chassis number. With neither, VPA
            // is an empty string and VEHICLE_NO is not set.
            if (hdFastagData.vehicleNumber != "") {
                intent.putExtra("VEHICLE_NO", hdFastagData.vehicleNumber)
                intent.putExtra("VPA", hdFastagData.vehicleFastagHandle)

            } else if (hdFastagData.chassisFastagHandle != "") {
                intent.putExtra("VPA", hdFastagData.chassisFastagHandle)
                intent.putExtra("VEHICLE_NO", hdFastagData.chasisNumber)
            } else {
                intent.putExtra("VPA", "")
            }
            //redirect to HD activity
            hideProgressBar()
            // Returning true makes each caller stop its own navigation.
            startActivity(intent)
            return true
        } catch (ex: ClassNotFoundException) {
            Timber.e(ex)
        } catch (ex: Exception) {
            Timber.e(ex)
        }
        return false
    }

    private fun fetchUserInputData(biller: BillerInfo): List<InputParamReqData>? {
        val validatedParamInfo = mutableListOf<InputParamReqData>()
        with(binding) {
            biller.inputParams.paramInfo.forEach { paramInfo ->
                val llContainer = llParent.findViewWithTag<LinearLayoutCompat>(paramInfo.paramName)
                val editText = llContainer.findViewWithTag<EditText>("value")
                val value = editText.text.toString().trim()
                //check for optional
                if (paramInfo.isOptional && value.isBlank()) {
                    return@forEach
                }
                paramInfo.regEx?.let {
                    val regex = Regex(it)
                    if (!regex.matches(value)) {
                        showToast(
                            "invalid ${paramInfo.paramName}"
                        )
                        return null
                    }
                }
                if (value.length < paramInfo.minLength) {
                    showToast(
                        "minimum length ${paramInfo.paramName} is ${paramInfo.minLength}"
                    )
                    return null
                }
                if (value.length > paramInfo.maxLength) {
                    showToast(
                        "maximum length ${paramInfo.paramName} is ${paramInfo.maxLength}"
                    )
                    return null
                }
                validatedParamInfo.add(
                    InputParamReqData(
                        paramInfo.paramName,
                        value
                    )
                )
            }
            return if (validatedParamInfo.isEmpty()) {
                val hasMandatoryParam = biller.inputParams.paramInfo.any { !it.isOptional }
                if (hasMandatoryParam)
                    return validatedParamInfo
                else
                    AlertDialog.Builder(requireContext()).apply {
                        setTitle("Alert")
                        setMessage("Please enter valid details")
                        setPositiveButton("Okay", null)
                        setCancelable(false)
                        create().show()
                    }
                null
            } else
                validatedParamInfo
        }
    }

    /**
     * Proceed button entry point: checks each field of the selected biller and hands the values to
     * proceedToPay. Each field's container is found by the param-name tag that
     * generateCustomFieldsUpdated gave it, and the check runs on its trimmed text.
     */
    private fun validateAndFetchBill() {
        val biller = viewModel.selectedBillerInfo.value
        if (biller == null) {
            showToast("Selected Biller not found")
            return
        }
        val validatedParamInfo = mutableListOf<InputParamReqData>()
        with(binding) {
            biller.inputParams.paramInfo.forEach { paramInfo ->
                val llContainer = llParent.findViewWithTag<LinearLayoutCompat>(paramInfo.paramName)
                val editText = llContainer.findViewWithTag<EditText>("value")
                val value = editText.text.toString().trim()
                //check for optional
                if (paramInfo.isOptional && value.isBlank()) {
                    return@forEach
                }
                // The regex must match the whole value, not just a part of it; for example, the
                // pattern [0-9]{10} rejects "98765432101".
                paramInfo.regEx?.let {
                    val regex = Regex(it)
                    if (!regex.matches(value)) {
                        showToast(
                            "invalid ${paramInfo.paramName}"
                        )
                        return
                    }
                }
                // Length limits apply to the trimmed text: with maxLength 10, "ABCDEFGHIJK" (11
                // characters) fails with the maximum-length toast. The first failing field aborts
                // the whole submission.
                if (value.length < paramInfo.minLength) {
                    showToast(
                        "minimum length ${paramInfo.paramName} is ${paramInfo.minLength}"
                    )
                    return
                }
                if (value.length > paramInfo.maxLength) {
                    showToast(
                        "maximum length ${paramInfo.paramName} is ${paramInfo.maxLength}"
                    )
                    return
                }
                validatedParamInfo.add(
                    InputParamReqData(
                        paramInfo.paramName,
                        value
                    )
                )
            }
            // A mandatory field is either added above or stops the loop. So the list can be empty
            // only when every field is optional and left blank, or the biller has no fields; in
            // that case the alert is shown and nothing is sent.
            if (validatedParamInfo.isEmpty()) {
                val hasMandatoryParam = biller.inputParams.paramInfo.any { !it.isOptional }
                if (hasMandatoryParam)
                    proceedToPay(biller, validatedParamInfo)
                else
                    AlertDialog.Builder(requireContext()).apply {
                        setTitle("Alert")
                        setMessage("Please enter valid details")
                        setPositiveButton("Okay", null)
                        setCancelable(false)
                        create().show()
                    }
                return
            }
            proceedToPay(biller, validatedParamInfo)
        }
    }

    /**
     * Finds the first parameter named "Vehicle Number", ignoring case, and returns its value, or
     * null when there is none. It is internal so the validation extension can use it.
     */
    internal fun List<InputParamReqData>.fetchVehicleNumber(): String? =
        firstOrNull { it.paramName.equals("Vehicle Number", true) }?.paramValue

    /**
     * Chooses one of three paths from the biller's flags. Fetch-mandatory billers fetch the bill
     * through the view model and continue in the billFetchLiveData observer. All others need a MOB
     * payment channel and then either validate the bill first or go straight to amount selection;
     * either way, the external recharge activity gets a chance first through the vehicle number.
     */
    private fun proceedToPay(
        biller: BillerInfo,
        validatedParamInfo: List<InputParamReqData>
    ) {
        //check if fetchReq == MANDATORY
        if (biller.fetchRequirement != "MANDATORY") {
            val mobPaymentChannelInfo =
                biller.paymentChannels.paymentChannelInfo.find {
                    it.paymentChannelName.equals("MOB", true)
                }
            if (mobPaymentChannelInfo == null) {
                createAlertDialog(requireContext(), "Payment mode not supported").show()
                return
            }
            // Validation runs on the IO dispatcher, and its result comes back on the main thread,
            // where proceedToPayAfterValidation navigates or reports the error.
            if (biller.supportBillValidation == "MANDATORY" || biller.supportBillValidation == "OPTIONAL") {
                showProgressBar()
                CoroutineScope(Dispatchers.IO).launch {
                    val billValidationResponse =
                        viewModel.validateBill(biller.id, validatedParamInfo)
                    withContext(Dispatchers.Main) {
                        proceedToPayAfterValidation(billValidationResponse, biller, validatedParamInfo)
                    }
                }
            } else {
                showProgressBar()
                // There is no validation step on this path, so the amount-selection screen gets
                // null where the validated path passes its request id.
                lifecycleScope.launch {
                    //check for vehicleNumber
                    validatedParamInfo.fetchVehicleNumber()?.let { vehicleNumber ->
                        if (verifyAndLaunchFastagRechargeActivity(
                                biller.id,
                                vehicleNumber
                            )
                        ) {
                            hideProgressBar()
                            return@launch
                        }
                    }
                    // Stored before navigating, so that coming back with the same biller selected
                    // refills the entered values.
                    viewModel.selectedBillDetails =
                        SelectedBillerInfo(
                            biller.id, validatedParamInfo
                        )
                    findNavController().navigate(
                        PostpaidRechargeFragmentDirections.actionPostpaidRechargeFragmentToAmountSelectionFragment(
                            Json.encodeToString(biller),
                            args.mobile,
                            Json.encodeToString(BillFetchInputParamData(validatedParamInfo)),
                            args.deviceInfo,
                            null,
                            args.userId,
                            null
                        )
                    )
                    hideProgressBar()
                }
            }
        } else {
            // This method ignores any result of fetchBill; the outcome arrives through
            // billFetchLiveData and is handled by its observer in onViewCreated.
            showToast("Please wait while we fetch your Bill", Toast.LENGTH_SHORT)
            viewModel.selectedBillDetails =
                SelectedBillerInfo(
                    biller.id, validatedParamInfo
                )
            viewModel.fetchBill(biller, validatedParamInfo, null)
        }
    }

    /**
     * Rebuilds the form for a biller: one custom_input view per parameter, in parameter order,
     * each tagged with its param name so validation can read it back. validatedParamInfo supplies
     * earlier values by position.
     */
    internal fun generateCustomFieldsUpdated(
        billerInfo: BillerInfo,
        validatedParamInfo: SelectedBillerInfo?
    ) {
        // Fastag-category billers get an AllCaps filter appended to each field's existing filters,
        // so typed letters become upper case.
        val isFastag = billerInfo.category.equals("fastag",true)
        with(binding.llParent) {
            val inputParams = billerInfo.inputParams.paramInfo
            var view: View
            this.removeAllViews()
            inputParams.forEachIndexed { index, inputParamInfo ->
                view = this@PostpaidRechargeFragment.layoutInflater.inflate(
                    R.layout.custom_input,
                    this, false
                )

                //these are safe to used unwrapped because they are hardcoded
                val llContainer = view.findViewWithTag<TextView>("name")
                val editText = view.findViewWithTag<EditText>("value")
                if (isFastag)
                    editText.filters = editText.filters + InputFilter.AllCaps()
                // Only the last field gets the Done keyboard action.
                if (index == inputParams.size - 1) {
                    editText.imeOptions = EditorInfo.IME_ACTION_DONE
                }
                // Only NUMERIC changes the keyboard, allowing a sign and a decimal point; every
                // other data type keeps the layout's default input type.
                when (inputParamInfo.dataType.uppercase(Locale.ENGLISH)) {
                    "NUMERIC" -> {
                        editText.inputType =
                            (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL)
                    }
                }
                // Mandatory labels pass through makeParamMandatory; optional ones show the plain
                // name.
                llContainer.text = if (inputParamInfo.isOptional)
                    inputParamInfo.paramName
                else
                    makeParamMandatory(inputParamInfo.paramName)

                // Prefill priority: first a tapped saved vehicle, only into the field named by its
                // inputParamKey (ignoring case). Next, earlier values for this biller by index,
                // with missing ones left empty. Last, the forwarded vehicle number.
                val savedData = viewModel.currentlySelectedVehicleData
                if (savedData != null) {
                    if (inputParamInfo.paramName.equals(savedData.inputParamKey, true))
                        editText.setText(savedData.inputParamValue)
                } else if (validatedParamInfo != null) {
                    editText.setText(
                        validatedParamInfo.validatedParamInfo.getOrNull(index)?.paramValue
                            ?: ""
                    )
                } else if (args.fwdVehicleNumber.isNotNullOrBlank()) {
                    // contains with the regex vehicle|number matches either word anywhere,
                    // ignoring case, so "Vehicle Registration Number" and "Tag Number" both match.
                    // The forwarded value is used only while fwdValueSet is false and only when
                    // the selected biller is the forwarded one.
                    if (inputParamInfo.paramName.contains("vehicle|number".toRegex(RegexOption.IGNORE_CASE)) && !viewModel.fwdValueSet) {
                        val value = viewModel.selectedBillerInfo.value
                        if (value?.id == args.fwdBillerId) {
                            editText.setText(args.fwdVehicleNumber)
                        }
                    }
                }
                // validateAndFetchBill looks up this tag to find the field again.
                view.tag = inputParamInfo.paramName
                this.addView(view)
            }
            // Fetch-mandatory billers show the fetch-bill label and all others the proceed label,
            // matching the branch proceedToPay takes.
            binding.btnProceed.setText(
                if (billerInfo.fetchRequirement == "MANDATORY")
                    R.string.fetch_bill
                else
                    R.string.proceed
            )
            binding.btnProceed.beVisible()
        }
        // After the form is built, a saved vehicle triggers one automatic Proceed; it is cleared
        // before the click, so later rebuilds do not submit it again. A forwarded biller and
        // vehicle likewise submit once. fwdValueSet is set here and also gates the forwarded
        // prefill above, so once set, later rebuilds neither prefill nor submit the forwarded
        // value.
        if (viewModel.currentlySelectedVehicleData != null) {
            viewModel.currentlySelectedVehicleData = null
            binding.btnProceed.performClick()
        } else if (args.fwdVehicleNumber.isNotNullOrBlank() && args.fwdBillerId.isNotNullOrBlank()) {
            if (!viewModel.fwdValueSet) {
                viewModel.fwdValueSet = true
                binding.btnProceed.performClick()
            }
        }
    }
    //endregion

    /**
     * Lists the amounts the fetched bill offers; Proceed runs onProceed.
     */
    private fun multipleAmountFetchDialog(context: Context, bill: BillFetchResData, onProceed: () -> Unit) {
        // With no options the list is empty. Item rows have no click handler, so they only display
        // each name and its amountValue after paise2Rupee. The dialog is not cancelable, so only
        // its buttons close it, and Cancel merely hides the progress bar.
        val options = bill.billerResponse.amountOptions?.option.orEmpty()
        AlertDialog.Builder(context)
            .setTitle("Bill amount options")
            .setItems(options.map { "${it.amountName}: ₹ ${it.amountValue.paise2Rupee()}" }.toTypedArray(), null)
            .setPositiveButton("Proceed") { _, _ -> onProceed() }
            .setNegativeButton("Cancel") { _, _ -> hideProgressBar() }
            .setCancelable(false)
            .create().show()
    }

    /**
     * After this, any access to binding throws until onCreateView runs again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
