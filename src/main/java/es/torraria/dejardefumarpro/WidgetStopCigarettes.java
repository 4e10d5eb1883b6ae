package es.torraria.dejardefumarpro;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.RemoteViews;

import java.text.DecimalFormat;

/**WidgetStopCigarettes.java
 * Esta clase nos ofrece la implementación del Widget de nuestra aplicación*/
public class WidgetStopCigarettes extends AppWidgetProvider {

	//Definimos un button para actualizar el Widget
	private Button btn_widget_actualizar;
	
	//Datos que se muestran en el Widget: la moneda preferida y los valores calculados desde que se fumó
	//el último cigarrillo
	 
	private static  String divisa;

	/**
	 * These fields are static and shared by every widget instance. Each call to actualizarWidget
	 * sets all of them before they are shown.
	 */
	private static  String diassinfumar;
	
	private static  String dineroahorrado;
		
	private static  String cigarrosnofumados;
		
	
	
	/**Se desencadena en el método onUpdate el AppWidgetProvider
	 * @param Context context,AppWidgetManager appWidgetManager,int[] appWidgetIds*/
	@Override
	public void onUpdate(Context context,AppWidgetManager appWidgetManager,int[] appWidgetIds) {
		
		//Iteramos por el array de los id de Widget que gracia al manager de appWidget mediante appWidgetId
		//ese array específico para nuestro widget y hace que se pueda ver en la pantalla tantos 
		//Widgets como el usuario quiera
		for(int i=0;i<appWidgetIds.length;i++){	
			
			int widgetId=appWidgetIds[i];
						
			actualizarWidget(context,appWidgetManager,widgetId);			
		}		
	}//fin del método onUpdate
	
	
	/**Se desencadena mediante el método onReceive el cual se desencadenará cuando se presione sobre el botón de
	 * actualizar del Widget de la aplicación
	 * @param Context,Intent*/
	@Override
	public void onReceive(Context context, Intent intent) {
			
		//Obtenemos la acción que se ha realizado para que una vez comprobada se realice lo que le corresponda
		if(intent.getAction().equals("es.torraria.dejardefumarpro.ACTUALIZAR_WIDGET")){
			
			//Obtenemos el id del Widget con el system service AppWidgetManager para obtener la instancia y poder 
			//acceder a la actualización del mismo pasándole el intent con appWidgetId en el que se indicará el 
			//widget que habrá que actualizar
			int appWidgetId=intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
			
			//Instanciamos un objeto del tipo del objeto del sistema appWidgetManager
			AppWidgetManager appwidgetmanager=AppWidgetManager.getInstance(context);
			
			//Una vez obtenida la instancia hay que actualizarlo
			if(appWidgetId!=AppWidgetManager.INVALID_APPWIDGET_ID){
				
				// A missing extra makes getIntExtra return 0, which equals INVALID_APPWIDGET_ID,
				// so such a broadcast updates nothing.
				actualizarWidget(context,appwidgetmanager,appWidgetId);
			}
		}
		
		// Passing the intent on lets the base class dispatch the standard widget broadcasts to
		// onUpdate; without it onUpdate would never run.
		super.onReceive(context,intent);
	}
	
	
	/**Método para actualizar un widget específico identificado mediante un id para ello le pasamos el id 
	 * del widget y el manager del widget
	 * @param Context,AppWidgetManager appWidgetManager,int appWidgetId*/
	public static void actualizarWidget(Context context,AppWidgetManager appWidgetManager,int appWidgetId){
			
		/*Se obtiene la fecha de hoy del sistema y la fecha establecida por el usuario y se realizan las 
		diferencias con los medios seleccionados	*/
		
		//En este método se trabaja con el modelo de datos ya definido del usuario
		
		//Obtener la fecha proporcionada por el usuario, la hora y la moneda preferida para mostrárselo sobre un textView
		SharedPreferences prefeinfo=context.getSharedPreferences("preferenciasdejardefumar", Context.MODE_PRIVATE);
		String fecha=prefeinfo.getString("fecha","");
		// Seconds are appended to the stored hour, so "14:30" becomes "14:30:00". With no saved
		// hour it is just ":00".
		String hora=prefeinfo.getString("hora","")+":00";
		// The euro sign is used when no currency was saved.
		divisa=prefeinfo.getString("divisa","€");

		//Definir una instancia de la clase DiferenciasFechasNuevo y pasarle por parámetros la hora y la fecha 
		//para que me construya las fechas de usuario y del sistema y obtenga la diferencia en cada uno
		DiferenciasFechasNuevo objDif=new DiferenciasFechasNuevo(fecha,hora);
	
		// Money and cigarettes are computed only when the stored quit time is earlier than now. An
		// equal or later time shows zeros, but the time text is still built.
		if(objDif.getCalFechaUsuario().getTimeInMillis()<objDif.getCalFechaSistema().getTimeInMillis()){
			
			//Si la fecha del sistema es mayor llamar a la función que obtiene la cadena y cálculo de los días sin
			//fumar pasándole la fecha y hora de preferencias
			diassinfumar=cadenaDiferenciaTiempo(context,fecha,hora);
	   	    	    
			//Y para el dinero ahorrado
			dineroahorrado=dineroAhorrado(context,fecha,hora)+" "+divisa;
			
			cigarrosnofumados=numCigasNoFumados(context,fecha,hora)+"";
			
		}else{
		 
			//Sino aparecerán todo a 0
			diassinfumar=cadenaDiferenciaTiempo(context,fecha,hora);
			// Zero values keep the currency so the layout matches the computed case.
			dineroahorrado="0 "+divisa;
    	    cigarrosnofumados="0";
    	  	
		}
		
		
		//Una vez comprobado y obtenidos los datos se muestra sobre el Widget en su layout		
		/*Obtenemos el textView a partir del id de su vista en el layout widgetlayout y se lo asignamos
		 * al primer valor del modelo. Para ello la forma de obtener ese textView es diferente a las demás
		 * vistas ya que involucra al id, es decir, el objeto widgetView y la identificación de su contenedor 
		 * mediante su id correspondiente*/
				
		RemoteViews controles=new RemoteViews(context.getPackageName(),R.layout.widgetlayout);
		
		controles.setTextViewText(R.id.mensajewidgettiempo,diassinfumar);
		controles.setTextViewText(R.id.mensajewidgetdinero,dineroahorrado);
		controles.setTextViewText(R.id.mensajewidgetcigarros,cigarrosnofumados);
		
		
		//Se crean dos objetos uno Intent para asociar ese botón con el action del widget y un PendingIntent
		//para que ese intento de acción se realice más tarde		
		Intent intent=new Intent("es.torraria.dejardefumarpro.ACTUALIZAR_WIDGET");
		// The id travels in the broadcast so onReceive knows which widget to refresh.
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,appWidgetId);
				
