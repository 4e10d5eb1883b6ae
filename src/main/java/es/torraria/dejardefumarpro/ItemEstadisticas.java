/*
 * Adds nothing to ItemMenu; the separate type lets the statistics adapter and tests cast rows to
 * it.
 */
package es.torraria.dejardefumarpro;

/**
 * One row of the statistics list: a figure under its title, shown like a menu row.
 */
public class ItemEstadisticas extends ItemMenu {

	public ItemEstadisticas(long id, String titulo, String texto, String rutaImagen) {
		super(id, titulo, texto, rutaImagen);
	}
}
