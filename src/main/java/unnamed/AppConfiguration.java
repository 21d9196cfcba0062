package unnamed;

import io.didomi.sdk.CustomPurpose;
import io.didomi.sdk.config.app.SyncConfiguration;
import io.didomi.sdk.models.GoogleConfig;
import io.didomi.sdk.purpose.common.model.PurposeCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Lazy;

public final class AppConfiguration {
    @JsonKey("app")
    private final App app;
    @JsonKey("languages")
    private final Languages languages;
    @JsonKey("notice")
    private final Notice notice;
    @JsonKey("preferences")
    private final Preferences preferences;

    public final App getApp() {
        return this.app;
    }

    public final Languages getLanguages() {
        return this.languages;
    }

    public final Notice getNotice() {
        return this.notice;
    }

    public final Preferences getPreferences() {
        return this.preferences;
    }

    public final SyncConfiguration getSync() {
        return this.sync;
    }
    @JsonKey("sync")
    private final SyncConfiguration sync;
    @JsonKey("texts")
    private final Map<String, Map<String, String>> texts;
    @JsonKey("theme")
    private final Theme theme;
    @JsonKey("user")
    private final User2 user;

    public final Theme getTheme() {
        return theme;
    }

    public final User2 getUser() {
        return user;
    }

    public AppConfiguration() {
        // Each mask has one bit per constructor parameter before it, and every bit is set, so each
        // sub-object takes all its defaults. App has 13 such parameters and 8191 = 2^13 - 1.
        // Notice has 9 and 511 = 2^9 - 1. Preferences has 6 and 63 = 2^6 - 1.
        this.app = new App(null, null, null, false, false, null, null, null, null, null, false, null, null, 8191);
        this.languages = new Languages(null, null, 3);
        this.notice = new Notice(0, false, null, null, null, false, false, null, false, 511);
        this.preferences = new Preferences(false, null, false, false, false, null, 63);
        this.sync = new SyncConfiguration(false, 0, 0, 7, null);
        this.texts = Collections.emptyMap();
        this.theme = new Theme(null, null, null, 7);
        this.user = new User2(null, 1);
    }

    public final Map<String, Map<String, String>> getTexts() {
        return texts;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // The class is final, so an instanceof test keeps equals symmetric without comparing
            // getClass.
            if (other instanceof AppConfiguration) {
                AppConfiguration config = (AppConfiguration) other;
                // Compares the same eight fields that hashCode mixes in. A field added to the
                // class has to go into equals, hashCode and toString together, or equal objects
                // may hash differently.
                if (Objects.equals(this.app, config.app) && Objects.equals(this.languages, config.languages) && Objects.equals(this.notice, config.notice) && Objects.equals(this.preferences, config.preferences) && Objects.equals(this.sync, config.sync) && Objects.equals(this.texts, config.texts) && Objects.equals(this.theme, config.theme) && Objects.equals(this.user, config.user)) {
                    return true;
                }

                return false;
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Requires every field to be non-null, which the constructor guarantees; texts starts as
        // an empty map, not null. Each step computes (field hash + result) * 31 in int arithmetic,
        // so overflow wraps silently. Reordering the steps changes the value.
        int result = this.app.hashCode() * 31;
        result = (this.languages.hashCode() + result) * 31;
        result = (this.notice.hashCode() + result) * 31;
        result = (this.preferences.hashCode() + result) * 31;
        result = (this.sync.hashCode() + result) * 31;
        result = (this.texts.hashCode() + result) * 31;
        result = (this.theme.hashCode() + result) * 31;
        return this.user.hashCode() + result;
    }

    @Override
    public String toString() {
        // The texts field prints as textsConfiguration, not under its JSON key.
        return new StringBuilder().append("AppConfiguration(app=").append(this.app).append(", languages=").append(this.languages).append(", notice=").append(this.notice).append(", preferences=").append(this.preferences).append(", sync=").append(this.sync).append(", textsConfiguration=").append(this.texts).append(", theme=").append(this.theme).append(", user=").append(this.user).append(')').toString();
    }

    public static final class App {
        @JsonKey("name")
        private final String name;
        @JsonKey("privacyPolicyURL")
        private final String privacyPolicyUrl;
        @JsonKey("vendors")
        private final App.Vendors vendors;
        @JsonKey("gdprAppliesGlobally")
        private final boolean gdprAppliesGlobally;

        public final String getLogoUrl() {
            return this.logoUrl;
        }

        public final String getName() {
            return this.name;
        }

        public final String getPrivacyPolicyUrl() {
            return this.privacyPolicyUrl;
        }

        public final boolean isShouldHideDidomiLogo() {
            return this.shouldHideDidomiLogo;
        }

        public final App.Vendors getVendors() {
            return this.vendors;
        }

        public final boolean isGdprAppliesGlobally() {
            return this.gdprAppliesGlobally;
        }

        public final boolean isGdprAppliesWhenUnknown() {
            return this.gdprAppliesWhenUnknown;
        }

        public final Object getConsentDuration() {
            return this.consentDuration;
        }

        public final String getCountry() {
            return this.country;
        }
        @JsonKey("gdprAppliesWhenUnknown")
        private final boolean gdprAppliesWhenUnknown;
        @JsonKey("customPurposes")
        private final List<CustomPurpose> customPurposes;

        public final List<CustomPurpose> getCustomPurposes() {
            return this.customPurposes;
        }

        public final Object getDeniedConsentDuration() {
            return this.deniedConsentDuration;
        }

        public final String getDeploymentId() {
            return this.deploymentId;
        }

        public final List<String> getEssentialPurposes() {
            return this.essentialPurposes;
        }

        @JsonKey("essentialPurposes")
        private final List<String> essentialPurposes;
        /**
         * Both durations are held as Object and the defaults are boxed Long values. equals
         * therefore compares Long instances: a Long and an Integer holding the same number are not
         * equal.
         */
        @JsonKey("consentDuration")
        private final Object consentDuration;
        @JsonKey("deniedConsentDuration")
        private final Object deniedConsentDuration;
        @JsonKey("logoUrl")
        private final String logoUrl;
        @JsonKey("shouldHideDidomiLogo")
        private final boolean shouldHideDidomiLogo;
        @JsonKey("country")
        private String country;
        @JsonKey("deploymentId")
        private final String deploymentId;
        /** The notice is shown again at each start, whatever the user chose. */
        @JsonKey("alwaysShowNotice")
        private boolean alwaysShowNotice;

        public final boolean getAlwaysShowNotice() {
            return this.alwaysShowNotice;
        }

        // A set bit in mask applies that field's default; object fields without their bit stay null.
        public App(String name, String privacyPolicyUrl, App.Vendors vendors, boolean gdprAppliesGlobally, boolean gdprAppliesWhenUnknown, List customPurposes, List essentialPurposes, Object consentDuration, Object deniedConsentDuration, String logoUrl, boolean shouldHideDidomiLogo, String country, String deploymentId, int mask) {
            // Bit 2^n belongs to the n-th parameter counting from zero. name is bit 1, vendors 4,
            // consentDuration 128, country 2048 and deploymentId 4096. All thirteen together give
            // 8191 = 2^13 - 1.
            this.name = (mask & 1) != 0 ? "" : null;
            this.privacyPolicyUrl = (mask & 2) != 0 ? "" : null;
            this.vendors = (mask & 4) != 0 ? new App.Vendors(null, null, null, null, 15) : null;
            // A boolean without its bit keeps the argument. With the bit set, it takes the default
            // regardless of the argument.
            this.gdprAppliesGlobally = (mask & 8) != 0 ? true : gdprAppliesGlobally;
            this.gdprAppliesWhenUnknown = (mask & 16) != 0 ? true : gdprAppliesWhenUnknown;
            // Defaults taken from Collections are shared immutable instances. Adding to one throws
            // UnsupportedOperationException.
            this.customPurposes = (mask & 32) != 0 ? Collections.<CustomPurpose>emptyList() : null;
            this.essentialPurposes = (mask & 64) != 0 ? Collections.<String>emptyList() : null;
            this.consentDuration = (mask & 128) != 0 ? Long.valueOf(31622400L) : null;
            this.deniedConsentDuration = (mask & 256) != 0 ? Long.valueOf(-1L) : null;
            this.logoUrl = (mask & 512) != 0 ? "" : null;
            this.shouldHideDidomiLogo = (mask & 1024) != 0 ? false : shouldHideDidomiLogo;
            this.country = (mask & 2048) != 0 ? "AA" : null;
            // deploymentId is null whatever the mask, so bit 4096 of 8191 changes nothing. Because
            // of this, hashCode and toString must keep treating it as nullable.
            this.deploymentId = null;
        }

        public App() {
            // With all 13 bits set, every null or false argument is replaced by a default. No
            // object field except deploymentId ends up null.
            this((String)null, (String)null, (App.Vendors)null, false, false, (List)null, (List)null, (Object)null, (Object)null, (String)null, false, (String)null, (String)null, 8191);
        }

        @Override
        public String toString() {
            StringBuilder builder = (new StringBuilder()).append("App(name=").append(this.name).append(", privacyPolicyURL=").append(this.privacyPolicyUrl).append(", vendors=").append(this.vendors).append(", gdprAppliesGlobally=").append(this.gdprAppliesGlobally).append(", gdprAppliesWhenUnknown=").append(this.gdprAppliesWhenUnknown).append(", customPurposes=").append(this.customPurposes).append(", essentialPurposes=").append(this.essentialPurposes).append(", consentDuration=").append(this.consentDuration).append(", deniedConsentDuration=").append(this.deniedConsentDuration).append(", logoUrl=").append(this.logoUrl).append(", shouldHideDidomiLogo=").append(this.shouldHideDidomiLogo).append(", country=").append(this.country).append(", deploymentId=");
            return builder.append(this.deploymentId).append(')').toString();
        }

        @Override
        public int hashCode() {
            // Calls hashCode on every object field except deploymentId, so the instance must have
            // been built with those mask bits set, as the no-argument constructor does.
            // deploymentId is the only field here that hashes as 0 when null.
            int result = this.name.hashCode() * 31;
            result = (this.privacyPolicyUrl.hashCode() + result) * 31;
            result = (this.vendors.hashCode() + result) * 31;
            result = (result + (this.gdprAppliesGlobally ? 1 : 0)) * 31;
            result = (result + (this.gdprAppliesWhenUnknown ? 1 : 0)) * 31;
            result = (this.customPurposes.hashCode() + result) * 31;
            result = (this.essentialPurposes.hashCode() + result) * 31;
            result = (this.consentDuration.hashCode() + result) * 31;
            result = (this.deniedConsentDuration.hashCode() + result) * 31;
            result = (this.logoUrl.hashCode() + result) * 31;
            result = (result + (this.shouldHideDidomiLogo ? 1 : 0)) * 31;
            result = (this.country.hashCode() + result) * 31;
            return result + (this.deploymentId == null ? 0 : this.deploymentId.hashCode());
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof App) {
                    App app = (App)other;
                    if (Objects.equals(this.name, app.name) && Objects.equals(this.privacyPolicyUrl, app.privacyPolicyUrl) && Objects.equals(this.vendors, app.vendors) && this.gdprAppliesGlobally == app.gdprAppliesGlobally && this.gdprAppliesWhenUnknown == app.gdprAppliesWhenUnknown && Objects.equals(this.customPurposes, app.customPurposes) && Objects.equals(this.essentialPurposes, app.essentialPurposes) && Objects.equals(this.consentDuration, app.consentDuration) && Objects.equals(this.deniedConsentDuration, app.deniedConsentDuration) && Objects.equals(this.logoUrl, app.logoUrl) && this.shouldHideDidomiLogo == app.shouldHideDidomiLogo && Objects.equals(this.country, app.country) && Objects.equals(this.deploymentId, app.deploymentId)) {
                        return true;
                    }

                    return false;
                }

                return false;
            }

            return true;
        }

