/*
 * Onboarding pager that shows six intro layouts with a page indicator. The main button moves
 * forward one page, and on the last page it leaves for login. Its label switches between NEXT and
 * ENTER as pages are selected. Both the main button and skip go through startLoginActivity, which
 * clears the fresh-install flag before opening login and finishing.
 */
package com.norbevel.norbevel.activity

import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import com.norbevel.norbevel.R
import com.norbevel.norbevel.adapter.OnboardAdapter
import com.norbevel.norbevel.util.PreferenceHelper

import kotlinx.android.synthetic.main.activity_on_board.*

class OnBoardActivity : AppCompatActivity() {
    // The array order sets the page order, and the last index, size − 1 = 5, is treated as the
    // final slide.
    private val sliderArray = arrayOf(
        R.layout.intro_slider_1,
        R.layout.intro_slider_2,
        R.layout.intro_slider_3,
        R.layout.intro_slider_4,
        R.layout.intro_slider_5,
        R.layout.intro_slider_6
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_on_board)
        setup()
        tv_onboard_signup.setOnClickListener {
            // For example, on page 5 this opens login, while on page 2 it moves the pager to page
            // 3.
            if (vp_onboard_parallax.currentItem == sliderArray.size - 1) {
                startLoginActivity()
            } else {
                vp_onboard_parallax.currentItem = vp_onboard_parallax.currentItem + 1
            }
        }
        tv_onboard_skip.setOnClickListener {
            startLoginActivity()
        }
    }

    private fun setup() {
        vp_onboard_parallax.adapter = OnboardAdapter(applicationContext, sliderArray.toList())
        // The indicator is bound after the adapter is set, so it can read the page count.
        onboard_indicator.setViewPager(vp_onboard_parallax)
        vp_onboard_parallax?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Swiping onto the last page sets ENTER, and swiping back sets NEXT again.
            override fun onPageSelected(position: Int) {
                if (position == sliderArray.size - 1)
                    tv_onboard_signup.text = "ENTER"
                else
                    tv_onboard_signup.text = "NEXT"
            }
        })
    }

    private fun startLoginActivity(){
        val editor = PreferenceHelper.getEditableUserSP(applicationContext)
        editor.putBoolean(PreferenceHelper.KEY_FRESH_INSTALL, false)
        // commit writes synchronously, so the flag is saved before this activity finishes.
        editor.commit()
        startActivity(Intent(this, NewLoginActivity::class.java))
        finish()
    }

}
