/*
 * Shows the entries of one reminder, whose id and title come from the launching intent, as two
 * lists: previous services and upcoming reminders. A full-screen popup adds either a previous
 * service (date and odometer) or an upcoming reminder (odometer, km interval and month interval).
 * A successful add, like a successful deleteReminder, reloads both lists through
 * getReminderDetails. All requests share one CompositeDisposable, which onCreate creates before
 * the first request and onDestroy disposes. Each request shows the progress overlay first and
 * hides it in both its success and its error callback.
 */
package com.norbevel.norbevel.activity

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.textfield.TextInputLayout
import com.norbevel.norbevel.R
import com.norbevel.norbevel.adapter.documents.ReminderDetailsListAdapter
import com.norbevel.norbevel.api.VehicleService
import com.norbevel.norbevel.databinding.ActivityReminderDetailsBinding
import com.norbevel.norbevel.model.vehicle_service.PreviousReminderBody
import com.norbevel.norbevel.model.vehicle_service.ReminderDetails
import com.norbevel.norbevel.model.vehicle_service.UpcomingReminderBody
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class ReminderDetailsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityReminderDetailsBinding
    private var vrn: String? = null
    private var chassisNumber: String? = null
    /**
     * Holds every request subscription of this screen; onDestroy disposes it, which cancels
     * requests still running.
     */
    lateinit var disposable: CompositeDisposable
    /**
     * Set from the REMINDERID extra and used as the path key by every request here, including the
     * ones from deleteReminder.
     */
    private var reminderId: String = ""
    private var reminderName: String = ""

    override fun onDestroy() {
        // Disposing before super cancels pending requests, so their callbacks cannot touch the
        // views of a destroyed activity.
        disposable.dispose()
        super.onDestroy()
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to every view
        // this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReminderDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        disposable = CompositeDisposable()

        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        // A missing extra leaves the earlier value in place instead of overwriting it with null.
        intent.getStringExtra("REMINDERID")?.let {
            reminderId = it
        }
        intent.getStringExtra("REMINDERNAME")?.let {
            reminderName = it
            binding.tvTitle.text = reminderName
        }

        binding.btnAddPreviousReminder.setOnClickListener {
            showPopup("PREVIOUS")
        }

        binding.btnAddUpcomingReminder.setOnClickListener {
            showPopup("UPCOMING")
        }

        // Runs after reminderId has been read, because the request uses it as its key.
        getReminderDetails()
    }

    @SuppressLint("WrongConstant")
    private fun showPopup(type: String) {

        // Inflates a fresh popup on every tap, so nothing typed in an earlier popup carries over.
        val layoutInflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView: View = layoutInflater.inflate(R.layout.pop_add_service_reminder, null)

        val width: Int = LinearLayout.LayoutParams.MATCH_PARENT
        val height: Int = LinearLayout.LayoutParams.MATCH_PARENT
        val focusable = true

        // Match-parent width and height make the popup cover the screen; focusable lets its
        // EditTexts take keyboard input.
        val popupWindow = PopupWindow(popupView, width, height, focusable)
        popupWindow.animationStyle = R.style.popup_window_animation

        // The popup layout is shared with other screens; its name fields are hidden in both modes
        // because the reminder is already fixed by reminderId.
        popupView.findViewById<Spinner>(R.id.spinnerName).visibility = View.GONE
        popupView.findViewById<TextInputLayout>(R.id.etServiceNameLayout).visibility = View.GONE

        // Only the exact string PREVIOUS gets the date form; any other type gets the upcoming
        // form.
        if (type == "PREVIOUS") {
            popupView.findViewById<TextView>(R.id.title).text = "Add Previous Service"

            popupView.findViewById<TextInputLayout>(R.id.etIntervalMonthsLayout).visibility = View.GONE
            popupView.findViewById<TextInputLayout>(R.id.etIntervalKmsLayout).visibility = View.GONE

            // Keeps the last picked date, starting at today, so reopening the picker starts on it.
            val myCalendar = Calendar.getInstance()
            val date = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                myCalendar.set(Calendar.YEAR, year)
                // Both monthOfYear and Calendar.MONTH are zero-based, so the value is set
                // unchanged.
                myCalendar.set(Calendar.MONTH, monthOfYear)
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                // The submit handler parses the text back with this same day-month-year pattern.
                val myFormat = "dd-MM-yyyy"
                val sdf = SimpleDateFormat(myFormat, Locale.US)
                popupView.findViewById<EditText>(R.id.etServiceDate).setText(sdf.format(myCalendar.time))
            }

            popupView.findViewById<EditText>(R.id.etServiceDate).setOnClickListener {
                val dialog =
                    DatePickerDialog(
                        this@ReminderDetailsActivity, date, myCalendar
                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)
                    )
                // Today is the latest date the picker allows, because this form records a service
                // that already happened.
                dialog.datePicker.maxDate = System.currentTimeMillis()
                dialog.show()
            }

            popupView.findViewById<Button>(R.id.btn_submit).setOnClickListener {
                AppUtil.hideKeyboardFrom(this@ReminderDetailsActivity, it)

                // Convert the picked date into a UTC timestamp for the API
                val formatOld = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                // Must match the pattern the date listener writes. Otherwise parse fails and the
                // tap is ignored.
                val formatNew = SimpleDateFormat("dd-MM-yyyy")

                // An empty or malformed field makes parse throw here; the tap is then ignored and no request is sent.
                // The error callback below only covers the network call.
                val date = try {
                    formatNew.parse(popupView.findViewById<EditText>(R.id.etServiceDate).text.toString())
                } catch (e: ParseException) {
                    return@setOnClickListener
                }

                // The parse ran in the device time zone, so the picked day's local midnight shifts
                // when it is written in UTC. For example, at UTC+5:30 it becomes 18:30:00.000Z of
                // the day before.
                formatOld.timeZone = TimeZone.getTimeZone("UTC");
                val updatedDate = formatOld.format(date)
                // Empty, non-numeric or larger-than-Int text gives null, and the tap then ends
                // silently with no request.
                val odometer = popupView.findViewById<EditText>(R.id.etOdometerReading).text.toString().toIntOrNull()
                    ?: return@setOnClickListener

                // The overlay appears only after every field has passed validation, so an early
                // return never leaves it showing.
                binding.flProgressbar.visibility = View.VISIBLE

                // Each request builds its own API service against the production base URL.
                val apiService = VehicleService.createApiService(AppConstants.PROD_BASE_URL)
                // subscribeOn moves the request onto the IO scheduler, and observeOn delivers both
                // callbacks on the main thread, where the views can be changed.
                disposable.add(apiService.addPreviousReminder(
                    reminderId,
                    PreviousReminderBody(odometer, updatedDate)
                ).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        // The popup closes only on success. After an error it stays open with its
                        // values, so the user can submit again.
                        popupWindow.dismiss()
                        binding.flProgressbar.visibility = View.GONE
                        getReminderDetails()
                    }, {
                        binding.flProgressbar.visibility = View.GONE
                        AppUtil.errorParser(it, this@ReminderDetailsActivity)
                    }))
            }
        } else {
            popupView.findViewById<TextView>(R.id.title).text = "Add Upcoming Reminder"

            // This form needs no date. Odometer and both intervals are all required.
            popupView.findViewById<TextInputLayout>(R.id.etServiceDateLayout).visibility = View.GONE

            popupView.findViewById<Button>(R.id.btn_submit).setOnClickListener {
                AppUtil.hideKeyboardFrom(this@ReminderDetailsActivity, it)

                val odometer = popupView.findViewById<EditText>(R.id.etOdometerReading).text.toString().toIntOrNull()
                    ?: return@setOnClickListener
                // Each interval follows the same rule as the odometer: text that is not a valid
                // Int ends the tap without a request.
                val intervalKms = popupView.findViewById<EditText>(R.id.etIntervalKms).text.toString().toIntOrNull()
                    ?: return@setOnClickListener
                val intervalMonths = popupView.findViewById<EditText>(R.id.etIntervalMonths).text.toString().toIntOrNull()
                    ?: return@setOnClickListener

                binding.flProgressbar.visibility = View.VISIBLE

                val apiService = VehicleService.createApiService(AppConstants.PROD_BASE_URL)
                disposable.add(apiService.addUpcomingReminder(
                    reminderId,
                    UpcomingReminderBody(odometer,
                        intervalKms,
                        intervalMonths)
                ).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        // The reload shows the new entry, because the lists are rebuilt only from
                        // the server response.
                        popupWindow.dismiss()
                        binding.flProgressbar.visibility = View.GONE
                        getReminderDetails()
                    }, {
                        binding.flProgressbar.visibility = View.GONE
                        AppUtil.errorParser(it, this@ReminderDetailsActivity)
                    }))
            }
        }

        // Posting defers showAtLocation until clParent has been laid out and attached, because the
        // popup needs the parent's window token.
        binding.clParent.post { popupWindow.showAtLocation(binding.clParent, Gravity.CENTER, 10, 10) }
    }

    /**
     * Fetches every entry of the reminder and rebuilds both lists; adds and deletes call it after
     * they succeed.
     */
    private fun getReminderDetails() {
        binding.flProgressbar.visibility = View.VISIBLE

        val apiService = VehicleService.createApiService(AppConstants.PROD_BASE_URL)
        disposable.add(apiService.getReminderDetails(reminderId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({

                binding.flProgressbar.visibility = View.GONE

                // Entries whose type is neither PREVIOUS nor UPCOMING are not shown in either
                // list. The check is case-sensitive.
                val upcomingReminders: ArrayList<ReminderDetails> = ArrayList()
                val previousReminders: ArrayList<ReminderDetails> = ArrayList()

                for (reminder: ReminderDetails in it.data) {
                    if(reminder.type == "PREVIOUS") {
                        previousReminders.add(reminder)
                    }else if(reminder.type == "UPCOMING") {
                        upcomingReminders.add(reminder)
                    }
                }
                // A new adapter and layout manager on each reload replace the previous contents
                // completely, instead of merging with them.
                val upcomingReminderAdapter = ReminderDetailsListAdapter(upcomingReminders, this)
                binding.rvUpcomingReminders.layoutManager = LinearLayoutManager(this)
                binding.rvUpcomingReminders.isNestedScrollingEnabled = false
                binding.rvUpcomingReminders.adapter = upcomingReminderAdapter

                // An empty group still gets an adapter, so a list that had entries before is
                // cleared.
                val previousReminderAdapter = ReminderDetailsListAdapter(previousReminders, this)
                binding.rvPreviousReminders.layoutManager = LinearLayoutManager(this)
                binding.rvPreviousReminders.isNestedScrollingEnabled = false
                binding.rvPreviousReminders.adapter = previousReminderAdapter
            }, {
                binding.flProgressbar.visibility = View.GONE
                AppUtil.errorParser(it, this)
            }))
    }

    /**
     * Public, unlike the other request methods. Deletes the entry with serviceHistoryId from this
     * reminder, then reloads both lists so the row disappears.
     */
    fun deleteReminder(serviceHistoryId: String) {
        binding.flProgressbar.visibility = View.VISIBLE

        val apiService = VehicleService.createApiService(AppConstants.PROD_BASE_URL)
        disposable.add(apiService.deleteReminderDetail(reminderId, serviceHistoryId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                binding.flProgressbar.visibility = View.GONE
                getReminderDetails()
            }, {
                binding.flProgressbar.visibility = View.GONE
                // On failure the lists are not reloaded, so the entry stays visible.
                AppUtil.errorParser(it, this)
            }))
    }
}
