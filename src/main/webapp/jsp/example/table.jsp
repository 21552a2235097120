<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ page import="com.valvalio.crm.core.web.SessionInfo,com.valvalio.crm.system.model.User" %>
<%@ page import="org.apache.commons.lang.StringEscapeUtils" %>
<% User user = SessionInfo.getUserInfo(request).getUser(); %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>示例列表</title></head>
<body>
<p id="user">当前用户：<%= StringEscapeUtils.escapeHtml(user.getUser_code()) %>
  <%= StringEscapeUtils.escapeHtml(user.getUser_name()) %>
  （<%= StringEscapeUtils.escapeHtml(user.getProvinceName()) %> <%= StringEscapeUtils.escapeHtml(user.getAreaName()) %>
  <%= StringEscapeUtils.escapeHtml(user.getCountyName()) %>，<%= StringEscapeUtils.escapeHtml(user.getUser_level_name()) %>）</p>
</body>
</html>
