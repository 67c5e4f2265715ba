// Backend stand-in: FASTag customer, wallet and issuer endpoints (ApiService, VehicleService, issues 6-7).
package com.norbevel.backend

object FastagArea : Area {
    override fun register(b: Backend) {
    }
}
