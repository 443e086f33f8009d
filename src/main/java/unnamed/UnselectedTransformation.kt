/*
 * A Glide bitmap transformation: it draws the source into a same-sized pooled bitmap through a
 * zero-saturation filter at half opacity.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Greys out the face of a student who is not selected.
 */
class UnselectedTransformation : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The size comes from the source, not from outWidth and outHeight, so the result keeps the
        // input's dimensions.
        val bitmap = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        val paint = Paint()
        paint.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
        // An alpha of 128 out of 255 draws the grey image at about half opacity.
        paint.alpha = 128
        Canvas(bitmap).drawBitmap(toTransform, 0f, 0f, paint)
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray())
    }

    /**
     * All instances compare equal and share the hash and cache key of ID, so Glide treats them as
     * one transformation when caching.
     */
    override fun equals(other: Any?): Boolean = other is UnselectedTransformation

    override fun hashCode(): Int = ID.hashCode()

    companion object {
        private const val ID = "unnamed.UnselectedTransformation"
    }
}
