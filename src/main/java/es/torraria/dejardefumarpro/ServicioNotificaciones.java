/*
 * Runs as an Android Service that, once a minute, reads the user's quit date, smoking habits and a
 * set of milestone flags from the "preferenciasdejardefumar" preferences and posts a notification
 * for each milestone newly reached. onCreate schedules a Timer; each tick checks
 * "recibirNotificaciones" and, if it is set, calls ejecutarTarea, which starts a worker thread for
 * one pass. A pass compares millisecond times from DiferenciasFechasNuevo against fixed offsets
 * from the quit moment. It also compares the counts from numCigasNoFumados and dineroAhorrado
 * against thresholds. Every milestone is one-shot: its key defaults to true, and posting stores
 * false for it and for the smaller milestones of its group. State kept between ticks lives in that
 * preferences file; the instance fields are rewritten on every pass.
 */
package es.torraria.dejardefumarpro;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A started-only service: onBind returns null, so no component can bind to it, and its work runs
 * between onCreate, which starts the minute timer, and onDestroy, which cancels it. The public
 * fields are per-pass copies of preference values. Every milestone decision reads its flag from
 * the preferences file itself, except the seconds-test reminder, which uses the ultimo_test_seg
 * field.
 */
public class ServicioNotificaciones extends Service {
	
	/**
	 * Reassigned on every timer tick and inside every worker thread, so two runs can write it
	 * concurrently. Each run reads all its flags into the fields below before checking anything;
	 * the checks read each flag again from the preferences.
	 */
	public SharedPreferences preferenciasmeritos;
	/**
	 * Created in onCreate and cancelled in onDestroy; Android calls onCreate before onDestroy, so
	 * the cancel there finds a Timer.
	 */
	private Timer mTimer = null;
	/**
	 * Raw string of the "numcigarros" preference, rewritten by every numCigasNoFumados call and
	 * parsed there with Integer.parseInt, so it must hold only an integer.
	 */
	public String cigarros;
	/**
	 * Raw "numcigaspaquete" value, default "20"; the worker parses it with Integer.parseInt before
	 * any check, so a decimal or empty value throws NumberFormatException and ends that pass with
	 * nothing posted.
	 */
	public String numcigarrosdelpaquete;
	/**
	 * Raw "preciotabaco" value, default "0", set and parsed by dineroAhorrado; with the default
	 * every money total is 0, so no money merit posts.
	 */
	public String preciotabaco;
	public String nombreusuario;
	/**
	 * Upper-cased name placed after the congratulation text in most notification bodies; an empty
	 * name leaves the congratulation followed by a single space.
	 */
	public String nombreusuariomayus;
	/**
	 * Quit date and time strings as stored in the preferences; hora gets ":00" appended in the
	 * worker, and both are passed unchanged to every DiferenciasFechasNuevo built during the pass.
	 */
	public String fecha;
	public String hora;
	/**
	 * Date and time of the last seconds test; when those keys are absent they default to the quit
	 * date and time, so the 16-day reminder is then counted from the quit moment.
	 */
	public String fecha_ultimo_test_seg;
	public String hora_ultimo_test_seg;
	/**
	 * Millisecond value of the last-test moment, taken from getCalFechaUsuario of a
	 * DiferenciasFechasNuevo built from the last-test strings.
	 */
	public double fecha_ultimo_test_seg_milisegundos;
	/**
	 * Copy of "ultimotest" read at the start of the pass; the reminder check uses this copy rather
	 * than reading the preferences again.
	 */
	public boolean ultimo_test_seg;
	public double fecha_sistema_milisegundos;
	public double fecha_usuario_milisegundos;
		
	// Notificaciones al empezar...
	public Boolean semanaantes;
	/**
	 * Before-quit group: due 7, 3 and 1 days before the quit moment, then the first-day milestone
	 * at the quit moment itself.
	 */
	public Boolean tresdiasantes;
	public Boolean undiaantes;
	public Boolean primerdia;
	
	// Primera semana...
	public Boolean undia;
	public Boolean dosdias;
	public Boolean tresdias;
	public Boolean cuatrodias;
	public Boolean cincodias;
	public Boolean seisdias;
	public Boolean unasemana;
	
	/**
	 * Week milestones, due 14, 21 and 35 days plus one minute after the quit moment.
	 */
	public Boolean dossemanas;
	public Boolean tressemanas;
	public Boolean cincosemanas;
	
	// A partir de 1 mes...
	public Boolean unmes;
	/**
	 * Due 30, 182 and 365 days plus one minute after the quit moment.
	 */
	public Boolean seismeses;
	public Boolean unano;
	
	// Meritos de cigarros y dinero no fumados...
	public Boolean uncigarro; 
	/**
	 * Cigarette ladder: the 1000-cigarette merit clears carton, pack and single cigarette; carton
	 * clears pack and single; pack clears single.
	 */
	public Boolean unpaquete;
	public Boolean uncarton;
	public Boolean milcigarros;
	
	/**
	 * Money ladder of 100, 500, 1000 and 5000: posting one level stores false for that level and
	 * every lower one.
	 */
	public Boolean mileuros;
	public Boolean quinientoseuros;
	public Boolean cieneuros;
	public Boolean cincomileuros;
	
	// Las 16 vidas...
	public Boolean vida1;
	/**
	 * Lives flags, one per fixed offset from the quit moment running from 20 minutes to 15 years;
	 * like the other groups, a larger life clears all smaller ones.
	 */
	public Boolean vida2;
	public Boolean vida3;
	public Boolean vida4;
	public Boolean vida5;
	public Boolean vida6;
	public Boolean vida7;
	public Boolean vida8;
	public Boolean vida9;
	public Boolean vida10;
	public Boolean vida11;
	public Boolean vida12;
	public Boolean vida13;
	public Boolean vida14;
	public Boolean vida15;
	public Boolean vida16;
	
		
   /**
    * Returning null refuses binding, so the service can only be started and stopped.
    */
   @Override
   public IBinder onBind(Intent intent) {
      return null;
   }
   
   /**
    * Starts the once-a-minute check as soon as the service is created; onDestroy stops the timer.
    */
   @Override
   public void onCreate() {
      super.onCreate();
      
      // A Timer runs its tasks on its own background thread, so run below never executes on the
      // main thread.
      mTimer = new Timer();
		// Fixed-rate scheduling with delay 0 and period 60000 ms runs the first check immediately
		// and then one per minute measured from the start; a delayed run makes the following ones
		// catch up instead of drifting.
		mTimer.scheduleAtFixedRate(new TimerTask() {
			  @Override
		        public void run() {
			      
				  // The preferences are fetched again on every tick and stored in the shared
				  // field, so the helper methods called later use the instance current at that
				  // time.
				  preferenciasmeritos = getSharedPreferences("preferenciasdejardefumar",Context.MODE_PRIVATE);
			      // A missing key counts as true, so notifications are on until the app stores
			      // false; because it is read on every tick, turning it off takes effect at the
			      // next minute.
			      boolean recibirNotificaciones = preferenciasmeritos.getBoolean("recibirNotificaciones",true);
			      			      
				  // When off, the tick does nothing, so no flag is cleared. Once it is back on,
				  // the time, money and lives groups each post only their largest reached
				  // milestone, because that block clears the smaller ones.
				  if (recibirNotificaciones) {
					  // The check runs on a new worker thread, so the timer thread returns at once
					  // and a slow pass does not hold back the next tick; two passes can therefore
					  // run at the same time.
					  ejecutarTarea();
				  }
			        
		  }
		}, 0L, 60000L);
		
   }

