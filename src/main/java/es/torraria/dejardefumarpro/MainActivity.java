/*
 * Reads the "primeravez" flag once, starts the matching screen and finishes itself. It never stays
 * in the back stack, so back leaves the opened screen rather than returning here.
 */
package es.torraria.dejardefumarpro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * Launcher, also opened by every notification: a new user goes to InicioPrimeraVez, a user whose
 * quit date is saved ("primeravez" false) to InicioNVeces.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences preferencias = getSharedPreferences("preferenciasdejardefumar", MODE_PRIVATE);
		Intent i;
		// A missing flag counts as true, so a fresh install goes to the first-time screen.
		if (preferencias.getBoolean("primeravez", true)) {
			i = new Intent(this, InicioPrimeraVez.class);
		} else {
			i = new Intent(this, InicioNVeces.class);
		}
		startActivity(i);
		finish();
	}
}
