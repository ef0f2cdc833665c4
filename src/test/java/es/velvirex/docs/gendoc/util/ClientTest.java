/*
 * Runs Client.main end to end with three arguments, a JSON array of cells, a template path and an
 * output path, then reopens the workbook to check what was written. The second test passes a blank
 * output path and reads the generated file's path from the "Excel generado: " line on standard
 * output.
 */
package es.velvirex.docs.gendoc.util;

import static es.velvirex.docs.gendoc.core.service.impl.CoreGenDocServiceImplTest.plantilla;
import static es.velvirex.docs.gendoc.core.service.impl.CoreGenDocServiceImplTest.png;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Base64;

import org.apache.poi.xssf.usermodel.XSSFClientAnchor;
import org.apache.poi.xssf.usermodel.XSSFPicture;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClientTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@Test
	public void generaElExcelConCadaCeldaEnLaRutaDada() throws Exception {
		byte[] png = png();
		File salida = new File(carpeta.getRoot(), "salida.xlsx");
		String json = "[{page:'Datos',row:0,col:0,type:0,data:'hola'},"
				+ "{page:'Datos',row:1,col:2,type:1,data:'2.5'},"
				+ "{page:'Nueva',row:3,col:1,type:10,plusCols4Image:3,data:'  data:image/png;base64,"
				+ Base64.getEncoder().encodeToString(png) + "'},"
				+ "{page:'errorGeneracionDocu',row:0,col:0,data:'fallo'}]";

		Client.main(new String[] { json, plantilla(carpeta.newFile("p.xlsx"), "Datos").getPath(), salida.getPath() });

		try (XSSFWorkbook wb = new XSSFWorkbook(salida)) {
			assertEquals("hola", wb.getSheet("Datos").getRow(0).getCell(0).getStringCellValue());
			assertEquals(2.5, wb.getSheet("Datos").getRow(1).getCell(2).getNumericCellValue(), 0);
			XSSFPicture imagen = (XSSFPicture) wb.getSheet("Nueva").getDrawingPatriarch().getShapes().get(0);
			assertArrayEquals(png, imagen.getPictureData().getData());
			XSSFClientAnchor ancla = imagen.getClientAnchor();
			// Traced from row 3, col 1: col2 is 1 + 3 = 4, and with no plusRows4Image the image
			// spans one row, so row2 is 3 + 1 = 4.
			assertArrayEquals(new int[] { 1, 3, 4, 4 },
					new int[] { ancla.getCol1(), ancla.getRow1(), ancla.getCol2(), ancla.getRow2() });
			assertEquals("fallo", wb.getSheet("errorGeneracionDocu").getRow(0).getCell(0).getStringCellValue());
			assertTrue(wb.isSheetHidden(wb.getSheetIndex("errorGeneracionDocu")));
			assertFalse(wb.isSheetHidden(wb.getSheetIndex("Nueva")));
		}
	}

	@Test
	public void sinRutaDeSalidaEscribeUnTemporal() throws Exception {
		PrintStream salidaEstandar = System.out;
		ByteArrayOutputStream consola = new ByteArrayOutputStream();
		// Standard output is swapped to capture the printed path and restored in finally so later
		// tests print normally.
		System.setOut(new PrintStream(consola, true));
		try {
			Client.main(new String[] { "[{page:'Datos',row:0,col:0,data:'x'}]",
					plantilla(carpeta.newFile("p.xlsx"), "Datos").getPath(), " " });
		} finally {
			System.setOut(salidaEstandar);
		}
		// Everything after the marker, with the newline trimmed, is the path of the written file.
		File resultado = new File(consola.toString().split("Excel generado: ")[1].trim());
		resultado.deleteOnExit();

		assertTrue(resultado.getName().startsWith("resultado") && resultado.getName().endsWith(".xlsx"));
		try (XSSFWorkbook wb = new XSSFWorkbook(resultado)) {
			assertEquals("x", wb.getSheet("Datos").getRow(0).getCell(0).getStringCellValue());
		}
	}
}
