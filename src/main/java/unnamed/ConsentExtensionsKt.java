/*
 * Static helpers that take their receiver as the first argument and fail fast when it is null.
 * They parse configuration strings into enums and past dates, prune an invalid purpose/category
 * tree in place, and read, compare, overwrite or serialize the eight id-keyed purpose and vendor
 * maps of a ConsentToken. The three date methods each build their own SimpleDateFormat with the
 * same UTC "yyyy-MM-dd'T'HH:mm:ss'Z'" pattern, so they agree on the timestamp format. The id-set
 * getters return each map's keys after passing them through j70.S. replaceTokenChoices and
 * filterPurposeCategories change their inputs rather than returning copies.
 */
package unnamed;

import io.didomi.sdk.ConsentStatus;
import io.didomi.sdk.ConsentToken;
import io.didomi.sdk.Log;
import io.didomi.sdk.Purpose;
import io.didomi.sdk.Vendor;
import io.didomi.sdk.purpose.common.model.PurposeCategory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfiguration.App.Vendors.IabVendors;
import unnamed.AppConfiguration.App.Vendors.IabVendors.PublisherRestriction;
import unnamed.AppConfiguration.App.Vendors.IabVendors.PublisherRestriction.RestrictionType;
import unnamed.AppConfiguration.Notice;
import unnamed.AppConfiguration.Notice.NoticePosition;
import unnamed.AppConfiguration.Preferences;
import unnamed.AppConfiguration.User2;

public final class ConsentExtensionsKt {
    /**
     * Matches the restriction string case-insensitively against "allow", "disallow", "req-consent"
     * and "req-li". Anything else gives UNKNOWN, and so does a null string because it is turned
     * into "" first. Each nested test first assigns the enum for the literal it is about to check,
     * so the value returned is the one for the first literal that matched. For example, "REQ-LI"
     * lowercases to "req-li", fails the first three tests and returns REQUIRE_LI.
     */
    public static final RestrictionType parseAllowance(PublisherRestriction publisherRestriction) {
        Intrinsics.checkNotNullParameter(publisherRestriction, "<this>");
        RestrictionType restrictionType = RestrictionType.ALLOW;
        String value = publisherRestriction.getRestrictionType();
        if (value == null) {
            value = "";
        }
        Intrinsics.checkNotNullParameter(value, "value");
        // A fixed English locale keeps the lowercasing from depending on the device language,
        // where special case rules could make a valid keyword miss its match.
        Locale locale = Locale.ENGLISH;
        Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
        String it = value.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(it, "(this as java.lang.String).toLowerCase(locale)");
        if (!Intrinsics.areEqual(it, "allow")) {
            restrictionType = RestrictionType.DISALLOW;
            if (!Intrinsics.areEqual(it, "disallow")) {
                restrictionType = RestrictionType.REQUIRE_CONSENT;
                if (!Intrinsics.areEqual(it, "req-consent")) {
                    restrictionType = RestrictionType.REQUIRE_LI;
                    if (!Intrinsics.areEqual(it, "req-li")) {
                        restrictionType = RestrictionType.UNKNOWN;
                    }
                }
            }
        }
        return restrictionType;
    }

