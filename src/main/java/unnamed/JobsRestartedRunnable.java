package unnamed;

import androidx.work.WorkInfo;
import androidx.work.WorkQuery;
import com.privivio.littlecheckin.ui.classrooms.ClassroomsViewModel;
import io.reactivex.functions.Action;
import java.util.Collections;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * On completion, logs jobs_cancelled with the number of CANCELLED CheckInOutWorker jobs, then
 * jobs_restarted, both with the same timestamp.
 */
public final class JobsRestartedRunnable implements Action {
    public final ClassroomsViewModel viewModel;
    public final long timestamp;
    public final Map jobsRestartedParams;
    /**
     * The count is read from element 0 only when run executes, so changes made before that are
     * reported.
     */
    public final int[] jobsRestartedCount;

    public JobsRestartedRunnable(ClassroomsViewModel classroomsViewModel, long timestamp, Map jobsRestartedParams, int[] jobsRestartedCount) {
        this.viewModel = classroomsViewModel;
        this.timestamp = timestamp;
        this.jobsRestartedParams = jobsRestartedParams;
        this.jobsRestartedCount = jobsRestartedCount;
    }

    @Override
    public final void run() throws InterruptedException, ExecutionException {
        ClassroomsViewModel this$0 = this.viewModel;
        long j = this.timestamp;
        Map jobsRestartedParams = this.jobsRestartedParams;
        int[] jobsRestartedCount = this.jobsRestartedCount;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(jobsRestartedParams, "$jobsRestartedParams");
        Intrinsics.checkNotNullParameter(jobsRestartedCount, "$jobsRestartedCount");
        Timber.d(Intrinsics.stringPlus("onComplete = ", Thread.currentThread().getName()));
        List<String> tags = Collections.singletonList("CheckInOutWorker");
        WorkQuery.Builder builder = WorkQuery.Builder.fromTags(tags);
        List<WorkInfo.State> states = Collections.singletonList(WorkInfo.State.CANCELLED);
        builder.addStates(states);
        WorkQuery workQuery = builder.build();
        // get() blocks the calling thread until the query completes and may throw
        // InterruptedException or ExecutionException.
        List<WorkInfo> list = this$0.getWorkManager().getWorkInfos(workQuery).get();
        Timber.d(Intrinsics.stringPlus("count = ", Integer.valueOf(list.size())));
        Map<String, String> params = new LinkedHashMap<>();
        params.put("count", String.valueOf(list.size()));
        this$0.getAnalytics().logTimedEvent("jobs_cancelled", j, params);
        // Writes into the map supplied by the caller rather than a copy.
        jobsRestartedParams.put("count", String.valueOf(jobsRestartedCount[0]));
        this$0.getAnalytics().logTimedEvent("jobs_restarted", j, jobsRestartedParams);
    }
}
