/*
 * Resolves display text by key in a chosen locale, drawing on configured texts, bundled string
 * resources and finally the key itself, and fills placeholders with macros such as the privacy
 * policy URL and website name. Construction reads the configuration: selectLanguage picks the
 * locale from the device locale, the default language or the supported set, and loadTexts builds
 * the key-to-language-to-text table and the macro map that lookups need. getText tries the
 * configured text in the current language, then in the default language, then resources through
 * readResourceString, and applyMacros substitutes macros and applies the case transform at each
 * stage. The static WithDefaults methods fill omitted arguments according to a bit mask.
 */
package unnamed;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Lazy;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public class TextResolver {

    /**
     * Key-to-language-to-text table read by getTextsForKey; loadTexts sets it from
     * distributedTexts overlaid with the configured texts, and it is null until then.
     */
    public Map<String, ? extends Map<String, String>> consolidatedTexts;
    /**
     * Built in loadTexts from the preferences and notice content of the app configuration, under
     * keys such as preferences.content.save.
     */
    public Map<String, ? extends Map<String, String>> distributedTexts;
    public final ConfigurationLoader configurationRepository;
    public final ResourcesHelper resourcesHelper;
    /**
     * Evaluated on first getValue; selectLanguage in the constructor is the first use.
     */
    public final Lazy defaultLanguageHolder;
    public final Lazy supportedLanguagesHolder;
    /**
     * Placeholder-to-value map built by loadTexts; any lookup that applies macros fails while it
     * is unset.
     */
    public Map<String, String> macros;
    /**
     * Starts as the device default locale and is replaced by selectLanguage during construction;
     * getLanguageCode and case transforms read it.
     */
    public Locale language;
    /**
     * The texts map from the app configuration; its entries override distributedTexts entries with
     * the same key.
     */
    public Map<String, ? extends Map<String, String>> textsConfiguration;

    public TextResolver(ConfigurationLoader configurationRepository, ResourcesHelper resourcesHelper) {
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        Intrinsics.checkNotNullParameter(resourcesHelper, "resourcesHelper");
        this.configurationRepository = configurationRepository;
        this.resourcesHelper = resourcesHelper;
        final class DefaultLanguageSupplier extends Lambda implements Function0 {

            public DefaultLanguageSupplier() {
                super(0);
            }

            @Override
            public Object invoke() {
                return TextResolver.this.configurationRepository.getAppConfiguration().getLanguages().getDefaultLanguage();
            }
        }
        this.defaultLanguageHolder = ClassUtils.lazy(new DefaultLanguageSupplier());
        final class SupportedLanguageFilter extends Lambda implements Function0 {

            public SupportedLanguageFilter() {
                super(0);
            }

            @Override
            public Object invoke() {
                // Keeps each enabled app language that LanguageMatchKt.containsLocale finds in the
                // SDK's supported set, in the order the enabled list yields them.
                Iterable iterable = TextResolver.this.configurationRepository.getAppConfiguration().getLanguages().getEnabled();
                Set<String> set = TextResolver.this.configurationRepository.getSdkConfiguration().getSync().getSupportedLanguages();
                ArrayList list = new ArrayList();
                for (Object item : iterable) {
                    Object candidate;
                    Object original = candidate = item;
                    if (LanguageMatchKt.containsLocale(set, (String) candidate)) {
                        list.add(original);
                    }
                }
                // The result must be a Set, because getSupportedLanguages casts it to one.
                return j70.S(list);
            }
        }
        this.supportedLanguagesHolder = ClassUtils.lazy(new SupportedLanguageFilter());
        // Gives language a value before selectLanguage replaces it.
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        this.language = locale;
        // selectLanguage runs first, and loadTexts must complete before any lookup, since getText
        // and getTextsForKey need consolidatedTexts and macros.
        selectLanguage();
        loadTexts();
    }

    public static String getTextWithDefaults(TextResolver resolver, String key, CaseTransform transform, Map map, int defaults, Object unused) {
        // Bit 2 means the caller omitted the transform, so NONE is used; bit 4 means no extra
        // macros. The key has no default and is always passed.
        if ((defaults & 2) != 0) {
            transform = CaseTransform.NONE;
        }
        if ((defaults & 4) != 0) {
            map = null;
        }
        return resolver.getText(key, transform, map);
    }

    public static String readResourceWithDefaults(TextResolver resolver, String key, CaseTransform transform, Map map, String language, int defaults, Object unused) {
        if ((defaults & 2) != 0) {
            transform = CaseTransform.NONE;
        }
        if ((defaults & 4) != 0) {
            map = null;
        }
        // Bit 8 takes the current language code; for example, defaults 12 gives no extra macros
        // and the current language but keeps the given transform.
        if ((defaults & 8) != 0) {
            language = resolver.getLanguageCode();
        }
        return resolver.readResourceString(key, transform, map, language);
    }

    public static String getDefaultLocaleText(TextResolver resolver, Map map, CaseTransform caseTransform, int defaults, Object unused) {
        String text = null;
        if ((defaults & 2) != 0) {
            caseTransform = CaseTransform.NONE;
        }
        Objects.requireNonNull(resolver);
        Intrinsics.checkNotNullParameter(caseTransform, "transform");
        // Only the current language code is looked up, with no default-language fallback; a null
        // map or a missing entry gives "".
        if (map != null) {
            String localizedText = (String)map.get(resolver.getLanguageCode());
            if (localizedText != null) {
                text = ClassUtils.transformCase(localizedText, caseTransform, resolver.language);
            }
        }
        return text == null ? "" : text;
    }

    public static String resolveWithMacrosDefaults(TextResolver resolver, Map map, String key, CaseTransform caseTransform, int defaults, Object unused) {
        // Here bit 4, not bit 2, selects the NONE transform.
        return resolver.resolveWithMacros(map, key, (defaults & 4) != 0 ? CaseTransform.NONE : caseTransform);
    }

    public String getText(String key) {
        return getText(key, CaseTransform.NONE, null);
    }

    public String getText(String key, CaseTransform transform) {
        return getText(key, transform, null);
    }

    /** The text in the current language of the given texts, else the text of the key. */
    public String getTextOrDefault(Map<String, String> localizedTexts, String key) {
        // Passes NONE explicitly, so the text read from resources as a fallback is also
        // untransformed.
        return resolveWithMacros(localizedTexts, key, CaseTransform.NONE);
    }

    /** The text in the current language of the given texts, "" when they have none. */
    public String getDefaultLocaleText(Map<String, String> localizedTexts) {
        // Bit 2 in the mask replaces the null transform with NONE.
        return getDefaultLocaleText(this, localizedTexts, null, 2, null);
    }

    // Tries the configured texts in the current and default language, then the bundled resources, then the key itself
    public String getText(String key, CaseTransform transform, Map<String, String> map) {
        Map<String, String> textsForKey;
        String localeText;
        String defaultText;
        String resourceText;
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(transform, "transform");
        // A blank text at any stage counts as missing and moves on to the next stage. Example:
        // with current language fr and default en, a key whose configured texts have only en is
        // resolved by the second lookup.
        textsForKey = getTextsForKey(key);
        String fallbackValue = null;
        // The caller's macros are merged into the built-in ones again for each stage.
        localeText = applyMacros(textsForKey == null ? null : textsForKey.get(getLanguageCode()), buildMacroMap(map), transform);
        if (localeText == null || !!StringsKt.isBlank(localeText)) {
            textsForKey = getTextsForKey(key);
            defaultText = applyMacros(textsForKey != null ? textsForKey.get(getDefaultLanguage()) : fallbackValue, buildMacroMap(map), transform);
            if (defaultText == null || !!StringsKt.isBlank(defaultText)) {
                // readResourceString returns the key itself when no resource matches, so a missing
                // resource ends the lookup here with the key; the default-language read runs only
                // when the current-language read gives blank text, as with a blank key or a blank
                // resource.
                resourceText = readResourceString(key, transform, map, getLanguageCode());
                if (!StringsKt.isBlank(resourceText)) {
                    return resourceText;
                } else {
                    defaultText = readResourceString(key, transform, map, getDefaultLanguage());
                    // The key is the last resort, which for a blank key is that blank key.
                    return StringsKt.isBlank(defaultText) ? key : defaultText;
                }
            } else {
                return defaultText;
            }
        } else {
            return localeText;
        }
    }

    public String readResourceString(String key, CaseTransform transform, Map<String, String> map, String language) {
        String resourceValue;
        String resourceName;
        int identifier;
        String currentLanguage;
        String applied;
        Intrinsics.checkNotNullParameter(transform, "transform");
        Intrinsics.checkNotNullParameter(language, "language");
        // A null or blank key yields "" without touching resources.
        if ((key != null && !StringsKt.isBlank(key) ? 0 : 1) != 0) {
            key = "";
        } else {
            ResourcesHelper helper = this.resourcesHelper;
            Objects.requireNonNull(helper);
            Intrinsics.checkNotNullParameter(key, "resourceName");
            currentLanguage = helper.currentLanguage;
            int languageMatch;
            // languageMatch is 1 only when both languages are non-blank and equal ignoring case,
            // either as given or after LocaleHolder.separatorRegex turns their separators into
            // "-".
            if ((StringsKt.isBlank(language) ? 1 : 0) == 0 && (currentLanguage != null && !StringsKt.isBlank(currentLanguage) ? 0 : 1) == 0) {
                if (!StringsKt.equals(language, currentLanguage, true)) {
                    LocaleHolder holder = LocaleHolder.INSTANCE;
                    Regex localeRegex = LocaleHolder.separatorRegex;
                    if (!StringsKt.equals(localeRegex.replace(language, "-"), localeRegex.replace(currentLanguage, "-"), true)) {
                        languageMatch = 0;
                    } else {
                        languageMatch = 1;
                    }
                } else {
                    languageMatch = 1;
                }
            } else {
                languageMatch = 0;
            }
            // Every other case, including a blank requested language, switches the helper to the
            // requested language before the lookup, which also affects later reads through the
            // same helper.
            if (languageMatch == 0) {
                helper.setLanguage(language);
            }
            // Resource names get a didomi_ prefix, so key save looks for the string resource
            // didomi_save in the app package.
            resourceName = StringUtils.formatArgs(new Object[]{key}, 1, "didomi_%s", "java.lang.String.format(format, *args)");
            Resources resources = helper.resources;
            resourceValue = null;
            if (resources == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            }
            identifier = resources.getIdentifier(resourceName, "string", helper.context.getPackageName());
            // getIdentifier returns 0 when no such resource exists, which leaves key as the
            // result.
            if (identifier != 0) {
                Resources resources2 = helper.resources;
                if (resources2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
                resourceValue = resources2.getString(identifier);
            }
            // A found resource gets the same macro and case handling as configured texts, and a
            // blank one becomes "".
            if (resourceValue != null) {
                applied = applyMacros(resourceValue, buildMacroMap(map), transform);
                if (applied != null) {
                    key = applied;
                }
            }
        }
        return key;
    }

    public final String applyMacros(String text, Map<String, String> map, CaseTransform transform) {
        String applied;
        // Null stays null so callers can tell missing text from blank text, which becomes ""
        // without any case transform.
        if (text == null) {
            applied = null;
        } else if (StringsKt.isBlank(text)) {
            applied = "";
        } else {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // A macro whose value is null or blank is skipped, leaving its placeholder in the
                // text.
                if ((value != null && !StringsKt.isBlank(value) ? 0 : 1) == 0) {
                    // The %-prefixed form is replaced before the bare key, so %{websiteName} with
                    // the value Shop becomes Shop rather than %Shop.
                    text = StringUtils.replace(StringUtils.replace(text, Intrinsics.stringPlus("%", key), value, false, 4), key, value, false, 4);
                }
            }
            // The case transform is applied after substitution, using the current locale.
            applied = ClassUtils.transformCase(text, transform, this.language);
        }
        return applied;
    }

    public String resolveWithMacros(Map<String, String> localizedTexts, String key, CaseTransform transform) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(transform, "transform");
        // Unlike getText, only the current language is tried, and only the built-in macros are
        // applied.
        String localizedText = localizedTexts == null ? null : localizedTexts.get(getLanguageCode());
        Map<String, String> macroMap = this.macros;
        if (macroMap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("macros");
            throw null;
        }
        String applied = applyMacros(localizedText, macroMap, transform);
        // Missing text falls back to the resource for the key in the current language, with the
        // given transform and no extra macros, through mask 12.
        return applied == null ? readResourceWithDefaults(this, key, transform, null, null, 12, null) : applied;
    }

    public Map<String, String> getTextsForKey(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        Map<String, ? extends Map<String, String>> map = this.consolidatedTexts;
        // consolidatedTexts stays unset until loadTexts has run.
        if (map == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consolidatedTexts");
            throw null;
        } else {
            return map.get(key);
        }
    }

    public final Map<String, String> buildMacroMap(Map<String, String> additionalMacros) {
        Map<String, String> macroMap = this.macros;
        if (macroMap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("macros");
            throw null;
        }
        Map map1 = j70.Q(macroMap);
        // A null or empty argument adds nothing; otherwise its entries are put last and override
        // built-in macros that have the same placeholder.
        if ((additionalMacros != null && !additionalMacros.isEmpty() ? 0 : 1) == 0) {
            map1.putAll(additionalMacros);
        }
        return map1;
    }

    public void setLanguage(Locale language) {
        Intrinsics.checkNotNullParameter(language, "<set-?>");
        // Only the locale changes; texts and macros are not reloaded, and later lookups use the
        // new language code.
        this.language = language;
    }

    public final String getDefaultLanguage() {
        return (String)this.defaultLanguageHolder.getValue();
    }

    public final Set<String> getSupportedLanguages() {
        return (Set)this.supportedLanguagesHolder.getValue();
    }

    public String getLanguageCode() {
        // Derived from the locale on every call, so it follows setLanguage at once.
        return ClassUtils.toLanguageTag(this.language);
    }

    public final void loadTexts() {
        Map consolidated = new LinkedHashMap();
        AppConfiguration.Preferences.PreferencesContent content = this.configurationRepository.getAppConfiguration().getPreferences().getContent();
        Pair[] preferencePairs = new Pair[7];
        Map<String, String> agreeToAllTexts = content.getAgreeToAll();
        // Missing preference texts become empty maps, so lookups under these keys find no language
        // entry rather than a null map.
        Map agreeToAll = agreeToAllTexts == null ? EmptyMap.INSTANCE : agreeToAllTexts;
        preferencePairs[0] = new Pair<>("preferences.content.agreeToAll", agreeToAll);
        Map<String, String> disagreeToAllTexts = content.getDisagreeToAll();
        Map disagreeToAll = disagreeToAllTexts == null ? EmptyMap.INSTANCE : disagreeToAllTexts;
        preferencePairs[1] = new Pair<>("preferences.content.disagreeToAll", disagreeToAll);
        Map<String, String> saveTexts = content.getSave();
        Map save = saveTexts == null ? EmptyMap.INSTANCE : saveTexts;
        preferencePairs[2] = new Pair<>("preferences.content.save", save);
        Map<String, String> textTexts = content.getText();
        Map text = textTexts == null ? EmptyMap.INSTANCE : textTexts;
        preferencePairs[3] = new Pair<>("preferences.content.text", text);
        Map<String, String> titleTexts = content.getTitle();
        Map title = titleTexts == null ? EmptyMap.INSTANCE : titleTexts;
        preferencePairs[4] = new Pair<>("preferences.content.title", title);
        Map<String, String> textVendorsTexts = content.getTextVendors();
        Map textVendors = textVendorsTexts == null ? EmptyMap.INSTANCE : textVendorsTexts;
        preferencePairs[5] = new Pair<>("preferences.content.textVendors", textVendors);
        Map<String, String> subTextVendorsTexts = content.getSubTextVendors();
        Map subTextVendors = subTextVendorsTexts == null ? EmptyMap.INSTANCE : subTextVendorsTexts;
        preferencePairs[6] = new Pair<>("preferences.content.subTextVendors", subTextVendors);
        consolidated.putAll(j70.w(preferencePairs));
        AppConfiguration.Notice.NoticeContent noticeContent = this.configurationRepository.getAppConfiguration().getNotice().getContent();
        Pair[] noticePairs = new Pair[3];
        // Notice texts are stored as the content returns them, without the empty-map substitution
        // used for preferences.
        Map noticeTexts = noticeContent.getNotice();
        noticePairs[0] = new Pair<>("notice.content.notice", noticeTexts);
        Map dismissTexts = noticeContent.getDismiss();
        noticePairs[1] = new Pair<>("notice.content.dismiss", dismissTexts);
        Map learnMoreTexts = noticeContent.getLearnMore();
        noticePairs[2] = new Pair<>("notice.content.learnMore", learnMoreTexts);
        consolidated.putAll(j70.w(noticePairs));
        // The preference and notice entries go into distributedTexts before the configured texts
        // are laid over them.
        this.distributedTexts = consolidated;
        this.textsConfiguration = this.configurationRepository.getAppConfiguration().getTexts();
        Map<String, ? extends Map<String, String>> d = this.distributedTexts;
        if (d == null) {
            Intrinsics.throwUninitializedPropertyAccessException("distributedTexts");
            throw null;
        }
        Map transformed = j70.Q(d);
        Map<String, ? extends Map<String, String>> textsConfig = this.textsConfiguration;
        if (textsConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textsConfiguration");
            throw null;
        }
        // putAll runs after the distributed entries are in place, so a configured texts entry
        // replaces a preference or notice entry with the same key.
        transformed.putAll(textsConfig);
        this.consolidatedTexts = transformed;
        AppConfiguration.App app = this.configurationRepository.getAppConfiguration().getApp();
        Pair[] macroPairs = new Pair[3];
        String privacyPolicyUrl = app.getPrivacyPolicyUrl();
        macroPairs[0] = new Pair<>("{privacyPolicyURL}", privacyPolicyUrl);
        String websiteName = app.getName();
        macroPairs[1] = new Pair<>("{websiteName}", websiteName);
        String quotedWebsiteName = app.getName();
        // This placeholder includes its surrounding double quotes, so the quotes are removed along
        // with it when it is replaced.
        macroPairs[2] = new Pair<>("\"{website_name}\"", quotedWebsiteName);
        // If any of these values is null, applyMacros skips that placeholder.
        this.macros = j70.w(macroPairs);
    }

    public final void selectLanguage() {
        Map<String, String> customLocales;
        boolean containsDefault;
        String matchedDefaultLocale;
        customLocales = this.configurationRepository.getSdkConfiguration().getSync().getLocaleMappings();
        // Matching uses the device default locale, not the current language field.
        containsDefault = LanguageMatchKt.containsLocale(getSupportedLanguages(), getDefaultLanguage());
        matchedDefaultLocale = LanguageMatchKt.matchLocaleTag(getSupportedLanguages(), customLocales, Locale.getDefault());
        LocaleHolder holder = LocaleHolder.INSTANCE;
        // The device match is used when it passes LocaleHolder.languageCodeMatcher; a null match
        // is tested as "" and falls through to the next choice.
        if (LocaleHolder.languageCodeMatcher.matches(matchedDefaultLocale != null ? matchedDefaultLocale : "")) {
            setLanguage(LanguageMatchKt.parseLocale(matchedDefaultLocale));
        } else {
            // The next choices are the app default language if it is supported, then the entry
            // j70.k gives from the supported set, then the SDK sync default language when the
            // supported set is empty.
            if (containsDefault) {
                setLanguage(LanguageMatchKt.parseLocale(getDefaultLanguage()));
            } else {
                if (!getSupportedLanguages().isEmpty()) {
                    setLanguage(LanguageMatchKt.parseLocale(j70.k(getSupportedLanguages())));
                } else {
                    setLanguage(LanguageMatchKt.parseLocale(this.configurationRepository.getSdkConfiguration().getSync().getDefaultLanguage()));
                }
            }
        }
    }


}
