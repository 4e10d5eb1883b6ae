/*
 * Checks that the escribenos button of Ayudanos starts a chooser wrapping an email send Intent. It
 * checks the chooser's action, the wrapped Intent read from EXTRA_INTENT, its rfc822 type and its
 * single recipient.
 */
package es.torraria.dejardefumarpro;

import static es.torraria.dejardefumarpro.Comun.boton;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AyudanosTest {

	@Test
	public void escribenosAbreElElegidorDeCorreoAlSoporte() {
		Activity a = Robolectric.buildActivity(Ayudanos.class).setup().get();
		boton(a, R.string.escribenos).performClick();
		// Only the chooser is recorded as started, so the send Intent has to be read from inside
		// it.
		Intent elegidor = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, elegidor.getAction());
		Intent correo = elegidor.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, correo.getAction());
		assertEquals("message/rfc822", correo.getType());
		assertArrayEquals(new String[] {"soporte@app.example"}, correo.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}
}
