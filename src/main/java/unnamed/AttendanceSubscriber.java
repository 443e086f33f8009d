package unnamed;

import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceDTO;
import com.privivio.littlecheckin.ui.remarks.RemarksViewModel;

public final class AttendanceSubscriber implements p15 {
    public final RemarksViewModel viewModel;

    @Override
    public final void f(Object obj) {
        RemarksViewModel viewModel = this.viewModel;
        ClassroomAttendanceDTO dto = (ClassroomAttendanceDTO) obj;

        re5.e(viewModel, "this$0");
        String message = "loadClassroomAttendance subscribe() called with: classroomAttendanceDTO = [" + dto + "]";
        Object[] args = new Object[0];
        nz5.c logger = nz5.d;
        logger.a(message, args);


        re5.d(dto, "classroomAttendanceDTO");
        logger.a("appendClassroomAttendancePending() called with: classroomAttendanceDTO = [" + dto + "]");


        // Each stage receives this DTO or the view model. Errors go to AppendPendingErrorConsumer
        // rather than propagating. The subscription joins the view model's disposables, so
        // disposing them also cancels this chain.
        viewModel.disposables.c(viewModel
                .classroomRepository.getById(viewModel.getClassroomId())
                .l(new AppendPendingMapper(dto))
                .j(
                        new AppendPendingFlatMapper(viewModel)
                )
                .l(new AppendPendingMerger(dto))
                .j(
                        new AppendPendingStore(viewModel)
                )
                .l(new AppendPendingResultMapper(dto))
                .m(x05.a())
                .n(new AppendPendingConsumer(viewModel), AppendPendingErrorConsumer.INSTANCE)
        );

    }

    public AttendanceSubscriber(RemarksViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
