/*
 * Builds the app's object graph and hands its parts to the Android entry points. AppComponentImpl
 * keeps one Provider field per shared dependency; each is a SwitchingProvider whose integer id
 * picks a constructor branch, and most are wrapped in DoubleCheck so the first get() builds the
 * object and later calls return it. Branches fetch their own dependencies through the same fields,
 * so asking for one object, such as the API client, lazily builds the chain beneath it. Nested
 * components for retained activities, activities, view models and fragments keep a reference to
 * AppComponentImpl and draw shared objects from it, while view models and several repositories are
 * built fresh on each request. The builders chain top down: the root builds the retained
 * component, that builds activity components, and each activity component builds fragment
 * components and the view model factory.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.RegionUtils;
import com.amazonaws.services.s3.AmazonS3Client;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.privivio.common.download.DownloadViewModel;
import com.privivio.common.ui.MediaFullscreenActivity;
import com.privivio.littlecheckin.App;
import com.privivio.littlecheckin.BuildConfig;
import com.privivio.littlecheckin.LciFirebaseMessagingService;
import com.privivio.littlecheckin.LciNotificationManager;
import com.privivio.littlecheckin.NetworkTimeBootReceiver;
import com.privivio.littlecheckin.data.amazon.AmazonConfig;
import com.privivio.littlecheckin.data.amazon.AmazonConstants;
import com.privivio.littlecheckin.data.app.AppSettingsData;
import com.privivio.littlecheckin.data.attendance.AttendanceWorker_AssistedFactory;
import com.privivio.littlecheckin.data.bluetooth.BluetoothThermometer;
import com.privivio.littlecheckin.data.checkinout.CheckInOutWorker_AssistedFactory;
import com.privivio.littlecheckin.data.classroom.ClassroomRepository;
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceRepository;
import com.privivio.littlecheckin.data.country.CountryGuesser;
import com.privivio.littlecheckin.data.database.AppDatabase;
import com.privivio.littlecheckin.data.database.MigrationKt;
import com.privivio.littlecheckin.data.job.JobSubscription;
import com.privivio.littlecheckin.data.network.API;
import com.privivio.littlecheckin.data.network.APIConfig;
import com.privivio.littlecheckin.data.network.APICountry;
import com.privivio.littlecheckin.data.network.TokenData;
import com.privivio.littlecheckin.data.organization.OrganizationData;
import com.privivio.littlecheckin.data.preferences.PreferenceSubscription;
import com.privivio.littlecheckin.data.privacypolicy.PrivacyPolicyRepository;
import com.privivio.littlecheckin.data.signin.SignInWorker_AssistedFactory;
import com.privivio.littlecheckin.data.signinout.SignInOutRepository;
import com.privivio.littlecheckin.data.signinout.SignInOutSubscription;
import com.privivio.littlecheckin.data.signout.SignOutWorker_AssistedFactory;
import com.privivio.littlecheckin.data.temperature.TemperatureWorker_AssistedFactory;
import com.privivio.littlecheckin.data.visitor.VisitorRepository;
import com.privivio.littlecheckin.ui.app.LoadActivity;
import com.privivio.littlecheckin.ui.checkinout.CheckInOutActivity;
import com.privivio.littlecheckin.ui.checkinout.CheckInOutViewModel;
import com.privivio.littlecheckin.ui.classrooms.ClassroomsActivity;
import com.privivio.littlecheckin.ui.classrooms.ClassroomsViewModel;
import com.privivio.littlecheckin.ui.common.CameraActivity;
import com.privivio.littlecheckin.ui.facerecognition.FaceRecognitionActivity;
import com.privivio.littlecheckin.ui.facerecognition.FaceRecognitionViewModel;
import com.privivio.littlecheckin.ui.healthdeclaration.HealthDeclarationActivity;
import com.privivio.littlecheckin.ui.healthdeclaration.HealthDeclarationViewModel;
import com.privivio.littlecheckin.ui.login.LoginActivity;
import com.privivio.littlecheckin.ui.login.LoginViewModel;
import com.privivio.littlecheckin.ui.remarks.RemarksActivity;
import com.privivio.littlecheckin.ui.remarks.RemarksViewModel;
import com.privivio.littlecheckin.ui.search.StudentSearchActivity;
import com.privivio.littlecheckin.ui.search.StudentSearchViewModel;
import com.privivio.littlecheckin.ui.settings.SettingsActivity;
import com.privivio.littlecheckin.ui.students.StudentsActivity;
import com.privivio.littlecheckin.ui.studentstickcheckin.StudentsTickCheckInActivity;
import com.privivio.littlecheckin.ui.studentstickcheckin.StudentsTickCheckInViewModel;
import com.privivio.littlecheckin.ui.studentstickcheckin.preview.PreviewActivity;
import com.privivio.littlecheckin.ui.studentstickcheckin.preview.PreviewViewModel;
import com.privivio.littlecheckin.ui.students.StudentsViewModel;
import com.privivio.littlecheckin.ui.temperature.TemperatureActivity;
import com.privivio.littlecheckin.ui.temperature.TemperatureViewModel;
import com.privivio.littlecheckin.ui.visitor.VisitorActivity;
import com.privivio.littlecheckin.ui.visitor.VisitorViewModel;
import com.privivio.littlecheckin.ui.visitor.details.VisitorDetailsActivity;
import com.privivio.littlecheckin.ui.visitor.newvisitor.NewVisitorActivity;
import com.privivio.littlecheckin.ui.visitor.newvisitor.NewVisitorViewModel;
import com.privivio.littlecheckin.ui.visitor.privacypolicy.PrivacyPolicyActivity;
import com.privivio.littlecheckin.ui.visitor.privacypolicy.PrivacyPolicyViewModel;
import com.privivio.littlecheckin.ui.visitor.signinout.SignInOutActivity;
import com.privivio.littlecheckin.ui.visitor.signinout.SignInOutViewModel;
import com.microsoft.appcenter.analytics.Analytics;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import dagger.hilt.android.internal.Contexts;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.work.WorkManager;
import com.polidea.rxandroidble2.RxBleClient;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import dagger.hilt.android.ActivityRetainedLifecycle;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import timber.log.Timber;
import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentityClient;
import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import javax.inject.Provider;

/**
 * Caching is per instance: DoubleCheck caches inside each provider field, so a second
 * AppComponentImpl would build its own database, HTTP client and settings. The constructor only
 * creates providers; no dependency is built until its first get().
 */
public final class AppComponentImpl extends AppComponent {
  /**
   * Self reference handed to the nested builders so each child component can reach the shared
   * providers.
   */
  public final AppComponentImpl appComponentImpl = this;

  /**
   * Used by cases 2, 27 and 28 of SwitchingProvider, where createApi receives the shared
   * OkHttpClient, the settings and the country that decides which backend the API targets.
   */
  public final ApiFactory apiModule;

  /**
   * Every branch here that needs a Context gets it by passing this module to
   * ApplicationContextModule_ProvideContextFactory.provideContext.
   */
  public final ApplicationContextModule appContextModule;

  public Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Backed by case 5; AppSettingsData (case 4) and OrganizationData (case 9) both read from this
   * one preferences file.
   */
  public Provider<SharedPreferences> sharedPreferences;

