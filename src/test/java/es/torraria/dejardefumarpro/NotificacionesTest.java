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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;

@RunWith(RobolectricTestRunner.class)
public class NotificacionesTest {

	private final List<ServicioNotificaciones> servicios = new ArrayList<>();

	@After
	public void pararTemporizadores() throws Exception {
		Field f = ServicioNotificaciones.class.getDeclaredField("mTimer");
		f.setAccessible(true);
		for (ServicioNotificaciones s : servicios) ((Timer) f.get(s)).cancel();
	}

	private static void perfil(long haceMs, boolean recibir) {
		Comun.perfil(haceMs);
		Comun.prefs().edit().putString("nombreusuario", "Ana").putBoolean("recibirNotificaciones", recibir).commit();
	}

	/** Starts the service and, when a flag is given, waits until its pass has cleared it and ended. */
	private void pasada(String flag) throws InterruptedException {
		Set<Thread> antes = new HashSet<>(Thread.getAllStackTraces().keySet());
		servicios.add(Robolectric.buildService(ServicioNotificaciones.class).create().get());
		if (flag == null) {
			Thread.sleep(1500);
			return;
		}
		long limite = System.currentTimeMillis() + 10000;
		while (Comun.prefs().getBoolean(flag, true) && System.currentTimeMillis() < limite) Thread.sleep(20);
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (!antes.contains(t) && t.getName().startsWith("Thread-")) t.join(10000);
	}

	private static ShadowNotificationManager avisos() {
		return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
	}

	private static void abreMainActivity(Notification n) {
		assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void pasadosDosDiasAvisaYBorraLosHitosCumplidosYElResetLosRearma() throws Exception {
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

		LvMenuNuevo menu = Robolectric.buildActivity(LvMenuNuevo.class).setup().get();
		Comun.pulsar((ListView) menu.findViewById(R.id.lvmenu), 3);
		ShadowDialog.getLatestDialog().findViewById(R.id.aceptar).performClick();
		for (String k : new String[] {"primerdia", "ultimotest", "quinientoseuros", "vida1"})
			assertTrue(k, Comun.prefs().getBoolean(k, false));
		((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		pasada("primerdia");
		assertFalse(Comun.prefs().getBoolean("primerdia", true));
		assertEquals(1, avisos().getAllNotifications().size());
		abreMainActivity(avisos().getNotification(1));
	}

	@Test
	public void sinRecibirNotificacionesNoAvisaNiBorraNada() throws Exception {
		perfil(2 * 86400000L + 6 * 3600000L, false);
		pasada(null);
		assertEquals(0, avisos().getAllNotifications().size());
		assertFalse(Comun.prefs().contains("primerdia"));
		assertFalse(Comun.prefs().contains("vida1"));
	}
}
