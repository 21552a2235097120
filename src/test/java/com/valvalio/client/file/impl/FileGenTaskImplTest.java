/*
 * Runs FileGenTaskImpl with a timer task that holds only SQL text against the test database, and
 * checks its result map: code 1 on success, and code 2 with the database's message on failure.
 */
package com.valvalio.client.file.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvalio.TestDatabase;
import com.valvalio.crm.system.model.TimerTaskDefine;

import java.util.HashMap;

import org.junit.Test;

public class FileGenTaskImplTest {

	private static HashMap<String, String> run(String sql) throws Exception {
		// Started here because this class has no class-level setup; repeated calls reuse the same
		// database.
		TestDatabase.start();
		TimerTaskDefine timer = new TimerTaskDefine();
		timer.setImpl_meth(sql);
		return new FileGenTaskImpl().execute(timer, 1);
	}

	@Test
	public void statementRunsOnTheClientConnection() throws Exception {
		HashMap<String, String> result = run("select count(*) from TAB_PROVINCE");
		assertEquals("1", result.get("code"));
		assertEquals("成功", result.get("result"));
	}

	@Test
	public void databaseMessageOnFailure() throws Exception {
		HashMap<String, String> result = run("select * from NO_SUCH_TABLE");
		assertEquals("2", result.get("code"));
		assertTrue(result.get("result"), result.get("result").contains("NO_SUCH_TABLE"));
	}
}
