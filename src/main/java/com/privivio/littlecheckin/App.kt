/*
 * Runs one-time, process-wide setup when the app starts: crash reporting, time-zone data, logging,
 * analytics, a shared markdown renderer, clock sync, notifications, an Rx error handler and the
 * locale. The injected fields are read only after super.onCreate(), so they must be filled by
 * then. The shared disposable ties the clock work started in onCreate to onTerminate.
 */
package com.privivio.littlecheckin

import android.widget.TextView
import androidx.work.Configuration
import com.bugsnag.android.Bugsnag
import com.facebook.stetho.Stetho
import com.jakewharton.threetenabp.AndroidThreeTen
import com.privivio.littlecheckin.data.organization.OrganizationData
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import io.noties.markwon.Markwon
import io.noties.markwon.core.CorePlugin
import io.noties.markwon.html.HtmlPlugin
import io.reactivex.plugins.RxJavaPlugins
import timber.log.Timber
import unnamed.AnalyticsTracker
import unnamed.BaseApp
import unnamed.GlobalErrorHandler
import unnamed.LocaleManager
import unnamed.MarkdownHolder
import unnamed.TrueTimeClock
import androidx.hilt.work.HiltWorkerFactory
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import javax.inject.Inject

class App : BaseApp(), Configuration.Provider {

  @Inject
  lateinit var analytics: AnalyticsTracker

  @Inject
  lateinit var workerFactory: HiltWorkerFactory

  @Inject
  lateinit var trueTime: TrueTimeClock

  @Inject
  lateinit var organizationData: OrganizationData

  @Inject
  lateinit var notificationManager: LciNotificationManager

  @JvmField
  val compositeDisposable = CompositeDisposable()

  /**
   * WorkManager reads this when it starts, so workerFactory must already be injected. Workers are
   * then created through the Hilt factory, which lets them receive injected dependencies.
   */
  override val workManagerConfiguration: Configuration
    get() {
      val builder = Configuration.Builder()
      builder.setWorkerFactory(workerFactory)
      return builder.build()
    }

  override fun onCreate() {
    // Must run first, because the injected fields below are read only after it returns.
    super.onCreate()

    // Crash reporting, tagged with the saved school when there is one
    if (organizationData.hasSavedSchool()) {
      Bugsnag.init(this)
      Bugsnag.setUser(organizationData.load().id, organizationData.load().code,
          organizationData.load().name)
    } else {
      Bugsnag.init(this)
    }

    // Time zone rules, loaded once from the bundled asset
    AndroidThreeTen.init(this)

    // Debug logging tree, planted only in debug builds
    if (BuildConfig.BUILD_TYPE == "debug") {
      Timber.plant(Timber.DebugTree())
    }

    Timber.d("init() called")
    // Only the "debug" and "beta" build types get the debug secret; any other type, such as
    // "release", gets the production one.
    val appSecret =
      if (BuildConfig.BUILD_TYPE != "debug" && BuildConfig.BUILD_TYPE != "beta") {
        "YOUR_APP_CENTER_SECRET"
      } else {
        "YOUR_APP_CENTER_DEBUG_SECRET"
      }
    AppCenter.start(this, appSecret, Analytics::class.java, Crashes::class.java)

    if (BuildConfig.BUILD_TYPE == "debug") {
      Stetho.initializeWithDefaults(this)
    }

    // Shared markdown renderer with the core and HTML plugins
    val markwon = Markwon.builder(this)
        .usePlugin(CorePlugin.create())
        .usePlugin(HtmlPlugin.create())
        .bufferType(TextView.BufferType.SPANNABLE)
        .build()
    // Kept in a global holder so other code reuses this one configured instance.
    MarkdownHolder.markwon = markwon

    // Receives the shared disposable, so its subscriptions can be cleaned up in onTerminate.
    trueTime.initTrueTime(compositeDisposable)
    notificationManager.init()
    // Rx errors that have no subscriber to receive them go to this handler instead of the default
    // crash.
    RxJavaPlugins.setErrorHandler(GlobalErrorHandler)

    // App locale, following the stored choice or the device default
    val locale = Locale.getDefault()
    LocaleManager.init(this, locale)
  }

  override fun onTerminate() {
    // Disposed before the superclass call so the clock work stops first.
    compositeDisposable.dispose()
    super.onTerminate()
  }

}
