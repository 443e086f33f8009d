package unnamed

import timber.log.Timber
import android.widget.RadioGroup
import androidx.core.view.children
import com.google.android.material.radiobutton.MaterialRadioButton
import com.privivio.littlecheckin.ui.visitor.newvisitor.NewVisitorActivity

class RadioCheckedListener(
    val activity: NewVisitorActivity,
    val position: Int
) : RadioGroup.OnCheckedChangeListener {
    @Suppress("UNUSED_PARAMETER")
    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        // checkedId is ignored; the answer comes from the checked MaterialRadioButton child of the
        // group.
        val materialRadioButton = radioGroup.children.filter { it is MaterialRadioButton && it.isChecked }.firstOrNull()
        // Throws when no MaterialRadioButton child is checked.
        materialRadioButton as MaterialRadioButton
        // Nothing is stored when position has no question entry.
        activity.questionDataByIndex[position]?.answer = materialRadioButton.text.toString()
        Timber.d("answer = ${materialRadioButton.text}")
    }

}
