/*
 * Typed view handles for the main screen: a nested binding for the included navigation toolbar, a
 * progress bar and a web view. MainBindingImpl sets them once in its constructor.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telvimex.housing.util.webview.CustomWebView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public abstract class MainBinding extends ViewDataBinding
{
	/**
	 * A child binding rather than a view, so the toolbar buttons are reached through its own
	 * fields.
	 */
	public final NavigationBarBinding navigationBarInclude;
	
	public final SmoothProgressBar progressBar;
	
	public final CustomWebView webView;
	
	protected MainBinding(Object bindingComponent, View root, int localFieldCount, NavigationBarBinding navigationBarInclude, SmoothProgressBar progressBar, CustomWebView webView)
	{
		super(bindingComponent, root, localFieldCount);
		this.navigationBarInclude = navigationBarInclude;
		this.progressBar = progressBar;
		this.webView = webView;
	}
}
