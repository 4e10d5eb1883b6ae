/*
 * Runs each questionnaire screen with Comun.responder aiming at a point total, then checks the
 * result dialog's text against the band strings and where its accept button leads. A name is
 * stored before each test because every result text begins with it. Fagerstrom leads to Richmond,
 * and Richmond and the follow-up test lead to the two fecha description screens. The follow-up
 * reached from its menu returns home and compares the score with the stored previous result.
 */
package es.torraria.dejardefumarpro;

import static es.torraria.dejardefumarpro.Comun.contenido;
import static es.torraria.dejardefumarpro.Comun.prefs;
import static es.torraria.dejardefumarpro.Comun.responder;
import static es.torraria.dejardefumarpro.Comun.siguiente;
import static es.torraria.dejardefumarpro.Comun.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CuestionariosTest {

	/**
	 * Screen under test, kept so aceptar can check that it finishes and read what it started.
	 */
	private Activity test;

	@Before
	public void nombre() {
		prefs().edit().putString("nombreusuario", "Ana").commit();
	}

	private Dialog responder(Class<? extends Activity> pantalla, int puntos) {
		// Clears the last dialog so responder waits for this screen's result, not an earlier one.
		ShadowDialog.reset();
		test = Robolectric.buildActivity(pantalla).setup().get();
		// Every questionnaire screen shows its questions in the list with id lvMeritos.
		return Comun.responder((ListView) test.findViewById(R.id.lvMeritos), puntos);
	}

	private String resultado(Class<? extends Activity> pantalla, int puntos) {
		return contenido(responder(pantalla, puntos));
	}

	private String aceptar(Dialog d) {
		d.findViewById(R.id.aceptar).performClick();
		assertTrue(test.isFinishing());
		return siguiente(test);
	}

	@Test
	public void fagerstromSumaSietePreguntasYAceptarAbreRichmond() {
		// Five points spread greedily over the questions give the lowest Fagerstrom band.
		Dialog d = responder(TvTestFagerstrom.class, 5);
		assertEquals("Ana" + texto(R.string.nomuyelevada), contenido(d));
		assertEquals(TvTestRichmond.class.getName(), aceptar(d));
	}

	@Test
	public void fagerstromBandas() {
		// 6 and 7 share a band and 8 starts the next, so the boundary lies between 7 and 8.
		assertEquals("Ana" + texto(R.string.pocoalta), resultado(TvTestFagerstrom.class, 6));
		assertEquals("Ana" + texto(R.string.pocoalta), resultado(TvTestFagerstrom.class, 7));
		assertEquals("Ana" + texto(R.string.muyelevada), resultado(TvTestFagerstrom.class, 8));
	}

	@Test
	public void richmondBandasYAceptarAbreLaDescripcionDeLaFecha() {
		// Here 5 points give nomuyalta and 4 give muyalta, so the boundary lies between 4 and 5.
		assertEquals("Ana" + texto(R.string.nomuyalta), resultado(TvTestRichmond.class, 5));
		Dialog d = responder(TvTestRichmond.class, 4);
		assertEquals("Ana" + texto(R.string.muyalta), contenido(d));
		assertEquals(DescripcionEscogerFechaFumador.class.getName(), aceptar(d));
	}

	@Test
	public void seguimientoGuardaElResultadoYAceptarAbreLaDescripcionDeLaFecha() {
		Dialog d = responder(TvTestSeguimiento.class, 3);
		assertEquals("Ana" + texto(R.string.puntos6) + "\n" + texto(R.string.enhorabuena), contenido(d));
		// Score and moment are stored for later comparison; the 8-character time matches HH:mm:ss.
		assertEquals(3, prefs().getInt("resultadotestseg", -1));
		assertEquals(TvTestSeguimiento.getFechaActual(), prefs().getString("fechaultimaveztestseg", ""));
		assertEquals(8, prefs().getString("horaultimaveztestseg", "").length());
		assertEquals(DescripcionEscogerFechaNoFumador.class.getName(), aceptar(d));
	}

	@Test
	public void seguimientoBandasDeSeis() {
		String enhorabuena = "\n" + texto(R.string.enhorabuena), queremos = "\n" + texto(R.string.queremos);
		// Bands step every 6 points: 3 gives puntos6, 11 gives puntos12, 12 gives puntos18, 23
		// gives puntos24 and 24 gives puntosmas. Totals below 12 add enhorabuena, and 12 or more
		// add queremos.
		assertEquals("Ana" + texto(R.string.puntos12) + enhorabuena, resultado(TvTestSeguimiento.class, 11));
		assertEquals("Ana" + texto(R.string.puntos18) + queremos, resultado(TvTestSeguimiento.class, 12));
		assertEquals("Ana" + texto(R.string.puntos24) + queremos, resultado(TvTestSeguimiento.class, 23));
		assertEquals("Ana" + texto(R.string.puntosmas) + queremos, resultado(TvTestSeguimiento.class, 24));
	}

	@Test
	public void seguimientoDesdeElMenuLaPrimeraVezDaLaBandaYAceptarVuelveAlInicio() {
		// With no previous result stored, the menu's version gives the plain band and stores the
		// score.
		Dialog d = responder(TestSeguimientoMenu.class, 12);
		assertEquals("Ana" + texto(R.string.puntos18) + "\n" + texto(R.string.queremos), contenido(d));
		assertEquals(12, prefs().getInt("resultadotestseg", -1));
		assertEquals(InicioNVeces.class.getName(), aceptar(d));
	}

	@Test
	public void seguimientoDesdeElMenuComparaConElResultadoAnterior() {
		// Each run overwrites the stored result, so 10 is put back before the second run. The
		// third run needs no reset because the second stored 10 again. Below 10 gives comparar1,
		// equal gives comparar2, and above gives comparar3 plus recomendamos.
		prefs().edit().putInt("resultadotestseg", 10).commit();
		assertEquals("Ana" + texto(R.string.comparar1), resultado(TestSeguimientoMenu.class, 8));
		prefs().edit().putInt("resultadotestseg", 10).commit();
		assertEquals("Ana" + texto(R.string.comparar2), resultado(TestSeguimientoMenu.class, 10));
		assertEquals("Ana" + texto(R.string.comparar3) + "\n" + texto(R.string.recomendamos),
				resultado(TestSeguimientoMenu.class, 12));
		assertEquals(12, prefs().getInt("resultadotestseg", -1));
	}
}
