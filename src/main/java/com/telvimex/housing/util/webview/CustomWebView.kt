/*
 * Configures a WebView subclass in its constructor. It enables JavaScript and window opening, DOM
 * storage, geolocation, zoom, file and content access, and cookies including third-party ones, and
 * it adds a token to the user agent. Downloads started by a page go to handleDownload, which asks
 * the system to open the URL in another app. Any exception during setup is caught and printed, so
 * construction still completes.
 */
package com.telvimex.housing.util.webview

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.util.Xml
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView

@SuppressLint("ViewConstructor")
class CustomWebView : WebView {
	/**
	 * Only XML-style constructors are declared; the AttributeSet may be null, and the default
	 * style is 0.
	 */
	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		try {
			initSettings(context)
		} catch (ex: Exception) {
			ex.printStackTrace()
		}
	}

	/**
	 * Always reporting a text editor lets the soft keyboard connect to this view.
	 */
	override fun onCheckIsTextEditor(): Boolean { return true }

	@SuppressLint("SetJavaScriptEnabled")
	private fun initSettings(context: Context) {
		val webSettings: WebSettings = settings
		webSettings.javaScriptEnabled = true
		webSettings.javaScriptCanOpenWindowsAutomatically = true
		webSettings.loadsImagesAutomatically = true
		webSettings.allowFileAccess = true
		webSettings.allowContentAccess = true
		webSettings.cacheMode = WebSettings.LOAD_DEFAULT
		webSettings.useWideViewPort = true
		webSettings.loadWithOverviewMode = true
		webSettings.setSupportZoom(true)
		webSettings.builtInZoomControls = true
		webSettings.displayZoomControls = true
		webSettings.domStorageEnabled = true
		// Fixed at 100 percent, so the system font size setting does not scale page text.
		webSettings.textZoom = 100
		webSettings.setGeolocationEnabled(true)
		// A page loaded over HTTPS may not load any HTTP subresource.
		webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
		webSettings.defaultTextEncodingName = Xml.Encoding.UTF_8.name
		// Appends to the default agent, so servers still see the device's normal string with the
		// extra token after it.
		webSettings.userAgentString = "${webSettings.userAgentString} SRB_Media"
		// These render and layout calls run only on API 26 and below.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
			webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
			@Suppress("DEPRECATION")
			webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
			@Suppress("DEPRECATION")
			webSettings.setEnableSmoothTransition(true)
		}
		setLayerType(LAYER_TYPE_HARDWARE, null)
		setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
			handleDownload(context, url, userAgent, contentDisposition, mimetype, contentLength)
		}
		CookieManager.getInstance().apply {
			setAcceptCookie(true)
			setAcceptThirdPartyCookies(this@CustomWebView, true)
		}
	}

    // Hands the download URL to an external app
    private fun handleDownload(context: Context, url: String?,
                               userAgent: String?, contentDisposition: String?,
                               mimetype: String?, contentLength: Long) {
		// A null URL is dropped. If no app can open the URL, the exception is printed and nothing
		// else happens.
		if (url != null) {
			val intent = Intent(Intent.ACTION_VIEW)
			intent.setData(Uri.parse(url))
			try {
				context.startActivity(intent)
			} catch (ex: ActivityNotFoundException) {
				ex.printStackTrace()
			}
		}
	}
}
