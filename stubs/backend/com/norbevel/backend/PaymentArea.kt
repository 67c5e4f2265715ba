// Backend stand-in: the bill-payment module's PaymentService and HDService (issue 10).
package com.norbevel.backend

object PaymentArea : Area {
    override fun register(b: Backend) {
    }
}
