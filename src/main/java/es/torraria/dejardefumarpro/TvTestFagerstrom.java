/*
 * Runs the Fagerstrom questionnaire one question at a time in a single list, adds up the points of
 * the answers picked, and at the end shows a result dialog that leads on to the Richmond test.
 * Each question is an array resource whose items are themselves two-item arrays of text and
 * points; convertToHash turns one into list rows and setData puts them in the list through
 * MySimpleAdapter. The click listener keeps the running score and the id of the array on screen in
 * instance fields, and moves that id on after each answer until it equals the last question's id.
 * Analytics start and stop are reported from onStart and onStop.
 */
package es.torraria.dejardefumarpro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.HashMap;
import java.util.LinkedList;

public class TvTestFagerstrom extends Activity {

	TextView txtTitulosTest;
	
	
	
	
		
	// INICIALIZAMOS VARIABLES 
	ListView lvTestFagerstrom;
	HashMap<String, String> entry;
    /**
     * Static, so these row lists are shared by every instance of the activity; each new question
     * overwrites data_pregunta.
     */
    static LinkedList<HashMap<String, String>> data_pregunta_1;
    static LinkedList<HashMap<String, String>> data_pregunta;
    /**
     * primera_pregunta is the id of the array on screen, not a fixed value: the listener moves it
     * on after each answer, and the test ends once it equals ultima_pregunta.
     */
    public int primera_pregunta = R.array.array_pregunta_test_fagerstrom_1;
    public int ultima_pregunta = R.array.array_pregunta_test_fagerstrom_7;
    /**
     * Running score, starting at 0 whenever the activity is created, so a recreated screen
     * restarts the test from question 1.
     */
    public int contador_puntos = 0;
    
	// TITULO
	private TextView txtTitulo;
	

    
    
