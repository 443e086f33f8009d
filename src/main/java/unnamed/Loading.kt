/*
 * Adapter list entry whose item type is always 3.
 */
package unnamed

import com.chad.library.adapter.base.entity.MultiItemEntity

data class Loading(

    val any: Any

) : MultiItemEntity {

    override val itemType: Int
        get() = 3
}
