/*
 * Attaches to the footer's submit button only for a sign-in. It writes the eight yes/no answers
 * into the sign-in when health declaration is on, then starts the sign-in.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.ui.healthdeclaration.HealthDeclarationActivity

/**
 * Footer submit of a visitor's sign-in: copies the answers into the sign-in and signs in.
 */
class HealthDeclarationCompletionHook(private val activity: HealthDeclarationActivity) : ClickEventHook<FooterItem>() {
    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        // Returning null leaves the button unbound here, so check-ins are handled by the other
        // hook.
        return if (viewHolder is FooterItem.FooterViewHolder && activity.viewModel.checkInType == CheckInType.SIGN_IN) {
            viewHolder.itemView.findViewById(R.id.buttonSubmit)
        } else {
            null
        }
    }

    override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<FooterItem>, item: FooterItem) {
        // Stops here if unwellReasonMissing reports true, with nothing written and the button
        // still enabled.
        if (unwellReasonMissing(activity)) return
        if (activity.viewModel.isHealthDeclarationEnabled) {
            // Each item becomes 1 if answered yes, else 0. The indices below need at least eight
            // items, in this order.
            val answers = activity.items.map { if (it.answer) 1 else 0 }
            activity.viewModel.signInOut?.apply {
                fever = answers[0]
                cough = answers[1]
                soreThroat = answers[2]
                runnyNose = answers[3]
                shortOfBreath = answers[4]
                lossOfSmell = answers[5]
                unwell = answers[6]
                // The seventh item, the unwell question, also carries the free-text reason.
                unwellReason = activity.items[6].text
                sickInHousehold = answers[7]
                sendHealthDeclaration = 1
            }
        }
        // Disabled before signing in, so a second tap cannot submit again.
        v.isEnabled = false
        HealthDeclarationActivity.signIn(activity)
    }
}
