package com.telvimex.housing.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import com.telvimex.Housing.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MobileWebActivityTest {
    private val defaultUrl = "https://m.portal.example/ts2/interior/?android|app|v2.1.2"

    private fun launch(vararg extras: Pair<String, String>): MobileWebActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MobileWebActivity::class.java)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        return Robolectric.buildActivity(MobileWebActivity::class.java, intent).setup().get()
    }

    private val MobileWebActivity.webView get() = findViewById<WebView>(R.id.mobile_webview)!!

    @Test
    fun loadsTheDataKeyElseTheSchemeElseItsDefault() {
        val both = launch("mobile_url_data_key" to "https://a.example/", "mobile_url_scheme" to "https://b.example/")
        assertEquals("https://a.example/", shadowOf(both.webView).lastLoadedUrl)
        assertEquals("https://b.example/", shadowOf(launch("mobile_url_scheme" to "https://b.example/").webView).lastLoadedUrl)
        assertEquals(defaultUrl, shadowOf(launch("other" to "x").webView).lastLoadedUrl)
        assertEquals(defaultUrl, shadowOf(launch().webView).lastLoadedUrl)

        val saved = Bundle()
        val intent = Intent(RuntimeEnvironment.getApplication(), MobileWebActivity::class.java).putExtra("mobile_url_data_key", "https://a.example/")
        Robolectric.buildActivity(MobileWebActivity::class.java, intent).setup().saveInstanceState(saved)
        assertEquals("https://a.example/", saved.getString("key_open_url"))
    }

    @Test
    fun buttonsAndBackKeyDriveTheWebView() {
        val activity = launch()
        val webView = activity.webView
        val prev = activity.findViewById<View>(R.id.mobile_prv_btn)
        shadowOf(webView).webViewClient.onPageStarted(webView, defaultUrl, null)
        assertFalse(prev.isEnabled)

        shadowOf(webView).pushEntryToHistory("https://m.portal.example/a")
        shadowOf(webView).pushEntryToHistory("https://m.portal.example/b")
        shadowOf(webView).webViewClient.onPageStarted(webView, "https://m.portal.example/b", null)
        assertTrue(prev.isEnabled)
        prev.performClick()
        activity.findViewById<View>(R.id.mobile_next_btn).performClick()
        activity.findViewById<View>(R.id.mobile_refresh_btn).performClick()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertEquals(1, shadowOf(webView).goForwardInvocations)
        assertEquals(1, shadowOf(webView).reloadInvocations)

        focus(webView)
        activity.onBackPressed()
        assertEquals(2, shadowOf(webView).goBackInvocations)
        assertFalse(activity.isFinishing)
        webView.clearFocus()
        activity.onBackPressed()
        assertTrue(activity.isFinishing)

        val other = launch()
        other.findViewById<View>(R.id.mobile_close_btn).performClick()
        assertTrue(other.isFinishing)
    }

    @Test
    fun fileChooserHandsThePickedUriToThePageOrNull() {
        val activity = launch()
        val denied = RecordingCallback<Array<Uri>>()
        shadowOf(activity.webView).webChromeClient!!.onShowFileChooser(activity.webView, denied, fileChooserParams)
        answerPermissions(activity)
        assertNull(denied.values.single())

        val picked = RecordingCallback<Array<Uri>>()
        shadowOf(activity.webView).webChromeClient!!.onShowFileChooser(activity.webView, picked, fileChooserParams)
        answerPermissions(activity, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val uri = Uri.parse("content://media/picked/2")
        shadowOf(activity).receiveResult(startedChoosers(activity).single(), Activity.RESULT_OK, Intent().setData(uri))
        assertArrayEquals(arrayOf(uri), picked.values.single())

        val cancelled = RecordingCallback<Array<Uri>>()
        shadowOf(activity.webView).webChromeClient!!.onShowFileChooser(activity.webView, cancelled, fileChooserParams)
        shadowOf(activity).receiveResult(startedChoosers(activity).single(), Activity.RESULT_CANCELED, null)
        assertNull(cancelled.values.single())
    }
}
