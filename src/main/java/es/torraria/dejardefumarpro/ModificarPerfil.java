/*
 * Lets the user edit the quit-smoking profile stored in the "preferenciasdejardefumar"
 * SharedPreferences file. onCreate fills the text fields, currency radios and notification
 * checkbox from that file. Tapping the date or time field opens a picker, and its listener writes
 * the padded value back into the field. lanzarFinModificarPerfil checks the form and shows a toast
 * for each missing value. On success it writes every value, sets a long list of flag keys to true
 * and two counters to "0", then opens LvMenuNuevo and finishes.
 */
package es.torraria.dejardefumarpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.Calendar;

public class ModificarPerfil extends Activity {

	private TextView txtModificarPerfil;
	private EditText etNombre;
	private EditText etEdad;
	private EditText etElegirFecha;
	private EditText etElegirHora;
	private EditText etNumCigarros;
	private EditText etNumCigarrosPaquete;
	private EditText etPrecioTabaco;

	/**
	 * Picker state shared by onCreate, both listeners and onCreateDialog. month is Calendar's
	 * zero-based index, so 0 is the first month.
	 */
	private int year;
	private int month;
	private int day;
	/**
	 * Hour in 0-23 and minute, as used by the 24-hour time picker.
	 */
	private int horas;
	private int minutos;

	private RadioButton radio€;
	private RadioButton radio$;
	private RadioButton radio£;

	private CheckBox check_recibenotificaciones;

