/*
 * GENERIC and ATFM match the Generic and ATFM settings interfaces and aggregators.
 */
package fr.m2m.hal.fw;

/** One firmware category for each settings family. */
public enum EnumFirmwareCategory {
    GENERIC,
    ATFM
}
