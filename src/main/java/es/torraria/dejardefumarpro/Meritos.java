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

/**
 * Lists 13 merits: five for time since the stored quit date (1, 7, 30, 182 days, 1 year), four for
 * cigarettes not smoked (1, a pack, a carton, 1000) and four for money saved (100, 500, 1000,
 * 5000). Each shows as achieved or with its percentage of progress.
 */
public class Meritos extends Activity {
	
	private TextView txtTitulo;
	
	/**
	 * Flags and percentages are filled only by obtenerItems; a percentage is set only while its
	 * merit is pending.
	 */
	boolean merito1=false;//La barra de llevas será < 100%
	float merito1_porcentaje;
	
	boolean merito2=false;//La barra de llevas será < 100%
	float merito2_porcentaje;
	
	boolean merito3=false;//La barra de llevas será < 100%
	float merito3_porcentaje;
	
	
	boolean merito4=false;//La barra de llevas será < 100%
	float merito4_porcentaje;
	
	boolean merito5=false;//La barra de llevas será < 100%
	float merito5_porcentaje;
	
	boolean merito6=false;//La barra de llevas será < 100%
	float merito6_porcentaje;
	
	boolean merito7=false;//La barra de llevas será < 100%
	float merito7_porcentaje;
	
	boolean merito8=false;//La barra de llevas será < 100%
	float merito8_porcentaje;
	
	boolean merito9=false;//La barra de llevas será < 100%
	float merito9_porcentaje;
	
	boolean merito10=false;//La barra de llevas será < 100%
	float merito10_porcentaje;
	
	boolean merito11=false;//La barra de llevas será < 100%
	float merito11_porcentaje;
	
	boolean merito12=false;//La barra de llevas será < 100%
	float merito12_porcentaje;
	
	boolean merito13=false;//La barra de llevas será < 100%
	float merito13_porcentaje;
	
