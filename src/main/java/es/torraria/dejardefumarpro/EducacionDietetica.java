/*
 * Shows a localized HTML page of dietary advice in a WebView, choosing the asset folder from the
 * idioma string resource. A progress dialog stays up for two seconds. The timer thread created in
 * onCreate and onPause share the dialog field; whichever runs first dismisses the dialog and sets
 * the field to null.
 */
package es.torraria.dejardefumarpro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.google.analytics.tracking.android.EasyTracker;

public class EducacionDietetica extends Activity {

	private WebView wveducaciondietetica;
	/**
	 * Null when no dialog is displayed; the timer thread and onPause both depend on this.
	 */
	ProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.educaciondietetica);
		final String cargando = getString(R.string.cargando);
		progressDialog = ProgressDialog.show(EducacionDietetica.this, "",
				cargando);
		wveducaciondietetica = (WebView) findViewById(R.id.wveducaciondietetica);
		String idioma = getString(R.string.idioma);
		// Only the trimmed codes esp, ing, por, fra and ukr map to a file. An unlisted code leaves
		// the WebView empty, yet the dialog still closes after the delay.
		if (idioma.trim().equals("esp")) {
			wveducaciondietetica
					.loadUrl("file:///android_asset/html/esp/educacion_dietetica.html");
		} else if (idioma.trim().equals("ing")) {
			wveducaciondietetica
					.loadUrl("file:///android_asset/html/ing/educacion_dietetica.html");
		} else if (idioma.trim().equals("por")) {
			wveducaciondietetica
					.loadUrl("file:///android_asset/html/por/educacion_dietetica.html");
		} else if (idioma.trim().equals("fra")) {
			wveducaciondietetica
					.loadUrl("file:///android_asset/html/fra/educacion_dietetica.html");
		} else if (idioma.trim().equals("ukr")) {
			wveducaciondietetica
					.loadUrl("file:///android_asset/html/ukr/educacion_dietetica.html");
		}
		// The sleep of 2000 ms is fixed; the dialog goes away at that point even if the page is
		// still loading.
		new Thread() {
			public void run() {
				try {
					sleep(2000);
				} catch (Exception e) {
					Log.e("tag", e.getMessage());
				}
				// dismiss the progressdialog
				try {
					// If onPause ran first and nulled the field, this throws NullPointerException,
					// which the empty catch ignores.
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
        
        // Closing the dialog on pause stops it from lingering after the screen is hidden. Nulling
        // the field leaves the timer thread nothing to dismiss.
        if (progressDialog != null) {
        	progressDialog.dismiss();
	    }
        
        progressDialog = null;
        
    }
	
    @Override
    public void onStart() {
        // Matched by activityStop in onStop so the tracked session covers exactly the visible
        // period.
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
