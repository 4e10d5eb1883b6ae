/*
 * Checks that MainActivity only routes and closes. A user with no stored primeravez flag goes to
 * the first-run screen, and one whose flag is false goes to the returning-user home.
 */
package es.torraria.dejardefumarpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Builds a new MainActivity on every call, so it reads the stored preferences again. It must
	 * finish itself, and it returns the class name of the activity it launched.
	 */
	private String abre() {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(main.isFinishing());
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void nuevoUsuarioVaAInicioPrimeraVezYElConfiguradoAInicioNVeces() {
		assertEquals(InicioPrimeraVez.class.getName(), abre());
		// commit() writes synchronously, so the second build already sees primeravez set to false
		// in the preferencias file.
		RuntimeEnvironment.getApplication().getSharedPreferences("preferenciasdejardefumar", Context.MODE_PRIVATE)
				.edit().putBoolean("primeravez", false).commit();
		assertEquals(InicioNVeces.class.getName(), abre());
	}
}
