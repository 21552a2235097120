/*
 * Holds shared constants: parameter keys for the province, area and county ids, area type codes,
 * file type and file path type codes, a file name separator, two row counts of 30000, a relative
 * root folder for generated files, and push type codes. Nothing here is computed except the root
 * path.
 */
package com.valvalio.client.util;

import java.io.File;

public class SysClientConstants {
    
    public static final String SYS_PROVINCE_ID = "SYS_PROVINCE_ID";

    public static final String SYS_AREA_ID = "SYS_AREA_ID";

    public static final String SYS_COUNTY_ID = "SYS_COUNTY_ID";
    
    public static final String AREA_TYPE_ALL = "ALL";

    public static final String AREA_TYPE_PROVINCE = "P";

    public static final String AREA_TYPE_AREA = "A";

    public static final String AREA_TYPE_COUNTY = "C";
    
    /**
     * 文件类型-E
     */
    public static final String FILE_TYPE_E = "E";

    public static final String DEFAULT_ERROR_TIME = "2042";
    /**
     * 结束时间
     */
    public static final long DEFAULT_END_TIME = 2240625600269l;
    /**
     * 文件名称分隔符
     */
    public static final String FILE_NAME_SPLITE = "-";
    /**
     * 文件路径类型-F
     */
    public static final String FILE_PATH_TYPE_F = "F";
    
    public static final String FILE_PATH_TYPE_L = "L";
    
    /**
     * 每次处理数据量
     */
    public static final int HANLD_DATA_NUM = 30000;
    
    public static final int SHEET_SIZE = 30000 ;
    
    /**
     * Resolves against the process working directory, for example "./autogenfile" where the
     * separator is "/".
     */
    public static final String FILE_ROOT_PATH = ("." + File.separator + "autogenfile");
    
    /**
     * 推送类型
     */
   
    public static final Integer PUSH_MSG_PUSH_TYPE_0 = 0;
	public static final Integer PUSH_MSG_PUSH_TYPE_1 = 1;
	public static final Integer PUSH_MSG_PUSH_TYPE_2 = 2;
	public static final Integer PUSH_MSG_PUSH_TYPE_3 = 3;
	public static final String PUSH_MSG_COMMON = "00";
	
	
}