  /**
   * Built by case 4, which picks the API country during construction; many branches read it, so
   * whichever asks first triggers the country guess.
   */
  public Provider<AppSettingsData> appSettingsData;

  /**
   * One OkHttpClient shared by the settings-driven API, the two fixed-country APIs, the face
   * recognition API, the notification manager and DownloadViewModel, so all of them carry the same
   * token interceptor.
   */
  public Provider<OkHttpClient> okHttpClient;

  /**
   * Client for the country held in settings when it was first requested; because it is cached, it
   * does not follow a later country change.
   */
  public Provider<API> api;

  /**
   * Room database from case 7, shared by every repository and by SyncManager built here.
   */
  public Provider<AppDatabase> appDatabase;

  public Provider<Gson> gson;

  public Provider<OrganizationData> organizationData;

  /**
   * Case 8; built from organization data, settings and the context, and shared by App and many
   * screens.
   */
  public Provider<TrueTimeClock> trueTimeClock;

  public Provider<ClassroomAttendanceRepository> classroomAttendanceRepository;

  public Provider<JobSubscription> jobSubscription;

  /**
   * Not wrapped in DoubleCheck, like the other four worker factory providers, so every get()
   * returns a new factory object.
   */
  public Provider<AttendanceWorker_AssistedFactory> attendanceWorker_AssistedFactoryProvider;

  public Provider<AmazonConfig> amazonConfig;

  /**
   * Case 14; S3 client whose credentials come from a Cognito provider.
   */
  public Provider<AmazonS3Client> amazonS3Client;

  /**
   * Case 15; OSS client whose credentials are read from settings once, when it is first built.
   */
  public Provider<OSSClient> ossClient;

  public Provider<CheckInOutWorker_AssistedFactory> checkInOutWorker_AssistedFactoryProvider;

  public Provider<SignInOutSubscription> signInOutSubscription;

  public Provider<SignInWorker_AssistedFactory> signInWorker_AssistedFactoryProvider;

  public Provider<SignOutWorker_AssistedFactory> signOutWorker_AssistedFactoryProvider;

  public Provider<TemperatureWorker_AssistedFactory> temperatureWorker_AssistedFactoryProvider;

  public Provider<AppColorConfig> appColorConfig;

  public Provider<PreferenceSubscription> preferenceSubscription;

  public Provider<SyncManager> syncManager;

  public Provider<BluetoothThermometer> bluetoothThermometer;

  public Provider<ClassroomRepository> classroomRepository;

  public Provider<WorkManager> workManager;

  /**
   * Three more API clients of the same type, told apart only by field: this one targets the face
   * recognition URL (case 26), singaporeApi and chinaApi a fixed country (cases 27 and 28).
   */
  public Provider<API> faceRecognitionApi;

  public Provider<API> singaporeApi;

  public Provider<API> chinaApi;

  /**
   * Built by case 29 and handed to NetworkTimeBootReceiver through inject.
   */
  public Provider<NetworkTime> networkTime;

  /**
   * Built by case 30 and shared by App and LciFirebaseMessagingService.
   */
  public Provider<LciNotificationManager> lciNotificationManager;

  public AppComponentImpl(ApiFactory apiModuleParam, ApplicationContextModule appContextModuleParam,
      AttendanceWorkerAssistedFactoryImpl tag) {
    // The assignments below only create providers, so their order does not matter: a branch reads
    // sibling fields when get() runs, not during construction.
    this.apiModule = apiModuleParam;
    this.appContextModule = appContextModuleParam;
    // Scoped bindings are wrapped in DoubleCheck unless already wrapped
    Provider analyticsTrackerSource = new SwitchingProvider<>(this, 0);
    this.analyticsTrackerProvider = DoubleCheck.provider(analyticsTrackerSource);
    // The id is the case label in SwitchingProvider.get, not the field's position: id 5 here
    // reaches case 5, which opens the preferences file, even though it is the second binding
    // created.
    Provider sharedPreferencesSource = new SwitchingProvider<>(this, 5);
    this.sharedPreferences = DoubleCheck.provider(sharedPreferencesSource);
    Provider appSettingsDataSource = new SwitchingProvider<>(this, 4);
    this.appSettingsData = DoubleCheck.provider(appSettingsDataSource);
    Provider okHttpClientSource = new SwitchingProvider<>(this, 3);
    this.okHttpClient = DoubleCheck.provider(okHttpClientSource);
    Provider apiSource = new SwitchingProvider<>(this, 2);
    this.api = DoubleCheck.provider(apiSource);
    Provider appDatabaseSource = new SwitchingProvider<>(this, 7);
    this.appDatabase = DoubleCheck.provider(appDatabaseSource);
    Provider gsonSource = new SwitchingProvider<>(this, 10);
    this.gson = DoubleCheck.provider(gsonSource);
    Provider organizationDataSource = new SwitchingProvider<>(this, 9);
    this.organizationData = DoubleCheck.provider(organizationDataSource);
    Provider trueTimeClockSource = new SwitchingProvider<>(this, 8);
    this.trueTimeClock = DoubleCheck.provider(trueTimeClockSource);
    Provider classroomAttendanceRepositorySource = new SwitchingProvider<>(this, 6);
    this.classroomAttendanceRepository = DoubleCheck.provider(classroomAttendanceRepositorySource);
    Provider jobSubscriptionSource = new SwitchingProvider<>(this, 11);
    this.jobSubscription = DoubleCheck.provider(jobSubscriptionSource);
    // Left unwrapped, so the map built in injectApp2 hands out a new
    // AttendanceWorkerAssistedFactoryImpl whenever it is asked; ids 12, 16, 18 and 19 below follow
    // the same pattern.
    this.attendanceWorker_AssistedFactoryProvider = new SwitchingProvider<>(this, 1);
    Provider amazonConfigSource = new SwitchingProvider<>(this, 13);
    this.amazonConfig = DoubleCheck.provider(amazonConfigSource);
    Provider amazonS3ClientSource = new SwitchingProvider<>(this, 14);
    this.amazonS3Client = DoubleCheck.provider(amazonS3ClientSource);
    Provider ossClientSource = new SwitchingProvider<>(this, 15);
    this.ossClient = DoubleCheck.provider(ossClientSource);
    this.checkInOutWorker_AssistedFactoryProvider = new SwitchingProvider<>(this, 12);
    Provider signInOutSubscriptionSource = new SwitchingProvider<>(this, 17);
    this.signInOutSubscription = DoubleCheck.provider(signInOutSubscriptionSource);
    this.signInWorker_AssistedFactoryProvider = new SwitchingProvider<>(this, 16);
    this.signOutWorker_AssistedFactoryProvider = new SwitchingProvider<>(this, 18);
    this.temperatureWorker_AssistedFactoryProvider = new SwitchingProvider<>(this, 19);
    Provider appColorConfigSource = new SwitchingProvider<>(this, 20);
    this.appColorConfig = DoubleCheck.provider(appColorConfigSource);
    Provider preferenceSubscriptionSource = new SwitchingProvider<>(this, 21);
    this.preferenceSubscription = DoubleCheck.provider(preferenceSubscriptionSource);
    Provider syncManagerSource = new SwitchingProvider<>(this, 22);
    // ClassroomsActivity and SettingsActivity receive the SyncManager singleton as syncManager.
    this.syncManager = DoubleCheck.provider(syncManagerSource);
    Provider bluetoothThermometerSource = new SwitchingProvider<>(this, 23);
    this.bluetoothThermometer = DoubleCheck.provider(bluetoothThermometerSource);
    Provider classroomRepositorySource = new SwitchingProvider<>(this, 24);
    this.classroomRepository = DoubleCheck.provider(classroomRepositorySource);
    Provider workManagerSource = new SwitchingProvider<>(this, 25);
    this.workManager = DoubleCheck.provider(workManagerSource);
    // Face recognition client, built with its own Retrofit setup in case 26 rather than through
    // apiModule.
    Provider faceRecognitionApiSource = new SwitchingProvider<>(this, 26);
    this.faceRecognitionApi = DoubleCheck.provider(faceRecognitionApiSource);
    // Fixed-region clients for cases 27 and 28; both reuse the shared OkHttpClient and settings,
    // but ignore the country stored in settings.
    Provider singaporeApiSource = new SwitchingProvider<>(this, 27);
    this.singaporeApi = DoubleCheck.provider(singaporeApiSource);
    Provider chinaApiSource = new SwitchingProvider<>(this, 28);
    this.chinaApi = DoubleCheck.provider(chinaApiSource);
    Provider networkTimeSource = new SwitchingProvider<>(this, 29);
    this.networkTime = DoubleCheck.provider(networkTimeSource);
    Provider lciNotificationManagerSource = new SwitchingProvider<>(this, 30);
    this.lciNotificationManager = DoubleCheck.provider(lciNotificationManagerSource);
  }