	@Override
    public void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.plantilla_ventana_cuestionario);
    	
    	// TITULO
    	txtTitulo = (TextView) findViewById(R.id.txtTitulo);
    	Typeface typeface = Typeface.createFromAsset(getAssets(),"fonts/RageItalic.ttf");
    	txtTitulo.setTypeface(typeface);
 

		//********************EXTRAYENDO DATOS DE LA PREGUNTA 1: ******************************************
    	
		TypedArray pregunta_1 = getResources().obtainTypedArray(R.array.array_pregunta_test_fagerstrom_1);
	    data_pregunta_1 = convertToHash(pregunta_1);
	    // Recycle only after convertToHash has copied every text out, since the TypedArray can't
	    // be read afterwards.
	    pregunta_1.recycle();
	    // setData must run before the listener is set because it is what assigns lvTestFagerstrom;
	    // with the order swapped the field would still be null.
	    setData(data_pregunta_1);    

	    
	    
	    
	    // LISTENER PARA ARRAYS CON EVENTOS
	  	lvTestFagerstrom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
	  		@Override
	        public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) { 
	  			
	        		    		  		 
				try{
						 		
				    	  // Any question but the last adds its points and loads the next one; the
				    	  // last adds its points and shows the result instead.
				    	  if(primera_pregunta != ultima_pregunta){

				    		  // The points come from the clicked row's second text view. Row 0 is
				    		  // the disabled heading, so only answer rows reach here.
				    		  String valor = (String) ((TextView) v.findViewById(android.R.id.text2)).getText();
				    		  int puntos_item_seleccionado = Integer.parseInt(valor);
				    		  contador_puntos = contador_puntos + puntos_item_seleccionado;
				    		  // The next question's array is reached by adding 6 to the current
				    		  // resource id.
				    		  primera_pregunta = primera_pregunta + 6;
				    		  
				    	      TypedArray pregunta = getResources().obtainTypedArray(primera_pregunta); 
					    		  data_pregunta = convertToHash(pregunta);
					    		  pregunta.recycle();
							      // A new adapter replaces the old rows; findViewById returns the
							      // same ListView, so this click listener stays attached.
							      setData(data_pregunta); 
							         
						 
							         
							         
				     	}else{
				     		  
				     		String valor = (String) ((TextView) v.findViewById(android.R.id.text2)).getText();
				    		  int puntos_item_seleccionado = Integer.parseInt(valor);
				    		  contador_puntos = contador_puntos + puntos_item_seleccionado;
				     		  
				    		// CREO EL DIALOG DEL RESULTADO, ACEPTAR LLAMA A: EL TEST DE RICHMOND  
							      final Dialog customDialog = new Dialog(v.getContext(), R.style.Theme_Dialog_Translucent);
							      customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							      // Not cancelable, so back or an outside touch can't close it;
							      // only the Aceptar button leaves the test.
							      customDialog.setCancelable(false);
				      				 
						    	  customDialog.setContentView(R.layout.dialog);
						    	  
							      // EXTRAYENDO NOMBRE DEL USUARIO
							      SharedPreferences prefenombre = getSharedPreferences("preferenciasdejardefumar", MODE_PRIVATE); 
							      // Falls back to an empty name when none is saved, so the message
							      // then starts straight with the result text.
							      String nombreusuario = prefenombre.getString("nombreusuario","");
							      TextView titulo = (TextView) customDialog.findViewById(R.id.titulo);
							      String resultado = getString(R.string.resultado);
							      titulo.setText(resultado);	     
							         
						    	  TextView contenido = (TextView) customDialog.findViewById(R.id.contenido);
						    	  String nomuyeleveda = getString(R.string.nomuyelevada);
						    	  String pocoalta = getString(R.string.pocoalta);
						    	  String muyelevada = getString(R.string.muyelevada);
						    	  
						    	// Totals 0 to 5 give nomuyelevada, 6 and 7 give pocoalta, and 8 or
						    	// more give muyelevada; for example 1+2+0+1+3+0+1 = 8 picks
						    	// muyelevada.
						    	if(contador_puntos >= 0 && contador_puntos < 6 ){
						    		  
						    		contenido.setText(nombreusuario+ nomuyeleveda);	
						    		
						    	}else if(contador_puntos >= 6 && contador_puntos < 8 ){
						    		  
						    		contenido.setText(nombreusuario + pocoalta);	
						    		
						    	}else{
						    		contenido.setText(nombreusuario + muyelevada );	
						    	}
							         


							      Button aceptar = (Button) customDialog.findViewById(R.id.aceptar);
							      aceptar.setOnClickListener(new View.OnClickListener() {
								        public void onClick(final View view) {
	
								          // Dismiss before leaving; finish then takes this test
								          // off the back stack, so back from the Richmond test
								          // won't return here.
								          customDialog.dismiss();
							        	  Intent i = new Intent(v.getContext(),TvTestRichmond.class);
							        	  startActivity(i);
							        	  finish();
		
								        }
							      });
							      customDialog.show();
				     		
				    	  }
				    	 
				          
					}catch(Exception ex){
					// A row whose points text isn't a number throws NumberFormatException here; it
					// only shows as a toast, and the score and question stay as they were.
					Toast.makeText(getApplicationContext(),ex.toString(),Toast.LENGTH_SHORT).show();
					}
    

			}
		});
}  


		// ************************** CONFIGURANDO PANTALLA
	    private void setData(LinkedList<HashMap<String, String>> data){
			
			String[] claves = new String[2];
		    claves[0] = "PREGUNTA";
		    claves[1] = "VALOR";

		    // The keys map PREGUNTA to text1 and VALOR to text2, although MySimpleAdapter.getView
		    // fills both views itself.
		    MySimpleAdapter sAdapter = new MySimpleAdapter(getApplicationContext(), data, R.layout.plantilla_lvcuestionario, claves, new int[]{android.R.id.text1, android.R.id.text2});
		    lvTestFagerstrom = (ListView)findViewById(R.id.lvMeritos);
		    lvTestFagerstrom.setAdapter(sAdapter);
		    
		    txtTitulosTest = (TextView)findViewById(R.id.txtTitulo);
		    txtTitulosTest.setText(R.string.test_fagerstrom);
		    
		    
		}
		
	// CONVIRTIENDO ARRAYS EN HASH
	public LinkedList<HashMap<String, String>> convertToHash(TypedArray array){
			
			try{
			
				int i;
				HashMap<String, String> entry;
			    LinkedList<HashMap<String, String>> data = new LinkedList<HashMap<String, String>>();
			   
			    // Each element of the outer array is itself an array resource, read with
			    // getTextArray.
			    for(i= 0; i < array.length(); i++){	
			    	
			    	entry = new HashMap<String, String>();
			    	CharSequence[] item = array.getTextArray(i); 
					// Item 0 is the shown text and item 1 the points; an inner array with fewer
					// than two items throws and ends in the RuntimeException below.
					entry.put("PREGUNTA", item[0].toString());
					entry.put("VALOR", item[1].toString());
					data.add(entry);	
			  			
				}  	
			        	
			    return data;
			    
			}catch(Exception ex){
				// Wrapped unchecked: it surfaces as a toast when called from the listener, but
				// goes uncaught when called from onCreate.
				throw new RuntimeException(ex);
			}
			
		}
			

	// GESTION DE ANALYTICS 
    @Override
    public void onStart() {
      super.onStart();
      EasyTracker easyTracker = EasyTracker.getInstance(this);
      // Paired with activityStop in onStop so the tracker sees each visible period of this screen.
      easyTracker.activityStart(this);
    }

    @Override
    public void onStop() {
      super.onStop();
      EasyTracker easyTracker = EasyTracker.getInstance(this);
      easyTracker.activityStop(this);
    }


	//    ************************************  CLASE PERSONALIZADA   *************************************

    public class MySimpleAdapter extends SimpleAdapter {

        /**
         * Kept so that isEnabled and getView can read rows by position without going through
         * SimpleAdapter.
         */
        private LinkedList<HashMap<String, String>> results;
        
   
        public MySimpleAdapter(Context context,  LinkedList<HashMap<String, String>> data, int resource, String[] from, int[] to) {
            super(context, data, resource, from, to);
            this.results = data;
            
        } 

        public boolean areAllItemsClickable(){
        	
        	return false;
        	
     	}
        
        
        @Override
        public boolean areAllItemsEnabled(){
        	
        	return false;
        	
     	}
    
        @Override
        public boolean isEnabled(int position){
        	        	
        	// Row 0 is the question heading and can never be picked.
        	if (position == 0){
        		return false;
        	}else if(results.get(position).get("VALOR").hashCode() == 0 && results.get(position).get("PREGUNTA").hashCode() == 0){
        		return false;
        	}else {
        		return true;
        	}
        }

        @SuppressLint("ResourceAsColor") 
		@Override
        public View getView(int position, View convertView, ViewGroup parent) {	
   
        	// The font is loaded from assets on every call, once per row bound.
        	Typeface typeface = Typeface.createFromAsset(getAssets(),"fonts/FontArial.ttf");
            View view = convertView;
       	 
            // A recycled view is reused as is; only a null one is inflated.
            if (view == null) {
                LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = vi.inflate(R.layout.plantilla_lvcuestionario, null);
            }
           
            TextView textPregunta = (TextView) view.findViewById(android.R.id.text1);
            // Colours are set anew on every bind because a recycled view may still carry the
            // heading's white text.
            textPregunta.setTextColor(Color.BLACK); 
            textPregunta.setText(results.get(position).get("PREGUNTA")); 
            textPregunta.setTypeface(typeface);
            
            TextView textValor = (TextView) view.findViewById(android.R.id.text2);
            textValor.setTextColor(Color.BLUE);
            textValor.setText(results.get(position).get("VALOR")); 
            textValor.setTypeface(typeface);
       
            
            
            // The heading row gets a dark red background and white text. Other rows, a recycled
            // heading view included, get no background, black question text and blue points.
            if (position == 0){
                view.setBackgroundColor(Color.rgb(95, 2, 31));  
                textPregunta.setTextColor(Color.WHITE);
        	}else{
                view.setBackgroundColor(Color.TRANSPARENT);
        	}
            
            return view;
            
        }
      
    }

}
