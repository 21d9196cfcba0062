package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.didomi.sdk.Purpose;
import io.didomi.sdk.Vendor;
import io.didomi.sdk.purpose.common.model.PurposeCategory;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Shared static helpers; each caller's member is added here.
 */
public final class ClassUtils {
    private ClassUtils() {
    }

    /** A map presized so that expectedSize entries fit without rehashing. */
    public static <K, V> LinkedHashMap<K, V> newLinkedHashMapWithExpectedSize(int expectedSize) {
        int capacity = expectedSize < 3 ? expectedSize + 1
                : expectedSize < (1 << 30) ? (int) (expectedSize / 0.75f + 1.0f) : Integer.MAX_VALUE;
        return new LinkedHashMap<>(capacity);
    }

    /** The class itself, or its wrapper class for a primitive type (int to Integer). */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> boxedClass(Class<T> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        Object array = java.lang.reflect.Array.newInstance(type, 1);
        return (Class<T>) java.lang.reflect.Array.get(array, 0).getClass();
    }

    /**
     * Opens url in the app that shows it (a browser), from the activity in front when fromActivity
     * and there is one, else as a new task; false when nothing can open it.
     */
    public static boolean openUrl(String url, boolean fromActivity) {
        Activity activity = fromActivity ? AppState.getCurrentActivity() : null;
        Context context = activity != null ? activity : AppState.appContext;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** The object's identity hash in hex, as toString names an instance. */
    public static String hexAddress(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    /** Hands an exception that no coroutine handled to this thread's uncaught-exception handler. */
    public static void handleCoroutineException(CoroutineContext context, Throwable exception) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }

    /** A UI provider's notice has opened: its notice state turns true (its screen closes when that turns false). */
    public static void onNoticeOpened(UiProvider uiProvider, androidx.fragment.app.FragmentActivity activity, AppConfiguration appConfiguration) {
        uiProvider.getNoticeState().setValue(Boolean.TRUE);
    }

    /** Runs block with each value of flow while the fragment lives (collectWithLifecycle); cancel the job to stop. */
    public static kotlinx.coroutines.Job observeFlow(androidx.fragment.app.Fragment fragment, kotlinx.coroutines.flow.Flow<Boolean> flow, Function1 block) {
        return MutableFlowStateKt.collectWithLifecycle(fragment, flow, value -> {
            block.invoke(value);
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Cancels the job; bit 1 of mask: without a cause. */
    public static void cancelDefault(kotlinx.coroutines.Job job, java.util.concurrent.CancellationException cause, int mask, Object marker) {
        job.cancel((mask & 1) != 0 ? null : cause);
    }

    /** Starts block in scope (kotlinx launch); bits 1 and 2 of mask: the default context and start. */
    public static kotlinx.coroutines.Job launchDefault(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context, kotlinx.coroutines.CoroutineStart start,
            kotlin.jvm.functions.Function2<? super kotlinx.coroutines.CoroutineScope, ? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ?> block, int mask, Object marker) {
        return kotlinx.coroutines.BuildersKt.launch(scope, (mask & 1) != 0 ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : context,
                (mask & 2) != 0 ? kotlinx.coroutines.CoroutineStart.DEFAULT : start, block);
    }

    /** The text that an HTML fragment shows. */
    public static CharSequence htmlToText(String html) {
        return androidx.core.text.HtmlCompat.fromHtml(html, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /** The charset named by the Content-Type header, or defaultCharset when it names none. */
    public static String parseCharset(java.util.List<HttpHeader> headers, String defaultCharset) {
        for (HttpHeader header : headers) {
            if ("Content-Type".equalsIgnoreCase(header.name)) {
                for (String param : header.value.split(";")) {
                    String[] pair = param.trim().split("=", 2);
                    if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                        return pair[1].trim();
                    }
                }
            }
        }
        return defaultCharset;
    }

    /** A cache entry holding the response's body and headers (a later header of a name wins). */
    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.allResponseHeaders = response.headers;
        entry.responseHeaders = new java.util.TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (HttpHeader header : response.headers) {
            entry.responseHeaders.put(header.name, header.value);
        }
        return entry;
    }
    /** A value computed by the initializer on first use, once, also across threads. */
    public static Lazy lazy(Function0 initializer) {
        return LazyKt.lazy(initializer::invoke);
    }

    /** A module the SDK's component needs must have been given. */
    public static void register(Object module, Class<?> type) {
        if (module == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }

    /** The text of an asset, read as UTF-8. */
    public static String readAssetFile(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("Unable to read the asset " + path, e);
        }
    }

    /**
     * The SDK's purpose ids for IAB purpose numbers; a number the SDK's configuration does not
     * know stays as it is. Null gives an empty list.
     */
    public static List<String> resolvePurposeIds(SdkConfiguration configuration, List<String> iabIds) {
        Map<String, String> ids = new HashMap<>();
        for (Purpose purpose : configuration.getPurposes()) {
            ids.put(purpose.getIabId(), purpose.getId());
        }
        List<String> resolved = new ArrayList<>();
        if (iabIds != null) {
            for (String iabId : iabIds) {
                resolved.add(ids.containsKey(iabId) ? ids.get(iabId) : iabId);
            }
        }
        return resolved;
    }

    /** The language code of a locale as the configuration's texts are keyed: "fr", "pt-BR". */
    public static String toLanguageTag(Locale locale) {
        String country = locale.getCountry();
        return country.isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + country;
    }

    public static String transformCase(String text, CaseTransform transform, Locale locale) {
        switch (transform) {
            case UPPER_CASE:
                return text.toUpperCase(locale);
            case LOWER_CASE:
                return text.toLowerCase(locale);
            default:
                return text;
        }
    }

    /** The SDK's vendor model of a vendor as read from JSON. */
    public static Vendor toVendor(InternalVendor vendor) {
        Vendor converted = new Vendor(vendor.getVendorId(), vendor.getNamespace(), vendor.getPurposeIds(), vendor.getLegIntPurposeIds(), vendor.getFlexiblePurposeIds(), vendor.getName(),
                vendor.getPolicyUrl(), vendor.getSpecialPurposeIds(), vendor.getFeatureIds(), vendor.getCookieMaxAgeSeconds(), vendor.getUsesNonCookieAccess(), vendor.getDeviceStorageDisclosureUrl());
        converted.setIabId(vendor.getIabId());
        return converted;
    }

    /** The number of items of a collection; for any other iterable, the default. */
    public static int collectionSize(Iterable<?> items, int defaultSize) {
        return items instanceof Collection ? ((Collection<?>) items).size() : defaultSize;
    }

    /** Whether the map has the key. */
    public static boolean containsKey(Map<?, ?> map, Object key) {
        return map.containsKey(key);
    }

    /** Puts each pair's second under its first. */
    public static <K, V> void putAll(Map<? super K, ? super V> map, Collection<? extends Pair<? extends K, ? extends V>> pairs) {
        for (Pair<? extends K, ? extends V> pair : pairs) {
            map.put(pair.first, pair.second);
        }
    }

    /** A new list of the items, in their order. */
    public static <T> List<T> toList(Iterable<? extends T> items) {
        List<T> list = new ArrayList<>();
        for (T item : items) {
            list.add(item);
        }
        return list;
    }

    /** The kind of a purpose category entry, as its configuration names it in any case; Unknown for any other. */
    public static PurposeCategory.Type getType(PurposeCategory category) {
        for (PurposeCategory.Type type : PurposeCategory.Type.values()) {
            if (type.name().equalsIgnoreCase(category.getType())) {
                return type;
            }
        }
        return PurposeCategory.Type.Unknown;
    }

    /** Gives the view the description a screen reader reads, and the label of what a press on it does. */
    public static void setAccessibilityInfo(android.view.View view, AccessibilityInfo info) {
        view.setContentDescription(info.description);
        androidx.core.view.ViewCompat.setAccessibilityDelegate(view, new androidx.core.view.AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(android.view.View host, androidx.core.view.accessibility.AccessibilityNodeInfoCompat node) {
                super.onInitializeAccessibilityNodeInfo(host, node);
                node.addAction(new androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                        androidx.core.view.accessibility.AccessibilityNodeInfoCompat.ACTION_CLICK, info.actionLabel));
            }
        });
    }
}
