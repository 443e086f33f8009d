/*
 * Exposes the classroom list and the pending check-ins to the UI as LiveData, fed by Rx streams
 * that do their work on the io scheduler and deliver results on the main thread. At construction
 * it subscribes to job events, posts the locally stored classrooms once, and loads the pending
 * check-ins. Each later job event reloads the pending check-ins. loadClassrooms() replaces
 * classroomsState with the remote result or with an ERROR resource. Every subscription goes into
 * compositeDisposable, which onCleared() clears, so no stream callback writes to the LiveData
 * after the ViewModel is gone.
 */
package com.privivio.littlecheckin.ui.classrooms

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.work.WorkManager
import com.privivio.littlecheckin.data.app.AppSettingsData
import com.privivio.littlecheckin.data.checkinout.CheckInOut
import com.privivio.littlecheckin.data.classroom.Classroom
import com.privivio.littlecheckin.data.classroom.ClassroomRepository
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceRepository
import com.privivio.littlecheckin.data.job.JobSubscription
import com.privivio.littlecheckin.data.network.API
import com.privivio.littlecheckin.data.organization.OrganizationData
import com.privivio.littlecheckin.data.preferences.PreferenceSubscription
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import unnamed.AnalyticsTracker
import unnamed.LoadStatus
import unnamed.Resource
import unnamed.TrueTimeClock

class ClassroomsViewModel(
        val analytics: AnalyticsTracker,
        val organizationData: OrganizationData,
        private val jobSubscription: JobSubscription,
        private val classroomRepository: ClassroomRepository,
        val classroomAttendanceRepository: ClassroomAttendanceRepository,
        val workManager: WorkManager,
        val api: API,
        private val preferenceSubscription: PreferenceSubscription,
        val appSettingsData: AppSettingsData,
        private val trueTime: TrueTimeClock
) : ViewModel() {
    /**
     * Holds SUCCESS from either the local or the remote load, or ERROR with null data. Whichever
     * stream answers last wins, so a slow local read can overwrite a newer remote list.
     */
    val classroomsState: MutableLiveData<Resource<List<Classroom>>> = MutableLiveData()
    /**
     * Replaced wholesale on each successful load, never merged.
     */
    val pendingCheckIns: MutableLiveData<List<CheckInOut>?> = MutableLiveData()

    /**
     * Resolved on the first loadClassrooms() rather than at construction, so organization data is read
     * only once a remote load is asked for.
     */
    private val organizationId by lazy { organizationData.load().id }
    /**
     * clear() disposes every subscription but leaves the container usable, unlike dispose().
     */
    val compositeDisposable = CompositeDisposable()

    init {
        Timber.d("init called")

        // Each event from the job subject triggers a fresh pending-check-in load. Errors and
        // completion are swallowed, and after either one no further reloads come from this source.
        jobSubscription.subject.subscribeBy(
                onError = {},
                onComplete = {},
                onNext = {
                    Timber.d("onNext() called with: baseJobEvent = [$it]")

                    loadPendingAttendance()
                }
        ).addTo(compositeDisposable)

        // Shows the locally stored classrooms once at start. On error nothing is posted, so
        // classroomsState keeps no value until loadClassrooms() succeeds.
        classroomRepository.getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            Timber.e(it, "classroomRepository.all onError()")
                        },
                        onSuccess = {
                            Timber.d("classroomRepository.all onNext() called")
                            classroomsState.value = Resource(LoadStatus.SUCCESS, it, null)
                        }
                )
                .addTo(compositeDisposable)

        // Gives pendingCheckIns a first value before any job event arrives.
        loadPendingAttendance()
    }

    override fun onCleared() {
        Timber.d("onCleared() called")
        compositeDisposable.clear()
    }

    /**
     * Each call adds a new subscription and does not cancel earlier ones, so overlapping calls can
     * finish out of order. Assigning value directly relies on observeOn(mainThread), because
     * LiveData.setValue throws off the main thread.
     */
    fun loadPendingAttendance() {
        Timber.d("loadPendingAttendance() called")
        classroomAttendanceRepository.getAllPendingCheckIns()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            Timber.e(it, "classroomAttendanceRepository.allPendingCheckIns onError()")
                        },
                        onSuccess = {
                            Timber.d("classroomAttendanceRepository.allPendingCheckIns onNext() called")
                            pendingCheckIns.value = it
                        }
                )
                .addTo(compositeDisposable)
    }

    /**
     * The first call evaluates the lazy organizationId on the calling thread, before subscribeOn
     * takes effect. Repeated calls run side by side. Every onNext emission replaces
     * classroomsState.
     */
    fun loadClassrooms() {
        Timber.d("loadClassrooms() called")
        classroomRepository.loadRemote(organizationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            Timber.e(it, "visitorRepository.loadRemote onError()")
                            classroomsState.value = Resource(LoadStatus.ERROR, null, "visitorRepository.loadRemote onError()")
                        },
                        onNext = {
                            Timber.d("classroomRepository.loadRemote onNext() called")

                            classroomsState.value = Resource(LoadStatus.SUCCESS, it, null)
                        },
                        onComplete = {

                        }
                )
                .addTo(compositeDisposable)
    }

}
