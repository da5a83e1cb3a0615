package androidx.databinding;

import android.view.View;

import com.telvimex.Housing.R;

import ui.binding.IntroBindingImpl;
import ui.binding.MainBindingImpl;
import ui.binding.MobileWebBindingImpl;
import ui.binding.PermissionBindingImpl;
import ui.binding.PopupBindingImpl;
import ui.binding.PushDialogBindingImpl;
import ui.binding.WebToolbarBindingImpl;

/**
 * The app's half of data binding: creates the binding of each layout from its inflated root.
 */
public class DataBinderMapperImpl
{
	public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View root, int layoutId)
	{
		if (layoutId == R.layout.activity_main)
		{
			return new MainBindingImpl(bindingComponent, root);
		}
		if (layoutId == R.layout.layout_navigation)
		{
			return new WebToolbarBindingImpl(bindingComponent, root);
		}
		if (layoutId == R.layout.activity_mobile_web)
		{
			return new MobileWebBindingImpl(bindingComponent, root);
		}
		if (layoutId == R.layout.activity_message)
		{
			return new PushDialogBindingImpl(bindingComponent, root);
		}
		if (layoutId == R.layout.activity_intro)
		{
			return new IntroBindingImpl(bindingComponent, root);
		}
		if (layoutId == R.layout.layout_permission)
		{
			return new PermissionBindingImpl(bindingComponent, root);
		}
		if (layoutId == R.layout.layout_popup)
		{
			return new PopupBindingImpl(bindingComponent, root);
		}
		return null;
	}
}
