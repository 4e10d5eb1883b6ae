package es.torraria.dejardefumarpro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.google.analytics.tracking.android.EasyTracker;

//Pantalla que muestra una serie de situaciones peligrosas que pueden provocar que sea mas fácil recaer en el tabaco.
public class SituacionesRiesgo extends Activity{
	
	//Creamos un objeto WebView
	private WebView wvsituacionriesgo;
	
	//Creamos el objeto progressDialog
	ProgressDialog progressDialog=null;
	
	//Evento que se lanza al crearse la Activity.
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.situacionesriesgo);        
        //Cargamos la cadena cargando
        String cargando=getString(R.string.cargando);
        //Mostramos el progressDialog para hacer tiempo mientras se carga la WebView
        progressDialog=ProgressDialog.show(SituacionesRiesgo.this, "",cargando);
        
        //Cargamos la url en la WebView
        wvsituacionriesgo=(WebView)findViewById(R.id.wvsituacionesriesgo);
        //Cogemos el idioma donde se encuentra este componente.
        String idioma=getString(R.string.idioma);
        //Según la cadena recogida del recurso string cargamos la url de un idioma u otro.
        if(idioma.trim().equals("esp")){
        	// The page comes from the asset folder named by the trimmed idioma resource. Any
        	// unlisted code leaves the WebView without content.
        	wvsituacionriesgo.loadUrl("file:///android_asset/html/esp/situaciones_riesgo.html");
        }else if(idioma.trim().equals("ing")){
        	wvsituacionriesgo.loadUrl("file:///android_asset/html/ing/situaciones_riesgo.html");
        }else if(idioma.trim().equals("por")){
        	wvsituacionriesgo.loadUrl("file:///android_asset/html/por/situaciones_riesgo.html");
        }else if(idioma.trim().equals("fra")){
        	wvsituacionriesgo.loadUrl("file:///android_asset/html/fra/situaciones_riesgo.html");
        }else if(idioma.trim().equals("ukr")){
        	wvsituacionriesgo.loadUrl("file:///android_asset/html/ukr/situaciones_riesgo.html");
        }
        
        //Cerramos el progressdialogo
        Thread t = new Thread() {
	        @Override
	        public void run() {
	            try {
	            	// The dialog is kept open for a fixed 2000 ms rather than until the page
	            	// reports it has loaded.
	            	sleep(2000);
	            } catch (Exception e) {
	                Log.e("tag", e.getMessage());
	            }
	            try {
	                // If onPause has already closed the dialog and cleared the field, this throws
	                // and the empty catch hides the failure.
	                progressDialog.dismiss();
	                progressDialog=null;
	            } catch (Exception e) {}
	        }
        };
        t.start();
		
	}
	
	//Evento que se produce cuando la activity se para o pasa a segundo plano.
	@Override
	public void onPause(){
		super.onPause();
		//Cerramos la ventana de espera si esta abierta.
		if (progressDialog!=null) {
			// Closes the dialog when the user leaves before the delay ends. The field is cleared
			// so the dialog is treated as closed afterwards.
			progressDialog.dismiss();
		}
		progressDialog=null;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Matched with activityStop in onStop, so Analytics tracks this screen only while it is
		// visible.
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
