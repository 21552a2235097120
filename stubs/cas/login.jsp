<%-- Stand-in of the CAS sign-in server: /login. The form takes a user code (no password, no user
     list); the browser is sent back to the service with a fresh one-time ticket. --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="java.util.*,java.util.concurrent.ConcurrentHashMap" %><%@ include file="/WEB-INF/esc.jspf" %><%
    request.setCharacterEncoding("UTF-8");
    String service = request.getParameter("service");
    String userCode = request.getParameter("userCode");
    if ("POST".equals(request.getMethod()) && userCode != null && userCode.trim().length() > 0) {
        session.setAttribute("userCode", userCode.trim());
    }
    String signedIn = (String) session.getAttribute("userCode");
    if (signedIn != null && service != null && service.length() > 0) {
        Map<String, String[]> tickets;
        synchronized (application) {
            tickets = (Map<String, String[]>) application.getAttribute("tickets");
            if (tickets == null) {
                tickets = new ConcurrentHashMap<String, String[]>();
                application.setAttribute("tickets", tickets);
            }
        }
        String ticket = "ST-" + UUID.randomUUID().toString().replace("-", "");
        tickets.put(ticket, new String[] { service, signedIn });
        List<String[]> issued = (List<String[]>) session.getAttribute("issued");
        if (issued == null) {
            issued = new ArrayList<String[]>();
            session.setAttribute("issued", issued);
        }
        issued.add(new String[] { ticket, service });
        response.sendRedirect(service + (service.indexOf('?') < 0 ? "?" : "&") + "ticket=" + ticket);
        return;
    }
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>统一登录（替身）</title></head>
<body>
<% if (signedIn != null) { %>
<p>已登录：<%= esc(signedIn) %></p>
<% } else { %>
<form method="post" action="login">
  <input type="hidden" name="service" value="<%= esc(service) %>">
  <label>工号 <input name="userCode" autofocus></label>
  <button type="submit">登录</button>
</form>
<% } %>
</body>
</html>
