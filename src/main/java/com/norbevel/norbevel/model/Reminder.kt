/*
 * Pairs a list of channel names with an Int interval in days.
 */
package com.norbevel.norbevel.model

data class Reminder(
   val channels: List<String>,
   val intervalInDays: Int
)
