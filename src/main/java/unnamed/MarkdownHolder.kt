package unnamed

import io.noties.markwon.Markwon

/** The app's shared markdown renderer, built in App.onCreate. */
object MarkdownHolder {
    lateinit var markwon: Markwon
}
