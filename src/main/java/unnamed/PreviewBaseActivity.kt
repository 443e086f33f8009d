package unnamed

/** A BaseActivity for the tick check-in preview screen. */
abstract class PreviewBaseActivity : BaseActivity()
