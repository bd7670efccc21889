/*
 * The example's Settings class returns null for the coder simulator, so readers of getCoderSimu
 * must accept null. The aggregator and overwritter classes both wrap this type and replace only
 * some of its parts.
 */
package fr.m2m.hal.settings.data.interfaces.full;

import fr.m2m.hal.settings.data.interfaces.base.ICoderSimu;
import fr.m2m.hal.settings.data.interfaces.partial.IPartialSettingsPRF;
import fr.m2m.hal.settings.data.interfaces.partial.IPartialSettingsSampling;
import fr.m2m.hal.settings.data.interfaces.partial.IPartialSettingsTransducerEmission;

/**
 * Full settings: the parts that a partial settings can replace, plus the coder part that a coder
 * simulator overwrites.
 */
public interface IFullSettingsData {

    IPartialSettingsPRF getPRF();

    IPartialSettingsSampling getSampling();

    IPartialSettingsTransducerEmission getTransducerEmission();

    ICoderSimu getCoderSimu();
}
