/*
 * The Generic family's coder simulator overwritter: it keeps the result typed as
 * IFullSettingsDataGeneric while the base class swaps the coder simulator.
 */
package fr.m2m.hal.settings.data.implementations.overwritter.advanced;

import fr.m2m.hal.settings.data.interfaces.base.ICoderSimu;
import fr.m2m.hal.settings.data.interfaces.full.IFullSettingsDataGeneric;

public class FullSettingsDataGenericCoderSimuOverwritter extends FullSettingsDataCoderSimuOverwritter implements IFullSettingsDataGeneric {

    public FullSettingsDataGenericCoderSimuOverwritter(IFullSettingsDataGeneric settings, ICoderSimu coderSimu) {
        super(settings, coderSimu);
    }
}
