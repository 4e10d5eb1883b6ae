/*
 * Shows a local HTML page in a WebView, chosen by the language code in the R.string.idioma
 * resource. A loading dialog is shown at once and dismissed by a background thread after about two
 * seconds, or earlier by onPause. EasyTracker is started and stopped with the activity.
 */
package es.torraria.dejardefumarpro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.google.analytics.tracking.android.EasyTracker;

public class GanasIrresistibles extends Activity{
	
	private WebView wvganasirresistibles;
	
	ProgressDialog progressDialog = null;   
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ganasirresistibles);
		
		String cargando = getString(R.string.cargando);
		
		// The dialog reference is shared with the timer thread and onPause, and each of them sets
		// it to null after dismissing.
		progressDialog = ProgressDialog.show(GanasIrresistibles.this, "", cargando);
		
		wvganasirresistibles = (WebView) findViewById(R.id.wvganasirresistibles);
		
		wvganasirresistibles = (WebView) findViewById(R.id.wvganasirresistibles);
		
		String idioma = getString(R.string.idioma);
		
		// Each code maps to an asset folder; any other value loads nothing and leaves the WebView
		// blank.
		if(idioma.trim().equals("esp")){
		wvganasirresistibles.loadUrl("file:///android_asset/html/esp/ganas_irresistibles.html");
		}else if(idioma.trim().equals("ing")){
			wvganasirresistibles.loadUrl("file:///android_asset/html/ing/ganas_irresistibles.html");
		}else if(idioma.trim().equals("por")){
			wvganasirresistibles.loadUrl("file:///android_asset/html/por/ganas_irresistibles.html");
		}else if(idioma.trim().equals("fra")){
			wvganasirresistibles.loadUrl("file:///android_asset/html/fra/ganas_irresistibles.html");
		}else if(idioma.trim().equals("ukr")){
			wvganasirresistibles.loadUrl("file:///android_asset/html/ukr/ganas_irresistibles.html");
		}
		
		// Cierra el diálogo de carga pasados dos segundos
		Thread thread = new Thread() {		      
		      @Override
		      public void run() {
		         try {
		        	// A fixed two-second wait, unrelated to when the page actually finishes
		        	// loading.
		        	sleep(2000);
		           
		         } catch (Exception e) {
		            Log.e("tag", e.getMessage());
		         }
		        
		         try {
			            // Any exception here is ignored, including the NullPointerException when
			            // onPause has already dismissed the dialog and cleared the field.
			            progressDialog.dismiss();
			            progressDialog = null;
		         } catch (Exception e) {
		            // nothing
		         }
		      }
		   };
		   thread.start();
		
	}
	
	@Override
	 public void onPause() {
	  super.onPause();
	  // Dismisses the dialog when the user leaves before the timer fires, and the null check
	  // covers the case where the thread has already cleared it.
	  if( progressDialog != null ) {
	    progressDialog.dismiss();
	  }
	  progressDialog = null;
	 }
	
	@Override
	public void onStart() {
		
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
