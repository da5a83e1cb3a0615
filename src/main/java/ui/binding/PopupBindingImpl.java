/*
 * Data-binding implementation for the popup layout, which has no variables. mapBindings fills a
 * 7-slot array, and the private constructor casts each slot into the field super expects.
 * dirtyFlags only records whether a rebind is pending.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.telvimex.Housing.R;

public class PopupBindingImpl extends PopupBinding
{
	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sViewsWithIds = new SparseIntArray();
		// Slots: pre 1, post 2, top 3, bottom 4, image 5, close button 6; slot 0 is the root
		// ConstraintLayout.
		sViewsWithIds.put(R.id.line_popup_pre, 1);
		sViewsWithIds.put(R.id.line_popup_post, 2);
		sViewsWithIds.put(R.id.line_popup_top, 3);
		sViewsWithIds.put(R.id.line_popup_bottom, 4);
		sViewsWithIds.put(R.id.popupImgBtn, 5);
		sViewsWithIds.put(R.id.closeBtn, 6);
	}
	
	private final ConstraintLayout rootLayout;
	
	private long dirtyFlags;
	
	public PopupBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		// 7 slots are the root plus the six views listed above.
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
	
	private PopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Reorders slots to super's parameters: bindings[6] (closeBtn) becomes closeButton, then
		// bottom 4, post 2, pre 1, top 3 and the image at 5.
		super(bindingComponent, root, 0, (Button) bindings[6], (Guideline) bindings[4], (Guideline) bindings[2], (Guideline) bindings[1], (Guideline) bindings[3], (ImageView) bindings[5]);
		// All bits set until invalidateAll narrows the flags to 1 and requests the first rebind.
		this.dirtyFlags = -1L;
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		this.invalidateAll();
	}
}
