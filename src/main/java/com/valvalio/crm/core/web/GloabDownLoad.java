/*
 * A Struts2 action that exports query results as text. downloadExcel keeps tab separators, and
 * downloadTxt swaps them for the division string; both expose the bytes through excelStream. The
 * currCondition, exportColumns, division and exportHead fields must be set from the request before
 * either method runs. genExportInfo decodes the condition, removes the paging offsets, runs the
 * select, parses and sorts the column spec, and writes an optional header line and then one
 * CRLF-terminated line per row. Each cell comes from genText, which expands %{property}
 * expressions through getValue; getValue reads a bean property and then applies the card number
 * quoting, date reformatting and dictionary lookup.
 */
package com.valvalio.crm.core.web;

import com.valvalio.crm.core.base.SqlmapBaseDao;
import com.valvalio.crm.core.common.BeanFactory;
import com.valvalio.crm.core.common.CRMDict;
import com.valvalio.crm.core.common.ConditionUtil;
import com.valvalio.crm.core.exception.BusinessException;
import com.opensymphony.xwork2.ActionSupport;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;

public class GloabDownLoad extends ActionSupport{

	private static final long serialVersionUID = 2636441226144293463L;

	private String exportColumns;
	
	private InputStream excelStream;
	
	private String division;
	
	private boolean exportHead;

	private String currCondition;
	
	public String getCurrCondition() {
		return currCondition;
	}

	public void setCurrCondition(String currCondition) {
		this.currCondition = currCondition;
	}

	public String downloadExcel() throws Exception {
		StringBuffer excelBuf = genExportInfo();
		String excelString=excelBuf.toString();
		// getBytes uses the platform default charset, and the stream covers the whole encoded
		// array.
		excelStream = new ByteArrayInputStream(excelString.getBytes(), 0, excelString.getBytes().length);
		return SUCCESS; 
	}
	
	public String downloadTxt() throws Exception {
		StringBuffer excelBuf = genExportInfo();
		String excelString=excelBuf.toString();
		// Every tab is replaced, including the one getValue adds inside card number values.
		// division acts as a regex replacement, so a $ or a backslash in it is interpreted, and a
		// null division throws.
		excelString = excelString.replaceAll("\t", division);
		excelStream = new ByteArrayInputStream(excelString.getBytes(), 0, excelString.getBytes().length);
		return SUCCESS; 
	}
	
	private StringBuffer genExportInfo() throws BusinessException{
		List lstInfo=new ArrayList();
		PageObject po=ConditionUtil.getPageObjectByString(currCondition);	
		// Removes the paging offset keys from the condition map so they are not passed to the
		// select statement.
		po.getCondition().remove("beginoffset");
		po.getCondition().remove("endoffset");
		// With no select statement the row list stays empty, and only the header, if requested, is
		// written.
		if(StringUtils.isNotEmpty(po.getSelectStatement())){
			SqlmapBaseDao dao = (SqlmapBaseDao)BeanFactory.getBean("sqlmapBasedao");
			lstInfo=dao.getSqlMapAsiainfoTemplate().queryForList(po.getSelectStatement(),po.getCondition());
		}
		List columns = parseColumn(exportColumns);
		// Orders the columns by exportIndex ascending through ExportColumn.compareTo. The sort is
		// stable, so columns with equal indexes, including those with no exportIndex (which
		// default to 0), keep the order they have in the spec.
		Collections.sort(columns);
		//定义数据通道
		StringBuffer dataBuf = new StringBuffer();
		if(isExportHead()){
    		//逐个获取导出列
    		for(int i=0;i<columns.size();i++){
    			ExportColumn col=(ExportColumn)columns.get(i);
    			dataBuf.append(col.getTitle());
    			// Separators go only between cells, so no line ends with a trailing tab.
    			if(i<(columns.size()-1))
    			dataBuf.append("\t");
    		}
    		dataBuf.append("\r\n");
		}
		
		// With no parsed columns no data lines are written, even when rows were fetched.
		if(columns.size()>0){
			//处理数据
			for(int i=0;i<lstInfo.size();i++){
				Object obj = lstInfo.get(i); 
				//处理一条记录
				for(int j=0;j<columns.size();j++){
	    			ExportColumn col=(ExportColumn)columns.get(j);
	    			//把值放入数据通道
	    			dataBuf=genText(col,obj,dataBuf);
	    			if(j<(columns.size()-1))
	    			dataBuf.append("\t");
	    		}
				dataBuf.append("\r\n");
			}
			return dataBuf;
		}
		else
			return dataBuf;
	}
	private StringBuffer genText(ExportColumn col, Object obj, StringBuffer sb) {
		String property=col.getProperty();
		//如果表达式不带%{}，则变为%{}
		if(col.getProperty().indexOf("%{")<0){
			// A bare property such as "name" becomes "%{name}". Mixed text such as "%{a}-%{b}"
			// keeps its literal parts between the expressions.
			property="%{"+property+"}";
		}
		//处理每个表达式
		while(property.indexOf("%{")>=0){
			// Takes the text between the first "%{" and the first "}". For "%{a}-%{b}" the first
			// pass takes "a" and leaves "x-%{b}", and the next pass handles "b". Every occurrence
			// of the same expression is replaced at once, and the quoting makes regex characters
			// in the name and $ in the value literal.
			String element=property.substring(property.indexOf("%{")+2,property.indexOf("}"));
			//反射调用对象方法
			String value=getValue(col,obj,element);
			property=property.replaceAll("%\\{"+Pattern.quote(element)+"\\}",Matcher.quoteReplacement(value));
		}
		if(StringUtils.isEmpty(property)){
		    property="";
		}
		sb.append(property);
		return sb;
	}

