/*
 * Screen listing ten recommended readings. onCreate builds the items with obtenerItems and hands
 * them to the inner BaseAdapter, which inflates a row per item and fills its icon and title. It
 * then attaches a click listener that maps each list position to a fixed reading activity. The
 * listener decides by position alone, not by the item's id or stored screen name, so its branch
 * order must match the add order in obtenerItems. onStart and onStop report the screen to
 * EasyTracker.
 */
package es.torraria.dejardefumarpro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;

public class LecturasRecomendadasLV extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lecturasrecomendadas_lv);

		// The txtTitulo field is declared near the end of the class.
		txtTitulo = (TextView) findViewById(R.id.txtTitulo);

		/*
		 * Cambiar tipo de letra del título de la actividad.
		 */
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/RageItalic.ttf");
		txtTitulo.setTypeface(typeface);

		// Must exist in lecturasrecomendadas_lv, or the setAdapter call below fails on null.
		ListView lv = (ListView) findViewById(R.id.lvLecturas);

		// Obtenemos los ítems para crear la lista

		ArrayList<ItemLecturas> itemsLecturas = obtenerItems();

		// Obtenemos el adaptador

		ItemLecturasAdapter adapter = new ItemLecturasAdapter(this, itemsLecturas);

		// Actualizamos el adaptador para la ListView
		lv.setAdapter(adapter);

		// Positions 0 to 9 follow the same order as the adds in obtenerItems. If the list is
		// reordered or an entry is added, these branches must change with it. A position above 9
		// starts nothing.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Este método recibe la vista, la posición del elemento seleccionado,

			// y el id del elemento seleccionado
			public void onItemClick(AdapterView<?> av, View v, int position, long id) {
				// Abrir la lectura que corresponde a la posición pulsada.
				if (position == 0) {
					Intent i = new Intent(v.getContext(), SindromeAbstinencia.class);
					startActivity(i);
				} else if (position == 1) {
					Intent i = new Intent(v.getContext(), Recomendaciones.class);
					startActivity(i);
				} else if (position == 2) {
					Intent i = new Intent(v.getContext(), SituacionesRiesgo.class);
					startActivity(i);
				} else if (position == 3) {
					Intent i = new Intent(v.getContext(), GanasIrresistibles.class);
					startActivity(i);
				} else if (position == 4) {
					Intent i = new Intent(v.getContext(), TratamientoFarmacologico.class);
					startActivity(i);
				} else if (position == 5) {
					Intent i = new Intent(v.getContext(), PrincipiosBasicos.class);
					startActivity(i);
				} else if (position == 6) {
					Intent i = new Intent(v.getContext(), IdeasErroneas.class);
					startActivity(i);
				}

				else if (position == 7) {
					Intent i = new Intent(v.getContext(), Beneficios.class);
					startActivity(i);
				}

				else if (position == 8) {
					Intent i = new Intent(v.getContext(), PrevencionRecaidas.class);
					startActivity(i);
				}

				else if (position == 9) {
					Intent i = new Intent(v.getContext(), EducacionDietetica.class);
					startActivity(i);
				}

			}
		});

	}

	/**
	 * ****************************************************
	 * Adaptador
	 * ****************************************************
	 */

	public class ItemLecturasAdapter extends BaseAdapter {
		/**
		 * Used for the inflater service, the resources and the package name when building rows.
		 */
		protected Activity activity;
		/**
		 * Stored by reference, so whoever built the list and the adapter see the same list.
		 */
		protected ArrayList<ItemLecturas> items;

		public ItemLecturasAdapter(Activity activity, ArrayList<ItemLecturas> items) {
			this.activity = activity;
			this.items = items;
		}

		@Override
		public int getCount() {
			// An empty list gives an empty ListView.
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// obtenerItems gives each item an id equal to its index, so getItemId(n) returns n for
			// that list.
			return items.get(position).getId();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused as is; a new row is inflated only when none is passed.
			// Every row's image and title are reset below in either case.
			View vi = convertView;

			if (convertView == null) {
				LayoutInflater inf = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				vi = inf.inflate(R.layout.lecturasrecomendadas_item, null);
			}

			TextView txtTitulo = (TextView) findViewById(R.id.txtTitulo);
			txtTitulo.setText(R.string.lecturas);

			// Assumes position is below getCount, as ListView guarantees.
			ItemLecturas item = items.get(position);

			// Obtenemos la imagen (por su ruta para posteriormente
			// pasarsela al view).

			ImageView image = (ImageView) vi.findViewById(R.id.imagen_lectura);

			// getIdentifier resolves a name such as "@drawable/icono_lectura_1", without its
			// leading "@", within the app package. It returns 0 when no such resource exists, and getDrawable(0) then throws
			// Resources.NotFoundException.
			int imageResource = activity.getResources().getIdentifier(item.getRutaImagen().replaceFirst("^@", ""), null, activity.getPackageName());

			image.setImageDrawable(activity.getResources().getDrawable(imageResource));

			// The title shown comes straight from the item, already localized when obtenerItems
			// built it.
			TextView tituloLectura = (TextView) vi.findViewById(R.id.titulo_lectura);
			tituloLectura.setText(item.getTituloLectura());

			return vi;
		}

	}// public class ItemLecturasAdapter

	/**
	 * ****************************************************
	 * Creador de Items
	 * ****************************************************
	 */

	private ArrayList<ItemLecturas> obtenerItems() {
		// The order of the adds below sets the list positions that the click listener relies on.
		ArrayList<ItemLecturas> items = new ArrayList<ItemLecturas>();

		// Titles come from string resources, so they follow the device locale.
		String lectura1 = getString(R.string.lectura1);
		String lectura2 = getString(R.string.lectura2);
		String lectura3 = getString(R.string.lectura3);
		String lectura4 = getString(R.string.lectura4);
		String lectura5 = getString(R.string.lectura5);
		String lectura6 = getString(R.string.lectura6);
		String lectura7 = getString(R.string.lectura7);
		String lectura8 = getString(R.string.lectura8);
		String lectura9 = getString(R.string.lectura9);
		String lectura10 = getString(R.string.lectura10);

		// The image path keeps its "@" here; getView strips it, so "@drawable/icono_lectura_1" is
		// resolved as "drawable/icono_lectura_1". The fourth argument is stored in nombreHTML, but
		// the click listener does not read it.
		items.add(new ItemLecturas(0, "@drawable/icono_lectura_1", lectura1, "SindromeAbstinencia.class"));
		items.add(new ItemLecturas(1, "@drawable/icono_lectura_2", lectura2, "Recomendaciones.class"));
		items.add(new ItemLecturas(2, "@drawable/icono_lectura_3", lectura3, "SituacionesRiesgo.class"));
		items.add(new ItemLecturas(3, "@drawable/icono_lectura_4", lectura4, "GanasIrresistibles.class"));
		items.add(new ItemLecturas(4, "@drawable/icono_lectura_5", lectura5, "TratamientoFarmacologico.class"));
		items.add(new ItemLecturas(5, "@drawable/icono_lectura_6", lectura6, "PrincipiosBasicos.class"));
		items.add(new ItemLecturas(6, "@drawable/icono_lectura_7", lectura7, "IdeasErroneas.class"));
		items.add(new ItemLecturas(7, "@drawable/icono_lectura_8", lectura8, "Beneficios.class"));
		items.add(new ItemLecturas(8, "@drawable/icono_lectura_9", lectura9, "PrevencionRecaidas.class"));
		items.add(new ItemLecturas(9, "@drawable/icono_lectura_10", lectura10, "EducacionDietetica.class"));

		return items;
	}

	/**
	 * Assigned in onCreate; declared at class level, so it outlives that method.
	 */
	private TextView txtTitulo;

	@Override
	public void onStart() {

		super.onStart();
		// Paired with activityStop in onStop, so the tracker sees one start and one stop for each
		// time the screen becomes visible.
		EasyTracker easyTracker = EasyTracker.getInstance(this);
		easyTracker.activityStart(this);

	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker easyTracker = EasyTracker.getInstance(this);
		easyTracker.activityStop(this);

	}

}// public class LecturasRecomendadasLV extends Activity
