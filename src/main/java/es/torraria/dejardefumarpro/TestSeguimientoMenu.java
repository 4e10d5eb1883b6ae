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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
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

//Cuestionario de seguimiento; al terminar vuelve a InicioNVeces.
public class TestSeguimientoMenu extends Activity {
	HashMap<String,String> entry;
    /**
     * These are the resource ids of the first and last question arrays. The click handler advances
     * by 6 ids per answer, so the last question is only recognised if each following array id lies
     * exactly 6 above the previous one.
     */
    public int primera_pregunta=R.array.array_pregunta_test_seguimiento_1;
    public int ultima_pregunta=R.array.array_pregunta_test_seguimiento_11;
    /**
     * contador_puntos sums the VALOR of every chosen row across all questions. resultado_anterior
     * receives the stored score at the end, or -1 when no earlier test exists.
     */
    public int contador_puntos=0;
    public int resultado_anterior=0;
    ListView lvTestSeguimiento;
    /**
     * Being static, these lists are shared by every instance of this screen.
     */
    static LinkedList<HashMap<String,String>> data_pregunta;
    static LinkedList<HashMap<String,String>> data_pregunta_1;
    TextView txtTitulosTest;
    private TextView txtTitulo;
    
    //Se crea el método onCreate
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//Establecemos la vista del listview
		setContentView(R.layout.plantilla_ventana_cuestionario);
		
		//Cargamos la fuente del título y la primera pregunta desde los recursos
		txtTitulo=(TextView)findViewById(R.id.txtTitulo);
		Typeface fuenteTitulo=Typeface.createFromAsset(getAssets(), "fonts/RageItalic.ttf");
		txtTitulo.setTypeface(fuenteTitulo);
		// Each element of a question array must itself be a text array holding the shown text at
		// index 0 and the points at index 1.
		TypedArray pregunta_1=getResources().obtainTypedArray(this.primera_pregunta);
		data_pregunta_1=convertToHash(pregunta_1);
		pregunta_1.recycle();
    	// setData also assigns lvTestSeguimiento, so it must run before the click listener is
    	// attached below.
    	setData(data_pregunta_1);
    	
