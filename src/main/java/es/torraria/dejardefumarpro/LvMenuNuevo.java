/*
 * Shows the app's main menu as a list and turns each tapped row into an action: opening another
 * screen, sending an email, opening or sharing the app's store page, or resetting the quit-smoking
 * start moment. The row order built by obtenerItems is what the click listener's position checks
 * rely on. The reset runs only after the confirmation dialog built in mostrar is accepted. It then
 * writes fresh flags, counters and the current date and time into the "preferenciasdejardefumar"
 * preferences file, which LvPerfil reads back. Analytics tracking is started in onStart and
 * stopped in onStop.
 */
package es.torraria.dejardefumarpro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class LvMenuNuevo extends Activity 
{
	/**
	 * Holds the confirmation dialog built by mostrar so that both button listeners can dismiss it;
	 * each call to mostrar replaces it with a new dialog.
	 */
	Dialog customDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.lv_menu);
	    
	    ListView lv = (ListView) findViewById(R.id.lvmenu);
	    
	    // The order of this list fixes which position the click listener below receives for each
	    // row, so items and branches must stay in step.
	    ArrayList<ItemMenu> itemsMenu = obtenerItems();
	    
	    ItemMenuAdapter adapter = new ItemMenuAdapter(this, itemsMenu);
	    lv.setAdapter(adapter);
	    
	    //codigo para el listener
	    
	    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() 
	    {	
	      @Override
	      public void onItemClick(AdapterView<?> av, View v, int position, long id)
	      {
    	  	  // Each position is the row's index in obtenerItems (0 to 8), and a position with no
    	  	  // branch does nothing; adding, removing or reordering a menu item means updating
    	  	  // these branches too.
    	  	  if(position==0)
		      {
		    	  Intent i = new Intent(v.getContext(), QueEsStopTabaco.class);	    		
		    	  startActivity(i); 
		      }
    	  	  else if(position==1)
    	  	  {
    	  		  Intent i = new Intent(v.getContext(), LvPerfil.class);	    		
    			  startActivity(i); 		    	  
    	  	  }
    	  	  else if(position==2)
    	  	  {
    	  		  Intent i = new Intent(v.getContext(), ModificarPerfil.class);	    		
    			  startActivity(i); 		    	  
    	  	  }
		      //para realizar un reset de los parametros de arranque
		      else if(position==3)
		      {		   
			      // No preference is changed here; the dialog only writes the reset if the user
			      // presses Accept.
			      mostrar();    		
		      }
    	      //para mandar un email de contacto
		      else if(position==4)
		      {
		    	  Intent i = new Intent(Intent.ACTION_SEND);
		    	  // The rfc822 type makes the chooser offer apps that handle email messages, and
		    	  // the subject and body are left empty for the user to fill in.
		    	  i.setType("message/rfc822");//para que nos filtre el email client posibles
		    	  i.putExtra(Intent.EXTRA_EMAIL  , new String[]{"contacto@soporte.example"});
		    	  i.putExtra(Intent.EXTRA_SUBJECT, "");
		    	  i.putExtra(Intent.EXTRA_TEXT   , "");
	    		  // If no installed app can take the intent, startActivity throws
	    		  // ActivityNotFoundException, and a short toast is shown instead of letting the
	    		  // menu crash.
	    		  try {
	    			  String mandaremail= getString(R.string.mandaremail);
	    			  startActivity(Intent.createChooser(i,mandaremail ));
	    		  } catch (ActivityNotFoundException ex) 
	    		  {	    			  
	    			  Toast.makeText(LvMenuNuevo.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
	    		  }
		      }
		      else if(position==5)
		      {
		    	  // ACTION_VIEW on the store URL opens the app's store page in whichever installed
		    	  // app handles that link.
		    	  Intent intent = new Intent(Intent.ACTION_VIEW);
		    	  intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=es.torraria.dejardefumarpro"));
		    	  startActivity(intent); 
		      }
    	  	  else if(position==6)
    	  	  {
    	  		  //compartir el enlace de la app
    	  		  Intent sharingIntent = new Intent(Intent.ACTION_SEND);
    	  		  // The store link is shared as plain text, with a localized subject and a chooser
    	  		  // so the user picks the target app.
    	  		  sharingIntent.setType("text/plain");
    	  		  String shareBody = "https://play.google.com/store/apps/details?id=es.torraria.dejardefumarpro";
    	  		  String consulta = getString(R.string.consulta);
    	  		  sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, consulta);
    	  		  sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
    	  		  startActivity(Intent.createChooser(sharingIntent, "Compartir"));
    	  	  }	    	  	  
		      else if(position==7)
		      {
		    	  Intent i = new Intent(v.getContext(), Ayudanos.class);
		    	  startActivity(i); 
		      } 
    	  	  else if(position==8) // Acerca De
    	  	  {
		    	  Intent i = new Intent(v.getContext(), AcercaDe.class);
		    	  startActivity(i); 
    	  	  }
	      }
	    });
	    
	    
  }	
	
	  /**
	   * Builds a new dialog on every call with a translucent theme, no title bar, the warning
	   * title and message from string resources, and listeners for Accept (reset) and Cancel
	   * (close).
	   */
	  public void mostrar()
	  {
		  //creemos el objeto de la clase Dialog. 
		   //Esta clase viene a ser como la representación gráfica visual del Dialog		
		   customDialog = new Dialog(LvMenuNuevo.this,R.style.Theme_Dialog_Translucent);
		   customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		   // With cancelable off, the back button and taps outside do not close the dialog, so it
		   // ends only through Accept or Cancel.
		   customDialog.setCancelable(false);
		   //asignemosle el diseño 			  
		   customDialog.setContentView(R.layout.dialogreset);
	  	    		  
		   TextView titulo =(TextView)customDialog.findViewById(R.id.titulo); //indicamos el textview
		   String advertencia = getString(R.string.advertencia);
		   titulo.setText(advertencia);
		   
		   TextView contenido =(TextView)customDialog.findViewById(R.id.contenido);
		   String atencion = getString(R.string.atencion);
		   contenido.setText(atencion);
		   
		   Button btnAceptar=(Button)customDialog.findViewById(R.id.aceptar);
		   //botón ok		   
		   btnAceptar.setOnClickListener(new View.OnClickListener()
		   {
		      @SuppressLint({ "CommitPrefEdits", "SimpleDateFormat" })
			  @Override
		      public void onClick(View v)
		      { 		    	 
		    	 //obtener la fecha y hora que queremos restablecer
		    	 Calendar calendario = new GregorianCalendar();
		    	 // The new start moment is the device clock at the moment Accept is pressed;
		    	 // HOUR_OF_DAY runs 0 to 23, so 9:05 in the evening is stored as "21:05".
		    	 int hora =calendario.get(Calendar.HOUR_OF_DAY);
		    	    int minutos = calendario.get(Calendar.MINUTE);
		    	    String damehora = (pad(hora)+":"+pad(minutos)); //obtenemos de esta forma la hora
		    	    
		    	    String damefecha = "";
		    	    Date ahora = new Date();
		    	    // The date is written as two-digit day, two-digit month and four-digit year
		    	    // separated by slashes, the same file and keys LvPerfil later reads as
		    	    // "fecha".
		    	    SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
		    	    
		    	    damefecha = formateador.format(ahora);
		    	    
		    	  //inicializar
		  		    SharedPreferences prefereset=null;
		  			
		  			// This file name must match the one LvPerfil opens, or the reset would not be
		  			// seen on the profile screen.
		  			prefereset=LvMenuNuevo.this.getSharedPreferences("preferenciasdejardefumar",Context.MODE_PRIVATE);
		  			SharedPreferences.Editor editor = prefereset.edit();
		  			
		  			//reset de todas las preferencias
		  			editor.putBoolean("ultimotest",true);
		  			// Each key listed here is set back to true; a key left out of this list keeps
		  			// whatever value it had before the reset.
		  			editor.putBoolean("semanaantes",true);
		  			editor.putBoolean("tresdiasantes",true);
		  			editor.putBoolean("undiaantes",true);
		  			editor.putBoolean("primerdia",true);
		  			editor.putBoolean("undia",true);
		  			editor.putBoolean("dosdias",true);
		  			editor.putBoolean("tresdias",true);
		  			editor.putBoolean("cuatrodias",true);
		  			editor.putBoolean("cincodias",true);
		  			editor.putBoolean("seisdias",true);
		  			editor.putBoolean("unmes",true);
		  			editor.putBoolean("unasemana",true);
		  			editor.putBoolean("dossemanas",true);
		  			editor.putBoolean("tressemanas",true);
		  			editor.putBoolean("cincosemanas",true);
		  			editor.putBoolean("seismeses",true);
		  			editor.putBoolean("unano",true);		  				  			
		  			editor.putBoolean("uncigarro",true);
		  			editor.putBoolean("unpaquete",true);
		  			editor.putBoolean("uncarton",true);
		  			editor.putBoolean("milcigarros",true);
		  			editor.putBoolean("cieneuros",true);
		  			editor.putBoolean("quinientoseuros",true);
		  			editor.putBoolean("mileuros",true);
		  			editor.putBoolean("cincomileuros",true);	
		  			editor.putBoolean("vida1",true);
		  			editor.putBoolean("vida2",true);
		  			editor.putBoolean("vida3",true);
		  			editor.putBoolean("vida4",true);
		  			editor.putBoolean("vida5",true);
		  			editor.putBoolean("vida6",true);
		  			editor.putBoolean("vida7",true);
		  			editor.putBoolean("vida8",true);
		  			editor.putBoolean("vida9",true);
		  			editor.putBoolean("vida10",true);
		  			editor.putBoolean("vida11",true);
		  			editor.putBoolean("vida12",true);
		  			editor.putBoolean("vida13",true);
		  			editor.putBoolean("vida14",true);
		  			editor.putBoolean("vida15",true);
		  			editor.putBoolean("vida16",true);
		  			
		  			editor.putBoolean("meritototales1",true);
		  			editor.putBoolean("meritototales2",true);
		  			editor.putBoolean("meritototales3",true);
		  			editor.putBoolean("meritototales4",true);
		  			editor.putBoolean("meritototales5",true);
		  			editor.putBoolean("meritototales6",true);
		  			editor.putBoolean("meritototales7",true);
		  			editor.putBoolean("meritototales8",true);
		  			editor.putBoolean("meritototales9",true);
		  			editor.putBoolean("meritototales10",true);
		  			editor.putBoolean("meritototales11",true);
		  			editor.putBoolean("meritototales12",true);
		  			editor.putBoolean("meritototales13",true);
		  			
		  			// Both counters are stored as strings and restart at "0", while "fecha" and
		  			// "hora" become the new start moment used for elapsed-time figures.
		  			editor.putString("meritos", "0"); 
		  			editor.putString("vida", "0");
		  			editor.putString("fecha", damefecha);
		  			editor.putString("hora",damehora);
		  			// commit writes synchronously before the dialog closes, so any screen opened
		  			// right after reads the new values.
		  			editor.commit();
		  			
		  			customDialog.dismiss();		  			
		      }
		   });
		   
		   Button btnCancelar=(Button)customDialog.findViewById(R.id.cancelar);
		   btnCancelar.setOnClickListener(new View.OnClickListener()
		   {
		      @Override
		      public void onClick(View v)
		      { 		    	 
		    	 customDialog.dismiss();
		    	 // Cancel leaves every preference untouched and only closes the dialog with a
		    	 // localized toast.
		    	 Toast.makeText(LvMenuNuevo.this,R.string.cancelar, Toast.LENGTH_SHORT).show();
		      }
		   });
		  
		   customDialog.show();  //ejecutamos el Dialogo
	  } // fin mostrar
	  
	  /**
	   * Pads to two digits for the "HH:mm" string: pad(7) gives "07", pad(12) gives "12"; a value
	   * of 10 or more is returned unchanged.
	   */
	  private static String pad(int c) 
	  {
	      if (c >= 10)
	          return String.valueOf(c);
	      else
	          return "0" + String.valueOf(c);
	 }
	  
	  //construye la lista de elementos del menú
	  private ArrayList<ItemMenu> obtenerItems()
	  {
		  // Builds the nine rows with ids 0 to 8, matching the positions the click listener
		  // checks; each row has a localized title, a localized subtitle and an icon given as a
		  // "drawable/name" string. Rows 3 and 4 get no trailing newline on their subtitle, the
		  // others do.
		  ArrayList<ItemMenu> menus = new ArrayList<ItemMenu>();
		  String menu1 = getString(R.string.menu1);
		  String menu2 = getString(R.string.menu2);
		  String menu3 = getString(R.string.menu3);
		  String menu4 = getString(R.string.menu4);
		  String menu5 = getString(R.string.menu5);
		  String menu6 = getString(R.string.menu6);
		  String menu7 = getString(R.string.menu7);
		  String menu8 = getString(R.string.menu8);
		  String menu9 = getString(R.string.menu9);
		  String menu11 = getString(R.string.menu11);
		  String menu22 = getString(R.string.menu22);
		  String menu33 = getString(R.string.menu33);
		  String menu44 = getString(R.string.menu44);
		  String menu55 = getString(R.string.menu55);
		  String menu66 = getString(R.string.menu66);
		  String menu77 = getString(R.string.menu77);
		  String menu88 = getString(R.string.menu88);
		  String menu99 = getString(R.string.menu99);
		  
		  menus.add(new ItemMenu(0, menu1, menu11+"\n", "drawable/ic_action_help"));
		  menus.add(new ItemMenu(1, menu2, menu22+"\n", "drawable/ic_action_person"));
		  menus.add(new ItemMenu(2, menu3, menu33+"\n", "drawable/ic_action_edit"));
		  menus.add(new ItemMenu(3, menu4, menu44, "drawable/ic_action_warning"));
		  menus.add(new ItemMenu(4, menu5, menu55, "drawable/ic_action_email"));
		  menus.add(new ItemMenu(5, menu6, menu66+"\n", "drawable/ic_action_good"));
		  menus.add(new ItemMenu(6, menu7, menu77+"\n", "drawable/ic_action_sharen"));
		  menus.add(new ItemMenu(7, menu8, menu88+"\n", "drawable/ic_action_read"));
		  menus.add(new ItemMenu(8, menu9, menu99+"\n", "drawable/ic_action_about"));
		  
		  return menus;		  
	  }	

	  
	  
  @Override
  public void onStart() 
  {
	  super.onStart();
	  // activityStart here and activityStop in onStop are paired, so tracking covers the span
	  // while the activity is visible.
	  EasyTracker easyTracker = EasyTracker.getInstance(this);
	  easyTracker.activityStart(this);
  }

  @Override
  public void onStop() 
  {
	  super.onStop();
	  EasyTracker easyTracker = EasyTracker.getInstance(this);
	  easyTracker.activityStop(this);
  }
}
