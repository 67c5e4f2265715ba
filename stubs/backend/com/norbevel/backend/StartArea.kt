// Backend stand-in: the main app's start, account and home endpoints (ApiService, issues 2-3).
package com.norbevel.backend

object StartArea : Area {
    override fun register(b: Backend) {
    }
}
