package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.ui.login.LoginActivity
import kotlinx.android.synthetic.main.activity_login.*

/**
 * Asks a user in China to agree to the privacy policy before logging in. Agreeing ticks the
 * login screen's agreement box; the user then taps login again.
 */
class AgreementDialog(context: Context, private val activity: LoginActivity) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_agreement)

        findViewById<TextView>(R.id.textViewAgreement).makeClickable()
        findViewById<Button>(R.id.buttonAgree).setOnClickListener {
            activity.imageViewCheckBox?.isSelected = true
            dismiss()
        }
        findViewById<Button>(R.id.buttonDisagree).setOnClickListener { dismiss() }
    }
}
