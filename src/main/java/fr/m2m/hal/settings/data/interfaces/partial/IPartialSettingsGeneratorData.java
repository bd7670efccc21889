package fr.m2m.hal.settings.data.interfaces.partial;

/** The base of every partial settings: a part of the full settings that can be applied alone. */
public interface IPartialSettingsGeneratorData {
}
