/*
 * Runs HAL's settings calls against the PC emulation. Each test starts from a HAL initialized on a
 * fresh temporary folder, with the GENERIC firmware selected and opened, and the After step
 * terminates it. The tests check several things: when configure and configurePartial are accepted,
 * how partials appear in cloneCurrentSettings while an acquisition engine runs, and how long a
 * coder simulation stays in the settings. They also check that settings come back intact through
 * saveSettings, exportCurrentSettings and loadSettings, and that acquisition information needs a
 * platform with a settings generator.
 */
package fr.m2m.hal;

import fr.m2m.hal.example.HALExample.Emission;
import fr.m2m.hal.example.HALExample.Part;
import fr.m2m.hal.example.HALExample.Prf;
import fr.m2m.hal.example.HALExample.Sampling;
import fr.m2m.hal.example.HALExample.Settings;
import fr.m2m.hal.exceptions.HALException;
import fr.m2m.hal.exceptions.HALUnsupportedOperationException;
import fr.m2m.hal.fw.EnumFirmwareCategory;
import fr.m2m.hal.platform.EnumMuxUS;
import fr.m2m.hal.platform.EnumPlatform;
import fr.m2m.hal.settings.data.interfaces.base.ICoderSimu;
import fr.m2m.hal.settings.data.interfaces.full.IFullSettingsData;
import fr.m2m.hal.settings.data.interfaces.partial.IPartialSettingsGeneratorData;
import fr.m2m.hal.settings.data.interfaces.partial.IPartialSettingsSampling;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Settings through HAL on the PC emulation with the GENERIC firmware open; the settings classes
 * are the example's, with the few kinds of part that it has not.
 */
public class HALSettingsTest {

    /** A partial that is neither PRF, sampling nor transducer emission. */
    static class Gain extends Part implements IPartialSettingsGeneratorData {
        Gain(double decibels) {
            super(decibels);
        }
    }

    /**
     * Sampling partial that carries raw bytes; the save and load test compares them after the
     * round trip.
     */
    static class Table implements IPartialSettingsSampling {
        final ByteBuffer bytes;

        Table(ByteBuffer bytes) {
            this.bytes = bytes;
        }
    }

    /**
     * Has no members; the coder test only checks with instanceof that this object is what the
     * current settings give back.
     */
    static class Coder implements ICoderSimu {
    }

    /**
     * JUnit gives each test a new empty folder and deletes it afterwards; it serves as all three
     * HAL roots and as the target of saves and exports.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit builds a new instance for each test method, so every test gets its own HAL and its own
     * settings of PRF 1000, sampling 100 and emission 50.
     */
    private final HAL hal = new HAL();
    private final Settings settings = new Settings(new Prf(1000), new Sampling(100), new Emission(50));

    @Before
    public void openFirmware() {
        File root = folder.getRoot();
        hal.initialize(root, root, root, EnumPlatform.PC_EMU, EnumMuxUS.MUX_64x128);
        hal.selectFirmware(EnumFirmwareCategory.GENERIC);
        hal.openFirmware();
    }

    @After
    public void terminate() {
        hal.terminate();
    }

    @Test
    public void configureNeedsAnOpenedFirmwareAndPartialsBeforeItAreDropped() {
        hal.configure(settings);
        hal.closeFirmware();
        try {
            // After closeFirmware, configure is expected to throw
            // HALUnsupportedOperationException.
            hal.configure(settings);
            fail("configure needs an opened firmware");
        } catch (HALUnsupportedOperationException expected) {
        }
        // Partials sent after reopening but before any new configure must leave the current
        // settings at the PRF 1000 and sampling 100 configured earlier.
        hal.openFirmware();
        hal.configurePartial(new Prf(2000));
        hal.configurePartial(Arrays.<IPartialSettingsGeneratorData>asList(new Sampling(200)));
        IFullSettingsData current = hal.cloneCurrentSettings();
        assertEquals("Prf 1000.0", current.getPRF().toString());
        assertEquals("Sampling 100.0", current.getSampling().toString());
    }

