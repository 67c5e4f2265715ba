package com.norbevel.testing

import com.norbevel.backend.Backend
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = android.app.Application::class)
class HarnessTest {
    @Test fun backendAnswersOverTls() {
        Backend.start()
        val r = OkHttpClient().newCall(Request.Builder().url("https://api.norbevel.example/none").build()).execute()
        assertEquals(404, r.code)
    }
}
