package com.norbevel.norbevel.agent

import android.app.Activity
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import com.norbevel.backend.Backend
import com.norbevel.norbevel.activity.AdLeadActivity
import com.norbevel.norbevel.activity.AutoLoanActivity
import com.norbevel.norbevel.activity.BcToBcIssueActivity
import com.norbevel.norbevel.activity.BcToBcOnboardActivity
import com.norbevel.norbevel.activity.BuyFastagActivity
import com.norbevel.norbevel.activity.CustomerIdIssueActivity
import com.norbevel.norbevel.activity.CustomerIdListActivity
import com.norbevel.norbevel.activity.CustomerIdOtpVerificationActivity
import com.norbevel.norbevel.activity.FastagActivationCustomerInfoActivity
import com.norbevel.norbevel.activity.FastagActivationIssueActivity
import com.norbevel.norbevel.activity.FastagIntroActivity
import com.norbevel.norbevel.activity.FastagIssueFinalActivity
import com.norbevel.norbevel.activity.FastagUpdateCustomerInfoActivity
import com.norbevel.norbevel.activity.KycUpdateActivity
import com.norbevel.norbevel.activity.KycUpdateOtpActivity
import com.norbevel.norbevel.activity.ScanFastagActivity
import com.norbevel.norbevel.activity.WebPayActivity
import com.norbevel.norbevel.model.FastagOrderModel
import com.norbevel.norbevel.model.UpdateKycOtpVerificationData
import com.norbevel.norbevel.util.PreferenceHelper
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.norbevel.testing.clearFileProviderRoots

/** Section G: the older flows nothing starts open with the extras they read (issue 9). */
@RunWith(RobolectricTestRunner::class)
class AgentOlderFlowsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        Backend.start()
        clearFileProviderRoots()
        PreferenceHelper.getUserSP(app).edit().putString(PreferenceHelper.KEY_USER_ID, "1001")
            .putBoolean(PreferenceHelper.IS_AGENT_LOGGED_IN, true).putString(PreferenceHelper.AGENT_ID, "HD0001")
            .putString(PreferenceHelper.AGENT_PHONE_NUMBER, "9876543210").commit()
    }

    private fun <T : Activity> opens(c: Class<T>, vararg extras: Pair<String, Any>) {
        val i = Intent(app, c)
        for ((k, v) in extras) when (v) {
            is String -> i.putExtra(k, v); is Int -> i.putExtra(k, v); is Boolean -> i.putExtra(k, v)
            is java.io.Serializable -> i.putExtra(k, v)
        }
        val a = Robolectric.buildActivity(c, i).setup().get()
        assertFalse(c.simpleName, a.isFinishing)
    }

    @Test fun olderFlowsOpenWithTheirExtras() {
        val ids = arrayOf("PHONE_NUMBER" to "9000000101", "CCH" to "VC4", "TVC" to "4", "PRODUCT_ID" to "P4", "INITIAL_AMOUNT" to "100",
            "TYPE" to "VRN", "REFERRAL_CODE" to "REF001", "AGENT_ID" to "HD0001", "IDFC_AGENT_ID" to "IDFC-HD0001", "TAG_PRICE" to "500",
            "CHASSIS_NO" to "", "CUSTOMER_ID" to "CUST1", "RECORD_ID" to "1", "REQUEST_ID" to "7", "ENTITY_ID" to "IDFC-HD0001",
            "VRN" to "MH12AB1234", "FLOW" to "NEW")
        val order = Gson().fromJson("""{"id":1,"vehicle_no":"MH12AB1234","phone_no":"9000000101","customer_id":"CUST1","first_name":"Asha","last_name":"Rao","fastag_bank":"IDFC Bank"}""", FastagOrderModel::class.java)
        val kyc = Gson().fromJson("""{"firstName":"Asha","lastName":"Rao","dob":"01/01/1990","gender":"F","mobileNo":"9000000101","customerType":"I","resCode":"000","resMsg":"ok","status":"ok","usrConsent":"Y","addressDetail":{"address1":"1 Main Road","pincode":"411001","state":"Maharashtra","country":"India"}}""", UpdateKycOtpVerificationData::class.java)
        opens(FastagIntroActivity::class.java)
        opens(AutoLoanActivity::class.java, "URL" to "https://autoloan.norbevel.example/apply")
        opens(FastagActivationCustomerInfoActivity::class.java, *ids)
        opens(FastagActivationIssueActivity::class.java, *ids, "IS_AGENT" to 1)
        opens(CustomerIdListActivity::class.java, *ids)
        opens(CustomerIdOtpVerificationActivity::class.java, *ids)
        opens(CustomerIdIssueActivity::class.java, *ids)
        opens(BcToBcOnboardActivity::class.java, *ids, "PHONE" to "9000000101", "REG_TYPE" to "VRN")
        opens(BcToBcIssueActivity::class.java, *ids)
        opens(BuyFastagActivity::class.java)
        opens(ScanFastagActivity::class.java, "ID" to "1")
        opens(FastagIssueFinalActivity::class.java, *ids, "COMM_VEH" to false, "DOB" to "01/01/1990", "NAME" to "Asha Rao", "PHONE" to "9000000101", "VEHICLE_NO" to "MH12AB1234")
        opens(KycUpdateOtpActivity::class.java, "RECORD" to order)
        opens(KycUpdateActivity::class.java, "DATA" to kyc, "REQUEST_ID" to "7", "VRN" to "MH12AB1234")
        opens(FastagUpdateCustomerInfoActivity::class.java, "FASTAG" to order, "REQUEST_ID" to "7", "RESPONSE" to "{}")
        opens(WebPayActivity::class.java, "AMOUNT" to "500", "EMAIL" to "a@b.example", "NAME" to "Asha", "ORDER_ID" to "W1", "PHONE" to "9000000101",
            "URL" to "https://payment.norbevel.example/webpay", "VPA" to "asha@upi", "VRN" to "MH12AB1234")
        opens(AdLeadActivity::class.java, "DEALERID" to "D1", "DEALERNAME" to "Sai Motors")
    }
}
