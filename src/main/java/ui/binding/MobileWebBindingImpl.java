/*
 * Data-binding implementation for the mobile web layout, which has no variables. mapBindings fills
 * a 7-slot array from the view tree, and the private constructor casts each slot into its typed
 * field. dirtyFlags only records whether a rebind is pending between invalidateAll and
 * executeBindings.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.telvimex.Housing.R;
import com.telvimex.housing.util.webview.CustomWebView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class MobileWebBindingImpl extends MobileWebBinding
{
	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sViewsWithIds = new SparseIntArray();
		// Slots start at 1 because slot 0 holds the root RelativeLayout; the 7 below counts these
		// six views plus the root.
		sViewsWithIds.put(R.id.web_progressbar, 1);
		sViewsWithIds.put(R.id.mobile_webview, 2);
		sViewsWithIds.put(R.id.mobile_prv_btn, 3);
		sViewsWithIds.put(R.id.mobile_next_btn, 4);
		sViewsWithIds.put(R.id.mobile_refresh_btn, 5);
		sViewsWithIds.put(R.id.mobile_close_btn, 6);
	}
	
	private final RelativeLayout rootLayout;
	
	private long dirtyFlags;
	
	public MobileWebBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}
	
	@Override
	protected void executeBindings()
	{
		synchronized (this)
		{
			// Clearing the flags is all a rebind does, since no expressions are bound.
			dirtyFlags = 0L;
		}
	}
	
	@Override
	public boolean hasPendingBindings()
	{
		synchronized (this)
		{
			if (dirtyFlags != 0L)
			{
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void invalidateAll()
	{
		synchronized (this)
		{
			dirtyFlags = 1L;
		}
		requestRebind();
	}
	
	private MobileWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Casts follow sViewsWithIds in super's parameter order: mobile_close_btn was put at 6, so
		// bindings[6] becomes closeBtn, and web_progressbar at slot 1 is passed last.
		super(bindingComponent, root, 0, (ImageView) bindings[6], (ImageView) bindings[4], (ImageView) bindings[3], (ImageView) bindings[5], (CustomWebView) bindings[2], (SmoothProgressBar) bindings[1]);
		// All bits set until invalidateAll narrows the flags to 1 and requests the first rebind.
		this.dirtyFlags = -1L;
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		this.invalidateAll();
	}
}
