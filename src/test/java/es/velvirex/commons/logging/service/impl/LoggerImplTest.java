/*
 * Checks that initiaizeLogger builds a log4j logger named after the given class and sets its level
 * to INFO.
 */
package es.velvirex.commons.logging.service.impl;

import static org.junit.Assert.assertEquals;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.Test;

public class LoggerImplTest {

	@Test
	public void initiaizeLoggerDaUnLoggerDeLaClaseEnInfo() {
		Logger logger = new LoggerImpl().initiaizeLogger(LoggerImplTest.class);

		assertEquals(LoggerImplTest.class.getName(), logger.getName());
		assertEquals(Level.INFO, logger.getLevel());
	}
}
