/*
 * Forwards every IAcquisitionEngine call to one wrapped engine and turns anything thrown along the
 * way into a HALException. Every method has the same shape: call the inner engine inside a try
 * block, catch any Throwable, pass it to wrapException and throw the result, so callers see one
 * exception type from all methods. Arguments and return values, including arrays and frame
 * objects, pass through untouched. Besides the engine reference the wrapper keeps no state, so any
 * call order, such as start before pause or lock before unlock, is whatever the inner engine
 * enforces.
 */
package fr.m2m.hal.platform;

import fr.m2m.hal.EAcquisitionMode;
import fr.m2m.hal.EAcquisitionStatus;
import fr.m2m.hal.EVisualizationStatus;
import fr.m2m.hal.IAcquisitionEngine;
import fr.m2m.hal.IFrame;
import fr.m2m.hal.access.IFrameExtractor;
import fr.m2m.hal.access.IFrameInfo;
import fr.m2m.hal.exceptions.HALException;

import java.io.File;

/* Wrapper that will be used in order to adapt IAcquisitionEngine exceptions to HAL ones */
public class CaptureAcquisitionEngineWrapper implements IAcquisitionEngine {

	/**
	 * The delegate for every call, set once in the constructor and never replaced.
	 */
	private final IAcquisitionEngine engine;
	
	/**
	 * No null check is made: with a null engine, the first call throws NullPointerException inside
	 * its try block, which is caught and becomes the cause of a HALException.
	 */
	public CaptureAcquisitionEngineWrapper(IAcquisitionEngine engine) {
		this.engine = engine;
	}
	
	
	/**
	 * Returns rather than throws so each caller can write throw at its own call site, which tells
	 * the compiler the catch block never falls through and lets non-void methods compile without a
	 * dummy return. A HALException comes back as is, so it is never wrapped twice; anything else,
	 * including unchecked exceptions and Errors such as OutOfMemoryError, becomes the cause of a
	 * new HALException. Since no method here declares throws, HALException has to be unchecked.
	 */
	private HALException wrapException(Throwable e) {
		if (e instanceof HALException) {
			return (HALException) e;
		} else {
			return new HALException(e);
		}
	}

