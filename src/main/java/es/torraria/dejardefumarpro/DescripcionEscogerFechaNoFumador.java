/*
 * Shows localized HTML explaining how a non-smoker picks a date, under a progress dialog that
 * lasts two seconds, and then moves on to EscogerFechaNoFumador. The dialog reference is shared by
 * two paths: a timer thread started in onCreate and onPause. The first of them to run dismisses
 * the dialog and sets the field to null, so the other one meets a null field.
 */
package es.torraria.dejardefumarpro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.google.analytics.tracking.android.EasyTracker;

public class DescripcionEscogerFechaNoFumador extends Activity {

	private WebView wvdescripcionescogerfecha;
	/**
	 * Non-null only while the loading dialog is on screen.
	 */
	ProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.descripcionescogerfechanofumador);
		final String cargando = getString(R.string.cargando);
		progressDialog = ProgressDialog.show(
				DescripcionEscogerFechaNoFumador.this, "", cargando);
		wvdescripcionescogerfecha = (WebView) findViewById(R.id.wvdescripcionescogerfechanofumador);
		String idioma = getString(R.string.idioma);
		// The language code is trimmed before comparison. Only esp, ing, por, fra and ukr have a
		// matching asset folder; for any other code the WebView gets no URL.
		if (idioma.trim().equals("esp")) {
			wvdescripcionescogerfecha
					.loadUrl("file:///android_asset/html/esp/descripcion_escoger_fecha_no_fumador.html");
		} else if (idioma.trim().equals("ing")) {
			wvdescripcionescogerfecha
					.loadUrl("file:///android_asset/html/ing/descripcion_escoger_fecha_no_fumador.html");
		} else if (idioma.trim().equals("por")) {
			wvdescripcionescogerfecha
					.loadUrl("file:///android_asset/html/por/descripcion_escoger_fecha_no_fumador.html");
		} else if (idioma.trim().equals("fra")) {
			wvdescripcionescogerfecha
					.loadUrl("file:///android_asset/html/fra/descripcion_escoger_fecha_no_fumador.html");
		} else if (idioma.trim().equals("ukr")) {
			wvdescripcionescogerfecha
					.loadUrl("file:///android_asset/html/ukr/descripcion_escoger_fecha_no_fumador.html");
		}
		// The dialog is closed after a fixed 2000 ms wait, not when the page finishes loading.
		new Thread() {
			public void run() {
				try {
					sleep(2000);
				} catch (Exception e) {
					Log.e("tag", e.getMessage());
				}
				// dismiss the progressdialog
				try {
					// When onPause has already run, the field is null, and the resulting
					// NullPointerException is swallowed by the empty catch.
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
        
        // This null check matters because the timer thread may already have dismissed the dialog
        // and cleared the field.
        if (progressDialog != null) {
        	progressDialog.dismiss();
	    }
        
        progressDialog = null;
        
    }
	
	/**
	 * The next screen is started and this one is finished, so Back from EscogerFechaNoFumador does
	 * not return here.
	 */
	public void lanzarEscogerFecha(View view) {
		Intent i = new Intent(this, EscogerFechaNoFumador.class);
		startActivity(i);
		finish();
	}

    @Override
    public void onStart() {
        // Starts analytics for this activity; the matching activityStop in onStop ends it.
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
