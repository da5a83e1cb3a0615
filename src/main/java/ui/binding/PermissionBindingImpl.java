/*
 * Data-binding implementation for the permission layout, which has no variables. mapBindings fills
 * a 6-slot array, and the private constructor casts those slots into the guideline and icon
 * fields. dirtyFlags only tells hasPendingBindings whether a rebind is pending.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.telvimex.Housing.R;

public class PermissionBindingImpl extends PermissionBinding
{
	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sViewsWithIds = new SparseIntArray();
		// Slots: pre 1, top 2, bottom 3, permissionBtn 4, post 5; slot 0 is the root.
		sViewsWithIds.put(R.id.layout_permission_pre, 1);
		sViewsWithIds.put(R.id.layout_permission_top, 2);
		sViewsWithIds.put(R.id.layout_permission_bottom, 3);
		sViewsWithIds.put(R.id.permissionBtn, 4);
		sViewsWithIds.put(R.id.layout_permission_post, 5);
	}
	
	private final ConstraintLayout rootLayout;
	
	private long dirtyFlags;
	
	public PermissionBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		// 6 slots are the root ConstraintLayout plus five views listed above.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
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
	
	private PermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Reorders slots to super's parameters: bindings[3] (layout_permission_bottom) becomes
		// bottomGuide, bindings[5] postGuide, bindings[1] preGuide and bindings[2] topGuide.
		super(bindingComponent, root, 0, (Guideline) bindings[3], (Guideline) bindings[5], (Guideline) bindings[1], (Guideline) bindings[2], (ImageView) bindings[4]);
		// All bits set until invalidateAll narrows the flags to 1 and requests the first rebind.
		this.dirtyFlags = -1L;
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		this.invalidateAll();
	}
}
