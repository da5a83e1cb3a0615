package handler;

import android.app.Activity;
import android.os.SystemClock;
import android.widget.Toast;

import com.telvimex.Housing.R;

/**
 * Back key with nothing left to go back to: the first press asks for a second, and a second press
 * within EXIT_INTERVAL_MILLIS finishes the activity.
 */
public final class BackPressHandler
{
	private static final long EXIT_INTERVAL_MILLIS = 2000L;
	
	private static long lastPressTime = -EXIT_INTERVAL_MILLIS;
	
	private BackPressHandler()
	{
	}
	
	public static void onBackPressed(Activity activity)
	{
		long now = SystemClock.uptimeMillis();
		if (now - lastPressTime < EXIT_INTERVAL_MILLIS)
		{
			lastPressTime = -EXIT_INTERVAL_MILLIS;
			activity.finish();
		}
		else
		{
			lastPressTime = now;
			Toast.makeText(activity, R.string.str_back_press_exit, Toast.LENGTH_SHORT).show();
		}
	}
}
