/*
 * Shows the service reminders of one vehicle and lets the user add or delete them through REST
 * calls run with RxJava. onCreate reads the VRN and chassis extras, then registers the vehicle
 * with insertVehicle to obtain its id, and that id drives each later reminders fetch, which
 * rebuilds the list adapter. Adding a reminder first fetches the master services, then opens a
 * full-screen popup whose spinner, interval fields and submit button build a CreateReminderBody.
 * All subscriptions share one CompositeDisposable, created in onCreate and disposed in onDestroy,
 * and each request shows the shared progress overlay and hides it on success or error.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.norbevel.norbevel.R
import com.norbevel.norbevel.adapter.documents.RemindersAdapter
import com.norbevel.norbevel.api.VehicleService
import com.norbevel.norbevel.databinding.ActivityReminderListBinding
import com.norbevel.norbevel.model.vehicle_service.CreateReminderBody
import com.norbevel.norbevel.model.vehicle_service.InsertVehicleBody
import com.norbevel.norbevel.model.vehicle_service.MasterServicesData
import com.norbevel.norbevel.model.vehicle_service.UpcomingService
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.time.LocalDate

class ReminderListActivity : AppCompatActivity() {
    private var chassisNumber: String? = null
    private lateinit var binding: ActivityReminderListBinding
    /**
     * Stays empty until insertVehicle succeeds; onResume skips fetching while it is empty, and
     * deleteReminder and the create request send whatever value it holds.
     */
    private var vehicleId = ""
    private var vrn: String? = null
    /**
     * Must be created in onCreate before any request adds to it; disposing it in onDestroy cancels
     * requests still in flight, so their callbacks do not touch views of a destroyed activity.
     */
    lateinit var disposable: CompositeDisposable

    /**
     * On first launch this runs right after onCreate while vehicleId is still empty, so the first
     * list load comes from getVehicleId; later resumes refresh the list with the stored id.
     */
    override fun onResume() {
        super.onResume()
        if (vehicleId.isNotEmpty()) {
            getReminders(vehicleId)
        }
    }

    /**
     * Wraps the base context with ViewPump so that view inflation for this activity goes through
     * its interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onDestroy() {
        disposable.dispose()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReminderListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        disposable = CompositeDisposable()
        binding.ivBack.setOnClickListener { onBackPressed() }
        // Both extras are optional; a missing one leaves its field null, and that null is passed
        // into InsertVehicleBody as it is.
        if (intent.hasExtra("VRN"))
            vrn = intent.getStringExtra("VRN").toString()
        if (intent.hasExtra("CHASSIS"))
            chassisNumber = intent.getStringExtra("CHASSIS").toString()

        binding.btnAdd.setOnClickListener {
            getMasterServices()
        }
        // The vehicle id is requested once per creation; every reminders load, delete and create
        // depends on its result.
        getVehicleId()
    }

    private fun getMasterServices() {
        binding.flProgressbar.visibility = View.VISIBLE
        // Each request builds its own API service against the production base URL.
        val service = VehicleService.createApiService(AppConstants.PROD_BASE_URL)
        // subscribeOn moves the network call to the IO scheduler, while observeOn delivers both
        // callbacks on the main thread so they can change views.
        disposable.add(
            service.getServices()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ model ->
                    binding.flProgressbar.visibility = View.GONE
                    showPopup(model.data)
                }, { error ->
                    binding.flProgressbar.visibility = View.GONE
                    AppUtil.errorParser(error, this)
                })
        )
    }

    private fun getVehicleId() {
        binding.flProgressbar.visibility = View.VISIBLE
        val service = VehicleService.createApiService(AppConstants.PROD_BASE_URL)
        // The stored user id is converted to Int because InsertVehicleBody takes it as a number.
        val userId = PreferenceHelper.getUserId(this).toInt()
        disposable.add(
            service.insertVehicle(InsertVehicleBody(chassisNumber, userId, vrn))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    binding.flProgressbar.visibility = View.GONE
                    // Kept in the field so onResume, deleteReminder and the create request reuse
                    // it.
                    vehicleId = response.data.vehicleId
                    getReminders(vehicleId)
                }, { error ->
                    binding.flProgressbar.visibility = View.GONE
                    AppUtil.errorParser(error, this)
                })
        )
    }

    private fun getReminders(vehicleId: String) {
        binding.flProgressbar.visibility = View.VISIBLE
        val service = VehicleService.createApiService(AppConstants.PROD_BASE_URL)
        disposable.add(
            service.getReminders(vehicleId, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    binding.flProgressbar.visibility = View.GONE
                    // A new adapter is built for each response; it receives this activity, which
                    // gives it access to the public deleteReminder.
                    val adapter = RemindersAdapter(response.data, this, vehicleId)
                    binding.rvMasterDocuments.layoutManager = LinearLayoutManager(this)
                    binding.rvMasterDocuments.isNestedScrollingEnabled = false
                    binding.rvMasterDocuments.adapter = adapter
                }, { error ->
                    binding.flProgressbar.visibility = View.GONE
                    AppUtil.errorParser(error, this)
                })
        )
    }

    /**
     * Public so code holding the activity can call it; on success the whole list is fetched again
     * rather than edited in place.
     */
    fun deleteReminder(serviceReminderId: String) {
        binding.flProgressbar.visibility = View.VISIBLE
        val service = VehicleService.createApiService(AppConstants.PROD_BASE_URL)
        disposable.add(
            service.deleteReminder(serviceReminderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    binding.flProgressbar.visibility = View.GONE
                    getReminders(vehicleId)
                }, { error ->
                    binding.flProgressbar.visibility = View.GONE
                    AppUtil.errorParser(error, this)
                })
        )
    }

    private fun showPopup(data: List<MasterServicesData>) {
        // Sent empty with every new reminder
        val previousReminders = arrayListOf<Nothing>()
        val popup: View
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        popup = inflater.inflate(R.layout.pop_add_service_reminder, null)
        // Fills the whole window, and focusable is true so its text fields can take keyboard
        // input.
        val popupWindow = PopupWindow(popup, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true)
        popupWindow.animationStyle = R.style.popup_window_animation
        popup.findViewById<EditText>(R.id.etIntervalMonths).addTextChangedListener(object :
            TextWatcher {
            // Derives the service date from the month interval: typing 6 sets the date six months
            // after today, written as yyyy-MM-dd; plusMonths clamps the day, so 31 August plus 6
            // gives the last day of February. Clearing the field clears the date.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()) {
                    val months = s.toString().toInt()
                    val now = LocalDate.now().plusMonths(months.toLong())
                    popup.findViewById<EditText>(R.id.etServiceDate).setText(now.toString())
                } else {
                    popup.findViewById<EditText>(R.id.etServiceDate).setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // Index 0 is a placeholder, so spinner position n corresponds to data[n - 1].
        val list = arrayListOf<String?>()
        list.add("Enter service name")
        for (item in data) {
            list.add(item.name)
        }
        val adapter = ArrayAdapter<String?>(this, R.layout.spinner_item, list)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        popup.findViewById<Spinner>(R.id.spinnerName).adapter = adapter
        popup.findViewById<Spinner>(R.id.spinnerName).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parentView: AdapterView<*>?,
                    selectedItemView: View,
                    position: Int,
                    id: Long
                ) {
                    // Position 0 shows the free-text name field and clears it for a custom
                    // service; any other position hides it and copies that master service's
                    // intervals and name, for example position 3 reads data[2]. Setting the month
                    // interval also fires the watcher above, which updates the date.
                    if (position == 0) {
                        popup.findViewById<TextInputLayout>(R.id.etServiceNameLayout).visibility =
                            View.VISIBLE
                        popup.findViewById<EditText>(R.id.etServiceName).setText("")
                    } else {
                        popup.findViewById<TextInputLayout>(R.id.etServiceNameLayout).visibility =
                            View.GONE
                        popup.findViewById<EditText>(R.id.etIntervalMonths)
                            .setText(data[position - 1].intervalInMonths.toString())
                        popup.findViewById<EditText>(R.id.etIntervalKms)
                            .setText(data[position - 1].intervalInKms.toString())
                        popup.findViewById<EditText>(R.id.etServiceName)
                            .setText(data[position - 1].name ?: "")
                    }
                }

                override fun onNothingSelected(parentView: AdapterView<*>?) {

                }
            }
        // The date is shown but disabled, so it only ever changes through the month interval.
        popup.findViewById<EditText>(R.id.etServiceDate).visibility = View.VISIBLE
        popup.findViewById<EditText>(R.id.etServiceDate).isEnabled = false
        popup.findViewById<Button>(R.id.btn_submit).setOnClickListener {
            AppUtil.hideKeyboardFrom(this, it)
            // Submit silently does nothing unless odometer, km interval and month interval all
            // parse as integers; an empty field or text such as 12a stops it.
            if (listOf(R.id.etOdometerReading, R.id.etIntervalKms, R.id.etIntervalMonths)
                    .any { id -> popup.findViewById<EditText>(id).text.toString().toIntOrNull() == null }
            ) return@setOnClickListener
            binding.flProgressbar.visibility = View.VISIBLE
            val service = VehicleService.createApiService(AppConstants.PROD_BASE_URL)
            // The three values are parsed again here; the check above ensures toInt does not
            // throw.
            val upcomingService = UpcomingService(
                popup.findViewById<TextInputEditText>(R.id.etOdometerReading).text.toString()
                    .toInt(),
                popup.findViewById<EditText>(R.id.etIntervalKms).text.toString()
                    .toInt(),
                popup.findViewById<EditText>(R.id.etIntervalMonths).text.toString()
                    .toInt()
            )
            // Taken from the text field, which holds either the typed name or the one copied from
            // the selected master service.
            val serviceName = popup.findViewById<EditText>(R.id.etServiceName).text.toString()
            disposable.add(
                service.createReminder(
                    CreateReminderBody(
                        previousReminders,
                        serviceName,
                        upcomingService,
                        vehicleId
                    )
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        // The popup closes only on success; on error it stays open with its inputs
                        // so the user can submit again.
                        popupWindow.dismiss()
                        binding.flProgressbar.visibility = View.GONE
                        getReminders(vehicleId)
                    }, { error ->
                        binding.flProgressbar.visibility = View.GONE
                        AppUtil.errorParser(error, this)
                    })
            )
        }
        // Showing is posted to the parent view so it runs after the layout is attached;
        // showAtLocation centres the popup, shifted by 10 pixels on each axis.
        binding.clParent.post {
            popupWindow.showAtLocation(
                binding.clParent,
                Gravity.CENTER,
                10,
                10
            )
        }
    }
}
