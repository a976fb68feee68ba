/*
 * Final class with no members, so it defines no attribute ids.
 */
package com.valrivio.fwrk.android;

public final class ResourceAttr
{
}
