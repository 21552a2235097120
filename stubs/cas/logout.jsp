<%-- Stand-in of the CAS sign-in server: /logout. Ends the sign-in and sends each service this
     browser signed in to a logoutRequest for its ticket (single sign-out). --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="java.util.List,java.net.*,java.io.OutputStream" %><%
    List<String[]> issued = (List<String[]>) session.getAttribute("issued");
    if (issued != null) {
        for (String[] t : issued) {
            String body = "logoutRequest=" + URLEncoder.encode("<samlp:LogoutRequest xmlns:samlp=\"urn:oasis:names:tc:SAML:2.0:protocol\""
                    + " ID=\"" + t[0] + "\" Version=\"2.0\"><saml:NameID xmlns:saml=\"urn:oasis:names:tc:SAML:2.0:assertion\">@NOT_USED@"
                    + "</saml:NameID><samlp:SessionIndex>" + t[0] + "</samlp:SessionIndex></samlp:LogoutRequest>", "UTF-8");
            try {
                HttpURLConnection con = (HttpURLConnection) new URL(t[1]).openConnection();
                con.setRequestMethod("POST");
                con.setDoOutput(true);
                con.setInstanceFollowRedirects(false);
                OutputStream post = con.getOutputStream();
                post.write(body.getBytes("UTF-8"));
                post.close();
                con.getResponseCode();
                con.disconnect();
            } catch (Exception e) {
                application.log("logoutRequest to " + t[1] + " failed: " + e);
            }
        }
    }
    session.invalidate();
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>已退出</title></head>
<body><p>已退出登录。</p></body>
</html>
