/*
 * Stand-in for the store's licensing library (com.android.vending.licensing), which no package
 * registry serves under this package. Only the members the app calls are here.
 */
package com.android.vending.licensing;

/**
 * Obfuscator of the policy's stored responses, keyed by a salt, the package name and the device id.
 */
public class AESObfuscator
{
	public AESObfuscator(byte[] salt, String applicationId, String deviceId)
	{
	}
}
