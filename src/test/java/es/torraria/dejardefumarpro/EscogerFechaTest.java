package es.torraria.dejardefumarpro;

import static es.torraria.dejardefumarpro.Comun.idle;
import static es.torraria.dejardefumarpro.Comun.prefs;
import static es.torraria.dejardefumarpro.Comun.siguiente;
import static es.torraria.dejardefumarpro.Comun.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class EscogerFechaTest {

	private static String campo(Activity a, int id) {
		return ((EditText) a.findViewById(id)).getText().toString();
	}

	private static void escribir(Activity a, int id, String texto) {
		((EditText) a.findViewById(id)).setText(texto);
	}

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

	private static void aceptar(AlertDialog d) {
		assertTrue(d.isShowing());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static String guardar(Activity a) {
		ArrayList<View> vistas = new ArrayList<>();
		a.getWindow().getDecorView().findViewsWithText(vistas, texto(R.string.guardar), View.FIND_VIEWS_WITH_TEXT);
		ShadowToast.reset();
		vistas.get(0).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	private static void rechazado(Activity a, int aviso) {
		assertEquals(texto(aviso), guardar(a));
		assertFalse(a.isFinishing());
		assertNull(shadowOf(a).getNextStartedActivity());
		assertTrue(prefs().getBoolean("primeravez", true));
	}

	@Test
	public void fumadorAvisaDeCadaCampoVacioOCeroYCompletoGuardaYAbreElInicio() {
		Activity a = Robolectric.buildActivity(EscogerFechaFumador.class).setup().get();
		rechazado(a, R.string.porfavorfecha);
		a.findViewById(R.id.etElegirFecha).performClick();
		DatePickerDialog fecha = (DatePickerDialog) ShadowDialog.getLatestDialog();
		fecha.updateDate(2026, 0, 5);
		aceptar(fecha);
		assertEquals("05/01/2026 ", campo(a, R.id.etElegirFecha));
		rechazado(a, R.string.porfavorhora);
		a.findViewById(R.id.etElegirHora).performClick();
		TimePickerDialog hora = (TimePickerDialog) ShadowDialog.getLatestDialog();
		hora.updateTime(9, 5);
		aceptar(hora);
		assertEquals("09:05", campo(a, R.id.etElegirHora));
		rechazado(a, R.string.porfavorcigas);
		escribir(a, R.id.etNumCigarros, "0");
		rechazado(a, R.string.porfavorcigas);
		escribir(a, R.id.etNumCigarros, "20");
		rechazado(a, R.string.porfavorprecio);
		escribir(a, R.id.etPrecioTabaco, "5.5");
		rechazado(a, R.string.porfavorcigas);
		escribir(a, R.id.etNumCigarrosPaquete, "0");
		rechazado(a, R.string.porfavorcigas);
		escribir(a, R.id.etNumCigarrosPaquete, "25");

		assertNull(guardar(a));
		assertTrue(a.isFinishing());
		assertEquals(InicioNVeces.class.getName(), siguiente(a));
		assertEquals("05/01/2026 ", prefs().getString("fecha", ""));
		assertEquals("09:05", prefs().getString("hora", ""));
		assertEquals("20", prefs().getString("numcigarros", ""));
		assertEquals("5.5", prefs().getString("preciotabaco", ""));
		assertEquals("25", prefs().getString("numcigaspaquete", ""));
		assertEquals("€", prefs().getString("divisa", ""));
		assertFalse(prefs().getBoolean("primeravez", true));
	}

	@Test
	public void noFumadorCompletoGuardaElDolarYAbreElInicio() {
		Activity a = Robolectric.buildActivity(EscogerFechaNoFumador.class).setup().get();
		elegir(a, 2025, 11, 31, 23, 59);
		escribir(a, R.id.etNumCigarros, "10");
		escribir(a, R.id.etPrecioTabaco, "6");
		escribir(a, R.id.etNumCigarrosPaquete, "20");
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
