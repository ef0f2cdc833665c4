package es.velvirex.commons.logging.service.impl;

import es.velvirex.commons.logging.service.Logger;

import java.io.IOException;
import java.io.InputStream;

import org.apache.log4j.Level;
import org.apache.log4j.PropertyConfigurator;

/**
 * Esta clase representa la implementacion del objeto encargado 
 * de inicializar un logger tipo Log4J 
 * @see LoggerImpl
 * @see org.apache.log4j.Logger
 * @see es.velvirex.commons.logging.service.Logger
 */
public class LoggerImpl implements Logger {

	/**
	 * Objeto encargado de lanzar los logs
	 */
	private org.apache.log4j.Logger apcLogger;

	/**
	 * Inicializa un logger del tipo Log4J del que
	 * sacar el log
	 * @param carga Clase que importa la cual calcular
	 * 		  la configuracion
	 * @return Logger inicializado con la configuracion
	 * 			cargada
	 */
	public org.apache.log4j.Logger initiaizeLogger(
			Class<?> carga) {

		/*
		 * Inicializa el "pedazo" de log4J
		 */
		apcLogger = org.apache.log4j.Logger.getLogger(carga);

		// Carga la configuracion de Log4j
		try (InputStream propiedades = LoggerImpl.class.getClassLoader()
				.getResourceAsStream("log4j.properties")) {
			PropertyConfigurator.configure(propiedades);
		} catch (IOException e) {
			apcLogger.error("Error de cierre de log4j.properties", e);
		}

		/*
		 * Se asigna el nivel INFO
		 */
		apcLogger.setLevel(Level.INFO);
		
		// Because configure runs before setLevel, INFO always overrides whatever level
		// log4j.properties gives this logger. The properties file is read again on every call,
		// once for each object that creates a LoggerImpl.
		return apcLogger;
	}
	
	
}
