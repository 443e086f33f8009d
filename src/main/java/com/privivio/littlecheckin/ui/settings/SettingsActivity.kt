/*
 * Settings screen that copies stored app settings into checkboxes, a language spinner, a
 * mode-switch button and a version label, and shows the state of a fixed Bluetooth thermometer.
 * onCreate first subscribes to two BluetoothThermometer subjects: status ids update the device
 * section, and device emissions save the MAC address to AppSettingsData. It then fills the views
 * from stored values, and only after that attaches listener objects, each built with this activity
 * as its argument. Both subscriptions live in one CompositeDisposable, which onDestroy releases.
 */
package com.privivio.littlecheckin.ui.settings

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.google.android.material.checkbox.MaterialCheckBox
import com.privivio.littlecheckin.BuildConfig
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.data.app.AppMode
import com.privivio.littlecheckin.data.app.AppSettingsData
import com.privivio.littlecheckin.data.bluetooth.BluetoothThermometer
import com.privivio.littlecheckin.data.network.endpointModeName
import com.skydoves.powerspinner.PowerSpinnerView
import java.util.Locale
import javax.inject.Inject
import com.tbruyelle.rxpermissions2.RxPermissions
import unnamed.AlternativeCameraCheckedListener
import unnamed.AppColorConfig
import unnamed.BaseActivity
import timber.log.Timber
import unnamed.DeviceStatusClickListener
import unnamed.DisableTimeAccuracyCheckedListener
import io.reactivex.disposables.CompositeDisposable
import unnamed.FixedThermometerCheckedListener
import unnamed.LanguageSpinnerAdapter
import unnamed.LocaleTitle
import unnamed.LogoutClickListener
import unnamed.ModeSwitchClickListener
import io.reactivex.observers.DisposableObserver
import unnamed.PrivacyPolicyClickListener
import unnamed.SaveToGalleryCheckedListener
import com.polidea.rxandroidble2.RxBleDevice
import unnamed.SyncManager
import unnamed.SpinnerChangeHandler
import unnamed.TermsOfUseClickListener

class SettingsActivity : BaseActivity() {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Set true only around the block in onCreate that copies stored values into the checkboxes,
     * and set back to false straight after it.
     */
    var isInitializing = false
    /**
     * Copy of the stored address taken at the start of onCreate; bleDeviceObserver writes new
     * addresses only to appSettingsData, so this field keeps the startup value.
     */
    var thermometerAddress: String? = null

    val rxPermissions = RxPermissions(this)

    @Inject
    lateinit var appSettingsData: AppSettingsData

    @Inject
    lateinit var appColorConfig: AppColorConfig

    @Inject
    lateinit var bluetoothThermometer: BluetoothThermometer

    @Inject
    lateinit var syncManager: SyncManager

    /**
     * Holds both Bluetooth observers so that one dispose call in onDestroy ends both
     * subscriptions.
     */
    val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate() called with: savedInstanceState = [$savedInstanceState]")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        thermometerAddress = appSettingsData.thermometerAddress

