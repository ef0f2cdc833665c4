/*
 * Holds shared configuration strings: a directory path, a file name and a key.
 */
package es.velvirex.docs.gendoc.commons.util;

public class ConstantesCommonsGeneradorDocumentos {

	public static String CONFIG_PATH = "C:/Users/usuario/gitRepo/gendoc/commonsGeneradorDocumentos/config";
	public static final String CONFIG_FILE = "configGeneradorDocumentos";
	public static final String CLAVE_CONECTOR = "conector";

	
}
