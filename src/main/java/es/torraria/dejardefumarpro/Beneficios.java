/*
 * Shows a bundled HTML page on the benefits of not smoking in a WebView, choosing the language
 * folder from the idioma string resource. A progress dialog covers the screen for a fixed two
 * seconds. The dialog field is shared between a timer thread started in onCreate and onPause;
 * whichever runs first dismisses the dialog and sets the field to null.
 */
package es.torraria.dejardefumarpro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.google.analytics.tracking.android.EasyTracker;

public class Beneficios extends Activity {
	
	private WebView wvbeneficios;
	/**
	 * Null whenever no dialog is showing, which is the signal both the timer thread and onPause
	 * check or rely on.
	 */
	ProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.beneficios);
		final String cargando = getString(R.string.cargando);
		progressDialog = ProgressDialog.show(Beneficios.this, "", cargando);
		wvbeneficios=(WebView) findViewById(R.id.wvbeneficios);
		String idioma = getString(R.string.idioma);
		// Only the trimmed codes esp, ing, por, fra and ukr load a page. Any other value leaves
		// the WebView empty, but the dialog still closes on schedule.
		if (idioma.trim().equals("esp")) {
			wvbeneficios.loadUrl("file:///android_asset/html/esp/ventajas_no_fumar.html");
		}
		else if (idioma.trim().equals("ing")) {
			wvbeneficios.loadUrl("file:///android_asset/html/ing/ventajas_no_fumar.html");
		}
		else if (idioma.trim().equals("por")) {
			wvbeneficios.loadUrl("file:///android_asset/html/por/ventajas_no_fumar.html");
		}
		else if (idioma.trim().equals("fra")) {
			wvbeneficios.loadUrl("file:///android_asset/html/fra/ventajas_no_fumar.html");
		}
		else if (idioma.trim().equals("ukr")) {
			wvbeneficios.loadUrl("file:///android_asset/html/ukr/ventajas_no_fumar.html");
		}
		// The delay is a fixed 2000 ms and does not wait for the page; the dialog closes after
		// that time whether or not loading has finished.
		new Thread() {
            public void run() {
                    try{
                            sleep(2000);
                    }catch (Exception e) {
                            Log.e("tag", e.getMessage());
                    }
                    // dismiss the progressdialog
                    try{
                            // If onPause has already set the field to null, this call throws
                            // NullPointerException, and the empty catch discards it.
                            progressDialog.dismiss();
                            progressDialog = null;
                    } catch (Exception e) {
                    }
            }
		}.start();
	}
	
	@Override
    public void onPause()
    {
        super.onPause();
        
        // The dialog is dismissed when the screen leaves the foreground. The field is then nulled
        // so a later timer run finds nothing to close.
        if (progressDialog != null) {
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
