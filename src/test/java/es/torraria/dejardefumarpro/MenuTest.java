/*
 * Exercises the main menu and the screens it leads to. Nine rows, each with an icon and a title,
 * open an activity, a dialog, a send chooser or a view intent; destino turns each outcome into one
 * comparable string. Row 3's dialog resets the profile: cancelling must leave the stored
 * preferences unchanged, and accepting must stamp the current date and time, set every notice flag
 * true and zero meritos and vida. Further tests check the profile list built from stored values
 * and the About screen.
 */
package es.torraria.dejardefumarpro;

import static es.torraria.dejardefumarpro.Comun.prefs;
import static es.torraria.dejardefumarpro.Comun.pulsar;
import static es.torraria.dejardefumarpro.Comun.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private static final String TIENDA = "https://play.google.com/store/apps/details?id=es.torraria.dejardefumarpro";

	/**
	 * abrirMenu sets menu and lv, and pulsarFila reads both, so abrirMenu must run first in each
	 * test.
	 */
	private Activity menu;
	private ListView lv;

	private void abrirMenu() {
		menu = Robolectric.buildActivity(LvMenuNuevo.class).setup().get();
		lv = (ListView) menu.findViewById(R.id.lvmenu);
	}

	private Intent pulsarFila(int pos) {
		pulsar(lv, pos);
		return shadowOf(menu).getNextStartedActivity();
	}

	/**
	 * Builds the full set of notice keys: 26 named ones, vida1 to vida16 and meritototales1 to
	 * meritototales13, 55 in all. The reset test needs every one of them to go from false to true.
	 */
	private static List<String> avisos() {
		List<String> avisos = new ArrayList<>(Arrays.asList(("ultimotest semanaantes tresdiasantes undiaantes primerdia "
				+ "undia dosdias tresdias cuatrodias cincodias seisdias unasemana dossemanas tressemanas cincosemanas unmes "
				+ "seismeses unano uncigarro unpaquete uncarton milcigarros cieneuros quinientoseuros mileuros cincomileuros")
				.split(" ")));
		for (int i = 1; i <= 16; i++) {
			avisos.add("vida" + i);
			if (i <= 13) {
				avisos.add("meritototales" + i);
			}
		}
		return avisos;
	}

	/**
	 * The pattern is formatted with the default locale and time zone of the JVM running the test.
	 */
	private static String ahora(String formato) {
		return new SimpleDateFormat(formato).format(new Date());
	}

	/**
	 * Turns a row's outcome into one string. No intent means the row opened a dialog, so the
	 * dialog's title text is used. An explicit component gives its class name. A chooser with a
	 * wrapped intent gives the outer action, inner action, MIME type and EXTRA_TEXT. Otherwise the
	 * string is the action and the data URI. Concatenation turns a null part into the word null.
	 */
	private static String destino(Intent i) {
		if (i == null) {
			return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.titulo)).getText().toString();
		}
		if (i.getComponent() != null) {
			return i.getComponent().getClassName();
		}
		Intent d = i.getParcelableExtra(Intent.EXTRA_INTENT);
		return d == null ? i.getAction() + " " + i.getDataString()
				: i.getAction() + " " + d.getAction() + " " + d.getType() + " " + d.getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void nueveFilasConIconoQueAbrenSuDestino() {
		abrirMenu();
		assertEquals(9, lv.getAdapter().getCount());
		// Rows 4 and 6 share the chooser-and-send prefix. Row 4 expects the message/rfc822 type,
		// and row 6 expects text/plain followed by the store address as the shared text.
		String enviar = Intent.ACTION_CHOOSER + " " + Intent.ACTION_SEND + " ";
		String[] destinos = { QueEsStopTabaco.class.getName(), LvPerfil.class.getName(), ModificarPerfil.class.getName(),
				texto(R.string.advertencia), enviar + "message/rfc822 ", Intent.ACTION_VIEW + " " + TIENDA,
				enviar + "text/plain " + TIENDA, Ayudanos.class.getName(), AcercaDe.class.getName() };
		int[] titulos = { R.string.menu1, R.string.menu2, R.string.menu3, R.string.menu4, R.string.menu5,
				R.string.menu6, R.string.menu7, R.string.menu8, R.string.menu9 };
		for (int pos = 0; pos < 9; pos++) {
			assertEquals(destinos[pos], destino(pulsarFila(pos)));
			// The row is read after its click. The child index is the adapter position minus the
			// first visible position.
			View fila = lv.getChildAt(pos - lv.getFirstVisiblePosition());
			assertNotNull(((ImageView) fila.findViewById(R.id.imagen_item)).getDrawable());
			assertEquals(texto(titulos[pos]), ((TextView) fila.findViewById(R.id.titulo_item)).getText().toString());
		}
	}

	@Test
	public void reiniciarAceptarPoneAhoraYTodosLosAvisosYCancelarNoCambiaNada() {
		SharedPreferences.Editor e = prefs().edit();
		for (String aviso : avisos()) {
			e.putBoolean(aviso, false);
		}
		e.putString("meritos", "7").putString("vida", "5").putString("fecha", "01/02/2020").putString("hora", "09:05").commit();
		// The snapshot is copied into a new HashMap so that later writes cannot change it. Map
		// equality then proves that cancelling wrote nothing, not even the fecha and hora values.
		Map<String, ?> antes = new HashMap<>(prefs().getAll());
		abrirMenu();
		pulsarFila(3);
		ShadowDialog.getLatestDialog().findViewById(R.id.cancelar).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(texto(R.string.cancelar), ShadowToast.getTextOfLatestToast());
		assertEquals(antes, prefs().getAll());

		pulsarFila(3);
		// The date and time are taken both before and after the click. The stored value may then
		// match either one, so a minute or day changing during the click does not fail the test.
		String fechaAntes = ahora("dd/MM/yyyy"), horaAntes = ahora("HH:mm");
		ShadowDialog.getLatestDialog().findViewById(R.id.aceptar).performClick();
		String fecha = prefs().getString("fecha", ""), hora = prefs().getString("hora", "");
		assertTrue(fecha, fecha.equals(fechaAntes) || fecha.equals(ahora("dd/MM/yyyy")));
		assertTrue(hora, hora.equals(horaAntes) || hora.equals(ahora("HH:mm")));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		for (String aviso : avisos()) {
			assertTrue(aviso, prefs().getBoolean(aviso, false));
		}
		assertEquals("0", prefs().getString("meritos", ""));
		assertEquals("0", prefs().getString("vida", ""));
	}

	/**
	 * Builds a new LvPerfil on each call, so the rows reflect the preferences as they are at that
	 * moment. Each adapter item is cast to ItemPerfil and its getTexto value is collected.
	 */
	private static List<String> filasPerfil() {
		ListView perfil = (ListView) Robolectric.buildActivity(LvPerfil.class).setup().get().findViewById(R.id.lvperfil);
		List<String> textos = new ArrayList<>();
		for (int i = 0; i < perfil.getAdapter().getCount(); i++) {
			textos.add(((ItemPerfil) perfil.getAdapter().getItem(i)).getTexto());
		}
		return textos;
	}

	@Test
	public void perfilMuestraLosValoresGuardadosYElPrecioConSuDivisa() {
		prefs().edit().putString("nombreusuario", "Ana").putString("edadusuario", "30").putString("fecha", "01/02/2020")
				.putString("hora", "09:05").putString("numcigarros", "20").putString("numcigaspaquete", "25")
				.putString("preciotabaco", "4.5").putString("divisa", "$").commit();
		// The stored hora 09:05 is shown with seconds as 09:05:00. The price is shown with its
		// currency after a space.
		assertEquals(Arrays.asList("Ana", "30", "01/02/2020", "09:05:00", "20", "25", "4.5 $"), filasPerfil());
		prefs().edit().remove("numcigaspaquete").remove("divisa").commit();
		// With numcigaspaquete removed, that row shows 20. With divisa removed, the price is shown
		// in €.
		assertEquals(Arrays.asList("Ana", "30", "01/02/2020", "09:05:00", "20", "20", "4.5 €"), filasPerfil());
	}

	@Test
	public void acercaDeMuestraElNombreDeLaApp() {
		String nombre = texto(R.string.app_name);
		ArrayList<View> vistas = new ArrayList<>();
		Robolectric.buildActivity(AcercaDe.class).setup().get().findViewById(android.R.id.content)
				.findViewsWithText(vistas, nombre, View.FIND_VIEWS_WITH_TEXT);
		// FIND_VIEWS_WITH_TEXT matches any view whose text contains the name, ignoring case. The
		// stream therefore keeps only an exact match.
		assertTrue(vistas.stream().anyMatch(v -> ((TextView) v).getText().toString().equals(nombre)));
	}
}
