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

import java.util.List;

import unnamed.AppendPendingErrorConsumer;
import unnamed.AppendPendingSuccessConsumer;
import unnamed.CheckInAction;
import unnamed.CheckInOutSyncMapper;
import unnamed.ClassroomAttendancePairMapper;
import unnamed.EnrolmentAttendanceMapper;
import unnamed.PostAttendanceAction;
import unnamed.Resource;
import unnamed.ServerTime;
import unnamed.Status;
import unnamed.ah5;
import unnamed.c33;
import unnamed.c35;
import unnamed.c56;
import unnamed.e25;
import unnamed.f35;
import unnamed.fg5;
import unnamed.ge5;
import unnamed.hd5;
import unnamed.i55;
import unnamed.kd5;
import unnamed.ln;
import unnamed.m25;
import unnamed.pf;
import unnamed.q25;
import unnamed.uf5;
import unnamed.yf;

/**
 * Holds the attendance and check-in state for the tick check-in screens. Every subscription its
 * methods start is added to disposables, so b() can release them all at once.
 */
public final class StudentsTickCheckInViewModel extends yf {
    public final f35 disposables;
    public final API api;
    public final pf<ClassroomAttendanceDTO> classroomAttendanceLiveData;
    /**
     * Each checkIn call that builds its chain posts exactly one ERROR or SUCCESS Resource here.
     */
    public pf<Resource<List<CheckInOut>>> checkInOutResult;
    public final pf<Classroom> classroomLiveData;
    public final ClassroomAttendanceRepository classroomAttendanceRepository;
    public final ClassroomRepository classroomRepository;
    public final ln workManager;
    public final JobSubscription jobSubscription;
    /**
     * PreviewActivity sets temperature and remarks from result intents, and both stay null until
     * then. PreviewActivity parses temperature with Double.parseDouble, so a non-numeric value
     * throws there.
     */
    public String temperature;
    public String remarks;
    public String studentId;

    public StudentsTickCheckInViewModel(
            ClassroomRepository classroomRepository,
            ClassroomAttendanceRepository classroomAttendanceRepository,
            API api,
            JobSubscription jobSubscription,
            OrganizationData organizationData,
            ln workManager
    ) {
        this.classroomRepository = classroomRepository;
        this.classroomAttendanceRepository = classroomAttendanceRepository;
        this.api = api;
        this.classroomAttendanceLiveData = new pf<>();
        this.jobSubscription = jobSubscription;
        this.checkInOutResult = new pf<>();
        this.classroomLiveData = new pf<>();
        this.disposables = new f35();
        this.workManager = workManager;
    }

    @Override
    public void b() {
        // Disposes every subscription that the methods below added to disposables.
        c56.d.a("onCleared() called", new Object[0]);

        disposables.d();
    }

    /**
     * Reads the locally stored attendance for classroomId. On success it merges in pending
     * check-ins through appendClassroomAttendancePending. Errors are only logged, and nothing is
     * posted to any live data.
     */
    public final void loadClassroomAttendance(String classroomId) {
        c56.d.a("loadClassroomAttendance() called", new Object[0]);

        m25<ClassroomAttendanceDTO> localAttendance = classroomAttendanceRepository.loadLocal(classroomId).o(kd5.c);

        final class LocalAttendanceHandler extends ah5 implements fg5 {
            @Override
            public Object invoke(Object response) {
                ClassroomAttendanceDTO classroomAttendanceDTO = (ClassroomAttendanceDTO) response;
                String message = "loadClassroomAttendance onSuccess() called with: classroomAttendanceDTO = [" + classroomAttendanceDTO + "]";
                c56.d.a(message, new Object[0]);
                StudentsTickCheckInViewModel.appendClassroomAttendancePending(StudentsTickCheckInViewModel.this, classroomAttendanceDTO, classroomId);
                return ge5.a;
            }

            public LocalAttendanceHandler() {
                super(1);
            }
        }

        // null with mask 2 leaves the third handler at its default
        disposables.c(hd5.g(localAttendance, LoadClassroomAttendanceErrorLogger.INSTANCE, null, new LocalAttendanceHandler(), 2));
    }

    /**
     * This is static so the local and remote handlers can pass the owning model in explicitly. The
     * trace is started before the chain is built, and the same trace object is handed to both the
     * success and the error consumer.
     */
    public static final void appendClassroomAttendancePending(StudentsTickCheckInViewModel studentsTickCheckInViewModel, ClassroomAttendanceDTO classroomAttendanceDTO, String classroomId) {
        Trace trace = c33.a().b("SchoolAppendClassroomAttendancePending");
        trace.start();

        String message = "appendClassroomAttendancePending() called with: classroomAttendanceDTO = [" + classroomAttendanceDTO + "]" + ", classroomId = [" + classroomId + "]";
        c56.d.a(message, new Object[0]);

        // The steps run in this order: look up the classroom, pair it with the DTO, apply
        // CheckInOutSyncMapper, then map enrolments. The same DTO instance is captured by both the
        // pair mapper and the enrolment mapper.
        studentsTickCheckInViewModel.disposables.c(
            studentsTickCheckInViewModel.classroomRepository.getById(classroomId)
                .k(new ClassroomAttendancePairMapper(classroomAttendanceDTO))
                .i(new CheckInOutSyncMapper(studentsTickCheckInViewModel, classroomId))
                .k(new EnrolmentAttendanceMapper(classroomAttendanceDTO))
                .l(c35.a())
                .m(new AppendPendingSuccessConsumer(trace, studentsTickCheckInViewModel), new AppendPendingErrorConsumer(trace))
        );
    }

