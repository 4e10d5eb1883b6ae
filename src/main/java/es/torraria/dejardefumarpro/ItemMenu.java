/*
 * Holds one row's values, set once in the constructor and read by ItemMenuAdapter: getId becomes
 * the list's item id, and getRutaImagen is looked up as a drawable resource name.
 */
package es.torraria.dejardefumarpro;

/**
 * Data for one row of the menu list: an id, a title, a text below it and an image resource name
 * such as "drawable/ic_action_help".
 */
public class ItemMenu {
	private long id;
	private String titulo;
	private String texto;
	private String rutaImagen;

	public ItemMenu(long id, String titulo, String texto, String rutaImagen) {
		this.id = id;
		this.titulo = titulo;
		this.texto = texto;
		this.rutaImagen = rutaImagen;
	}

	public long getId() {
		return id;
	}

	public String getTitulo() {
		return titulo;
	}

	public String getTexto() {
		return texto;
	}

	public String getRutaImagen() {
		return rutaImagen;
	}
}
