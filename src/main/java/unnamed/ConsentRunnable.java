package unnamed;

import com.google.gson.Gson;

import io.didomi.sdk.Log;
import io.didomi.sdk.Vendor;
import io.didomi.sdk.models.DeviceStorageDisclosures;

/**
 * Loads a vendor's device storage disclosures from the URL its vendor list gives (once), then
 * tells the vendors' view model that loading is complete, with them or without them when there
 * is no URL or it can't be read.
 */
public final class ConsentRunnable implements Runnable {
    private static final int TIMEOUT_MS = 10000;
    public final ConsentViewModel model;
    public final Vendor vendor;

    public ConsentRunnable(ConsentViewModel model, Vendor vendor) {
        this.model = model;
        this.vendor = vendor;
    }

    @Override
    public void run() {
        String url = vendor.getDeviceStorageDisclosureUrl();
        if (url != null && vendor.getDeviceStorageDisclosures() == null) {
            try {
                String json = ComponentHolder.getComponent().httpRequestHelperProvider.get().get(url, TIMEOUT_MS);
                vendor.setDeviceStorageDisclosures(new Gson().fromJson(json, DeviceStorageDisclosures.class));
            } catch (Exception e) {
                Log.e("Unable to load the device storage disclosures of " + vendor.getId() + " from " + url, e);
            }
        }
        vendor.setDeviceStorageDisclosureComplete(true);
        model.deviceStorageComplete.postValue(Boolean.TRUE);
    }
}
