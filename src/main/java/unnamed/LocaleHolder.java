package unnamed;

import kotlin.text.Regex;

/**
 * The patterns of language codes such as "fr", "pt-BR" or "pt_BR".
 */
public final class LocaleHolder {
    public static final LocaleHolder INSTANCE = new LocaleHolder();
    /** The separator between the language and the country. */
    public static final Regex separatorRegex = new Regex("[-_]");
    /** A language, optionally followed by a separator and a country or region. */
    public static final Regex localeRegex = new Regex("[a-zA-Z]{2,3}([-_][a-zA-Z0-9]{2,3})?");
    public static final Regex languageCodeMatcher = localeRegex;

    private LocaleHolder() {
    }
}
