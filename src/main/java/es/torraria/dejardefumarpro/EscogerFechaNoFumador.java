/*
 * Same smoking-details form as the smoker variant, but it inflates the escogerfechanofumador
 * layout. It reads and writes the same keys in "preferenciasdejardefumar". Date and time fields
 * open managed picker dialogs whose callbacks format the chosen values back into the fields.
 * finElegirFecha stores every field, then checks them one by one and toasts the first problem. A
 * complete form clears "primeravez" and moves on to InicioNVeces.
 */
package es.torraria.dejardefumarpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.Calendar;

public class EscogerFechaNoFumador extends Activity {
	
	private RadioButton radioEuro;
	private RadioButton radioDolar;
	private RadioButton radioLibra;
	private EditText etNumCigarrosPaquete;
	private EditText etPrecioTabaco;
	private EditText etNumCigarros;
	private EditText etElegirFecha;
	private EditText etElegirHora;
	private TextView txtFecha1;
	private TextView txtInformacionMenu;
	/**
	 * Date the picker opens at; month follows Calendar and counts from 0.
	 */
	private int year;
	private  int month;
	private int day;
	/**
	 * Hour in 0-23 and minute used to seed the 24-hour time picker.
	 */
	private int horas;
	private int minutos;
	/**
	 * Currency symbol chosen with the radio buttons; empty until one is checked, then retained
	 * across calls.
	 */
	String divisa = "";
	
	
	/**
	 * Dialog ids used by showDialog and by the switch in onCreateDialog; they only need to be
	 * distinct.
	 */
	static final int DATE_DIALOG_ID = 0;
	static final int TIME_DIALOG_ID = 1;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.escogerfechanofumador);
		
		radioEuro = (RadioButton) findViewById(R.id.radio0);
		radioDolar = (RadioButton) findViewById(R.id.radio1);
		radioLibra = (RadioButton) findViewById(R.id.radio2);
		
		txtFecha1 = (TextView) findViewById(R.id.txtFecha1);	
		
		txtInformacionMenu = (TextView) findViewById(R.id.txtInformacionMenu);
		
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/RageItalic.ttf");
		
		txtFecha1.setTypeface(typeface);
		txtInformacionMenu.setTypeface(typeface);
		
		etNumCigarros = (EditText) findViewById(R.id.etNumCigarros);
		etPrecioTabaco = (EditText) findViewById(R.id.etPrecioTabaco);
		etNumCigarrosPaquete = (EditText) findViewById(R.id.etNumCigarrosPaquete);
		
		// Shares the preferences file and keys with the smoker screen, so values entered on either
		// screen appear on both.
		SharedPreferences preferenciasescogerfecha = getSharedPreferences("preferenciasdejardefumar", MODE_PRIVATE);
						
		etNumCigarros.setText(preferenciasescogerfecha.getString("numcigarros", ""));
		
		etPrecioTabaco.setText(preferenciasescogerfecha.getString("preciotabaco", ""));
	
		etNumCigarrosPaquete.setText(preferenciasescogerfecha.getString("numcigaspaquete", ""));
		
		etElegirFecha = (EditText) findViewById(R.id.etElegirFecha);
		etElegirHora = (EditText) findViewById(R.id.etElegirHora);
	
		
		// Field text is restored from preferences, while the picker seed values below always come
		// from the current clock.
		etElegirFecha.setText(preferenciasescogerfecha.getString("fecha", ""));
		etElegirHora.setText(preferenciasescogerfecha.getString("hora", ""));
		
		//Listener para el pulsado del campo fecha
		etElegirFecha.setOnClickListener(new View.OnClickListener() {
			 
			@Override
			public void onClick(View v) {

				//Pulsar y cargar dialog
				showDialog(DATE_DIALOG_ID);
			}
		});

		//Obtenemos la fecha actual
		final Calendar c = Calendar.getInstance();
		// Read only on the first showDialog for each id, when onCreateDialog builds the dialog.
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);


		//Listener para el pulsado del campo de hora
		etElegirHora.setOnClickListener(new View.OnClickListener() {
			 
			@Override
			public void onClick(View v) {

				//Pulsar y cargar
				showDialog(TIME_DIALOG_ID);
			}
		});

		//Obtenemos la hora actual
		final Calendar cal = Calendar.getInstance();
		// HOUR_OF_DAY is 0-23, which matches the picker's 24-hour mode.
		horas = cal.get(Calendar.HOUR_OF_DAY);
		minutos = cal.get(Calendar.MINUTE);
		
	}

	// Recibe los parámetros cuando cambiamos la fecha y hace el cambio
	private DatePickerDialog.OnDateSetListener mDateSetListener =

		new DatePickerDialog.OnDateSetListener() {
		// Updates the fields first, because updateFecha formats from them and displayToastFecha
		// then reads the formatted field.
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			EscogerFechaNoFumador.this.year = year;
			EscogerFechaNoFumador.this.month = monthOfYear;
			EscogerFechaNoFumador.this.day = dayOfMonth;
			updateFecha();
			displayToastFecha();
		}
	};

	// Recibe los parámetros cuando cambiamos la hora y hace el cambio
	private TimePickerDialog.OnTimeSetListener mTimeSetListener =

		new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

			horas = hourOfDay;
			minutos = minute;

			updateHora();

			displayToastHora();
		}
	};
	// Actualiza el campo de la fecha
	private void updateFecha() {

		// Builds dd/MM/yyyy plus a trailing space; day 9 with month index 11 gives "09/12/" then
		// the year.
		etElegirFecha.setText(
	
			new StringBuilder()
				// Mes es 0 -11 de ahí el +1
				
				.append(pad(day)).append("/")
				.append(pad(month + 1)).append("/")
				.append(pad(year)).append(" "));
		
	}

	// Muestra la fecha elegida
	private void displayToastFecha() {
		
		String elegirfecha = getString(R.string.elegirfecha);
		
		Toast.makeText(this,
								
				new StringBuilder().append(elegirfecha)
				.append(etElegirFecha.getText()),
								
				Toast.LENGTH_SHORT).show();
	}

	// Determinar que tipo de Dialog vamos a mostrar
	@Override
	protected Dialog onCreateDialog(int id) {

		// Stays null when the id matches neither constant.
		AlertDialog dialog = null;
		
		switch (id) {
		
		case DATE_DIALOG_ID:
			
			// The platform caches the dialog per id after this first creation, so later showings
			// keep the dialog's own last selection.
			dialog = new DatePickerDialog(
				
					this, mDateSetListener, year, month, day);
			
			break;
			
		case TIME_DIALOG_ID:
			
			// Passing true gives a 24-hour picker, consistent with the HH:mm text.
			dialog = new TimePickerDialog(
				
					this, mTimeSetListener, horas, minutos, true);
			
			break;
		}

		return dialog;
	}
	
	public void finElegirFecha(View view){
				
		SharedPreferences preferenciasescogerfecha = getSharedPreferences
				("preferenciasdejardefumar", MODE_PRIVATE);
		
		SharedPreferences.Editor editor = preferenciasescogerfecha.edit();
		
		// Guardamos los datos en las preferencias con la clave (parámetro 1) 
		// y  el valor (parámetro 2) que hemos recibido de las cajas de 
		// texto
		if(radioEuro.isChecked()){
			// When no radio button is checked, the previous divisa stays, initially "".
			divisa = "€";
		}
		else if(radioDolar.isChecked()){
			divisa = "$";
		}
		else if(radioLibra.isChecked()){
			divisa = "£";
		}
		
		// Values are saved whether or not the checks below pass, so partial input survives a
		// restart of this screen.
		editor.putString("fecha", etElegirFecha.getText().toString());
		
		editor.putString("hora", etElegirHora.getText().toString());
		
		editor.putString("numcigarros", etNumCigarros.getText().toString());
		
		editor.putString("preciotabaco", etPrecioTabaco.getText().toString());
		
		editor.putString("numcigaspaquete", etNumCigarrosPaquete.getText().toString());
		
		editor.putString("divisa", divisa);
		
		// Synchronous write; the data is persisted before validation and navigation.
		editor.commit();
		
		String fecha1 = etElegirFecha.getText().toString();
		String hora1 = etElegirHora.getText().toString();
		String numcigarros1 = etNumCigarros.getText().toString();
		String preciotabaco1 = etPrecioTabaco.getText().toString();
		String numcigaspaq1 = etNumCigarrosPaquete.getText().toString();
		
		//Advertencia de fecha para que no quede vacío
		if(fecha1.trim().equals("")){
		
			// Checks are ordered date, time, cigarettes, price, per pack; the first failure shows
			// one toast and the method ends without leaving the screen.
			String porfavorfecha = getString(R.string.porfavorfecha);
			
			Toast.makeText(getApplicationContext(),porfavorfecha,
					Toast.LENGTH_SHORT).show();
		
			//Advertencia de hora por si queda vacío
			}else if (hora1.trim().equals("")){
			
				String porfavorhora = getString(R.string.porfavorhora);
			
				Toast.makeText(getApplicationContext(),porfavorhora,
					Toast.LENGTH_SHORT).show();
			}else if (numcigarros1.trim().equals("") || numcigarros1.trim().equals("0")){
		
				// Rejects an empty value or exactly "0" after trimming; other text such as "00"
				// passes.
				String porfavorcigas = getString(R.string.porfavorcigas);
		
				Toast.makeText(getApplicationContext(),porfavorcigas,
						Toast.LENGTH_SHORT).show();
			}else if (preciotabaco1.trim().equals("")){
		
				String porfavorprecio = getString(R.string.porfavorprecio);
		
				Toast.makeText(getApplicationContext(),porfavorprecio,
						Toast.LENGTH_SHORT).show();
			}else if (numcigaspaq1.trim().equals("") || numcigaspaq1.trim().equals("0")){
		
				String porfavornumcigaspaquete = getString(R.string.porfavornumcigaspaquete);
		
				Toast.makeText(getApplicationContext(),porfavornumcigaspaquete,
						Toast.LENGTH_SHORT).show();
			
			}else	if(!fecha1.trim().equals("") && !hora1.trim().equals("")&&
			 !numcigarros1.trim().equals("")&&
		 !preciotabaco1.trim().equals("") &&
		 !numcigaspaq1.trim().equals("")){
		
			// Runs only after all earlier checks pass, which makes this the only place on this
			// screen that sets "primeravez" to false.
			SharedPreferences prefeprimeravez = getSharedPreferences
					("preferenciasdejardefumar", MODE_PRIVATE);
			
			SharedPreferences.Editor editorprimeravez = prefeprimeravez.edit();
			
			editorprimeravez.putBoolean("primeravez", false);
			
			editorprimeravez.commit();
			
			Intent i = new Intent(this, InicioNVeces.class);
			
			startActivity(i);
			
			// finish drops this form from the back stack once InicioNVeces has been started.
			finish();
		}
	}
	
	// Actualiza la hora
	private void updateHora() {

		// Writes HH:mm with zero padding, for example 14 and 3 give "14:03".
		etElegirHora.setText(new StringBuilder().append(pad(horas)).append(":")
				.append(pad(minutos)));
	}

	// Muestra un toast con la hora elegida
	private void displayToastHora() {

		String elegirhora = getString(R.string.elegirhora);
		
		Toast.makeText(
				
				this,
				
				new StringBuilder().append(elegirhora)
													 .append(etElegirHora.getText()), 
													 Toast.LENGTH_SHORT).show();
	}
	
	// Pad, si el número tiene sólo una cifra le pone un 0 delante
	private static String pad(int c) {
		
		// Adds a leading "0" below 10, so 3 becomes "03" and 45 stays "45".
		return c >= 10 ? String.valueOf(c) : "0" + String.valueOf(c);
	}
	
	//Métodos Getters
	
	public float obtenerPrecioTabaco(){
		
		String preciotabaco = etPrecioTabaco.getText().toString();
		
		// Throws NumberFormatException on empty or non-numeric text, for example a value typed
		// with a decimal comma.
		float preciointtabaco = Float.parseFloat(preciotabaco);
				
		return preciointtabaco;
	}
	
	public String obtenerFecha(){
		
		String fecha = etElegirFecha.getText().toString();
			
		return fecha;
	}
	
	public String obtenerHora(){
		
		String hora = etElegirHora.getText().toString();
		
		return hora;
	}
	
	@Override
	public void onStart() {
		
		super.onStart();
		
		// Starts EasyTracker's activity tracking; onStop ends it.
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
