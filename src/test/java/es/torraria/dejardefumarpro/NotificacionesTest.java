/*
 * Drives the notification service against a quit date set relative to now. pasada creates a
 * service and waits until it has written the expected flag; the notices it posts are then read
 * from the shadow NotificationManager. A flag reads true while it has not been cleared, because a
 * missing key also reads true through getBoolean(k, true). Every service created is kept in
 * servicios and destroyed after the test, which stops its timer. The first test also uses the
 * menu's reset to re-arm the flags and checks a second pass.
 */
package es.torraria.dejardefumarpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class NotificacionesTest {

	/**
	 * Each pasada adds its controller here, so destruirServicios can destroy every service still
	 * alive once the test ends.
	 */
	private final List<ServiceController<ServicioNotificaciones>> servicios = new ArrayList<>();

	@After
	public void destruirServicios() {
		for (ServiceController<ServicioNotificaciones> s : servicios) s.destroy();
	}

	/**
	 * Comun.perfil sets the quit time haceMs in the past, and a negative value sets it in the
	 * future. This method adds the user name and the notifications switch on top of that.
	 */
	private static void perfil(long haceMs, boolean recibir) {
		Comun.perfil(haceMs);
		Comun.prefs().edit().putString("nombreusuario", "Ana").putBoolean("recibirNotificaciones", recibir).commit();
	}

	/**
	 * Starts the service and, when a flag is given, waits until its pass has cleared it and ended;
	 * returns the service's timer thread.
	 */
	private Thread pasada(String flag) throws InterruptedException {
		// The threads alive before the service starts are recorded. Only threads created by this
		// pass are then joined or returned.
		Set<Thread> antes = new HashSet<>(Thread.getAllStackTraces().keySet());
		servicios.add(Robolectric.buildService(ServicioNotificaciones.class).create());
		if (flag == null) {
			Thread.sleep(1500);
		} else {
			// Polls every 20 ms for up to 10 seconds until the flag reads false. If the limit is
			// reached, the wait simply ends and the assertions that follow are left to fail.
			long limite = System.currentTimeMillis() + 10000;
			while (Comun.prefs().getBoolean(flag, true) && System.currentTimeMillis() < limite) Thread.sleep(20);
		}
		Thread temporizador = null;
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			// New threads with the default name Thread-N are joined for up to 10 seconds, so their
			// writes finish before any assertion. A new java.util.Timer thread, named Timer-N, is
			// returned instead; the result is null if none appeared.
			if (!antes.contains(t) && t.getName().startsWith("Thread-")) t.join(10000);
			if (!antes.contains(t) && t.getName().startsWith("Timer-")) temporizador = t;
		}
		return temporizador;
	}

	private static String textoAviso() {
		return shadowOf(avisos().getNotification(1)).getContentText().toString();
	}

	private static ShadowNotificationManager avisos() {
		return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
	}

	private static void abreMainActivity(Notification n) {
		assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void pasadosDosDiasAvisaYBorraLosHitosCumplidosYElResetLosRearma() throws Exception {
		// 2 days and 6 hours after quitting, the hits up to dosdias and vida1 to vida5 are
		// cleared. Hits due later, such as tresdias and vida6, stay set, as do the money,
		// cigarette and countdown hits checked next.
		perfil(2 * 86400000L + 6 * 3600000L, true);
		pasada("vida1");
		Notification n = avisos().getNotification(1);
		assertEquals("Enhorabuena ANA", shadowOf(n).getContentTitle().toString());
		assertEquals(Comun.texto(R.string.vidaconseguida), shadowOf(n).getContentText().toString());
		abreMainActivity(n);
		for (String k : new String[] {"primerdia", "undia", "dosdias", "vida1", "vida2", "vida3", "vida4", "vida5"})
			assertFalse(k, Comun.prefs().getBoolean(k, true));
		for (String k : new String[] {"tresdias", "unasemana", "vida6", "uncigarro", "cieneuros", "ultimotest"})
			assertTrue(k, Comun.prefs().getBoolean(k, true));

		// Row 3 of the menu opens the reset dialog. Accepting it sets the flags back to true so
		// the next pass can fire them again.
		LvMenuNuevo menu = Robolectric.buildActivity(LvMenuNuevo.class).setup().get();
		Comun.pulsar((ListView) menu.findViewById(R.id.lvmenu), 3);
		ShadowDialog.getLatestDialog().findViewById(R.id.aceptar).performClick();
		for (String k : new String[] {"primerdia", "ultimotest", "quinientoseuros", "vida1"})
			assertTrue(k, Comun.prefs().getBoolean(k, false));
		((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		pasada("primerdia");
		assertFalse(Comun.prefs().getBoolean("primerdia", true));
		assertEquals(1, avisos().getAllNotifications().size());
		// The first day clears the countdown notices, which are not posted after it in the same pass.
		assertEquals(Comun.texto(R.string.sprimerdia), textoAviso());
		abreMainActivity(avisos().getNotification(1));
	}

	@Test
	public void cincoDiasAntesDeDejarloSoloAvisaDeLaSemanaQueFalta() throws Exception {
		// With the quit date 5 days away, only semanaantes is cleared and notified. The three-day
		// and one-day countdown flags keep reading true.
		perfil(-5 * 86400000L, true);
		pasada("semanaantes");
		assertEquals(Comun.texto(R.string.sunasemanaantes), textoAviso());
		assertTrue(Comun.prefs().getBoolean("tresdiasantes", true));
		assertTrue(Comun.prefs().getBoolean("undiaantes", true));
	}

	@Test
	public void sinRecibirNotificacionesNoAvisaNiBorraNada() throws Exception {
		perfil(2 * 86400000L + 6 * 3600000L, false);
		// No flag is expected to clear, so pasada sleeps a fixed 1.5 seconds instead of polling.
		pasada(null);
		assertEquals(0, avisos().getAllNotifications().size());
		// contains is false only if the service wrote neither key. This shows that a disabled
		// switch prevents any write, not just the posting of notices.
		assertFalse(Comun.prefs().contains("primerdia"));
		assertFalse(Comun.prefs().contains("vida1"));
	}

	@Test
	public void alDestruirseElServicioParaSuTemporizador() throws Exception {
		perfil(0, false);
		Thread temporizador = pasada(null);
		// The controller is removed from the list before it is destroyed, so destruirServicios
		// does not destroy it a second time.
		servicios.remove(0).destroy();
		temporizador.join(5000);
		assertFalse(temporizador.isAlive());
	}
}
