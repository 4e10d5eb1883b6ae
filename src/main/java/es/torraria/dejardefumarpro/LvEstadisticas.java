/*
 * Builds a statistics screen for someone who has stopped smoking, reading everything from the
 * private preferences file "preferenciasdejardefumar": the last-cigarette date and hour,
 * cigarettes per day, pack price, pack size and currency. onCreate first runs actualizarVida and
 * actualizarMeritos, which write the "vida" level and the "meritos" count back to that file. Only
 * then does obtenerItems read those values and build eight ItemEstadisticas rows for the list
 * adapter. Each figure comes from a fresh DiferenciasFechasNuevo built from the same date and
 * hour. A button opens a tweet carrying the elapsed-time text, and onStart/onStop report the
 * screen to EasyTracker.
 */
package es.torraria.dejardefumarpro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Nothing is restored from savedInstanceState, so each new instance recomputes every value and
 * flag from the preferences file.
 */
public class LvEstadisticas extends Activity {
	
	private TextView txtTitulo;
	/**
	 * Display strings filled by obtenerItems and then copied into the list rows; diassinfumar is
	 * also overwritten by the tweet button each time it is pressed.
	 */
	private String fecha1, hora1, dineroahorrado,divisa,diassinfumar,cigarrosnofumados,tiempoahorrado;
	private String vidasconseguidas,meritosconseguidos,diassinfumartxt;
	private Button imgbtn_Twitter;
	
	/**
	 * Per-merit "not yet awarded" flags; actualizarMeritos reloads them from the keys of the same
	 * names (default true), so these initial values only matter before that call.
	 */
	boolean meritototales1 = true;
	boolean meritototales2 = true;
	boolean meritototales3 = true;
	boolean meritototales4 = true;
	boolean meritototales5 = true;
	boolean meritototales6 = true;
	boolean meritototales7 = true;
	boolean meritototales8 = true;
	boolean meritototales9 = true;
	boolean meritototales10 = true;
	boolean meritototales11 = true;
	boolean meritototales12 = true;
	boolean meritototales13 = true;	
	
