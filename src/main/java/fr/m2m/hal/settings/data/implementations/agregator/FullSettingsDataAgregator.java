/*
 * Wraps full settings and keeps the latest PRF, sampling and transducer emission partials given to
 * it. Each getter returns the kept partial if there is one, else the wrapped settings' own part,
 * and the coder simulator always comes from the wrapped settings. cloneSettings copies the whole
 * aggregator, both the wrapped settings and the kept partials, through an XML round trip.
 */
package fr.m2m.hal.settings.data.implementations.agregator;

import fr.m2m.hal.SettingsGeneratorDataTools;
import fr.m2m.hal.exceptions.HALException;
import fr.m2m.hal.settings.data.interfaces.base.ICoderSimu;
import fr.m2m.hal.settings.data.interfaces.full.IFullSettingsData;
import fr.m2m.hal.settings.data.interfaces.partial.IPartialSettingsGeneratorData;
import fr.m2m.hal.settings.data.interfaces.partial.IPartialSettingsPRF;
import fr.m2m.hal.settings.data.interfaces.partial.IPartialSettingsSampling;
import fr.m2m.hal.settings.data.interfaces.partial.IPartialSettingsTransducerEmission;

/**
 * Full settings in which the latest PRF, sampling and transducer emission partial settings answer
 * in place of the settings' own parts. Shared by the aggregator of each settings family.
 */
public abstract class FullSettingsDataAgregator implements IFullSettingsData {

    /**
     * Never replaced; while a part has no partial kept, its getter reads through to these settings
     * on every call.
     */
    private final IFullSettingsData settings;
    /**
     * Null until a matching partial arrives, and null is what tells each getter to fall back.
     */
    private IPartialSettingsPRF prf;
    private IPartialSettingsSampling sampling;
    private IPartialSettingsTransducerEmission transducerEmission;

    protected FullSettingsDataAgregator(IFullSettingsData settings) {
        this.settings = settings;
    }

    /**
     * Keeps a PRF, sampling or transducer emission partial; any other partial changes no part.
     */
    public void setPartialSettings(IPartialSettingsGeneratorData data) {
        // Separate ifs rather than else-if, so a partial that implements two part interfaces fills
        // both parts. A null argument matches no instanceof, so it changes nothing, and no part
        // can be cleared back to the wrapped value.
        if (data instanceof IPartialSettingsPRF)
            prf = (IPartialSettingsPRF) data;
        if (data instanceof IPartialSettingsSampling)
            sampling = (IPartialSettingsSampling) data;
        if (data instanceof IPartialSettingsTransducerEmission)
            transducerEmission = (IPartialSettingsTransducerEmission) data;
    }

    /**
     * @return a deep copy of the aggregated settings
     */
    public IFullSettingsData cloneSettings() {
        try {
            // Copies this aggregator itself, so the copy keeps its family subclass and does not
            // change when setPartialSettings is called later.
            return SettingsGeneratorDataTools.clone(this);
        } catch (CloneNotSupportedException e) {
            throw new HALException(e);
        }
    }

    @Override
    public IPartialSettingsPRF getPRF() {
        // With wrapped PRF 1000, after setPartialSettings(Prf 2000) this returns Prf 2000; a later
        // Prf 3000 replaces it.
        return prf != null ? prf : settings.getPRF();
    }

    @Override
    public IPartialSettingsSampling getSampling() {
        return sampling != null ? sampling : settings.getSampling();
    }

    @Override
    public IPartialSettingsTransducerEmission getTransducerEmission() {
        return transducerEmission != null ? transducerEmission : settings.getTransducerEmission();
    }

    @Override
    public ICoderSimu getCoderSimu() {
        // No partial covers the coder simulator, so it always comes from the wrapped settings.
        return settings.getCoderSimu();
    }
}
