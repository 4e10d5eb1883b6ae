/*
 * Builds and posts one status-bar notification with the given icon, title and text, which opens
 * the given activity class when tapped. The text also serves as the ticker, and the notification
 * clears itself once tapped.
 */
package es.torraria.dejardefumarpro;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class Notificaciones {
	
	public void playNotification(Context context, Class<?> jClass, String textNotification,String titleNotification,int drawable) {

		// The id is fixed, so each call replaces the notification posted by the call before it.
		int SIMPLE_NOTIFICATION_ID = 1;
		NotificationManager mNotificationManager;

		mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		final Notification notifyDetails = new Notification(drawable, "STOP Cigarettes",System.currentTimeMillis());
		long[] vibrate = new long[] { 100, 100, 200, 300 };
		notifyDetails.vibrate = vibrate;
		notifyDetails.defaults = Notification.DEFAULT_ALL;
		notifyDetails.flags |= Notification.FLAG_AUTO_CANCEL;
		// Obtenemos  una referencia a los componentes de la notificación
		final CharSequence contentTitle = titleNotification;
		CharSequence contentText = textNotification;
		// Definimos el intent que abre la clase recibida
		Intent notifyIntent = new Intent(context, jClass);
		// NEW_TASK lets the activity start from a context that is not itself an activity.
		notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// CANCEL_CURRENT drops any earlier pending intent with request code 0, so the newly passed
		// class is the one opened.
		PendingIntent intent = PendingIntent.getActivity(context, 0,notifyIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		// Asociamos Intent con la notificación.
		notifyDetails.tickerText=textNotification;
		notifyDetails.setLatestEventInfo(context, contentTitle, contentText, intent);

		// Mostramos la notificación; los errores se ignoran
		try {
			mNotificationManager.notify(SIMPLE_NOTIFICATION_ID, notifyDetails);
		} catch (Exception ex) {
		}

	}

}
