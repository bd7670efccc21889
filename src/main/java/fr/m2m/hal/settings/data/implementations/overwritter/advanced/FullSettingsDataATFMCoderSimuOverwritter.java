/*
 * The ATFM family's coder simulator overwritter: it keeps the result typed as
 * IFullSettingsDataATFM while the base class swaps the coder simulator.
 */
package fr.m2m.hal.settings.data.implementations.overwritter.advanced;

import fr.m2m.hal.settings.data.interfaces.base.ICoderSimu;
import fr.m2m.hal.settings.data.interfaces.full.IFullSettingsDataATFM;

public class FullSettingsDataATFMCoderSimuOverwritter extends FullSettingsDataCoderSimuOverwritter implements IFullSettingsDataATFM {

    public FullSettingsDataATFMCoderSimuOverwritter(IFullSettingsDataATFM settings, ICoderSimu coderSimu) {
        super(settings, coderSimu);
    }
}
