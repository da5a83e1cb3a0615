/*
 * Typed view handles for the mobile web screen: close, next, previous and refresh image buttons,
 * the web view and a progress bar. MobileWebBindingImpl assigns them once.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.telvimex.housing.util.webview.CustomWebView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public abstract class MobileWebBinding extends ViewDataBinding
{
	public final ImageView closeBtn;
	
	public final ImageView nextBtn;
	
	public final ImageView prevBtn;
	
	public final ImageView refreshBtn;
	
	public final SmoothProgressBar progressBar;
	
	public final CustomWebView webView;
	
	/**
	 * webView comes before progressBar in the parameter list, the reverse of the field order, so
	 * callers must pass them in this order.
	 */
	protected MobileWebBinding(Object bindingComponent, View root, int localFieldCount, ImageView closeBtn, ImageView nextBtn, ImageView prevBtn, ImageView refreshBtn, CustomWebView webView, SmoothProgressBar progressBar)
	{
		super(bindingComponent, root, localFieldCount);
		this.closeBtn = closeBtn;
		this.nextBtn = nextBtn;
		this.prevBtn = prevBtn;
		this.refreshBtn = refreshBtn;
		this.webView = webView;
		this.progressBar = progressBar;
	}
}
