package es.torraria.dejardefumarpro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.google.analytics.tracking.android.EasyTracker;

//Pantalla con información sobre los tratamientos farmacológicos para dejar el tabaco.
public class TratamientoFarmacologico extends Activity{

	//Creamos un objeto WebView
	private WebView wvtratamientofarmacologico;
	
	//Creamos el objeto progressDialog
	ProgressDialog progressDialog=null;
	
	//Evento que se lanza al crearse la Activity.
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tratamientofarmacologico);        
        //Cargamos la cadena cargando
        String cargando=getString(R.string.cargando);
        //Mostramos el progressDialog para hacer tiempo mientras se carga la WebView
        progressDialog=ProgressDialog.show(TratamientoFarmacologico.this, "",cargando);
        
        //Cargamos la url en la WebView
        wvtratamientofarmacologico=(WebView)findViewById(R.id.wvtratamientofarmacologico);
        //Cogemos el idioma donde se encuentra este componente.
        String idioma=getString(R.string.idioma);
        //Según la cadena recogida del recurso string cargamos la url de un idioma u otro.
        if(idioma.trim().equals("esp")){
        	// The folder is taken from the trimmed idioma string resource. Only esp, ing, por, fra
        	// and ukr load a page; any other value leaves the WebView empty.
        	wvtratamientofarmacologico.loadUrl("file:///android_asset/html/esp/tratamientosfarmacologicos.html");
        }else if(idioma.trim().equals("ing")){
        	wvtratamientofarmacologico.loadUrl("file:///android_asset/html/ing/tratamientosfarmacologicos.html");
        }else if(idioma.trim().equals("por")){
        	wvtratamientofarmacologico.loadUrl("file:///android_asset/html/por/tratamientosfarmacologicos.html");
        }else if(idioma.trim().equals("fra")){
        	wvtratamientofarmacologico.loadUrl("file:///android_asset/html/fra/tratamientosfarmacologicos.html");
        }else if(idioma.trim().equals("ukr")){
        	wvtratamientofarmacologico.loadUrl("file:///android_asset/html/ukr/tratamientosfarmacologicos.html");
        }
        
        //Cerramos el progressdialogo
        Thread t = new Thread() {
	        @Override
	        public void run() {
	            try {
	            	// The waiting dialog is shown for a fixed 2000 ms, independent of the actual
	            	// loading time of the page.
	            	sleep(2000);
	            } catch (Exception e) {
	                Log.e("tag", e.getMessage());
	            }
	            try {
	                // If onPause has already dismissed the dialog and cleared the field, this
	                // throws and the empty catch silently discards the exception.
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
			// When the user leaves before the 2 seconds pass, the dialog is closed here so it does
			// not remain over another screen. The field is then cleared.
			progressDialog.dismiss();
		}
		progressDialog=null;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Started here and stopped in onStop, so Analytics measures exactly the period this screen
		// is visible.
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
