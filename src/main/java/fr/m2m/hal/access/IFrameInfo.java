/*
 * Declares an empty interface, so it requires nothing of any implementing class.
 */
package fr.m2m.hal.access;

public interface IFrameInfo {
}
