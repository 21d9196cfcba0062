/*
 * Handles the result of sending a receipt for notificationId. a builds a message from the status
 * code and response text, and b builds one from the notification id.
 */
package unnamed;

public class ReceiptCallback extends km {

    public final String notificationId;

    public ReceiptCallback(xk response, String notificationId) {
        super();
        this.notificationId = notificationId;
    }

    @Override
    public void a(int statusCode, String response, Throwable throwable) {
        String logMessage = StringUtils.newBuilderWith("Receive receipt failed with statusCode: ")
                .append(statusCode)
                .append(" response: ")
                .append(response)
                .toString();
        // The failure message goes to jl.a with 3, and the success message below goes with 6.
        jl.a(3, logMessage, null);
    }

    @Override
    public void b(String message) {
        String logMessage = StringUtils.newBuilderWith("Receive receipt sent for notificationID: ")
                .append(notificationId)
                .toString();
        jl.a(6, logMessage, null);
    }
}
