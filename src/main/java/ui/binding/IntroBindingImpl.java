/*
 * Data-binding implementation for the intro layout, which has no variables or expressions. The
 * public constructor has mapBindings walk the inflated view tree into an 8-slot array. The private
 * constructor casts those slots into the typed fields. dirtyFlags only records whether a rebind is
 * pending between invalidateAll and executeBindings.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.telvimex.Housing.R;
import com.wang.avi.AVLoadingIndicatorView;

public class IntroBindingImpl extends IntroBinding
{
	private static final IncludedLayouts sIncludes = null;
	/**
	 * Maps each view id to its slot in the bindings array; slot 0 is the root layout, so ids take
	 * slots 1 to 7.
	 */
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.line_guide_top, 1);
		sViewsWithIds.put(R.id.line_guide_pre, 2);
		sViewsWithIds.put(R.id.iv_intro_logo, 3);
		sViewsWithIds.put(R.id.avl_loading, 4);
		sViewsWithIds.put(R.id.iv_intro_paint, 5);
		sViewsWithIds.put(R.id.line_guide_bottom, 6);
		sViewsWithIds.put(R.id.line_guide_post, 7);
	}
	
	private final ConstraintLayout rootLayout;
	
	/**
	 * Nonzero while a rebind is pending; read and written only while synchronized on this.
	 */
	private long dirtyFlags;
	
	public IntroBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		// 8 slots are the root plus the seven views listed in sViewsWithIds.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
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
			// Reads the flags under the same lock that invalidateAll and executeBindings write
			// them under.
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
	
	private IntroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Slots follow sViewsWithIds, for example avl_loading was put at 4, so bindings[4] becomes
		// avlLoading and bindings[1] (line_guide_top) is passed last as lineGuideTop.
		super(bindingComponent, root, 0, (AVLoadingIndicatorView) bindings[4], (ImageView) bindings[3], (ImageView) bindings[5], (Guideline) bindings[6], (Guideline) bindings[7], (Guideline) bindings[2], (Guideline) bindings[1]);
		// All bits set while constructing; invalidateAll below narrows this to 1 and requests the
		// first rebind.
		this.dirtyFlags = -1L;
		this.rootLayout = (ConstraintLayout) bindings[0];
		// Clears the plain tag on the root now that mapBindings has read it.
		this.rootLayout.setTag(null);
		// Stores this binding on the root view so DataBindingUtil.getBinding(root) can return it.
		setRootTag(root);
		this.invalidateAll();
	}
}
