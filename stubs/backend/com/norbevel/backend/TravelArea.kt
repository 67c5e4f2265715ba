// Backend stand-in: travel, outlet and food endpoints (ApiService, issues 4-5) and Google Directions.
package com.norbevel.backend

object TravelArea : Area {
    override fun register(b: Backend) {
    }
}
