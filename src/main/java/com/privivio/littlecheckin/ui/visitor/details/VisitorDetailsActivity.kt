/*
 * Shows a read-only screen for one visitor's sign-in record, which arrives as JSON in the
 * "sign_in_out" intent extra. onCreate decodes that JSON with Gson and sets the toolbar as the
 * action bar with an up arrow. It then applies the injected color config and copies six record
 * fields into text views. Tapping the up arrow runs back navigation.
 */
package com.privivio.littlecheckin.ui.visitor.details

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.data.signinout.SignInOut

import unnamed.AppColorConfig
import unnamed.BaseActivity
import javax.inject.Inject

class VisitorDetailsActivity : BaseActivity() {
    @Inject
    lateinit var appColorConfig: AppColorConfig
    /**
     * Stays null when the extra is absent, because Gson returns null for null input; each text
     * view then receives null.
     */
    private var signInOut: SignInOut? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_visitor_details)

        val json = intent.getStringExtra("sign_in_out")
        val type = object : TypeToken<SignInOut>() {}.type
        signInOut = Gson().fromJson(json, type)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        title = getString(R.string.visitor_information)

        appColorConfig.applyTo(this)

        findViewById<TextView>(R.id.textViewName).text = signInOut?.name
        findViewById<TextView>(R.id.textViewNRIC).text = signInOut?.nric
        findViewById<TextView>(R.id.textViewContact).text = signInOut?.contactNumber
        findViewById<TextView>(R.id.textViewEmail).text = signInOut?.email
        findViewById<TextView>(R.id.textViewPurpose).text = signInOut?.visitPurpose
        findViewById<TextView>(R.id.textViewMeetingWith).text = signInOut?.visitedUserName

    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            android.R.id.home -> {
                // The up arrow behaves like Back, but the event still falls through to super,
                // whose result is returned.
                onBackPressed()
            }
        }

        return super.onOptionsItemSelected(menuItem)
    }
}
