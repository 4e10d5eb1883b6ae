/*
 * Shows sixteen time milestones, each measured from a start date and hour that the app keeps in
 * its shared preferences, with a done or pending icon, texts and a progress bar for each. onCreate
 * styles the header, calls obtenerItems to build the rows and hands them to the inner
 * ItemVidaAdapter, which draws each row from list_vida_layout. obtenerItems compares the current
 * time with the stored moment plus a fixed offset per milestone. It fills the vidaN flags and
 * vidaN_porcentaje fields, then reads them back to build one ItemVida per milestone. onStart and
 * onStop report when this screen becomes visible and hidden to the analytics tracker.
 */
package es.torraria.dejardefumarpro;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Vida extends Activity {
	private TextView txtTitulo;
	/**
	 * vida4 has no initializer, but as a field it defaults to false like the rest; a flag becomes
	 * true in obtenerItems only when the current time has reached that milestone's moment.
	 */
	boolean vida1=false,vida2=false,vida3=false,vida4//booleans de las 16 vidas
	,vida5=false,vida6=false,vida7=false,vida8=false,vida9=false,vida10=false,vida11=false
	,vida12=false,vida13=false,vida14=false,vida15=false,vida16=false;
	/**
	 * Progress toward a pending milestone, from 0 up to below 100. It stays at the default 0 for a
	 * reached milestone, because its row uses a fixed 100 instead.
	 */
	float vida1_porcentaje,vida2_porcentaje,vida3_porcentaje,vida4_porcentaje//porcentajes hacia las 16 vidas
	,vida5_porcentaje,vida6_porcentaje,vida7_porcentaje,vida8_porcentaje,vida9_porcentaje,vida10_porcentaje
	,vida11_porcentaje,vida12_porcentaje,vida13_porcentaje,vida14_porcentaje,vida15_porcentaje,vida16_porcentaje;
	/**
	 * Pattern with one decimal digit and at least one integer digit, used by the adapter to print
	 * pending percentages, e.g. 25 becomes "25.0" and 0.37 becomes "0.4".
	 */
	DecimalFormat df=new DecimalFormat("0.0");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain both txtTitulo and lvMeritos; the adapter later looks up
		// txtTitulo again through this same activity.
		setContentView(R.layout.plantilla_meritos);
        txtTitulo=(TextView)findViewById(R.id.txtTitulo);
        Typeface typeface=Typeface.createFromAsset(getAssets(),"fonts/RageItalic.ttf");
        txtTitulo.setTypeface(typeface); // asigna el tipo de letra al título de la activity	
		//Definimos el ListView de meritos
		ListView lv=(ListView)this.findViewById(R.id.lvMeritos);
		//Obtenemos la información de los Meritos que se mostrarán
		ArrayList<ItemVida> itemsVida=obtenerItems();
		
		//Rellenamos el adaptador de Items con la información obtenida
		ItemVidaAdapter adapterVida=new ItemVidaAdapter(this,itemsVida);
		// The rows are built once here, so the percentages stay fixed while the screen is open and
		// only change when the activity is created again.
		lv.setAdapter(adapterVida);
	}
	
	private ArrayList<ItemVida> obtenerItems(){
		// Both values default to empty strings when they were never saved, and the helper receives
		// them that way.
		SharedPreferences prefs = this.getSharedPreferences("preferenciasdejardefumar",Context.MODE_PRIVATE);
		String fecha = prefs.getString("fecha",""); 
		// The stored hour gets a trailing ":00" before it is handed to the date helper together
		// with the date.
		String hora = prefs.getString("hora","")+":00";
		// The helper supplies two calendars, the system's current time and the user's moment;
		// their millisecond values drive every comparison below.
		DiferenciasFechasNuevo objDif = new DiferenciasFechasNuevo(fecha,hora);
		// Epoch milliseconds are far below 2^53, so a double holds them exactly and the sums and
		// comparisons below lose no precision.
		double fecha_sistema_milisegundos=objDif.getCalFechaSistema().getTimeInMillis();
		double fecha_usuario_milisegundos=objDif.getCalFechaUsuario().getTimeInMillis();
		// Each milestone moment is the user's moment plus a fixed offset in milliseconds, e.g. 20
		// minutes = 20 × 60 × 1000 = 1200000.
		double vida1_milisegundos=fecha_usuario_milisegundos+1200000;//20′
		double vida2_milisegundos=fecha_usuario_milisegundos+28800000;//8h
		double vida3_milisegundos=fecha_usuario_milisegundos+43200000;//12h
		double vida4_milisegundos=fecha_usuario_milisegundos+86400000;//1d
		double vida5_milisegundos=fecha_usuario_milisegundos+172800000;//2d
		double vida6_milisegundos=fecha_usuario_milisegundos+259200000;//3d
		double vida7_milisegundos=fecha_usuario_milisegundos+691200000;//8d
		double vida8_milisegundos=fecha_usuario_milisegundos+1209600000;//2sem
		// From here on the offsets exceed Integer.MAX_VALUE (2147483647), so they need the L
		// suffix to compile as long literals; 2419200000 ms is 28 days.
		double vida9_milisegundos=fecha_usuario_milisegundos+2419200000L;//1mes
		double vida10_milisegundos=fecha_usuario_milisegundos+7948800000L;//3meses
		double vida11_milisegundos=fecha_usuario_milisegundos+23673600000L;//9meses
		double vida12_milisegundos=fecha_usuario_milisegundos+31622400000L;//1año
		double vida13_milisegundos=fecha_usuario_milisegundos+157680000000L;//5años
		double vida14_milisegundos=fecha_usuario_milisegundos+315360000000L;//10años
		double vida15_milisegundos=fecha_usuario_milisegundos+409968000000L;//13años
		double vida16_milisegundos=fecha_usuario_milisegundos+473040000000L;//15años
		//Comprobamos si se ha llegado a alguna vida o calculamos porcentajes a vida
		if(fecha_sistema_milisegundos>fecha_usuario_milisegundos){
			// Reaching the moment exactly counts as reached, because the test uses <=.
			if(vida1_milisegundos<=fecha_sistema_milisegundos){
				vida1=true;				
			}
			else{
				// Elapsed time divided by the full offset. With 2 of the 8 hours for milestone 2
				// gone, 7200000 / 28800000 × 100 = 25.0. The result is always below 100 in this
				// branch, because the milestone moment is still ahead.
				double aux1=(fecha_sistema_milisegundos-fecha_usuario_milisegundos);
				double aux2=(vida1_milisegundos-fecha_usuario_milisegundos);
				vida1_porcentaje=(float)((aux1/aux2)*100);			
			}
		}
		else{
			// This branch only runs when the current time is not after the user's moment.
			vida1_porcentaje=0;
		}

		//vida2
		if(fecha_sistema_milisegundos>fecha_usuario_milisegundos){
					if(vida2_milisegundos<=fecha_sistema_milisegundos){
						vida2=true;				
					}
					else{
						double aux1=(fecha_sistema_milisegundos-fecha_usuario_milisegundos);
						double aux2=(vida2_milisegundos-fecha_usuario_milisegundos);
						vida2_porcentaje=(float)((aux1/aux2)*100);			
					}
		}
		else{
					vida2_porcentaje=0;
		}
		//vida3
		if(fecha_sistema_milisegundos>fecha_usuario_milisegundos){
			if(vida3_milisegundos<=fecha_sistema_milisegundos){
				vida3=true;				
			}
			else{
				double aux1=(fecha_sistema_milisegundos-fecha_usuario_milisegundos);
				double aux2=(vida3_milisegundos-fecha_usuario_milisegundos);
				vida3_porcentaje=(float)((aux1/aux2)*100);			
			}
		}
else{
			vida3_porcentaje=0;
		}
		//vida4
		if(fecha_sistema_milisegundos>fecha_usuario_milisegundos){
			if(vida4_milisegundos<=fecha_sistema_milisegundos){
				vida4=true;				
			}
			else{
				double aux1=(fecha_sistema_milisegundos-fecha_usuario_milisegundos);
				double aux2=(vida4_milisegundos-fecha_usuario_milisegundos);
				vida4_porcentaje=(float)((aux1/aux2)*100);			
				}
		}
else{
			vida4_porcentaje=0;
		}
		//vida5
		if(fecha_sistema_milisegundos>fecha_usuario_milisegundos){
			if(vida5_milisegundos<=fecha_sistema_milisegundos){
				vida5=true;				
			}
			else{
				double aux1=(fecha_sistema_milisegundos-fecha_usuario_milisegundos);
				double aux2=(vida5_milisegundos-fecha_usuario_milisegundos);
				vida5_porcentaje=(float)((aux1/aux2)*100);			
			}
		}
else{
			vida5_porcentaje=0;
		}
		//vida6
		if(fecha_sistema_milisegundos>fecha_usuario_milisegundos){
			if(vida6_milisegundos<=fecha_sistema_milisegundos){
				vida6=true;				
			}
			else{
				double aux1=(fecha_sistema_milisegundos-fecha_usuario_milisegundos);
				double aux2=(vida6_milisegundos-fecha_usuario_milisegundos);
				vida6_porcentaje=(float)((aux1/aux2)*100);			
			}
		}
else{
			vida6_porcentaje=0;
		}
		//vida7
		if(fecha_sistema_milisegundos>fecha_usuario_milisegundos){
				// Milestone 7 uses an offset of 691200000 ms, i.e. 8 days, so two hours in it
				// shows about 1.0%.
				if(vida7_milisegundos<=fecha_sistema_milisegundos){
					vida7=true;				
				}
				else{
					double aux1=(fecha_sistema_milisegundos-fecha_usuario_milisegundos);
					double aux2=(vida7_milisegundos-fecha_usuario_milisegundos);
					vida7_porcentaje=(float)((aux1/aux2)*100);			
				}
		}
else{
				vida7_porcentaje=0;
		}
		//vida8
		if(fecha_sistema_milisegundos>fecha_usuario_milisegundos){
				if(vida8_milisegundos<=fecha_sistema_milisegundos){
					vida8=true;				
				}
				else{
					double aux1=(fecha_sistema_milisegundos-fecha_usuario_milisegundos);
					double aux2=(vida8_milisegundos-fecha_usuario_milisegundos);
					vida8_porcentaje=(float)((aux1/aux2)*100);			
				}
		}
else{
				vida8_porcentaje=0;
		}
		//vida9
		if(fecha_sistema_milisegundos>fecha_usuario_milisegundos){
			if(vida9_milisegundos<=fecha_sistema_milisegundos){
				vida9=true;				
			}
			else{
				double aux1=(fecha_sistema_milisegundos-fecha_usuario_milisegundos);
				double aux2=(vida9_milisegundos-fecha_usuario_milisegundos);
				vida9_porcentaje=(float)((aux1/aux2)*100);			
			}
		}
else{
			vida9_porcentaje=0;
		}
		//vida10
		if(fecha_sistema_milisegundos>fecha_usuario_milisegundos){
			if(vida10_milisegundos<=fecha_sistema_milisegundos){
				vida10=true;				
			}
			else{
				double aux1=(fecha_sistema_milisegundos-fecha_usuario_milisegundos);
				double aux2=(vida10_milisegundos-fecha_usuario_milisegundos);
				vida10_porcentaje=(float)((aux1/aux2)*100);			
			}
		}
else{
			vida10_porcentaje=0;
		}
		//vida11
		if(fecha_sistema_milisegundos>fecha_usuario_milisegundos){
			if(vida11_milisegundos<=fecha_sistema_milisegundos){
				vida11=true;				
			}
			else{
				double aux1=(fecha_sistema_milisegundos-fecha_usuario_milisegundos);
				double aux2=(vida11_milisegundos-fecha_usuario_milisegundos);
				vida11_porcentaje=(float)((aux1/aux2)*100);			
			}
		}
else{
			vida11_porcentaje=0;
		}
		//vida12
		if(fecha_sistema_milisegundos>fecha_usuario_milisegundos){
			// 31622400000 ms is 366 days, so half a year of elapsed time shows just under 50%.
			if(vida12_milisegundos<=fecha_sistema_milisegundos){
				vida12=true;				
			}
			else{
				double aux1=(fecha_sistema_milisegundos-fecha_usuario_milisegundos);
				double aux2=(vida12_milisegundos-fecha_usuario_milisegundos);
				vida12_porcentaje=(float)((aux1/aux2)*100);			
			}
		}
else{
			vida12_porcentaje=0;
		}
		//vida13
		if(fecha_sistema_milisegundos>fecha_usuario_milisegundos){
					if(vida13_milisegundos<=fecha_sistema_milisegundos){
						vida13=true;				
					}
					else{
						double aux1=(fecha_sistema_milisegundos-fecha_usuario_milisegundos);
						double aux2=(vida13_milisegundos-fecha_usuario_milisegundos);
						vida13_porcentaje=(float)((aux1/aux2)*100);			
					}
		}
else{
					vida13_porcentaje=0;
		}
		//vida14
		if(fecha_sistema_milisegundos>fecha_usuario_milisegundos){
				if(vida14_milisegundos<=fecha_sistema_milisegundos){
					vida14=true;				
				}
				else{
					double aux1=(fecha_sistema_milisegundos-fecha_usuario_milisegundos);
					double aux2=(vida14_milisegundos-fecha_usuario_milisegundos);
					vida14_porcentaje=(float)((aux1/aux2)*100);			
				}
		}
else{
				vida14_porcentaje=0;
		}
		//vida15
		if(fecha_sistema_milisegundos>fecha_usuario_milisegundos){
				if(vida15_milisegundos<=fecha_sistema_milisegundos){
					vida15=true;				
				}
				else{
					double aux1=(fecha_sistema_milisegundos-fecha_usuario_milisegundos);
					double aux2=(vida15_milisegundos-fecha_usuario_milisegundos);
					vida15_porcentaje=(float)((aux1/aux2)*100);			
				}
		}
else{
				vida15_porcentaje=0;
		}
		//vida16
		if(fecha_sistema_milisegundos>fecha_usuario_milisegundos){
			// The largest offset, 473040000000 ms (5475 days), so this percentage grows slowest of
			// all.
			if(vida16_milisegundos<=fecha_sistema_milisegundos){
				vida16=true;				
			}
			else{
				double aux1=(fecha_sistema_milisegundos-fecha_usuario_milisegundos);
				double aux2=(vida16_milisegundos-fecha_usuario_milisegundos);
				vida16_porcentaje=(float)((aux1/aux2)*100);			
			}
		}
else{
			vida16_porcentaje=0;
		}
		//Creamos el ArrayList
	ArrayList<ItemVida> items = new ArrayList<ItemVida>();
		//Rellenamos el arrayList con items de cada merito
	String conseguido=getString(R.string.conseguido);
	// Description texts for the rows; from the tenth milestone on the resource names follow a
	// different numbering, which the add calls below match one by one.
	String vida111=getString(R.string.vida111);
	String vida221=getString(R.string.vida221);
	String vida331=getString(R.string.vida331);
	String vida441=getString(R.string.vida441);
	String vida551=getString(R.string.vida551);
	String vida661=getString(R.string.vida661);
	String vida771=getString(R.string.vida771);
	String vida881=getString(R.string.vida881);
	String vida991=getString(R.string.vida991);
	String vida1001=getString(R.string.vida1001);
	String vida10011=getString(R.string.vida10011);
	String vida10012=getString(R.string.vida10012);
	String vida10013=getString(R.string.vida10013);
	String vida10014=getString(R.string.vida10014);
	String vida10015=getString(R.string.vida10015);
	String vida10016=getString(R.string.vida10016);
	
	// Time labels, one per milestone, shown before the percentage in each row.
	String tiempovida1=getString(R.string.tiempovida1);
	String tiempovida2=getString(R.string.tiempovida2);
	String tiempovida3=getString(R.string.tiempovida3);
	String tiempovida4=getString(R.string.tiempovida4);
	String tiempovida5=getString(R.string.tiempovida5);
	String tiempovida6=getString(R.string.tiempovida6);
	String tiempovida7=getString(R.string.tiempovida7);
	String tiempovida8=getString(R.string.tiempovida8);
	String tiempovida9=getString(R.string.tiempovida9);
	String tiempovida10=getString(R.string.tiempovida10);
	String tiempovida11=getString(R.string.tiempovida11);
	String tiempovida12=getString(R.string.tiempovida12);
	String tiempovida13=getString(R.string.tiempovida13);
	String tiempovida14=getString(R.string.tiempovida14);
	String tiempovida15=getString(R.string.tiempovida15);
	String tiempovida16=getString(R.string.tiempovida16);
		
	// A reached milestone gets the checkmark icon, the "conseguido" text and progress 100. A
	// pending one gets cancel_sign, an empty text and its computed percentage. The first argument,
	// 1 to 16, becomes the row id.
	if(vida1==true){

			// Passing exactly 100 matters, because the adapter switches to the finished label only
			// when getProgress() equals 100.
			items.add(new ItemVida(1,"@drawable/checkmark",tiempovida1,vida111,conseguido,100));
		}
		else{
			// vida1_porcentaje here is 0 when the user's moment is not in the past, otherwise the
			// value computed above.
			items.add(new ItemVida(1,"@drawable/cancel_sign",tiempovida1,vida111,"",vida1_porcentaje));
		}
	
	if(vida2==true){
		items.add(new ItemVida(2,"@drawable/checkmark",tiempovida2,vida221,conseguido,100));
	}
	else{
		items.add(new ItemVida(2,"@drawable/cancel_sign",tiempovida2,vida221,"",vida2_porcentaje));
	}
	
	if(vida3==true){
		items.add(new ItemVida(3,"@drawable/checkmark",tiempovida3,vida331,conseguido,100));
	}
	else{
		items.add(new ItemVida(3,"@drawable/cancel_sign",tiempovida3,vida331,"",vida3_porcentaje));
	}

	if(vida4==true){
		items.add(new ItemVida(4,"@drawable/checkmark",tiempovida4,vida441,conseguido,100));
	}
	else{
		items.add(new ItemVida(4,"@drawable/cancel_sign",tiempovida4,vida441,"",vida4_porcentaje));
	}
	

	if(vida5==true){
		items.add(new ItemVida(5,"@drawable/checkmark",tiempovida5,vida551,conseguido,100));
	}
	else{
		items.add(new ItemVida(5,"@drawable/cancel_sign",tiempovida5,vida551,"",vida5_porcentaje));
	}
	
	if(vida6==true){
		items.add(new ItemVida(6,"@drawable/checkmark",tiempovida6,vida661,conseguido,100));
	}
	else{
		items.add(new ItemVida(6,"@drawable/cancel_sign",tiempovida6,vida661,"",vida6_porcentaje));
	}
	
	if(vida7==true){
		items.add(new ItemVida(7,"@drawable/checkmark",tiempovida7,vida771,conseguido,100));
	}
	else{
		items.add(new ItemVida(7,"@drawable/cancel_sign",tiempovida7,vida771,"",vida7_porcentaje));
	}
	
	if(vida8==true){
		items.add(new ItemVida(8,"@drawable/checkmark",tiempovida8,vida881,conseguido,100));
	}
	else{
		items.add(new ItemVida(8,"@drawable/cancel_sign",tiempovida8,vida881,"",vida8_porcentaje));
	}
	
	if(vida9==true){
		items.add(new ItemVida(9,"@drawable/checkmark",tiempovida9,vida991,conseguido,100));
	}
	else{
		items.add(new ItemVida(9,"@drawable/cancel_sign",tiempovida9,vida991,"",vida9_porcentaje));
	}
	
	if(vida10==true){
		items.add(new ItemVida(10,"@drawable/checkmark",tiempovida10,vida1001,conseguido,100));
	}
	else{
		items.add(new ItemVida(10,"@drawable/cancel_sign",tiempovida10,vida1001,"",vida10_porcentaje));
	}
	
	if(vida11==true){
		items.add(new ItemVida(11,"@drawable/checkmark",tiempovida11,vida10011,conseguido,100));
	}
	else{
		items.add(new ItemVida(11,"@drawable/cancel_sign",tiempovida11,vida10011,"",vida11_porcentaje));
	}
	
	if(vida12==true){
		items.add(new ItemVida(12,"@drawable/checkmark",tiempovida12,vida10012,conseguido,100));
	}
	else{
		items.add(new ItemVida(12,"@drawable/cancel_sign",tiempovida12,vida10012,"",vida12_porcentaje));
	}
	
	if(vida13==true){
		items.add(new ItemVida(13,"@drawable/checkmark",tiempovida13,vida10013,conseguido,100));
	}
	else{
		items.add(new ItemVida(13,"@drawable/cancel_sign",tiempovida13,vida10013,"",vida13_porcentaje));
	}
	
	if(vida14==true){
		items.add(new ItemVida(14,"@drawable/checkmark",tiempovida14,vida10014,conseguido,100));
	}
	else{
		items.add(new ItemVida(14,"@drawable/cancel_sign",tiempovida14,vida10014,"",vida14_porcentaje));
	}
	
	if(vida15==true){
		items.add(new ItemVida(15,"@drawable/checkmark",tiempovida15,vida10015,conseguido,100));
	}
	else{
		items.add(new ItemVida(15,"@drawable/cancel_sign",tiempovida15,vida10015,"",vida15_porcentaje));
	}
	
	if(vida16==true){
		items.add(new ItemVida(16,"@drawable/checkmark",tiempovida16,vida10016,conseguido,100));
	}
	else{
		items.add(new ItemVida(16,"@drawable/cancel_sign",tiempovida16,vida10016,"",vida16_porcentaje));
	}
    // The list always has sixteen entries, in milestone order, whatever the stored date is.
    return items;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop, so the tracker sees one start and one stop each time
		// the screen is shown and hidden.
		EasyTracker easyTracker=EasyTracker.getInstance(this);
		easyTracker.activityStart(this); 
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker easyTracker=EasyTracker.getInstance(this);
		easyTracker.activityStop(this); 		
	}

	/**
	 * An inner class, so unqualified calls such as findViewById, getString and df reach the
	 * enclosing Vida activity.
	 */
	public class ItemVidaAdapter extends BaseAdapter {
		//Definimos la activity y el ArrayList de la clase
		protected Activity activity;
	    protected ArrayList<ItemVida> items;
	   
	    /**
	     * Keeps the caller's list reference as is; no copy is made here.
	     */
	    public ItemVidaAdapter(Activity activity, ArrayList<ItemVida> items) {
	         this.activity = activity;
	         this.items= items;
	    }
	   
	    @Override
	    public int getCount() {
	        return items.size();
	    }
	 
	    @Override
	    public Object getItem(int position) {
	        return items.get(position);
	    }
	 
	    @Override
	    public long getItemId(int position) {
	        // Returns the milestone number stored in the item (1 to 16), not the row position.
	        return items.get(position).getId();
	    }
	 
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        View vista = convertView;
	 
	        // A recycled row is reused without inflating again; every view below is set on each
	        // call, so values left from another row are overwritten.
	        if (convertView == null) {
	            LayoutInflater inflater = (LayoutInflater)activity
	                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            //La vista hará referencia a list_vida_layout.xml
	            vista = inflater.inflate(R.layout.list_vida_layout, null);
	        }
	        // Resolves through the enclosing activity, not the row view, so this sets the screen
	        // header's text each time a row is drawn.
	        TextView txtTitulo=(TextView)findViewById(R.id.txtTitulo);
	        txtTitulo.setText(R.string.vida);
	        ItemVida item = items.get(position);
	 
	       //Definimos la imagen del item
	        ImageView imagen=(ImageView)vista.findViewById(R.id.imgMenu);
	        // The image path already contains the type ("@drawable/...", read without its "@"), so
	        // the type argument is null and only the app package is supplied.
	        int imageResource=activity.getResources().getIdentifier(item.getRutaImagen().replaceFirst("^@", ""), null,activity.getPackageName());
	        // getIdentifier yields the drawable id from the item's "drawable/..." path, which
	        // getDrawable then loads.
	        imagen.setImageDrawable(activity.getResources().getDrawable(imageResource));

	        TextView txttitulovida=(TextView)vista.findViewById(R.id.txttitulovida);
	        txttitulovida.setText(item.getTituloVida()); 
	        
	        TextView nombreMerito=(TextView)vista.findViewById(R.id.txtdescripcionvida);
	        nombreMerito.setText(item.getNombreVida());
	       
	        //Si llegó al 100% detectamos que conseguió el logro y colocamos el 100%
	        if(item.getProgress()==100){
	        	TextView tiempo=(TextView)vista.findViewById(R.id.tiempo_merito_2);
		        tiempo.setText(item.getTiempo()+" 100%");
	         }
	        //De lo contrario mostramos el porcentaje que lleva hacia el logro
	        else{
	        TextView tiempo=(TextView)vista.findViewById(R.id.tiempo_merito_2);
	        String llevasun=getString(R.string.llevasun);
	        // Label, one-decimal percentage, a percent sign, a space and the llevasun text, e.g. a
	        // progress of 25 prints the label, then "25.0% ", then that text.
	        tiempo.setText(item.getTiempo()+df.format(item.getProgress())+"%"+" "+llevasun);
		}
	        //rellenamos la barra de progreso del merito
	        ProgressBar progressBar=(ProgressBar)vista.findViewById(R.id.progressBar_merito_1);
	        // The cast drops the fraction, so 25.9 fills the bar to 25 while the text shows
	        // "25.9".
	        progressBar.setProgress((int)item.getProgress());
	        return vista;
	    }
	}
}
