package unnamed

import android.app.Activity
import android.content.DialogInterface

/** "Discard" in the discard-photo dialog: leaves the screen without checking in or out. */
class DiscardClickListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.finish()
    }
}
