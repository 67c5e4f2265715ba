package com.selviLix.android.ui.activities

import com.github.razir.progressbutton.ProgressParams

/**
 * Leaves the progress parameters at their defaults.
 */
internal object ChargeProgressNoOp {
    /**
     * Changes nothing, so the progress parameters keep the values they already have.
     */
    fun configureProgress(progressParams: ProgressParams) {
    }
}
