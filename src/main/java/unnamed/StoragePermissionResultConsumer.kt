package unnamed

import androidx.fragment.app.FragmentActivity

/** The storage-permission step: its grant runs the next step (e.g. the camera request). */
class StoragePermissionResultConsumer(
    action: () -> Unit,
    fragmentActivity: FragmentActivity,
    actionReject: () -> Unit
) : PermissionResultConsumer(action, fragmentActivity, actionReject)
