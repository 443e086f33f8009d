/*
 * Takes a temperature either from two radio groups (whole degree and tenth) or from a Bluetooth
 * thermometer. onCreate reads the student and classroom extras and subscribes to the thermometer's
 * status and value streams. It then picks manual or auto mode from the saved input mode before
 * attaching the switch and radio listeners. Readings flow through valueObserver into
 * showTemperature, which rounds them to one decimal and checks the matching radio buttons, so both
 * modes end in the same pair of selections. Every subscription is held in compositeDisposable and
 * disposed in onDestroy.
 */
package com.privivio.littlecheckin.ui.temperature

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import com.google.firebase.analytics.FirebaseAnalytics
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.data.app.AppMode
import com.privivio.littlecheckin.data.app.AppSettingsData
import com.privivio.littlecheckin.data.bluetooth.BluetoothHelper
import com.privivio.littlecheckin.data.bluetooth.BluetoothThermometer
import com.privivio.littlecheckin.data.job.JobSubscription
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_temperature.*
import unnamed.AnalyticsTracker
import unnamed.AppColorConfig
import timber.log.Timber
import unnamed.AutoManualCheckedListener
import unnamed.BaseActivity
import unnamed.DisclaimerClickListener
import unnamed.LocationPermissionConsumer
import io.reactivex.observers.DisposableObserver
import io.reactivex.internal.functions.Functions
import com.tbruyelle.rxpermissions2.RxPermissions
import unnamed.TemperatureDecimalListener
import unnamed.TemperatureDigitListener
import unnamed.TemperatureStatusClickListener
import unnamed.TemperatureSubmitListener
import unnamed.TrueTimeClock

class TemperatureActivity : BaseActivity() {

    val viewModel: TemperatureViewModel by viewModels()

    @Inject
    lateinit var trueTime: TrueTimeClock

    /**
     * Set in onCreate from intent extras; a missing extra becomes an empty string rather than
     * leaving the property uninitialised.
     */
    lateinit var studentId: String
    lateinit var studentName: String
    lateinit var classroomId: String
    @JvmField var forActivityResult = false
    /**
     * Optional temperature text from the intent, parsed with toFloat in onCreate, so a non-numeric
     * value makes that parse throw.
     */
    var temperature: String? = null

    @JvmField var digitValue: Int? = null
    @JvmField var decimalValue: Int? = null

    var permissions: RxPermissions? = null

    /**
     * Holds both thermometer subscriptions and the location permission request, so a single
     * dispose in onDestroy ends them all.
     */
    @JvmField val compositeDisposable = CompositeDisposable()

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var jobSubscription: JobSubscription

    @Inject
    lateinit var appColorConfig: AppColorConfig

    @Inject
    lateinit var appSettingsData: AppSettingsData