  @Override
  public void injectApp(App app) {
    injectApp2(app);
    injectApp3(app);
  }

  @Override
  public ActivityRetainedComponentBuilder activityRetainedComponentBuilder() {
    // Each call returns a new builder and so, once built, a new retained component with its own
    // lifecycle object; the null fills the tag parameter.
    return new ActivityRetainedComponentBuilderImpl(appComponentImpl, null);
  }

  /**
   * Not cached: each call makes a new SignInOutRepository, but all of them wrap the one
   * AppDatabase, so they see the same stored data. HealthDeclarationViewModel,
   * NewVisitorViewModel, SignInOutViewModel and VisitorViewModel each get their own.
   */
  public final SignInOutRepository signInOutRepository() {
    return new SignInOutRepository(appDatabase.get());
  }

  public void inject(NetworkTimeBootReceiver receiver) {
    // The first networkTime.get() builds NetworkTime from the application context (case 29); later
    // receivers get the same object.
    receiver.networkTime = networkTime.get();
  }

  public void inject(LciFirebaseMessagingService service) {
    // The same LciNotificationManager that injectApp3 gives App, since the provider is cached.
    service.notificationManager = lciNotificationManager.get();
  }

  private App injectApp2(App instance) {
    // First use builds AnalyticsTracker from the Firebase and App Center instances (case 0).
    instance.analytics = analyticsTrackerProvider.get();
    // Keys must be the workers' fully qualified class names: the worker factory looks up the class
    // name WorkManager asks it to create, so moving or renaming a worker without updating its key
    // leaves that worker unmatched here. Map.of throws on a duplicate key or a null value, so two
    // entries for one worker fail at App injection.
    Map workerFactories = Map.of(
        "com.privivio.littlecheckin.data.attendance.AttendanceWorker", attendanceWorker_AssistedFactoryProvider,
        "com.privivio.littlecheckin.data.checkinout.CheckInOutWorker", checkInOutWorker_AssistedFactoryProvider,
        "com.privivio.littlecheckin.data.signin.SignInWorker", signInWorker_AssistedFactoryProvider,
        "com.privivio.littlecheckin.data.signout.SignOutWorker", signOutWorker_AssistedFactoryProvider,
        "com.privivio.littlecheckin.data.temperature.TemperatureWorker", temperatureWorker_AssistedFactoryProvider);
    // Stored on App as its worker factory; the values are the unwrapped providers, so each worker
    // creation calls get() and receives a fresh assisted factory.
    instance.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactories);
    return instance;
  }

  private App injectApp3(App instance) {
    // Reading trueTimeClock first builds OrganizationData and AppSettingsData through case 8, so
    // the country guess in case 4 has already run by the time App gets its organization data.
    instance.trueTime = trueTimeClock.get();
    appSettingsData.get();
    instance.organizationData = organizationData.get();
    // Building the notification manager also builds the shared OkHttpClient (case 30, then case 3)
    // if nothing has built it yet.
    instance.notificationManager = lciNotificationManager.get();
    return instance;
  }

  /**
   * One class serves all 31 root bindings; the id picks which object to build. get() itself never
   * caches: caching comes from the DoubleCheck wrapper chosen in the constructor, so an unwrapped
   * id such as 1 builds anew on each call.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final AppComponentImpl appComponentImpl;

    public final int id;

    /**
     * Stores the id only; nothing is resolved until get().
     */
    public SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // Branches fetch dependencies through the component's fields, so one request can cascade.
        // Example: the first api.get() runs case 2, which asks okHttpClient (case 3), which asks
        // appSettingsData (case 4), which asks sharedPreferences (case 5); each result is then
        // cached and the chain is not repeated.
        switch (id) {
          case 0: {
            // Firebase needs a Context; App Center's Analytics is a process-wide instance taken
            // with no arguments.
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appContextModule);
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Analytics appCenterAnalytics = Analytics.getInstance();
            return (T) new AnalyticsTracker(firebaseAnalytics, appCenterAnalytics);
          }

          case 1:
            // The factory receives the whole component so it can pull its worker's dependencies
            // when a worker is created, not now.
            return (T) new AttendanceWorkerAssistedFactoryImpl(appComponentImpl);

          case 2: {
            OkHttpClient client = appComponentImpl.okHttpClient.get();
            AppSettingsData settingsData = appComponentImpl.appSettingsData.get();
            // The country is read from settings at this moment; case 4 set it when the settings
            // were built, so it reflects CountryGuesser unless something changed it since.
            return (T) appComponentImpl.apiModule.createApi(client, settingsData, settingsData.getApiCountry());
          }

          case 3: {
            AppSettingsData settingsData = appComponentImpl.appSettingsData.get();
            SharedPreferences preferences = appComponentImpl.sharedPreferences.get();
            APICountry apiCountry = settingsData.getApiCountry();
            // Token handling is bound to the country at client creation: TokenData gets the
            // settings, the country read just above and the preferences, and the interceptor built
            // from it is added as an application interceptor, so it runs once per call even when
            // OkHttp follows redirects or retries.
            TokenData tokenData = new TokenData(settingsData, apiCountry, preferences);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TokenInterceptor tokenInterceptor = new TokenInterceptor(tokenData);
            builder.addInterceptor(tokenInterceptor);
            // Stetho is attached in debug and beta builds only
            if (BuildConfig.BUILD_TYPE.equals("debug") || BuildConfig.BUILD_TYPE.equals("beta")) {
              StethoInterceptor interceptor = new StethoInterceptor();
              // Added as a network interceptor, so it sees each request as it goes over the wire,
              // including redirects, after the token interceptor has run.
              builder.addNetworkInterceptor(interceptor);
            }
            return (T) builder.build();
          }

          case 4: {
            SharedPreferences preferences = appComponentImpl.sharedPreferences.get();
            // Each construction overwrites the country held in settings with the result of
            // CountryGuesser, so whatever country the settings held before is replaced by the
            // guess; since the provider is cached this runs once per component.
            AppSettingsData settingsData = new AppSettingsData(preferences);
            // Example: on a device where isChina() returns true, settings get APICountry.CHINA,
            // and case 2 then builds the settings-driven API and case 3 the TokenData for China;
            // any other device gets SINGAPORE.
            if (CountryGuesser.INSTANCE.isChina()) {
              settingsData.setApiCountry(APICountry.CHINA);
              Timber.d("In China");
            } else {
              Timber.d("Outside of China");
              settingsData.setApiCountry(APICountry.SINGAPORE);
            }
            return (T) settingsData;
          }

          case 5: {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appContextModule);
            // MODE_PRIVATE keeps the file readable by this app only; the name is fixed, so
            // changing it would read a different file and leave settings and organization data
            // already stored behind.
            return (T) context.getSharedPreferences("com.privivio.littlecheckin.preferences.AppPreferences",
                Context.MODE_PRIVATE);
          }

          case 6: {
            AnalyticsTracker analytics = appComponentImpl.analyticsTrackerProvider.get();
            API api = appComponentImpl.api.get();
            AppDatabase database = appComponentImpl.appDatabase.get();
            TrueTimeClock trueTime = appComponentImpl.trueTimeClock.get();
            return (T) new ClassroomAttendanceRepository(analytics, api, database, trueTime);
          }

          case 7: {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appContextModule);
            // Room opens the file lazily on the first database access, not in build(), so a
            // failing migration shows up at the first query.
            RoomDatabase.Builder builder = Room.databaseBuilder(context, AppDatabase.class, "offline-database");
            // Migrations cover each step from version 1 to 11; a device on an older version is
            // upgraded step by step, for example 8 to 11 runs 8_9, 9_10 and 10_11. Raising the
            // schema version needs the next migration added here, since Room fails when it finds
            // no path and no destructive fallback is set.
            builder.addMigrations(MigrationKt.getMIGRATION_1_2(), MigrationKt.getMIGRATION_2_3(),
                MigrationKt.getMIGRATION_3_4(), MigrationKt.getMIGRATION_4_5(),
                MigrationKt.getMIGRATION_5_6(), MigrationKt.getMIGRATION_6_7(),
                MigrationKt.getMIGRATION_7_8(), MigrationKt.getMIGRATION_8_9(),
                MigrationKt.getMIGRATION_9_10(), MigrationKt.getMIGRATION_10_11());
            return (T) builder.build();
          }

          case 8: {
            OrganizationData organizationData = appComponentImpl.organizationData.get();
            AppSettingsData settingsData = appComponentImpl.appSettingsData.get();
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appContextModule);
            // App and several activities and view models receive this same TrueTimeClock object.
            return (T) new TrueTimeClock(organizationData, settingsData, context);
          }

          case 9: {
            SharedPreferences preferences = appComponentImpl.sharedPreferences.get();
            Gson gson = appComponentImpl.gson.get();
            // Shares the preferences file with AppSettingsData and receives the shared Gson from
            // case 10.
            return (T) new OrganizationData(preferences, gson);
          }

          case 10: {
            // Default Gson with no custom adapters; HealthDeclarationActivity, NewVisitorActivity
            // and OrganizationData share it. The converter in case 26 is made by
            // GsonConverterFactory.create() and does not use this instance.
            return (T) new GsonBuilder().create();
          }

          case 11:
            // Cached, so every holder of JobSubscription, from activities to view models, shares
            // this one object.
            return (T) new JobSubscription();

          case 12:
            return (T) new CheckInOutWorkerAssistedFactoryImpl(appComponentImpl);

          case 13: {
            OrganizationData organizationData = appComponentImpl.organizationData.get();
            // AmazonConfig is built from organization data; FaceRecognitionViewModel is its only
            // consumer here.
            return (T) new AmazonConfig(organizationData);
          }

          case 14: {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appContextModule);
            AmazonConstants constants = AmazonConstants.INSTANCE;
            String localServer = APIConfig.INSTANCE.getLocalServer();
            CognitoCachingCredentialsProvider provider;
            // Without a local server the provider builds its own Cognito client for the region
            // from AmazonConstants; the same region is used for S3 below.
            if (localServer == null) {
              provider = new CognitoCachingCredentialsProvider(context,
                  "COGNITO_IDENTITY_POOL_ID",
                  constants.getREGION());
            } else {
              // Cognito's GetId and GetCredentialsForIdentity go to the local server.
              AmazonCognitoIdentityClient identityClient = new AmazonCognitoIdentityClient(new AnonymousAWSCredentials());
              identityClient.setRegion(Region.getRegion(constants.getREGION()));
              identityClient.setEndpoint(localServer);
              // The pool id string is the same in both branches; only the identity client differs.
              provider = new CognitoCachingCredentialsProvider(context, null, "COGNITO_IDENTITY_POOL_ID", null, null, identityClient, null);
            }
            AmazonS3Client s3Client = new AmazonS3Client(provider, RegionUtils.getRegion(constants.getREGION().getName()));
            // Called in both branches, after the client exists and before it is cached.
            LocalObjectStoreKt.applyLocalServer(s3Client);
            return (T) s3Client;
          }

          case 15: {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appContextModule);
            AppSettingsData settingsData = appComponentImpl.appSettingsData.get();
            // The three credential parts are read once, when the client is first built; because
            // ossClient is cached, a token stored in settings later does not reach this client.
            String accessKeyId = settingsData.getAliyunToken().getAccessKeyId();
            String accessKeySecret = settingsData.getAliyunToken().getAccessKeySecret();
            String securityToken = settingsData.getAliyunToken().getSecurityToken();
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
            ClientConfiguration configuration = new ClientConfiguration();
            // One request at a time, so parallel uploads through this client queue behind each
            // other.
            configuration.setMaxConcurrentRequest(1);
            String endpoint = "https://oss-cn-beijing.aliyuncs.com";
            String localServer = APIConfig.INSTANCE.getLocalServer();
            if (localServer != null) {
              // The local server stands in for OSS as a plain-HTTP proxy; the bucket stays in the Host header.
              URI server = URI.create(localServer);
              // Example: a local server URI with host h and port 9000 sets proxy host h and proxy
              // port 9000, and the endpoint's scheme becomes http. URI.getPort returns -1 when the
              // URI gives no port, and that value is passed on unchanged.
              configuration.setProxyHost(server.getHost());
              configuration.setProxyPort(server.getPort());
              endpoint = endpoint.replace("https:", "http:");
            }
            // The client takes the endpoint as it stands here, so the scheme change must happen
            // before this call.
            return (T) new OSSClient(context, endpoint, credentialProvider, configuration);
          }

          // Like case 1, these worker factory branches return a new factory per call, each holding
          // the component.
          case 16:
            return (T) new SignInWorkerAssistedFactoryImpl(appComponentImpl);

          case 17:
            // Cached: HealthDeclarationViewModel, SignInOutViewModel and VisitorViewModel all
            // receive this one SignInOutSubscription.
            return (T) new SignInOutSubscription();

          case 18:
            return (T) new SignOutWorkerAssistedFactoryImpl(appComponentImpl);

          case 19:
            return (T) new TemperatureWorkerAssistedFactoryImpl(appComponentImpl);

          case 20: {
            AppSettingsData settingsData = appComponentImpl.appSettingsData.get();
            // AppColorConfig depends only on settings; most activities below receive this same
            // instance.
            return (T) new AppColorConfig(settingsData);
          }

          case 21:
            // Cached and shared by ClassroomsActivity, ClassroomsViewModel and VisitorViewModel.
            return (T) new PreferenceSubscription();

          case 22: {
            AppDatabase database = appComponentImpl.appDatabase.get();
            AppSettingsData settingsData = appComponentImpl.appSettingsData.get();
            // Works over the same AppDatabase as the repositories built here.
            return (T) new SyncManager(database, settingsData);
          }

          case 23: {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appContextModule);
            AppSettingsData settingsData = appComponentImpl.appSettingsData.get();
            // requireNonNull turns a null application context into an immediate
            // NullPointerException instead of a later failure inside the BLE client.
            Context applicationContext = context.getApplicationContext();
            Objects.requireNonNull(applicationContext);
            RxBleClient bleClient = com.privivio.stubs.ble.ThermometerStandIn.clientFor(applicationContext);
            // Cached, so SettingsActivity and TemperatureActivity share one BluetoothThermometer.
            return (T) new BluetoothThermometer(bleClient, settingsData);
          }

          case 24: {
            AnalyticsTracker analytics = appComponentImpl.analyticsTrackerProvider.get();
            API api = appComponentImpl.api.get();
            AppDatabase database = appComponentImpl.appDatabase.get();
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appContextModule);
            // Cached, so every view model given ClassroomRepository shares one object over the
            // single database.
            return (T) new ClassroomRepository(analytics, api, database, context);
          }

          case 25: {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appContextModule);
            // WorkManager.getInstance returns the process-wide instance; caching it here only
            // saves the lookup.
            return (T) WorkManager.getInstance(context);
          }

          case 26: {
            OkHttpClient client = appComponentImpl.okHttpClient.get();
            AppSettingsData settingsData = appComponentImpl.appSettingsData.get();
            Retrofit.Builder builder = new Retrofit.Builder();
            // The base URL comes from APIConfig.faceUrl for the settings' endpoint mode at
            // creation time; Retrofit rejects a base URL whose path does not end in a slash.
            builder.baseUrl(APIConfig.INSTANCE.faceUrl(settingsData.getEndpointMode()));
            builder.client(client);
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            ScalarsConverterFactory firstConverterFactory = ScalarsConverterFactory.create();
            // Scalars goes first because Retrofit tries converters in the order added and the Gson
            // converter accepts nearly any type; with Gson first, String and primitive bodies
            // would be handled as JSON.
            builder.addConverterFactory(firstConverterFactory);
            builder.addConverterFactory(GsonConverterFactory.create());
            return (T) builder.build().create(API.class);
          }

          case 27: {
            OkHttpClient client = appComponentImpl.okHttpClient.get();
            AppSettingsData settingsData = appComponentImpl.appSettingsData.get();
            // Always Singapore regardless of settings; LoginViewModel receives this client and
            // chinaApi side by side.
            return (T) appComponentImpl.apiModule.createApi(client, settingsData, APICountry.SINGAPORE);
          }

          case 28: {
            OkHttpClient client = appComponentImpl.okHttpClient.get();
            AppSettingsData settingsData = appComponentImpl.appSettingsData.get();
            return (T) appComponentImpl.apiModule.createApi(client, settingsData, APICountry.CHINA);
          }

          case 29: {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appContextModule);
            // NetworkTime is built only from the context and given to NetworkTimeBootReceiver.
            return (T) new NetworkTime(context);
          }

          case 30: {
            OkHttpClient client = appComponentImpl.okHttpClient.get();
            AppSettingsData settingsData = appComponentImpl.appSettingsData.get();
            // Uses the shared OkHttpClient, so its requests carry the same token interceptor.
            return (T) new LciNotificationManager(client, settingsData);
          }

          // An id outside 0 to 30 can only come from a wrong id in the constructor.
          default: throw new AssertionError(id);
        }
      }
  }

  /**
   * Scope for state kept across configuration changes of one activity; it holds a cached lifecycle
   * object and builds activity components that still draw on the root's providers.
   */
  public static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
    public final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    public Provider lifecycleProvider;

    public ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl, AttendanceWorkerAssistedFactoryImpl tag) {
      this.appComponentImpl = appComponentImpl;
      Provider lifecycleSource = new LifecycleProvider<>(appComponentImpl, this, 0);
      // DoubleCheck makes the lifecycle object one per retained component, so repeated
      // getActivityRetainedLifecycle calls return the same object.
      lifecycleProvider = DoubleCheck.provider(lifecycleSource);
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity component built here shares this retained component and the root; the null
      // fills the tag parameter.
      return new ActivityComponentBuilderImpl(appComponentImpl, activityRetainedComponentImpl, null);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The cast is needed because lifecycleProvider is a raw Provider.
      return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }

    public static final class LifecycleProvider<T> implements Provider<T> {
      /**
       * Ignores all three arguments; the object get() returns does not depend on them.
       */
      public LifecycleProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Nothing registers an on-cleared listener in this app, so none is kept.
        return (T) new ActivityRetainedLifecycle() {
          @Override
          public void addOnClearedListener(ActivityRetainedLifecycle.OnClearedListener listener) {
          }

          @Override
          public void removeOnClearedListener(ActivityRetainedLifecycle.OnClearedListener listener) {
          }
        };
      }
    }
  }

  /**
   * Hilt builds one of these per view model request through ViewModelComponentBuilderImpl; its
   * providers are not wrapped in DoubleCheck, so each get() constructs a new view model, while
   * every dependency passed in comes from the root's shared providers.
   */
  public static final class ViewModelComponentImpl extends ViewModelComponent {
    public final ViewModelComponentImpl viewModelComponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    public Provider<CheckInOutViewModel> checkInOutViewModelProvider;

    public Provider<ClassroomsViewModel> classroomsViewModelProvider;

    public Provider<DownloadViewModel> downloadViewModelProvider;

    public Provider<FaceRecognitionViewModel> faceRecognitionViewModelProvider;

    public Provider<HealthDeclarationViewModel> healthDeclarationViewModelProvider;

    public Provider<LoginViewModel> loginViewModelProvider;

    public Provider<NewVisitorViewModel> newVisitorViewModelProvider;

    public Provider<PrivacyPolicyViewModel> privacyPolicyViewModelProvider;

    public Provider<RemarksViewModel> remarksViewModelProvider;

    public Provider<SignInOutViewModel> signInOutViewModelProvider;

    public Provider<StudentSearchViewModel> studentSearchViewModelProvider;

    public Provider<StudentsViewModel> studentsViewModelProvider;

    public Provider<TemperatureViewModel> temperatureViewModelProvider;

    public Provider<VisitorViewModel> visitorViewModelProvider;

    public ViewModelComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle savedStateHandle,
        AttendanceWorkerAssistedFactoryImpl tag) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      // The last argument is the case label in ViewModelSwitchingProvider.get; ids 0 to 13 map one
      // to one onto these fourteen fields.
      checkInOutViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, this, 0);
      classroomsViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, this, 1);
      downloadViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, this, 2);
      faceRecognitionViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, this, 3);
      healthDeclarationViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, this, 4);
      loginViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, this, 5);
      newVisitorViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, this, 6);
      privacyPolicyViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, this, 7);
      remarksViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, this, 8);
      signInOutViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, this, 9);
      studentSearchViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, this, 10);
      studentsViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, this, 11);
      temperatureViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, this, 12);
      visitorViewModelProvider = new ViewModelSwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, this, 13);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Sixteen entries, matching the 16 keys in getHiltInternalFactoryFactory. A view model
      // added to one must be added to the other under the same fully qualified class name.
      Map builder = new HashMap<>(14);
      // Each key is the view model's fully qualified class name, which is how a requested class is
      // matched to its provider.
      builder.put("com.privivio.littlecheckin.ui.checkinout.CheckInOutViewModel", checkInOutViewModelProvider);
      builder.put("com.privivio.littlecheckin.ui.classrooms.ClassroomsViewModel", classroomsViewModelProvider);
      builder.put("com.privivio.common.download.DownloadViewModel", downloadViewModelProvider);
      builder.put("com.privivio.littlecheckin.ui.facerecognition.FaceRecognitionViewModel", faceRecognitionViewModelProvider);
      builder.put("com.privivio.littlecheckin.ui.healthdeclaration.HealthDeclarationViewModel", healthDeclarationViewModelProvider);
      builder.put("com.privivio.littlecheckin.ui.login.LoginViewModel", loginViewModelProvider);
      builder.put("com.privivio.littlecheckin.ui.visitor.newvisitor.NewVisitorViewModel", newVisitorViewModelProvider);
      builder.put("com.privivio.littlecheckin.ui.visitor.privacypolicy.PrivacyPolicyViewModel", privacyPolicyViewModelProvider);
      builder.put("com.privivio.littlecheckin.ui.remarks.RemarksViewModel", remarksViewModelProvider);
      builder.put("com.privivio.littlecheckin.ui.visitor.signinout.SignInOutViewModel", signInOutViewModelProvider);
      builder.put("com.privivio.littlecheckin.ui.search.StudentSearchViewModel", this.studentSearchViewModelProvider);
      builder.put("com.privivio.littlecheckin.ui.students.StudentsViewModel", studentsViewModelProvider);
      builder.put("com.privivio.littlecheckin.ui.temperature.TemperatureViewModel", temperatureViewModelProvider);
      builder.put("com.privivio.littlecheckin.ui.visitor.VisitorViewModel", visitorViewModelProvider);
      // The tick check-in screens, built on each get() like the others.
      AppComponentImpl component = appComponentImpl;
      builder.put("com.privivio.littlecheckin.ui.studentstickcheckin.StudentsTickCheckInViewModel",
          (Provider<ViewModel>) () -> new StudentsTickCheckInViewModel(component.classroomRepository.get(),
              component.classroomAttendanceRepository.get(), component.api.get(), component.jobSubscription.get(),
              component.organizationData.get(), component.workManager.get()));
      builder.put("com.privivio.littlecheckin.ui.studentstickcheckin.preview.PreviewViewModel",
          (Provider<ViewModel>) () -> new PreviewViewModel(component.classroomAttendanceRepository.get(), component.workManager.get()));
      // A new map is built on every call.
      return builder;
    }

    /**
     * Not cached: NewVisitorViewModel and VisitorViewModel each get a new VisitorRepository over
     * the shared analytics, API, database and clock.
     */
    public final VisitorRepository visitorRepository() {
      return new VisitorRepository(appComponentImpl.analyticsTrackerProvider.get(), appComponentImpl.api.get(),
          appComponentImpl.appDatabase.get(), appComponentImpl.trueTimeClock.get());
    }

    /**
     * Like SwitchingProvider but for view models; it keeps only the view model component and
     * reaches the root through it.
     */
    public static final class ViewModelSwitchingProvider<T> implements Provider<T> {
      public final ViewModelComponentImpl viewModelComponentImpl;

      public final int id;

      public ViewModelSwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ViewModelComponentImpl viewModelComponentImpl, int id) {
        // The root and retained components passed in are not kept; everything is reached through
        // viewModelComponentImpl.
        this.viewModelComponentImpl = viewModelComponentImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: {
            AppComponentImpl component = viewModelComponentImpl.appComponentImpl;
            // The common pattern: four cached root providers, so two CheckInOutViewModels are
            // distinct objects sharing the same repositories, WorkManager and organization data.
            return (T) new CheckInOutViewModel(component.classroomRepository.get(), component.classroomAttendanceRepository.get(),
                component.workManager.get(), component.organizationData.get());
          }

          case 1: {
            AppComponentImpl component = viewModelComponentImpl.appComponentImpl;
            // The widest view model here, with ten dependencies; they must follow the
            // constructor's parameter order, as Java matches arguments by position.
            return (T) new ClassroomsViewModel(component.analyticsTrackerProvider.get(), component.organizationData.get(),
                component.jobSubscription.get(), component.classroomRepository.get(),
                component.classroomAttendanceRepository.get(), component.workManager.get(), component.api.get(),
                component.preferenceSubscription.get(), component.appSettingsData.get(), component.trueTimeClock.get());
          }

          case 2: {
            AppComponentImpl component = viewModelComponentImpl.appComponentImpl;
            return (T) new DownloadViewModel(component.okHttpClient.get());
          }

          case 3: {
            AppComponentImpl component = viewModelComponentImpl.appComponentImpl;
            // Gets two API clients: faceRecognitionApi from case 26 first and the settings-driven
            // api later; swapping them would still compile, since both are API.
            return (T) new FaceRecognitionViewModel(component.faceRecognitionApi.get(), component.amazonConfig.get(),
                component.amazonS3Client.get(), component.appDatabase.get(), component.api.get(),
                component.organizationData.get(), component.analyticsTrackerProvider.get(), component.trueTimeClock.get());
          }

          case 4: {
            AppComponentImpl component = viewModelComponentImpl.appComponentImpl;
            // signInOutRepository() runs here, so each HealthDeclarationViewModel holds its own
            // repository.
            return (T) new HealthDeclarationViewModel(component.classroomAttendanceRepository.get(), component.signInOutRepository(),
                component.workManager.get(), component.signInOutSubscription.get(), component.organizationData.get());
          }

          case 5: {
            AppComponentImpl component = viewModelComponentImpl.appComponentImpl;
            // Receives both fixed-country clients, case 27 then case 28, besides settings, rather
            // than the settings-driven api; both have the API type, so order alone tells them
            // apart.
            return (T) new LoginViewModel(component.appSettingsData.get(), component.organizationData.get(),
                component.singaporeApi.get(), component.chinaApi.get());
          }

          case 6: {
            ViewModelComponentImpl viewModelComponent = viewModelComponentImpl;
            // Mixes the view model component's visitorRepository() with the root's
            // signInOutRepository(); both return a new object per call.
            return (T) new NewVisitorViewModel(viewModelComponent.appComponentImpl.classroomRepository.get(),
                viewModelComponent.visitorRepository(), viewModelComponent.appComponentImpl.signInOutRepository());
          }

          case 7: {
            AppComponentImpl component = viewModelComponentImpl.appComponentImpl;
            // PrivacyPolicyRepository is built inline and belongs to this one view model.
            return (T) new PrivacyPolicyViewModel(new PrivacyPolicyRepository(component.analyticsTrackerProvider.get(),
                component.api.get(), component.appDatabase.get()));
          }

          case 8: {
            AppComponentImpl component = viewModelComponentImpl.appComponentImpl;
            return (T) new RemarksViewModel(component.classroomRepository.get(), component.classroomAttendanceRepository.get(),
                component.workManager.get());
          }

          case 9: {
            AppComponentImpl component = viewModelComponentImpl.appComponentImpl;
            // Same subscription object as HealthDeclarationViewModel and VisitorViewModel, but its
            // own repository.
            return (T) new SignInOutViewModel(component.signInOutRepository(), component.workManager.get(),
                component.signInOutSubscription.get(), component.organizationData.get());
          }

          case 10: {
            AppComponentImpl component = viewModelComponentImpl.appComponentImpl;
            return (T) new StudentSearchViewModel(component.classroomRepository.get());
          }

          case 11: {
            AppComponentImpl component = viewModelComponentImpl.appComponentImpl;
            return (T) new StudentsViewModel(component.classroomRepository.get(), component.classroomAttendanceRepository.get(),
                component.workManager.get(), component.jobSubscription.get(), component.trueTimeClock.get());
          }

          case 12: {
            AppComponentImpl component = viewModelComponentImpl.appComponentImpl;
            return (T) new TemperatureViewModel(component.classroomAttendanceRepository.get(), component.workManager.get());
          }

          case 13: {
            ViewModelComponentImpl viewModelComponent = viewModelComponentImpl;
            AppComponentImpl component = viewModelComponent.appComponentImpl;
            // Uses both per-call repositories plus the shared subscriptions, API and clock.
            return (T) new VisitorViewModel(component.organizationData.get(), viewModelComponent.visitorRepository(),
                component.signInOutRepository(), component.signInOutSubscription.get(), component.api.get(),
                component.preferenceSubscription.get(), component.trueTimeClock.get());
          }

          // Reached only for an id outside 0 to 13.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * One per activity; each inject copies root singletons into the activity's fields, so none of
   * the values are scoped to the activity itself.
   */
  public static final class ActivityComponentImpl extends ActivityComponent {
    public final ActivityComponentImpl activityComponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    public ActivityComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activity) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public void inject(HealthDeclarationActivity healthDeclarationActivity) {
      // HealthDeclarationActivity gets the shared Gson and JobSubscription, the same objects
      // OrganizationData and the view models use.
      healthDeclarationActivity.gson = appComponentImpl.gson.get();
      healthDeclarationActivity.jobSubscription = appComponentImpl.jobSubscription.get();
    }

    @Override
    public void inject(ClassroomsActivity classroomsActivity) {
      // Every field here is a root singleton, so the activity sees the same settings, organization
      // data and clock as App.
      classroomsActivity.analytics = appComponentImpl.analyticsTrackerProvider.get();
      classroomsActivity.appSettingsData = appComponentImpl.appSettingsData.get();
      classroomsActivity.appColorConfig = appComponentImpl.appColorConfig.get();
      classroomsActivity.organizationData = appComponentImpl.organizationData.get();
      classroomsActivity.preferenceSubscription = appComponentImpl.preferenceSubscription.get();
      classroomsActivity.trueTime = appComponentImpl.trueTimeClock.get();
      classroomsActivity.syncManager = appComponentImpl.syncManager.get();
    }

    @Override
    public void inject(LoginActivity loginActivity) {
      loginActivity.appSettingsData = appComponentImpl.appSettingsData.get();
      appComponentImpl.okHttpClient.get();
    }

    @Override
    public InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Recovers the Application from the component's context; the requireNonNull that follows
      // fails at once if that yields null.
      Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appContextModule));
      Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
      // These ten keys fill slots 6 to 15 after the six written below, so 6 + 10 = 16 slots.
      String[] otherKeys = {"com.privivio.littlecheckin.ui.visitor.newvisitor.NewVisitorViewModel",
          "com.privivio.littlecheckin.ui.visitor.privacypolicy.PrivacyPolicyViewModel",
          "com.privivio.littlecheckin.ui.remarks.RemarksViewModel",
          "com.privivio.littlecheckin.ui.visitor.signinout.SignInOutViewModel",
          "com.privivio.littlecheckin.ui.search.StudentSearchViewModel",
          "com.privivio.littlecheckin.ui.students.StudentsViewModel",
          "com.privivio.littlecheckin.ui.temperature.TemperatureViewModel",
          "com.privivio.littlecheckin.ui.visitor.VisitorViewModel",
          "com.privivio.littlecheckin.ui.studentstickcheckin.StudentsTickCheckInViewModel",
          "com.privivio.littlecheckin.ui.studentstickcheckin.preview.PreviewViewModel"};
      Object[] keys = new Object[16];
      keys[0] = "com.privivio.littlecheckin.ui.checkinout.CheckInOutViewModel";
      keys[1] = "com.privivio.littlecheckin.ui.classrooms.ClassroomsViewModel";
      keys[2] = "com.privivio.common.download.DownloadViewModel";
      keys[3] = "com.privivio.littlecheckin.ui.facerecognition.FaceRecognitionViewModel";
      keys[4] = "com.privivio.littlecheckin.ui.healthdeclaration.HealthDeclarationViewModel";
      keys[5] = "com.privivio.littlecheckin.ui.login.LoginViewModel";
      // Copies all ten entries of otherKeys into keys[6] through keys[15]; the count 10 must match
      // otherKeys.length, or arraycopy throws IndexOutOfBoundsException.
      System.arraycopy(otherKeys, 0, keys, 6, 10);
      // The set holds names, not providers: Hilt's factory uses it to decide whether a requested
      // view model class is built through a view model component and getHiltViewModelMap, or left
      // to the default factory. Duplicate names would collapse into one entry.
      Set<String> viewModelKeys = new HashSet(Arrays.asList(keys));
      ViewModelComponentBuilderImpl viewModelComponentBuilder = new ViewModelComponentBuilderImpl(appComponentImpl,
          activityRetainedComponentImpl, null);
      // The builder passed here is what later view model requests build their components from.
      return new InternalFactoryFactory(application, viewModelKeys, viewModelComponentBuilder);
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
      // Shares bluetoothThermometer with TemperatureActivity and syncManager with
      // ClassroomsActivity, so SettingsActivity acts on the same objects those screens hold.
      settingsActivity.appColorConfig = appComponentImpl.appColorConfig.get();
      settingsActivity.appSettingsData = appComponentImpl.appSettingsData.get();
      settingsActivity.bluetoothThermometer = appComponentImpl.bluetoothThermometer.get();
      settingsActivity.syncManager = appComponentImpl.syncManager.get();
    }

    @Override
    public void inject(PrivacyPolicyActivity privacyPolicyActivity) {
      privacyPolicyActivity.analytics = appComponentImpl.analyticsTrackerProvider.get();
      privacyPolicyActivity.appColorConfig = appComponentImpl.appColorConfig.get();
      privacyPolicyActivity.organizationData = appComponentImpl.organizationData.get();
    }

    @Override
    public void inject(TemperatureActivity temperatureActivity) {
      temperatureActivity.analytics = appComponentImpl.analyticsTrackerProvider.get();
      temperatureActivity.jobSubscription = appComponentImpl.jobSubscription.get();
      temperatureActivity.appColorConfig = appComponentImpl.appColorConfig.get();
      temperatureActivity.appSettingsData = appComponentImpl.appSettingsData.get();
      temperatureActivity.bluetoothThermometer = appComponentImpl.bluetoothThermometer.get();
      temperatureActivity.trueTime = appComponentImpl.trueTimeClock.get();
    }

    @Override
    public void inject(SignInOutActivity signInOutActivity) {
      appComponentImpl.jobSubscription.get();
      signInOutActivity.appColorConfig = appComponentImpl.appColorConfig.get();
      appComponentImpl.organizationData.get();
      signInOutActivity.appSettingsData = appComponentImpl.appSettingsData.get();
    }

    @Override
    public void inject(StudentSearchActivity studentSearchActivity) {
      studentSearchActivity.appColorConfig = appComponentImpl.appColorConfig.get();
    }

    @Override
    public void inject(NewVisitorActivity newVisitorActivity) {
      newVisitorActivity.organizationData = appComponentImpl.organizationData.get();
      newVisitorActivity.appColorConfig = appComponentImpl.appColorConfig.get();
      newVisitorActivity.trueTime = appComponentImpl.trueTimeClock.get();
      newVisitorActivity.gson = appComponentImpl.gson.get();
    }

    @Override
    public void inject(CheckInOutActivity checkInOutActivity) {
      checkInOutActivity.jobSubscription = appComponentImpl.jobSubscription.get();
      checkInOutActivity.appColorConfig = appComponentImpl.appColorConfig.get();
      checkInOutActivity.appSettingsData = appComponentImpl.appSettingsData.get();
      checkInOutActivity.trueTime = appComponentImpl.trueTimeClock.get();
    }

    @Override
    public void inject(VisitorActivity visitorActivity) {
      visitorActivity.appSettingsData = appComponentImpl.appSettingsData.get();
      visitorActivity.organizationData = appComponentImpl.organizationData.get();
      visitorActivity.appColorConfig = appComponentImpl.appColorConfig.get();
      visitorActivity.trueTime = appComponentImpl.trueTimeClock.get();
    }

    @Override
    public void inject(StudentsTickCheckInActivity studentsTickCheckInActivity) {
      studentsTickCheckInActivity.appSettingsData = appComponentImpl.appSettingsData.get();
      studentsTickCheckInActivity.analytics = appComponentImpl.analyticsTrackerProvider.get();
      studentsTickCheckInActivity.organizationData = appComponentImpl.organizationData.get();
      studentsTickCheckInActivity.trueTimeClock = appComponentImpl.trueTimeClock.get();
    }

    @Override
    public void inject(PreviewActivity previewActivity) {
      previewActivity.jobSubscription = appComponentImpl.jobSubscription.get();
      previewActivity.appColorConfig = appComponentImpl.appColorConfig.get();
      // The field is named serverTime, but it receives the same TrueTimeClock as every trueTime
      // field.
      previewActivity.serverTime = appComponentImpl.trueTimeClock.get();
    }

    @Override
    public void inject(LoadActivity loadActivity) {
      loadActivity.organizationData = appComponentImpl.organizationData.get();
      loadActivity.appSettingsData = appComponentImpl.appSettingsData.get();
    }

    @Override
    public void inject(RemarksActivity remarksActivity) {
      remarksActivity.jobSubscription = appComponentImpl.jobSubscription.get();
      remarksActivity.appColorConfig = appComponentImpl.appColorConfig.get();
      remarksActivity.trueTime = appComponentImpl.trueTimeClock.get();
    }

    @Override
    public void inject(StudentsActivity studentsActivity) {
      studentsActivity.appSettingsData = appComponentImpl.appSettingsData.get();
      studentsActivity.appColorConfig = appComponentImpl.appColorConfig.get();
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each fragment component shares this activity component, the retained component and the
      // root; the null fills the tag parameter.
      return new FragmentComponentBuilderImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, null);
    }

    @Override
    public void inject(FaceRecognitionActivity faceRecognitionActivity) {
      faceRecognitionActivity.appSettingsData = appComponentImpl.appSettingsData.get();
      faceRecognitionActivity.analytics = appComponentImpl.analyticsTrackerProvider.get();
    }

    @Override
    public void inject(VisitorDetailsActivity visitorDetailsActivity) {
      visitorDetailsActivity.appColorConfig = appComponentImpl.appColorConfig.get();
    }

    @Override
    public void inject(CameraActivity cameraActivity) {
    }

    @Override
    public void inject(MediaFullscreenActivity mediaFullscreenActivity) {
    }
  }

  /**
   * Keeps only the activity component; VisitorListFragment injection writes no fields.
   */
  public static final class FragmentComponentImpl extends FragmentComponent {
    public final ActivityComponentImpl activityComponentImpl;

    public FragmentComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl,
        Fragment fragment) {
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public void inject(VisitorListFragment visitorListFragment) {
    }
  }

  /**
   * build() passes savedStateHandle as the field holds it at that moment, which is null unless a
   * caller set it first.
   */
  public static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    public SavedStateHandle savedStateHandle;

    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    public ViewModelComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, AttendanceWorkerAssistedFactoryImpl tag) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ViewModelComponent build() {
      // Each build() gives a new ViewModelComponentImpl with fourteen fresh, uncached view model
      // providers.
      return new ViewModelComponentImpl(appComponentImpl, activityRetainedComponentImpl, savedStateHandle, null);
    }
  }

  /**
   * Same pattern for fragments: the public fragment field is read only when build() runs.
   */
  public static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    public Fragment fragment;

    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    public final ActivityComponentImpl activityComponentImpl;

    public FragmentComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl,
        AttendanceWorkerAssistedFactoryImpl tag) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public FragmentComponent build() {
      return new FragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
    }
  }

  /**
   * The public activity field is read only when build() runs.
   */
  public static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    public Activity activity;

    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    public ActivityComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, AttendanceWorkerAssistedFactoryImpl tag) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ActivityComponent build() {
      // Each build() yields a new activity component over the same retained component.
      return new ActivityComponentImpl(appComponentImpl, activityRetainedComponentImpl, activity);
    }
  }

  public static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    public final AppComponentImpl appComponentImpl;

    public ActivityRetainedComponentBuilderImpl(AppComponentImpl appComponentImpl, AttendanceWorkerAssistedFactoryImpl tag) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityRetainedComponent build() {
      // Every build() yields a new retained component, and with it a new lifecycle object, while
      // the root's singletons stay shared.
      return new ActivityRetainedComponentImpl(appComponentImpl, null);
    }
  }
}
