/*
 * Serves as a Glide request listener that logs each callback's arguments through Timber. It then
 * hides the activity's loading spinner, on success and on failure alike. Both callbacks return
 * false, so Glide's own handling of the target continues after them.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.privivio.littlecheckin.R
import com.privivio.common.ui.MediaFullscreenActivity
import timber.log.Timber

class MediaLoadListener(val activity: MediaFullscreenActivity) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        Timber.d(
            "onResourceReady() called with: resource = [" + resource + "], model = [" + model + "], target = [" + target + "], dataSource = [" + dataSource + "], isFirstResource = [" + isFirstResource + "]"
        )
        // The spinner is looked up by id on every call, so the activity's layout must hold
        // R.id.loadingSpinner as a ProgressBar or this line throws.
        activity.findViewById<ProgressBar>(R.id.loadingSpinner).visibility = View.GONE
        // Returning false lets Glide go on to set the resource on the target itself.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        Timber.d(
            "onLoadFailed() called with: e = [" + e + "], model = [" + model + "], target = [" + target + "], isFirstResource = [" + isFirstResource + "]"
        )
        activity.findViewById<ProgressBar>(R.id.loadingSpinner).visibility = View.GONE
        // Returning false lets the target's own failure handling still run.
        return false
    }
}
