package es.torraria.dejardefumarpro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.google.analytics.tracking.android.EasyTracker;

/**
 * Shows the local HTML page for the language named by the "idioma" string resource. A value other
 * than the five listed loads nothing.
 */
public class PrevencionRecaidas extends Activity {

	private WebView wvprevencionrecaidas;
	ProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prevencionrecaidas);
		String cargando = getString(R.string.cargando);
		// The dialog is closed after a fixed 2 seconds, whether or not the page has finished
		// loading, or when the screen is destroyed first.
		progressDialog = ProgressDialog.show(PrevencionRecaidas.this, "", cargando);
		wvprevencionrecaidas = (WebView) findViewById(R.id.wvprevencionrecaidas);
		String idioma = getString(R.string.idioma);
		if (idioma.trim().equals("esp")) {
			wvprevencionrecaidas.loadUrl("file:///android_asset/html/esp/prevencion_recaidas.html");
		} else if (idioma.trim().equals("ing")) {
			wvprevencionrecaidas.loadUrl("file:///android_asset/html/ing/prevencion_recaidas.html");
		} else if (idioma.trim().equals("por")) {
			wvprevencionrecaidas.loadUrl("file:///android_asset/html/por/prevencion_recaidas.html");
		} else if (idioma.trim().equals("fra")) {
			wvprevencionrecaidas.loadUrl("file:///android_asset/html/fra/prevencion_recaidas.html");
		} else if (idioma.trim().equals("ukr")) {
			wvprevencionrecaidas.loadUrl("file:///android_asset/html/ukr/prevencion_recaidas.html");
		}
		// Dialog.dismiss may be called from this background thread; the dialog handles the
		// hand-off to the main thread. If onDestroy has already closed it, the call does nothing.
		new Thread() {

			public void run() {
				try {
					sleep(2000);
				} catch (Exception e) {
					Log.e("tag", e.getMessage());
				}
				progressDialog.dismiss();
			}
		}.start();

	}

	@Override
	protected void onDestroy() {
		progressDialog.dismiss();
		super.onDestroy();
	}
	
	////////////////////////////////////////////////
	// Estadísticas                               //
	////////////////////////////////////////////////
	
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
