/*
 * Exercises the console's Excel controller through MockMvc: template downloads, uploads of
 * hand-built workbooks of each import kind, and exports of fixture objects. Import follows a fixed
 * order of calls: checkType.action uploads the workbook for the session, importfile.action returns
 * the rows with a result cell, and importdata.action saves them. Results are then checked with
 * JDBC counts after flushing Hibernate. The helpers at the end build workbooks with JXL and send
 * every request with the test's current session.
 */
package com.seltaza.moia;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import jxl.Sheet;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ClassPathResource;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.jdbc.JdbcTestUtils;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import com.seltaza.moia.pageModel.SessionInfo;

/** Excel templates, import of each kind the console offers and export of each kind. */
@SuppressWarnings("deprecation")
public class ExcelJobsTest extends ConsoleTestBase {

	/**
	 * Flushed before the JDBC counts so that Hibernate's pending writes are visible to plain SQL
	 * in the same transaction.
	 */
	@Autowired
	private SessionFactory sessionFactory;

	/**
	 * Set when the test instance is built; JUnit builds one instance per test method, so this
	 * marks the start of each test.
	 */
	private final long started = System.currentTimeMillis();

	/**
	 * Assigned by each test before any call(), which attaches it to every request.
	 */
	private MockHttpSession session;

	@After
	public void removeUploads() {
		// The one-second slack keeps files whose timestamps fall just before the test started, and
		// the prefix limits deletion to uploaded workbooks.
		File[] files = new File(wac.getServletContext().getRealPath("/sms/excel/upload")).listFiles();
		for (File f : files) {
			if (f.getName().startsWith("moiasms-") && f.lastModified() >= started - 1000) {
				f.delete();
			}
		}
	}

	@Test
	public void downloadsEachTemplateWithTheColumnsTheImportChecks() throws Exception {
		session = login();
		String[] codes = { "Program", "Job", "Task", "Event", "Seq", "Plan", "PlanFlow", "Cale", "RetClass" };
		// Column counts pair by index with the codes, e.g. Job has 26, which matches the 26 cells
		// of the job row imported below.
		int[] columns = { 11, 26, 3, 5, 10, 12, 17, 3, 5 };
		for (int i = 0; i < codes.length; i++) {
			byte[] xls = mvc.perform(get("/excelController/downloadExcel.action").param("fileCode", codes[i]).session(session))
					.andReturn().getResponse().getContentAsByteArray();
			Sheet sheet = Workbook.getWorkbook(new ByteArrayInputStream(xls)).getSheet(0);
			assertEquals(codes[i], columns[i], sheet.getColumns());
			// A single row means a template holds only its header.
			assertEquals(codes[i], 1, sheet.getRows());
		}
	}

