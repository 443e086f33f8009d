package unnamed;

import com.privivio.littlecheckin.ui.classrooms.ClassroomsViewModel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * On completion, logs jobs_cancelled with the number of CANCELLED CheckInOutWorker jobs, then
 * jobs_restarted, both with the same timestamp.
 */
public final class JobsRestartedRunnable implements l15 {
    public final ClassroomsViewModel viewModel;
    public final long timestamp;
    public final Map jobsRestartedParams;
    /**
     * The count is read from element 0 only when run executes, so changes made before that are
     * reported.
     */
    public final int[] jobsRestartedCount;

    public JobsRestartedRunnable(ClassroomsViewModel classroomsViewModel, long j, Map map, int[] iArr) {
        this.viewModel = classroomsViewModel;
        this.timestamp = j;
        this.jobsRestartedParams = map;
        this.jobsRestartedCount = iArr;
    }

    @Override // unnamed.l15
    public final void run() throws InterruptedException, ExecutionException {
        ClassroomsViewModel this$0 = this.viewModel;
        long j = this.timestamp;
        Map jobsRestartedParams = this.jobsRestartedParams;
        int[] jobsRestartedCount = this.jobsRestartedCount;
        re5.e(this$0, "this$0");
        re5.e(jobsRestartedParams, "$jobsRestartedParams");
        re5.e(jobsRestartedCount, "$jobsRestartedCount");
        nz5.d.a(re5.i("onComplete = ", Thread.currentThread().getName()), new Object[0]);
        List tags = eb5.Q("CheckInOutWorker");
        el.a builder = new el.a();
        builder.b.addAll(tags);
        List states = eb5.Q(cl.a.CANCELLED);
        builder.c.addAll(states);
        // Tags and states are both added above, so this check never throws here.
        if (builder.a.isEmpty() && builder.b.isEmpty() && builder.c.isEmpty()) {
            throw new IllegalArgumentException("Must specify uniqueNames, tags or states when building a WorkQuery");
        }
        el workQuery = new el(builder);
        re5.d(workQuery, "fromTags(listOf(CheckInO…                 .build()");
        // get() blocks the calling thread until the query completes and may throw
        // InterruptedException or ExecutionException.
        List<cl> list = (List) this$0.workManager.g(workQuery).get();
        nz5.d.a(re5.i("count = ", Integer.valueOf(list.size())), new Object[0]);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("count", String.valueOf(list.size()));
        this$0.analytics.b("jobs_cancelled", j, params);
        // Writes into the map supplied by the caller rather than a copy.
        jobsRestartedParams.put("count", String.valueOf(jobsRestartedCount[0]));
        this$0.analytics.b("jobs_restarted", j, jobsRestartedParams);
    }
}
