/*
 * Clickable text span that opens the privacy policy screen and draws the link without an
 * underline, in the azure color.
 */
package unnamed

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.ui.visitor.privacypolicy.PrivacyPolicyActivity

class PrivacyPolicyLinkSpan(val textView: TextView) : ClickableSpan() {
    override fun onClick(widget: View) {
        val context = textView.context
        // The value 3 is passed through to PrivacyPolicyActivity.createIntent as it is.
        textView.context.startActivity(
            PrivacyPolicyActivity.createIntent(
                context,
                3
            )
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        // The super call applies the default link styling first, and the two lines after it
        // override the underline and the color.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = ContextCompat.getColor(textView.context, R.color.azure)
    }
}