	/**
	 * Every method below repeats this try, catch Throwable, throw wrapException pattern; a method
	 * added to the interface needs it too, or its failures reach callers unconverted.
	 */
	@Override
	public boolean doOneTrigger() {
		try {
			return engine.doOneTrigger();
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

	@Override
	public void resetAllCoders() {
		try {
			engine.resetAllCoders();
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

	@Override
	public boolean resetCoder(int inputId) {
		try {
			return engine.resetCoder(inputId);
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

	@Override
	public boolean incrementCoderValue(int inputId, int value) {
		try {
			return engine.incrementCoderValue(inputId, value);
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

	@Override
	public boolean decrementCoderValue(int inputId, int value) {
		try {
			return engine.decrementCoderValue(inputId, value);
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

	/**
	 * The buffer goes to the inner engine as given, and whatever array the inner engine returns
	 * comes back unchanged.
	 */
	@Override
	public int[] getCoderValues(int[] buffer) {
		try {
			return engine.getCoderValues(buffer);
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

	@Override
	public void setCoderValues(int[] coders) {
		try {
			engine.setCoderValues(coders);
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

	@Override
	public int getCoderValue(int inputId) {
		try {
			return engine.getCoderValue(inputId);
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

	@Override
	public void setCoderValue(int inputId, int value) {
		try {
			engine.setCoderValue(inputId, value);
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

	@Override
	public void updateSettings() {
		try {
			engine.updateSettings();
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

	@Override
	public void start(EAcquisitionMode mode) {
		try {
			engine.start(mode);
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

	@Override
	public boolean isStarted() {
		try {
			return engine.isStarted();
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

	@Override
	public void enableExternalAcquisitionEvents(boolean enable) {
		try {
			engine.enableExternalAcquisitionEvents(enable);
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

	/**
	 * EAcquisitionEvent resolves without qualification because it is a member type of
	 * IAcquisitionEngine, which this class implements.
	 */
	@Override
	public EAcquisitionEvent getExternalAcquisitionEvent() {
		try {
			return engine.getExternalAcquisitionEvent();
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

	@Override
	public boolean isRecording() {
		try {
			return engine.isRecording();
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

	@Override
	public EAcquisitionMode getCurrentMode() {
		try {
			return engine.getCurrentMode();
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

	@Override
	public void pause() {
		try {
			engine.pause();
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

	@Override
	public boolean isPaused() {
		try {
			return engine.isPaused();
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

	@Override
	public void resume() {
		try {
			engine.resume();
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

	@Override
	public void stop() {
		try {
			engine.stop();
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

	@Override
	public boolean acquisitionFileExists() {
		try {
			return engine.acquisitionFileExists();
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

	@Override
	public void saveAcquisitionFile(File acquisitionFile) {
		try {
			engine.saveAcquisitionFile(acquisitionFile);
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

	@Override
	public void deleteAcquisitionFile() {
		try {
			engine.deleteAcquisitionFile();
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

	@Override
	public EAcquisitionStatus checkAcquisitionStatus() {
		try {
			return engine.checkAcquisitionStatus();
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

	@Override
	public EVisualizationStatus checkVisualizationStatus() {
		try {
			return engine.checkVisualizationStatus();
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

	/**
	 * On an exception from this call or from unlockVisualizationData the wrapper does no unlocking
	 * of its own; releasing a held lock after a failure is left to the caller.
	 */
	@Override
	public IFrame lockVisualizationData() {
		try {
			return engine.lockVisualizationData();
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

	@Override
	public void unlockVisualizationData() {
		try {
			engine.unlockVisualizationData();
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

	@Override
	public IFrameInfo getVisualizationLockedFrameInfo() {
		try {
			return engine.getVisualizationLockedFrameInfo();
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

	@Override
	public int getVisualizationLockedFrameFlags() {
		try {
			return engine.getVisualizationLockedFrameFlags();
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

	@Override
	public IFrameExtractor getVisualizationLockedFrameExtractor() {
		try {
			return engine.getVisualizationLockedFrameExtractor();
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

	@Override
	public int getVisualizationLockedFrameId() {
		try {
			return engine.getVisualizationLockedFrameId();
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

	@Override
	public int getLosslessFrameAvailableCountMax() {
		try {
			return engine.getLosslessFrameAvailableCountMax();
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

	@Override
	public int getLosslessFrameAvailableCount() {
		try {
			return engine.getLosslessFrameAvailableCount();
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

	/**
	 * As with the visualization pair, a failure between lockLosslessFrame and unlockLosslessFrame
	 * is rethrown with no release by the wrapper.
	 */
	@Override
	public IFrame lockLosslessFrame() {
		try {
			return engine.lockLosslessFrame();
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

	@Override
	public int getLosslessLockedFrameId() {
		try {
			return engine.getLosslessLockedFrameId();
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

	@Override
	public IFrameInfo getLosslessLockedFrameInfo() {
		try {
			return engine.getLosslessLockedFrameInfo();
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

	@Override
	public IFrameExtractor getLosslessLockedFrameExtractor() {
		try {
			return engine.getLosslessLockedFrameExtractor();
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

	@Override
	public void unlockLosslessFrame() {
		try {
			engine.unlockLosslessFrame();
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

	@Override
	public void exportAllBuffers(File rootFolder) {
		try {
			engine.exportAllBuffers(rootFolder);
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

	/**
	 * Even a plain getter like this one can throw HALException, since any failure in the inner
	 * engine is converted.
	 */
	@Override
	public int getHardwareTimestamp() {
		try {
			return engine.getHardwareTimestamp();
		} catch (Throwable t) {
			throw wrapException(t);
		}
	}

}
