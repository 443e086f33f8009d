package com.privivio.littlecheckin

import android.widget.TextView
import com.facebook.stetho.Stetho
import com.privivio.littlecheckin.data.organization.OrganizationData
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import unnamed.AnalyticsTracker
import unnamed.BaseApp
import unnamed.GlobalErrorHandler
import unnamed.MarkdownHolder
import unnamed.TrueTimeClock
import unnamed.a15
import unnamed.am4
import unnamed.aw4
import unnamed.az
import unnamed.bm4
import unnamed.bx4
import unnamed.cm4
import unnamed.cw4
import unnamed.dx4
import unnamed.dy4
import unnamed.eb5
import unnamed.em4
import unnamed.ew4
import unnamed.gw4
import unnamed.gx3
import unnamed.hd
import unnamed.iw4
import unnamed.lk
import unnamed.lw5
import unnamed.mz4
import unnamed.n14
import unnamed.nh3
import unnamed.nz5
import unnamed.oh3
import unnamed.qz4
import unnamed.rz4
import unnamed.sy
import unnamed.sz4
import unnamed.v10
import unnamed.wv4
import unnamed.xl4
import unnamed.xr5
import unnamed.yl4
import unnamed.yv4
import unnamed.zl4
import unnamed.zv4
import java.util.Collections
import java.util.Locale
import javax.inject.Inject

class App : BaseApp(), lk.b {

  @Inject
  lateinit var analytics: AnalyticsTracker

  @Inject
  lateinit var workerFactory: hd

  @Inject
  lateinit var trueTime: TrueTimeClock

  @Inject
  lateinit var organizationData: OrganizationData

  @JvmField
  val resourceHolder = a15()

  /**
   * Reads the lateinit workerFactory, so calling it before injection has set that field throws
   * UninitializedPropertyAccessException.
   */
  override fun a(): lk {
    val builder = lk.a()
    builder.a = workerFactory
    return lk(builder)
  }

