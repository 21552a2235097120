<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ page import="org.apache.commons.lang.StringEscapeUtils" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>操作失败</title></head>
<body>
<h3>操作失败</h3>
<p class="warn"><%= StringEscapeUtils.escapeHtml(String.valueOf(request.getAttribute("warn"))) %></p>
</body>
</html>
