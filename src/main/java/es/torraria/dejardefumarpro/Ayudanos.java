/*
 * Shows a help screen whose title and thanks texts use a font loaded from the app's assets, makes
 * the links in one text view tappable, and lets the user write an email to a fixed support address
 * through a chooser. Analytics tracking begins in onStart and ends in onStop, so it covers only
 * the time the screen is visible.
 */
package es.torraria.dejardefumarpro;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

public class Ayudanos extends Activity {
	
	private TextView txttituloayudanos;
	private TextView txtagradecimientos;
	private TextView txtwebVasiliy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ayudanos);
		txttituloayudanos = (TextView) findViewById(R.id.txttituloayudanos);
		Typeface fuenteTitulo = 
			Typeface.createFromAsset(getAssets(), "fonts/RageItalic.ttf");
		txttituloayudanos.setTypeface(fuenteTitulo);
		txtagradecimientos = (TextView) findViewById(R.id.txtagradecimientos);
		Typeface fuenteAgradecimientos = 
			Typeface.createFromAsset(getAssets(), "fonts/RageItalic.ttf");
		txtagradecimientos.setTypeface(fuenteAgradecimientos);
		txtwebVasiliy = (TextView) findViewById(R.id.txtVasiliy);
		// Without LinkMovementMethod, link spans in this text would be drawn but would not respond
		// to taps.
		txtwebVasiliy.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	/**
	 * The View parameter lets this method serve as a click handler. The MIME type message/rfc822
	 * limits the chooser to mail apps. The mandaremail string is used twice, once as the
	 * pre-filled subject and once as the chooser title.
	 */
	public void lanzarAyudanos(View view) {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("message/rfc822");
		i.putExtra(Intent.EXTRA_EMAIL, 
	    		new String[]{"soporte@app.example"});
		String asunto = getString(R.string.mandaremail);
		i.putExtra(Intent.EXTRA_SUBJECT, asunto);
		i.putExtra(Intent.EXTRA_TEXT, "");
		// If no app can handle the intent, startActivity throws ActivityNotFoundException;
		// catching it shows a short toast instead of ending the activity.
		try {
	     String mandaremail = getString(R.string.mandaremail);
	     startActivity(Intent.createChooser(i, mandaremail));
		} catch (ActivityNotFoundException ex) {
	    	Toast.makeText(this, "There are no email clients installed.",
	        Toast.LENGTH_SHORT).show();
		}
		
	}

    @Override
    public void onStart() {
        super.onStart();
        // This activityStart call is paired with activityStop in onStop; both must stay so the
        // tracker sees each visible session open and close.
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
