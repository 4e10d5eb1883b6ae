/*
 * Mutable data holder for one entry of the readings list: a numeric id, an image resource path, a
 * title and a screen name, each readable and settable.
 */
package es.torraria.dejardefumarpro;

public class ItemLecturas {
	private long id; // Identificador para las lecturas.

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Starts as "" rather than null, and the two-argument constructor leaves it that way.
	 */
	private String rutaImagen = ""; // Ruta a la imagen de las lecturas.

	public ItemLecturas() {

	}

	public ItemLecturas(long id, String rutaImagen, String tituloLectura, String NombreHTML) {
		super();
		this.id = id;
		this.rutaImagen = rutaImagen;
		this.tituloLectura = tituloLectura;
		this.nombreHTML = NombreHTML;

	}

	/**
	 * Leaves rutaImagen as "" and nombreHTML as null.
	 */
	public ItemLecturas(long id, String tituloLecturas) {
		super();
		this.id = id;
		this.tituloLectura = tituloLecturas;
	};

	/**
	 * Returns this item only when its id equals posicion, otherwise null. For example, an item
	 * with id 3 returns itself for getItem(3) and null for getItem(2). The int is widened to long
	 * for the comparison.
	 */
	public ItemLecturas getItem(int posicion) {
		if (getId() != posicion) {
			return null;
		} else {
			return this;
		}
	}

	public String getRutaImagen() {
		return rutaImagen;
	}

	public void setRutaImagen(String rutaImagen) {
		this.rutaImagen = rutaImagen;
	}

	private String tituloLectura = ""; // Título lectura.

	public String getTituloLectura() {
		return tituloLectura;
	}

	public void setTituloLectura(String tituloLectura) {
		this.tituloLectura = tituloLectura;
	}

	// Nombre de las pantallas.
	private String nombreHTML;

	/**
	 * Null when the item was built with the no-argument or two-argument constructor.
	 */
	public String getNombreHTML() {
		return nombreHTML;
	}

	public void setNombreHTML(String NombreHTML) {
		this.nombreHTML = NombreHTML;
	}

}// end public class ItemLecturas
