/*
 * Observes login results on the login screen. It dismisses the progress dialog, then handles each
 * status: success opens the classrooms screen, error shows a dialog chosen by connectivity, and
 * loading clears the logout flag and restarts the app. A null status and any other status do
 * nothing after the dialog is dismissed.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.widget.Toast
import androidx.lifecycle.Observer
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.ui.classrooms.ClassroomsActivity
import com.privivio.littlecheckin.ui.login.LoginActivity
import java.util.concurrent.TimeUnit
import timber.log.Timber

class LoginResultObserver(val activity: LoginActivity) : Observer<Any?> {

    override fun onChanged(result: Any?) {
        // A null result passes the cast, and any value that is not a Resource throws
        // ClassCastException.
        result as Resource<*>?

        Timber.d("observeLogin() called with: loginResult = [$result]")

        // The dialog is dismissed before the status is checked, so it closes whatever the outcome
        // is.
        activity.progressDialog?.dismiss()

        when (result?.status) {
            LoadStatus.SUCCESS -> {
                activity.startActivity(Intent(activity, ClassroomsActivity::class.java))
                // Finishing the activity takes the login screen off the back stack, so Back does
                // not return to it.
                activity.finish()
            }
            LoadStatus.ERROR -> {
                val connectivityManager =
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
                // The device counts as connected only when there is an active network and it
                // reports that it is connected.
                val isConnected: Boolean = activeNetwork?.isConnected == true
                // With a working connection, the error is shown as an invalid school code rather
                // than as a network problem.
                if (isConnected) {
                    AlertDialog.Builder(activity)
                        .setTitle(R.string.login_error)
                        .setMessage(R.string.invalid_school_code)
                        .setCancelable(false)
                        .setPositiveButton("Ok") { _, _ -> }
                        .show()
                } else {
                    AlertDialog.Builder(activity)
                        .setTitle(R.string.no_internet_connection)
                        .setMessage(R.string.no_connection_msg)
                        .setCancelable(false)
                        .setPositiveButton("Ok") { _, _ -> }
                        .show()
                }
            }
            // LoginViewModel marks a country change after a logout with LOADING.
            LoadStatus.LOADING -> {
                // Set didLogout here
                activity.appSettingsData.didLogOut = false

                Toast.makeText(activity, "Changed Country. Restarting app!", Toast.LENGTH_SHORT)
                    .show()

                // Restart app
                val restartHandler = Handler()
                // The two-second delay of 2000 ms leaves time for the toast to be seen before
                // restartApp runs.
                val restartRunnable = Runnable { activity.restartApp(activity) }
                restartHandler.postDelayed(
                    restartRunnable,
                    TimeUnit.SECONDS.toMillis(2)
                )
            }
            else -> {
            }
        }
    }

}
