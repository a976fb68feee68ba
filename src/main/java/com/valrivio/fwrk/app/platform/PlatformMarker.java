/*
 * Declares no members; implementing it adds only the type.
 */
package com.valrivio.fwrk.app.platform;

public interface PlatformMarker
{
}
