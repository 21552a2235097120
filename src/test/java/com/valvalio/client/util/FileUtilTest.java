/*
 * Exercises FileUtil's Excel export, folder zipping, copying, sizing and deleting inside a
 * temporary folder that JUnit creates for each test and removes afterwards. Exports are read back
 * with POI to check sheets and cells. Zips are opened with ZipFile to check entry names, and zip
 * outcomes are compared with FileUtil's status constants. The export path is built as
 * root/taskPath/subPath/fileName, and zipping writes destDir/name.zip from the files directly
 * inside a source folder.
 */
package com.valvalio.client.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipFile;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.management.UnixOperatingSystemMXBean;

public class FileUtilTest {
	/**
	 * The rule gives each test a fresh root, so zip names such as z.zip repeat across tests
	 * without clashing.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Builds count rows of two cells, "id"+i and a name ending in i, so a row can be found by its
	 * first cell: three rows give id0, id1 and id2.
	 */
	private static List<List<String>> rows(int count) {
		List<List<String>> rows = new ArrayList<List<String>>();
		for (int i = 0; i < count; i++) {
			rows.add(Arrays.asList("id" + i, "名称" + i));
		}
		return rows;
	}

	/**
	 * Exports rowCount rows under root/task/behind/a.xls with a two-column header, then reads the
	 * file back; the stream is closed in finally once POI has read it.
	 */
	private HSSFWorkbook export(int rowCount) throws Exception {
		String root = folder.getRoot().getAbsolutePath();
		assertTrue(FileUtil.exportDataToExcel(root, "task", "behind", Arrays.asList("编号", "名称"), rows(rowCount), "a.xls"));
		FileInputStream in = new FileInputStream(new File(root, "task/behind/a.xls"));
		try {
			return new HSSFWorkbook(in);
		} finally {
			in.close();
		}
	}

	@Test
	public void exportThenZipTheFolder() throws Exception {
		HSSFWorkbook book = export(3);
		assertEquals(1, book.getNumberOfSheets());
		// Row 0 holds the header, so with three data rows the last one, id2, sits at row 3.
		assertEquals("名称", book.getSheetAt(0).getRow(0).getCell((short) 1).getRichStringCellValue().getString());
		assertEquals("id2", book.getSheetAt(0).getRow(3).getCell((short) 0).getRichStringCellValue().getString());
		String dir = new File(folder.getRoot(), "task/behind").getPath();
		// ZIP_OK means a.zip was written into the temporary root from the files in task/behind,
		// and its entry carries the bare file name without the folder.
		assertEquals(FileUtil.ZIP_OK, FileUtil.fileToZip(dir, folder.getRoot().getPath(), "a"));
		ZipFile zip = new ZipFile(new File(folder.getRoot(), "a.zip"));
		assertEquals("a.xls", zip.entries().nextElement().getName());
		zip.close();
	}

	@Test
	public void noTaskPath() throws Exception {
		String root = folder.getRoot().getAbsolutePath();
		// A null task path drops that level, so the file lands at root/behind/n.xls.
		assertTrue(FileUtil.exportDataToExcel(root, null, "behind", Arrays.asList("编号"), rows(1), "n.xls"));
		assertTrue(new File(root, "behind/n.xls").exists());
	}

	@Test
	public void moreThan30000RowsGoToMoreSheets() throws Exception {
		// 60001 rows split at 30000 per sheet. Sheet 0 has the header at row 0 and id0..id29999 in
		// rows 1..30000. Sheet 1 starts with id30000 at row 0 and has no header, and sheet 2 holds
		// only id60000.
		HSSFWorkbook book = export(60001);
		assertEquals(3, book.getNumberOfSheets());
		assertEquals(30000, book.getSheetAt(0).getLastRowNum());
		assertEquals("id30000", book.getSheetAt(1).getRow(0).getCell((short) 0).getRichStringCellValue().getString());
		assertEquals("id60000", book.getSheetAt(2).getRow(0).getCell((short) 0).getRichStringCellValue().getString());
	}

	@Test
	public void zipStatusCodes() throws Exception {
		File dir = folder.newFolder("src");
		// The checks run in order: a missing source folder, then an empty one, then a first
		// successful zip, then a second call with the same name, which finds z.zip already
		// present.
		assertEquals(FileUtil.ZIP_SRC_DIR_NOT_EXISTS, FileUtil.fileToZip(new File(dir, "none").getPath(), dir.getPath(), "z"));
		assertEquals(FileUtil.ZIP_SRC_DIR_EMPTY, FileUtil.fileToZip(dir.getPath(), folder.getRoot().getPath(), "z"));
		new File(dir, "f.txt").createNewFile();
		assertEquals(FileUtil.ZIP_OK, FileUtil.fileToZip(dir.getPath(), folder.getRoot().getPath(), "z"));
		assertEquals(FileUtil.ZIP_DEST_EXISTS, FileUtil.fileToZip(dir.getPath(), folder.getRoot().getPath(), "z"));
	}

	@Test
	public void zipOfSeveralFilesAndOfASubfolder() throws Exception {
		File dir = folder.newFolder("src");
		new File(dir, "省份.txt").createNewFile();
		new File(dir, "b.txt").createNewFile();
		new File(dir, "c.txt").createNewFile();
		UnixOperatingSystemMXBean os = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
		// Zipping once before taking the count keeps descriptors opened by class loading out of
		// the comparison.
		FileUtil.fileToZip(dir.getPath(), folder.getRoot().getPath(), "w"); // classes loaded before counting
		// The count comes from the Unix operating-system bean, so an unchanged count after the zip
		// shows that the files opened while zipping were closed again.
		long open = os.getOpenFileDescriptorCount();
		assertEquals(FileUtil.ZIP_OK, FileUtil.fileToZip(dir.getPath(), folder.getRoot().getPath(), "z"));
		assertEquals("every file is closed", open, os.getOpenFileDescriptorCount());
		ZipFile zip = new ZipFile(new File(folder.getRoot(), "z.zip"));
		assertTrue(zip.getEntry("省份.txt") != null);
		zip.close();
		new File(dir, "sub").mkdir();
		// A subfolder inside the source makes the zip fail, and no partial y.zip is left behind.
		assertEquals(FileUtil.ZIP_ERROR, FileUtil.fileToZip(dir.getPath(), folder.getRoot().getPath(), "y"));
		assertFalse(new File(folder.getRoot(), "y.zip").exists());
	}

	@Test
	public void copySizeAndDelete() throws Exception {
		File src = folder.newFile("s.txt");
		java.nio.file.Files.write(src.toPath(), "abc".getBytes("UTF-8"));
		File dest = new File(folder.getRoot(), "x/y");
		// copyFile creates the missing x/y folders and returns the number of bytes copied, 3 for
		// "abc"; a missing source gives -1.
		assertEquals(3, FileUtil.copyFile(src, dest, "t.txt"));
		assertEquals(3, FileUtil.getFileSize(new File(dest, "t.txt").getPath()));
		assertEquals(-1, FileUtil.copyFile(new File(folder.getRoot(), "missing"), dest, "u.txt"));
		// deleteFile removes x together with the y folder and the file inside it, and the size of
		// a file that no longer exists reads as 0.
		FileUtil.deleteFile(new File(folder.getRoot(), "x"));
		assertFalse(dest.exists());
		assertEquals(0, FileUtil.getFileSize(new File(dest, "t.txt").getPath()));
	}
}
