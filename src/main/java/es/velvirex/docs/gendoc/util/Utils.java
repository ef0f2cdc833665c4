package es.velvirex.docs.gendoc.util;

import es.velvirex.commons.logging.service.Logger;
import es.velvirex.commons.logging.service.impl.LoggerImpl;

import java.io.File;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.util.IOUtils;

public class Utils {
	
	private Logger logInitializer = new LoggerImpl();

	/**
	 * Logger para el acceso al log
	 */
	private org.apache.log4j.Logger logger = logInitializer.initiaizeLogger(getClass());
	
	public String[] obtenerHojasExcel (File file) {
		String[] result = null;
		Workbook excel = null;
		
		try {
			
			// WorkbookFactory accepts both .xls and .xlsx files; read-only, so closing it does not
			// rewrite the file.
			excel = WorkbookFactory.create(file, null, true);
			
		} catch (Exception e) {
			logger.error("Error de lectura de archivo", e);
			throw new IllegalArgumentException("Error de lectura de archivo", e);
		}
		
		result = new String[excel.getNumberOfSheets()];
		int i = 0;
		for (Sheet sheet : excel)
			result[i++] = sheet.getSheetName();
		IOUtils.closeQuietly(excel);
		
		return result;
		
	}
}
