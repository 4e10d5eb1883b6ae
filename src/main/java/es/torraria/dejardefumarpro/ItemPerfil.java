/*
 * Adds nothing to ItemMenu; its own type ties profile rows to ItemPerfilAdapter's constructor.
 */
package es.torraria.dejardefumarpro;

/**
 * One row of the profile list: a stored value under its title, shown like a menu row.
 */
public class ItemPerfil extends ItemMenu {

	public ItemPerfil(long id, String titulo, String texto, String rutaImagen) {
		super(id, titulo, texto, rutaImagen);
	}
}
