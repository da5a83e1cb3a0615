/*
 * Typed handles for the permission screen: four guidelines and the permission icon image, set once
 * by PermissionBindingImpl.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class PermissionBinding extends ViewDataBinding
{
	public final Guideline bottomGuide;
	
	public final Guideline postGuide;
	
	public final Guideline preGuide;
	
	public final Guideline topGuide;
	
	/**
	 * Filled from the view with id permissionBtn.
	 */
	public final ImageView permissionIcon;
	
	/**
	 * The four guidelines come in bottom, post, pre, top order, which differs from their slot
	 * order in PermissionBindingImpl.
	 */
	protected PermissionBinding(Object bindingComponent, View root, int localFieldCount, Guideline bottomGuide, Guideline postGuide, Guideline preGuide, Guideline topGuide, ImageView permissionIcon)
	{
		super(bindingComponent, root, localFieldCount);
		this.bottomGuide = bottomGuide;
		this.postGuide = postGuide;
		this.preGuide = preGuide;
		this.topGuide = topGuide;
		this.permissionIcon = permissionIcon;
	}
}
