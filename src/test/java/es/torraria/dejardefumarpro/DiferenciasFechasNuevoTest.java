/*
 * Builds the user's moment a known number of whole minutes ago, in the formats
 * DiferenciasFechasNuevo parses. It checks the total and the breakdown into 30-day months and
 * 360-day years, then the future and unreadable cases.
 */
package es.torraria.dejardefumarpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DiferenciasFechasNuevoTest {

	/** The moment minutos before now, truncated to the minute, as "dd/MM/yyyy" and "HH:mm:ss". */
	private static String[] hace(long minutos) {
		// Now is truncated to the minute and seconds are written as :00, so the span parses to
		// exactly minutos unless the clock moves on.
		Date d = new Date((System.currentTimeMillis() / 60000 - minutos) * 60000);
		return new String[] { new SimpleDateFormat("dd/MM/yyyy").format(d), new SimpleDateFormat("HH:mm").format(d) + ":00" };
	}

	private static void desglose(long minutos, String fecha, String hora, long... esperado) {
		DiferenciasFechasNuevo dif = new DiferenciasFechasNuevo(fecha, hora);
		// The clock may cross a minute boundary between hace and the constructor, giving one
		// minute more. That minute is added to the expected minutes field, which holds while the
		// field stays below 59, here 3 or 5.
		long extra = dif.getMinutosTotales() - minutos;
		assertTrue("total " + dif.getMinutosTotales(), extra == 0 || extra == 1);
		esperado[4] += extra;
		assertArrayEquals(esperado, new long[] { dif.getAnnos(), dif.getMeses(), dif.getDias(), dif.getHoras(), dif.getMinutos() });
	}

	@Test
	public void minutosTotalesYDesgloseEnMesesDe30YAnnosDe360() {
		// 1 day, 2 hours and 3 minutes. The second call adds a trailing space, which the
		// constructor trims.
		long m = 1440 + 120 + 3;
		String[] f = hace(m);
		desglose(m, f[0], f[1], 0, 0, 1, 2, 3);
		desglose(m, f[0] + " ", f[1], 0, 0, 1, 2, 3);
		// 400 days: 360 make a year, 30 a month and 10 remain, plus 5 minutes.
		m = 400 * 1440 + 5;
		f = hace(m);
		desglose(m, f[0], f[1], 1, 1, 10, 0, 5);
	}

	@Test
	public void fechaFuturaDaNegativoYLaIlegibleDaCero() {
		String[] f = hace(-2 * 1440);
		DiferenciasFechasNuevo dif = new DiferenciasFechasNuevo(f[0], f[1]);
		assertTrue(dif.getMinutosTotales() < 0);
		assertTrue(dif.getCalFechaUsuario().after(dif.getCalFechaSistema()));
		// Neither an empty pair nor a pair of non-date text parses, so the span is exactly 0 and
		// both calendars hold the same moment.
		for (String[] mala : new String[][] { { "", "" }, { "fecha_actual_string", "hora_actual_string:00" } }) {
			dif = new DiferenciasFechasNuevo(mala[0], mala[1]);
			assertEquals(0, dif.getMinutosTotales());
			assertEquals(dif.getCalFechaSistema().getTimeInMillis(), dif.getCalFechaUsuario().getTimeInMillis());
		}
	}
}
