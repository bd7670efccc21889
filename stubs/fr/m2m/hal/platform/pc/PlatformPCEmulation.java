/*
 * Stand-in for the instrument, a device these machines lack: the PC emulation platform API that
 * CaptureHalPlatformApiProvider loads by class name. It keeps the firmware, settings generator,
 * acquisition engine and hardware monitoring state in memory so that the library's code runs; it
 * drives no hardware and reads or writes no frames.
 */
package fr.m2m.hal.platform.pc;

import fr.m2m.hal.EAcquisitionMode;
import fr.m2m.hal.IAcquisitionInformation;
import fr.m2m.hal.IHAL;
import fr.m2m.hal.IPlatformAcquisitionEngine;
import fr.m2m.hal.ISettingsGenerator;
import fr.m2m.hal.access.IFrameAccess;
import fr.m2m.hal.fw.EnumFirmwareCategory;
import fr.m2m.hal.fw.properties.IHALFirmwareProperties;
import fr.m2m.hal.fw.tools.IHALFirmwareTools;
import fr.m2m.hal.platform.EnumMuxUS;
import fr.m2m.hal.platform.EnumPlatform;
import fr.m2m.hal.platform.IPlatformProperties;
import fr.m2m.hal.platform.IPlatformTools;
import fr.m2m.hal.settings.data.interfaces.full.IFullSettingsData;
import fr.m2m.hal.settings.data.interfaces.partial.IPartialSettingsGeneratorData;
import fr.m2m.hal.settings.data.interfaces.partial.IPartialSettingsPRF;
import fr.m2m.hal.settings.data.interfaces.partial.IPartialSettingsSampling;
import fr.m2m.hal.settings.data.interfaces.partial.IPartialSettingsTransducerEmission;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Set;

/**
 * Calls have to come in order: openFirmware throws until a firmware is selected, and the engine's
 * start throws until the firmware is open, so callers run select, open, then start. The engine is
 * a proxy built on the first getAcquisitionEngine call. It records the started, paused and mode
 * flags that the settings generator reads when it refuses partial settings, and it passes every
 * other call to the engine from PlatformPCNoEmulation. closeFirmware stops that engine before
 * clearing the opened flag. Every firmware category reports available. openDataFile and
 * generateNewDataFiles only check that the path is an existing file, and mergeDataFiles returns an
 * empty result without checking its inputs.
 */
public class PlatformPCEmulation extends PlatformPCNoEmulation {
	private final EnumMuxUS muxUS;
	private final PlatformPCNoEmulationProperties properties = new PlatformPCNoEmulationProperties() {
		@Override
		public EnumPlatform getPlatform() {
			return EnumPlatform.PC_EMU;
		}
	};
	private final IHALFirmwareProperties firmwareProperties = new IHALFirmwareProperties() {
	};
	private final IHALFirmwareTools firmwareTools = new IHALFirmwareTools() {
	};
	private final IPlatformTools tools = new IPlatformTools() {
	};
	private final IAcquisitionInformation acquisitionInformation = new IAcquisitionInformation() {
	};
	private EnumFirmwareCategory selectedFirmware;
	private boolean firmwareOpened;
	private boolean started;
	private boolean paused;
	private EAcquisitionMode currentMode;
	private boolean hardwareMonitoringRunning;
	private IFullSettingsData lastSettings;
	private IPlatformAcquisitionEngine acquisitionEngine;

	/**
	 * Refuses a PRF, sampling or transducer emission partial while the engine is started, and any
	 * other partial while it runs unpaused in VISUALIZATION_WITH_LOSSLESS.
	 */
	private final ISettingsGenerator settingsGenerator = new ISettingsGenerator() {

		@Override
		public IAcquisitionInformation getAcquisitionInformation(IFullSettingsData fullSettingsGeneratorData) {
			return acquisitionInformation;
		}

		@Override
		public void configure(IFullSettingsData fullSettingsGeneratorData) {
			lastSettings = fullSettingsGeneratorData;
		}

		@Override
		public void configurePartial(IPartialSettingsGeneratorData data) {
			boolean needsStop = data instanceof IPartialSettingsPRF || data instanceof IPartialSettingsSampling || data instanceof IPartialSettingsTransducerEmission;
			boolean refused = needsStop ? started : started && !paused && currentMode == EAcquisitionMode.VISUALIZATION_WITH_LOSSLESS;
			if (refused)
				throw new IllegalStateException("Partial settings refused while the acquisition runs: " + data);
		}

		@Override
		public void configurePartial(List<IPartialSettingsGeneratorData> partialSettingsGeneratorDataList) {
			for (IPartialSettingsGeneratorData data : partialSettingsGeneratorDataList)
				configurePartial(data);
		}

		@Override
		public void exportSettings(File root) {
			// The emulation has no firmware tables to export.
		}
	};

