/*
 * Checks that Utils.obtenerHojasExcel returns every sheet name unchanged for both .xls and .xlsx
 * files, releases the file afterwards, and wraps a missing file's FileNotFoundException in
 * IllegalArgumentException.
 */
package es.velvirex.docs.gendoc.util;

import static es.velvirex.docs.gendoc.core.service.impl.CoreGenDocServiceImplTest.abiertos;
import static es.velvirex.docs.gendoc.core.service.impl.CoreGenDocServiceImplTest.plantilla;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilsTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@Test
	public void obtenerHojasExcelDevuelveCadaHojaEnteraDeXlsYXlsx() throws Exception {
		// The comma and space inside a name check that names come back whole, not split.
		String[] hojas = { "Ventas, 2024", "Resumen" };

		File xls = plantilla(carpeta.newFile("a.xls"), hojas);
		assertArrayEquals(hojas, new Utils().obtenerHojasExcel(xls));
		assertArrayEquals(hojas, new Utils().obtenerHojasExcel(plantilla(carpeta.newFile("b.xlsx"), hojas)));
		// Zero descriptors left on the .xls shows the file handle is released after reading.
		assertEquals(0, abiertos(xls));
		assertTrue(assertThrows(IllegalArgumentException.class, () -> new Utils().obtenerHojasExcel(
				new File(carpeta.getRoot(), "no.xls"))).getCause() instanceof FileNotFoundException);
	}
}
