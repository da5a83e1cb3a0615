package com.telvimex.housing.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.telvimex.Housing.R
import model.NotificationMessage
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import permission.PermissionCallback
import java.time.Duration

const val START_URL = "https://mobile.example/ts2/interior/?android|srb|v2.1.2"

/** Starts the launcher activity as the system would, with the given extras. */
fun launchMain(message: NotificationMessage? = null): MainActivity {
    val context = RuntimeEnvironment.getApplication()
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    message?.let { intent.putExtra("key_notification_message", it) }
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
}

/** Answers the last permission request as the system would, granting only [granted]. */
fun answerPermissions(activity: Activity, vararg granted: String) {
    val request = shadowOf(activity).lastRequestedPermission
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*granted)
    val results = request.requestedPermissions.map { if (it in granted) 0 else -1 }.toIntArray()
    val answer = Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results)
    ReflectionHelpers.callInstanceMethod<Unit>(
        activity, "dispatchActivityResult", ClassParameter.from(String::class.java, "@android:requestPermissions:"),
        ClassParameter.from(Int::class.java, request.requestCode), ClassParameter.from(Int::class.java, Activity.RESULT_OK),
        ClassParameter.from(Intent::class.java, answer), ClassParameter.from(String::class.java, "answer")
    )
}

/** Robolectric's WebView hands requestFocus to a provider that refuses it: focus it as View does. */
fun focus(webView: WebView) {
    ReflectionHelpers.callInstanceMethod<Unit>(
        webView, "handleFocusGainInternal",
        ClassParameter.from(Int::class.java, View.FOCUS_DOWN), ClassParameter.from(Rect::class.java, null)
    )
}

/** What a page's <input type=file> asks for. */
val fileChooserParams = object : WebChromeClient.FileChooserParams() {
    override fun getMode() = MODE_OPEN
    override fun getAcceptTypes() = arrayOf("*/*")
    override fun isCaptureEnabled() = false
    override fun getTitle(): CharSequence? = null
    override fun getFilenameHint(): String? = null
    override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
}

/** The file choosers the activity started for a result, oldest first. */
fun startedChoosers(activity: Activity): List<Intent> =
    generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }
        .filter { it.action == Intent.ACTION_CHOOSER }.toList()

class RecordingCallback<T> : ValueCallback<T> {
    val values = mutableListOf<T?>()
    override fun onReceiveValue(value: T?) {
        values.add(value)
    }
}

