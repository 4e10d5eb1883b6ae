/*
 * Shows a localized basic-principles HTML page from the app's assets in a WebView, under a loading
 * dialog. A background thread closes the dialog after two seconds, or onPause closes it first;
 * either path then sets the shared field to null.
 */
package es.torraria.dejardefumarpro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.google.analytics.tracking.android.EasyTracker;

public class PrincipiosBasicos extends Activity {

	private WebView wvprincipiosbasicos;
	ProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.principiosbasicos);
		// mensaje de espera
		String cargando = getString(R.string.cargando);
		progressDialog = ProgressDialog.show((this), "", cargando);
		wvprincipiosbasicos = (WebView) findViewById(R.id.wvprincipiosbasicos);
		// The idioma string resource picks the asset folder. Any value other than the five listed
		// loads nothing and leaves the WebView blank.
		String idioma = getString(R.string.idioma);
		if (idioma.trim().equals("esp")) {
			wvprincipiosbasicos.loadUrl("file:///android_asset/html/esp/principios_basicos.html");
		} else if (idioma.trim().equals("ing")) {
			wvprincipiosbasicos.loadUrl("file:///android_asset/html/ing/principios_basicos.html");
		} else if (idioma.trim().equals("por")) {
			wvprincipiosbasicos.loadUrl("file:///android_asset/html/por/principios_basicos.html");
		} else if (idioma.trim().equals("fra")) {
			wvprincipiosbasicos.loadUrl("file:///android_asset/html/fra/principios_basicos.html");
		} else if (idioma.trim().equals("ukr")) {
			wvprincipiosbasicos.loadUrl("file:///android_asset/html/ukr/principios_basicos.html");
		}
		new Thread() {
			public void run() {
				try {
					sleep(2000);
				} catch (Exception e) {
					Log.e("tag", e.getMessage());
				}
				// dismiss the progressdialog
				try {
					// If onPause has already set the field to null, this call throws and the catch
					// below swallows the exception.
					progressDialog.dismiss();
					progressDialog = null;
				} catch (Exception e) {
					// nothing
				}
			}
		}.start();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The null check covers the case where the timer thread has already closed and cleared the
		// dialog.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		progressDialog = null;
	}
	
	////////////////////////////////////////////////
	// Estadísticas                               //
	////////////////////////////////////////////////
	
	@Override
	public void onStart() {
	  super.onStart();
	  // EasyTracker reports this screen's start and stop to Google Analytics as a pair.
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