	@Test
	public void importsProgramsTasksSequencesJobsAndEvents() throws Exception {
		session = login();
		JdbcTestUtils.executeSqlScript(jdbc, new ClassPathResource("monitor-fixture.sql"), false);
		upload("1", row("BAG_H11", "FUNC_H11X", "h11", "9", "/bin/true", "", "0", "", "", "", ""));
		// The result cell sits just past the data, here at index 11 for an 11-cell program row;
		// empty means the row passed the checks.
		call(post("/excelController/importfile.action").param("fileType", "1")).andExpect(jsonPath("$[0][11]").value(""));
		call(get("/excelController/importdata.action").param("fileType", "1")).andExpect(jsonPath("$[0].showFlag").value("1"));
		// The order matters because later rows name earlier ones: sequences and jobs name
		// TASK_H11X, jobs name SEQ_H11X, and the job names EVT_H11X. BAG_H11, CALE_H11 and RET_H11
		// come from the fixture. The two pipe-separated params give the count of 2 checked below.
		importRows("3", row("TASK_H11X", "h11", "p1|p2"));
		importRows("5", row("TASK_H11X", "SEQ_H11X", "h11", "CALE_H11", "000000", "240000", "1", "", "", ""));
		importRows("2", row("TASK_H11X", "SEQ_H11X", "JOB_H11X", "h11", "BAG_H11", "FUNC_H11X", "0", "5", "1", "1", "CALE_H11",
				"000000", "10", "240000", "0", "RET_H11", "0", "", "0", "1", "", "", "", "", "EVT_H11X", ""));
		// EVT_H11Y has type 1 and two pipe-separated paths, which yields the two file sources
		// counted below.
		importRows("4", row("EVT_H11X", "job done", "0", "4:JOB_H11A", ""), row("EVT_H11Y", "files", "1", "", "/data/h11/y.txt|/data/h11/z.txt"));
		sessionFactory.getCurrentSession().flush();
		assertEquals(1, count("select count(*) from T03_FUNC_INFO where FUNC_NAME='FUNC_H11X' and TASK_FUNC='/bin/true'"));
		assertEquals(2, count("select count(*) from T04_TASK_PARAM p, T04_TASK_INFO t where p.TASK_ID=t.TASK_ID and t.TASK_NAME='TASK_H11X'"));
		assertEquals(1, count("select count(*) from T04_SEQ_INFO s, T04_TASK_INFO t where s.TASK_ID=t.TASK_ID and s.SEQ_NAME='SEQ_H11X' and t.TASK_NAME='TASK_H11X'"));
		assertEquals(1, count("select count(*) from T04_JOB_INFO j, T04_SEQ_INFO s where j.SEQ_ID=s.SEQ_ID and j.JOB_NAME='JOB_H11X' and s.SEQ_NAME='SEQ_H11X'"));
		// EVT_H11X: made by the job's row, described and given JOB_H11A as a second source by the event row
		assertEquals(2, count("select count(*) from T04_EVT_GLOB_SRC s, T04_EVT_GLOB_INFO e where s.EVT_ID=e.EVT_ID and e.EVT_NAME='EVT_H11X' and e.EVT_DESC='job done'"));
		assertEquals(2, count("select count(*) from T04_EVT_FILE_SRC s, T04_EVT_GLOB_INFO e where s.EVT_ID=e.EVT_ID and e.EVT_NAME='EVT_H11Y'"));
	}

	@Test
	public void importsPlanFlowsCalendarsAndReturnCodeClasses() throws Exception {
		session = login();
		JdbcTestUtils.executeSqlScript(jdbc, new ClassPathResource("monitor-fixture.sql"), false);
		// The plan-flow row names DOMAIN_H11, so the domain must exist before the import.
		jdbc.update("insert into T02_DOMAIN_INFO (DOMAIN_ID, DOMAIN_NAME) values (?, ?)", "H11DOM", "DOMAIN_H11");
		// The formats total 3: two for CALE_H11X and one for CALE_H11Y. The LIKE pattern's
		// single-character wildcard excludes the fixture's CALE_H11.
		importRows("8", row("CALE_H11X", "mondays", "1:MON|1:FRI"), row("CALE_H11Y", "month starts", "0:YYYYMM01"));
		// The return codes total 3: 213 and 214 for RET_H11X, plus 219 for RET_H11Y.
		importRows("9", row("RET_H11X", "retry", "30", "2", "213:1:again|214:0"), row("RET_H11Y", "retry", "5", "1", "219:1:x"));
		// a task node of TASK_H11B and a control node after it, in PLAN_H11A
		upload("7", row("PLAN_H11A", "1", "TASK_H11B", "NODE_H11X", "task", "H1101", "-1", "CALE_H11X", "010000", "020000",
				"DOMAIN_H11", "3", "1", "0:P1=v1", "", "", ""),
				row("PLAN_H11A", "2", "", "CTR_H11X", "control", "0", "0", "", "", "", "", "", "1", "shift_time=020000", "1:NODE_H11X", "", ""));
		// Plan rows have 17 cells, so the second row's result is at index 17.
		call(post("/excelController/importfile.action").param("fileType", "7")).andExpect(jsonPath("$[1][17]").value(""));
		call(get("/excelController/importdata.action").param("fileType", "7")).andExpect(jsonPath("$[0].showFlag").value("1"));
		sessionFactory.getCurrentSession().flush();
		assertEquals(3, count("select count(*) from T04_CALE_FMT f, T04_CALE_CLASS c where f.CALE_ID=c.CALE_ID and c.CALE_NAME like 'CALE_H11_'"));
		assertEquals(3, count("select count(*) from T04_RET_CODE r, T04_RET_CLASS c where r.CLASS_ID=c.CLASS_ID and c.CLASS_NAME like 'RET_H11_'"));
		// One relation must link the task node to the control node whose predecessor cell is
		// 1:NODE_H11X, and that node must be placed in plan H11PA.
		assertEquals(1, count("select count(*) from T04_EVT_FLOW_RELA r, T04_EVT_FLOW_INFO f, T04_NODE_INFO s, T04_NODE_INFO d, T04_PLAN_NODE p"
				+ " where r.EVT_ID=f.EVT_ID and f.EVT_SRC_ID=s.NODE_ID and r.EVT_DES_ID=d.NODE_ID and d.NODE_ID=p.NODE_ID"
				+ " and s.NODE_NAME='NODE_H11X' and d.NODE_NAME='CTR_H11X' and p.PLAN_ID='H11PA'"));
	}

