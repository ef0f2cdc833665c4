package es.velvirex.docs.gendoc.core.service;

import es.velvirex.docs.gendoc.commons.util.ExcelCell;

import java.io.File;
import java.util.List;

/**
 * In the implementation, ExcelCell rows and columns go straight to POI, so they are zero-based,
 * the same as the result of Utils.toNumber. The two-argument componerExcel writes its result to a
 * temporary file.
 */
public interface CoreGenDocService {

	/**
	 * Compone un Excel sobre una plantilla definida con los datos recibidos a traves
	 * de ExcelCells
	 * @param celdas Lista de celdas con datos que se vuelcan sobre la plantilla
	 * @param plantilla Fichero excel sobre el que se haran las modificaciones
	 * @param rutaSalida Ruta donde se guarda el documento resultante
	 * @return Fichero final con el Excel generado
	 */
	public File componerExcel(List<ExcelCell> celdas, File plantilla, String rutaSalida);

	/**
	 * Compone un Excel sobre una plantilla definida con los datos recibidos a traves
	 * de ExcelCells
	 * @param celdas Lista de celdas con datos que se vuelcan sobre la plantilla
	 * @param plantilla Fichero excel sobre el que se haran las modificaciones
	 * @return Fichero final con el Excel generado
	 */
	public File componerExcel(List<ExcelCell> celdas, File plantilla);
	
	/**
	 * Obtiene un array con los nombres de las hojas de un excel
	 * @param ruta de la plantilla excel
	 * @return lista de nombres de las hojas
	 */
	public String[] obtenerNombresHojas(File ruta);

	/**
	 * Obtiene la cuenta de hojas de una plantilla excel
	 * @param ruta de la plantilla excel
	 * @return Hojas de la plantilla de excel
	 */
	public int obtenerHojasExcel(String ruta);

}
