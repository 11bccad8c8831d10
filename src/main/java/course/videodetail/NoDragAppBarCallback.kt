/*
 * Supplies an app bar drag callback that always refuses dragging the bar directly.
 */
package course.videodetail

import com.google.android.material.appbar.AppBarLayout

class NoDragAppBarCallback : AppBarLayout.Behavior.DragCallback() {
    /** Disable drag interactions. */
    override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
}
