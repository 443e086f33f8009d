package unnamed

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.privivio.littlecheckin.R
import java.io.File

/** Shows the picture at url, with placeHolder while it loads and when there is none. */
fun ImageView.loadImage(url: String?, placeHolder: Int) {
    Glide.with(this).load(url).placeholder(placeHolder).error(placeHolder).into(this)
}

/** Shows the picture at url; the default placeholder when there is none. */
@JvmOverloads
fun ImageView.loadUrl(url: String?, placeHolder: Int = R.drawable.pict_default) = loadImage(url, placeHolder)

/** Shows a local photo, telling listener when it is shown or has failed. */
fun ImageView.loadFile(file: File, listener: RequestListener<Drawable>) {
    Glide.with(this).load(file).listener(listener).into(this)
}
