/*
 * Greets the user by the name stored in shared preferences, shown in an asset font, and shows a
 * localized HTML description for smokers in a WebView. The button handler then opens
 * TvTestFagerstrom. A progress dialog is shown for two seconds; the timer thread started in
 * onCreate and onPause share the dialog field. Whichever of them runs first dismisses the dialog
 * and sets the field to null.
 */
package es.torraria.dejardefumarpro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

public class DescripcionFumador extends Activity {

	private TextView txtNombreDesFum;
	private WebView wvdescripcionfumador;
	/**
	 * Null once dismissed; both the timer thread and onPause depend on this.
	 */
	ProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.descripcionfumador);
		final String cargando = getString(R.string.cargando);
		progressDialog = ProgressDialog.show(DescripcionFumador.this, "",
				cargando);
		// Show users name
		txtNombreDesFum = (TextView) findViewById(R.id.txtNombreDesFum);
		// The name is read from the private preferenciasdejardefumar file under the key
		// nombreusuario. If none is saved, the default is an empty string.
		SharedPreferences prefs = 
		    getSharedPreferences("preferenciasdejardefumar", 
			    Context.MODE_PRIVATE );
		String nombreusuario = prefs.getString("nombreusuario", "");
		String estimado = getString(R.string.estimado);
		// For a greeting G and a name N the label reads "G N". With no stored name it becomes G
		// followed by a single trailing space.
		String mostrarnombre = estimado + " " + nombreusuario;
		txtNombreDesFum.setText(mostrarnombre);
		Typeface fuente = Typeface.createFromAsset(getAssets(),
				"fonts/RageItalic.ttf");
		txtNombreDesFum.setTypeface(fuente);
		// Show information
		wvdescripcionfumador = (WebView) findViewById(R.id.wvdescripcionfumador);
		String idioma = getString(R.string.idioma);
		// The trimmed idioma value picks one of five asset folders: esp, ing, por, fra or ukr. Any
		// other value loads nothing, and the screen shows only the greeting.
		if (idioma.trim().equals("esp")) {
			wvdescripcionfumador
					.loadUrl("file:///android_asset/html/esp/descripcion_fumador.html");
		} else if (idioma.trim().equals("ing")) {
			wvdescripcionfumador
					.loadUrl("file:///android_asset/html/ing/descripcion_fumador.html");
		} else if (idioma.trim().equals("por")) {
			wvdescripcionfumador
					.loadUrl("file:///android_asset/html/por/descripcion_fumador.html");
		} else if (idioma.trim().equals("fra")) {
			wvdescripcionfumador
					.loadUrl("file:///android_asset/html/fra/descripcion_fumador.html");
		} else if (idioma.trim().equals("ukr")) {
			wvdescripcionfumador
					.loadUrl("file:///android_asset/html/ukr/descripcion_fumador.html");
		}
		// Waits a fixed 2000 ms regardless of page progress, then closes the dialog.
		new Thread() {
			public void run() {
				try {
					sleep(2000);
				} catch (Exception e) {
					Log.e("tag", e.getMessage());
				}
				// dismiss the progressdialog
				try {
					// If onPause cleared the field first, this throws NullPointerException, and
					// the empty catch hides it.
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
        
        // Dismisses the dialog before the screen is hidden and clears the field, which tells the
        // timer thread there is nothing left to dismiss.
        if (progressDialog != null) {
        	progressDialog.dismiss();
	    }
        
        progressDialog = null;
        
    }
    
	/**
	 * finish() removes this screen from the back stack, so Back from TvTestFagerstrom does not
	 * return here.
	 */
	public void lanzarFumador(View view) {
		Intent i = new Intent(this, TvTestFagerstrom.class);
		startActivity(i);
		finish();
	}
	
    @Override
    public void onStart() {
        // Paired with activityStop in onStop; removing either one would leave a tracked session
        // open or never started.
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
