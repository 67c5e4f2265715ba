/*
 * Refreshes the charging screen from a progress update. A positive value animates the circle,
 * updates the texts, picks the charging or paused UI and shows the firmware version. A value of
 * zero or below ends the booking instead.
 */
package com.selviLix.android.ui.activities

import android.view.View
import kotlinx.coroutines.coroutineScope

suspend fun updateChargingProgressCoroutine(
    progressValue: Float,
    chargerControlActivity: ChargerControlActivity,
    bookingId:String,
    unitDesc: String,
    remainingTime: Long
) =
    coroutineScope<Unit> {

        if (progressValue > 0f) {
            chargerControlActivity.binding.boltControlCircleProgressView.setValueAnimated(
                progressValue
            )
            // Consumed units are written only when the update's booking id matches the loaded
            // booking.
            if(bookingId == chargerControlActivity.bookingObj.booking.id)
            chargerControlActivity.binding.consumedUnitDesc.text = unitDesc
            chargerControlActivity.binding.remainingTimeTextDesc.text =
                chargerControlActivity.convertTimeToHumanReadable(remainingTime)

            // Charging versus paused comes from the charger state, not from the progress value.
            if (chargerControlActivity.isChargerOn()) {
                chargerControlActivity.showChargingUi()
            } else {
                chargerControlActivity.showPausedUi()
            }

            // The firmware row is hidden while no version is known; bleManager must be non-null
            // here, or the !! throws.
            if (chargerControlActivity.bleManager!!
                    .chargerFirmwareVersion.isNullOrEmpty()
            ) {
                chargerControlActivity.binding.firmwareVersionLinearLayout.visibility =
                    View.GONE
            } else {
                chargerControlActivity.binding.firmwareVersionLinearLayout.visibility =
                    View.VISIBLE
                chargerControlActivity.binding.chargerControlFirmwareVersionTextValue.text =
                    chargerControlActivity.bleManager!!
                        .chargerFirmwareVersion
            }


        } else if (progressValue <= 0f) {
            chargerControlActivity.startEndBooking()
            return@coroutineScope
        }
    }
