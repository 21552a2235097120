<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="/WEB-INF/crm.tld" prefix="crm" %>
<%@ page import="java.util.*,net.sf.json.JSONObject,org.apache.commons.lang.StringEscapeUtils" %>
<%@ page import="org.apache.struts2.views.jsp.TagUtils,com.opensymphony.xwork2.util.ValueStack" %>
<%@ page import="com.valvalio.crm.core.base.SqlmapBaseDao,com.valvalio.crm.core.common.BeanFactory" %>
<%@ page import="com.valvalio.crm.core.web.SessionInfo,com.valvalio.crm.system.model.User" %>
<%
    // The example list: the users (sqlmap/example.xml), two a page, of the chosen province
    String ctx = request.getContextPath();
    User user = SessionInfo.getUserInfo(request).getUser();
    int offset = request.getParameter("offset") == null ? 0 : Integer.parseInt(request.getParameter("offset"));
    String province = request.getParameter("PROVINCEID") == null ? "" : request.getParameter("PROVINCEID");
    Map cond = new HashMap();
    cond.put("PROVINCEID", province);
    cond.put("beginoffset", offset);
    cond.put("endoffset", offset + 2);
    JSONObject condition = new JSONObject();
    condition.put("countStatement", "exampleUserCount");
    condition.put("selectStatement", "exampleUserList");
    condition.put("condition", cond);
    condition.put("offset", offset);
    condition.put("pageSize", 2);
    SqlmapBaseDao dao = (SqlmapBaseDao) BeanFactory.getBean("sqlmapBasedao");
    ValueStack stack = TagUtils.getStack(pageContext);
    stack.set("userList", dao.getSqlMapAsiainfoTemplate().queryForList("exampleUserList", cond));
    stack.set("CURR_CONDITION", condition.toString());
%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8"><title>示例列表</title>
<script src="<%= ctx %>/webjars/jquery/3.7.1/jquery.min.js"></script>
<script src="<%= ctx %>/dwr/engine.js"></script>
<script src="<%= ctx %>/dwr/interface/GenPageHeader.js"></script>
<script src="<%= ctx %>/dwr/interface/MutiParamSelect.js"></script>
<script>
function turnPage(offset) { var f = document.forms['list']; f.action = '<%= ctx %>/jsp/example/table.jsp'; f.offset.value = offset; f.submit(); }
function showUser(code) { $('#chosen').text(code); }
function fill(id, items) {
    var sel = $('#' + id).empty().append('<option value="">--</option>');
    $.each(items.slice(0, items.length - 1), function(i, d) { sel.append($('<option/>').val(d.code).text(d.name)); });
}
function provinceChanged(code) {
    MutiParamSelect.getParams('TAB_AREA', 'areaSel', '', '1', 'PROVINCE_ID=' + code, {callback: function(d) { fill('areaSel', d); }});
}
function areaChanged(code) {
    MutiParamSelect.getParams('DEPT_OF_AREA', 'deptSel', '', '1', 'AREAID=' + code, {callback: function(d) { fill('deptSel', d); }});
    MutiParamSelect.getParamsForCommQuery('countySel', 'select COUNTYID as code, COUNTYNAME as name from TAB_COUNTY where AREAID =',
        code, 'sysCountyId', {callback: function(d) { fill('countySel', d); }});
}
</script>
</head>
<body>
<p id="user">当前用户：<%= StringEscapeUtils.escapeHtml(user.getUser_code()) %>
  <%= StringEscapeUtils.escapeHtml(user.getUser_name()) %>
  （<%= StringEscapeUtils.escapeHtml(user.getProvinceName()) %> <%= StringEscapeUtils.escapeHtml(user.getAreaName()) %>
  <%= StringEscapeUtils.escapeHtml(user.getCountyName()) %>，<%= StringEscapeUtils.escapeHtml(user.getUser_level_name()) %>）</p>
<form name="list" method="post" action="">
  <input type="hidden" name="offset" value="<%= offset %>"/>
  <crm:table name="userList" id="users" onlyId="user_code" ondblclick="showUser" linenum="100">
    <crm:column inputType="CHECKBOX" property="user_id" name="userIds" compareProperty="user_status" compareValue="0"/>
    <crm:column inputType="RADIO" property="user_id" name="chosenUser"/>
    <crm:column title="工号" property="user_code" exportable="true" exportIndex="1"/>
    <crm:column title="姓名" property="user_name" exportable="true" exportIndex="2"/>
    <crm:column title="省份" property="provinceid" dictId="TAB_PROVINCE" exportable="true" exportIndex="3"/>
    <crm:column title="地市" property="areaid" dictId="TAB_AREA" parentValue="provinceid"/>
    <crm:column title="级别" property="user_level" dictId="USER_LEVEL"/>
    <crm:column title="角色" property="role_ids" dictId="TAB_ROLE" separator=","/>
    <crm:column title="生效日期" property="valid_time" dateFormat="yyyy-MM-dd"/>
    <crm:column title="同省用户" inputType="URL" property="provinceid" href="jsp/example/table.jsp?PROVINCEID=%{provinceid}" text="查看"/>
    <crm:column inputType="HIDDEN" property="user_id" name="userId_%{user_id}"/>
  </crm:table>
</form>
<p>双击的工号：<span id="chosen"></span></p>
<p>
  <select id="provinceSel" onchange="provinceChanged(this.value)"><option value="">--</option><option value="34">安徽</option><option value="11">北京</option></select>
  <select id="areaSel" onchange="areaChanged(this.value)"></select>
  <select id="deptSel"></select>
  <select id="countySel"></select>
</p>
<p>
  <crm:right url="/jsp/example/table.jsp"><span id="rightHeld">示例列表（已授权）</span></crm:right>
  <crm:right url="/jsp/example/dataRight.jsp"><span id="rightLacked">数据权限（未授权时不显示）</span></crm:right>
  <crm:right url="/jsp/example/help.jsp"><span id="rightFree">帮助（不受控）</span></crm:right>
</p>
</body>
</html>
