/*
 * Exercises the workbook service: componerExcel writes the values and images from an ExcelCell
 * list onto a template and returns the output file, while obtenerNombresHojas and
 * obtenerHojasExcel read a template's sheet names and sheet count. Three static helpers build
 * templates, make a tiny PNG and count open file descriptors, and other test classes reuse them. A
 * missing template must raise IllegalArgumentException wrapping FileNotFoundException, and an
 * output that cannot be written must raise IllegalStateException.
 */
package es.velvirex.docs.gendoc.core.service.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import es.velvirex.docs.gendoc.commons.util.ExcelCell;
import es.velvirex.docs.gendoc.core.service.CoreGenDocService;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CoreGenDocServiceImplTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	private CoreGenDocService servicio = new CoreGenDocServiceImpl();

	/**
	 * Crea una plantilla .xls o .xlsx, segun el nombre, con las hojas dadas
	 */
	public static File plantilla(File fichero, String... hojas) throws Exception {
		// A name ending in .xls picks the binary HSSF format, and any other name, .xlsx included,
		// gets XSSF.
		try (Workbook wb = fichero.getName().endsWith(".xls") ? new HSSFWorkbook() : new XSSFWorkbook();
				FileOutputStream fos = new FileOutputStream(fichero)) {
			for (String hoja : hojas) {
				wb.createSheet(hoja);
			}
			wb.write(fos);
		}
		return fichero;
	}

	/**
	 * Bytes de una imagen PNG de 2x2
	 */
	public static byte[] png() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", bytes);
		return bytes.toByteArray();
	}

	/**
	 * Cuenta los descriptores que este proceso tiene abiertos sobre el fichero (Linux)
	 */
	public static int abiertos(File fichero) throws Exception {
		int abiertos = 0;
		// Each entry in /proc/self/fd links to a file this JVM holds open, and the canonical path
		// resolves the link so it can be compared with the target, which relies on the Linux /proc
		// filesystem.
		for (File fd : new File("/proc/self/fd").listFiles()) {
			if (fd.getCanonicalFile().equals(fichero.getCanonicalFile())) {
				abiertos++;
			}
		}
		return abiertos;
	}

	@Test
	public void componerExcelEscribeUnTemporalConLaExtensionDeLaPlantilla() throws Exception {
		byte[] png = png();
		// Gson accepts the unquoted keys and single quotes; type 1 writes 0.1 as a number and type
		// 10 decodes the base64 into a picture.
		String json = "[{page:'Datos',row:2,col:1,type:1,data:'0.1'},"
				+ "{page:'Datos',row:0,col:0,type:10,data:'" + Base64.getEncoder().encodeToString(png) + "'}]";
		File resultado = servicio.componerExcel(Arrays.asList(new Gson().fromJson(json, ExcelCell[].class)),
				plantilla(carpeta.newFile("plantilla.xlsx"), "Datos"));
		// With no output path given, the service writes its own temporary file, so the test
		// deletes it at exit.
		resultado.deleteOnExit();

		assertTrue(resultado.getName().startsWith("resultado") && resultado.getName().endsWith(".xlsx"));
		try (XSSFWorkbook wb = new XSSFWorkbook(resultado)) {
			assertEquals(0.1, wb.getSheet("Datos").getRow(2).getCell(1).getNumericCellValue(), 0);
			assertArrayEquals(png, wb.getAllPictures().get(0).getData());
		}
	}

	@Test
	public void componerExcelFallaSiNoLeeLaPlantillaONoEscribeElResultado() throws Exception {
		// No type is given, so Gson leaves it at 0 and the cell is treated as text.
		ExcelCell[] celdas = new Gson().fromJson("[{page:'Datos',row:0,col:0,data:'x'}]", ExcelCell[].class);

		assertTrue(assertThrows(IllegalArgumentException.class, () -> servicio.componerExcel(Arrays.asList(celdas),
				new File(carpeta.getRoot(), "no.xlsx"))).getCause() instanceof FileNotFoundException);
		// This overload takes an output path, and a parent folder that does not exist makes the
		// write fail.
		assertThrows(IllegalStateException.class, () -> servicio.componerExcel(Arrays.asList(celdas),
				plantilla(carpeta.newFile("p.xlsx"), "Datos"), new File(carpeta.getRoot(), "no/r.xlsx").getPath()));
	}

	@Test
	public void obtenerNombresHojasDevuelveCadaHojaEntera() throws Exception {
		File plantilla = plantilla(carpeta.newFile("plantilla.xlsx"), "Datos", "a;b");

		// The semicolon in a sheet name survives, so names come back whole.
		assertArrayEquals(new String[] { "Datos", "a;b" }, servicio.obtenerNombresHojas(plantilla));
		assertTrue(assertThrows(IllegalArgumentException.class, () -> servicio.obtenerNombresHojas(
				new File(carpeta.getRoot(), "no.xlsx"))).getCause() instanceof FileNotFoundException);
	}

	@Test
	public void obtenerHojasExcelCuentaLasHojasOCeroSiNoSePuedeLeer() throws Exception {
		assertEquals(2, servicio.obtenerHojasExcel(plantilla(carpeta.newFile("a.xls"), "x", "y").getPath()));
		File xlsx = plantilla(carpeta.newFile("b.xlsx"), "x", "y", "z");
		assertEquals(3, servicio.obtenerHojasExcel(xlsx.getPath()));
		// Zero open descriptors shows that the count closes the workbook file it opened.
		assertEquals(0, abiertos(xlsx));
		// An empty file is not a readable workbook, so the count falls back to 0 instead of
		// throwing.
		assertEquals(0, servicio.obtenerHojasExcel(carpeta.newFile("c.xlsx").getPath()));
	}
}