    @Test
    public void partialsWhileRunningStopOrPauseTheEngine() {
        hal.configure(settings);
        IAcquisitionEngine engine = hal.getAcquisitionEngine();
        // A PRF partial sent while the engine runs must still be applied, and the engine must be
        // left in the mode it was started in.
        engine.start(EAcquisitionMode.VISUALIZATION);
        hal.configurePartial(new Prf(2000));
        assertEquals("Prf 2000.0", hal.cloneCurrentSettings().getPRF().toString());
        assertEquals(EAcquisitionMode.VISUALIZATION, engine.getCurrentMode());

        engine.stop();
        // In lossless mode, a partial that is not PRF, sampling or emission must leave the engine
        // unpaused. A list that mixes such a partial with a sampling one must leave the engine
        // started in the same mode, with the new sampling applied.
        engine.start(EAcquisitionMode.VISUALIZATION_WITH_LOSSLESS);
        hal.configurePartial(new Gain(6));
        assertFalse(engine.isPaused());
        hal.configurePartial(Arrays.asList(new Gain(3), new Sampling(200)));
        assertTrue(engine.isStarted());
        assertEquals(EAcquisitionMode.VISUALIZATION_WITH_LOSSLESS, engine.getCurrentMode());
        assertEquals("Sampling 200.0", hal.cloneCurrentSettings().getSampling().toString());
    }

    @Test
    public void coderSimuReappliesTheSettingsUntilTheFirmwareCloses() {
        hal.configure(settings);
        hal.configurePartial(new Prf(2000));
        hal.setCoderSimu(new Coder());
        IFullSettingsData current = hal.cloneCurrentSettings();
        assertTrue(current.getCoderSimu() instanceof Coder);
        assertEquals("Prf 2000.0", current.getPRF().toString());

        // Closing and reopening the firmware, then configuring again, must drop the coder.
        hal.closeFirmware();
        hal.openFirmware();
        hal.configure(settings);
        assertNull(hal.cloneCurrentSettings().getCoderSimu());
    }

    @Test
    public void settingsSurviveSaveExportAndLoad() throws IOException {
        File saved = new File(folder.getRoot(), "saved.xml");
        // ByteBuffer.equals compares the remaining bytes, so the loaded buffer matches when it
        // holds 1, 2, 3 from its position on.
        hal.saveSettings(new Settings(new Prf(1000), new Table(ByteBuffer.wrap(new byte[] { 1, 2, 3 })), new Emission(50)), saved);
        Table table = (Table) hal.loadSettings(saved).getSampling();
        assertEquals(ByteBuffer.wrap(new byte[] { 1, 2, 3 }), table.bytes);

        hal.configure(settings);
        hal.configurePartial(new Prf(2000));
        // The export writes HAL_fullSettingsData.xml into the given directory. That file must hold
        // the PRF 2000 partial applied after configure, not the configured 1000.
        hal.exportCurrentSettings(folder.getRoot().getPath());
        IFullSettingsData exported = hal.loadSettings(new File(folder.getRoot(), "HAL_fullSettingsData.xml"));
        assertEquals("Prf 2000.0", exported.getPRF().toString());

        // Overwrites the saved file with XML whose root is a string, for which loadSettings is
        // expected to throw ClassCastException.
        Files.write(saved.toPath(), "<string>no settings</string>".getBytes(StandardCharsets.UTF_8));
        try {
            hal.loadSettings(saved);
            fail("a file whose root is no settings must not load");
        } catch (ClassCastException expected) {
        }
    }

    @Test
    public void acquisitionInformationNeedsAFirmwarePlatform() {
        assertNotNull(hal.getAcquisitionInformation(settings));
        assertNotNull(hal.getAcquisitionInformation(EnumFirmwareCategory.GENERIC, settings));
        // Reinitializing on REAL_SYSTEM without opening a firmware must make
        // getAcquisitionInformation throw HALException; the After step then terminates this second
        // initialization.
        hal.terminate();
        File root = folder.getRoot();
        hal.initialize(root, root, root, EnumPlatform.REAL_SYSTEM, EnumMuxUS.MUX_64x128);
        try {
            hal.getAcquisitionInformation(settings);
            fail("viewer mode has no settings generator");
        } catch (HALException expected) {
        }
    }
}
