package unnamed

import androidx.lifecycle.ViewModel

/** The app's view-model base. */
abstract class BaseViewModel : ViewModel()
