/*
 * Data-binding implementation of NavigationBarBinding for a toolbar whose root is a LinearLayout
 * of six image buttons. mapBindings fills a 7-slot array, and the private constructor casts the
 * slots into the base class's button fields. dirtyFlags only records whether a rebind is pending.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.telvimex.Housing.R;

public class WebToolbarBindingImpl extends NavigationBarBinding
{
	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sViewsWithIds = new SparseIntArray();
		// Slots: home 1, prv 2, next 3, refresh 4, share 5, close 6; slot 0 is the root.
		sViewsWithIds.put(R.id.home_btn, 1);
		sViewsWithIds.put(R.id.prv_btn, 2);
		sViewsWithIds.put(R.id.next_btn, 3);
		sViewsWithIds.put(R.id.refresh_btn, 4);
		sViewsWithIds.put(R.id.share_btn, 5);
		sViewsWithIds.put(R.id.close_btn, 6);
	}
	
	private final LinearLayout rootLayout;
	
	private long dirtyFlags;
	
	public WebToolbarBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		// 7 slots are the root plus the six buttons above.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}
	
	@Override
	protected void executeBindings()
	{
		synchronized (this)
		{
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
	
	private WebToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Reorders slots to the base parameters: bindings[6] (close_btn) becomes closeBtn, then
		// home 1, next 3, prv 2, refresh 4, share 5.
		super(bindingComponent, root, 0, (ImageView) bindings[6], (ImageView) bindings[1], (ImageView) bindings[3], (ImageView) bindings[2], (ImageView) bindings[4], (ImageView) bindings[5]);
		// All bits set until invalidateAll narrows the flags to 1 and requests the first rebind.
		this.dirtyFlags = -1L;
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		this.invalidateAll();
	}
}
