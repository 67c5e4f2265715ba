/*
 * Shows a vehicle's uploaded documents next to the master document types it does not yet have. On
 * create it reads the VRN and CHASSIS extras and calls insertVehicle to get a vehicleId. Each
 * success then chains into the next request: getVehicleDocuments, then getAllDocuments, then
 * setUpList, which fills two RecyclerViews. All requests go into one CompositeDisposable, which
 * onDestroy disposes. openUploadPage and openEditPage launch child screens through resultLauncher,
 * which reloads the lists when a child returns RESULT_OK.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbevel.norbevel.adapter.documents.MasterDocumentListAdapter
import com.norbevel.norbevel.adapter.documents.VehicleDocumentsListAdapter
import com.norbevel.norbevel.api.VehicleService
import com.norbevel.norbevel.databinding.ActivityDocumentListBinding
import com.norbevel.norbevel.model.vehicle_service.InsertVehicleBody
import com.norbevel.norbevel.model.vehicle_service.MasterDocumentsData
import com.norbevel.norbevel.model.vehicle_service.VehicleDocumentOverview
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class DocumentListActivity : AppCompatActivity() {
    private lateinit var binding: ActivityDocumentListBinding
    private var vrn: String? = null
    private var chassisNumber: String? = null
    /**
     * Stays empty until insertVehicle succeeds, so the add button and openUploadPage/openEditPage
     * pass an empty string if they are used before then.
     */
    private var vehicleId: String = ""
    lateinit var disposable: CompositeDisposable
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDocumentListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        disposable = CompositeDisposable()
        binding.ivBack.setOnClickListener { onBackPressed() }
        if (intent.hasExtra("VRN")) {
            vrn = intent.getStringExtra("VRN").toString()
        }
        if (intent.hasExtra("CHASSIS")) {
            chassisNumber = intent.getStringExtra("CHASSIS").toString()
        }
        // Uses startActivity rather than resultLauncher and sends no TITLE extra, so returning
        // from this upload screen does not reload the lists.
        binding.btnAdd.setOnClickListener {
            val intent = Intent(this, DocumentUploadActivity::class.java)
            intent.putExtra("VEHICLEID", vehicleId)
            startActivity(intent)
        }
        getVehicleId()
    }

    private fun getVehicleId() {
        binding.flProgressbar.visibility = View.VISIBLE

        val vehicleService =
            VehicleService.createApiService(AppConstants.PROD_BASE_URL)

        // The vehicleId returned by the server is stored in the field before the next request
        // starts, because the adapters and later intents read it from there. On any error the
        // chain stops at AppUtil.errorParser and no list is built.
        disposable.add(
            vehicleService.insertVehicle(
                InsertVehicleBody(
                    chassisNumber,
                    PreferenceHelper.getUserId(this).toInt(),
                    vrn
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({response ->
                    binding.flProgressbar.visibility = View.GONE
                    vehicleId = response.data.vehicleId
                    getVehicleDocuments(vehicleId)
                }
                ) {throwable ->
                    binding.flProgressbar.visibility = View.GONE
                    AppUtil.errorParser(throwable, this)
                }
        )
    }
    private fun getVehicleDocuments(vehicleId: String) {
        binding.flProgressbar.visibility = View.VISIBLE

        val vehicleService =
            VehicleService.createApiService(AppConstants.PROD_BASE_URL)

        disposable.add(
            vehicleService.getVehicleDocuments(
                vehicleId,
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({response ->
                    binding.flProgressbar.visibility = View.GONE
                    // The vehicle's own documents are handed forward unchanged so that they can be
                    // compared with the master list once it arrives.
                    getAllDocuments(response.data)
                }
                ) {throwable ->
                    binding.flProgressbar.visibility = View.GONE
                    AppUtil.errorParser(throwable, this)
                }
        )
    }
    private fun getAllDocuments(vehicleDocumentOverview: List<VehicleDocumentOverview>) {
        binding.flProgressbar.visibility = View.VISIBLE

        val vehicleService =
            VehicleService.createApiService(AppConstants.PROD_BASE_URL)

        disposable.add(
            vehicleService.getAllDocuments()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({response ->
                    binding.flProgressbar.visibility = View.GONE
                    // Both lists reach setUpList together, so neither RecyclerView is filled until
                    // both requests have succeeded.
                    setUpList(vehicleDocumentOverview, response.data)
                }
                ) {throwable ->
                    binding.flProgressbar.visibility = View.GONE
                    AppUtil.errorParser(throwable, this)
                }
        )
    }
    /**
     * Registered as a property initializer so that registration happens before the activity
     * starts, which the Activity Result API requires.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            // Skips the reload if the insertVehicle request never produced an id.
            if (vehicleId.isNotEmpty())
                // Reloading from getVehicleDocuments also refetches the master list, because that
                // request chains into getAllDocuments.
                getVehicleDocuments(vehicleId)
        }
    }
    private fun setUpList(data: List<VehicleDocumentOverview>, data1: List<MasterDocumentsData>) {
        //master list logic
        val newList = ArrayList<MasterDocumentsData>()
        // With no uploaded documents, every master type is offered for upload.
        if (data.isEmpty()) {
            newList.addAll(data1)
        } else {
            // Keeps only the master entries whose name matches no documentName. For example,
            // master names [RC, Insurance, PUC] and uploaded [Insurance] give [RC, PUC]. The inner
            // loop never breaks early, so the cost is master × uploaded comparisons. Duplicate
            // master names that match nothing are all kept.
            for (i in data1.indices) {
                var isMatched = false
                for (j in data.indices) {
                    if (data[j].documentName == data1[i].name) {
                        isMatched = true
                    }
                }
                if (!isMatched) {
                    newList.add(data1[i])
                }
            }
        }

        //master document list setup
        binding.rvMasterDocuments.layoutManager = LinearLayoutManager(this)
        binding.rvMasterDocuments.isNestedScrollingEnabled = false
        // A fresh adapter is created on every reload, replacing the previous one together with its
        // data.
        binding.rvMasterDocuments.adapter = MasterDocumentListAdapter(newList, this, vehicleId)

        //vehicle document list setup
        binding.rvVehicleDocuments.layoutManager = LinearLayoutManager(this)
        binding.rvVehicleDocuments.isNestedScrollingEnabled = false
        binding.rvVehicleDocuments.adapter =
            VehicleDocumentsListAdapter(data, this, vehicleId)
    }

    fun openUploadPage(item: MasterDocumentsData) {
        val intent = Intent(this, DocumentUploadActivity::class.java)
        intent.putExtra("TITLE", item.name)
        intent.putExtra("VEHICLEID", vehicleId)
        // Launched through resultLauncher so that a RESULT_OK return refreshes both lists with the
        // new document.
        resultLauncher.launch(intent)
    }
    fun openEditPage(item: VehicleDocumentOverview) {
        val intent = Intent(this, DocumentEditActivity::class.java)
        intent.putExtra("VEHICLEID", vehicleId)
        intent.putExtra("DOCUMENTID", item.documentId)
        // The edit screen receives only the ids; it does not receive the document name.
        resultLauncher.launch(intent)
    }

    override fun onDestroy() {
        // Disposing cancels any request still in flight, so its callbacks cannot touch binding
        // after the activity is destroyed.
        disposable.dispose()
        super.onDestroy()
    }
}
