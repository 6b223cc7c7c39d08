<%@ page contentType="text/html; charset=utf-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html>
<head><title>JTrip SQL</title></head>
<body>
<p><a href="jtripconfig.oms">Contexts</a></p>
<p>Tables of <c:out value="${contextName}"/>:
<c:forEach var="t" items="${tables}"><c:out value="${t}"/> </c:forEach></p>
<form method="post" action="jtripconfig.oms"><input type="hidden" name="view" value="query">
context <input name="contextName" value="<c:out value="${contextName}"/>">
page <input name="p" size="3" value="${empty param.p ? 1 : param.p}"> page size <input name="ps" size="3" value="${empty param.ps ? 20 : param.ps}"><br>
<textarea name="sql" rows="6" cols="100"><c:out value="${sql}"/></textarea><br>
<input type="submit">
</form>
<c:choose>
<c:when test="${sqltype == 1}">
<table border="1">
<tr><c:forEach var="h" items="${requestScope.header}"><th><c:out value="${h}"/></th></c:forEach></tr>
<c:forEach var="row" items="${list}">
<tr><c:forEach var="v" items="${row}"><td><c:out value="${v}"/></td></c:forEach></tr>
</c:forEach>
</table>
</c:when>
<c:when test="${sqltype == 0}"><p>${affect} rows changed.</p></c:when>
<c:when test="${sqltype == 3}"><pre><c:out value="${errorstring}"/></pre></c:when>
</c:choose>
</body>
</html>
