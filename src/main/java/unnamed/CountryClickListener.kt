/*
 * Opens the country dialog on click and copies the chosen country's name into the activity and its
 * text field.
 */
package unnamed

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.hbb20.CountryCodePicker
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.ui.visitor.newvisitor.NewVisitorActivity

/**
 * Opens the country picker of ccp; the chosen country fills editTextCountry and selectedCountry.
 */
class CountryClickListener(private val activity: NewVisitorActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val ccp = activity.findViewById<CountryCodePicker>(R.id.ccp)
        // Set again before each dialog opens, so the pick from this dialog is caught and replaces
        // any earlier listener.
        ccp.setOnCountryChangeListener {
            // The name is kept in the field as well as shown in the text field.
            activity.selectedCountry = ccp.selectedCountryName
            activity.findViewById<AppCompatEditText>(R.id.editTextCountry).setText(ccp.selectedCountryName)
        }
        ccp.launchCountrySelectionDialog()
    }
}
