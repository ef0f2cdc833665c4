package es.velvirex.docs.gendoc.commons.util;

/**
 * Celda de Excel con los datos que se vuelcan sobre la plantilla.
 * Sus campos se rellenan desde el JSON que recibe el cliente.
 * @see es.velvirex.docs.gendoc.core.service.CoreGenDocService
 */
public class ExcelCell {

	/**
	 * Nombre de la hoja
	 */
	private String page;

	/**
	 * Fila de la celda, empezando en 0
	 */
	private int row;

	/**
	 * Columna de la celda, empezando en 0
	 */
	private int col;

	/**
	 * Tipo de dato: 10 imagen, 1 numerico, resto texto
	 */
	private int type;

	/**
	 * Dato a escribir: texto, numero o imagen en base64
	 */
	private String data;

	/**
	 * Columnas que ocupa la imagen; si es nulo, una
	 */
	private Integer plusCols4Image;

	/**
	 * Filas que ocupa la imagen; si es nulo, una
	 */
	private Integer plusRows4Image;

	/**
	 * @return Nombre de la hoja
	 */
	public String getPage() {
		return page;
	}

	/**
	 * @return Fila de la celda, empezando en 0
	 */
	public int getRow() {
		return row;
	}

	/**
	 * @return Columna de la celda, empezando en 0
	 */
	public int getCol() {
		return col;
	}

	/**
	 * @return Tipo de dato: 10 imagen, 1 numerico, resto texto
	 */
	public int getType() {
		return type;
	}

	/**
	 * @return Dato a escribir
	 */
	public String getData() {
		return data;
	}

	/**
	 * @return Columnas que ocupa la imagen, o nulo para una
	 */
	public Integer getPlusCols4Image() {
		return plusCols4Image;
	}

	/**
	 * @return Filas que ocupa la imagen, o nulo para una
	 */
	public Integer getPlusRows4Image() {
		return plusRows4Image;
	}
}
