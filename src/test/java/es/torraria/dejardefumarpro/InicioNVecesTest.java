/*
 * Checks the home screen shown to returning users. Building it must start the notification
 * service, and each of its six buttons, found by its label, must open its own screen. One screen
 * instance is reused for all six clicks.
 */
package es.torraria.dejardefumarpro;

import static es.torraria.dejardefumarpro.Comun.boton;
import static es.torraria.dejardefumarpro.Comun.siguiente;
import static es.torraria.dejardefumarpro.Comun.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InicioNVecesTest {

	@Test
	public void arrancaElServicioYCadaBotonAbreSuPantalla() {
		// setup() takes the activity through create, start and resume. The service must therefore
		// be started somewhere in those steps; getNextStartedService reads the first service the
		// application started.
		Activity inicio = Robolectric.buildActivity(InicioNVeces.class).setup().get();
		assertEquals(ServicioNotificaciones.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		// textos and destinos are parallel arrays: index i pairs a button label with the screen
		// that button must open. A new button needs an entry in both arrays at the same index.
		int[] textos = { R.string.estadisticas, R.string.meritos, R.string.vida, R.string.lecturas,
				R.string.test_seguimiento, R.string.menu };
		Class<?>[] destinos = { LvEstadisticas.class, Meritos.class, Vida.class, LecturasRecomendadasLV.class,
				TestSeguimientoMenu.class, LvMenuNuevo.class };
		for (int i = 0; i < textos.length; i++) {
			Button b = boton(inicio, textos[i]);
			assertNotNull(texto(textos[i]), b);
			b.performClick();
			assertEquals(destinos[i].getName(), siguiente(inicio));
		}
	}
}
