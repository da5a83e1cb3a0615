/*
 * Typed handles for the popup layout: a close button, four guidelines and the popup image, set
 * once by PopupBindingImpl.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class PopupBinding extends ViewDataBinding
{
	public final Button closeButton;
	
	public final Guideline bottomGuide;
	
	public final Guideline postGuide;
	
	public final Guideline preGuide;
	
	public final Guideline topGuide;
	
	/**
	 * Filled from the view with id popupImgBtn.
	 */
	public final ImageView popupImage;
	
	/**
	 * Guidelines come in bottom, post, pre, top order, which differs from their slot order in
	 * PopupBindingImpl.
	 */
	protected PopupBinding(Object bindingComponent, View root, int localFieldCount, Button closeButton, Guideline bottomGuide, Guideline postGuide, Guideline preGuide, Guideline topGuide, ImageView popupImage)
	{
		super(bindingComponent, root, localFieldCount);
		this.closeButton = closeButton;
		this.bottomGuide = bottomGuide;
		this.postGuide = postGuide;
		this.preGuide = preGuide;
		this.topGuide = topGuide;
		this.popupImage = popupImage;
	}
}
