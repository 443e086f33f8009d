/*
 * A Dialog built with a null context, through a protected constructor.
 */
package unnamed

import android.app.Dialog

class NullContextDialog protected constructor() : Dialog(null)
