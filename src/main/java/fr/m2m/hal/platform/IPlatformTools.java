/*
 * Platform tools; it declares no members.
 */
package fr.m2m.hal.platform;

public interface IPlatformTools {
}