		//Se establece el evento onItemClick para poder detectar cuando un item del listview es pulsado
    	lvTestSeguimiento.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> av, final View v, int position, long id) {
			  // On the last question, the previous score is read before the new one overwrites the
			  // same key, so the comparison uses the earlier run. Any exception in this handler,
			  // for example non-numeric text in text2, is shown as a Toast instead of crashing.
			  try {
				  //Primero se comprueba si se ha llegado a la ultima pregunta
				 if(primera_pregunta!=ultima_pregunta){
					  //Obtenemos los puntos que le corresponden al item seleccionado del usuario
					  String str = 	(String)((TextView) v.findViewById(android.R.id.text2)).getText();
					  //Cambiamos el String por entero.
					  int puntos_item_seleccionado=Integer.parseInt(str);
					  //Sumamos al contador de puntos los puntos del item
					  contador_puntos+=puntos_item_seleccionado;
					  //Incrementamos primera pregunta sumandole 6 para que asi salte 6 posiciones en el recurso
					  //y lo tengamos alineado a las preguntas de 6 en 6.
					  primera_pregunta=primera_pregunta+6;
					  //Cargamos los recursos de la siguiente preguna
					  TypedArray pregunta=getResources().obtainTypedArray(primera_pregunta);
					  //Convertimos la lista de recursos a la lista de cadenas para mostralo en listview.
					  data_pregunta=convertToHash(pregunta);
					  pregunta.recycle();
					  //Rellenamos el listview con los recursos cargados
			    	  setData(data_pregunta);
				  //Si es la ultima pregunta
				  }else{
					//Obtenemos los puntos que le corresponden al item seleccionado del usuario
					  String str = 	(String)((TextView) v.findViewById(android.R.id.text2)).getText();
					  //Cambiamos el String por entero.
					  int puntos_item_seleccionado=Integer.parseInt(str);
					//Sumamos al contador de puntos los puntos del item
				      contador_puntos+=puntos_item_seleccionado;
				      //Cargamos las preferencis de la aplicación.
				      SharedPreferences preferenciaresultestseg=getSharedPreferences("preferenciasdejardefumar", Context.MODE_PRIVATE);
				      //Obtenemos el resultado del test de seguimiento.
				      //A -1 indica que es la primera vez que hace el test.
				      resultado_anterior=preferenciaresultestseg.getInt("resultadotestseg", -1);
				      //Obtenemos la fecha actual.
				      String fecha_actual_string=getFechaActual();
				      //Obtenemos la hora actual.
				      String hora_actual_string=getHoraActual();
				      //Abrimos las preferencias.
				      SharedPreferences.Editor editor=preferenciaresultestseg.edit();
				      //Guardamos el resultado del test de seguimiento.
				      editor.putInt("resultadotestseg", contador_puntos);
				      //Guardamos la fecha del test de seguimiento.
				      editor.putString("fechaultimaveztestseg", fecha_actual_string);
				      //Guardamos la hora del test de seguimiento.
				      editor.putString("horaultimaveztestseg", hora_actual_string);
				      //Guardamos los cambios.
				      editor.commit();
					  //Una vez finalizado el test mostrar un mensaje con el resultado del test.
					  //Se crea el dialogo a medida.
					  final Dialog customDialog=new Dialog(v.getContext(),R.style.Theme_Dialog_Translucent);
					  //Se oculta el título por defecto.
					  customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					  // The dialog cannot be cancelled, so the only way out is Aceptar, which
					  // opens InicioNVeces and finishes this screen.
					  customDialog.setCancelable(false);
					  customDialog.setContentView(R.layout.dialog);
					  //Cargamos los recursos del dialogo.
					  //Cargamos las preferencias.
					  SharedPreferences prefenombre=getSharedPreferences("preferenciasdejardefumar", Context.MODE_PRIVATE);
					  //Cargamos el nombre del usuario guardado en las preferencias.
					  String nombreusuario=prefenombre.getString("nombreusuario", "");
					  //Cogemos el control que tendrá el título del mensaje
					  TextView titulo=(TextView)customDialog.findViewById(R.id.titulo);
					  //Cargamos el título desde el recurso
					  String resultado=getString(R.string.resultado);
					  //Le metemos el título al dialogo.
					  titulo.setText(resultado);
					  //Cogemos el control que tendrá el cuerpo del dialogo
					  TextView contenido=(TextView)customDialog.findViewById(R.id.contenido);
					  //Si es la primera vez que se hace el test
					  if(resultado_anterior==-1){
						  // For a first test, the score is grouped in steps of 6. For example, 14
						  // points falls in the 12–17 range and shows puntos18 followed by
						  // queremos. Scores below 12 are followed by enhorabuena. Negative scores
						  // fall through to the final branch.
						  String puntos6   =getString(R.string.puntos6);
						  String puntos12  =getString(R.string.puntos12);
						  String puntos18  =getString(R.string.puntos18);
						  String puntos24  =getString(R.string.puntos24);
						  String puntosmas =getString(R.string.puntosmas);
						  String enhorabuena=getString(R.string.enhorabuena);
						  String queremos  =getString(R.string.queremos);
						  
						  //Se compara el resultado obtenido con las condiciones para ver que mensaje ha de mostrar
						  if(contador_puntos>=0&&contador_puntos<6){
							  contenido.setText(nombreusuario +puntos6+"\n"+enhorabuena);
						  }else if(contador_puntos>=6&&contador_puntos<12){
							  contenido.setText(nombreusuario +puntos12+"\n"+enhorabuena);				  
						  }else if(contador_puntos>=12&&contador_puntos<18){
							  contenido.setText(nombreusuario +puntos18+"\n"+queremos);
						  }else if(contador_puntos>=18&&contador_puntos<24){
							  contenido.setText(nombreusuario +puntos24+"\n"+queremos);
						  }else{
							  contenido.setText(nombreusuario +puntosmas+"\n"+queremos);
						  }
					  }
					  //Si no es la primera vez que se hace el test
					  else{
						  // For later tests, the score is compared with the stored one. For
						  // example, with 10 stored, 8 shows comparar1, 10 shows comparar2, and 12
						  // shows comparar3 plus recomendamos.
						  String comparar1   =getString(R.string.comparar1);
						  String comparar2  =getString(R.string.comparar2);
						  String comparar3  =getString(R.string.comparar3);
						  String recomendamos=getString(R.string.recomendamos);
						  //Si los puntos sacados son menores que los que sacó la última vez.
						  if(contador_puntos<resultado_anterior){
							  contenido.setText(nombreusuario +comparar1);
						  }
						  //Si son iguales.
						  else if(contador_puntos==resultado_anterior){
							  contenido.setText(nombreusuario +comparar2);				  
						  }
						  //Si son mayores.
						  else{
							  contenido.setText(nombreusuario +comparar3+"\n"+recomendamos);
						  }
					  }
					  //Se crea el botón aceptar
					  Button btAceptar = (Button) customDialog.findViewById(R.id.aceptar);
				    //le metemos el evento clic
				    btAceptar.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
					    // Se cierra el dialogo.
					    customDialog.dismiss();
					    //Se carga el activity correspondiente
					    Intent i = new Intent(v.getContext(), InicioNVeces.class);
					    // v is the tapped row, and its context starts InicioNVeces. finish then
					    // removes this screen so Back does not return to the finished test.
					    startActivity(i);
					    //Se cierra esta activity.
					    finish();
					    }
					});
				    //se muestra el dialogo, lo acabamos de crear.
				    customDialog.show();
				  }
			  }catch(Exception ex){
				  Toast.makeText(getApplicationContext(), ex.toString(), Toast.LENGTH_SHORT).show();
			  }
			}
	        });		
	}
	
	//Método que obtiene la fecha del sistema y la devuelve.
		@SuppressLint("SimpleDateFormat")
		public static String getFechaActual() {
		    Date ahora = new Date();
		    // Gives day/month/four-digit year, each part zero-padded. Day 5 of month 3 becomes
		    // "05/03/" followed by the year.
		    SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
		    return formateador.format(ahora);
		}
		
	//Método que obtiene la hora del sistema y la devuelve.
	public static String getHoraActual() {
        Calendar calendario = new GregorianCalendar();
        int hora, minutos, segundos;
        // HOUR_OF_DAY runs from 0 to 23, so the result uses a 24-hour clock. For example, 9, 5 and
        // 7 give "09:05:07".
        hora =calendario.get(Calendar.HOUR_OF_DAY);
        minutos = calendario.get(Calendar.MINUTE);
        segundos = calendario.get(Calendar.SECOND);
        return pad(hora) + ":" + pad(minutos) + ":" + pad(segundos);
	}

	/**
	 * Pads to two digits: 7 becomes "07", while 12 stays "12".
	 */
	private static String pad(int c){
		  if(c >= 10){
		     return String.valueOf(c);
		  }else{
		     return "0" + String.valueOf(c);
		  }
	}
    
	private void setData(LinkedList<HashMap<String,String>> data){
		SimpleAdapter sAdapter;
		// These keys must match the ones written by convertToHash. PREGUNTA fills text1, and VALOR
		// fills text2, which the click handler parses as the row's points.
		String[] claves = {"PREGUNTA", "VALOR"};
		sAdapter = new MySimpleAdapter(getApplicationContext(), data, 
				R.layout.plantilla_lvcuestionario,
				claves, 
				new int[] {android.R.id.text1,
					   	   android.R.id.text2});
	
		// The same ListView is looked up on every call. Swapping only the adapter keeps the click
		// listener set in onCreate.
		lvTestSeguimiento=(ListView)findViewById(R.id.lvMeritos);
		lvTestSeguimiento.setAdapter(sAdapter);
        txtTitulosTest=(TextView)findViewById(R.id.txtTitulo);
        txtTitulosTest.setText(R.string.test_seguimiento);
	}

	/**
	 * An empty array yields an empty list. An element that is not a text array of at least two
	 * items fails, and the failure is rethrown as a RuntimeException.
	 */
	public LinkedList<HashMap<String, String>> convertToHash(TypedArray array) { 
    	
    	LinkedList<HashMap<String, String>> entries = new LinkedList<HashMap<String, String>>();
    	
    	try{    	
    	//PasarArrays2Hash
    	for (int i=0; i< array.length(); i++) {
    		HashMap<String, String> entry = new HashMap<String, String>();
    		CharSequence[] item = array.getTextArray(i);
    		entry.put("PREGUNTA", item[0].toString());
    		entry.put("VALOR", item[1].toString());
    		entries.add(entry);
    	}
    	} catch(Exception e) {
    		throw new RuntimeException(e);
    	}
    	return entries;
    }  
    
    //Para pintar las cabeceras de cada sección de otro color
    public class MySimpleAdapter extends SimpleAdapter {

    	
    	private LinkedList<HashMap<String, String>> results = null;
    	
    	public MySimpleAdapter(Context context,
    			LinkedList<HashMap<String, String>> data, 
    			int resource, 
    			String[] from, int[] to) {
    		super(context, data, resource, from, to);
    		
    		// The adapter keeps its own reference to the rows, so isEnabled and getView can read a
    		// row by position.
    		this.results = data;
    	}
    	
    	public boolean areAllItemsClickable() {
    		return false;
    	}

    	@Override
    	public boolean areAllItemsEnabled() {
    		return false;
    	}
    	
    	@Override
    	public boolean isEnabled(int position) {
    		// Row 0 is the question header and is never enabled, so tapping it adds no points.
    		// Other rows depend on the hash codes of their two texts.
    		return position==0? false : 
    			results.get(position).get("VALOR").hashCode()!=0 || 
    			results.get(position).get("PREGUNTA").hashCode()!=0 ;
    	}
  		
    	@SuppressLint("ResourceAsColor")
		@Override
    	public View getView(final int position, View convertView, ViewGroup parent) {
    		//Se carga la plantilla especificada.
				    		Typeface fuente=Typeface.createFromAsset(getAssets(), "fonts/FontArial.ttf");
				    		// A recycled row view is reused when one is supplied; otherwise the
				    		// row template is inflated.
				    		View v = convertView;
				if (v == null) {
				    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				    v = inflater.inflate(R.layout.plantilla_lvcuestionario, null);
				}
				//text1 es la primera linea que contiene la pregunta en la plantilla_lvcuestionario.xml
	
				TextView tt = (TextView)v.findViewById(android.R.id.text1);
				tt.setTextColor(Color.BLACK);
				
				tt.setText(results.get(position).get("PREGUNTA"));
				tt.setTypeface(fuente);
				//text2 es la segunda linea que contiene el valor en la plantilla_lvcuestionario.xml
				TextView bt = (TextView)v.findViewById(android.R.id.text2);
				bt.setTextColor(Color.BLUE);
				bt.setText(results.get(position).get("VALOR"));
				bt.setTypeface(fuente);
				// Row 0 is painted as the header, with a dark red background and white question
				// text; other rows, a recycled header view included, get no background.
				if(position==0){
					v.setBackgroundColor(Color.rgb(95,2,31));
					tt.setTextColor(Color.WHITE);
				}else{
					v.setBackgroundColor(Color.TRANSPARENT);
				}
		      return v;
		      
    		}    	
    	}   
    //Método para poder registrarnos en Google Analytics.
	@Override
	public void onStart() {
	  // Paired with activityStop in onStop, so Analytics sees this screen only while it is
	  // visible.
	  super.onStart();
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
