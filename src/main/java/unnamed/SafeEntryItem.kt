/*
 * Defines a FastAdapter row that shows a clickable link and a QR code bitmap, plus a separator
 * that can be hidden. The type value 1 and the layout resource identify the row to the adapter.
 * The holder fills every view from the item's url, qrcode and showSeparator fields each time it
 * binds.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.privivio.littlecheckin.R

data class SafeEntryItem(

    val url: String?,
    val qrcode: Bitmap?,
    val showSeparator: Boolean

) : AbstractItem<SafeEntryItem.SafeEntryViewHolder>() {

    override val type: Int
        get() = 1

    override val layoutRes: Int
        get() = R.layout.item_health_declaration_safe_entry

    /**
     * Only wraps the inflated view; the views are filled later in bindView.
     */
    override fun getViewHolder(v: View): SafeEntryViewHolder {
        return SafeEntryViewHolder(
            v
        )
    }

    inner class SafeEntryViewHolder(view: View) : FastAdapter.ViewHolder<SafeEntryItem>(view) {

        override fun bindView(item: SafeEntryItem, payloads: List<Any>) {
            // GONE rather than INVISIBLE means a hidden separator takes no space.
            itemView.findViewById<View>(R.id.viewSeparator).visibility =
                if (item.showSeparator) View.VISIBLE else View.GONE

            // LinkMovementMethod makes the URLSpan set below respond to taps.
            itemView.findViewById<TextView>(R.id.textViewSafeEntryUrl).movementMethod =
                LinkMovementMethod.getInstance()
            itemView.findViewById<TextView>(R.id.textViewSafeEntryUrl).isClickable = true
            itemView.findViewById<TextView>(R.id.textViewSafeEntryUrl).setLinksClickable(
                true
            )

            // The whole text links to the item's url and is shown in the primary color
            val linkText = itemView.context.getString(R.string.click_to_access_safeentry_link_here)
            val context: Context = itemView.context
            val spannable = SpannableString(linkText)
            // Both spans cover the whole text, from 0 to its length, so a tap anywhere in it
            // follows item.url.
            spannable.setSpan(URLSpan(item.url), 0, spannable.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)),
                0,
                spannable.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            itemView.findViewById<TextView>(R.id.textViewSafeEntryUrl).text = spannable

            val imageViewQrCode = itemView.findViewById<ImageView>(R.id.imageViewQrCode)

            val qrCodeRequest = Glide.with(imageViewQrCode.context)
                .asBitmap()
                .load(item.qrcode)

            // Glide loads the in-memory bitmap into the view, and into() replaces any earlier
            // request on that view when a holder is reused.
            qrCodeRequest.into(imageViewQrCode)
        }

        /**
         * Nothing is released here because the next bindView overwrites every view it sets.
         */
        override fun unbindView(item: SafeEntryItem) {
        }
    }
}
