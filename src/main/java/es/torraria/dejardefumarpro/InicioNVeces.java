/*
 * Shows the home layout with its title in a font loaded from the app's assets and starts
 * ServicioNotificaciones every time the screen is created. Each lanzar handler takes the View that
 * layout click handlers receive and opens one section through an explicit Intent. Visits are
 * reported to EasyTracker between onStart and onStop.
 */
package es.torraria.dejardefumarpro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

/**
 * Home screen once a quit date is saved. It starts the notification service and opens each of the
 * app's sections.
 */
public class InicioNVeces extends Activity {

	private TextView txtTitulo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inicionveces);

		txtTitulo = (TextView) findViewById(R.id.txtTitulo);
		// The font is read from assets on every creation and applied only to the title.
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/RageItalic.ttf");
		txtTitulo.setTypeface(typeface);

		// Las notificaciones empiezan en cuanto hay una fecha; ReceiverBoot lo repite al arrancar.
		startService(new Intent(this, ServicioNotificaciones.class));
	}

	/**
	 * None of the handlers calls finish, so this screen stays under the one it opens and back
	 * returns here.
	 */
	public void lanzarEstadisticas(View view) {
		startActivity(new Intent(this, LvEstadisticas.class));
	}

	public void lanzarMeritos(View view) {
		startActivity(new Intent(this, Meritos.class));
	}

	public void lanzarVida(View view) {
		startActivity(new Intent(this, Vida.class));
	}

	public void lanzarLecturas(View view) {
		startActivity(new Intent(this, LecturasRecomendadasLV.class));
	}

	public void lanzarTestSeguimiento(View view) {
		startActivity(new Intent(this, TestSeguimientoMenu.class));
	}

	public void lanzarMenu(View view) {
		startActivity(new Intent(this, LvMenuNuevo.class));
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
