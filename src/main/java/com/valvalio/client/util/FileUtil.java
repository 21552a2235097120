/*
 * Writes tabular string data to an .xls workbook with Apache POI, zips the top-level files of a
 * directory, and offers helpers to delete, size and copy files and to create directories.
 * exportDataToExcel builds the workbook and its two styles and writes the title row itself. It
 * then hands the data rows to setWbSheetData, which spreads them over several sheets when there
 * are more than SysClientConstants.SHEET_SIZE. Last, it saves the workbook into a file whose
 * folders createFile makes. The export and zip methods report failure through return values and
 * printed stack traces, while copyFile and forceMkdir throw instead.
 */
package com.valvalio.client.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipOutputStream;

public class FileUtil {

	/**
	 * Status strings returned by fileToZip; FILR_GEN_OK carries the same text as ZIP_OK.
	 */
	public static final String ZIP_OK = "OK";               //成功
	public static final String ZIP_SRC_DIR_EMPTY = "EMPTY"; //空
	public static final String ZIP_SRC_DIR_NOT_EXISTS = "NOSRC";//不存在
	public static final String ZIP_DEST_EXISTS = "DESTEXISTS";//目标文件存在
	public static final String ZIP_ERROR = "ERROR";//压缩出错
	
	public static final String FILR_GEN_OK = "OK";

	/**
	 * Writes titleList as a bold centred header row and dataList as plain centred rows, then saves
	 * the workbook to path/taskPath/behindPath/fileName, leaving out behindPath when it is empty.
	 * Returns false if filling the rows throws a RuntimeException or if creating, writing or
	 * closing the file fails; in that case the file may be missing or partial.
	 */
	@SuppressWarnings("deprecation")
	public static boolean exportDataToExcel(String path,String taskPath,String behindPath, List<String> titleList, List<List<String>> dataList,
			String fileName){
		boolean exportExcelFlag=true;
		HSSFWorkbook workbook = new HSSFWorkbook();
		HSSFSheet sheet = workbook.createSheet();
		// 锁定首行
		sheet.createFreezePane(0, 1);
		// 设置列宽
		for (int i = 0; i < titleList.size(); i++) {
			// Widths are in 1/256 of a character, so 5000 is about 19.5 characters per title
			// column; data columns beyond the title count keep the default width.
			sheet.setColumnWidth((short) (i), (short) (5000));
		}
		// 标题栏样式
		HSSFFont headfont = workbook.createFont();
		headfont.setFontName("宋体");
		headfont.setFontHeightInPoints((short) 12);// 字体大小
		// 设置字体加粗
		headfont.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		HSSFCellStyle headstyle = workbook.createCellStyle();
		headstyle.setFont(headfont);
		headstyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);// 水平居中

		// Data cells use the same face and size as the header without bold; one style object is
		// shared by every data cell instead of one per cell.
		HSSFFont font = workbook.createFont();
		font.setFontName("宋体");
		font.setFontHeightInPoints((short) 12);// 字体大小

		HSSFCellStyle style = workbook.createCellStyle();
		style.setFont(font);
		style.setAlignment(HSSFCellStyle.ALIGN_CENTER);// 水平居中

