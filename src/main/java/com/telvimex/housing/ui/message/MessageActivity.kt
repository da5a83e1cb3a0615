/*
 * Shows a notification message as a dialog-style screen. onCreate reads a NotificationMessage
 * parcelable from the intent, then showPushContent fills the title and HTML body and sets up the
 * buttons. The allow button appears only when the message has a url and opens it in
 * MobileWebActivity; close just finishes with a fade.
 */
package com.telvimex.housing.ui.message

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import ui.binding.PushDialogBinding
import com.telvimex.Housing.R
import com.telvimex.housing.ui.MobileWebActivity
import model.NotificationMessage

class MessageActivity : Activity() {
    private lateinit var binding: PushDialogBinding
    
    private lateinit var pushTitle: TextView
    private lateinit var pushContent: TextView
    private lateinit var pushAllow: Button
    private lateinit var pushClose: Button
    
    /**
     * Starts as an empty message so showPushContent can read it even when no extra was sent.
     */
    private var message: NotificationMessage = NotificationMessage()
    
    
    private fun showPushContent() {
        // An empty field leaves the layout's own text in place.
        if (message.title.isNotEmpty()) {
            pushTitle.text = message.title
        }
        
        if (message.content.isNotEmpty()) {
            // Content is parsed as HTML, so markup in the message shows as styled text.
            pushContent.text = Html.fromHtml(message.content)
        }
        
        // Without a url the allow button keeps its layout visibility and gets no listener.
        if (message.url.isNotEmpty()) {
            pushAllow.visibility = View.VISIBLE
            pushAllow.setOnClickListener {
                onAllowClick(it)
            }
        }
        
        pushClose.setOnClickListener {
            onCloseClick(it)
        }
    }
    
    private fun onAllowClick(view: View) {
        val intent = Intent(this@MessageActivity, MobileWebActivity::class.java)
        // CLEAR_TOP removes any activities above an existing MobileWebActivity in the task. The
        // url goes under the first key MobileWebActivity checks.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("mobile_url_data_key", message.url)
        startActivity(intent)
        finish()
    }
    
    private fun onCloseClick(view: View) {
        finish()
        // Called after finish so the closing transition uses the fade animations.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }
    
    override fun finish() {
        super.finish()
    }
    
    override fun onBackPressed() {
        super.onBackPressed()
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message)
        pushTitle = binding.titleText
        pushContent = binding.contentText
        pushAllow = binding.allowButton
        pushClose = binding.closeButton
        try {
            val extras = intent?.extras
            // The class loader is set so the parcelable can be rebuilt with the app's
            // NotificationMessage class.
            extras?.apply { classLoader = NotificationMessage::class.java.classLoader }
            // A missing extra falls back to an empty message, which shows no text and no allow
            // button.
            message = extras?.getParcelable<NotificationMessage>("key_notification_message") ?: NotificationMessage()
        } catch (e: NullPointerException) {
            e.printStackTrace()
            finish()
        }
        showPushContent()
    }
    
    override fun onStart() {
        super.onStart()
    }
    
    override fun onPause() {
        super.onPause()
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
}
