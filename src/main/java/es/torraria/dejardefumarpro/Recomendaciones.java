package es.torraria.dejardefumarpro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.google.analytics.tracking.android.EasyTracker;

//Pantalla que muestra las recomendaciones para dejar de fumar.
public class Recomendaciones extends Activity{
	
	//Creamos un objeto WebView
	private WebView wvrecomendaciones;
	
	//Creamos el objeto progressDialog
	ProgressDialog progressDialog=null;
	
	//Evento que se lanza al crearse la activity.
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recomendaciones);        
        //Cargamos la cadena cargando
        String cargando=getString(R.string.cargando);
        //Mostramos el progressDialog para hacer tiempo mientras se carga la WebView
        progressDialog=ProgressDialog.show(Recomendaciones.this, "",cargando);
        
        //Cargamos la url en la WebView
        wvrecomendaciones=(WebView)findViewById(R.id.wvrecomendaciones);
        //Cogemos el idioma
        String idioma=getString(R.string.idioma);
        //Según el idioma cargamos la url correspondiente.
        if(idioma.trim().equals("esp")){
        	// The asset folder is chosen by the trimmed value of the idioma string resource. Any
        	// value other than these five codes loads nothing and leaves the WebView empty.
        	wvrecomendaciones.loadUrl("file:///android_asset/html/esp/recomendaciones.html");
        }else if(idioma.trim().equals("ing")){
        	wvrecomendaciones.loadUrl("file:///android_asset/html/ing/recomendaciones.html");
        }else if(idioma.trim().equals("por")){
        	wvrecomendaciones.loadUrl("file:///android_asset/html/por/recomendaciones.html");
        }else if(idioma.trim().equals("fra")){
        	wvrecomendaciones.loadUrl("file:///android_asset/html/fra/recomendaciones.html");
        }else if(idioma.trim().equals("ukr")){
        	wvrecomendaciones.loadUrl("file:///android_asset/html/ukr/recomendaciones.html");
        }
        
      //Cerramos el progressdialogo
        Thread t = new Thread() {
	        @Override
	        public void run() {
	            try {
	            	// The waiting dialog stays up for a fixed 2000 ms, whether or not the page has
	            	// finished loading by then.
	            	sleep(2000);
	            } catch (Exception e) {
	                Log.e("tag", e.getMessage());
	            }
	            try {
	                // If onPause has already closed the dialog and nulled the field, this call
	                // throws and the empty catch ignores it.
	                progressDialog.dismiss();
	                progressDialog=null;
	            } catch (Exception e) {}
	        }
        };
        t.start();
	}
	
	//Evento que se produce en el ciclo de vida de la Activity al quedar en pausa.
	@Override
	public void onPause(){
		super.onPause();
		//Cerramos la ventana de espera si esta abierta.
		if (progressDialog!=null) {
			// Closing the dialog here stops it from outliving the screen when the user leaves
			// before the 2 seconds pass. Nulling the field marks it as gone.
			progressDialog.dismiss();
		}
		progressDialog=null;
	}	
	
	@Override
	public void onStart() {
		super.onStart();
		// This pairs with activityStop in onStop, so Analytics records the span during which this
		// screen is visible.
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
