/*
 * Renders a list held on the Struts value stack as an HTML table from a JSP custom tag, with an
 * optional paging header, client script and export form fields. doStartTag looks up the list
 * through the name expression and creates empty view, export and hidden column lists. The tag body
 * runs next, and doEndTag reads those lists, builds all the markup in the shared buffer sb and
 * prints it in one piece. Each cell goes to a gen* method chosen by the column's input type, and
 * these fill %{property} placeholders through dealProperty or dealAttribute, which read bean
 * properties with BeanUtils and apply date reformatting, CRMDict dictionary names and escaping.
 * Everything that touches sb works only between doStartTag and the end of doEndTag, whose finally
 * block nulls the per-use state.
 */
package com.valvalio.crm.core.web;

import com.valvalio.crm.core.common.CRMDict;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.struts2.views.jsp.TagUtils;

/**
 * Attribute fields keep their constructor defaults until a setter replaces them; release only
 * calls super, so values set for one use stay on a reused instance.
 */
public class TableTag extends BodyTagSupport {
	protected static Logger log = Logger.getLogger(TableTag.class);

	private static final long serialVersionUID = 20691731617894558L;
	
	/**
	 * Export descriptor markers: drawExport wraps each export column in BIG_KIND_BEGIN/END and
	 * each key=value pair inside it in SMALL_KIND_BEGIN/END.
	 */
	private static final String BIG_KIND_BEGIN = "^{^";
	
	private static final String BIG_KIND_END = "^}^";
	
	private static final String SMALL_KIND_BEGIN = "^(^";
	
	private static final String SMALL_KIND_END = "^)^";
	
	/**
	 * Written for an empty cell. getValue also returns it for a null property, and dealProperty
	 * and genURL compare against it to tell that nothing was bound.
	 */
	private static final String SPACE = "&nbsp;";
	
	//是否可排序
	private boolean sortable;
	
	//风格样式
	private String styleClass = "list";
	//风格样式
	private String style;
	//页面表格唯一性标识
	private String id;
	//绑定的数据对象
	private String name;
	/**
	 * Name of a page script function. When both this and onlyId are non-empty, each row gets a
	 * double-click handler that calls it with the row key built from onlyId.
	 */
	private String ondblclick;
	/**
	 * Property name or %{...} template, read from each row bean to build the double-click
	 * argument.
	 */
	private String onlyId;
	
	//分隔符如果不设定，默认使用tab
	private String division;
	
	//是否导出表头
	private boolean exportHead;
	
	/**
	 * When true, doEndTag adds the paging header, the init script and the export fields; when
	 * false it only adds the script that calls parentHideWaiting.
	 */
	private boolean pageable;
	
	/**
	 * Decides whether a checkbox column's header holds a select-all box; otherwise that header is
	 * blank.
	 */
	private boolean checkedAll;
	
	/**
	 * Passed to the page script in drawScript; 20000 unless set.
	 */
	private int linenum;
	
	//整体对齐方式
	private String align;
	
	//单元格之间的间距
	private String cellspacing;
	
	//单元格内数据和边框的间距
	private String cellpadding;
	
	/**
	 * Row beans from the value stack; doStartTag sets this and never leaves it null while
	 * rendering.
	 */
	private List values;
	
	/**
	 * Nothing in this class adds columns. They must be added through the getters while the body
	 * runs, after doStartTag has created the lists. drawTitle and drawList read viewColumns,
	 * drawExport reads exportColumns and genHidden reads hiddenColumns.
	 */
	private List viewColumns;
	private List exportColumns;
	private List hiddenColumns;

	/**
	 * Output buffer for one rendering: created in doStartTag and printed once in doEndTag. Every
	 * draw and gen method appends to it, so none may run outside that window.
	 */
	private StringBuffer sb;

	public String getStyleClass() {
		return styleClass;
	}

	public void setStyleClass(String styleClass) {
		this.styleClass = styleClass;
	}

	public String getAlign() {
		return align;
	}

	public boolean isPageable() {
		return pageable;
	}

	public void setPageable(boolean pageable) {
		this.pageable = pageable;
	}

	public void setAlign(String align) {
		this.align = align;
	}

	/**
	 * Defaults: sortable, paged, select-all header on, table id sortTable, zero cell spacing and
	 * padding, tab as export division, export header on.
	 */
	public TableTag() {
		sortable = true;
		style = "width:100%";
		id = "sortTable";
		this.cellspacing = "0";
		this.cellpadding = "0";
		division = "\t";
		exportHead = true;
		pageable = true;
		checkedAll = true;
		linenum = 20000;
	}

