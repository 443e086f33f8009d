/*
 * Logs each classroom attendance value it receives, then starts a reactive chain that loads the
 * view model's classroom by id, passes it through the append-pending mapping and storing steps,
 * and delivers the result on the Android main thread. The subscription is added to the view
 * model's disposables, so it is released along with them.
 */
package unnamed;

import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceDTO;
import com.privivio.littlecheckin.ui.remarks.RemarksViewModel;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class AttendanceSubscriber implements Consumer<ClassroomAttendanceDTO> {
    public final RemarksViewModel viewModel;

    @Override
    public final void accept(ClassroomAttendanceDTO dto) {
        Timber.d("loadClassroomAttendance subscribe() called with: classroomAttendanceDTO = [" + dto + "]");


        Timber.d("appendClassroomAttendancePending() called with: classroomAttendanceDTO = [" + dto + "]");


        // The same dto goes to three steps of the chain so each can combine it with the loaded
        // classroom. Errors go to the shared error consumer instead of the success consumer.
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