        // Each emitted Int is a string resource id. It becomes the status button text and is then
        // matched against two special messages: "not supported" unchecks the fixed-thermometer box
        // and tears the connection down, while "location denied" opens the system location
        // settings. Completion and errors are ignored.
        val statusObserver = object : DisposableObserver<Int>() {
            override fun onNext(t: Int) {
                Timber.d("onNext() called with: t = [$t]")
                findViewById<LinearLayout>(R.id.linearLayoutFixedThermometerProgress).visibility =
                    View.GONE
                findViewById<RelativeLayout>(R.id.relativeLayoutFixedThermometerDevice).visibility =
                    View.VISIBLE
                findViewById<Button>(R.id.buttonDeviceStatus).text = getString(t)
                // The match compares resolved text, not ids, so any resource whose text equals
                // this message takes the branch too.
                if (getString(t) == getString(R.string.bluetooth_not_supported)) {
                    Toast.makeText(
                        this@SettingsActivity,
                        R.string.bluetooth_not_supported,
                        Toast.LENGTH_SHORT
                    ).show()
                    findViewById<MaterialCheckBox>(R.id.checkbox_fixed_thermometer).isChecked = false
                    disableBluetoothConnection()
                } else if (getString(t) == getString(R.string.permissions_coarse_location_denied)) {
                    Toast.makeText(
                        this@SettingsActivity,
                        R.string.permissions_coarse_location_denied,
                        Toast.LENGTH_SHORT
                    ).show()
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
            }

            override fun onComplete() {}

            override fun onError(e: Throwable) {}
        }
        // subscribe(Observer) returns Unit, so the observer, which is itself a Disposable, is what
        // gets added to the container.
        bluetoothThermometer.statusPublishSubject.subscribe(statusObserver).also {
            disposables.add(
                statusObserver
            )
        }

        // Shows each newly found device's MAC address, formatted with Locale.US, and stores it as
        // the thermometer address for later launches.
        val bleDeviceObserver = object : DisposableObserver<RxBleDevice>() {
            override fun onNext(t: RxBleDevice) {
                Timber.d("onNext() called with: bleDevice = [$t]")
                findViewById<TextView>(R.id.textViewDevice).text =
                    String.format(Locale.US, getString(R.string.device), t.macAddress)
                appSettingsData.thermometerAddress = t.macAddress
            }

            override fun onComplete() {}

            override fun onError(e: Throwable) {}
        }

        bluetoothThermometer.bleDevicePublishSubject.subscribe(bleDeviceObserver).also {
            disposables.add(
                bleDeviceObserver
            )
        }
        // The action bar title is blanked; the visible title is set on textViewTitle below.
        title = ""

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // Order matters here. The adapter and items go in first, then selectCurrentLanguage(true)
        // sets suppressLanguageCallback and picks the row. The change handler is attached last and
        // gets both the activity and the spinner.
        findViewById<PowerSpinnerView>(R.id.powerSpinnerLanguage).apply {
            setSpinnerAdapter(languageAdapter)
            selectItemByIndex(0)
            lifecycleOwner = this@SettingsActivity
            setItems(languageItems)

            selectCurrentLanguage(true)

            setOnSpinnerItemSelectedListener(SpinnerChangeHandler(this@SettingsActivity, this))
        }

        appColorConfig.applyTo(this)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }

        val spannableTitle = SpannableString(getString(R.string.settings))

        findViewById<TextView>(R.id.textViewTitle).apply { text = spannableTitle }

        // The flag brackets only the initial isChecked assignments. The change listeners are
        // attached later in onCreate anyway.
        isInitializing = true

