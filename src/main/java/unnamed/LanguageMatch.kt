/*
 * Chooses which entry in a set of locale codes fits a device locale, and parses a code string into
 * a Locale. Codes are compared ignoring case, and again after each match of
 * LocaleHolder.separatorRegex is replaced with "-", so codes that differ only in separator still
 * match. matchLocaleTag tries a full tag match, then a custom country from a map, then a bare
 * language match through findFirstMatch.
 */
package unnamed

import java.util.Locale

internal fun Set<String>?.containsLocale(name: String?): Boolean {
    // A null or empty set, or a blank name, never matches.
    if (this == null || isEmpty() || name.isNullOrBlank()) {
        return false
    }
    return any {
        !it.isNullOrBlank() && (it.equals(name, true) ||
            LocaleHolder.separatorRegex.replace(it, "-").equals(LocaleHolder.separatorRegex.replace(name, "-"), true))
    }
}

internal fun Set<String>.findFirstMatch(locale: String): String? {
    return firstOrNull {
        // Split with limit 0 keeps the whole string when there is no separator, so index 0 is the
        // language part or the entire input.
        it.equals(LocaleHolder.separatorRegex.split(locale, 0)[0], true)
    }
}

internal fun Set<String>?.matchLocaleTag(locales: Map<String, String>?, currentLocale: Locale?): String? {
    if (this == null || isEmpty() || currentLocale == null) {
        return null
    }

    val currentLanguage = currentLocale.language
    val currentLanguageCountry = ClassUtils.toLanguageTag(currentLocale)

    // Finds a match with respect to the locale
    if (any { !it.isNullOrBlank() && !currentLanguageCountry.isNullOrBlank() && (it.equals(currentLanguageCountry, true) ||
                LocaleHolder.separatorRegex.replace(it, "-").equals(LocaleHolder.separatorRegex.replace(currentLanguageCountry, "-"), true))
        }
    ) {
        // Runs the same predicate again to return the first matching entry rather than a Boolean.
        return firstOrNull { !it.isNullOrBlank() && !currentLanguageCountry.isNullOrBlank() && (it.equals(currentLanguageCountry, true) ||
                LocaleHolder.separatorRegex.replace(it, "-").equals(LocaleHolder.separatorRegex.replace(currentLanguageCountry, "-"), true))
        }
    }

    if (!locales.isNullOrEmpty()) {
        // Try to find a custom locale for the current language
        val localesForLanguage = locales[currentLanguage]
        if (!localesForLanguage.isNullOrBlank()) {
            // For example, with locales {"pt": "BR"} and language "pt", this builds "pt-BR" and
            // returns it only if the set contains it.
            val currentCountry = "$currentLanguage-$localesForLanguage"
            if (containsLocale(currentCountry)) {
                return currentCountry
            }
        }
    }

    // Last fallback: returns the first entry equal to the bare language, or null if there is none.
    return findFirstMatch(currentLanguage)
}


internal fun String?.parseLocale(): Locale {
    // The locale may be wrong, default to the device locale in that case
    return if (!LocaleHolder.localeRegex.matches(this ?: "")) {
        Locale.getDefault()
    } else {
        val localeCode = this as String
        if (LocaleHolder.separatorRegex.containsMatchIn(localeCode)) {
            val list = LocaleHolder.separatorRegex.split(localeCode, 0)
            // Only the first two parts are used; the language is lowercased and the country
            // uppercased, so "fr" and "ca" give Locale("fr", "CA").
            Locale(list[0].lowercase(Locale.ENGLISH), list[1].uppercase(Locale.ENGLISH))
        } else {
            // We only have the language here
            Locale(localeCode)
        }
    }
}
