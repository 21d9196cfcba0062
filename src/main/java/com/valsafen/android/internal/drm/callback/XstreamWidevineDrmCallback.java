/*
 * Gets a Widevine license in two HTTP steps. First a JSON LicenseRequest naming the stream and
 * license type is posted to the ticket URL. The reply gives a ticket and possibly a license server
 * URL. Then the ticket and the Base64 CDM request are posted to the license server, and the Base64
 * "license" in its reply becomes the returned bytes. Gson maps the four inner classes to and from
 * JSON by field name. Both requests send the same headers.
 */
package com.valsafen.android.internal.drm.callback;

import android.net.Uri;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.valsafen.android.api.source.drm.LicenseType;
import com.valsafen.android.api.source.drm.preintegration.DRMPreIntegrationConfiguration;
import com.valsafen.android.api.source.drm.preintegration.XstreamConfiguration;
import com.valsafen.exoplayer2.drm.ExoMediaDrm;

import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

import unnamed.ClassUtils;

public class XstreamWidevineDrmCallback extends HttpDrmCallback {
   private static final String TAG = "XstrWvDrmCallback";
   private final String sessionId;
   private final String streamId;
   private final String ticketAcquisitionUrl;
   private final LicenseType licenseType;
   private final String licenseAcquisitionURL;
   /**
    * The only mutable field. Each executeKeyRequest rewrites it before the second request is sent.
    */
   private String licenseServerUrl;

   public XstreamWidevineDrmCallback(String sessionId, String ticketAcquisitionUrl, String streamId, LicenseType licenseType, String licenseUrl) {
      this.sessionId = sessionId;
      this.streamId = streamId;
      this.ticketAcquisitionUrl = ticketAcquisitionUrl;
      this.licenseType = licenseType;
      this.licenseAcquisitionURL = licenseUrl;
      // streamId is checked first, then the ticket URL. sessionId, licenseType and licenseUrl may
      // all be null.
      if (streamId != null && !streamId.isEmpty()) {
         if (ticketAcquisitionUrl == null || ticketAcquisitionUrl.isEmpty()) {
            throw new IllegalArgumentException("No valid ticketAcquisitionUrl specified!");
         }
      } else {
         throw new IllegalArgumentException("No valid streamId specified!");
      }
   }

   @NonNull
   public static XstreamWidevineDrmCallback createXstreamWidevineDrmCallback(DRMPreIntegrationConfiguration drmConfig) {
      // Without a Widevine block, licenseType and licenseUrl stay null. The license is then
      // requested as non-persistent and the server URL comes from the ticket reply.
      XstreamConfiguration developerDrn = (XstreamConfiguration)drmConfig;
      LicenseType licenseType = null;
      String licenseUrl = null;
      if (developerDrn.getWidevine() != null) {
         licenseType = developerDrn.getWidevine().getLicenseType();
         licenseUrl = developerDrn.getWidevine().getLicenseAcquisitionURL();
      }

      return new XstreamWidevineDrmCallback(developerDrn.getSessionId(), developerDrn.getTicketAcquisitionUrl(), developerDrn.getStreamId(), licenseType, licenseUrl);
   }

   @Override
   public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws IOException {
      Gson gson = new Gson();
      // Flag 2 is Base64.NO_WRAP, so the CDM request becomes a single-line string for the JSON
      // payload.
      String data = Base64.encodeToString(request.getData(), 2);
      HashMap<String, String> requestProperties = new HashMap<>();
      requestProperties.put("Content-Type", "application/json");
      requestProperties.put("Cache-Control", "no-cache");
      // The XSSESSION header is added only when a session id exists, and the same map goes on both
      // the ticket and the license request.
      if (this.sessionId != null) {
         requestProperties.put("XSSESSION", this.sessionId);
      }

      // Only PERSISTENT gives "persistent". For example, null or any other value gives
      // "non-persistent".
      String sdkLicenseType = this.licenseType != null && this.licenseType == LicenseType.PERSISTENT ? "persistent" : "non-persistent";
      LicenseRequest licenseRequest = new LicenseRequest("widevine_modular", sdkLicenseType, this.streamId);
      // Gson writes the fields under their own names: drmType, licenseType and streamId.
      byte[] body = gson.toJson(licenseRequest).getBytes();
      Uri ticketUrl = Uri.parse(this.ticketAcquisitionUrl).buildUpon().build();
      byte[] ticketResponseBody = this.sendRequest(ticketUrl.toString(), body, requestProperties);
      // Gson fills licenseServerUrl and ticket by name from the ticket reply. Keys absent from the
      // reply leave the field null.
      TicketResponse ticketResponse = (TicketResponse)ClassUtils.boxedClass(TicketResponse.class).cast(gson.fromJson(new String(ticketResponseBody), TicketResponse.class));
      // A configured license URL takes precedence over the one returned with the ticket.
      if (this.licenseAcquisitionURL != null && !this.licenseAcquisitionURL.isEmpty()) {
         this.licenseServerUrl = this.licenseAcquisitionURL;
      } else {
         this.licenseServerUrl = ticketResponse.getLicenseServerUrl(ticketResponse);
      }

      // The second body pairs the ticket from step one with the Base64 CDM request as ticket and
      // payload.
      TicketRequest licenseRequestBody = new TicketRequest(ticketResponse.getTicket(ticketResponse), data);
      String requestAsString = gson.toJson(licenseRequestBody);
      byte[] licenseResponeBody = this.sendRequest(this.licenseServerUrl, requestAsString.getBytes(), requestProperties);
      LicenseResponse licenseResponse = (LicenseResponse)ClassUtils.boxedClass(LicenseResponse.class).cast(gson.fromJson(new String(licenseResponeBody), LicenseResponse.class));
      // The license string is decoded with the same NO_WRAP flag used for encoding.
      return Base64.decode(licenseResponse.getLicense(licenseResponse), 2);
   }

   /**
    * Gson target for the license server's reply. The static getter takes the instance as an
    * argument.
    */
   public class LicenseResponse {
      private String license;
      private String status;

      public static String getLicense(LicenseResponse response) {
         return response.license;
      }
   }

   /**
    * Gson target for the ticket reply. Its licenseServerUrl is used only when no license URL is
    * configured.
    */
   public class TicketResponse {
      private String licenseServerUrl;
      private String ticket;

      public static String getTicket(TicketResponse response) {
         return response.ticket;
      }

      public static String getLicenseServerUrl(TicketResponse response) {
         return response.licenseServerUrl;
      }
   }

   /**
    * Body of the license server request, serialized by Gson as ticket and payload.
    */
   public class TicketRequest {
      private final String ticket;
      private final String payload;

      public TicketRequest(String ticket, String payload) {
         this.ticket = ticket;
         this.payload = payload;
      }
   }

   /**
    * Body of the ticket request, serialized by Gson from its three fields.
    */
   public class LicenseRequest {
      private final String drmType;
      private final String licenseType;
      private final String streamId;

      public LicenseRequest(String drmType, String licenseType, String streamId) {
         this.drmType = drmType;
         this.licenseType = licenseType;
         this.streamId = streamId;
      }
   }
}
