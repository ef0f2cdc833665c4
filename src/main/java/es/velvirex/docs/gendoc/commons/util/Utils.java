package es.velvirex.docs.gendoc.commons.util;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Utils generales de la plataforma de generacion de documentos
 * @see java.io.File
 */
public class Utils {

	/**
	 * Metodo que convierte una constante de columna
	 * en Excel al valor numerico que se le corresponde.
	 * 
	 * @param column Constante de la columna
	 * @return Entero con el valor numerico que le corresponde
	 */
	public static int toNumber(String column) {
		int result = 0;
		String col = column.toUpperCase();

		for (int iChar = col.length() - 1; iChar >= 0; iChar--) {
			char colPiece = col.charAt(iChar);
			// 'A' is 65, so 'A' maps to 1 and 'Z' maps to 26. Lowercase input has already been
			// upper-cased.
			int colNum = colPiece - 64;
			result += colNum * (int) Math.pow(26, col.length() - (iChar + 1));
		}
		// The result is zero-based. For example, "A" gives 0 and "AB" gives 1*26 + 2 - 1 = 27. An
		// empty string gives -1.
		return result - 1;
	}
	
	/**
	 * Recupera un ResourceBundle desde un fichero externo
	 * @param path Ruta donde se encuentra el fichero
	 * @param file Nombre del fichero
	 * @return Resource bundle desde donde se pueden recuperar propiedades
	 */
	public static ResourceBundle getMyBundle(String path, String file) {

		ClassLoader loader;

		try {
			// Carga el archivo en una url para que este cargado externamente
			File fichero = new File(path);
			// The URL of an existing directory ends in '/', so URLClassLoader searches that
			// directory for the bundle's properties file.
			URL[] urls = { fichero.toURI().toURL() };

			loader = new URLClassLoader(urls);

		} catch (Exception e) {
			// A bad path gives null here instead of throwing.
			return null;
		}

		return ResourceBundle.getBundle(file, Locale.getDefault(), loader);
	}
}
