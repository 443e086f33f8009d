/*
 * Sets up the toolbar and the school's colours, then shows the Accept button only when the intent
 * asks for it. It asks the ViewModel to load the policy for the current organization and renders
 * each markdown text the ViewModel posts with Markwon.
 */
package com.privivio.littlecheckin.ui.visitor.privacypolicy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.data.organization.OrganizationData
import javax.inject.Inject
import unnamed.AnalyticsTracker
import unnamed.AppColorConfig
import unnamed.BaseActivity
import unnamed.MarkdownHolder

/**
 * Shows the school's visitor privacy policy, rendered from markdown. Opened with mode 1 (from the
 * new-visitor form) it offers Accept, which returns RESULT_OK; other modes only show the text.
 */
class PrivacyPolicyActivity : BaseActivity() {
    @Inject
    lateinit var analytics: AnalyticsTracker
    @Inject
    lateinit var appColorConfig: AppColorConfig
    @Inject
    lateinit var organizationData: OrganizationData

    private val viewModel: PrivacyPolicyViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_policy)
        // Blank title, so the toolbar shows only the up arrow.
        title = ""
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        appColorConfig.applyTo(this)

        val buttonAccept = findViewById<Button>(R.id.buttonAccept)
        // A missing extra reads as 0, which is not MODE_ACCEPT, so the button stays hidden.
        buttonAccept.visibility =
            if (intent.getIntExtra(EXTRA_MODE, 0) == MODE_ACCEPT) View.VISIBLE else View.GONE
        buttonAccept.setOnClickListener {
            // RESULT_OK tells the form that started this screen that the policy was accepted.
            setResult(RESULT_OK)
            finish()
        }

        // The spinner disappears on the first text that arrives. If no text ever arrives, it
        // stays.
        viewModel.privacyPolicy.observe(this) { markdown ->
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            MarkdownHolder.markwon.setMarkdown(findViewById<TextView>(R.id.textViewPrivacyPolicy), markdown)
        }
        // This runs on every onCreate, so a recreated screen fetches again. Meanwhile the
        // surviving ViewModel redelivers its last text to the new observer.
        viewModel.load(organizationData.load().id)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            // The toolbar's up arrow behaves like the back key and leaves without setting a
            // result.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    companion object {
        private const val EXTRA_MODE = "mode"
        private const val MODE_ACCEPT = 1

        fun createIntent(context: Context, mode: Int): Intent =
            Intent(context, PrivacyPolicyActivity::class.java).putExtra(EXTRA_MODE, mode)
    }
}
