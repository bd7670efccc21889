/*
 * Declares the platform that CaptureHalPlatformApiProvider builds for each EnumPlatform. It offers
 * firmware selection and opening, settings through its ISettingsGenerator, an acquisition engine,
 * storage figures, hardware monitoring and data file merging. It extends IPlatformFrameServices,
 * so the same object can serve as the review-only platform.
 */
package fr.m2m.hal;

import fr.hcm.client.IHCMSystem;
import fr.m2m.hal.fw.EnumFirmwareCategory;
import fr.m2m.hal.fw.properties.IHALFirmwareProperties;
import fr.m2m.hal.fw.tools.IHALFirmwareTools;
import fr.m2m.hal.platform.EnumMuxUS;
import fr.m2m.hal.platform.EnumPlatform;
import fr.m2m.hal.platform.IPlatformProperties;
import fr.m2m.hal.platform.IPlatformTools;
import fr.m2m.hal.settings.data.interfaces.full.IFullSettingsData;

import java.io.File;
import java.io.IOException;
import java.util.Set;

public interface IPlatform extends IPlatformFrameServices {

    EnumPlatform getPlatform();

    IHCMSystem getHCMSystem();

    EnumMuxUS getMuxUS();

    IHALFirmwareProperties getFirmwareProperties(EnumFirmwareCategory category);

    boolean isFirmwareAvailable(EnumFirmwareCategory category);

    IHALFirmwareTools getFirmwareTools(EnumFirmwareCategory category);

    /**
     * Unlike IHAL, the platform declares no power on or off calls, only selection, opening,
     * closing and unselection.
     */
    void selectFirmware(EnumFirmwareCategory category);

    boolean isFirmwareSelected();

    void openFirmware();

    boolean isFirmwareOpened();

    EnumFirmwareCategory getFirmwareCategory();

    void closeFirmware();

    void unselectFirmware();

    /**
     * The platform's end-of-life call.
     */
    void dispose();

    /**
     * The settings generator that takes full and partial settings for this platform.
     */
    ISettingsGenerator getSettingsGenerator();

    IPlatformProperties getProperties();

    IPlatformTools getTools();

    IAcquisitionInformation getAcquisitionInformation(EnumFirmwareCategory category, IFullSettingsData fullSettingsGeneratorData);

    IHALFirmwareProperties getFirmwareProperties();

    IHALFirmwareTools getFirmwareTools();

    /**
     * Returns an IPlatformAcquisitionEngine, which is an IAcquisitionEngine, so it can serve as
     * IHAL's engine.
     */
    IPlatformAcquisitionEngine getAcquisitionEngine();

    long getStorageTotalSpace();

    long getStorageFreeSpace();

    boolean isHardwareMonitoringRunning();

    void stopHardwareMonitoring();

    void startHardwareMonitoring(File logFile, int refreshPeriod);

    /**
     * Uses IHAL's nested merge types for both input and result.
     */
    IHAL.IMergeResult mergeDataFiles(File dstFile, Iterable<IHAL.IMergeInput> mergeInput) throws IOException;

    boolean generateNewDataFiles(File dataFile, Set<Integer> frameList) throws IOException;
}
