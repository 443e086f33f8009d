/*
 * Loads a classroom and its attendance, both the stored copy and the server's, and sends
 * attendance posts and check-ins off the main thread. Both attendance sources go through
 * appendClassroomAttendancePending, so every attendance passes the same chain of classroom lookup
 * and mappers before it reaches the main thread. Results reach the screens through the LiveData
 * fields, and temperature, remarks and the ticked students are plain state that the activities
 * read and write. Every subscription joins one CompositeDisposable that onCleared disposes, so all
 * loads, posts and listeners stop together.
 */
package com.privivio.littlecheckin.ui.studentstickcheckin;

import com.google.firebase.perf.metrics.Trace;
import com.privivio.littlecheckin.data.attendance.Attendance;
import com.privivio.littlecheckin.data.checkinout.CheckInOut;
import com.privivio.littlecheckin.data.classroom.Classroom;
import com.privivio.littlecheckin.data.classroom.ClassroomRepository;
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceDTO;
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceRepository;
import com.privivio.littlecheckin.data.job.JobSubscription;
import com.privivio.littlecheckin.data.network.API;
import com.privivio.littlecheckin.data.organization.OrganizationData;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.work.WorkManager;

import com.google.firebase.perf.FirebasePerformance;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;
import unnamed.AppendPendingErrorConsumer;
import unnamed.AppendPendingSuccessConsumer;
import unnamed.CheckInAction;
import unnamed.CheckInOutSyncMapper;
import unnamed.ClassroomAttendancePairMapper;
import unnamed.EnrolmentAttendanceMapper;
import unnamed.LoadStatus;
import unnamed.PostAttendanceAction;
import unnamed.Resource;
import unnamed.TrueTimeClock;

/**
 * Holds the attendance and check-in state for the tick check-in screens. Every subscription its
 * methods start is added to disposables, so onCleared() can release them all at once.
 */
public final class StudentsTickCheckInViewModel extends ViewModel {
    public final CompositeDisposable disposables;
    public final API api;
    public final MutableLiveData<ClassroomAttendanceDTO> classroomAttendanceLiveData;
    /**
     * Receives one Resource for each checkIn call: SUCCESS with the submitted list, or ERROR with
     * a message.
     */
    public MutableLiveData<Resource<List<CheckInOut>>> checkInOutResult;
    public final MutableLiveData<Classroom> classroomLiveData;
    public final ClassroomAttendanceRepository classroomAttendanceRepository;
    public final ClassroomRepository classroomRepository;
    public final WorkManager workManager;
    public final JobSubscription jobSubscription;
    /**
     * Temperature and remarks entered on the preview screen; PreviewActivity sets them from
     * activity results and reads them back to display, so they survive that activity's recreation
     * as long as this ViewModel is kept.
     */
    public String temperature;
    public String remarks;
    public String studentId;
    /**
     * The students ticked on the check-in page, kept here so they survive page and configuration
     * changes.
     */
    public final Set<String> tickedStudentIds = new LinkedHashSet<>();

    /**
     * All LiveData fields start without a value, so observers get nothing until a load or check-in
     * posts one.
     */
    public StudentsTickCheckInViewModel(
            ClassroomRepository classroomRepository,
            ClassroomAttendanceRepository classroomAttendanceRepository,
            API api,
            JobSubscription jobSubscription,
            OrganizationData organizationData,
            WorkManager workManager
    ) {
        this.classroomRepository = classroomRepository;
        this.classroomAttendanceRepository = classroomAttendanceRepository;
        this.api = api;
        this.classroomAttendanceLiveData = new MutableLiveData<>();
        this.jobSubscription = jobSubscription;
        this.checkInOutResult = new MutableLiveData<>();
        this.classroomLiveData = new MutableLiveData<>();
        this.disposables = new CompositeDisposable();
        this.workManager = workManager;
    }

    @Override
    protected void onCleared() {
        Timber.d("onCleared() called");

        // After dispose, any subscription a later call adds to this composite is disposed at once,
        // so late calls do nothing.
        disposables.dispose();
    }

