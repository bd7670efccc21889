/*
 * PC_NO_EMU is built directly; PC_EMU and REAL_SYSTEM are loaded by class name.
 */
package fr.m2m.hal.platform;

public enum EnumPlatform {
	PC_NO_EMU,
	PC_EMU,
	REAL_SYSTEM
}
