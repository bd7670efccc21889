/*
 * Performance monitoring that IHAL returns; it declares no members.
 */
package fr.m2m.hal;

public interface IPerformanceMonitoring {
}
