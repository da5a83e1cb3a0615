/*
 * Shows one web page in a WebView with a progress bar and previous, next, refresh and close
 * buttons. The page address comes from the launch intent, from saved state, or a fixed default.
 * When the page asks for a file, the chrome client stores the page's callback in filePathCallback
 * and requests read permission. If permission is granted, a system chooser opens and its result
 * goes back through that callback; if denied, the callback gets null. The WebView is paused and
 * resumed with the activity, and its history is saved with instance state.
 */
package com.telvimex.housing.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import ui.binding.MobileWebBinding
import com.telvimex.Housing.R
import com.telvimex.housing.util.webview.CustomWebChromeClient
import permission.PermissionCallback
import webclient.BaseWebViewClient

class MobileWebActivity : BaseActivity() {
    /**
     * The layout is inflated and set as content on first access, which happens in onCreate when
     * lifecycleOwner is assigned.
     */
    private val binding: MobileWebBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_mobile_web)
    }

    /**
     * Pending answer for the page's file input. Every path that answers it also clears it, so one
     * request is never answered twice.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    private var url: String = ""
    /**
     * Assigned in onCreate from the binding; setupWebView and the lifecycle overrides rely on it
     * already being set.
     */
    private lateinit var webView: WebView

    /**
     * Registered while the activity is being constructed, since the result API requires
     * registration before the activity is started.
     */
    private val chooserLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        val uris = if (result.resultCode == Activity.RESULT_OK) {
            // The data is parsed only on RESULT_OK, and a single Uri becomes a one-element array.
            // A cancelled chooser or data that parses to null leaves null, which the page reads as
            // no selection.
            result.data.parseResultUri()?.let { arrayOf(it) }
        } else null

        filePathCallback?.onReceiveValue(uris)
        // Cleared so a later file request cannot answer this finished one again.
        filePathCallback = null
    }

    // 파일 선택창을 띄운다.
    private fun launchChooser() {
        // GET_CONTENT with OPENABLE and a wildcard type lists any document a provider can open as
        // a stream.
        val externalIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
        }

        val chooser = Intent(Intent.ACTION_CHOOSER).apply {
            putExtra(Intent.EXTRA_INTENT, externalIntent)
            // An empty title and no initial intents, so the chooser lists only the targets of the
            // wrapped intent.
            putExtra(Intent.EXTRA_TITLE, "")
            putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Intent>())
        }

        chooserLauncher.launch(chooser)
    }

    /**
     * Built in setupWebView after webView is assigned, because the superclass constructor receives
     * webView.
     */
    inner class MobileCustomWebChromeClient : CustomWebChromeClient(this@MobileWebActivity, webView) {
        private val permissionListener: PermissionListener = PermissionListener(this@MobileWebActivity)

        /**
         * Grant opens the chooser; denial answers the pending request with null so the page's
         * input is not left waiting.
         */
        inner class PermissionListener(private val activity: MobileWebActivity) : PermissionCallback {
            override fun onGranted() {
                activity.launchChooser()
            }

            override fun onDenied(deniedPermissions: MutableList<String>?) {
                activity.filePathCallback?.onReceiveValue(null)
                activity.filePathCallback = null
            }
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            binding.progressBar.progress = newProgress
            // Hidden once loading reaches 100, and shown again when a new load reports less.
            binding.progressBar.visibility = if (newProgress == 100) View.GONE else View.VISIBLE
        }

        // input type=file 에 대한 처리 정보
        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: WebChromeClient.FileChooserParams
        ): Boolean {
            try {
                // An earlier request still pending is answered with null before the new callback
                // replaces it.
                this@MobileWebActivity.filePathCallback?.onReceiveValue(null)
                this@MobileWebActivity.filePathCallback = filePathCallback
                // API 33 and above ask for the image and video read permissions; older levels ask
                // for READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    callFilePermissionOver33()
                } else {
                    callFilePermission()
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
            // Returning true tells WebView that this client handles the chooser and will answer
            // the callback.
            return true
        }

        private fun callFilePermission() {
            this@MobileWebActivity.requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), permissionListener)
        }

        private fun callFilePermissionOver33() {
            this@MobileWebActivity.requestPermissions(arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO), permissionListener)
        }
    }

    inner class MobileWebViewClient : BaseWebViewClient(this@MobileWebActivity) {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Refreshed at each page start so the previous and next buttons match the current
            // history.
            updateNavButtons()
        }
    }

    private fun setupWebView() {
        webView.apply {
            webChromeClient = MobileCustomWebChromeClient()
            webViewClient = MobileWebViewClient()
            // Loads url, which onCreate fills before calling this.
            loadUrl(this@MobileWebActivity.url)
        }
        setNavListeners()
    }

    /**
     * One listener serves all four buttons and branches on which view was clicked.
     */
    private val navClickListener: View.OnClickListener = View.OnClickListener { v ->
        when (v) {
            binding.prevBtn -> webView.goBack()
            binding.nextBtn -> webView.goForward()
            binding.refreshBtn -> webView.reload()
            binding.closeBtn -> finish()
            else -> {}
        }
    }

    private fun setNavListeners() {
        binding.prevBtn.setOnClickListener(navClickListener)
        binding.nextBtn.setOnClickListener(navClickListener)
        binding.refreshBtn.setOnClickListener(navClickListener)
        binding.closeBtn.setOnClickListener(navClickListener)
    }

    private fun updateNavButtons() {
        binding.prevBtn.isEnabled = webView.canGoBack()
        binding.nextBtn.isEnabled = webView.canGoForward()
    }

    override fun onBackPressed() {
        // Back steps through page history only while the WebView has focus; otherwise the activity
        // closes.
        if (webView.isFocused && webView.canGoBack()) {
            webView.goBack()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.lifecycleOwner = this
        webView = binding.webView

        // The order is mobile_url_data_key, then mobile_url_scheme, then the default. Saved state
        // is read only when the intent has no extras. For example, extras holding only
        // mobile_url_scheme load that value.
        url = if (intent.extras != null) {
            if (intent.extras?.getString("mobile_url_data_key") != null) {
                intent.extras?.getString("mobile_url_data_key") ?: "https://m.portal.example/ts2/interior/?android|app|v2.1.2"
            } else if (intent.extras?.getString("mobile_url_scheme") != null) {
                intent.extras?.getString("mobile_url_scheme") ?: "https://m.portal.example/ts2/interior/?android|app|v2.1.2"
            } else {
                "https://m.portal.example/ts2/interior/?android|app|v2.1.2"
            }
        } else {
            savedInstanceState?.getString("key_open_url") ?: "https://m.portal.example/ts2/interior/?android|app|v2.1.2"
        }

        // A runtime failure during setup is logged, and the activity stays open without a loaded
        // page.
        try {
            setupWebView()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
        // pauseTimers affects every WebView in the process; resumeTimers in onResume undoes it.
        webView.pauseTimers()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
        webView.resumeTimers()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The address is saved so a recreation without extras reloads it, and the WebView history
        // goes into the same bundle.
        outState.putString("key_open_url", url)
        webView.saveState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restored only when the bundle has entries, after onCreate has already started loading
        // url.
        if (!savedInstanceState.isEmpty) {
            webView.restoreState(savedInstanceState)
        }
    }
}
