package com.norbevel.norbevel.fragment

import com.norbevel.norbevel.model.OutletModel

/**
 * Sorts by ascending calculatedDistance ("9.5 Km" before "12.3 Km"), comparing the number it
 * starts with, so the smaller distance comes first.
 */
class OutletDistanceComparator: Comparator<OutletModel> {
    override fun compare(o1: OutletModel, o2: OutletModel): Int {
        return compareValues(o1.calculatedDistance.substringBefore(" ").toDoubleOrNull(), o2.calculatedDistance.substringBefore(" ").toDoubleOrNull())
    }
}
