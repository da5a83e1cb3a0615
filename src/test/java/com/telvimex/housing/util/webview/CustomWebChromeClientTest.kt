package com.telvimex.housing.util.webview

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.WindowManager
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.telvimex.Housing.R
import com.telvimex.housing.ui.MobileWebActivity
import com.telvimex.housing.ui.launchMain
import com.telvimex.housing.ui.webView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CustomWebChromeClientTest {
    private val answers = mutableListOf<Any?>()
    private fun jsResult() = JsResult { answers.add(it.result) }
    private fun promptResult() = JsPromptResult { answers.add((it as JsPromptResult).stringResult) }

    /** Shows the dialog [show] opens, checks its title and message, and presses [button]. */
    private fun answer(activity: Activity, button: Int, show: () -> Unit): AlertDialog {
        show()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.str_home_alert_title), dialog.findViewById<TextView>(R.id.alertTitle)!!.text.toString())
        dialog.getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        return dialog
    }

    @Test
    fun pageDialogsAnswerThePage() {
        val main = launchMain()
        val webView = main.webView
        val client = shadowOf(webView).webChromeClient!!

        val alert = answer(main, DialogInterface.BUTTON_POSITIVE) { client.onJsAlert(webView, "", "Saved", jsResult()) }
        assertEquals("Saved", alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        answer(main, DialogInterface.BUTTON_POSITIVE) { client.onJsConfirm(webView, "", "Delete?", jsResult()) }
        answer(main, DialogInterface.BUTTON_POSITIVE) {
            client.onJsPrompt(webView, "", "Name?", "", promptResult())
            ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.edit_txt).setText("Lee")
        }
        assertEquals(listOf(true, true, "Lee"), answers)

        // Robolectric's JsResult records a cancel instead of answering.
        val cancelledConfirm = jsResult()
        answer(main, DialogInterface.BUTTON_NEGATIVE) { client.onJsConfirm(webView, "", "Delete?", cancelledConfirm) }
        val cancelledPrompt = promptResult()
        answer(main, DialogInterface.BUTTON_NEGATIVE) { client.onJsPrompt(webView, "", "Name?", "", cancelledPrompt) }
        assertTrue(shadowOf(cancelledConfirm).wasCancelled() && shadowOf(cancelledPrompt).wasCancelled())

        val origin = "https://mobile.example"
        val geolocation = answer(main, DialogInterface.BUTTON_POSITIVE) {
            client.onGeolocationPermissionsShowPrompt(origin) { o, allow, retain -> answers.add(listOf(o, allow, retain)) }
        }
        assertTrue(geolocation.findViewById<TextView>(android.R.id.message)!!.text.startsWith(origin))
        answer(main, DialogInterface.BUTTON_NEGATIVE) {
            client.onGeolocationPermissionsShowPrompt(origin) { o, allow, retain -> answers.add(listOf(o, allow, retain)) }
        }
        assertEquals(listOf(listOf(origin, true, false), listOf(origin, false, false)), answers.takeLast(2))

        // The second web screen shows the same dialogs.
        val mobile = Robolectric.buildActivity(MobileWebActivity::class.java).setup().get()
        val mobileWebView = mobile.findViewById<WebView>(R.id.mobile_webview)!!
        answer(mobile, DialogInterface.BUTTON_POSITIVE) { shadowOf(mobileWebView).webChromeClient!!.onJsAlert(mobileWebView, "", "Hi", jsResult()) }
        assertEquals(true, answers.last())
    }

    @Test
    fun fullScreenViewCoversTheWindowUntilHidden() {
        val activity = launchMain()
        val client = shadowOf(activity.webView).webChromeClient!!
        val hidden = mutableListOf<String>()
        val video = View(activity)
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        client.onShowCustomView(video) { hidden.add("video") }
        val container = video.parent as View
        assertSame(activity.window.decorView, container.parent)
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)

        client.onShowCustomView(View(activity)) { hidden.add("second") }
        assertEquals(listOf("second"), hidden)

        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        client.onHideCustomView()
        assertNull(container.parent)
        assertFalse(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
        assertEquals(listOf("second", "video"), hidden)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
    }

    @Test
    fun windowsOpenInTheSameViewAndCloseTheScreen() {
        val activity = launchMain()
        val webView = activity.webView
        val client = shadowOf(webView).webChromeClient!!
        val transport = webView.WebViewTransport()

        assertFalse(client.onCreateWindow(webView, false, true, Message.obtain(Handler(Looper.getMainLooper()), 0, transport)))
        assertSame(webView, transport.webView)

        client.onCloseWindow(webView)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun downloadLinkOpensInItsApp() {
        val activity = launchMain()
        val webView = activity.webView
        shadowOf(webView).downloadListener.onDownloadStart("https://mobile.example/plan.pdf", "", "", "application/pdf", 1L)
        val view = shadowOf(activity).nextStartedActivity
        assertNotNull(view)
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(Uri.parse("https://mobile.example/plan.pdf"), view.data)

        // A scheme that no app opens leaves the screen running.
        shadowOf(activity.application).checkActivities(true)
        shadowOf(webView).downloadListener.onDownloadStart("nothing://plan.pdf", "", "", "application/pdf", 1L)
        assertFalse(activity.isFinishing)
    }
}
