/*
 * Firmware tools by category; it declares no members.
 */
package fr.m2m.hal.fw.tools;

public interface IHALFirmwareTools {
}
