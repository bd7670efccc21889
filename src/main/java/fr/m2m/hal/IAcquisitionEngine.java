/*
 * Declares the acquisition engine that IHAL hands out. It covers start, pause, resume and stop;
 * coder counters addressed by input id; and locked access to visualization and lossless frames,
 * each lock paired with an unlock. It also covers the acquisition file and buffer export.
 */
package fr.m2m.hal;

import fr.m2m.hal.access.IFrameExtractor;
import fr.m2m.hal.access.IFrameInfo;

import java.io.File;

public interface IAcquisitionEngine {

    /**
     * Returned by getExternalAcquisitionEvent; it declares no constants yet.
     */
    enum EAcquisitionEvent {
    }

    boolean doOneTrigger();

    void resetAllCoders();

    boolean resetCoder(int inputId);

    boolean incrementCoderValue(int inputId, int value);

    boolean decrementCoderValue(int inputId, int value);

    int[] getCoderValues(int[] buffer);

    void setCoderValues(int[] coders);

    int getCoderValue(int inputId);

    void setCoderValue(int inputId, int value);

    void updateSettings();

    /**
     * In viewer mode, HALPlatformTest expects this to throw a HALException whose cause is
     * UnsupportedOperationException.
     */
    void start(EAcquisitionMode mode);

    boolean isStarted();

    void enableExternalAcquisitionEvents(boolean enable);

    EAcquisitionEvent getExternalAcquisitionEvent();

    boolean isRecording();

    EAcquisitionMode getCurrentMode();

    void pause();

    boolean isPaused();

    void resume();

    void stop();

    boolean acquisitionFileExists();

    void saveAcquisitionFile(File acquisitionFile);

    void deleteAcquisitionFile();

    EAcquisitionStatus checkAcquisitionStatus();

    EVisualizationStatus checkVisualizationStatus();

    IFrame lockVisualizationData();

    void unlockVisualizationData();

    IFrameInfo getVisualizationLockedFrameInfo();

    int getVisualizationLockedFrameFlags();

    IFrameExtractor getVisualizationLockedFrameExtractor();

    int getVisualizationLockedFrameId();

    int getLosslessFrameAvailableCountMax();

    int getLosslessFrameAvailableCount();

    /**
     * Paired with unlockLosslessFrame, as lockVisualizationData is paired with
     * unlockVisualizationData.
     */
    IFrame lockLosslessFrame();

    int getLosslessLockedFrameId();

    IFrameInfo getLosslessLockedFrameInfo();

    IFrameExtractor getLosslessLockedFrameExtractor();

    void unlockLosslessFrame();

    void exportAllBuffers(File rootFolder);

    int getHardwareTimestamp();
}