    /**
     * The attendance timestamp comes from serverTime.now(), not from the device clock. The sixth
     * Attendance argument is always null here.
     */
    public final void postAttendance(final String classroomId, String attendanceRecordId, String studentId, String status, String timeType, ServerTime serverTime) {
        String message = "postAttendance() called with: classroomId = [" + classroomId + "]" + ", attendanceRecordId = [" + attendanceRecordId + "]" + ", studentId = [" + studentId + "]" + ", status = [" + status + "]";
        c56.d.a(message, new Object[0]);

        final Attendance attendance = new Attendance(classroomId, serverTime.now(), attendanceRecordId, studentId, status, null, timeType);

        e25 completable = new i55(new PostAttendanceAction(this, attendance));

        final class PostAttendanceCompleteHandler extends ah5 implements uf5 {
            @Override
            public Object invoke() {
                // Local attendance is reloaded only after the post completes. On error the failure
                // is logged and no reload happens.
                StudentsTickCheckInViewModel.this.loadClassroomAttendance(classroomId);
                return ge5.a;
            }

            public PostAttendanceCompleteHandler() {
                super(0);
            }
        }

        this.disposables.c(hd5.d(completable.l(kd5.c), PostAttendanceErrorLogger.INSTANCE, new PostAttendanceCompleteHandler()));
    }

    /**
     * Outcomes go through checkInOutResult. A success carries the same list passed in. An error
     * carries null data and a message. An exception thrown while building the chain is only
     * logged, and nothing is posted.
     */
    public final void checkIn(List<CheckInOut> checkInOutLst) {
        try {
            e25 checkInCompletable = new i55(new CheckInAction(checkInOutLst, this))
                .l(kd5.c)
                .i(c35.a());

            final class CheckInErrorHandler extends ah5 implements fg5 {
                @Override
                public Object invoke(Object error) {
                    Throwable it = (Throwable) error;
                    String localizedMessage = it.getLocalizedMessage();
                    // getLocalizedMessage() can return null, so a fixed fallback text keeps the
                    // error Resource from carrying a null message.
                    if (localizedMessage == null) {
                        localizedMessage = "Something went wrong ";
                    }
                    checkInOutResult.k(new Resource<>(Status.ERROR, null, localizedMessage));
                    return ge5.a;
                }

                public CheckInErrorHandler() {
                    super(1);
                }
            }

            final class CheckInSuccessHandler extends ah5 implements uf5 {
                @Override
                public Object invoke() {
                    checkInOutResult.k(new Resource<>(Status.SUCCESS, checkInOutLst, null));
                    return ge5.a;
                }

                public CheckInSuccessHandler() {
                    super(0);
                }
            }

            disposables.c(hd5.d(checkInCompletable, new CheckInErrorHandler(), new CheckInSuccessHandler()));
        } catch (Exception e) {
            String message = "catch " + e.getMessage();
            c56.d.a(message, new Object[0]);
        }
    }

    /**
     * Loads attendance from the remote source. Each DTO the handler receives goes through the same
     * pending-merge path as the local load. An exception thrown while building the chain is logged
     * with its throwable.
     */
    public final void refreshClassroomAttendance(final String classroomId) {
        c56.d.a("refreshClassroomAttendance() called", new Object[0]);

        try {
            q25<ClassroomAttendanceDTO> remoteAttendance = classroomAttendanceRepository.loadRemote(classroomId).H(kd5.c);

            final class RemoteAttendanceHandler extends ah5 implements fg5 {
                @Override
                public Object invoke(Object response) {
                    ClassroomAttendanceDTO classroomAttendanceDTO = (ClassroomAttendanceDTO) response;
                    String message = "refreshClassroomAttendance onNext() called with: classroomAttendanceDTO = [" + classroomAttendanceDTO + "]";
                    c56.d.a(message, new Object[0]);
                    appendClassroomAttendancePending(StudentsTickCheckInViewModel.this, classroomAttendanceDTO, classroomId);
                    return ge5.a;
                }

                public RemoteAttendanceHandler() {
                    super(1);
                }
            }

            // null with mask 2 leaves the third handler at its default
            disposables.c(hd5.h(remoteAttendance, RefreshClassroomAttendanceErrorLogger.INSTANCE, null, new RemoteAttendanceHandler(), 2));
        } catch (Exception e) {
            String message = "refreshClassroomAttendance() error() called with: " + e.getMessage();
            c56.d.d(e, message, new Object[0]);
        }
    }
}
