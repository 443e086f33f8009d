/*
 * Routes the app at start-up: with no saved school it opens the login screen, otherwise the
 * visitor screen for VISITOR mode or the classrooms screen for any other mode, then finishes
 * itself.
 */
package com.privivio.littlecheckin.ui.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.privivio.littlecheckin.data.app.AppMode
import com.privivio.littlecheckin.data.app.AppSettingsData
import com.privivio.littlecheckin.data.organization.OrganizationData
import com.privivio.littlecheckin.ui.classrooms.ClassroomsActivity
import com.privivio.littlecheckin.ui.login.LoginActivity
import com.privivio.littlecheckin.ui.visitor.VisitorActivity
import unnamed.BaseActivity

class LoadActivity : BaseActivity() {
    lateinit var organizationData: OrganizationData
    lateinit var appSettingsData: AppSettingsData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!organizationData.hasSavedSchool())
            startActivity(Intent(this, LoginActivity::class.java))
        else
        {
            // app mode 3 is the visitor mode
            if (appSettingsData.currentAppMode == AppMode.VISITOR) {
                startActivity(Intent(this, VisitorActivity::class.java))
            } else {
                startActivity(Intent(this, ClassroomsActivity::class.java))
            }
        }

        finish()
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, LoadActivity::class.java).apply {
                // CLEAR_TASK only works together with NEW_TASK; combined, they empty the current
                // task and make LoadActivity its new root, and a non-activity context can start
                // it.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK.or(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }
}