	/**
	 * Creates fresh per-use state, then resolves name as a value-stack expression; the result must
	 * be a List or the cast fails. A missing value becomes an empty list, so drawList writes no
	 * rows. EVAL_BODY_INCLUDE lets the body run before doEndTag, and that is when columns can be
	 * registered.
	 */
	public int doStartTag() throws JspException {
		viewColumns = new ArrayList();
		exportColumns = new ArrayList();
		hiddenColumns = new ArrayList();
		
		values = new ArrayList();

		sb = new StringBuffer(2048);

		values = (List) TagUtils.getStack(pageContext).findValue(name);

		if (values == null) {
			values = new ArrayList();
		}
		return EVAL_BODY_INCLUDE;
	}

	/**
	 * Builds the page in a fixed order: the hidden currCondition field, header, table, then the
	 * script or the waiting-hide call. The buffer is printed only after all of it succeeds, so any
	 * exception leaves nothing of the table on the page. The error is logged and the page still
	 * continues with EVAL_PAGE.
	 */
	public int doEndTag() throws JspException {
		if (log.isDebugEnabled()) {
			log.debug("调用doEndTag方法!");
		}
		
		JspWriter out = null;
		
		try {
			out = this.pageContext.getOut();
			
			//请求该页面的查询条件对象
			String currCondition = (String)TagUtils.getStack(pageContext).findValue("CURR_CONDITION");
			// The condition is HTML-escaped for this attribute and passed JavaScript-escaped into
			// drawScript, so the same value works in both contexts.
			sb.append("<input type=\"hidden\" name=\"currCondition\" value=\"").append(escapeHtml(currCondition)).append("\"/>");
			
			if(pageable){
				drawPageHeader();
			}
			
			// The div's style defaults to width:100%; an empty style drops the attribute through
			// appendAttribute.
			sb.append("<div class=\"list\" ");
			appendAttribute("style", style);
			sb.append(">\n");
			sb.append("<table ");
			appendAttribute("id", id);
			appendAttribute("width", "100%");
			appendAttribute("cellpadding", this.cellpadding);
			appendAttribute("cellspacing", this.cellspacing);
			sb.append(">");
			sb.append("\n");

			sb.append("<THEAD>");
			// 画表头
			drawTitle();
			sb.append("</THEAD>");

			// 画表格个体
			sb.append("<TBODY>");
			drawList();
			sb.append("</TBODY>");
			sb.append("</table>");
			sb.append("\n");
			
			// 执行初始化JS
			if(pageable){
				// Must follow drawPageHeader: the script's callback fills the element with id
				// pageheader that the header wrote.
				drawScript(currCondition);
				// 画导出按钮的表单
			    drawExport();
			}else{
		        hideWaiting();
			}
			
			sb.append("</div>");
		
			out.print(sb);
		} catch (Exception e) {
			if(log.isInfoEnabled()) {
				log.info("TableTag输出异常!");
			}
			e.printStackTrace();
		}finally{
			//回收内存
			this.values = null;
			this.viewColumns = null;
			this.exportColumns = null;
			this.hiddenColumns = null;
			sb = null;
		}

		if (log.isDebugEnabled()) {
			log.debug("调用doEndTag方法完成!");
		}
		return EVAL_PAGE;
	}

	public void release() {
		if (log.isDebugEnabled()) {
			log.debug("调用release方法!");
		}
		
		super.release();
		
		if (log.isDebugEnabled()) {
			log.debug("调用release方法完成!");
		}
	}

	/**
	 * Writes name="value" plus a trailing space, and skips null or empty values entirely. The
	 * value goes in verbatim, so callers pass text that is already escaped.
	 */
	private void appendAttribute(String attrName, String attrValue) {
		if (attrValue == null || "".equals(attrValue)) {
			return;
		}
		sb.append(attrName + "=\"");
		sb.append(attrValue);
		sb.append("\" ");
	}

	public boolean isSortable() {
		return sortable;
	}

