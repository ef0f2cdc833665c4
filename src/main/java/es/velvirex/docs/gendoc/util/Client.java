/*
 * Command-line entry that parses a JSON cell array with Gson, fills the template through the
 * generation service and prints where the result was written.
 */
package es.velvirex.docs.gendoc.util;

import com.google.gson.Gson;

import es.velvirex.docs.gendoc.commons.util.ExcelCell;
import es.velvirex.docs.gendoc.core.service.CoreGenDocService;
import es.velvirex.docs.gendoc.core.service.impl.CoreGenDocServiceImpl;

import java.io.File;
import java.util.Arrays;

public class Client {
	
	private static CoreGenDocService genDocSvc = new CoreGenDocServiceImpl(); 
	
	public static void main(String[] args) {
		// Expects three arguments: cell JSON, template path, output path; missing ones throw
		// ArrayIndexOutOfBoundsException.
		String listaCeldasJson = args[0];
		String rutaPlantilla = args[1];
		String rutaResultado = args[2];
		
		ExcelCell[] celdas = new Gson().fromJson(listaCeldasJson, ExcelCell[].class);
		
		File plantilla = new File(rutaPlantilla);
		
		System.out.println("Generando excel con plantilla "+ plantilla.getAbsolutePath() + " y " + celdas.length + " celdas...");
		
		// A blank output path makes the service write a temporary file.
		File result = genDocSvc.componerExcel(Arrays.asList(celdas), plantilla, rutaResultado);
		
		System.out.println("Excel generado: " + result.getAbsolutePath());
	}
}
