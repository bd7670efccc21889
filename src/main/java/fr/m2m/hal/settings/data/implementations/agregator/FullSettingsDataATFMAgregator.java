/*
 * The ATFM family's aggregator: it keeps ATFM settings typed as IFullSettingsDataATFM and inherits
 * all its behaviour.
 */
package fr.m2m.hal.settings.data.implementations.agregator;

import fr.m2m.hal.settings.data.interfaces.full.IFullSettingsDataATFM;

public class FullSettingsDataATFMAgregator extends FullSettingsDataAgregator implements IFullSettingsDataATFM {

    public FullSettingsDataATFMAgregator(IFullSettingsDataATFM settings) {
        super(settings);
    }
}
