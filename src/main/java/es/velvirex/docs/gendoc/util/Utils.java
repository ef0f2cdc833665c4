package es.velvirex.docs.gendoc.util;

import es.velvirex.commons.logging.service.Logger;
import es.velvirex.commons.logging.service.impl.LoggerImpl;

import java.io.File;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

public class Utils {
	
	private Logger logInitializer = new LoggerImpl();

	/**
	 * Logger para el acceso al log
	 */
	private org.apache.log4j.Logger logger = logInitializer.initiaizeLogger(getClass());
	
	public String[] obtenerHojasExcel (File file) {
		String[] result = null;
		String names = "";
		Workbook excel = null;
		
		try {
			
			// WorkbookFactory accepts both .xls and .xlsx files.
			excel = WorkbookFactory.create(file);
			
		} catch (Exception e) {
			logger.error("Error de lectura de archivo", e);
		}
		
		for (Sheet sheet : excel)
			names+= sheet.getSheetName() + ",";
		
		// This removes only the trailing comma. A sheet name that contains a comma comes back as
		// two entries.
		names = names.substring(0,names.lastIndexOf(","));
		result = names.split(",");
		
		return result;
		
	}
}
