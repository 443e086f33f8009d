/*
 * Shows the spinner's drop-down at the xOff and yOff offsets after choosing its animation style,
 * then posts a PostDropDownAction on the spinner.
 */
package unnamed

import com.privivio.littlecheckin.R
import com.skydoves.powerspinner.PowerSpinnerView

internal class ShowDropDownAction(
    private val spinnerView: PowerSpinnerView,
    private val xOff: Int,
    private val yOff: Int
) : () -> Unit {

    override fun invoke() = with(spinnerView) {
        if (k) return@with

        k = true
        PowerSpinnerView.k(this, true)

        // When D is Int.MIN_VALUE, J's ordinal 0, 1 or 2 picks a style; otherwise D is used
        // directly.
        if (D == Int.MIN_VALUE) {
            when (J.ordinal) {
                0 -> j.setAnimationStyle(R.style.DropDown_PowerSpinner)
                1 -> j.setAnimationStyle(R.style.Fade_PowerSpinner)
                2 -> j.setAnimationStyle(R.style.Elastic_PowerSpinner)
            }
        } else j.setAnimationStyle(D)

        j.showAsDropDown(this, xOff, yOff)

        post(PostDropDownAction(this@ShowDropDownAction))
    }

}
