package es.velvirex.docs.gendoc.core.service.impl;

import es.velvirex.commons.logging.service.Logger;
import es.velvirex.commons.logging.service.impl.LoggerImpl;
import es.velvirex.docs.gendoc.commons.util.ExcelCell;
import es.velvirex.docs.gendoc.core.service.CoreGenDocService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

import org.apache.commons.codec.binary.Base64;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.util.IOUtils;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Core de generacion de documentos
 * @see ExcelCell
 * @see java.io.File
 * @see java.util.List
 */
public class CoreGenDocServiceImpl implements CoreGenDocService {

	/**
	 * Loger para la inicializacion
	 */
	private Logger logInitializer = new LoggerImpl();

	/**
	 * Logger para el acceso al log
	 */
	private org.apache.log4j.Logger logger = logInitializer
			.initiaizeLogger(getClass());

	/**
	 * Compone un Excel sobre una plantilla definida con los datos recibidos a
	 * traves de ExcelCells
	 * 
	 * @param celdas
	 *            Lista de celdas con datos que se vuelcan sobre la plantilla
	 * @param copiaDePlantilla
	 *            Fichero excel sobre el que se haran las modificaciones
	 * @return Fichero final con el Excel generado
	 */
	@Override
	public File componerExcel(List<ExcelCell> celdas, File copiaDePlantilla) {
		// A null path makes the result go to a temporary file that carries the template's
		// extension.
		return componerExcel(celdas, copiaDePlantilla, null);
	}

	/**
	 * Compone un Excel sobre una plantilla definida con los datos recibidos a
	 * traves de ExcelCells
	 * 
	 * @param celdas
	 *            Lista de celdas con datos que se vuelcan sobre la plantilla
	 * @param copiaDePlantilla
	 *            Fichero excel sobre el que se haran las modificaciones
	 * @param rutaResultado
	 *            Ruta donde se guarda el documento resultante
	 * @return Fichero final con el Excel generado
	 */
	@Override
	public File componerExcel(List<ExcelCell> celdas, File copiaDePlantilla,
			String rutaResultado) {

		FileInputStream fis = null;
		try {
			fis = new FileInputStream(copiaDePlantilla);
		} catch (Exception e) {
			logger.error("Error de creacion FIS", e);
			throw new IllegalArgumentException("Error de creacion FIS", e);
		}

		XSSFWorkbook myWorkBook = null;
		try {
			// XSSFWorkbook parses only the OOXML formats (.xlsx, .xlsm). The template file itself
			// is never written to.
			myWorkBook = new XSSFWorkbook(fis);
		} catch (Exception e) {
			logger.error("Error de creacion XSSFWorkbook", e);
			throw new IllegalArgumentException("Error de creacion XSSFWorkbook", e);
		} finally {
			IOUtils.closeQuietly(fis);
		}
		for (ExcelCell inputCell : celdas) {
			// Se escoge la pagina
			if (myWorkBook.getSheet(inputCell.getPage()) == null) {
				myWorkBook.createSheet(inputCell.getPage());
				if ("errorGeneracionDocu".equals(inputCell.getPage())) {
					// Se oculta la pagina
					myWorkBook.setSheetHidden(myWorkBook
							.getSheetIndex("errorGeneracionDocu"), true);
				}
			}

			// Se escribe el valor en la celda
			escribirDatosEnCelda(myWorkBook, inputCell);
		}

		FileOutputStream output_file = null;

		File ficheroSalida = null;
		String extension = null;

		try {
			// Any extension other than these three leaves extension null, and createTempFile then
			// uses the suffix ".tmp".
			if (copiaDePlantilla
					.getName()
					.endsWith(".xls")) {
				extension = ".xls";
			} else if (copiaDePlantilla
					.getName()
					.endsWith(".xlsx")) {
				extension = ".xlsx";
			} else if (copiaDePlantilla
					.getName()
					.endsWith(".xlsm")) {
				extension = ".xlsm";
			}

			if (rutaResultado != null && !rutaResultado.trim().isEmpty()) {
				ficheroSalida = new File(rutaResultado);
				// createNewFile returns false when the file already exists. The failure is only
				// logged, and the stream below still overwrites that file.
				if (ficheroSalida.createNewFile() == false) {
					logger.error("El fichero de resultado "+ rutaResultado + " ya existe, elimínelo.");
				}
			} else {
				// Crea un fichero temporal
				ficheroSalida = File.createTempFile(
						"resultado", extension);
			}
		} catch (Exception e) {
			logger.error("Error de creacion fichero temporal", e);
		}
		try {
			output_file = new FileOutputStream(ficheroSalida);
		} catch (Exception e) {
			logger.error("Error de creacion FOS", e);
		}
		try {
			myWorkBook.write(output_file);
			output_file.close();
		} catch (Exception e) {
			logger.error("Error de escritura", e);
			IOUtils.closeQuietly(output_file);
			throw new IllegalStateException("Error de escritura", e);
		}

		return ficheroSalida;
	}

