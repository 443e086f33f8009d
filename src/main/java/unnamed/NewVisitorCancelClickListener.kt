package unnamed

import android.view.View
import com.privivio.littlecheckin.ui.visitor.newvisitor.NewVisitorActivity

/**
 * Leaves the new-visitor form without saving anything.
 */
class NewVisitorCancelClickListener(private val activity: NewVisitorActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
    }
}
