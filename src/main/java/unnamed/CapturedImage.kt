package unnamed

import android.graphics.Bitmap
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * The photo row of the face-recognition list (item type 2), with the face boxes drawn on it.
 */
class CapturedImage(val image: Bitmap?) : MultiItemEntity {
    override val itemType: Int
        get() = 2
}
