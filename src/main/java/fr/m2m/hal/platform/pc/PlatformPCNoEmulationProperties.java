/*
 * Supplies fixed property values for the PC platform without emulation: zero coders and channels,
 * no touch screen, an OS that is not a real system, no calibration and no storage reserve. Values
 * this platform cannot provide either throw UnsupportedOperationException or, for pulse tension
 * limits, return NaN. The firmware, touch screen and OS property objects are anonymous classes
 * built on first request and cached in fields, so each getter returns the same instance every
 * time. The protected constructor limits creation to this package and subclasses, as with
 * PlatformPCNoEmulation's single field instance.
 */
package fr.m2m.hal.platform.pc;

import fr.m2m.hal.platform.EnumPlatform;
import fr.m2m.hal.platform.ICPUProperties;
import fr.m2m.hal.platform.IFirmwareAvailableInfo;
import fr.m2m.hal.platform.IOSProperties;
import fr.m2m.hal.platform.IPlatformProperties;
import fr.m2m.hal.platform.ITouchScreenProperties;

import java.util.Date;

public class PlatformPCNoEmulationProperties implements IPlatformProperties {
	/**
	 * Each of these stays null until its getter first runs, then holds the cached object for the
	 * life of this instance.
	 */
	private IFirmwareAvailableInfo firmwareAvailableInfo;
	private ITouchScreenProperties touchScreenProperties;
	private IOSProperties osProperties;
	
	protected PlatformPCNoEmulationProperties() {
		
	}
	
	@Override
	public IFirmwareAvailableInfo getFirmwareAvailableInfo() {
		if (this.firmwareAvailableInfo == null) {
			this.firmwareAvailableInfo = new IFirmwareAvailableInfo() {

				@Override
				public boolean isValidSlot(int slotIdx) {
					throw new UnsupportedOperationException();
				}

				@Override
				public int getVersion(int slotIdx) {
					throw new UnsupportedOperationException();
				}

				@Override
				public String getTimestampFormatted(int slotIdx) {
					throw new UnsupportedOperationException();
				}

				@Override
				public int getTimestamp(int slotIdx) {
					throw new UnsupportedOperationException();
				}

				// With a slot count of 0, a loop from 0 to getSlotCount() minus one never runs, so
				// callers iterating that way never reach the per-slot methods that throw.
				@Override
				public int getSlotCount() {
					return 0;
				}

				@Override
				public int getSlot(int category, int version, int timestamp) {
					throw new UnsupportedOperationException();
				}

				@Override
				public int getCategory(int slotIdx) {
					throw new UnsupportedOperationException();
				}
				
			};
		}

		return this.firmwareAvailableInfo;
	}

	/**
	 * All coder and channel maxima are 0, so a loop sized from any of them runs zero times.
	 */
	@Override
	public int getCountOfCoderMax() {
		return 0;
	}

	@Override
	public int getCountOfPAChannelMax() {
		return 0;
	}
	
	@Override
	public int getCountOfPAChannelReceptionMax() {
		return 0;
	}

	@Override
	public int getCountOfPAChannelEmissionMax() {
		return 0;
	}

	@Override
	public int getCountOfConvChannelMax() {
		return 0;
	}
	
	@Override
	public int getCountOfConvChannelEmissionMax() {
		return 0;
	}

	@Override
	public int getCountOfConvChannelReceptionMax() {
		return 0;
	}

	/**
	 * False for every receive and transmit pair, matching the zero channel counts.
	 */
	@Override
	public boolean hasConvCrossTalk(int rxCh, int txCh) {
		return false;
	}

