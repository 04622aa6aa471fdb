/*
 * Empty interface with no members, so implementing it requires nothing.
 */
package com.cyvoto.live.api.request;

public interface ApiTag {
}
