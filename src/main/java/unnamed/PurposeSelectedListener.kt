package unnamed

import android.view.View
import android.widget.AdapterView
import com.privivio.littlecheckin.ui.visitor.newvisitor.NewVisitorActivity

/**
 * Keeps the English label of the chosen purpose; the spinner position indexes both lists.
 */
class PurposeSelectedListener(private val activity: NewVisitorActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        activity.selectedPurpose = activity.englishPurposesOfVisit[position]
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        activity.selectedPurpose = null
    }
}
