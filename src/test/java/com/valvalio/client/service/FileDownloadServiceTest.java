/*
 * Checks how FileDownloadService finds download task definitions, adds a task instance and splits
 * an area string into provinces and areas. Setup adds task 50, active with three effective
 * instances, and task 51, marked N, both on timer task 500. Only the active task is ever returned,
 * and each field set on the query narrows the match.
 */
package com.valvalio.client.service;

import static org.junit.Assert.assertEquals;

import com.valvalio.TestDatabase;
import com.valvalio.crm.system.model.FileDownloadTaskDef;
import com.valvalio.crm.system.model.FileDownloadTaskInst;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class FileDownloadServiceTest {

	@BeforeClass
	public static void database() throws Exception {
		TestDatabase.start();
		TestDatabase.execute("INSERT INTO TAB_FILE_DOWNLOAD_TASK_DEF (FILE_TASK_ID, TASK_NAME, FILE_PATH, STATUS, EFF_DATE, EXP_DATE,"
				+ " TIMER_TASK_ID, FILE_NAME, FILE_TYPE, INST_EFFECT_NUM) VALUES (50, '月报', '/tmp/', 'Y', DATE '2020-01-01',"
				+ " DATE '2099-12-31', 500, 'report', 'E', 3)",
				"INSERT INTO TAB_FILE_DOWNLOAD_TASK_DEF (FILE_TASK_ID, TASK_NAME, STATUS, EFF_DATE, EXP_DATE, TIMER_TASK_ID)"
				+ " VALUES (51, '停用', 'N', DATE '2020-01-01', DATE '2099-12-31', 500)");
	}

	@Test
	public void validTasksByTheGivenFields() throws Exception {
		FileDownloadTaskDef query = new FileDownloadTaskDef();
		query.setTimer_task_id(500);
		List<FileDownloadTaskDef> tasks = FileDownloadService.getFileDownloadTasks(query);
		// Task 51 shares the timer id but is left out because its status is N.
		assertEquals(1, tasks.size());
		assertEquals(Integer.valueOf(3), tasks.get(0).getInst_effect_num());
		query.setTask_name("月报");
		query.setFile_name("report");
		assertEquals(1, FileDownloadService.getFileDownloadTasks(query).size());
		query.setFile_name("other");
		// A file name that differs from the task's excludes it.
		assertEquals(0, FileDownloadService.getFileDownloadTasks(query).size());
	}

	@Test
	public void instanceIsAdded() throws Exception {
		FileDownloadTaskInst inst = new FileDownloadTaskInst();
		inst.setFile_task_id(50);
		inst.setFile_name("report.zip");
		inst.setEff_date(new Timestamp(System.currentTimeMillis()));
		inst.setFile_size(1234L);
		inst.setInst_period("202612");
		FileDownloadService.addFileDownloadTaskInst(inst);
		// The instance is stored with status Y although the test never sets one.
		assertEquals("Y", TestDatabase.queryValue("select STATUS from TAB_FILE_DOWNLOAD_TASK_INST where FILE_NAME='report.zip'"));
	}

	@Test
	public void areasOfTheAreaInfo() throws Exception {
		// Entries are comma-separated "province-area" pairs; the areas of one province are joined
		// again with commas, so "34-551,34-553" gives "551,553" under 34, and a bare "11" becomes
		// a key with no areas.
		Map<String, String> areaMap = FileDownloadService.constructAreaMap("34-551,34-553,11");
		assertEquals("551,553", areaMap.get("34"));
		assertEquals(true, areaMap.containsKey("11"));
		assertEquals(2, FileDownloadService.getProvinceList(areaMap).size());
		assertEquals(2, FileDownloadService.getAreaList(areaMap, "34").size());
		// A province with no listed area yields one entry that stands for the whole province.
		assertEquals("no listed area: all of the province", 1, FileDownloadService.getAreaList(areaMap, "11").size());
		List<Map<String, Object>> counties = FileDownloadService.getCountyList("551");
		// Area 551 has three counties in the seed data.
		assertEquals(3, counties.size());
	}
}