	public void setSortable(boolean sortable) {
		this.sortable = sortable;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 画表头的方法
	 */
	private void drawTitle() {
		// 画表头
		sb.append("\t\t");
		sb.append("<tr>");

		// Emits one th per viewable column, in list order.
		for (int i = 0; i < viewColumns.size(); i++) {
			Column col = (Column) viewColumns.get(i);
			
			if (col.isViewable()) {
				sb.append("\t\t\t");
				sb.append("<th nowrap");
				if(StringUtils.isNotEmpty(col.getWidth())) {
					sb.append(" width=\"" + col.getWidth() + "\"");
				}
				
				// Only TEXT columns get the sort() click when sortable; checkbox, radio and URL
				// headers never sort.
				if (sortable) {
					if("TEXT".equals(col.getInputType().toUpperCase()))
					{
						sb.append(" onclick=\"sort()\"");
					}
				}
				sb.append(">");
				// Example: a CHECKBOX column named ids with checkedAll true gives a box whose
				// click calls switchKeyBoxes('ids', this.checked).
				if("CHECKBOX".equals(col.getInputType().toUpperCase())){
					if(this.checkedAll){
						sb.append("<input type=\"checkbox\" name=\"all\" id=\"all\" onclick=\"switchKeyBoxes('"+col.getName()+"',this.checked)\" />");
					}else{
						sb.append(SPACE);
					}
				}else if("RADIO".equals(col.getInputType().toUpperCase())){
					sb.append(SPACE);
				}else{
					sb.append(col.getTitle());
				}
				sb.append("</th>");
			}

			sb.append("\n");
		}

		sb.append("</tr>");
		sb.append("\n");
	}

	/**
	 * 画表格内容
	 */
	private void drawList() {
		try {
			// Rows are capped at 500: the loop stops at the list's end or at index 500, whichever
			// comes first. A list of 800 beans renders rows 0 to 499.
			for (int j = 0; j < values.size() && j != 500; j++) {
				Object obj = values.get(j);
				sb.append("\t\t\t");
				// The key uses the same template rules as dealProperty but takes raw BeanUtils
				// values, with no date or dictionary conversion. Each value is JavaScript-escaped,
				// then HTML-escaped, because the browser decodes the attribute before running the
				// script. Backslashes are doubled so that replaceAll keeps them. Example: onlyId
				// id with id 7 and ondblclick edit gives ondblclick="edit('7')".
				if(this.ondblclick != null && !"".equals(this.ondblclick) && this.onlyId != null && !"".equals(this.onlyId)){
					String data = onlyId;
					String element = null;
					if(data.indexOf("%{")<0){
						data = "%{"+data+"}";
					}
					// Each pass takes the text between the first %{ and the first }, so
					// placeholders are resolved left to right; a%{x}b%{y} needs two passes.
					while(data.indexOf("%{")>=0){
						element = data.substring(data.indexOf("%{")+2,data.indexOf("}"));
						String value = StringUtils.defaultString(BeanUtils.getProperty(obj,element));
						value = escapeHtml(StringEscapeUtils.escapeJavaScript(value));
						if(value.indexOf("\\")>=0){
							value = value.replace("\\", "\\\\");
						}
						data = replaceAll(data,"%\\{"+element+"\\}", value);
					}
					if(StringUtils.isEmpty(data)){
						data = SPACE;
					}
					sb.append("<tr ondblclick=\""+this.ondblclick+"('"+data+"')\">");
				}else{
					sb.append("<tr >");
				}
				
				sb.append("\n");
				for (int i = 0; i < viewColumns.size(); i++) {
					Column col = (Column) viewColumns.get(i);
					if (col.isViewable()) {
						sb.append("\t\t\t\t");
						sb.append("<td nowrap "); // 如果想要文本换行可以把这个nowrap去掉
						// The title is resolved from the row only when info contains %{. Otherwise
						// info is literal text, unlike dealAttribute, which would read a bare word
						// as a property name.
						appendAttribute("title", (col.getInfo().indexOf("%{") >= 0 ? dealOtherAttribute(col.getInfo(), col, obj)
															: col.getInfo()));
						appendAttribute("align", col.getAlign());
						appendAttribute("width", col.getWidth());
						appendAttribute("height", col.getHeight());
						sb.append(">");
					}
					// The row's hidden inputs are written once, while the first column is handled.
					if(i== 0){
						genHidden(obj);
					}
					//checkbox
					if("CHECKBOX".equals(col.getInputType().toUpperCase())){
						genCheckbox(col,obj);
					}
					
					//radio
					if("RADIO".equals(col.getInputType().toUpperCase())){
						genRadio(col,obj);
					}
	
					// 文本
					if("TEXT".equals(col.getInputType().toUpperCase())){
						genText(col,obj);
					}
					
					// url方式
					if("URL".equals(col.getInputType().toUpperCase())){
						genURL(col,obj);
					}
	
					sb.append("</td>");
				}
				sb.append("\n");
				sb.append("\t\t");
				sb.append("</tr>");
				sb.append("\n");
			}
		} catch(Exception e) {
			// A failed row ends the tag's output (doEndTag), rather than a table cut short.
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * 产生多选框
	 * @param col
	 * @param obj
	 */
	private void genCheckbox(Column col,Object obj){
		try {
			// Without a column name the property serves as name and id, so all rows share one
			// name.
			String name = "";
			if(StringUtils.isEmpty(col.getName())){
				name = col.getProperty();
			}else{
				name = col.getName();
			}
			
			//取得特殊标记属性值
			String comparePropertyValue = "";
			
			// compareProperty is resolved through getValue, so date reformatting and dictionary
			// names apply to it, and a null property becomes SPACE.
			if(StringUtils.isNotEmpty(col.getCompareProperty())){
				comparePropertyValue = col.getCompareProperty();
				
				String element = null;
				if(comparePropertyValue.indexOf("%{")<0){
					comparePropertyValue = "%{"+comparePropertyValue+"}";
				}
				while(comparePropertyValue.indexOf("%{")>=0){
					element = comparePropertyValue.substring(comparePropertyValue.indexOf("%{")+2,comparePropertyValue.indexOf("}"));
					String value = getValue(col,obj,element);
					
					comparePropertyValue = replaceAll(comparePropertyValue,"%\\{"+element+"\\}", value);
				}
			}
			
			// When both the resolved value and compareValue are set, only matching rows get a box
			// and the rest show SPACE; if either is empty, every row gets one. Example:
			// compareProperty status with compareValue 1 gives a box to a row whose status is 1. A
			// row with a null status resolves to &nbsp; and gets none.
			if(StringUtils.isNotEmpty(comparePropertyValue) && StringUtils.isNotEmpty(col.getCompareValue())){
				if(StringUtils.equals(comparePropertyValue, col.getCompareValue())){
					sb.append("<input type=\"checkbox\" name=\"" + name + "\" id=\"" + name + "\"");
					if(!StringUtils.isEmpty(col.getOnclick())) {
						String onclick = dealCheckboxAttribute(col.getOnclick(),col,obj);
						sb.append(" onclick=\"" + onclick + "\"");
					}
					
					// The submitted value is dealProperty's display text, so a dictionary column
					// submits the looked-up name rather than the raw code.
					sb.append(" value=\"" + dealProperty(col,obj)+ "\"/>");
				}else{
					sb.append(SPACE);
				}
			}else{
				sb.append("<input type=\"checkbox\" name=\"" + name + "\" id=\"" + name + "\"");
				if(!StringUtils.isEmpty(col.getOnclick())) {
					String onclick = dealCheckboxAttribute(col.getOnclick(),col,obj);
					sb.append(" onclick=\"" + onclick + "\"");
				}
				
				sb.append(" value=\"" + dealProperty(col,obj)+ "\"/>");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 解决$带来的替换问题
	 * @param str
	 * @param element
	 * @param value
	 * @return
	 */
	private String replaceAll(String str,String element,String value){
		// element is a regex, and value becomes a regex replacement, where $ starts a group
		// reference. Escaping $ makes it literal, and callers double backslashes before calling
		// for the same reason. Example: a$1 is passed as a\$1 and lands as a$1.
		String retValue = "";
		try {
			if(value!=null&&value.contains("$")){
				retValue = value.replace("$", "\\$");
			}else{
				retValue = value;
			}
			// Every occurrence of the placeholder is replaced in one call, so a repeated %{x} is
			// filled at once.
			retValue = str.replaceAll(element, retValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retValue;
	}
	
	/**
	 * 产生单选框
	 * @param col
	 * @param obj
	 */
	private void genRadio(Column col,Object obj){
		try {
			// Follows genCheckbox's name and compare rules.
			String name = "";
			if(StringUtils.isEmpty(col.getName())){
				name = col.getProperty();
			}else{
				name = col.getName();
			}
			
			//取得特殊标记属性值
			String comparePropertyValue = "";
			
			if(StringUtils.isNotEmpty(col.getCompareProperty())){
				comparePropertyValue = col.getCompareProperty();
				
				String element = null;
				if(comparePropertyValue.indexOf("%{")<0){
					comparePropertyValue = "%{"+comparePropertyValue+"}";
				}
				while(comparePropertyValue.indexOf("%{")>=0){
					element = comparePropertyValue.substring(comparePropertyValue.indexOf("%{")+2,comparePropertyValue.indexOf("}"));
					String value = getValue(col,obj,element);
					
					comparePropertyValue = replaceAll(comparePropertyValue,"%\\{"+element+"\\}", value);
				}
			}
			
			if(StringUtils.isNotEmpty(comparePropertyValue) && StringUtils.isNotEmpty(col.getCompareValue())){
				if(StringUtils.equals(comparePropertyValue, col.getCompareValue())){
					sb.append("<input type=\"radio\" name=\"" + name + "\" id=\"" + name + "\"");
					if(!StringUtils.isEmpty(col.getOnclick())) {
						String onclick = dealCheckboxAttribute(col.getOnclick(),col,obj);
						sb.append(" onclick=\"" + onclick + "\"");
					}
					
					// Unlike genCheckbox, the value is the raw property, only HTML-escaped, with
					// no date or dictionary conversion.
					String value = BeanUtils.getProperty(obj,col.getProperty());
					value = (value == null ? "" : escapeHtml(value));
					
					sb.append(" value=\"" + value + "\"/>");
				}else{
					sb.append(SPACE);
				}
			}else{
				sb.append("<input type=\"radio\" name=\"" + name + "\" id=\"" + name + "\"");
				if(!StringUtils.isEmpty(col.getOnclick())) {
					String onclick = dealCheckboxAttribute(col.getOnclick(),col,obj);
					sb.append(" onclick=\"" + onclick + "\"");
				}
				
				String value = BeanUtils.getProperty(obj,col.getProperty());
				value = (value == null ? "" : escapeHtml(value));
				
				sb.append(" value=\"" + value + "\"/>");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	
	/**
	 * 产生文本
	 * @param col
	 * @param obj
	 */
	private void genText(Column col,Object obj){
		// Property values arrive already escaped from dealProperty; literal text around the
		// placeholders in the template goes out unchanged.
		sb.append(dealProperty(col,obj));
	}
	
	/**
	 * 产生链接
	 * @param col
	 * @param obj
	 */
	private void genURL(Column col,Object obj){
		String text = dealProperty(col,obj);
		String href = "";
		// A href without %{ is read by dealAttribute as a row property name, not as literal text.
		// Example: context /crm and href user/view.do?id=%{id} with id 7 give
		// /crm/user/view.do?id=7. Doubled slashes are then collapsed.
		if(!col.getHref().equals("#")){
			String temp = dealOtherAttribute(col.getHref(),col,obj);
			
			href = ((HttpServletRequest)pageContext.getRequest()).getContextPath();
			if(href.endsWith("/")){
				href += temp;
			}else{
				href = href+"/"+temp;
			}
			
			href = href.replaceAll("//", "/");
		}else{
			href = col.getHref();
		}
		
		// The onclick is resolved with script escaping even when no link is drawn; a bare word
		// here is read as a row property.
		String onclick = dealAttribute(col.getOnclick(),col,obj,true);
		//若绑定的属性为空时不显示链接
		if(!StringUtils.equals(text, SPACE)){
			//需要显示链接时，要判断比较值是否相符
			if(StringUtils.isEmpty(col.getCompareValue()) || text.equals(col.getCompareValue())){
				sb.append("<a href=\"").append(href).append("\" onclick=\"").append(onclick);
				sb.append("\" target=\"").append(col.getTarget()).append("\">").append(
				StringUtils.isEmpty(col.getText()) ? text : col.getText()).append("</a>");
			}else{
				sb.append(SPACE);
			}
		}else{
			sb.append(SPACE);
		}
	}
	
	/**
	 * 处理列属性值
	 * @param col
	 * @param obj
	 * @return
	 */
	private String dealProperty(Column col,Object obj){
		// A bare name is wrapped as %{name}, each placeholder is filled from getValue and escaped,
		// and an empty result becomes SPACE. A null or empty property is returned unchanged.
		String data = col.getProperty();
		
		if(StringUtils.isEmpty(data)) return data;
		String element = null;
		if(data.indexOf("%{")<0){
			data = "%{"+data+"}";
		}
		while(data.indexOf("%{")>=0){
			element = data.substring(data.indexOf("%{")+2,data.indexOf("}"));
			String value = getValue(col,obj,element);
			// SPACE is left unescaped so it still renders as a non-breaking space, not as the
			// literal text &nbsp;.
			if(!SPACE.equals(value)){
				value = escapeHtml(value);
			}
			
			if(value.indexOf("\\")>=0){
				value = value.replace("\\", "\\\\");
			}
			data = replaceAll(data,"%\\{"+element+"\\}", value);
		}
		if(StringUtils.isEmpty(data)){
			data = SPACE;
		}
		
		return data;
	}
	
	/**
	 * 处理Checkbox相关属性,若在checkbox的自定义事件中使用关键字this则不能用以下替换方法
	 * @param data
	 * @param col
	 * @param obj
	 * @return
	 */
	private String dealCheckboxAttribute(String data,Column col,Object obj){
		// Any occurrence of this, even inside a longer word, makes the handler go out exactly as
		// written, with no substitution and no escaping.
		if(data.indexOf("this")==-1){
			data = dealAttribute(data,col,obj,true);
		}
		return data;
	}
	
	/**
	 * 处理上述属性以外的的属性
	 * @param
	 * @param obj
	 * @return
	 */
	private String dealOtherAttribute(String data,Column col,Object obj){
		// Same substitution without JavaScript escaping, for values such as title and href.
		return dealAttribute(data,col,obj,false);
	}
	
	/**
	 * 替换属性中的取值，script为true时按脚本字符串转义
	 */
	private String dealAttribute(String data,Column col,Object obj,boolean script){
		// Placeholders are filled from getOtherValue, which formats dates but skips dictionaries
		// and gives empty text for a null property. With script true each value is
		// JavaScript-escaped first and HTML-escaped second, matching the order in which the
		// browser decodes it. Backslashes are then doubled so replaceAll keeps them.
		if(StringUtils.isEmpty(data)) return data;
		String element = null;
		if(data.indexOf("%{")<0){
			data = "%{"+data+"}";
		}
		while(data.indexOf("%{")>=0){
			element = data.substring(data.indexOf("%{")+2,data.indexOf("}"));
			String value = getOtherValue(col,obj,element);
			if(script){
				value = StringEscapeUtils.escapeJavaScript(value);
			}
			value = escapeHtml(value);
			if(value != null){
				value = value.replace("\\", "\\\\");
			}
			data = replaceAll(data,"%\\{"+element+"\\}", value);
		}
		if(StringUtils.isEmpty(data)){
			data = SPACE;
		}
		
		return data;
	}
	
	/**
	 * 获得要显示的值
	 * @param col
	 * @param obj
	 * @param element
	 * @return
	 */
	private String getValue(Column col,Object obj,String element){
		// Any exception prints a trace and returns the value reached so far.
		String value = "";
		try {
			value = BeanUtils.getProperty(obj,element);
			if(StringUtils.isNotEmpty(col.getDateFormat())){
				try{
					// The parse pattern is the layout of Date.toString() in US English, so only
					// text in that layout converts; any other text is replaced by the fixed
					// failure message.
					SimpleDateFormat df = new SimpleDateFormat("E MMM dd HH:mm:ss z yyyy",Locale.US);
					if(StringUtils.isNotEmpty(value)){
						Date temp = df.parse(value);
						df = new SimpleDateFormat(col.getDateFormat(),Locale.US);
						value = df.format(temp);
					}
				}catch(Exception e){
					value = "日期格式不对，转换失败";
				}
			}
			
			// 判断是否做过字典处理
			if(StringUtils.isNotEmpty(col.getDictId())){
				String temp = "";
				String separator = col.getSeparator();
				// Without a separator the whole value is one code. It is looked up under the
				// parentValue property's value when one is named, else under an empty parent, then
				// under parent ---. If every lookup is empty, the raw value stays.
				if(StringUtils.isEmpty(separator)){
					//从字典中得到字典名
					if (StringUtils.isNotEmpty(col.getParentValue())) {
						// 二级联动的字典显示
						String pObject = BeanUtils.getProperty(obj,col.getParentValue());
						
						if (pObject != null) {
							temp = CRMDict.getDictItemName(col.getDictId(), pObject.toString(), value);
						} else {
							temp = CRMDict.getDictItemName(col.getDictId(), "", value);
						}
					} else {
						temp = CRMDict.getDictItemName(col.getDictId(), "", value);
					}

					if (StringUtils.isEmpty(temp)) {
						temp = CRMDict.getDictItemName(col.getDictId(), "---",
								value);
						if (StringUtils.isNotEmpty(temp)) {
							value = temp;
						}
					} else {
						value = temp;
					}
				}else{
					// With a separator each piece is looked up the same way, falls back to itself,
					// and is rejoined with the separator. Example: 1,3 with separator , where only
					// 1 has the name A gives A,3; the lastIndexOf step cuts the trailing
					// separator.
					String[] nameList = StringUtils.split(value,separator);
					String text = "";
					if (nameList != null) {
						for (int i = 0; i < nameList.length; i++) {
							String val = "";
							if (StringUtils.isNotEmpty(col.getParentValue())) {
								// 二级联动的字典显示
								String pObject = BeanUtils.getProperty(obj,col.getParentValue());

								if (pObject != null) {
									val = CRMDict.getDictItemName(col
											.getDictId(), pObject.toString(),
											nameList[i]);
								} else {
									val = CRMDict.getDictItemName(col
											.getDictId(), "", nameList[i]);
								}
							} else {
								val = CRMDict.getDictItemName(col.getDictId(),
										"", nameList[i]);
							}

							if (StringUtils.isEmpty(val)) {
								val = CRMDict.getDictItemName(col.getDictId(),
										"---", nameList[i]);
							}
							if(StringUtils.isEmpty(val)){
								val = nameList[i];
							}
							if(!"".equals(val)){
								text += (val + separator);
							}
						}
					}

					//去掉末尾的"," ";"等的处理
					if(StringUtils.lastIndexOf(text,separator)!= -1){
						text = StringUtils.substring(text,0,StringUtils.lastIndexOf(text,separator));
					}
					value = text;
				}
			}	
			
			// A null property with no dictionary becomes SPACE, the marker that dealProperty and
			// genURL test for.
			if (value == null) {
				value = SPACE;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return value;
	}
	
	/**
	 * 获得要显示的值
	 * @param col
	 * @param obj
	 * @param element
	 * @return 属性值
	 */
	private String getOtherValue(Column col,Object obj,String element){
		// Like getValue but with no dictionary lookup. A null property becomes empty text rather
		// than SPACE, so it can sit inside attribute and script values.
		String value = "";
		try {
			value = BeanUtils.getProperty(obj,element);
			if(StringUtils.isNotEmpty(col.getDateFormat())){
				try{
					SimpleDateFormat df = new SimpleDateFormat("E MMM dd HH:mm:ss z yyyy",Locale.US);
					if(StringUtils.isNotEmpty(value)){
						Date temp = df.parse(value);
						df = new SimpleDateFormat(col.getDateFormat(),Locale.US);
						value = df.format(temp);
					}
				}catch(Exception e){
					value = "日期格式不对，转换失败";
				}
			}
			
			if (value == null) {
				value = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return value;
	}
	
	/**
	 * 画分页头
	 */
	private void drawPageHeader(){
		// The element with id pageheader shows placeholder text until the callback set up in
		// drawScript replaces its contents.
		sb.append("<div style=\" background-image:url(../images/result_title.gif); background-repeat:repeat-x; " +
				  "height:31px;width:100%;border-top:1px solid #ebebeb; border-right:1px solid #ebebeb;" +
				  "border-left:1px solid #ebebeb;margin-top:5px;\">" +
				  "<div style=\"margin:10px 0 0 10px;float:left; color:#A31515;font-weight: bold; font-size: 14px;\">查询结果</div>" +
				  "<div style=\"text-align: right;line-height:32px;\"  id='pageheader'>");
		sb.append("正在生成分页信息...");
		sb.append("</div>");
		sb.append("</div>");
	}
	
	/**
	 * 画导出按钮
	 */
	private void drawExport(){
		// Serializes the export columns in list order. Example: title Name, property name, no date
		// format or dictionary and index 0 give
		// ^{^^(^title=Name^)^^(^property=name^)^^(^dateFormat=^)^^(^dictId=^)^^(^exportIndex=0^)^^}^.
		StringBuffer exportString = new StringBuffer(200);
		
		//拼出参数
		for (int i = 0; i < exportColumns.size(); i++) {
			Column col = (Column) exportColumns.get(i);
			
			exportString.append(BIG_KIND_BEGIN);
			
			exportString.append(SMALL_KIND_BEGIN).append("title=").append(col.getTitle() == null ? "" : col.getTitle()).append(SMALL_KIND_END);
			exportString.append(SMALL_KIND_BEGIN).append("property=").append(col.getProperty() == null ? "" : col.getProperty()).append(SMALL_KIND_END);
			exportString.append(SMALL_KIND_BEGIN).append("dateFormat=").append(col.getDateFormat() == null ? "" : col.getDateFormat()).append(SMALL_KIND_END);
			exportString.append(SMALL_KIND_BEGIN).append("dictId=").append(col.getDictId() == null ? "" : col.getDictId()).append(SMALL_KIND_END);
			exportString.append(SMALL_KIND_BEGIN).append("exportIndex=").append(col.getExportIndex()).append(SMALL_KIND_END);
			
			exportString.append(BIG_KIND_END);
		}
		
		sb.append("<input type=\"hidden\" name=\"exportColumns\" value=\"").append(exportString.toString()).append("\">");
		sb.append("\n");
		// division and exportHead go out as tab and true unless set.
		sb.append("<input type=\"hidden\" name=\"division\" value=\"").append(division).append("\">");
		sb.append("\n");
		sb.append("<input type=\"hidden\" name=\"exportHead\" value=\"").append(exportHead).append("\">");
	}

	public String getCellspacing() {
		return cellspacing;
	}

	public void setCellspacing(String cellspacing) {
		this.cellspacing = cellspacing;
	}

	public String getCellpadding() {
		return cellpadding;
	}

	public void setCellpadding(String cellpadding) {
		this.cellpadding = cellpadding;
	}

	private void genHidden(Object obj){
		try {
			// Only hiddenColumns entries whose type is HIDDEN produce inputs: one per column per
			// row, in list order.
			String name = null, value = null;
			
			for(int i = 0; i < hiddenColumns.size(); i++){
				Column col = (Column)hiddenColumns.get(i);
				
				if ("HIDDEN".equals(col.getInputType().toUpperCase())) {
					name = "";
					if (StringUtils.isEmpty(col.getName())) {
						name = col.getProperty();
					} else {
						// Keeps the text before the first %, then appends the row's value for the
						// property between %{ and the first }; anything after } is dropped.
						// Example: ids%{id} with id 7 gives ids7.
						if (col.getName().indexOf("%{") >= 0) {
							name = col.getName().substring(0, col.getName()
									.indexOf("%"))
									+ BeanUtils.getProperty(obj, col.getName()
											.substring(
													col.getName().indexOf("%{") + 2,
													col.getName().indexOf("}")));
						} else {
							name = col.getName();
						}
					}
					
					value = BeanUtils.getProperty(obj,col.getProperty());
					
					// A null property value is written as empty text.
					sb.append("<input type='hidden' name='" + escapeHtml(name) + "' value = '" + escapeHtml(StringUtils.defaultString(value)) + "'/>");
					sb.append("\n");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 画JS语句
	 */
	private void drawScript(String condition){
		// Defines genPageHeader to put the returned markup into #pageheader. On document ready it
		// calls parentHideWaiting inside try, so a missing function is ignored. It then calls
		// GenPageHeader.genPageHeaderAiTable with the escaped condition, a flag true only when
		// export columns exist, linenum, and genPageHeader as callback.
		sb.append("<script>");
		sb.append("function genPageHeader(value){");
		sb.append("\n");
		sb.append("$('#pageheader').html(value);");
		sb.append("\n");
		sb.append("}");
		sb.append("\n");

		sb.append("\n");
		sb.append("$(document).ready(function(){");
		sb.append("\n");
		sb.append("try {parentHideWaiting();}catch(e){}");
		sb.append("\n");
		boolean showDlBtn;
		if(exportColumns.size() > 0) {
			showDlBtn = true;
		} else {
			showDlBtn = false;
		}
		sb.append("GenPageHeader.genPageHeaderAiTable(\"").append(StringEscapeUtils.escapeJavaScript(condition)).append("\",").append(showDlBtn).append(",").append(this.linenum).append(",{callback:genPageHeader});");
		sb.append("})");
		sb.append("</script>");
	}
	
	/**
	 * Adds &#39; for single quotes, which escapeHtml leaves alone, because genHidden writes
	 * attributes in single quotes.
	 */
	private static String escapeHtml(String value) {
		return StringUtils.replace(StringEscapeUtils.escapeHtml(value), "'", "&#39;");
	}
	
	/**
	 * 隐藏等待信息
	 */
	private void hideWaiting(){
		// Unlike drawScript, this call has no try, so the page must define parentHideWaiting.
		sb.append("<script>");
		sb.append("$(document).ready(function(){parentHideWaiting();});");
		sb.append("</script>");
	}

	/**
	 * These return the live lists created in doStartTag, so adding to them registers columns;
	 * after doEndTag they return null.
	 */
	public List getViewColumns() {
		return viewColumns;
	}

	public void setViewColumns(List viewColumns) {
		this.viewColumns = viewColumns;
	}

	public List getExportColumns() {
		return exportColumns;
	}

	public void setExportColumns(List exportColumns) {
		this.exportColumns = exportColumns;
	}

	public List getHiddenColumns() {
		return hiddenColumns;
	}

	public void setHiddenColumns(List hiddenColumns) {
		this.hiddenColumns = hiddenColumns;
	}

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

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public boolean isCheckedAll() {
		return checkedAll;
	}

	public void setCheckedAll(boolean checkedAll) {
		this.checkedAll = checkedAll;
	}

	public int getLinenum() {
		return linenum;
	}

	public void setLinenum(int linenum) {
		this.linenum = linenum;
	}

	public String getOndblclick() {
		return ondblclick;
	}

	public void setOndblclick(String ondblclick) {
		this.ondblclick = ondblclick;
	}

	public String getOnlyId() {
		return onlyId;
	}

	public void setOnlyId(String onlyId) {
		this.onlyId = onlyId;
	}
	

}