    /**
     * Returns the ignoreConsentBefore timestamp only when it is non-blank, parses as a UTC
     * timestamp and lies strictly before the current time. Any other case returns null, and parse
     * failures are swallowed without logging.
     */
    public static final Date parseExpiryDate(User2 user) {
        Intrinsics.checkNotNullParameter(user, "<this>");
        Date date = null;
        if (user.getIgnoreConsentBefore() == null || StringsKt.isBlank(user.getIgnoreConsentBefore())) {
            return null;
        }
        String ignoreConsentBefore = user.getIgnoreConsentBefore();
        if (ignoreConsentBefore != null) {
            // The trailing Z is a literal in the pattern, so it is matched as text rather than
            // read as an offset. The UTC time zone on the next line is what makes the parsed time
            // UTC.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                date = simpleDateFormat.parse(ignoreConsentBefore);
            } catch (ParseException unused) {
            }
        }
        // only a date that has already passed is returned
        if (date == null || date.getTime() >= Calendar.getInstance().getTimeInMillis()) {
            // A timestamp equal to the current millisecond also counts as not yet passed.
            return null;
        }
        return date;
    }

    /**
     * Parses lastUpdated with the shared UTC pattern. It returns null when the field is missing or
     * malformed, and unlike parseExpiryDate it logs the raw string on a parse failure and does not
     * compare the result with the current time.
     */
    public static final Date parseLastUpdated(TcfModel tcfModel) {
        Intrinsics.checkNotNullParameter(tcfModel, "<this>");
        String lastUpdated = tcfModel.getLastUpdated();
        Date date = null;
        if (lastUpdated != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                date = simpleDateFormat.parse(lastUpdated);
            } catch (ParseException e) {
                Log.e(Intrinsics.stringPlus("Error parsing date: ", tcfModel.getLastUpdated()), e);
            }
        }
        return date;
    }

    /**
     * Removes invalid entries from the preferences' category list in place, then returns it
     * through ClassUtils.toList. A purpose-style entry must have a non-empty purpose id, an empty
     * id, and a purpose id not seen before. A category-style entry must have a non-empty id, an
     * empty purpose id, and an id not seen before. Every entry in the third case is rejected.
     * Example: for [category c1 with children [p1, p1], purpose p1], c1 keeps one child p1, and
     * the top-level p1 is dropped as a duplicate.
     */
    public static final List<PurposeCategory> filterPurposeCategories(Preferences preferences) {
        Intrinsics.checkNotNullParameter(preferences, "<this>");
        List<PurposeCategory> categories = preferences.getCategories();
        Intrinsics.checkNotNullParameter(categories, "<this>");
        // Purpose ids share one set across top-level entries and children, so a purpose id is
        // accepted only the first time it appears anywhere in the tree.
        Set<String> purposesIds = new LinkedHashSet<>();
        Set<String> categoriesIds = new LinkedHashSet<>();
        // Rejected entries are collected here and removed after the loop, because removing them
        // while iterating the list would break the iteration.
        ArrayList<PurposeCategory> invalidCategories = new ArrayList<>();
        for (PurposeCategory purposeCategory : categories) {
            PurposeCategory.Type type = ClassUtils.getType(purposeCategory);
            boolean invalid;
            switch (WhenMappings.$SwitchMap$io$didomi$sdk$purpose$common$model$PurposeCategory$Type[ClassUtils.getType(purposeCategory).ordinal()]) {
                case 1:
                    // a purpose entry needs a purpose id, no own id, and must not repeat
                    invalid = purposeCategory.getId().length() > 0 || purposeCategory.getPurposeId().length() == 0
                            || purposesIds.contains(purposeCategory.getPurposeId());
                    break;
                case 2:
                    // a category entry needs its own id, no purpose id, and must not repeat
                    invalid = purposeCategory.getId().length() == 0 || purposeCategory.getPurposeId().length() > 0
                            || categoriesIds.contains(purposeCategory.getId());
                    break;
                case 3:
                    invalid = true;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            if (invalid) {
                invalidCategories.add(purposeCategory);
                continue;
            }
            // An id is recorded only after the entry passes its check, so a rejected entry never
            // blocks a later valid one that has the same id.
            if (type == PurposeCategory.Type.Purpose) {
                purposesIds.add(purposeCategory.getPurposeId());
            } else if (type == PurposeCategory.Type.Category) {
                categoriesIds.add(purposeCategory.getId());
            }
            ArrayList<PurposeCategory> invalidChildren = new ArrayList<>();
            List<PurposeCategory> children = purposeCategory.getChildren();
            // Only children that pass the purpose-style check survive. A child of any other case
            // is rejected, so children can only be purposes.
            for (PurposeCategory child : children) {
                PurposeCategory.Type childType = ClassUtils.getType(child);
                boolean invalidChild;
                switch (WhenMappings.$SwitchMap$io$didomi$sdk$purpose$common$model$PurposeCategory$Type[childType.ordinal()]) {
                    case 1:
                        invalidChild = child.getId().length() > 0 || child.getPurposeId().length() == 0
                                || purposesIds.contains(child.getPurposeId());
                        break;
                    case 2:
                    case 3:
                        invalidChild = true;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                if (invalidChild) {
                    invalidChildren.add(child);
                } else {
                    purposesIds.add(child.getPurposeId());
                }
            }
            // Prunes the parent's own child list in place, so the child lists of kept categories
            // are changed for the caller as well.
            children.removeAll(invalidChildren);
            // A non-purpose parent left with no valid children is dropped, and its id is released
            // so a later category with the same id can still pass.
            if (children.isEmpty() && type != PurposeCategory.Type.Purpose) {
                invalidCategories.add(purposeCategory);
                categoriesIds.remove(purposeCategory.getId());
            }
        }
        categories.removeAll(invalidCategories);
        return ClassUtils.toList(categories);
    }

    /**
     * Argument order is enabled purposes, disabled purposes, enabled and disabled legitimate
     * purposes, then the same four groups for vendors. It returns false and leaves the token
     * untouched when all eight current value sets equal the given sets, as judged by the elements'
     * equals. Otherwise it clears each map and refills it keyed by id, then returns true.
     */
    public static final boolean replaceTokenChoices(ConsentToken consentToken, Set<Purpose> set, Set<Purpose> set2, Set<Purpose> set3, Set<Purpose> set4, Set<Vendor> set5, Set<Vendor> set6, Set<Vendor> set7, Set<Vendor> set8) {
        Intrinsics.checkNotNullParameter(consentToken, "<this>");
        Set enabledPurposes = new HashSet(consentToken.getEnabledPurposes().values());
        Set disabledPurposes = new HashSet(consentToken.getDisabledPurposes().values());
        Set enabledLegitimatePurposes = new HashSet(consentToken.getEnabledLegitimatePurposes().values());
        Set disabledLegitimatePurposes = new HashSet(consentToken.getDisabledLegitimatePurposes().values());
        Set enabledVendors = new HashSet(consentToken.getEnabledVendors().values());
        Set disabledVendors = new HashSet(consentToken.getDisabledVendors().values());
        Set enabledLegitimateVendors = new HashSet(consentToken.getEnabledLegitimateVendors().values());
        Set disabledLegitimateVendors = new HashSet(consentToken.getDisabledLegitimateVendors().values());
        // All eight groups must match for the token to be left alone. A null argument never equals
        // the non-null HashSet, so passing null always forces a rewrite.
        if (Intrinsics.areEqual(enabledPurposes, set) && Intrinsics.areEqual(disabledPurposes, set2) && Intrinsics.areEqual(enabledLegitimatePurposes, set3) && Intrinsics.areEqual(disabledLegitimatePurposes, set4) && Intrinsics.areEqual(enabledVendors, set5) && Intrinsics.areEqual(disabledVendors, set6) && Intrinsics.areEqual(enabledLegitimateVendors, set7) && Intrinsics.areEqual(disabledLegitimateVendors, set8)) {
            return false;
        }
        Map<String, Purpose> enabledPurposes2 = consentToken.getEnabledPurposes();
        // The map is cleared before it is refilled, so ids that are absent from the new set do not
        // carry over.
        enabledPurposes2.clear();
        Collection arrayList = new ArrayList(ClassUtils.collectionSize(set, 10));
        Iterator it = set.iterator();
        while (it.hasNext()) {
            Purpose purpose = (Purpose) it.next();
            arrayList.add(new Pair(purpose.getId(), purpose));
        }
        ClassUtils.putAll(enabledPurposes2, arrayList);
        Map<String, Purpose> disabledPurposes2 = consentToken.getDisabledPurposes();
        disabledPurposes2.clear();
        // For the second through eighth sets, null leaves the cleared map empty instead of
        // skipping the group.
        if (set2 != null) {
            Collection arrayList2 = new ArrayList(ClassUtils.collectionSize(set2, 10));
            Iterator it2 = set2.iterator();
            while (it2.hasNext()) {
                Purpose purpose2 = (Purpose) it2.next();
                arrayList2.add(new Pair(purpose2.getId(), purpose2));
            }
            ClassUtils.putAll(disabledPurposes2, arrayList2);
        }
        Map<String, Purpose> enabledLegitimatePurposes2 = consentToken.getEnabledLegitimatePurposes();
        enabledLegitimatePurposes2.clear();
        if (set3 != null) {
            Collection arrayList3 = new ArrayList(ClassUtils.collectionSize(set3, 10));
            Iterator it3 = set3.iterator();
            while (it3.hasNext()) {
                Purpose purpose3 = (Purpose) it3.next();
                arrayList3.add(new Pair(purpose3.getId(), purpose3));
            }
            ClassUtils.putAll(enabledLegitimatePurposes2, arrayList3);
        }
        Map<String, Purpose> disabledLegitimatePurposes2 = consentToken.getDisabledLegitimatePurposes();
        disabledLegitimatePurposes2.clear();
        if (set4 != null) {
            Collection arrayList4 = new ArrayList(ClassUtils.collectionSize(set4, 10));
            Iterator it4 = set4.iterator();
            while (it4.hasNext()) {
                Purpose purpose4 = (Purpose) it4.next();
                arrayList4.add(new Pair(purpose4.getId(), purpose4));
            }
            ClassUtils.putAll(disabledLegitimatePurposes2, arrayList4);
        }
        Map<String, Vendor> enabledVendors2 = consentToken.getEnabledVendors();
        enabledVendors2.clear();
        if (set5 != null) {
            Collection arrayList5 = new ArrayList(ClassUtils.collectionSize(set5, 10));
            Iterator it5 = set5.iterator();
            while (it5.hasNext()) {
                Vendor vendor = (Vendor) it5.next();
                arrayList5.add(new Pair(vendor.getId(), vendor));
            }
            ClassUtils.putAll(enabledVendors2, arrayList5);
        }
        Map<String, Vendor> disabledVendors2 = consentToken.getDisabledVendors();
        disabledVendors2.clear();
        if (set6 != null) {
            Collection arrayList6 = new ArrayList(ClassUtils.collectionSize(set6, 10));
            Iterator it6 = set6.iterator();
            while (it6.hasNext()) {
                Vendor vendor2 = (Vendor) it6.next();
                arrayList6.add(new Pair(vendor2.getId(), vendor2));
            }
            ClassUtils.putAll(disabledVendors2, arrayList6);
        }
        Map<String, Vendor> enabledLegitimateVendors2 = consentToken.getEnabledLegitimateVendors();
        enabledLegitimateVendors2.clear();
        if (set7 != null) {
            Collection arrayList7 = new ArrayList(ClassUtils.collectionSize(set7, 10));
            Iterator it7 = set7.iterator();
            while (it7.hasNext()) {
                Vendor vendor3 = (Vendor) it7.next();
                arrayList7.add(new Pair(vendor3.getId(), vendor3));
            }
            ClassUtils.putAll(enabledLegitimateVendors2, arrayList7);
        }
        Map<String, Vendor> disabledLegitimateVendors2 = consentToken.getDisabledLegitimateVendors();
        disabledLegitimateVendors2.clear();
        if (set8 != null) {
            Collection arrayList8 = new ArrayList(ClassUtils.collectionSize(set8, 10));
            Iterator it8 = set8.iterator();
            while (it8.hasNext()) {
                Vendor vendor4 = (Vendor) it8.next();
                arrayList8.add(new Pair(vendor4.getId(), vendor4));
            }
            ClassUtils.putAll(disabledLegitimateVendors2, arrayList8);
        }
        return true;
    }

    /**
     * True only when the vendors are enabled and the initialized field is also set.
     */
    public static final boolean isActive(IabVendors iabVendors) {
        Intrinsics.checkNotNullParameter(iabVendors, "<this>");
        return iabVendors.isEnabled() && iabVendors.initialized;
    }

    /**
     * A missing version returns false without unboxing. For example, version 2 with
     * expectedVersion 2 gives true, and null gives false.
     */
    public static final boolean matchesId(IabVendors iabVendors, int expectedVersion) {
        Intrinsics.checkNotNullParameter(iabVendors, "<this>");
        Integer version = iabVendors.getVersion();
        return version != null && version.intValue() == expectedVersion;
    }

    /**
     * Returns the keys of the disabled legitimate-purpose map, which are the purpose ids, after
     * passing them through j70.S.
     */
    public static final Set<String> getDisabledLegitimatePurposeIds(ConsentToken consentToken) {
        Intrinsics.checkNotNullParameter(consentToken, "<this>");
        return j70.S(consentToken.getDisabledLegitimatePurposes().keySet());
    }

    /**
     * The enabled map is checked first, so an id present in both maps reports ENABLE. An id found
     * in neither map gives UNKNOWN.
     */
    public static final ConsentStatus getVendorStatus(ConsentToken consentToken, String vendorId) {
        Intrinsics.checkNotNullParameter(consentToken, "<this>");
        return ClassUtils.containsKey(consentToken.getEnabledVendors(), vendorId) ? ConsentStatus.ENABLE : ClassUtils.containsKey(consentToken.getDisabledVendors(), vendorId) ? ConsentStatus.DISABLE : ConsentStatus.UNKNOWN;
    }

    /**
     * Returns the ids of the disabled legitimate-vendor map after passing them through j70.S.
     */
    public static final Set<String> getDisabledLegitimateVendorIds(ConsentToken consentToken) {
        Intrinsics.checkNotNullParameter(consentToken, "<this>");
        return j70.S(consentToken.getDisabledLegitimateVendors().keySet());
    }

    /**
     * Works the same way as getVendorStatus but on the legitimate-vendor maps: enabled wins over
     * disabled, and an id found in neither gives UNKNOWN.
     */
    public static final ConsentStatus getLegitimateVendorStatus(ConsentToken consentToken, String vendorId) {
        Intrinsics.checkNotNullParameter(consentToken, "<this>");
        return ClassUtils.containsKey(consentToken.getEnabledLegitimateVendors(), vendorId) ? ConsentStatus.ENABLE : ClassUtils.containsKey(consentToken.getDisabledLegitimateVendors(), vendorId) ? ConsentStatus.DISABLE : ConsentStatus.UNKNOWN;
    }

    /**
     * Only "bottom", in any letter case, gives BOTTOM. Every other string, including an empty one,
     * falls back to POPUP, while a null position fails the check on the next line.
     */
    public static final NoticePosition parseUiPosition(Notice notice) {
        Intrinsics.checkNotNullParameter(notice, "<this>");
        String positionAsString = notice.getPositionAsString();
        Intrinsics.checkNotNullParameter(positionAsString, "value");
        Locale locale = Locale.ENGLISH;
        Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
        String value = positionAsString.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(value, "(this as java.lang.String).toLowerCase(locale)");
        return !Intrinsics.areEqual(value, "bottom") ? NoticePosition.POPUP : NoticePosition.BOTTOM;
    }

    /**
     * Returns the ids of the disabled-purpose map after passing them through j70.S.
     */
    public static final Set<String> getDisabledPurposeIds(ConsentToken consentToken) {
        Intrinsics.checkNotNullParameter(consentToken, "<this>");
        return j70.S(consentToken.getDisabledPurposes().keySet());
    }

    /**
     * Returns the ids of the disabled-vendor map after passing them through j70.S.
     */
    public static final Set<String> getDisabledVendorIds(ConsentToken consentToken) {
        Intrinsics.checkNotNullParameter(consentToken, "<this>");
        return j70.S(consentToken.getDisabledVendors().keySet());
    }

    /**
     * Returns the ids of the enabled legitimate-purpose map after passing them through j70.S.
     */
    public static final Set<String> getEnabledLegitimatePurposeIds(ConsentToken consentToken) {
        Intrinsics.checkNotNullParameter(consentToken, "<this>");
        return j70.S(consentToken.getEnabledLegitimatePurposes().keySet());
    }

    /**
     * Returns the ids of the enabled legitimate-vendor map after passing them through j70.S.
     */
    public static final Set<String> getEnabledLegitimateVendorIds(ConsentToken consentToken) {
        Intrinsics.checkNotNullParameter(consentToken, "<this>");
        return j70.S(consentToken.getEnabledLegitimateVendors().keySet());
    }

    /**
     * Returns the ids of the enabled-purpose map after passing them through j70.S.
     */
    public static final Set<String> getEnabledPurposeIds(ConsentToken consentToken) {
        Intrinsics.checkNotNullParameter(consentToken, "<this>");
        return j70.S(consentToken.getEnabledPurposes().keySet());
    }

    /**
     * Returns the ids of the enabled-vendor map after passing them through j70.S.
     */
    public static final Set<String> getEnabledVendorIds(ConsentToken consentToken) {
        Intrinsics.checkNotNullParameter(consentToken, "<this>");
        return j70.S(consentToken.getEnabledVendors().keySet());
    }

    /**
     * Writes only ids, never full Purpose or Vendor objects, so a map group becomes, for example,
     * {"enabled":["a"],"disabled":[]}. The arrays follow each map's key iteration order.
     */
    public static final JSONObject toJson(ConsentToken consentToken) throws JSONException {
        Intrinsics.checkNotNullParameter(consentToken, "<this>");
        JSONObject jSONObject = new JSONObject();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        jSONObject.put("created", simpleDateFormat.format(consentToken.getCreated()));
        jSONObject.put("updated", simpleDateFormat.format(consentToken.getUpdated()));
        Date lastSyncDate = consentToken.getLastSyncDate();
        // The sync key is left out entirely, rather than written as null, when the token has never
        // been synced.
        if (lastSyncDate != null) {
            jSONObject.put("sync", simpleDateFormat.format(lastSyncDate));
        }
        JSONObject jSONObject2 = new JSONObject();
        jSONObject2.put("enabled", new JSONArray(consentToken.getEnabledPurposes().keySet()));
        jSONObject2.put("disabled", new JSONArray(consentToken.getDisabledPurposes().keySet()));
        jSONObject.put("purposes", jSONObject2);
        JSONObject jSONObject3 = new JSONObject();
        jSONObject3.put("enabled", new JSONArray(consentToken.getEnabledVendors().keySet()));
        jSONObject3.put("disabled", new JSONArray(consentToken.getDisabledVendors().keySet()));
        jSONObject.put("vendors", jSONObject3);
        JSONObject jSONObject4 = new JSONObject();
        jSONObject4.put("enabled", new JSONArray(consentToken.getEnabledLegitimatePurposes().keySet()));
        jSONObject4.put("disabled", new JSONArray(consentToken.getDisabledLegitimatePurposes().keySet()));
        // The purposes_li and vendors_li keys hold the legitimate maps, kept separate from the
        // plain purposes and vendors objects.
        jSONObject.put("purposes_li", jSONObject4);
        JSONObject jSONObject5 = new JSONObject();
        jSONObject5.put("enabled", new JSONArray(consentToken.getEnabledLegitimateVendors().keySet()));
        jSONObject5.put("disabled", new JSONArray(consentToken.getDisabledLegitimateVendors().keySet()));
        jSONObject.put("vendors_li", jSONObject5);
        jSONObject.put("tcf_version", consentToken.getTcfVersion());
        return jSONObject;
    }
}
