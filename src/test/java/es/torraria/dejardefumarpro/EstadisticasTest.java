/*
 * Stores a smoking profile that quit a chosen number of days ago, opens the statistics, merits and
 * life screens, and checks each row's text, image and progress. The statistics screen also writes
 * to preferences how many life goals and merits are reached. The merit count must not grow when
 * the screen is opened again for the same span.
 */
package es.torraria.dejardefumarpro;

import static es.torraria.dejardefumarpro.Comun.prefs;
import static es.torraria.dejardefumarpro.Comun.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.DecimalFormat;

@RunWith(RobolectricTestRunner.class)
public class EstadisticasTest {

	/**
	 * Date and time of the last stored profile, compared with the first two statistics rows.
	 */
	private static String fecha, hora;

	/** Stores a profile of 20 a day at 5 € the pack of 20 that quit dias days ago. */
	private static void perfil(long dias) {
		// The product is long, and 5480 days in milliseconds is far past int range.
		String[] f = Comun.perfil(dias * 86400000L);
		fecha = f[0];
		hora = f[1];
		// The currency is stored here because Comun.perfil does not set it.
		prefs().edit().putString("divisa", "€").commit();
	}

	private static Adapter lista(Activity a, int id) {
		return ((ListView) a.findViewById(id)).getAdapter();
	}

	private static String[] textos(Activity a) {
		Adapter ad = lista(a, R.id.lvestadisticas);
		String[] t = new String[ad.getCount()];
		for (int i = 0; i < t.length; i++)
			t[i] = ((ItemEstadisticas) ad.getItem(i)).getTexto();
		return t;
	}

	private static Activity abrir() {
		return Robolectric.buildActivity(LvEstadisticas.class).setup().get();
	}

	@Test
	public void estadisticasMuestranOchoFilasGuardanVidaYMeritosYTuitean() {
		perfil(10);
		Activity a = abrir();
		String[] t = textos(a);
		assertEquals(8, t.length);
		// Only days and hours are compared, because the stored time lost its seconds and the clock
		// keeps moving.
		String tiempo = "10 " + texto(R.string.dias1) + " 0 " + texto(R.string.horas1) + " ";
		assertEquals(texto(R.string.tsinfumar), ((ItemEstadisticas) lista(a, R.id.lvestadisticas).getItem(2)).getTitulo());
		assertEquals(fecha, t[0]);
		// The statistics show the stored HH:mm time with :00 appended.
		assertEquals(hora + ":00", t[1]);
		assertTrue(t[2], t[2].startsWith(tiempo));
		// 20 cigarettes a day for 10 days is 200 not smoked.
		assertEquals("200", t[3]);
		// 200 cigarettes at 5 per pack of 20 is 10 packs, or 50, formatted with two decimals in
		// the default locale.
		assertEquals(new DecimalFormat("0.00").format(50f) + " €", t[4]);
		assertEquals("2200 Minutos", t[5]);
		// At 10 days, 7 of 16 life goals and 5 of 13 merits are reached, and the same counts are
		// stored as strings.
		assertEquals("7/16", t[6]);
		assertEquals("5/13", t[7]);
		assertEquals("7", prefs().getString("vida", ""));
		assertEquals("5", prefs().getString("meritos", ""));
		// Sharing opens a view Intent whose tweet text starts with the time-without-smoking text
		// and ends with texto_twitter.
		a.findViewById(R.id.imgbtn_Twitter).performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		String url = i.getDataString();
		assertTrue(url, url.startsWith("https://twitter.com/intent/tweet?text=" + tiempo));
		assertTrue(url, url.endsWith(" " + texto(R.string.texto_twitter)));
	}

	@Test
	public void fechaFuturaDaCerosYCadaMeritoYVidaCuentaUnaVez() {
		// A quit moment two days ahead gives a different title for the time row, an empty time
		// text and zero for every count.
		perfil(-2);
		Activity a = abrir();
		String[] t = textos(a);
		assertEquals(texto(R.string.tfaltafumar), ((ItemEstadisticas) lista(a, R.id.lvestadisticas).getItem(2)).getTitulo());
		assertEquals("", t[2]);
		assertEquals("0 €", t[4]);
		assertEquals("0", t[3]);
		assertEquals("0/16", t[6]);
		assertEquals("0/13", t[7]);
		// Opening the screen twice at 10 days keeps the stored merits at 5, so a repeat visit
		// counts no merit again.
		perfil(10);
		textos(abrir());
		assertEquals("5/13", textos(abrir())[7]);
		assertEquals("5", prefs().getString("meritos", ""));
		// 5480 days, about 15 years, reaches every goal.
		perfil(5480);
		t = textos(abrir());
		assertEquals("16/16", t[6]);
		assertEquals("13/13", t[7]);
		assertEquals("16", prefs().getString("vida", ""));
	}

	@Test
	public void meritosMuestranTreceFilasConseguidasOPendientes() {
		perfil(10);
		Activity a = Robolectric.buildActivity(Meritos.class).setup().get();
		Adapter ad = lista(a, R.id.lvMeritos);
		assertEquals(13, ad.getCount());
		for (int i = 0; i < 13; i++) {
			// At 10 days merits 0, 1, 5, 6 and 7 are done. Every other row shows the cancel image
			// and progress below 100.
			boolean hecho = i == 0 || i == 1 || (i >= 5 && i <= 7);
			ItemMeritos m = (ItemMeritos) ad.getItem(i);
			assertEquals("fila " + i, hecho ? "@drawable/checkmark" : "@drawable/cancel_sign", m.getRutaImagen());
			String texto = ((TextView) ad.getView(i, null, null).findViewById(R.id.tiempo_merito)).getText().toString();
			assertTrue(texto, hecho ? m.getProgress() == 100 && texto.endsWith(" 100%") : m.getProgress() < 100);
		}
		// A merit in progress shows its percentage with one decimal, after a tab and before
		// llevasun.
		assertEquals(33.3, ((ItemMeritos) ad.getItem(2)).getProgress(), 0.1);
		assertEquals("\t" + new DecimalFormat("0.0").format(33.3) + "% " + texto(R.string.llevasun),
				((TextView) ad.getView(2, null, null).findViewById(R.id.tiempo_merito)).getText().toString());
	}

	@Test
	public void vidaMuestraDieciseisFilasConseguidasOPendientes() {
		perfil(10);
		Activity a = Robolectric.buildActivity(Vida.class).setup().get();
		Adapter ad = lista(a, R.id.lvMeritos);
		assertEquals(16, ad.getCount());
		for (int i = 0; i < 16; i++) {
			ItemVida v = (ItemVida) ad.getItem(i);
			String texto = ((TextView) ad.getView(i, null, null).findViewById(R.id.tiempo_merito_2)).getText().toString();
			// At 10 days the first 7 life rows are done, and the rest show the cancel image.
			assertEquals("fila " + i, i < 7 ? "@drawable/checkmark" : "@drawable/cancel_sign", v.getRutaImagen());
			assertTrue(texto, i < 7 ? v.getProgress() == 100 && texto.endsWith(" 100%") : v.getProgress() < 100);
		}
		// Row 7 is at 1000/14 percent, about 71.4, shown with one decimal and no leading tab.
		assertEquals(new DecimalFormat("0.0").format(1000.0 / 14) + "% " + texto(R.string.llevasun),
				((TextView) ad.getView(7, null, null).findViewById(R.id.tiempo_merito_2)).getText().toString());
	}
}
