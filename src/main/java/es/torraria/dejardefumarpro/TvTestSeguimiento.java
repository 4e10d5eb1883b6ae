/*
 * Runs a multiple-choice follow-up questionnaire, one question at a time, and adds up the points
 * of each chosen answer. Each question comes from a resource array that convertToHash turns into
 * rows and setData puts into the list. A row tap adds the row's value to contador_puntos and steps
 * primera_pregunta forward until it equals ultima_pregunta. That last answer saves the total, date
 * and time to shared preferences and shows a result dialog. The dialog's button opens the next
 * screen and finishes this one.
 */
package es.torraria.dejardefumarpro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;

public class TvTestSeguimiento extends Activity {

	TextView txtTitulo;
	ListView lvTestSeguimiento;
	TextView txtTitulosTest;
	HashMap<String, String> entry;
	/**
	 * Holds the resource id of the question being shown; the click listener moves it forward, so
	 * it is per-screen state rather than a fixed constant.
	 */
	public int primera_pregunta = R.array.array_pregunta_test_seguimiento_1;
	public int ultima_pregunta  = R.array.array_pregunta_test_seguimiento_11;
	/**
	 * Running total of the answers' values, only ever increased by Integer.parseInt of the tapped
	 * row's value.
	 */
	public int contador_puntos = 0;
	/**
	 * Static, so these lists are shared by every instance of this activity and outlive it.
	 */
	static LinkedList<HashMap<String,String>> data_pregunta_1;
	static LinkedList<HashMap<String,String>> data_pregunta;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.plantilla_ventana_cuestionario);
		
		
        txtTitulo = (TextView) findViewById(R.id.txtTitulo);
        Typeface fuenteTitulo = Typeface.createFromAsset(getAssets(), "fonts/RageItalic.ttf");
        txtTitulo.setTypeface(fuenteTitulo);
        
		
		TypedArray items_1 = getResources().obtainTypedArray(primera_pregunta);
		data_pregunta_1 = convertToHash(items_1);
		items_1.recycle();
		// setData must run before the listener below is attached, because it is what assigns
		// lvTestSeguimiento; attaching first would hit a null field.
		setData(data_pregunta_1);
		
		//Listener para detectar los elementos de la lista que se pulsan
		lvTestSeguimiento.setOnItemClickListener(new OnItemClickListener(){

			
			@Override
			public void onItemClick(AdapterView<?> parent, final View vista, int position,long id) {
				try{
				// While the current question is not the last one, a tap scores it and loads the
				// next; the final branch runs only once primera_pregunta equals ultima_pregunta
				// exactly.
				if(primera_pregunta!=ultima_pregunta){
					
					//Obtenemos el valor del ListView que se ha seleccionado
					String punt = (String) ((TextView)vista.findViewById(android.R.id.text2)).getText();
						
					
					// A value text that is not an integer throws here and ends in the Toast in the
					// catch block, leaving the question unchanged.
					int puntuacion = Integer.parseInt(punt);
					contador_puntos+=puntuacion;
				
					// Moves to the next question's resource id by a fixed step of 6; the
					// comparison above relies on this step landing exactly on ultima_pregunta.
					primera_pregunta+=6;
			
					TypedArray items = getResources().obtainTypedArray(primera_pregunta);
					data_pregunta = convertToHash(items);
					items.recycle();
					// Builds a fresh adapter for the new question; the listener stays attached to
					// the same ListView.
					setData(data_pregunta);					
					
				}
				else{
					
					//Obtenemos el valor del ListView que se ha seleccionado
					String punt = (String) ((TextView)vista.findViewById(android.R.id.text2)).getText();
					
		
					int puntuacion = Integer.parseInt(punt);
					contador_puntos+=puntuacion;
					
					String fechaactual = getFechaActual();
					String horaactual  = getHoraActual();

					//Guardamos el resultado en un valor de Shared Preferences
					SharedPreferences preferenciaresultestseg = getSharedPreferences("preferenciasdejardefumar", MODE_PRIVATE);
					SharedPreferences.Editor editor = preferenciaresultestseg.edit();
					// Stores the total with the date and time so they can be read back from the
					// same preference file.
					editor.putInt("resultadotestseg", contador_puntos);
					editor.putString("fechaultimaveztestseg", fechaactual);
					editor.putString("horaultimaveztestseg", horaactual);	
					editor.commit();			
								
					final Dialog customDialog = new Dialog(vista.getContext(), R.style.Theme_Dialog_Translucent);
					//deshabilito el título por defecto
					customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					//deshabilitamos el botón de volver a atrás
					customDialog.setCancelable(false);
					//personalizo el dialog
					customDialog.setContentView(R.layout.dialog);
					
					//Obtenemos el nombre del usuario
					SharedPreferences prefenombre = getSharedPreferences("preferenciasdejardefumar", MODE_PRIVATE);
					// Falls back to an empty name, and the result text then starts with the band
					// string.
					String nombreusuario = prefenombre.getString("nombreusuario", "");
					
					
					TextView titulo = (TextView) customDialog.findViewById(R.id.titulo);
					
					String resultado = getString(R.string.resultado);
					
					//Metemos el título del resultado
					titulo.setText(resultado);

					TextView contenido = (TextView) customDialog.findViewById(R.id.contenido);
					
					String puntos6 = getString(R.string.puntos6);
					String puntos12 = getString(R.string.puntos12);
					String puntos18 = getString(R.string.puntos18);
					String puntos24 = getString(R.string.puntos24);
					String puntosmas = getString(R.string.puntosmas);
					String enhorabuena = getString(R.string.enhorabuena);
					String queremos = getString(R.string.queremos);

					
					// Picks the message by score band, each band 6 points wide. For example, a
					// total of 13 falls in 12 to 17 and shows puntos18 with queremos. A total of
					// 24 or more, or a negative one, reaches the final else.
					if(contador_puntos>=0 && contador_puntos<6)				
						contenido.setText(nombreusuario + puntos6 + "\n" + enhorabuena);
					else if(contador_puntos>=6 && contador_puntos<12)					
						contenido.setText(nombreusuario + puntos12 + "\n" + enhorabuena);
					else if(contador_puntos>=12 && contador_puntos<18)					
						contenido.setText(nombreusuario + puntos18 + "\n" + queremos);	
					else if(contador_puntos>=18 && contador_puntos<24)					
						contenido.setText(nombreusuario + puntos24 + "\n" + queremos);
					else				
						contenido.setText(nombreusuario + puntosmas + "\n" + queremos);
					
					Button boton = (Button) customDialog.findViewById(R.id.aceptar);
					boton.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View view) {
							// Dismisses before starting the next activity. finish removes this
							// questionnaire from the back stack.
							customDialog.dismiss();
							
							//Vamos a DescripcionEscogerFechaNoFumador
							Intent i = new Intent(vista.getContext(), DescripcionEscogerFechaNoFumador.class);
							startActivity(i);
							finish();
						}
					});
					customDialog.show();
				}//Fin del ELSE
				}catch (Exception ex) {
		            // Any failure in the handler is shown as the exception's text instead of
		            // crashing the activity.
		            Toast.makeText(getApplicationContext(), ex.toString(), Toast.LENGTH_SHORT).show();
		        }
				
			}//FIN onItemClick
			
		});
		
	}//Fin de onCreate
	

	//Método para obtener la fecha actual
	@SuppressLint("SimpleDateFormat")
	public static String getFechaActual() {
        Date ahora = new Date();
        // Formats day, month and four-digit year with the device's default locale and time zone.
        SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
        return formateador.format(ahora);
	}
	
	public static String getHoraActual() {
        Calendar calendario = new GregorianCalendar();
        int hora, minutos, segundos;
        // Uses the 24-hour field, so 9 pm gives 21.
        hora = calendario.get(Calendar.HOUR_OF_DAY);
        minutos = calendario.get(Calendar.MINUTE);
        segundos = calendario.get(Calendar.SECOND);
        
        // Each part is zero-padded to two digits, e.g. 9, 5 and 3 give "09:05:03".
        String horaactual = pad(hora) + ":" +  pad(minutos) + ":" + pad(segundos);
        
        return horaactual;
	}
	
	private static String pad(int c) {
        // Values of 10 or more are returned as they are; 0 to 9 get one leading zero, so 7 becomes
        // "07".
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
	}
	
	private void setData(LinkedList<HashMap<String,String>> data) {
		
		//Creamos el adaptador
		String[] claves = {"PREGUNTA", "VALOR"};
			
		//Se crea un SimpleAdapter y se especifican donde se tienen que situar los valores
		final MySimpleAdapter sAdapter = new MySimpleAdapter(getApplicationContext(), data, R.layout.plantilla_lvcuestionario, claves, new int[]{android.R.id.text1,android.R.id.text2});
			
		// Looks up the list view again on each call; this is also where the field is first set.
		lvTestSeguimiento = (ListView) findViewById(R.id.lvMeritos);
		lvTestSeguimiento.setAdapter(sAdapter);
		// Reuses the same txtTitulo view that onCreate gave a custom font to, and replaces its
		// text with the questionnaire title.
		txtTitulosTest = (TextView) findViewById(R.id.txtTitulo);
		txtTitulosTest.setText(R.string.test_seguimiento);
	}
	
	/**
	 * Reads each element of the outer array as a text array whose first item is the row text and
	 * second item is its value. An element with fewer than two items fails, and any failure is
	 * rethrown unchecked.
	 */
	public LinkedList<HashMap<String, String>> convertToHash(TypedArray array) {
		LinkedList<HashMap<String, String>> entries = new LinkedList<HashMap<String, String>>();
		try {
			for(int i=0; i<array.length(); i++){
				HashMap<String, String> entry = new HashMap<String, String>();
				//si los array son del tipo resources/string-array esto funciona
				CharSequence item[]=array.getTextArray(i);
				entry.put("PREGUNTA", item[0].toString());
				entry.put("VALOR", item[1].toString());
				entries.add(entry);
			}
		}catch (Exception e) {
			throw new RuntimeException(e);
		}
		return entries;
	}
	
	public class MySimpleAdapter extends SimpleAdapter {
	
		/**
		 * Keeps its own reference to the list so isEnabled and getView can read rows by position.
		 */
		private LinkedList<HashMap<String,String>> results;
		
		public MySimpleAdapter(Context context, LinkedList<HashMap<String, String>> data, int resource, String[] from, int[] to) {
			super(context, data, resource, from, to);
			this.results = data;
		}
		// Metodos para deshabiliatr el boton pulsador de la lista
		@Override
		public boolean areAllItemsEnabled () {
			// Returning false makes the ListView ask isEnabled for each row.
			return false; // Para que no funcionen los eventos de pulsacion sobre el listview
		}
		
		@Override
		public boolean isEnabled (int position) {// Para que no funcionen los eventos
			// Row 0 is the question header and cannot be tapped, so it never adds to the score.
			if (position==0) {
				return false; // El item 0 no es clickable
			}else {
				return results.get(position).get("VALOR").hashCode() != 0 || results.get(position).get("PREGUNTA").hashCode() != 0;
			}
		}
		
		public boolean areAllItemsClickable(){
			return false;
		}
		
		@SuppressLint("ResourceAsColor")
		@Override
		public View getView(int position, View view,final ViewGroup parent) {
			
			// Loads the font from assets on every row bind.
			Typeface fuente = Typeface.createFromAsset(getAssets(), "fonts/FontArial.ttf");
			
			View v = view;
			// Inflates only when no recycled view is offered; a recycled row is refilled below.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.plantilla_lvcuestionario, null);
			}
			
			TextView tt = (TextView) v.findViewById(android.R.id.text1);
			tt.setTextColor(Color.BLACK);
			tt.setText(results.get(position).get("PREGUNTA"));
			tt.setTypeface(fuente);
			
			TextView bt = (TextView) v.findViewById(android.R.id.text2);
			bt.setTextColor(Color.BLUE);
			bt.setText(results.get(position).get("VALOR"));
			bt.setTypeface(fuente);
			
			// Both branches set the background because recycled views keep the header's colour
			// otherwise. Row 0 also gets white text over the dark red; other rows keep the black
			// set above.
			if (position == 0) {
			    v.setBackgroundColor(Color.rgb(95, 2, 31));
			    tt.setTextColor(Color.WHITE);
			} else {
			    v.setBackgroundColor(Color.TRANSPARENT);
			}
			return v;
		}
	}
	
	@Override
	public void onStart() {
		
		super.onStart();
		EasyTracker easyTracker = EasyTracker.getInstance(this);
		// Pairs with activityStop in onStop so the analytics tracker sees when this screen is
		// visible.
		easyTracker.activityStart(this);
	}
	 
	@Override
	public void onStop() {
	    super.onStop();
	    EasyTracker easyTracker = EasyTracker.getInstance(this);
	    easyTracker.activityStop(this);
	}

}
