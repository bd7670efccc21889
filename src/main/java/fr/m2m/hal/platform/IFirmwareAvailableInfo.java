/*
 * Firmware stored in numbered slots, each with a category, version and timestamp; getSlot finds
 * the slot for a given triple.
 */
package fr.m2m.hal.platform;

public interface IFirmwareAvailableInfo {

	boolean isValidSlot(int slotIdx);

	int getVersion(int slotIdx);

	String getTimestampFormatted(int slotIdx);

	int getTimestamp(int slotIdx);

	int getSlotCount();

	int getSlot(int category, int version, int timestamp);

	int getCategory(int slotIdx);
}
