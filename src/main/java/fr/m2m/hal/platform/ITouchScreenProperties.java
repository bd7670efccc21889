/*
 * Which touch screen and which touch screen modes the platform has.
 */
package fr.m2m.hal.platform;

public interface ITouchScreenProperties {

	boolean hasTouchScreen();

	boolean hasTestMode();

	boolean hasLinearizationMode();

	boolean hasCalibrationMode();
}
