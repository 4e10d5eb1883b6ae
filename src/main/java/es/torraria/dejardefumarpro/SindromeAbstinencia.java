package es.torraria.dejardefumarpro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.google.analytics.tracking.android.EasyTracker;

//Pantalla que muestra los síntomas por los que puede pasar un usuario que decida dejar el tabaco.
public class SindromeAbstinencia extends Activity{
	
	//Creamos un objeto WebView
	private WebView wvsindromeabstinencia;
	
	//Creamos el objeto progressDialog
	ProgressDialog progressDialog=null;
	
	//Evento que se lanza al crearse la Activity.
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sindromeabstinencia);        
        //Cargamos la cadena cargando
        String cargando=getString(R.string.cargando);
        //Mostramos el progressDialog para hacer tiempo mientras se carga la WebView
        progressDialog=ProgressDialog.show(SindromeAbstinencia.this, "",cargando);
        
        //Cargamos la url en la WebView
        wvsindromeabstinencia=(WebView)findViewById(R.id.wvsindromeabstinencia);
        //Cogemos el idioma donde se encuentra este componente.
        String idioma=getString(R.string.idioma);
        //Según la cadena recogida del recurso string cargamos la url de un idioma u otro.
        if(idioma.trim().equals("esp")){
        	// The HTML folder is chosen by the trimmed idioma resource. A code other than esp,
        	// ing, por, fra or ukr loads no page, and the WebView stays blank.
        	wvsindromeabstinencia.loadUrl("file:///android_asset/html/esp/sindrome_abstinencia.html");
        }else if(idioma.trim().equals("ing")){
        	wvsindromeabstinencia.loadUrl("file:///android_asset/html/ing/sindrome_abstinencia.html");
        }else if(idioma.trim().equals("por")){
        	wvsindromeabstinencia.loadUrl("file:///android_asset/html/por/sindrome_abstinencia.html");
        }else if(idioma.trim().equals("fra")){
        	wvsindromeabstinencia.loadUrl("file:///android_asset/html/fra/sindrome_abstinencia.html");
        }else if(idioma.trim().equals("ukr")){
        	wvsindromeabstinencia.loadUrl("file:///android_asset/html/ukr/sindrome_abstinencia.html");
        }
        
        //Cerramos el progressdialogo
        Thread t = new Thread() {
	        @Override
	        public void run() {
	            try {
	            	// The dialog is kept for a fixed 2000 ms, regardless of when the WebView
	            	// actually finishes loading the page.
	            	sleep(2000);
	            } catch (Exception e) {
	                Log.e("tag", e.getMessage());
	            }
	            try {
	                // This runs on the background thread. If onPause already closed the dialog and
	                // set the field to null, the exception is silently swallowed.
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
			// Leaving the screen before the 2 seconds pass closes the dialog here. The field is
			// then nulled so nothing tries to use it again.
			progressDialog.dismiss();
		}
		progressDialog=null;
	}	
	
	@Override
	public void onStart() {
		super.onStart();
		// Started here and stopped in onStop, so Analytics counts only the time this screen is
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