	@Test
	public void refusesImportRowsThatFailValidation() throws Exception {
		session = login();
		JdbcTestUtils.executeSqlScript(jdbc, new ClassPathResource("monitor-fixture.sql"), false);
		// The empty fourth cell fails the check, so the result cell carries a message and the save
		// reports showFlag 0.
		upload("1", row("BAG_H11", "FUNC_H11X", "h11", "", "/bin/true", "", "0", "", "", "", ""));
		call(post("/excelController/importfile.action").param("fileType", "1")).andExpect(jsonPath("$[0][11]", containsString("程序类型")));
		call(get("/excelController/importdata.action").param("fileType", "1")).andExpect(jsonPath("$[0].showFlag").value("0"));
		// The eighth cell holds "high" where an integer is required; importdata reports this at
		// index 26, just past the row's 26 cells.
		upload("2", row("TASK_H11A", "0", "JOB_H11X", "h11", "BAG_H11", "FUNC_H11", "0", "high", "1", "1", "CALE_H11",
				"000000", "10", "240000", "0", "RET_H11", "0", "", "0", "1", "", "", "", "", "", ""));
		call(get("/excelController/importdata.action").param("fileType", "2")).andExpect(jsonPath("$[0][26]").value("优先级[high]不是整数"));
		// a row the scheduling definitions refuse: the request's transaction is rolled back
		importRows("3", row("TASK_H11Y", "h11", ""));
		// The calendar name matches nothing, so the save fails and the error lands at index 10 of
		// the 10-cell sequence row.
		upload("5", row("TASK_H11Y", "SEQ_H11Y", "h11", "NO_SUCH_CALE", "000000", "240000", "1", "", "", ""));
		call(get("/excelController/importdata.action").param("fileType", "5")).andExpect(jsonPath("$[0][10]", containsString("保存失败")));
		// a workbook of another kind
		call(fileUpload("/excelController/checkType.action").file(xls(row("TASK_H11Z", "h11", ""))).param("file_type", "2"))
				.andExpect(jsonPath("$.showFlag").value("0")).andExpect(jsonPath("$.msg").value("选择类型与模版不匹配!"));
		sessionFactory.getCurrentSession().flush();
		// A sum of zero shows that neither the refused program nor the refused job reached the
		// tables.
		assertEquals(0, count("select count(*) from T03_FUNC_INFO where FUNC_NAME='FUNC_H11X'")
				+ count("select count(*) from T04_JOB_INFO where JOB_NAME='JOB_H11X'"));
	}

