package unnamed

import android.app.Activity

/** The storage permission's answer: granted goes on to action, refused to actionReject. */
class StoragePermissionResultConsumer(action: () -> Unit, activity: Activity, actionReject: () -> Unit) :
    PermissionResultConsumer(action, activity, actionReject)
