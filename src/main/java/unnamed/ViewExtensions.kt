package unnamed

import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.privivio.littlecheckin.BuildConfig
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.data.app.AppSettingsData

/**
 * Makes the words "Privacy Policy" in this text (or the whole text when they are absent) a link
 * that opens the privacy policy.
 */
fun TextView.makeClickable() {
    val label = context.getString(R.string.privacy_policy)
    val spannable = SpannableString(text)
    val start = text.indexOf(label).takeIf { it >= 0 } ?: 0
    val end = if (start == 0 && !text.startsWith(label)) text.length else start + label.length
    spannable.setSpan(PrivacyPolicyLinkSpan(this), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = spannable
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Shows the settings that change where the app talks to (endpoint mode, API country, forced
 * China) in this debug panel; the panel shows only in debug builds.
 */
fun View.setupDebugInfo(activity: Activity, appSettingsData: AppSettingsData) {
    isVisible = BuildConfig.BUILD_TYPE == "debug"
    if (!isVisible || this !is ViewGroup) return
    removeAllViews()
    addView(TextView(activity).apply {
        text = "endpoint=${appSettingsData.endpointMode} country=${appSettingsData.apiCountry} " +
            "forceChina=${appSettingsData.forceChina}"
    })
}