    /**
     * Keeps the attendance current while the screen is open: every job event (a check-in or an
     * attendance sent or dropped) reloads the stored attendance of the classroom. The subscription
     * lives in disposables, like the loads.
     */
    public final void initClassroomAndListeners(final String classroomId, StudentsTickCheckInActivity activity) {
        Timber.d("initClassroomAndListeners() called with: classroomId = [" + classroomId + "]");
        // Each call adds one more listener, so calling twice for one screen reloads twice for
        // every event.
        disposables.add(jobSubscription.getSubject().subscribe(
            event -> loadClassroomAttendance(classroomId),
            error -> Timber.e(error, "jobSubscription onError()")));
    }

    /**
     * Loads the classroom, then its attendance: the stored copy first, then the server's.
     */
    public final void loadClassroom(final String classroomId) {
        Timber.d("loadClassroom() called");
        disposables.add(classroomRepository.getById(classroomId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(classroom -> {
                // The attendance loads start only once the classroom is found; if getById fails,
                // neither runs and the error is only logged.
                classroomLiveData.postValue(classroom);
                loadClassroomAttendance(classroomId);
                // Both loads run at the same time and each result goes through
                // appendClassroomAttendancePending, so the screen may update twice, in whichever
                // order the loads finish.
                refreshClassroomAttendance(classroomId);
            }, LoadClassroomAttendanceErrorLogger.INSTANCE::invoke));
    }

    /**
     * Reads the stored attendance of the classroom and, if there is one, sends it through
     * appendClassroomAttendancePending. It is also called after every job event and after every
     * completed attendance post, so local changes show without a server round trip.
     */
    public final void loadClassroomAttendance(String classroomId) {
        Timber.d("loadClassroomAttendance() called");

        // Only subscribeOn is set, so the success handler runs on an io thread and starts the
        // append chain from there.
        Maybe<ClassroomAttendanceDTO> localAttendance = classroomAttendanceRepository.loadLocal(classroomId).subscribeOn(Schedulers.io());

        final class LocalAttendanceHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object response) {
                ClassroomAttendanceDTO classroomAttendanceDTO = (ClassroomAttendanceDTO) response;
                Timber.d("loadClassroomAttendance onSuccess() called with: classroomAttendanceDTO = [" + classroomAttendanceDTO + "]");
                StudentsTickCheckInViewModel.appendClassroomAttendancePending(StudentsTickCheckInViewModel.this, classroomAttendanceDTO, classroomId);
                return Unit.INSTANCE;
            }

            public LocalAttendanceHandler() {
                super(1);
            }
        }

