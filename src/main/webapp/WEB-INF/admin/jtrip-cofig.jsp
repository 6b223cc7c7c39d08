<%@ page contentType="text/html; charset=utf-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html>
<head><title>JTrip</title></head>
<body>
<p><a href="jtripconfig.oms">Contexts</a> | <a href="jtripconfig.oms?view=query">SQL console</a></p>
<c:choose>
<c:when test="${showsection == 0}">
<table border="1">
<tr><th>name</th><th>driver</th><th>url</th><th>user</th></tr>
<c:forEach var="db" items="${configs.contexts}">
<tr><td><a href="jtripconfig.oms?view=entity&contextName=${db.name}"><c:out value="${db.name}"/></a></td>
<td><c:out value="${db.driver}"/></td><td><c:out value="${db.url}"/></td><td><c:out value="${db.user}"/></td></tr>
</c:forEach>
</table>
<form method="post" action="jtripconfig.oms">
<select name="op"><option>add</option><option>update</option><option>remove</option></select>
name <input name="name"> driver <input name="driver" value="org.h2.Driver"> url <input name="url">
user <input name="user"> password <input name="password" type="password"> <input type="submit">
</form>
<form method="post" action="jtripconfig.oms"><input type="hidden" name="view" value="export">
export db <input name="db"> context <input name="contextName" value="default">
sql listing the tables <input name="sql" size="60">
<label><input type="checkbox" name="act" value="1">download</label> <input type="submit">
</form>
<form method="post" action="jtripconfig.oms"><input type="hidden" name="view" value="importData">
import into context <input name="contextName" value="default"> file <input name="fileName" size="60">
<label><input type="checkbox" name="act" value="1">relative to the web app</label> <input type="submit">
</form>
</c:when>
<c:when test="${showsection == 1}">
<c:set var="cn" value="${empty param.contextName ? 'default' : param.contextName}"/>
<h3>Tables of <c:out value="${cn}"/></h3>
<ul>
<c:forEach var="t" items="${tables}">
<li><a href="jtripconfig.oms?view=column&contextName=${cn}&entity=${t}"><c:out value="${t}"/></a></li>
</c:forEach>
</ul>
</c:when>
<c:otherwise>
<h3>Columns of <c:out value="${param.entity}"/></h3>
<table border="1">
<tr><th>name</th><th>type</th><th>size</th><th>nullable</th></tr>
<c:forEach var="col" items="${columns}">
<tr><td><c:out value="${col.name}"/></td><td><c:out value="${col.type}"/></td><td>${col.size}</td><td>${col.nullable}</td></tr>
</c:forEach>
</table>
</c:otherwise>
</c:choose>
</body>
</html>