	/**
	 * The export runs on a thread of its own, which sees only committed rows: this test commits the fixture and
	 * removes it afterwards.
	 */
	@Test
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public void exportsEachKind() throws Exception {
		// The session is built by hand with a sessionInfo attribute instead of through login().
		session = new MockHttpSession();
		SessionInfo info = new SessionInfo();
		info.setUserId("0");
		info.setLoginName("admin");
		session.setAttribute("sessionInfo", info);
		JdbcTestUtils.executeSqlScript(jdbc, new ClassPathResource("monitor-fixture.sql"), false);
		try {
			// Sets the scripts so that export columns 20 and 21 have values to compare below.
			jdbc.update("update T04_JOB_INFO set PRE_SHELL='before.sh', AFT_SHELL='after.sh' where JOB_ID='H11JB'");
			// Each entry holds the export kind, the object id sent with ",NONE" appended, and the
			// name expected in the first data row.
			String[][] exports = { { "1", "H11F", "FUNC_H11" }, { "2", "H11JB", "JOB_H11B" }, { "3", "H11TA", "TASK_H11A" },
					{ "4", "H11SA", "SEQ_H11A" }, { "5", "H11EA", "EVT_H11A" } };
			// These are the columns holding that name for each kind, matched by index, e.g. the
			// job name is in column 2.
			int[] nameColumns = { 1, 2, 0, 1, 0 };
			for (int i = 0; i < exports.length; i++) {
				call(get("/excelController/exportfile.action").param("fileType", exports[i][0]).param("objId", exports[i][1] + ",NONE"))
						.andExpect(jsonPath("$.success").value(true));
				String state = "wait";
				// Polls up to 100 times at 100 ms, about ten seconds in all. If "done" never
				// appears, the loop ends and the download is attempted anyway.
				for (int n = 0; n < 100 && "wait".equals(state); n++) {
					Thread.sleep(100);
					state = call(get("/excelController/checkExport.action")).andExpect(jsonPath("$.success").value(true)).andReturn()
							.getResponse().getContentAsString().contains("done") ? "done" : "wait";
				}
				byte[] xls = call(get("/excelController/exportExcel.action")).andReturn().getResponse().getContentAsByteArray();
				Sheet sheet = Workbook.getWorkbook(new ByteArrayInputStream(xls)).getSheet(0);
				// Two rows means a header plus the one exported object.
				assertEquals(exports[i][0], 2, sheet.getRows());
				assertEquals(exports[i][0], exports[i][2], sheet.getCell(nameColumns[i], 1).getContents());
				if (i == 1) {
					// job: task, sequence, program bag, calendar, run time, return-code class, scripts
					StringBuilder cells = new StringBuilder();
					for (int c : new int[] { 0, 1, 4, 10, 12, 15, 20, 21 }) {
						cells.append(sheet.getCell(c, 1).getContents()).append("|");
					}
					assertEquals("TASK_H11A|SEQ_H11A|BAG_H11|CALE_H11|10|RET_H11|before.sh|after.sh|", cells.toString());
				}
			}
		} finally {
			// Runs even when an assertion fails, because the fixture was committed and would
			// otherwise remain for later tests.
			JdbcTestUtils.executeSqlScript(jdbc, new ClassPathResource("monitor-clean.sql"), false);
		}
	}

	private ResultActions call(org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder request) throws Exception {
		// Every request goes out with the field session, so a test must assign it first.
		return mvc.perform(request.session(session));
	}

	/** Uploads a workbook of the kind and imports it: each row comes back with an empty result. */
	private void importRows(String fileType, String[]... rows) throws Exception {
		upload(fileType, rows);
		ResultActions result = call(get("/excelController/importdata.action").param("fileType", fileType));
		for (int i = 0; i < rows.length; i++) {
			result.andExpect(jsonPath("$[" + i + "][" + rows[i].length + "]").value(""));
		}
	}

	private void upload(String fileType, String[]... rows) throws Exception {
		// showFlag 1 means checkType accepted the workbook as the requested kind.
		call(fileUpload("/excelController/checkType.action").file(xls(rows)).param("file_type", fileType))
				.andExpect(jsonPath("$.showFlag").value("1"));
	}

	/**
	 * Varargs only packs the cells into an array, so the test rows read like spreadsheet rows.
	 */
	private static String[] row(String... cells) {
		return cells;
	}

	/** A workbook as a person fills in a template: a header row, then the rows. */
	private static MockMultipartFile xls(String[]... rows) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		WritableWorkbook book = Workbook.createWorkbook(bytes);
		WritableSheet sheet = book.createSheet("data", 0);
		// The width comes from the first row, so every other row needs at least as many cells or
		// indexing fails.
		for (int c = 0; c < rows[0].length; c++) {
			// Header cells get generic labels, and data starts at sheet row 1 beneath them.
			sheet.addCell(new Label(c, 0, "column " + c));
			for (int r = 0; r < rows.length; r++) {
				sheet.addCell(new Label(c, r + 1, rows[r][c]));
			}
		}
		// JXL writes its bytes only on write(); close() completes the stream before it is copied.
		book.write();
		book.close();
		// The part name excelFileName is the multipart field checkType.action receives.
		return new MockMultipartFile("excelFileName", "data.xls", "application/vnd.ms-excel", bytes.toByteArray());
	}

	private int count(String sql) {
		// COUNT queries return a single row, so queryForObject always has exactly one value to
		// map.
		return jdbc.queryForObject(sql, Integer.class);
	}
}
