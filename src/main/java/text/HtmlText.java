package text;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

/**
 * HTML from a message as styled text for a TextView.
 */
public final class HtmlText
{
	private HtmlText()
	{
	}
	
	public static Spanned fromHtml(String html)
	{
		return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
	}
}