	DecimalFormat df = new DecimalFormat("0.0");
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plantilla_meritos);
		
		txtTitulo = (TextView)findViewById(R.id.txtTitulo);//Inicializamos variable
		Typeface myTypeFace1 = Typeface.createFromAsset(getAssets(), "fonts/RageItalic.ttf");//Escogemos el tipo de fuente
		txtTitulo.setTypeface(myTypeFace1);//Establecemos tipo de fuente
		
		ListView lv = (ListView)findViewById(R.id.lvMeritos);
        ArrayList<ItemMeritos> itemsMeritos = obtenerItems();
        ItemMeritosAdapter adapter = new ItemMeritosAdapter(this, itemsMeritos);
        lv.setAdapter(adapter);
		
		
	}
	
	/**
	 * Inner class because getView uses the outer df and getString.
	 */
	public class ItemMeritosAdapter extends BaseAdapter {
	    protected Activity activity;
	    protected ArrayList<ItemMeritos> items;

	    public ItemMeritosAdapter(Activity activity, ArrayList<ItemMeritos> items) {
	        this.activity = activity;
	        this.items = items;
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
	        // Ids run from 1 to 13 in the order obtenerItems adds them.
	        return items.get(position).getId();
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        View vi = convertView;

	        // Recycled rows come back with the previous item's content, so every view below must
	        // be set on every call.
	        if (convertView == null) {
	            LayoutInflater inf = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            // With a null parent the layout parameters of the row layout's root are not
	            // applied.
	            vi = inf.inflate(R.layout.plantilla_lvmeritos, null);
	            
	        }
	        
	        TextView txtTitulo = (TextView)findViewById(R.id.txtTitulo);
	        txtTitulo.setText(R.string.meritos);

	        ItemMeritos item = items.get(position);

	        ImageView image = (ImageView) vi.findViewById(R.id.imagen_merito);
	        // getIdentifier resolves the "@drawable/name" strings built in obtenerItems, without
	        // their leading "@", against this package; it returns 0 for an unknown name, and getDrawable(0) throws
	        // Resources.NotFoundException.
	        int imageResource = activity.getResources().getIdentifier(item.getRutaImagen().replaceFirst("^@", ""), null, activity.getPackageName());
	        image.setImageDrawable(activity.getResources().getDrawable(imageResource));
	        
	        TextView nombreMerito = (TextView)vi.findViewById(R.id.nombre_merito);
	        nombreMerito.setText(item.getNombreMerito());
	        
	        // Exact float comparison works because achieved items are always built with 100.0f.
	        if(item.getProgress()==100){//Si el progreso está al 100%
	        	TextView tiempo = (TextView) vi.findViewById(R.id.tiempo_merito);
		        tiempo.setText(item.getTiempo()+" 100%");
	        }else{
	        	TextView tiempo = (TextView) vi.findViewById(R.id.tiempo_merito);
		        String llevasun = getString(R.string.llevasun);
		        // df keeps one decimal, e.g. 37.46 becomes "37.5"; pending items have an empty
		        // tiempo, so the text starts with the tab.
		        tiempo.setText(item.getTiempo()+"\t"+df.format(item.getProgress())+"%"+" "+llevasun);
	        }
	        
	        ProgressBar progressBar = (ProgressBar)vi.findViewById(R.id.progressBar_merito);
	        // The cast truncates, so 99.9 shows as 99.
	        progressBar.setProgress((int) item.getProgress());
	        
	        return vi;
	    }
	    
	    
	}
	
	private ArrayList<ItemMeritos> obtenerItems(){
		SharedPreferences prefeinfo2 = getSharedPreferences("preferenciasdejardefumar", Context.MODE_PRIVATE);//Inicializamos preferencias
		String fecha = prefeinfo2.getString("fecha", "");//obtenemos fecha preferencias
		String hora = prefeinfo2.getString("hora", "");//obtenemos hora preferencias
		// Appends a seconds field to the stored time; this extended string is also what
		// numCigasNoFumados and dineroAhorrado receive.
		hora=hora+":00";
		
		DiferenciasFechasNuevo objDif = new DiferenciasFechasNuevo(fecha, hora);//Creamos objeto de la clase DiferenciasFechas
		double fecha_sistema_milisegundos = objDif.getCalFechaSistema().getTimeInMillis();//fecha sistema milisegundos
		double fecha_usuario_milisegundos = objDif.getCalFechaUsuario().getTimeInMillis();//fecha introducida por el usuario milisegundos
		
		int cigarros_no_fumados = numCigasNoFumados(fecha, hora);//Número de cigarros no fumados hasta el momento
    	float dinero_ahorrado = dineroAhorrado(fecha, hora);//Dinero ahorrado hasta el momento
		
		//Calculamos meritos por el tiempo transcurrido
		double merito1_milisegundos = fecha_usuario_milisegundos+1000*60*60*24;//Meritos 1 milisegundos-->24 Horas
		double merito2_milisegundos = fecha_usuario_milisegundos+1000*60*60*24*7;//Meritos 2 milisegundos-->7 dias
		// From here the products use long literals: 30 days is 2,592,000,000 ms, above
		// Integer.MAX_VALUE, so int arithmetic would wrap. The 24-hour and 7-day products above
		// (86,400,000 and 604,800,000) still fit in an int.
		double merito3_milisegundos = fecha_usuario_milisegundos+1000L*60L*60L*24L*30L;//Meritos 3 milisegundos-->30 dias
		double merito4_milisegundos = fecha_usuario_milisegundos+1000L*60L*60L*24L*182L;//Meritos 4 milisegundos-->182 días
		double merito5_milisegundos = fecha_usuario_milisegundos+1000L*60L*60L*24L*365L;//Meritos 5 milisegundos-->1 año
		
		
		//Calculamos méritos por número de cigarros
		int merito6_cigarros = 1;
    	int merito9_cigarros = 1000;
		
		SharedPreferences prefeinfo = getSharedPreferences("preferenciasdejardefumar", Context.MODE_PRIVATE);//Inicializamos preferencias
    	// Defaults to 20 per pack when nothing is stored; a non-integer value makes parseInt
    	// throw.
    	String numcigarrosdelpaquete = prefeinfo.getString("numcigaspaquete", "20");//Obtenemos el número de cigarros del paquete
    	int numcigarrosdelpaquete2 = Integer.parseInt(numcigarrosdelpaquete);//Convertimos número cigarros del paquete en entero
    	int merito7_cigarros = numcigarrosdelpaquete2;
    	// A carton counts as ten packs: 20 per pack gives 200.
    	int cigascarton = numcigarrosdelpaquete2*10;//Calculamos cigarros cartón
    	int merito8_cigarros = cigascarton;
    	
    	//Calculamos méritos por la cantidad ahorrada
    	String divisa = prefeinfo.getString("divisa", "€");//Obtenemos la divisa
    	
    	// Money thresholds are in whatever currency divisa holds; at 0.25 per cigarette the first
    	// needs 400 cigarettes not smoked.
    	int merito10_euros = 100;
    	int merito11_euros = 500;
    	int merito12_euros = 1000;
    	int merito13_euros = 5000;
		
		//Guardamos el tiempo transcurrido hasta el momento de cada mérito
    	
    	
    	//TIEMPO
		if(fecha_sistema_milisegundos>fecha_usuario_milisegundos){
			if(merito1_milisegundos<=fecha_sistema_milisegundos){
				merito1=true;
			}else{
				double aux1 = fecha_sistema_milisegundos-fecha_usuario_milisegundos;
				double aux2 = merito1_milisegundos-fecha_usuario_milisegundos;
				// Fraction of the 24-hour span already elapsed, e.g. 12 hours in gives 12/24*100 =
				// 50. This branch only runs before the goal time, so the ratio is under 1.
				merito1_porcentaje = (float) ((aux1/aux2)*100);
				
			}
		}else{
			merito1_porcentaje=0;//La barra de llevas será <= 100%
		}
		
		
		if(fecha_sistema_milisegundos>fecha_usuario_milisegundos){
			if(merito2_milisegundos<=fecha_sistema_milisegundos){
				merito2=true;
			}else{
				double aux1 = fecha_sistema_milisegundos-fecha_usuario_milisegundos;
				double aux2 = merito2_milisegundos-fecha_usuario_milisegundos;
				merito2_porcentaje = (float) ((aux1/aux2)*100);
				
			}
		}else{
			merito2_porcentaje=0;//La barra de llevas será <= 100%
		}
		
		
		if(fecha_sistema_milisegundos>fecha_usuario_milisegundos){
			if(merito3_milisegundos<=fecha_sistema_milisegundos){
				merito3=true;
			}else{
				double aux1 = fecha_sistema_milisegundos-fecha_usuario_milisegundos;
				double aux2 = merito3_milisegundos-fecha_usuario_milisegundos;
				merito3_porcentaje = (float) ((aux1/aux2)*100);
				
			}
		}else{
			merito3_porcentaje=0;//La barra de llevas será <= 100%
		}
		
		
		if(fecha_sistema_milisegundos>fecha_usuario_milisegundos){
			if(merito4_milisegundos<=fecha_sistema_milisegundos){
				merito4=true;
			}else{
				double aux1 = fecha_sistema_milisegundos-fecha_usuario_milisegundos;
				double aux2 = merito4_milisegundos-fecha_usuario_milisegundos;
				merito4_porcentaje = (float) ((aux1/aux2)*100);
				
			}
		}else{
			merito4_porcentaje=0;//La barra de llevas será <= 100%
		}
		
		
		if(fecha_sistema_milisegundos>fecha_usuario_milisegundos){
			if(merito5_milisegundos<=fecha_sistema_milisegundos){
				merito5=true;
			}else{
				double aux1 = fecha_sistema_milisegundos-fecha_usuario_milisegundos;
				double aux2 = merito5_milisegundos-fecha_usuario_milisegundos;
				merito5_porcentaje = (float) ((aux1/aux2)*100);
				
			}
		}else{
			merito5_porcentaje=0;//La barra de llevas será <= 100%
		}
		
	
		//CIGARROS
		if(fecha_sistema_milisegundos>fecha_usuario_milisegundos){
			if(cigarros_no_fumados>=merito6_cigarros){
				merito6=true;
			}else{
				float aux1 = cigarros_no_fumados;
				float aux2 = merito6_cigarros;
				merito6_porcentaje = (aux1/aux2)*100;
				
			}
		}else{
			merito6_porcentaje=0;//La barra de llevas será <= 100%
		}
		
		
		if(fecha_sistema_milisegundos>fecha_usuario_milisegundos){
			// Compares against numcigarrosdelpaquete2, the same value held in merito7_cigarros for
			// the percentage.
			if(cigarros_no_fumados>=numcigarrosdelpaquete2){
				merito7=true;
			}else{
				float aux1 = cigarros_no_fumados;
				float aux2 = merito7_cigarros;
				merito7_porcentaje = (aux1/aux2)*100;
				
			}
		}else{
			merito7_porcentaje=0;//La barra de llevas será <= 100%
		}
		
		
		if(fecha_sistema_milisegundos>fecha_usuario_milisegundos){
			if(cigarros_no_fumados>=cigascarton){
				merito8=true;
			}else{
				float aux1 = cigarros_no_fumados;
				float aux2 = merito8_cigarros;
				merito8_porcentaje = (aux1/aux2)*100;
				
			}
		}else{
			merito8_porcentaje=0;//La barra de llevas será <= 100%
		}
		
		
		if(fecha_sistema_milisegundos>fecha_usuario_milisegundos){
			if(cigarros_no_fumados>=merito9_cigarros){
				merito9=true;
			}else{
				float aux1 = cigarros_no_fumados;
				float aux2 = merito9_cigarros;
				merito9_porcentaje = (aux1/aux2)*100;
				
			}
		}else{
			merito9_porcentaje=0;//La barra de llevas será <= 100%
		}
		
		//DINERO AHORRADO
		
		if(fecha_sistema_milisegundos>fecha_usuario_milisegundos){
			if(dinero_ahorrado>=merito10_euros){
				merito10=true;
			}else{
				float aux1 = dinero_ahorrado;
				float aux2 = merito10_euros;
				merito10_porcentaje = (aux1/aux2)*100;
				
			}
		}else{
			merito10_porcentaje=0;//La barra de llevas será <= 100%
		}
		
		
		if(fecha_sistema_milisegundos>fecha_usuario_milisegundos){
			if(dinero_ahorrado>=merito11_euros){
				merito11=true;
			}else{
				float aux1 = dinero_ahorrado;
				float aux2 = merito11_euros;
				merito11_porcentaje = (aux1/aux2)*100;
				
			}
		}else{
			merito11_porcentaje=0;//La barra de llevas será <= 100%
		}
		
		
		if(fecha_sistema_milisegundos>fecha_usuario_milisegundos){
			if(dinero_ahorrado>=merito12_euros){
				merito12=true;
			}else{
				float aux1 = dinero_ahorrado;
				float aux2 = merito12_euros;
				merito12_porcentaje = (aux1/aux2)*100;
				
			}
		}else{
			merito12_porcentaje=0;//La barra de llevas será <= 100%
		}
		
		
		if(fecha_sistema_milisegundos>fecha_usuario_milisegundos){
			if(dinero_ahorrado>=merito13_euros){
				merito13=true;
			}else{
				float aux1 = dinero_ahorrado;
				float aux2 = merito13_euros;
				merito13_porcentaje = (aux1/aux2)*100;
				
			}
		}else{
			merito13_porcentaje=0;//La barra de llevas será <= 100%
		}
		
		
		ArrayList<ItemMeritos> items = new ArrayList<ItemMeritos>();
		
		String conseguido = getString(R.string.conseguido);
		
		String smerito1 = getString(R.string.smerito1);
		String smerito2 = getString(R.string.smerito2);
		String smerito3 = getString(R.string.smerito3);
		String smerito4 = getString(R.string.smerito4);
		String smerito5 = getString(R.string.smerito5);
		
		String smerito6 = getString(R.string.smerito6);
		String smerito7 = getString(R.string.smerito7);
		String smerito8 = getString(R.string.smerito8);
		String smerito9 = getString(R.string.smerito9);
		
		String smerito10 = getString(R.string.smerito10);
		String smerito11 = getString(R.string.smerito11);
		String smerito12 = getString(R.string.smerito12);
		String smerito13 = getString(R.string.smerito13);
		if(merito1){
			// Achieved items carry 100.0f and the conseguido text; pending ones carry an empty
			// tiempo and their computed percentage.
			items.add(new ItemMeritos(1, "@drawable/checkmark",smerito1,conseguido,100.0f));
		}else{
			items.add(new ItemMeritos(1, "@drawable/cancel_sign",smerito1,"",merito1_porcentaje));
		}
		
		if(merito2){
			items.add(new ItemMeritos(2, "@drawable/checkmark",smerito2,conseguido,100.0f));
		}else{
			items.add(new ItemMeritos(2, "@drawable/cancel_sign",smerito2,"",merito2_porcentaje));
		}
		
		if(merito3){
			items.add(new ItemMeritos(3, "@drawable/checkmark",smerito3,conseguido,100.0f));
		}else{
			items.add(new ItemMeritos(3, "@drawable/cancel_sign",smerito3,"",merito3_porcentaje));
		}
		
		if(merito4){
			items.add(new ItemMeritos(4, "@drawable/checkmark",smerito4,conseguido,100.0f));
		}else{
			items.add(new ItemMeritos(4, "@drawable/cancel_sign",smerito4,"",merito4_porcentaje));
		}
		
		if(merito5){
			items.add(new ItemMeritos(5, "@drawable/checkmark",smerito5,conseguido,100.0f));
		}else{
			items.add(new ItemMeritos(5, "@drawable/cancel_sign",smerito5,"",merito5_porcentaje));
		}
		
		if(merito6){
			items.add(new ItemMeritos(6, "@drawable/checkmark",smerito6,conseguido,100.0f));
		}else{
			items.add(new ItemMeritos(6, "@drawable/cancel_sign",smerito6,"",merito6_porcentaje));
		}
		
		if(merito7){
			items.add(new ItemMeritos(7, "@drawable/checkmark",smerito7,conseguido,100.0f));
		}else{
			items.add(new ItemMeritos(7, "@drawable/cancel_sign",smerito7,"",merito7_porcentaje));
		}
		
		if(merito8){
			items.add(new ItemMeritos(8, "@drawable/checkmark",smerito8,conseguido,100.0f));
		}else{
			items.add(new ItemMeritos(8, "@drawable/cancel_sign",smerito8,"",merito8_porcentaje));
		}
		
		if(merito9){
			items.add(new ItemMeritos(9, "@drawable/checkmark",smerito9,conseguido,100.0f));
		}else{
			items.add(new ItemMeritos(9, "@drawable/cancel_sign",smerito9,"",merito9_porcentaje));
		}
		
		if(merito10){
			// The currency symbol is appended to the name of each money merit.
			items.add(new ItemMeritos(10, "@drawable/checkmark",smerito10+" "+divisa,conseguido,100.0f));
		}else{
			items.add(new ItemMeritos(10, "@drawable/cancel_sign",smerito10+" "+divisa,"",merito10_porcentaje));
		}
		
		if(merito11){
			items.add(new ItemMeritos(11, "@drawable/checkmark",smerito11+" "+divisa,conseguido,100.0f));
		}else{
			items.add(new ItemMeritos(11, "@drawable/cancel_sign",smerito11+" "+divisa,"",merito11_porcentaje));
		}
		
		if(merito12){
			items.add(new ItemMeritos(12, "@drawable/checkmark",smerito12+" "+divisa,conseguido,100.0f));
		}else{
			items.add(new ItemMeritos(12, "@drawable/cancel_sign",smerito12+" "+divisa,"",merito12_porcentaje));
		}
		
		if(merito13){
			items.add(new ItemMeritos(13, "@drawable/checkmark",smerito13+" "+divisa,conseguido,100.0f));
		}else{
			items.add(new ItemMeritos(13, "@drawable/cancel_sign",smerito13+" "+divisa,"",merito13_porcentaje));
		}
		
		
		return items;
	}
	
	public int numCigasNoFumados(String fecha, String hora){
		DiferenciasFechasNuevo objetominutos = new DiferenciasFechasNuevo(fecha,hora);
		long minutos = objetominutos.getMinutosTotales();

    	//Obtenemos los cigarros/día de las preferencias
		SharedPreferences prefeinfo = getSharedPreferences("preferenciasdejardefumar", Context.MODE_PRIVATE);//Inicializamos preferencias
    	String cigarros = prefeinfo.getString("numcigarros", "");
    	// numcigarros must hold an integer string, otherwise parseInt throws NumberFormatException
    	// and the screen cannot be built.
    	int cigarros2 = Integer.parseInt(cigarros);//Convertimos número de cigarros/día en entero
    	
    	// Despite its name this is minutes per cigarette, e.g. 20 a day gives 1440/20 = 72
    	// minutes; 1000 elapsed minutes then count as 1000/72 = 13.9, truncated to 13 by the int
    	// cast.
    	float cigarrosminuto = 1440f/cigarros2;//Número de minutos que tiene que pasar hasta fumar el siguiente cigarro
    	int ncigarros = (int) (minutos/cigarrosminuto);
    	
		return ncigarros;
	}
	
	
	public float dineroAhorrado(String fecha, String hora){
		
    	SharedPreferences prefeinfo = getSharedPreferences("preferenciasdejardefumar", Context.MODE_PRIVATE);//Inicializamos preferencias
    	String preciotabaco = prefeinfo.getString("preciotabaco", "");//Obtenemos precio tabaco
    	String numcigarrosdelpaquete = prefeinfo.getString("numcigaspaquete", "20");//Obtenemos el número de cigarros del paquete
    	int numcigarrosdelpaquete2 = Integer.parseInt(numcigarrosdelpaquete);//Convertimos número cigarros del paquete en entero
    	
		// preciotabaco must parse as a float or parseFloat throws NumberFormatException.
		float preciotabaco2 = Float.parseFloat(preciotabaco);//Convertimos string a float el precio tabaco
		// Price per cigarette from pack price and pack size, e.g. 5.00/20 = 0.25; 13 cigarettes
		// not smoked then save 3.25.
		float preciocigarro = preciotabaco2/numcigarrosdelpaquete2;//Calculamos el precio del cigarro
		
		int numcigasnofumados= numCigasNoFumados(fecha,hora); //número cigarros no fumados
		
		float total = preciocigarro*numcigasnofumados;//Calculamos el dinero ahorrado total
						
    	return total;
	}
	
	@Override
	public void onStart() {
	  super.onStart();
	  // Tracking started here is paired with activityStop in onStop.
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
