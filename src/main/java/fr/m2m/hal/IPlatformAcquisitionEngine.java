/*
 * The engine type that a platform returns; it adds nothing to IAcquisitionEngine.
 */
package fr.m2m.hal;

public interface IPlatformAcquisitionEngine extends IAcquisitionEngine {
}
