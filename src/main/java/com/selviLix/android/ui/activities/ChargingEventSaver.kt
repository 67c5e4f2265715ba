/*
 * Builds a JSON payload for a charging start or stop and sets the charger status in the activity's
 * bookingObj. It then saves a ChargerBookingEvents row through the activity's repository. Only the
 * exact eventType "StartCharging" takes the start path. Any other value is stored as a stop. An
 * Exception thrown anywhere in the body is printed instead of being passed to the caller.
 */
package com.selviLix.android.ui.activities

import com.selviLix.android.api.v3.data.ChargersModel
import com.selviLix.android.storage.database.data.ChargerBookingEvents
import com.selviLix.android.utilities.getCurrentTime
import com.google.gson.JsonObject

/**
 * Stores a charging start or stop event for the current booking.
 * A start event is skipped if one of the same type is already stored.
 */
internal class ChargingEventSaver(private val eventType: String, private val activity: ChargerControlActivity) {
    internal suspend operator fun invoke() {
        try {


        val chargingEventDetails = JsonObject()


        if(eventType == "StartCharging") {

            val charger = activity.bookingObj.chargerDetails.charger
            val chargerStatus = ChargersModel.ChargerData.Charger.STATUS.CHARGING
            // The status is set before the duplicate check, so bookingObj shows CHARGING even when
            // the save is skipped.
            charger.chargerStatus = chargerStatus.name


            val currentEvent = activity.repository.getBookingEventByType(
                context = activity,
                eventType = eventType,
                bookingId = activity.bookingObj.booking.id
            )


            // A null or empty result falls through to saving. Only a non-empty result returns
            // early.
            if (currentEvent?.isNotEmpty() == true) {

                return
            }

            chargingEventDetails.addProperty("chargingStart", getCurrentTime())
            chargingEventDetails.addProperty("chargerStatus", chargerStatus.name)

        }
        else {
            activity.bookingObj.chargerDetails.charger.chargerStatus = ChargersModel.ChargerData.Charger.STATUS.STOPPED.name
            // The stop payload records the activity's current energyConsumed.
            chargingEventDetails.addProperty("energyConsumed", activity.energyConsumed)
            chargingEventDetails.addProperty("chargingEnd", getCurrentTime())
            chargingEventDetails.addProperty("chargerStatus", ChargersModel.ChargerData.Charger.STATUS.STOPPED.name)
        }

        val chargerEvent = ChargerBookingEvents()
        chargerEvent.bookingId = activity.bookingObj.booking.id
        // request holds the payload serialized as a JSON string.
        chargerEvent.request = chargingEventDetails.toString()
        chargerEvent.evenType = eventType
        // timeStamp comes from a separate getCurrentTime call, so it can differ slightly from the
        // time inside the payload.
        chargerEvent.timeStamp = getCurrentTime()
        activity.repository.insertOrUpdateEventBookingEvents(context = activity, chargerBookingEvents = chargerEvent)
        }   catch (e: Exception) {
        e.printStackTrace(

        )
    }

    }
}
