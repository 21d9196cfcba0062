/*
 * Lets a caller react to a consent answer: agree or disagree.
 */
package unnamed;

public interface ConsentCallback {
    void onAgree();

    void onDisagree();
}