val MainActivity.webView: WebView get() = findViewById(R.id.main_webview)!!

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun launcherLoadsStartUrlWithBridge() {
        val webView = launchMain().webView
        assertEquals(START_URL, shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        assertTrue(webView.settings.userAgentString.endsWith(" SRB_Media"))
        assertNotNull(shadowOf(webView).getJavascriptInterface("AndroidBridge"))
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.settings.mixedContentMode)

        // A recreated screen gets back its URL.
        val saved = Bundle()
        Robolectric.buildActivity(MainActivity::class.java).setup().saveInstanceState(saved)
        assertEquals(START_URL, saved.getString("key_open_url"))
    }

    @Test
    fun navigationBarDrivesTheWebView() {
        val activity = launchMain()
        val webView = activity.webView
        val prev = activity.findViewById<View>(R.id.prv_btn)
        val next = activity.findViewById<View>(R.id.next_btn)

        val client = shadowOf(webView).webViewClient
        client.onPageStarted(webView, START_URL, null)
        assertFalse(prev.isEnabled)
        assertFalse(next.isEnabled)

        shadowOf(webView).pushEntryToHistory("https://mobile.example/a")
        shadowOf(webView).pushEntryToHistory("https://mobile.example/b")
        client.onPageStarted(webView, "https://mobile.example/b", null)
        assertTrue(prev.isEnabled)

        prev.performClick()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        next.performClick()
        assertEquals(1, shadowOf(webView).goForwardInvocations)
        activity.findViewById<View>(R.id.refresh_btn).performClick()
        assertEquals(1, shadowOf(webView).reloadInvocations)

        activity.findViewById<View>(R.id.home_btn).performClick()
        assertTrue(shadowOf(webView).wasClearHistoryCalled())
        assertFalse(prev.isEnabled)

        activity.findViewById<View>(R.id.share_btn).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(webView.url, share.getStringExtra(Intent.EXTRA_TEXT))

        activity.findViewById<View>(R.id.close_btn).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backKeyGoesBackInHistoryThenAsksTwiceBeforeExit() {
        val activity = launchMain()
        val webView = activity.webView
        focus(webView)
        shadowOf(webView).pushEntryToHistory("https://mobile.example/a")
        shadowOf(webView).pushEntryToHistory("https://mobile.example/b")
        activity.onBackPressed()
        assertEquals(1, shadowOf(webView).goBackInvocations)

        webView.clearFocus()
        activity.onBackPressed()
        assertEquals(activity.getString(R.string.str_back_press_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        activity.onBackPressed()
        assertFalse(activity.isFinishing)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun fileChooserAsksForMediaThenHandsThePickedUriToThePage() {
        val activity = launchMain()
        val chromeClient = shadowOf(activity.webView).webChromeClient!!
        val first = RecordingCallback<Array<Uri?>>()

        chromeClient.onShowFileChooser(activity.webView, first, fileChooserParams)
        assertArrayEquals(
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO),
            shadowOf(activity).lastRequestedPermission.requestedPermissions
        )
        assertEquals(0, startedChoosers(activity).size)

        answerPermissions(activity, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val chooser = startedChoosers(activity).single()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val content = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_GET_CONTENT, content.action)
        assertEquals("*/*", content.type)

        val picked = Uri.parse("content://media/picked/1")
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(picked))
        assertArrayEquals(arrayOf(picked), first.values.single())

        // Granted now: the chooser opens at once; a new request answers the pending one with null,
        // and a cancelled chooser answers null.
        val second = RecordingCallback<Array<Uri?>>()
        val third = RecordingCallback<Array<Uri?>>()
        chromeClient.onShowFileChooser(activity.webView, second, fileChooserParams)
        chromeClient.onShowFileChooser(activity.webView, third, fileChooserParams)
        assertEquals(listOf<Array<Uri?>?>(null), second.values)
        shadowOf(activity).receiveResult(startedChoosers(activity).last(), Activity.RESULT_CANCELED, null)
        assertEquals(listOf<Array<Uri?>?>(null), third.values)
    }

    @Test
    fun deniedPermissionsReachOnDeniedAndOpenNoChooser() {
        val activity = launchMain()
        val answers = mutableListOf<Any>()
        activity.requestPermissions(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            object : PermissionCallback {
                override fun onGranted() {
                    answers.add("granted")
                }

                override fun onDenied(deniedPermissions: MutableList<String>) {
                    answers.add(deniedPermissions)
                }
            })
        answerPermissions(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
        // An interrupted request answers with empty arrays, which grant nothing.
        activity.onRequestPermissionsResult(shadowOf(activity).lastRequestedPermission.requestCode, arrayOf(), intArrayOf())
        assertEquals(listOf(listOf(Manifest.permission.ACCESS_FINE_LOCATION), listOf()), answers)

        val denied = RecordingCallback<Array<Uri?>>()
        shadowOf(activity.webView).webChromeClient!!.onShowFileChooser(activity.webView, denied, fileChooserParams)
        answerPermissions(activity)
        assertEquals(0, startedChoosers(activity).size)
        assertEquals(listOf<Array<Uri?>?>(null), denied.values)
    }

    @Test
    fun locationBridgeAsksForLocationAndOpensSettings() {
        val activity = launchMain()
        val bridge = shadowOf(activity.webView).getJavascriptInterface("AndroidBridge") as MainActivity.JsBridge

        bridge.tryGetLocation()
        assertArrayEquals(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            shadowOf(activity).lastRequestedPermission.requestedPermissions
        )

        bridge.openLocSetting()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun pushMessageWithUrlOpensMobileWebThenReloadsOnReturn() {
        val activity = launchMain(NotificationMessage().apply { url = "https://mobile.example/notice/7" })
        assertNull(shadowOf(activity.webView).lastLoadedUrl)

        val opened = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MobileWebActivity::class.java.name, opened.component!!.className)
        assertEquals("https://mobile.example/notice/7", opened.getStringExtra("mobile_url_data_key"))
        assertTrue(opened.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)

        shadowOf(activity).receiveResult(opened, Activity.RESULT_CANCELED, null)
        assertEquals(START_URL, shadowOf(activity.webView).lastLoadedUrl)

        val withoutUrl = launchMain(NotificationMessage().apply { title = "Notice" })
        assertEquals(START_URL, shadowOf(withoutUrl.webView).lastLoadedUrl)
        assertNull(shadowOf(withoutUrl).nextStartedActivityForResult)
    }

    @Test
    fun otherSchemesLeaveTheWebViewForTheirApp() {
        val activity = launchMain()
        val client = shadowOf(activity.webView).webViewClient

        assertFalse(client.shouldOverrideUrlLoading(activity.webView, "https://mobile.example/next"))
        assertNull(shadowOf(activity).nextStartedActivity)

        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "tel:0212345678"))
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, dial.action)
        assertEquals(Uri.parse("tel:0212345678"), dial.data)
    }
}