        // An empty local load (no attendance stored for today) completes without a handler.
        disposables.add(SubscribersKt.subscribeBy(localAttendance, LoadClassroomAttendanceErrorLogger.INSTANCE, () -> Unit.INSTANCE, new LocalAttendanceHandler()));
    }

    /**
     * Fetches the classroom, pairs it with the given attendance, passes the pair through
     * CheckInOutSyncMapper and then EnrolmentAttendanceMapper, and hands the result to
     * AppendPendingSuccessConsumer on the main thread. The Firebase trace starts here, and the
     * success and error consumers both receive it. Being static, it takes the ViewModel
     * explicitly; the subscription still goes into that ViewModel's disposables.
     */
    public static final void appendClassroomAttendancePending(StudentsTickCheckInViewModel studentsTickCheckInViewModel, ClassroomAttendanceDTO classroomAttendanceDTO, String classroomId) {
        Trace trace = FirebasePerformance.getInstance().newTrace("SchoolAppendClassroomAttendancePending");
        trace.start();

        Timber.d("appendClassroomAttendancePending() called with: classroomAttendanceDTO = [" + classroomAttendanceDTO + "]" + ", classroomId = [" + classroomId + "]");

        studentsTickCheckInViewModel.disposables.add(
            studentsTickCheckInViewModel.classroomRepository.getById(classroomId)
                .map(new ClassroomAttendancePairMapper(classroomAttendanceDTO))
                .flatMap(new CheckInOutSyncMapper(studentsTickCheckInViewModel, classroomId))
                .map(new EnrolmentAttendanceMapper(classroomAttendanceDTO))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppendPendingSuccessConsumer(trace, studentsTickCheckInViewModel), new AppendPendingErrorConsumer(trace))
        );
    }

    /**
     * Builds an Attendance stamped with serverTime.now(), writes it through PostAttendanceAction
     * on an io thread, and reloads the stored attendance when that completes, so the new record
     * appears on screen.
     */
    public final void postAttendance(final String classroomId, String attendanceRecordId, String studentId, String status, String timeType, TrueTimeClock serverTime) {
        Timber.d("postAttendance() called with: classroomId = [" + classroomId + "]" + ", attendanceRecordId = [" + attendanceRecordId + "]" + ", studentId = [" + studentId + "]" + ", status = [" + status + "]");

        final Attendance attendance = new Attendance(classroomId, serverTime.now(), attendanceRecordId, studentId, status, null, timeType);

        Completable completable = Completable.fromAction(new PostAttendanceAction(this, attendance));

        final class PostAttendanceCompleteHandler extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                StudentsTickCheckInViewModel.this.loadClassroomAttendance(classroomId);
                return Unit.INSTANCE;
            }

            public PostAttendanceCompleteHandler() {
                super(0);
            }
        }

        // There is no observeOn, so the reload starts from the io thread; on error nothing is
        // reloaded.
        this.disposables.add(SubscribersKt.subscribeBy(completable.subscribeOn(Schedulers.io()), PostAttendanceErrorLogger.INSTANCE, new PostAttendanceCompleteHandler()));
    }

    /**
     * Runs CheckInAction on an io thread and reports the outcome on checkInOutResult from the main
     * thread. The try/catch covers only building and subscribing; errors thrown inside the action
     * arrive at CheckInErrorHandler.
     */
    public final void checkIn(List<CheckInOut> checkInOutLst) {
        try {
            Completable checkInCompletable = Completable.fromAction(new CheckInAction(checkInOutLst, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

            final class CheckInErrorHandler extends Lambda implements Function1 {
                @Override
                public Object invoke(Object error) {
                    Throwable it = (Throwable) error;
                    String localizedMessage = it.getLocalizedMessage();
                    // A Throwable without a message still yields an ERROR Resource with fixed
                    // fallback text, so observers never get a null message.
                    if (localizedMessage == null) {
                        localizedMessage = "Something went wrong ";
                    }
                    checkInOutResult.postValue(new Resource<>(LoadStatus.ERROR, null, localizedMessage));
                    return Unit.INSTANCE;
                }

                public CheckInErrorHandler() {
                    super(1);
                }
            }

            final class CheckInSuccessHandler extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    // SUCCESS carries the same list that was passed in, so the observer knows
                    // which check-ins went through.
                    checkInOutResult.postValue(new Resource<>(LoadStatus.SUCCESS, checkInOutLst, null));
                    return Unit.INSTANCE;
                }

                public CheckInSuccessHandler() {
                    super(0);
                }
            }

            disposables.add(SubscribersKt.subscribeBy(checkInCompletable, new CheckInErrorHandler(), new CheckInSuccessHandler()));
        } catch (Exception e) {
            Timber.d("catch " + e.getMessage());
        }
    }

    /**
     * Subscribes to the server attendance stream. Each emitted DTO goes through the same append
     * chain as the stored copy, and every emission starts its own chain.
     */
    public final void refreshClassroomAttendance(final String classroomId) {
        Timber.d("refreshClassroomAttendance() called");

        try {
            Observable<ClassroomAttendanceDTO> remoteAttendance = classroomAttendanceRepository.loadRemote(classroomId).subscribeOn(Schedulers.io());

            final class RemoteAttendanceHandler extends Lambda implements Function1 {
                @Override
                public Object invoke(Object response) {
                    ClassroomAttendanceDTO classroomAttendanceDTO = (ClassroomAttendanceDTO) response;
                    Timber.d("refreshClassroomAttendance onNext() called with: classroomAttendanceDTO = [" + classroomAttendanceDTO + "]");
                    appendClassroomAttendancePending(StudentsTickCheckInViewModel.this, classroomAttendanceDTO, classroomId);
                    return Unit.INSTANCE;
                }

                public RemoteAttendanceHandler() {
                    super(1);
                }
            }

            disposables.add(SubscribersKt.subscribeBy(remoteAttendance, RefreshClassroomAttendanceErrorLogger.INSTANCE, () -> Unit.INSTANCE, new RemoteAttendanceHandler()));
        } catch (Exception e) {
            Timber.e(e, "refreshClassroomAttendance() error() called with: " + e.getMessage());
        }
    }
}
