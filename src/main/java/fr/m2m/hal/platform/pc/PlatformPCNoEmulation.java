/*
 * Models a PC platform with no firmware, no acquisition hardware and no emulation, reporting
 * PC_NO_EMU and the fixed MUX_64x128 value. Firmware queries answer false or null or throw
 * UnsupportedOperationException, and firmware actions do nothing. Two objects are built on first
 * request and kept: the HCMSystem, which dispose terminates and clears, and a stub acquisition
 * engine whose state queries report an idle engine while its other methods throw. Storage figures
 * come from the file system holding halRoot, with free space reduced by the reserve from the
 * shared properties object.
 */
package fr.m2m.hal.platform.pc;

import fr.hcm.client.HCMSystem;
import fr.hcm.client.IHCMSystem;
import fr.m2m.hal.EAcquisitionMode;
import fr.m2m.hal.EAcquisitionStatus;
import fr.m2m.hal.EVisualizationStatus;
import fr.m2m.hal.IAcquisitionEngine;
import fr.m2m.hal.IAcquisitionInformation;
import fr.m2m.hal.IFrame;
import fr.m2m.hal.IHAL;
import fr.m2m.hal.IPlatform;
import fr.m2m.hal.IPlatformAcquisitionEngine;
import fr.m2m.hal.ISettingsGenerator;
import fr.m2m.hal.access.IFrameAccess;
import fr.m2m.hal.access.IFrameExtractor;
import fr.m2m.hal.access.IFrameInfo;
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

/**
 * PC platform that does not allow emulation
 */
public class PlatformPCNoEmulation implements IPlatform {
	/**
	 * One properties object for the platform's lifetime; getProperties returns this instance and
	 * getStorageFreeSpace reads its reserve from it.
	 */
	private final PlatformPCNoEmulationProperties properties = new PlatformPCNoEmulationProperties();
	/**
	 * Null until getHCMSystem first runs, and set back to null by dispose only when the system had
	 * finished initializing.
	 */
	private  IHCMSystem hcmSystem;
	/**
	 * Used only for disk space queries; a null root makes both storage methods throw
	 * NullPointerException.
	 */
	private final File halRoot;
	private IPlatformAcquisitionEngine platformAcquisitionEngine; 
	
	public PlatformPCNoEmulation(File halRoot) {
		this.halRoot = halRoot;
	}
	
	@Override
	public EnumPlatform getPlatform() {
		return EnumPlatform.PC_NO_EMU;
	}
	
	/**
	 * Created lazily, so constructing the platform starts nothing; later calls return the same
	 * instance until dispose clears it, after which a fresh HCMSystem is built.
	 */
	@Override
	public IHCMSystem getHCMSystem() {
		if (hcmSystem == null) {
			hcmSystem = new HCMSystem();
		}
		
		return hcmSystem;
	}

	@Override
	public EnumMuxUS getMuxUS() {
		return EnumMuxUS.MUX_64x128;
	}

	/**
	 * Firmware lookups by category throw, while isFirmwareAvailable answers false for every
	 * category, so checking availability first avoids the exception.
	 */
	@Override
	public IHALFirmwareProperties getFirmwareProperties(EnumFirmwareCategory category) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean isFirmwareAvailable(EnumFirmwareCategory category) {
		return false;
	}

	@Override
	public IHALFirmwareTools getFirmwareTools(EnumFirmwareCategory category) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Selecting, opening, closing and unselecting do nothing, so isFirmwareSelected and
	 * isFirmwareOpened stay false and getFirmwareCategory stays null after any of them.
	 */
	@Override
	public void selectFirmware(EnumFirmwareCategory category) {
		
	}

	@Override
	public boolean isFirmwareSelected() {
		return false;
	}

	@Override
	public void openFirmware() {
	}

	@Override
	public boolean isFirmwareOpened() {
		return false;
	}

	@Override
	public EnumFirmwareCategory getFirmwareCategory() {
		return null;
	}

	@Override
	public void closeFirmware() {
		
	}

