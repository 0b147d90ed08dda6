/*
 * Splits a socket address into scheme, host, path, query and port by taking the scheme before the
 * first colon, then peeling the query, the path and the port off the rest in that order. The parts
 * are fixed at construction and read through getters.
 */
package org.egret.runtime.component.websocket;

import app.config2.StringCodec;

/**
 * 根据传入的地址和内置协议，解析以下信息： url :地址 url完整的address地址 scheme:协议类型 host:
 * 域名(ip或域名) path: 路径 query:查询参数（如果存在） port:端口号（可选）
 */
public class SocketUrl {
	/**
	 * Defaults remain when a part is absent: path stays empty, query stays null and port stays -1.
	 */
	private String url = "";
	private String scheme = "";
	private String host = "";
	private String path = "";
	private String query = null;
	private int port = -1;

	public SocketUrl(String urlStr) {
		try {
			url = urlStr;
			// With no colon, indexOf gives -1 and substring(0, -1) throws; a null string throws
			// too, and both end up as IllegalArgumentException below.
			int schemePos = url.indexOf(':');
			scheme = url.substring(0, schemePos);

			host = url.substring(schemePos + 1);
			// When the remainder starts with the decoded marker, its first two characters are
			// dropped before the host is split.
			if (host.startsWith(StringCodec.decode("S1o="))) {
				host = host.substring(2);
			}
			// The query is cut off before the path so that a '/' inside the query is not taken as
			// a path start. Example: "h:80/a?b=1" gives query "b=1", then path "/a", host "h" and
			// port 80.
			int queryPos = host.indexOf('?');
			if (queryPos != -1) {
				query = host.substring(queryPos + 1);
				host = host.substring(0, queryPos);
			}
			int pathPos = host.indexOf('/');
			if (pathPos != -1) {
				path = host.substring(pathPos);
				host = host.substring(0, pathPos);
			}
			int portPos = host.indexOf(':');
			if (portPos != -1) {
				String portStr = host.substring(portPos + 1);
				host = host.substring(0, portPos);
				// A non-numeric port throws NumberFormatException, which is rethrown as
				// IllegalArgumentException carrying the original string.
				port = Integer.parseInt(portStr);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalArgumentException(urlStr, e);
		}
	}

	public String getScheme() {
		return scheme;
	}

	public String getHost() {
		return host;
	}

	public String getPath() {
		return path;
	}

	public String getQuery() {
		return query;
	}

	public int getPort() {
		return port;
	}
}
