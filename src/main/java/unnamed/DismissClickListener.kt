package unnamed

import android.content.DialogInterface

/** "Cancel" in a dialog: closes it and nothing else. */
object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
