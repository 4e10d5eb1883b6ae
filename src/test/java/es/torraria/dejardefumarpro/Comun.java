/*
 * Static helpers that let the tests drive screens as a user would under Robolectric. They write
 * and read the preferences file that MainActivity reads, find buttons by their visible text, lay
 * out lists before tapping rows, and flush the main looper after each action so posted work has
 * run before assertions. Toasts, dialogs and started activities are read back through
 * Robolectric's shadows, which keep state between calls. For that reason guardar resets the toast
 * record, and tests reset dialogs themselves.
 */
package es.torraria.dejardefumarpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/** What the tests share: the app's preferences, a tap on a list row, the screen opened next. */
final class Comun {

	/**
	 * Same file name as MainActivity uses, so what tests store here decides which screen the app
	 * opens.
	 */
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("preferenciasdejardefumar", Context.MODE_PRIVATE);
	}

	/**
	 * Stores a profile of 20 cigarettes a day at 5 the pack of 20 that quit haceMs ago; returns its
	 * date and time as stored.
	 */
	static String[] perfil(long haceMs) {
		// HH:mm drops the seconds of d, so the stored moment can be up to 59 seconds earlier than
		// haceMs ago; callers comparing spans must allow for that.
		Date d = new Date(System.currentTimeMillis() - haceMs);
		String fecha = new SimpleDateFormat("dd/MM/yyyy").format(d), hora = new SimpleDateFormat("HH:mm").format(d);
		// commit writes synchronously, so a screen built right after reads these values.
		prefs().edit().putString("fecha", fecha).putString("hora", hora).putString("numcigarros", "20")
				.putString("preciotabaco", "5").putString("numcigaspaquete", "20").commit();
		return new String[] { fecha, hora };
	}

	static String texto(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/**
	 * Runs every task queued on the main looper.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the row at pos as a user does, once the list is laid out. */
	static void pulsar(ListView lv, int pos) {
		idle();
		// A ListView has no child views until it is measured and laid out; only rows that fit in
		// the fixed 480 by 2400 box get one.
		lv.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2400, MeasureSpec.EXACTLY));
		lv.layout(0, 0, 480, 2400);
		// getChildAt counts from the first visible row, so the position is made relative to it,
		// and the adapter's id is passed as a real tap passes it.
		lv.performItemClick(lv.getChildAt(pos - lv.getFirstVisiblePosition()), pos, lv.getItemIdAtPosition(pos));
		idle();
	}

	/** The button whose text is the string texto, found on the screen as a user finds it. */
	static Button boton(Activity a, int texto) {
		ArrayList<View> vistas = new ArrayList<>();
		// findViewsWithText matches ignoring case and on substrings, so the loop keeps only a
		// Button whose text equals the string exactly.
		a.getWindow().getDecorView().findViewsWithText(vistas, texto(texto), View.FIND_VIEWS_WITH_TEXT);
		for (View v : vistas) {
			if (v instanceof Button && ((Button) v).getText().toString().equals(texto(texto))) {
				return (Button) v;
			}
		}
		// Failing with the expected text names the missing button in the test report.
		throw new AssertionError("sin botón " + texto(texto));
	}

	static String campo(Activity a, int id) {
		return ((EditText) a.findViewById(id)).getText().toString();
	}

	static void escribir(Activity a, int id, String texto) {
		((EditText) a.findViewById(id)).setText(texto);
	}

	/** Accepts a date or time picker. */
	static void aceptar(AlertDialog d) {
		// The positive button hands the picked value to the screen's listener, and idling lets
		// anything it posts run.
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Taps the form's save button and returns the toast it shows, or null. */
	static String guardar(Activity a) {
		// Resetting first means a null result shows that this tap raised no toast, not merely that
		// an earlier one is missing.
		ShadowToast.reset();
		boton(a, R.string.guardar).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	static String siguiente(Activity a) {
		// Each call takes the next recorded start off the queue, so a second call returns the one
		// after.
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Answers each question of the list with the enabled row worth the most points that still fits
	 * in puntos, until the result dialog shows; returns that dialog.
	 */
	@SuppressWarnings("unchecked")
	static Dialog responder(ListView lv, int puntos) {
		// The loop ends only when some dialog appears, so ShadowDialog must be reset beforehand or
		// an earlier dialog ends it at once. Each pass picks, from position 1 on, the enabled row
		// with the highest VALOR not above the remaining points. With 5 points and rows worth 0,
		// 1, 2 and 3, the first pick is 3, leaving 2 for the next question.
		while (ShadowDialog.getLatestDialog() == null) {
			int elegida = -1, valor = -1;
			for (int pos = 1; pos < lv.getAdapter().getCount(); pos++) {
				String v = ((Map<String, String>) lv.getAdapter().getItem(pos)).get("VALOR");
				if (lv.getAdapter().isEnabled(pos) && Integer.parseInt(v) <= puntos && Integer.parseInt(v) > valor) {
					elegida = pos;
					valor = Integer.parseInt(v);
				}
			}
			puntos -= valor;
			pulsar(lv, elegida);
		}
		return ShadowDialog.getLatestDialog();
	}

	static String contenido(Dialog d) {
		return ((TextView) d.findViewById(R.id.contenido)).getText().toString();
	}
}
