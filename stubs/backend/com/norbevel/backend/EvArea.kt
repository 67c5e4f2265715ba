// Backend stand-in: the EV-charging SDK's REVOS services (issue 12).
package com.norbevel.backend

object EvArea : Area {
    override fun register(b: Backend) {
    }
}