		// 将标题列名逐一添加到首行中去。
		short columnIndex = 0;
		Iterator<String> it = titleList.iterator();// 取得数据集中的列名
		HSSFRow row = sheet.createRow(0);// 在Excel工作表 HSSFSheet 中添加一个新行，给新行的0位置添加标题栏的列名项。
		while (it.hasNext()) {
			String cellValue = it.next();
			HSSFCell cell = row.createCell(columnIndex);
			// UTF-16 encoding stores non-Latin titles as 16-bit characters in the cell.
			cell.setEncoding(HSSFCell.ENCODING_UTF_16);
			cell.setCellType(HSSFCell.CELL_TYPE_STRING);
			cell.setCellValue(cellValue);
			cell.setCellStyle(headstyle);
			columnIndex++;
		}
		// If filling the rows fails, nothing is written to disk and the result is false.
		if(setWbSheetData(workbook,sheet,dataList,row,columnIndex,style)==true){//设置单元格数据 
			// Clears only this local reference; the caller's list is not changed.
			dataList=null;
			
			OutputStream out=null;
			// 将文件存到指定位置
			try {
				// FileOutputStream creates or truncates the target file; if createFile could not
				// build the path, the failure to open it is caught below and makes the result
				// false.
				out = new FileOutputStream(createFile(path,taskPath,behindPath,fileName));
				
				if(out!=null){
					workbook.write(out);
					out.flush();
				}
			} catch (FileNotFoundException e) {
				exportExcelFlag=false;
				e.printStackTrace();
			} catch (IOException e) {
				exportExcelFlag=false;
				e.printStackTrace();
			}catch (Exception e) {
				e.printStackTrace();
				exportExcelFlag=false;
			} finally {
				// Close runs even after a failed write, and a close error also makes the result
				// false.
				try {
					if(out!=null){
						out.close();
					}
				} catch (IOException e) {
					exportExcelFlag=false;
					e.printStackTrace();
				}
			}
			
		}else{
			exportExcelFlag=false;
		}
		return exportExcelFlag;
	} 
	
	/**
	 * Creates each level with mkdir, which makes one directory only, so the parent of path must
	 * already exist. A null taskPath counts as "", which gives an empty segment, e.g. "root/" + "" +
	 * "/behind", which File collapses to "root/behind".
	 */
	private static File createFile(String path,String taskPath,String behindPath,String fileName) {
		File myFile=null;
		taskPath = taskPath == null ? "" : taskPath;
		try {
			if(path!=null){
				myFile=new File(path);
				if (!myFile.exists()) {
					// The result of mkdir is ignored, so a folder that cannot be made only shows
					// up when the file is opened.
					myFile.mkdir();
				}
			}
			// A blank taskPath makes no folder of its own, but it is still joined into the paths
			// below.
			if(taskPath!=null&&!"".equals(taskPath.trim())){
				myFile=new File(path+File.separator+taskPath);
				if (!myFile.exists()) {
					myFile.mkdir();
				}
			}
			if(behindPath!=null&&!"".equals(behindPath)){
				myFile=new File(path+File.separator+taskPath+File.separator+behindPath);
				if (!myFile.exists()) {
					myFile.mkdir();
				}
				// Only folders are made here; the target file itself is created when the caller
				// opens a stream on it.
				myFile=new File(path+File.separator+taskPath+File.separator+behindPath+File.separator+fileName);
			}else{
				myFile=new File(path+File.separator+taskPath+File.separator+fileName);
			}
		} catch (Exception e) {
			// On failure the File assigned last is returned, which may be null or a folder rather
			// than the target file.
			System.out.println("创建文件:"+path+File.separator+taskPath+File.separator+behindPath+File.separator+fileName+"出错!");
			e.printStackTrace();
		}
		return myFile;
	}

	/**
	 * Writes each inner list as one row of string cells with the shared style, and a row may have
	 * more or fewer cells than there are titles. Up to SHEET_SIZE rows all go to the given sheet,
	 * from row 1 under the header. Beyond that the rows are cut into chunks of SHEET_SIZE: the
	 * first chunk still goes under the header, and each later chunk starts at row 0 of a new sheet
	 * with no header. Returns false on any RuntimeException, leaving the workbook partly filled.
	 */
	private static boolean setWbSheetData(HSSFWorkbook workbook,HSSFSheet sheet, List<List<String>> dataList, HSSFRow row, short columnIndex,
			HSSFCellStyle style) {
		try {

			int excelnum;
			
			// excelnum is the ceiling of size / SHEET_SIZE; e.g. with a sheet size of 100 and 250
			// rows, 250 % 100 = 50, so excelnum = 2 + 1 = 3, and the sheets hold list rows 0-99,
			// 100-199 and 200-249.
			if (dataList.size() > SysClientConstants.SHEET_SIZE) {
				excelnum = dataList.size() % SysClientConstants.SHEET_SIZE == 0 ? dataList.size() / SysClientConstants.SHEET_SIZE
						: dataList.size() / SysClientConstants.SHEET_SIZE + 1;
				for (int j = 1; j <= excelnum; j++) {
					HSSFSheet sheettemp = null;
					// 每个sheet存30000条
					if (j != excelnum) {
						// Every chunk but the last is full, so this loop writes exactly SHEET_SIZE
						// rows; only the first chunk reuses the header sheet and starts at row 1.
						sheettemp = j == 1 ? sheet
								: workbook.createSheet();
						int rowIndextemp = j == 1 ? 1 : 0;
						for (int i = (j - 1) * SysClientConstants.SHEET_SIZE; i <= j * SysClientConstants.SHEET_SIZE - 1; i++) {
							List<String> currdata = dataList.get(i);
							HSSFRow rowtemp = sheettemp.createRow(rowIndextemp);
							Iterator<String> columnIterator = currdata.iterator();
							columnIndex = 0;
							while (columnIterator.hasNext()) {
								String cellValue = columnIterator.next();
								HSSFCell cell = rowtemp.createCell(columnIndex);
								cell.setEncoding(HSSFCell.ENCODING_UTF_16);
								cell.setCellType(HSSFCell.CELL_TYPE_STRING);
								cell.setCellStyle(style);
								cell.setCellValue(cellValue);
								columnIndex++;
							}
							rowIndextemp++;
						}
					} else {
						// In this branch excelnum is at least 2, so the last chunk always gets a
						// new sheet and takes whatever rows remain.
						sheettemp = workbook.createSheet();
						int rowIndextemp = 0;
						for (int i = (j - 1) * SysClientConstants.SHEET_SIZE; i < dataList.size(); i++) {
							List<String> currdata = dataList.get(i);
							HSSFRow rowtemp = sheettemp.createRow(rowIndextemp);
							Iterator<String> columnIterator = currdata.iterator();
							columnIndex = 0;
							while (columnIterator.hasNext()) {
								String cellValue = columnIterator.next();
								HSSFCell cell = rowtemp.createCell(columnIndex);
								cell.setEncoding(HSSFCell.ENCODING_UTF_16);
								cell.setCellType(HSSFCell.CELL_TYPE_STRING);
								cell.setCellValue(cellValue);
								cell.setCellStyle(style);
								columnIndex++;
							}
							rowIndextemp++;
						}
					}

				}
			} else {
				// With at most SHEET_SIZE rows, all of them go under the header; an empty list
				// writes nothing and still returns true.
				Iterator<List<String>> rowIterator = dataList.iterator();
				int rowIndex = 1;

				while (rowIterator.hasNext()) {
					List<String> columnList = rowIterator.next();// 获得行数据
					row = sheet.createRow(rowIndex);// 得到Excel工作表的行
					Iterator<String> columnIterator = columnList.iterator();
					columnIndex = 0;
					while (columnIterator.hasNext()) {
						String cellValue = columnIterator.next();
						HSSFCell cell = row.createCell(columnIndex);
						cell.setEncoding(HSSFCell.ENCODING_UTF_16);
						cell.setCellType(HSSFCell.CELL_TYPE_STRING);
						cell.setCellValue(cellValue);
						cell.setCellStyle(style);
						columnIndex++;
					}
					rowIndex++;
				}
			}
			return true;
		} catch (RuntimeException e) {
			e.printStackTrace();
			return false;
		}

	}

	/**
	 * Demo run that exports 400 rows of 25 columns to FILE_ROOT_PATH/behind/110_L.xls; the empty
	 * taskPath makes no task folder.
	 */
	public static void main(String[] args) {
		List<String> titleList = new ArrayList<String>();
		titleList.add("产品id");
		titleList.add("产品编码");
		titleList.add("value");
		titleList.add("province_code");
		titleList.add("create_staff_id");
		titleList.add("产品id");
		titleList.add("产品编码");
		titleList.add("value");
		titleList.add("province_code");
		titleList.add("create_staff_id");
		titleList.add("产品id");
		titleList.add("产品编码");
		titleList.add("value");
		titleList.add("province_code");
		titleList.add("create_staff_id");
		titleList.add("产品id");
		titleList.add("产品编码");
		titleList.add("value");
		titleList.add("province_code");
		titleList.add("create_staff_id");
		titleList.add("产品id");
		titleList.add("产品编码");
		titleList.add("value");
		titleList.add("province_code");
		titleList.add("create_staff_id");
		List<List<String>> dataList = new ArrayList<List<String>>();
		for (int i = 0; i < 400; i++) {
			List<String> rowList = new ArrayList<String>();
			rowList.add("id" + i);
			rowList.add("aaa");
			rowList.add("aaa");
			rowList.add("aaa");
			rowList.add("aaa");
			rowList.add("123");
			rowList.add("aaa");
			rowList.add("aaa");
			rowList.add("aaa");
			rowList.add("aaa");
			rowList.add("123");
			rowList.add("aaa");
			rowList.add("aaa");
			rowList.add("aaa");
			rowList.add("aaa");
			rowList.add("123");
			rowList.add("aaa");
			rowList.add("aaa");
			rowList.add("aaa");
			rowList.add("aaa");
			rowList.add("123");
			rowList.add("aaa");
			rowList.add("aaa");
			rowList.add("aaa");
			rowList.add("aaa");
			dataList.add(rowList);
		}
		FileUtil.exportDataToExcel(SysClientConstants.FILE_ROOT_PATH,"","behind", titleList, dataList, "110_L.xls");
	}

	/**
	 * 将指定的文件夹下的文件压成zip文件
	 * 
	 * @param String
	 *            sourceDirectory 压缩文件目录
	 * @param String
	 *            destZipPath 压缩文件路径
	 * @param String
	 *            destZipName 压缩文件名
	 * @return 压缩结果状态码
	 */
	public static String fileToZip(String sourceDirectory, String destZipPath,
			String destZipName) {
		File directory = new File(sourceDirectory);
		File zipFile = new File(destZipPath+File.separator+destZipName+".zip");
		
		FileOutputStream fos = null;
		ZipOutputStream zos = null;
		FileInputStream fis = null;
		BufferedInputStream bis = null;
		
		// The missing source is checked before the existing target, and an existing zip is never
		// overwritten.
		if (!directory.exists()) {
			return FileUtil.ZIP_SRC_DIR_NOT_EXISTS;
		}else if(zipFile.exists()){
			return FileUtil.ZIP_DEST_EXISTS;
		}
		// listFiles returns null when the path is not a directory, and that case is reported as
		// EMPTY, the same as a directory with no entries.
		File[] files = directory.listFiles();

		if (files != null && files.length >= 1) {
			try {
				fos = new FileOutputStream(zipFile);
				zos = new ZipOutputStream(new BufferedOutputStream(fos));
				int i;
				byte[] bufs = new byte[10 * 1024];

				for (File file : files) {
					// Entries use bare file names, so the zip is flat; a subdirectory in the
					// source cannot be opened by FileInputStream, which throws and makes the
					// result ERROR.
					ZipEntry entry = new ZipEntry(file.getName());

					zos.putNextEntry(entry);
					fis = new FileInputStream(file);
					bis = new BufferedInputStream(fis, 10 * 1024);
					// Copies in 10 KB blocks; i is the byte count of each read, so the last,
					// shorter block is written exactly.
					while ((i = bis.read(bufs, 0, 10 * 1024)) != -1) {
						zos.write(bufs, 0, i);
					}
					bis.close();
					zos.flush();
				}
				
				// The finally block still runs before this status reaches the caller, and a close
				// failure there turns into a RuntimeException instead.
				return FileUtil.ZIP_OK;
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					// Closing zos finishes the archive and closes fos beneath it; closing an
					// already closed stream again has no effect.
					if (zos != null) {
						zos.close();
					}

					if (fos != null) {
						fos.close();
					}

					if (bis != null) {
						bis.close();
					}

					if (fis != null) {
						fis.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
					throw new RuntimeException(e);
				}
			}
		}else{
			return FileUtil.ZIP_SRC_DIR_EMPTY;
		}
		// Only an I/O error while zipping ends here, after the streams are closed: the partial zip
		// is removed.
		zipFile.delete();
		return FileUtil.ZIP_ERROR;
	}

	/**
	 * 删除文件或目录
	 * 
	 * @param file
	 * @throws Exception
	 */
	public static void deleteFile(File file) throws Exception {
		if (file.exists()) {
			if (file.isFile()) {
				int tryCount = 0;
				boolean result = false;
				// 失败尝试删除六次
				while ((!result) && (tryCount++ < 6)) {
					System.gc(); // 回收垃圾
					result = file.delete();
				}
			} else if (file.isDirectory()) {
				File[] files = file.listFiles();
				// Children are removed first because File.delete fails on a non-empty directory.
				for (int i = 0; i < files.length; i++) {
					deleteFile(files[i]);
				}
			}
			// For a directory this removes it once its children are gone; for a file it is one
			// more attempt after the loop.
			file.delete();
		} else {
			// A missing file is only reported on the console; no exception is thrown.
			System.out.println("所删除的文件不存在！\n");
		}
	}

	/**
	 * 取得文件大小
	 * 
	 * @param fileName
	 * @return 文件大小，文件不存在时为0
	 */
	public static long getFileSize(String fileName) {
		long size = 0L;
		File file = new File(fileName);
		// For a directory, File.length returns an unspecified value rather than 0.
		if (file.exists()) {
			size = file.length();
		}
		return size;
	}

	/**
	 * @param srcFile
	 * @param destDir
	 * @param newFileName
	 * @throws Exception
	 * @return copySizes , -1 failed,other ok
	 */
	public static long copyFile(File srcFile, File destDir, String newFileName)
			throws Exception {
		long copySizes = 0;
		FileChannel fcin = null;
		FileChannel fcout = null;
		// The destination folder is created before the checks, so a folder that cannot be made
		// throws IOException instead of returning -1.
		forceMkdir(destDir);
		if (!srcFile.exists()) {
			System.out.println("源文件不存在");
			copySizes = -1;
		} else if (!destDir.exists()) {
			System.out.println("目标目录不存在");
			copySizes = -1;
		} else if (newFileName == null) {
			System.out.println("文件名为null");
			copySizes = -1;
		} else {
			try {
				fcin = new FileInputStream(srcFile).getChannel();
				// An existing file with that name is truncated and overwritten.
				fcout = new FileOutputStream(new File(destDir, newFileName))
						.getChannel();
				long size = fcin.size();
				fcin.transferTo(0, size, fcout);
				copySizes = size;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				throw e;
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			} finally {
				try {
					// Closing a channel obtained from a stream also closes that stream.
					if (fcin != null) {
						fcin.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
					copySizes = -1;
					throw e;
				}
				try {
					if (fcout != null) {
						fcout.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
					copySizes = -1;
					throw e;
				}
			}

		}
		return copySizes;
	}

	/**
	 * Succeeds when the path already is a directory or when mkdirs creates it along with any
	 * missing parents. Throws IOException when a non-directory file has the path, or when creation
	 * fails and no directory is there afterwards.
	 */
	public static void forceMkdir(File directory) throws IOException {
		if (directory.exists()) {
			if (!directory.isDirectory()) {
				String message = "文件 " + directory
						+ " 存在，不是目录。不能创建该目录。 ";
				throw new IOException(message);
			}
		} else {
			if (!directory.mkdirs()) {
				// Double-check that some other thread or process hasn't made

				// the directory in the background

				if (!directory.isDirectory()) {
					String message = "不能创建该目录 " + directory;
					throw new IOException(message);

				}
			}
		}
	}

}
