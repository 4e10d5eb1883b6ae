/*
 * Checks the home-screen widget. A widget created through the shadow AppWidgetManager shows the
 * time since quitting, the money saved with its currency and the cigarettes not smoked. A
 * broadcast with the update action and the widget id redraws it with the current preferences.
 */
package es.torraria.dejardefumarpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

	/**
	 * Reads the text of one view from the layout last drawn for that widget id.
	 */
	private String texto(int widget, int id) {
		View v = widgets.getViewFor(widget);
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void muestraTiempoDineroYCigarrosYSeRefrescaConSuBoton() {
		Comun.perfil(10 * 86400000L);
		Comun.prefs().edit().putString("divisa", "$").commit();
		int id = widgets.createWidget(WidgetStopCigarettes.class, R.layout.widgetlayout);
		assertTrue(texto(id, R.id.mensajewidgettiempo).startsWith("10 " + Comun.texto(R.string.dias1)));
		// Ten days give 200 cigarettes, so the profile from Comun.perfil implies 20 a day.
		assertEquals("50 $", texto(id, R.id.mensajewidgetdinero));
		assertEquals("200", texto(id, R.id.mensajewidgetcigarros));

		// Halving the daily count to 10 halves both figures, 200 to 100 and 50 $ to 25 $. Both
		// therefore scale linearly with the daily count.
		Comun.prefs().edit().putString("numcigarros", "10").commit();
		app.sendBroadcast(new Intent("es.torraria.dejardefumarpro.ACTUALIZAR_WIDGET").putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
		// The broadcast is delivered on the main looper, so the widget is only redrawn once the
		// looper is idled.
		ShadowLooper.idleMainLooper();
		assertEquals("25 $", texto(id, R.id.mensajewidgetdinero));
		assertEquals("100", texto(id, R.id.mensajewidgetcigarros));
	}

	@Test
	public void sinFechaGuardadaMuestraCeros() {
		// Without a stored profile, the time text is empty. The money text shows 0 with the
		// default € and the cigarette count shows 0.
		int id = widgets.createWidget(WidgetStopCigarettes.class, R.layout.widgetlayout);
		assertEquals("", texto(id, R.id.mensajewidgettiempo));
		assertEquals("0 €", texto(id, R.id.mensajewidgetdinero));
		assertEquals("0", texto(id, R.id.mensajewidgetcigarros));
	}
}
