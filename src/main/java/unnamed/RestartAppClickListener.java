package unnamed;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;

import java.util.Objects;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

public final class RestartAppClickListener implements DialogInterface.OnClickListener {
    public final ActivityMain activity;

    public RestartAppClickListener(final ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final Activity p0 = this.activity;
        Objects.requireNonNull(p0);
        final Intent p2 = new Intent(p0, ActivityMain.class);
        // Request code 123456 with FLAG_CANCEL_CURRENT replaces any earlier pending intent with the
        // same code.
        final PendingIntent activity = PendingIntent.getActivity(p0, 123456, p2, PendingIntent.FLAG_CANCEL_CURRENT);
        // Schedule the main activity to start again shortly, then end the process
        try {
            final AlarmManager alarmManager = (AlarmManager) p0.getSystemService("alarm");
            Objects.requireNonNull(alarmManager);
            // Alarm type 1 is RTC. It fires 100 ms later, restarting the main activity after the
            // process exits.
            alarmManager.set(1, System.currentTimeMillis() + 100L, activity);
            // The process ends only after the alarm is set. If the alarm service is missing, the
            // NullPointerException is swallowed and the app keeps running.
            System.exit(0);
        }
        catch (NullPointerException ex) {}
    }
}
