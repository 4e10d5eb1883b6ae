/*
 * Adapts a list of ItemMenu or any subclass to a ListView. It keeps the caller's list itself
 * rather than a copy, so rows reflect that list's contents whenever views are next built.
 */
package es.torraria.dejardefumarpro;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each item as a row of plantilla_item: its image, its title and its text.
 */
public class ItemMenuAdapter extends BaseAdapter {
	protected Activity activity;
	protected ArrayList<? extends ItemMenu> items;

	public ItemMenuAdapter(Activity activity, ArrayList<? extends ItemMenu> items) {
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
		// The list's item id is the item's own id, not its position.
		return items.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// A recycled row is reused as it is, and only a missing one is inflated, with no parent.
		// Every field below is set again, so nothing from the row's previous item remains.
		if (convertView == null) {
			LayoutInflater inf = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vi = inf.inflate(R.layout.plantilla_item, null);
		}

		ItemMenu item = items.get(position);

		ImageView image = (ImageView) vi.findViewById(R.id.imagen_item);
		// getIdentifier resolves a name such as drawable/ic_action_help in this app's package. A
		// name that matches nothing yields 0, and getDrawable then throws.
		int imageResource = activity.getResources().getIdentifier(item.getRutaImagen(), null, activity.getPackageName());
		image.setImageDrawable(activity.getResources().getDrawable(imageResource));

		TextView titulo = (TextView) vi.findViewById(R.id.titulo_item);
		titulo.setText(item.getTitulo());

		TextView texto = (TextView) vi.findViewById(R.id.texto_item);
		texto.setText(item.getTexto());

		return vi;
	}
}
