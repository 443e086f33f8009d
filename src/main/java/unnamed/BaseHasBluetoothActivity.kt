package unnamed

/** A BaseActivity for the screens that extend this name. */
abstract class BaseHasBluetoothActivity : BaseActivity()
