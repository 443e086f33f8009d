/*
 * Shows the school-code login screen, checks the entered code and passes it to
 * LoginViewModel.login together with the API that matches the stored country setting. The outcome
 * comes back through viewModel.loginResult, which LoginResultObserver watches. When
 * CountryGuesser.isChina() is true, a consent row is shown on each resume, and login goes ahead
 * only once its checkbox is selected; otherwise AgreementDialog opens. A progress dialog is opened
 * when a login starts and is dismissed in onStop.
 */
package com.privivio.littlecheckin.ui.login

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.core.view.isGone

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.privivio.littlecheckin.BuildConfig
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.data.app.AppSettingsData
import com.privivio.littlecheckin.data.country.CountryGuesser
import com.privivio.littlecheckin.data.network.APICountry

import javax.inject.Inject

import jp.wasabeef.glide.transformations.CropTransformation
import kotlinx.android.synthetic.main.activity_login.*

import unnamed.AgreementDialog
import unnamed.BaseActivity
import unnamed.LoginResultObserver
import unnamed.makeClickable
import unnamed.setupDebugInfo

class LoginActivity : BaseActivity(), View.OnClickListener {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Holds the dialog from the most recent login attempt; each attempt replaces the reference,
     * and onStop dismisses whichever one it holds.
     */
    var progressDialog: ProgressDialog? = null

    private val viewModel: LoginViewModel by viewModels()

    /**
     * Read in onCreate by setupDebugInfo, so it must be injected before that call; reading an
     * unset lateinit property throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var appSettingsData: AppSettingsData

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        editTextSchoolCode.setSelectAllOnFocus(true)
        textViewVersion.text = "3.4.93"

        // In landscape only, the background is cropped to the screen size and anchored at the top,
        // so a 1920x1080 screen shows the top 1920x1080 region of the scaled drawable.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val width = resources.displayMetrics.widthPixels
            val height = resources.displayMetrics.heightPixels

            Glide.with(this)
                .load(getDrawable(R.drawable.login_background))
                .apply(RequestOptions().transform(CropTransformation(width, height, CropTransformation.CropType.TOP)))
                .into(imageViewCharacter)
        }

        imageViewCheckBox?.setOnClickListener {
            it.isSelected = !it.isSelected
        }
        // The checkbox starts selected outside China and unselected in China, so only users in
        // China have to tick it before logging in.
        imageViewCheckBox?.isSelected = !CountryGuesser.isChina()

        textViewPrivacyPolicy.makeClickable()

        // Tapping empty space on the root content view reaches the android.R.id.content branch of
        // onClick, which clears the field error.
        findViewById<View>(android.R.id.content).setOnClickListener(this)
        buttonLogin.setOnClickListener(this)

        layoutDebugInfo.setupDebugInfo(this, appSettingsData)

        if (BuildConfig.BUILD_TYPE == "debug") {
            editTextSchoolCode.setText("lll1")
        }

        viewModel.loginResult.observe(this, LoginResultObserver(this))

        // This runs on every resume, not only on create, so the consent row's visibility follows
        // the current CountryGuesser result whenever the screen returns to the foreground.
        lifecycle.addObserver(object : MyObserver() {
            override fun onResumed() {
                val isInChina = CountryGuesser.isChina()

                linearLayoutReadAndAgree?.isGone = !isInChina
            }
        })
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.buttonLogin -> {
                val inputMethodManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is hidden first so that the field error or a dialog is not covered
                // by it.
                inputMethodManager.hideSoftInputFromWindow(
                    editTextSchoolCode.windowToken,
                    DEFAULT_FLAG
                )
                editTextSchoolCode.error = null

                val schoolCode = editTextSchoolCode.text.toString()

                // Whitespace-only input counts as blank, so "   " shows the required error and
                // moves focus back to the field.
                if (schoolCode.isBlank()) {
                    editTextSchoolCode.error = getString(R.string.school_code_required)
                    editTextSchoolCode.requestFocus()
                } else {
                    // If imageViewCheckBox is null, `null == false` is false, so the login goes
                    // ahead without the agreement dialog.
                    if (CountryGuesser.isChina() && imageViewCheckBox?.isSelected == false) {
                        val dialog: Dialog = AgreementDialog(this, this)
                        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        dialog.show()
                    } else {
                        progressDialog = ProgressDialog.show(
                            this, getString(R.string.connecting_to_privivio),
                            getString(R.string.please_wait)
                        )

                        // The API is chosen from the stored apiCountry setting, not from
                        // CountryGuesser, so the consent check and the server choice can differ.
                        when (viewModel.appSettingsData.apiCountry) {
                            APICountry.SINGAPORE ->
                                viewModel.login(APICountry.SINGAPORE, viewModel.singaporeAPI, schoolCode)
                            APICountry.CHINA ->
                                viewModel.login(APICountry.CHINA, viewModel.chinaAPI, schoolCode)
                        }
                    }
                }
            }
            android.R.id.content -> {
                editTextSchoolCode?.error = null
            }
        }
    }

    /**
     * Dismissing here keeps the progress dialog from outliving the visible activity; the reference
     * itself is kept.
     */
    override fun onStop() {
        super.onStop()

        progressDialog?.dismiss()
    }
}