	/**
	 * Currency symbol. It is loaded from preferences in onCreate and replaced in
	 * lanzarFinModificarPerfil by whichever radio is checked.
	 */
	String divisa = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.modificarperfil);

		txtModificarPerfil = (TextView) findViewById(R.id.txtModificarPerfil);
		Typeface typeface = Typeface.createFromAsset(getAssets(),
				"fonts/RageItalic.ttf");
		txtModificarPerfil.setTypeface(typeface);

		etNombre = (EditText) findViewById(R.id.etNombre);
		// Every profile value is read as a string with "" as the default, so a first run shows an
		// empty form.
		SharedPreferences prefenombre = getSharedPreferences(
				"preferenciasdejardefumar", Context.MODE_PRIVATE);
		String nombreusuario = prefenombre.getString("nombreusuario", "");
		etNombre.setText(nombreusuario);

		etEdad = (EditText) findViewById(R.id.etEdad);
		String edadusuario = prefenombre.getString("edadusuario", "");
		etEdad.setText(edadusuario);

		etElegirFecha = (EditText) findViewById(R.id.etElegirFecha);
		String fechafinfumar = prefenombre.getString("fecha", "");
		etElegirFecha.setText(fechafinfumar);
		etElegirHora = (EditText) findViewById(R.id.etElegirHora);

		String horafinfumar = prefenombre.getString("hora", "");
		etElegirHora.setText(horafinfumar);
		etNumCigarros = (EditText) findViewById(R.id.etNumCigarros);
		String numcigarros = prefenombre.getString("numcigarros", "");
		etNumCigarros.setText(numcigarros);

		etNumCigarrosPaquete = (EditText) findViewById(R.id.etNumCigarrosPaquete);
		String numcigarrospaquete = prefenombre.getString("numcigaspaquete", "");
		etNumCigarrosPaquete.setText(numcigarrospaquete);

		etPrecioTabaco = (EditText) findViewById(R.id.etPrecioTabaco);
		String preciotabaco = prefenombre.getString("preciotabaco", "");
		etPrecioTabaco.setText(preciotabaco);

		// Defaults to the euro sign when nothing is stored. A stored value other than the three
		// symbols leaves every radio unchecked.
		divisa = prefenombre.getString("divisa", "€");

		radio€ = (RadioButton) findViewById(R.id.radio0);
		radio$ = (RadioButton) findViewById(R.id.radio1);
		radio£ = (RadioButton) findViewById(R.id.radio2);

		if ("€".equals(divisa)) {
			radio€.setChecked(true);
		} else if ("$".equals(divisa)) {
			radio$.setChecked(true);
		} else if ("£".equals(divisa)) {
			radio£.setChecked(true);
		}

		check_recibenotificaciones = (CheckBox) findViewById(R.id.check_recibenotificaciones);
		// A missing key counts as true, so notifications start enabled.
		Boolean recibirNotificaciones = prefenombre.getBoolean(
				"recibirNotificaciones", true);
		check_recibenotificaciones.setChecked(recibirNotificaciones);

		etElegirFecha.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// With managed dialogs, onCreateDialog runs only the first time an id is shown,
				// and the same dialog object is reused on later clicks.
				showDialog(DATE_DIALOG_ID);

			}
		});
		// obtener la fecha
		final Calendar c = Calendar.getInstance();
		// The picker starts from today's date, not from the date already in the field, because the
		// stored text is never parsed back.
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		etElegirHora.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				showDialog(TIME_DIALOG_ID);

			}
		});
		// obtenemos la hora
		final Calendar cal = Calendar.getInstance();
		// HOUR_OF_DAY gives 0-23, which matches the 24-hour picker.
		horas = cal.get(Calendar.HOUR_OF_DAY);
		minutos = cal.get(Calendar.MINUTE);
	}

	// DATE
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		// Copies the picked values into the shared fields before formatting, because updateFecha
		// reads the fields and not these parameters.
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			ModificarPerfil.this.year = year;
			ModificarPerfil.this.month = monthOfYear;
			ModificarPerfil.this.day = dayOfMonth;

			updateFecha();
			displayToastFecha();
		}
	};

	/**
	 * Builds day/month/year followed by a trailing space. month + 1 turns the zero-based index
	 * into a calendar month: day 5 with month index 2 gives "05/03/" and then the year. pad leaves
	 * a four-digit year unchanged.
	 */
	private void updateFecha() {
		etElegirFecha.setText(new StringBuilder().append(pad(day)).append("/")
				.append(pad(month + 1)).append("/").append(pad(year))
				.append(" "));
	}

	/**
	 * Shows the localized prompt followed by the text just written into the date field, so it must
	 * run after updateFecha.
	 */
	private void displayToastFecha() {
		String elegirfecha = getString(R.string.elegirfecha);
		Toast.makeText(
				this,
				new StringBuilder().append(elegirfecha)
						.append(etElegirFecha.getText()), Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * Ids passed to showDialog and switched on in onCreateDialog.
	 */
	static final int DATE_DIALOG_ID = 0;
	static final int TIME_DIALOG_ID = 1;

	// selector de fecha y hora
	protected Dialog onCreateDialog(int id) {
		switch (id) {

		case DATE_DIALOG_ID:
			// Any other id falls through to null, so no dialog is created for it.
			return new DatePickerDialog(this, mDateSetListener, year, month, day);
		case TIME_DIALOG_ID:
			// The final true selects the 24-hour view.
			return new TimePickerDialog(this, mTimeSetListener, horas, minutos,
					true);
		}
		return null;

	}

	private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			ModificarPerfil.this.horas = hourOfDay;
			ModificarPerfil.this.minutos = minute;

			updateHora();
			displayToastHora();

		}
	};

	/**
	 * Formats the time as HH:MM, so hour 9 and minute 5 become "09:05".
	 */
	private void updateHora() {
		etElegirHora.setText(new StringBuilder().append(pad(horas))
				.append(":").append(pad(minutos)));
	}

	private void displayToastHora() {
		String elegirhora = getString(R.string.elegirhora);
		Toast.makeText(
				this,
				new StringBuilder().append(elegirhora)
						.append(etElegirHora.getText()), Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * Left-pads to two digits: 7 gives "07" and 12 stays "12". Values of 100 or more are returned
	 * in full.
	 */
	private static String pad(int c) {
		if (c >= 10) {
			return String.valueOf(c);
		} else
			return "0" + String.valueOf(c);

	}

	// PRECIOTABACO
	public float obtenerPrecioTabaco() {
		// Float.parseFloat throws NumberFormatException on empty or non-numeric text, so this
		// needs a filled price field.
		String preciotabaco = etPrecioTabaco.getText().toString();
		float preciointtabaco = Float.parseFloat(preciotabaco);
		return preciointtabaco;
	}

	// FECHA
	public String obtenerFecha() {
		// Returns the field text as shown. After a pick, that text ends with the space updateFecha
		// appends.
		String fecha = etElegirFecha.getText().toString();
		return fecha;
	}

	// HORA
	public String obtenerHora() {

		String hora = etElegirHora.getText().toString();
		return hora;
	}

	/**
	 * The View parameter gives this method the signature of an onClick handler declared in a
	 * layout; the view itself is unused.
	 */
	public void lanzarFinModificarPerfil(View view) {

		SharedPreferences preferenciasnomedad = getSharedPreferences(
				"preferenciasdejardefumar", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferenciasnomedad.edit();
		// If no radio is checked, divisa keeps the value loaded in onCreate.
		if (radio€.isChecked()) {
			divisa = "€";
		} else if (radio$.isChecked()) {
			divisa = "$";
		} else if (radio£.isChecked()) {
			divisa = "£";
		}
		// This commit runs before any check, so the checkbox choice is stored even when the rest
		// of the form is rejected.
		if (!(check_recibenotificaciones.isChecked())) {
			editor.putBoolean("recibirNotificaciones", false);
			check_recibenotificaciones.setChecked(false);
			editor.commit();
		} else {
			editor.putBoolean("recibirNotificaciones", true);
			check_recibenotificaciones.setChecked(true);
			editor.commit();
		}

		// The texts are trimmed only for the checks below. The values are saved untrimmed, read
		// again from the fields.
		String fecha1 = etElegirFecha.getText().toString();
		String hora1 = etElegirHora.getText().toString();
		String numcigarros1 = etNumCigarros.getText().toString();
		String numcigarrospaquete1 = etNumCigarrosPaquete.getText().toString();
		String preciotabaco1 = etPrecioTabaco.getText().toString();
		String nombre1 = etNombre.getText().toString();
		String edad1 = etEdad.getText().toString();
		// This chain checks the date, time, daily count, pack size and price in that order and
		// toasts only the first one missing. A count or pack size of exactly "0" also counts as
		// missing.
		if (fecha1.trim().equals("")) {
			String porfavorfecha = getString(R.string.porfavorfecha);
			Toast.makeText(getApplicationContext(), porfavorfecha,
					Toast.LENGTH_SHORT).show();
		} else {
			if (hora1.trim().equals("")) {
				String porfavorhora = getString(R.string.porfavorhora);
				Toast.makeText(getApplicationContext(), porfavorhora,
						Toast.LENGTH_SHORT).show();
			} else {
				if (numcigarros1.trim().equals("")
						|| numcigarros1.trim().equals("0")) {
					String porfavorcigas = getString(R.string.porfavorcigas);
					Toast.makeText(getApplicationContext(), porfavorcigas,
							Toast.LENGTH_SHORT).show();
				} else {
					if (numcigarrospaquete1.trim().equals("")
							|| numcigarrospaquete1.trim().equals("0")) {
						String porfavornumcigaspaquete = getString(R.string.porfavornumcigaspaquete);
						Toast.makeText(getApplicationContext(), porfavornumcigaspaquete,
								Toast.LENGTH_SHORT).show();
					} else {
						if (preciotabaco1.trim().equals("")) {
							String porfavorprecio = getString(R.string.porfavorprecio);
							Toast.makeText(getApplicationContext(),
									porfavorprecio, Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		}
		// Name and age are checked apart from the chain above, so two toasts can appear, for
		// example when both the date and the name are empty.
		if (nombre1.trim().equals("")) {
			String porfanombre = getString(R.string.porfanombre);
			Toast.makeText(getApplicationContext(), porfanombre,
					Toast.LENGTH_SHORT).show();
		} else {
			if (edad1.trim().equals("")) {
				String porfaedad = getString(R.string.porfaedad);
				Toast.makeText(getApplicationContext(), porfaedad,
						Toast.LENGTH_SHORT).show();

			} else {
				// Save gate. Like the messages above, it refuses empty text and a "0" count.
				if (nombre1.trim().equals("") || edad1.trim().equals("")
						|| fecha1.trim().equals("") || hora1.trim().equals("")
						|| numcigarros1.trim().equals("") || numcigarros1.trim().equals("0")
						|| preciotabaco1.trim().equals("")
						|| numcigarrospaquete1.trim().equals("") || numcigarrospaquete1.trim().equals("0")) {

				} else {
					editor.putString("nombreusuario", etNombre.getText()
							.toString());
					editor.putString("edadusuario", etEdad.getText().toString());
					editor.putString("fecha", etElegirFecha.getText()
							.toString());
					editor.putString("hora", etElegirHora.getText().toString());
					editor.putString("numcigarros", etNumCigarros.getText()
							.toString());
					editor.putString("numcigaspaquete", etNumCigarrosPaquete
							.getText().toString());
					editor.putString("preciotabaco", etPrecioTabaco.getText()
							.toString());
					editor.putString("divisa", divisa);

					// Every successful save sets all these flag keys back to true and the
					// "meritos" and "vida" counters to "0", whatever they held before.
					editor.putBoolean("ultimotest", true);

					editor.putBoolean("semanaantes", true);
					editor.putBoolean("tresdiasantes", true);
					editor.putBoolean("undiaantes", true);
					editor.putBoolean("primerdia", true);

					editor.putBoolean("undia", true);
					editor.putBoolean("dosdias", true);
					editor.putBoolean("tresdias", true);
					editor.putBoolean("cuatrodias", true);
					editor.putBoolean("cincodias", true);
					editor.putBoolean("seisdias", true);

					editor.putBoolean("unmes", true);
					editor.putBoolean("unasemana", true);
					editor.putBoolean("dossemanas", true);
					editor.putBoolean("tressemanas", true);
					editor.putBoolean("cincosemanas", true);
					editor.putBoolean("seismeses", true);

					editor.putBoolean("unano", true);

					editor.putBoolean("uncigarro", true);
					editor.putBoolean("unpaquete", true);
					editor.putBoolean("uncarton", true);
					editor.putBoolean("milcigarros", true);

					editor.putBoolean("cieneuros", true);
					editor.putBoolean("quinientoseuros", true);
					editor.putBoolean("mileuros", true);
					editor.putBoolean("cincomileuros", true);

					editor.putBoolean("vida1", true);
					editor.putBoolean("vida2", true);
					editor.putBoolean("vida3", true);
					editor.putBoolean("vida4", true);
					editor.putBoolean("vida5", true);
					editor.putBoolean("vida6", true);
					editor.putBoolean("vida7", true);
					editor.putBoolean("vida8", true);
					editor.putBoolean("vida9", true);
					editor.putBoolean("vida10", true);
					editor.putBoolean("vida11", true);
					editor.putBoolean("vida12", true);
					editor.putBoolean("vida13", true);
					editor.putBoolean("vida14", true);
					editor.putBoolean("vida15", true);
					editor.putBoolean("vida16", true);

					editor.putBoolean("meritototales1", true);
					editor.putBoolean("meritototales2", true);
					editor.putBoolean("meritototales3", true);
					editor.putBoolean("meritototales4", true);
					editor.putBoolean("meritototales5", true);
					editor.putBoolean("meritototales6", true);
					editor.putBoolean("meritototales7", true);
					editor.putBoolean("meritototales8", true);
					editor.putBoolean("meritototales9", true);
					editor.putBoolean("meritototales10", true);
					editor.putBoolean("meritototales11", true);
					editor.putBoolean("meritototales12", true);
					editor.putBoolean("meritototales13", true);

					editor.putString("meritos", "0");
					editor.putString("vida", "0");
			
					// One commit writes the profile and all the resets together. LvMenuNuevo is
					// then started, and finish removes this screen so Back does not return to it.
					editor.commit();
					Intent i = new Intent(ModificarPerfil.this,
							LvMenuNuevo.class);
					startActivity(i);
					finish();
				}
			}

		}

	}

	// //////////////////////////////////////////////
	// Estadísticas //
	// //////////////////////////////////////////////

	@Override
	public void onStart() {
		super.onStart();
		// EasyTracker reports this activity's start to Google Analytics; onStop below sends the
		// matching stop.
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
