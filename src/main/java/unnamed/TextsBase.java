package unnamed;

/**
 * Base of a screen's labels: the texts they are read from.
 */
public class TextsBase {
    public final TextResolver languagesHelper;

    public TextsBase(TextResolver languagesHelper) {
        this.languagesHelper = languagesHelper;
    }
}
