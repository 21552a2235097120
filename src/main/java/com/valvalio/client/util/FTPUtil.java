package com.valvalio.client.util;

import com.valvalio.crm.core.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;
import org.jasig.cas.client.util.CasClientConfig;

/**
 * Helpers of the file-generation task: the task SQL check, file names and periods, and the FTP
 * upload (server from FTP_HOST, FTP_PORT, FTP_USER and FTP_PASSWORD of casclient.properties).
 * Period and effect types: Y year, M month, W week, D day, H hour.
 */
public class FTPUtil {
	/**
	 * Static and shared by all callers, so there is one connection at a time. connetFTP replaces
	 * it, and the other methods need it connected.
	 */
	private static FTPClient ftpClient;
	/**
	 * The login directory, so canCreateDirectory starts from the same place each time.
	 */
	private static String home;

	/**
	 * 只允许非空的查询语句
	 */
	public static boolean validateSql(String sql) {
		if (isBlank(sql)) {
			return false;
		}
		// Only the first word is checked, ignoring case and leading blanks, so "  WITH x as ..."
		// passes.
		String start = sql.trim().toLowerCase();
		return start.startsWith("select") || start.startsWith("with");
	}

	public static boolean isBlank(String str) {
		return StringUtils.isBlank(str);
	}

	/**
	 * 前缀-地区-周期.扩展名, e.g. report-全国-202612.xls; null without a prefix or for an unknown
	 * file type.
	 */
	public static String genFileName(String preFileName, String areaName, long currentMillis, String cycleType,
			String fileType) {
		// FILE_TYPE_E is the only accepted type, and its extension is always .xls.
		if (isBlank(preFileName) || !SysClientConstants.FILE_TYPE_E.equals(fileType)) {
			return null;
		}
		StringBuilder sb = new StringBuilder(preFileName.trim());
		// A blank area is left out together with its separator.
		if (!isBlank(areaName)) {
			sb.append(SysClientConstants.FILE_NAME_SPLITE).append(areaName.trim());
		}
		sb.append(SysClientConstants.FILE_NAME_SPLITE)
				.append(getCurrentCycle(currentMillis, cycleType, SysClientConstants.DEFAULT_ERROR_TIME));
		return sb.append(".xls").toString();
	}

	/**
	 * The period of a moment: yyyy, yyyyMM, yyyy'W'ww, yyyyMMdd or yyyyMMddHH; the default for an
	 * unknown type.
	 */
	public static String getCurrentCycle(long currentMillis, String cycleType, String defaultCycle) {
		String pattern = cyclePattern(cycleType);
		// A new SimpleDateFormat is made per call because the class is not thread-safe. The
		// default time zone and locale apply, e.g. W gives 2026W05.
		return pattern == null ? defaultCycle : new SimpleDateFormat(pattern).format(new Date(currentMillis));
	}

	private static String cyclePattern(String cycleType) {
		if ("Y".equals(cycleType)) {
			return "yyyy";
		} else if ("M".equals(cycleType)) {
			return "yyyyMM";
		} else if ("W".equals(cycleType)) {
			return "yyyy'W'ww";
		} else if ("D".equals(cycleType)) {
			return "yyyyMMdd";
		} else if ("H".equals(cycleType)) {
			return "yyyyMMddHH";
		}
		return null;
	}

	/**
	 * The end of validity: effNum periods of effType after the moment; the default for an unknown
	 * type.
	 */
	public static long getEndTime(long currentMillis, String effType, int effNum, long defaultEndTime) {
		int field;
		if ("Y".equals(effType)) {
			field = Calendar.YEAR;
		} else if ("M".equals(effType)) {
			field = Calendar.MONTH;
		} else if ("W".equals(effType)) {
			field = Calendar.WEEK_OF_YEAR;
		} else if ("D".equals(effType)) {
			field = Calendar.DAY_OF_MONTH;
		} else if ("H".equals(effType)) {
			field = Calendar.HOUR_OF_DAY;
		} else {
			return defaultEndTime;
		}
		// Calendar.add adjusts the smaller fields, e.g. M with effNum 1 from Jan 31 gives the last
		// day of February. A negative effNum goes back.
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(currentMillis);
		cal.add(field, effNum);
		return cal.getTimeInMillis();
	}

	/**
	 * Connects, logs in and goes to the root directory (relative to the login directory).
	 */
	public static void connetFTP(String rootdir) throws IOException {
		ftpClient = new FTPClient();
		// Set before connect so file and directory names on the control channel are sent as UTF-8.
		ftpClient.setControlEncoding("UTF-8");
		// FTP_PORT defaults to 21. A non-numeric value throws NumberFormatException.
		ftpClient.connect(CasClientConfig.getProperty("FTP_HOST"), Integer.parseInt(CasClientConfig.getProperty("FTP_PORT", "21")));
		if (!FTPReply.isPositiveCompletion(ftpClient.getReplyCode())
				|| !ftpClient.login(CasClientConfig.getProperty("FTP_USER"), CasClientConfig.getProperty("FTP_PASSWORD"))) {
			// The reply is read before closeServer, which would replace it.
			String reply = ftpClient.getReplyString();
			closeServer();
			throw new IOException("FTP登录失败：" + reply);
		}
		// Set after login. Binary type keeps the file bytes unchanged.
		ftpClient.enterLocalPassiveMode();
		ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
		home = ftpClient.printWorkingDirectory();
		if (!isBlank(rootdir)) {
			changeDirectory(rootdir);
		}
	}

	/**
	 * Whether the directory dir exists under rootdir or could be made there; ends in rootdir.
	 */
	public static boolean canCreateDirectory(String rootdir, String dir) throws IOException {
		// Starts from home each time, so rootdir is taken relative to the login directory whatever
		// the current directory was.
		ftpClient.changeWorkingDirectory(home);
		if (!isBlank(rootdir)) {
			changeDirectory(rootdir);
		}
		// When dir exists, the method steps back up one level so it ends in rootdir. makeDirectory
		// does not change directory.
		if (ftpClient.changeWorkingDirectory(dir)) {
			return ftpClient.changeToParentDirectory();
		}
		return ftpClient.makeDirectory(dir);
	}

	public static void changeDirectory(String dir) throws IOException {
		if (!ftpClient.changeWorkingDirectory(dir)) {
			throw new IOException("FTP目录" + dir + "不存在：" + ftpClient.getReplyString());
		}
	}

	/**
	 * The stream is closed whether or not the upload succeeds, so the caller must not reuse it.
	 */
	public static void uploadFile(InputStream in, String fileName) throws IOException {
		try {
			if (!ftpClient.storeFile(fileName, in)) {
				throw new IOException("FTP上传" + fileName + "失败：" + ftpClient.getReplyString());
			}
		} finally {
			in.close();
		}
	}

	public static void closeServer() throws IOException {
		// Does nothing before the first connect. disconnect runs even when logout throws.
		if (ftpClient != null && ftpClient.isConnected()) {
			try {
				ftpClient.logout();
			} finally {
				ftpClient.disconnect();
			}
		}
	}
}
