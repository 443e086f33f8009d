package unnamed

/** The app's one Markwon, built in App.onCreate. */
object MarkdownHolder {
    lateinit var markwon: io.noties.markwon.Markwon
}
