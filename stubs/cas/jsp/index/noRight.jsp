<%-- Stand-in of the CAS sign-in server: the page the client sends a user without the right to a URL. --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>没有权限</title></head>
<body><p>您没有访问该功能的权限。</p></body>
</html>
