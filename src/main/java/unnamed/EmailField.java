/*
 * Query field named "email" plus a suffix; derive builds a non-search copy using the given value
 * as suffix.
 */
package unnamed;

public class EmailField extends QueryField {

    public EmailField(String suffix, boolean search) {
        super(StringUtils.concatTwo("email", suffix), search);
    }

    @Override
    public void prepare() {
    }

    @Override
    public QueryField derive(String value) {
        return new EmailField(value, false);
    }
}
