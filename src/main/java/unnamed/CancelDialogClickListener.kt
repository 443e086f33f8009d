package unnamed

import android.app.Dialog
import android.view.View

/** "Cancel" in the preview's go-back dialog: closes the dialog and stays. */
class CancelDialogClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
