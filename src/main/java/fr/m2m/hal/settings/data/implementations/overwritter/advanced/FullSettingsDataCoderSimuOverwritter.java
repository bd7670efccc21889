/*
 * Wraps full settings and returns the given coder simulator in place of their own. PRF, sampling
 * and transducer emission are read through from the wrapped settings on every call, so later
 * changes there show through.
 */
package fr.m2m.hal.settings.data.implementations.overwritter.advanced;

import fr.m2m.hal.settings.data.interfaces.base.ICoderSimu;
import fr.m2m.hal.settings.data.interfaces.full.IFullSettingsData;
import fr.m2m.hal.settings.data.interfaces.partial.IPartialSettingsPRF;
import fr.m2m.hal.settings.data.interfaces.partial.IPartialSettingsSampling;
import fr.m2m.hal.settings.data.interfaces.partial.IPartialSettingsTransducerEmission;

/**
 * The given full settings with the given coder simulator in place of their own. Shared by the
 * overwritter of each settings family.
 */
public abstract class FullSettingsDataCoderSimuOverwritter implements IFullSettingsData {

    private final IFullSettingsData settings;
    /**
     * Returned as is, even when null; unlike the aggregator, there is no fallback to the wrapped
     * settings' own simulator.
     */
    private final ICoderSimu coderSimu;

    protected FullSettingsDataCoderSimuOverwritter(IFullSettingsData settings, ICoderSimu coderSimu) {
        this.settings = settings;
        this.coderSimu = coderSimu;
    }

    /**
     * Reads the wrapped settings on each call instead of keeping a copy.
     */
    @Override
    public IPartialSettingsPRF getPRF() {
        return settings.getPRF();
    }

    @Override
    public IPartialSettingsSampling getSampling() {
        return settings.getSampling();
    }

    @Override
    public IPartialSettingsTransducerEmission getTransducerEmission() {
        return settings.getTransducerEmission();
    }

    @Override
    public ICoderSimu getCoderSimu() {
        return coderSimu;
    }
}
