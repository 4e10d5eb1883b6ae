/*
 * Loads a localized HTML page describing the app into a WebView, reading it from the assets folder
 * for the current language. A loading dialog covers the view and is closed by whichever comes
 * first: a two-second timer thread or onPause. Both paths clear the shared dialog field
 * afterwards.
 */
package es.torraria.dejardefumarpro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.google.analytics.tracking.android.EasyTracker;

public class QueEsStopTabaco extends Activity {

	private WebView wvqueesstoptabaco;
	ProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.queesstoptabaco);
		String cargando = getString(R.string.cargando);
		progressDialog = ProgressDialog.show((this), "", cargando);
		wvqueesstoptabaco = (WebView) findViewById(R.id.wvqueesstoptabaco);
		// Only the five listed language codes load a page; any other value leaves the WebView
		// empty.
		String idioma = getString(R.string.idioma);
		if (idioma.trim().equals("esp")) {
			wvqueesstoptabaco.loadUrl("file:///android_asset/html/esp/queesstoptabaco.html");
		} else if (idioma.trim().equals("ing")) {
			wvqueesstoptabaco.loadUrl("file:///android_asset/html/ing/queesstoptabaco.html");
		} else if (idioma.trim().equals("por")) {
			wvqueesstoptabaco.loadUrl("file:///android_asset/html/por/queesstoptabaco.html");
		} else if (idioma.trim().equals("fra")) {
			wvqueesstoptabaco.loadUrl("file:///android_asset/html/fra/queesstoptabaco.html");
		} else if (idioma.trim().equals("ukr")) {
			wvqueesstoptabaco.loadUrl("file:///android_asset/html/ukr/queesstoptabaco.html");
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
					// Once onPause has cleared the field, dismiss throws NullPointerException and
					// the empty catch absorbs it.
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
		// Skips dismiss when the timer thread has already cleared the field.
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
	  // Pairs with activityStop in onStop so Google Analytics sees this screen's visible period.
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
