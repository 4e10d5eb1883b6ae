package es.torraria.dejardefumarpro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reacts to the registered broadcast by starting the service through its action string. The
 * incoming intent's contents are never read.
 */
public class ReceiverBoot extends BroadcastReceiver {
	// arranque automatico
	@Override
	public void onReceive(Context context, Intent intent) {

		Intent startServiceIntent = new Intent();
		startServiceIntent
				.setAction("es.torraria.dejardefumarpro.MyService");
		// The package keeps the intent explicit enough to be accepted; the manifest resolves the
		// action to ServicioNotificaciones.
		startServiceIntent.setPackage(context.getPackageName());
		context.startService(startServiceIntent);

	}

}
