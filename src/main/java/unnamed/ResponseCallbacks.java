package unnamed;

import android.util.SparseArray;

/**
 * The requests awaiting a response on one connection, by id; the connection is idle once none is left.
 */
public class ResponseCallbacks {
    public final SparseArray<PendingRequest> pendingRequests = new SparseArray<>();
    public boolean idle = true;

    public synchronized void checkPendingRequests() {
        idle = pendingRequests.size() == 0;
    }
}
