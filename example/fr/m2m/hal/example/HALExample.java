/*
 * Runs one HAL session on the PC emulation from start to end, then starts a second session in
 * viewer mode. main builds a HAL on the folder given as its only argument. It selects, opens and
 * powers on the GENERIC firmware, applies full settings built from the nested Part classes, starts
 * acquisition, swaps in a new PRF and prints the current settings. It then exports the settings to
 * the folder and reads them back from HAL_fullSettingsData.xml there. Last, it shuts everything
 * down and calls terminate, which must come before the second initialize on REAL_SYSTEM.
 */
package fr.m2m.hal.example;

import fr.m2m.hal.EAcquisitionMode;
import fr.m2m.hal.HAL;
import fr.m2m.hal.IHAL;
import fr.m2m.hal.fw.EnumFirmwareCategory;
import fr.m2m.hal.platform.EnumMuxUS;
import fr.m2m.hal.platform.EnumPlatform;
import fr.m2m.hal.settings.data.interfaces.base.ICoderSimu;
import fr.m2m.hal.settings.data.interfaces.full.IFullSettingsData;
import fr.m2m.hal.settings.data.interfaces.full.IFullSettingsDataGeneric;
import fr.m2m.hal.settings.data.interfaces.partial.IPartialSettingsPRF;
import fr.m2m.hal.settings.data.interfaces.partial.IPartialSettingsSampling;
import fr.m2m.hal.settings.data.interfaces.partial.IPartialSettingsTransducerEmission;

import java.io.File;
import java.io.IOException;

/**
 * Short example of a HAL caller, on the PC emulation: firmware, settings, export and load, then
 * viewer mode. Its one argument is the folder that HAL works in.
 */
public final class HALExample {

    /** A settings part that carries one value. */
    public static class Part {
        /**
         * toString prints this value, and describe relies on toString; because it is a double, new
         * Prf(1000) prints as Prf 1000.0.
         */
        private final double value;

        public Part(double value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + " " + value;
        }
    }

    public static class Prf extends Part implements IPartialSettingsPRF {
        public Prf(double hertz) {
            super(hertz);
        }
    }

    public static class Sampling extends Part implements IPartialSettingsSampling {
        public Sampling(double megahertz) {
            super(megahertz);
        }
    }

    public static class Emission extends Part implements IPartialSettingsTransducerEmission {
        public Emission(double volts) {
            super(volts);
        }
    }

    /** Generic settings with no coder simulator of their own. */
    public static class Settings implements IFullSettingsDataGeneric {
        /**
         * Stored exactly as passed in and returned by the getters below, so a null part reaches
         * whoever reads the settings.
         */
        private final IPartialSettingsPRF prf;
        private final IPartialSettingsSampling sampling;
        private final IPartialSettingsTransducerEmission emission;

        public Settings(IPartialSettingsPRF prf, IPartialSettingsSampling sampling, IPartialSettingsTransducerEmission emission) {
            this.prf = prf;
            this.sampling = sampling;
            this.emission = emission;
        }

        @Override
        public IPartialSettingsPRF getPRF() {
            return prf;
        }

        @Override
        public IPartialSettingsSampling getSampling() {
            return sampling;
        }

        @Override
        public IPartialSettingsTransducerEmission getTransducerEmission() {
            return emission;
        }

        @Override
        public ICoderSimu getCoderSimu() {
            return null;
        }
    }

    private HALExample() {
    }

    private static String describe(IFullSettingsData settings) {
        return settings.getPRF() + ", " + settings.getSampling() + ", " + settings.getTransducerEmission();
    }

    public static void main(String[] args) throws IOException {
        // With any other number of arguments, main prints the usage and exits with status 2, so
        // nothing below runs.
        if (args.length != 1) {
            System.err.println("usage: HALExample <folder>");
            System.exit(2);
        }
        File folder = new File(args[0]);
        IHAL hal = new HAL();

        // The same folder is the HAL root and both temporary roots; the second initialize below
        // reuses it.
        hal.initialize(folder, folder, folder, EnumPlatform.PC_EMU, EnumMuxUS.MUX_64x128);
        System.out.println("Platform: " + hal.getPlatform());

        System.out.println("GENERIC firmware available: " + hal.isFirmwareAvailable(EnumFirmwareCategory.GENERIC));
        // The order is select, then open, then power on; HALPlatformTest checks that each power on
        // or off prints one power save mode line.
        hal.selectFirmware(EnumFirmwareCategory.GENERIC);
        hal.openFirmware();
        System.out.println("Firmware opened: " + hal.getFirmwareCategory());
        hal.powerOnFirmware();

        // A 1000 PRF, 100 sampling and 50 emission, so describe prints them as Prf 1000.0,
        // Sampling 100.0 and Emission 50.0.
        hal.configure(new Settings(new Prf(1000), new Sampling(100), new Emission(50)));
        hal.getAcquisitionEngine().start(EAcquisitionMode.VISUALIZATION_WITH_LOSSLESS);
        System.out.println("Acquisition started: " + hal.getAcquisitionEngine().getCurrentMode());
        // A Prf is an IPartialSettingsGeneratorData through IPartialSettingsPRF, so it goes to
        // configurePartial without the other parts.
        hal.configurePartial(new Prf(2000));
        System.out.println("Current settings: " + describe(hal.cloneCurrentSettings()));

        hal.exportCurrentSettings(folder.getPath());
        // Reads back the file name that the export is expected to write into the same folder; an
        // IOException leaves main, which declares it.
        IFullSettingsData loaded = hal.loadSettings(new File(folder, "HAL_fullSettingsData.xml"));
        System.out.println("Loaded settings: " + describe(loaded));

        // Closes and powers off before unselecting, and terminates last; HALPlatformTest shows
        // that a second initialize without terminate throws HALException.
        hal.closeFirmware();
        hal.powerOffFirmware();
        hal.unselectFirmware();
        hal.terminate();
        System.out.println("Terminated");

        // REAL_SYSTEM needs a platform class loaded by name; HALPlatformTest expects the platform
        // to read PC_NO_EMU afterwards, which is the viewer mode named in the class comment.
        hal.initialize(folder, folder, folder, EnumPlatform.REAL_SYSTEM, EnumMuxUS.MUX_64x128);
        System.out.println("REAL_SYSTEM gives: " + hal.getPlatform());
        hal.terminate();
    }
}
