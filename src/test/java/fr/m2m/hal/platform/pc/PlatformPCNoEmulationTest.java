/*
 * Checks that getStorageFreeSpace takes the platform's reserved storage size off the free space of
 * its root, with both values fixed by overrides.
 */
package fr.m2m.hal.platform.pc;

import fr.m2m.hal.platform.IPlatformProperties;
import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;

public class PlatformPCNoEmulationTest {

    @Test
    public void freeSpaceTakesTheWholeReserveOff() {
        // Overriding getFreeSpace keeps the real disk out of the test, so the path need not exist.
        File root = new File("root") {
            @Override
            public long getFreeSpace() {
                return 10_000_000L;
            }
        };
        PlatformPCNoEmulation platform = new PlatformPCNoEmulation(root) {
            @Override
            public IPlatformProperties getProperties() {
                return new PlatformPCNoEmulationProperties() {
                    @Override
                    public double getStorageReservedSize() {
                        return 2.5;
                    }
                };
            }
        };
        // The expected value counts the 2.5 reserve in units of 1,000,000 bytes: 10,000,000 −
        // 2,500,000 = 7,500,000.
        assertEquals(7_500_000L, platform.getStorageFreeSpace());
    }
}