	private String getValue(ExportColumn col, Object obj, String element) {
		String value="";
		try {
			
			value=BeanUtils.getProperty(obj,element);
			// 加EXCEL标志，避免卡号按科学数字格式显示
			if ("card_number".equals(element)||"min_card_id".equals(element)||"max_card_id".equals(element))
			{
				value="\""+value+"\t\"";
			}
			// The value must be in the Date.toString layout (day name, month name, day, time,
			// zone, year). Any other text, such as a java.sql.Timestamp string, fails to parse and
			// is replaced by the error message.
			if(StringUtils.isNotEmpty(value)&&StringUtils.isNotEmpty(col.getDateFormat())){
				try{
					SimpleDateFormat df = new SimpleDateFormat("E MMM dd HH:mm:ss z yyyy", Locale.US);
					Date temp = df.parse(value);
					df = new SimpleDateFormat(col.getDateFormat(), Locale.US);
					value = df.format(temp);
				} catch (Exception e) {
					value="日期格式不对，转换失败";
				}
			}
			// Tries the dictionary with an empty second argument first, and only when that yields
			// an empty name repeats the lookup with "---".
			if(StringUtils.isNotEmpty(col.getDictId())){
				String temp="";
					temp=CRMDict.getDictItemName(col.getDictId(),"",value);
					if(StringUtils.isEmpty(temp)){
						value=CRMDict.getDictItemName(col.getDictId(),"---",value);
					}
					else 
						value=temp;
			}
			// A null property value becomes an empty cell.
			if(value==null)
				value="";
		} catch (Exception e) {
			// On an exception the value keeps whatever was last assigned, starting from the empty
			// string.
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * Each column is wrapped in ^{^ and ^}^, and each attribute inside it in ^(^ and ^)^, as
	 * name=value. For example, "^{^^(^title=Name^)^^(^property=name^)^^}^" gives one column titled
	 * Name. Attributes are matched by name prefix, the value is everything after the first "=",
	 * and unknown names are ignored. An empty spec gives an empty list.
	 */
	private List parseColumn(String str) {
		List result=new ArrayList();
		while(str.length()>0){
			String temp=str.substring(str.indexOf(BIG_KIND_BEGIN)+3,str.indexOf(BIG_KIND_END));
			ExportColumn column=new ExportColumn();
			//处理每个element
			while(temp.length()>0){
				//每个entry
				String element=temp.substring(temp.indexOf(SMALL_KIND_BEGIN)+3,temp.indexOf(SMALL_KIND_END));
				String value=element.substring(element.indexOf("=")+1);
				//把各属性置入column
				if(element.indexOf("title")==0)
					column.setTitle(value);
				if(element.indexOf("property")==0)
					column.setProperty(value);
				if(element.indexOf("dateFormat")==0)
					column.setDateFormat(value);
				if(element.indexOf("dictId")==0)
					column.setDictId(value);
				// A non-numeric exportIndex throws NumberFormatException, which propagates out of
				// the download method.
				if(element.indexOf("exportIndex")==0)
					column.setExportIndex(Integer.parseInt(value));

				temp=temp.substring(temp.indexOf(SMALL_KIND_END)+3);
			}
			result.add(column);
			//处理下一个col
			str=str.substring(str.indexOf(BIG_KIND_END)+3);
		}
		return result;
	}

	public String execute() throws Exception {
		return super.execute();
	}

	public InputStream getExcelStream() {
		return excelStream;
	}

	public void setExcelStream(InputStream excelStream) {
		this.excelStream = excelStream;
	}

	public String getExportColumns() {
		return exportColumns;
	}

	public void setExportColumns(String exportColumns) {
		this.exportColumns = exportColumns;
	}
	
	/**
	 * Holds one parsed export column; its natural order is exportIndex ascending.
	 */
	class ExportColumn implements Comparable{
		private String title;
		
		private String property;
		
		private String dateFormat;
		
		private String dictId;
		
		private int exportIndex;

		public int getExportIndex() {
			return exportIndex;
		}

		public void setExportIndex(int exportIndex) {
			this.exportIndex = exportIndex;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getProperty() {
			return property;
		}
		
		public void dateFormat(String property) {
			this.property = property;
		}

		public String getDateFormat(){
			return dateFormat;
		}
		
		public void dictid( String dateFormat){
			this.dateFormat = dateFormat;
		}
		
		public String getDictId(){
			return dictId;
		}
		
		public void setDictId( String dictId){
			this.dictId = dictId;
		}
		
		public void setProperty(String property) {
			this.property = property;
		}

		public void setDateFormat( String dateFormat){
			this.dateFormat = dateFormat;
		}

		public int compareTo(Object o) {
			ExportColumn ele =(ExportColumn) o;
			// Integer.compare avoids the overflow that subtracting two extreme indexes could
			// cause.
			return Integer.compare(this.getExportIndex(), ele.getExportIndex());
		}
		
		
	}
	/**
	 * Each marker is three characters long, which is what the +3 offsets in parseColumn rely on.
	 */
	private static final String BIG_KIND_BEGIN = "^{^";

	private static final String BIG_KIND_END = "^}^";

	private static final String SMALL_KIND_BEGIN = "^(^";

	private static final String SMALL_KIND_END = "^)^";

	public String getDivision() {
		return division;
	}

	public void setDivision(String division) {
		this.division = division;
	}

	public boolean isExportHead() {
		return exportHead;
	}

	public void setExportHead(boolean exportHead) {
		this.exportHead = exportHead;
	}
}