		// The widget id is used as the request code so each widget gets its own PendingIntent.
		// Intents that differ only in extras count as equal, so with one shared code
		// FLAG_UPDATE_CURRENT would overwrite the extra and every button would refresh the last
		// widget updated.
		PendingIntent pendingIntent=PendingIntent.getBroadcast(context, appWidgetId,intent,PendingIntent.FLAG_UPDATE_CURRENT);		
		
		controles.setOnClickPendingIntent(R.id.btn_widget_actualizar,pendingIntent);
		
		//Para actualizar el Widget se maneja el objeto AppWidgetManager en el que se actualiza el widget con 
		//el id y un objeto
		appWidgetManager.updateAppWidget(appWidgetId,controles);
		
	}//fin del método actualizarWidget(int appWidgetId)
	
		
	/**Método para el cálculo del dineroAhorrado generado por el Usuario
	 * @param Context,String fecha,String hora
	 * @return Cadena*/
	public static String dineroAhorrado(Context context,String fecha,String hora){

		//Obtenemos la preferencia para el precio del tabaco y el número de cigarrillos por paquete
		SharedPreferences prefeinfo=context.getSharedPreferences("preferenciasdejardefumar", Context.MODE_PRIVATE);
		// The empty default makes the parseFloat below throw NumberFormatException if no price was
		// saved.
		String preciotabaco=prefeinfo.getString("preciotabaco","");
		// A pack is taken as 20 cigarettes when no size was saved.
		String numcigarrospaquete=prefeinfo.getString("numcigaspaquete","20");
		
		//Se calcula el dinero ahorrado por cada cigarro
		float preciotabaco2=Float.parseFloat(preciotabaco);
		float numcigarrospaquete2=Float.parseFloat(numcigarrospaquete);
		
		// Price of one cigarette, e.g. 5.00 per pack of 20 gives 0.25.
		float preciocigarro=preciotabaco2/numcigarrospaquete2;
		
		int numcigasnofumados=numCigasNoFumados(context,fecha,hora);
		
		//Precisión del cálculo mediante objetos la clase DecimalFormat dependiendo del número de decimales 
		//necesitados 
				
		DecimalFormat df=new DecimalFormat("0");		    	     		     
		// The pattern "0" rounds to whole units half-even, so 30 cigarettes at 0.25 (7.5) shows
		// "8" and 6.5 shows "6".
		String total=df.format(numcigasnofumados*preciocigarro);		    
		return total;

	}//fin del método dineroAhorrado(String fecha,String hora)
		    
	    
	/**Método para calcular los cigarrillos no fumados
	 *@param Context,String fecha,String hora
	 *@return int*/
	public static int numCigasNoFumados(Context context,String fecha,String hora){

		//Se instancia un objeto del tipo DiferenciasFechasNuevo objetominutos para crear el modelo y realizar
		//los cálculos con el pasándole por el constructor la fecha y la hora
		DiferenciasFechasNuevo objetominutos=new DiferenciasFechasNuevo(fecha,hora);
		
		//Obtenemos los minutos totales
		long minutos=objetominutos.getMinutosTotales();
		
		//Obtener el valor almacenado en las preferencias para el numero de cigarrillos que se fumaban al
		//día. Creamos para ello un objeto de tipo sharedpreferences para obtener el dato tipo clave valor
		SharedPreferences prefeinfo=context.getSharedPreferences("preferenciasdejardefumar", Context.MODE_PRIVATE);
		String cigarros=prefeinfo.getString("numcigarros","");
		// The empty default makes parseInt throw NumberFormatException if the daily count was
		// never saved.
		int cigarros2=Integer.parseInt(cigarros);
		
		float cigarrosminuto;
		float numcigasnofumados;
		// Zero cigarettes a day skips the division and reports 0 cigarettes not smoked.
		if(cigarros2==0){
			
			numcigasnofumados=0;
		}else{
		// Minutes per cigarette: 20 a day gives 72 and 7 a day gives 205.7.
		cigarrosminuto=1440f/cigarros2;
		// Total minutes over minutes per cigarette; at 20 a day, 1440 minutes give 20 cigarettes.
		numcigasnofumados=minutos/cigarrosminuto;
		}
		// The cast truncates, so 100 minutes at 72 per cigarette gives 1.
		return (int)numcigasnofumados;
	}//fin de numCigasNoFumados(String fecha,String hora)
	  

	/**
	 * Builds the elapsed time as text with one unit per line, using the breakdown from
	 * DiferenciasFechasNuevo and the total minutes to choose which units appear.
	 */
	public static String cadenaDiferenciaTiempo(Context context,String fecha,String hora){

		//Declaración e inicialización de una cadena vacía
		String cadenaTexto="";

		//Se instancia un objeto del tipo DiferenciasFechasNuevo objetoDiferencia para crear el modelo y realizar
		//los cálculos con el pasándole por el constructor la fecha y la hora
		DiferenciasFechasNuevo objetoDiferencia=new DiferenciasFechasNuevo(fecha,hora);

		//Definición de un conjunto y subconjuntos de datos con los valores necesarios para realizar las
		//validaciones y creación del modelo de datos las diferencias más los minutos totales que van 
		//a utilizarse para los cálculos de las condiciones de los valores de las diferencias

		//Definición de los valores de las diferencias
		long annos=objetoDiferencia.getAnnos();
		long meses=objetoDiferencia.getMeses();
		long dias=objetoDiferencia.getDias();
		long horas=objetoDiferencia.getHoras();
		long minutos=objetoDiferencia.getMinutos();

		//Definición de cadenas de textos para la posterior asignación de cadenas prediseñadas como 
		//plural o sigular en minutos, días, horas y meses
		String annos1=context.getString(R.string.annos1);
		String annos2=context.getString(R.string.annos2);
		String meses1=context.getString(R.string.meses1);
		String meses2=context.getString(R.string.meses2);
		String dias1=context.getString(R.string.dias1);
		String dias2=context.getString(R.string.dias2);
		String horas1=context.getString(R.string.horas1);
		String horas2=context.getString(R.string.horas2);
		String minutos1=context.getString(R.string.minutos1);
		String minutos2=context.getString(R.string.minutos2);

		//con la cadena ya vacía se procede a las comprobaciones de las condiciones de las 
		//diferencias y su cálculo de la diferencia

		//Obteniendo los minutos totales
		long minutostotales=objetoDiferencia.getMinutosTotales();

		// Each range picks the string resource by size, with minutos2, horas2, dias2 and meses2
		// used only for the lowest band of each unit. Branches are tried in order, so the one
		// starting at 46400 is reached only from 86401 up to 518400. Zero or negative totals match
		// no branch and leave the text empty.
		if(0<minutostotales&&minutostotales<=1)			
			cadenaTexto=minutos+" "+minutos2;

		else if(1<minutostotales&&minutostotales<=59)			
			cadenaTexto=minutos+" "+minutos1;			

		else if(59<minutostotales&&minutostotales<=119)
			if(0<minutos&&minutos<=1)
				cadenaTexto=horas+" "+horas2+" "+minutos+" "+minutos2;
			else
				cadenaTexto=horas+" "+horas2+" "+minutos+" "+minutos1;

		else if(119<minutostotales&&minutostotales<=1439)						
			if(0<minutos&&minutos<=1)
				cadenaTexto=horas+" "+horas1+"\n"+minutos+" "+minutos2;
			else
				cadenaTexto=horas+" "+horas1+"\n "+minutos+" "+minutos1;

		else if(1439<minutostotales&&minutostotales<=2879)			
				cadenaTexto=dias+" "+dias2+"\n"+horas+" "+horas1+"\n"+minutos+" "+minutos1;

		else if(2879<minutostotales&&minutostotales<=43199)						
				cadenaTexto=dias+" "+dias1+"\n"+horas+" "+horas1+"\n"+minutos+" "+minutos1;

		else if(43199<minutostotales&&minutostotales<=86400)
			cadenaTexto=meses+" "+meses2+"\n"+dias+" "+dias1+"\n"+horas+" "+horas1+"\n"+minutos+" "+minutos1;

		else if(46400<minutostotales&&minutostotales<=518400)
			cadenaTexto=meses+" "+meses1+"\n"+dias+" "+dias1+"\n"+horas+" "+horas1+"\n"+minutos+" "+minutos1;

		else if(518400<minutostotales&&minutostotales<1036800)
			cadenaTexto=annos+" "+annos2+"\n"+meses+" "+meses1+"\n"+dias+" "+dias1+"\n"+horas+" "+" hh"+"\n"+minutos+" mm";

		else if(1036800<=minutostotales)						
			cadenaTexto=annos+" "+annos1+"\n"+meses+" "+meses1+"\n"+dias+" "+dias1+"\n"+horas+" "+" hh"+"\n"+minutos+" mm";

		return cadenaTexto;
	}
}
