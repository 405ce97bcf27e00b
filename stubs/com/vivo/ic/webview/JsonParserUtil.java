// Stand-in for the vendor base library's JSON readers under their web-view package name.
package com.vivo.ic.webview;

/** The web view library's name for the same JSON readers. */
public class JsonParserUtil extends com.vivo.ic.jsonparser.JsonParserUtil {
}
