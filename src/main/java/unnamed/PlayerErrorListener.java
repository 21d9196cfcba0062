/*
 * Handles player error events through one shared INSTANCE: it casts the event to ErrorEvent and
 * reads the service tag and the error's message, with no other effect.
 */
package unnamed;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.player.ErrorEvent;

import lu.elletec.newmedia.rtl.services.ServiceRadioLive;

public final class PlayerErrorListener implements EventListener {
  public static final PlayerErrorListener INSTANCE = new PlayerErrorListener();

  @Override
  public final void handleEvent(Event event) {
    // The cast throws ClassCastException if this listener receives an event that is not an
    // ErrorEvent.
    ErrorEvent errorEvent = (ErrorEvent) event;
    String tag = ServiceRadioLive.className;
    // The error message is read but not used
    errorEvent.getErrorObject().getMessage();
  }
}
