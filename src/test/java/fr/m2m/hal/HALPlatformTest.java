/*
 * Tests HAL against a temporary folder used as all three roots. It covers power save logging,
 * re-initialization rules, the firmware lifecycle, the viewer mode engine, opening files for
 * review, and storage size. Each test runs on a new instance with a new HAL, and the After hook
 * terminates it, so every test starts uninitialized.
 */
package fr.m2m.hal;

import fr.m2m.hal.exceptions.HALException;
import fr.m2m.hal.exceptions.HALInvalidValueException;
import fr.m2m.hal.fw.EnumFirmwareCategory;
import fr.m2m.hal.platform.EnumMuxUS;
import fr.m2m.hal.platform.EnumPlatform;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class HALPlatformTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final HAL hal = new HAL();

    private void initialize(EnumPlatform platform) {
        File root = folder.getRoot();
        // The same temporary root serves as the HAL root and both temporary roots.
        hal.initialize(root, root, root, platform, EnumMuxUS.MUX_64x128);
    }

    @After
    public void terminate() {
        hal.terminate();
    }

    @Test
    public void powerSaveModeChangesAreTimedAndLogged() {
        initialize(EnumPlatform.PC_EMU);
        // Captures standard output and restores it in finally, so a failing call does not leave
        // later output captured.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            // Power on and off are called with no firmware selected.
            hal.powerOnFirmware();
            hal.powerOffFirmware();
        } finally {
            System.setOut(out);
        }
        // Two lines: PSM_None after power on, then PSM_NoUS after power off, each with a duration.
        // An example is [POWER SAVE MODE][PSM_None] 3 ms, then [POWER SAVE MODE][PSM_NoUS] 1 ms.
        // The pattern uses \R, so any line separator matches.
        assertTrue(printed.toString(), printed.toString().matches(
                "\\[POWER SAVE MODE]\\[PSM_None] \\d+ ms\\R\\[POWER SAVE MODE]\\[PSM_NoUS] \\d+ ms\\R"));
    }

    @Test
    public void initializeBuildsTheEmulationOrStartsViewerMode() {
        initialize(EnumPlatform.PC_EMU);
        assertEquals(EnumPlatform.PC_EMU, hal.getPlatform());
        try {
            initialize(EnumPlatform.PC_EMU);
            fail("a second initialize must throw");
        } catch (HALException expected) {
        }
        // Terminate is needed here before the HAL can be initialized again; the After hook then
        // terminates the second session.
        hal.terminate();
        initialize(EnumPlatform.REAL_SYSTEM);
        // REAL_SYSTEM is asked for, but the platform reads PC_NO_EMU, which is the viewer mode.
        assertEquals(EnumPlatform.PC_NO_EMU, hal.getPlatform());
    }

    @Test
    public void firmwareLifecycleAndCloseStopsMonitoring() {
        initialize(EnumPlatform.PC_EMU);
        assertTrue(hal.isFirmwareAvailable(EnumFirmwareCategory.GENERIC));
        // Selects ATFM even though only GENERIC availability was checked just above.
        hal.selectFirmware(EnumFirmwareCategory.ATFM);
        hal.openFirmware();
        assertTrue(hal.isFirmwareOpened());
        assertEquals(EnumFirmwareCategory.ATFM, hal.getFirmwareCategory());
        hal.startHardwareMonitoring(folder.getRoot(), 1000);
        // Closing the firmware alone is expected to stop the monitoring started above.
        hal.closeFirmware();
        assertFalse(hal.isHardwareMonitoringRunning());
        assertFalse(hal.isFirmwareOpened());
        hal.unselectFirmware();
        assertFalse(hal.isFirmwareSelected());
    }

    @Test
    public void refusedEngineCallsComeOutAsHALException() {
        initialize(EnumPlatform.REAL_SYSTEM);
        IAcquisitionEngine engine = hal.getAcquisitionEngine();
        assertFalse(engine.isStarted());
        try {
            engine.start(EAcquisitionMode.VISUALIZATION);
            fail("the viewer's engine cannot start");
        } catch (HALException e) {
            // The engine's refusal reaches the caller wrapped, with UnsupportedOperationException
            // as its cause.
            assertTrue(e.getCause() instanceof UnsupportedOperationException);
        }
    }

    @Test
    public void openDataFileForReviewFromViewerMode() throws IOException {
        initialize(EnumPlatform.REAL_SYSTEM);
        // newFile creates an empty file, and that is enough for openDataFile to succeed.
        File dataFile = folder.newFile("frames.dat");
        assertNotNull(hal.openDataFile(EnumPlatform.PC_EMU, dataFile));
        try {
            hal.openDataFile(EnumPlatform.PC_EMU, new File(folder.getRoot(), "missing.dat"));
            fail("a missing file must not open");
        } catch (FileNotFoundException expected) {
        }
        try {
            // REAL_SYSTEM is expected to be refused as an invalid value, not as a missing file.
            hal.openDataFile(EnumPlatform.REAL_SYSTEM, dataFile);
            fail("REAL_SYSTEM has no review platform here");
        } catch (HALInvalidValueException expected) {
        }
    }

    @Test
    public void storageTotalSpaceIsTheHalRootPartitionSize() {
        initialize(EnumPlatform.PC_EMU);
        // Compared with File.getTotalSpace of the temporary root.
        assertEquals(folder.getRoot().getTotalSpace(), hal.getStorageTotalSpace());
    }
}
