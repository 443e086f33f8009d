/*
 * When a radio group's checked button changes, stores that button's text as the answer for the
 * activity's question at this listener's position and logs the answer at debug level.
 */
package unnamed

import timber.log.Timber
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.children
import com.google.android.material.radiobutton.MaterialRadioButton
import com.privivio.littlecheckin.ui.visitor.newvisitor.NewVisitorActivity

class RadioChangeListener(private val activity: NewVisitorActivity, private val position: Int):
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val selectedRadioButton = group!!.children.filter { (it as RadioButton).isChecked }.firstOrNull() as MaterialRadioButton

        // If the activity holds no question at this position, nothing is stored.
        activity.questionDataByIndex[position]?.answer = selectedRadioButton.text.toString()
        Timber.d("answer = ${selectedRadioButton.text}")
    }
}
