/*
 * Checks login both ways. After EvSetup.login, the user kept in preferences must carry ev.uid. A
 * login with ev.user and no registration before it must fail with the backend's message.
 */
package com.selviLix.android

import com.selviLix.android.data.User
import com.selviLix.android.managers.LoginManager
import com.selviLix.android.utilities.getUserFromPrefs
import com.selviLix.device.EvSetup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An EV user registers and logs in; an id token of no registered user is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EvLoginTest {
    @Test fun registersAndLogsIn() {
        val ev = EvSetup.start()
        val user = EvSetup.login(ev)
        assertEquals("Asha", user.firstName)
        assertEquals(ev.uid, ev.host.getUserFromPrefsId())
        ev.close()
    }

    @Test fun refusesUnknownUser() {
        val ev = EvSetup.start()
        var failed: String? = null
        BoltSdk.getLoginManager(ev.host).setCallBack(object : LoginManager.Callback {
            override fun onLoginFailed(message: String) { failed = message }
            // A success also sets failed, so the wait ends either way and the assertion shows
            // which case happened.
            override fun onLoginSuccessful(user: User) { failed = "logged in" }
        })
        BoltSdk.getLoginManager(ev.host).login(ev.user)
        EvSetup.await { failed != null }
        assertEquals("User not registered", failed)
        ev.close()
    }

    /**
     * Gives the id of the user kept in this context's preferences, or null when no user is stored.
     */
    private fun android.content.Context.getUserFromPrefsId() =
        getUserFromPrefs()?.id
}
