/*
 * Records a spinner choice in the fragment's view model, storing both the chosen position and the
 * biller id found at that same index of the shared id list.
 */
package com.norbevel.payment.fragments

import android.view.View
import android.widget.AdapterView
import kotlin.jvm.internal.Ref

private class BillerSpinnerListener(
    private val billerIds: Ref.ObjectRef<List<String>?>,
    private val fragment: PostpaidRechargeFragment
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Selections made before the shared list is filled are ignored.
        val ids = billerIds.element ?: return
        fragment.viewModel.lastSelectedBillerPosition = position
        fragment.viewModel.setSelectedBillerId(ids[position])
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
