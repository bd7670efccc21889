/*
 * The Generic family's aggregator: it keeps Generic settings typed as IFullSettingsDataGeneric and
 * inherits all its behaviour.
 */
package fr.m2m.hal.settings.data.implementations.agregator;

import fr.m2m.hal.settings.data.interfaces.full.IFullSettingsDataGeneric;

public class FullSettingsDataGenericAgregator extends FullSettingsDataAgregator implements IFullSettingsDataGeneric {

    public FullSettingsDataGenericAgregator(IFullSettingsDataGeneric settings) {
        super(settings);
    }
}
