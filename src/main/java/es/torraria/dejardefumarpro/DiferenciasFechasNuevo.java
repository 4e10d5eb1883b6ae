/*
 * All the work happens in the constructor, and every getter only divides the stored
 * minutosTotales. A span is therefore fixed at construction time, and a fresh "now" needs a new
 * object.
 */
package es.torraria.dejardefumarpro;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Span from the user's moment (the stored "dd/MM/yyyy" date and "HH:mm:ss" time) to now, in whole
 * minutes and broken down with 30-day months and 360-day years. A date or time that can't be read
 * makes the user's moment now, so every span is 0.
 */
@SuppressLint("SimpleDateFormat")
public class DiferenciasFechasNuevo {

	/**
	 * Minutes per unit: a month is 30 days (30 × 1440 = 43200) and a year is 12 such months (12 ×
	 * 43200 = 518400).
	 */
	private static final long MINUTOS_HORA = 60;
	private static final long MINUTOS_DIA = 1440;
	private static final long MINUTOS_MES = 43200;
	private static final long MINUTOS_ANNO = 518400;

	private Calendar calFechaUsuario;
	private Calendar calFechaSistema;
	private long minutosTotales;

	public DiferenciasFechasNuevo(String fecha, String hora) {
		calFechaSistema = Calendar.getInstance();
		// The user's calendar starts as a clone of the system one, so when parsing fails it stays
		// exactly the system moment and the difference is 0. A second getInstance would read a
		// slightly later clock.
		calFechaUsuario = (Calendar) calFechaSistema.clone();
		try {
			// La fecha guardada puede llevar un espacio al final.
			Date fechaUsuario = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(fecha.trim() + " " + hora.trim());
			calFechaUsuario.setTime(fechaUsuario);
		} catch (ParseException e) {
			// Sin fecha legible el momento del usuario es el del sistema.
		}
		// Integer division truncates toward zero, so 59.9 seconds gives 0 minutes, and a negative
		// span stays negative in every getter below.
		minutosTotales = (calFechaSistema.getTimeInMillis() - calFechaUsuario.getTimeInMillis()) / 60000;
	}

	public Calendar getCalFechaUsuario() {
		return calFechaUsuario;
	}

	public Calendar getCalFechaSistema() {
		return calFechaSistema;
	}

	/**
	 * Negative while the user's moment is still ahead.
	 */
	public long getMinutosTotales() {
		return minutosTotales;
	}

	public long getAnnos() {
		// Each unit is what the larger unit leaves over, divided by its own size. For 576005
		// minutes there is 1 year, 57605 % ... gives 1 month, 576005 % 43200 = 14405 gives 10
		// days, and the remaining 5 gives 0 hours and 5 minutes.
		return minutosTotales / MINUTOS_ANNO;
	}

	public long getMeses() {
		return minutosTotales % MINUTOS_ANNO / MINUTOS_MES;
	}

	public long getDias() {
		return minutosTotales % MINUTOS_MES / MINUTOS_DIA;
	}

	public long getHoras() {
		return minutosTotales % MINUTOS_DIA / MINUTOS_HORA;
	}

	public long getMinutos() {
		return minutosTotales % MINUTOS_HORA;
	}
}
