/*
 * Gives a WebView's page native versions of browser UI. JavaScript alert, confirm and prompt calls
 * become Material dialogs whose buttons settle the JsResult, and geolocation requests are put to
 * the user. Video and other custom views are shown full screen. onShowCustomView and
 * onHideCustomView form a pair that shares mCustomView, mFullscreenContainer, mCustomViewCallback
 * and mOriginalOrientation: show saves the orientation and lays a container over the window's
 * decor view, and hide removes it, restores the orientation and tells the callback. If a dialog
 * cannot be built, each path catches the exception and cancels or denies, so the page still gets
 * an answer.
 */
package com.telvimex.housing.util.webview

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Message
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import com.telvimex.Housing.R

open class CustomWebChromeClient(activity: Activity, webview: WebView) : WebChromeClient() {
    /**
     * Non-null only while a custom view is on screen. onShowCustomView uses it to refuse a second
     * view, and onHideCustomView uses it to ignore a hide when nothing is shown.
     */
    private var mCustomView: View? = null
    private var mCustomViewCallback: CustomViewCallback? = null
    private val mActivity: Activity = activity
    private val mWebView: WebView = webview
    /**
     * Created in onShowCustomView to wrap the custom view and attached to the decor view; it is
     * removed and set to null in onHideCustomView.
     */
    private var mFullscreenContainer: FrameLayout? = null
    /**
     * The activity's requestedOrientation, saved just before going full screen and put back on
     * hide.
     */
    private var mOriginalOrientation = 0

