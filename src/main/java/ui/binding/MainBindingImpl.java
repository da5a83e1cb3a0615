/*
 * Data-binding implementation for the main layout, which includes layout_navigation as a child
 * binding. mapBindings fills a 5-slot array and inflates that include into its own
 * NavigationBarBinding. invalidateAll, executeBindings, hasPendingBindings and setLifecycleOwner
 * each act on the child as well as this binding. The constructor sets the flags, registers the
 * child and clears tags before invalidateAll requests the first rebind.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.telvimex.Housing.R;
import com.telvimex.housing.util.webview.CustomWebView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class MainBindingImpl extends MainBinding
{
	private static final IncludedLayouts sIncludes;
	
	private final RelativeLayout rootLayout;
	
	static
	{
		sIncludes = new IncludedLayouts(5);
		// Inside slot 1 (the content LinearLayout), the include tagged layout_navigation fills
		// slot 2 using R.layout.layout_navigation; 5 is the bindings array size.
		sIncludes.setIncludes(1, new String[]{"layout_navigation"}, new int[]{2}, new int[]{R.layout.layout_navigation});
	}
	
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sViewsWithIds = new SparseIntArray();
		// Slots 3 and 4 follow the root (0), the content layout (1) and the include (2).
		sViewsWithIds.put(R.id.main_progressbar, 3);
		sViewsWithIds.put(R.id.main_webview, 4);
	}
	private final LinearLayout contentLayout;
	private long dirtyFlags;
	
	public MainBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}
	
	@Override
	protected void executeBindings()
	{
		synchronized (this)
		{
			dirtyFlags = 0L;
		}
		// Flags are cleared first, then the child's pending bindings run, so the toolbar is
		// brought up to date in the same pass.
		executeBindingsOn(navigationBarInclude);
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
		// Pending when either this binding or the included toolbar is dirty.
		if (navigationBarInclude.hasPendingBindings())
		{
			return true;
		}
		return false;
	}
	
	@Override
	public void invalidateAll()
	{
		synchronized (this)
		{
			dirtyFlags = 2L;
		}
		// The child is invalidated too, so a full rebind also covers the toolbar.
		navigationBarInclude.invalidateAll();
		
		requestRebind();
	}
	
	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner)
	{
		super.setLifecycleOwner(lifecycleOwner);
		
		// Passes the same owner to the child, so both bindings observe with one lifecycle.
		navigationBarInclude.setLifecycleOwner(lifecycleOwner);
	}
	
	private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 1, (NavigationBarBinding) bindings[2], (SmoothProgressBar) bindings[3], (CustomWebView) bindings[4]);
		this.dirtyFlags = -1L;
		// Registers the toolbar as a child of this binding; navigationBarInclude is already set by
		// the super call above.
		setContainedBinding(navigationBarInclude);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		// The content layout holds the include; its tag is cleared just like the root's.
		this.contentLayout = (LinearLayout) bindings[1];
		this.contentLayout.setTag(null);
		setRootTag(root);
		this.invalidateAll();
	}
}
