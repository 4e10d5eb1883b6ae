/*
 * First-run screen that asks for the user's name and age, filling both fields from the
 * "preferenciasdejardefumar" preferences when it opens. Each of the two public View-taking methods
 * saves both fields back to those preferences. Each then checks that the name and then the age are
 * not blank, showing a toast for the first one missing. When both are present it opens either the
 * smoker or the non-smoker description screen and closes itself. onStart and onStop report this
 * activity to EasyTracker.
 */
package es.torraria.dejardefumarpro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

public class InicioPrimeraVez extends Activity {

	/**
	 * Bound in onCreate and read by both launch methods, so those methods must only run after
	 * onCreate.
	 */
	private EditText etnombre, etedad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inicioprimeravez);

		// The txtBienvenido field is declared further down, next to onStart.
		txtBienvenido = (TextView) findViewById(R.id.txtBienvenido);

		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/RageItalic.ttf");
		txtBienvenido.setTypeface(typeface);

		etnombre = (EditText) findViewById(R.id.etNombre);
		etedad = (EditText) findViewById(R.id.etEdad);

		// The launch methods use the same file name and keys, so a rename must be made in all
		// three places.
		SharedPreferences preferenciasnomedad = getSharedPreferences("preferenciasdejardefumar", MODE_PRIVATE);

		// When a key is absent the default "" is used, so on a true first run both fields start
		// empty.
		etnombre.setText(preferenciasnomedad.getString("nombreusuario", ""));
		etedad.setText(preferenciasnomedad.getString("edadusuario", ""));
	}

	public void lanzarDescripcionFumador(View view) {

		SharedPreferences preferenciasnomedad = getSharedPreferences("preferenciasdejardefumar", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferenciasnomedad.edit();
		editor.putString("nombreusuario", etnombre.getText().toString());
		editor.putString("edadusuario", etedad.getText().toString());

		String nombre = etnombre.getText().toString();
		String edad = etedad.getText().toString();

		// commit writes synchronously, and it runs before validation, so blank or partial input is
		// stored as well and comes back in onCreate on the next launch.
		editor.commit();

		// trim makes a name such as "   " count as empty. The name is checked first, so with both
		// fields blank only the name toast appears.
		if (nombre.trim().equals("")) {
			String porfanombre = getString(R.string.porfanombre);
			Toast.makeText(getApplicationContext(), porfanombre, Toast.LENGTH_SHORT).show();
		} else if (edad.trim().equals("")) {
			String porfaedad = getString(R.string.porfaedad);
			Toast.makeText(getApplicationContext(), porfaedad, Toast.LENGTH_SHORT).show();
		} else if (!nombre.trim().equals("") && !edad.trim().equals("")) {
			Intent i = new Intent(this, DescripcionFumador.class);

			startActivity(i);
			// finish removes this screen from the back stack, so Back from the description screen
			// does not return here.
			finish();
		}
	}

	/**
	 * Same steps as lanzarDescripcionFumador except for the target activity; keep the two in step.
	 */
	public void lanzarDescripcionNoFumador(View view) {
		SharedPreferences preferenciasnomedad = getSharedPreferences("preferenciasdejardefumar", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferenciasnomedad.edit();
		editor.putString("nombreusuario", etnombre.getText().toString());
		editor.putString("edadusuario", etedad.getText().toString());

		String nombre = etnombre.getText().toString();
		String edad = etedad.getText().toString();

		editor.commit();

		if (nombre.trim().equals("")) {
			String porfanombre = getString(R.string.porfanombre);
			Toast.makeText(getApplicationContext(), porfanombre, Toast.LENGTH_SHORT).show();
		} else if (edad.trim().equals("")) {
			String porfaedad = getString(R.string.porfaedad);
			Toast.makeText(getApplicationContext(), porfaedad, Toast.LENGTH_SHORT).show();
		} else if (!nombre.trim().equals("") && !edad.trim().equals("")) {
			Intent i = new Intent(this, DescripcionNoFumador.class);

			startActivity(i);
			finish();
		}
	}

	private TextView txtBienvenido;

	@Override
	public void onStart() {

		super.onStart();
		// activityStart here and activityStop in onStop are paired per visible session.
		EasyTracker easyTracker = EasyTracker.getInstance(this);
		easyTracker.activityStart(this);

	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker easyTracker = EasyTracker.getInstance(this);
		easyTracker.activityStop(this);

	}
}
