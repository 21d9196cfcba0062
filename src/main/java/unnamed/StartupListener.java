/*
 * Handles STARTUP-type state changes. It stores each new state in AppState and marks it received
 * before asking AppState to re-check startup, so the check sees both values.
 */
package unnamed;

public final class StartupListener implements StartupManager.Listener {
        @Override
        public void onStateChanged(StartupManager.State state) {
            AppState.startupState = state;
            AppState.startupReceived = true;
            AppState.checkStartup();
        }

        @Override
        public StartupManager.Type getType() {
            return StartupManager.Type.STARTUP;
        }
    }
