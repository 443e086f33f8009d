/*
 * Builds the visitor screen and starts the work that fills it. onCreate loads the stored
 * organization, sets up the toolbar, colors, debug panel and a tabbed pager, then asks
 * VisitorViewModel to refresh and authenticates with the organization's code. Connectivity updates
 * go into the activity's own compositeDisposable, which onDestroy disposes. The TrueTime setup and
 * the authentication request go into the view model's disposable, so onCleared disposes them
 * instead. The injected fields are read inside onCreate, so they must already be set when it runs.
 */
package com.privivio.littlecheckin.ui.visitor

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.data.app.AppSettingsData
import com.privivio.littlecheckin.data.organization.Organization
import com.privivio.littlecheckin.data.organization.OrganizationData
import com.privivio.littlecheckin.ui.settings.SettingsActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber
import unnamed.AppColorConfig
import unnamed.AuthenticateSchoolObserver
import unnamed.BaseActivity
import unnamed.UiUtils
import unnamed.TrueTimeClock
import unnamed.VisitorPagerAdapter

class VisitorActivity : BaseActivity() {
  @Inject
  lateinit var appSettingsData: AppSettingsData
  @Inject
  lateinit var organizationData: OrganizationData
  @Inject
  lateinit var appColorConfig: AppColorConfig
  @Inject
  lateinit var trueTime: TrueTimeClock
  /**
   * Holds what organizationData.load() returned in onCreate; stays null until onCreate runs.
   */
  var organization: Organization? = null
  var loadingAnimation: AnimationDrawable? = null
  private val compositeDisposable = CompositeDisposable()
  private val viewModel: VisitorViewModel by viewModels()
  /**
   * Built on first access inside onCreate, when resources and supportFragmentManager are ready;
   * each page title comes from the visitor_page_titles string array.
   */
  private val pagerAdapter by lazy {
    val pageTitles = resources.getStringArray(R.array.visitor_page_titles)
    VisitorPagerAdapter(pageTitles, supportFragmentManager)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    Timber.d("onCreate() called with: savedInstanceState = $savedInstanceState")
    super.onCreate(savedInstanceState)
    // Must come before any findViewById below, since those views exist only once this layout is
    // inflated.
    setContentView(R.layout.activity_visitors)
    organization = organizationData.load()
    val toolbar = findViewById<Toolbar>(R.id.toolbar)
    setSupportActionBar(toolbar)
    // Clears the action bar title so the toolbar shows no activity label; textViewTitle carries
    // the visible heading instead.
    title = ""
    appColorConfig.applyTo(this)
    val textViewTitle = findViewById<TextView>(R.id.textViewTitle)
    textViewTitle.text = getString(R.string.little_visitor)
    val fab = findViewById<FloatingActionButton>(R.id.fab)
    // Tapping the button opens the system date and time settings screen.
    fab.setOnClickListener {
      startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
    }
    val viewPager = findViewById<ViewPager>(R.id.viewPager)
    viewPager.adapter = pagerAdapter
    val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
    // Runs after the adapter is attached, so the tabs are built from the adapter's page titles.
    tabLayout.setupWithViewPager(viewPager)
    viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
    })
    // Watches connectivity on an io thread and delivers each change on the main thread until
    // onDestroy disposes it.
    ReactiveNetwork.observeNetworkConnectivity(applicationContext)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onError = {
        },
        onComplete = {
        },
        onNext = {
        }
      )
      .addTo(compositeDisposable)
    UiUtils.initDebugInfo(
        findViewById<LinearLayout>(
            R.id.layoutDebugInfo
        ),
        this,
        appSettingsData
    )
    viewModel.signInOuts.observe(this, Observer {
    })
    // Starts a remote visitor load; the results reach signInOuts through the view model's
    // loadPending.
    viewModel.refresh()

    // Authenticate with the organization code, falling back to the unique code when it is blank
    val organizationCode = viewModel.organizationData.load().code
    // For example, a code of "  " counts as blank, so uniqueCode is used; a code of "A1" is used
    // as is.
    val code = if (organizationCode.isNullOrBlank()) {
      viewModel.organizationData.load().uniqueCode
    } else {
      viewModel.organizationData.load().code
    }
    viewModel.trueTime.initTrueTime(viewModel.compositeDisposable)
    // Added to the view model's disposable rather than the activity's, so onDestroy does not stop
    // it; results are handed to AuthenticateSchoolObserver on the main thread.
    viewModel.compositeDisposable.add(
      viewModel.api.authenticateSchool(code.orEmpty())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(
          onError = { Timber.e(it, "authenticateSchool() onError()") },
          onComplete = {
          },
          onNext = AuthenticateSchoolObserver(viewModel)
        )
    )
  }

  override fun onDestroy() {
    // Stops the connectivity stream before the activity is torn down.
    compositeDisposable.dispose()
    super.onDestroy()
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.menu_activity_classlist, menu)
    // The inflated menu has a facialRecognition item, which this screen hides.
    menu.findItem(R.id.facialRecognition).isVisible = false
    return super.onCreateOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.settings -> {
        val intent = Intent(this, SettingsActivity::class.java)
        // With CLEAR_TOP, if SettingsActivity is already in the task, the activities above it are
        // closed and that instance comes to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
      }
    }
    // Returns true for every item, so all selections count as handled and super is never called.
    return true
  }

  companion object {
    const val INITIAL_INDEX = 0
  }
}
