package unnamed;

/**
 * What HttpRequestHelper.postRequest hands the server's answer to.
 */
public interface ResponseListener {
    /** The body of a success. */
    void onSuccess(String response);

    /** The body of a failure's answer, or the failure's message when none came. */
    void onError(String response);
}
