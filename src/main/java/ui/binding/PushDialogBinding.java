/*
 * Typed handles for the push dialog layout: allow and close buttons plus title and content text,
 * set once by PushDialogBindingImpl.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PushDialogBinding extends ViewDataBinding
{
	public final Button allowButton;
	
	public final Button closeButton;
	
	public final TextView contentText;
	
	public final TextView titleText;
	
	/**
	 * Parameter order (allow, close, content, title) is the reverse of the slot order used by
	 * PushDialogBindingImpl.
	 */
	protected PushDialogBinding(Object bindingComponent, View root, int localFieldCount, Button allowButton, Button closeButton, TextView contentText, TextView titleText)
	{
		super(bindingComponent, root, localFieldCount);
		this.allowButton = allowButton;
		this.closeButton = closeButton;
		this.contentText = contentText;
		this.titleText = titleText;
	}
}
