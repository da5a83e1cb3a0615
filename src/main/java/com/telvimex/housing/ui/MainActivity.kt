/*
 * Hosts the app's main web page in a WebView with a bottom navigation bar and links that page to
 * native features. onCreate picks the start address from saved state or a default and stores it in
 * openUrl before setupWebView reads it. setupWebView installs the chrome client, the page client
 * and a JavaScript bridge. It then either sends a notification's address to MobileWebActivity or
 * loads openUrl here. File uploads pass through fileChooserCallback: the chrome client stores the
 * page's callback and requests permission, and then the chooser result or a denial answers the
 * callback and clears it.
 */
package com.telvimex.housing.ui

import android.Manifest
import android.content.Intent
import android.content.res.AssetManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.DataBindingUtil

import com.telvimex.Housing.R
import com.telvimex.housing.util.webview.CustomWebChromeClient
import com.telvimex.housing.util.webview.CustomWebView

import ui.binding.MainBinding
import ui.binding.NavigationBarBinding
import handler.BackPressHandler
import model.NotificationMessage
import permission.PermissionCallback
import webclient.BaseWebViewClient

class MainActivity : BaseActivity() {

    private lateinit var navBinding: NavigationBarBinding
    /**
     * Lazy, so setContentView runs on first access, which is the first read of binding in
     * onCreate; the navigation binding and WebView fields are taken from it.
     */
    private val binding: MainBinding by lazy { DataBindingUtil.setContentView(this, R.layout.activity_main) }
    private lateinit var webView: CustomWebView
    private lateinit var notificationManager: NotificationManagerCompat
    /**
     * Assigned only in onCreate; it is loaded at start and again when MobileWebActivity returns,
     * and is saved under key_open_url.
     */
    private var openUrl = ""

