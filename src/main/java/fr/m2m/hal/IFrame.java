/*
 * A frame returned by the engine's lock calls; it declares no members.
 */
package fr.m2m.hal;

public interface IFrame {
}