        findViewById<MaterialCheckBox>(R.id.checkbox_save_check_in_photos_to_gallery).apply {
            isChecked = appSettingsData.shouldPhotoBeSaveToGallery
        }
        findViewById<MaterialCheckBox>(R.id.checkbox_alternative_camera).apply {
            isChecked = appSettingsData.alternativeCamera
        }
        findViewById<MaterialCheckBox>(R.id.checkbox_disable_time_accuracy).apply {
            isChecked = appSettingsData.disableTimeAccuracy
        }
        // A null or empty stored address both give false, so the box starts unchecked. Any
        // non-empty string, such as a saved MAC, gives true.
        val isFixedThermometer = thermometerAddress?.isNotEmpty() == true
        findViewById<MaterialCheckBox>(R.id.checkbox_fixed_thermometer).apply {
            isChecked = isFixedThermometer
        }
        // For a saved thermometer the device row is shown at once with "ready", without waiting
        // for a status emission. Later emissions overwrite that text.
        if (isFixedThermometer) {
            findViewById<LinearLayout>(R.id.linearLayoutFixedThermometerProgress).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.relativeLayoutFixedThermometerDevice).visibility =
                View.VISIBLE
            findViewById<TextView>(R.id.textViewDevice).text =
                String.format(Locale.US, getString(R.string.device), thermometerAddress)
            findViewById<Button>(R.id.buttonDeviceStatus).apply {
                setText(R.string.ready)
            }
        }

        isInitializing = false

        val buttonLittleVisitor = findViewById<Button>(R.id.buttonLittleVisitor)

        buttonLittleVisitor.apply {
            // The label names the other mode. In VISITOR mode it offers switch_to_little_check_in,
            // and in any other mode switch_to_little_visitor.
            val resId = if (appSettingsData.currentAppMode == AppMode.VISITOR) {
                R.string.switch_to_little_check_in
            } else {
                R.string.switch_to_little_visitor
            }
            text = getString(resId)
        }

        val buildType = BuildConfig.BUILD_TYPE
        // Non-release builds append, for example, "debug build, " plus the endpoint mode name. A
        // release build appends an empty string, which leaves a trailing space after the version
        // name.
        val buildTypeText = if (buildType != "release") {
            "$buildType build, ${endpointModeName(appSettingsData.endpointMode)}"
        } else {
            ""
        }

        findViewById<TextView>(R.id.textViewAppVersion).text =
            "${BuildConfig.VERSION_NAME} $buildTypeText"

        // Listeners are attached only after all stored values are applied, so those initial
        // isChecked assignments do not reach them.
        findViewById<MaterialCheckBox>(R.id.checkbox_save_check_in_photos_to_gallery).apply {
            setOnCheckedChangeListener(
                SaveToGalleryCheckedListener(
                    this@SettingsActivity
                )
            )
        }
        findViewById<MaterialCheckBox>(R.id.checkbox_fixed_thermometer).apply {
            setOnCheckedChangeListener(
                FixedThermometerCheckedListener(
                    this@SettingsActivity
                )
            )
        }
        findViewById<MaterialCheckBox>(R.id.checkbox_alternative_camera).apply {
            setOnCheckedChangeListener(
                AlternativeCameraCheckedListener(
                    this@SettingsActivity
                )
            )
        }
        findViewById<MaterialCheckBox>(R.id.checkbox_disable_time_accuracy).apply {
            setOnCheckedChangeListener(
                DisableTimeAccuracyCheckedListener(
                    this@SettingsActivity
                )
            )
        }
        findViewById<Button>(R.id.buttonDeviceStatus).apply {
            setOnClickListener(
                DeviceStatusClickListener(
                    this@SettingsActivity
                )
            )
        }
        findViewById<Button>(R.id.buttonLittleVisitor).apply {
            setOnClickListener(ModeSwitchClickListener(this@SettingsActivity))
        }
        findViewById<Button>(R.id.buttonLogout).apply {
            setOnClickListener(LogoutClickListener(this@SettingsActivity))
        }
        findViewById<TextView>(R.id.textViewPrivacyPolicy).apply {
            setOnClickListener(
                PrivacyPolicyClickListener(
                    this@SettingsActivity
                )
            )
        }
        findViewById<TextView>(R.id.textViewTermsOfUse).apply {
            setOnClickListener(
                TermsOfUseClickListener(
                    this@SettingsActivity
                )
            )
        }
    }

    override fun onDestroy() {
        // Disposing before super stops subject emissions from updating views of a destroyed
        // activity.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // The toolbar Up arrow, enabled in onCreate, behaves like the back button.
        if (menuItem.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Starts true and is overwritten by each selectCurrentLanguage call with its argument.
     */
    var suppressLanguageCallback: Boolean = true
    /**
     * Lazy because the spinner view exists only after setContentView. Its first use in onCreate
     * comes after that call.
     */
    private val languageAdapter: LanguageSpinnerAdapter by lazy {
        LanguageSpinnerAdapter(findViewById<PowerSpinnerView>(R.id.powerSpinnerLanguage))
    }
    /**
     * List order fixes the spinner indexes: en 0, th 1, vi 2, zh 3. Only the language code is used
     * when matching a saved choice.
     */
    private val languageItems: List<LocaleTitle> by lazy {
        listOf(
            LocaleTitle("en", "SG", getString(R.string.english)),
            LocaleTitle("th", "TH", getString(R.string.thai)),
            LocaleTitle("vi", "VN", getString(R.string.vietnamese)),
            LocaleTitle("zh", "CN", getString(R.string.chinese)),
        )
    }

    /**
     * The device locale language is reduced to one of the four supported codes, with anything else
     * falling back to "en". A stored selectedLanguage takes precedence over it. Examples: nothing
     * stored and device "fr" gives "en", index 0; stored "th" gives index 1; stored "de" finds no
     * row, index -1, so row 0 is selected.
     */
    fun selectCurrentLanguage(suppress: Boolean) {
        val currentLang = when (Locale.getDefault().language) {
            "en" -> "en"
            "th" -> "th"
            "vi" -> "vi"
            "zh" -> "zh"
            else -> "en"
        }
        val selectedLang = appSettingsData.selectedLanguage ?: currentLang
        val selectedIndex = languageItems.indexOfFirst { localeTitle ->
            localeTitle.language == selectedLang
        }
        // Set before the selection call, so the flag is already in place if selecting notifies the
        // spinner listener.
        suppressLanguageCallback = suppress
        if (selectedIndex > -1) {
            findViewById<PowerSpinnerView>(R.id.powerSpinnerLanguage).selectItemByIndex(
                selectedIndex
            )
        } else {
            findViewById<PowerSpinnerView>(R.id.powerSpinnerLanguage).selectItemByIndex(0)
        }
    }

    /**
     * Hides both the progress row and the device row, marks the status as disconnected and
     * disposes the thermometer connection. The stored thermometerAddress is not changed here.
     */
    fun disableBluetoothConnection() {
        Timber.d("disableBluetoothConnection() called")
        findViewById<LinearLayout>(R.id.linearLayoutFixedThermometerProgress).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.relativeLayoutFixedThermometerDevice).visibility =
            View.GONE
        findViewById<Button>(R.id.buttonDeviceStatus).apply { setText(R.string.disconnected) }

        bluetoothThermometer.dispose()
    }
}