	/**
	 * Set to true by actualizarVida for each life threshold passed during this run; they start
	 * false on every new instance and are never persisted.
	 */
	boolean vida1 = false;
	boolean vida2 = false;
	boolean vida3 = false;
	boolean vida4 = false;
	boolean vida5 = false;
	boolean vida6 = false;
	boolean vida7 = false;
	boolean vida8 = false;
	boolean vida9 = false;
	boolean vida10 = false;
	boolean vida11 = false;
	boolean vida12 = false;
	boolean vida13 = false;
	boolean vida14 = false;
	boolean vida15 = false;
	boolean vida16 = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lv_estadisticas);	
		
        // Must run before obtenerItems, because the rows show the "vida" and "meritos" values that
        // these two calls may have just rewritten.
        actualizarVida();
        
        actualizarMeritos();
		
		ListView lv = (ListView) findViewById(R.id.lvestadisticas);
		
		// The rows are built once here; the list shows figures as of creation and does not refresh
		// while the screen stays open.
		ArrayList<ItemEstadisticas> itemsEstadisticas = obtenerItems();
		ItemEstadisticasAdapter adapter = new ItemEstadisticasAdapter(this, itemsEstadisticas); 
		
		lv.setAdapter(adapter);		
		
		txtTitulo = (TextView) findViewById(R.id.txtTitulo);
		// Loads the font from the APK assets folder; if the file is missing, this call fails and
		// creation stops.
		Typeface fuenteTitulo = Typeface.createFromAsset(getAssets(),
                "fonts/RageItalic.ttf");
		txtTitulo.setTypeface(fuenteTitulo);
		
		imgbtn_Twitter = (Button) findViewById(R.id.imgbtn_Twitter);
		imgbtn_Twitter.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Recomputes the elapsed text at click time, so the tweet reflects the moment of
				// the click rather than when the screen was created.
				SharedPreferences prefeinfo = getSharedPreferences("preferenciasdejardefumar", Activity.MODE_PRIVATE);
				String fecha = prefeinfo.getString("fecha", "");
				 // The same ":00" suffix is appended wherever the hour is read, so every
				 // DiferenciasFechasNuevo in this class is built from identical input.
				 String hora = prefeinfo.getString("hora", "") + ":00";
				 
				 diassinfumar = cadenaDiferenciaTiempo(fecha, hora);
				
				String cadena_twitter = getString(R.string.texto_twitter);
				
				Intent i = new Intent(Intent.ACTION_VIEW);
		   	 	// The tweet text is the elapsed-time string followed by the localized message,
		   	 	// joined with a space and placed straight into the text query parameter.
		   	 	i.setData(Uri.parse("https://twitter.com/intent/tweet?text="+diassinfumar+" "+cadena_twitter));
				
				startActivity(i);
			}
		});
		
	}
		
	
	/**
	 * Chooses between real figures and zeros by comparing the helper's two calendars, then pairs
	 * each value with its localized label and drawable name. The ids run from 1 to 8 in display
	 * order.
	 */
	private ArrayList<ItemEstadisticas> obtenerItems() {
		ArrayList<ItemEstadisticas> items = new ArrayList<ItemEstadisticas>();
		
		SharedPreferences prefeinfo = getSharedPreferences("preferenciasdejardefumar", Activity.MODE_PRIVATE);
		String fecha = prefeinfo.getString("fecha", "");
		 String hora = prefeinfo.getString("hora", "") + ":00";
		 fecha1 = fecha;
		 hora1 = hora;
		 // When no currency has been stored, a fixed default symbol is used; it is appended after
		 // a space to the money figure.
		 divisa = prefeinfo.getString("divisa", "\u20ac");
		 
		DiferenciasFechasNuevo objDif = new DiferenciasFechasNuevo(fecha, hora);		 
		// True only when the user calendar lies strictly before the system calendar, that is, when
		// the stored last cigarette is in the past.
		if (objDif.getCalFechaUsuario().getTimeInMillis() < objDif.getCalFechaSistema().getTimeInMillis()){
			
			// Lives and merits are shown exactly as stored, after actualizarVida and
			// actualizarMeritos have updated them in onCreate; "0" is used if either key is
			// absent.
			String vidaswin = prefeinfo.getString("vida","0");
			String meritoswin = prefeinfo.getString("meritos","0");
			String tsinfumar = getString(R.string.tsinfumar);
			diassinfumartxt = tsinfumar;
			diassinfumar = cadenaDiferenciaTiempo(fecha, hora);
			dineroahorrado = dineroAhorrado(fecha, hora) + " " + divisa;
			cigarrosnofumados = String.valueOf(numCigasNoFumados(fecha, hora));
			// Life time is reported in minutes from tiempoVidaAhorrado, with a fixed word appended
			// rather than a string resource.
			tiempoahorrado = tiempoVidaAhorrado(fecha, hora) + " " + "Minutos";
			vidasconseguidas = vidaswin;
			meritosconseguidos = meritoswin;
		}else{
			// A future date shows a different label, and cadenaDiferenciaTiempo still runs for it.
			// All counts are forced to "0", and the life-time value carries no unit word.
			String tfaltafumar = getString(R.string.tfaltafumar);
			diassinfumartxt = tfaltafumar;
			diassinfumar = cadenaDiferenciaTiempo(fecha, hora);
			dineroahorrado = "0" + " " + divisa;
			cigarrosnofumados = "0";
			tiempoahorrado ="0";
			vidasconseguidas = "0";
			meritosconseguidos = "0";
		}	
		String fechultciga = getString(R.string.fechultciga);
		String horaultciga = getString(R.string.horaultciga);
		String cignofum = getString(R.string.cignofum);
		String dineroahorrado1 = getString(R.string.dineroahorrado);
		String vidaahorrada1 = getString(R.string.vidaahorrada);
		String vidastotales = getString(R.string.vidastotales);
		String meritostotales = getString(R.string.meritostotales);
		
		// The date row shows the stored string as-is, and the hour row shows it with the appended
		// ":00".
		items.add(new ItemEstadisticas(1, fechultciga, fecha1, "drawable/ic_calendario"));
		items.add(new ItemEstadisticas(2, horaultciga, hora1, "drawable/ic_hora"));
		items.add(new ItemEstadisticas(3, diassinfumartxt, diassinfumar, "drawable/ic_reloj_arena"));
		items.add(new ItemEstadisticas(4, cignofum, cigarrosnofumados, "drawable/ic_cigarro"));
		items.add(new ItemEstadisticas(5, dineroahorrado1, dineroahorrado, "drawable/ic_dinero"));
		items.add(new ItemEstadisticas(6, vidaahorrada1, tiempoahorrado, "drawable/ic_vida"));
		// The denominators match the sixteen life thresholds in actualizarVida and the thirteen
		// merit checks in actualizarMeritos; changing either method means changing these.
		items.add(new ItemEstadisticas(7, vidastotales, vidasconseguidas + "/" + "16", "drawable/ic_diassinfumar"));
		items.add(new ItemEstadisticas(8, meritostotales, meritosconseguidos + "/" + "13", "drawable/ic_medalla"));
			
		return items;
	}
	
	
	 /**
	  * Divides the elapsed minutes by the minutes one cigarette covers at the stored daily rate.
	  * Example: 20 per day gives 1440/20 = 72 minutes each, so 1440 elapsed minutes yield 20
	  * cigarettes and 3 days (4320 minutes) yield 60.
	  */
	 public int numCigasNoFumados(String fecha, String hora){
		 DiferenciasFechasNuevo objetominutos = new DiferenciasFechasNuevo(fecha, hora);
		 
		 long minutos = objetominutos.getMinutosTotales();
		 SharedPreferences prefeinfo = getSharedPreferences("preferenciasdejardefumar", Activity.MODE_PRIVATE);
		 String cigarros = prefeinfo.getString("numcigarros", "");
		 // "numcigarros" must hold an integer; with the empty default, Integer.parseInt throws
		 // NumberFormatException and the activity fails to start.
		 int cigarros2 = Integer.parseInt(cigarros);
		 
		 float numcigasnofumados;
		 // A rate of zero returns 0 directly instead of dividing by a zero rate.
		 if(cigarros2 == 0){
			 numcigasnofumados = 0;
		 }else{
			 // minutes in a day divided by cigarettes per day
			 float cigarrosminuto = 1440f/cigarros2;
			 numcigasnofumados = minutos/cigarrosminuto;
		 }
		 // The cast truncates toward zero, so 143.9 cigarettes counts as 143.
		 return (int)numcigasnofumados;
		 
	 }
	 
	 /**
	  * Unformatted money saved, used for the merit thresholds: pack price over pack size, times
	  * cigarettes not smoked. Example: 5.00 per pack of 20 is 0.25 each, and 60 cigarettes give
	  * 15.0.
	  */
	 public float dineroAhorrado2(String fecha, String hora){		 
		 
		 SharedPreferences prefeinfo = getSharedPreferences("preferenciasdejardefumar", Activity.MODE_PRIVATE);
		 String preciotabaco = prefeinfo.getString("preciotabaco", "");
		 String numcigarrosdelpaquete = prefeinfo.getString("numcigaspaquete", "20");
		 // The pack size defaults to 20 when unset; the price has no default and must parse as a
		 // float.
		 int numcigarrosdelpaquete2 = Integer.parseInt(numcigarrosdelpaquete);
		 
	    	float preciotabaco2 = Float.parseFloat(preciotabaco);
	    	float preciocigarro = preciotabaco2/numcigarrosdelpaquete2; 
	    	int numcigasnofumados = numCigasNoFumados(fecha,hora);
	    	float total = (preciocigarro*numcigasnofumados);
	    	return total;
	 }
	 
	 /**
	  * Same arithmetic as dineroAhorrado2, but with the pack size parsed as a float and the result
	  * formatted as text for display.
	  */
	 public String dineroAhorrado(String fecha, String hora){
		 	    	
    	SharedPreferences prefeinfo = getSharedPreferences("preferenciasdejardefumar", Activity.MODE_PRIVATE);
		 String preciotabaco = prefeinfo.getString("preciotabaco", "");
		 String numcigarrospaquete = prefeinfo.getString("numcigaspaquete", "20");
		 float preciotabaco2 = Float.parseFloat(preciotabaco);
		 float numcigarrospaquete2 = Float.parseFloat(numcigarrospaquete);
		 float preciocigarro = preciotabaco2/numcigarrospaquete2;
		 int numcigasnofumados = numCigasNoFumados(fecha, hora);
		 // The "0.00" pattern always prints two decimals, so 15.0 becomes "15.00". The separator
		 // follows the default locale, so it may show as "15,00".
		 DecimalFormat df = new DecimalFormat("0.00");
		 String total = df.format(numcigasnofumados*preciocigarro);
		return total;
		
	 }
	 
	 /**
	  * Six minutes per cigarette not smoked; 60 cigarettes give 360 minutes.
	  */
	 public long tiempoVidaSalvado(String fecha, String hora){
		 int numcigasnofumados = numCigasNoFumados(fecha, hora);
		 long minutosvidaahorrado = numcigasnofumados*6;
		 return minutosvidaahorrado;
	 }
	 
	 /**
	  * Eleven minutes per cigarette not smoked, the figure shown in the life-time row; 60
	  * cigarettes give 660 minutes.
	  */
	 public long tiempoVidaAhorrado(String fecha, String hora){
		 int numcigasnofumados = numCigasNoFumados(fecha, hora);
		 long minutosvidaahorrado = numcigasnofumados*11;
		 return minutosvidaahorrado;
	 }
	 
	 /**
	  * Picks a text layout from the total elapsed minutes and fills it with the year, month, day,
	  * hour and minute components the helper returns. The resource pairs give singular and plural
	  * labels, and each range decides which one applies.
	  */
	 public String cadenaDiferenciaTiempo(String fecha, String hora){
			 String cadenaTexto = "";
			 DiferenciasFechasNuevo objetoDiferencia = new DiferenciasFechasNuevo(fecha, hora);
				
				long annos = objetoDiferencia.getAnnos();
				long meses = objetoDiferencia.getMeses();
				long dias = objetoDiferencia.getDias();
				long horas = objetoDiferencia.getHoras();
				long minutos = objetoDiferencia.getMinutos(); 
				
				String annos1 = getString(R.string.annos1);
				String annos2 = getString(R.string.annos2);
				String meses1 = getString(R.string.meses1);
				String meses2 = getString(R.string.meses2);
				String dias1 = getString(R.string.dias1);
				String dias2 = getString(R.string.dias2);
				String horas1 = getString(R.string.horas1);
				String horas2 = getString(R.string.horas2);
				String minutos1 = getString(R.string.minutos1);
				String minutos2 = getString(R.string.minutos2);
					
				// The ranges use whole-minute bounds: 1440 is one day, 43200 is 30 days, 518400 is
				// 360 days and 1036800 is 720 days.
				long minutostotales = objetoDiferencia.getMinutosTotales();
				
				 // Zero or negative totals match no branch, so a date in the future returns the
				 // empty string.
				 if((0 < minutostotales) && (minutostotales <= 1))
					{
						cadenaTexto = minutos + " " + minutos2;
					} else if ((1 < minutostotales) && (minutostotales <= 59))
					{
						// From 2 to 59 minutes only the minute component is shown.
						cadenaTexto = minutos + " " + minutos1;
					} else if ((59 < minutostotales) && (minutostotales <= 119))
					{
						// Between 60 and 119 minutes the hour label is the one-hour form, and the
						// minute label switches on the minute component alone. For example, 90
						// total minutes take this branch.
						if((0<minutos) && (minutos<=1)){
							cadenaTexto = horas + " " + horas2 + " " + minutos + " " + minutos2;
						}else{						
						cadenaTexto = horas + " " + horas2 + " " + minutos + " " + minutos1;
						}
					} else if ((119 < minutostotales) && (minutostotales <= 1439))
					{
						if((0<minutos) && (minutos<=1)){
							cadenaTexto = horas + " " + horas1 + " " + minutos + " " + minutos2;
						}else{						
						cadenaTexto = horas + " " + horas1 + " " + minutos + " " + minutos1;
						}
					} else if ((1439 < minutostotales) && (minutostotales <= 2879))
					{
						// From 1440 to 2879 minutes, that is one full day, the day label uses the
						// one-day form.
						cadenaTexto = dias + " " + dias2 + " " + horas + " " + horas1 + " " + minutos + " " + minutos1;
					} else if ((2879 < minutostotales) && (minutostotales <= 43199))
					{
						cadenaTexto = dias + " " + dias1 + " " + horas + " " + horas1 + " " + minutos + " " + minutos1;
					} else if ((43199 < minutostotales) && (minutostotales <= 86400))
					{
						// From 43200 to 86400 minutes (30 to 60 days) the month label uses the
						// one-month form.
						cadenaTexto = meses + " " + meses2 + " " + dias + " " + dias1 + " " + horas + " " + horas1
										+ " " + minutos + " " + minutos1;
					} else if ((46400 < minutostotales) && (minutostotales <= 518400))
					{
						// Since the previous branch already takes everything up to 86400, this
						// branch only ever receives values from 86401 to 518400.
						cadenaTexto = meses + " " + meses1 + " " + dias + " " + dias1 + " " + horas + " " + horas1
						+ " " + minutos + " " + minutos1;
					} else if ((518400 < minutostotales) && (minutostotales < 1036800))
					{
						// Year texts use a literal " hh" and " mm" for hours and minutes instead
						// of resources; the concatenation puts two spaces before "hh".
						cadenaTexto = annos + " " + annos2 + " " + meses + " " + meses1 + " " + dias + " " + dias1 
						+ " " + horas + " " + " hh" + " " + minutos + " mm";
					}else if((1036800 < minutostotales)){
						cadenaTexto = annos + " " + annos1 + " " + meses + " " + meses1 + " " + dias + " " + dias1 
								+" " + horas + " " + " hh" + " " + minutos + " mm";
					}
		
			// A total of exactly 1036800 matches neither year branch, so it returns the empty
			// string as well.
			return cadenaTexto;
		 
	 }

	 
	/**
	 * Computes how many of sixteen fixed milestones have passed since the stored date and hour,
	 * then stores that count as a string under "vida". For example, 86400000 ms is 24 hours and
	 * 2419200000 ms is 28 days.
	 */
	public void actualizarVida(){
		SharedPreferences prefeinfo2 = getSharedPreferences("preferenciasdejardefumar", Activity.MODE_PRIVATE);
		String fecha = prefeinfo2.getString("fecha", "");
		 String hora = prefeinfo2.getString("hora", "") + ":00";
		
		 DiferenciasFechasNuevo objDif = new DiferenciasFechasNuevo(fecha, hora);		 
		 
		 // Millisecond values are held as doubles; every threshold sum stays far below 2^53, so
		 // the comparisons are exact.
		 double fecha_sistema_milisegundos = objDif.getCalFechaSistema().getTimeInMillis();
		 double fecha_usuario_milisegundos = objDif.getCalFechaUsuario().getTimeInMillis();
		 
		 // milliseconds after the last cigarette at which each life is reached
		 double vida1_milisegundos =  fecha_usuario_milisegundos + 1200000;
		 double vida2_milisegundos =  fecha_usuario_milisegundos + 28800000;
		 double vida3_milisegundos =  fecha_usuario_milisegundos + 43200000;
		 double vida4_milisegundos =  fecha_usuario_milisegundos + 86400000; 
		 double vida5_milisegundos =  fecha_usuario_milisegundos + 172800000; 
		 double vida6_milisegundos =  fecha_usuario_milisegundos + 259200000; 
		 double vida7_milisegundos =  fecha_usuario_milisegundos + 691200000; 
		 double vida8_milisegundos =  fecha_usuario_milisegundos + 1209600000; 
		 // From here on the offsets exceed Integer.MAX_VALUE (2147483647), so they need the long
		 // suffix to compile.
		 double vida9_milisegundos =  fecha_usuario_milisegundos + 2419200000l;  
		 double vida10_milisegundos =  fecha_usuario_milisegundos + 7948800000l; 
		 double vida11_milisegundos =  fecha_usuario_milisegundos + 23673600000l; 
		 double vida12_milisegundos =  fecha_usuario_milisegundos + 31622400000l;
		 double vida13_milisegundos =  fecha_usuario_milisegundos + 157680000000l;
		 double vida14_milisegundos =  fecha_usuario_milisegundos + 315360000000l;
		 double vida15_milisegundos =  fecha_usuario_milisegundos + 409968000000l;
		 double vida16_milisegundos =  fecha_usuario_milisegundos + 473040000000l;
		
		 // The checks run in ascending threshold order and each one overwrites "vida", so the last
		 // threshold passed wins. The stored value therefore equals the number of lives reached.
		 // If the last cigarette is still in the future, nothing is written.
		 if ((fecha_sistema_milisegundos>fecha_usuario_milisegundos)&&(vida1_milisegundos<= fecha_sistema_milisegundos)){			
			 // Context.getSharedPreferences returns the same instance for the same name, so each
			 // block edits the file already read above.
			 SharedPreferences preferenciasnomedad = getSharedPreferences("preferenciasdejardefumar", Activity.MODE_PRIVATE);
			 SharedPreferences.Editor editor = preferenciasnomedad.edit();
			 editor.putString("vida", "1");
			 // commit writes synchronously, so the value is stored before the next block runs and
			 // before obtenerItems reads it.
			 editor.commit();
			 vida1 = true;
		 }
		 
		 if ((fecha_sistema_milisegundos>fecha_usuario_milisegundos)&&(vida2_milisegundos<= fecha_sistema_milisegundos)){			
			 SharedPreferences preferenciasnomedad = getSharedPreferences("preferenciasdejardefumar", Activity.MODE_PRIVATE);
			 SharedPreferences.Editor editor = preferenciasnomedad.edit();
			 editor.putString("vida", "2");
			 editor.commit();
			 vida2 = true;
		 }
		 
		 if ((fecha_sistema_milisegundos>fecha_usuario_milisegundos)&&(vida3_milisegundos<= fecha_sistema_milisegundos)){			
			 SharedPreferences preferenciasnomedad = getSharedPreferences("preferenciasdejardefumar", Activity.MODE_PRIVATE);
			 SharedPreferences.Editor editor = preferenciasnomedad.edit();
			 editor.putString("vida", "3");
			 editor.commit();
			 vida3 = true;
		 }		
		 
		 if ((fecha_sistema_milisegundos>fecha_usuario_milisegundos)&&(vida4_milisegundos<= fecha_sistema_milisegundos)){			
			 SharedPreferences preferenciasnomedad = getSharedPreferences("preferenciasdejardefumar", Activity.MODE_PRIVATE);
			 SharedPreferences.Editor editor = preferenciasnomedad.edit();
			 editor.putString("vida", "4");
			 editor.commit();
			 vida4 = true;
		 }	
		 
		 if ((fecha_sistema_milisegundos>fecha_usuario_milisegundos)&&(vida5_milisegundos<= fecha_sistema_milisegundos)){			
			 SharedPreferences preferenciasnomedad = getSharedPreferences("preferenciasdejardefumar", Activity.MODE_PRIVATE);
			 SharedPreferences.Editor editor = preferenciasnomedad.edit();
			 editor.putString("vida", "5");
			 editor.commit();
			 vida5 = true;
		 }	
		 
		 if ((fecha_sistema_milisegundos>fecha_usuario_milisegundos)&&(vida6_milisegundos<= fecha_sistema_milisegundos)){			
			 SharedPreferences preferenciasnomedad = getSharedPreferences("preferenciasdejardefumar", Activity.MODE_PRIVATE);
			 SharedPreferences.Editor editor = preferenciasnomedad.edit();
			 editor.putString("vida", "6");
			 editor.commit();
			 vida6 = true;
		 }
		 
		 if ((fecha_sistema_milisegundos>fecha_usuario_milisegundos)&&(vida7_milisegundos<= fecha_sistema_milisegundos)){			
			 SharedPreferences preferenciasnomedad = getSharedPreferences("preferenciasdejardefumar", Activity.MODE_PRIVATE);
			 SharedPreferences.Editor editor = preferenciasnomedad.edit();
			 editor.putString("vida", "7");
			 editor.commit();
			 vida7 = true;
		 }
		 
		 if ((fecha_sistema_milisegundos>fecha_usuario_milisegundos)&&(vida8_milisegundos<= fecha_sistema_milisegundos)){			
			 SharedPreferences preferenciasnomedad = getSharedPreferences("preferenciasdejardefumar", Activity.MODE_PRIVATE);
			 SharedPreferences.Editor editor = preferenciasnomedad.edit();
			 editor.putString("vida", "8");
			 editor.commit();
			 vida8= true;
		 }
		 
		 if ((fecha_sistema_milisegundos>fecha_usuario_milisegundos)&&(vida9_milisegundos<= fecha_sistema_milisegundos)){			
			 SharedPreferences preferenciasnomedad = getSharedPreferences("preferenciasdejardefumar", Activity.MODE_PRIVATE);
			 SharedPreferences.Editor editor = preferenciasnomedad.edit();
			 editor.putString("vida", "9");
			 editor.commit();
			 vida9 = true;
		 }
		 
		 if ((fecha_sistema_milisegundos>fecha_usuario_milisegundos)&&(vida10_milisegundos<= fecha_sistema_milisegundos)){			
			 SharedPreferences preferenciasnomedad = getSharedPreferences("preferenciasdejardefumar", Activity.MODE_PRIVATE);
			 SharedPreferences.Editor editor = preferenciasnomedad.edit();
			 editor.putString("vida", "10");
			 editor.commit();
			 vida10 = true;
		 }
		 
		 if ((fecha_sistema_milisegundos>fecha_usuario_milisegundos)&&(vida11_milisegundos<= fecha_sistema_milisegundos)){			
			 SharedPreferences preferenciasnomedad = getSharedPreferences("preferenciasdejardefumar", Activity.MODE_PRIVATE);
			 SharedPreferences.Editor editor = preferenciasnomedad.edit();
			 editor.putString("vida", "11");
			 editor.commit();
			 vida11 = true;
		 }
		 
		 if ((fecha_sistema_milisegundos>fecha_usuario_milisegundos)&&(vida12_milisegundos<= fecha_sistema_milisegundos)){			
			 SharedPreferences preferenciasnomedad = getSharedPreferences("preferenciasdejardefumar", Activity.MODE_PRIVATE);
			 SharedPreferences.Editor editor = preferenciasnomedad.edit();
			 editor.putString("vida", "12");
			 editor.commit();
			 vida12 = true;
		 }
		 
		 if ((fecha_sistema_milisegundos>fecha_usuario_milisegundos)&&(vida13_milisegundos<= fecha_sistema_milisegundos)){			
			 SharedPreferences preferenciasnomedad = getSharedPreferences("preferenciasdejardefumar", Activity.MODE_PRIVATE);
			 SharedPreferences.Editor editor = preferenciasnomedad.edit();
			 editor.putString("vida", "13");
			 editor.commit();
			 vida13 = true;
		 }
		 
		 if ((fecha_sistema_milisegundos>fecha_usuario_milisegundos)&&(vida14_milisegundos<= fecha_sistema_milisegundos)){			
			 SharedPreferences preferenciasnomedad = getSharedPreferences("preferenciasdejardefumar", Activity.MODE_PRIVATE);
			 SharedPreferences.Editor editor = preferenciasnomedad.edit();
			 editor.putString("vida", "14");
			 editor.commit();
			 vida14 = true;
		 }
		 
		 if ((fecha_sistema_milisegundos>fecha_usuario_milisegundos)&&(vida15_milisegundos<= fecha_sistema_milisegundos)){			
			 SharedPreferences preferenciasnomedad = getSharedPreferences("preferenciasdejardefumar", Activity.MODE_PRIVATE);
			 SharedPreferences.Editor editor = preferenciasnomedad.edit();
			 editor.putString("vida", "15");
			 editor.commit();
			 vida15 = true;
		 }
		 
		 if ((fecha_sistema_milisegundos>fecha_usuario_milisegundos)&&(vida16_milisegundos<= fecha_sistema_milisegundos)){			
			 SharedPreferences preferenciasnomedad = getSharedPreferences("preferenciasdejardefumar", Activity.MODE_PRIVATE);
			 SharedPreferences.Editor editor = preferenciasnomedad.edit();
			 editor.putString("vida", "16");
			 editor.commit();
			 vida16 = true;
		 }
		 
	}
		 
	
	/**
	 * Awards each of thirteen merits at most once across runs, using a persisted flag per merit.
	 * Each award adds one to the "meritos" counter. Example: three days after quitting, at 20 per
	 * day with packs of 20 costing 5.00, there are 60 cigarettes and 15.0 saved, which wins the
	 * one-day, first-cigarette and one-pack merits and takes the counter from 0 to 3.
	 */
	public void actualizarMeritos(){	
		
		SharedPreferences prefeinfo2 = getSharedPreferences("preferenciasdejardefumar", Activity.MODE_PRIVATE);
		String fecha = prefeinfo2.getString("fecha", "");
		 String hora = prefeinfo2.getString("hora", "") + ":00";
		 
		 DiferenciasFechasNuevo objDif = new DiferenciasFechasNuevo(fecha, hora);		 
		 
		 double fecha_sistema_milisegundos = objDif.getCalFechaSistema().getTimeInMillis();
		 double fecha_usuario_milisegundos = objDif.getCalFechaUsuario().getTimeInMillis();		
		 
		 // Both figures are computed before any time check, so "numcigarros" and "preciotabaco"
		 // must parse even when the date lies in the future.
		 int cigarros_no_fumados = numCigasNoFumados(fecha,hora);
		 float dinero_ahorrado = dineroAhorrado2(fecha,hora);
		 
		// Read once at the start; within a run each flag is tested by exactly one block, so these
		// local copies need no refresh after an award.
		meritototales1 = prefeinfo2.getBoolean("meritototales1", true);
 	 	meritototales2 = prefeinfo2.getBoolean("meritototales2", true);
 	 	meritototales3 = prefeinfo2.getBoolean("meritototales3", true);
 	 	meritototales4 = prefeinfo2.getBoolean("meritototales4", true);
 	 	meritototales5 = prefeinfo2.getBoolean("meritototales5", true);
 	 	meritototales6 = prefeinfo2.getBoolean("meritototales6", true);
 	 	meritototales7 = prefeinfo2.getBoolean("meritototales7", true);
 	 	meritototales8 = prefeinfo2.getBoolean("meritototales8", true);
 	 	meritototales9 = prefeinfo2.getBoolean("meritototales9", true);
 	 	meritototales10 = prefeinfo2.getBoolean("meritototales10", true);
 	 	meritototales11 = prefeinfo2.getBoolean("meritototales11", true);
 	 	meritototales12 = prefeinfo2.getBoolean("meritototales12", true);
 	 	meritototales13 = prefeinfo2.getBoolean("meritototales13", true); 
		 
		// The time merits fall 1, 7, 30, 182.5 and 365 days after the stored date; 15768000000 ms
		// is 182.5 days.
		double merito1_milisegundos = fecha_usuario_milisegundos + 86400000;
		double merito2_milisegundos = fecha_usuario_milisegundos + 604800000;
		double merito3_milisegundos = fecha_usuario_milisegundos + 2592000000l;
		double merito4_milisegundos = fecha_usuario_milisegundos + 15768000000l;
		double merito5_milisegundos = fecha_usuario_milisegundos + 31536000000l;
		
		 	SharedPreferences prefeinfo = getSharedPreferences("preferenciasdejardefumar", Activity.MODE_PRIVATE);
			String numcigarrosdelpaquete = prefeinfo.getString("numcigaspaquete", "20");
			 // The pack size defaults to 20 when unset, which puts the carton merit at 200
			 // cigarettes.
			 int numcigarrosdelpaquete2 = Integer.parseInt(numcigarrosdelpaquete);
			 // a carton holds ten packs
			 int cigascarton = numcigarrosdelpaquete2*10;
			 String divisa = prefeinfo.getString("divisa", "\u20ac");
		
		 // Every block requires the date to be in the past, its own threshold to be reached and
		 // its flag still true. It then increments the counter and clears the flag in a single
		 // commit.
		 if ((fecha_sistema_milisegundos>fecha_usuario_milisegundos)&&(merito1_milisegundos<= fecha_sistema_milisegundos) && (meritototales1)){			
			 SharedPreferences preferenciasmeritos = getSharedPreferences("preferenciasdejardefumar", Activity.MODE_PRIVATE);
	         // Reads through prefeinfo2, the same shared instance that the earlier blocks
	         // committed to, so several awards in one run add up instead of overwriting each
	         // other.
	         int meritos = Integer.parseInt(prefeinfo2.getString("meritos", "0"));
	         meritos++;
	         String meritosString = Integer.toString(meritos);
	         SharedPreferences.Editor editor = preferenciasmeritos.edit();
			 editor.putString("meritos", meritosString);
			 // Persisting false is what prevents the same merit from being counted again on later
			 // visits to this screen.
			 editor.putBoolean("meritototales1", false);
			 editor.commit();
		 }
			
		 if ((fecha_sistema_milisegundos>fecha_usuario_milisegundos)&&(merito2_milisegundos<= fecha_sistema_milisegundos) && (meritototales2)){			
			 SharedPreferences preferenciasmeritos = getSharedPreferences("preferenciasdejardefumar", Activity.MODE_PRIVATE);
	         int meritos = Integer.parseInt(prefeinfo2.getString("meritos", "0"));
	         meritos++;
	         String meritosString = Integer.toString(meritos);
	         SharedPreferences.Editor editor = preferenciasmeritos.edit();
			 editor.putString("meritos", meritosString);
			 editor.putBoolean("meritototales2", false);
			 editor.commit();
		 }
		 
		 if ((fecha_sistema_milisegundos>fecha_usuario_milisegundos)&&(merito3_milisegundos<= fecha_sistema_milisegundos) && (meritototales3)){			
			 SharedPreferences preferenciasmeritos = getSharedPreferences("preferenciasdejardefumar", Activity.MODE_PRIVATE);
	         int meritos = Integer.parseInt(prefeinfo2.getString("meritos", "0"));
	         meritos++;
	         String meritosString = Integer.toString(meritos);
	         SharedPreferences.Editor editor = preferenciasmeritos.edit();
			 editor.putString("meritos", meritosString);
			 editor.putBoolean("meritototales3", false);
			 editor.commit();
		 }
		 
		 if ((fecha_sistema_milisegundos>fecha_usuario_milisegundos)&&(merito4_milisegundos<= fecha_sistema_milisegundos) && (meritototales4)){			
			 SharedPreferences preferenciasmeritos = getSharedPreferences("preferenciasdejardefumar", Activity.MODE_PRIVATE);
	         int meritos = Integer.parseInt(prefeinfo2.getString("meritos", "0"));
	         meritos++;
	         String meritosString = Integer.toString(meritos);
	         SharedPreferences.Editor editor = preferenciasmeritos.edit();
			 editor.putString("meritos", meritosString);
			 editor.putBoolean("meritototales4", false);
			 editor.commit();
		 }
		 
		 if ((fecha_sistema_milisegundos>fecha_usuario_milisegundos)&&(merito5_milisegundos<= fecha_sistema_milisegundos) && (meritototales5)){			
			 SharedPreferences preferenciasmeritos = getSharedPreferences("preferenciasdejardefumar", Activity.MODE_PRIVATE);
	         int meritos = Integer.parseInt(prefeinfo2.getString("meritos", "0"));
	         meritos++;
	         String meritosString = Integer.toString(meritos);
	         SharedPreferences.Editor editor = preferenciasmeritos.edit();
			 editor.putString("meritos", meritosString);
			 editor.putBoolean("meritototales5", false);
			 editor.commit();
		 }
		
		 // Count-based merits: the first cigarette not smoked, one pack, one carton (ten packs)
		 // and 1000 cigarettes, all tested against the truncated count from numCigasNoFumados.
		 if ((fecha_sistema_milisegundos>fecha_usuario_milisegundos)&&(cigarros_no_fumados >= 1)&& (meritototales6)){			
			 SharedPreferences preferenciasmeritos = getSharedPreferences("preferenciasdejardefumar", Activity.MODE_PRIVATE);
	         int meritos = Integer.parseInt(prefeinfo2.getString("meritos", "0"));
	         meritos++;
	         String meritosString = Integer.toString(meritos);
	         SharedPreferences.Editor editor = preferenciasmeritos.edit();
			 editor.putString("meritos", meritosString);
			 editor.putBoolean("meritototales6", false);
			 editor.commit();
		 }
		 
		 // This compares against the stored pack size, so with packs of 25 the merit needs 25
		 // cigarettes not smoked.
		 if ((fecha_sistema_milisegundos>fecha_usuario_milisegundos)&&(cigarros_no_fumados >= numcigarrosdelpaquete2)&& (meritototales7)){			
			 SharedPreferences preferenciasmeritos = getSharedPreferences("preferenciasdejardefumar", Activity.MODE_PRIVATE);
	         int meritos = Integer.parseInt(prefeinfo2.getString("meritos", "0"));
	         meritos++;
	         String meritosString = Integer.toString(meritos);
	         SharedPreferences.Editor editor = preferenciasmeritos.edit();
			 editor.putString("meritos", meritosString);
			 editor.putBoolean("meritototales7", false);
			 editor.commit();
		 }
		 
		 if ((fecha_sistema_milisegundos>fecha_usuario_milisegundos)&&(cigarros_no_fumados >= cigascarton)&& (meritototales8)){			
			 SharedPreferences preferenciasmeritos = getSharedPreferences("preferenciasdejardefumar", Activity.MODE_PRIVATE);
	         int meritos = Integer.parseInt(prefeinfo2.getString("meritos", "0"));
	         meritos++;
	         String meritosString = Integer.toString(meritos);
	         SharedPreferences.Editor editor = preferenciasmeritos.edit();
			 editor.putString("meritos", meritosString);
			 editor.putBoolean("meritototales8", false);
			 editor.commit();
		 }
		 
		 if ((fecha_sistema_milisegundos>fecha_usuario_milisegundos)&&(cigarros_no_fumados >= 1000)&& (meritototales9)){			
			 SharedPreferences preferenciasmeritos = getSharedPreferences("preferenciasdejardefumar", Activity.MODE_PRIVATE);
	         int meritos = Integer.parseInt(prefeinfo2.getString("meritos", "0"));
	         meritos++;
	         String meritosString = Integer.toString(meritos);
	         SharedPreferences.Editor editor = preferenciasmeritos.edit();
			 editor.putString("meritos", meritosString);
			 editor.putBoolean("meritototales9", false);
			 editor.commit();
		 }
		 
		 // Money merits at 100, 500, 1000 and 5000, in whatever currency the price was entered,
		 // compared against the unrounded float from dineroAhorrado2.
		 if ((fecha_sistema_milisegundos>fecha_usuario_milisegundos)&&(dinero_ahorrado >= 100)&& (meritototales10)){			
			 SharedPreferences preferenciasmeritos = getSharedPreferences("preferenciasdejardefumar", Activity.MODE_PRIVATE);
	         int meritos = Integer.parseInt(prefeinfo2.getString("meritos", "0"));
	         meritos++;
	         String meritosString = Integer.toString(meritos);
	         SharedPreferences.Editor editor = preferenciasmeritos.edit();
			 editor.putString("meritos", meritosString);
			 editor.putBoolean("meritototales10", false);
			 editor.commit();
		 }
		 
		 if ((fecha_sistema_milisegundos>fecha_usuario_milisegundos)&&(dinero_ahorrado >= 500)&& (meritototales11)){			
			 SharedPreferences preferenciasmeritos = getSharedPreferences("preferenciasdejardefumar", Activity.MODE_PRIVATE);
	         int meritos = Integer.parseInt(prefeinfo2.getString("meritos", "0"));
	         meritos++;
	         String meritosString = Integer.toString(meritos);
	         SharedPreferences.Editor editor = preferenciasmeritos.edit();
			 editor.putString("meritos", meritosString);
			 editor.putBoolean("meritototales11", false);
			 editor.commit();
		 }
		 
		 if ((fecha_sistema_milisegundos>fecha_usuario_milisegundos)&&(dinero_ahorrado >= 1000)&& (meritototales12)){			
			 SharedPreferences preferenciasmeritos = getSharedPreferences("preferenciasdejardefumar", Activity.MODE_PRIVATE);
	         int meritos = Integer.parseInt(prefeinfo2.getString("meritos", "0"));
	         meritos++;
	         String meritosString = Integer.toString(meritos);
	         SharedPreferences.Editor editor = preferenciasmeritos.edit();
			 editor.putString("meritos", meritosString);
			 editor.putBoolean("meritototales12", false);
			 editor.commit();
		 }
		 
		 // The last of the thirteen checks; the value 13 in obtenerItems assumes exactly this many
		 // award blocks.
		 if ((fecha_sistema_milisegundos>fecha_usuario_milisegundos)&&(dinero_ahorrado >= 5000)&& (meritototales13)){			
			 SharedPreferences preferenciasmeritos = getSharedPreferences("preferenciasdejardefumar", Activity.MODE_PRIVATE);
	         int meritos = Integer.parseInt(prefeinfo2.getString("meritos", "0"));
	         meritos++;
	         String meritosString = Integer.toString(meritos);
	         SharedPreferences.Editor editor = preferenciasmeritos.edit();
			 editor.putString("meritos", meritosString);
			 editor.putBoolean("meritototales13", false);
			 editor.commit();
		 }
		 		
	}
	

	/**
	 * Starts the EasyTracker session for this screen; it is paired with activityStop in onStop.
	 */
	@Override
	public void onStart() {
		super.onStart();
		EasyTracker easyTracker = EasyTracker.getInstance(this);
		easyTracker.activityStart(this);
		}
		/**
		 * Ends the tracking started in onStart, so the visible period is reported as one screen
		 * session.
		 */
		@Override
		public void onStop() {
		super.onStop();
		EasyTracker easyTracker = EasyTracker.getInstance(this);
		easyTracker.activityStop(this);
		}


}
