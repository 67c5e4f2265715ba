/*
 * Confirmation screen that shows the details of a newly onboarded agent. The details come from a
 * serialized OnboardUserModel passed as the "AGENT" extra. The close button opens the landing
 * screen.
 */
package com.norbevel.norbevel.activity

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.norbevel.norbevel.R
import com.norbevel.norbevel.model.OnboardUserModel

import kotlinx.android.synthetic.main.activity_agent_fastag_complete.*

class OnboardCompleteActivity : AppCompatActivity() {
    lateinit var agent: OnboardUserModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            R.layout.activity_agent_fastag_complete
        )
        // The cast is unchecked at compile time, so a missing "AGENT" extra or an object of
        // another type throws here.
        agent = intent.getSerializableExtra("AGENT") as OnboardUserModel
        onboard_comp_tv_agent_id.text = agent.agent_id
        onboard_comp_tv_by.text = agent.onboarded_by
        onboard_comp_tv_city.text = agent.city
        onboard_comp_tv_manager.text = agent.person_name
        onboard_comp_tv_phone.text = agent.mobile_no
        onboard_comp_tv_referral.text = agent.referral_code
        onboard_comp_tv_shop_name.text = agent.shop_name
        onboard_comp_tv_shop_type.text = agent.shop_type_name
        onboard_comp_tv_state.text = agent.state
        onboard_comp_tv_by_phone.text = agent.onboarded_by_mobile_no
        // Only the landing screen is started; this activity does not call finish here.
        onboard_comp_btn_close.setOnClickListener {
            startActivity(
                Intent(this, LandingActivity::class.java)
            )
        }
    }
}
