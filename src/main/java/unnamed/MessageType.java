/*
 * Message kinds whose toString gives the lower-case string value, such as "iam" for IAM.
 */
package unnamed;

public enum MessageType {
    IAM("iam"),
    NOTIFICATION("notification");

    public final String value;

    MessageType(String str) {
        this.value = str;
    }

    @Override
    public String toString() {
        return this.value;
    }
}
