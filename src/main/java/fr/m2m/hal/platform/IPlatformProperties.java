/*
 * Declares a platform's fixed limits and properties. These are channel counts, PRF, FIR frequency
 * and pulse tension ranges as min and max pairs, storage figures, battery and temperature
 * thresholds, calibration state and FIR apodization coefficients. It also gives the firmware,
 * touch screen, CPU and operating system properties.
 */
package fr.m2m.hal.platform;

import java.util.Date;

public interface IPlatformProperties {

	/**
	 * Has one constant, A; getTemperatureCutSensorRevision also returns this type.
	 */
	enum Revision {
		A
	}

	IFirmwareAvailableInfo getFirmwareAvailableInfo();

	int getCountOfCoderMax();

	int getCountOfPAChannelMax();

	int getCountOfPAChannelReceptionMax();

	int getCountOfPAChannelEmissionMax();

	int getCountOfConvChannelMax();

	int getCountOfConvChannelEmissionMax();

	int getCountOfConvChannelReceptionMax();

	/**
	 * Takes a reception channel and an emission channel, in that order.
	 */
	boolean hasConvCrossTalk(int rxCh, int txCh);

	double getStorageSpeedMax();

	double getStorageReservedSize();

	ITouchScreenProperties getTouchScreenProperties();

	ICPUProperties getCPUProperties();

	IOSProperties getOSProperties();

	Revision getRevision();

	boolean isCalibrated();

	Date getCalibrationDate();

	double getPrfMin();

	double getPrfMax();

	EnumPlatform getPlatform();

	double getMonoERSeparatedFIRFreqMin();

	double getMonoERSeparatedFIRFreqMax();

	int getCountOfMUXPAChannelReceptionMax();

	double getPaFIRFreqMin();

	double getPaFIRFreqMax();

	double getPaPulseTensionMin();

	double getPaPulseTensionMax();

	double getConvPulseTensionMin();

	double getConvPulseTensionMax();

	/**
	 * The warning, critical, shutdown and full battery levels are ints, while the temperature
	 * thresholds are doubles.
	 */
	int getBatteryWarningLevel();

	int getBatteryCriticalLevel();

	int getBatteryShutdownLevel();

	double getSystemTemperatureWarningLevel();

	double getSystemTemperatureShutdownLevel();

	int getBatteryFullLevel();

	/**
	 * Temperature thresholds are looked up per battery through its reference string.
	 */
	double getBatteryTemperatureWarningLevel(String batteryRef);

	double getBatteryTemperatureShutdownLevel(String batteryRef);

	Revision getTemperatureCutSensorRevision();

	boolean getFIRApodizationEnabled();

	/**
	 * Five coefficients, A0 to A4, read next to the getFIRApodizationEnabled flag.
	 */
	double getFIRApodizationCoefA0();

	double getFIRApodizationCoefA1();

	double getFIRApodizationCoefA2();

	double getFIRApodizationCoefA3();

	double getFIRApodizationCoefA4();
}
