/*
 * The ultrasound mux layout passed to initialize; it has one constant.
 */
package fr.m2m.hal.platform;

public enum EnumMuxUS {
	MUX_64x128
}
