/*
 * Sends the boot-completed broadcast and runs the main looper so the receiver handles it, then
 * checks the service Intent that was started. That Intent carries an action string rather than a
 * class, and the package manager must resolve the action to ServicioNotificaciones.
 */
package es.torraria.dejardefumarpro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BootTest {

	@Test
	public void alArrancarElTelefonoArrancaElServicioDeNotificaciones() {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Without idling, the broadcast is still queued and no service has been started yet.
		ShadowLooper.idleMainLooper();
		Intent servicio = shadowOf(app).getNextStartedService();
		assertEquals("es.torraria.dejardefumarpro.MyService", servicio.getAction());
		assertEquals(ServicioNotificaciones.class.getName(), app.getPackageManager().resolveService(servicio, 0).serviceInfo.name);
	}
}
