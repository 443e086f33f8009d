/*
 * render encodes the URL into a module matrix with no built-in margin, then paints a bitmap
 * params.size pixels square. It fills the whole area with the margin colour, draws a background
 * square over the code area, draws each dark module in the code colour, and draws the scaled logo
 * centred on top. Without colours, the background and margin are transparent and the modules are
 * black.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Draws the QR code of DrawingParams.url with ZXing. The logo is drawn in the middle when given.
 */
object QrCodeRenderer {
    fun render(params: DrawingParams, logo: Bitmap?): Bitmap {
        val colors = params.colors
        val background = if (colors == null || colors.isTransparent) Color.TRANSPARENT else colors.backgroundColor
        val margin = if (colors == null || colors.isTransparent) Color.TRANSPARENT else colors.marginColor
        val code = colors?.codeColor ?: Color.BLACK

        val hints = mapOf(EncodeHintType.MARGIN to 0)
        val matrix = QRCodeWriter().encode(params.url, BarcodeFormat.QR_CODE, 0, 0, hints)
        // ZXing's margin is set to zero, so a 2-module quiet zone is drawn here instead; for
        // example, a 21-module code in a 250 px bitmap gives 25 modules of 10 px each.
        val quietZone = 2
        val modules = matrix.width + 2 * quietZone
        val moduleSize = params.size.toFloat() / modules

        val bitmap = Bitmap.createBitmap(params.size, params.size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(margin)
        val paint = Paint()
        paint.color = background
        canvas.drawRect(quietZone * moduleSize, quietZone * moduleSize,
            (quietZone + matrix.width) * moduleSize, (quietZone + matrix.height) * moduleSize, paint)
        paint.color = code
        // scale < 1 draws each dark module as a smaller dot centred in its cell
        val inset = moduleSize * (1f - params.scale.coerceIn(0f, 1f)) / 2f
        for (y in 0 until matrix.height) {
            for (x in 0 until matrix.width) {
                if (matrix.get(x, y)) {
                    val left = (x + quietZone) * moduleSize
                    val top = (y + quietZone) * moduleSize
                    canvas.drawRect(left + inset, top + inset, left + moduleSize - inset, top + moduleSize - inset, paint)
                }
            }
        }
        if (logo != null) {
            // The logo's side is a fifth of the bitmap, using integer division, and its top-left
            // corner is offset so the logo sits at the centre.
            val side = params.size / 5
            val offset = (params.size - side) / 2f
            canvas.drawBitmap(Bitmap.createScaledBitmap(logo, side, side, true), offset, offset, null)
        }
        return bitmap
    }
}