	@Override
	public void unselectFirmware() {
		
	}
	
	/**
	 * Teardown runs only once the HCM system reports full initialization; a system that exists but
	 * is not fully initialized is left in the field, so getHCMSystem keeps returning it.
	 */
	@Override
	public void dispose() {
		if (hcmSystem != null && hcmSystem.isFullyInitialized()) {
			hcmSystem.terminateToggleApp();
			hcmSystem.terminate();
			hcmSystem = null;
		}
	}

	/**
	 * Returns null, as getTools and the no-argument getFirmwareProperties do, so callers on this
	 * platform get a null result here rather than an exception.
	 */
	@Override
	public ISettingsGenerator getSettingsGenerator() {
		return null;
	}

	@Override
	public IPlatformProperties getProperties() {
		return this.properties;
	}

	@Override
	public IPlatformTools getTools() {
		return null;
	}

	@Override
	public IAcquisitionInformation getAcquisitionInformation(EnumFirmwareCategory category, IFullSettingsData fullSettingsGeneratorData) {
		throw new UnsupportedOperationException();
	}

	@Override
	public IHALFirmwareProperties getFirmwareProperties() {
		return null;
	}

	@Override
	public IHALFirmwareTools getFirmwareTools() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Built once and returned as the same instance on every call, including after dispose. Its
	 * isStarted, isRecording, isPaused and acquisitionFileExists answer false; every other method
	 * throws UnsupportedOperationException, which a CaptureAcquisitionEngineWrapper around it
	 * would turn into HALException.
	 */
	@Override
	public IPlatformAcquisitionEngine getAcquisitionEngine() {
		if (this.platformAcquisitionEngine == null) {
			this.platformAcquisitionEngine = new IPlatformAcquisitionEngine() {

				@Override
				public void unlockVisualizationData() {
					throw new UnsupportedOperationException();
				}

				@Override
				public void unlockLosslessFrame() {
					throw new UnsupportedOperationException();
				}

				@Override
				public void stop() {
					throw new UnsupportedOperationException();
				}

				@Override
				public void start(EAcquisitionMode mode) {
					throw new UnsupportedOperationException();
				}

				@Override
				public void enableExternalAcquisitionEvents(boolean enable) {
					throw new UnsupportedOperationException();
				}

				@Override
				public IAcquisitionEngine.EAcquisitionEvent getExternalAcquisitionEvent() {
					throw new UnsupportedOperationException();
				}

				@Override
				public void saveAcquisitionFile(File acquisitionFile) {
					throw new UnsupportedOperationException();
				}

				@Override
				public void resume() {
					throw new UnsupportedOperationException();
				}

				@Override
				public boolean resetCoder(int inputId) {
					throw new UnsupportedOperationException();
				}

				@Override
				public void resetAllCoders() {
					throw new UnsupportedOperationException();
				}

				@Override
				public void pause() {
					throw new UnsupportedOperationException();
				}

				@Override
				public IFrame lockVisualizationData() {
					throw new UnsupportedOperationException();
				}

				@Override
				public IFrame lockLosslessFrame() {
					throw new UnsupportedOperationException();
				}

				// The state queries return false instead of throwing, so code polling engine
				// status sees an idle engine with no recording file.
				@Override
				public boolean isStarted() {
					return false;
				}

				@Override
				public boolean isRecording() {
					return false;
				}

				@Override
				public boolean isPaused() {
					return false;
				}

				@Override
				public boolean incrementCoderValue(int inputId, int value) {
					throw new UnsupportedOperationException();
				}

				@Override
				public int getLosslessFrameAvailableCountMax() {
					throw new UnsupportedOperationException();
				}

				@Override
				public int getLosslessFrameAvailableCount() {
					throw new UnsupportedOperationException();
				}

				@Override
				public EAcquisitionMode getCurrentMode() {
					throw new UnsupportedOperationException();
				}

				@Override
				public boolean doOneTrigger() {
					throw new UnsupportedOperationException();
				}

				@Override
				public void deleteAcquisitionFile() {
					throw new UnsupportedOperationException();
				}

				@Override
				public boolean decrementCoderValue(int inputId, int value) {
					throw new UnsupportedOperationException();
				}

				@Override
				public EVisualizationStatus checkVisualizationStatus() {
					throw new UnsupportedOperationException();
				}

				@Override
				public EAcquisitionStatus checkAcquisitionStatus() {
					throw new UnsupportedOperationException();
				}

				@Override
				public boolean acquisitionFileExists() {
					return false;
				}

				@Override
				public int[] getCoderValues(int[] buffer) {
					throw new UnsupportedOperationException();
				}

				@Override
				public void setCoderValues(int[] coders) {
					throw new UnsupportedOperationException();
				}

				@Override
				public int getCoderValue(int inputId) {
					throw new UnsupportedOperationException();
				}

				@Override
				public int getLosslessLockedFrameId() {
					throw new UnsupportedOperationException();
				}

				@Override
				public IFrameInfo getLosslessLockedFrameInfo() {
					throw new UnsupportedOperationException();
				}

				@Override
				public IFrameExtractor getLosslessLockedFrameExtractor() {
					throw new UnsupportedOperationException();
				}

				@Override
				public void setCoderValue(int inputId, int value) {
					throw new UnsupportedOperationException();
				}

				@Override
				public void exportAllBuffers(File rootFolder) {
					throw new UnsupportedOperationException();
				}

				@Override
				public int getHardwareTimestamp() {
					throw new UnsupportedOperationException();
				}

				@Override
				public IFrameInfo getVisualizationLockedFrameInfo() {
					throw new UnsupportedOperationException();
				}

				@Override
				public IFrameExtractor getVisualizationLockedFrameExtractor() {
					throw new UnsupportedOperationException();
				}

				@Override
				public int getVisualizationLockedFrameId() {
					throw new UnsupportedOperationException();
				}

				@Override
				public int getVisualizationLockedFrameFlags() {
					throw new UnsupportedOperationException();
				}

				@Override
				public void updateSettings() {
					throw new UnsupportedOperationException();
				}
				
			};
		}

		return this.platformAcquisitionEngine;
	}
	
