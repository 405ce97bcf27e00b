package com.vivo.ic.webview;

/** The web view library's name for the same JSON readers. */
public class JsonParserUtil extends com.vivo.ic.jsonparser.JsonParserUtil {
}
