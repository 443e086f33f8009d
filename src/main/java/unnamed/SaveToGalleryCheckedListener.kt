package unnamed

import android.widget.CompoundButton
import com.privivio.littlecheckin.ui.settings.SettingsActivity

/** Stores the "save check-in photos to gallery" option as the box is ticked or cleared. */
class SaveToGalleryCheckedListener(private val activity: SettingsActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        activity.appSettingsData.shouldPhotoBeSaveToGallery = isChecked
    }
}