    // Black container that swallows all touches while a custom view is shown full screen
    inner class FullscreenContainer(context: Context) : FrameLayout(context) {
        init {
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.black))
        }

		/**
		 * Returning true consumes every touch that reaches the container itself, so taps do not
		 * fall through to the WebView underneath.
		 */
		override fun onTouchEvent(event: MotionEvent?): Boolean {
            return true
        }
    }

    /**
     * Sets or clears FLAG_FULLSCREEN on the activity window. The new flags reach the window only
     * when the attributes are assigned back at the end.
     */
    private fun setFullscreen(fullscreen: Boolean) {
        val win = mActivity.window
        val winParams = win.attributes
        val bits = WindowManager.LayoutParams.FLAG_FULLSCREEN
        if (fullscreen) {
            winParams.flags = winParams.flags or bits
        } else {
            // AND with the inverted bit clears only the full screen flag and leaves all other
            // window flags as they were.
            winParams.flags = winParams.flags and bits.inv()
            // This branch runs during onHideCustomView, because that method calls
            // setFullscreen(false) while mCustomView is still set, so the view's system UI is
            // reset to visible before it goes.
            if (mCustomView != null) {
                mCustomView?.apply {
	                @Suppress("DEPRECATION")
	                systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                }
            }
        }
        win.attributes = winParams
    }

    override fun onCloseWindow(window: WebView?) {
        super.onCloseWindow(window)
        // A close request from the page ends the whole hosting activity, not just the WebView.
        mActivity.finish()
    }

    override fun onCreateWindow(
        view: WebView?, isDialog: Boolean, isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        // The WebView passed in is handed back through the transport as the target for the new
        // window, with this client attached. Sending the message completes the request.
        view?.webChromeClient = this
        val transport = resultMsg?.obj as WebView.WebViewTransport
        transport.webView = view
        resultMsg.sendToTarget()
        return false
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?, callback: GeolocationPermissions.Callback?
    ) {
        super.onGeolocationPermissionsShowPrompt(origin, callback)
        // The answer is passed with retain set to false, so it is not remembered and the next
        // request prompts again.
        try {
            MaterialAlertDialogBuilder(mActivity, R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog)
                .setTitle(mActivity.resources.getString(R.string.str_home_alert_title))
                .setMessage("${origin ?: ""} would like to use your location.").setCancelable(false)
                .setPositiveButton(
                    android.R.string.ok
                ) { _: DialogInterface?, _: Int ->
                    callback?.invoke(origin, true, false)
                }.setNegativeButton(
                    android.R.string.cancel
                ) { _: DialogInterface?, _: Int ->
                    callback?.invoke(origin, false, false)
                }.show()
        } catch (ex: Exception) {
            ex.printStackTrace()
            // If the dialog cannot be shown, location is denied.
            callback?.invoke(origin, false, false)
        }
    }

    override fun onHideCustomView() {
        // A hide with nothing shown does nothing, so repeated hide calls are harmless.
        if (mCustomView == null) return
        setFullscreen(false)
        (mActivity.window.decorView as FrameLayout).apply { removeView(mFullscreenContainer) }
        mFullscreenContainer = null
        mCustomView = null
        // The callback is answered only after the container has left the decor view and the state
        // is cleared.
        mCustomViewCallback?.onCustomViewHidden()
        mActivity.requestedOrientation = mOriginalOrientation
        mWebView.clearFocus()
    }

    override fun onJsAlert(
        view: WebView?, url: String?, message: String?,
        result: JsResult?
    ): Boolean {
        try {
            MaterialAlertDialogBuilder(mActivity, R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog)
                .setTitle(mActivity.resources.getString(R.string.str_home_alert_title))
                .setMessage(message ?: "").setCancelable(false)
                .setPositiveButton(
                    android.R.string.ok
                ) { _: DialogInterface?, _: Int ->
                    result?.confirm()
                }.show()
        } catch (ex: Exception) {
            ex.printStackTrace()
            result?.cancel()
        }
        // Returning true tells WebView the alert is handled here. OK confirms the result, and a
        // failure to show the dialog cancels it.
        return true
    }

    override fun onJsConfirm(
        view: WebView?, url: String?, message: String?,
        result: JsResult?
    ): Boolean {
        try {
            MaterialAlertDialogBuilder(mActivity, R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog)
                .setTitle(mActivity.resources.getString(R.string.str_home_alert_title))
                .setMessage(message ?: "").setCancelable(false).setPositiveButton(
                    android.R.string.ok
                ) { _: DialogInterface?, _: Int ->
                    result?.confirm()
                }.setNegativeButton(
                    android.R.string.cancel
                ) { _: DialogInterface?, _: Int ->
                    result?.cancel()
                }.show()
        } catch (ex: Exception) {
            ex.printStackTrace()
            result?.cancel()
        }
        return true
    }

    override fun onJsPrompt(
        view: WebView?, url: String?, message: String?,
        defaultValue: String?, result: JsPromptResult?
    ): Boolean {
        try {
            // The content view is given only for layout parameters. Because attachToRoot is false,
            // the dialog attaches the view itself.
            val inflater = LayoutInflater.from(mActivity.applicationContext)
            val promptView: View = inflater.inflate(
                R.layout.dialog_input_text, mActivity.findViewById<ViewGroup>(
                    android.R.id.content
                ), false
            )
            val input: EditText = promptView.findViewById(R.id.edit_txt)

            // OK passes the typed text to the page, and Cancel makes prompt() return null.
            MaterialAlertDialogBuilder(mActivity, R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog)
                .setTitle(mActivity.resources.getString(R.string.str_home_alert_title))
                .setMessage(message ?: "").setView(
                    promptView
                ).setCancelable(false).setPositiveButton(
                    android.R.string.ok
                ) { _: DialogInterface?, _: Int ->
                    result?.confirm(input.text?.toString())
                }.setNegativeButton(
                    android.R.string.cancel
                ) { _: DialogInterface?, _: Int ->
                    result?.cancel()
                }.show()
        } catch (ex: Exception) {
            ex.printStackTrace()
            result?.cancel()
        }
        return true
    }

    override fun onShowCustomView(
        view: View?,
        requestedOrientation: Int, callback: CustomViewCallback?
    ) {
        // This overload defers to the base class and does not use the full screen handling of the
        // two-argument version.
        super.onShowCustomView(view, requestedOrientation, callback)
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        // Only one custom view is shown at a time. A second request is answered at once as hidden
        // and never shown.
        if (mCustomView != null) {
            callback?.onCustomViewHidden()
            return
        }
        mOriginalOrientation = mActivity.requestedOrientation
        (mActivity.window.decorView as FrameLayout).apply {
            mFullscreenContainer = FullscreenContainer(mActivity).apply {
                // The custom view fills the container, and the container covers the whole decor
                // view; both use the shared match-parent params.
                addView(view, COVER_SCREEN_PARAMS)
            }
            addView(mFullscreenContainer, COVER_SCREEN_PARAMS)
        }
        mCustomView = view
        setFullscreen(true)
        mCustomViewCallback = callback
        super.onShowCustomView(view, callback)
    }

    companion object {
        /**
         * A single LayoutParams instance, MATCH_PARENT in both directions, reused for both addView
         * calls.
         */
        private val COVER_SCREEN_PARAMS = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
