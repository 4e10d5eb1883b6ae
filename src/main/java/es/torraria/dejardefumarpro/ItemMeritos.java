package es.torraria.dejardefumarpro;

/**
 * Data for one merit row: an id, an image resource name, a name, a time text and a progress value.
 */
public class ItemMeritos {
	private long id; // Identificador de los méritos.

	public ItemMeritos() {

	}

	public ItemMeritos(long id, String rutaImagen, String nombreMerito, String tiempo, float progress) {
		super();
		this.id = id;
		this.rutaImagen = rutaImagen;
		this.nombreMerito = nombreMerito;
		this.tiempo = tiempo;
		this.progress = progress;
	}

	/**
	 * This constructor leaves rutaImagen as "" and progress at 0.
	 */
	public ItemMeritos(long id, String nombreMerito, String tiempo) {
		super();
		this.id = id;
		this.nombreMerito = nombreMerito;
		this.tiempo = tiempo;
	};

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	private String rutaImagen = ""; // Ruta a la imagen del mérito.

	public String getRutaImagen() {
		return rutaImagen;
	}

	public void setRutaImagen(String rutaImagen) {
		this.rutaImagen = rutaImagen;
	}

	private String nombreMerito = ""; // Nombre del mérito.

	public String getNombreMerito() {
		return nombreMerito;
	}

	public void setNombreMerito(String nombreMerito) {
		this.nombreMerito = nombreMerito;
	}

	private String tiempo = ""; // Tiempo que demarcará cuándo se ha llegado

								// a éste mérito.

	public String getTiempo() {
		return tiempo;
	}

	public void setTiempo(String tiempo) {
		this.tiempo = tiempo;
	}

	private float progress = 0; // Progreso para las barras de los méritos.

	public float getProgress() {
		return progress;
	}

	/**
	 * The setter takes an int, so a fractional progress such as 0.5 can only be set through the
	 * full constructor.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
	}

}// end public class ItemMeritos
