/*
 * Typed handles for the six image buttons of the navigation toolbar. The main screen binding holds
 * one as its included child, and WebToolbarBindingImpl extends this class.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class NavigationBarBinding extends ViewDataBinding
{
	public final ImageView closeBtn;
	
	public final ImageView homeBtn;
	
	public final ImageView nextBtn;
	
	public final ImageView prvBtn;
	
	public final ImageView refreshBtn;
	
	public final ImageView shareBtn;
	
	/**
	 * Buttons arrive in field order, not in layout order; implementations cast their array slots
	 * to match this order.
	 */
	protected NavigationBarBinding(Object bindingComponent, View root, int localFieldCount, ImageView closeBtn, ImageView homeBtn, ImageView nextBtn, ImageView prvBtn, ImageView refreshBtn, ImageView shareBtn)
	{
		super(bindingComponent, root, localFieldCount);
		this.closeBtn = closeBtn;
		this.homeBtn = homeBtn;
		this.nextBtn = nextBtn;
		this.prvBtn = prvBtn;
		this.refreshBtn = refreshBtn;
		this.shareBtn = shareBtn;
	}
}
