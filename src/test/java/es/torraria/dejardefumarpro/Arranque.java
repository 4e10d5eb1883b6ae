/*
 * Builds MainActivity through its whole lifecycle and takes the Intent it started. It then loads
 * that screen's class by name, builds it with the same Intent and prints its simple name. Nothing
 * is asserted, so the run fails only if a screen throws while starting.
 */
package es.torraria.dejardefumarpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host as the launcher does (mvn -B test -Dtest=Arranque) and prints the
 * screen that MainActivity opens. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {

	@Test
	@SuppressWarnings("unchecked")
	public void arrancar() throws ClassNotFoundException {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent siguiente = shadowOf(main).getNextStartedActivity();
		Class<Activity> clase = (Class<Activity>) Class.forName(siguiente.getComponent().getClassName());
		// Passing siguiente keeps any extras MainActivity put on the Intent.
		Activity pantalla = Robolectric.buildActivity(clase, siguiente).setup().get();
		System.out.println("MainActivity abre " + pantalla.getClass().getSimpleName());
	}
}
