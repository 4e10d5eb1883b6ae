/*
 * Accepts only a list of ItemPerfil and otherwise behaves exactly as ItemMenuAdapter.
 */
package es.torraria.dejardefumarpro;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Shows the rows of ItemPerfil the same way as the menu's.
 */
public class ItemPerfilAdapter extends ItemMenuAdapter {

	public ItemPerfilAdapter(Activity activity, ArrayList<ItemPerfil> items) {
		super(activity, items);
	}
}
