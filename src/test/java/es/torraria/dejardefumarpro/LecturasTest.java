/*
 * Covers the recommended-readings list and the pages it leads to. The list must hold ten rows,
 * each with an icon, and each must open its own reading screen. Every reading screen must then
 * load its HTML page from the app's Spanish asset folder, and that file must really exist. A last
 * test tears a reading screen down at once and checks that its loading dialog does not stay on
 * screen.
 */
package es.torraria.dejardefumarpro;

import static es.torraria.dejardefumarpro.Comun.pulsar;
import static es.torraria.dejardefumarpro.Comun.siguiente;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class LecturasTest {

	/**
	 * Builds the screen, then reads the URL last loaded into the WebView with the given id. That
	 * URL must be the asset path under html/esp/, followed by the page name.
	 */
	private static void cargaSuPagina(Class<? extends Activity> pantalla, int webView, String pagina) throws IOException {
		Activity a = Robolectric.buildActivity(pantalla).setup().get();
		assertEquals("file:///android_asset/html/esp/" + pagina,
				shadowOf((WebView) a.findViewById(webView)).getLastLoadedUrl());
		// Opening the asset throws IOException when the file is missing, so the URL check is
		// backed by a real file. The stream is closed at once because only its presence matters.
		a.getAssets().open("html/esp/" + pagina).close();
	}

	@Test
	public void diezLecturasConIconoQueAbrenSuPagina() throws IOException {
		Activity lecturas = Robolectric.buildActivity(LecturasRecomendadasLV.class).setup().get();
		ListView lv = (ListView) lecturas.findViewById(R.id.lvLecturas);
		assertEquals(10, lv.getAdapter().getCount());
		// The order of destinos must match the row order of the list adapter. Row 0 must open
		// SindromeAbstinencia, row 9 EducacionDietetica.
		Class<?>[] destinos = { SindromeAbstinencia.class, Recomendaciones.class, SituacionesRiesgo.class,
				GanasIrresistibles.class, TratamientoFarmacologico.class, PrincipiosBasicos.class,
				IdeasErroneas.class, Beneficios.class, PrevencionRecaidas.class, EducacionDietetica.class };
		for (int pos = 0; pos < 10; pos++) {
			pulsar(lv, pos);
			// Subtracting getFirstVisiblePosition turns the adapter position into a child index of
			// the ListView. This only finds the row while it is laid out; getChildAt returns null
			// for rows that are not.
			ImageView icono = (ImageView) lv.getChildAt(pos - lv.getFirstVisiblePosition()).findViewById(R.id.imagen_lectura);
			assertNotNull(icono.getDrawable());
			assertEquals(destinos[pos].getName(), siguiente(lecturas));
		}
		cargaSuPagina(SindromeAbstinencia.class, R.id.wvsindromeabstinencia, "sindrome_abstinencia.html");
		cargaSuPagina(Recomendaciones.class, R.id.wvrecomendaciones, "recomendaciones.html");
		cargaSuPagina(SituacionesRiesgo.class, R.id.wvsituacionesriesgo, "situaciones_riesgo.html");
		cargaSuPagina(GanasIrresistibles.class, R.id.wvganasirresistibles, "ganas_irresistibles.html");
		cargaSuPagina(TratamientoFarmacologico.class, R.id.wvtratamientofarmacologico, "tratamientosfarmacologicos.html");
		cargaSuPagina(PrincipiosBasicos.class, R.id.wvprincipiosbasicos, "principios_basicos.html");
		cargaSuPagina(IdeasErroneas.class, R.id.wvideaserroneas, "ideas_erroneas.html");
		// Beneficios loads ventajas_no_fumar.html, and TratamientoFarmacologico loads
		// tratamientosfarmacologicos.html, so these page names do not follow their class names.
		cargaSuPagina(Beneficios.class, R.id.wvbeneficios, "ventajas_no_fumar.html");
		cargaSuPagina(PrevencionRecaidas.class, R.id.wvprevencionrecaidas, "prevencion_recaidas.html");
		cargaSuPagina(EducacionDietetica.class, R.id.wveducaciondietetica, "educacion_dietetica.html");
	}

	@Test
	public void queEsStopTabacoCargaSuPagina() throws IOException {
		cargaSuPagina(QueEsStopTabaco.class, R.id.wvqueesstoptabaco, "queesstoptabaco.html");
	}

	@Test
	public void salirAntesDeDosSegundosCierraElDialogoDeCarga() {
		ActivityController<PrevencionRecaidas> pantalla = Robolectric.buildActivity(PrevencionRecaidas.class).setup();
		// The dialog is taken before teardown, so the same dialog opened during setup is the one
		// checked afterwards.
		Dialog cargando = ShadowDialog.getLatestDialog();
		// Going through pause, stop and destroy right after setup must leave that loading dialog
		// hidden.
		pantalla.pause().stop().destroy();
		assertFalse(cargando.isShowing());
	}
}
