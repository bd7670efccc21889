/*
 * Firmware properties by category; it declares no members.
 */
package fr.m2m.hal.fw.properties;

public interface IHALFirmwareProperties {
}
