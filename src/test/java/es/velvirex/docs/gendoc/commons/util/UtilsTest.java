/*
 * Tests two helpers: toNumber, which turns spreadsheet column letters into zero-based indexes, and
 * getMyBundle, which loads a properties file from a folder given by path.
 */
package es.velvirex.docs.gendoc.commons.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilsTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@Test
	public void toNumberConvierteLetrasDeColumnaEnIndiceDesdeCero() {
		// Letters count in base 26 with A as 0, so Z is 25 and AA is 26, and lowercase ab gives
		// 27.
		assertArrayEquals(new int[] { 0, 25, 26, 27 }, new int[] { Utils.toNumber("A"), Utils.toNumber("Z"),
				Utils.toNumber("AA"), Utils.toNumber("ab") });
	}

	@Test
	public void getMyBundleLeeElFicheroDeUnaCarpetaExterna() throws Exception {
		// CONFIG_PATH is static, so this temporary folder stays set for later tests in the same
		// JVM.
		ConstantesCommonsGeneradorDocumentos.CONFIG_PATH = carpeta.getRoot().getPath();
		try (FileWriter fw = new FileWriter(new File(carpeta.getRoot(),
				ConstantesCommonsGeneradorDocumentos.CONFIG_FILE + ".properties"))) {
			fw.write(ConstantesCommonsGeneradorDocumentos.CLAVE_CONECTOR + "=http://localhost:8080\n");
		}

		assertEquals("http://localhost:8080", Utils.getMyBundle(ConstantesCommonsGeneradorDocumentos.CONFIG_PATH,
				ConstantesCommonsGeneradorDocumentos.CONFIG_FILE).getString(ConstantesCommonsGeneradorDocumentos.CLAVE_CONECTOR));
	}
}
