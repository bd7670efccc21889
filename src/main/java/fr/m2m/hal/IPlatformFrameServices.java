/*
 * The only service a review-only platform gives: opening a data file.
 */
package fr.m2m.hal;

import fr.m2m.hal.access.IFrameAccess;

import java.io.File;
import java.io.IOException;

public interface IPlatformFrameServices {

    IFrameAccess openDataFile(File dataFile) throws IOException;
}
