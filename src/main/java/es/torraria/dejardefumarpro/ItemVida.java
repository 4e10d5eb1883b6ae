package es.torraria.dejardefumarpro;

/**
 * Data for one health row: an id, an image resource name, a title, a name, a time text and a
 * progress value.
 */
public class ItemVida {
	private long id; // Identificador para la salud.

	public ItemVida() {

	}

	public ItemVida(long id, String rutaImagen, String titulovida, String nombreVida, String tiempo, float progress) {
		super();
		this.id = id;
		this.rutaImagen = rutaImagen;
		this.titulovida = titulovida;
		this.nombreVida = nombreVida;
		this.tiempo = tiempo;
		this.progress = progress;
	}

	/**
	 * rutaImagen stays "" and progress stays 0.
	 */
	public ItemVida(long id, String nombreVida, String titulovida, String tiempo) {
		super();
		this.id = id;
		this.nombreVida = nombreVida;
		this.tiempo = tiempo;
		this.titulovida = titulovida;
	};

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	private String rutaImagen = ""; // Ruta a la imagen de la salud.

	private String titulovida = ""; // Título vida.

	public String getTituloVida() {
		return titulovida;
	}

	public void setTituloVida(String titulovida) {
		this.titulovida = titulovida;
	}

	public String getRutaImagen() {
		return rutaImagen;
	}

	public void setRutaImagen(String rutaImagen) {
		this.rutaImagen = rutaImagen;
	}

	private String nombreVida = ""; // Nombre de vida.

	public String getNombreVida() {
		return nombreVida;
	}

	public void setNombreVida(String nombreVida) {
		this.nombreVida = nombreVida;
	}

	private String tiempo = ""; // Tiempo que demarcará cuándo se ha llegado

								// a ésta vida.

	public String getTiempo() {
		return tiempo;
	}

	public void setTiempo(String tiempo) {
		this.tiempo = tiempo;
	}

	private float progress = 0; // Progreso para las barras de las vidas.

	public float getProgress() {
		return progress;
	}

	/**
	 * The setter takes an int, so a fractional progress can only be set through the full
	 * constructor.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
	}

}// end public class ItemVida
