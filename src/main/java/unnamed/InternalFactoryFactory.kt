package unnamed

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The activities' view-model factory: a view model named in viewModelKeys comes from a new
 * ViewModelComponent's map, any other from the plain Android factory.
 */
class InternalFactoryFactory(
    private val application: Application,
    private val viewModelKeys: Set<String>,
    private val viewModelComponentBuilder: ViewModelComponentBuilder
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass.name in viewModelKeys) {
            modelClass.cast(viewModelComponentBuilder.build().getHiltViewModelMap().getValue(modelClass.name).get())!!
        } else {
            ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(modelClass)
        }
}
