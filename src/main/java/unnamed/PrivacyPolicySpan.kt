/*
 * Clickable text span that opens the privacy policy screen from NewVisitorActivity.
 */
package unnamed

import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.ui.visitor.newvisitor.NewVisitorActivity
import com.privivio.littlecheckin.ui.visitor.privacypolicy.PrivacyPolicyActivity

internal class PrivacyPolicySpan(
    private val activity: NewVisitorActivity,
) : ClickableSpan() {
   override fun onClick(view: View) {
      // When the box is already ticked, the screen opens without a result; otherwise the result
      // returns to the activity's onActivityResult with request code 1.
      if (activity.findViewById<CheckBox>(R.id.checkboxPrivacyPolicy).isChecked) {
         activity.startActivity(
            PrivacyPolicyActivity.createIntent(activity, 1)
         )
      } else {
         activity.startActivityForResult(
            PrivacyPolicyActivity.createIntent(activity, 1),
            1
         )
      }
   }
}
