package com.telvimex.housing.ui

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.telvimex.Housing.R
import com.telvimex.housing.util.webview.CustomWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun launch(intent: Intent? = null): MainActivity {
        val context = RuntimeEnvironment.getApplication()
        val launcher = intent ?: context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        return Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
    }

    @Test
    fun launcherLoadsStartUrlWithBridge() {
        val activity = launch()
        val webView = activity.findViewById<CustomWebView>(R.id.main_webview)
        assertEquals("https://mobile.example/ts2/interior/?android|srb|v2.1.2", shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        assertTrue(webView.settings.userAgentString.endsWith(" SRB_Media"))
        assertNotNull(shadowOf(webView).getJavascriptInterface("AndroidBridge"))
    }
}