	@Override
	public double getStorageSpeedMax() {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public double getStorageReservedSize() {
		// Nothing is reserved
		return 0.0;
	}

	@Override
	public ITouchScreenProperties getTouchScreenProperties() {
		if (this.touchScreenProperties == null) {
			this.touchScreenProperties = new ITouchScreenProperties() {

				@Override
				public boolean hasTouchScreen() {
					return false;
				}

				@Override
				public boolean hasTestMode() {
					return false;
				}

				@Override
				public boolean hasLinearizationMode() {
					return false;
				}

				@Override
				public boolean hasCalibrationMode() {
					return false;
				}
				
			};
		}

		return this.touchScreenProperties;
	}

	@Override
	public ICPUProperties getCPUProperties() {
		throw new UnsupportedOperationException();
	}

	@Override
	public IOSProperties getOSProperties() {
		// isRealSystem and hasWindowsAccessSession answer false, but getRevision on the same
		// object throws.
		if (this.osProperties == null) {
			this.osProperties = new IOSProperties() {

				@Override
				public boolean isRealSystem() {
					return false;
				}

				@Override
				public boolean hasWindowsAccessSession() {
					return false;
				}

				@Override
				public IOSProperties.Revision getRevision() {
					throw new UnsupportedOperationException();
				}
				
			};
		}

		return this.osProperties;
	}

	@Override
	public IPlatformProperties.Revision getRevision() {
		return IPlatformProperties.Revision.A;
	}

	/**
	 * isCalibrated is false and getCalibrationDate throws, so the flag has to be checked before
	 * asking for the date.
	 */
	@Override
	public boolean isCalibrated() {
		return false;
	}

	@Override
	public Date getCalibrationDate() {
		throw new UnsupportedOperationException();
	}

	@Override
	public double getPrfMin() {
		throw new UnsupportedOperationException();
	}

	@Override
	public double getPrfMax() {
		throw new UnsupportedOperationException();
	}

	@Override
	public EnumPlatform getPlatform() {
		return EnumPlatform.PC_NO_EMU;
	}

	@Override
	public double getMonoERSeparatedFIRFreqMin() {
		throw new UnsupportedOperationException();
	}

	@Override
	public double getMonoERSeparatedFIRFreqMax() {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getCountOfMUXPAChannelReceptionMax() {
		throw new UnsupportedOperationException();
	}

	@Override
	public double getPaFIRFreqMin() {
		throw new UnsupportedOperationException();
	}

	@Override
	public double getPaFIRFreqMax() {
		throw new UnsupportedOperationException();
	}

	/**
	 * NaN makes every comparison false: a check such as value < min or value > max never trips, so
	 * a caller validating against these limits needs Double.isNaN to notice that no limit exists.
	 */
	@Override
	public double getPaPulseTensionMin() {
		return Double.NaN;
	}

	@Override
	public double getPaPulseTensionMax() {
		return Double.NaN;
	}

	@Override
	public double getConvPulseTensionMin() {
		return Double.NaN;
	}

	@Override
	public double getConvPulseTensionMax() {
		return Double.NaN;
	}

	/**
	 * Battery thresholds run full 100, warning 30, critical 15, shutdown 5; a charge of 20 is
	 * below warning but above critical.
	 */
	@Override
	public int getBatteryWarningLevel() {
		return 30;
	}

	@Override
	public int getBatteryCriticalLevel() {
		return 15;
	}

	@Override
	public int getBatteryShutdownLevel() {
		return 5;
	}

	/**
	 * Warning at 60.0 sits below shutdown at 70.0, and the battery temperature limits repeat these
	 * values.
	 */
	@Override
	public double getSystemTemperatureWarningLevel() {
		return 60.0;
	}

	@Override
	public double getSystemTemperatureShutdownLevel() {
		return 70.0;
	}

	@Override
	public int getBatteryFullLevel() {
		return 100;
	}

	/**
	 * batteryRef is ignored, so every battery reference gets the same 60.0 warning and 70.0
	 * shutdown limits.
	 */
	@Override
	public double getBatteryTemperatureWarningLevel(String batteryRef) {
		return 60.0;
	}

	@Override
	public double getBatteryTemperatureShutdownLevel(String batteryRef) {
		return 70.0;
	}

	@Override
	public IPlatformProperties.Revision getTemperatureCutSensorRevision() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Apodization is reported disabled, yet the coefficients are still returned: A0 is 1 and A1
	 * through A4 are 0.
	 */
	@Override
	public boolean getFIRApodizationEnabled() {
		return false;
	}

	@Override
	public double getFIRApodizationCoefA0() {
		return 1;
	}

	@Override
	public double getFIRApodizationCoefA1() {
		return 0;
	}

	@Override
	public double getFIRApodizationCoefA2() {
		return 0;
	}

	@Override
	public double getFIRApodizationCoefA3() {
		return 0;
	}

	@Override
	public double getFIRApodizationCoefA4() {
		return 0;
	}

}
