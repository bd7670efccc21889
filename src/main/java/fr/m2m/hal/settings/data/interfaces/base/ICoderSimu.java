/*
 * The coder simulator part of the settings; it declares no members.
 */
package fr.m2m.hal.settings.data.interfaces.base;

public interface ICoderSimu {
}
