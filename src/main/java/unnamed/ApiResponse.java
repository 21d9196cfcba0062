package unnamed;

/**
 * Backend answer to a post: the message shown to the user.
 */
public class ApiResponse {

    @AlternateName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
