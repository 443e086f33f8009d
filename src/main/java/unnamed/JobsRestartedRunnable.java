/*
 * Completion action that logs two timed analytics events sharing one start timestamp. It blocks on
 * a WorkManager query for work tagged CheckInOutWorker in the CANCELLED state and logs that count
 * as jobs_cancelled. It then writes the caller's restart count into the caller's map and logs it
 * as jobs_restarted.
 */
package unnamed;

import androidx.work.WorkInfo;
import androidx.work.WorkQuery;
import com.privivio.littlecheckin.ui.classrooms.ClassroomsViewModel;
import io.reactivex.functions.Action;
import java.util.Collections;
import timber.log.Timber;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public final class JobsRestartedRunnable implements Action {
    public final ClassroomsViewModel viewModel;
    public final long timestamp;
    public final Map jobsRestartedParams;
    public final int[] jobsRestartedCount;

    public JobsRestartedRunnable(ClassroomsViewModel classroomsViewModel, long timestamp, Map jobsRestartedParams, int[] jobsRestartedCount) {
        this.viewModel = classroomsViewModel;
        this.timestamp = timestamp;
        this.jobsRestartedParams = jobsRestartedParams;
        this.jobsRestartedCount = jobsRestartedCount;
    }

    @Override
    public final void run() throws InterruptedException, ExecutionException {
        Timber.d("onComplete = " + Thread.currentThread().getName());
        List<String> tags = Collections.singletonList("CheckInOutWorker");
        WorkQuery.Builder builder = WorkQuery.Builder.fromTags(tags);
        List<WorkInfo.State> states = Collections.singletonList(WorkInfo.State.CANCELLED);
        builder.addStates(states);
        WorkQuery workQuery = builder.build();
        // get() blocks until WorkManager answers, so this action must run off the main thread; a
        // failed query surfaces as ExecutionException.
        List<WorkInfo> list = viewModel.getWorkManager().getWorkInfos(workQuery).get();
        Timber.d("count = " + list.size());
        Map<String, String> params = new LinkedHashMap<>();
        params.put("count", String.valueOf(list.size()));
        viewModel.getAnalytics().logTimedEvent("jobs_cancelled", timestamp, params);
        // The one-element array lets the caller keep counting after constructing this action, so
        // the value read is whatever it holds when run() executes: 3 becomes "count" = "3",
        // overwriting any earlier "count" in the caller's map.
        jobsRestartedParams.put("count", String.valueOf(jobsRestartedCount[0]));
        viewModel.getAnalytics().logTimedEvent("jobs_restarted", timestamp, jobsRestartedParams);
    }
}
