/*
 * Puts a single platform object, chosen in initialize, behind the IHAL interface, and converts
 * most failures into HALException through wrapException. The last full configuration is kept in
 * one of two aggregators, generic or ATFM, and later partial settings are merged into it. This
 * lets cloneCurrentSettings, exportCurrentSettings and setCoderSimu work from the combined state.
 * The expected call order is initialize, selectFirmware, openFirmware, then configure;
 * configurePartial is ignored until configure succeeds, closeFirmware brings that requirement
 * back, and terminate disposes the platform. Partial settings stop and restart, or pause and
 * resume, a running acquisition engine around the change. Full settings are saved and loaded as
 * XML with XStream.
 */
package fr.m2m.hal;

import fr.cea.impact.core.LogSettings;
import fr.hcm.client.IHCMSystem;
import fr.hcm.client.services.powerManagement.EnumPowerSaveMode;
import fr.m2m.hal.access.IFrameAccess;
import fr.m2m.hal.exceptions.HALException;
import fr.m2m.hal.exceptions.HALInvalidValueException;
import fr.m2m.hal.exceptions.HALPlatformApiImplNotFoundException;
import fr.m2m.hal.exceptions.HALUnsupportedOperationException;
import fr.m2m.hal.fw.EnumFirmwareCategory;
import fr.m2m.hal.fw.properties.IHALFirmwareProperties;
import fr.m2m.hal.fw.tools.IHALFirmwareTools;
import fr.m2m.hal.platform.CaptureAcquisitionEngineWrapper;
import fr.m2m.hal.platform.EnumMuxUS;
import fr.m2m.hal.platform.EnumPlatform;
import fr.m2m.hal.platform.IPlatformProperties;
import fr.m2m.hal.platform.IPlatformTools;
import fr.m2m.hal.platform.pc.PlatformPCNoEmulation;
import fr.m2m.hal.settings.data.implementations.agregator.FullSettingsDataATFMAgregator;
import fr.m2m.hal.settings.data.implementations.agregator.FullSettingsDataGenericAgregator;
import fr.m2m.hal.settings.data.implementations.overwritter.advanced.FullSettingsDataATFMCoderSimuOverwritter;
import fr.m2m.hal.settings.data.implementations.overwritter.advanced.FullSettingsDataGenericCoderSimuOverwritter;
import fr.m2m.hal.settings.data.interfaces.base.ICoderSimu;
import fr.m2m.hal.settings.data.interfaces.full.IFullSettingsData;
import fr.m2m.hal.settings.data.interfaces.full.IFullSettingsDataATFM;
import fr.m2m.hal.settings.data.interfaces.full.IFullSettingsDataGeneric;
import fr.m2m.hal.settings.data.interfaces.partial.IPartialSettingsGeneratorData;
import fr.m2m.hal.settings.data.interfaces.partial.IPartialSettingsPRF;
import fr.m2m.hal.settings.data.interfaces.partial.IPartialSettingsSampling;
import fr.m2m.hal.settings.data.interfaces.partial.IPartialSettingsTransducerEmission;
import fr.m2m.hal.xstream.ByteBufferConverter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HAL implements IHAL {

    //contains all the implementation interfaces and the services implementation
    private IPlatform currentSystem = null;
    /**
     * Wraps the platform's engine in a CaptureAcquisitionEngineWrapper and is returned by
     * getAcquisitionEngine; configurePartial does not use it and drives
     * currentSystem.getAcquisitionEngine() directly. It is null before initialize and after
     * terminate.
     */
    private IAcquisitionEngine acquisitionEngine = null;
    /**
     * Set by setCoderSimu and cleared by closeFirmware; while it is non-null, configureInternal
     * wraps the cloned settings in a coder-simu overwriter before building the aggregator.
     */
    private ICoderSimu currentCoderSimu = null;
    /**
     * After configureInternal exactly one of these two aggregators is non-null, and both are null
     * before the first configure; closeFirmware leaves them in place, so the last settings can
     * still be cloned after closing.
     */
    private FullSettingsDataGenericAgregator originSettingsDataGenericAgregator = null;
    private FullSettingsDataATFMAgregator originSettingsDataATFMAgregator = null;

    /**
     * This flag is set to true when
     * - firmware is closed
     * - before the first configuration is applied
     *
     * while true, partials settings are dropped to avoid side effect.
     * reset to flag to false when configure(IFullSettingsData) function has been executed.
     */
    private boolean needFullSettings = true;


    /**
     * Wrap an exception in a HALException if not wrapped.
     * @param e exception to wrap
     * @return wrapped exception
     */
    private HALException wrapException(Throwable e) {
        // ONLY consume HAL exception dans add wrapping level.
        if (e instanceof HALException)
            return (HALException) e;
        else
            return new HALException(e);
    }


    /**
     * build the platform; falls back to viewer mode when no platform implementation is found
     */
    @Override
    public void initialize(File halRoot, File tmpRootRealSystem,File tmpRootPCEmu, EnumPlatform enumPlatform, EnumMuxUS enumMuxUs) {
        // A second call hits the RuntimeException inside this try, so the generic catch below
        // rethrows it wrapped in a HALException.
        try {
            if (currentSystem != null)
                throw new RuntimeException();

            currentSystem = CaptureHalPlatformApiProvider.buildPlatform(halRoot, tmpRootRealSystem,tmpRootPCEmu,enumPlatform, enumMuxUs);
            acquisitionEngine= new CaptureAcquisitionEngineWrapper(currentSystem.getAcquisitionEngine());
        } catch (HALPlatformApiImplNotFoundException e) {
            // When the provider finds no implementation, the HAL falls back to a
            // PlatformPCNoEmulation rooted at halRoot; the temporary roots, platform and mux
            // arguments play no part in that fallback.
            LogSettings.printLn( e.getMessage() + "==> Start Viewer mode !");
            currentSystem = new PlatformPCNoEmulation(halRoot);
            acquisitionEngine= new CaptureAcquisitionEngineWrapper(currentSystem.getAcquisitionEngine());
        } catch (Throwable e) {
            throw wrapException(e);
        }

        if (currentSystem == null)
            throw new HALInvalidValueException("Platform type", enumPlatform.toString());
    }


    /**
     * @return the platform properties
     */
    @Override
    public IPlatformProperties getPlatformProperties() {
        // Like the other delegating methods below, calling this before initialize or after
        // terminate dereferences a null currentSystem, and the resulting NullPointerException
        // reaches the caller as a HALException.
        try {
            return currentSystem.getProperties();
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    /**
     *
     * @return the firmware tools interface
     */
    @Override
    public IHALFirmwareTools getFirmwareTools() {
        try {
            return currentSystem.getFirmwareTools();
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    /**
     *
     * @return the firmware tools interface
     */
    @Override
    public IHALFirmwareTools getFirmwareTools(EnumFirmwareCategory category) {
        try {
            return currentSystem.getFirmwareTools(category);
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }



    /////////////////////////////////////////////////////////////////////////////////////////////:
    //////////////////////////////////
    // Firmware lifecycle management
    ///////////////////////////////
    /**
     *
     * select firmware after HAL initial instantiation
     */
    @Override
    public void selectFirmware(EnumFirmwareCategory category) {
        try {
            currentSystem.selectFirmware(category);
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    /**
     *
     * @return the properties specific to the firmware engine
     */
    @Override
    public IHALFirmwareProperties getFirmwareProperties() {
        try {
            return currentSystem.getFirmwareProperties();
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    /**
     *
     * @return the properties specific to the firmware engine
     */
    @Override
    public IHALFirmwareProperties getFirmwareProperties(EnumFirmwareCategory category) {
        try {
            return currentSystem.getFirmwareProperties(category);
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }


    /**
     *
     * @return true if the firmware is available
     */
    @Override
    public boolean isFirmwareAvailable(EnumFirmwareCategory category) {
        try {
            return currentSystem.isFirmwareAvailable(category);
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }


    /**
     *
     * @return true if a firmware has been selected
     */
    @Override
    public boolean isFirmwareSelected() {
        try {
            return currentSystem.isFirmwareSelected();
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }


    /**
     * leave power save mode
     */
    @Override
    public void powerOnFirmware() {
        try {
            // Times the power-save change and logs the elapsed milliseconds under a tag naming the
            // mode.
            LogSettings.chrono.start();
            // getHCMSystem already wraps its own failures, and wrapException returns a
            // HALException unchanged, so an error is not wrapped twice.
            this.getHCMSystem().setPowerSaveMode(EnumPowerSaveMode.PSM_None);
            LogSettings.chrono.stop();
            LogSettings.printLn( LogSettings.chrono.getDeltaMsStr("[POWER SAVE MODE][PSM_None]") );
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }


    /**
     * open the firmware of the current platform
     */
    @Override
    public void openFirmware() {
        try {
            currentSystem.openFirmware();
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }


    /**
     *
     * @return true if the firmware is open
     */
    @Override
    public boolean isFirmwareOpened() {
        try {
            return currentSystem.isFirmwareOpened();
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }


    /**
     * Unlike the other getters, this returns null instead of failing when the HAL is not
     * initialized.
     */
    @Override
    public EnumFirmwareCategory getFirmwareCategory() {
        try {
            return currentSystem == null ? null : currentSystem.getFirmwareCategory();
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }


    /**
     * stop the hardware monitoring if running & close the firmware
     */
    @Override
    public void closeFirmware() {
        try {
          // Set before anything else so that partial settings stay blocked even if closing fails
          // further down.
          needFullSettings = true;

            if (currentSystem != null) {
                // Monitoring is stopped before the firmware it observes is closed.
                if (this.isHardwareMonitoringRunning()) {
                    this.stopHardwareMonitoring();
                }
                currentSystem.closeFirmware();
            }
            // Only reached when closing succeeds; after reopening, the next configure no longer
            // applies the coder simulation unless setCoderSimu is called again.
            currentCoderSimu = null;
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    /**
     * pass en standby
     */
    @Override
    public void powerOffFirmware() {
        try {
            LogSettings.chrono.start();
            this.getHCMSystem().setPowerSaveMode(EnumPowerSaveMode.PSM_NoUS);
            LogSettings.chrono.stop();
            LogSettings.printLn( LogSettings.chrono.getDeltaMsStr("[POWER SAVE MODE][PSM_NoUS]") );
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }


    /**
     * unload firmware after HAL termination
     */
    @Override
    public void unselectFirmware() {
        // The null guard makes this a no-op after terminate.
        try {
            if (currentSystem != null)
                currentSystem.unselectFirmware();
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    /**
     * at the end of the session
     */
    @Override
    public void terminate() {
        try {
            // The fields are cleared only if dispose returns normally; after that, initialize may
            // be called again.
            if(currentSystem != null)
                currentSystem.dispose();
            currentSystem = null;
            acquisitionEngine = null;
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }


    /////////////////////////////////////////////////////////////////////////////////////////////:
    /////////
    // Make acquisition config validation
    ///////

    @Override
    public IAcquisitionInformation getAcquisitionInformation(IFullSettingsData fullSettingsGeneratorData){
        try {
            // Asks the settings generator of the current firmware; the overload below asks the
            // platform for a named firmware category instead.
            return this.getSettingsGenerator().getAcquisitionInformation(fullSettingsGeneratorData);
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    @Override
    public IAcquisitionInformation getAcquisitionInformation(EnumFirmwareCategory category,IFullSettingsData fullSettingsGeneratorData){
        try {
            return currentSystem.getAcquisitionInformation(category,fullSettingsGeneratorData);
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }


    /////////////////////////////////////////////////////////////////////////////////////////////:
    ///////////////////////////
    // Settings data management
    //////////////////////////

    @Override
    public void saveSettings(IFullSettingsData data, File halSettingsFilename) throws IOException {
        // Overwrites the file; IOException from opening or writing reaches the caller unwrapped,
        // not as a HALException. The ByteBufferConverter lets ByteBuffer fields be written in the
        // form loadSettings reads back.
        try (FileOutputStream out = new FileOutputStream(halSettingsFilename)) {
            com.thoughtworks.xstream.XStream x = new com.thoughtworks.xstream.XStream(new com.thoughtworks.xstream.io.xml.DomDriver());
            x.registerConverter(new ByteBufferConverter());
            x.toXML(data, out);
        }
    }

    @Override
    public IFullSettingsData loadSettings(File halSettingsFilename) throws IOException {
        try (FileInputStream in = new FileInputStream(halSettingsFilename)) {
            // Sets up XStream's default security and allows only types under fr.m2m.hal and
            // ByteBuffer subtypes, so XML naming any other class is rejected by fromXML; a root
            // object that is not IFullSettingsData fails at the cast.
            com.thoughtworks.xstream.XStream x = new com.thoughtworks.xstream.XStream(new com.thoughtworks.xstream.io.xml.DomDriver());
            com.thoughtworks.xstream.XStream.setupDefaultSecurity(x);
            x.allowTypesByWildcard(new String[] { "fr.m2m.hal.**" });
            x.allowTypeHierarchy(java.nio.ByteBuffer.class);
            x.registerConverter(new ByteBufferConverter());
            return (IFullSettingsData)x.fromXML(in);
        }
    }


    @Override
    public void configure(IFullSettingsData fullSettingsGeneratorData) {
        // This check is outside the try, so HALUnsupportedOperationException reaches the caller as
        // it is.
        if (isFirmwareOpened() == false)
            throw new HALUnsupportedOperationException();

        try {
            configureInternal(fullSettingsGeneratorData);
            // Cleared only after configureInternal succeeds; a failed configure leaves partial
            // settings blocked.
            needFullSettings = false; // Now partial settings are available.
        }  catch (Throwable e) {
            throw wrapException(e);
        }
    }


    private void configureInternal(IFullSettingsData fullSettingsGeneratorData) throws CloneNotSupportedException {
        // The caller's object is cloned, so changes the caller makes later cannot reach the stored
        // aggregator; the overwriters wrap the copy. When called from setCoderSimu, the input is
        // the previous aggregator itself.
        Object settings = SettingsGeneratorDataTools.clone(fullSettingsGeneratorData); //Clone configuration to avoid settings alteration

        // Any input that is not IFullSettingsDataGeneric takes the ATFM branch, where a non-ATFM
        // object fails the cast and callers wrap the resulting exception.
        if(settings instanceof IFullSettingsDataGeneric){
            if(currentCoderSimu != null){
                settings = new FullSettingsDataGenericCoderSimuOverwritter( (IFullSettingsDataGeneric) settings, currentCoderSimu);
            }
            originSettingsDataGenericAgregator = new FullSettingsDataGenericAgregator((IFullSettingsDataGeneric) settings);
            originSettingsDataATFMAgregator = null;
        }
        else {//ATFM
            if(currentCoderSimu != null){
                settings = new FullSettingsDataATFMCoderSimuOverwritter( (IFullSettingsDataATFM) settings, currentCoderSimu);
            }
            originSettingsDataGenericAgregator = null;
            originSettingsDataATFMAgregator = new FullSettingsDataATFMAgregator((IFullSettingsDataATFM)settings);
        }

        // The aggregators are replaced before the generator runs, so they hold the new settings
        // even if this call throws.
        getSettingsGenerator().configure((IFullSettingsData) settings);
    }



    @Override
    public void configurePartial(IPartialSettingsGeneratorData data) {
        if (isFirmwareOpened() == false)
            throw new HALUnsupportedOperationException();

        // Until a full configure has succeeded, the partial settings are only logged and the
        // method returns without error.
        if(needFullSettings){
            LogSettings.printLn(
                    "Partial settings dropped (need fullsettings before) ["+data.toString()+"]"
            );
            return;
        }

        try {
            // The same clone is merged into the aggregator and handed to the generator, so both
            // see identical values.
            final IPartialSettingsGeneratorData _data = SettingsGeneratorDataTools.clone(data);//Clone configuration to avoid settings alteration

            // Merging into the active aggregator makes later cloneCurrentSettings and
            // exportCurrentSettings calls include this partial setting.
            if(originSettingsDataGenericAgregator  != null)
                originSettingsDataGenericAgregator.setPartialSettings(_data);
            else if (originSettingsDataATFMAgregator  != null) {
                originSettingsDataATFMAgregator.setPartialSettings(_data);
            }

            // PRF, transducer emission and sampling changes need a full stop and restart while the
            // engine runs; other changes only pause, and only in VISUALIZATION_WITH_LOSSLESS mode.
            // For example, a started lossless engine given IPartialSettingsSampling is stopped and
            // restarted, given another partial type it is paused and resumed, and a stopped engine
            // is left alone.
            boolean needStartStopUS = ((data instanceof IPartialSettingsPRF) || (data instanceof IPartialSettingsTransducerEmission) || (data instanceof IPartialSettingsSampling)) && currentSystem.getAcquisitionEngine().isStarted();
            // The mode is read before stopping so that the restart uses the same mode.
            EAcquisitionMode acquisitionMode = currentSystem.getAcquisitionEngine().getCurrentMode();
            boolean needPauseUs = (currentSystem.getAcquisitionEngine().isStarted()) && (needStartStopUS == false) && (acquisitionMode == EAcquisitionMode.VISUALIZATION_WITH_LOSSLESS);
            if (needStartStopUS) {
                currentSystem.getAcquisitionEngine().stop();
            }
            else if(needPauseUs){
                currentSystem.getAcquisitionEngine().pause();
            }


             // If the generator throws, the restart or resume below is skipped and the engine
             // stays stopped or paused.
             getSettingsGenerator().configurePartial(_data);

            if (needStartStopUS){
                currentSystem.getAcquisitionEngine().start(acquisitionMode);
            }
            else if (needPauseUs){
                currentSystem.getAcquisitionEngine().resume();
            }

        }  catch (Throwable e) {
            throw wrapException(e);
        }

    }


    @Override
    public void configurePartial(List<IPartialSettingsGeneratorData> partialSettingsGeneratorDataList) {
        if (isFirmwareOpened() == false)
            throw new HALUnsupportedOperationException();

        if(needFullSettings){
            LogSettings.printLn(
                    "List of partial settings dropped (need fullsettings before) ["+partialSettingsGeneratorDataList.toString()+"]"
            );
            return;
        }

        try {

            // The list version brackets the whole batch with one stop and start. For example, a
            // started engine given [PRF, other] stops once, applies both settings, then starts
            // once.
            boolean needStartStopUS = false;
            ArrayList<IPartialSettingsGeneratorData> clone = new ArrayList<>();
            for(IPartialSettingsGeneratorData data : partialSettingsGeneratorDataList) {
                final IPartialSettingsGeneratorData _data = SettingsGeneratorDataTools.clone(data);//Clone configuration to avoid settings alteration

                if (originSettingsDataGenericAgregator != null)
                    originSettingsDataGenericAgregator.setPartialSettings(_data);
                else if (originSettingsDataATFMAgregator != null) {
                    originSettingsDataATFMAgregator.setPartialSettings(_data);
                }

                // The clones are collected in list order and passed to the generator in a single
                // call.
                clone.add(_data);

                needStartStopUS = needStartStopUS || data instanceof IPartialSettingsPRF || data instanceof IPartialSettingsSampling || data instanceof IPartialSettingsTransducerEmission;
            }
            // Applied after the loop, so an engine that is not started never triggers a stop,
            // whatever the list holds.
            needStartStopUS &= currentSystem.getAcquisitionEngine().isStarted();

            EAcquisitionMode acquisitionMode = currentSystem.getAcquisitionEngine().getCurrentMode();
            // With an empty list nothing is merged and no stop happens, but a started lossless
            // engine is still paused and resumed around the empty generator call.
            boolean needPauseUs = (currentSystem.getAcquisitionEngine().isStarted()) && (needStartStopUS == false) && (acquisitionMode == EAcquisitionMode.VISUALIZATION_WITH_LOSSLESS);

            if (needStartStopUS){
                currentSystem.getAcquisitionEngine().stop();
            }
            else if(needPauseUs){
                currentSystem.getAcquisitionEngine().pause();
            }

            getSettingsGenerator().configurePartial(clone);

            if (needStartStopUS){
                currentSystem.getAcquisitionEngine().start(acquisitionMode);
            }
            else if (needPauseUs){
                currentSystem.getAcquisitionEngine().resume();
            }

        }  catch (Throwable e) {
            throw wrapException(e);
        }
    }


    @Override
    public IFullSettingsData cloneCurrentSettings() {

        // Each call returns a new clone that includes the merged partial settings, or null before
        // any configure.
        if(originSettingsDataGenericAgregator != null)
            return  originSettingsDataGenericAgregator.cloneSettings();
        else if(originSettingsDataATFMAgregator != null)
            return  originSettingsDataATFMAgregator.cloneSettings();

        return null;
    }

    @Override
    public void exportCurrentSettings(String rootDir) {
        try {
            // The result of mkdirs is not checked; a failure shows up later when the file is
            // written.
            File root = new File(rootDir);

            if(root.exists() == false){
                root.mkdirs();
            }

            // The XML file has a fixed name and is deleted first, so before any configure the
            // directory ends up without it and only the generator's own export runs.
            File halSettingsFile   = new File(root, "HAL_fullSettingsData.xml");
            halSettingsFile.delete();

            if(originSettingsDataGenericAgregator != null)
               this.saveSettings(originSettingsDataGenericAgregator.cloneSettings(), halSettingsFile);
            else if(originSettingsDataATFMAgregator != null)
                this.saveSettings(originSettingsDataATFMAgregator.cloneSettings(), halSettingsFile);

            //EXPORT any others tables used by firmware
            if(this.getSettingsGenerator() != null)
                this.getSettingsGenerator().exportSettings(root);

        } catch (Throwable e) {
            throw wrapException(e);
        }
    }


    @Override
    public IPlatformTools getTools(){
        try {
            return currentSystem.getTools();
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    /**
     * Not wrapped here; every caller wraps failures, including the NullPointerException raised
     * before initialize.
     */
    private ISettingsGenerator getSettingsGenerator(){
        return currentSystem.getSettingsGenerator();
    }

    @Override
    public EnumPlatform getPlatform() {
        try {
            return currentSystem.getPlatform();
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    @Override
    public EnumMuxUS getMuxUS() {
        try {
            return currentSystem.getMuxUS();
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }


    @Override
    public long getStorageTotalSpace() {
        try {
            return currentSystem.getStorageTotalSpace();
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    @Override
    public long getStorageFreeSpace() {
        try {
            return currentSystem.getStorageFreeSpace();
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    @Override
    public IHCMSystem getHCMSystem() {
        try {
            return currentSystem.getHCMSystem();
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    @Override
    public void startHardwareMonitoring(File logDirectory, int refreshPeriod) {
        try {
            currentSystem.startHardwareMonitoring(logDirectory, refreshPeriod);
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    @Override
    public boolean isHardwareMonitoringRunning() {
        try {
            return currentSystem.isHardwareMonitoringRunning();
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    @Override
    public void stopHardwareMonitoring() {
        try {
            currentSystem.stopHardwareMonitoring();
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    @Override
    public IAcquisitionEngine getAcquisitionEngine() {
            // Returns the wrapper directly with no wrapping of errors; it is null before
            // initialize and after terminate.
            return this.acquisitionEngine;
    }


    @Override
    public IFrameAccess openDataFile(File dataFile) throws IOException {
       // These three file methods do not wrap errors, so IOException and other failures from the
       // platform reach the caller unchanged.
       return currentSystem.openDataFile(dataFile);
    }

    @Override
    public IMergeResult mergeDataFiles(File dstDataFile, Iterable<IMergeInput> mergeInput) throws IOException {
        return currentSystem.mergeDataFiles(dstDataFile, mergeInput);
    }

    @Override
    public boolean generateNewDataFiles(File dataFile, Set<Integer> frameIds) throws IOException {
        return currentSystem.generateNewDataFiles(dataFile, frameIds);
    }

    /**
     * Caches one frame-services object per platform for review. The current platform is reused
     * when it matches; any other platform is built in review-only form. Entries are never removed,
     * and a platform that cannot be built is not cached, so each later call retries it and throws.
     */
    private final Map<EnumPlatform, IPlatformFrameServices> platformFrameServicesMap = new HashMap<>();
    @Override
    public IFrameAccess openDataFile(EnumPlatform platform, File dataFile) throws IOException {
        IPlatformFrameServices frameServices = platformFrameServicesMap.get(platform);

        if (frameServices  == null) {
            if (currentSystem != null && currentSystem.getPlatform() == platform) {
                platformFrameServicesMap.put(platform, currentSystem);
                frameServices = currentSystem;
            }
            else {
                frameServices = CaptureHalPlatformApiProvider.buildPlatformForReviewOnly(platform);

                if(frameServices != null)
                    platformFrameServicesMap.put(platform, frameServices);
            }
        }

        if(frameServices == null)
            throw new HALInvalidValueException("Platform type for review not supported", platform.toString());

        return frameServices.openDataFile(dataFile);
    }

    private IPerformanceMonitoring pm;
    @Override
    public IPerformanceMonitoring getPerformanceMonitoring() {
        // Created on first use, bound to the HCM system and the engine wrapper present at that
        // moment, then reused.
        if(pm == null) {
            pm = new PerformanceMonitoring(this.getHCMSystem(), this.getAcquisitionEngine());
        }
        return pm;
    }

    @Override
    public void setCoderSimu(ICoderSimu codeurSimu) {
        // Stored even when the firmware is closed. If a configuration exists, it is reapplied at
        // once without checking whether the firmware is open or the needFullSettings flag. Passing
        // null makes the replay drop the overwriting.
        currentCoderSimu = codeurSimu;
        IFullSettingsData originSettingsAgregator = null;
        if(originSettingsDataGenericAgregator != null)
            originSettingsAgregator =  originSettingsDataGenericAgregator;
        else if (originSettingsDataATFMAgregator != null) {
            originSettingsAgregator = originSettingsDataATFMAgregator;
        }

        // With no prior configure, the simulation is only stored and takes effect at the next
        // configure, unless closeFirmware clears it first.
        if(originSettingsAgregator  != null){
            try {
                configureInternal(originSettingsAgregator);
            } catch (Throwable e) {
                throw wrapException(e);
            }
        }
    }
}
