package com.telvimex.housing.ui.message

import android.content.Intent
import android.os.Parcel
import android.view.View
import android.widget.TextView
import com.telvimex.Housing.R
import com.telvimex.housing.ui.MobileWebActivity
import model.NotificationMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessageActivityTest {
    private fun launch(message: NotificationMessage): MessageActivity {
        val sent = Intent(RuntimeEnvironment.getApplication(), MessageActivity::class.java)
            .putExtra("key_notification_message", message)
        // The system hands the extras over parcelled.
        val parcel = Parcel.obtain()
        sent.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val intent = Intent.CREATOR.createFromParcel(parcel)
        return Robolectric.buildActivity(MessageActivity::class.java, intent).setup().get()
    }

    @Test
    fun messageWithUrlShowsItsTextAndOpensTheUrl() {
        val activity = launch(NotificationMessage().apply {
            title = "Open house"
            content = "<b>Saturday</b> at 10"
            url = "https://mobile.example/notice/7"
        })
        assertEquals("Open house", activity.findViewById<TextView>(R.id.pushTitle).text.toString())
        assertEquals("Saturday at 10", activity.findViewById<TextView>(R.id.pushContent).text.toString())
        val allow = activity.findViewById<View>(R.id.pushAllow)
        assertEquals(View.VISIBLE, allow.visibility)

        allow.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(MobileWebActivity::class.java.name, opened.component!!.className)
        assertEquals("https://mobile.example/notice/7", opened.getStringExtra("mobile_url_data_key"))
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, opened.flags)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun messageWithoutUrlOnlyCloses() {
        val activity = launch(NotificationMessage().apply { title = "Notice" })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.pushAllow).visibility)

        activity.findViewById<View>(R.id.pushClose).performClick()
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(R.anim.fade_in, shadowOf(activity).pendingTransitionEnterAnimationResourceId)
    }
}
