/*
 * Checks under Robolectric that the bindings for the intro, permission and popup layouts hold the
 * very view objects that the activity's findViewById returns for each id. Each layout is set as
 * the content of a fresh Activity through DataBindingUtil.setContentView. The checking block then
 * runs with the binding as its receiver and a lookup function for each id.
 */
package ui.binding

import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.telvimex.Housing.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LayoutBindingsTest {
    /**
     * The block is an extension on the binding, so fields such as avlLoading or bottomGuide are
     * read unqualified, and it takes the lookup as its one argument.
     */
    private inline fun <reified T : ViewDataBinding> bind(layout: Int, check: T.((Int) -> View) -> Unit) {
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        val binding = DataBindingUtil.setContentView<T>(activity, layout)
        // The lookup asserts the id exists before returning the view, so a missing id fails as an
        // assertion; assertSame then demands the same object, not an equal one.
        binding.check { id -> assertNotNull(activity.findViewById(id)); activity.findViewById(id) }
    }

    @Test
    fun introPermissionAndPopupLayoutsBindEachViewById() {
        bind<IntroBinding>(R.layout.activity_intro) { view ->
            assertSame(view(R.id.avl_loading), avlLoading)
            assertSame(view(R.id.iv_intro_logo), ivIntroLogo)
            assertSame(view(R.id.iv_intro_paint), ivIntroPaint)
            assertSame(view(R.id.line_guide_bottom), lineGuideBottom)
            assertSame(view(R.id.line_guide_post), lineGuidePost)
            assertSame(view(R.id.line_guide_pre), lineGuidePre)
            assertSame(view(R.id.line_guide_top), lineGuideTop)
        }
        // The permission and popup bindings share the guide field names, so each assertion ties a
        // field to its own layout's id.
        bind<PermissionBinding>(R.layout.layout_permission) { view ->
            assertSame(view(R.id.layout_permission_bottom), bottomGuide)
            assertSame(view(R.id.layout_permission_post), postGuide)
            assertSame(view(R.id.layout_permission_pre), preGuide)
            assertSame(view(R.id.layout_permission_top), topGuide)
            assertSame(view(R.id.permissionBtn), permissionIcon)
        }
        bind<PopupBinding>(R.layout.layout_popup) { view ->
            assertSame(view(R.id.closeBtn), closeButton)
            assertSame(view(R.id.line_popup_bottom), bottomGuide)
            assertSame(view(R.id.line_popup_post), postGuide)
            assertSame(view(R.id.line_popup_pre), preGuide)
            assertSame(view(R.id.line_popup_top), topGuide)
            assertSame(view(R.id.popupImgBtn), popupImage)
        }
    }
}