	/**
	 * Este metodo se encarga de acceder al libro, pagina, fila y columna que se
	 * le pasan dentro de la cell y escribir la cadena que figura en data en
	 * dicha celda
	 * 
	 * @param myWorkBook
	 *            Libro con la hoja en la que se vuelcan los datos
	 * @param inputCell
	 *            Celda con la informacion a escribir
	 */
	private void escribirDatosEnCelda(XSSFWorkbook myWorkBook,
			ExcelCell inputCell) {
		XSSFSheet mySheet = myWorkBook.getSheet(inputCell.getPage());
		Cell cell = null;
		// Rows and cells are created only when they are missing, so the formatting the template
		// has on them is kept.
		if (mySheet.getRow(inputCell.getRow()) == null) {
			mySheet.createRow(inputCell.getRow());
		}
		if (mySheet.getRow(inputCell.getRow()).getCell(inputCell.getCol()) == null) {
			mySheet.getRow(inputCell.getRow()).createCell(inputCell.getCol());
		}
		cell = mySheet.getRow(inputCell.getRow()).getCell(inputCell.getCol());

		// Tipo 10: imagen; tipo 1: numerico; resto: texto
		if (inputCell.getType() == 10) {
			insertarImagenEnCelda(inputCell, cell, myWorkBook, mySheet);
		} else if (inputCell.getType() == 1) {
			// Double.parseDouble accepts only a dot as the decimal separator.
			cell.setCellValue(Double.parseDouble(inputCell.getData()));
		} else {
			cell.setCellValue(inputCell.getData());
		}
	}

	/**
	 * Dentro del libro y la hoja se escribe en la celda inputCell en su
	 * referencia añadiendo solo la grafica recibida (contenida y codificada en
	 * la cadena de datos de inputCell).
	 * 
	 * @param inputCell
	 *            Configuracion de celda con la ruta a la celda que contendra la
	 *            imagen
	 * @param cell
	 *            Parte de celda que contendra la imagen
	 * @param wb
	 *            Libro en el que se trabaja
	 * @param mySheet
	 *            Hoja en la que se hacen los cambios
	 */
	private void insertarImagenEnCelda(ExcelCell inputCell, Cell cell,
			XSSFWorkbook wb, XSSFSheet mySheet) {
		String base64png = inputCell.getData();
		String encodingPrefix = "base64,";
		// For a data URI such as "data:image/png;base64,...", decoding starts after the comma.
		// Without the prefix, plain base64 is decoded from the start.
		int contentStartIndex = base64png.contains(encodingPrefix) ? base64png.indexOf(encodingPrefix)
				+ encodingPrefix.length() : 0;
		byte[] imageData = Base64.decodeBase64(base64png.substring(
				contentStartIndex).trim());
		// The bytes are always registered as PNG, whatever their real format.
		int pictureIdx = wb.addPicture(imageData, XSSFWorkbook.PICTURE_TYPE_PNG);

		// XSSF returns the sheet's existing drawing when there is one, so several images on the
		// same sheet share it.
		Drawing<?> drawing = mySheet.createDrawingPatriarch();
		CreationHelper helper = wb.getCreationHelper();
		ClientAnchor anchor = helper.createClientAnchor();

		// Se fijan las esquinas de la imagen; por defecto ocupa una celda
		anchor.setCol1(inputCell.getCol());
		// Col2 and row2 name the cell after the image, with zero offsets. For example, column 2
		// with plusCols4Image 3 covers columns 2 to 4, and the default of 1 covers exactly one
		// cell.
		anchor.setCol2(inputCell.getCol()
				+ (inputCell.getPlusCols4Image() != null ? inputCell
						.getPlusCols4Image() : 1));
		anchor.setRow1(inputCell.getRow());
		anchor.setRow2(inputCell.getRow()
				+ (inputCell.getPlusRows4Image() != null ? inputCell
						.getPlusRows4Image() : 1));

		drawing.createPicture(anchor, pictureIdx);
	}

	/**
	 * Obtiene la cuenta de hojas de una plantilla excel
	 * 
	 * @param ruta
	 *            de la plantilla excel
	 * @return Hojas de la plantilla de excel
	 */
	@Override
	public int obtenerHojasExcel(String ruta) {
		// WorkbookFactory reads both .xls and .xlsx files; read-only, so closing it does not
		// rewrite the file.
		try (Workbook wb = WorkbookFactory.create(new File(ruta), null, true)) {
			return wb.getNumberOfSheets();
		} catch (Exception e) {
			logger.error("Error de lectura excel", e);
		}
		// 0 is returned only when reading fails.
		return 0;
	}

	/**
	 * Obtiene un array con los nombres de las hojas de un excel
	 * 
	 * @param plantilla
	 *            plantilla excel
	 * @return lista de nombres de las hojas
	 */
	@Override
	public String[] obtenerNombresHojas(File plantilla) {

		// Preparar objetos Excel para leer los datos
		// FileInputStream para abrir el Libro
		FileInputStream fis = null;

		try {
			fis = new FileInputStream(plantilla);
		} catch (Exception e) {
			logger.error("Error de creacion FIS", e);
			throw new IllegalArgumentException("Error de creacion FIS", e);
		}

		// Crea el Workbook para leer las hojas
		XSSFWorkbook myWorkBook = null;
		try {
			myWorkBook = new XSSFWorkbook(fis);
		} catch (Exception e) {
			logger.error("Error de creacion XSSFWorkbook", e);
			throw new IllegalArgumentException("Error de creacion XSSFWorkbook", e);
		} finally {
			IOUtils.closeQuietly(fis);
		}

		String[] result = new String[myWorkBook.getNumberOfSheets()];
		for (int i = 0; i < myWorkBook.getNumberOfSheets(); i++) {
			Sheet sheet = myWorkBook.getSheetAt(i);
			result[i] = sheet.getSheetName();
		}

		return result;
	}

}