    @Inject
    lateinit var bluetoothThermometer: BluetoothThermometer

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate() called with: savedInstanceState = [$savedInstanceState]")
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_temperature)

        FirebaseAnalytics.getInstance(this)

        permissions = RxPermissions(this)

        studentId = intent.getStringExtra("student_id") ?: ""
        studentName = intent.getStringExtra("student_name") ?: ""
        classroomId = intent.getStringExtra("classroom_id") ?: ""
        forActivityResult = intent.getBooleanExtra("for_activity_result", false)
        temperature = intent.getStringExtra("temperature")

        // subscribeWith returns the observer itself, which is a Disposable, so it can be added
        // straight to the composite.
        compositeDisposable.add(
            bluetoothThermometer.statusPublishSubject
                .subscribeWith(statusObserver)
        )

        compositeDisposable.add(
            bluetoothThermometer.valuePublishSubject
                .subscribeWith(valueObserver)
        )

        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        textViewTitle.text = studentName

        appColorConfig.applyTo(this)

        // The mode is applied before the switch listener is attached below, so setting isChecked
        // here does not reach AutoManualCheckedListener.
        if (appSettingsData.currentTemperatureInputMode == AppMode.TEMPERATURE_INPUT_MODE_MANUAL)
            initManualUI()
        else {
            initAutoUI()
            switchAutoManual.isChecked = true
        }

        switchAutoManual.setOnCheckedChangeListener(AutoManualCheckedListener(this))
        radioGroupDigit.setOnCheckedChangeListener(TemperatureDigitListener(this))
        radioGroupDecimal.setOnCheckedChangeListener(TemperatureDecimalListener(this))

        // Digit 36 is checked first so a prefilled value whose whole part is outside 35 to 41
        // still leaves a digit selected. A value inside that range is then overridden by
        // showTemperature; the radio listeners attached above receive all of these checks.
        if (forActivityResult) {
            if (temperature !== null && temperature!!.isNotEmpty()) {
                radioGroupDigit.check(R.id.radio_button_digit_36)
                temperature?.let { showTemperature(it.toFloat()) }
            } else {
                radioGroupDigit.check(R.id.radio_button_digit_36)
                radioGroupDecimal.check(R.id.radio_button_decimal_0)
            }
        } else {
            radioGroupDigit.check(R.id.radio_button_digit_36)
            radioGroupDecimal.check(R.id.radio_button_decimal_0)
        }

        buttonSubmit.setOnClickListener(TemperatureSubmitListener(this))

        buttonTemperatureAutoStatus.setOnClickListener(TemperatureStatusClickListener(this))

        textViewTemperatureAutoDisclaimer.setOnClickListener(DisclaimerClickListener(this))
    }

    override fun onDestroy() {
        // Disposes before super.onDestroy so no thermometer event reaches views that are being
        // torn down.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            // The toolbar's up arrow behaves like the back button.
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Shows the manual pickers, hides the auto panel and tears down the Bluetooth link.
     */
    fun initManualUI() {
        Timber.d("initManualUI() called")
        switchAutoManual.isChecked = false
        linearLayoutManual.visibility = View.VISIBLE
        textViewAutoManual.setText(R.string.manual)
        relativeLayoutAuto.visibility = View.GONE
        disableBluetoothConnection()
    }

    /**
     * Turns Bluetooth on and requests fine location; the grant result goes to
     * LocationPermissionConsumer. An error goes to RxJava's missing-error handler, and the
     * subscription is disposed with the activity.
     */
    fun initAutoUI() {
        Timber.d("initAutoUI() called")
        switchAutoManual.isChecked = true
        linearLayoutManual.visibility = View.GONE
        relativeLayoutAuto.visibility = View.VISIBLE
        textViewAutoManual.setText(R.string.auto)
        BluetoothHelper.setBluetooth(true)

        Timber.d("checkLocationPermission() called")

        permissions?.request(android.Manifest.permission.ACCESS_FINE_LOCATION)
            ?.subscribe(
                LocationPermissionConsumer(this),
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )?.addTo(compositeDisposable)
    }

    /**
     * Each value is a string resource id; it is shown on the status button and compared by
     * resolved text against two special cases.
     */
    val statusObserver = object : DisposableObserver<Int>() {
        override fun onNext(t: Int) {
            Timber.d("onNext() called with: t = [${getString(t)}]")
            buttonTemperatureAutoStatus.setText(t)

            // Without Bluetooth support the screen falls back to manual mode.
            if (getString(t) == getString(R.string.bluetooth_not_supported)) {
                Toast.makeText(this@TemperatureActivity, R.string.bluetooth_not_supported, Toast.LENGTH_SHORT).show()
                initManualUI()
                disableBluetoothConnection()
            } else if (getString(t) == getString(R.string.permissions_coarse_location_denied)) {
                Toast.makeText(
                    this@TemperatureActivity,
                    R.string.permissions_coarse_location_denied,
                    Toast.LENGTH_SHORT
                ).show()
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
        }

        // Completion and errors are ignored, so the status button keeps its last text.
        override fun onComplete() {}

        override fun onError(e: Throwable) {}
    }

    /**
     * Receives each reading in degrees Celsius, logs it to analytics with the current time as
     * start time, then shows it.
     */
    val valueObserver = object : DisposableObserver<Float>() {
        override fun onNext(t: Float) {
            Timber.d("onNext() called with: t = [$t]")

            analytics.logTimedEventAlt(
                name = "read_ble_temperature",
                startTime = System.currentTimeMillis(),
                params = mutableMapOf(
                    "temperature" to t.toString()
                )
            )

            showTemperature(t)
        }

        override fun onComplete() {}

        override fun onError(e: Throwable) {}
    }

    /**
     * Writes the reading as text and checks the radio buttons that match it after rounding to one
     * decimal.
     */
    fun showTemperature(temperatureValue: Float) {
        textViewTemperatureAuto.text = String.format(Locale.US, "%.1f°C", temperatureValue)

        var digit = temperatureValue.toInt()

        // Locale.US symbols keep a dot as the separator, so the toFloat below can parse the
        // formatted fraction.
        val df = DecimalFormat("#.#")
        df.decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.US)
        df.roundingMode = RoundingMode.HALF_UP

        // Formats only the fractional part, rounded HALF_UP to one place, and scales it to tenths.
        // For 36.96 the fraction formats as "1", giving 10, which rolls over below to digit 37 and
        // tenths 0.
        var tenths = (df.format(temperatureValue - digit).toFloat() * 10).toInt()
        if (tenths == 10) {
            // the fraction rounded up to a whole degree
            digit += 1
            tenths = 0
        }

        // A whole degree outside 35 to 41 leaves the current digit selection unchanged.
        when (digit) {
            35 -> radioGroupDigit.check(R.id.radio_button_digit_35)
            36 -> radioGroupDigit.check(R.id.radio_button_digit_36)
            37 -> radioGroupDigit.check(R.id.radio_button_digit_37)
            38 -> radioGroupDigit.check(R.id.radio_button_digit_38)
            39 -> radioGroupDigit.check(R.id.radio_button_digit_39)
            40 -> radioGroupDigit.check(R.id.radio_button_digit_40)
            41 -> radioGroupDigit.check(R.id.radio_button_digit_41)
        }
        when (tenths) {
            0 -> radioGroupDecimal.check(R.id.radio_button_decimal_0)
            1 -> radioGroupDecimal.check(R.id.radio_button_decimal_1)
            2 -> radioGroupDecimal.check(R.id.radio_button_decimal_2)
            3 -> radioGroupDecimal.check(R.id.radio_button_decimal_3)
            4 -> radioGroupDecimal.check(R.id.radio_button_decimal_4)
            5 -> radioGroupDecimal.check(R.id.radio_button_decimal_5)
            6 -> radioGroupDecimal.check(R.id.radio_button_decimal_6)
            7 -> radioGroupDecimal.check(R.id.radio_button_decimal_7)
            8 -> radioGroupDecimal.check(R.id.radio_button_decimal_8)
            9 -> radioGroupDecimal.check(R.id.radio_button_decimal_9)
        }
    }

    /**
     * Called from manual mode and from the unsupported-Bluetooth status: disposes the thermometer,
     * switches the Bluetooth adapter off and shows the disconnected status.
     */
    fun disableBluetoothConnection() {
        Timber.d("disableBluetoothConnection() called")

        bluetoothThermometer.dispose()

        BluetoothHelper.setBluetooth(false)
        buttonTemperatureAutoStatus.setText(R.string.disconnected)
    }
}
