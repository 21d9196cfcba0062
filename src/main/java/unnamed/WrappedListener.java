/*
 * Implements cj.c and keeps the tn passed in as delegate.
 */
package unnamed;

public class WrappedListener implements cj.c {

    public final tn delegate;

    public WrappedListener(tn delegate) {
        this.delegate = delegate;
    }
}