    /**
     * Runs whatever result code MobileWebActivity returns and reloads openUrl in this WebView.
     */
    private val mobileLauncher = registerForActivityResult(StartActivityForResult()) { reloadOpenUrl(it) }
    /**
     * All six navigation buttons share this one listener, and onNavClick tells them apart by view
     * identity.
     */
    private val navClickListener = View.OnClickListener { onNavClick(it) }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
        }

        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun getAssets(): AssetManager {
        return resources.assets
    }

    override fun onBackPressed() {
        // Back steps through page history only while the WebView has focus; otherwise
        // BackPressHandler handles the press.
        if (webView.isFocused && webView.canGoBack()) {
            webView.goBack()
        } else {
            BackPressHandler.onBackPressed(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        navBinding = binding.navigationBarInclude
        binding.lifecycleOwner = this

        webView = binding.webView

        // Used when nothing was saved; after recreation the saved openUrl replaces it.
        var url = "https://mobile.example/ts2/interior/?android|srb|v2.1.2"
        if (savedInstanceState != null) {
            try {
                // getString returns null when the key is absent, and then the default stays.
                url = savedInstanceState.getString("key_open_url") ?: url
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        openUrl = url

        // A RuntimeException here is printed and swallowed, so the activity stays open even if
        // setup stopped part way, for example before the navigation listeners were set.
        try {
            setupWebView()
        } catch (exception: RuntimeException) {
            exception.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
        // pauseTimers pauses timers for every WebView in the process, not just this one; onResume
        // resumes them.
        webView.pauseTimers()
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        if (!savedInstanceState.isEmpty) {
            // By this point onCreate has already started a load; restoring the saved state
            // replaces it with the saved history.
            webView.restoreState(savedInstanceState)
        }
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
        webView.resumeTimers()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saved under the same key that onCreate reads, next to the WebView's own back/forward
        // state.
        outState.putString("key_open_url", openUrl)
        webView.saveState(outState)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Holds the page's pending upload callback from onShowFileChooser until the chooser returns or
     * permission is denied; it is null when no upload is waiting.
     */
    private var fileChooserCallback: ValueCallback<Array<Uri?>>? = null
    private val chooserLauncher = registerForActivityResult(StartActivityForResult()) { onFileChooserResult(it) }

    private fun onFileChooserResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // On success the page gets a one-element array with the parsed URI; on cancel it gets
            // null.
            fileChooserCallback?.onReceiveValue(arrayOf(result.data.parseResultUri()))
        } else {
            fileChooserCallback?.onReceiveValue(null)
        }

        // Cleared so that the same WebView callback is not answered twice.
        fileChooserCallback = null
    }

    private fun launchFileChooser() {
        val chooserIntent = Intent().apply {
            action = Intent.ACTION_GET_CONTENT
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
        }

        // With no initial intents, the chooser lists only apps that handle the GET_CONTENT intent
        // for any openable type.
        val initialIntents = arrayOf<Intent>()
        val fileIntent = Intent().apply {
            action = Intent.ACTION_CHOOSER
            putExtra(Intent.EXTRA_INTENT, chooserIntent)
            putExtra(Intent.EXTRA_TITLE, "")
            putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents)
        }

        chooserLauncher.launch(fileIntent)
    }

    private fun setupWebView() {
        notificationManager = NotificationManagerCompat.from(applicationContext)

        // The clients and the bridge are installed before the first load, so the first page
        // already uses them.
        webView.webChromeClient = MainCustomWebChromeClient()
        webView.webViewClient = MainWebViewClient()
        // Page scripts reach JsBridge's annotated methods under the name AndroidBridge.
        webView.addJavascriptInterface(JsBridge(), "AndroidBridge")

        // messageData is null when the intent has no extras; if extras exist but hold no message
        // under the key, a fresh NotificationMessage is used, and its url decides the branch
        // below.
        val messageData = intent.extras?.let {
            // The message parcelable is unmarshalled with the app's class loader
            it.classLoader = NotificationMessage::class.java.classLoader
            it.getParcelable<NotificationMessage>("key_notification_message") ?: NotificationMessage()
        }

        if (messageData != null && messageData.url.isNotEmpty()) {
            // The address from the notification opens in MobileWebActivity for a result, and this
            // WebView loads openUrl only when that activity returns.
            openMobileWeb(messageData.url, true)
        } else {
            webView.loadUrl(openUrl)
        }

        setNavListeners()
    }

    private fun onNavClick(view: View) {
        when (view) {
            navBinding.homeBtn -> {
                // Steps back by the current index, so index 3 means a step of -3 to the first
                // entry; the history is then cleared and the button states are refreshed.
                webView.goBackOrForward(-webView.copyBackForwardList().currentIndex)
                webView.clearHistory()
                updateNavButtons()
            }

            navBinding.prvBtn -> webView.goBack()
            navBinding.nextBtn -> webView.goForward()
            navBinding.shareBtn -> shareWebPage(webView)
            navBinding.refreshBtn -> webView.reload()
            navBinding.closeBtn -> finishActivity()
        }
    }

    private fun reloadOpenUrl(result: ActivityResult) {
        webView.loadUrl(openUrl)
    }

    private fun setNavListeners() {
        navBinding.homeBtn.setOnClickListener(navClickListener)
        navBinding.prvBtn.setOnClickListener(navClickListener)
        navBinding.nextBtn.setOnClickListener(navClickListener)
        navBinding.shareBtn.setOnClickListener(navClickListener)
        navBinding.refreshBtn.setOnClickListener(navClickListener)
        navBinding.closeBtn.setOnClickListener(navClickListener)
    }

    private fun openMobileWeb(url: String, openForResult: Boolean) {
        val intent =
            Intent(this@MainActivity, MobileWebActivity::class.java).apply {
                putExtra("mobile_url_data_key", url)
                // If a MobileWebActivity is already in the task, the activities above it are
                // closed.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

        if (openForResult) {
            mobileLauncher.launch(intent)
        } else {
            startActivity(intent)
        }
    }

    private fun updateNavButtons() {
        // Called on each page start and after the home button, so the previous and next buttons
        // follow the WebView history.
        navBinding.prvBtn.isEnabled = webView.canGoBack()
        navBinding.nextBtn.isEnabled = webView.canGoForward()
    }

    inner class JsBridge {
        /**
         * Page JavaScript calls this on a WebView background thread, not the main thread; it asks
         * for fine and coarse location together.
         */
        @JavascriptInterface
        fun tryGetLocation() {
            val locationPermissions = arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )

            requestPermissions(locationPermissions, LocationPermissionListener())
        }

        @JavascriptInterface
        fun openLocSetting() {
            Intent().apply {
                action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                addCategory(Intent.CATEGORY_DEFAULT)
            }.run { this@MainActivity.startActivity(this) }
        }
    }

    inner class MainCustomWebChromeClient : CustomWebChromeClient(this@MainActivity, webView) {
        /**
         * One listener serves both permission paths, so the outcome is handled the same way on
         * every API level.
         */
        private val permissionListener = FilePermissionListener(this@MainActivity)

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            binding.progressBar.apply {
                progress = newProgress
                // The bar is hidden only at exactly 100 and shown for any lower value.
                visibility = if (newProgress == 100) View.GONE else View.VISIBLE
            }
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri?>>?,
            fileChooserParams: WebChromeClient.FileChooserParams?,
        ): Boolean {
            return try {
                // A callback still pending from an earlier request is answered with null first, so
                // each WebView callback gets one answer before the next one is stored.
                fileChooserCallback?.onReceiveValue(null)
                fileChooserCallback = filePathCallback

                // From API 33, read access is split into image and video media permissions;
                // earlier releases ask for READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    callFilePermissionOver33()
                } else {
                    callFilePermission()
                }

                // Returning true tells the WebView that the app will answer filePathCallback
                // itself.
                true
            } catch (exception: NullPointerException) {
                exception.printStackTrace()
                true
            }
        }

        /**
         * The chooser opens only after the permission is granted. On denial the stored callback
         * is answered with null, so that the page can ask again.
         */
        private inner class FilePermissionListener(private val activity: MainActivity) : PermissionCallback {
            override fun onGranted() {
                // The chooser's result comes back through chooserLauncher to onFileChooserResult,
                // which answers and clears the stored callback.
                activity.launchFileChooser()
            }

            override fun onDenied(deniedPermissions: MutableList<String>) {
                activity.fileChooserCallback?.onReceiveValue(null)
                activity.fileChooserCallback = null
            }
        }

        @RequiresApi(Build.VERSION_CODES.TIRAMISU)
        private fun callFilePermissionOver33() {
            val filePermissions = arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )

            requestPermissions(filePermissions, permissionListener)
        }

        private fun callFilePermission() {
            val filePermissions = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )

            requestPermissions(filePermissions, permissionListener)
        }
    }

    inner class MainWebViewClient : BaseWebViewClient(this@MainActivity) {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

            // Runs at every page start, so the navigation buttons reflect history after links,
            // reloads and back or forward steps.
            updateNavButtons()
        }
    }

    private class LocationPermissionListener : PermissionCallback {
        override fun onGranted() {
        }

        override fun onDenied(deniedPermissions: MutableList<String>) {
        }
    }
}
