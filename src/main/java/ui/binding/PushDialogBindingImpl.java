/*
 * Data-binding implementation for the push dialog layout, which has no variables. mapBindings
 * fills a 5-slot array, and the private constructor casts the slots into the button and text
 * fields.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.telvimex.Housing.R;

public class PushDialogBindingImpl extends PushDialogBinding
{
	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sViewsWithIds = new SparseIntArray();
		// Slots: title 1, content 2, close 3, allow 4; slot 0 is the root LinearLayout.
		sViewsWithIds.put(R.id.pushTitle, 1);
		sViewsWithIds.put(R.id.pushContent, 2);
		sViewsWithIds.put(R.id.pushClose, 3);
		sViewsWithIds.put(R.id.pushAllow, 4);
	}
	
	private final LinearLayout rootLayout;
	
	private long dirtyFlags;
	
	public PushDialogBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		// 5 slots are the root plus the four views listed above.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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
	
	private PushDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Slots are passed in reverse: bindings[4] (pushAllow) becomes allowButton and bindings[1]
		// (pushTitle) becomes titleText.
		super(bindingComponent, root, 0, (Button) bindings[4], (Button) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
		// All bits set until invalidateAll narrows the flags to 1 and requests the first rebind.
		this.dirtyFlags = -1L;
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		this.invalidateAll();
	}
}