        public static final class Vendors {
            @JsonKey("iab")
            private final App.Vendors.IabVendors iab;
            @JsonKey("didomi")
            private final Set<String> didomi;
            @JsonKey("google")
            private final GoogleConfig google;
            @JsonKey("custom")
            private final Set<InternalVendor> custom;

            public final Set<InternalVendor> getCustom() {
                return this.custom;
            }

            public final Set<String> getDidomi() {
                return this.didomi;
            }

            public final GoogleConfig getGoogle() {
                return this.google;
            }

            public final App.Vendors.IabVendors getIab() {
                return this.iab;
            }

            public Vendors() {
                // 15 sets all four parameter bits. This gives an IabVendors with its defaults and
                // empty didomi and custom sets.
                this(null, null, null, null, 15);
            }

            // A set bit in mask applies that field's default; object fields without their bit stay null.
            public Vendors(App.Vendors.IabVendors iab, Set didomi, GoogleConfig google, Set custom, int mask) {
                // The nested mask 255 sets all eight IabVendors parameter bits.
                this.iab = (mask & 1) != 0 ? new App.Vendors.IabVendors(false, false, 0, (Set)null, (Set)null, (Integer)null, false, (List)null, 255) : null;
                this.didomi = (mask & 2) != 0 ? Collections.<String>emptySet() : null;
                // google stays null whatever the mask, so bit 4 has no effect. hashCode and equals
                // both accept a null google.
                this.google = null;
                this.custom = (mask & 8) != 0 ? Collections.<InternalVendor>emptySet() : null;
            }

            @Override
            public String toString() {
                // The google field prints under the label googleConfig.
                StringBuilder builder = (new StringBuilder()).append("Vendors(iab=").append(this.iab).append(", didomi=").append(this.didomi).append(", googleConfig=");
                builder = builder.append(this.google).append(", custom=").append(this.custom).append(')');
                return builder.toString();
            }

            @Override
            public int hashCode() {
                // iab, didomi and custom must be non-null here; only google is null-checked.
                int result = this.iab.hashCode() * 31;
                result = (this.didomi.hashCode() + result) * 31;
                result = (result + (this.google == null ? 0 : this.google.hashCode())) * 31;
                return this.custom.hashCode() + result;
            }

            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof App.Vendors) {
                        App.Vendors vendors = (App.Vendors)other;
                        if (Objects.equals(this.iab, vendors.iab) && Objects.equals(this.didomi, vendors.didomi) && Objects.equals(this.google, vendors.google) && Objects.equals(this.custom, vendors.custom)) {
                            return true;
                        }

                        return false;
                    }

