/*
 * Tests the timer-driven file generation. Each test inserts a file task definition bound to a
 * timer task id, runs FileAutoGenTaskImpl with that timer id and a query, and then checks the
 * result map's code and message, the zip files written to a temporary folder or uploaded to an
 * embedded FTP server, and the instance rows recorded. A definition's area type gives one
 * whole-country file, or one file per listed province or area. A failure of one definition is
 * reported in the result beside the outcomes of the others.
 */
package com.valvalio.client.file.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valvalio.TestDatabase;
import com.valvalio.crm.system.model.TimerTaskDefine;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.zip.ZipFile;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileAutoGenTaskImplTest {
	/**
	 * Current month in yyyyMM form, as the file names and INST_PERIOD carry it for the monthly
	 * period M.
	 */
	private static final String MONTH = new SimpleDateFormat("yyyyMM").format(new Date());
	@Rule
	public TemporaryFolder root = new TemporaryFolder();
	private static File ftpHome;
	private static FtpServer ftpServer;

	/** The FTP server of casclient.properties (localhost:2121, user crm). */
	@BeforeClass
	public static void start() throws Exception {
		TestDatabase.start();
		// Relative to the working directory; the reports folder must exist because the FTP test
		// uploads under it.
		ftpHome = new File("target/ftp-home");
		new File(ftpHome, "reports").mkdirs();
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setPort(2121);
		factory.addListener("default", listener.createListener());
		BaseUser user = new BaseUser();
		user.setName("crm");
		user.setPassword("crm");
		user.setHomeDirectory(ftpHome.getAbsolutePath());
		user.setAuthorities(Arrays.<Authority>asList(new WritePermission()));
		factory.getUserManager().save(user);
		ftpServer = factory.createServer();
		ftpServer.start();
	}

	@AfterClass
	public static void stop() {
		ftpServer.stop();
	}

	/**
	 * The fixed columns give an active definition with base file name rpt and monthly period M;
	 * the timer task id is ten times the file task id, so 60 gives 600.
	 */
	private static void defineFileTask(int id, String pathType, String path, String areaType, String provinceIds, String areaIds)
			throws Exception {
		TestDatabase.update("INSERT INTO TAB_FILE_DOWNLOAD_TASK_DEF (FILE_TASK_ID, TASK_NAME, FILE_PATH, PATH_TYPE, SYSTEM_ID, STATUS,"
				+ " EFF_DATE, EXP_DATE, TIMER_TASK_ID, FILE_NAME, FILE_TYPE, INST_EFFECT_TYPE, INST_EFFECT_NUM, AREA_TYPE, PERIOD,"
				+ " PROVINCE_IDS, AREA_IDS) VALUES (?, ?, ?, ?, 'CRM', 'Y',"
				+ " DATE '2020-01-01', DATE '2099-12-31', ?, 'rpt', 'E', 'D', 7, ?, 'M', ?, ?)",
				id, "任务" + id, path, pathType, id * 10, areaType, provinceIds, areaIds);
	}

	/**
	 * Builds a timer task that carries the query as its method text and runs it with 1 as the
	 * second argument.
	 */
	private static HashMap<String, String> run(int timerTaskId, String sql) {
		TimerTaskDefine timer = new TimerTaskDefine();
		timer.setTask_id(timerTaskId);
		timer.setImpl_meth(sql);
		return new FileAutoGenTaskImpl().execute(timer, 1);
	}

	private static long instances(int fileTaskId) throws Exception {
		return ((Number) TestDatabase.queryValue("select count(*) from TAB_FILE_DOWNLOAD_TASK_INST where FILE_TASK_ID=?", fileTaskId)).longValue();
	}

	@Test
	public void wholeCountryFileIntoALocalRoot() throws Exception {
		defineFileTask(60, "L", root.getRoot().getAbsolutePath() + File.separator, "ALL", null, null);
		HashMap<String, String> result = run(600, "select PROV_ID, PROV_NAME from TAB_PROVINCE order by PROV_ID");
		assertEquals("1", result.get("code"));
		// The result lists each definition by task name together with its outcome, here OK.
		assertEquals(" 【〖下载任务任务60〗 OK】", result.get("result"));
		// Files go under auto plus the task id and are named by base name, area label and month.
		File zip = new File(root.getRoot(), "auto60/rpt-全国-" + MONTH + ".zip");
		ZipFile entries = new ZipFile(zip);
		assertEquals(1, entries.size());
		entries.close();
		assertEquals(1, instances(60));
		assertEquals(zip.length(), ((Number) TestDatabase.queryValue("select FILE_SIZE from TAB_FILE_DOWNLOAD_TASK_INST where FILE_TASK_ID=60")).longValue());
		assertEquals(MONTH, TestDatabase.queryValue("select INST_PERIOD from TAB_FILE_DOWNLOAD_TASK_INST where FILE_TASK_ID=60"));
		// The work files of the whole-country run are expected under a relative autogenfile folder
		// and are removed after zipping.
		assertFalse("the temporary files are deleted", new File("autogenfile/auto60/autoAll").exists());
	}

	@Test
	public void uploadedByFtp() throws Exception {
		// Path type F makes FILE_PATH a directory on the FTP server rather than a local one.
		defineFileTask(61, "F", "reports", "ALL", null, null);
		HashMap<String, String> result = run(610, "select AREAID, NAME from TAB_AREA");
		assertEquals(" 【〖下载任务任务61〗 OK】", result.get("result"));
		assertTrue(new File(ftpHome, "reports/auto61/rpt-全国-" + MONTH + ".zip").length() > 0);
		assertEquals(1, instances(61));
	}

	@Test
	public void oneFilePerProvinceOrArea() throws Exception {
		String dir = root.getRoot().getAbsolutePath() + File.separator;
		// Area type P with province ids 34 and 11 gives one file per province.
		defineFileTask(62, "L", dir, "P", "34,11", null);
		run(620, "select AREAID, NAME from TAB_AREA where PROVINCE_ID='SYS_PROVINCE_ID'");
		assertTrue(new File(dir, "auto62/rpt-安徽-" + MONTH + ".zip").exists());
		assertTrue(new File(dir, "auto62/rpt-北京-" + MONTH + ".zip").exists());
		assertEquals(2, instances(62));

		// Area type A takes province-area pairs; AREA_ID stores only the area part, so the larger
		// of 551 and 553 is 553.
		defineFileTask(63, "L", dir, "A", null, "34-551,34-553");
		run(630, "select COUNTYID, COUNTYNAME from TAB_COUNTY where AREAID='SYS_AREA_ID'");
		assertTrue(new File(dir, "auto63/rpt-安徽-合肥-" + MONTH + ".zip").exists());
		assertTrue(new File(dir, "auto63/rpt-安徽-芜湖-" + MONTH + ".zip").exists());
		assertEquals("553", TestDatabase.queryValue("select max(AREA_ID) from TAB_FILE_DOWNLOAD_TASK_INST where FILE_TASK_ID=63"));
		assertEquals(2, instances(63));
	}

	@Test
	public void eachFailureIsReportedOnceBesideTheOthers() throws Exception {
		String dir = root.getRoot().getAbsolutePath() + File.separator;
		defineFileTask(65, "L", dir, "ALL", null, null);
		// Area type X is not configured; moving this task onto timer 650 runs it beside task 65.
		defineFileTask(66, "L", dir, "X", null, null);
		TestDatabase.update("UPDATE TAB_FILE_DOWNLOAD_TASK_DEF SET TIMER_TASK_ID=650 WHERE FILE_TASK_ID=66");
		assertEquals(" 【〖下载任务任务65〗 OK】 【〖下载任务任务66〗 下载任务区域类型配置不存在】",
				run(650, "select PROV_ID from TAB_PROVINCE").get("result"));
		defineFileTask(67, "L", dir, "A", null, "34-551");
		// The query's missing column makes the run for area 34-551 fail; the message must carry
		// the database's column name and name the area only once.
		String result = run(670, "select NO_SUCH from TAB_AREA").get("result");
		assertTrue(result, result.contains("NO_SUCH"));
		assertEquals(result, result.indexOf("合肥"), result.lastIndexOf("合肥"));
	}

	@Test
	public void refusedAndEmptyRuns() throws Exception {
		// A statement that is not a query is refused with code 2.
		HashMap<String, String> result = run(640, "delete from TAB_AREA");
		assertEquals("2", result.get("code"));
		assertEquals("SQL不能为空且只能是查询类语句!", result.get("result"));
		// Timer 699 has no definition, which also gives code 2.
		result = run(699, "select * from TAB_AREA");
		assertEquals("2", result.get("code"));
		assertEquals("定时任务没有可对应的文件生成任务,请联系系统管理员!", result.get("result"));
		defineFileTask(64, "L", root.getRoot().getAbsolutePath() + File.separator, "ALL", null, null);
		// An empty result set is reported per task and records no instance.
		assertEquals(" 【〖下载任务任务64〗 无结果集】", run(640, "select * from TAB_AREA where 1=2").get("result"));
		assertEquals(0, instances(64));
	}
}
