/*
 * Takes full or partial settings for a platform, reports the acquisition information that full
 * settings give, and exports its tables next to the settings.
 */
package fr.m2m.hal;

import fr.m2m.hal.settings.data.interfaces.full.IFullSettingsData;
import fr.m2m.hal.settings.data.interfaces.partial.IPartialSettingsGeneratorData;

import java.io.File;
import java.util.List;

public interface ISettingsGenerator {

    IAcquisitionInformation getAcquisitionInformation(IFullSettingsData fullSettingsGeneratorData);

    void configure(IFullSettingsData fullSettingsGeneratorData);

    void configurePartial(IPartialSettingsGeneratorData data);

    /**
     * The list form takes several parts in one call, in list order.
     */
    void configurePartial(List<IPartialSettingsGeneratorData> partialSettingsGeneratorDataList);

    /** Writes the tables that the firmware uses beside the settings, into root. */
    void exportSettings(File root);
}
