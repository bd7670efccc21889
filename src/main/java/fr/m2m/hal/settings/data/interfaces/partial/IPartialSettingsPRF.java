/*
 * PRF part; the aggregator keeps the latest one given.
 */
package fr.m2m.hal.settings.data.interfaces.partial;

public interface IPartialSettingsPRF extends IPartialSettingsGeneratorData {
}
