/*
 * Backs the consent notice screen. It resolves notice texts from the app configuration through the
 * text resolver, and it derives theme colors, drawables and the deny-button placement through Lazy
 * holders. It turns agree, disagree and more-info clicks into consent writes, emitted events and
 * hiding of the notice. Every color and drawable holder, including those built by
 * TitleStyleProvider and MessageStyleProvider, reads the one theme holder through access$getTheme.
 * The agree and disagree handlers store consent first, then emit the click event, then hide the
 * notice through the SDK instance supplied by DidomiProvider.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.events.Event;
import io.didomi.sdk.events.NoticeClickAgreeEvent;
import io.didomi.sdk.events.NoticeClickDisagreeEvent;
import io.didomi.sdk.events.NoticeClickMoreInfoEvent;

import java.util.Locale;
import java.util.Map;

import kotlin.Lazy;

public class NoticeViewModel extends ViewModel {
    /**
     * Collaborators given by the caller and null-checked in the constructor; apiEventsRepository
     * and eventsRepository are also passed into each consent write.
     */
    public final ApiEventsSender apiEventsRepository;
    public final ConfigurationLoader configurationRepository;
    public final ConsentManager consentRepository;
    public final EventSource eventsRepository;
    public final TextResolver languagesHelper;
    public final ResourcesHelper resourcesHelper;
    /** The TV notice's logo: a drawable of the app's, or the one loaded from the configuration's logo URL. */
    public final MutableLiveData<Integer> logoResourceId = new MutableLiveData<>();
    public final MutableLiveData<Bitmap> logoBitmap = new MutableLiveData<>();
    /**
     * A per-view-model state object, created with the view model and never replaced, since the
     * field is final.
     */
    public final NoticeState noticeState = new NoticeState();

    /**
     * Each holder below is filled by a callback built in the constructor and run by the Lazy when
     * its value is first read; the theme-based ones all depend on configuration.
     */
    public final Lazy didomiInstance;
    public final Lazy configuration;
    public final Lazy title;
    public final Lazy message;
    public final Lazy agreeButtonColor;
    public final Lazy disagreeButtonColor;
    public final Lazy textColor;
    public final Lazy hasTextColor;
    public final Lazy defaultConsentState;
    public final Lazy legitimateInterestDefault;
    public final Lazy optinConsentDefault;

    /**
     * All six arguments are null-checked before any field is set, so a null fails at once and
     * reports the parameter's name.
     */
    public NoticeViewModel(ApiEventsSender apiEventsRepository, ConfigurationLoader configurationRepository, ConsentManager consentRepository, EventSource eventsRepository, TextResolver languagesHelper, ResourcesHelper resourcesHelper) {
        Preconditions2.checkNotNullParameter(apiEventsRepository, "apiEventsRepository");
        Preconditions2.checkNotNullParameter(configurationRepository, "configurationRepository");
        Preconditions2.checkNotNullParameter(consentRepository, "consentRepository");
        Preconditions2.checkNotNullParameter(eventsRepository, "eventsRepository");
        Preconditions2.checkNotNullParameter(languagesHelper, "languagesHelper");
        Preconditions2.checkNotNullParameter(resourcesHelper, "resourcesHelper");
        this.apiEventsRepository = apiEventsRepository;
        this.configurationRepository = configurationRepository;
        this.consentRepository = consentRepository;
        this.eventsRepository = eventsRepository;
        this.languagesHelper = languagesHelper;
        this.resourcesHelper = resourcesHelper;
        this.didomiInstance = ClassUtils.lazy(DidomiProvider.INSTANCE);
        final class ConfigurationProvider extends Lambda implements Callback2 {
            @Override
            public Object invoke() {
                // Every theme-based holder below reads this theme through access$getTheme, so all
                // colors come from the same Theme.
                return NoticeViewModel.this.configurationRepository.getAppConfiguration().getTheme();
            }

            public ConfigurationProvider() {
                super(0);
            }
        }
        // Holds the Theme object taken from the app configuration at first read, not the
        // configuration itself; once read, later configuration changes do not reach the colors
        // derived from it.
        this.configuration = ClassUtils.lazy(new ConfigurationProvider());
        // title and message hold the primary and secondary drawables built by TitleStyleProvider
        // and MessageStyleProvider.
        this.title = ClassUtils.lazy(new TitleStyleProvider(resourcesHelper, this));
        this.message = ClassUtils.lazy(new MessageStyleProvider(resourcesHelper, this));
        final class TitleColorProvider extends Lambda implements Callback2 {
            @Override
            public Object invoke() {
                AppConfiguration.Theme theme = NoticeViewModel.access$getTheme(NoticeViewModel.this);
                Preconditions2.checkNotNullParameter(theme, "theme");
                // The highlight-button colors read here end up in agreeButtonColor.
                AppConfiguration.Theme.ButtonsThemeConfig.ButtonTheme highlightButtons = theme.getButtons().getHighlightButtons();
                String backgroundColor = highlightButtons.getBackgroundColor();
                String textColor = highlightButtons.getTextColor();
                // Without an explicit text color, derive one from the button or theme color
                if (textColor == null) {
                    if (backgroundColor != null) {
                        textColor = ColorParser.toHex(backgroundColor);
                    } else {
                        Preconditions2.checkNotNullParameter(theme, "<this>");
                        textColor = ColorParser.toHex(theme.getColor());
                    }
                }
                return ColorParser.parseColor(textColor);
            }

            public TitleColorProvider() {
                super(0);
            }
        }
        // agreeButtonColor holds the parsed color chosen in the order: highlight text color, then
        // highlight background color, then theme color.
        this.agreeButtonColor = ClassUtils.lazy(new TitleColorProvider());
        final class AgreeColorProvider extends Lambda implements Callback2 {
            @Override
            public Object invoke() {
                AppConfiguration.Theme theme = NoticeViewModel.access$getTheme(NoticeViewModel.this);
                Preconditions2.checkNotNullParameter(theme, "theme");
                // The regular-button colors feed disagreeButtonColor; unlike the highlight case,
                // the theme color is never consulted.
                AppConfiguration.Theme.ButtonsThemeConfig.ButtonTheme regularButtons = theme.getButtons().getRegularButtons();
                String backgroundColor = regularButtons.getBackgroundColor();
                String textColor = regularButtons.getTextColor();
                if (textColor == null) {
                    if (backgroundColor != null) {
                        textColor = ColorParser.toHex(backgroundColor);
                    } else {
                        // With neither a text nor a background color set, the fallback is black.
                        textColor = "#000000";
                    }
                }
                return ColorParser.parseColor(textColor);
            }

            public AgreeColorProvider() {
                super(0);
            }
        }
        this.disagreeButtonColor = ClassUtils.lazy(new AgreeColorProvider());
        final class TextColorProvider extends Lambda implements Callback2 {
            @Override
            public Object invoke() {
                AppConfiguration.Theme theme = NoticeViewModel.access$getTheme(NoticeViewModel.this);
                Preconditions2.checkNotNullParameter(theme, "theme");
                // The theme's text color is parsed as given, with no fallback in this holder.
                return ColorParser.parseColor(theme.getTextColor());
            }

            public TextColorProvider() {
                super(0);
            }
        }
        this.textColor = ClassUtils.lazy(new TextColorProvider());
        final class TextColorCheck extends Lambda implements Callback2 {
            @Override
            public Object invoke() {
                AppConfiguration.Theme theme = NoticeViewModel.access$getTheme(NoticeViewModel.this);
                Preconditions2.checkNotNullParameter(theme, "theme");
                // True unless the theme's text color is blank.
                return !StringUtils.isBlank(theme.getTextColor());
            }

            public TextColorCheck() {
                super(0);
            }
        }
        this.hasTextColor = ClassUtils.lazy(new TextColorCheck());
        final class DefaultConsentStateProvider extends Lambda implements Callback2 {
            @Override
            public Object invoke() {
                AppConfiguration.Notice notice = NoticeViewModel.this.configurationRepository.getAppConfiguration().getNotice();
                AppConfiguration.Notice.DenyOptions.DenyButton none = AppConfiguration.Notice.DenyOptions.DenyButton.NONE;
                AppConfiguration.Notice.DenyOptions.DenyButton secondary = AppConfiguration.Notice.DenyOptions.DenyButton.SECONDARY;
                AppConfiguration.Notice.DenyOptions.DenyButton primary = AppConfiguration.Notice.DenyOptions.DenyButton.PRIMARY;
                // Yields the deny button placement, NONE, PRIMARY or SECONDARY, which
                // defaultConsentState keeps.
                Preconditions2.checkNotNullParameter(notice, "<this>");
                // Explicit deny options win over the legacy notice flags
                if (notice.getDenyOptions() != null) {
                    AppConfiguration.Notice.DenyOptions denyOptions = notice.getDenyOptions();
                    Preconditions2.checkNotNullParameter(denyOptions, "<this>");
                    String value = denyOptions.getButton();
                    Preconditions2.checkNotNullParameter(value, "value");
                    Locale locale = Locale.ENGLISH;
                    Preconditions2.checkNotNullExpressionValue(locale, "ENGLISH");
                    // Lowercasing with a fixed English locale keeps the comparison independent of
                    // the device language; for example "Primary" becomes "primary" and gives
                    // PRIMARY.
                    String lowerCase = value.toLowerCase(locale);
                    Preconditions2.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase(locale)");
                    if (Preconditions2.areEqual(lowerCase, "primary")) {
                        return primary;
                    }
                    // "secondary" falls through to the SECONDARY return below; any other value,
                    // for example "link", gives NONE.
                    if (!Preconditions2.areEqual(lowerCase, "secondary")) {
                        return none;
                    }
                } else {
                    // Legacy rules: a notice whose type is not optin, or whose deny is shown as a
                    // link, gives NONE; otherwise denyAsPrimary picks PRIMARY and the rest fall to
                    // SECONDARY.
                    if (!Preconditions2.areEqual(notice.getType(), "optin") || notice.isDenyAsLink()) {
                        return none;
                    }
                    if (notice.isDenyAsPrimary()) {
                        return primary;
                    }
                }
                return secondary;
            }

            public DefaultConsentStateProvider() {
                super(0);
            }
        }
        this.defaultConsentState = ClassUtils.lazy(new DefaultConsentStateProvider());
        final class LegitimateInterestProvider extends Lambda implements Callback2 {
            @Override
            public Object invoke() {
                AppConfiguration.Notice notice = NoticeViewModel.this.configurationRepository.getAppConfiguration().getNotice();
                Preconditions2.checkNotNullParameter(notice, "<this>");
                AppConfiguration.Notice.DenyOptions denyOptions = notice.getDenyOptions();
                // Without deny options the result is false; otherwise it is the options' cross
                // flag.
                return denyOptions == null ? false : denyOptions.isCross();
            }

            public LegitimateInterestProvider() {
                super(0);
            }
        }
        this.legitimateInterestDefault = ClassUtils.lazy(new LegitimateInterestProvider());
        final class ConsentDefaultProvider extends Lambda implements Callback2 {
            @Override
            public Object invoke() {
                AppConfiguration.Notice notice = NoticeViewModel.this.configurationRepository.getAppConfiguration().getNotice();
                Preconditions2.checkNotNullParameter(notice, "<this>");
                AppConfiguration.Notice.DenyOptions denyOptions = notice.getDenyOptions();
                Boolean link;
                if (denyOptions == null) {
                    link = null;
                } else {
                    link = denyOptions.isLink();
                }
                // A link flag in the deny options wins whenever it is present. Only when it is
                // null does the legacy rule apply, which is true just for an optin notice with
                // denyAsLink. Example: no deny options, denyAsLink true and type optout give
                // false.
                return link == null ? notice.isDenyAsLink() && Preconditions2.areEqual(notice.getType(), "optin") : link.booleanValue();
            }

            public ConsentDefaultProvider() {
                super(0);
            }
        }
        this.optinConsentDefault = ClassUtils.lazy(new ConsentDefaultProvider());
    }

    /**
     * The cast relies on configuration holding the Theme returned by
     * ConfigurationProvider.
     */
    public static final AppConfiguration.Theme access$getTheme(final NoticeViewModel noticeViewModel) {
        return ((AppConfiguration.Theme) noticeViewModel.configuration.getValue());
    }

    public final ResourcesHelper getResourcesHelper() {
        return resourcesHelper;
    }

    public final Didomi getDidomi() {
        // Returns the lazily fetched SDK singleton; the agree and disagree handlers use it to hide
        // the notice.
        return (Didomi) this.didomiInstance.getValue();
    }

    public final CharSequence buildDisagreeText(final boolean asLink) {
        AppConfiguration appConfiguration = this.configurationRepository.getAppConfiguration();
        AppConfiguration.Notice notice = appConfiguration.getNotice();
        TextResolver languagesHelper = this.languagesHelper;
        Map<String, String> disagreeText = notice.getContent().getDeny();
        // The link form and the button form look up different translation keys in the same deny
        // text map.
        String key = asLink ? "continue_without_agreeing" : "decline_7eeb5ff4";
        String textWithDefaults = TextResolver.resolveWithMacrosDefaults(languagesHelper, disagreeText, key, null, 4, null);
        CharSequence text = textWithDefaults;
        if (asLink) {
            // Uppercased with the resolver's language locale, not the device default.
            String string = textWithDefaults.toUpperCase(this.languagesHelper.language);
            Preconditions2.checkNotNullExpressionValue(string, "(this as java.lang.String).toUpperCase(locale)");
            // The appended space and arrow are the two characters that the length - 2 split below
            // relies on. For example "Skip" becomes "SKIP →" (6 chars), underlined over 0 to 4 and
            // arrow-spanned over 4 to 6.
            String arrowText = Preconditions2.stringPlus(string, " →");
            SpannableString spannableString = new SpannableString(arrowText);
            text = spannableString;
            // Underline the label, leaving the trailing arrow to its own span
            int length = spannableString.length() - 2;
            // Text inserted at either edge is not pulled into the span.
            spannableString.setSpan(new UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ArrowSpan(5), length, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A plain String when asLink is false, otherwise a SpannableString.
        return text;
    }

    public final String getAgreeCloseLabel() {
        AppConfiguration appConfiguration = this.configurationRepository.getAppConfiguration();
        AppConfiguration.Notice notice = appConfiguration.getNotice();
        TextResolver languagesHelper = this.languagesHelper;
        Map<String, String> agreeText = notice.getContent().getDismiss();
        // Resolves the notice's dismiss text under its own key, with the same resolver call as the
        // other labels.
        return TextResolver.resolveWithMacrosDefaults(languagesHelper, agreeText, "agree_close_ea00d5ff", null, 4, null);
    }

    public final void trackEvent(final Event event) {
        Preconditions2.checkNotNullParameter(event, "event");
        // Each click handler below sends its event through here to eventsRepository.
        this.eventsRepository.emit(event);
    }

    public final boolean isPreferencesLink(final String contentText) {
        Preconditions2.checkNotNullParameter(contentText, "contentText");
        // Single quotes, backticks and double quotes are stripped first, so quoted and unquoted
        // forms match alike: javascript:Didomi.preferences.show('vendors') becomes exactly the
        // searched text.
        String text2 = StringUtils.replace(StringUtils.replace(StringUtils.replace(contentText, "'", "", false, 4), "`", "", false, 4), "\"", "", false, 4);
        // The searched text may appear anywhere in the stripped content.
        return StringUtils.contains(text2, "javascript:Didomi.preferences.show(vendors)", false, 2);
    }

    public final CharSequence buildLearnMoreText(final boolean asLink) {
        AppConfiguration appConfiguration = this.configurationRepository.getAppConfiguration();
        AppConfiguration.Notice notice = appConfiguration.getNotice();
        TextResolver languagesHelper = this.languagesHelper;
        String textWithDefaults = TextResolver.resolveWithMacrosDefaults(languagesHelper, notice.getContent().getLearnMore(), "learn_more_7a8d626", null, 4, null);
        // The button form is the resolved string as is, with no case change.
        if (!asLink) {
            return textWithDefaults;
        }
        String string = textWithDefaults.toUpperCase(this.languagesHelper.language);
        Preconditions2.checkNotNullExpressionValue(string, "(this as java.lang.String).toUpperCase(locale)");
        SpannableString spannableString = new SpannableString(string);
        // Unlike the disagree link, the whole text is underlined and no arrow is added.
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public final AppConfiguration.Notice.DenyOptions.DenyButton getDefaultConsentState() {
        // Returns the DenyButton value computed once by DefaultConsentStateProvider.
        return (AppConfiguration.Notice.DenyOptions.DenyButton) this.defaultConsentState.getValue();
    }

    public final String getNoticeMessage() {
        AppConfiguration appConfiguration = this.configurationRepository.getAppConfiguration();
        AppConfiguration.Notice notice = appConfiguration.getNotice();
        // Resolves the notice body on every call, so unlike the theme values it is not held in a
        // Lazy.
        return TextResolver.resolveWithMacrosDefaults(this.languagesHelper, notice.getContent().getNotice(), "notice_banner_message", null, 4, null);
    }

    public final void onAgreeClicked() {
        try {
            // All four choices are passed as true along with the "click" argument; consent is
            // stored before the event is emitted and before the notice is hidden.
            this.consentRepository.setConsentChoices(true, true, true, true, "click", this.apiEventsRepository, this.eventsRepository);
            trackEvent(new NoticeClickAgreeEvent());
            getDidomi().hideNotice();
        } catch (Throwable thrown) {
            // Any throwable, checked or not, is rethrown unchanged; sneakyThrow never returns, so
            // the throw keyword only ends the statement.
            throw sneakyThrow(thrown);
        }
    }

    public final void onDisagreeClicked() {
        try {
            AppConfiguration appConfiguration = this.configurationRepository.getAppConfiguration();
            AppConfiguration.Notice notice = appConfiguration.getNotice();
            // Example: denyAppliesToLi true gives false for all four choices; false keeps the
            // second and fourth choices true while the first and third stay false.
            boolean liChoice = !notice.isDenyAppliesToLi();
            this.consentRepository.setConsentChoices(false, liChoice, false, liChoice, "click", this.apiEventsRepository, this.eventsRepository);
            trackEvent(new NoticeClickDisagreeEvent());
            getDidomi().hideNotice();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void onMoreInfoClicked() {
        // Only emits the event; no consent is written and the notice is not hidden here.
        trackEvent(new NoticeClickMoreInfoEvent());
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** What became of the notice: dismissed once its screen has closed. */
    public static final class NoticeState {
        public boolean dismissed;
    }
}