                    return false;
                }

                return true;
            }

            public static final class IabVendors {
                @JsonKey("all")
                private final boolean all;
                @JsonKey("requireUpdatedGVL")
                private final boolean requireUpdatedGvl;
                @JsonKey("updateGVLTimeout")
                private final int updateGvlTimeout;
                @JsonKey("include")
                private final Set<String> include;
                @JsonKey("exclude")
                private final Set<String> exclude;
                @JsonKey("version")
                private final Integer version;
                @JsonKey("enabled")
                private final boolean enabled;
                @JsonKey("restrictions")
                private final List<App.Vendors.IabVendors.PublisherRestriction> restrictions;
                /**
                 * initialized is public and mutable, and equals, hashCode and toString all leave
                 * it out. Two instances that differ only in this flag compare equal and hash the
                 * same.
                 */
                public boolean initialized;
                /** Set by ConfigurationLoader: the configuration was requested from the SDK's own URL. */
                public boolean usingDidomiUrl;

                public final boolean isAll() {
                    return this.all;
                }

                public final boolean isEnabled() {
                    return this.enabled;
                }

                public final Set<String> getExclude() {
                    return this.exclude;
                }

                public final Set<String> getInclude() {
                    return this.include;
                }

                public final boolean isRequireUpdatedGvl() {
                    return this.requireUpdatedGvl;
                }

                public final List<App.Vendors.IabVendors.PublisherRestriction> getRestrictions() {
                    return this.restrictions;
                }

                public final int getUpdateGvlTimeout() {
                    return this.updateGvlTimeout;
                }

                public final Integer getVersion() {
                    return this.version;
                }

                @Override
                public String toString() {
                    StringBuilder builder = (new StringBuilder()).append("IABVendors(all=").append(this.all).append(", requireUpdatedGVL=").append(this.requireUpdatedGvl).append(", updateGVLTimeout=").append(this.updateGvlTimeout).append(", include=").append(this.include).append(", exclude=").append(this.exclude).append(", version=").append(this.version).append(", enabled=").append(this.enabled).append(", restrictions=");
                    return builder.append(this.restrictions).append(')').toString();
                }

                @Override
                public int hashCode() {
                    int result = (this.all ? 1 : 0) * 31;
                    // requireUpdatedGvl and updateGvlTimeout are folded in one expression, and the
                    // timeout is added as its raw int. With the defaults (all and
                    // requireUpdatedGvl true, timeout 0), the previous line gives 1 * 31 = 31 and
                    // this line gives ((31 + 1) * 31 + 0) * 31 = 30752.
                    result = ((result + (this.requireUpdatedGvl ? 1 : 0)) * 31 + this.updateGvlTimeout) * 31;
                    // include, exclude and restrictions must be non-null here. Only version is
                    // null-checked.
                    result = (this.include.hashCode() + result) * 31;
                    result = (this.exclude.hashCode() + result) * 31;
                    result = (result + (this.version == null ? 0 : this.version.hashCode())) * 31;
                    result = (result + (this.enabled ? 1 : 0)) * 31;
                    return this.restrictions.hashCode() + result;
                }

                @Override
                public boolean equals(Object other) {
                    if (this != other) {
                        if (other instanceof App.Vendors.IabVendors) {
                            App.Vendors.IabVendors vendors = (App.Vendors.IabVendors)other;
                            if (this.all == vendors.all && this.requireUpdatedGvl == vendors.requireUpdatedGvl && this.updateGvlTimeout == vendors.updateGvlTimeout && Objects.equals(this.include, vendors.include) && Objects.equals(this.exclude, vendors.exclude) && Objects.equals(this.version, vendors.version) && this.enabled == vendors.enabled && Objects.equals(this.restrictions, vendors.restrictions)) {
                                return true;
                            }

                            return false;
                        }

                        return false;
                    }

                    return true;
                }

                // A set bit in mask applies that field's default; object fields without their bit stay null.
                public IabVendors(boolean all, boolean requireUpdatedGvl, int updateGvlTimeout, Set include, Set exclude, Integer version, boolean enabled, List restrictions, int mask) {
                    this.all = (mask & 1) != 0 ? true : all;
                    this.requireUpdatedGvl = (mask & 2) != 0 ? true : requireUpdatedGvl;
                    this.updateGvlTimeout = (mask & 4) != 0 ? 0 : updateGvlTimeout;
                    this.include = (mask & 8) != 0 ? Collections.<String>emptySet() : null;
                    this.exclude = (mask & 16) != 0 ? Collections.<String>emptySet() : null;
                    // version is null whatever the mask, so bit 32 has no effect. Bits 1, 2, 4, 8,
                    // 16, 64 and 128 cover the other seven fields, and 255 sets all eight.
                    this.version = null;
                    this.enabled = (mask & 64) != 0 ? true : enabled;
                    this.restrictions = (mask & 128) != 0 ? Collections.<App.Vendors.IabVendors.PublisherRestriction>emptyList() : null;
                    // Set on every instance built through this constructor, which the no-argument
                    // constructor also goes through.
                    this.initialized = true;
                }

                public IabVendors() {
                    this(false, false, 0, (Set)null, (Set)null, (Integer)null, false, (List)null, 255);
                }

                /**
                 * Has no declared constructor, so every field starts null. hashCode null-checks
                 * each field, and an empty instance hashes to 0.
                 */
                public static final class PublisherRestriction {
                    @JsonKey("id")
                    private String id;
                    @JsonKey("purposeId")
                    private String purposeId;
                    @JsonKey("vendors")
                    private App.Vendors.IabVendors.PublisherRestriction.RestrictionVendors vendors;
                    @JsonKey("restrictionType")
                    private String restrictionType;

                    public final String getId() {
                        return this.id;
                    }

                    public final String getPurposeId() {
                        return this.purposeId;
                    }

                    public final String getRestrictionType() {
                        return this.restrictionType;
                    }

                    public final App.Vendors.IabVendors.PublisherRestriction.RestrictionVendors getVendors() {
                        return this.vendors;
                    }

                    @Override
                    public String toString() {
                        StringBuilder builder = (new StringBuilder()).append("PublisherRestriction(id=").append(this.id).append(", purposeId=").append(this.purposeId).append(", vendors=").append(this.vendors).append(", restrictionType=");
                        return builder.append(this.restrictionType).append(')').toString();
                    }

                    @Override
                    public int hashCode() {
                        int result = (this.id == null ? 0 : this.id.hashCode()) * 31;
                        result = (result + (this.purposeId == null ? 0 : this.purposeId.hashCode())) * 31;
                        result = (result + (this.vendors == null ? 0 : this.vendors.hashCode())) * 31;
                        return result + (this.restrictionType != null ? this.restrictionType.hashCode() : 0);
                    }

                    @Override
                    public boolean equals(Object other) {
                        if (this != other) {
                            if (other instanceof App.Vendors.IabVendors.PublisherRestriction) {
                                App.Vendors.IabVendors.PublisherRestriction restriction = (App.Vendors.IabVendors.PublisherRestriction)other;
                                if (Objects.equals(this.id, restriction.id) && Objects.equals(this.purposeId, restriction.purposeId) && Objects.equals(this.vendors, restriction.vendors) && Objects.equals(this.restrictionType, restriction.restrictionType)) {
                                    return true;
                                }

                                return false;
                            }

                            return false;
                        }

                        return true;
                    }

                    /**
                     * value holds the string form. REQUIRE_CONSENT and REQUIRE_LI use hyphenated
                     * strings that differ from their constant names, so matching against name()
                     * will not find them.
                     */
                    public enum RestrictionType {
                        ALLOW("allow"),
                        DISALLOW("disallow"),
                        REQUIRE_CONSENT("req-consent"),
                        REQUIRE_LI("req-li"),
                        UNKNOWN("unknown");

                        public static final Companion Companion = new Companion();
                        public final String value;

                        RestrictionType(String value) {
                            this.value = value;
                        }

                        public static final class Companion {
                        }
                    }

                    public static final class RestrictionVendors {
                        @JsonKey("type")
                        private final String typeAsString;
                        @JsonKey("ids")
                        private final Set<String> ids;
                        // Computed lazily from this instance on first access.
                        public final transient Lazy type;

                        public RestrictionVendors() {
                            // The default string equals VendorsType.UNKNOWN.value.
                            this.typeAsString = "unknown";
                            this.ids = Collections.emptySet();
                            // Assigned last, after typeAsString and ids, so the instance handed to
                            // the initializer already has both fields set.
                            this.type = ClassUtils.lazy(new RestrictionVendorsTypeInitializer(this));
                        }

                        /**
                         * Static accessor for the private typeAsString; there is no instance
                         * getter for it.
                         */
                        public static final String getTypeAsString(RestrictionVendors vendors) {
                            return vendors.typeAsString;
                        }

                        public final Set<String> getIds() {
                            return this.ids;
                        }

                        @Override
                        public boolean equals(Object other) {
                            if (this != other) {
                                if (other instanceof RestrictionVendors) {
                                    RestrictionVendors vendors = (RestrictionVendors)other;
                                    // type is left out, so equality and hashCode depend only on
                                    // typeAsString and ids.
                                    if (Objects.equals(this.typeAsString, vendors.typeAsString) && Objects.equals(this.ids, vendors.ids)) {
                                        return true;
                                    }

                                    return false;
                                }

                                return false;
                            }

                            return true;
                        }

                        @Override
                        public int hashCode() {
                            int result = this.typeAsString.hashCode() * 31;
                            return this.ids.hashCode() + result;
                        }

                        @Override
                        public String toString() {
                            StringBuilder builder = (new StringBuilder()).append("RestrictionVendors(typeAsString=").append(this.typeAsString).append(", ids=");
                            return builder.append(this.ids).append(')').toString();
                        }

                        public enum VendorsType {
                            ALL("all"),
                            LIST("list"),
                            UNKNOWN("unknown");

                            public static final Companion Companion = new Companion();
                            public final String value;

                            VendorsType(String value) {
                                this.value = value;
                            }

                            public static final class Companion {
                            }
                        }
                    }
                }
            }
        }
    }

    public static final class Preferences {
        @JsonKey("canCloseWhenConsentIsMissing")
        private final boolean canCloseWhenConsentIsMissing;
        @JsonKey("content")
        private PreferencesContent content;
        @JsonKey("disableButtonsUntilScroll")
        private boolean disableButtonsUntilScroll;
        @JsonKey("denyAppliesToLI")
        private boolean denyAppliesToLi;
        @JsonKey("showWhenConsentIsMissing")
        private final boolean showWhenConsentIsMissing;
        @JsonKey("categories")
        private final List<PurposeCategory> categories;

        public final boolean isCanCloseWhenConsentIsMissing() {
            return this.canCloseWhenConsentIsMissing;
        }

        public final Preferences.PreferencesContent getContent() {
            return this.content;
        }

        public final boolean isDenyAppliesToLi() {
            return this.denyAppliesToLi;
        }

        public final boolean isDisableButtonsUntilScroll() {
            return this.disableButtonsUntilScroll;
        }

        public final List<PurposeCategory> getCategories() {
            return this.categories;
        }

        public final boolean isShowWhenConsentIsMissing() {
            return this.showWhenConsentIsMissing;
        }

        public Preferences() {
            this(false, (Preferences.PreferencesContent)null, false, false, false, (List)null, 63);
        }

        // A set bit in mask applies that field's default; object fields without their bit stay null.
        public Preferences(boolean canCloseWhenConsentIsMissing, Preferences.PreferencesContent content, boolean disableButtonsUntilScroll, boolean denyAppliesToLi, boolean showWhenConsentIsMissing, List categories, int mask) {
            this.canCloseWhenConsentIsMissing = (mask & 1) != 0 ? true : canCloseWhenConsentIsMissing;
            // With bit 2 set, content is a PreferencesContent whose labels are all null, not a
            // null reference. hashCode relies on content being non-null.
            this.content = (mask & 2) != 0 ? new Preferences.PreferencesContent((Map)null, (Map)null, (Map)null, (Map)null, (Map)null, (Map)null, (Map)null, (Map)null, (Map)null, (Map)null, (Map)null, 2047) : null;
            this.disableButtonsUntilScroll = (mask & 4) != 0 ? false : disableButtonsUntilScroll;
            // The default here is true, while Notice.denyAppliesToLi defaults to false.
            this.denyAppliesToLi = (mask & 8) != 0 ? true : denyAppliesToLi;
            this.showWhenConsentIsMissing = (mask & 16) != 0 ? false : showWhenConsentIsMissing;
            // Unlike the other collection defaults, this is a fresh ArrayList per instance. It can
            // be modified and is not shared between configurations.
            this.categories = (mask & 32) != 0 ? new ArrayList<PurposeCategory>() : null;
        }

        @Override
        public String toString() {
            // The label purposeCategories differs from the field name categories and the JSON key.
            StringBuilder builder = (new StringBuilder()).append("Preferences(canCloseWhenConsentIsMissing=").append(this.canCloseWhenConsentIsMissing).append(", content=").append(this.content).append(", disableButtonsUntilScroll=").append(this.disableButtonsUntilScroll).append(", denyAppliesToLI=").append(this.denyAppliesToLi).append(", showWhenConsentIsMissing=").append(this.showWhenConsentIsMissing).append(", purposeCategories=");
            return builder.append(this.categories).append(')').toString();
        }

        @Override
        public int hashCode() {
            // content and categories must be non-null; the no-argument constructor sets both.
            int result = (this.canCloseWhenConsentIsMissing ? 1 : 0) * 31;
            result = (this.content.hashCode() + result) * 31;
            result = (result + (this.disableButtonsUntilScroll ? 1 : 0)) * 31;
            result = (result + (this.denyAppliesToLi ? 1 : 0)) * 31;
            result = (result + (this.showWhenConsentIsMissing ? 1 : 0)) * 31;
            return this.categories.hashCode() + result;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Preferences) {
                    Preferences preferences = (Preferences)other;
                    if (this.canCloseWhenConsentIsMissing == preferences.canCloseWhenConsentIsMissing && Objects.equals(this.content, preferences.content) && this.disableButtonsUntilScroll == preferences.disableButtonsUntilScroll && this.denyAppliesToLi == preferences.denyAppliesToLi && this.showWhenConsentIsMissing == preferences.showWhenConsentIsMissing && Objects.equals(this.categories, preferences.categories)) {
                        return true;
                    }

                    return false;
                }

                return false;
            }

            return true;
        }

        public static final class PreferencesContent {
            // The arguments are not used; every label starts out null.
            public PreferencesContent(Map agreeToAll, Map disagreeToAll, Map save, Map text, Map title, Map textVendors, Map subTextVendors, Map viewAllPurposes, Map bulkActionOnPurposes, Map viewOurPartners, Map bulkActionOnVendors, int mask) {
                this.agreeToAll = null;
                this.disagreeToAll = null;
                this.save = null;
                this.text = null;
                this.title = null;
                this.textVendors = null;
                this.subTextVendors = null;
                this.viewAllPurposes = null;
                this.bulkActionOnPurposes = null;
                this.viewOurPartners = null;
                this.bulkActionOnVendors = null;
            }

            public PreferencesContent() {
                // 2047 = 2^11 - 1, one bit per label. The constructor reads none of them.
                this((Map)null, (Map)null, (Map)null, (Map)null, (Map)null, (Map)null, (Map)null, (Map)null, (Map)null, (Map)null, (Map)null, 2047);
            }

            @Override
            public String toString() {
                // Several labels differ from the field names. viewAllPurposes prints as
                // purposesTitleLabel, bulkActionOnPurposes as bulkActionLabel, and viewOurPartners
                // as ourPartnersLabel.
                StringBuilder builder = (new StringBuilder()).append("Content(agreeToAll=").append(this.agreeToAll).append(", disagreeToAll=").append(this.disagreeToAll).append(", save=").append(this.save).append(", text=").append(this.text).append(", title=").append(this.title).append(", textVendors=").append(this.textVendors).append(", subTextVendors=");
                builder = builder.append(this.subTextVendors).append(", purposesTitleLabel=").append(this.viewAllPurposes).append(", bulkActionLabel=").append(this.bulkActionOnPurposes).append(", ourPartnersLabel=").append(this.viewOurPartners).append(", bulkActionOnVendorsLabel=");
                return builder.append(this.bulkActionOnVendors).append(')').toString();
            }

            @Override
            public int hashCode() {
                // Every label is checked for null, so a default instance, with all labels null,
                // hashes to 0.
                Map<String, String> value = this.agreeToAll;
                int result = (value != null ? value.hashCode() : 0) * 31;
                value = this.disagreeToAll;
                result = (result + (value != null ? value.hashCode() : 0)) * 31;
                value = this.save;
                result = (result + (value != null ? value.hashCode() : 0)) * 31;
                value = this.text;
                result = (result + (value != null ? value.hashCode() : 0)) * 31;
                value = this.title;
                result = (result + (value != null ? value.hashCode() : 0)) * 31;
                value = this.textVendors;
                result = (result + (value != null ? value.hashCode() : 0)) * 31;
                value = this.subTextVendors;
                result = (result + (value != null ? value.hashCode() : 0)) * 31;
                value = this.viewAllPurposes;
                result = (result + (value != null ? value.hashCode() : 0)) * 31;
                value = this.bulkActionOnPurposes;
                result = (result + (value != null ? value.hashCode() : 0)) * 31;
                value = this.viewOurPartners;
                result = (result + (value != null ? value.hashCode() : 0)) * 31;
                value = this.bulkActionOnVendors;
                return result + (value != null ? value.hashCode() : 0);
            }

            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof Preferences.PreferencesContent) {
                        Preferences.PreferencesContent content = (Preferences.PreferencesContent)other;
                        if (Objects.equals(this.agreeToAll, content.agreeToAll) && Objects.equals(this.disagreeToAll, content.disagreeToAll) && Objects.equals(this.save, content.save) && Objects.equals(this.text, content.text) && Objects.equals(this.title, content.title) && Objects.equals(this.textVendors, content.textVendors) && Objects.equals(this.subTextVendors, content.subTextVendors) && Objects.equals(this.viewAllPurposes, content.viewAllPurposes) && Objects.equals(this.bulkActionOnPurposes, content.bulkActionOnPurposes) && Objects.equals(this.viewOurPartners, content.viewOurPartners) && Objects.equals(this.bulkActionOnVendors, content.bulkActionOnVendors)) {
                            return true;
                        }

                        return false;
                    }

                    return false;
                }

                return true;
            }

            @JsonKey("agreeToAll")
            private final Map<String, String> agreeToAll;
            @JsonKey("disagreeToAll")
            private final Map<String, String> disagreeToAll;
            @JsonKey("save")
            private final Map<String, String> save;
            @JsonKey("text")
            private final Map<String, String> text;
            @JsonKey("title")
            private final Map<String, String> title;
            @JsonKey("textVendors")
            private final Map<String, String> textVendors;
            @JsonKey("subTextVendors")
            private final Map<String, String> subTextVendors;
            @JsonKey("viewAllPurposes")
            private final Map<String, String> viewAllPurposes;
            @JsonKey("bulkActionOnPurposes")
            private final Map<String, String> bulkActionOnPurposes;
            @JsonKey("viewOurPartners")
            private final Map<String, String> viewOurPartners;
            @JsonKey("bulkActionOnVendors")
            private final Map<String, String> bulkActionOnVendors;

            public final Map<String, String> getAgreeToAll() {
                return this.agreeToAll;
            }

            public final Map<String, String> getBulkActionOnPurposes() {
                return this.bulkActionOnPurposes;
            }

            public final Map<String, String> getBulkActionOnVendors() {
                return this.bulkActionOnVendors;
            }

            public final Map<String, String> getDisagreeToAll() {
                return this.disagreeToAll;
            }

            public final Map<String, String> getViewOurPartners() {
                return this.viewOurPartners;
            }

            public final Map<String, String> getViewAllPurposes() {
                return this.viewAllPurposes;
            }

            public final Map<String, String> getSave() {
                return this.save;
            }

            public final Map<String, String> getSubTextVendors() {
                return this.subTextVendors;
            }

            public final Map<String, String> getText() {
                return this.text;
            }

            public final Map<String, String> getTextVendors() {
                return this.textVendors;
            }

            public final Map<String, String> getTitle() {
                return this.title;
            }
        }
    }

    public static final class User2 {
        @JsonKey("ignoreConsentBefore")
        private final String ignoreConsentBefore;

        public final String getIgnoreConsentBefore() {
            return this.ignoreConsentBefore;
        }

        // The arguments are not used; the value starts out null.
        public User2(String ignoreConsentBeforeAsString, int mask) {
            this.ignoreConsentBefore = null;
        }

        public User2() {
            this.ignoreConsentBefore = null;
        }

        @Override
        public String toString() {
            // Prints as User(...) with the label ignoreConsentBeforeAsString, not as User2 with
            // the field name.
            StringBuilder builder = (new StringBuilder()).append("User(ignoreConsentBeforeAsString=").append(this.ignoreConsentBefore).append(')');
            return builder.toString();
        }

        @Override
        public int hashCode() {
            // A null value hashes to 0, which every instance built by these constructors has.
            String value = this.ignoreConsentBefore;
            return value != null ? value.hashCode() : 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof AppConfiguration.User2) {
                    AppConfiguration.User2 user = (AppConfiguration.User2)other;
                    if (Objects.equals(this.ignoreConsentBefore, user.ignoreConsentBefore)) {
                        return true;
                    }

                    return false;
                }

                return false;
            }

            return true;
        }
    }

    public static final class Notice {
        @JsonKey("daysBeforeShowingAgain")
        private int daysBeforeShowingAgain;
        /**
         * The JSON key is "enable" while the field and getter use "enabled".
         */
        @JsonKey("enable")
        private final boolean enabled;
        @JsonKey("content")
        private final Notice.NoticeContent content;
        @JsonKey("position")
        private final String position;
        @JsonKey("type")
        private final String type;

        public final Notice.NoticeContent getContent() {
            return this.content;
        }

        public final int getDaysBeforeShowingAgain() {
            return this.daysBeforeShowingAgain;
        }

        public final boolean isDenyAppliesToLi() {
            return this.denyAppliesToLi;
        }

        public final boolean isDenyAsLink() {
            return this.denyAsLink;
        }

        public final boolean isDenyAsPrimary() {
            return this.denyAsPrimary;
        }

        public final Notice.DenyOptions getDenyOptions() {
            return this.denyOptions;
        }

        public final boolean isEnabled() {
            return this.enabled;
        }

        /**
         * Returns the raw string; it matches a NoticePosition constant only through that
         * constant's value.
         */
        public final String getPositionAsString() {
            return this.position;
        }

        public final String getType() {
            return this.type;
        }
        @JsonKey("denyAsPrimary")
        private final boolean denyAsPrimary;
        @JsonKey("denyAsLink")
        private final boolean denyAsLink;
        @JsonKey("denyOptions")
        private final Notice.DenyOptions denyOptions;
        @JsonKey("denyAppliesToLI")
        private final boolean denyAppliesToLi;

        // A set bit in mask applies that field's default; object fields without their bit stay null.
        public Notice(int daysBeforeShowingAgain, boolean enabled, Notice.NoticeContent content, String positionAsString, String type, boolean denyAsPrimary, boolean denyAsLink, Notice.DenyOptions denyOptions, boolean denyAppliesToLi, int mask) {
            // The bits are daysBeforeShowingAgain 1, enabled 2, content 4, position 8, type 16,
            // denyAsPrimary 32, denyAsLink 64, denyOptions 128 and denyAppliesToLi 256. 511 sets
            // all nine.
            this.daysBeforeShowingAgain = (mask & 1) != 0 ? 0 : daysBeforeShowingAgain;
            this.enabled = (mask & 2) != 0 ? true : enabled;
            this.content = (mask & 4) != 0 ? new Notice.NoticeContent((Map)null, (Map)null, (Map)null, (Map)null, (Map)null, (Map)null, 63) : null;
            // The default equals NoticePosition.POPUP.value.
            this.position = (mask & 8) != 0 ? "popup" : null;
            // type and denyOptions are null whatever the mask, so bits 16 and 128 have no effect.
            // hashCode null-checks exactly these two fields.
            this.type = null;
            this.denyAsPrimary = (mask & 32) != 0 ? false : denyAsPrimary;
            this.denyAsLink = (mask & 64) != 0 ? false : denyAsLink;
            this.denyOptions = null;
            // The default here is false, while Preferences.denyAppliesToLi defaults to true.
            this.denyAppliesToLi = (mask & 256) != 0 ? false : denyAppliesToLi;
        }

        public Notice() {
            this(0, false, (Notice.NoticeContent)null, (String)null, (String)null, false, false, (Notice.DenyOptions)null, false, 511);
        }

        @Override
        public String toString() {
            StringBuilder builder = (new StringBuilder()).append("Notice(daysBeforeShowingAgain=").append(this.daysBeforeShowingAgain).append(", enabled=").append(this.enabled).append(", content=").append(this.content).append(", positionAsString=").append(this.position).append(", type=").append(this.type).append(", denyAsPrimary=").append(this.denyAsPrimary).append(", denyAsLink=");
            return builder.append(this.denyAsLink).append(", denyOptions=").append(this.denyOptions).append(", denyAppliesToLI=").append(this.denyAppliesToLi).append(')').toString();
        }

        @Override
        public int hashCode() {
            // content and position must be non-null. daysBeforeShowingAgain enters the hash as its
            // raw int.
            int result = this.daysBeforeShowingAgain * 31;
            result = (result + (this.enabled ? 1 : 0)) * 31;
            result = (this.content.hashCode() + result) * 31;
            result = (this.position.hashCode() + result) * 31;
            result = (result + (this.type == null ? 0 : this.type.hashCode())) * 31;
            result = (result + (this.denyAsPrimary ? 1 : 0)) * 31;
            result = (result + (this.denyAsLink ? 1 : 0)) * 31;
            result = (result + (this.denyOptions != null ? this.denyOptions.hashCode() : 0)) * 31;
            return result + (this.denyAppliesToLi ? 1 : 0);
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Notice) {
                    Notice notice = (Notice)other;
                    if (this.daysBeforeShowingAgain == notice.daysBeforeShowingAgain && this.enabled == notice.enabled && Objects.equals(this.content, notice.content) && Objects.equals(this.position, notice.position) && Objects.equals(this.type, notice.type) && this.denyAsPrimary == notice.denyAsPrimary && this.denyAsLink == notice.denyAsLink && Objects.equals(this.denyOptions, notice.denyOptions) && this.denyAppliesToLi == notice.denyAppliesToLi) {
                        return true;
                    }

                    return false;
                }

                return false;
            }

            return true;
        }

        public static final class NoticeContent {
            @JsonKey("notice")
            private final Map<String, String> notice;

            // A set bit in mask gives that label an empty map; the others stay null.
            public NoticeContent(Map noticeText, Map agreeButtonLabel, Map learnMoreButtonLabel, Map disagreeButtonLabel, Map partnersButtonLabel, Map privacyButtonLabel, int mask) {
                // The parameters map onto the fields as follows: noticeText to notice (bit 1),
                // agreeButtonLabel to dismiss (2), learnMoreButtonLabel to learnMore (4),
                // disagreeButtonLabel to deny (8), partnersButtonLabel to viewOurPartners (16) and
                // privacyButtonLabel to privacyPolicy (32).
                this.notice = (mask & 1) != 0 ? Collections.<String, String>emptyMap() : null;
                this.dismiss = (mask & 2) != 0 ? Collections.<String, String>emptyMap() : null;
                this.learnMore = (mask & 4) != 0 ? Collections.<String, String>emptyMap() : null;
                this.deny = (mask & 8) != 0 ? Collections.<String, String>emptyMap() : null;
                this.viewOurPartners = (mask & 16) != 0 ? Collections.<String, String>emptyMap() : null;
                this.privacyPolicy = (mask & 32) != 0 ? Collections.<String, String>emptyMap() : null;
            }

            public NoticeContent() {
                // 63 sets all six bits, so every label is an empty map, which hashCode needs.
                this((Map)null, (Map)null, (Map)null, (Map)null, (Map)null, (Map)null, 63);
            }

            public final Map<String, String> getDismiss() {
                return this.dismiss;
            }

            public final Map<String, String> getDeny() {
                return this.deny;
            }

            public final Map<String, String> getLearnMore() {
                return this.learnMore;
            }

            public final Map<String, String> getNotice() {
                return this.notice;
            }

            public final Map<String, String> getViewOurPartners() {
                return this.viewOurPartners;
            }
            @JsonKey("dismiss")
            private final Map<String, String> dismiss;
            @JsonKey("deny")
            private final Map<String, String> deny;
            @JsonKey("learnMore")
            private final Map<String, String> learnMore;
            @JsonKey("viewOurPartners")
            private final Map<String, String> viewOurPartners;

            public final Map<String, String> getPrivacyPolicy() {
                return this.privacyPolicy;
            }
            @JsonKey("privacyPolicy")
            private final Map<String, String> privacyPolicy;

            @Override
            public String toString() {
                // The labels follow the constructor parameter names, so dismiss prints as
                // agreeButtonLabel and deny as disagreeButtonLabel.
                StringBuilder builder = (new StringBuilder()).append("Content(noticeText=").append(this.notice).append(", agreeButtonLabel=").append(this.dismiss).append(", learnMoreButtonLabel=").append(this.learnMore).append(", disagreeButtonLabel=").append(this.deny).append(", partnersButtonLabel=").append(this.viewOurPartners).append(", privacyButtonLabel=");
                return builder.append(this.privacyPolicy).append(')').toString();
            }

            @Override
            public int hashCode() {
                // All six maps must be non-null here; none is null-checked.
                int result = this.notice.hashCode() * 31;
                result = (this.dismiss.hashCode() + result) * 31;
                result = (this.learnMore.hashCode() + result) * 31;
                result = (this.deny.hashCode() + result) * 31;
                result = (this.viewOurPartners.hashCode() + result) * 31;
                return this.privacyPolicy.hashCode() + result;
            }

            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof Notice.NoticeContent) {
                        Notice.NoticeContent content = (Notice.NoticeContent)other;
                        if (Objects.equals(this.notice, content.notice) && Objects.equals(this.dismiss, content.dismiss) && Objects.equals(this.learnMore, content.learnMore) && Objects.equals(this.deny, content.deny) && Objects.equals(this.viewOurPartners, content.viewOurPartners) && Objects.equals(this.privacyPolicy, content.privacyPolicy)) {
                            return true;
                        }

                        return false;
                    }

                    return false;
                }

                return true;
            }
        }

        public static final class DenyOptions {
            @JsonKey("button")
            private final String button;
            @JsonKey("cross")
            private final boolean cross;
            @JsonKey("link")
            private final boolean link;

            public final String getButton() {
                return this.button;
            }

            public final boolean isCross() {
                return this.cross;
            }

            public final boolean isLink() {
                return this.link;
            }

            public DenyOptions() {
                // Every instance built here has button "none", which equals DenyButton.NONE.value,
                // with cross and link both false.
                this.button = "none";
                this.cross = false;
                this.link = false;
            }

            @Override
            public String toString() {
                StringBuilder builder = (new StringBuilder()).append("DenyOptions(buttonAsString=").append(this.button).append(", cross=").append(this.cross).append(", link=");
                return builder.append(this.link).append(')').toString();
            }

            @Override
            public int hashCode() {
                // button must be non-null; the constructor always sets it.
                int result = this.button.hashCode() * 31;
                result = (result + (this.cross ? 1 : 0)) * 31;
                return result + (this.link ? 1 : 0);
            }

            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof Notice.DenyOptions) {
                        Notice.DenyOptions options = (Notice.DenyOptions)other;
                        if (Objects.equals(this.button, options.button) && this.cross == options.cross && this.link == options.link) {
                            return true;
                        }

                        return false;
                    }

                    return false;
                }

                return true;
            }

            public enum DenyButton {
                PRIMARY("primary"),
                SECONDARY("secondary"),
                NONE("none");

                public static final Companion Companion = new Companion();
                public final String value;

                DenyButton(String value) {
                    this.value = value;
                }

                public static final class Companion {
                }
            }
        }

        public enum NoticePosition {
            BOTTOM("bottom"),
            POPUP("popup");

            public static final Companion Companion = new Companion();
            public final String value;

            NoticePosition(String value) {
                this.value = value;
            }

            public static final class Companion {
            }
        }
    }

    public static final class Theme {
        @JsonKey("color")
        private final String color;
        @JsonKey("linkColor")
        private final String linkColor;
        @JsonKey("buttons")
        private final Theme.ButtonsThemeConfig buttons;

        public final Theme.ButtonsThemeConfig getButtons() {
            return this.buttons;
        }

        public final String getColor() {
            return this.color;
        }

        public final String getLinkColor() {
            return this.linkColor;
        }

        /** The notice's text colour; blank: the dialog theme's. */
        @JsonKey("textColor")
        private String textColor = "";

        public final String getTextColor() {
            return this.textColor;
        }

        // A set bit in mask applies that field's default; fields without their bit stay null.
        public Theme(String color, String linkColor, Theme.ButtonsThemeConfig buttonsThemeConfig, int mask) {
            // color and linkColor take the same default, from bits 1 and 2.
            this.color = (mask & 1) != 0 ? "#05687b" : null;
            this.linkColor = (mask & 2) != 0 ? "#05687b" : null;
            // Mask 3 gives both button themes their defaults, so neither is null.
            this.buttons = (mask & 4) != 0 ? new Theme.ButtonsThemeConfig((Theme.ButtonsThemeConfig.ButtonTheme)null, (Theme.ButtonsThemeConfig.ButtonTheme)null, 3) : null;
        }

        public Theme() {
            this((String)null, (String)null, (Theme.ButtonsThemeConfig)null, 7);
        }

        @Override
        public String toString() {
            StringBuilder builder = (new StringBuilder()).append("Theme(color=").append(this.color).append(", linkColor=").append(this.linkColor).append(", buttonsThemeConfig=");
            return builder.append(this.buttons).append(')').toString();
        }

        @Override
        public int hashCode() {
            // color, linkColor and buttons must all be non-null; none is null-checked.
            int result = this.color.hashCode() * 31;
            result = (this.linkColor.hashCode() + result) * 31;
            return this.buttons.hashCode() + result;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Theme) {
                    Theme theme = (Theme)other;
                    if (Objects.equals(this.color, theme.color) && Objects.equals(this.linkColor, theme.linkColor) && Objects.equals(this.buttons, theme.buttons)) {
                        return true;
                    }

                    return false;
                }

                return false;
            }

            return true;
        }

        public static final class ButtonsThemeConfig {
            @JsonKey("regularButtons")
            private final Theme.ButtonsThemeConfig.ButtonTheme regularButtons;
            @JsonKey("highlightButtons")
            private final Theme.ButtonsThemeConfig.ButtonTheme highlightButtons;

            public final Theme.ButtonsThemeConfig.ButtonTheme getHighlightButtons() {
                return this.highlightButtons;
            }

            public final Theme.ButtonsThemeConfig.ButtonTheme getRegularButtons() {
                return this.regularButtons;
            }

            public ButtonsThemeConfig() {
                this((Theme.ButtonsThemeConfig.ButtonTheme)null, (Theme.ButtonsThemeConfig.ButtonTheme)null, 3);
            }

            // A set bit in mask applies that field's default; fields without their bit stay null.
            public ButtonsThemeConfig(Theme.ButtonsThemeConfig.ButtonTheme regular, Theme.ButtonsThemeConfig.ButtonTheme highlight, int mask) {
                // regularButtons and highlightButtons get separate ButtonTheme instances. They are
                // equal by equals but not the same object.
                this.regularButtons = (mask & 1) != 0 ? new Theme.ButtonsThemeConfig.ButtonTheme((String)null, (String)null, (String)null, (String)null, (String)null, false, 63) : null;
                this.highlightButtons = (mask & 2) != 0 ? new Theme.ButtonsThemeConfig.ButtonTheme((String)null, (String)null, (String)null, (String)null, (String)null, false, 63) : null;
            }

            @Override
            public String toString() {
                // The labels regular and highlight differ from the field names.
                StringBuilder builder = (new StringBuilder()).append("ButtonsThemeConfig(regular=").append(this.regularButtons).append(", highlight=");
                return builder.append(this.highlightButtons).append(')').toString();
            }

            @Override
            public int hashCode() {
                // Both button themes must be non-null; mask bits 1 and 2 guarantee that.
                int result = this.regularButtons.hashCode() * 31;
                return this.highlightButtons.hashCode() + result;
            }

            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof Theme.ButtonsThemeConfig) {
                        Theme.ButtonsThemeConfig config = (Theme.ButtonsThemeConfig)other;
                        if (Objects.equals(this.regularButtons, config.regularButtons) && Objects.equals(this.highlightButtons, config.highlightButtons)) {
                            return true;
                        }

                        return false;
                    }

                    return false;
                }

                return true;
            }

            public static final class ButtonTheme {
                @JsonKey("backgroundColor")
                private final String backgroundColor;
                @JsonKey("textColor")
                private final String textColor;
                @JsonKey("borderColor")
                private final String borderColor;
                @JsonKey("borderWidth")
                private final String borderWidth;
                @JsonKey("borderRadius")
                private final String borderRadius;
                @JsonKey("sizesInDp")
                private final boolean sizesInDp;

                public final String getBorderColor() {
                    return this.borderColor;
                }

                public final String getBorderRadius() {
                    return this.borderRadius;
                }

                public final String getBorderWidth() {
                    return this.borderWidth;
                }

                public final boolean isSizesInDp() {
                    return this.sizesInDp;
                }

                // The string arguments are not used; the colors and sizes start out null.
                public ButtonTheme(String backgroundColor, String textColor, String borderColor, String borderWidth, String borderRadius, boolean sizesInDp, int mask) {
                    this.backgroundColor = null;
                    this.textColor = null;
                    this.borderColor = null;
                    this.borderWidth = null;
                    this.borderRadius = null;
                    // Only bit 32 is read. sizesInDp is the sixth parameter, so its bit is 2^5,
                    // and with it set the value is false.
                    this.sizesInDp = (mask & 32) != 0 ? false : sizesInDp;
                }

                public ButtonTheme() {
                    this((String)null, (String)null, (String)null, (String)null, (String)null, false, 63);
                }

                public final String getBackgroundColor() {
                    return this.backgroundColor;
                }

                public final String getTextColor() {
                    return this.textColor;
                }

                @Override
                public String toString() {
                    StringBuilder builder = (new StringBuilder()).append("ButtonTheme(backgroundColor=").append(this.backgroundColor).append(", textColor=").append(this.textColor).append(", borderColor=").append(this.borderColor).append(", borderWidth=").append(this.borderWidth).append(", borderRadius=").append(this.borderRadius).append(", sizesInDp=");
                    return builder.append(this.sizesInDp).append(')').toString();
                }

                @Override
                public int hashCode() {
                    // Each string is null-checked. The last step adds sizesInDp without a final
                    // multiply by 31, so a default instance hashes to 0.
                    String value = this.backgroundColor;
                    int result = (value != null ? value.hashCode() : 0) * 31;
                    value = this.textColor;
                    result = (result + (value != null ? value.hashCode() : 0)) * 31;
                    value = this.borderColor;
                    result = (result + (value != null ? value.hashCode() : 0)) * 31;
                    value = this.borderWidth;
                    result = (result + (value != null ? value.hashCode() : 0)) * 31;
                    value = this.borderRadius;
                    result = (result + (value != null ? value.hashCode() : 0)) * 31;
                    result += this.sizesInDp ? 1 : 0;
                    return result;
                }

                @Override
                public boolean equals(Object other) {
                    if (this != other) {
                        if (other instanceof Theme.ButtonsThemeConfig.ButtonTheme) {
                            Theme.ButtonsThemeConfig.ButtonTheme theme = (Theme.ButtonsThemeConfig.ButtonTheme)other;
                            if (Objects.equals(this.backgroundColor, theme.backgroundColor) && Objects.equals(this.textColor, theme.textColor) && Objects.equals(this.borderColor, theme.borderColor) && Objects.equals(this.borderWidth, theme.borderWidth) && Objects.equals(this.borderRadius, theme.borderRadius) && this.sizesInDp == theme.sizesInDp) {
                                return true;
                            }

                            return false;
                        }

                        return false;
                    }

                    return true;
                }
            }
        }
    }

    public static final class Languages {
        @JsonKey("enabled")
        private final Set<String> enabled;
        /**
         * The JSON key is "default", while the field and getter say defaultLanguage.
         */
        @JsonKey("default")
        private final String defaultLanguage;

        public final String getDefaultLanguage() {
            return this.defaultLanguage;
        }

        public final Set<String> getEnabled() {
            return this.enabled;
        }

        // A set bit in mask applies that field's default; fields without their bit stay null.
        public Languages(Set enabled, String defaultLanguage, int mask) {
            // enabled defaults to an immutable empty set and defaultLanguage to "en".
            this.enabled = (mask & 1) != 0 ? Collections.<String>emptySet() : null;
            this.defaultLanguage = (mask & 2) != 0 ? "en" : null;
        }

        public Languages() {
            this((Set)null, (String)null, 3);
        }

        @Override
        public String toString() {
            StringBuilder builder = (new StringBuilder()).append("Languages(enabled=").append(this.enabled).append(", defaultLanguage=");
            return builder.append(this.defaultLanguage).append(')').toString();
        }

        @Override
        public int hashCode() {
            // enabled and defaultLanguage must both be non-null; none is null-checked.
            int result = this.enabled.hashCode() * 31;
            return this.defaultLanguage.hashCode() + result;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Languages) {
                    Languages languages = (Languages)other;
                    if (Objects.equals(this.enabled, languages.enabled) && Objects.equals(this.defaultLanguage, languages.defaultLanguage)) {
                        return true;
                    }

                    return false;
                }

                return false;
            }

            return true;
        }
    }
}