	/**
	 * File.getTotalSpace returns 0 when halRoot does not name a partition, so a wrong root reads
	 * as an empty disk rather than an error; final keeps subclasses from changing how storage is
	 * measured.
	 */
	@Override
	public final long getStorageTotalSpace() {
		return halRoot.getTotalSpace();
	}
	
	/**
	 * The reserved size, in MB, is scaled by 1,000,000 before it is cast to long, so 2.5 takes
	 * 2,500,000 bytes off. The result can be negative when free space is below the reserve. With
	 * this platform's properties the reserve is 0.0, so raw free space is returned.
	 */
	@Override
	public final long getStorageFreeSpace() {
		// free disk space minus the reserved storage size
		return halRoot.getFreeSpace() - (long) (getProperties().getStorageReservedSize() * 1000L * 1000L);
	}

	@Override
	public boolean isHardwareMonitoringRunning() {
		return false;
	}

	@Override
	public void stopHardwareMonitoring() {
	}

	/**
	 * Both parameters are ignored and nothing starts, so isHardwareMonitoringRunning stays false.
	 */
	@Override
	public void startHardwareMonitoring(File logFile, int refreshPeriod) {
	}

	/* -------------- Data access ---------------- */
	
	@Override
	public IFrameAccess openDataFile(File dataFile) throws IOException {
		// IOException is declared but never thrown; the unchecked UnsupportedOperationException is
		// thrown instead, so a catch for IOException alone will not intercept it. The same holds
		// for mergeDataFiles and generateNewDataFiles.
		throw new UnsupportedOperationException();
	}

	@Override
	public IHAL.IMergeResult mergeDataFiles(File dstFile, Iterable<IHAL.IMergeInput> mergeInput) throws IOException {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean generateNewDataFiles(File dataFile, Set<Integer> frameList) throws IOException {
		throw new UnsupportedOperationException();
	}

}
