package unnamed

import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.core.view.children
import com.privivio.littlecheckin.ui.visitor.newvisitor.NewVisitorActivity
import timber.log.Timber

/**
 * A MULTIPLE_OPTIONS question: the answer is the texts of every checked box in the container,
 * comma-joined (empty when none is checked).
 */
class MultipleOptionCheckedListener(
    private val container: LinearLayout,
    private val activity: NewVisitorActivity,
    private val position: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val answer = container.children.filter(CheckedFilter).map(CheckBoxText).joinToString(",")
        activity.questionDataByIndex[position]?.answer = answer
        Timber.d("MULTIPLE_OPTIONS = $answer")
    }
}
