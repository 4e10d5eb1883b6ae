/*
 * Drives the two date-choosing forms through their pickers and text fields and checks what saving
 * does. Each missing or zero field shows its own toast and leaves the form open, with primeravez
 * unset and nothing started. A complete form stores every field, clears the flag and opens the
 * home screen.
 */
package es.torraria.dejardefumarpro;

import static es.torraria.dejardefumarpro.Comun.guardar;
import static es.torraria.dejardefumarpro.Comun.aceptar;
import static es.torraria.dejardefumarpro.Comun.escribir;
import static es.torraria.dejardefumarpro.Comun.campo;
import static es.torraria.dejardefumarpro.Comun.prefs;
import static es.torraria.dejardefumarpro.Comun.siguiente;
import static es.torraria.dejardefumarpro.Comun.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EscogerFechaTest {

	/**
	 * Opens each picker by tapping its field, sets the value and accepts it. Months passed to
	 * updateDate count from 0, as in Calendar.
	 */
	private static void elegir(Activity a, int y, int m, int d, int h, int min) {
		a.findViewById(R.id.etElegirFecha).performClick();
		DatePickerDialog fecha = (DatePickerDialog) ShadowDialog.getLatestDialog();
		fecha.updateDate(y, m, d);
		aceptar(fecha);
		a.findViewById(R.id.etElegirHora).performClick();
		TimePickerDialog hora = (TimePickerDialog) ShadowDialog.getLatestDialog();
		hora.updateTime(h, min);
		aceptar(hora);
	}

	/**
	 * A rejected save must show exactly the expected toast and change nothing. The screen stays,
	 * no next screen is queued, and primeravez still reads true, since a missing flag counts as
	 * true.
	 */
	private static void rechazado(Activity a, int aviso) {
		assertEquals(texto(aviso), guardar(a));
		assertFalse(a.isFinishing());
		assertNull(shadowOf(a).getNextStartedActivity());
		assertTrue(prefs().getBoolean("primeravez", true));
	}

	@Test
	public void fumadorAvisaDeCadaCampoVacioOCeroYCompletoGuardaYAbreElInicio() {
		Activity a = Robolectric.buildActivity(EscogerFechaFumador.class).setup().get();
		// Fields are checked in a fixed order: date, time, cigarettes, price, pack size. Each
		// rejection below shows the next check once the field before it is filled.
		rechazado(a, R.string.porfavorfecha);
		a.findViewById(R.id.etElegirFecha).performClick();
		DatePickerDialog fecha = (DatePickerDialog) ShadowDialog.getLatestDialog();
		fecha.updateDate(2026, 0, 5);
		aceptar(fecha);
		// The date field keeps a trailing space, that text is what gets stored, and
		// DiferenciasFechasNuevo trims it.
		assertEquals("05/01/2026 ", campo(a, R.id.etElegirFecha));
		rechazado(a, R.string.porfavorhora);
		a.findViewById(R.id.etElegirHora).performClick();
		TimePickerDialog hora = (TimePickerDialog) ShadowDialog.getLatestDialog();
		hora.updateTime(9, 5);
		aceptar(hora);
		// Hours and minutes are zero-padded to two digits.
		assertEquals("09:05", campo(a, R.id.etElegirHora));
		rechazado(a, R.string.porfavorcigas);
		// Zero is rejected like an empty field for both counts; the price is tried only empty
		// here.
		escribir(a, R.id.etNumCigarros, "0");
		rechazado(a, R.string.porfavorcigas);
		escribir(a, R.id.etNumCigarros, "20");
		rechazado(a, R.string.porfavorprecio);
		// A decimal price with a point is accepted and stored as typed.
		escribir(a, R.id.etPrecioTabaco, "5.5");
		rechazado(a, R.string.porfavornumcigaspaquete);
		escribir(a, R.id.etNumCigarrosPaquete, "0");
		rechazado(a, R.string.porfavornumcigaspaquete);
		escribir(a, R.id.etNumCigarrosPaquete, "25");

		assertNull(guardar(a));
		assertTrue(a.isFinishing());
		assertEquals(InicioNVeces.class.getName(), siguiente(a));
		assertEquals("05/01/2026 ", prefs().getString("fecha", ""));
		assertEquals("09:05", prefs().getString("hora", ""));
		assertEquals("20", prefs().getString("numcigarros", ""));
		assertEquals("5.5", prefs().getString("preciotabaco", ""));
		assertEquals("25", prefs().getString("numcigaspaquete", ""));
		// With no currency chosen, the fumador form stores the euro sign.
		assertEquals("€", prefs().getString("divisa", ""));
		assertFalse(prefs().getBoolean("primeravez", true));
	}

	@Test
	public void noFumadorCompletoGuardaElDolarYAbreElInicio() {
		Activity a = Robolectric.buildActivity(EscogerFechaNoFumador.class).setup().get();
		// Month 11 is December, because picker months count from 0.
		elegir(a, 2025, 11, 31, 23, 59);
		escribir(a, R.id.etNumCigarros, "10");
		escribir(a, R.id.etPrecioTabaco, "6");
		escribir(a, R.id.etNumCigarrosPaquete, "20");
		// radio1 selects the dollar, which is then stored as the currency.
		a.findViewById(R.id.radio1).performClick();

		assertNull(guardar(a));
		assertTrue(a.isFinishing());
		assertEquals(InicioNVeces.class.getName(), siguiente(a));
		assertEquals("31/12/2025 ", prefs().getString("fecha", ""));
		assertEquals("23:59", prefs().getString("hora", ""));
		assertEquals("$", prefs().getString("divisa", ""));
		assertFalse(prefs().getBoolean("primeravez", true));
	}
}
