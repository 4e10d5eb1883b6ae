/*
 * Shows the user's saved profile as a seven-row list read from the "preferenciasdejardefumar"
 * preferences file, under a title set in a font from the app's assets. Rows combine a localized
 * label, the stored value and an icon name. Helper methods derive savings from the stored start
 * date and time: numCigasNoFumados turns elapsed minutes from DiferenciasFechasNuevo into
 * cigarettes not smoked, and the money and life-time methods build on that count.
 */
package es.torraria.dejardefumarpro;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class LvPerfil extends Activity {
	private TextView txtTitulo;
	/**
	 * Filled in obtenerItems from stored preferences; the values are kept here as well as passed
	 * into the list rows.
	 */
	private String nombreuser,edaduser,fecha1,hora1,preciotabaco,numcigarros,diassinfumar,diassinfumartxt,dineroahorrado,tiempoahorrado,cigarrosnofumados,divisa, numcigarrospaquete;
	
	@Override
	  public void onCreate(Bundle savedInstanceState) 
	  {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.lv_perfil);
	    
	    ListView lv = (ListView) findViewById(R.id.lvperfil);
	    
	    ArrayList<ItemPerfil> itemsPerfil = obtenerItems();
	    
	    ItemPerfilAdapter adapter = new ItemPerfilAdapter(this, itemsPerfil);
	    lv.setAdapter(adapter);
	    
	    //codigo para cambiar tipo de letra
	    txtTitulo = (TextView)findViewById(R.id.txtTitulo);
        // The title font is loaded from the app's assets each time the activity is created.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/RageItalic.ttf");
        txtTitulo.setTypeface(typeface);
										
	  }
	  
	//construye la lista de datos del perfil
	  private ArrayList<ItemPerfil> obtenerItems()
	  {
		  // Stored values default to an empty string when missing, except the pack size, which
		  // defaults to "20", and the currency symbol.
		  ArrayList<ItemPerfil> items = new ArrayList<ItemPerfil>();
		  SharedPreferences prefeinfo=null;
		  prefeinfo=this.getSharedPreferences("preferenciasdejardefumar",Context.MODE_PRIVATE);
	      String fecha=prefeinfo.getString("fecha", "");
	      // The reset stores "hora" as "HH:mm", so adding ":00" shows seconds: "09:05" becomes
	      // "09:05:00", while a missing value shows just ":00".
	      String hora =prefeinfo.getString("hora", "")+":00";
	      fecha1=fecha;
	      hora1=hora;
	      nombreuser=prefeinfo.getString("nombreusuario", "");
	      edaduser=prefeinfo.getString("edadusuario", "");
	      preciotabaco =prefeinfo.getString("preciotabaco", "");
	      numcigarros =prefeinfo.getString("numcigarros", "");
	      numcigarrospaquete=prefeinfo.getString("numcigaspaquete", "20");
	      
	      divisa=prefeinfo.getString("divisa", "€");
	      
	  
	      String nombreperfil = getString(R.string.nombreperfil);
	      String edadperfil = getString(R.string.edadperfil);
	      String fechaperfil = getString(R.string.fechaperfil);
	      String horaperfil = getString(R.string.horaperfil);
	      String numcigasperfil = getString(R.string.numcigasperfil);
	      String numcigaspaqueteperfil = getString(R.string.numcigarrospaquete);
	      String preciooperfil = getString(R.string.preciooperfil);
	      
		  items.add(new ItemPerfil(1, nombreperfil, nombreuser, "drawable/ic_nombre"));
		  items.add(new ItemPerfil(2, edadperfil, edaduser, "drawable/ic_edad"));
		  items.add(new ItemPerfil(3, fechaperfil, fecha1, "drawable/ic_calendario"));
		  items.add(new ItemPerfil(4, horaperfil, hora1, "drawable/ic_hora"));
		  items.add(new ItemPerfil(5, numcigasperfil,numcigarros, "drawable/ic_cigarro"));
		  items.add(new ItemPerfil(6, numcigaspaqueteperfil,numcigarrospaquete, "drawable/ic_paquete"));
		  
		  // The price row joins the stored amount and currency with a space, so "4.50" and "€"
		  // display as "4.50 €".
		  items.add(new ItemPerfil(7, preciooperfil,preciotabaco+" "+divisa , "drawable/ic_dinero"));
		  
		  return items;		  
	  }
	  
	  /**
	   * Divides the minutes elapsed since the stored start by the minutes between cigarettes and
	   * truncates the result: 1000 minutes at 20 a day gives 1000/72 = 13.88, returned as 13. A
	   * stored count of 0 returns 0, and the stored count must parse as an int.
	   */
	  public int numCigasNoFumados(String fecha, String hora)
	  {
		    //obtener el número de cigarros que se han conseguido no fumar
	    	DiferenciasFechasNuevo objetominutos=new DiferenciasFechasNuevo(fecha,hora);    	
	        long minutos=objetominutos.getMinutosTotales();
	        
	        SharedPreferences prefeinfo=null;         			
	        prefeinfo=this.getSharedPreferences("preferenciasdejardefumar",Context.MODE_PRIVATE);
	        String cigarros=prefeinfo.getString("numcigarros", "");
	        int cigarros2=Integer.parseInt(cigarros);
	        float cigarrosminuto, numcigasnofumados;	        
	        if(cigarros2==0)
	        	numcigasnofumados=0;
	        else 
	        {
	        	// Minutes between cigarettes over a 1440-minute day: 20 a day gives 72, 7 a day
	        	// gives 205.7.
	        	cigarrosminuto = (1440f/cigarros2);
	        	numcigasnofumados=minutos/cigarrosminuto;
	        }
	     
	        //devolver
	        return (int)numcigasnofumados;
	  }
	  public String dineroAhorrado(String fecha, String hora)
	  {
		  //hallar el dinero ahorrado
		  SharedPreferences prefeinfo=null;         			
		  prefeinfo=this.getSharedPreferences("preferenciasdejardefumar",Context.MODE_PRIVATE);
		  String preciotabaco=prefeinfo.getString("preciotabaco", "");
		  String numCigarrosPaquete=prefeinfo.getString("numcigaspaquete", "20");
		  
		  float preciotabaco2= Float.parseFloat(preciotabaco);
		  float numcigarrospaquete= Float.parseFloat(numCigarrosPaquete); 
		    
		  // Price per cigarette is pack price over cigarettes per pack: 5.00 / 20 = 0.25, so 13
		  // cigarettes not smoked give 3.25, formatted with two decimals using the default
		  // locale's decimal separator.
		  float preciocigarro=(preciotabaco2/numcigarrospaquete); //20=numero de cigarros por paquete defecto
		  //halle el número de cigarros no fumados
		  int numcigasnofumados=numCigasNoFumados(fecha,hora);
	       
		  //calcular el dinero que nos hemos ahorrado
	      float total = preciocigarro*numcigasnofumados;
	      DecimalFormat df = new DecimalFormat("0.00");
	      String total2=df.format(total);
	      //devolver
	      return total2;
	  }
	  public long tiempoVidaSalvado(String fecha, String hora)
	  {
		  //halle el número de cigarros no fumados
		  int numcigasnofumados=numCigasNoFumados(fecha,hora);
	       
		  //6 minutos de vida por cada cigarro no fumado
		  long minutosvidaahorrado= numcigasnofumados*6;
	      //devolver		  
	      return minutosvidaahorrado;
	  }
	  public long tiempoVidaAhorrado(String fecha, String hora)
	  {
		  //halle el número de cigarros no fumados
		  int numcigasnofumados=numCigasNoFumados(fecha,hora);
		  
		  //11 minutos de vida por cada cigarro no fumado
		  long minutosvidaahorrado= numcigasnofumados*11;
	      //devolver		  
	      return minutosvidaahorrado;
	  }	  
	  public String cadenaDiferenciaTiempo(String fecha, String hora)
	  {
	      //obtener objeto del tipo diferenciasfechas
	      DiferenciasFechasNuevo objetoDiferencia = new DiferenciasFechasNuevo(fecha,hora);   
	      // Each count from DiferenciasFechasNuevo is followed by its label: years, months and
	      // days use localized strings, while hours and minutes are labelled "hh" and "mm".
	      long annos = objetoDiferencia.getAnnos();
	      long meses = objetoDiferencia.getMeses();
	      long dias  = objetoDiferencia.getDias();
	      long horas = objetoDiferencia.getHoras();
	      long minutos = objetoDiferencia.getMinutos();
	      
	      String annos1=getString(R.string.annos1);
	      String meses1=getString(R.string.meses1);
	      String dias1 = getString(R.string.dias1);
	      String horas1 = getString(R.string.horas1);
	      	      
	      return annos+" "+annos1+" "+meses+" "+meses1+" "+dias+" "+dias1+" "+horas+" "+" hh"+" "+minutos+" mm";	      	      		  						
	  }
	  
	  @Override
	  public void onStart() 
	  {
		  super.onStart();
		  // Paired with activityStop in onStop so analytics tracks this screen while it is
		  // visible.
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