  override fun onCreate() {
    // All @Inject fields below are lateinit, and reading one before it is set throws.
    super.onCreate()

    // Crash reporting, tagged with the saved school when there is one
    if (organizationData.hasSavedSchool()) {
      val config = az.a(this)
      config.a.a = v10(organizationData.load().id, organizationData.load().code,
          organizationData.load().name)
      sy.a(this, config)
    } else {
      sy.a(this, az.a(this))
    }

    // Time zone rules, loaded once from the bundled asset
    if (!nh3.a.getAndSet(true)) {
      val zoneRulesInitializer = oh3(this, "org/threeten/bp/TZDB.dat")
      if (lw5.a.get()) {
        throw IllegalStateException("Already initialized")
      }
      // This fails if any initializer is already set, including one set by another thread.
      if (!lw5.b.compareAndSet(null, zoneRulesInitializer)) {
        throw IllegalStateException(
            "Initializer was already set, possibly with a default during initialization")
      }
    }

    // Debug logging tree, planted only in debug builds
    if (BuildConfig.BUILD_TYPE == "debug") {
      val debugTree = nz5.b()
      // Identity check, so nz5.d itself can never be added to its own list.
      if (debugTree === nz5.d) {
        throw IllegalArgumentException("Cannot plant Timber into itself.")
      }
      // The array in c is rebuilt from the list under the same lock, so it always matches the
      // list.
      synchronized(nz5.b) {
        nz5.b.add(debugTree)
        nz5.c = nz5.b.toTypedArray()
      }
    }

    nz5.d.a("init() called")
    val appSecret =
      if (BuildConfig.BUILD_TYPE != "debug" && BuildConfig.BUILD_TYPE != "beta") {
        "YOUR_APP_CENTER_SECRET"
      } else {
        "YOUR_APP_CENTER_DEBUG_SECRET"
      }
    val services = arrayOf<Class<*>>(Analytics::class.java, Crashes::class.java)
    val appCenter = gx3.c()
    synchronized(appCenter) {
      // An empty secret is logged and AppCenter is not started. It does not throw.
      if (appSecret.isEmpty()) {
        n14.b("AppCenter", "appSecret may not be null or empty.")
      } else {
        appCenter.a(this, appSecret, true, services)
      }
    }

    if (BuildConfig.BUILD_TYPE == "debug") {
      Stetho.initializeWithDefaults(this)
    }
    Stetho.initializeWithDefaults(this)

    // Shared markdown renderer with the core and HTML plugins
    val plugins = ArrayList<aw4>(3)
    val bufferType = TextView.BufferType.SPANNABLE
    plugins.add(bx4())
    plugins.add(dy4())
    if (plugins.isEmpty()) {
      throw IllegalStateException(
          "No plugins were added to this builder. Use #usePlugin method to add them")
    }
    val registry = iw4(plugins)
    // Depth-first resolution: f(registry) may register other plugins first. c holds the plugins
    // being resolved now, so meeting one of them again means a cycle.
    for (plugin in plugins) {
      if (!registry.b.contains(plugin)) {
        if (registry.c.contains(plugin)) {
          throw IllegalStateException("Cyclic dependency chain found: ${registry.c}")
        }
        registry.c.add(plugin)
        plugin.f(registry)
        registry.c.remove(plugin)
        if (!registry.b.contains(plugin)) {
          // the core plugin always goes first
          if (bx4::class.java.isAssignableFrom(plugin.javaClass)) {
            // bx4 subclasses go to index 0. All other plugins follow in the order they were
            // resolved.
            registry.b.add(0, plugin)
            continue
          }
          registry.b.add(plugin)
        }
      }
    }
    val orderedPlugins: List<aw4> = registry.b

    val parserBuilder = xr5.b()
    val density = resources.displayMetrics.density
    val themeBuilder = dx4.a()
    // Adding 0.5 before truncating rounds dp to the nearest pixel. For example, 1dp at density 1.5
    // gives 1.5 + 0.5 = 2.0, which becomes 2px.
    themeBuilder.d = (8 * density + 0.5F).toInt()
    themeBuilder.a = (24 * density + 0.5F).toInt()
    val padding = (4 * density + 0.5F).toInt()
    themeBuilder.b = padding
    themeBuilder.c = (1 * density + 0.5F).toInt()
    themeBuilder.e = themeBuilder.c
    themeBuilder.f = padding
    val configurationBuilder = yv4.b()
    val visitorBuilder = gw4.a()
    val spansBuilder = cw4.a()

    for (plugin in orderedPlugins) {
      plugin.j(parserBuilder)
      plugin.e(themeBuilder)
      plugin.d(configurationBuilder)
      plugin.i(visitorBuilder)
      plugin.b(spansBuilder)
    }

    val theme = dx4(themeBuilder)
    val spansFactory = cw4(Collections.unmodifiableMap(spansBuilder.a))
    configurationBuilder.a = theme
    configurationBuilder.g = spansFactory
    // Defaults only fill slots that no plugin set, so a plugin's choice is kept.
    if (configurationBuilder.b == null) {
      configurationBuilder.b = mz4()
    }
    if (configurationBuilder.c == null) {
      configurationBuilder.c = sz4()
    }
    if (configurationBuilder.d == null) {
      configurationBuilder.d = wv4()
    }
    if (configurationBuilder.e == null) {
      configurationBuilder.e = rz4.b(null)
    }
    if (configurationBuilder.f == null) {
      configurationBuilder.f = qz4()
    }
    val configuration = yv4(configurationBuilder, null)
    val visitorFactory = ew4(visitorBuilder, configuration)
    val markwon = zv4(bufferType, null, xr5(parserBuilder, null), visitorFactory, configuration,
        Collections.unmodifiableList(orderedPlugins), true)
    MarkdownHolder.markwon = markwon

    trueTime.initialize(resourceHolder)
    eb5.a_4 = GlobalErrorHandler.INSTANCE

    // App locale, following the stored choice or the device default
    val locale = Locale.getDefault()
    val localeStore = em4(this, locale)
    // Only one manager per process. xl4.e is assigned last, so if setup fails before then, a later
    // attempt is not blocked.
    if (xl4.e != null) {
      throw IllegalStateException("Already initialized")
    }
    val localeManager = xl4(localeStore, cm4())
    registerActivityLifecycleCallbacks(am4(yl4(localeManager)))
    registerComponentCallbacks(bm4(zl4(localeManager, this)))
    val initialLocale =
      if (localeManager.b.a()) {
        localeManager.a
      } else {
        localeManager.b.d()
      }
    // The chosen locale is written back to the store before it is applied to this context.
    localeManager.b.b(initialLocale)
    localeManager.c.a(this, initialLocale)
    xl4.e = localeManager
  }

  override fun onTerminate() {
    // Android does not call onTerminate on production devices, so this cleanup may never run.
    resourceHolder.d()
    super.onTerminate()
  }

}
