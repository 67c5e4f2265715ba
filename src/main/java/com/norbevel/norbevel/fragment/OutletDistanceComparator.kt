package com.norbevel.norbevel.fragment

import com.norbevel.norbevel.model.OutletModel

/**
 * Sorts by ascending calculatedDistance, so the smaller distance comes first.
 */
class OutletDistanceComparator: Comparator<OutletModel> {
    override fun compare(o1: OutletModel, o2: OutletModel): Int {
        return compareValues(o1.calculatedDistance, o2.calculatedDistance)
    }
}
