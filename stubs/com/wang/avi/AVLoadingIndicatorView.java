// Stand-in for AVLoadingIndicatorView (com.wang.avi), which no registry here serves: a plain View
// that the intro layout and IntroBinding can hold.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws and animates nothing, unlike the library's indicator view.
 */
public class AVLoadingIndicatorView extends View
{
	public AVLoadingIndicatorView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
