package es.velvirex.commons.logging.service;

/**
 * Esta interfaz representa el objeto encargado de inicializar un
 * logger tipo Log4J
 * @see Logger
 * @see org.apache.log4j.Logger
 */
public interface Logger {
	
	/**
	 * Inicializa un logger del tipo Log4J del que
	 * sacar el log
	 * @param carga Clase que importa la cual calcular
	 * 		  la configuracion
	 * @return Logger inicializado con la configuracion
	 * 			cargada
	 */
	public org.apache.log4j.Logger initiaizeLogger(Class<?> carga);

}
