package lu.elletec.newmedia.rtl;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Robolectric's job scheduler drops the work that JobIntentService.enqueueWork hands it; this one
 * keeps each item's intent by service, so the start and the tests run the work as the system would.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class JobWorkShadow extends ShadowJobScheduler.ShadowJobSchedulerImpl {
    private static final Map<String, List<Intent>> WORK = new HashMap<>();

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem work) {
        WORK.computeIfAbsent(job.getService().getClassName(), name -> new ArrayList<>()).add(work.getIntent());
        return super.enqueue(job, work);
    }

    /** Takes the intents enqueued for service so far. */
    public static List<Intent> take(Class<?> service) {
        List<Intent> work = WORK.remove(service.getName());
        return work != null ? work : Collections.emptyList();
    }
}
