package unnamed;

import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceDTO;
import com.privivio.littlecheckin.ui.remarks.RemarksViewModel;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class AttendanceSubscriber implements Consumer<ClassroomAttendanceDTO> {
    public final RemarksViewModel viewModel;

    @Override
    public final void accept(ClassroomAttendanceDTO obj) {
        RemarksViewModel viewModel = this.viewModel;
        ClassroomAttendanceDTO dto = (ClassroomAttendanceDTO) obj;

        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        String message = "loadClassroomAttendance subscribe() called with: classroomAttendanceDTO = [" + dto + "]";
        Timber.d(message);


        Intrinsics.checkNotNullExpressionValue(dto, "classroomAttendanceDTO");
        Timber.d("appendClassroomAttendancePending() called with: classroomAttendanceDTO = [" + dto + "]");


        // Each stage receives this DTO or the view model. Errors go to AppendPendingErrorConsumer
        // rather than propagating. The subscription joins the view model's disposables, so
        // disposing them also cancels this chain.
        viewModel.getDisposables().add(viewModel
                .getClassroomRepository().getById(viewModel.getClassroomId())
                .map(new AppendPendingMapper(dto))
                .flatMap(
                        new AppendPendingFlatMapper(viewModel)
                )
                .map(new AppendPendingMerger(dto))
                .flatMap(
                        new AppendPendingStore(viewModel)
                )
                .map(new AppendPendingResultMapper(dto))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppendPendingConsumer(viewModel), AppendPendingErrorConsumer.INSTANCE)
        );

    }

    public AttendanceSubscriber(RemarksViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
