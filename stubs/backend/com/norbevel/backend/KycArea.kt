// Backend stand-in: the KYC SDK's UrlConstants URLs (issue 11).
package com.norbevel.backend

object KycArea : Area {
    override fun register(b: Backend) {
    }
}
