<%-- Stand-in of the CAS sign-in server: the page the client sends a user whose session ended. --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>会话已失效</title></head>
<body><p>会话已失效，请重新登录。</p></body>
</html>
