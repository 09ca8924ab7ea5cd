/*
 * Two kinds of poor connection: repeated disconnections and low speed.
 */
package com.nortarix.global_module;

public enum PoorConnectionsReasons
{
	DISCONNECTIONS,
	LOW_SPEED
}
