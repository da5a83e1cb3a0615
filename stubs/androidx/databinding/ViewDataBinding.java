// Stand-in for androidx.databinding:databinding-runtime, which no registry here serves: the base of
// the generated bindings in ui.binding, with only the members they call. Views are found as data
// binding's compiler would leave them tagged: the root by "layout/<name>_0", other views by
// "binding_<slot>" or by the ids the binding lists, and each included layout by its root's tag.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import java.util.Arrays;

public abstract class ViewDataBinding
{
	private final View mRoot;
	private ViewDataBinding mContainingBinding;
	private LifecycleOwner mLifecycleOwner;
	
	/**
	 * Keeps only the root, unlike the library, which also stores the component and one listener
	 * slot per local field.
	 */
	protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount)
	{
		mRoot = root;
	}
	
	protected abstract void executeBindings();
	
	public abstract boolean hasPendingBindings();
	
	public abstract void invalidateAll();
	
	public LifecycleOwner getLifecycleOwner()
	{
		return mLifecycleOwner;
	}
	
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner)
	{
		// Only stores the owner, unlike the library, which also observes its lifecycle to hold
		// rebinds until started.
		mLifecycleOwner = lifecycleOwner;
	}
	
	/**
	 * An included binding rebinds with the binding that contains it; any other runs its bindings on
	 * the root view's next turn of the main loop.
	 */
	protected void requestRebind()
	{
		if (mContainingBinding != null)
		{
			mContainingBinding.requestRebind();
		}
		else
		{
			// Posts on every call, unlike the library, which skips a request while one is already
			// pending.
			mRoot.post(this::executeBindings);
		}
	}
	
	protected void setRootTag(View view)
	{
		// Uses the plain tag, replacing the layout tag, unlike the library, which stores it under
		// its own dataBinding id.
		view.setTag(this);
	}
	
	protected static void executeBindingsOn(ViewDataBinding other)
	{
		other.executeBindings();
	}
	
	protected void setContainedBinding(ViewDataBinding binding)
	{
		if (binding != null)
		{
			binding.mContainingBinding = this;
		}
	}
	
	protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds)
	{
		Object[] bindings = new Object[numBindings];
		bindings[0] = root;
		mapChildren(bindingComponent, root, bindings, includes, viewsWithIds, 0);
		return bindings;
	}
	
	private static void mapChildren(DataBindingComponent bindingComponent, View view, Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, int slot)
	{
		if (!(view instanceof ViewGroup))
		{
			return;
		}
		ViewGroup group = (ViewGroup) view;
		for (int i = 0; i < group.getChildCount(); i++)
		{
			View child = group.getChildAt(i);
			if (slot >= 0 && includes != null && includes.layouts[slot] != null && child.getTag() instanceof String)
			{
				int include = Arrays.asList(includes.layouts[slot]).indexOf(layoutName((String) child.getTag()));
				if (include >= 0)
				{
					bindings[includes.indexes[slot][include]] = DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[slot][include]);
					continue;
				}
			}
			int childSlot = slotOf(child, viewsWithIds);
			if (childSlot >= 0)
			{
				bindings[childSlot] = child;
			}
			mapChildren(bindingComponent, child, bindings, includes, viewsWithIds, childSlot);
		}
	}
	
	private static int slotOf(View view, SparseIntArray viewsWithIds)
	{
		Object tag = view.getTag();
		if (tag instanceof String && ((String) tag).startsWith("binding_"))
		{
			return Integer.parseInt(((String) tag).substring("binding_".length()));
		}
		return viewsWithIds == null ? -1 : viewsWithIds.get(view.getId(), -1);
	}
	
	/** "layout/layout_navigation_0" names the layout "layout_navigation". */
	private static String layoutName(String tag)
	{
		return tag.startsWith("layout/") ? tag.substring("layout/".length(), tag.lastIndexOf('_')) : null;
	}
	
	protected static class IncludedLayouts
	{
		final String[][] layouts;
		final int[][] indexes;
		final int[][] layoutIds;
		
		public IncludedLayouts(int bindingCount)
		{
			layouts = new String[bindingCount][];
			indexes = new int[bindingCount][];
			layoutIds = new int[bindingCount][];
		}
		
		public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds)
		{
			this.layouts[index] = layouts;
			this.indexes[index] = indexes;
			this.layoutIds[index] = layoutIds;
		}
	}
}
