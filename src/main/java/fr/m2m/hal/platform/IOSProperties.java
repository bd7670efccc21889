/*
 * Operating system properties, with its own Revision enum, separate from
 * IPlatformProperties.Revision.
 */
package fr.m2m.hal.platform;

public interface IOSProperties {

	enum Revision {
	}

	boolean isRealSystem();

	boolean hasWindowsAccessSession();

	Revision getRevision();
}
