package unnamed

import android.app.Activity
import android.app.Dialog
import android.view.View

/** "Discard" in the preview's go-back dialog: closes the dialog and leaves without saving. */
class DiscardDialogClickListener(private val dialog: Dialog, private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        activity.finish()
    }
}
