// Stand-in for androidx.databinding:databinding-runtime, which no registry here serves: sets an
// activity's layout and returns its binding, which the app's DataBinderMapperImpl creates.
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil
{
	private static final DataBinderMapperImpl sMapper = new DataBinderMapperImpl();
	
	public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId)
	{
		activity.setContentView(layoutId);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Binds only the first child, unlike the library, which binds every root a merge layout
		// adds.
		return bind(null, content.getChildAt(0), layoutId);
	}
	
	@SuppressWarnings("unchecked")
	static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId)
	{
		return (T) sMapper.getDataBinder(bindingComponent, root, layoutId);
	}
}
