/*
 * Checks the profile editing form against a profile stored before each test. The form must load
 * every stored value and validate one field at a time. An invalid form must not save the profile
 * or navigate, although the notifications switch is still saved. A complete form must save every
 * field, set the sample notice flags true, zero meritos and vida, finish, and open the menu.
 * Comun.guardar returns the message shown for an invalid form and null when the save succeeds.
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
import android.widget.CheckBox;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PerfilFormularioTest {

	/**
	 * One sample from each group of notice flags. They are stored as false before each test, so a
	 * successful save must turn each one true.
	 */
	private static final String[] AVISOS = {"ultimotest", "primerdia", "quinientoseuros", "vida16", "meritototales13"};

	@Before
	public void perfilGuardado() {
		// The stored fecha ends with a space, in the same form the form writes it back. The divisa
		// "$" should select radio1.
		prefs().edit().putString("nombreusuario", "Ana").putString("edadusuario", "30")
				.putString("fecha", "01/02/2025 ").putString("hora", "08:30").putString("numcigarros", "20")
				.putString("numcigaspaquete", "25").putString("preciotabaco", "5.5").putString("divisa", "$")
				.putBoolean("recibirNotificaciones", false).putString("meritos", "7").putString("vida", "9").commit();
		for (String aviso : AVISOS) {
			prefs().edit().putBoolean(aviso, false).commit();
		}
	}

	private static Activity perfil() {
		return Robolectric.buildActivity(ModificarPerfil.class).setup().get();
	}

	@Test
	public void cargaLosValoresGuardados() {
		Activity a = perfil();
		assertEquals("Ana", campo(a, R.id.etNombre));
		assertEquals("30", campo(a, R.id.etEdad));
		assertEquals("01/02/2025 ", campo(a, R.id.etElegirFecha));
		assertEquals("08:30", campo(a, R.id.etElegirHora));
		assertEquals("20", campo(a, R.id.etNumCigarros));
		assertEquals("25", campo(a, R.id.etNumCigarrosPaquete));
		assertEquals("5.5", campo(a, R.id.etPrecioTabaco));
		// The stored divisa "$" maps to radio1, and clicking radio2 later saves "£".
		assertTrue(((RadioButton) a.findViewById(R.id.radio1)).isChecked());
		assertFalse(((RadioButton) a.findViewById(R.id.radio0)).isChecked());
		assertFalse(((CheckBox) a.findViewById(R.id.check_recibenotificaciones)).isChecked());
	}

	@Test
	public void unFormularioIncompletoAvisaYNoGuardaSalvoLasNotificaciones() {
		Activity a = perfil();
		// The switch starts unchecked because recibirNotificaciones is stored as false, so this
		// click turns it on.
		a.findViewById(R.id.check_recibenotificaciones).performClick();
		escribir(a, R.id.etPrecioTabaco, "");
		escribir(a, R.id.etNumCigarros, "30");
		// An empty price is rejected with porfavorprecio, and recibirNotificaciones is still
		// written as true.
		assertEquals(texto(R.string.porfavorprecio), guardar(a));
		assertTrue(prefs().getBoolean("recibirNotificaciones", false));

		escribir(a, R.id.etPrecioTabaco, "6");
		escribir(a, R.id.etNombre, " ");
		// The second click turns the switch off again. The name of a single space is rejected as
		// missing, and the switch is still saved as false.
		a.findViewById(R.id.check_recibenotificaciones).performClick();
		assertEquals(texto(R.string.porfanombre), guardar(a));
		assertFalse(prefs().getBoolean("recibirNotificaciones", true));

		escribir(a, R.id.etNombre, "Ana");
		// A pack size of 0 counts as invalid, not only an empty one.
		escribir(a, R.id.etNumCigarrosPaquete, "0");
		assertEquals(texto(R.string.porfavornumcigaspaquete), guardar(a));

		assertFalse(a.isFinishing());
		assertNull(shadowOf(a).getNextStartedActivity());
		// The 30 typed for numcigarros never reached storage, because every save attempt above was
		// rejected.
		assertEquals("20", prefs().getString("numcigarros", ""));
		assertEquals("5.5", prefs().getString("preciotabaco", ""));
		assertEquals("25", prefs().getString("numcigaspaquete", ""));
		assertFalse(prefs().getBoolean("ultimotest", true));
		assertEquals("7", prefs().getString("meritos", ""));
	}

	@Test
	public void unFormularioCompletoGuardaTodoReiniciaLosAvisosYAbreElMenu() {
		Activity a = perfil();
		escribir(a, R.id.etNombre, "Luis");
		escribir(a, R.id.etEdad, "41");
		a.findViewById(R.id.etElegirFecha).performClick();
		DatePickerDialog fecha = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months start at 0, so this picks 5 January 2026, which is stored as
		// "05/01/2026 ".
		fecha.updateDate(2026, 0, 5);
		aceptar(fecha);
		a.findViewById(R.id.etElegirHora).performClick();
		TimePickerDialog hora = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// The time 9:05 is stored padded to two digits, as "09:05".
		hora.updateTime(9, 5);
		aceptar(hora);
		escribir(a, R.id.etNumCigarros, "15");
		escribir(a, R.id.etNumCigarrosPaquete, "10");
		escribir(a, R.id.etPrecioTabaco, "4");
		a.findViewById(R.id.radio2).performClick();
		a.findViewById(R.id.check_recibenotificaciones).performClick();

		// null means the save passed validation and no message was shown.
		assertNull(guardar(a));
		assertTrue(a.isFinishing());
		assertEquals(LvMenuNuevo.class.getName(), siguiente(a));
		assertEquals("Luis", prefs().getString("nombreusuario", ""));
		assertEquals("41", prefs().getString("edadusuario", ""));
		assertEquals("05/01/2026 ", prefs().getString("fecha", ""));
		assertEquals("09:05", prefs().getString("hora", ""));
		assertEquals("15", prefs().getString("numcigarros", ""));
		assertEquals("10", prefs().getString("numcigaspaquete", ""));
		assertEquals("4", prefs().getString("preciotabaco", ""));
		assertEquals("£", prefs().getString("divisa", ""));
		assertTrue(prefs().getBoolean("recibirNotificaciones", false));
		for (String aviso : AVISOS) {
			assertTrue(aviso, prefs().getBoolean(aviso, false));
		}
		assertEquals("0", prefs().getString("meritos", ""));
		assertEquals("0", prefs().getString("vida", ""));
	}
}
