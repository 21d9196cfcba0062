/*
 * Fetches a Widevine license from a single backend URL. The constructor checks the connection
 * settings once and keeps them in final fields. executeKeyRequest Base64-encodes the CDM request
 * bytes into a JSON object. That object also carries either the auth token or a registration block
 * built by buildRequestBody and buildDeviceInfo. The JSON is Base64-encoded as a whole, posted
 * through the inherited sendRequest, and the "license" field of the JSON reply is decoded back to
 * raw bytes.
 */
package com.valsafen.android.internal.drm.callback;

import android.net.Uri;
import android.os.Build;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.valsafen.android.api.source.drm.preintegration.DRMPreIntegrationConfiguration;
import com.valsafen.android.api.source.drm.preintegration.TitaniumDRMConfiguration;
import com.valsafen.exoplayer2.drm.ExoMediaDrm;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringUtils;

public class TitaniumWidevineDrmCallback extends HttpDrmCallback {
   private static final String TAG = "DrmCallback";
   private final String titaniumUrl;
   private final String accountName;
   private final String customerName;
   private final String friendlyName;
   private final String portalId;
   private final String authToken;

   public TitaniumWidevineDrmCallback(String titaniumUrl, String accountName, String customerName, String friendlyName, String portalId, String authToken) {
      this.titaniumUrl = titaniumUrl;
      this.accountName = accountName;
      this.customerName = customerName;
      this.friendlyName = friendlyName;
      this.portalId = portalId;
      this.authToken = authToken;
      // Checks run in this order: URL, account, customer, portal id, and the first failure throws.
      // friendlyName and authToken may be null or empty. The fields are set before the checks, but
      // a throw means no instance is returned.
      if (titaniumUrl != null && !titaniumUrl.isEmpty()) {
         if (accountName != null && !accountName.isEmpty()) {
            if (customerName != null && !customerName.isEmpty()) {
               if (portalId == null || portalId.isEmpty()) {
                  throw new IllegalArgumentException("No valid portalId specified!");
               }
            } else {
               throw new IllegalArgumentException("No valid customerName specified!");
            }
         } else {
            throw new IllegalArgumentException("No valid accountName specified!");
         }
      } else {
         throw new IllegalArgumentException("No valid Tatinium backend URL specified!");
      }
   }

   private JSONObject buildDeviceInfo() {
      JSONObject deviceInfo = new JSONObject();
      // The first entry of SUPPORTED_ABIS is the device's preferred ABI, such as "arm64-v8a", and
      // it is sent as OSType.
      String osType = Build.SUPPORTED_ABIS[0];

      try {
         deviceInfo.put("FormatVersion", "1");
         deviceInfo.put("DeviceType", "ANDROID");
         deviceInfo.put("OSType", osType);
         deviceInfo.put("OSVersion", "");
         deviceInfo.put("DRMProvider", "Google");
         deviceInfo.put("DRMVersion", "v5.0.0-android");
         deviceInfo.put("DRMType", "Widevine");
         deviceInfo.put("DeviceVendor", Build.MANUFACTURER);
         deviceInfo.put("DeviceModel", Build.MODEL);
         return deviceInfo;
      } catch (JSONException e) {
         // The checked JSONException is wrapped in an unchecked exception, so callers see no
         // checked exception from this method.
         throw new RuntimeException(StringUtils.newBuilder("Unable to encode request data: ").append(e.getMessage()).toString(), e);
      }
   }

   /**
    * Registration block sent when no auth token is set. Android's JSONObject.put drops the key
    * when the value is null, so a null friendlyName leaves FriendlyName out.
    */
   private JSONObject buildRequestBody() {
      JSONObject request = new JSONObject();

      try {
         request.put("CustomerName", this.customerName);
         request.put("AccountName", this.accountName);
         request.put("PortalId", this.portalId);
         request.put("FriendlyName", this.friendlyName);
         request.put("DeviceInfo", this.buildDeviceInfo());
         return request;
      } catch (JSONException e) {
         throw new RuntimeException(StringUtils.newBuilder("Unable to encode request data: ").append(e.getMessage()).toString(), e);
      }
   }

   @NonNull
   public static TitaniumWidevineDrmCallback createTitaniumWidevineDrmCallback(DRMPreIntegrationConfiguration drmConfig) {
      // The cast throws ClassCastException for any other configuration type, and the license URL
      // is read from the Widevine sub-configuration.
      TitaniumDRMConfiguration titaniumDRMConfig = (TitaniumDRMConfiguration)drmConfig;
      return new TitaniumWidevineDrmCallback(titaniumDRMConfig.getWidevine().getLicenseAcquisitionURL(), titaniumDRMConfig.getAccountName(), titaniumDRMConfig.getCustomerName(), titaniumDRMConfig.getFriendlyName(), titaniumDRMConfig.getPortalId(), titaniumDRMConfig.getAuthToken());
   }

   @Override
   public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws IOException {
      // The URL is parsed and rebuilt with nothing added, so the request goes to titaniumUrl
      // exactly as configured.
      Uri.Builder uriBuilder = Uri.parse(this.titaniumUrl).buildUpon();
      HashMap<String, String> requestProperties = new HashMap<>();
      requestProperties.put("Content-Type", "text/plain;charset=UTF-8");
      byte[] postData;
      byte[] drmRequest;
      JSONObject createLicenseRequest;
      // With an auth token the request carries the token; otherwise it carries the device registration.
      if (this.authToken != null) {
         // Flag 2 is Base64.NO_WRAP, so the payload has no line breaks. Only null selects the
         // registration branch, so an empty token still takes this one.
         drmRequest = request.getData();
         createLicenseRequest = new JSONObject();

         try {
            createLicenseRequest.put("Payload", new String(Base64.encode(drmRequest, 2)));
            createLicenseRequest.put("AuthToken", this.authToken);
            String payload = createLicenseRequest.toString();
            // The whole JSON text is Base64-encoded a second time, so the body is plain Base64
            // text, which matches the text/plain content type.
            postData = Base64.encode(payload.getBytes(), 2);
         } catch (JSONException e) {
            throw new RuntimeException(StringUtils.newBuilder("Unable to encode request data: ").append(e.getMessage()).toString(), e);
         }
      } else {
         drmRequest = request.getData();
         createLicenseRequest = new JSONObject();

         try {
            createLicenseRequest.put("Payload", new String(Base64.encode(drmRequest, 2)));
            createLicenseRequest.put("LatensRegistration", this.buildRequestBody());
            String payload = createLicenseRequest.toString();
            postData = Base64.encode(payload.getBytes(), 2);
         } catch (JSONException e) {
            throw new RuntimeException(StringUtils.newBuilder("Unable to encode request data: ").append(e.getMessage()).toString(), e);
         }
      }

      Uri url = uriBuilder.build();

      try {
         // The reply must be a JSON object whose "license" string holds the Base64 license,
         // decoded here with the same NO_WRAP flag.
         byte[] postDataResult = this.sendRequest(url.toString(), postData, requestProperties);
         JSONObject drmDataObject = new JSONObject(new String(postDataResult));
         byte[] decodedLicenseData = Base64.decode(drmDataObject.getString("license"), 2);
         return decodedLicenseData;
      } catch (FileNotFoundException e) {
         throw new IOException(StringUtils.newBuilder("License not found: ").append(e.getMessage()).toString());
      } catch (IOException e) {
         throw new IOException("Error during license acquisition", e);
      } catch (JSONException e) {
         throw new IOException("Error during license acquisition", e);
      }
   }
}