	public PlatformPCEmulation(File halRoot, File tmpRoot, EnumMuxUS muxUS) {
		super(halRoot);
		this.muxUS = muxUS;
	}

	@Override
	public EnumPlatform getPlatform() {
		return EnumPlatform.PC_EMU;
	}

	@Override
	public IPlatformProperties getProperties() {
		return properties;
	}

	@Override
	public EnumMuxUS getMuxUS() {
		return muxUS;
	}

	@Override
	public boolean isFirmwareAvailable(EnumFirmwareCategory category) {
		return true;
	}

	@Override
	public void selectFirmware(EnumFirmwareCategory category) {
		selectedFirmware = category;
	}

	@Override
	public boolean isFirmwareSelected() {
		return selectedFirmware != null;
	}

	@Override
	public void openFirmware() {
		if (selectedFirmware == null)
			throw new IllegalStateException("No firmware selected");
		firmwareOpened = true;
	}

	@Override
	public boolean isFirmwareOpened() {
		return firmwareOpened;
	}

	@Override
	public EnumFirmwareCategory getFirmwareCategory() {
		return selectedFirmware;
	}

	@Override
	public void closeFirmware() {
		getAcquisitionEngine().stop();
		firmwareOpened = false;
	}

	@Override
	public void unselectFirmware() {
		selectedFirmware = null;
	}

	@Override
	public IHALFirmwareProperties getFirmwareProperties() {
		return firmwareProperties;
	}

	@Override
	public IHALFirmwareProperties getFirmwareProperties(EnumFirmwareCategory category) {
		return firmwareProperties;
	}

	@Override
	public IHALFirmwareTools getFirmwareTools() {
		return firmwareTools;
	}

	@Override
	public IHALFirmwareTools getFirmwareTools(EnumFirmwareCategory category) {
		return firmwareTools;
	}

	@Override
	public IPlatformTools getTools() {
		return tools;
	}

	@Override
	public ISettingsGenerator getSettingsGenerator() {
		return settingsGenerator;
	}

	@Override
	public IAcquisitionInformation getAcquisitionInformation(EnumFirmwareCategory category, IFullSettingsData fullSettingsGeneratorData) {
		return acquisitionInformation;
	}

	/**
	 * start, stop, pause, resume, isStarted, isPaused and getCurrentMode keep a state; every other
	 * call goes to the viewer's engine, which answers false to the status queries and throws
	 * UnsupportedOperationException for the rest.
	 */
	@Override
	public IPlatformAcquisitionEngine getAcquisitionEngine() {
		if (acquisitionEngine == null) {
			final IPlatformAcquisitionEngine viewerEngine = super.getAcquisitionEngine();
			acquisitionEngine = (IPlatformAcquisitionEngine) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class<?>[] { IPlatformAcquisitionEngine.class }, (proxy, method, args) -> {
						switch (method.getName()) {
						case "start":
							if (!firmwareOpened)
								throw new IllegalStateException("Firmware not opened");
							started = true;
							paused = false;
							currentMode = (EAcquisitionMode) args[0];
							return null;
						case "stop":
							started = false;
							paused = false;
							currentMode = null;
							return null;
						case "pause":
							paused = true;
							return null;
						case "resume":
							paused = false;
							return null;
						case "isStarted":
							return started;
						case "isPaused":
							return paused;
						case "getCurrentMode":
							return currentMode;
						default:
							try {
								return method.invoke(viewerEngine, args);
							} catch (InvocationTargetException e) {
								throw e.getCause();
							}
						}
					});
		}
		return acquisitionEngine;
	}

	@Override
	public boolean isHardwareMonitoringRunning() {
		return hardwareMonitoringRunning;
	}

	@Override
	public void stopHardwareMonitoring() {
		hardwareMonitoringRunning = false;
	}

	@Override
	public void startHardwareMonitoring(File logFile, int refreshPeriod) {
		hardwareMonitoringRunning = true;
	}

	@Override
	public IFrameAccess openDataFile(File dataFile) throws FileNotFoundException {
		requireDataFile(dataFile);
		return new IFrameAccess() {
		};
	}

	@Override
	public IHAL.IMergeResult mergeDataFiles(File dstFile, Iterable<IHAL.IMergeInput> mergeInput) {
		return new IHAL.IMergeResult() {
		};
	}

	@Override
	public boolean generateNewDataFiles(File dataFile, Set<Integer> frameList) throws FileNotFoundException {
		requireDataFile(dataFile);
		return true;
	}

	private static void requireDataFile(File dataFile) throws FileNotFoundException {
		if (!dataFile.isFile())
			throw new FileNotFoundException(dataFile.getPath());
	}
}
