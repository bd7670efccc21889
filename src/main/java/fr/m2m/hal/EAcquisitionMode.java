/*
 * The modes the acquisition engine starts in; the example uses the lossless one.
 */
package fr.m2m.hal;

public enum EAcquisitionMode {
    VISUALIZATION,
    VISUALIZATION_WITH_LOSSLESS
}
