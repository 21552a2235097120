<%-- Stand-in of the CAS sign-in server: /serviceValidate, CAS 2.0. A ticket is good once, and only
     for the service it was issued for. --%><%@ page contentType="text/xml; charset=UTF-8" pageEncoding="UTF-8"
    import="java.util.Map" %><%@ include file="/WEB-INF/esc.jspf" %><%
    Map<String, String[]> tickets = (Map<String, String[]>) application.getAttribute("tickets");
    String ticket = request.getParameter("ticket");
    String[] issued = (tickets == null || ticket == null) ? null : tickets.remove(ticket);
    if (issued != null && issued[0].equals(request.getParameter("service"))) {
%><cas:serviceResponse xmlns:cas='http://www.yale.edu/tp/cas'>
  <cas:authenticationSuccess>
    <cas:user><%= esc(issued[1]) %></cas:user>
  </cas:authenticationSuccess>
</cas:serviceResponse>
<% } else { %><cas:serviceResponse xmlns:cas='http://www.yale.edu/tp/cas'>
  <cas:authenticationFailure code='INVALID_TICKET'>ticket <%= esc(ticket) %> not recognized</cas:authenticationFailure>
</cas:serviceResponse>
<% } %>
