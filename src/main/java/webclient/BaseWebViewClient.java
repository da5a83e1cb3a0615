package webclient;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Base of the web screens' clients: http and https pages stay in the WebView, and any other link
 * (tel:, mailto: and the like) goes to the app that opens it.
 */
public class BaseWebViewClient extends WebViewClient
{
	private final Activity activity;
	
	public BaseWebViewClient(Activity activity)
	{
		this.activity = activity;
	}
	
	// From API 24 the WebResourceRequest variant hands on to this one.
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		Uri uri = Uri.parse(url);
		if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))
		{
			return false;
		}
		try
		{
			activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		}
		catch (ActivityNotFoundException exception)
		{
			exception.printStackTrace();
		}
		return true;
	}
}