   @Override
   public void onDestroy() {
      // Cancelling stops further ticks but does not stop a worker thread that ejecutarTarea
      // already started; that thread finishes its pass.
      mTimer.cancel();
      super.onDestroy();
   }

/**
 * Runs one full pass on a new thread. It reads the quit moment and the flags and derives each
 * milestone's due time. For each due milestone whose flag is still true, it posts through
 * Notificaciones.playNotification, targeting MainActivity, and clears flags. Within each group the
 * blocks run from the largest milestone down, and each re-reads its flag, so when several are due
 * at once only the largest posts.
 */
@SuppressLint("DefaultLocale")
private void ejecutarTarea() {
		      
      // The thread is neither stored nor joined; once started, nothing in the service can stop it.
      Thread t = new Thread(new Runnable(){
		         @SuppressLint("DefaultLocale")
				 @Override
		         public void run(){
		        	
		        	 // One Notificaciones object serves every notification posted in this pass.
		        	 Notificaciones notify = new Notificaciones();
		        	 preferenciasmeritos = getSharedPreferences("preferenciasdejardefumar",Context.MODE_PRIVATE);
		        	 
			         // An absent name yields "", so the notifications then carry no name.
			         nombreusuario = preferenciasmeritos.getString("nombreusuario","");
					 numcigarrosdelpaquete = preferenciasmeritos.getString("numcigaspaquete","20");
  			         // Parsed before any check, so an unparsable pack size throws here and the
  			         // pass posts nothing.
  			         int numcigarrosdelpaquete2 = Integer.parseInt(numcigarrosdelpaquete); 
  			         // Ten packs per carton: a pack of 20 gives 200 and a pack of 25 gives 250;
  			         // the carton merit compares the cigarette count with exactly this number.
  			         int cigascarton = numcigarrosdelpaquete2 * 10;
					 // toUpperCase without a locale uses the device default; the DefaultLocale
					 // lint warning is suppressed on this method and on run.
					 nombreusuariomayus = nombreusuario.toUpperCase();
  	                 // If the keys are missing, the literal default strings are passed on to
  	                 // DiferenciasFechasNuevo as they are.
  	                 fecha = preferenciasmeritos.getString("fecha","fecha_actual_string");
  	                 hora = preferenciasmeritos.getString("hora","hora_actual_string");
  	                 // Appends a ":00" seconds field; this suffixed value is also the default
  	                 // last-test time below and is passed to every helper in the pass.
  	                 hora = hora + ":00";
  	                 
  	                 // Comprobar si es primera vez que se juega al test de segundos...
  	                 fecha_ultimo_test_seg = preferenciasmeritos.getString("fechaultimaveztestseg", fecha);
  	          		 // Both default to the quit values, so before any seconds test is recorded the
  	          		 // reminder is due 16 days after the quit moment.
  	          		 hora_ultimo_test_seg = preferenciasmeritos.getString("horaultimaveztestseg", hora);
  	          		 
  	          		 // Calculamos las fechas y horas...
					 DiferenciasFechasNuevo objdif = new DiferenciasFechasNuevo(fecha,hora);
  	                 // Current time in ms from the system calendar built by
  	                 // DiferenciasFechasNuevo; the checks below that name it compare against this one
  	                 // value.
  	                 double fecha_sistema_milisegundos = objdif.getCalFechaSistema().getTimeInMillis();
  	                 // The quit moment in milliseconds, from the user calendar of the same
  	                 // DiferenciasFechasNuevo; every milestone due time in this pass is an offset
  	                 // from this value.
  	                 double fecha_usuario_milisegundos = objdif.getCalFechaUsuario().getTimeInMillis();
  	          		 
  	          		// A second calculator built from the last-test strings; only its user calendar
  	          		// is read, giving the last-test moment.
  	          		DiferenciasFechasNuevo objDif2 = new DiferenciasFechasNuevo(fecha_ultimo_test_seg, hora_ultimo_test_seg);
  	          		// 1382400000 ms below is 16 × 86400000, so a test recorded at moment M makes
  	          		// the reminder due on the first tick at or after M + 16 days.
  	          		fecha_ultimo_test_seg_milisegundos = objDif2.getCalFechaUsuario().getTimeInMillis();
  	          		// Recordatorio del test de segundos a los 16 días...
  	          		double recodatorio_test_seg = fecha_ultimo_test_seg_milisegundos + 1382400000L;
  	          		
  	          		// Leer qué notificaciones quedan pendientes...
	  	          	ultimo_test_seg = preferenciasmeritos.getBoolean("ultimotest",true);
	  	          	// Each check below reads its flag again, so a flag cleared earlier in this pass
	  	          	// is not posted in the same pass.
	  	          	uncigarro = preferenciasmeritos.getBoolean("uncigarro",true);
			        unpaquete = preferenciasmeritos.getBoolean("unpaquete",true);
			        uncarton = preferenciasmeritos.getBoolean("uncarton",true);
			        milcigarros = preferenciasmeritos.getBoolean("milcigarros",true);
			        cieneuros = preferenciasmeritos.getBoolean("cieneuros",true);
			        quinientoseuros = preferenciasmeritos.getBoolean("quinientoseuros",true);
			        mileuros = preferenciasmeritos.getBoolean("mileuros",true);
			        cincomileuros = preferenciasmeritos.getBoolean("cincomileuros",true);
			        semanaantes = preferenciasmeritos.getBoolean("semanaantes",true);
			        tresdiasantes = preferenciasmeritos.getBoolean("tresdiasantes",true);
			        undiaantes = preferenciasmeritos.getBoolean("undiaantes",true);
			        primerdia = preferenciasmeritos.getBoolean("primerdia",true);
			        undia = preferenciasmeritos.getBoolean("undia",true);
			        dosdias = preferenciasmeritos.getBoolean("dosdias",true);
			        tresdias = preferenciasmeritos.getBoolean("tresdias",true);
			        cuatrodias = preferenciasmeritos.getBoolean("cuatrodias",true);
			        cincodias = preferenciasmeritos.getBoolean("cincodias",true);
			        seisdias = preferenciasmeritos.getBoolean("seisdias",true);
			        unasemana = preferenciasmeritos.getBoolean("unasemana",true);
			        dossemanas = preferenciasmeritos.getBoolean("dossemanas",true);
			        tressemanas = preferenciasmeritos.getBoolean("tressemanas",true);
			        cincosemanas = preferenciasmeritos.getBoolean("cincosemanas",true);
			        unmes = preferenciasmeritos.getBoolean("unmes",true);
			        seismeses = preferenciasmeritos.getBoolean("seismeses",true);
			        unano = preferenciasmeritos.getBoolean("unano",true);
			        // Every lives flag defaults to true like the others, so on a first run with no
			        // stored keys every milestone counts as pending.
			        vida1 = preferenciasmeritos.getBoolean("vida1",true);
			        vida2 = preferenciasmeritos.getBoolean("vida2",true);
			        vida3 = preferenciasmeritos.getBoolean("vida3",true);
			        vida4 = preferenciasmeritos.getBoolean("vida4",true);
			        vida5 = preferenciasmeritos.getBoolean("vida5",true);
			        vida6 = preferenciasmeritos.getBoolean("vida6",true);
			        vida7 = preferenciasmeritos.getBoolean("vida7",true);
			        vida8 = preferenciasmeritos.getBoolean("vida8",true);
			        vida9 = preferenciasmeritos.getBoolean("vida9",true);
			        vida10 = preferenciasmeritos.getBoolean("vida10",true);
			        vida11 = preferenciasmeritos.getBoolean("vida11",true);
			        vida12 = preferenciasmeritos.getBoolean("vida12",true);
			        vida13 = preferenciasmeritos.getBoolean("vida13",true);
			        vida14 = preferenciasmeritos.getBoolean("vida14",true);
			        vida15 = preferenciasmeritos.getBoolean("vida15",true);
			        vida16 = preferenciasmeritos.getBoolean("vida16",true);
			        
					  
			        // Offsets before the quit moment: 604800000 ms = 7 days, 259200000 ms = 3 days,
			        // 86400000 ms = 1 day.
			        double semanaantes_double = fecha_usuario_milisegundos - 604800000L;
			  	    double tresdiasantes_double = fecha_usuario_milisegundos - 259200000L;
				    double undiaantes_double = fecha_usuario_milisegundos - 86400000L;
				    // The first-day milestone is due at the quit moment itself, with no offset.
				    double primerdia_double = fecha_usuario_milisegundos;
				    // Quit moment + 1 day.
				    double undia_double = fecha_usuario_milisegundos + 86400000L;
				    // From two days on, each due time adds 60000 ms (one minute) to the whole-day
				    // offset: 172800000 ms is 2 days, so with quit moment T this is due at T + 2
				    // days + 1 minute.
				    double dosdias_double = fecha_usuario_milisegundos + 172800000L + 60000;
				    double tresdias_double = fecha_usuario_milisegundos + 259200000L + 60000;
				    // 345600000, 432000000 and 518400000 ms are 4, 5 and 6 days; 604800000 ms
				    // below is 7 days.
				    double cuatrodias_double = fecha_usuario_milisegundos + 345600000L + 60000;
				    double cincodias_double = fecha_usuario_milisegundos + 432000000L + 60000;
				    double seisdias_double = fecha_usuario_milisegundos + 518400000L + 60000;
				    double unasemana_double = fecha_usuario_milisegundos + 604800000L + 60000;
				    // 1209600000 and 1814400000 ms are 14 and 21 days; 3024000000 ms is 35 days
				    // and needs the L suffix because it exceeds the int range.
				    double dossemanas_double = fecha_usuario_milisegundos + 1209600000L + 60000;
				    double tressemanas_double = fecha_usuario_milisegundos + 1814400000L + 60000;
				    double cincosemanas_double = fecha_usuario_milisegundos + 3024000000L + 60000;										
					// 2592000000 ms is 30 days, so one month falls between three and five weeks;
					// its block runs after the five-week block, which has already cleared "unmes"
					// once 35 days have passed.
					double unmes_double = fecha_usuario_milisegundos + 2592000000L + 60000;			
				    // 15724800000 ms is 182 days and 31536000000 ms is 365 days; the long sum
				    // widens to double, which holds millisecond times of this size exactly.
				    double seismeses_double = fecha_usuario_milisegundos + 15724800000L + 60000;
				    double unano_double = fecha_usuario_milisegundos + 31536000000L + 60000;
								
				    // Resource text that comes before the upper-cased name in most bodies; the
				    // three-days-before notification uses it alone.
				    String enhorabuena = getString(R.string.enhorabuena);
		        	
		        	// Needs both the 16-day mark reached and the pass-start copy of "ultimotest";
		        	// after posting it stores false, so it posts once and then stays silent while
		        	// the key remains false.
		        	if ((recodatorio_test_seg <= fecha_sistema_milisegundos) && (ultimo_test_seg)) {
		        		String dias16 = getString(R.string.dias16);
		        		String tsegui = getString(R.string.tsegui);
		        		notify.playNotification(getApplicationContext(), MainActivity.class ,tsegui,dias16, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		    	        editormeritos.putBoolean("ultimotest", false);
		                // commit updates the in-memory values and writes them to disk on this
		                // worker thread before returning, so later reads in this pass and the next
		                // ticks see false.
		                editormeritos.commit();
		        	}
		        	
		        	// M É R I T O S...
		        	
		        	// 1 AÑO...
		        	if ((unano_double <= fecha_sistema_milisegundos) && (preferenciasmeritos.getBoolean("unano",true))) {
		        		// One year (365 days + 1 minute) is the largest time milestone, so it
		        		// clears all seventeen time flags including its own; no smaller time
		        		// notification can post while those stay false.
		        		String unannio = getString(R.string.unannio);
		        		notify.playNotification(getApplicationContext(), MainActivity.class ,unannio,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		    	        editormeritos.putBoolean("unano", false);
		    	        editormeritos.putBoolean("seismeses", false);
		    	        editormeritos.putBoolean("cincosemanas", false);
		    	        editormeritos.putBoolean("unmes", false);
		    	        editormeritos.putBoolean("tressemanas", false);
		    	        editormeritos.putBoolean("dossemanas", false);
		    	        editormeritos.putBoolean("unasemana", false);
		    	        editormeritos.putBoolean("seisdias", false);
		    	        editormeritos.putBoolean("cincodias", false);
		    	        editormeritos.putBoolean("cuatrodias", false);
		    	        editormeritos.putBoolean("tresdias", false);
		    	        editormeritos.putBoolean("dosdias", false);
		    	        editormeritos.putBoolean("undia", false);
		    	        editormeritos.putBoolean("primerdia", false);
		    	        editormeritos.putBoolean("undiaantes", false);
		    	        editormeritos.putBoolean("tresdiasantes", false);
		    	        editormeritos.putBoolean("semanaantes", false);
		                // One commit per block, so all flag changes of a block are saved together.
		                editormeritos.commit();
		        	}
		        	
		        	// 6 MESES...
		        	if ((seismeses_double <= fecha_sistema_milisegundos) && (preferenciasmeritos.getBoolean("seismeses",true))) {
		        		// Six months clears itself and every smaller time flag but leaves "unano"
		        		// true, so the one-year notification can still post at 365 days.
		        		String sseismeses = getString(R.string.sseismeses);
		        		notify.playNotification(getApplicationContext(), MainActivity.class ,sseismeses,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("seismeses", false);
		        		editormeritos.putBoolean("cincosemanas", false);
		        		editormeritos.putBoolean("unmes", false);
		        		editormeritos.putBoolean("tressemanas", false);
		        		editormeritos.putBoolean("dossemanas", false);
		        		editormeritos.putBoolean("unasemana", false);
		        		editormeritos.putBoolean("seisdias", false);
		        		editormeritos.putBoolean("cincodias", false);
		        		editormeritos.putBoolean("cuatrodias", false);
		        		editormeritos.putBoolean("tresdias", false);
		        		editormeritos.putBoolean("dosdias", false);
		        		editormeritos.putBoolean("undia", false);
		        		editormeritos.putBoolean("primerdia", false);
		        		editormeritos.putBoolean("undiaantes", false);
		        		editormeritos.putBoolean("tresdiasantes", false);
		        		editormeritos.putBoolean("semanaantes", false);
		        		editormeritos.commit();
		        	}
		        	
		        	// 5 SEMANAS...
		        	if ((cincosemanas_double <= fecha_sistema_milisegundos) && (preferenciasmeritos.getBoolean("cincosemanas",true))) {
		        		// Five weeks (35 days) also clears "unmes", so after 35 days the one-month
		        		// notification is silenced. If a pass first runs between 30 and 35 days,
		        		// "unmes" posts from the block below instead.
		        		String scincosemanas = getString(R.string.scincosemanas);
		        		notify.playNotification(getApplicationContext(), MainActivity.class ,scincosemanas,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("cincosemanas", false);
		        		editormeritos.putBoolean("unmes", false);
		        		editormeritos.putBoolean("tressemanas", false);
		        		editormeritos.putBoolean("dossemanas", false);
		        		editormeritos.putBoolean("unasemana", false);
		        		editormeritos.putBoolean("seisdias", false);
		        		editormeritos.putBoolean("cincodias", false);
		        		editormeritos.putBoolean("cuatrodias", false);
		        		editormeritos.putBoolean("tresdias", false);
		        		editormeritos.putBoolean("dosdias", false);
		        		editormeritos.putBoolean("undia", false);
		        		editormeritos.putBoolean("primerdia", false);
		        		editormeritos.putBoolean("undiaantes", false);
		        		editormeritos.putBoolean("tresdiasantes", false);
		        		editormeritos.putBoolean("semanaantes", false);
		        		editormeritos.commit();
		        	}
		        	
		        	// 1 MES...
		        	if ((unmes_double <= fecha_sistema_milisegundos) && (preferenciasmeritos.getBoolean("unmes",true))) {
		        		// Due between three and five weeks; it clears the week, day and
		        		// before-quit flags but leaves "cincosemanas", so the five-week
		        		// notification still follows at 35 days.
		        		String sunmes = getString(R.string.sunmes);
		        		notify.playNotification(getApplicationContext(), MainActivity.class ,sunmes,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("unmes", false);
		        		editormeritos.putBoolean("tressemanas", false);
		        		editormeritos.putBoolean("dossemanas", false);
		        		editormeritos.putBoolean("unasemana", false);
		        		editormeritos.putBoolean("seisdias", false);
		        		editormeritos.putBoolean("cincodias", false);
		        		editormeritos.putBoolean("cuatrodias", false);
		        		editormeritos.putBoolean("tresdias", false);
		        		editormeritos.putBoolean("dosdias", false);
		        		editormeritos.putBoolean("undia", false);
		        		editormeritos.putBoolean("primerdia", false);
		        		editormeritos.putBoolean("undiaantes", false);
		        		editormeritos.putBoolean("tresdiasantes", false);
		        		editormeritos.putBoolean("semanaantes", false);
		        		editormeritos.commit();
		        	}
		        	
		        	// 3 SEMANAS...
		        	if ((tressemanas_double <= fecha_sistema_milisegundos) && (preferenciasmeritos.getBoolean("tressemanas",true))) {
		        		// From here down, each block clears its own flag and those of the smaller
		        		// time milestones only, so larger milestones stay pending. Example: a pass
		        		// 22 days after quitting skips the larger blocks, posts three weeks and
		        		// silences two weeks, one week and every day flag.
		        		String stressemanas = getString(R.string.stressemanas);
		        		notify.playNotification(getApplicationContext(), MainActivity.class ,stressemanas,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("tressemanas", false);
		        		editormeritos.putBoolean("dossemanas", false);
		        		editormeritos.putBoolean("unasemana", false);
		        		editormeritos.putBoolean("seisdias", false);
		        		editormeritos.putBoolean("cincodias", false);
		        		editormeritos.putBoolean("cuatrodias", false);
		        		editormeritos.putBoolean("tresdias", false);
		        		editormeritos.putBoolean("dosdias", false);
		        		editormeritos.putBoolean("undia", false);
		        		editormeritos.putBoolean("primerdia", false);
		        		editormeritos.putBoolean("undiaantes", false);
		        		editormeritos.putBoolean("tresdiasantes", false);
		        		editormeritos.putBoolean("semanaantes", false);
		        		editormeritos.commit();
		        	}
		        	
		        	// 2 SEMANAS...
		        	if ((dossemanas_double <= fecha_sistema_milisegundos) && (preferenciasmeritos.getBoolean("dossemanas",true))) {
		        		// Due at 14 days + 1 minute; clears one week and everything smaller.
		        		String sdossemanas = getString(R.string.sdossemanas);
		        		notify.playNotification(getApplicationContext(), MainActivity.class ,sdossemanas,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("dossemanas", false);
		        		editormeritos.putBoolean("unasemana", false);
		        		editormeritos.putBoolean("seisdias", false);
		        		editormeritos.putBoolean("cincodias", false);
		        		editormeritos.putBoolean("cuatrodias", false);
		        		editormeritos.putBoolean("tresdias", false);
		        		editormeritos.putBoolean("dosdias", false);
		        		editormeritos.putBoolean("undia", false);
		        		editormeritos.putBoolean("primerdia", false);
		        		editormeritos.putBoolean("undiaantes", false);
		        		editormeritos.putBoolean("tresdiasantes", false);
		        		editormeritos.putBoolean("semanaantes", false);
		        		editormeritos.commit();
		        	}
		        	
		        	// 1 SEMANA...
		        	if ((unasemana_double <= fecha_sistema_milisegundos) && (preferenciasmeritos.getBoolean("unasemana",true))) {
		        		// Due at 7 days + 1 minute; clears the day flags and the before-quit
		        		// flags.
		        		String sunasemana = getString(R.string.sunasemana);
		        		notify.playNotification(getApplicationContext(), MainActivity.class ,sunasemana,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("unasemana", false);
		        		editormeritos.putBoolean("seisdias", false);
		        		editormeritos.putBoolean("cincodias", false);
		        		editormeritos.putBoolean("cuatrodias", false);
		        		editormeritos.putBoolean("tresdias", false);
		        		editormeritos.putBoolean("dosdias", false);
		        		editormeritos.putBoolean("undia", false);
		        		editormeritos.putBoolean("primerdia", false);
		        		editormeritos.putBoolean("undiaantes", false);
		        		editormeritos.putBoolean("tresdiasantes", false);
		        		editormeritos.putBoolean("semanaantes", false);
		        		editormeritos.commit();
		        	}
		        	
		        	// 6 DIAS...
		        	if ((seisdias_double <= fecha_sistema_milisegundos) && (preferenciasmeritos.getBoolean("seisdias",true))) {
		        		// Worked case with quit moment T and a pass at T + 6 days + 30 s: the due
		        		// time T + 6 days + 1 minute is not reached, so this block is skipped. If
		        		// "cincodias" is still true, five days posts instead, and six days stays
		        		// pending.
		        		String s6dias = getString(R.string.s6dias);
		        		notify.playNotification(getApplicationContext(), MainActivity.class ,s6dias,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("seisdias", false);
		        		editormeritos.putBoolean("cincodias", false);
		        		editormeritos.putBoolean("cuatrodias", false);
		        		editormeritos.putBoolean("tresdias", false);
		        		editormeritos.putBoolean("dosdias", false);
		        		editormeritos.putBoolean("undia", false);
		        		editormeritos.putBoolean("primerdia", false);
		        		editormeritos.putBoolean("undiaantes", false);
		        		editormeritos.putBoolean("tresdiasantes", false);
		        		editormeritos.putBoolean("semanaantes", false);
		        		editormeritos.commit();
		        	}
		        	
		        	// 5 DIAS...
		        	if ((cincodias_double <= fecha_sistema_milisegundos) && (preferenciasmeritos.getBoolean("cincodias",true))) {
		        		// Due at 5 days + 1 minute; clears four days and everything smaller.
		        		String s5dias = getString(R.string.s5dias);
		        		notify.playNotification(getApplicationContext(), MainActivity.class ,s5dias,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("cincodias", false);
		        		editormeritos.putBoolean("cuatrodias", false);
		        		editormeritos.putBoolean("tresdias", false);
		        		editormeritos.putBoolean("dosdias", false);
		        		editormeritos.putBoolean("undia", false);
		        		editormeritos.putBoolean("primerdia", false);
		        		editormeritos.putBoolean("undiaantes", false);
		        		editormeritos.putBoolean("tresdiasantes", false);
		        		editormeritos.putBoolean("semanaantes", false);
		        		editormeritos.commit();
		        	}
		        	
		        	// 4 DIAS...
		        	if ((cuatrodias_double <= fecha_sistema_milisegundos) && (preferenciasmeritos.getBoolean("cuatrodias",true))) {
		        		// Due at 4 days + 1 minute; clears three days and everything smaller.
		        		String s4dias = getString(R.string.s4dias);
		        		notify.playNotification(getApplicationContext(), MainActivity.class ,s4dias,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("cuatrodias", false);
		        		editormeritos.putBoolean("tresdias", false);
		        		editormeritos.putBoolean("dosdias", false);
		        		editormeritos.putBoolean("undia", false);
		        		editormeritos.putBoolean("primerdia", false);
		        		editormeritos.putBoolean("undiaantes", false);
		        		editormeritos.putBoolean("tresdiasantes", false);
		        		editormeritos.putBoolean("semanaantes", false);
		        		editormeritos.commit();
		        	}
		        	
		        	// 3 DIAS...
		        	if ((tresdias_double <= fecha_sistema_milisegundos) && (preferenciasmeritos.getBoolean("tresdias",true))) {
		        		// Due at 3 days + 1 minute; clears two days and everything smaller.
		        		String s3dias = getString(R.string.s3dias);
		        		notify.playNotification(getApplicationContext(), MainActivity.class ,s3dias,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("tresdias", false);
		        		editormeritos.putBoolean("dosdias", false);
		        		editormeritos.putBoolean("undia", false);
		        		editormeritos.putBoolean("primerdia", false);
		        		editormeritos.putBoolean("undiaantes", false);
		        		editormeritos.putBoolean("tresdiasantes", false);
		        		editormeritos.putBoolean("semanaantes", false);
		        		editormeritos.commit();
		        	}
		        	
		        	// 2 DIAS...
		        	if ((dosdias_double <= fecha_sistema_milisegundos) && (preferenciasmeritos.getBoolean("dosdias",true))) {
		        		// Due at 2 days + 1 minute; clears one day, the first day and the
		        		// before-quit flags.
		        		String s2dias = getString(R.string.s2dias);
		        		notify.playNotification(getApplicationContext(), MainActivity.class ,s2dias,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("dosdias", false);
		        		editormeritos.putBoolean("undia", false);
		        		editormeritos.putBoolean("primerdia", false);
		        		editormeritos.putBoolean("undiaantes", false);
		        		editormeritos.putBoolean("tresdiasantes", false);
		        		editormeritos.putBoolean("semanaantes", false);
		        		editormeritos.commit();
		        	}
		        	
		        	// 1 DÍA...
		        	if ((undia_double <= fecha_sistema_milisegundos) && (preferenciasmeritos.getBoolean("undia",true))) {
		        		// One day has no extra minute: it is due exactly at quit moment + 86400000
		        		// ms.
		        		String s1dias = getString(R.string.s1dias);
		        		notify.playNotification(getApplicationContext(), MainActivity.class ,s1dias,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("undia", false);
		        		editormeritos.putBoolean("primerdia", false);
		        		editormeritos.putBoolean("undiaantes", false);
		        		editormeritos.putBoolean("tresdiasantes", false);
		        		editormeritos.putBoolean("semanaantes", false);
		        		editormeritos.commit();
		        	}
		        	
		        	// PRIMER DÍA...
		        	if ((primerdia_double <= fecha_sistema_milisegundos) && (preferenciasmeritos.getBoolean("primerdia",true))) {
		        		String sprimerdia = getString(R.string.sprimerdia);
		        		// Due at the quit moment; it clears the three before-quit flags, so when
		        		// the quit moment has already passed on a run with fresh flags, none of
		        		// those three posts.
		        		notify.playNotification(getApplicationContext(), MainActivity.class ,sprimerdia,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("primerdia", false);
		        		editormeritos.putBoolean("undiaantes", false);
		        		editormeritos.putBoolean("tresdiasantes", false);
		        		editormeritos.putBoolean("semanaantes", false);
		        		editormeritos.commit();
		        	}
		        	
		        	// UN DÍA ANTES...
		        	if ((undiaantes_double <= fecha_sistema_milisegundos) && (preferenciasmeritos.getBoolean("undiaantes",true))) {
		        		// Each of the three "antes" blocks clears only itself and the earlier
		        		// "antes" flags.
		        		String sundiaantes = getString(R.string.sundiaantes);
		        		// Due 86400000 ms (one day) before the quit moment; each before-quit
		        		// notification can post only while the first-day block has not yet cleared
		        		// it.
		        		notify.playNotification(getApplicationContext(), MainActivity.class ,sundiaantes,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("undiaantes", false);
		        		editormeritos.putBoolean("tresdiasantes", false);
		        		editormeritos.putBoolean("semanaantes", false);
		        		editormeritos.commit();
		        	}
		        	
		        	// TRES DÍAS ANTES...
		        	if ((tresdiasantes_double <= fecha_sistema_milisegundos) && (preferenciasmeritos.getBoolean("tresdiasantes",true))) {
		        		String stresdiasantes1 = getString(R.string.stresdiasantes1);
		        		String stresdiasantes2 = getString(R.string.stresdiasantes2);
		        		// Builds the first text from two resource strings around the upper-cased
		        		// name and uses the congratulation alone as the second, the reverse of the
		        		// other blocks.
		        		notify.playNotification(getApplicationContext(), MainActivity.class ,stresdiasantes1 + " " + nombreusuariomayus + " " + stresdiasantes2,enhorabuena, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("tresdiasantes", false);
		        		editormeritos.putBoolean("semanaantes", false);
		        		editormeritos.commit();
		        	}
		        	
		        	// LA SEMANA ANTES...
		        	if ((semanaantes_double <= fecha_sistema_milisegundos) && (preferenciasmeritos.getBoolean("semanaantes",true))) {
		        		String sunasemanaantes = getString(R.string.sunasemanaantes);
		        		// The earliest milestone, due 604800000 ms (7 days) before the quit
		        		// moment; it clears only its own flag.
		        		notify.playNotification(getApplicationContext(), MainActivity.class ,sunasemanaantes,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("semanaantes", false);
		        		editormeritos.commit();
		        	}
		        	
		        	
		        	// M I L  C I G A R R O S...
		        	if ((fecha_sistema_milisegundos > fecha_usuario_milisegundos) && (numCigasNoFumados(fecha, hora) >= 1000) && (preferenciasmeritos.getBoolean("milcigarros",true))) {
		        		// Requires the pass to be after the quit moment and at least 1000
		        		// cigarettes not smoked. numCigasNoFumados is called again for each of
		        		// these conditions, re-reading the preferences each time. With >=, the
		        		// merit can post on any later tick while its flag is true.
		        		String milcigas = getString(R.string.milcigas);
		        		notify.playNotification(getApplicationContext(), MainActivity.class,milcigas,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("milcigarros", false);
		        		editormeritos.putBoolean("uncarton", false);
		        		editormeritos.putBoolean("unpaquete", false);
		        		editormeritos.putBoolean("uncigarro", false);
		                editormeritos.commit();  
		        	}
		        	
		        	// U N  C A R T Ó N...
		        	if ((fecha_sistema_milisegundos > fecha_usuario_milisegundos) && (numCigasNoFumados(fecha, hora) == cigascarton) && (preferenciasmeritos.getBoolean("uncarton",true))) {
		        		String uncart = getString(R.string.uncart);
		        		notify.playNotification(getApplicationContext(), MainActivity.class ,uncart,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("uncarton", false);
		        		editormeritos.putBoolean("unpaquete", false);
		        		editormeritos.putBoolean("uncigarro", false);
		                editormeritos.commit();  
		        	}
		        	
		        	// U N  P A Q U E T E...
		        	if ((fecha_sistema_milisegundos > fecha_usuario_milisegundos) && (numCigasNoFumados(fecha, hora) == numcigarrosdelpaquete2) && (preferenciasmeritos.getBoolean("unpaquete",true))) {
		        		String unpaq = getString(R.string.unpaq);
		        		notify.playNotification(getApplicationContext(), MainActivity.class ,unpaq,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("unpaquete", false);
		        		editormeritos.putBoolean("uncigarro", false);
		                editormeritos.commit();  
		        	}
		        	
		        	
		        	// P R I M E R  C I G A R R O...
		        	if ((fecha_sistema_milisegundos > fecha_usuario_milisegundos) && (numCigasNoFumados(fecha, hora) == 1) && (preferenciasmeritos.getBoolean("uncigarro",true))) {
		        		String unciga = getString(R.string.unciga);
		        		notify.playNotification(getApplicationContext(), MainActivity.class ,unciga,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("uncigarro", false);
		                editormeritos.commit();  
		        	}
		        	
		        	// CINCO MIL EUROS...
		        	if ((fecha_sistema_milisegundos > fecha_usuario_milisegundos) && (dineroAhorrado(fecha, hora) >= 5000) && (preferenciasmeritos.getBoolean("cincomileuros",true))) {
		        		String cincomile = getString(R.string.cincomile);
		        		notify.playNotification(getApplicationContext(), MainActivity.class ,cincomile,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("cincomileuros", false);
		        		editormeritos.putBoolean("mileuros", false);
		        		editormeritos.putBoolean("quinientoseuros", false);
		        		editormeritos.putBoolean("cieneuros", false);
		                editormeritos.commit();
		        	}
		        	
		        	// MIL EUROS...
		        	if ((fecha_sistema_milisegundos > fecha_usuario_milisegundos) && (dineroAhorrado(fecha, hora) >= 1000) && (preferenciasmeritos.getBoolean("mileuros",true))) {
		        		// At least 1000: clears itself, 500 and 100, leaving 5000 pending.
		        		String mile = getString(R.string.mile);
		        		notify.playNotification(getApplicationContext(), MainActivity.class ,mile,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("mileuros", false);
		        		editormeritos.putBoolean("quinientoseuros", false);
		        		editormeritos.putBoolean("cieneuros", false);
		                editormeritos.commit();
		        	}
		 
		        	 
		        	// QUINIENTOS EUROS...
		        	if ((fecha_sistema_milisegundos > fecha_usuario_milisegundos) && (dineroAhorrado(fecha, hora) >= 500) && (preferenciasmeritos.getBoolean("quinientoseuros",true))) {
		        		// With 0.25 per cigarette, 500 is reached at 2000 cigarettes, which at 20
		        		// a day is 100 days after quitting.
		        		String quinientose = getString(R.string.quinientose);
		        		notify.playNotification(getApplicationContext(), MainActivity.class ,quinientose,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("quinientoseuros", false);
		        		editormeritos.putBoolean("cieneuros", false);
		                editormeritos.commit();
		        	}
		        	
		        	
		        	// CIEN EUROS...
		        	if ((fecha_sistema_milisegundos > fecha_usuario_milisegundos) && (dineroAhorrado(fecha, hora) >= 100) && (preferenciasmeritos.getBoolean("cieneuros",true))) {
		        		// Smallest money merit, clearing only itself; with the default price "0"
		        		// the total stays 0 and it does not post.
		        		String ciene = getString(R.string.ciene);
		        		notify.playNotification(getApplicationContext(), MainActivity.class ,ciene,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("cieneuros", false);
		                editormeritos.commit();
		        	}
		        	
		        	
		        	// CALCULAMOS LOS TIEMPOS DE LAS 16 VIDAS...
		        	
		        	double vida1_milisegundos = fecha_usuario_milisegundos + 1200000L; // 20 min.
		        	// Lives offsets: 1200000 ms is 20 minutes, 28800000 is 8 hours, 43200000 is 12
		        	// hours and 86400000 is 24 hours; unlike the time milestones, none adds an
		        	// extra minute.
		        	double vida2_milisegundos = fecha_usuario_milisegundos + 28800000L; // 8h.
		        	double vida3_milisegundos = fecha_usuario_milisegundos + 43200000L; // 12h.
		        	double vida4_milisegundos = fecha_usuario_milisegundos + 86400000L; // 24h.
		        	// 172800000 and 259200000 ms are 2 and 3 days; 691200000 ms is 8 days,
		        	// 1209600000 is 14 days and 2419200000 is 28 days.
		        	double vida5_milisegundos = fecha_usuario_milisegundos + 172800000L; // 2d.
		        	double vida6_milisegundos = fecha_usuario_milisegundos + 259200000L; // 3d.
		        	double vida7_milisegundos = fecha_usuario_milisegundos + 691200000L; // 8d.
		        	double vida8_milisegundos = fecha_usuario_milisegundos + 1209600000L; // 2s.
		        	double vida9_milisegundos = fecha_usuario_milisegundos + 2419200000L; // 4s.
		        	// 7948800000 ms is 92 days and 23673600000 ms is 274 days.
		        	double vida10_milisegundos = fecha_usuario_milisegundos + 7948800000L; // 3m.
		        	double vida11_milisegundos = fecha_usuario_milisegundos + 23673600000L; // 9m.
		        	// 31622400000 ms is 366 days; the later offsets are 1825, 3650, 4745 and 5475
		        	// days, multiples of 365.
		        	double vida12_milisegundos = fecha_usuario_milisegundos + 31622400000L; // 1a.
		        	double vida13_milisegundos = fecha_usuario_milisegundos + 157680000000L; // 5a.
		        	double vida14_milisegundos = fecha_usuario_milisegundos + 315360000000L; // 10a.
		        	double vida15_milisegundos = fecha_usuario_milisegundos + 409968000000L; // 13a.
		        	double vida16_milisegundos = fecha_usuario_milisegundos + 473040000000L; // 15a.
		        	
		        	 // NOTIFICAR LA VIDA CONSEGUIDA...
		        	if ((vida16_milisegundos <= fechaSistema(fecha, hora)) && (preferenciasmeritos.getBoolean("vida16",true))) {
		        		
		        		// The lives checks compare against fechaSistema, which builds a new
		        		// DiferenciasFechasNuevo for every condition instead of reusing
		        		// fecha_sistema_milisegundos. All sixteen blocks post the same resource
		        		// text, so only the flags they clear tell them apart; vida16 clears all
		        		// sixteen.
		        		String vidaconseguida = getString(R.string.vidaconseguida);
		        		notify.playNotification(getApplicationContext(), MainActivity.class,vidaconseguida,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("vida16", false);
		        		editormeritos.putBoolean("vida15", false);
		        		editormeritos.putBoolean("vida14", false);
		        		editormeritos.putBoolean("vida13", false);
		        		editormeritos.putBoolean("vida12", false);
		        		editormeritos.putBoolean("vida11", false);
		        		editormeritos.putBoolean("vida10", false);
		        		editormeritos.putBoolean("vida9", false);
		        		editormeritos.putBoolean("vida8", false);
		        		editormeritos.putBoolean("vida7", false);
		        		editormeritos.putBoolean("vida6", false);
		        		editormeritos.putBoolean("vida5", false);
		        		editormeritos.putBoolean("vida4", false);
		        		editormeritos.putBoolean("vida3", false);
		        		editormeritos.putBoolean("vida2", false);
		        		editormeritos.putBoolean("vida1", false);
		                editormeritos.commit();
		        	}
		        	
		        	
		        	if ((vida15_milisegundos <= fechaSistema(fecha, hora)) && (preferenciasmeritos.getBoolean("vida15",true))) {
		        		
		        		// Clears vida15 down to vida1 and leaves vida16 pending.
		        		String vidaconseguida = getString(R.string.vidaconseguida);
		        		notify.playNotification(getApplicationContext(), MainActivity.class,vidaconseguida,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("vida15", false);
		        		editormeritos.putBoolean("vida14", false);
		        		editormeritos.putBoolean("vida13", false);
		        		editormeritos.putBoolean("vida12", false);
		        		editormeritos.putBoolean("vida11", false);
		        		editormeritos.putBoolean("vida10", false);
		        		editormeritos.putBoolean("vida9", false);
		        		editormeritos.putBoolean("vida8", false);
		        		editormeritos.putBoolean("vida7", false);
		        		editormeritos.putBoolean("vida6", false);
		        		editormeritos.putBoolean("vida5", false);
		        		editormeritos.putBoolean("vida4", false);
		        		editormeritos.putBoolean("vida3", false);
		        		editormeritos.putBoolean("vida2", false);
		        		editormeritos.putBoolean("vida1", false);
		                editormeritos.commit();
		        	}
		        	
		        	
		        	if ((vida14_milisegundos <= fechaSistema(fecha, hora)) && (preferenciasmeritos.getBoolean("vida14",true))) {
		        		
		        		String vidaconseguida = getString(R.string.vidaconseguida);
		        		notify.playNotification(getApplicationContext(), MainActivity.class,vidaconseguida,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("vida14", false);
		        		editormeritos.putBoolean("vida13", false);
		        		editormeritos.putBoolean("vida12", false);
		        		editormeritos.putBoolean("vida11", false);
		        		editormeritos.putBoolean("vida10", false);
		        		editormeritos.putBoolean("vida9", false);
		        		editormeritos.putBoolean("vida8", false);
		        		editormeritos.putBoolean("vida7", false);
		        		editormeritos.putBoolean("vida6", false);
		        		editormeritos.putBoolean("vida5", false);
		        		editormeritos.putBoolean("vida4", false);
		        		editormeritos.putBoolean("vida3", false);
		        		editormeritos.putBoolean("vida2", false);
		        		editormeritos.putBoolean("vida1", false);
		                editormeritos.commit();
		        	}
		        	
		        	
		        	if ((vida13_milisegundos <= fechaSistema(fecha, hora)) && (preferenciasmeritos.getBoolean("vida13",true))) {
		        		
		        		// Clears vida13 down to vida1; vida14 to vida16 stay pending.
		        		String vidaconseguida = getString(R.string.vidaconseguida);
		        		notify.playNotification(getApplicationContext(), MainActivity.class,vidaconseguida,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("vida13", false);
		        		editormeritos.putBoolean("vida12", false);
		        		editormeritos.putBoolean("vida11", false);
		        		editormeritos.putBoolean("vida10", false);
		        		editormeritos.putBoolean("vida9", false);
		        		editormeritos.putBoolean("vida8", false);
		        		editormeritos.putBoolean("vida7", false);
		        		editormeritos.putBoolean("vida6", false);
		        		editormeritos.putBoolean("vida5", false);
		        		editormeritos.putBoolean("vida4", false);
		        		editormeritos.putBoolean("vida3", false);
		        		editormeritos.putBoolean("vida2", false);
		        		editormeritos.putBoolean("vida1", false);
		                editormeritos.commit();
		        	}
		        	
		        	
		        	if ((vida12_milisegundos <= fechaSistema(fecha, hora  )) && (preferenciasmeritos.getBoolean("vida12",true))) {
		        		
		        		// Due at 366 days; clears vida12 down to vida1.
		        		String vidaconseguida = getString(R.string.vidaconseguida);
		        		notify.playNotification(getApplicationContext(), MainActivity.class,vidaconseguida,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("vida12", false);
		        		editormeritos.putBoolean("vida11", false);
		        		editormeritos.putBoolean("vida10", false);
		        		editormeritos.putBoolean("vida9", false);
		        		editormeritos.putBoolean("vida8", false);
		        		editormeritos.putBoolean("vida7", false);
		        		editormeritos.putBoolean("vida6", false);
		        		editormeritos.putBoolean("vida5", false);
		        		editormeritos.putBoolean("vida4", false);
		        		editormeritos.putBoolean("vida3", false);
		        		editormeritos.putBoolean("vida2", false);
		        		editormeritos.putBoolean("vida1", false);
		                editormeritos.commit();
		        	}
		        	
		        	
		        	if ((vida11_milisegundos <= fechaSistema(fecha, hora)) && (preferenciasmeritos.getBoolean("vida11",true))) {
		        		
		        		String vidaconseguida = getString(R.string.vidaconseguida);
		        		notify.playNotification(getApplicationContext(), MainActivity.class,vidaconseguida,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("vida11", false);
		        		editormeritos.putBoolean("vida10", false);
		        		editormeritos.putBoolean("vida9", false);
		        		editormeritos.putBoolean("vida8", false);
		        		editormeritos.putBoolean("vida7", false);
		        		editormeritos.putBoolean("vida6", false);
		        		editormeritos.putBoolean("vida5", false);
		        		editormeritos.putBoolean("vida4", false);
		        		editormeritos.putBoolean("vida3", false);
		        		editormeritos.putBoolean("vida2", false);
		        		editormeritos.putBoolean("vida1", false);
		                editormeritos.commit();
		        	}
		        	
		        	
		        	if ((vida10_milisegundos <= fechaSistema(fecha, hora)) && (preferenciasmeritos.getBoolean("vida10",true))) {
		        		
		        		String vidaconseguida = getString(R.string.vidaconseguida);
		        		notify.playNotification(getApplicationContext(), MainActivity.class,vidaconseguida,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("vida10", false);
		        		editormeritos.putBoolean("vida9", false);
		        		editormeritos.putBoolean("vida8", false);
		        		editormeritos.putBoolean("vida7", false);
		        		editormeritos.putBoolean("vida6", false);
		        		editormeritos.putBoolean("vida5", false);
		        		editormeritos.putBoolean("vida4", false);
		        		editormeritos.putBoolean("vida3", false);
		        		editormeritos.putBoolean("vida2", false);
		        		editormeritos.putBoolean("vida1", false);
		                editormeritos.commit();
		        	}
		        	
		        	
		        	if ((vida9_milisegundos <= fechaSistema(fecha, hora)) && (preferenciasmeritos.getBoolean("vida9",true))) {
		        		
		        		// Due at 28 days; clears vida9 down to vida1.
		        		String vidaconseguida = getString(R.string.vidaconseguida);
		        		notify.playNotification(getApplicationContext(), MainActivity.class,vidaconseguida,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("vida9", false);
		        		editormeritos.putBoolean("vida8", false);
		        		editormeritos.putBoolean("vida7", false);
		        		editormeritos.putBoolean("vida6", false);
		        		editormeritos.putBoolean("vida5", false);
		        		editormeritos.putBoolean("vida4", false);
		        		editormeritos.putBoolean("vida3", false);
		        		editormeritos.putBoolean("vida2", false);
		        		editormeritos.putBoolean("vida1", false);
		                editormeritos.commit();
		        	}
		        	
		        	
		        	if ((vida8_milisegundos <= fechaSistema(fecha, hora)) && (preferenciasmeritos.getBoolean("vida8",true))) {
		        		
		        		String vidaconseguida = getString(R.string.vidaconseguida);
		        		notify.playNotification(getApplicationContext(), MainActivity.class,vidaconseguida,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("vida8", false);
		        		editormeritos.putBoolean("vida7", false);
		        		editormeritos.putBoolean("vida6", false);
		        		editormeritos.putBoolean("vida5", false);
		        		editormeritos.putBoolean("vida4", false);
		        		editormeritos.putBoolean("vida3", false);
		        		editormeritos.putBoolean("vida2", false);
		        		editormeritos.putBoolean("vida1", false);
		                editormeritos.commit();
		        	}
		        	
		        	
		        	if ((vida7_milisegundos <= fechaSistema(fecha, hora)) && (preferenciasmeritos.getBoolean("vida7",true))) {
		        		
		        		String vidaconseguida = getString(R.string.vidaconseguida);
		        		notify.playNotification(getApplicationContext(), MainActivity.class,vidaconseguida,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("vida7", false);
		        		editormeritos.putBoolean("vida6", false);
		        		editormeritos.putBoolean("vida5", false);
		        		editormeritos.putBoolean("vida4", false);
		        		editormeritos.putBoolean("vida3", false);
		        		editormeritos.putBoolean("vida2", false);
		        		editormeritos.putBoolean("vida1", false);
		                editormeritos.commit();
		        	}
		        	
		        	
		        	if ((vida6_milisegundos <= fechaSistema(fecha, hora)) && (preferenciasmeritos.getBoolean("vida6",true))) {
		        		
		        		String vidaconseguida = getString(R.string.vidaconseguida);
		        		notify.playNotification(getApplicationContext(), MainActivity.class,vidaconseguida,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("vida6", false);
		        		editormeritos.putBoolean("vida5", false);
		        		editormeritos.putBoolean("vida4", false);
		        		editormeritos.putBoolean("vida3", false);
		        		editormeritos.putBoolean("vida2", false);
		        		editormeritos.putBoolean("vida1", false);
		                editormeritos.commit();
		        	}
		        	
		        	
		        	if ((vida5_milisegundos <= fechaSistema(fecha, hora)) && (preferenciasmeritos.getBoolean("vida5",true))) {
		        		
		        		// Due at 2 days; clears vida5 down to vida1.
		        		String vidaconseguida = getString(R.string.vidaconseguida);
		        		notify.playNotification(getApplicationContext(), MainActivity.class,vidaconseguida,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("vida5", false);
		        		editormeritos.putBoolean("vida4", false);
		        		editormeritos.putBoolean("vida3", false);
		        		editormeritos.putBoolean("vida2", false);
		        		editormeritos.putBoolean("vida1", false);
		                editormeritos.commit();
		        	}
		        	
		        	
		        	if ((vida4_milisegundos <= fechaSistema(fecha, hora)) && (preferenciasmeritos.getBoolean("vida4",true))) {
		        		
		        		String vidaconseguida = getString(R.string.vidaconseguida);
		        		notify.playNotification(getApplicationContext(), MainActivity.class,vidaconseguida,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("vida4", false);
		        		editormeritos.putBoolean("vida3", false);
		        		editormeritos.putBoolean("vida2", false);
		        		editormeritos.putBoolean("vida1", false);
		                editormeritos.commit();
		        	}
		        	
		        	
		        	if ((vida3_milisegundos <= fechaSistema(fecha, hora)) && (preferenciasmeritos.getBoolean("vida3",true))) {
		        		
		        		String vidaconseguida = getString(R.string.vidaconseguida);
		        		notify.playNotification(getApplicationContext(), MainActivity.class,vidaconseguida,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("vida3", false);
		        		editormeritos.putBoolean("vida2", false);
		        		editormeritos.putBoolean("vida1", false);
		                editormeritos.commit();
		        	}
		        	
		        	
		        	if ((vida2_milisegundos <= fechaSistema(fecha, hora)) && (preferenciasmeritos.getBoolean("vida2",true))) {
		        		
		        		String vidaconseguida = getString(R.string.vidaconseguida);
		        		notify.playNotification(getApplicationContext(), MainActivity.class,vidaconseguida,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("vida2", false);
		        		editormeritos.putBoolean("vida1", false);
		                editormeritos.commit();
		        	}
		        	
		        	
		        	if ((vida1_milisegundos <= fechaSistema(fecha, hora)) && (preferenciasmeritos.getBoolean("vida1",true))) {
		        		
		        		// Smallest life, due 20 minutes after quitting; it posts only while its
		        		// flag is true and no larger life block has cleared it, that is, for a
		        		// pass between 20 minutes and 8 hours after quitting.
		        		String vidaconseguida = getString(R.string.vidaconseguida);
		        		notify.playNotification(getApplicationContext(), MainActivity.class,vidaconseguida,enhorabuena + " " + nombreusuariomayus, R.drawable.ic_launcher2);
		        		SharedPreferences.Editor editormeritos = preferenciasmeritos.edit();
		        		editormeritos.putBoolean("vida1", false);
		                editormeritos.commit();
		        	}
		         
		         }
	});
      // start returns at once; the pass runs alongside the timer and any earlier pass that is
      // still running.
      t.start();

   }
   
   
   // F U N C I O N E S 
   
   public int numCigasNoFumados(String fecha, String hora) {
		 
		    // Estimates cigarettes not smoked: the daily count in "numcigarros" becomes minutes
		    // per cigarette, and the elapsed minutes from getMinutosTotales divided by that value
		    // are truncated to an int.
		    DiferenciasFechasNuevo objetominutos = new DiferenciasFechasNuevo(fecha, hora);
		    long minutos = objetominutos.getMinutosTotales();

		    // Default "0" means no daily count is stored, which leads to the zero branch below.
		    cigarros = preferenciasmeritos.getString("numcigarros","0");
		    int numcigas = Integer.parseInt(cigarros);
		    
		    float numcigasnofumados;
		    
		    // A zero daily count returns 0 without dividing, so no cigarette merit posts and every
		    // money total is 0.
		    if (numcigas == 0) {
		    	numcigasnofumados = 0;
		    }
		    
		    else {
		    	
			    // Minutes per cigarette: 1440 minutes a day over the daily count, for example 20 a
			    // day gives 72.0.
			    float cigarrosminuto = 1440.0F / numcigas; 
			    // Example: 150 minutes / 72.0 = 2.08.
			    numcigasnofumados = minutos / cigarrosminuto;
			    
		    }
		    
			// The cast truncates toward zero, so a partly elapsed cigarette is not counted: 2.08
			// becomes 2.
			return (int)numcigasnofumados;  
		    
		 }
		 
	/**
	 * Money saved: price per pack over cigarettes per pack gives a price per cigarette, multiplied
	 * by numCigasNoFumados for the same date and time.
	 */
	public float dineroAhorrado(String fecha, String hora) {
			 
		// Parsed below with Float.parseFloat, which accepts a dot as decimal separator but throws
		// NumberFormatException on a comma.
		preciotabaco = preferenciasmeritos.getString("preciotabaco", "0");
		// Read again here with the same key and default "20" the worker uses, independently of the
		// worker's own parse.
		String numcigarrospaquete = preferenciasmeritos.getString("numcigaspaquete", "20");
		    
		    // Convertir en números.
		    float preciotabaco2 = Float.parseFloat(preciotabaco);
			float numcigarrospaquete2 = Float.parseFloat(numcigarrospaquete);

		    // Example: 5.0 / 20.0 = 0.25 per cigarette.
		    float preciocigarro = preciotabaco2 / numcigarrospaquete2;
		    
		    int numcigasnofumados = numCigasNoFumados(fecha, hora);
		    // 0.25 × 400 cigarettes = 100.0, which meets the 100 threshold.
		    float total = preciocigarro * numcigasnofumados;
		    
		    return total;
		    
		    
		 }
		 
	/**
	 * Returns the milliseconds of the system calendar of a new DiferenciasFechasNuevo built from
	 * the given strings; the lives checks call it once per condition.
	 */
	public double fechaSistema(String fecha, String hora) {

		    DiferenciasFechasNuevo objdif = new DiferenciasFechasNuevo(fecha,hora);
		    double valor = objdif.getCalFechaSistema().getTimeInMillis();
		    
		    return valor;
		    
		 }
	
	
		 /**
		  * Counterpart of fechaSistema that returns the milliseconds of the user calendar, the
		  * moment built from the given fecha and hora.
		  */
		 public double fechaUsuario(String fecha, String hora) {
		 
		    DiferenciasFechasNuevo objdif = new DiferenciasFechasNuevo(fecha,hora);
		    double valor = objdif.getCalFechaUsuario().getTimeInMillis();
		    
		    return valor;
		    
		 }
   
}
