// Backend stand-in: agent (POS) and issuance endpoints (ApiService, issues 8-9).
package com.norbevel.backend

object AgentArea : Area {
    override fun register(b: Backend) {
    }
}
