/*
 * Typed view handles for the intro screen layout: a loading indicator, two images and four
 * guidelines. IntroBindingImpl fills them once in its constructor, and callers read the final
 * fields directly.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.wang.avi.AVLoadingIndicatorView;

public abstract class IntroBinding extends ViewDataBinding
{
	public final AVLoadingIndicatorView avlLoading;
	
	public final ImageView ivIntroLogo;
	
	public final ImageView ivIntroPaint;
	
	public final Guideline lineGuideBottom;
	
	public final Guideline lineGuidePost;
	
	public final Guideline lineGuidePre;
	
	public final Guideline lineGuideTop;
	
	/**
	 * localFieldCount is forwarded to ViewDataBinding as the number of observed local fields it
	 * must size for; IntroBindingImpl passes 0 because the layout observes nothing.
	 */
	protected IntroBinding(Object bindingComponent, View root, int localFieldCount, AVLoadingIndicatorView avlLoading, ImageView ivIntroLogo, ImageView ivIntroPaint, Guideline lineGuideBottom, Guideline lineGuidePost, Guideline lineGuidePre, Guideline lineGuideTop)
	{
		super(bindingComponent, root, localFieldCount);
		this.avlLoading = avlLoading;
		this.ivIntroLogo = ivIntroLogo;
		this.ivIntroPaint = ivIntroPaint;
		this.lineGuideBottom = lineGuideBottom;
		this.lineGuidePost = lineGuidePost;
		this.lineGuidePre = lineGuidePre;
		this.lineGuideTop = lineGuideTop;
	}
}
