/*
 * Declares the graph's contracts as a chain of calls: BaseApp builds the app component and calls
 * injectApp, and each BaseActivity.onCreate then calls
 * activityRetainedComponentBuilder().build().activityComponentBuilder().build() to get its
 * activity component. The activity component injects the screen, hands out the default view-model
 * factory and opens the fragment branch. The view-model component exposes providers keyed by
 * String, and the fragment component injects its one fragment.
 */
package unnamed

import androidx.lifecycle.ViewModel
import com.privivio.common.ui.MediaFullscreenActivity
import com.privivio.littlecheckin.App
import com.privivio.littlecheckin.ui.app.LoadActivity
import com.privivio.littlecheckin.ui.checkinout.CheckInOutActivity
import com.privivio.littlecheckin.ui.classrooms.ClassroomsActivity
import com.privivio.littlecheckin.ui.common.CameraActivity
import com.privivio.littlecheckin.ui.facerecognition.FaceRecognitionActivity
import com.privivio.littlecheckin.ui.healthdeclaration.HealthDeclarationActivity
import com.privivio.littlecheckin.ui.login.LoginActivity
import com.privivio.littlecheckin.ui.remarks.RemarksActivity
import com.privivio.littlecheckin.ui.search.StudentSearchActivity
import com.privivio.littlecheckin.ui.settings.SettingsActivity
import com.privivio.littlecheckin.ui.students.StudentsActivity
import com.privivio.littlecheckin.ui.studentstickcheckin.StudentsTickCheckInActivity
import com.privivio.littlecheckin.ui.studentstickcheckin.preview.PreviewActivity
import com.privivio.littlecheckin.ui.temperature.TemperatureActivity
import com.privivio.littlecheckin.ui.visitor.VisitorActivity
import com.privivio.littlecheckin.ui.visitor.details.VisitorDetailsActivity
import com.privivio.littlecheckin.ui.visitor.newvisitor.NewVisitorActivity
import com.privivio.littlecheckin.ui.visitor.privacypolicy.PrivacyPolicyActivity
import com.privivio.littlecheckin.ui.visitor.signinout.SignInOutActivity
import dagger.hilt.android.ActivityRetainedLifecycle
import javax.inject.Provider

/*
 * The component tree AppComponentImpl implements (Hilt's, written by hand): the application
 * component, and under it the retained-activity, activity, view-model and fragment components with
 * their builders.
 */

abstract class AppComponent {
    /**
     * BaseApp calls this before super.onCreate, so App's fields are set before App.onCreate reads
     * them.
     */
    abstract fun injectApp(app: App)
    /**
     * BaseActivity calls this in every onCreate and builds a new retained component each time.
     */
    abstract fun activityRetainedComponentBuilder(): ActivityRetainedComponentBuilder
}

interface ActivityRetainedComponentBuilder {
    fun build(): ActivityRetainedComponent
}

abstract class ActivityRetainedComponent {
    /**
     * BaseActivity casts the returned builder to AppComponentImpl.ActivityComponentBuilderImpl and
     * sets its activity before build, so any other builder type makes that cast throw.
     */
    abstract fun activityComponentBuilder(): ActivityComponentBuilder
    abstract fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle
}

interface ActivityComponentBuilder {
    fun build(): ActivityComponent
}

abstract class ActivityComponent {
    /**
     * BaseActivity returns this as its default ViewModelProvider.Factory, so every `by
     * viewModels()` in a BaseActivity goes through it.
     */
    abstract fun getHiltInternalFactoryFactory(): InternalFactoryFactory
    abstract fun fragmentComponentBuilder(): FragmentComponentBuilder
    /**
     * BaseActivity finds these overloads by reflection with getMethod("inject", javaClass), which
     * matches the exact runtime class only: a subclass of a listed activity, or an unlisted
     * activity, finds no overload and gets nothing injected.
     */
    abstract fun inject(loadActivity: LoadActivity)
    abstract fun inject(loginActivity: LoginActivity)
    abstract fun inject(classroomsActivity: ClassroomsActivity)
    abstract fun inject(studentsActivity: StudentsActivity)
    abstract fun inject(checkInOutActivity: CheckInOutActivity)
    abstract fun inject(studentSearchActivity: StudentSearchActivity)
    abstract fun inject(temperatureActivity: TemperatureActivity)
    abstract fun inject(remarksActivity: RemarksActivity)
    abstract fun inject(healthDeclarationActivity: HealthDeclarationActivity)
    abstract fun inject(cameraActivity: CameraActivity)
    abstract fun inject(faceRecognitionActivity: FaceRecognitionActivity)
    abstract fun inject(settingsActivity: SettingsActivity)
    abstract fun inject(visitorActivity: VisitorActivity)
    abstract fun inject(newVisitorActivity: NewVisitorActivity)
    abstract fun inject(signInOutActivity: SignInOutActivity)
    abstract fun inject(visitorDetailsActivity: VisitorDetailsActivity)
    abstract fun inject(privacyPolicyActivity: PrivacyPolicyActivity)
    abstract fun inject(mediaFullscreenActivity: MediaFullscreenActivity)
    abstract fun inject(studentsTickCheckInActivity: StudentsTickCheckInActivity)
    abstract fun inject(previewActivity: PreviewActivity)
}

interface ViewModelComponentBuilder {
    fun build(): ViewModelComponent
}

abstract class ViewModelComponent {
    abstract fun getHiltViewModelMap(): Map<String, Provider<ViewModel>>
}

interface FragmentComponentBuilder {
    fun build(): FragmentComponent
}

abstract class FragmentComponent {
    /**
     * BaseFragment injects nothing itself, so this is the only fragment injection declared.
     */
    abstract fun inject(visitorListFragment: VisitorListFragment)
}
