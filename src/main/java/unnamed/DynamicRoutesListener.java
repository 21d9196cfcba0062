/*
 * Listens for route changes on a dynamic group route controller and passes each change straight to
 * the provider service adapter held by the service implementation it was built with, keeping no
 * state of its own.
 */
package unnamed;

import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderService;

import java.util.Collection;

public final class DynamicRoutesListener implements
    MediaRouteProvider.DynamicGroupRouteController.OnDynamicRoutesChangedListener {
  public final MediaRouteProviderService.MediaRouteProviderServiceImplApi30
      serviceImpl;

  public DynamicRoutesListener(
      MediaRouteProviderService.MediaRouteProviderServiceImplApi30 serviceImpl) {
    this.serviceImpl = serviceImpl;
  }

  @Override
  public final void onRoutesChanged(
      MediaRouteProvider.DynamicGroupRouteController controller,
      MediaRouteDescriptor dynamicRoute,
      Collection routes) {
    // Forwards the controller, the dynamic group route descriptor and the raw collection of member
    // routes unchanged, in the order received.
    serviceImpl.mMR2ProviderServiceAdapter.setDynamicRouteDescriptor(
        controller, dynamicRoute, routes);
  }
}
