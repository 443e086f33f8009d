package unnamed

import com.fondesa.recyclerviewdivider.manager.visibility.VisibilityManager

/**
 * Dividers between all rows of the face-recognition list.
 */
class DividerVisibilityManager : VisibilityManager {
    override fun itemVisibility(groupCount: Int, groupIndex: Int): Int = VisibilityManager.SHOW_ALL
}
