package auth.api

import android.os.Looper
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.internal.ClientSettings
import com.google.android.gms.signin.internal.SignInClientImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AuthApiTest {
    private val context = RuntimeEnvironment.getApplication()
    private val settings = ClientSettings.createDefault(context)
    private val callbacks = object : GoogleApiClient.ConnectionCallbacks {
        override fun onConnected(hint: android.os.Bundle?) {}
        override fun onConnectionSuspended(cause: Int) {}
    }
    private val failures = GoogleApiClient.OnConnectionFailedListener {}

    @Test
    fun buildersAndOptions() {
        val client = AuthClientBuilder().buildClient(context, Looper.getMainLooper(), settings, AuthOptions.DEFAULT_OPTIONS, callbacks, failures)
        assertTrue(client is SignInClientImpl && client.requiresSignIn())

        val unsupported = UnsupportedClientBuilder()
        assertThrows(ClassCastException::class.java) {
            unsupported.buildClient(context, Looper.getMainLooper(), settings, "other", callbacks, failures)
        }
        assertThrows(NullPointerException::class.java) {
            unsupported.buildClient(context, Looper.getMainLooper(), settings, object : ClientOptions {}, callbacks, failures)
        }

        val other = AuthOptions(true, true, "id", true, "example.com", "lee", true, 1L, 2L, OptionsMarker())
        assertEquals(AuthOptions.DEFAULT_OPTIONS, other)
        assertEquals(AuthOptions.DEFAULT_OPTIONS.hashCode(), other.hashCode())
    }
}
