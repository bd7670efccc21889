/*
 * Result type of checkVisualizationStatus; it declares no constants.
 */
package fr.m2m.hal;

public enum EVisualizationStatus {
}
