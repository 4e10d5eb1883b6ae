/*
 * Loads a localized HTML page from the assets into a WebView, picking the folder from the
 * R.string.idioma code. A loading dialog covers the screen until a background thread dismisses it
 * after about two seconds, or until onPause does. EasyTracker brackets the visible period.
 */
package es.torraria.dejardefumarpro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.google.analytics.tracking.android.EasyTracker;

public class IdeasErroneas extends Activity {
	
	private WebView wvideaserroneas;
	
	ProgressDialog progressDialog = null;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ideaserroneas);
		
		String cargando = getString(R.string.cargando);
		
		// Field shared with the timer thread and onPause, and both null it after dismissing.
		progressDialog = ProgressDialog.show(IdeasErroneas.this, "", cargando);
		
		wvideaserroneas = (WebView) findViewById(R.id.wvideaserroneas);
		
		String idioma = getString(R.string.idioma);
		
		// Unknown language codes match no branch, so no page is loaded.
		if(idioma.trim().equals("esp")){
		wvideaserroneas.loadUrl("file:///android_asset/html/esp/ideas_erroneas.html");
		}else if(idioma.trim().equals("ing")){
		wvideaserroneas.loadUrl("file:///android_asset/html/ing/ideas_erroneas.html");
		}else if(idioma.trim().equals("por")){
			wvideaserroneas.loadUrl("file:///android_asset/html/por/ideas_erroneas.html");
		}else if(idioma.trim().equals("fra")){
			wvideaserroneas.loadUrl("file:///android_asset/html/fra/ideas_erroneas.html");
		}else if(idioma.trim().equals("ukr")){
				wvideaserroneas.loadUrl("file:///android_asset/html/ukr/ideas_erroneas.html");
		}
		
		
		 // Cierra el diálogo de carga pasados dos segundos
		 Thread thread = new Thread() {		      
		      @Override
		      public void run() {
		         try {
		        	// Waits two seconds regardless of the page's actual load progress.
		        	sleep(2000);
		           
		         } catch (Exception e) {
		            Log.e("tag", e.getMessage());
		         }
		        
		         try {
			            // Exceptions are swallowed, for example when onPause has already set the
			            // field to null.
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
	  // Covers leaving the screen before the timer fires; the null check handles a dialog that is
	  // already gone.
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
