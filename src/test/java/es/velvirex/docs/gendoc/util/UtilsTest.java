package es.velvirex.docs.gendoc.util;

import static es.velvirex.docs.gendoc.core.service.impl.CoreGenDocServiceImplTest.plantilla;
import static org.junit.Assert.assertArrayEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilsTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@Test
	public void obtenerHojasExcelDevuelveCadaHojaEnteraDeXlsYXlsx() throws Exception {
		String[] hojas = { "Ventas, 2024", "Resumen" };

		assertArrayEquals(hojas, new Utils().obtenerHojasExcel(plantilla(carpeta.newFile("a.xls"), hojas)));
		assertArrayEquals(hojas, new Utils().obtenerHojasExcel(plantilla(carpeta.newFile("b.xlsx"), hojas)));
	}
}
