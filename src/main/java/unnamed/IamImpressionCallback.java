/*
 * Handles the outcome of an impression request for owner. a removes impression.a from owner.h, and
 * b passes the same owner.h to dm.h under the key PREFS_OS_IMPRESSIONED_IAMS.
 */
package unnamed;

public class IamImpressionCallback extends km {

    public final sj impression;

    public final uj owner;

    public IamImpressionCallback(uj owner, sj impression) {
        super();
        this.owner = owner;
        this.impression = impression;
    }

    @Override
    public void a(int statusCode, String response, Throwable throwable) {
        uj.d("impression", statusCode, response);
        owner.h.remove(impression.a);
    }

    @Override
    public void b(String message) {
        uj.c("impression", message);
        dm.h(dm.a, "PREFS_OS_IMPRESSIONED_IAMS", owner.h);
    }
}
