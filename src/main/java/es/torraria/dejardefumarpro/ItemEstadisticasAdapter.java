/*
 * Only narrows the constructor's list type to ItemEstadisticas; counts, ids and row views all come
 * from ItemMenuAdapter.
 */
package es.torraria.dejardefumarpro;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Shows the rows of ItemEstadisticas the same way as the menu's.
 */
public class ItemEstadisticasAdapter extends ItemMenuAdapter {

	public ItemEstadisticasAdapter(Activity activity, ArrayList<ItemEstadisticas> items) {
		super(activity, items);
	}
}
