/*
 * Pairs a GoogleApiClient with its runtime class, read once at construction; a null client throws
 * NullPointerException there.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleApiClientHolder
{
  public final GoogleApiClient client;
  public final Class clientClass;
  
  public GoogleApiClientHolder(GoogleApiClient paramGoogleApiClient)
  {
    this.client = paramGoogleApiClient;
    this.clientClass = paramGoogleApiClient.getClass();
  }
}
