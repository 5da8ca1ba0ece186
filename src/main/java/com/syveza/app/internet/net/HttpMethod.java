/*
 * Each verb has a map form and, except GET, a RAW form that sends a prepared body.
 */
package com.syveza.app.internet.net;

/** How ApiRequest sends a request: a form or query map, or (RAW) a prepared body. */
public enum HttpMethod {
    GET, POST, POST_RAW, PUT, PUT_RAW, DELETE, DELETE_RAW
}
