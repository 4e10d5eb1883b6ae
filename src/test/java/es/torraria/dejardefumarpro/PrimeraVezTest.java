/*
 * Covers the first-run path. The first screen needs a name and an age, and then one of two buttons
 * sends the user to the smoker or non-smoker description. That description greets the user by the
 * stored name. Each description and date explanation page loads its HTML from the Spanish assets,
 * and its continue button finishes it and opens the next step. The helpers build a new activity
 * each time and leave everything else at Robolectric's defaults.
 */
package es.torraria.dejardefumarpro;

import static es.torraria.dejardefumarpro.Comun.boton;
import static es.torraria.dejardefumarpro.Comun.prefs;
import static es.torraria.dejardefumarpro.Comun.siguiente;
import static es.torraria.dejardefumarpro.Comun.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrimeraVezTest {

	/**
	 * Fills the name and age fields directly. The button pressed afterwards decides which path is
	 * taken.
	 */
	private static Activity inicio(String nombre, String edad) {
		Activity a = Robolectric.buildActivity(InicioPrimeraVez.class).setup().get();
		((EditText) a.findViewById(R.id.etNombre)).setText(nombre);
		((EditText) a.findViewById(R.id.etEdad)).setText(edad);
		return a;
	}

	/**
	 * Checks the URL loaded into the WebView and that the asset file exists. Opening a missing
	 * file throws, which fails the test. It then presses the button labelled continuar and expects
	 * the page to close and to open destino.
	 */
	private static void pagina(Class<? extends Activity> pantalla, int web, String html, Class<?> destino) throws Exception {
		Activity a = Robolectric.buildActivity(pantalla).setup().get();
		assertEquals("file:///android_asset/html/esp/" + html, shadowOf((WebView) a.findViewById(web)).getLastLoadedUrl());
		RuntimeEnvironment.getApplication().getAssets().open("html/esp/" + html).close();
		boton(a, R.string.continuar).performClick();
		assertTrue(a.isFinishing());
		assertEquals(destino.getName(), siguiente(a));
	}

	@Test
	public void sinNombreOSinEdadAvisaYSeQueda() {
		Activity a = inicio("", "30");
		boton(a, R.string.soy_fumador).performClick();
		assertEquals(texto(R.string.porfanombre), ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.etNombre)).setText("Ana");
		((EditText) a.findViewById(R.id.etEdad)).setText("  ");
		// An age of only spaces counts as missing. The button pressed does not matter for
		// validation.
		boton(a, R.string.soy_no_fumador).performClick();
		assertEquals(texto(R.string.porfaedad), ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		// Neither rejected click finished the screen or started another activity.
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void conNombreYEdadCadaBotonAbreSuDescripcionQueSaludaPorElNombre() {
		Activity a = inicio("Ana", "30");
		boton(a, R.string.soy_fumador).performClick();
		assertTrue(a.isFinishing());
		assertEquals(DescripcionFumador.class.getName(), siguiente(a));
		// The description is a new activity, so its greeting can only come from a value saved when
		// the button was pressed.
		Activity d = Robolectric.buildActivity(DescripcionFumador.class).setup().get();
		assertEquals(texto(R.string.estimado) + " Ana", ((TextView) d.findViewById(R.id.txtNombreDesFum)).getText().toString());

		a = inicio("Luis", "40");
		boton(a, R.string.soy_no_fumador).performClick();
		assertTrue(a.isFinishing());
		assertEquals(DescripcionNoFumador.class.getName(), siguiente(a));
		d = Robolectric.buildActivity(DescripcionNoFumador.class).setup().get();
		assertEquals(texto(R.string.estimado) + " Luis", ((TextView) d.findViewById(R.id.txtNombreDesFum)).getText().toString());
		// The age typed on the first screen is saved under edadusuario once the second button has
		// been pressed.
		assertEquals("40", prefs().getString("edadusuario", ""));
	}

	@Test
	public void lasDescripcionesCarganSuPaginaYAbrenSuTest() throws Exception {
		pagina(DescripcionFumador.class, R.id.wvdescripcionfumador, "descripcion_fumador.html", TvTestFagerstrom.class);
		pagina(DescripcionNoFumador.class, R.id.wvdescripcionnofumador, "descripcion_no_fumador.html", TvTestSeguimiento.class);
	}

	@Test
	public void lasExplicacionesDeLaFechaCarganSuPaginaYAbrenElFormulario() throws Exception {
		pagina(DescripcionEscogerFechaFumador.class, R.id.wvdescripcionescogerfechafumador,
				"descripcion_escoger_fecha_fumador.html", EscogerFechaFumador.class);
		pagina(DescripcionEscogerFechaNoFumador.class, R.id.wvdescripcionescogerfechanofumador,
				"descripcion_escoger_fecha_no_fumador.html", EscogerFechaNoFumador.class);
	}
}
